package com.ps.consul.eclipse.ui.viewer.tree.diff.newsync.core.rebuild;

import com.ps.consul.eclipse.core.model.compare.IDiffRebuildTask;

/** Stand-in for the host's rebuild task that removes the named properties before comparing. */
public class RemovePropertiesRebuildTask implements IDiffRebuildTask
{
	private final String[] m_Names;

	public RemovePropertiesRebuildTask(String[] names)
	{
		this.m_Names = names;
	}

	public String toString()
	{
		return "remove " + String.join(", ", this.m_Names);
	}
}
