package com.ps.consul.eclipse.core.model.pv;

import com.ps.consul.eclipse.core.model.IPVVariantModel;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host's variant model (.vdm): its selection holds the ids of the selected elements. */
public class VariantModel extends PVModel implements IPVVariantModel
{
	private List<String> m_Selection = new ArrayList<String>();

	public VariantModel()
	{
		this.setType("ps:vdm");
	}

	public List<String> getSelection()
	{
		return this.m_Selection;
	}

	public void setSelection(List<String> selection)
	{
		this.m_Selection = selection;
	}
}
