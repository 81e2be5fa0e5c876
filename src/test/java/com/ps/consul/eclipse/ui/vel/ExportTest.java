/*
 * Tests the variants export wizard on VEL family models. export opens the model, asks the wizard
 * whether it applies, sets it up with that model and runs it in a modal WizardDialog, with the
 * output folder, Finish and OK queued beforehand through answer. One test compares the exported
 * file with the imported description; the other checks that a model without VEL content is refused
 * and nothing is written.
 */
package com.ps.consul.eclipse.ui.vel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ps.consul.eclipse.core.ModelManager;
import com.ps.consul.eclipse.core.model.IPVModel;
import com.ps.consul.eclipse.core.model.ModelCreator;
import com.ps.consul.eclipse.launcher.Launcher;
import com.ps.consul.eclipse.ui.pvexport.wizards.IVariantsExportWizard;
import com.ps.consul.eclipse.ui.viewer.model.ModelInfo;

import java.io.File;

import org.eclipse.jface.wizard.WizardDialog;
import org.junit.Test;

public class ExportTest extends PluginTest
{
	private boolean export(String modelPath, File folder) throws Exception
	{
		IVariantsExportWizard wizard = (IVariantsExportWizard) Launcher.create(Launcher.EXPORT_WIZARDS, null);
		IPVModel model = Launcher.open(modelPath);
		// isApplicable is asked from the model's URL before setup, and its answer is returned so
		// the test can check it, while the wizard is run either way.
		boolean applicable = wizard.isApplicable(new ModelInfo(ModelManager.INSTANCE.getModelURL(model)));
		wizard.setup(null, new IPVModel[] { model });
		// Queued before open, since open blocks until the dialog closes and the timers run in its
		// event loop.
		answer(folder.getPath(), "Finish", "OK");
		new WizardDialog(Launcher.window(), wizard).open();
		return applicable;
	}

	@Test
	public void exportsTheImportedDescription() throws Exception
	{
		importInto("/proj/folder", DESCRIPTIONS);
		File folder = new File(this.workspace, "out");
		assertTrue(export("/proj/folder/Brakes.ccfm", folder));
		// Compared through flat, so only element names and attributes count, not formatting or
		// whitespace.
		assertEquals(flat(write("expected.xml", document(1, BRAKES))), flat(new File(folder, "Brakes.xml")));
		assertTrue(shown.contains("Exported VEL Document is located here: " + new File(folder, "Brakes.xml")));
	}

	@Test
	public void refusesAModelWithoutVELContent() throws Exception
	{
		IPVModel plain = ModelCreator.createModel("plain", "Plain", "ps:ccfm", "root", "Root");
		// The plain model is written straight to its file, without the import wizard, so it
		// carries no VEL elements or nature.
		ModelManager.INSTANCE.importModel(plain, new File(this.workspace, "proj/folder/Plain.ccfm").toURI().toURL(), null);
		File folder = new File(this.workspace, "out");
		assertFalse(export("/proj/folder/Plain.ccfm", folder));
		assertTrue(shown.toString(), shown.stream().anyMatch(text -> text.contains("No VEL document was found in the model.")));
		assertFalse(new File(folder, "Plain.xml").exists());
	}
}
