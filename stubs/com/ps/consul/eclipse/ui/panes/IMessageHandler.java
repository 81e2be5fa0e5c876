package com.ps.consul.eclipse.ui.panes;

/** Stand-in for the host's handler of a pane's messages. */
public interface IMessageHandler
{
	void setErrorMessage(String msg);

	void unsetErrorMessage();
}
