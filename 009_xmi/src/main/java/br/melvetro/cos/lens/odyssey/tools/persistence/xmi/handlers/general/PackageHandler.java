/*
 * Converts packages between the Odyssey model and the UML metamodel in both directions, and
 * carries the kind of model as a stereotype on the UML package. On reading, createObjectForReading
 * picks the Odyssey object to build from the package's stereotypes. Then read copies the name and
 * stereotype, and reads each owned element in turn through the Mapper. On writing,
 * createObjectForWriting builds a UML package whose stereotype depends on the exact class of the
 * Odyssey object, and write copies the name and writes each item through the Mapper. On both
 * paths, an element that has no handler is logged and skipped.
 */
package br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.general;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.clazz.ModeloClasse;
import br.melvetro.cos.lens.odyssey.model.component.ModeloComponente;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.ModeloInterfacesComponente;
import br.melvetro.cos.lens.odyssey.model.component.logic.ModeloLogicoComponente;
import br.melvetro.cos.lens.odyssey.model.generic.NoPacote;
import br.melvetro.cos.lens.odyssey.model.usecase.ModeloUseCase;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.HandlerNotFoundException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Logger;

import org.omg.uml.foundation.core.Stereotype;
import org.omg.uml.foundation.datatypes.VisibilityKind;
import org.omg.uml.modelmanagement.UmlPackage;

public class PackageHandler implements Handler {
  /**
   * Stereotype names that mark the kind of model a package holds. createObjectForWriting writes
   * these same strings and createObjectForReading matches them, so changing a value stops files
   * written with the old value from being recognised.
   */
  public static final String USECASEMODEL = "useCaseModel";
  public static final String CLASSMODEL = "classModel";
  public static final String COMPONENTMODEL = "componentModel";
  public static final String COMPONENTLOGICMODEL = "componentLogicModel";
  public static final String COMPONENTINTERFACESMODEL = "componentInterfacesModel";
  
  /* (non-Javadoc)
   * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#getHandledClasses()
   */
  public Class[] getHandledClasses() {
    // Lists the Odyssey model classes and the UML package class, so one handler serves both
    // reading and writing. NoPacote is listed, but createObjectForWriting gives it no stereotype,
    // so on reading it takes the default branch.
    return new Class[] {NoPacote.class, ModeloUseCase.class, UmlPackage.class, ModeloClasse.class,
                        ModeloComponente.class, ModeloLogicoComponente.class, ModeloInterfacesComponente.class};
  }

  /* (non-Javadoc)
   * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#createObjectForReading(java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
   */
  public Object createObjectForReading(
    Object jmiObject,
    Mapper callback) {
    UmlPackage jmiPackage = (UmlPackage)jmiObject;
    
    Collection stereotypes = jmiPackage.getStereotype();
    
    Object object = null;
    // The stereotypes are tested in this fixed order and the first match wins. For example, a
    // package that carries both classModel and componentModel gets code 300. A package with none
    // of the five names, or with no stereotypes at all, reaches the final else branch.
    if (callback.hasStereotype(stereotypes, USECASEMODEL)) {
      object = callback.createOdysseyObject(200);
    } else if (callback.hasStereotype(stereotypes, CLASSMODEL)) {
      object = callback.createOdysseyObject(300);
    } else if (callback.hasStereotype(stereotypes, COMPONENTMODEL)) {
      object = callback.createOdysseyObject(1200);
    } else if (callback.hasStereotype(stereotypes, COMPONENTLOGICMODEL)) {
        object = callback.createOdysseyObject(1201);
    } else if (callback.hasStereotype(stereotypes, COMPONENTINTERFACESMODEL)) {
        object = callback.createOdysseyObject(1202);
    } else {
      object = callback.createOdysseyObject(105);
    }
    
    return object;
  }

  /* (non-Javadoc)
   * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#createObjectForWriting(java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
   */
  public Object createObjectForWriting(
    Object odysseyObject,
    Mapper callback) {
    // Creates a new, empty package in the repository that the Mapper exposes. The package's own
    // visibility is read next and reused for the stereotype, so both carry the same value.
    UmlPackage jmiPackage =  ((org.omg.uml.UmlPackage) callback.getRefPackage()).getModelManagement().getUmlPackage().createUmlPackage();
    
    VisibilityKind visibility = jmiPackage.getVisibility();
    Collection base = new ArrayList();
    // The stereotype's base class is Package, which limits it to packages.
    base.add("Package");
    Stereotype stereotype = null;
    // The exact-class comparison means a subclass of one of these models gets no stereotype.
    // NoPacote and any other class also fall through every branch, leaving stereotype null.
    if (odysseyObject.getClass() == ModeloUseCase.class) {
      stereotype =
        ((org.omg.uml.UmlPackage) callback.getRefPackage()).getCore().getStereotype().createStereotype(
          USECASEMODEL,
          visibility,
          false,
          false,
          false,
          false,
          null,
          base);
    } else if (odysseyObject.getClass() == ModeloClasse.class) {
      stereotype =
        ((org.omg.uml.UmlPackage) callback.getRefPackage()).getCore().getStereotype().createStereotype(
          CLASSMODEL,
          visibility,
          false,
          false,
          false,
          false,
          null,
          base);
    } else if (odysseyObject.getClass() == ModeloComponente.class) {
      stereotype =
        ((org.omg.uml.UmlPackage) callback.getRefPackage()).getCore().getStereotype().createStereotype(
          COMPONENTMODEL,
          visibility,
          false,
          false,
          false,
          false,
          null,
          base);
    } else if (odysseyObject.getClass() == ModeloLogicoComponente.class) {
        stereotype =
          ((org.omg.uml.UmlPackage) callback.getRefPackage()).getCore().getStereotype().createStereotype(
              COMPONENTLOGICMODEL,
            visibility,
            false,
            false,
            false,
            false,
            null,
            base);
    } else if (odysseyObject.getClass() == ModeloInterfacesComponente.class) {
        stereotype =
          ((org.omg.uml.UmlPackage) callback.getRefPackage()).getCore().getStereotype().createStereotype(
              COMPONENTINTERFACESMODEL,
            visibility,
            false,
            false,
            false,
            false,
            null,
            base);
    }
    
    // Linking the stereotype to the package in both directions makes it one of the package's
    // stereotypes. createObjectForReading later tests exactly these stereotypes.
    if (stereotype != null) {
      jmiPackage.getStereotype().add(stereotype);
      stereotype.setNamespace(jmiPackage);
    }

    return jmiPackage;
  }

  /* (non-Javadoc)
   * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#read(java.lang.Object, java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
   */
  public void read(
    Object jmiObject,
    Object odysseyObject,
    Mapper callback)
    throws HandlerNotFoundException {
    UmlPackage jmiPackage = (UmlPackage) jmiObject;
    ModeloAbstrato odysseyPackage = (ModeloAbstrato) odysseyObject;
    
    // Only NoPacote gets new empty access and import vectors; other model classes keep whatever
    // they held.
    if (odysseyPackage.getClass() == NoPacote.class) {
      NoPacote namespace = (NoPacote) odysseyPackage;
      namespace.setAcessados(new Vector());
      namespace.setImportados(new Vector());
      namespace.setNome(jmiPackage.getName());
    }
    
    odysseyPackage.setNome(jmiPackage.getName());
    // Each stereotype name is stored in turn, so when a package has several stereotypes only the
    // last one iterated is kept.
    Iterator i = jmiPackage.getStereotype().iterator();
    while (i.hasNext()) {
      Stereotype stereotype = (Stereotype) i.next();
      odysseyPackage.setEsteriotipo(stereotype.getName());
    }
    
    // Owned elements are read one at a time through the Mapper, which picks the handler for each.
    // An element with no handler is logged and skipped, so the rest of the package still loads.
    Iterator iterator = jmiPackage.getOwnedElement().iterator();
    while (iterator.hasNext()) {
      try {
        odysseyPackage.insere(callback.read(iterator.next()));
      } catch (HandlerNotFoundException e) {
        Logger.global.info(e.getMessage());
      }
    }
  }

  /* (non-Javadoc)
   * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#write(java.lang.Object, java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
   */
  public void write(
    Object odysseyObject,
    Object jmiObject,
    Mapper callback)
    throws HandlerNotFoundException {
    ModeloAbstrato odysseyPackage = (ModeloAbstrato) odysseyObject;
    UmlPackage jmiPackage = (UmlPackage) jmiObject;
    
    jmiPackage.setName(odysseyPackage.getNome());
    
    // Items are written in the order getItems returns them, and each result is added to the
    // package's owned elements. An item with no handler is logged and left out of the package.
    Iterator iterator = odysseyPackage.getItems().iterator();
    while (iterator.hasNext()) {
      try {
        jmiPackage.getOwnedElement().add(callback.write(iterator.next()));
      } catch (HandlerNotFoundException e) {
        Logger.global.info(e.getMessage());
      }
    }
    
  }
}
