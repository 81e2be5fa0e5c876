/*
 * Tests the VEL transform modules on the variant brakes_cfg.vdm. Before each test the descriptions
 * are imported and the configuration is imported into a configuration space that lists both family
 * models. Launcher.transform then runs a named module with an output folder and a target and
 * returns its status.
 */
package com.ps.consul.eclipse.ui.vel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ps.consul.eclipse.core.ModelManager;
import com.ps.consul.eclipse.core.model.IPVModel;
import com.ps.consul.eclipse.core.transform.ClientTransformStatus;
import com.ps.consul.eclipse.launcher.Launcher;
import com.ps.consul.eclipse.ui.viewer.tree.diff.editor.natures.NatureModeler;

import java.io.File;

import org.junit.Before;
import org.junit.Test;

public class TransformTest extends PluginTest
{
	private static final String VARIANT = "/proj/space/brakes_cfg.vdm";

	@Before
	public void importVariant() throws Exception
	{
		importInto("/proj/folder", DESCRIPTIONS);
		write("proj/space/configspace.xml", "<configspace><model id=\"b\" file=\"../folder/Brakes.ccfm\"/>"
				+ "<model id=\"e\" file=\"../folder/Engine.ccfm\"/></configspace>");
		importInto("/proj/space", CONFIGURATION);
	}

	@Test
	public void writesTheVariantsDocumentUnderOutput() throws Exception
	{
		File output = new File(this.workspace, "output");
		ClientTransformStatus status = Launcher.transform(VARIANT, output.getPath(), "vel/variant.xml", "VELTransformModule");
		assertEquals("ok", status.getStatus());
		String written = flat(new File(output, "vel/variant.xml"));
		// The written configuration keeps description brakes but has the id brakes_configuration,
		// not the imported id brakes_cfg.
		assertTrue(written, written.contains("VariabilityExchangeModel description=\"brakes\" id=\"brakes_configuration\""));
		// Only abs_on is marked selected and keeps its value 1 from the description; abs_off gets
		// neither.
		assertTrue(written.contains("Variation id=\"abs_on\" name=\"On\" selected=\"true\" value=\"1\"\nVariation id=\"abs_off\" name=\"Off\"\n"));
	}

	@Test
	public void asksTheConnectorOfAModelsNatureAndGoesOnWhenItFails() throws Exception
	{
		IPVModel engine = Launcher.open("/proj/folder/Engine.ccfm");
		// Gives Engine the test:failing nature and saves it, so the transform asks the connector
		// registered for that nature.
		NatureModeler.addNature(engine, "test:failing");
		ModelManager.INSTANCE.saveModel(engine);
		// Reset because asked is static and keeps counts from earlier tests.
		FailingConnector.asked = 0;
		File output = new File(this.workspace, "variant.xml");
		// The target here is an absolute file path, and the output folder argument is "unused".
		ClientTransformStatus status = Launcher.transform(VARIANT, "unused", output.getPath(), "VELTransformModuleBase");
		// The connector is asked exactly once, and its exception neither fails the transform nor
		// stops the file from being written.
		assertEquals(1, FailingConnector.asked);
		assertEquals("ok", status.getStatus());
		assertTrue(output.exists());
	}
}
