package com.ps.consul.eclipse.ui.editors.actions;

import com.ps.consul.eclipse.core.model.IPVElement;
import com.ps.consul.eclipse.ui.editors.IConsulEditor;
import com.ps.consul.eclipse.ui.wizards.NewElementWizard;
import com.ps.object.Logger;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;

/**
 * Stand-in for the host's new-element action: opens a wizard that adds an element under the parent;
 * without a wizard of the subclass, the host's own one with the provider's page.
 */
public class NewElementAction extends Action
{
	private final IPVElement m_Parent;
	private final WizardPageProvider m_Provider;
	private IConsulEditor m_Editor;

	public NewElementAction(IPVElement parent, WizardPageProvider provider)
	{
		this.m_Parent = parent;
		this.m_Provider = provider;
	}

	public void setActiveEditor(IConsulEditor editor)
	{
		this.m_Editor = editor;
	}

	public IConsulEditor getActiveEditor()
	{
		return this.m_Editor;
	}

	protected NewElementWizard createElementWizard(IPVElement parent)
	{
		return null;
	}

	public void run()
	{
		try
		{
			NewElementWizard wizard = this.createElementWizard(this.m_Parent);
			if (wizard == null)
				wizard = new NewElementWizard(this.m_Parent, this.m_Editor, (IWizardPage) this.m_Provider.createExecutable());
			new WizardDialog(Display.getDefault().getActiveShell(), wizard).open();
		}
		catch (CoreException e)
		{
			Logger.log(e);
		}
	}
}
