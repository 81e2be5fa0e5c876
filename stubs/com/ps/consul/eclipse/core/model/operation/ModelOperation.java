package com.ps.consul.eclipse.core.model.operation;

import com.ps.consul.eclipse.core.model.IPVElement;
import com.ps.consul.eclipse.core.model.IPVModel;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host's model operation: queues new elements and adds them to the model on perform. */
public class ModelOperation
{
	private final IPVModel m_Model;
	private final List<IPVElement> m_Elements = new ArrayList<IPVElement>();

	public ModelOperation(IPVModel model)
	{
		this.m_Model = model;
	}

	public IPVModel getModel()
	{
		return this.m_Model;
	}

	public void addElement(IPVElement element)
	{
		this.m_Elements.add(element);
	}

	public void perform()
	{
		this.m_Model.getElementList().addAll(this.m_Elements);
		this.m_Elements.clear();
	}
}
