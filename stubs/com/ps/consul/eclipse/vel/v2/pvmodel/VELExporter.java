package com.ps.consul.eclipse.vel.v2.pvmodel;

import com.ps.consul.eclipse.core.model.IPVModel;
import com.ps.consul.eclipse.vel.v2.model.VariabilityExchangeModels;
import com.ps.consul.eclipse.vel.writer.VELDescriptionExporter;

import org.eclipse.core.runtime.CoreException;

/** Stand-in for the VEL library's V2 export: the model's description. */
public class VELExporter
{
	private final IPVModel m_Model;

	public VELExporter(IPVModel model)
	{
		this.m_Model = model;
	}

	public VariabilityExchangeModels getVELDescription() throws CoreException
	{
		VariabilityExchangeModels document = new VariabilityExchangeModels();
		VELDescriptionExporter.exportModel(document, this.m_Model, this.m_Model.getID(), "description", null);
		return document;
	}
}
