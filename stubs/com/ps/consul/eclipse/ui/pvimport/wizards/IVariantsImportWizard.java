package com.ps.consul.eclipse.ui.pvimport.wizards;

import org.eclipse.ui.IImportWizard;

/** Stand-in for the host's interface of a model import wizard. */
public interface IVariantsImportWizard extends IImportWizard
{
}
