package com.ps.consul.eclipse.ui.wizards;

import com.ps.consul.eclipse.core.model.IPVElement;
import com.ps.consul.eclipse.core.model.pv.PVElement;
import com.ps.consul.eclipse.ui.editors.IConsulEditor;
import com.ps.consul.eclipse.ui.wizards.pages.ICustomWizardPage2;
import com.ps.consul.eclipse.ui.wizards.pages.VariableElementWizardPage;

import java.util.UUID;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;

/** Stand-in for the host's new-element wizard: Finish adds the named element under the parent in the editor's model. */
public class NewElementWizard extends Wizard
{
	private final IPVElement m_Parent;
	private final IConsulEditor m_Editor;
	private final IWizardPage m_Page;

	public NewElementWizard(IPVElement parent, IConsulEditor editor, IWizardPage page)
	{
		this.m_Parent = parent;
		this.m_Editor = editor;
		this.m_Page = page;
		this.setWindowTitle("New Element");
	}

	public void addPages()
	{
		this.addPage(this.m_Page);
	}

	public boolean performFinish()
	{
		String name = ((VariableElementWizardPage) this.m_Page).getElementName();
		String type = this.m_Page instanceof ICustomWizardPage2 ? ((ICustomWizardPage2) this.m_Page).getType() : null;
		this.m_Editor.getModel().getElementList().add(new PVElement("_" + UUID.randomUUID(), name, name,
				type != null ? type : "ps:feature", this.m_Parent.getID()));
		return true;
	}
}
