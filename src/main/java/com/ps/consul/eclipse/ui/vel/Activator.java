/*
 * Bundle activator for the VEL UI plugin. On start it stores the running instance in a static
 * field and reads every contribution to the sync plugin's VEL connector extension point. From
 * these it builds lookup tables: model nature or element type to connector, connector to its id,
 * and connector to an optional wizard pane. The getters answer menu and wizard queries from these
 * tables, so they return empty lists or nulls until start has run. stop clears the static
 * instance, after which getDefault returns null.
 */
package com.ps.consul.eclipse.ui.vel;

import com.ps.consul.eclipse.core.ExtensionProvider;
import com.ps.consul.eclipse.sync.SyncPlugin;
import com.ps.consul.eclipse.sync.vel.IExternalToolVelConnector;
import com.ps.consul.eclipse.ui.dialogs.INewElementPropertyPane;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class Activator extends AbstractUIPlugin
{	
	public static final String PLUGIN_ID = "com.ps.consul.eclipse.ui.vel"; //$NON-NLS-1$

	private static Activator plugin;
	
	private static final String VEL_CONNECTOR_EXTENSION_POINT = "com.ps.consul.eclipse.sync.external.tool.vel.connector";
	private static final String ATTR_CONNECTOR_ID = "connector_id";
	private static final String ATTR_MODEL_NATURE = "model_nature";
	private static final String ATTR_ELEMENT_TYPE = "element_type";

	/**
	 * Keyed by the model_nature attribute; a later contribution with the same nature replaces the
	 * earlier one in this map.
	 */
	private final Map<String, IExternalToolVelConnector> m_Extractors_Nature = new HashMap<String, IExternalToolVelConnector>();
	private final Map<String, IExternalToolVelConnector> m_Extractors_Element = new HashMap<String, IExternalToolVelConnector>();
	/**
	 * Keyed by connector instance; a connector contributed without a connector_id attribute has no
	 * entry here, so both id getters return null for it.
	 */
	private final Map<IExternalToolVelConnector, String> m_Extractors_ID = new HashMap<IExternalToolVelConnector, String>();
	
	private final Map<IExternalToolVelConnector, INewElementPropertyPane> m_Wizard_Pane = new HashMap<IExternalToolVelConnector, INewElementPropertyPane>();
	
	@Override
	public void start(BundleContext context) throws Exception
	{
		super.start(context);
		plugin = this;
		
		this.loadExtensionPoint(SyncPlugin.getDefault(), VEL_CONNECTOR_EXTENSION_POINT);
	}

	/**
	 * Elements whose connector class does not yield an IExternalToolVelConnector are skipped
	 * completely, including their wizard pane.
	 */
	@SuppressWarnings("unchecked")
	protected void loadExtensionPoint(AbstractUIPlugin plugin, String extensionPointID)
	{
		IConfigurationElement[] confs = ExtensionProvider.getElements(plugin, extensionPointID);
		for (IConfigurationElement elem : confs)
		{
			Object instance = ExtensionProvider.createInstance(elem, "connector class");
			if (instance instanceof IExternalToolVelConnector)
			{
				IExternalToolVelConnector connector = (IExternalToolVelConnector) instance;
				String connector_id = elem.getAttribute(ATTR_CONNECTOR_ID);
				String model_nature = elem.getAttribute(ATTR_MODEL_NATURE);
				String element_type = elem.getAttribute(ATTR_ELEMENT_TYPE);
				// Missing or empty attributes are not registered, so a connector may be reachable
				// by nature, by element type, by both, or by neither.
				if (model_nature != null && model_nature.length() > 0)
					this.m_Extractors_Nature.put(model_nature, connector);
				if (element_type != null && element_type.length() > 0)
					this.m_Extractors_Element.put(element_type, connector);
				if (connector_id != null && connector_id.length() > 0)
					this.m_Extractors_ID.put(connector, connector_id);
				// The pane is optional; when this does not yield an INewElementPropertyPane,
				// getWizardPaneClass returns null for the connector.
				instance = ExtensionProvider.createInstance(elem, "import wizard pane class");
				if (instance instanceof INewElementPropertyPane)
				{
					this.m_Wizard_Pane.put(connector, (INewElementPropertyPane)instance);
				}
			}
		}
	}

	/**
	 * Nature keys come first, then element-type keys; a string registered in both maps appears
	 * twice, and VELActionFactory then builds two actions for it.
	 */
	public List<String> getRegisteredVELApplicables()
	{
		List<String> result = new ArrayList<String>();
		result.addAll(this.m_Extractors_Nature.keySet());
		result.addAll(this.m_Extractors_Element.keySet());
		return result;
	}
	public String getConnectorIDForModelNature(String modelNature)
	{
		IExternalToolVelConnector connector =  this.m_Extractors_Nature.get(modelNature);
		// For an unknown nature the connector is null; HashMap accepts a null key, so this returns
		// null instead of throwing.
		return this.m_Extractors_ID.get(connector);
	}
	public String getConnectorIDForElement(String element_type)
	{
		IExternalToolVelConnector connector =  this.m_Extractors_Element.get(element_type);
		return this.m_Extractors_ID.get(connector);
	}
	/**
	 * Natures take precedence: if one string is registered both as a nature and as an element
	 * type, the nature's connector is returned.
	 */
	public IExternalToolVelConnector getConnector(String applicable)
	{
		IExternalToolVelConnector connector = this.m_Extractors_Nature.get(applicable);
		if (connector == null)
			connector = this.m_Extractors_Element.get(applicable);
		return connector;
	}
	public INewElementPropertyPane getWizardPaneClass(IExternalToolVelConnector connector)
	{
		return this.m_Wizard_Pane.get(connector);
	}
	@Override
	public void stop(BundleContext context) throws Exception
	{
		// From here on getDefault returns null, so callers such as VELActionFactory must not run
		// after the bundle has stopped.
		plugin = null;
		super.stop(context);
	}
	public static Activator getDefault()
	{
		return plugin;
	}
	public static ImageDescriptor getImageDescriptor(String path)
	{
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}
}
