package com.ps.consul.eclipse.core.model;

/** Stand-in for the host's model constants: names of model properties that the host keeps itself. */
public class ModelConstants
{
	public static final String[] MODEL_HEAD_PROPERTIES = { "ps:author", "ps:changed" };
	public static final String[] RUNTIME_PROPERTIES = { "ps:location" };
}
