/*
 * Transformation step that first asks external tool connectors for VEL descriptions and then runs
 * the VEL export of its parent class. init records every model with at least one nature. work,
 * which must follow init, passes each recorded model's element list to the connector registered
 * for each of its natures.
 */
package com.ps.consul.eclipse.ui.vel.transformation;

import com.ps.consul.eclipse.core.model.IPVElement;
import com.ps.consul.eclipse.core.model.IPVModel;
import com.ps.consul.eclipse.core.model.IPVVariantModel;
import com.ps.consul.eclipse.core.transform.ClientTransformStatus;
import com.ps.consul.eclipse.sync.vel.IExternalToolVelConnector;
import com.ps.consul.eclipse.ui.vel.Activator;
import com.ps.consul.eclipse.ui.viewer.tree.diff.editor.natures.NatureModeler;
import com.ps.object.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

/***
 * Calls the base class and additionally tries to extract VEL descriptions from the assets of the current variant.
 */
public class VELTransformModuleBase extends VELTransformModule
{

    /**
     * Filled by init and read by work; entries are IPVModel instances, and work checks their type
     * again.
     */
    List<Object> m_VEL_Assets = new ArrayList<Object>();

    @Override
    public ClientTransformStatus init(final IPVVariantModel vdm, final IPVModel[] models,
            final Map<String, String> variables, final Map<String, String> parameter, final IProgressMonitor monitor)
    {
        IPVElement proposalElement;
        for (final IPVModel model : models)
        {
            final String[] natures = NatureModeler.getNatures(model);
            if (natures.length > 0)
            {
                m_VEL_Assets.add(model);
            }

            for (final Iterator<IPVElement> iterator = model.getElementList().iterator(); iterator.hasNext();)
            {
                proposalElement = iterator.next();
            }
        }
        // The parent initialisation runs after the models are recorded, with the same arguments.
        return super.init(vdm, models, variables, parameter, monitor);
    }

    @Override
    public ClientTransformStatus work(final IProgressMonitor monitor)
    {

        for (final Object pvItem : m_VEL_Assets)
        {
            if (pvItem instanceof IPVModel)
            {
                final IPVModel model = (IPVModel) pvItem;
                final String[] natures = NatureModeler.getNatures(model);
                for (final String nature : natures)
                {
                    final String connectorID = Activator.getDefault().getConnectorIDForModelNature(nature);
                    // Natures without a registered connector ID are skipped; the connector itself
                    // is then looked up by the nature.
                    if (connectorID != null)
                    {
                        final IExternalToolVelConnector connector = Activator.getDefault().getConnector(nature);
                        try
                        {
                            connector.getVELDescription(model.getElementList(), monitor);
                        }
                        catch (final Exception e)
                        {
                            // A failing connector is logged and the loop goes on, so one tool
                            // error does not stop the export.
                            Logger.log(e);
                        }
                    }
                }
            }

        }

        // The parent export runs whatever the connectors returned or threw.
        return super.work(monitor);
    }

}
