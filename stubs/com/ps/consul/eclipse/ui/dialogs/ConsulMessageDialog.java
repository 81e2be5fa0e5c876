package com.ps.consul.eclipse.ui.dialogs;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

/** Stand-in for the host's message dialog. */
public class ConsulMessageDialog extends MessageDialog
{
	public ConsulMessageDialog(Shell shell, String title, String message, int kind, String[] labels, int defaultIndex)
	{
		super(shell, title, null, message, kind, labels, defaultIndex);
	}
}
