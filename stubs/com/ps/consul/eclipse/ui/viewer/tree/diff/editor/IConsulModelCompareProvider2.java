package com.ps.consul.eclipse.ui.viewer.tree.diff.editor;

import java.util.List;

/** Stand-in for the host's compare provider extension: tasks that rebuild both models before comparing. */
public interface IConsulModelCompareProvider2
{
	@SuppressWarnings("rawtypes")
	List getCustomRebuildTasks();
}
