package com.ps.consul.eclipse.ui.views.project;

import com.ps.xml.ID;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the host's configuration space, read from configspace.xml:
 * &lt;configspace&gt;&lt;model id="…" file="…"/&gt;&lt;/configspace&gt;, each file relative to the folder.
 */
public class ConfigSpace
{
	private final Map<String, File> m_Models = new LinkedHashMap<String, File>();

	public ConfigSpace(IFile file, boolean load) throws Exception
	{
		File location = file.getLocation().toFile();
		NodeList models = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(location)
				.getElementsByTagName("model");
		for (int i = 0; i < models.getLength(); i++)
		{
			Element model = (Element) models.item(i);
			this.m_Models.put(model.getAttribute("id"), new File(location.getParentFile(), model.getAttribute("file")));
		}
	}

	public ID[] getUsedModelReferenceIDs()
	{
		return this.m_Models.keySet().stream().map(ID::new).toArray(ID[]::new);
	}

	public URL getModelUrl(ID id) throws MalformedURLException
	{
		return this.m_Models.get(id.toString()).toURI().toURL();
	}
}
