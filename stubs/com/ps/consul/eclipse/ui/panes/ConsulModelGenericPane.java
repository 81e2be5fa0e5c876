package com.ps.consul.eclipse.ui.panes;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/** Stand-in for the host's container pane: a tree of the workspace's projects and folders, one of them selected. */
public class ConsulModelGenericPane extends Composite
{
	private final TreeViewer m_Viewer;
	private IValidStateListener m_Listener;
	private IMessageHandler m_MessageHandler;
	private WizardPage m_Page;

	public ConsulModelGenericPane(Composite parent, int style, IStructuredSelection selection, String title,
			ViewerFilter[] filters, boolean multiple)
	{
		super(parent, style);
		new Label(this, SWT.NONE).setText(title + " target container:");
		this.m_Viewer = new TreeViewer(this, SWT.BORDER | (multiple ? SWT.MULTI : SWT.SINGLE));
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
		data.heightHint = 160;
		this.m_Viewer.getTree().setLayoutData(data);
		this.m_Viewer.setContentProvider(new ITreeContentProvider()
		{
			public Object[] getElements(Object input)
			{
				return this.getChildren(input);
			}

			public Object[] getChildren(Object element)
			{
				return element instanceof IContainer ? ((IContainer) element).members() : new Object[0];
			}

			public Object getParent(Object element)
			{
				return ((IResource) element).getParent();
			}

			public boolean hasChildren(Object element)
			{
				return this.getChildren(element).length > 0;
			}
		});
		this.m_Viewer.setLabelProvider(new LabelProvider()
		{
			public String getText(Object element)
			{
				return ((IResource) element).getName();
			}
		});
		this.m_Viewer.setFilters(filters);
		this.m_Viewer.setInput(ResourcesPlugin.getWorkspace().getRoot());
		this.m_Viewer.addSelectionChangedListener(e -> this.updateState());
		if (selection != null && selection.getFirstElement() instanceof IResource)
		{
			IResource resource = (IResource) selection.getFirstElement();
			Object container = resource instanceof IContainer ? resource : resource.getParent();
			this.m_Viewer.setSelection(new StructuredSelection(container), true);
		}
	}

	private void updateState()
	{
		if (this.m_MessageHandler != null)
		{
			if (this.isValid())
				this.m_MessageHandler.unsetErrorMessage();
			else
				this.m_MessageHandler.setErrorMessage("Select a target container");
		}
		if (this.m_Listener != null)
			this.m_Listener.updateValidState();
	}

	/** The full path of the selected container, null when none is selected. */
	public IPath getContainerFullPath()
	{
		Object selected = this.m_Viewer.getStructuredSelection().getFirstElement();
		return selected instanceof IResource ? ((IResource) selected).getFullPath() : null;
	}

	public boolean isValid()
	{
		return this.getContainerFullPath() != null;
	}

	public void setWizardPage(WizardPage page)
	{
		this.m_Page = page;
	}

	public void setValidStateListener(IValidStateListener listener)
	{
		this.m_Listener = listener;
	}

	public void setMessageHandler(IMessageHandler handler)
	{
		this.m_MessageHandler = handler;
	}

	public TreeViewer getTreeViewer()
	{
		return this.m_Viewer;
	}

	public void setFilters(ViewerFilter[] filters)
	{
		this.m_Viewer.setFilters(filters);
	}
}
