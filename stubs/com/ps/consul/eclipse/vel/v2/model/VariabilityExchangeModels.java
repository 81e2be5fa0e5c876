package com.ps.consul.eclipse.vel.v2.model;

import com.ps.consul.eclipse.vel.generated.VariabilityExchangeModelsType;

import org.eclipse.core.runtime.CoreException;
import org.w3c.dom.Document;

/** Stand-in for the VEL library's V2 document, in the same XML form as V1 with version 2. */
public class VariabilityExchangeModels extends VariabilityExchangeModelsType
{
	public VariabilityExchangeModels(Document document)
	{
		super(document);
	}

	public VariabilityExchangeModels() throws CoreException
	{
		super(2);
	}
}
