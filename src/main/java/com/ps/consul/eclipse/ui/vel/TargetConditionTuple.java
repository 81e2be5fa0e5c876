/*
 * Mutable holder that pairs a target element, held both by id and as an IPVElement, with a
 * condition expression and a dependency id; the setters do not keep the id and the element in
 * step, so callers set both.
 */
package com.ps.consul.eclipse.ui.vel;

import com.ps.consul.eclipse.core.model.IPVElement;
import com.ps.consul.eclipse.vel.generated.ExpressionType;

public class TargetConditionTuple
{
	private String targetElementId;
	private IPVElement targetElement;
	private ExpressionType condition;
	private String dependencyId;
	
	public String getTargetElementId()
	{
		return targetElementId;
	}
	public void setTargetElementId(String targetElementId)
	{
		this.targetElementId = targetElementId;
	}
	public ExpressionType getCondition()
	{
		return condition;
	}
	public void setCondition(ExpressionType condition)
	{
		this.condition = condition;
	}
	public String getDependencyId()
	{
		return dependencyId;
	}
	public void setDependencyId(String dependencyId)
	{
		this.dependencyId = dependencyId;
	}
	public IPVElement getTargetElement()
	{
		return targetElement;
	}
	public void setTargetElement(IPVElement targetElement)
	{
		this.targetElement = targetElement;
	}
	

}
