/*
 * Exports a family model as a VEL document into a folder chosen on a single page. The export host
 * calls setup with the editor and models, which fills an ExportModelManager, and isApplicable
 * decides whether the wizard is offered for a model. On finish, the selected model is reopened and
 * the target path is derived from its file name. An existing file needs confirmation before
 * anything is written. The export then runs in a forked, cancelable runnable that detects the VEL
 * version, builds the document, writes it and refreshes the workspace; errors from it come back to
 * performFinish, which logs them and shows an error dialog.
 */
package com.ps.consul.eclipse.ui.vel.exporter;

import com.ps.consul.eclipse.core.ConsulCorePlugin;
import com.ps.consul.eclipse.core.IModelManager;
import com.ps.consul.eclipse.core.model.IPVFamilyModel;
import com.ps.consul.eclipse.core.model.IPVModel;
import com.ps.consul.eclipse.ui.dialogs.ConsulMessageDialog;
import com.ps.consul.eclipse.ui.editors.IConsulEditor;
import com.ps.consul.eclipse.ui.pvexport.wizards.ExportModelManager;
import com.ps.consul.eclipse.ui.pvexport.wizards.IVariantsExportWizard;
import com.ps.consul.eclipse.ui.viewer.model.ModelInfo;
import com.ps.consul.eclipse.vel.VELConstants;
import com.ps.consul.eclipse.vel.VELVersionUtil;
import com.ps.consul.eclipse.vel.generated.VariabilityExchangeModelsType;
import com.ps.consul.eclipse.vel.v2.io.VELModelWriter;
import com.ps.consul.eclipse.vel.v2.model.VariabilityExchangeModels;
import com.ps.consul.eclipse.vel.v2.pvmodel.VELExporter;
import com.ps.consul.eclipse.vel.v2.pvmodel.VELModelUtil;
import com.ps.consul.eclipse.vel.writer.VELDescriptionExporter;
import com.ps.consul.eclipse.vel.writer.VELWriter;
import com.ps.object.Logger;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Display;

public class VELExportWizard extends Wizard implements IVariantsExportWizard {

  /**
   * Holds the selected models and is set only by setup, so setup must run before performFinish
   * reads the selected model from it.
   */
  private ExportModelManager m_Manager = null;
  private VELSelectionPage m_Page = null;

  public VELExportWizard() {
    super();
    this.setWindowTitle("VEL Document Export");
    this.setNeedsProgressMonitor(true);
    // The page is built here so performFinish can read its destination folder; addPages only
    // registers it.
    this.m_Page = new VELSelectionPage("VEL Document Export");
  }

  /*
   * (non-Javadoc)
   * @see com.ps.consul.eclipse.ui.pvexport.wizards.IVariantsExportWizard#setup(com.ps.consul.eclipse.ui.editors.IConsulEditor, com.ps.consul.eclipse.core.model.IPVModel[])
   */
  public void setup(IConsulEditor editor, IPVModel[] models) {
    // A fresh manager per call drops any earlier selection. Both checked exceptions are only
    // logged, so the wizard still opens with whatever selection the manager holds.
    this.m_Manager = new ExportModelManager();
    try {
      this.m_Manager.setSelection(new StructuredSelection(models), editor);
    } catch (MalformedURLException e) {
      Logger.log(e);
    } catch (CoreException e) {
      Logger.log(e);
    }
  }

  /*
   * (non-Javadoc)
   * @see com.ps.consul.eclipse.ui.pvexport.wizards.IVariantsExportWizard#isApplicable(com.ps.consul.eclipse.ui.viewer.model.ModelInfo)
   */
  public boolean isApplicable(ModelInfo modelInfo) {
    boolean result = false;
    if (modelInfo != null) {
      // Applicable either to a model of type ps:ccfm that carries the VEL id property, or to any
      // model whose content VELModelUtil reports as VEL. A null info is never applicable.
      if (("ps:ccfm".equals(modelInfo.getType()) && modelInfo
          .getPropertyWithName(VELConstants.VEL_ATTRIBUTE_ID) != null)
          || VELModelUtil.hasPVModelVelContent(modelInfo)) {
        result = true;
      }
    }
    return result;
  }

  /*
   * (non-Javadoc)
   * @see org.eclipse.jface.wizard.Wizard#addPages()
   */
  public void addPages() {
    this.addPage(m_Page);
  }

  /*
   * (non-Javadoc)
   * @see org.eclipse.jface.wizard.Wizard#performFinish()
   */
  public boolean performFinish() {
    try {
      IModelManager manager = ConsulCorePlugin.getDefault().getModelManager();
      // The selected entry supplies only a URL; the model itself is opened through the core model
      // manager.
      final IPVModel model = manager.openModel(this.m_Manager.getSelectedModel()
          .getModelURL());
      // Only family models are exported; for any other model the wizard closes without writing a
      // file or showing a message.
      if (model instanceof IPVFamilyModel) {
        String fileName = new Path(this.m_Manager.getSelectedModel().getModelURL()
            .getFile()).lastSegment();
        // The target keeps the model's base name with an xml extension. For example, a model URL
        // ending in Engine.xfm with destination /out gives /out/Engine.xml.
        IPath location = new Path(this.m_Page.getDestinationFolder().getAbsolutePath())
            .append(fileName).removeFileExtension().addFileExtension("xml");
        File file = location.toFile();
        if (file.exists()) {
          ConsulMessageDialog dialog = new ConsulMessageDialog(Display.getDefault()
              .getActiveShell(), 
              "VEL Document Export",
              location.lastSegment()
                  + " already exists in the target location. Do you want replace the current file and continue anyway?",
              MessageDialog.QUESTION, new String[] { IDialogConstants.YES_LABEL,
                  IDialogConstants.NO_LABEL }, 0);
          // The buttons are Yes at index 0 and No at index 1, with Yes as the default. Choosing No
          // returns false, so the wizard stays open for another folder; Yes lets the export
          // proceed onto the existing path.
          if(dialog.open()==1)
          {
            return false;
          }
        }
        // Runs forked and cancelable with the wizard's progress monitor. Any exception inside is
        // wrapped in InvocationTargetException with the cause's message, and run rethrows it, so
        // the outer catch shows that message to the user.
        getContainer().run(true, true, new IRunnableWithProgress() {
          public void run(IProgressMonitor monitor) throws InvocationTargetException,
              InterruptedException {
            try {
              performVELExport(model, location, file, monitor);
            } catch (Exception e) {
              throw new InvocationTargetException(e, e.getMessage());
            }
          }
        });
        // Reached only after the runnable finished without an exception.
        MessageDialog.openInformation(Display.getDefault().getActiveShell(),
            "VEL Document Export", "Exported VEL Document is located here: "
                + file.getAbsolutePath());
      }
      return true;
    } catch (Exception e) {
      Logger.log(e);
      MessageDialog.openError(Display.getDefault().getActiveShell(),
          "VEL Document Export", "Export failed. " + e.getMessage()
              + "\n\nSee error log for more information.");
    }
    return true;
  }

  private void performVELExport(IPVModel model, IPath location, File file,
      IProgressMonitor monitor) throws Exception {
    // The 100 units split as 10 for version detection, 40 for building, 40 for writing and 10 for
    // the refresh, adding up to the full task for both versions.
    monitor.beginTask("Exporting VEL Document", 100);
    try {
      monitor.subTask("Determining VEL version");
      int version = VELVersionUtil.getVersion(model);
      monitor.worked(10);
      // Version 0 means the model has no VEL content; the export aborts before any file is
      // touched.
      if (version == 0) {
        throw new Exception("No VEL document was found in the model.");
      }
      if (version == 1) {
        monitor.subTask("Exporting VEL V1 document");
        // The V1 exporter takes an array of family models, so the model must be one; it receives a
        // one-element array.
        if (model instanceof IPVFamilyModel == false) {
          throw new Exception(
              "Family model is expected for VEL V1 document export. Model used for export: "
                  + model.getName() + "." + model.getType());
        }
        VELDescriptionExporter exporter = new VELDescriptionExporter();
        IPVFamilyModel[] models = new IPVFamilyModel[] { (IPVFamilyModel) model };
        VariabilityExchangeModelsType velV1Document = exporter
            .exportVELDescription(models);
        monitor.worked(40);
        monitor.subTask("Writing VEL V1 document to file");
        VELWriter writer = new VELWriter();
        writer.writeVEL(velV1Document, file);
        monitor.worked(40);
      }else if (version == 2) {
        monitor.subTask("Exporting VEL V2 document");
        // The V2 export builds its document straight from the model, with no family-model check of
        // its own.
        VELExporter v2exporter = new VELExporter(model);
        VariabilityExchangeModels velV2Document = v2exporter.getVELDescription();
        monitor.worked(40);
        monitor.subTask("Writing VEL V2 document to file");
        VELModelWriter writer = new VELModelWriter();
        writer.write(velV2Document, file);
        monitor.worked(40);
      }
      monitor.subTask("Refreshing workspace...");
      // getFileForLocation yields null when the path lies outside the workspace, and then nothing
      // is refreshed. Otherwise the parent container is refreshed so the new file appears in the
      // workspace.
      IFile resource = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(
          location);
      if (resource != null) {
        resource.getParent().refreshLocal(IResource.DEPTH_INFINITE, null);
      }
      monitor.worked(10);
    } finally {
      // done runs even when a step throws, closing the progress task before the exception leaves
      // the runnable.
      monitor.done();
    }
  }
}
