package org.eclipse.core.resources;

/** Stand-in for the Eclipse workspace folder: a directory below a project. */
public interface IFolder extends IContainer
{
	IFile getFile(String name);
}
