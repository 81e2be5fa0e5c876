package com.ps.consul.eclipse.external.tool;

import com.ps.consul.eclipse.core.model.IPVElement;
import com.ps.consul.eclipse.sync.vel.IExternalToolVelConnector;
import com.ps.consul.eclipse.ui.dialogs.INewElementPropertyPane;
import com.ps.consul.eclipse.vel.generated.VariabilityExchangeModelsType;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Stand-in for an external tool's VEL connector, which would ask the tool for the VEL description of
 * the model's assets: it reports the request and answers an empty description.
 */
public class ExternalToolConnector implements IExternalToolVelConnector
{
	public VariabilityExchangeModelsType getVELDescription(List<IPVElement> elements, IProgressMonitor monitor) throws CoreException
	{
		System.out.println("External tool connector asked for the VEL description of " + elements.size() + " elements");
		return new VariabilityExchangeModelsType(1);
	}

	/** Stand-in for the external tool's pane of the new-element wizard. */
	public static class WizardPane implements INewElementPropertyPane
	{
	}
}
