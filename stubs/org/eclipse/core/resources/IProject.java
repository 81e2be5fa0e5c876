package org.eclipse.core.resources;

/** Stand-in for the Eclipse workspace project: a directory right below the workspace directory. */
public interface IProject extends IContainer
{
	IFile getFile(String name);
}
