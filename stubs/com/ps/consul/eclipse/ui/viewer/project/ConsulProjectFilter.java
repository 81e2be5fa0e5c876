package com.ps.consul.eclipse.ui.viewer.project;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/** Stand-in for the host's project filter; every project of the stand-in workspace passes. */
public class ConsulProjectFilter extends ViewerFilter
{
	public boolean select(Viewer viewer, Object parent, Object element)
	{
		return true;
	}
}
