package com.ps.consul.eclipse.ui.wizards.pages;

/** Stand-in for the host's interface of a custom new-element page: the element type it makes, null for the default. */
public interface ICustomWizardPage2
{
	String getType();
}
