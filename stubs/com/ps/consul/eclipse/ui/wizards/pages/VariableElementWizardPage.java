package com.ps.consul.eclipse.ui.wizards.pages;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/** Stand-in for the host's new-element page: asks for the element's name, required when needname is set. */
public class VariableElementWizardPage extends WizardPage
{
	private final boolean m_NeedName;
	private String m_Name = "";

	public VariableElementWizardPage(String name, boolean needname)
	{
		super(name);
		this.setTitle(name);
		this.m_NeedName = needname;
		this.setPageComplete(!needname);
	}

	public void createControl(Composite parent)
	{
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		new Label(composite, SWT.NONE).setText("Name:");
		Text text = new Text(composite, SWT.BORDER);
		text.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
		text.addModifyListener(e -> {
			this.m_Name = text.getText();
			this.setPageComplete(!this.m_NeedName || !this.m_Name.isEmpty());
		});
		this.setControl(composite);
	}

	public String getElementName()
	{
		return this.m_Name;
	}
}
