package org.eclipse.ui.part;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

/** Stand-in for the IDE's file editor input, which needs the real workspace: the input of a workspace file. */
public class FileEditorInput implements IEditorInput
{
	private final IFile m_File;

	public FileEditorInput(IFile file)
	{
		this.m_File = file;
	}

	public IFile getFile()
	{
		return this.m_File;
	}

	public boolean exists()
	{
		return this.m_File.getLocation().toFile().exists();
	}

	public ImageDescriptor getImageDescriptor()
	{
		return null;
	}

	public String getName()
	{
		return this.m_File.getName();
	}

	/**
	 * Null here; Eclipse's input returns itself.
	 */
	public IPersistableElement getPersistable()
	{
		return null;
	}

	public String getToolTipText()
	{
		return this.m_File.getFullPath().toString();
	}

	public <T> T getAdapter(Class<T> adapter)
	{
		return null;
	}
}
