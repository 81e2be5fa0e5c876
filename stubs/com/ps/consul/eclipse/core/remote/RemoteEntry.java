package com.ps.consul.eclipse.core.remote;

import java.io.File;

/** Stand-in for an entry of a remote project: a directory of the remote store. */
public class RemoteEntry
{
	final File m_Directory;

	RemoteEntry(File directory)
	{
		this.m_Directory = directory;
	}
}
