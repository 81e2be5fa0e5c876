/*
 * TransformTest sets asked to zero, runs a transform and expects it to be one, so the count shows
 * how often the transform requested a VEL description.
 */
package com.ps.consul.eclipse.ui.vel;

import com.ps.consul.eclipse.core.model.IPVElement;
import com.ps.consul.eclipse.sync.vel.IExternalToolVelConnector;
import com.ps.consul.eclipse.vel.generated.VariabilityExchangeModelsType;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Status;

/** A tool's connector that counts its requests and fails each. */
public class FailingConnector implements IExternalToolVelConnector
{
	/**
	 * Static, so the test can read the count without holding the instance the registry creates.
	 */
	static int asked;

	public VariabilityExchangeModelsType getVELDescription(List<IPVElement> elements, IProgressMonitor monitor) throws CoreException
	{
		asked++;
		// Status.error gives an IStatus.ERROR status carrying this message.
		throw new CoreException(Status.error("The tool is not running"));
	}
}
