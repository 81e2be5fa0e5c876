package com.ps.object;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.eclipse.core.runtime.IPath;

/** Stand-in for the host's file utilities. */
public class FileSystem
{
	public static byte[] read(File file) throws IOException
	{
		return Files.readAllBytes(file.toPath());
	}

	public static String toPortableString(IPath path)
	{
		return path.toPortableString();
	}
}
