package com.ps.consul.eclipse.sync;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/** Stand-in for the host's sync plug-in, which declares the VEL connector extension point. */
public class SyncPlugin extends AbstractUIPlugin
{
	private static final SyncPlugin plugin = new SyncPlugin();

	public static SyncPlugin getDefault()
	{
		return plugin;
	}
}
