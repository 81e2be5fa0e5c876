/*
 * Shared string constants for VEL element types, property and variable names, and condition texts,
 * plus the VEL version number used by the plugin.
 */
package com.ps.consul.eclipse.ui.vel;

public class VELConstants
{
	/**
	 * Element type identifiers; each carries the vel: prefix, unlike the property names below.
	 */
	public static final String TYPE_STRUCTURAL_VARIATION_POINT = "vel:SVP";
	public static final String TYPE_PARAMETER_VARIATION_POINT = "vel:PVP";
	public static final String TYPE_SPECIAL_DATA = "vel:specialdata";
	public static final String TYPE_VARIATION =	"vel:variation";
	public static final String TYPE_ARTIFACT_ELEMENTS = "vel:artifactelements";
	public static final String TYPE_BINDING_TIMES =	"vel:bindingtimes";
	public static final String TYPE_BINDING_TIME = "vel:bindingtime";
	
	/**
	 * Property names; NAME_ANY's value differs from its constant name, so code should refer to the
	 * constant rather than the literal.
	 */
	public static final String NAME_ANY = "correspondingVariableArtifactElement";
	public static final String NAME_URI = "uri";
	public static final String NAME_SELECTED = "selected";
	public static final String NAME_VALUE = "value";
	public static final String NAME_BINDING_TIME = "bindingtime";
	public static final String NAME_HIERARCHY_ID = "hierarchyID";
	
	public static final String VNAME_BINDING_TIMES = "bindingTimes";
	public static final String VNAME_ARTIFACT_ELEMENTS = "vCorrespondingArtifactElements";
	public static final String SYNC_PROPERTIES = "syncProperties";
	public static final String MODEL_ID = "modelID";
	public static final String FILE_PATH = "filePath";
	
	/**
	 * A boxed Long rather than a primitive, so it must be unboxed or compared with equals.
	 */
	public static final Long VEL_VERSION = 1L;
	
	/**
	 * Condition texts in which the element refers to itself as "self".
	 */
	public static final String CONDITION_REQUIRES = "requires self";
	public static final String CONDITION_CONFLICTS = "conflicts self";
}
