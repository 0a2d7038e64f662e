package br.melvetro.cos.lens.evoltrack.eclipse.snview.utils;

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

/**
 * Provides utility operations for UML2 primitive types, metamodels, 
 * libraries, packages, models, and profiles handling.
 */
public abstract class UML2Utils {

	/**
	 * Private constructor, since the objective is to provide a static methods only class.
	 */
	private UML2Utils() {
		//Nothing to do (do not allow instantiation)
	}
	
	/**
	 * The EMF (Eclipse Modeling Framework) resource set. 
	 */
	private static final ResourceSet RESOURCE_SET = new ResourceSetImpl();
	
	/**
	 * The UML 2 resources relative path.
	 */
	public static final String UML_RESOURCE_PATH = "lib/UMLResources";
	
	/**
	 * Registers the UML 2 resource factories.
	 */
	public static void registerResourceFactories() {
		// Must run before any load or save of ".uml" files outside an Eclipse runtime, or no
		// resource factory is found.
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put(UMLResource.FILE_EXTENSION, UMLResource.Factory.INSTANCE);
		
		Debugger.out("Resource factories registered.");
	}
	
	/**
	 * Registers the UML 2 pathmaps for UML libraries, metamodels, and profiles to the specified URI, 
	 * that should point to a directory holding the "libraries", "metamodels" and "profiles" subdirectories.
	 * 
	 * @param uri the URI of the directory to point the UML 2 pathmaps to
	 */
	public static void registerPathmaps(URI uri) {
		// The trailing empty segment makes each target end with "/", so prefix mapping yields
		// ".../libraries/UMLPrimitiveTypes.library.uml".
		URIConverter.URI_MAP.put(URI.createURI("pathmap://UML_LIBRARIES/"), uri.appendSegment("libraries").appendSegment(""));
		URIConverter.URI_MAP.put(URI.createURI("pathmap://UML_METAMODELS/"), uri.appendSegment("metamodels").appendSegment(""));
		URIConverter.URI_MAP.put(URI.createURI("pathmap://UML_PROFILES/"), uri.appendSegment("profiles").appendSegment(""));
		
		Debugger.out("Pathmaps registered.");
	}
	
	/**
	 * Registers additional packages into the resource set package registry.
	 */
	public static void registerAdditionalPackages() {
		RESOURCE_SET.getPackageRegistry().put("http://www.eclipse.org/uml2/3.0.0/UML", UMLPackage.eINSTANCE);
		
		Debugger.out("Additional packages registered.");
	}
	
	/**
	 * Gets the persisted UML model at the specified URI.
	 * Returns null if the resource cannot be loaded.
	 * 
	 * @param uri the URI where the UML model to be loaded is
	 * 
	 * @return the resulting UML model at the specified URI    
	 */
	public static org.eclipse.uml2.uml.Package load(URI uri) {
		org.eclipse.uml2.uml.Package pkg = null;
		
		try {
			// All loads share one resource set, so loading the same URI twice returns the already
			// loaded resource and its cached contents.
			Resource resource = RESOURCE_SET.getResource(uri, true);
			pkg = (org.eclipse.uml2.uml.Package) EcoreUtil.getObjectByType(resource.getContents(), UMLPackage.Literals.PACKAGE);
			
			Debugger.out("Model '" + pkg.getQualifiedName() + "' loaded.");
		} 
		catch (WrappedException we) {
			System.err.println(we.getMessage());
			return null;
		}
		
		return pkg;
	}
	
	/**
	 * Saves the specified UML model at the specified URI.	
	 * 
	 * @param pkg the UML model to be saved 
	 * @param uri the URI where the UML model is to be saved
	 */
	public static void save(org.eclipse.uml2.uml.Package pkg, URI uri) {
		// createResource fails if a resource with this URI is already in the shared set.
		Resource resource = RESOURCE_SET.createResource(uri);
		EList<EObject> contents = resource.getContents();
		contents.add(pkg);
		
		//Stereotype applications are stored as root contents of the resource
		TreeIterator<EObject> allContents = UMLUtil.getAllContents(pkg, true, false);
		
		while (allContents.hasNext()) {
			EObject eObject = allContents.next();
			
			// Stereotype applications are added after the package so the package stays the first
			// root object that load picks up.
			if (eObject instanceof Element) contents.addAll(((Element) eObject).getStereotypeApplications());
		}
		
		try {
			resource.save(null);
			
			Debugger.out("Model '" + pkg.getQualifiedName() + "' saved.");
		} 
		catch (IOException ioe) {
			// Save failures are printed and swallowed; callers cannot detect them.
			System.err.println(ioe.getMessage());
		}
	}
	
	
	/**
	 * Generates and returns a copy of the specified UML model with 
	 * a brand new resource associated with it. 
	 * 
	 * @param originalModel the model to copy
	 * 
	 * @return the copied model with a brand new resource associated with
	 */
	public static org.eclipse.uml2.uml.Package copyModel(org.eclipse.uml2.uml.Package originalModel) {
		org.eclipse.uml2.uml.Package pkg = null; //to return at last
		
		Resource oldResource = originalModel.eResource();
		
		URI uri = oldResource.getURI();
		// The new resource has the same URI as the old one, so saving it overwrites the original
		// file.
		Resource newResource = oldResource.getResourceSet().createResource(uri);

		newResource.getContents().addAll(EcoreUtil.copyAll(oldResource.getContents()));
		
		try {
			newResource.save(null);
		
			pkg = (org.eclipse.uml2.uml.Package) EcoreUtil.getObjectByType(newResource.getContents(), 
								UMLPackage.Literals.PACKAGE);
			
			Debugger.out("Model '" + pkg.getQualifiedName() + "' copied.");
		} 
		catch (IOException ioe) {
			// On a save failure pkg stays null and null is returned.
			ioe.printStackTrace();
		}
		
		return pkg;
	}

}
