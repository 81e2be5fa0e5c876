/*
 * Tests the VEL import wizard on both kinds of document: descriptions become one family model for
 * each VariabilityExchangeModel in a plain folder, and a configuration becomes a variant model in
 * a configuration space, a folder holding configspace.xml. Most tests run the whole wizard through
 * importInto with the answers to follow-up dialogs. page opens it without blocking, so the first
 * page's message and completion can be checked while its text field and radio buttons change.
 */
package com.ps.consul.eclipse.ui.vel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ps.consul.eclipse.core.model.IPVModel;
import com.ps.consul.eclipse.core.model.pv.PVElement;
import com.ps.consul.eclipse.core.model.pv.PVModel;
import com.ps.consul.eclipse.core.model.pv.VariantModel;
import com.ps.consul.eclipse.launcher.Launcher;

import java.io.File;
import java.util.Arrays;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IImportWizard;
import org.junit.Test;

public class ImportTest extends PluginTest
{
	@Test
	public void importsEachDescriptionAndReplacesAnExistingModel() throws Exception
	{
		// An existing Brakes.ccfm makes the import ask before replacing it; "Yes" answers that
		// question.
		write("proj/folder/Brakes.ccfm", "outdated");
		importInto("/proj/folder", DESCRIPTIONS, "Yes");
		assertTrue(shown.contains("The model Brakes.ccfm already exists. Do you want to replace the model?"));
		IPVModel brakes = Launcher.open("/proj/folder/Brakes.ccfm");
		// Each description becomes its root component followed by each variation point and its
		// variations, in document order, with the point's type and vel:variation as types.
		assertEquals("[Brakes [ps:component, brakes], ABS [vel:SVP, vp_abs], On [vel:variation, abs_on], Off [vel:variation, abs_off]]",
				brakes.getElementList().toString());
		// Index 2 is On, whose VEL id property keeps the document's id abs_on.
		assertEquals("abs_on", ((PVElement) brakes.getElementList().get(2)).getProperties().get(com.ps.consul.eclipse.vel.VELConstants.VEL_ATTRIBUTE_ID));
		assertEquals(Arrays.asList(com.ps.consul.eclipse.vel.VELConstants.VEL_NATURE), ((PVModel) brakes).getNatures());
		// The second VariabilityExchangeModel of the same document becomes Engine.ccfm in the same
		// folder.
		assertEquals("[Engine [ps:component, engine], Fuel [vel:PVP, vp_fuel], Diesel [vel:variation, diesel]]",
				Launcher.open("/proj/folder/Engine.ccfm").getElementList().toString());
	}

	@Test
	public void pageAsksForADocumentAndTheRightContainer() throws Exception
	{
		IWizardPage page = page("/proj/folder");
		assertEquals("VEL document is missing", page.getMessage());
		// A path to a file that does not exist leaves the page incomplete.
		find(Text.class, null).setText(new File(this.workspace, "none.xml").getPath());
		assertFalse(page.isPageComplete());
		String document = write("any.xml", DESCRIPTIONS).getPath();
		find(Text.class, null).setText(document);
		assertTrue(page.isPageComplete());
		assertEquals("Press finish to start import", page.getMessage());
		// Choosing configurations in /proj/folder fails because the folder holds no
		// configspace.xml.
		press("VEL Configurations");
		assertEquals("Target container must be a configuration space", page.getMessage());
		assertFalse(page.isPageComplete());
		press("VEL Descriptions");
		// Emptying the field brings back the missing-document message, so that check comes before
		// the container check.
		find(Text.class, null).setText("");
		assertEquals("VEL document is missing", page.getMessage());
		// configspace.xml turns /proj/space into a configuration space.
		write("proj/space/configspace.xml", "<configspace/>");
		page = page("/proj/space");
		find(Text.class, null).setText(document);
		// A new wizard on the configuration space accepts the document before any radio button is
		// pressed; choosing descriptions there then makes the page incomplete.
		assertTrue(page.isPageComplete());
		press("VEL Descriptions");
		assertEquals("Target container must not be a configuration space", page.getMessage());
		assertFalse(page.isPageComplete());
	}

	private IWizardPage page(String container) throws Exception
	{
		// Disposes the previous wizard's shells so find only sees the new page.
		closeShells();
		IImportWizard wizard = (IImportWizard) Launcher.create(Launcher.IMPORT_WIZARDS, null);
		wizard.init(null, new StructuredSelection(Launcher.resource(container)));
		show(wizard);
		return wizard.getPages()[0];
	}

	@Test
	public void importsAConfigurationIntoTheConfigurationSpace() throws Exception
	{
		importInto("/proj/folder", DESCRIPTIONS);
		// The space lists Brakes.ccfm under id b, by a path relative to the space.
		write("proj/space/configspace.xml", "<configspace><model id=\"b\" file=\"../folder/Brakes.ccfm\"/></configspace>");
		importInto("/proj/space", CONFIGURATION);
		VariantModel variant = (VariantModel) Launcher.open("/proj/space/brakes_cfg.vdm");
		// The selection holds abs_on, the only variation marked selected="true" in the
		// configuration.
		assertEquals(Arrays.asList("abs_on"), variant.getSelection());
	}

	@Test
	public void reportsAMissingDescription() throws Exception
	{
		importInto("/proj/folder", DESCRIPTIONS);
		// The space lists only Engine.ccfm while the configuration refers to the brakes
		// description, so the import reports it; "OK" closes the message and no variant model is
		// written.
		write("proj/space/configspace.xml", "<configspace><model id=\"e\" file=\"../folder/Engine.ccfm\"/></configspace>");
		importInto("/proj/space", CONFIGURATION, "OK");
		assertTrue(shown.contains("VEL descriptions are missing in configuration space."));
		assertFalse(new File(this.workspace, "proj/space/brakes_cfg.vdm").exists());
	}
}
