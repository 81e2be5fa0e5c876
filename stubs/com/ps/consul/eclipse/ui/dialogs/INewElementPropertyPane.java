package com.ps.consul.eclipse.ui.dialogs;

/** Stand-in for the host's property pane of the new-element wizard. */
public interface INewElementPropertyPane
{
}
