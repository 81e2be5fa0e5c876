package com.ps.consul.eclipse.core.model.compare;

/** Stand-in for the host's compare rebuild task, applied by the host's compare editor. */
public interface IDiffRebuildTask
{
}
