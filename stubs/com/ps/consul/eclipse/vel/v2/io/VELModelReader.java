package com.ps.consul.eclipse.vel.v2.io;

import com.ps.consul.eclipse.vel.generated.VariabilityExchangeModelsType;
import com.ps.consul.eclipse.vel.v2.model.VariabilityExchangeModels;

import java.io.InputStream;

import org.eclipse.core.runtime.CoreException;

/** Stand-in for the VEL library's V2 reader. */
public class VELModelReader
{
	public VariabilityExchangeModels read(InputStream in) throws CoreException
	{
		return new VariabilityExchangeModels(VariabilityExchangeModelsType.parse(in));
	}
}
