package com.ps.consul.eclipse.vel;

/** Stand-in for the VEL library's constants. */
public class VELConstants
{
	/** The import nature of models made from VEL documents. */
	public static final String VEL_NATURE = "ps:vel";
	/** The property holding the VEL id: of the description on a V1 model, of the VEL item on its elements. */
	public static final String VEL_ATTRIBUTE_ID = "vel:id";
}
