package com.ps.consul.eclipse.ui.synchronised;

import com.ps.consul.eclipse.core.ModelManager;
import com.ps.consul.eclipse.core.model.IPVModel;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/** Stand-in for the host's model saver: writes the model back to the file it was opened from. */
public class SyncModelSaver
{
	public static void saveAndRefresh(IPVModel model, IProgressMonitor monitor) throws CoreException
	{
		ModelManager.INSTANCE.saveModel(model);
	}
}
