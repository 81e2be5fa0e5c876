package com.ps.consul.eclipse.vel.v2.pvmodel;

import com.ps.consul.eclipse.core.model.pv.FamilyModel;
import com.ps.consul.eclipse.vel.VELConditionRelation;
import com.ps.consul.eclipse.vel.VELConstants;
import com.ps.consul.eclipse.vel.reader.VELDescriptionImporter;
import com.ps.consul.eclipse.vel.v2.model.VariabilityExchangeModels;

/**
 * Stand-in for the VEL library's V2 import: the family model of the document's first description,
 * whose VEL ids stand on its elements only.
 */
public class VELImporter
{
	private final VariabilityExchangeModels m_Document;
	private FamilyModel m_Model;

	public VELImporter(VariabilityExchangeModels document)
	{
		this.m_Document = document;
	}

	public void importDescriptions()
	{
		FamilyModel[] models = new VELDescriptionImporter(VELConditionRelation.ASSURANCE).importVELDescription(this.m_Document);
		this.m_Model = models.length > 0 ? models[0] : null;
		if (this.m_Model != null)
			this.m_Model.getProperties().remove(VELConstants.VEL_ATTRIBUTE_ID);
	}

	public FamilyModel getVELFamilyModel()
	{
		return this.m_Model;
	}
}
