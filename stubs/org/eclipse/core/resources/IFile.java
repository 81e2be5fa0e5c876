package org.eclipse.core.resources;

/** Stand-in for the Eclipse workspace file: a plain file of the workspace. */
public interface IFile extends IResource
{
}
