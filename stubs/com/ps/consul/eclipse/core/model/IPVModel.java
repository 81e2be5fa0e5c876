package com.ps.consul.eclipse.core.model;

import com.ps.consul.eclipse.core.model.pv.PVProperty;

import java.util.List;

/** Stand-in for the host's model. */
public interface IPVModel
{
	String getID();

	String getName();

	String getType();

	IPVElement getRoot();

	String getRootID();

	String getVersion();

	List<IPVElement> getElementList();

	PVProperty getPropertyWithName(String name);
}
