package com.ps.consul.eclipse.ui.views.project.actions;

import com.ps.object.Logger;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;

/** Stand-in for the host's delete action: deletes the selected resources once the user agrees. */
public class DeleteResource extends Action
{
	private final IStructuredSelection m_Selection;

	public DeleteResource(IStructuredSelection selection)
	{
		this.m_Selection = selection;
	}

	protected IStructuredSelection getSelection()
	{
		return this.m_Selection;
	}

	protected boolean askForDeletion(IStructuredSelection selection, List<String> names)
	{
		return MessageDialog.openQuestion(Display.getDefault().getActiveShell(), "Delete", "Delete " + names + "?");
	}

	public void run()
	{
		IStructuredSelection selection = this.getSelection();
		List<String> names = new ArrayList<String>();
		for (Object resource : selection.toList())
			names.add(((IResource) resource).getName());
		if (this.askForDeletion(selection, names))
		{
			for (Object resource : selection.toList())
			{
				try
				{
					((IResource) resource).delete(true, null);
				}
				catch (CoreException e)
				{
					Logger.log(e);
				}
			}
		}
	}
}
