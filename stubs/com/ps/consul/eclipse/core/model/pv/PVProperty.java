package com.ps.consul.eclipse.core.model.pv;

/** Stand-in for the host's model property; a property here holds one constant, which stands for itself. */
public class PVProperty
{
	private final String m_Content;

	public PVProperty(String content)
	{
		this.m_Content = content;
	}

	public PVProperty getFirstConstant()
	{
		return this;
	}

	public String getContent()
	{
		return this.m_Content;
	}
}
