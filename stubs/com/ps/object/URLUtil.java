package com.ps.object;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/** Stand-in for the host's URL utilities. */
public class URLUtil
{
	public static URL toFileURL(String path) throws MalformedURLException
	{
		return new File(path).toURI().toURL();
	}
}
