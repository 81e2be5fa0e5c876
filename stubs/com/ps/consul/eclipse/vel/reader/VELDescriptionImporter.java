package com.ps.consul.eclipse.vel.reader;

import com.ps.consul.eclipse.core.model.operation.ModelOperation;
import com.ps.consul.eclipse.core.model.pv.FamilyModel;
import com.ps.consul.eclipse.core.model.pv.PVElement;
import com.ps.consul.eclipse.vel.VELConditionRelation;
import com.ps.consul.eclipse.vel.VELConstants;
import com.ps.consul.eclipse.vel.generated.VariabilityExchangeModelsType;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

import static com.ps.consul.eclipse.vel.generated.VariabilityExchangeModelsType.children;

/**
 * Stand-in for the VEL library's description import: a family model per description model, its root
 * named after it, a child per variation point and a grandchild per variation, with their VEL ids.
 */
public class VELDescriptionImporter
{
	public VELDescriptionImporter(VELConditionRelation relation)
	{
	}

	public FamilyModel[] importVELDescription(VariabilityExchangeModelsType document)
	{
		List<FamilyModel> result = new ArrayList<FamilyModel>();
		for (Element description : document.getModels("description"))
		{
			FamilyModel model = createModel(description, description.getAttribute("id"));
			model.getProperties().put(VELConstants.VEL_ATTRIBUTE_ID, description.getAttribute("id"));
			model.getElementList().addAll(createElements(description, model.getRootID()));
			result.add(model);
		}
		return result.toArray(new FamilyModel[result.size()]);
	}

	/** The model of the first description with only its root, null when the document has no description. */
	public FamilyModel importVELDescriptionStub(VariabilityExchangeModelsType document, String rootId)
	{
		List<Element> descriptions = document.getModels("description");
		return descriptions.isEmpty() ? null : createModel(descriptions.get(0), rootId);
	}

	/** Queues the variation points and variations of every description below the operation's model root. */
	public void importVELDescription(VariabilityExchangeModelsType document, ModelOperation operation)
	{
		for (Element description : document.getModels("description"))
			for (PVElement element : createElements(description, operation.getModel().getRootID()))
				operation.addElement(element);
	}

	private static FamilyModel createModel(Element description, String rootId)
	{
		String name = description.getAttribute("name");
		FamilyModel model = new FamilyModel();
		model.setID(description.getAttribute("id"));
		model.setName(name);
		model.setRootID(rootId);
		model.getElementList().add(createElement(description, rootId, "ps:component", null));
		return model;
	}

	private static List<PVElement> createElements(Element description, String rootId)
	{
		List<PVElement> result = new ArrayList<PVElement>();
		for (Element point : children(description, VariabilityExchangeModelsType.VARIATION_POINT))
		{
			result.add(createElement(point, point.getAttribute("id"), point.getAttribute("type"), rootId));
			for (Element variation : children(point, VariabilityExchangeModelsType.VARIATION))
			{
				PVElement element = createElement(variation, variation.getAttribute("id"),
						com.ps.consul.eclipse.ui.vel.VELConstants.TYPE_VARIATION, point.getAttribute("id"));
				if (variation.hasAttribute(com.ps.consul.eclipse.ui.vel.VELConstants.NAME_VALUE))
					element.getProperties().put(com.ps.consul.eclipse.ui.vel.VELConstants.NAME_VALUE,
							variation.getAttribute(com.ps.consul.eclipse.ui.vel.VELConstants.NAME_VALUE));
				result.add(element);
			}
		}
		return result;
	}

	private static PVElement createElement(Element item, String id, String type, String parentId)
	{
		String name = item.getAttribute("name");
		PVElement element = new PVElement(id, name, name, type, parentId);
		element.getProperties().put(VELConstants.VEL_ATTRIBUTE_ID, item.getAttribute("id"));
		return element;
	}
}
