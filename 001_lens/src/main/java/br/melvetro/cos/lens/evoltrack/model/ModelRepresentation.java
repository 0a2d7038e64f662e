/*
 * Base for views of one model and its ModelInfo. Each instance is numbered by a counter shared by
 * all instances.
 */
package br.melvetro.cos.lens.evoltrack.model;

import org.eclipse.uml2.uml.Package;

public abstract class ModelRepresentation {
	private Package model = null;
	private ModelInfo modelInfo = null;
	private static int lastPosition = -1;
	private int positionInProject;
	
	public ModelRepresentation(Package model, ModelInfo modelInfo) {
		this.model = model;
		this.modelInfo = modelInfo;
		
		// The first instance after the class loads gets 0 and the next gets 1. Calling
		// setLastPosition(-1) restarts the numbering at 0.
		ModelRepresentation.lastPosition++;		
		this.positionInProject = ModelRepresentation.lastPosition;		
	}
	
	public Package getModel() {
		return model;
	}

	public ModelInfo getModelInfo() {
		return modelInfo;
	}

	public int getPositionInProject() {
		return positionInProject;
	}
	
	public void setPositionInProject(int position) {
		this.positionInProject = position;
	}

	public static void setLastPosition(int lastPosition) {
		ModelRepresentation.lastPosition = lastPosition;
	}

	
}
