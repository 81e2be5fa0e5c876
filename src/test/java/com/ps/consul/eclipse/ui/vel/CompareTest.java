/*
 * Tests the compare provider that sets a family model against a VEL document chosen in a native
 * file dialog. compare imports the descriptions, writes the chosen document into the workspace
 * and, before calling initialize, starts a thread that drives the dialog with xdotool. The tests
 * then read the left and right models and the right label, and check the message shown when saving
 * the left model fails.
 */
package com.ps.consul.eclipse.ui.vel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ps.consul.eclipse.core.model.IPVModel;
import com.ps.consul.eclipse.launcher.Launcher;
import com.ps.consul.eclipse.ui.vel.compare.VELDescriptionCompareProvider;
import com.ps.consul.eclipse.ui.viewer.tree.diff.editor.ConsulModelCompareProvider;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.part.FileEditorInput;
import org.junit.Test;

public class CompareTest extends PluginTest
{
	/** Starts the compare of Brakes.ccfm, imported from the descriptions, choosing the document in the file dialog. */
	private ConsulModelCompareProvider compare(String document) throws Exception
	{
		importInto("/proj/folder", DESCRIPTIONS);
		ConsulModelCompareProvider provider = (ConsulModelCompareProvider) Launcher.create(Launcher.COMPARE_PROVIDERS, null);
		Launcher.window();
		File file = write("document.xml", document);
		new Thread(() -> {
			try
			{
				// Two seconds give initialize time to put the file dialog up before any keys are
				// sent.
				Thread.sleep(2000);
				// ctrl+l, then typing the path, enters the file by its full path instead of
				// browsing to it.
				xdotool("key", "ctrl+l");
				xdotool("type", file.getPath());
				// xdotool search exits with 0 while a window of that name exists, so Return is
				// pressed until the dialog is gone or five presses are spent.
				for (int i = 0; i < 5 && xdotool("search", "--name", "Specify VEL document") == 0; i++)
					xdotool("key", "Return");
			}
			catch (Exception e)
			{
				// Wrapped unchecked because the Runnable cannot throw the checked exception.
				throw new IllegalStateException(e);
			}
		}).start();
		assertTrue(provider.initialize(new FileEditorInput((IFile) Launcher.resource("/proj/folder/Brakes.ccfm"))));
		return provider;
	}

	private static int xdotool(String... args) throws Exception
	{
		String[] command = new String[args.length + 1];
		command[0] = "xdotool";
		System.arraycopy(args, 0, command, 1, args.length);
		// Waits for each xdotool call to exit before the next, then sleeps a second so the UI
		// catches up.
		int exit = new ProcessBuilder(command).start().waitFor();
		Thread.sleep(1000);
		return exit;
	}

	@Test
	public void comparesWithTheDocument() throws Exception
	{
		ConsulModelCompareProvider provider = compare(document(1, BRAKES));
		IPVModel left = provider.getLeftModel();
		assertEquals(left.getElementList().toString(), provider.getRightModel().getElementList().toString());
		assertEquals(left.getID(), provider.getRightModel().getID());
		assertEquals("Brakes (VEL Document)", provider.getRightLabel());
		// Replacing the model file with a directory of the same name makes writing the model fail
		// on save.
		File model = new File(this.workspace, "proj/folder/Brakes.ccfm");
		model.delete();
		model.mkdir();
		// Queued before saving, because the save opens the error dialog and does not return until
		// OK is pressed.
		answer(null, "OK");
		((VELDescriptionCompareProvider) provider).saveLeftModel();
		assertTrue(shown.stream().anyMatch(label -> label.startsWith("Save failed.")));
	}

	@Test
	public void comparesWithAnEmptyModelWithoutDescription() throws Exception
	{
		IPVModel right = compare(CONFIGURATION).getRightModel();
		assertEquals("brakes", right.getID());
		// With the configuration as the document, the right model gets only its root, id brakes
		// and name Brakes, and none of the variation points.
		assertEquals("[Brakes [ps:component, brakes]]", right.getElementList().toString());
	}
}
