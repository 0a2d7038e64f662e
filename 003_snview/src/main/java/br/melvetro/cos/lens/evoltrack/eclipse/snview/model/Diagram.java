/*
 * Creates a GMF class diagram for a UML package and saves it as a file in the EvolTrack-Stage
 * workspace project under its diagrams folder. Each constructor builds the target path, then calls
 * three steps in a fixed order. createDiagramFile fills affectedFiles, createDiagramResource
 * creates the EMF resource and keeps it, and model2diagram adds the diagram view inside a
 * transaction and saves it. Every instance shares one static editing domain, so all diagram
 * resources end up in the same resource set.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.model;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.utils.WorkspaceUtil;
import br.melvetro.cos.lens.evoltrack.model.ModelInfo;
import br.melvetro.cos.lens.evoltrack.model.ModelRepresentation;
import br.melvetro.cos.lens.evoltrack.model.Project;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.OperationHistoryFactory;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.core.GMFEditingDomainFactory;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.diagram.clazz.part.Messages;
import org.eclipse.uml2.diagram.clazz.part.UMLDiagramEditorPlugin;
import org.eclipse.uml2.diagram.clazz.part.UMLDiagramEditorUtil;

public class Diagram extends ModelRepresentation {
	
	public final static String EVOLTRACK_DIAGRAM_FILENAME = "evoltrack.umlclass_diagram";
	public final static String DIAGRAM_EXT_FILE = "umlclass_diagram";
	public final static String PROJECT_NAME = "EvolTrack-Stage";
	public final static String PROJECT_DIAGRAM_DIR = "diagrams";
	public final static String PROJECT_MODEL_DIR = "models";
	
	/**
	 * Replaced by a new one-element list on each createDiagramFile call, and passed to the
	 * transactional command as the set of files it modifies.
	 */
	private List<IFile> affectedFiles = null;
    /**
     * Shared by every Diagram, so two diagrams built for the same path look up their resource in
     * the same resource set.
     */
    private static TransactionalEditingDomain editingDomain = GMFEditingDomainFactory.INSTANCE.createEditingDomain();
    private Resource diagramResource = null;
	
	public Diagram(org.eclipse.uml2.uml.Package model, ModelInfo modelInfo, boolean baseDiagram) {
		super(model, modelInfo);
		
		// Both branches run the same three steps and differ only in the file name; the base
		// diagram always goes to the fixed evoltrack file.
		if (!baseDiagram) {
			String fullPath = buildDiagramName(modelInfo.getProject(), model);
			createDiagramFile(fullPath);
			Resource rootResource = createDiagramResource(fullPath);
			model2diagram(rootResource, model);
		} else {
			String fullPath = buildDiagramRootName();
			createDiagramFile(fullPath);
			Resource rootResource = createDiagramResource(fullPath);
			model2diagram(rootResource, model);
			
			// Only the base diagram sets these two values here.
			this.setPositionInProject(-1);
			this.setLastPosition(0);
		}
	}
	
	public Diagram(org.eclipse.uml2.uml.Package model, ModelInfo modelInfo) {
		super(model, modelInfo);
		
		// Example: project "core" and package "lib" give
		// "EvolTrack-Stage/diagrams/core_lib.umlclass_diagram".
		String fullPath = buildDiagramName(modelInfo.getProject(), model);
		createDiagramFile(fullPath);
		Resource rootResource = createDiagramResource(fullPath);
		model2diagram(rootResource, model);
	}
	
	/**
	 * Must run before model2diagram, because the command there is built with the affectedFiles
	 * list filled here.
	 */
	private IFile createDiagramFile(String fullPath) {
		
		affectedFiles = new LinkedList<IFile>();
		WorkspaceUtil ws = new WorkspaceUtil(PlatformUI.getWorkbench().getDisplay().getActiveShell());
        final IPath filePath = new Path(fullPath);
        IFile diagramFile = ws.createFileHandle(filePath);
        UMLDiagramEditorUtil.setCharset(diagramFile);
        affectedFiles.add(diagramFile);
		
        return diagramFile;
	}
	
	/**
	 * Creates the resource in the shared resource set under a platform resource URI and keeps it
	 * in the field, so getResource and getWorkspaceResource refer to the last diagram built.
	 */
	private Resource createDiagramResource(String fullPath) {
		ResourceSet resourceSet = editingDomain.getResourceSet();
        URI diagramURI = URI.createPlatformResourceURI(fullPath, true);
        Resource diagramResource = resourceSet.createResource(diagramURI);
        this.diagramResource = diagramResource;
        
        return diagramResource;
	}
	
	/**
	 * Runs view creation through the operation history so the change to the resource happens
	 * inside a write transaction of the editing domain, then saves the resource after the command
	 * completes. Any exception from execution or saving is printed and swallowed, so the
	 * constructor still returns with a resource that may be empty or unsaved.
	 */
	private void model2diagram(Resource diagramResource, EObject model) {
		 // converting model
        AbstractTransactionalCommand command = new AbstractTransactionalCommand(editingDomain, 
        		Messages.UMLNewDiagramFileWizard_InitDiagramCommand,
        		affectedFiles) {

            protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
                org.eclipse.gmf.runtime.notation.Diagram diagram = ViewService.createDiagram(
                		model, "UMLClass", UMLDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
                // The new diagram becomes a root object of the resource, which is what the save
                // below writes out.
                diagramResource.getContents().add(diagram);
                return CommandResult.newOKCommandResult();
            }
        };
        
        try {
            OperationHistoryFactory.getOperationHistory().execute(
                command, new NullProgressMonitor(), null);

            diagramResource.save(UMLDiagramEditorUtil.getSaveOptions());
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	/**
	 * The result is workspace-relative; two packages with the same name in one project map to the
	 * same file.
	 */
	private String buildDiagramName(Project project, org.eclipse.uml2.uml.Package model) {
		return Diagram.PROJECT_NAME + '/' + 
				Diagram.PROJECT_DIAGRAM_DIR + '/' + project.getName() + '_' + model.getName() + '.' + DIAGRAM_EXT_FILE;
	}
	
	private String buildDiagramRootName() {
		return Diagram.PROJECT_NAME + '/' + 
				Diagram.PROJECT_DIAGRAM_DIR + '/' + Diagram.EVOLTRACK_DIAGRAM_FILENAME;
	}
	
	public Resource getResource() {
		return diagramResource;
	}
	
	/**
	 * Converts the platform URI back to a workspace path and looks it up; findMember returns null
	 * when nothing exists at that path yet.
	 */
	public IResource getWorkspaceResource() {
		String path = diagramResource.getURI().toPlatformString(true);
		return ResourcesPlugin.getWorkspace().getRoot().findMember(new Path(path));
	}
	
	public List<IFile> getAffectedFiles() {
		return affectedFiles;
	}
	
	public void setAffectedFile(List<IFile> files) {
		affectedFiles = files;
	}
}
