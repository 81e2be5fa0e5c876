package com.ps.consul.eclipse.sync.vel;

import com.ps.consul.eclipse.core.model.IPVElement;
import com.ps.consul.eclipse.vel.generated.VariabilityExchangeModelsType;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/** Stand-in for the host's interface of an external tool's VEL connector. */
public interface IExternalToolVelConnector
{
	VariabilityExchangeModelsType getVELDescription(List<IPVElement> elements, IProgressMonitor monitor) throws CoreException;
}
