package com.ps.consul.eclipse.ui.viewer.project;

import org.eclipse.core.resources.IContainer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/** Stand-in for the host's filter that shows containers only, hidden ones left out. */
public class DirFilter extends ViewerFilter
{
	public boolean select(Viewer viewer, Object parent, Object element)
	{
		return element instanceof IContainer && !((IContainer) element).getName().startsWith(".");
	}
}
