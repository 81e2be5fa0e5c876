/*
 * Base menu action that creates a new element under the first selected model element. run reads
 * the selection from the global action factory manager, wraps the parent in an inner
 * NewElementAction bound to the active editor, and runs it. Subclasses supply the wizard page and
 * the wizard through the two abstract methods, which the inner classes call back into.
 */
package com.ps.consul.eclipse.ui.vel.actions;

import com.ps.consul.eclipse.core.model.IPVElement;
import com.ps.consul.eclipse.ui.editors.IConsulEditor;
import com.ps.consul.eclipse.ui.editors.actionfactories.ModelActionFactoryManager;
import com.ps.consul.eclipse.ui.editors.actions.NewElementAction;
import com.ps.consul.eclipse.ui.editors.actions.WizardPageProvider;
import com.ps.consul.eclipse.ui.wizards.NewElementWizard;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

public abstract class NewVELElementAction extends Action
{
	public NewVELElementAction(String message, ImageDescriptor imgDesc)
	{
		this.setText(message);
		this.setImageDescriptor(imgDesc);
	}
	public void run()
	{
		Object[] selection = ModelActionFactoryManager.getManager().getSelection();
		if(selection != null && selection.length >= 1)
		{
			// Only the first selected object becomes the parent; it must be an IPVElement, or the
			// cast throws.
			IPVElement parent = (IPVElement)selection[0];
			NewAction action = new NewAction(parent);
			// The editor is set before run so that createElementWizard can pass getActiveEditor on
			// to the subclass.
			action.setActiveEditor(ModelActionFactoryManager.getManager().getActiveEditor());
			action.run();
		}	
	} 
	public abstract Object createElementPage();
	public abstract NewElementWizard createElementWizard(IPVElement parent, IConsulEditor editor);
	
	/**
	 * Adapts the subclass's createElementPage to the WizardPageProvider contract; it supplies no
	 * name and no icon.
	 */
	private class VELElementWizardPageProvider extends WizardPageProvider
	{
		public VELElementWizardPageProvider()
		{
			super(null);
		}

		public Object createExecutable() throws CoreException
		{
			return createElementPage();
		}

		public ImageDescriptor getIcon()
		{
			return null;
		}

		public String getName()
		{
			return null;
		}
	}
	
	private class NewAction extends NewElementAction
	{
		public NewAction(IPVElement parent)
		{
			super(parent, new VELElementWizardPageProvider());
		}

		protected NewElementWizard createElementWizard(IPVElement parentElement)
		{
			return NewVELElementAction.this.createElementWizard(parentElement, this.getActiveEditor());
		}
	}
}
