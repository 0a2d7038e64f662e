package br.melvetro.cos.lens.evoltrack.eclipse.snview.utils;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.internal.ide.IDEWorkbenchPlugin;

/**
 * Wraps workspace file creation for callers that also hold a Shell.
 */
public class WorkspaceUtil {
	
	private Shell shell = null;
	
	/**
	 * @param shell
	 */
	public WorkspaceUtil(Shell shell) {
		this.shell = shell;
	}
	
	/**
	 * @param filePath the workspace path of the file
	 * @return the file handle, created empty in the workspace if it did not exist
	 */
	public IFile createFileHandle(IPath filePath) {
		IFile file = null;
		
		try {
			file = IDEWorkbenchPlugin.getPluginWorkspace().getRoot().getFile(filePath);

			// Creates an empty file with no initial content; if the parent folder does not exist,
			// the error is only printed and the handle is still returned.
			if (!file.exists()) //Create a new file in the workbench
				file.create(null, false, new NullProgressMonitor());
		} 
		catch (Exception e) {
			// Errors are printed and swallowed, so callers may receive null or a handle to a file
			// that does not exist.
			System.out.println(e.getMessage());
		}
		
		return file;
	}

	/**
	 * @return the shell
	 */
	public Shell getShell() {
		return shell;
	}

	/**
	 * @param filePath
	 * @return always <code>null</code>
	 */
	public IFile createNewFile(IPath filePath) {
		return null;
	}
	
}
