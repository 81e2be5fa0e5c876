/*
 * Imports a VEL document from a file into a workspace folder or project, either as descriptions
 * that become family models or as a configuration that becomes a variant model. performFinish
 * resolves the page's target path to a container, dispatches on the page's document kind, and
 * refreshes that container afterwards. Each import reads the file into bytes once to detect the
 * VEL version, 1 or 2, and picks the matching reader and importer. Before a model is written,
 * handleExistingResource asks whether a same-named file may be replaced and deletes it through
 * DeleteModel. The write then goes to the local file system or, for remote projects, to a remote
 * project entry.
 */
package com.ps.consul.eclipse.ui.vel.importer;

import com.ps.consul.eclipse.core.ConsulCorePlugin;
import com.ps.consul.eclipse.core.IModelManager;
import com.ps.consul.eclipse.core.model.IPVFamilyModel;
import com.ps.consul.eclipse.core.model.IPVVariantModel;
import com.ps.consul.eclipse.core.model.ModelInfo;
import com.ps.consul.eclipse.core.model.pv.FamilyModel;
import com.ps.consul.eclipse.core.remote.RemoteEntry;
import com.ps.consul.eclipse.core.remote.RemoteProject;
import com.ps.consul.eclipse.ui.pvimport.wizards.IVariantsImportWizard;
import com.ps.consul.eclipse.ui.viewer.tree.diff.editor.natures.NatureModeler;
import com.ps.consul.eclipse.ui.views.project.ConsulProjectEvaluator;
import com.ps.consul.eclipse.ui.views.project.actions.DeleteResource;
import com.ps.consul.eclipse.vel.VELConditionRelation;
import com.ps.consul.eclipse.vel.VELConstants;
import com.ps.consul.eclipse.vel.VELVersionUtil;
import com.ps.consul.eclipse.vel.generated.VariabilityExchangeModelsType;
import com.ps.consul.eclipse.vel.reader.VELConfigurationImporter;
import com.ps.consul.eclipse.vel.reader.VELDescriptionImporter;
import com.ps.consul.eclipse.vel.reader.VELReader;
import com.ps.consul.eclipse.vel.v2.io.VELModelReader;
import com.ps.consul.eclipse.vel.v2.model.VariabilityExchangeModels;
import com.ps.consul.eclipse.vel.v2.pvmodel.VELImporter;
import com.ps.object.FileSystem;
import com.ps.object.Logger;
import com.ps.object.URLUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;

public class VELImportWizard extends Wizard implements IVariantsImportWizard {

  /**
   * Deletes resources without a second confirmation. The selection comes from the constructor
   * instead of the workbench, and askForDeletion always agrees, since the user has already
   * confirmed replacement in handleExistingResource.
   */
  private class DeleteModel extends DeleteResource {

    private IStructuredSelection m_Selection;

		public DeleteModel(IStructuredSelection selection) {
      // The superclass gets null; the selection it acts on comes from the getSelection override.
      super(null);
      this.m_Selection = selection;
    }

    protected IStructuredSelection getSelection() {
      return this.m_Selection;
    }

    protected boolean askForDeletion(IStructuredSelection selection, List<String> names) {
      return true;
    }
  }

  private VELSelectionPage m_Page = null;

  /*
   * (non-Javadoc)
   * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench, org.eclipse.jface.viewers.IStructuredSelection)
   */
  public void init(IWorkbench workbench, IStructuredSelection selection) {
    // The page is created and added here, so init must run before performFinish uses m_Page.
    this.m_Page = new VELSelectionPage("VEL Document Import", selection);
    this.addPage(this.m_Page);
  }

  /*
   * (non-Javadoc)
   * @see org.eclipse.jface.wizard.Wizard#performFinish()
   */
  public boolean performFinish() {
    File sourceFile = this.m_Page.getSourceFile();
    // The page's path is made absolute and looked up in the workspace root, where findMember gives
    // null for a missing path. Only folders and projects go on to the import; otherwise finish
    // succeeds without importing anything.
    IResource res = ResourcesPlugin.getWorkspace().getRoot().findMember(this.m_Page.getSelection().makeAbsolute());
    if (res instanceof IContainer) {
      IContainer container=(IContainer)res;
      try {
        // Description wins when the page reports both kinds. If it reports neither, nothing is
        // imported, but the container is still refreshed.
        if (this.m_Page.isVELDescription()) {
          this.importDescription(sourceFile, container);
        }else if(this.m_Page.isVELConfiguration()){
          this.importVELConfiguration(sourceFile, container);
        }
      } catch (Exception e) {
        Logger.log(e);
        MessageDialog.openError(Display.getDefault().getActiveShell(),
            "VEL Document Import", "Import failed. " + e.getMessage()
                + "\n\nSee error log for more information.");
        // Returning false keeps the wizard open after the error dialog. The finally block still
        // refreshes the container, so partly written files show up.
        return false;
      }finally{
        this.refreshProject(container);
      }
    }
    return true;
  }

  private void importVELConfiguration(File sourceFile, IContainer container) throws Exception {
    // The whole file is read once. Its bytes serve for version detection and, in V2, are parsed
    // again through a new stream.
    byte[] velData=FileSystem.read(sourceFile);
    int version=VELVersionUtil.getVersion(new ByteArrayInputStream(velData));
    // The page supplies the family models the configuration space refers to; with none, only an
    // information dialog is shown.
    ModelInfo[] infos = this.m_Page.getVELDescriptions();
    if(infos.length > 0) {
      if (version == 1) {
        // These models are opened here and closed in the finally block below, whatever happens
        // during the import.
        IPVFamilyModel[] models = openFamilyModels(infos);
        try {
          VELConfigurationImporter importer = new VELConfigurationImporter(models);
          VELReader reader = new VELReader();
          VariabilityExchangeModelsType velDocument = reader.readVEL(sourceFile);
          // A variant model is imported only when every configuration in the document is matched
          // by the opened descriptions; otherwise the user is told and nothing is written.
          if(importer.containsAllConfigurations(velDocument)) {
            IPVVariantModel configuration = importer.importVELConfiguration(velDocument);
            importVariantModel(container, configuration); 
          }else {
            MessageDialog.openInformation(Display.getDefault().getActiveShell(),
                "VEL Document Import",
                "VEL descriptions are missing in configuration space.");
          }
        }finally {
          for(IPVFamilyModel model:models) {
            IModelManager.safe.closeModel(model);
          }
        }
      }else if (version == 2) {
        VELModelReader reader = new VELModelReader();
        VariabilityExchangeModels velDocument=reader.read(new ByteArrayInputStream(velData));
        // In V2 the importer takes only the parsed document and imports the descriptions; the
        // target container is not passed to it.
        VELImporter importer = new VELImporter(velDocument);
        importer.importDescriptions();
      }
    }else {
      MessageDialog.openInformation(Display.getDefault().getActiveShell(),
          "VEL Document Import",
          "VEL descriptions are not referenced by configuration space.");
    }
  }

  private void importDescription(File sourceFile, IContainer container) throws Exception {
    byte[] velData=FileSystem.read(sourceFile);
    int version=VELVersionUtil.getVersion(new ByteArrayInputStream(velData));
    if(version == 1) {
      VELReader reader = new VELReader();
      VariabilityExchangeModelsType velDocument = reader.readVEL(sourceFile);
      VELDescriptionImporter importer = new VELDescriptionImporter(VELConditionRelation.ASSURANCE);
      // A V1 document may yield several family models, and each goes through the existence check
      // and the import. A null or empty result imports nothing.
      FamilyModel[] models=importer.importVELDescription(velDocument);
      if (models != null && models.length > 0) {
        for(FamilyModel model:models) {
          importFamilyModel(container, model);
        }
      }
    }else if(version == 2) {
      VELModelReader reader = new VELModelReader();
      VariabilityExchangeModels velDocument=reader.read(new ByteArrayInputStream(velData));
      VELImporter importer = new VELImporter(velDocument);
      importer.importDescriptions();
      // A V2 document yields one family model, cast to IPVFamilyModel for the shared import path.
      importFamilyModel(container, (IPVFamilyModel)importer.getVELFamilyModel());
    }
  }

  private void importVariantModel(
      IContainer container, IPVVariantModel configuration)
      throws MalformedURLException, CoreException, URISyntaxException, IOException {
    if(configuration != null) {
      // The file name is the content of the first constant of the VEL id property, saved with the
      // vdm extension. For example, an id of Config1 becomes Config1.vdm.
      String filename = configuration.getPropertyWithName(VELConstants.VEL_ATTRIBUTE_ID).getFirstConstant().getContent();
      if (this.handleExistingResource(container, filename, "vdm")){
        IResource file = this.getResourceFile(container, filename, "vdm");
        // In a local project the model is written to the file URL of the resource's location. In a
        // remote project it is imported under the remote entry mapped from the container's
        // project-relative path.
        if (!ConsulProjectEvaluator.isRemoteProject(container.getProject())) {
          ConsulCorePlugin.getDefault().getModelManager().importModel(configuration,
              URLUtil.toFileURL(FileSystem.toPortableString(file.getLocation())), null);
        } else {
          RemoteProject rp = ConsulProjectEvaluator.getRemoteProjectInfo(container.getProject()).getProject();
          RemoteEntry parent=rp.getEntryForMappedResourceRelativeName(container.getProjectRelativePath().toOSString());
          rp.importModel(configuration, parent);
        }
      }
    }
  }

  private void importFamilyModel(
      IContainer container, IPVFamilyModel model)
      throws MalformedURLException, CoreException, URISyntaxException, IOException {
    String filename=model.getRoot().getVName();
    boolean okToImport = this.handleExistingResource(container, filename, "ccfm");
    if(okToImport) {
      IResource file = this.getResourceFile(container, filename, "ccfm");
      // The VEL nature is added before the import, so the stored model carries it.
      NatureModeler.addNature(model, VELConstants.VEL_NATURE);
      if (!ConsulProjectEvaluator.isRemoteProject(container.getProject())) {
        ConsulCorePlugin.getInstance(model).getModelManager().importModel(model,
            URLUtil.toFileURL(FileSystem.toPortableString(file.getLocation())), null);
      } else {
        RemoteProject rp = ConsulProjectEvaluator.getRemoteProjectInfo(container.getProject()).getProject();
        RemoteEntry parent=rp.getEntryForMappedResourceRelativeName(container.getProjectRelativePath().toOSString());
        rp.importModel(model, parent);
      }
    }
  }

  /**
   * Opens each referenced model through the model manager, and the caller owns the returned models
   * and must close them. If opening one fails, those opened so far are closed before the exception
   * is rethrown.
   */
  private IPVFamilyModel[] openFamilyModels(ModelInfo[] infos) throws CoreException {
    List<IPVFamilyModel> models = new ArrayList<IPVFamilyModel>();
    try {
      for(ModelInfo info:infos) {
        IPVFamilyModel model = (IPVFamilyModel) ConsulCorePlugin.getDefault()
            .getModelManager().openModel(info.getModelURL());
        models.add(model);
      }
    } catch (CoreException e) {
      for(IPVFamilyModel model:models) {
        IModelManager.safe.closeModel(model);
      }
      throw e;
    }
    return models.toArray(new IPVFamilyModel[models.size()]);
  }

  /**
   * Returns true when nothing exists at name.extension, or when the user agrees to replace it, in
   * which case the old model is deleted first. Declining returns false, and the caller skips that
   * model.
   */
  private boolean handleExistingResource(IContainer parent,
      String name, String extension) throws MalformedURLException, CoreException {
    boolean okToImport = true;
    IResource resource = this.getResourceFile(parent, name, extension);
    // A null handle, from a container that is neither a folder nor a project, counts as nothing
    // existing.
    if(resource != null) {
      File file = resource.getLocation().toFile();
      if (file.exists()) {
        if (MessageDialog.openQuestion(Display.getDefault().getActiveShell(),
            "VEL Document Import", MessageFormat.format(
                "The model {0} already exists. Do you want to replace the model?",
                new Object[] { resource.getName() }))) {
          IStructuredSelection selection = new StructuredSelection(resource);
          DeleteModel delete = new DeleteModel(selection);
          delete.run();
        }else {
          okToImport=false;
        }
      }
    }
    return okToImport;
  }

  /**
   * Builds a file handle, which may not exist yet, under a folder or project. For other container
   * kinds, such as the workspace root, it returns null.
   */
  private IResource getResourceFile(IContainer parent,
      String name, String extension) {
    IFile file = null;
    if (parent != null) {
      if (parent instanceof IFolder) {
        file = ((IFolder) parent).getFile(name + "." + extension);
      }
      if (parent instanceof IProject) {
        file = ((IProject) parent).getFile(name + "." + extension);
      }
    }
    return file;
  }

  /**
   * Refreshes the whole subtree so the workspace sees imported and deleted model files. A failing
   * refresh is only logged, so the import's own result or exception still stands.
   */
  private void refreshProject(IContainer res) {
    if(res!=null) {
      try {
        res.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
      } catch (CoreException e) {
        Logger.log(e);
      }
    }
  }
}
