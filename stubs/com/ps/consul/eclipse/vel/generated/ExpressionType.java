package com.ps.consul.eclipse.vel.generated;

/** Stand-in for the VEL library's condition expression. */
public class ExpressionType
{
}
