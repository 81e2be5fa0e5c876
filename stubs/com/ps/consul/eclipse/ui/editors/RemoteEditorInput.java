package com.ps.consul.eclipse.ui.editors;

import org.eclipse.core.resources.IFile;

/** Stand-in for the host's editor input of a remote project's model: the model's workspace file. */
public class RemoteEditorInput
{
	private final IFile m_File;

	public RemoteEditorInput(IFile file)
	{
		this.m_File = file;
	}

	public IFile getFile()
	{
		return this.m_File;
	}
}
