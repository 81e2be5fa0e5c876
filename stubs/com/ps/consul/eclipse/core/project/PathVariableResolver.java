package com.ps.consul.eclipse.core.project;

import com.ps.consul.eclipse.core.evaluate.Environment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Stand-in for the host's path variable resolver: expands the $(NAME) variables that the environment knows. */
public class PathVariableResolver
{
	private static final Pattern VARIABLE = Pattern.compile("\\$\\((\\w+)\\)");
	private final Environment m_Environment;

	public PathVariableResolver(Environment environment)
	{
		this.m_Environment = environment;
	}

	public String resolve(String path)
	{
		Matcher matcher = VARIABLE.matcher(path);
		StringBuilder result = new StringBuilder();
		while (matcher.find())
		{
			String value = this.m_Environment.getVariable(matcher.group(1));
			matcher.appendReplacement(result, Matcher.quoteReplacement(value != null ? value : matcher.group()));
		}
		return matcher.appendTail(result).toString();
	}
}
