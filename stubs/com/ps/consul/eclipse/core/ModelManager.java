package com.ps.consul.eclipse.core;

import com.ps.consul.eclipse.core.model.IPVModel;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.IdentityHashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Stand-in for the host's model manager: a model file holds the model bean in the XML form of
 * java.beans.XMLEncoder. It remembers where each open model came from, for saving.
 */
public class ModelManager implements IModelManager
{
	public static final ModelManager INSTANCE = new ModelManager();

	private final Map<IPVModel, URL> m_OpenModels = new IdentityHashMap<IPVModel, URL>();

	public synchronized IPVModel openModel(URL url) throws CoreException
	{
		IPVModel model = read(url);
		this.m_OpenModels.put(model, url);
		return model;
	}

	public void importModel(IPVModel model, URL url, IProgressMonitor monitor) throws CoreException
	{
		write(model, url);
	}

	public synchronized void closeModel(IPVModel model)
	{
		this.m_OpenModels.remove(model);
	}

	public synchronized URL getModelURL(IPVModel model)
	{
		return this.m_OpenModels.get(model);
	}

	public void saveModel(IPVModel model) throws CoreException
	{
		write(model, this.getModelURL(model));
	}

	public static IPVModel read(URL url) throws CoreException
	{
		try (InputStream in = url.openStream();
				XMLDecoder decoder = new XMLDecoder(in, null, null, ModelManager.class.getClassLoader()))
		{
			return (IPVModel) decoder.readObject();
		}
		catch (Exception e)
		{
			throw error("Cannot read model " + url + ": " + e, e);
		}
	}

	public static void write(IPVModel model, URL url) throws CoreException
	{
		try
		{
			File file = new File(url.toURI());
			file.getParentFile().mkdirs();
			try (XMLEncoder encoder = new XMLEncoder(new BufferedOutputStream(new FileOutputStream(file))))
			{
				encoder.writeObject(model);
			}
		}
		catch (Exception e)
		{
			throw error("Cannot write model " + url + ": " + e, e);
		}
	}

	public static CoreException error(String message, Throwable cause)
	{
		return new CoreException(new Status(IStatus.ERROR, "com.ps.consul.eclipse.core", message, cause));
	}
}
