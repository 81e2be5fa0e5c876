package com.ps.consul.eclipse.core.model;

import com.ps.consul.eclipse.core.model.pv.FamilyModel;
import com.ps.consul.eclipse.core.model.pv.PVElement;
import com.ps.consul.eclipse.core.model.pv.PVModel;
import com.ps.consul.eclipse.core.model.pv.VariantModel;

/** Stand-in for the host's model factory: a model with its root element. */
public class ModelCreator
{
	public static IPVModel createModel(String id, String name, String type, String rootId, String rootName)
	{
		PVModel model = "ps:vdm".equals(type) ? new VariantModel() : new FamilyModel();
		model.setID(id);
		model.setName(name);
		model.setType(type);
		model.setRootID(rootId);
		model.getElementList().add(new PVElement(rootId, rootName, rootName, "ps:component", null));
		return model;
	}
}
