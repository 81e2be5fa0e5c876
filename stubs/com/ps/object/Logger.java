package com.ps.object;

/** Stand-in for the host's logger: writes to standard error. */
public class Logger
{
	public static void log(Throwable e)
	{
		e.printStackTrace();
	}
}
