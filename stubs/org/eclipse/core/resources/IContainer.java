package org.eclipse.core.resources;

/** Stand-in for the Eclipse workspace container: a directory of the workspace. */
public interface IContainer extends IResource
{
	IResource[] members();

	IResource findMember(String name);
}
