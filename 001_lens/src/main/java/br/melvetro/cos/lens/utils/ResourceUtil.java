/*
 * Static helpers for the Eclipse workspace, one shared EMF ResourceSet and a fixed staging folder
 * under the platform location. The workspace helpers look up projects and folders by name under
 * the workspace root. They create them only when absent, and they print a stack trace on
 * CoreException instead of throwing it. The file helpers build paths as BASE_DIR, then the staging
 * folder name, then the file name. saveObject serializes an object to such a path, and loadObject
 * reads it back, returning null when it cannot. Every workspace call uses the same MONITOR.
 */
package br.melvetro.cos.lens.utils;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

public class ResourceUtil 
{
	/**
	 * One set holds every resource made or fetched here, so getResource for a URI already in the
	 * set returns that same instance.
	 */
	private static final ResourceSet RESOURCE_SET = new ResourceSetImpl();
    /**
     * Computed once when the class loads, from the platform location plus a trailing separator.
     */
    private static final String BASE_DIR = new StringBuilder(String.valueOf(Platform.getLocation().toOSString())).append(File.separatorChar).toString();	
    
    /**
     * A no-op monitor, so workspace operations report no progress and cannot be cancelled.
     */
    private static IProgressMonitor MONITOR = new NullProgressMonitor();
    
	public static Resource createResource(URI uri) 
	{
		Resource resource = RESOURCE_SET.createResource(uri);
		return resource;
	}

	/**
	 * With loadOnDemand true, a resource missing from the set is loaded from the URI; with false,
	 * a missing resource gives null.
	 */
	public static Resource getResource(URI uri, boolean loadOnDemand) 
	{
		return RESOURCE_SET.getResource(uri, loadOnDemand);
	}

	/**
	 * Returns the project handle even when creation failed. An existing project is returned as is
	 * and is not opened.
	 */
	public static IProject createProject(String name) 
	{
		IWorkspaceRoot myWorkspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		IProject project = myWorkspaceRoot.getProject(name);
		if (!project.exists()) {
			try {
				project.create(MONITOR);
				// A newly created project is closed, and it must be open before folders or files
				// can be added to it.
				project.open(MONITOR);
			} catch (CoreException ce) {
				ce.printStackTrace();
			}
		}		
		return project;
	}

	/**
	 * Creates only one level, so the parent of directoryName must already exist;
	 * createDirectoryHierarchy creates nested paths.
	 */
	public static void createDirectory(String projectName, String directoryName) 
	{
		IWorkspaceRoot myWorkspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		IProject project = myWorkspaceRoot.getProject(projectName);		
		IFolder folder = project.getFolder(directoryName);
		if (!folder.exists()) {
			try {
				folder.create(IResource.NONE, true, MONITOR);
			} catch (CoreException ce) {
				ce.printStackTrace();
			}
		}		
	}	
	
	
	/**
	 * Returns the folder's location URI as a string, or null when the folder does not exist.
	 */
	public static String getDirectoryURI(String projectName, String directoryName)
	{
		IWorkspaceRoot myWorkspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		IProject project = myWorkspaceRoot.getProject(projectName);		
		IFolder folder = project.getFolder(directoryName);
		if (folder.exists())
			return folder.getLocationURI().toString();		
		return null;		
	}	
	

	public static void createDirectoryHierarchy(String projectName, String fullPath) 
	{
		IWorkspaceRoot myWorkspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		IProject project = myWorkspaceRoot.getProject(projectName);
		// Splits on "/" only. For "a/b/c" it creates a, then a/b, then a/b/c. Segments that
		// already exist are skipped.
		String[] folders = fullPath.split("/");
		IFolder folder = project.getFolder(folders[0]);
		// When the full path already exists, nothing is done. For a single segment such as "a",
		// the loop does not run and the final check creates "a".
		if (!project.getFolder(fullPath).exists()) {
			try {
				for (int i=0 ; i<folders.length-1; i++)
				{
					if (!folder.exists())
						folder.create(IResource.NONE, true, MONITOR);
					folder = folder.getFolder(folders[i+1]);
				}
				if (!folder.exists())
					folder.create(IResource.NONE, true, MONITOR);				
			} catch (CoreException ce) {
				ce.printStackTrace();
			}
		}		
	}

	public static void createFile(String projectName, String fileName) 
	{
		IWorkspaceRoot myWorkspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		IProject project = myWorkspaceRoot.getProject(projectName);		
		IFile file = project.getFile(fileName);
		if (!file.exists()) {
			try {
				// An empty file is first made on disk in the staging folder. Its empty content
				// then becomes the initial content of the workspace file. IOException and
				// CoreException are both caught below and printed.
				File newfile = new File(new StringBuilder(String.valueOf(BASE_DIR)).append(File.separatorChar).append("EvolTrack-Stage").append(File.separatorChar).append(fileName).toString());
				newfile.createNewFile();
				file.create(new FileInputStream(new StringBuilder(String.valueOf(BASE_DIR)).append(File.separatorChar).append("EvolTrack-Stage").append(File.separatorChar).append(fileName).toString()), IResource.FORCE, MONITOR);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}		
	}

	/**
	 * Returns null when the file is missing or empty, or when the stored class cannot be found.
	 */
	public static Object loadObject(String fileName) 
	{
		FileInputStream fileInputStream = null;
		ObjectInputStream objectInputStream = null;
		Object object = null;
		try {		
			fileInputStream = new FileInputStream(new StringBuilder(String.valueOf(BASE_DIR)).append(File.separatorChar).append("EvolTrack-Stage").append(File.separatorChar).append(fileName).toString());		
			objectInputStream = new ObjectInputStream(fileInputStream);
			object = objectInputStream.readObject();		
			objectInputStream.close();
		} catch (EOFException eofe) {
			System.out.println(new StringBuilder("INFO: File ").append(fileName).append(" not found.").toString());
		} catch (FileNotFoundException fnfe) {
			System.err.println(new StringBuilder("INFO: File ").append(fileName).append(" not found.").toString());
		} catch (IOException ioe) {
			ioe.printStackTrace();
		} catch (ClassNotFoundException cnfe) {			
			cnfe.printStackTrace();
		}
		return object;
	}

	/**
	 * Replaces any existing file. A non-serializable object, or a missing staging folder, ends in
	 * the printed IOException.
	 */
	public static void saveObject(String fileName, Object object) 
	{
		FileOutputStream fileOutputStream = null;
		ObjectOutputStream objectOutputStream = null;
		try {
			fileOutputStream = new FileOutputStream(new StringBuilder(String.valueOf(BASE_DIR)).append(File.separatorChar).append("EvolTrack-Stage").append(File.separatorChar).append(fileName).toString());
			objectOutputStream = new ObjectOutputStream(fileOutputStream);
			objectOutputStream.writeObject(object);
			objectOutputStream.close();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}		
	}

	/**
	 * Lets subclasses and same-package code reach the shared set directly.
	 */
	protected static ResourceSet getRESOURCE_SET() 
	{
		return RESOURCE_SET;
	}
}
