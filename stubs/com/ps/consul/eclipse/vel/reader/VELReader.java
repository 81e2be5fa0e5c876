package com.ps.consul.eclipse.vel.reader;

import com.ps.consul.eclipse.vel.generated.VariabilityExchangeModelsType;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.runtime.CoreException;

/** Stand-in for the VEL library's V1 reader. */
public class VELReader
{
	public VariabilityExchangeModelsType readVEL(File file) throws CoreException, IOException
	{
		try (InputStream in = new FileInputStream(file))
		{
			return new VariabilityExchangeModelsType(VariabilityExchangeModelsType.parse(in));
		}
	}
}
