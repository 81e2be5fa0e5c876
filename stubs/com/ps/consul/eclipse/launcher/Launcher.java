package com.ps.consul.eclipse.launcher;

import com.ps.consul.eclipse.core.ConsulCorePlugin;
import com.ps.consul.eclipse.core.ModelManager;
import com.ps.consul.eclipse.core.model.IPVElement;
import com.ps.consul.eclipse.core.model.IPVModel;
import com.ps.consul.eclipse.core.model.IPVVariantModel;
import com.ps.consul.eclipse.core.model.pv.PVElement;
import com.ps.consul.eclipse.core.transform.ClientTransformModule;
import com.ps.consul.eclipse.core.transform.ClientTransformStatus;
import com.ps.consul.eclipse.ui.editors.actionfactories.ElementActionFactory;
import com.ps.consul.eclipse.ui.editors.actionfactories.IMenuInfo;
import com.ps.consul.eclipse.ui.editors.actionfactories.ModelActionFactoryManager;
import com.ps.consul.eclipse.ui.pvexport.wizards.IVariantsExportWizard;
import com.ps.consul.eclipse.ui.viewer.model.ModelInfo;
import com.ps.consul.eclipse.ui.viewer.tree.diff.editor.ConsulModelCompareProvider;
import com.ps.consul.eclipse.ui.views.project.ConfigSpace;
import com.ps.consul.eclipse.ui.views.project.ConsulProjectEvaluator;
import com.ps.consul.eclipse.ui.vel.Activator;
import com.ps.xml.ID;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.jar.Manifest;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.spi.RegistryContributor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.part.FileEditorInput;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/**
 * Plays the host's part and no more: starts the plug-in on a workspace directory and runs one job as
 * the host would, with the plug-in's classes created from its plugin.xml. Run from the plug-in's
 * directory: Launcher start|menu|import|export|compare|transform WORKSPACE ...
 */
public class Launcher
{
	public static final String IMPORT_WIZARDS = "com.ps.consul.eclipse.ui.importWizards";
	public static final String EXPORT_WIZARDS = "com.ps.consul.eclipse.ui.exportWizards";
	public static final String COMPARE_PROVIDERS = "com.ps.consul.eclipse.ui.compareProviders";
	public static final String ACTION_FACTORIES = "com.ps.consul.eclipse.ui.elementActionFactories";
	public static final String TRANSFORM_MODULES = "com.ps.consul.eclipse.core.transformModules";

	private static final Object TOKEN = new Object();
	private static IExtensionRegistry registry;
	private static BundleContext context;

	public static void main(String[] args) throws Exception
	{
		start(new File(args[1]));
		switch (args[0])
		{
		case "start":
			for (String applicable : Activator.getDefault().getRegisteredVELApplicables())
				System.out.println(applicable + ": " + Activator.getDefault().getConnectorIDForModelNature(applicable) + " / "
						+ Activator.getDefault().getConnectorIDForElement(applicable) + " "
						+ Activator.getDefault().getConnector(applicable).getClass().getName());
			break;
		case "menu":
			IPVModel model = open(args[2]);
			List<IAction> actions = menu(model, args[3], "com.ps.consul.eclipse.ui.editors.newmenu", "element");
			for (IAction action : actions)
				System.out.println("Action: " + action.getText());
			if (!actions.isEmpty())
			{
				actions.get(0).run();
				ModelManager.INSTANCE.saveModel(model);
			}
			print(model);
			break;
		case "import":
			IImportWizard importWizard = (IImportWizard) create(IMPORT_WIZARDS, null);
			importWizard.init(null, new StructuredSelection(ResourcesPlugin.getWorkspace().getRoot().findMember(new Path(args[2]))));
			new WizardDialog(null, importWizard).open();
			break;
		case "export":
			IVariantsExportWizard exportWizard = (IVariantsExportWizard) create(EXPORT_WIZARDS, null);
			IPVModel exported = open(args[2]);
			System.out.println("isApplicable: " + exportWizard.isApplicable(new ModelInfo(ModelManager.INSTANCE.getModelURL(exported))));
			exportWizard.setup(null, new IPVModel[] { exported });
			new WizardDialog(null, exportWizard).open();
			break;
		case "compare":
			ConsulModelCompareProvider provider = (ConsulModelCompareProvider) create(COMPARE_PROVIDERS, null);
			window();
			if (provider.initialize(new FileEditorInput((IFile) resource(args[2]))) && provider.getRightModel() != null)
			{
				System.out.println(provider.getLeftLabel());
				print(provider.getLeftModel());
				System.out.println(provider.getRightLabel());
				print(provider.getRightModel());
			}
			provider.dispose();
			break;
		case "transform":
			ClientTransformStatus status = transform(args[2], args[3], args[4], args.length > 5 ? args[5] : "VELTransformModuleBase");
			System.out.println("Transformation status: " + status.getStatus() + " " + status.getMessage());
			break;
		default:
			System.err.println("Unknown command " + args[0]);
		}
	}

	/** Starts the plug-in on the workspace directory; the framework and the registry are made once. */
	public static void start(File workspace) throws Exception
	{
		ResourcesPlugin.setWorkspaceLocation(workspace);
		Display.getDefault();
		if (context == null)
		{
			Map<String, String> config = new HashMap<String, String>();
			config.put(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("osgi").toString());
			config.put("osgi.framework.activeThreadType", "daemon");
			Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
			framework.init();
			context = framework.getBundleContext();
			contribute(Launcher.class.getResourceAsStream("host.xml"), "com.ps.consul.eclipse");
			contribute(new FileInputStream("plugin.xml"), Activator.PLUGIN_ID);
		}
		try (InputStream in = new FileInputStream("META-INF/MANIFEST.MF"))
		{
			String activator = new Manifest(in).getMainAttributes().getValue(Constants.BUNDLE_ACTIVATOR);
			((BundleActivator) Class.forName(activator).getDeclaredConstructor().newInstance()).start(context);
		}
	}

	/** Adds a plugin.xml to the extension registry. */
	public static void contribute(InputStream pluginXml, String contributor) throws Exception
	{
		if (registry == null)
		{
			registry = RegistryFactory.createRegistry(null, TOKEN, null);
			RegistryFactory.setDefaultRegistryProvider(() -> registry);
		}
		registry.addContribution(pluginXml, new RegistryContributor(contributor, contributor, null, null), false, null, null, TOKEN);
	}

	/** Creates the class of the extension at the point, the first one or the one whose class has the simple name. */
	public static Object create(String point, String simpleName) throws Exception
	{
		for (IConfigurationElement element : RegistryFactory.getRegistry().getConfigurationElementsFor(point))
			if (simpleName == null || element.getAttribute("class").endsWith("." + simpleName))
				return element.createExecutableExtension("class");
		throw new IllegalArgumentException("No extension " + simpleName + " at " + point);
	}

	/** Opens the host's window, the active shell that the plug-in's dialogs take as parent. */
	public static Shell window()
	{
		Shell shell = new Shell(Display.getDefault());
		shell.setText("Host");
		shell.open();
		while (Display.getDefault().readAndDispatch())
		{
		}
		return shell;
	}

	public static IResource resource(String fullPath)
	{
		return ResourcesPlugin.getWorkspace().getRoot().findMember(new Path(fullPath));
	}

	public static IPVModel open(String fullPath) throws Exception
	{
		return ModelManager.INSTANCE.openModel(ConsulProjectEvaluator.getURLForModelResource(resource(fullPath)));
	}

	/** The actions of the action factories for a menu section, with the element of that name or id selected in the model's editor. */
	public static List<IAction> menu(IPVModel model, String element, String menuId, String sectionId) throws Exception
	{
		Object[] selection = model.getElementList().stream()
				.filter(e -> e.getName().equals(element) || e.getID().equals(element)).limit(1).toArray();
		ModelActionFactoryManager.getManager().setSelection(selection, () -> model);
		List<IAction> result = new ArrayList<IAction>();
		for (Object action : ((ElementActionFactory) create(ACTION_FACTORIES, null)).getActionsFor(new Menu(menuId, sectionId), selection))
			result.add((IAction) action);
		return result;
	}

	/** Runs a transformation module on the variant model and the models of its configuration space. */
	public static ClientTransformStatus transform(String variantPath, String output, String outputFile, String module) throws Exception
	{
		IPVVariantModel variant = (IPVVariantModel) open(variantPath);
		List<IPVModel> models = new ArrayList<IPVModel>();
		ConfigSpace space = new ConfigSpace((IFile) resource(variantPath).getParent().findMember(ConsulProjectEvaluator.CONFIG_SPACE_FILE), false);
		for (ID id : space.getUsedModelReferenceIDs())
			models.add(ConsulCorePlugin.getDefault().getModelManager().openModel(space.getModelUrl(id)));
		Map<String, String> variables = new HashMap<String, String>();
		variables.put("OUTPUT", output);
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("Output file", outputFile);
		ClientTransformModule transformModule = (ClientTransformModule) create(TRANSFORM_MODULES, module);
		NullProgressMonitor monitor = new NullProgressMonitor();
		ClientTransformStatus status = transformModule.init(variant, models.toArray(new IPVModel[models.size()]), variables, parameters, monitor);
		return "ok".equals(status.getStatus()) ? transformModule.work(monitor) : status;
	}

	private static void print(IPVModel model)
	{
		System.out.println(model.getName() + " (" + model.getType() + ", " + model.getID() + ")");
		for (IPVElement element : model.getElementList())
			System.out.println("  " + element + (((PVElement) element).getParentID() != null ? " in " + ((PVElement) element).getParentID() : ""));
		if (model instanceof IPVVariantModel)
			System.out.println("  selected: " + ((IPVVariantModel) model).getSelection());
	}

	private record Menu(String getMenuID, String getSectionID) implements IMenuInfo
	{
	}
}
