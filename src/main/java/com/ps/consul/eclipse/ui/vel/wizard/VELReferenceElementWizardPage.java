/*
 * A variable-element wizard page that passes its name and needname flag to the superclass and
 * answers null for both class and type.
 */
package com.ps.consul.eclipse.ui.vel.wizard;

import com.ps.consul.eclipse.ui.wizards.pages.VariableElementWizardPage;

public class VELReferenceElementWizardPage extends VariableElementWizardPage
{
	
	public VELReferenceElementWizardPage(String name, boolean needname)
	{
		super(name, needname);
			
	}
	
	public String getKlass()
	{
		return null;
	}

	public String getType()
	{
		return null;
	}
}
