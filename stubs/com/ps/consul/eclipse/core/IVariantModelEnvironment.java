package com.ps.consul.eclipse.core;

import com.ps.consul.eclipse.core.model.IPVModel;

import java.util.List;

/** Stand-in for the host's environment of a variant model: the models it is evaluated with. */
public interface IVariantModelEnvironment
{
	List<IPVModel> getFamilyModels();
}
