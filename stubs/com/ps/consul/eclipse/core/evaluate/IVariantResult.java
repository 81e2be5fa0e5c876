package com.ps.consul.eclipse.core.evaluate;

import java.util.List;

/** Stand-in for the host's evaluation result: the ids of the elements the variant selects. */
public interface IVariantResult
{
	List<String> getSelectedElementIDs();
}
