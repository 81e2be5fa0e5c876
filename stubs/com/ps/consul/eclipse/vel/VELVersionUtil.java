package com.ps.consul.eclipse.vel;

import com.ps.consul.eclipse.core.model.IPVElement;
import com.ps.consul.eclipse.core.model.IPVModel;
import com.ps.consul.eclipse.core.model.pv.PVElement;
import com.ps.consul.eclipse.vel.generated.VariabilityExchangeModelsType;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

/** Stand-in for the VEL library's version check of documents and models. */
public class VELVersionUtil
{
	/** The version attribute of a VEL document; 0 when the document has none or is no VEL document. */
	public static int getVersion(InputStream in) throws Exception
	{
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
		String version = root.getAttribute("version");
		return root.getTagName().equals(VariabilityExchangeModelsType.MODELS) && version.matches("\\d+")
				? Integer.parseInt(version) : 0;
	}

	/**
	 * 1 for a model imported from a V1 document (it carries the description's VEL id), 2 for a model
	 * whose elements only carry VEL ids, 0 for a model without VEL content.
	 */
	public static int getVersion(IPVModel model)
	{
		if (model.getPropertyWithName(VELConstants.VEL_ATTRIBUTE_ID) != null)
			return 1;
		for (IPVElement element : model.getElementList())
			if (((PVElement) element).getProperties().containsKey(VELConstants.VEL_ATTRIBUTE_ID))
				return 2;
		return 0;
	}
}
