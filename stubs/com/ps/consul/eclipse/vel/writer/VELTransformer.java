package com.ps.consul.eclipse.vel.writer;

import com.ps.consul.eclipse.core.evaluate.IVariantResult;
import com.ps.consul.eclipse.core.model.IPVFamilyModel;
import com.ps.consul.eclipse.vel.generated.VariabilityExchangeModelsType;

import org.eclipse.core.runtime.CoreException;

/** Stand-in for the VEL library's transformation: a configuration per family model, of the variant's selection. */
public class VELTransformer
{
	private final IPVFamilyModel[] m_Models;

	public VELTransformer(IPVFamilyModel[] models)
	{
		this.m_Models = models;
	}

	public VariabilityExchangeModelsType transform(IVariantResult result) throws CoreException
	{
		VariabilityExchangeModelsType document = new VariabilityExchangeModelsType(1);
		for (IPVFamilyModel model : this.m_Models)
			VELDescriptionExporter.exportModel(document, model, model.getID() + "_configuration", "configuration",
					result.getSelectedElementIDs()).setAttribute("description", model.getID());
		return document;
	}
}
