package com.ps.consul.eclipse.core.project;

import com.ps.consul.eclipse.core.model.ModelInfo;

import java.net.URL;

import org.eclipse.core.runtime.CoreException;

/** Stand-in for the host's project evaluator. */
public class PVProjectEvaluator
{
	public static ModelInfo[] getModelInfos(URL[] urls) throws CoreException
	{
		ModelInfo[] infos = new ModelInfo[urls.length];
		for (int i = 0; i < urls.length; i++)
			infos[i] = new ModelInfo(urls[i]);
		return infos;
	}
}
