package com.ps.consul.eclipse.core.remote;

import com.ps.consul.eclipse.core.ModelManager;
import com.ps.consul.eclipse.core.model.IPVModel;
import com.ps.consul.eclipse.core.model.IPVVariantModel;

import java.io.File;
import java.net.MalformedURLException;

import org.eclipse.core.runtime.CoreException;

/**
 * Stand-in for a remote project (a project holding a .remote directory): the remote store is that
 * directory, and a workspace container maps to the entry of the same project-relative name.
 */
public class RemoteProject
{
	private final File m_Store;

	public RemoteProject(File store)
	{
		this.m_Store = store;
	}

	public RemoteEntry getEntryForMappedResourceRelativeName(String name)
	{
		return new RemoteEntry(new File(this.m_Store, name));
	}

	public void importModel(IPVModel model, RemoteEntry entry) throws CoreException, MalformedURLException
	{
		String extension = model instanceof IPVVariantModel ? ".vdm" : ".ccfm";
		ModelManager.write(model, new File(entry.m_Directory, model.getName() + extension).toURI().toURL());
	}
}
