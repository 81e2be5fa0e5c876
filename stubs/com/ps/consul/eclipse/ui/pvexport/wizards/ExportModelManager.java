package com.ps.consul.eclipse.ui.pvexport.wizards;

import com.ps.consul.eclipse.core.ModelManager;
import com.ps.consul.eclipse.core.model.IPVModel;
import com.ps.consul.eclipse.ui.editors.IConsulEditor;
import com.ps.consul.eclipse.ui.viewer.model.ModelInfo;

import java.net.MalformedURLException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.IStructuredSelection;

/** Stand-in for the host's export selection: the first selected model, which must be open. */
public class ExportModelManager
{
	private ModelInfo m_Selected;

	public void setSelection(IStructuredSelection selection, IConsulEditor editor) throws MalformedURLException, CoreException
	{
		this.m_Selected = new ModelInfo(ModelManager.INSTANCE.getModelURL((IPVModel) selection.getFirstElement()));
	}

	public ModelInfo getSelectedModel()
	{
		return this.m_Selected;
	}
}
