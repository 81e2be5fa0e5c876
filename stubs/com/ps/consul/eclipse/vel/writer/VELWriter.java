package com.ps.consul.eclipse.vel.writer;

import com.ps.consul.eclipse.vel.generated.VariabilityExchangeModelsType;

import java.io.File;

import org.eclipse.core.runtime.CoreException;

/** Stand-in for the VEL library's V1 writer. */
public class VELWriter
{
	public void writeVEL(VariabilityExchangeModelsType document, File file) throws CoreException
	{
		document.write(file);
	}
}
