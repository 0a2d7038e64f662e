package br.melvetro.cos.lens.utils;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.Extension;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.resource.UMLResource;

/**
 * Creates UML2 profile elements and registers the UML resource factory.
 */
public abstract class UML2Factory 
{
	/**
	 * Registers the .uml extension in the global registry, so it affects every resource set.
	 */
	public static void registerResourceFactories()
	{
		// The registry is global and the last put wins, so this replaces any factory already
		// mapped to the .uml extension. It has to run before UML2Util.load reads a .uml file if no
		// factory is registered yet.
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put(UMLResource.FILE_EXTENSION, UMLResource.Factory.INSTANCE);
	}

	/**
	 * Creates an empty profile with the given name.
	 */
	public static Profile createProfile(String name)
	{
		Profile profile = UMLFactory.eINSTANCE.createProfile();
		profile.setName(name);
		return profile;
	}

	/**
	 * Creates a stereotype owned by the profile.
	 */
	public static Stereotype createStereotype(Profile profile, String name, boolean isAbstract)
	{
		return profile.createOwnedStereotype(name, isAbstract);
	}

	/**
	 * Creates an attribute of the given type and multiplicity owned by the class (or stereotype).
	 */
	public static Property createAttribute(Class owner, String name, Type type, int lower, int upper)
	{
		// lower and upper are the multiplicity bounds. UML2 uses -1 as the upper bound for
		// unbounded (*).
		return owner.createOwnedAttribute(name, type, lower, upper);
	}

	/**
	 * Creates an extension of the metaclass by the stereotype.
	 */
	public static Extension createExtension(Class metaclass, Stereotype stereotype, boolean required)
	{
		// With required set to true, the stereotype must be applied to every instance of the
		// metaclass once the profile is applied.
		return stereotype.createExtension(metaclass, required);
	}
}
