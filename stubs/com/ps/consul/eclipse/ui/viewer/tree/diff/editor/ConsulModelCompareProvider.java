package com.ps.consul.eclipse.ui.viewer.tree.diff.editor;

import com.ps.consul.eclipse.core.model.IPVModel;

import org.eclipse.ui.IEditorInput;

/** Stand-in for the host's compare provider: it gives the compare editor its left and right models. */
public abstract class ConsulModelCompareProvider
{
	private IPVModel m_Left;
	private IPVModel m_Right;

	public abstract boolean initialize(IEditorInput input);

	public abstract String getLeftLabel();

	public abstract String getRightLabel();

	protected abstract void disposeLeft();

	protected abstract void disposeRight();

	public void dispose()
	{
		this.disposeLeft();
		this.disposeRight();
	}

	public IPVModel getLeftModel()
	{
		return this.m_Left;
	}

	public void setLeftModel(IPVModel model)
	{
		this.m_Left = model;
	}

	public IPVModel getRightModel()
	{
		return this.m_Right;
	}

	public void setRightModel(IPVModel model)
	{
		this.m_Right = model;
	}
}
