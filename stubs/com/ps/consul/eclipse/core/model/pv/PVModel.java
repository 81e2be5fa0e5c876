package com.ps.consul.eclipse.core.model.pv;

import com.ps.consul.eclipse.core.model.IPVElement;
import com.ps.consul.eclipse.core.model.IPVModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the host's model, a bean stored in the model file. */
public class PVModel implements IPVModel
{
	private String m_ID;
	private String m_Name;
	private String m_Type;
	private String m_Version = "1";
	private String m_RootID;
	private List<IPVElement> m_Elements = new ArrayList<IPVElement>();
	private Map<String, String> m_Properties = new HashMap<String, String>();
	private List<String> m_Natures = new ArrayList<String>();

	public String getID()
	{
		return this.m_ID;
	}

	public void setID(String id)
	{
		this.m_ID = id;
	}

	public String getName()
	{
		return this.m_Name;
	}

	public void setName(String name)
	{
		this.m_Name = name;
	}

	public String getType()
	{
		return this.m_Type;
	}

	public void setType(String type)
	{
		this.m_Type = type;
	}

	public String getVersion()
	{
		return this.m_Version;
	}

	public void setVersion(String version)
	{
		this.m_Version = version;
	}

	public String getRootID()
	{
		return this.m_RootID;
	}

	public void setRootID(String rootId)
	{
		this.m_RootID = rootId;
	}

	public IPVElement getRoot()
	{
		for (IPVElement element : this.m_Elements)
			if (element.getID().equals(this.m_RootID))
				return element;
		return null;
	}

	public List<IPVElement> getElementList()
	{
		return this.m_Elements;
	}

	public void setElementList(List<IPVElement> elements)
	{
		this.m_Elements = elements;
	}

	public Map<String, String> getProperties()
	{
		return this.m_Properties;
	}

	public void setProperties(Map<String, String> properties)
	{
		this.m_Properties = properties;
	}

	public PVProperty getPropertyWithName(String name)
	{
		String content = this.m_Properties.get(name);
		return content == null ? null : new PVProperty(content);
	}

	public List<String> getNatures()
	{
		return this.m_Natures;
	}

	public void setNatures(List<String> natures)
	{
		this.m_Natures = natures;
	}
}
