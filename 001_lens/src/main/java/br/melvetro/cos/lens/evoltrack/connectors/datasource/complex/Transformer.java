package br.melvetro.cos.lens.evoltrack.connectors.datasource.complex;

import br.melvetro.cos.lens.evoltrack.model.Project;

import org.eclipse.uml2.uml.Package;

/**
 * A model transformation that connectors run on each collected version before it is appended,
 * registered through the extension point <code>br.melvetro.cos.lens.transformers</code>.
 */
public interface Transformer {

	/**
	 * @param model the collected model version
	 * @param project the project the version belongs to
	 * @return the transformed model
	 */
	public Package transform(Package model, Project project);
}
