package com.ps.consul.eclipse.ui.editors.actions;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.jface.resource.ImageDescriptor;

/** Stand-in for the host's provider of a new-element wizard page. */
public abstract class WizardPageProvider
{
	public WizardPageProvider(IConfigurationElement element)
	{
	}

	public abstract Object createExecutable() throws CoreException;

	public abstract ImageDescriptor getIcon();

	public abstract String getName();
}
