/*
 * Runs the social-network transformation on a UML package and returns the same package instance it
 * received. It stores the package in the shared Models singleton and applies the Social profile to
 * it. It then stamps every class with Author and Date stereotype values taken from the project's
 * registry.
 */
package br.melvetro.cos.lens.evoltrack.socialnetwork;

import br.melvetro.cos.lens.evoltrack.connectors.datasource.complex.Transformer;
import br.melvetro.cos.lens.evoltrack.model.Project;
import br.melvetro.cos.lens.evoltrack.socialnetwork.models.Models;
import br.melvetro.cos.lens.evoltrack.socialnetwork.models.ModelsImpl;
import br.melvetro.cos.lens.evoltrack.socialnetwork.models.marker.ModelMarker;
import br.melvetro.cos.lens.evoltrack.socialnetwork.models.marker.ModelMarkerImpl;
import br.melvetro.cos.lens.evoltrack.socialnetwork.models.marker.UML2ProfileUtils;
import br.melvetro.cos.lens.evoltrack.socialnetwork.util.Debugger;

import org.eclipse.uml2.uml.Package;

public class SNTransformer implements Transformer {

	private Models models;
	private ModelMarker modelMarker;

	public SNTransformer() {
		models = ModelsImpl.getInstance();
		modelMarker = ModelMarkerImpl.getInstance(models);
	}

	public Package transform(Package model, Project project) {
		Debugger.setDebugging(true);
		Debugger.out("EvolTrack-SocialNetwork transforming...");

		// Order matters here. The markers read the model from the shared Models instance, not from
		// an argument. Social stereotypes can only be applied once the profile is applied to the
		// package.
		models.setSocialModel(model);
		UML2ProfileUtils.applyProfile(models.getSocialModel(),
				UML2ProfileUtils.getSocialProfile());

		modelMarker.markAuthor(project);
		modelMarker.markDate(project);

		return model;
	}


}
