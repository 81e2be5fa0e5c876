package com.ps.consul.eclipse.core.model;

import com.ps.consul.eclipse.core.ModelManager;

import java.net.URL;

import org.eclipse.core.runtime.CoreException;

/** Stand-in for the host's model information: the model stored at a URL. */
public class ModelInfo
{
	private final URL m_URL;
	private final IPVModel m_Model;

	public ModelInfo(URL url) throws CoreException
	{
		this.m_URL = url;
		this.m_Model = ModelManager.read(url);
	}

	public URL getModelURL()
	{
		return this.m_URL;
	}

	public String getType()
	{
		return this.m_Model.getType();
	}

	public IPVModel getModel()
	{
		return this.m_Model;
	}
}
