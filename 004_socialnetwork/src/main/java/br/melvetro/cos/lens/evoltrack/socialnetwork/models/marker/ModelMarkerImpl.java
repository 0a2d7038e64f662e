/*
 * Singleton that copies per-class author and date strings from a project's registry onto every
 * Class in the shared social model, as Author and Date stereotype values. Both methods walk all
 * owned elements, so nested classes are marked too. The maps are keyed by simple class name, so
 * classes sharing a name get the same value. When the registry has no entry, the previous call's
 * map is kept, or an empty one on first use, and unmatched classes receive null.
 */
package br.melvetro.cos.lens.evoltrack.socialnetwork.models.marker;

import br.melvetro.cos.lens.evoltrack.model.Project;
import br.melvetro.cos.lens.evoltrack.socialnetwork.models.Models;

import java.util.HashMap;

import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.Element;

public class ModelMarkerImpl implements ModelMarker {

	Models models = null;
	Models socialmodels = null;
	private HashMap<String, String> authors = null;
	private HashMap<String, String> dates = null;

	private ModelMarkerImpl (Models models) {
		this.models = models;
	}
	
	private static ModelMarker uniqueInstance;

	/**
	 * The models argument only counts on the first call; later calls return the existing instance
	 * and ignore it. setSocialModel must have been called before any mark method runs.
	 */
	public static synchronized ModelMarker getInstance(Models models) {
	    if (uniqueInstance == null) {
	    	uniqueInstance = new ModelMarkerImpl(models);
	    }
	    
		return uniqueInstance;
	}
	
	@SuppressWarnings("unchecked")
	public void markAuthor(Project project) {
		
		// Getting all authors to mark
		if (project.getRegistry().getExternalData("Authors") != null) {
			authors = (HashMap) project.getRegistry().getExternalData("Authors");
		} else if (authors == null) {
			authors = new HashMap<String, String>();
		}
		
		Class classObject = null;
		
		// allOwnedElements is transitive, so classes inside nested packages are included, not just
		// top-level ones.
		EList<Element> listOfElements = 
				(EList<Element>) models.getSocialModel().allOwnedElements();
		
		for (Element element : listOfElements) {
			if (element instanceof Class) {
				classObject = (Class) element;
				UML2ProfileUtils.setAuthorStereotypeValue(element,
						this.authors.get(classObject.getName()));
			}
		}

	}

	@SuppressWarnings("unchecked")
	public void markDate(Project project) {
		
		// Getting all dates to mark
		if (project.getRegistry().getExternalData("Dates") != null) {
			dates = (HashMap) project.getRegistry().getExternalData("Dates");
		} else if (dates == null) {
			dates = new HashMap<String, String>();
		}

		Class classObject = null;

		EList<Element> listOfElements = 
				(EList<Element>) models.getSocialModel().allOwnedElements();

		for (Element element : listOfElements) {
			if (element instanceof Class) {
				classObject = (Class) element;
				UML2ProfileUtils.setDateStereotypeValue(element,
						this.dates.get(classObject.getName()));
			}
		}
	}
}
