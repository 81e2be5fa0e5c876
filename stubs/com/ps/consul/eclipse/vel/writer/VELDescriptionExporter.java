package com.ps.consul.eclipse.vel.writer;

import com.ps.consul.eclipse.core.model.IPVElement;
import com.ps.consul.eclipse.core.model.IPVFamilyModel;
import com.ps.consul.eclipse.core.model.IPVModel;
import com.ps.consul.eclipse.core.model.pv.PVElement;
import com.ps.consul.eclipse.ui.vel.VELConstants;
import com.ps.consul.eclipse.vel.generated.VariabilityExchangeModelsType;

import java.util.Collection;

import org.eclipse.core.runtime.CoreException;
import org.w3c.dom.Element;

/** Stand-in for the VEL library's description export: a description model per family model. */
public class VELDescriptionExporter
{
	public VariabilityExchangeModelsType exportVELDescription(IPVFamilyModel[] models) throws CoreException
	{
		VariabilityExchangeModelsType document = new VariabilityExchangeModelsType(1);
		for (IPVFamilyModel model : models)
			exportModel(document, model, model.getID(), "description", null);
		return document;
	}

	/**
	 * Adds a VEL model of the model's variation points below its root and their variations; with a
	 * selection, the variations it holds are marked selected.
	 */
	public static Element exportModel(VariabilityExchangeModelsType document, IPVModel model, String id, String type,
			Collection<String> selection)
	{
		Element result = document.addElement(null, VariabilityExchangeModelsType.MODEL, id, model.getName());
		result.setAttribute("type", type);
		for (IPVElement point : model.getElementList())
		{
			if (!model.getRootID().equals(((PVElement) point).getParentID())
					|| !(VELConstants.TYPE_STRUCTURAL_VARIATION_POINT.equals(point.getType())
							|| VELConstants.TYPE_PARAMETER_VARIATION_POINT.equals(point.getType())))
				continue;
			Element pointItem = document.addElement(result, VariabilityExchangeModelsType.VARIATION_POINT, point.getID(), point.getName());
			pointItem.setAttribute("type", point.getType());
			for (IPVElement variation : model.getElementList())
			{
				if (!point.getID().equals(((PVElement) variation).getParentID()))
					continue;
				Element item = document.addElement(pointItem, VariabilityExchangeModelsType.VARIATION, variation.getID(), variation.getName());
				String value = ((PVElement) variation).getProperties().get(VELConstants.NAME_VALUE);
				if (value != null)
					item.setAttribute(VELConstants.NAME_VALUE, value);
				if (selection != null && selection.contains(variation.getID()))
					item.setAttribute(VELConstants.NAME_SELECTED, "true");
			}
		}
		return result;
	}
}
