package com.ps.consul.eclipse.ui.editors.actionfactories;

/** Stand-in for the host's description of an editor menu section. */
public interface IMenuInfo
{
	String getMenuID();

	String getSectionID();
}
