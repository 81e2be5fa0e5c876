/*
 * Tests the new-element entries that the plug-in adds to the model editor's menu. Before each test
 * the descriptions are imported and Brakes.ccfm opened; Launcher.menu gives the actions offered
 * for an element's name, a menu id and "element" or "attribute".
 */
package com.ps.consul.eclipse.ui.vel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ps.consul.eclipse.core.model.IPVModel;
import com.ps.consul.eclipse.core.model.pv.PVElement;
import com.ps.consul.eclipse.launcher.Launcher;

import java.util.List;

import org.eclipse.jface.action.IAction;
import org.junit.Before;
import org.junit.Test;

public class MenuTest extends PluginTest
{
	private static final String NEW_MENU = "com.ps.consul.eclipse.ui.editors.newmenu";
	private IPVModel model;

	@Before
	public void importFamilyModels() throws Exception
	{
		importInto("/proj/folder", DESCRIPTIONS);
		this.model = Launcher.open("/proj/folder/Brakes.ccfm");
	}

	@Test
	public void addsAReferenceElementUnderTheComponent() throws Exception
	{
		List<IAction> actions = Launcher.menu(this.model, "Brakes", NEW_MENU, "element");
		// One action is offered for each registered VEL applicable, and the first is the reference
		// element.
		assertEquals(Activator.getDefault().getRegisteredVELApplicables().size(), actions.size());
		assertEquals("VEL Reference Element", actions.get(0).getText());
		// Queued before run, because run opens the wizard and does not return until it closes.
		answer("Sensor", "Finish");
		actions.get(0).run();
		// The new element is appended at the end of the model's element list.
		PVElement added = (PVElement) this.model.getElementList().get(this.model.getElementList().size() - 1);
		assertEquals("Sensor", added.getName());
		// Created under the component, so its parent id is the component's id brakes.
		assertEquals("brakes", added.getParentID());
	}

	@Test
	public void offersNoActionElsewhere() throws Exception
	{
		// ABS is a variation point, not the component, so nothing is offered for it.
		assertTrue(Launcher.menu(this.model, "ABS", NEW_MENU, "element").isEmpty());
		assertTrue(Launcher.menu(this.model, "Brakes", "com.ps.consul.eclipse.ui.editors.editmenu", "element").isEmpty());
		assertTrue(Launcher.menu(this.model, "Brakes", NEW_MENU, "attribute").isEmpty());
	}
}
