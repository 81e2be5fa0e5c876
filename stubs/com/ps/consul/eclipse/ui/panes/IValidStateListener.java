package com.ps.consul.eclipse.ui.panes;

/** Stand-in for the host's listener of a pane's valid state. */
public interface IValidStateListener
{
	void updateValidState();
}
