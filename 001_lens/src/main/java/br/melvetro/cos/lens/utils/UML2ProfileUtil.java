/*
 * Wraps UML2 profile operations and logs each one through Debugger. Primitive types and
 * metaclasses are looked up by name in standard UML2 libraries loaded from pathmap URIs. Profiles
 * are defined with defineProfile and applied to packages with applyProfile. A profile is expected
 * to reference its metaclasses and be defined before it is applied. The stereotype methods save
 * the debug flag, turn it off and restore it at the end, so their own log lines are never printed.
 */
package br.melvetro.cos.lens.utils;

import java.util.Iterator;

import org.eclipse.emf.common.util.URI;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.PrimitiveType;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;

/**
 *   
 * Utility class for UML Profiles 
 */
public class UML2ProfileUtil 
{		
	/**
	 * Imports a UML Primitive Type into a package
	 */
	public static PrimitiveType importPrimitiveType(Package package_, String name)
	{		
		// name must match a type owned by this library, such as "Boolean" or "String". The cast
		// and the log line both rely on that match.
		Model umlLibrary = (Model) UML2Util.load(URI.createURI("pathmap://UML_LIBRARIES/UMLPrimitiveTypes.library.uml"));
		PrimitiveType primitiveType = (PrimitiveType) umlLibrary.getOwnedType(name);
		// An element import lets the package use the type by its simple name without owning it.
		package_.createElementImport(primitiveType);
		Debugger.out(new StringBuilder("Primitive type '")
			.append(primitiveType.getQualifiedName())
			.append("' imported.").toString());
		return primitiveType;		
	}		
	
	/**
	 * Imports an Ecore Primitive Type into a package
	 */
	public static PrimitiveType importEcorePrimitiveType(Package package_, String name)
	{		
		// Same as above, but with Ecore type names such as "EString".
		Model umlLibrary = (Model) UML2Util.load(URI.createURI("pathmap://UML_LIBRARIES/EcorePrimitiveTypes.library.uml"));
		PrimitiveType primitiveType = (PrimitiveType) umlLibrary.getOwnedType(name);
		package_.createElementImport(primitiveType);
		Debugger.out(new StringBuilder("Primitive type '")
			.append(primitiveType.getQualifiedName())
			.append("' imported.").toString());
		return primitiveType;		
	}			
	
	/**
	 * Creates a Metaclass Reference on a given Profile
	 */
	public static Class referenceMetaclass(Profile profile, String name)
	{		
		// name must match a metaclass of the UML metamodel, such as "Class" or "Property".
		Model umlMetamodel = (Model) UML2Util.load(URI.createURI("pathmap://UML_METAMODELS/UML.metamodel.uml"));
		Class metaclass = (Class) umlMetamodel.getOwnedType(name);
		// The reference lets stereotypes in this profile extend that metaclass.
		profile.createMetaclassReference(metaclass);
		Debugger.out(new StringBuilder("Metaclass '")
			.append(metaclass.getQualifiedName())
			.append("' referenced.").toString());
		return metaclass;		
	}

	/**
	 * Defines a Profile
	 */
	public static void defineProfile(Profile profile)
	{
		// Builds the profile's Ecore definition, which applying the profile and its stereotypes
		// depends on.
		profile.define();
		Debugger.out(new StringBuilder("Profile '")
			.append(profile.getQualifiedName())
			.append("' defined.").toString());
	}

	/**
	 * Apply a Profile to a given Package
	 */
	public static void applyProfile(Package package_, Profile profile) 
	{
		// This loop only logs the profiles already applied; it does not check for or skip
		// duplicates.
		for (Iterator<Profile> i = package_.getAppliedProfiles().iterator(); i.hasNext();) {			
			Profile eachProfile = (Profile) i.next();
			Debugger.out(new StringBuilder("Applied profile: ")
				.append(eachProfile.getQualifiedName()).toString());
		}		
		package_.applyProfile(profile);
		Debugger.out(new StringBuilder("Profile '")
			.append(profile.getQualifiedName())
			.append("' applied to package '")
			.append(package_.getQualifiedName())
			.append("'.").toString());
	}

	/**
	 * Applies a stereotype to a given element 
	 */
	public static void applyStereotype(Element element, Stereotype stereotype) 
	{
		// The caller's flag is saved so it can be restored at the end, while every message in
		// between is silenced.
		boolean debugging = Debugger.isDebugging();
		Debugger.setDebugging(false);
		for (Iterator<Stereotype> i = element.getApplicableStereotypes().iterator(); i.hasNext();) {			
			Stereotype stereotype_ = (Stereotype) i.next();
			Debugger.out(new StringBuilder("Applicable stereotype: ")
				.append(stereotype_.getQualifiedName()).toString());			
		}
		for (Iterator<Stereotype> i = element.getAppliedStereotypes().iterator(); i.hasNext();) {			
			Stereotype stereotype_ = (Stereotype) i.next();
			Debugger.out(new StringBuilder("Applied stereotype: ")
				.append(stereotype_.getQualifiedName()).toString());			
		}		
		// The stereotype must be among the applicable ones logged above, which means its profile
		// has been applied to a package that contains the element.
		element.applyStereotype(stereotype);
		Debugger.out(new StringBuilder("Stereotype '")
			.append(stereotype.getQualifiedName())
			.append("' applied to element '")
			.append(element.toString())
			.append("'.").toString());
		Debugger.setDebugging(debugging);
	}
	
	/**
	 * Returns the value of the stereotype property of the given element 
	 */
	public static Object getStereotypePropertyValue(Element element, Stereotype stereotype, Property property) 
	{
		boolean debugging = Debugger.isDebugging();
		Debugger.setDebugging(false);
		// The property is matched only by its name, so it must name an attribute of the given
		// stereotype applied to the element.
		Object value = element.getValue(stereotype, property.getName());
		Debugger.out(new StringBuilder("Value of stereotype property '")
			.append(property.getQualifiedName())
			.append("' on element '")
			.append(element.toString())
			.append("' is ")
			.append(String.valueOf(value))
			.append(".").toString());
		Debugger.setDebugging(debugging);
		return value;
	}		
	
	/**
	 * Sets the value of the stereotype property of the given element
	 */
	public static void setStereotypePropertyValue(Element element, Stereotype stereotype, 
					Property property, Object value)
	{
		boolean debugging = Debugger.isDebugging();
		Debugger.setDebugging(false);		
		// As with the getter, only the property's name is used to find the slot that receives
		// value.
		element.setValue(stereotype, property.getName(), value);
		Debugger.out(new StringBuilder("Value of stereotype property '")
			.append(property.getQualifiedName())
			.append("' on element '")
			.append(element.toString())
			.append("' set to ")
			.append(String.valueOf(value))
			.append(".").toString());
		Debugger.setDebugging(debugging);		
	}
}
