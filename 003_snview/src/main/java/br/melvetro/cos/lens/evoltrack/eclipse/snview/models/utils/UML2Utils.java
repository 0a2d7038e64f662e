/*
 * Static helpers for loading, saving and copying UML2 models. The register methods set up global
 * EMF state (the ".uml" factory and pathmap URIs) plus a package entry in one private shared
 * ResourceSet. load and save work through that same set, so a second load of a URI returns the
 * resource already held there. copyModel instead works in the resource set that already owns the
 * model.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.models.utils;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.utils.Debugger;

import java.io.IOException;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.resource.UMLResource;
import org.eclipse.uml2.uml.util.UMLUtil;

public abstract class UML2Utils {
	private final static ResourceSet RESOURCE_SET = new ResourceSetImpl();
	public final static String UML_RESOURCE_PATH = "lib/UMLResources";
	
	private UML2Utils() { }
	
	public final static void registerResourceFactories() {
		
		// Applies JVM-wide, so ".uml" files opened by any resource set are parsed as UML
		// resources.
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("uml", UMLResource.Factory.INSTANCE);
		Debugger.out("Resource factories registered.");
	}
	
	/**
	 * Each pathmap is mapped to a subfolder of the given URI; the empty last segment adds a
	 * trailing slash so the whole folder serves as the prefix. Example: "file:/x/UMLResources"
	 * maps the libraries pathmap to "file:/x/UMLResources/libraries/".
	 */
	public final static void registerPathmaps(URI path) {
		URIConverter.URI_MAP.put(URI.createURI(UMLResource.LIBRARIES_PATHMAP),
				path.appendSegment("libraries").appendSegment(""));
		URIConverter.URI_MAP.put(URI.createURI(UMLResource.METAMODELS_PATHMAP),
				path.appendSegment("metamodels").appendSegment(""));
		URIConverter.URI_MAP.put(URI.createURI(UMLResource.PROFILES_PATHMAP),
				path.appendSegment("profiles").appendSegment(""));
		Debugger.out("Pathmaps registered.");
	}
	
	public final static void registerAdditionalPackages() {
		// Only the shared resource set gets this entry, letting it resolve models that declare
		// this UML namespace URI.
		RESOURCE_SET.getPackageRegistry().put("http://www.eclipse.org/uml2/3.0.0/UML", UMLPackage.eINSTANCE);
		Debugger.out("Additional packages registered.");
	}
	
	/**
	 * Returns the first Package among the resource's root contents; a WrappedException is printed
	 * to standard error and null is returned.
	 */
	public final static org.eclipse.uml2.uml.Package load(URI uri) {
		org.eclipse.uml2.uml.Package pkg = null;
		
		try {
			// The true flag loads the resource on demand; an already loaded resource for this URI
			// is returned from the set as it is.
			Resource resource = RESOURCE_SET.getResource(uri, true);
			pkg = (org.eclipse.uml2.uml.Package) EcoreUtil.getObjectByType(resource.getContents(), 
					UMLPackage.Literals.PACKAGE);
			Debugger.out("Model '" + pkg.getQualifiedName() + "' loaded.");
		} catch (WrappedException we) {
			System.err.println(we.getMessage());
		    return null;
		}
		
		return pkg;
	}
	
	public final static void save(org.eclipse.uml2.uml.Package model, URI uri) {
		// Adding the model to a new resource's contents moves it out of the resource that held it
		// before, as EMF containment allows one container.
		Resource resource = RESOURCE_SET.createResource(uri);
		EList<EObject> contents = resource.getContents();
		contents.add(model);
		
		TreeIterator<?> iterator = UMLUtil.getAllContents(model, true, false);
		
		while (iterator.hasNext()) {
		    EObject eObject = (EObject) iterator.next();

		    if (eObject instanceof Element) {
		        // Stereotype applications are separate root objects, so they are added beside the
		        // model to keep profile values in the saved file.
		        contents.addAll(((Element) eObject).getStereotypeApplications());
		    }
		}
		
		
		try {
			resource.save(null);
			Debugger.out("Model '" + model.getQualifiedName() + "' saved.");
		} catch (IOException ioe) {
            System.err.println(ioe.getMessage());
        }
	}
	
	/**
	 * Deep-copies every root of the model's resource into a new resource with the same URI in the
	 * same resource set, then saves it over that file. copyAll keeps references between the copied
	 * objects pointing at the copies. Returns the first Package among the new roots, or null if
	 * saving throws, since the lookup runs after the save.
	 */
	public final static org.eclipse.uml2.uml.Package copyModel(org.eclipse.uml2.uml.Package originalModel){
		org.eclipse.uml2.uml.Package modelCopy = null;
		
		//Stores actual resource locally
		Resource oldRes = originalModel.eResource(); 
		URI oldResURI = oldRes.getURI();
		
		//Creates a new resource with the same URI of the older one and copy all model elements and the elements concerning the profile and store it
		Resource newRes = oldRes.getResourceSet().createResource(oldResURI);
		newRes.getContents().addAll(EcoreUtil.copyAll(oldRes.getContents()));
		
		try {
			newRes.save(null);
			modelCopy = (org.eclipse.uml2.uml.Package) EcoreUtil.getObjectByType(newRes.getContents(), 
					UMLPackage.Literals.PACKAGE);
			Debugger.out("Model '" + modelCopy.getQualifiedName() + "' copied.");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return modelCopy;
	}
}
