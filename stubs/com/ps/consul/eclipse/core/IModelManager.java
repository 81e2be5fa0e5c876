package com.ps.consul.eclipse.core;

import com.ps.consul.eclipse.core.model.IPVModel;

import java.net.URL;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/** Stand-in for the host's model manager; safe is the manager whose close never fails. */
public interface IModelManager
{
	IModelManager safe = ModelManager.INSTANCE;

	IPVModel openModel(URL url) throws CoreException;

	void importModel(IPVModel model, URL url, IProgressMonitor monitor) throws CoreException;

	void closeModel(IPVModel model);
}
