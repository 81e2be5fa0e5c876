/*
 * A wizard page that keeps the variable-element page's behaviour. It hands name and needname to
 * the superclass, stores the applicable string, and answers null for both class and type.
 */
package com.ps.consul.eclipse.ui.vel.wizard;

import com.ps.consul.eclipse.ui.wizards.pages.ICustomWizardPage2;
import com.ps.consul.eclipse.ui.wizards.pages.VariableElementWizardPage;

import org.eclipse.swt.widgets.Composite;

public class VELElementWizardPage extends VariableElementWizardPage
	implements ICustomWizardPage2
{
	
	private String m_Applicable = null;	

	
	
	public VELElementWizardPage(String name, boolean needname, String applicable)
	{
		super(name, needname);
		
		m_Applicable = applicable;
		
	}

	/**
	 * Both getKlass and getType return null rather than a value, so callers must handle null.
	 */
	public String getKlass()
	{
		return null;
	}

	public String getType()
	{
		return null;
	}	
	
	@Override
	public void createControl(Composite parent)
	{
		super.createControl(parent);
	}
}
