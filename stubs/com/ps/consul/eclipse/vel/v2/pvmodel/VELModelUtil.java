package com.ps.consul.eclipse.vel.v2.pvmodel;

import com.ps.consul.eclipse.ui.viewer.model.ModelInfo;
import com.ps.consul.eclipse.vel.VELVersionUtil;

/** Stand-in for the VEL library's V2 model check. */
public class VELModelUtil
{
	public static boolean hasPVModelVelContent(ModelInfo info)
	{
		return VELVersionUtil.getVersion(info.getModel()) == 2;
	}
}
