package org.eclipse.core.resources;

import java.io.File;

/**
 * Stand-in for the Eclipse resources plug-in, whose real workspace only starts inside a full Eclipse
 * runtime: the workspace is a plain directory that the host opens.
 */
public class ResourcesPlugin
{
	private static Workspace workspace;

	public static IWorkspace getWorkspace()
	{
		// Null until setWorkspaceLocation runs; Eclipse throws IllegalStateException instead.
		return workspace;
	}

	public static void setWorkspaceLocation(File directory)
	{
		workspace = new Workspace(directory.getAbsoluteFile());
	}
}
