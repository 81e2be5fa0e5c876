package org.eclipse.core.resources;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

/**
 * Stand-in workspace over a plain directory: its sub-directories are projects, below them folders
 * and files. A resource's full path is /project/folder/file, its location the absolute file path.
 */
class Workspace extends Container implements IWorkspace, IWorkspaceRoot
{
	final File directory;

	Workspace(File directory)
	{
		super(null, Path.ROOT);
		this.workspace = this;
		this.directory = directory;
	}

	public IWorkspaceRoot getRoot()
	{
		return this;
	}

	public IResource findMember(IPath path)
	{
		return this.file(path).exists() ? this.resource(path.makeAbsolute()) : null;
	}

	public IFile getFileForLocation(IPath location)
	{
		IPath root = new Path(this.directory.getAbsolutePath());
		return root.isPrefixOf(location) ? new WorkspaceFile(this, location.makeRelativeTo(root).makeAbsolute()) : null;
	}

	/** The file or directory at the workspace path. */
	private File file(IPath path)
	{
		return this.directory.toPath().resolve(path.makeRelative().toOSString()).toFile();
	}

	Resource resource(IPath path)
	{
		if (path.segmentCount() == 0)
			return this;
		if (this.file(path).isFile())
			return new WorkspaceFile(this, path);
		return path.segmentCount() == 1 ? new Project(this, path) : new Folder(this, path);
	}
}

class Resource implements IResource
{
	Workspace workspace;
	final IPath path;

	Resource(Workspace workspace, IPath path)
	{
		this.workspace = workspace;
		this.path = path;
	}

	public IPath getFullPath()
	{
		return this.path;
	}

	public IPath getLocation()
	{
		return new Path(this.workspace.directory.getAbsolutePath()).append(this.path);
	}

	public String getName()
	{
		return this.path.segmentCount() == 0 ? "" : this.path.lastSegment();
	}

	public IContainer getParent()
	{
		return this.path.segmentCount() == 0 ? null : (IContainer) this.workspace.resource(this.path.removeLastSegments(1));
	}

	public IProject getProject()
	{
		return this.path.segmentCount() == 0 ? null : new Project(this.workspace, this.path.uptoSegment(1));
	}

	public IPath getProjectRelativePath()
	{
		return this.path.removeFirstSegments(1);
	}

	/** The directory is read anew on every access, so there is nothing to refresh. */
	public void refreshLocal(int depth, IProgressMonitor monitor)
	{
	}

	/**
	 * Unlike Eclipse, which with force false fails on resources out of sync with the file system,
	 * this stub ignores force and the monitor and deletes the tree straight from disk, deepest
	 * paths first.
	 */
	public void delete(boolean force, IProgressMonitor monitor) throws CoreException
	{
		try (Stream<java.nio.file.Path> files = Files.walk(this.getLocation().toFile().toPath()))
		{
			for (java.nio.file.Path file : (Iterable<java.nio.file.Path>) files.sorted(Comparator.reverseOrder())::iterator)
				Files.delete(file);
		}
		catch (IOException e)
		{
			throw new CoreException(new Status(IStatus.ERROR, "org.eclipse.core.resources", e.getMessage(), e));
		}
	}

	public boolean equals(Object other)
	{
		return other != null && other.getClass() == this.getClass() && ((Resource) other).path.equals(this.path);
	}

	public int hashCode()
	{
		return this.path.hashCode();
	}

	public String toString()
	{
		return this.path.toString();
	}
}

class Container extends Resource implements IContainer
{
	Container(Workspace workspace, IPath path)
	{
		super(workspace, path);
	}

	/**
	 * Unlike Eclipse, which throws a CoreException for a container that does not exist, this stub
	 * gives an empty array when the directory cannot be listed, and sorts members by name.
	 */
	public IResource[] members()
	{
		List<IResource> result = new ArrayList<IResource>();
		String[] names = this.getLocation().toFile().list();
		if (names != null)
		{
			java.util.Arrays.sort(names);
			for (String name : names)
				result.add(this.workspace.resource(this.path.append(name)));
		}
		return result.toArray(new IResource[result.size()]);
	}

	public IResource findMember(String name)
	{
		return this.getLocation().append(name).toFile().exists() ? this.workspace.resource(this.path.append(name)) : null;
	}

	public IFile getFile(String name)
	{
		return new WorkspaceFile(this.workspace, this.path.append(name));
	}
}

class Project extends Container implements IProject
{
	Project(Workspace workspace, IPath path)
	{
		super(workspace, path);
	}
}

class Folder extends Container implements IFolder
{
	Folder(Workspace workspace, IPath path)
	{
		super(workspace, path);
	}
}

class WorkspaceFile extends Resource implements IFile
{
	WorkspaceFile(Workspace workspace, IPath path)
	{
		super(workspace, path);
	}
}
