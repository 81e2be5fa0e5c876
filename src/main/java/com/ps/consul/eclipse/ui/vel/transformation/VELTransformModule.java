/*
 * Transformation step that exports the evaluated variant as a VEL document. work selects the ccfm
 * and ccm models that carry the VEL import nature and uses them to transform the variant model's
 * last evaluation result. It writes the document to a file built from the Output file parameter
 * and the OUTPUT variable. With no such model nothing is written and the status stays ok.
 */
package com.ps.consul.eclipse.ui.vel.transformation;

import com.ps.consul.eclipse.core.ConsulCorePlugin;
import com.ps.consul.eclipse.core.IVariantModelEnvironment;
import com.ps.consul.eclipse.core.evaluate.Environment;
import com.ps.consul.eclipse.core.evaluate.IVariantResult;
import com.ps.consul.eclipse.core.model.IPVFamilyModel;
import com.ps.consul.eclipse.core.model.IPVModel;
import com.ps.consul.eclipse.core.model.IPVVariantModel;
import com.ps.consul.eclipse.core.project.PathVariableResolver;
import com.ps.consul.eclipse.core.transform.ClientTransformModule;
import com.ps.consul.eclipse.core.transform.ClientTransformStatus;
import com.ps.consul.eclipse.ui.viewer.tree.diff.editor.natures.NatureModeler;
import com.ps.consul.eclipse.vel.VELConstants;
import com.ps.consul.eclipse.vel.generated.VariabilityExchangeModelsType;
import com.ps.consul.eclipse.vel.writer.VELTransformer;
import com.ps.consul.eclipse.vel.writer.VELWriter;
import com.ps.object.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class VELTransformModule extends ClientTransformModule
{
    @Override
    public ClientTransformStatus work(final IProgressMonitor monitor)
    {
        final ClientTransformStatus status = new ClientTransformStatus("ok", "");
        try
        {
            final IVariantModelEnvironment environment = getInstanceEnvironment();
            final List<IPVModel> families = environment.getFamilyModels();
            // An empty array, not null, when no model qualifies.
            final IPVFamilyModel[] models = getVELModels(families);
            if (models.length > 0)
            {
                final IPVVariantModel vdm = getVariantModel();
                // Uses the last stored evaluation result of the variant; no evaluation is started
                // here.
                final IVariantResult result = ConsulCorePlugin.getInstance(vdm).getEvaluationManager()
                        .getLastResult(vdm);
                final VELTransformer transformer = new VELTransformer(models);
                final VariabilityExchangeModelsType velDocument = transformer.transform(result);

                final String outputPath = this.getVariable("OUTPUT");
                String outputFilePath = this.getParameter("Output file");

                final PathVariableResolver resolver = new PathVariableResolver(new Environment(this.getVariantModel()));
                // Path variables in the parameter are resolved before the absolute test, so a
                // variable that expands to an absolute path is used as it is.
                outputFilePath = resolver.resolve(outputFilePath);

                // A relative result is placed under the OUTPUT directory: OUTPUT /out with
                // parameter vel/a.xml gives /out/vel/a.xml where the separator is a slash.
                if (!new File(outputFilePath).isAbsolute())
                {
                    outputFilePath = outputPath + File.separator + outputFilePath;
                }

                final File outputFile = new File(outputFilePath);
                final VELWriter writer = new VELWriter();
                writer.writeVEL(velDocument, outputFile);
            }
        }
        catch (final CoreException e)
        {
            Logger.log(e);
            status.setStatus("error");
            status.setMessage(e.getMessage());
        }
        return status;
    }

    private IPVFamilyModel[] getVELModels(final List<IPVModel> inputModels)
    {
        final List<IPVFamilyModel> result = new ArrayList<IPVFamilyModel>();

        // keep only ccfm and ccm models that have the VEL nature
        for (final IPVModel model : inputModels)
        {
            // The cast to IPVFamilyModel is applied only to models of these two types; every other
            // type is skipped before it.
            if (model.getType().equals("ps:ccfm") || model.getType().equals("ps:ccm"))
            {
                if (NatureModeler.hasImportNature(model, VELConstants.VEL_NATURE))
                {
                    result.add((IPVFamilyModel) model);
                }
            }
        }

        return result.toArray(new IPVFamilyModel[result.size()]);
    }
}
