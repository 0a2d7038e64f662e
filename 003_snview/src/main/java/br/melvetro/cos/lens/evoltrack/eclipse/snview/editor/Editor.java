/*
 * Shows tracked diagram versions in one UML class diagram editor by opening it on the base
 * diagram's workspace file and overwriting that file with the selected version's content. init
 * must run first, because it sets the input file and the paint listener that changeContentTo and
 * the view-policy methods use. Exceptions are printed and swallowed.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.editor;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.manager.TrackingManager;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.model.Diagram;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.policies.ViewPolicy;

import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.uml2.diagram.clazz.part.UMLDiagramEditor;
import org.eclipse.uml2.diagram.clazz.part.UMLDiagramEditorUtil;

public class Editor {

	/**
	 * Static, so one opened editor is shared by every Editor object.
	 */
	public static UMLDiagramEditor instance;
	private FileEditorInput input;
	EditorPaintListener listener;
	private Diagram diagram = null;

	public Editor() {
	}

	/**
	 * Copies the editor file back into the current diagram's workspace file, then saves that
	 * diagram's resource.
	 */
	private void roundTrip() {
		try {
			((IFile) diagram.getWorkspaceResource()).setContents(input.getFile().getContents(), true, false,
					new NullProgressMonitor());
			diagram.getResource().save(UMLDiagramEditorUtil.getSaveOptions());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void init(IViewSite site) {
		// With nothing tracked, input and listener stay null.
		if (TrackingManager.instance.isEmpty())
			return;

		try {
			input = new FileEditorInput((IFile) TrackingManager.instance.getBaseDiagram().getWorkspaceResource());
			diagram = TrackingManager.instance.getCurrentDiagram();
			instance = (UMLDiagramEditor) site.getPage().openEditor(input,
					"org.eclipse.uml2.diagram.clazz.part.UMLDiagramEditorID");

			// adicionando listener para pintar
			listener = new EditorPaintListener();
			instance.getDiagramGraphicalViewer().getControl().addPaintListener(listener);

			// Replaces the base file's content with the current version right after opening.
			changeContentTo(diagram);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void changeContentTo(Diagram diagram) {
		// atualiza o diagrama
		this.diagram = diagram;
		IResource workspaceResource = diagram.getWorkspaceResource();
		try {
			InputStream content = ((IFile) workspaceResource).getContents();
			IFile file = input.getFile();
			// Overwrites the editor's input file, not the diagram's own file; force true writes
			// even when the file is out of sync.
			file.setContents(content, true, false, new NullProgressMonitor());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void addViewPolicy(ViewPolicy viewPolicy) {
		listener.addViewPolicy(viewPolicy);
	}

	public void removeViewPolicy(ViewPolicy viewPolicy) {
		listener.removeViewPolicy(viewPolicy);
	}
}
