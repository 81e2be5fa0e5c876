package com.ps.consul.eclipse.vel.v2.io;

import com.ps.consul.eclipse.vel.v2.model.VariabilityExchangeModels;

import java.io.File;

import org.eclipse.core.runtime.CoreException;

/** Stand-in for the VEL library's V2 writer. */
public class VELModelWriter
{
	public void write(VariabilityExchangeModels document, File file) throws CoreException
	{
		document.write(file);
	}
}
