/*
 * Concrete VEL action for one registered applicable: it builds a VELElementWizardPage named after
 * that applicable and provides no wizard of its own.
 */
package com.ps.consul.eclipse.ui.vel.actions;

import com.ps.consul.eclipse.core.model.IPVElement;
import com.ps.consul.eclipse.ui.editors.IConsulEditor;
import com.ps.consul.eclipse.ui.vel.wizard.VELElementWizardPage;
import com.ps.consul.eclipse.ui.wizards.NewElementWizard;

import org.eclipse.jface.resource.ImageDescriptor;

public class NewVELReferenceElementAction extends NewVELElementAction
{
	private String m_Applicable = null;
	public NewVELReferenceElementAction(String message, ImageDescriptor imgDesc, String applicable)
	{
		super(message, imgDesc);
		this.m_Applicable = applicable;
	}

	@Override
	public Object createElementPage()
	{
		// An applicable of "foo" gives the page title "foo element"; the same applicable string is
		// also handed to the page.
		return new VELElementWizardPage(this.m_Applicable+" element", false, this.m_Applicable);
	}
	@Override
	public NewElementWizard createElementWizard(IPVElement element, IConsulEditor editor)
	{
		return null;
	}
}
