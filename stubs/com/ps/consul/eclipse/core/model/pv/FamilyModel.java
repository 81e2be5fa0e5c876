package com.ps.consul.eclipse.core.model.pv;

import com.ps.consul.eclipse.core.model.IPVFamilyModel;

/** Stand-in for the host's family model (.ccfm). */
public class FamilyModel extends PVModel implements IPVFamilyModel
{
	public FamilyModel()
	{
		this.setType("ps:ccfm");
	}
}
