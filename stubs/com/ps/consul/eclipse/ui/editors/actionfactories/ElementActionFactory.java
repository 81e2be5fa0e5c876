package com.ps.consul.eclipse.ui.editors.actionfactories;

import com.ps.consul.eclipse.core.model.IPVElement;

import java.util.Collections;
import java.util.List;

/** Stand-in for the host's factory of editor menu actions on selected elements. */
public abstract class ElementActionFactory
{
	public abstract boolean isApplicableFor(IMenuInfo info);

	protected boolean isApplicableOn(Object obj)
	{
		return obj instanceof IPVElement;
	}

	protected abstract List<Object> getActions(IMenuInfo info, Object[] selection);

	/** The host asks for the actions of a menu section: none unless the factory applies to it and to each selected object. */
	public List<Object> getActionsFor(IMenuInfo info, Object[] selection)
	{
		if (!this.isApplicableFor(info) || selection.length == 0)
			return Collections.emptyList();
		for (Object obj : selection)
			if (!this.isApplicableOn(obj))
				return Collections.emptyList();
		return this.getActions(info, selection);
	}
}
