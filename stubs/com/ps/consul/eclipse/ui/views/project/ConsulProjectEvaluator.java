package com.ps.consul.eclipse.ui.views.project;

import com.ps.consul.eclipse.core.remote.RemoteProject;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * Stand-in for the host's project evaluator. A project is remote when it holds a .remote directory;
 * a configuration space is a folder holding configspace.xml.
 */
public class ConsulProjectEvaluator
{
	public static final String CONFIG_SPACE_FILE = "configspace.xml";

	public static URL getURLForModelResource(IResource resource) throws MalformedURLException
	{
		return resource.getLocation().toFile().toURI().toURL();
	}

	public static boolean isRemoteProject(IProject project)
	{
		return project.findMember(".remote") != null;
	}

	public static RemoteProjectInfo getRemoteProjectInfo(IProject project)
	{
		return new RemoteProjectInfo(new RemoteProject(project.getLocation().append(".remote").toFile()));
	}

	public static boolean isConfigSpaceFile(IFile file)
	{
		return CONFIG_SPACE_FILE.equals(file.getName());
	}

	public static boolean isConfigSpaceFolder(IFolder folder)
	{
		return folder.findMember(CONFIG_SPACE_FILE) != null;
	}

	public static class RemoteProjectInfo
	{
		private final RemoteProject m_Project;

		RemoteProjectInfo(RemoteProject project)
		{
			this.m_Project = project;
		}

		public RemoteProject getProject()
		{
			return this.m_Project;
		}
	}
}
