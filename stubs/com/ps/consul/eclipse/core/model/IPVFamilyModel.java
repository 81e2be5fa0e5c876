package com.ps.consul.eclipse.core.model;

/** Stand-in for the host's family model (.ccfm). */
public interface IPVFamilyModel extends IPVModel
{
}
