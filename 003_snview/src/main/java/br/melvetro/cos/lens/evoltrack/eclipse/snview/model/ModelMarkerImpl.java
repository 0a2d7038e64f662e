/*
 * Holds a single ModelMarker that copies author and date values onto the classes of the shared
 * social model. Each mark method first picks a name-to-value map from the project's registry. It
 * then walks every owned element of the model held by the Models instance and sets the matching
 * stereotype value on each UML Class, looking the value up by class name.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.model;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.utils.UML2ProfileUtils;
import br.melvetro.cos.lens.evoltrack.model.Project;

import java.util.HashMap;

import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.Element;

public class ModelMarkerImpl implements ModelMarker {
	
	Models models = null;
	Models socialmodels = null;
	
	// Stores name as key and user as object
	private HashMap<String,String> authors = null;
	// Stores name as key and date as object
	private HashMap<String,String> dates = null;
	
	private static ModelMarker uniqueInstance;
	
	/**
	 * Only the first getInstance call reaches this constructor; later calls return that instance
	 * and ignore their Models argument.
	 */
	private ModelMarkerImpl(Models models) {
		this.models = models;
	}
	
	public static synchronized ModelMarker getInstance(Models models) {
		if (uniqueInstance == null) {
			uniqueInstance = new ModelMarkerImpl(models);
		}
		
		return uniqueInstance;
	}
	
	public void markAuthor(Project project) {
		// A registry map replaces the current one; without it, the map from an earlier call is
		// reused, or an empty one is created on first use.
		if (project.getRegistry().getExternalData("Authors") != null)
			this.authors = (HashMap<String, String>) project.getRegistry().getExternalData("Authors");
		else if (authors == null) {
			this.authors = new HashMap<String, String>();
		}
		
		EList<Element> listOfElements = models.getSocialModel().allOwnedElements();
		for (Element element : listOfElements) {
			if (element instanceof org.eclipse.uml2.uml.Class) {
				// A class whose name is not a key in the map gets null as its value, and classes
				// sharing a name get the same author.
				UML2ProfileUtils.setAuthorStereotypeValue(element, 
						authors.get(((org.eclipse.uml2.uml.Class)element).getName()));
			}
		}
	}
	
	public void markDate(Project project) {
		// Follows the same map-selection rules as markAuthor, using the "Dates" registry entry.
		if (project.getRegistry().getExternalData("Dates") != null)
			this.dates = (HashMap<String, String>) project.getRegistry().getExternalData("Dates");
		else if (dates == null) {
			this.dates = new HashMap<String, String>();
		}
		
		EList<Element> listOfElements = models.getSocialModel().allOwnedElements();
		for (Element element : listOfElements) {
			if (element instanceof org.eclipse.uml2.uml.Class) {
				UML2ProfileUtils.setDateStereotypeValue(element, 
						dates.get(((org.eclipse.uml2.uml.Class)element).getName()));
			}
		}
	}

}
