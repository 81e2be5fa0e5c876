package com.ps.consul.eclipse.vel.generated;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in for the VEL library's document: the parsed VEL XML,
 * &lt;VariabilityExchangeModels version&gt; holding &lt;VariabilityExchangeModel id name type [description]&gt;,
 * holding &lt;VariationPoint id name type&gt;, holding &lt;Variation id name [value] [selected]&gt;.
 */
public class VariabilityExchangeModelsType
{
	public static final String MODELS = "VariabilityExchangeModels";
	public static final String MODEL = "VariabilityExchangeModel";
	public static final String VARIATION_POINT = "VariationPoint";
	public static final String VARIATION = "Variation";

	private final Document m_Document;

	public VariabilityExchangeModelsType(Document document)
	{
		this.m_Document = document;
	}

	public VariabilityExchangeModelsType(int version) throws CoreException
	{
		try
		{
			this.m_Document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		}
		catch (Exception e)
		{
			throw error(e.toString(), e);
		}
		((Element) this.m_Document.appendChild(this.m_Document.createElement(MODELS))).setAttribute("version", "" + version);
	}

	/** Parses a VEL document; anything else fails. */
	public static Document parse(InputStream in) throws CoreException
	{
		try
		{
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
			if (document.getDocumentElement().getTagName().equals(MODELS))
				return document;
		}
		catch (Exception e)
		{
			throw error("Cannot read the VEL document: " + e.getMessage(), e);
		}
		throw error("The file is no VEL document.", null);
	}

	public void write(File file) throws CoreException
	{
		try
		{
			file.getAbsoluteFile().getParentFile().mkdirs();
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.transform(new DOMSource(this.m_Document), new StreamResult(file));
		}
		catch (Exception e)
		{
			throw error("Cannot write the VEL document: " + e.getMessage(), e);
		}
	}

	public Document getDocument()
	{
		return this.m_Document;
	}

	/** The document's models of a type, description or configuration. */
	public List<Element> getModels(String type)
	{
		List<Element> result = new ArrayList<Element>();
		for (Element model : children(this.m_Document.getDocumentElement(), MODEL))
			if (model.getAttribute("type").equals(type))
				result.add(model);
		return result;
	}

	public Element addElement(Element parent, String tag, String id, String name)
	{
		Element element = (Element) (parent != null ? parent : this.m_Document.getDocumentElement())
				.appendChild(this.m_Document.createElement(tag));
		element.setAttribute("id", id);
		element.setAttribute("name", name);
		return element;
	}

	public static List<Element> children(Element parent, String tag)
	{
		List<Element> result = new ArrayList<Element>();
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling())
			if (node instanceof Element && ((Element) node).getTagName().equals(tag))
				result.add((Element) node);
		return result;
	}

	private static CoreException error(String message, Throwable cause)
	{
		return new CoreException(new Status(IStatus.ERROR, "com.ps.consul.eclipse.vel", message, cause));
	}
}
