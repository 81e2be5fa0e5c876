package com.ps.consul.eclipse.core.evaluate;

import com.ps.consul.eclipse.core.model.IPVVariantModel;

/** Stand-in for the host's evaluation environment of a variant model; it knows the variable VARIANT. */
public class Environment
{
	private final IPVVariantModel m_Variant;

	public Environment(IPVVariantModel vdm)
	{
		this.m_Variant = vdm;
	}

	public String getVariable(String name)
	{
		return "VARIANT".equals(name) ? this.m_Variant.getName() : null;
	}
}
