/*
 * Base of the VEL plug-in tests. Before each test it creates a temporary workspace with
 * /proj/folder and /proj/space and starts the plug-in there through Launcher, contributing
 * connectors.xml only for the first test in the JVM. Blocking dialogs are driven by answer, which
 * queues timers on the SWT display to fill in the topmost dialog's text field and press its
 * buttons, while press records the labels of each dialog it acts on in shown. flat turns an XML
 * file into one line per element so tests can compare documents or search them.
 */
package com.ps.consul.eclipse.ui.vel;

import com.ps.consul.eclipse.launcher.Launcher;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IImportWizard;
import org.junit.After;
import org.junit.Before;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

/** Starts the plug-in as the launcher does on a new workspace (/proj/folder, /proj/space) and answers its dialogs. */
public abstract class PluginTest
{
	/**
	 * One description with a single variation point ABS and its two variations; only abs_on
	 * carries a value, 1.
	 */
	static final String BRAKES = "<VariabilityExchangeModel id=\"brakes\" name=\"Brakes\" type=\"description\">"
			+ "<VariationPoint id=\"vp_abs\" name=\"ABS\" type=\"vel:SVP\"><Variation id=\"abs_on\" name=\"On\" value=\"1\"/>"
			+ "<Variation id=\"abs_off\" name=\"Off\"/></VariationPoint></VariabilityExchangeModel>";
	/**
	 * The Brakes description plus an Engine one, in a version 1 document, so one import yields
	 * Brakes.ccfm and Engine.ccfm.
	 */
	static final String DESCRIPTIONS = document(1, BRAKES + "<VariabilityExchangeModel id=\"engine\" name=\"Engine\" type=\"description\">"
			+ "<VariationPoint id=\"vp_fuel\" name=\"Fuel\" type=\"vel:PVP\"><Variation id=\"diesel\" name=\"Diesel\"/>"
			+ "</VariationPoint></VariabilityExchangeModel>");
	/**
	 * A configuration of the brakes description, named by its description attribute, that selects
	 * abs_on and leaves abs_off.
	 */
	static final String CONFIGURATION = document(1, "<VariabilityExchangeModel id=\"brakes_cfg\" name=\"Brakes config\" "
			+ "type=\"configuration\" description=\"brakes\"><VariationPoint id=\"vp_abs\" name=\"ABS\" type=\"vel:SVP\">"
			+ "<Variation id=\"abs_on\" name=\"On\" selected=\"true\"/><Variation id=\"abs_off\" name=\"Off\"/>"
			+ "</VariationPoint></VariabilityExchangeModel>");

	/** The labels of each dialog whose button was pressed. */
	static final List<String> shown = new ArrayList<String>();
	/**
	 * Static, so connectors.xml is contributed once for all test classes run in the same JVM.
	 */
	private static boolean contributed;
	/**
	 * Root of the fresh temporary workspace, used by write and by tests to find files on disk.
	 */
	File workspace;

	static String document(int version, String models)
	{
		// Wraps models in the root element: document(1, "<X/>") gives <VariabilityExchangeModels
		// version="1"><X/></VariabilityExchangeModels>.
		return "<VariabilityExchangeModels version=\"" + version + "\">" + models + "</VariabilityExchangeModels>";
	}

	@Before
	public void startPlugin() throws Exception
	{
		this.workspace = Files.createTempDirectory("workspace").toFile();
		new File(this.workspace, "proj/folder").mkdirs();
		new File(this.workspace, "proj/space").mkdirs();
		Launcher.start(this.workspace);
		// The first test in the JVM contributes connectors.xml under "test" and then starts the
		// launcher again on the same workspace; later tests skip both.
		if (!contributed)
		{
			Launcher.contribute(PluginTest.class.getResourceAsStream("/connectors.xml"), "test");
			contributed = true;
			Launcher.start(this.workspace);
		}
		// Cleared after starting, so labels from earlier tests never match this test's checks.
		shown.clear();
	}

	@After
	public void closeShells()
	{
		// Closes every shell, including dialogs left open by a failed answer; page calls it too
		// before opening a new wizard.
		for (Shell shell : Display.getDefault().getShells())
			shell.dispose();
	}

	File write(String path, String content) throws IOException
	{
		// The path is relative to the workspace, and Files.writeString throws when its folder does
		// not exist.
		File file = new File(this.workspace, path);
		Files.writeString(file.toPath(), content);
		return file;
	}

	/** Runs the host's import of the document into the container, answering the dialogs that follow Finish. */
	void importInto(String container, String document, String... answers) throws Exception
	{
		IImportWizard wizard = (IImportWizard) Launcher.create(Launcher.IMPORT_WIZARDS, null);
		wizard.init(null, new StructuredSelection(Launcher.resource(container)));
		// The file is named after the document's hash code, so the same text reuses the same file;
		// answer types its path into the page, presses Finish and then the given answers one
		// dialog at a time.
		answer(write(document.hashCode() + ".xml", document).getPath(), "Finish", answers);
		new WizardDialog(Launcher.window(), wizard).open();
	}

	WizardDialog show(IWizard wizard)
	{
		WizardDialog dialog = new WizardDialog(Launcher.window(), wizard);
		// Without blocking, open returns at once and the test can inspect and change the open
		// page.
		dialog.setBlockOnOpen(false);
		dialog.open();
		return dialog;
	}

	/** Once the next dialog is up, types the text into its text field and presses the buttons in turn. */
	static void answer(String text, String button, String... then)
	{
		// Runs on the UI thread half a second later, inside whatever event loop is then running.
		Display.getDefault().timerExec(500, () -> {
			if (text != null)
				find(Text.class, null).setText(text);
			// The next answer is queued before pressing, because pressing can open a modal dialog
			// whose loop keeps this call from returning while it still runs timers.
			if (then.length > 0)
				answer(null, then[0], Arrays.copyOfRange(then, 1, then.length));
			// Up to 40 retries a quarter second apart, about ten seconds, before the missing
			// button fails the test.
			press(button, 40);
		});
	}

	private static void press(String label, int tries)
	{
		if (!press(label))
		{
			if (tries == 0)
				throw new AssertionError("No button " + label);
			Display.getDefault().timerExec(250, () -> press(label, tries - 1));
		}
	}

	/** Presses the enabled button (a radio button is selected) of the label in the topmost dialog and notes the dialog's labels. */
	static boolean press(String label)
	{
		Button button = find(Button.class, label);
		if (button == null)
			return false;
		// The labels are noted before the press, since pressing can close the dialog.
		for (Control control : controls(button.getShell()))
			if (control instanceof Label)
				shown.add(((Label) control).getText());
		// Setting a radio button programmatically does not clear its siblings, so each sibling is
		// set; every sibling is cast to Button, so the group's parent must hold only buttons.
		if ((button.getStyle() & SWT.RADIO) != 0)
			for (Control sibling : button.getParent().getChildren())
				((Button) sibling).setSelection(sibling == button);
		// Sends the selection event straight to the button's listeners, as a click would, without
		// moving the mouse.
		button.notifyListeners(SWT.Selection, new Event());
		return true;
	}

	/** The first control of the class, and for a button of the label, in a visible shell without visible dialogs above it. */
	static <T extends Control> T find(Class<T> type, String label)
	{
		for (Shell shell : Display.getDefault().getShells())
			if (shell.isVisible() && Arrays.stream(shell.getShells()).noneMatch(Shell::isVisible))
				for (Control control : controls(shell))
					if (type.isInstance(control) && control.isEnabled()
							&& (label == null || label.equals(((Button) control).getText().replace("&", ""))))
						return type.cast(control);
		return null;
	}

	private static List<Control> controls(Composite parent)
	{
		List<Control> result = new ArrayList<Control>();
		for (Control child : parent.getChildren())
		{
			// Depth first: each child comes before its own children, so find sees controls in tree
			// order.
			result.add(child);
			if (child instanceof Composite)
				result.addAll(controls((Composite) child));
		}
		return result;
	}

	/** A VEL document's elements with their attributes, one a line. */
	static String flat(File document) throws Exception
	{
		StringBuilder result = new StringBuilder();
		// "*" gives every element in document order, root included.
		NodeList all = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(document).getElementsByTagName("*");
		for (int i = 0; i < all.getLength(); i++)
		{
			NamedNodeMap attributes = all.item(i).getAttributes();
			result.append(all.item(i).getNodeName());
			for (int j = 0; j < attributes.getLength(); j++)
				result.append(' ').append(attributes.item(j));
			result.append('\n');
		}
		return result.toString();
	}
}
