package com.ps.consul.eclipse.ui.editors;

import com.ps.consul.eclipse.core.model.IPVModel;

/** Stand-in for the host's model editor. */
public interface IConsulEditor
{
	IPVModel getModel();
}
