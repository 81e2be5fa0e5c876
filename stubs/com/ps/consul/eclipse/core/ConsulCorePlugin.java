package com.ps.consul.eclipse.core;

import com.ps.consul.eclipse.core.evaluate.IVariantResult;
import com.ps.consul.eclipse.core.model.IPVModel;
import com.ps.consul.eclipse.core.model.IPVVariantModel;

/** Stand-in for the host's core plug-in: one instance serves every model. */
public class ConsulCorePlugin
{
	private static final ConsulCorePlugin plugin = new ConsulCorePlugin();

	public static ConsulCorePlugin getDefault()
	{
		return plugin;
	}

	public static ConsulCorePlugin getInstance(IPVModel model)
	{
		return plugin;
	}

	public IModelManager getModelManager()
	{
		return ModelManager.INSTANCE;
	}

	public EvaluationManager getEvaluationManager()
	{
		return new EvaluationManager();
	}

	/** Stand-in for the host's evaluation: the result of a variant model is its selection. */
	public static class EvaluationManager
	{
		public IVariantResult getLastResult(IPVVariantModel vdm)
		{
			return vdm::getSelection;
		}
	}
}
