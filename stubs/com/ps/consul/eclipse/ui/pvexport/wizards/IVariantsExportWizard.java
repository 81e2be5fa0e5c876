package com.ps.consul.eclipse.ui.pvexport.wizards;

import com.ps.consul.eclipse.core.model.IPVModel;
import com.ps.consul.eclipse.ui.editors.IConsulEditor;
import com.ps.consul.eclipse.ui.viewer.model.ModelInfo;

import org.eclipse.jface.wizard.IWizard;

/** Stand-in for the host's interface of a model export wizard. */
public interface IVariantsExportWizard extends IWizard
{
	void setup(IConsulEditor editor, IPVModel[] models);

	boolean isApplicable(ModelInfo modelInfo);
}
