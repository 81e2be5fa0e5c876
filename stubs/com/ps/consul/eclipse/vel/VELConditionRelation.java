package com.ps.consul.eclipse.vel;

/** Stand-in for the VEL library's relation that VEL conditions are imported as. */
public enum VELConditionRelation
{
	ASSURANCE
}
