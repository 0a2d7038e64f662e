package br.melvetro.cos.lens.evoltrack.eclipse.snview.utils;

import br.melvetro.cos.lens.utils.ResourceUtil;
import br.melvetro.cos.lens.utils.UML2Factory;

import org.eclipse.emf.common.util.URI;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.PrimitiveType;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Provides utility methods for UML2 profiles and their elements handling.
 */
public class UML2ProfileUtils {

	/**
	 * Private constructor, since the objective is to provide a static methods only class.
	 */
	private UML2ProfileUtils() {
		//Nothing to do (do not allow instantiation)
	}
	
	/**
	 * The EvolTrack profiles relative path.
	 */
	public static final String EVOLTRACK_PROFILES_PATH = "lib/UMLResources/profiles";
	
	/**
	 * The Social Profile instance.
	 */
	public static Profile socialProfile = null;
	
	/**
	 * Applies the Author stereotype to the specified Element and sets its "value" property.
	 * 
	 * @param element the Element to apply the stereotype to   
	 * @param value the Author value to set.  
	 */
	public static void setAuthorStereotypeValue(Element element, Object value) {
		// Requires socialProfile to have been set by getSocialProfile or loadSocialProfile first;
		// otherwise this dereferences null.
		Stereotype authorStereotype = socialProfile.getOwnedStereotype("Author");
		Property valueProperty = authorStereotype.getOwnedAttribute("value", null);//Returns the first one found
		
		// The stereotype must be applied before its property value is set, since setValue works on
		// the stereotype application.
		applyStereotype(element, authorStereotype);
		
		setStereotypePropertyValue(element, authorStereotype, valueProperty, value);
	}
	
	/**
	 * Applies the Date stereotype to the specified Element and sets its "value" property.
	 * 
	 * @param element the Element to apply the stereotype to   
	 * @param value the Date value to set.  
	 */
	public static void setDateStereotypeValue(Element element, Object value) {
		Stereotype dateStereotype = socialProfile.getOwnedStereotype("Date");
		Property valueProperty = dateStereotype.getOwnedAttribute("value", null);
		
		applyStereotype(element, dateStereotype);
		
		setStereotypePropertyValue(element, dateStereotype, valueProperty, value);
	}
	
	/**
	 * Imports a UML 2 primitive type from UML primitive types library 
	 * to the specified package. 
	 * 
	 * @param pkg the package to import the primitive type into
	 * @param name the name of the primitive type to import (i.e. "String")
	 * @return the imported primitive type instance
	 */
	public static PrimitiveType importPrimitiveType(org.eclipse.uml2.uml.Package pkg, String name) {
		// Resolves through the UML_LIBRARIES pathmap, so UML2Utils.registerPathmaps must run
		// first; a load failure gives null here.
		Model umlLibrary = (Model) UML2Utils.load(URI.createURI("pathmap://UML_LIBRARIES/UMLPrimitiveTypes.library.uml"));
		PrimitiveType primitiveType = (PrimitiveType) umlLibrary.getOwnedType(name);
		// An element import is added on every call, so importing the same name twice adds a
		// duplicate import.
		pkg.createElementImport(primitiveType);
			
		Debugger.out("Primitive type '" + primitiveType.getQualifiedName() + "' imported.");
		
		return primitiveType;
	}

	/**
	 * Adds a reference to a UML 2 metaclass from UML metamodel to the specified profile. 
	 * 
	 * @param profile the profile to add the metaclass reference to
	 * @param name the name of the metaclass to reference (i.e. "Element")
	 * @return the referenced metaclass instance
	 */
	public static org.eclipse.uml2.uml.Class referenceMetaclass(Profile profile, String name) {
		Model umlMetamodel = (Model) UML2Utils.load(URI.createURI("pathmap://UML_METAMODELS/UML.metamodel.uml"));
		// Returns null when no type has this name, and the debug line below then throws.
		org.eclipse.uml2.uml.Class metaclass = (org.eclipse.uml2.uml.Class) umlMetamodel.getOwnedType(name);//The type name should match the class name
		profile.createMetaclassReference(metaclass);
		
		Debugger.out("Metaclass '" + metaclass.getQualifiedName() + "' referenced.");
		
		return metaclass;
	}

	/**
	 * Defines the specified profile. 
	 * 
	 * @param profile the profile to define.
	 */
	public static void defineProfile(Profile profile) {
		// Must run after all stereotypes, attributes and extensions are created; changes made
		// later are not part of the definition until define is called again.
		profile.define();
		
		Debugger.out("Profile '" + profile.getQualifiedName() + "' defined.");
	}
	
	/**
	 * Applies the specified profile to the specified (UML 2 root) Package. 
	 * 
	 * @param pkg the Package to apply the profile to
	 * @param profile the Profile to apply
	 */
	public static void applyProfile(org.eclipse.uml2.uml.Package pkg, Profile profile) {
		pkg.applyProfile(profile);
		
		Debugger.out("Profile '" + profile.getQualifiedName() + "' applied to package '" + pkg.getQualifiedName() + "'.");
	}
	
	/**
	 * Applies the specified stereotype to the specified (UML 2) element. 
	 * When debugging, the stereotypes applicable to the element are printed first.
	 * 
	 * @param element the Element to apply the stereotype to
	 * @param stereotype the Stereotype to apply 
	 */
	public static void applyStereotype(Element element, Stereotype stereotype) {
		if (Debugger.isDebugging())
			for (Stereotype stereotype_ : element.getApplicableStereotypes())
				Debugger.out("Applicable stereotype: " + stereotype_.toString());
		
		element.applyStereotype(stereotype);
		
		Debugger.out("Stereotype '" + stereotype.getQualifiedName() + "' applied to element '" + element.toString() + "'.");
	}
	
	/**
	 * @return the EvolTrack Stage Social Profile, loading it on first use
	 */
	public static Profile getSocialProfile() {
		// Lazy load happens only once; later calls reuse the cached profile even if the file on
		// disk changes.
		if (UML2ProfileUtils.socialProfile == null) loadSocialProfile();
		
		return UML2ProfileUtils.socialProfile;
	}
	
	/**
	 * Builds the EvolTrack Provenance Stage social profile, 
	 * saves it into the workspace profiles directory 
	 * and loads it back from there. 
	 * 
	 * @return the EvolTrack Provenance Stage social profile
	 */
	public static Profile loadSocialProfile() {
		ResourceUtil.createDirectoryHierarchy("EvolTrack-Stage", EVOLTRACK_PROFILES_PATH);
		
		socialProfile = buildSocialProfile();
		String path = "EvolTrack-Stage/" + EVOLTRACK_PROFILES_PATH;
		// Builds "EvolTrack-Stage/lib/UMLResources/profiles/Social.profile.uml" from the profile
		// name "Social".
		URI uriSocialProfile = URI.createPlatformResourceURI(path, true).appendSegment(socialProfile.getName()).appendFileExtension("profile.uml");
		// A save failure is only printed, and the load that follows then reads whatever file is
		// already there or returns null.
		UML2Utils.save(socialProfile, uriSocialProfile);
		
		// Replaces the built profile with the copy loaded from disk so that stereotype
		// applications reference the persisted resource.
		socialProfile = (Profile) UML2Utils.load(uriSocialProfile);
		
		return socialProfile;
	}
	
	/**
	 * Builds the EvolTrack Provenance Stage social profile
	 * with an Author and a Date stereotype.
	 * 
	 * @return the EvolTrack Provenance Stage social profile
	 */
	private static Profile buildSocialProfile() {
		Profile socialProfile = UML2Factory.createProfile("Social");
		PrimitiveType stringPrimitiveType = importPrimitiveType(socialProfile, "String");
		
		Stereotype authorStereotype = UML2Factory.createStereotype(socialProfile, "Author", false);
		Stereotype dateStereotype = UML2Factory.createStereotype(socialProfile, "Date", false);

		// Both "value" attributes are single-valued Strings, so setAuthorStereotypeValue and
		// setDateStereotypeValue expect a String value.
		UML2Factory.createAttribute(authorStereotype, "value", stringPrimitiveType, 1, 1);
		UML2Factory.createAttribute(dateStereotype, "value", stringPrimitiveType, 1, 1);
		
		//Both stereotypes extend the Element metaclass (non-required extensions)
		org.eclipse.uml2.uml.Class elementMetaclass = referenceMetaclass(socialProfile, UMLPackage.Literals.ELEMENT.getName());
		// Non-required extensions let Author and Date be applied to any Element without being
		// forced on all of them.
		UML2Factory.createExtension(elementMetaclass, authorStereotype, false);
		UML2Factory.createExtension(elementMetaclass, dateStereotype, false);
		
		defineProfile(socialProfile);
		
		return socialProfile;
	}
	
	/**
	 * Gets the value of the specified stereotype's property on the specified element.
	 * 
	 * @param element the element (applied to stereotype instance) value to get
	 * @param stereotype the stereotype applied to the element to get the value from
	 * @param property the owned property of the stereotype to return its value
	 * 
	 * @return the value set of the stereotype's property specified on the specified element
	 */
	public static Object getStereotypePropertyValue(Element element, Stereotype stereotype, Property property) {
		// Throws when the stereotype is not applied to the element; it does not return null in
		// that case.
		Object value = element.getValue(stereotype, property.getName());
		
		Debugger.out("Value of stereotype property '" + property.getQualifiedName() + "' on element '" + element.toString() + "' is " + String.valueOf(value) + ".");
		
		return value;
	}
	
	/**
	 * Sets the value of the specified stereotype's property on the specified element.
	 * 
	 * @param element the element (applied to stereotype instance) value to set
	 * @param stereotype the stereotype applied to the element to set the value into
	 * @param property the owned property of the stereotype to set its value
	 */
	public static void setStereotypePropertyValue(Element element, Stereotype stereotype, Property property, Object value) {
		element.setValue(stereotype, property.getName(), value);
		
		Debugger.out("Value of stereotype property '" + property.getQualifiedName() + "' on element '" + element.toString() + "' set to " + String.valueOf(value) + ".");
	}
	
}
