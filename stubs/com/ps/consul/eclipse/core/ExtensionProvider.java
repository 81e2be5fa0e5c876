package com.ps.consul.eclipse.core;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.RegistryFactory;

/**
 * Stand-in for the host's extension helper over the extension registry. An attribute is named by
 * its label with the spaces as underscores: "connector class" is connector_class.
 */
public class ExtensionProvider
{
	public static IConfigurationElement[] getElements(Plugin plugin, String extensionPointID)
	{
		return RegistryFactory.getRegistry().getConfigurationElementsFor(extensionPointID);
	}

	/** Answers null when the attribute is absent or its class cannot be created. */
	public static Object createInstance(IConfigurationElement element, String label)
	{
		String attribute = label.replace(' ', '_');
		if (element.getAttribute(attribute) == null)
			return null;
		try
		{
			return element.createExecutableExtension(attribute);
		}
		catch (Exception e)
		{
			com.ps.object.Logger.log(e);
			return null;
		}
	}
}
