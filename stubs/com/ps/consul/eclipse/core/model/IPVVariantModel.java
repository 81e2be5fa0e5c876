package com.ps.consul.eclipse.core.model;

import java.util.List;

/** Stand-in for the host's variant model (.vdm): its selection holds the ids of the selected elements. */
public interface IPVVariantModel extends IPVModel
{
	List<String> getSelection();
}
