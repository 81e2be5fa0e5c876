/*
 * Checks how the started plug-in's Activator maps each registered VEL applicable to a connector
 * id, a connector instance and a wizard pane class, on the workspace and contributions that
 * PluginTest sets up.
 */
package com.ps.consul.eclipse.ui.vel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ps.consul.eclipse.external.tool.ExternalToolConnector;

import java.util.Arrays;

import org.junit.Test;

public class ActivatorTest extends PluginTest
{
	@Test
	public void looksUpTheRegisteredConnectors()
	{
		Activator activator = Activator.getDefault();
		// containsAll rather than equals, so further registered applicables do not fail the test.
		assertTrue(activator.getRegisteredVELApplicables().containsAll(
				Arrays.asList("ps:externaltool", "ps:externaltoolelement", "test:failing")));
		String stand_in = "com.ps.consul.eclipse.external.tool.connector";
		assertEquals(stand_in, activator.getConnectorIDForModelNature("ps:externaltool"));
		assertEquals(stand_in, activator.getConnectorIDForElement("ps:externaltoolelement"));
		assertEquals("test.failing", activator.getConnectorIDForModelNature("test:failing"));
		// the registration with only an element type has no connector id, and the model nature comes first
		assertNull(activator.getConnectorIDForElement("ps:externaltool"));
		// Looking up ps:externaltool creates an instance of the connector class, not just its id.
		assertTrue(activator.getConnector("ps:externaltool") instanceof ExternalToolConnector);
		assertNotNull(activator.getWizardPaneClass(activator.getConnector("ps:externaltoolelement")));
		// The connector behind test:failing has no wizard pane class, so the lookup gives null.
		assertNull(activator.getWizardPaneClass(activator.getConnector("test:failing")));
		// An applicable that nothing registers gives null rather than an exception.
		assertNull(activator.getConnector("ps:unknown"));
	}
}
