package com.ps.consul.eclipse.vel.reader;

import com.ps.consul.eclipse.core.model.IPVFamilyModel;
import com.ps.consul.eclipse.core.model.IPVVariantModel;
import com.ps.consul.eclipse.core.model.pv.VariantModel;
import com.ps.consul.eclipse.vel.VELConstants;
import com.ps.consul.eclipse.vel.generated.VariabilityExchangeModelsType;

import java.util.List;

import org.w3c.dom.Element;

import static com.ps.consul.eclipse.vel.generated.VariabilityExchangeModelsType.children;

/** Stand-in for the VEL library's configuration import: the configurations of a document as one variant model. */
public class VELConfigurationImporter
{
	private final IPVFamilyModel[] m_Models;

	public VELConfigurationImporter(IPVFamilyModel[] models)
	{
		this.m_Models = models;
	}

	/** Whether the description of every configuration is one of the family models. */
	public boolean containsAllConfigurations(VariabilityExchangeModelsType document)
	{
		for (Element configuration : document.getModels("configuration"))
		{
			boolean found = false;
			for (IPVFamilyModel model : this.m_Models)
				found |= model.getID().equals(configuration.getAttribute("description"));
			if (!found)
				return false;
		}
		return true;
	}

	/** A variant model named after the first configuration, selecting the selected variations; null without configuration. */
	public IPVVariantModel importVELConfiguration(VariabilityExchangeModelsType document)
	{
		List<Element> configurations = document.getModels("configuration");
		if (configurations.isEmpty())
			return null;
		VariantModel variant = new VariantModel();
		variant.setID(configurations.get(0).getAttribute("id"));
		variant.setName(configurations.get(0).getAttribute("name"));
		variant.getProperties().put(VELConstants.VEL_ATTRIBUTE_ID, variant.getID());
		for (Element configuration : configurations)
			for (Element point : children(configuration, VariabilityExchangeModelsType.VARIATION_POINT))
				for (Element variation : children(point, VariabilityExchangeModelsType.VARIATION))
					if ("true".equals(variation.getAttribute(com.ps.consul.eclipse.ui.vel.VELConstants.NAME_SELECTED)))
						variant.getSelection().add(variation.getAttribute("id"));
		return variant;
	}
}
