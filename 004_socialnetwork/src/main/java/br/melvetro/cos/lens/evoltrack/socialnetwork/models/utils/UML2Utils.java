/*
 * Static EMF helpers built around one process-wide ResourceSet. load and save both go through it,
 * so a URI loaded twice yields the same resource and objects. The register methods fill the global
 * extension-to-factory map and URI map, plus the set's package registry. Loading .uml files by
 * extension, or standard libraries by pathmap URI, outside Eclipse depends on them having run.
 */
package br.melvetro.cos.lens.evoltrack.socialnetwork.models.utils;

import br.melvetro.cos.lens.evoltrack.socialnetwork.util.Debugger;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.Resource.Factory.Registry;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.resource.UMLResource;
import org.eclipse.uml2.uml.util.UMLUtil;

public abstract class UML2Utils {

	/**
	 * Shared by load and save and never cleared, so every resource loaded or created stays in it
	 * for the life of the process.
	 */
	private static final ResourceSet RESOURCE_SET = new ResourceSetImpl();
	public static final String UML_RESOURCE_PATH = "lib/UMLResources";

	private UML2Utils() {
		// Prevent instanciation
	}

	public static void registerResourceFactories() {
		Registry registry = Resource.Factory.Registry.INSTANCE;

		registry.getExtensionToFactoryMap().put(
				UMLResource.FILE_EXTENSION,
				UMLResource.Factory.INSTANCE);

		Debugger.out("Resource factories registered.");
	}

	/**
	 * Example: with umlResourcesUri file:/x/lib/UMLResources, the libraries pathmap maps to
	 * file:/x/lib/UMLResources/libraries/. The empty last segment adds the trailing slash, so
	 * relative names resolve inside that folder.
	 */
	public static void registerPathmaps(URI umlResourcesUri) {
		Map<URI, URI> uriMap = URIConverter.URI_MAP;

		uriMap.put(URI.createURI(UMLResource.LIBRARIES_PATHMAP), umlResourcesUri
				.appendSegment("libraries").appendSegment(""));
		uriMap.put(URI.createURI(UMLResource.METAMODELS_PATHMAP), umlResourcesUri
				.appendSegment("metamodels").appendSegment(""));
		uriMap.put(URI.createURI(UMLResource.PROFILES_PATHMAP), umlResourcesUri
				.appendSegment("profiles").appendSegment(""));

		Debugger.out("Pathmaps registered.");
	}
	
	public static void registerAdditionalPackages(){
		RESOURCE_SET.getPackageRegistry().put(UMLPackage.eNS_URI, UMLPackage.eINSTANCE);
		Debugger.out("Additional packages registered.");
	}

	/**
	 * Returns the first Package among the resource's root objects, so the resource must contain
	 * one. A WrappedException while loading is printed and null is returned.
	 */
	public static Package load(URI uri) {
		Package pkg = null;
		Resource resource;

		try {
			// With loadOnDemand true, a URI already in the set returns its existing resource
			// instead of reading the file again.
			resource = RESOURCE_SET.getResource(uri, true);
			// Profile and Model are subtypes of Package, so either kind of root object is found
			// here.
			pkg = (Package) EcoreUtil.getObjectByType(
					resource.getContents(), UMLPackage.Literals.PACKAGE);

			Debugger.out("Model '" + pkg.getQualifiedName() + "'"
					+ " loaded.");
		} catch (WrappedException we) {
			System.err.println(we.getMessage());
			return null;
		}

		return pkg;
	}

	public static void save(Package pkg, URI uri) {
		Resource resource = RESOURCE_SET.createResource(uri);
		EList<EObject> contents = resource.getContents();

		// Adding pkg to these contents moves it out of any resource that held it before.
		contents.add(pkg);

		// UML2 keeps stereotype applications as separate root objects, not inside the element.
		// Each one under pkg is therefore added as well, or the saved file would lose applied
		// stereotypes and their values.
		for (Iterator<EObject> i = UMLUtil.getAllContents(pkg, true, false); i
				.hasNext();) {
			EObject eObject = i.next();

			if (eObject instanceof Element) {
				contents.addAll(((Element) eObject).getStereotypeApplications());
			}
		}

		try {
			// An IOException is only printed, so callers cannot tell a failed save from a
			// successful one.
			resource.save(null);

			Debugger.out("Model '" + pkg.getQualifiedName() + "'" + " saved.");
		} catch (IOException ioe) {
			System.err.println(ioe.getMessage());
		}
	}
	
	/**
	 * Creates a second resource with the same URI in the original's resource set and fills it with
	 * deep copies of all root objects. Saving it writes the copy over the original's file. Returns
	 * the copy's first Package, or null if saving throws. originalModel must belong to a resource
	 * inside a resource set.
	 */
	public static Package copyModel(Package originalModel) {
		Package modelCopy = null;

		Resource oldResource = originalModel.eResource();
		URI uri = oldResource.getURI();
		
		Resource newResource = oldResource.getResourceSet().createResource(uri);
		newResource.getContents().addAll(EcoreUtil.copyAll(oldResource.getContents()));

		try {
			newResource.save(null);
			modelCopy = (Package) EcoreUtil.getObjectByType(newResource.getContents(), UMLPackage.Literals.PACKAGE);
			Debugger.out("Model '" + modelCopy.getQualifiedName() + "'"
					+ " copied.");
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
		return modelCopy;
	}
}
