package com.ps.consul.eclipse.ui.viewer.model;

import com.ps.consul.eclipse.core.model.pv.PVProperty;

import java.net.URL;

import org.eclipse.core.runtime.CoreException;

/** Stand-in for the host's viewer model information, with the model's properties. */
public class ModelInfo extends com.ps.consul.eclipse.core.model.ModelInfo
{
	public ModelInfo(URL url) throws CoreException
	{
		super(url);
	}

	public PVProperty getPropertyWithName(String name)
	{
		return this.getModel().getPropertyWithName(name);
	}
}
