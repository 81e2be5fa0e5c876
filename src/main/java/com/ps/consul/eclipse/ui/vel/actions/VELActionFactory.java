/*
 * Supplies VEL entries for the editor's new-menu. It applies only to that menu's element section,
 * and only when the selected object is of type ps:component. It then offers one
 * NewVELReferenceElementAction for each applicable registered in the Activator.
 */
package com.ps.consul.eclipse.ui.vel.actions;

import com.ps.consul.eclipse.core.model.IPVElement;
import com.ps.consul.eclipse.ui.editors.actionfactories.ElementActionFactory;
import com.ps.consul.eclipse.ui.editors.actionfactories.IMenuInfo;
import com.ps.consul.eclipse.ui.vel.Activator;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class VELActionFactory extends ElementActionFactory
{
	/**
	 * Loaded once at class initialisation and shared by every action this factory creates.
	 */
	private static final ImageDescriptor m_ImgDescr = AbstractUIPlugin.imageDescriptorFromPlugin("com.ps.consul.eclipse.ui.vel", "icons/vel.png");
	
	public VELActionFactory()
	{
	}
	public boolean isApplicableFor(IMenuInfo info)
	{
		if(info.getMenuID().equals("com.ps.consul.eclipse.ui.editors.newmenu"))
		{
			if(info.getSectionID().equals("element"))
			{
				return true;					
			}
		}
		return false;
	}
	@Override
	protected boolean isApplicableOn(Object obj)
	{
		// The base check must pass before the cast below, which relies on obj being an IPVElement.
		if(!super.isApplicableOn(obj))
			return false;
		IPVElement element = (IPVElement)obj;
		if(element.getType().equals("ps:component"))
			return true;
		return false;
	}
	@Override
	protected List<Object> getActions(IMenuInfo info, Object[] selection)
	{
		List<Object> result = new LinkedList<Object>();
		// All actions share the same label and differ only in their applicable; duplicate strings
		// in this list give duplicate entries.
		List<String> applicables = Activator.getDefault().getRegisteredVELApplicables();
		for (String applicable : applicables)
		{
			result.add(new NewVELReferenceElementAction("VEL Reference Element", m_ImgDescr, applicable));
		}
		return result;
	}
}
