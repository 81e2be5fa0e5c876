package com.ps.consul.eclipse.ui.viewer.tree.diff.editor.natures;

import com.ps.consul.eclipse.core.model.IPVModel;
import com.ps.consul.eclipse.core.model.ModelInfo;
import com.ps.consul.eclipse.core.model.pv.PVModel;

import java.util.List;

/** Stand-in for the host's nature modeler: a model's natures are the import natures it was given. */
public class NatureModeler
{
	public static String[] getNatures(IPVModel model)
	{
		List<String> natures = ((PVModel) model).getNatures();
		return natures.toArray(new String[natures.size()]);
	}

	public static String[] getNatures(ModelInfo info)
	{
		return getNatures(info.getModel());
	}

	public static boolean hasImportNature(IPVModel model, String nature)
	{
		return ((PVModel) model).getNatures().contains(nature);
	}

	public static boolean hasImportNature(ModelInfo info)
	{
		return getNatures(info).length > 0;
	}

	public static void addNature(IPVModel model, String nature)
	{
		if (!hasImportNature(model, nature))
			((PVModel) model).getNatures().add(nature);
	}
}
