package org.eclipse.core.resources;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

/** Stand-in for the Eclipse workspace resource: a file or directory below the workspace directory. */
public interface IResource
{
	int DEPTH_INFINITE = 2;

	IPath getFullPath();

	IPath getLocation();

	String getName();

	IContainer getParent();

	IProject getProject();

	IPath getProjectRelativePath();

	void refreshLocal(int depth, IProgressMonitor monitor) throws CoreException;

	void delete(boolean force, IProgressMonitor monitor) throws CoreException;
}
