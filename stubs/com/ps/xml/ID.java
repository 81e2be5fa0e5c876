package com.ps.xml;

/** Stand-in for the host's model id type: wraps the id string. */
public class ID
{
	private final String m_ID;

	public ID(String id)
	{
		this.m_ID = id;
	}

	public String toString()
	{
		return this.m_ID;
	}
}
