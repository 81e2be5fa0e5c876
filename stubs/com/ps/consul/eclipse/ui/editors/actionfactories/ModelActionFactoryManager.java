package com.ps.consul.eclipse.ui.editors.actionfactories;

import com.ps.consul.eclipse.ui.editors.IConsulEditor;

/** Stand-in for the host's action factory manager: the active model editor and its selection. */
public class ModelActionFactoryManager
{
	private static final ModelActionFactoryManager manager = new ModelActionFactoryManager();
	private Object[] m_Selection;
	private IConsulEditor m_Editor;

	public static ModelActionFactoryManager getManager()
	{
		return manager;
	}

	public void setSelection(Object[] selection, IConsulEditor editor)
	{
		this.m_Selection = selection;
		this.m_Editor = editor;
	}

	public Object[] getSelection()
	{
		return this.m_Selection;
	}

	public IConsulEditor getActiveEditor()
	{
		return this.m_Editor;
	}
}
