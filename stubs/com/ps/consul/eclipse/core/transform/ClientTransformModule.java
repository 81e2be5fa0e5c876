package com.ps.consul.eclipse.core.transform;

import com.ps.consul.eclipse.core.IVariantModelEnvironment;
import com.ps.consul.eclipse.core.model.IPVModel;
import com.ps.consul.eclipse.core.model.IPVVariantModel;

import java.util.Arrays;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

/** Stand-in for the host's transformation module: the host calls init, then work. */
public abstract class ClientTransformModule
{
	private IPVVariantModel m_Variant;
	private IPVModel[] m_Models;
	private Map<String, String> m_Variables;
	private Map<String, String> m_Parameters;

	public ClientTransformStatus init(IPVVariantModel vdm, IPVModel[] models, Map<String, String> variables,
			Map<String, String> parameters, IProgressMonitor monitor)
	{
		this.m_Variant = vdm;
		this.m_Models = models;
		this.m_Variables = variables;
		this.m_Parameters = parameters;
		return new ClientTransformStatus("ok", "");
	}

	public abstract ClientTransformStatus work(IProgressMonitor monitor);

	public IVariantModelEnvironment getInstanceEnvironment()
	{
		return () -> Arrays.asList(this.m_Models);
	}

	public IPVVariantModel getVariantModel()
	{
		return this.m_Variant;
	}

	public String getVariable(String name)
	{
		return this.m_Variables.get(name);
	}

	public String getParameter(String name)
	{
		return this.m_Parameters.get(name);
	}
}
