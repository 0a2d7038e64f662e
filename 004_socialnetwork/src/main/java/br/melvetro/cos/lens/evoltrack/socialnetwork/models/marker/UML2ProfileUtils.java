/*
 * Builds, persists, loads and applies the Social UML profile. Its Author and Date stereotypes each
 * extend the Element metaclass and carry an attribute named value typed String. getSocialProfile
 * caches the profile in a static field, and the two setter helpers read that field directly. So
 * getSocialProfile or loadSocialProfile must run before any stereotype value is set. The remaining
 * helpers wrap UML2 calls for importing primitive types, referencing metaclasses, defining and
 * applying profiles and applying stereotypes, and log each step through Debugger.
 */
package br.melvetro.cos.lens.evoltrack.socialnetwork.models.marker;

import br.melvetro.cos.lens.utils.UML2Factory;
import br.melvetro.cos.lens.evoltrack.socialnetwork.models.utils.UML2Utils;
import br.melvetro.cos.lens.evoltrack.socialnetwork.util.Debugger;
import br.melvetro.cos.lens.utils.ResourceUtil;

import java.util.Iterator;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.PrimitiveType;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.resource.UMLResource;

public class UML2ProfileUtils {

	public static final String EVOLTRACK_PROFILES_PATH = "lib/UMLResources/profiles";

	/**
	 * Public and mutable. loadSocialProfile sets it, and setAuthorStereotypeValue and
	 * setDateStereotypeValue read it without a null check.
	 */
	public static Profile socialProfile = null;

	private UML2ProfileUtils() {

	}

	/**
	 * Looks up the stereotype and its value attribute by name; a null type argument makes
	 * getOwnedAttribute match on name alone. A null value, as ModelMarkerImpl passes for unmapped
	 * classes, is handed to setValue unchanged.
	 */
	public static void setAuthorStereotypeValue(Element element, Object value) {
		Stereotype authorStereotype = socialProfile.getOwnedStereotype("Author");
		Property valueProperty = authorStereotype.getOwnedAttribute("value", null);

		applyStereotype(element, authorStereotype);
		setStereotypePropertyValue(element, authorStereotype, valueProperty,
				value);
	}

	public static void setDateStereotypeValue(Element element, Object value) {
		Stereotype dateStereotype = socialProfile.getOwnedStereotype("Date");
		Property valueProperty = dateStereotype.getOwnedAttribute("value", null);

		applyStereotype(element, dateStereotype);
		setStereotypePropertyValue(element, dateStereotype, valueProperty,
				value);
	}

	/**
	 * Loads the standard UML primitive types library through UML2Utils' shared resource set and
	 * adds an element import of the named type to pkg. The name must exist in that library.
	 */
	public static PrimitiveType importPrimitiveType(Package pkg,
			String primitiveTypeName) {
		URI umlPrimitiveTypesUri = URI
				.createURI(UMLResource.UML_PRIMITIVE_TYPES_LIBRARY_URI);
		Model umlLibrary = (Model) UML2Utils.load(umlPrimitiveTypesUri);

		PrimitiveType primitiveType = (PrimitiveType) umlLibrary
				.getOwnedType(primitiveTypeName);
		pkg.createElementImport(primitiveType);

		Debugger.out("Primitive type '" + primitiveType.getQualifiedName()
				+ "' imported.");
		return primitiveType;
	}

	/**
	 * Same pattern for the UML metamodel: finds the named metaclass and records a metaclass
	 * reference on the profile, which extensions of that metaclass rely on.
	 */
	public static org.eclipse.uml2.uml.Class referenceMetaclass(
			Profile profile, String metaclassName) {
		URI umlMetamodelUri = URI.createURI(UMLResource.UML_METAMODEL_URI);
		Model umlMetamodel = (Model) UML2Utils.load(umlMetamodelUri);

		org.eclipse.uml2.uml.Class metaclass = (org.eclipse.uml2.uml.Class) umlMetamodel
				.getOwnedType(metaclassName);
		profile.createMetaclassReference(metaclass);

		Debugger.out("Metaclass '" + metaclass.getQualifiedName()
				+ "' referenced.");
		return metaclass;
	}

	/**
	 * Generates the profile's definition. A profile must be defined before its stereotypes can be
	 * applied, and later edits need it defined again.
	 */
	public static void defineProfile(Profile profile) {
		profile.define();
		Debugger.out("Profile '" + profile.getQualifiedName() + "' defined.");
	}

	public static void applyProfile(Package pkg, Profile profile) {
		pkg.applyProfile(profile);
		Debugger.out("Profile '" + profile.getQualifiedName()
				+ "' applied to package '" + pkg.getQualifiedName() + "'.");
	}

	public static void applyStereotype(Element element, Stereotype stereotype) {
		if (Debugger.isDebugging()) {
			for (@SuppressWarnings("unused")
			Iterator<Stereotype> i = element.getApplicableStereotypes()
					.iterator(); i.hasNext();) {
				@SuppressWarnings("unused")
				Stereotype applicableStereotype = i.next();
			}
		}
		// UML2 rejects this call when the stereotype is not applicable to the element. An example
		// is when the Social profile has not been applied to the element's package.
		element.applyStereotype(stereotype);
		Debugger.out("Stereotype '" + stereotype.getQualifiedName()
				+ "' applied to element '" + element.toString() + "'.");
	}

	/**
	 * The profile is loaded (built and written to disk when missing) only on the first call in the
	 * process.
	 */
	public static Profile getSocialProfile() {
		if (socialProfile == null) {
			socialProfile = loadSocialProfile();
		}
		return socialProfile;
	}

	/**
	 * Loads the profile from EvolTrack-Stage/lib/UMLResources/profiles/Social.profile.uml, which
	 * the versions saved before refer to. Only when that file is missing is the profile built and
	 * saved there first. The returned Profile is the copy backed by that file.
	 */
	public static Profile loadSocialProfile() {
		// Ensures the profiles folder exists in the EvolTrack-Stage project before the existence
		// check and any save.
		ResourceUtil.createDirectoryHierarchy("EvolTrack-Stage",
				EVOLTRACK_PROFILES_PATH);

		String path = "EvolTrack-Stage/" + EVOLTRACK_PROFILES_PATH;
		// Worked example: this yields
		// platform:/resource/EvolTrack-Stage/lib/UMLResources/profiles/Social.profile.uml, with
		// the true flag encoding unsafe characters in the path.
		URI uriSocialProfile = URI.createPlatformResourceURI(path, true)
				.appendSegment("Social")
				.appendFileExtension(UMLResource.PROFILE_FILE_EXTENSION);

		if (!URIConverter.INSTANCE.exists(uriSocialProfile, null)) {
			// Only the first run in a workspace builds the profile; later runs find the file and
			// go straight to loading it.
			UML2Utils.save(buildSocialProfile(), uriSocialProfile);
		}
		// load returns null on a WrappedException. That leaves socialProfile null, so the next
		// getSocialProfile call tries again.
		socialProfile = (Profile) UML2Utils.load(uriSocialProfile);

		return socialProfile;
	}

	/**
	 * Creates the profile in memory: imports String, creates Author and Date each with a value
	 * attribute of that type, and extends Element with both.
	 */
	private static Profile buildSocialProfile() {
		// Profile creation
		Profile socialProfile = UML2Factory.createProfile("Social");
		PrimitiveType stringPrimitiveType = importPrimitiveType(socialProfile,
				"String");

		// Stereotypes creation
		Stereotype authorStereotype = UML2Factory.createStereotype(
				socialProfile, "Author", false);
		Stereotype dateStereotype = UML2Factory.createStereotype(socialProfile,
				"Date", false);

		// Stereotypes attributes creation
		UML2Factory.createAttribute(authorStereotype, "value",
				stringPrimitiveType, 1, 1);
		UML2Factory.createAttribute(dateStereotype, "value",
				stringPrimitiveType, 1, 1);

		// Metaclasses referencing
		org.eclipse.uml2.uml.Class elementMetaclass = referenceMetaclass(
				socialProfile, UMLPackage.Literals.ELEMENT.getName());

		// Extensions creation
		UML2Factory.createExtension(elementMetaclass, authorStereotype, false);
		UML2Factory.createExtension(elementMetaclass, dateStereotype, false);

		// Profile definition
		defineProfile(socialProfile);

		return socialProfile;
	}

	/**
	 * Reads the attribute by the property's name from the element's application of the stereotype.
	 */
	public static Object getStereotypePropertyValue(Element element,
			Stereotype stereotype, Property property) {
		Object value;
		value = element.getValue(stereotype, property.getName());
		return value;
	}

	public static void setStereotypePropertyValue(Element element,
			Stereotype stereotype, Property property, Object value) {
		element.setValue(stereotype, property.getName(), value);
	}
}
