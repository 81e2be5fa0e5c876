package com.ps.consul.eclipse.core.model.pv;

import com.ps.consul.eclipse.core.model.IPVElement;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the host's model element, a bean stored in the model file. */
public class PVElement implements IPVElement
{
	private String m_ID;
	private String m_Name;
	private String m_VName;
	private String m_Type;
	private String m_ParentID;
	private Map<String, String> m_Properties = new HashMap<String, String>();

	public PVElement()
	{
	}

	public PVElement(String id, String name, String vname, String type, String parentId)
	{
		this.m_ID = id;
		this.m_Name = name;
		this.m_VName = vname;
		this.m_Type = type;
		this.m_ParentID = parentId;
	}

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

	public String getVName()
	{
		return this.m_VName;
	}

	public void setVName(String vname)
	{
		this.m_VName = vname;
	}

	public String getType()
	{
		return this.m_Type;
	}

	public void setType(String type)
	{
		this.m_Type = type;
	}

	public String getParentID()
	{
		return this.m_ParentID;
	}

	public void setParentID(String parentId)
	{
		this.m_ParentID = parentId;
	}

	public Map<String, String> getProperties()
	{
		return this.m_Properties;
	}

	public void setProperties(Map<String, String> properties)
	{
		this.m_Properties = properties;
	}

	public String toString()
	{
		return this.m_Name + " [" + this.m_Type + ", " + this.m_ID + "]";
	}
}
