package com.ps.consul.eclipse.core.model;

/** Stand-in for the host's model element. */
public interface IPVElement
{
	String getID();

	String getName();

	String getVName();

	String getType();
}
