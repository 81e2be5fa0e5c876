package org.eclipse.core.resources;

import org.eclipse.core.runtime.IPath;

/** Stand-in for the Eclipse workspace root: the workspace directory itself. */
public interface IWorkspaceRoot extends IContainer
{
	IResource findMember(IPath path);

	IFile getFileForLocation(IPath location);
}
