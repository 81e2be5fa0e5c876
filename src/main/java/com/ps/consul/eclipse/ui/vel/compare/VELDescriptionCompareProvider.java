/*
 * Sets up a two-sided model comparison. initialize opens the model behind the editor input as the
 * left side and asks the user for a VEL document. It imports that document into a model for the
 * right side and hands both sides to the base class. Only the left side is saved and closed again;
 * the right side counts as the origin and is never written. getCustomRebuildTasks returns three
 * RemovePropertiesRebuildTask entries, for model head properties, runtime properties and
 * ps:DescriptionType.
 */
package com.ps.consul.eclipse.ui.vel.compare;

import com.ps.consul.eclipse.core.ConsulCorePlugin;
import com.ps.consul.eclipse.core.IModelManager;
import com.ps.consul.eclipse.core.model.IPVModel;
import com.ps.consul.eclipse.core.model.ModelConstants;
import com.ps.consul.eclipse.core.model.ModelCreator;
import com.ps.consul.eclipse.core.model.compare.IDiffRebuildTask;
import com.ps.consul.eclipse.core.model.operation.ModelOperation;
import com.ps.consul.eclipse.core.model.pv.FamilyModel;
import com.ps.consul.eclipse.core.model.pv.PVModel;
import com.ps.consul.eclipse.ui.editors.RemoteEditorInput;
import com.ps.consul.eclipse.ui.synchronised.SyncModelSaver;
import com.ps.consul.eclipse.ui.viewer.tree.diff.editor.ConsulModelCompareProvider;
import com.ps.consul.eclipse.ui.viewer.tree.diff.editor.IConsulModelCompareProvider2;
import com.ps.consul.eclipse.ui.viewer.tree.diff.newsync.core.rebuild.RemovePropertiesRebuildTask;
import com.ps.consul.eclipse.ui.views.project.ConsulProjectEvaluator;
import com.ps.consul.eclipse.vel.VELConditionRelation;
import com.ps.consul.eclipse.vel.generated.VariabilityExchangeModelsType;
import com.ps.consul.eclipse.vel.reader.VELDescriptionImporter;
import com.ps.consul.eclipse.vel.reader.VELReader;
import com.ps.object.Logger;

import java.io.File;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.part.FileEditorInput;

public class VELDescriptionCompareProvider extends ConsulModelCompareProvider implements
		IConsulModelCompareProvider2
{	
	/**
	 * Both models stay null until initialize sets them, and the label methods allow for that.
	 */
	private IPVModel m_LeftModel = null;
	private IPVModel m_RightModel = null;
	
	@SuppressWarnings("unchecked")
	public List<IDiffRebuildTask> getCustomRebuildTasks()
	{
		List<IDiffRebuildTask> list = new ArrayList<IDiffRebuildTask>();
		list.add(new RemovePropertiesRebuildTask(ModelConstants.MODEL_HEAD_PROPERTIES));
		list.add(new RemovePropertiesRebuildTask(ModelConstants.RUNTIME_PROPERTIES));
		list.add(new RemovePropertiesRebuildTask(new String[]{"ps:DescriptionType"}));
		return list;
	}
	
	public String getLeftLabel()
	{
		// A left model named M gives "M (Pure Variants)"; before initialize the label is only
		// "(Pure Variants)".
		return (this.m_LeftModel != null ? this.m_LeftModel.getName() + " " : "") + "(Pure Variants)"; 
	}
	public String getRightLabel()
	{
		return (this.m_RightModel != null ? this.m_RightModel.getName() + " " : "") + "(VEL Document)"; 
	}
	
	public void saveLeftModel()
	{
		try
		{
			SyncModelSaver.saveAndRefresh(this.getLeftModel(), null);
		}
		catch (Exception e)
		{
			Logger.log(e);
			// Errors are logged and shown in a dialog rather than rethrown to the caller.
			MessageDialog.openError(Display.getDefault().getActiveShell(), "VEL Document Compare", "Save failed. " + e.getMessage() + "\n\nSee error log for more information.");
		}
	}
	public void saveRightModel()
	{
	}
	public boolean isRightOrigin()
	{
		return true;
	}
	
	public boolean initialize(IEditorInput input)
	{	
		try
		{
			// For input types other than FileEditorInput and RemoteEditorInput the file is null;
			// any exception raised from there on is caught below and reported.
			this.m_LeftModel = this.getModel(this.getFileForInput(input));
			FileDialog dialog = new FileDialog(Display.getDefault().getActiveShell());
			dialog.setText("Specify VEL document");
			String source = dialog.open();
			// When the dialog is cancelled, the method still returns true with the left model
			// open, but neither side is passed to setLeftModel or setRightModel.
			if(source != null)
			{
				File sourceFile = new File(source);
				VELReader reader = new VELReader();
				VariabilityExchangeModelsType velDocument = reader.readVEL(sourceFile);
				VELDescriptionImporter importer = new VELDescriptionImporter(VELConditionRelation.ASSURANCE);
				// A stub model rooted at the left model's root id is tried first; if the importer
				// returns null, an empty model copying the left model's id, name, type and root is
				// created instead.
				this.m_RightModel = importer.importVELDescriptionStub(velDocument, this.m_LeftModel.getRootID());
				if(this.m_RightModel != null)
				{
					((FamilyModel)this.m_RightModel).setID(this.m_LeftModel.getID());						
					
					// The full import is collected into one operation on the stub and is only
					// applied when perform runs.
					ModelOperation operation = new ModelOperation(this.m_RightModel);
					importer.importVELDescription(velDocument, operation);					
					operation.perform();
				}
				else
				{
					this.m_RightModel = ModelCreator.createModel(this.m_LeftModel.getID(), this.m_LeftModel.getName(), this.m_LeftModel.getType(), this.m_LeftModel.getRoot().getID(), this.m_LeftModel.getRoot().getName());
				}
				((PVModel)this.m_RightModel).setVersion(m_LeftModel.getVersion());
				this.setLeftModel(this.m_LeftModel);
				this.setRightModel(this.m_RightModel);
			}
			return true;
		}
		catch (Exception e)
		{
			Logger.log(e);
			MessageDialog.openError(Display.getDefault().getActiveShell(), "VEL Document Compare", "Compare failed. " + e.getMessage() + "\n\nSee error log for more information.");
		}
		return false;
	}
	protected void disposeLeft()
	{
		// Only the left model was opened through the model manager; the right model comes from the
		// importer or ModelCreator, and disposeRight leaves it alone.
		IModelManager.safe.closeModel(this.m_LeftModel);
	}
	protected void disposeRight()
	{
	}
	
	private IPVModel getModel(IResource file) throws MalformedURLException, CoreException
	{
		// Resolves the workspace resource to a URL and opens it through the core plugin's model
		// manager; a malformed URL or a CoreException propagates to initialize's catch.
		return ConsulCorePlugin.getDefault().getModelManager().openModel(ConsulProjectEvaluator.getURLForModelResource(file));
	}
	private IFile getFileForInput(IEditorInput input)
	{
		IFile result = null;
		if(input instanceof FileEditorInput)
		{
			result = ((FileEditorInput)input).getFile();
		}
		else if(input instanceof RemoteEditorInput)
		{
			result = ((RemoteEditorInput)input).getFile();
		}
		return result;
	}
}
