package br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.general;

import br.melvetro.cos.lens.odyssey.model.Aplicacao;
import br.melvetro.cos.lens.odyssey.model.ConjuntoModelos;
import br.melvetro.cos.lens.odyssey.model.Dominio;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.HandlerNotFoundException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Logger;

import org.omg.uml.foundation.core.Stereotype;
import org.omg.uml.modelmanagement.Model;

/**
 * Maps an Odyssey domain or application to a UML Model and back; which of the two it is travels
 * as a stereotype owned by the model.
 */
public class ModelHandler implements Handler {
  /**
   * Written as stereotypes on export and matched on import; a model without the application
   * stereotype (for example one written by another UML tool) reads as a domain.
   */
  public static final String DOMAINMODEL = "domainModel";
  public static final String APPLICATIONMODEL = "applicationModel";

  /* (non-Javadoc)
   * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#getHandledClasses()
   */
  public Class[] getHandledClasses() {
    return new Class[] {Dominio.class, Aplicacao.class, Model.class};
  }

  /* (non-Javadoc)
   * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#createObjectForReading(java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
   */
  public Object createObjectForReading(Object jmiObject, Mapper callback) {
    Model jmiModel = (Model) jmiObject;
    // Neither class has a factory code; their constructors create the usual sub-models.
    if (callback.hasStereotype(jmiModel.getStereotype(), APPLICATIONMODEL)) {
      return new Aplicacao(jmiModel.getName());
    }
    return new Dominio(jmiModel.getName());
  }

  /* (non-Javadoc)
   * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#createObjectForWriting(java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
   */
  public Object createObjectForWriting(Object odysseyObject, Mapper callback) {
    org.omg.uml.UmlPackage uml = (org.omg.uml.UmlPackage) callback.getRefPackage();
    Model jmiModel = uml.getModelManagement().getModel().createModel();

    Collection base = new ArrayList();
    base.add("Model");
    // Only an Aplicacao writes the application stereotype; everything else, Dominio included,
    // writes as a domain.
    String name = (odysseyObject instanceof Aplicacao) ? APPLICATIONMODEL : DOMAINMODEL;
    // Each written model gets its own new stereotype with base class "Model" and the model's
    // visibility. Unlike ComponentHandler.writeStereotype, it does not look for an existing
    // stereotype.
    Stereotype stereotype = uml.getCore().getStereotype().createStereotype(
        name, jmiModel.getVisibility(), false, false, false, false, null, base);
    jmiModel.getStereotype().add(stereotype);
    // Owned by the model it marks, as PackageHandler does for the model kinds.
    stereotype.setNamespace(jmiModel);

    return jmiModel;
  }

  /* (non-Javadoc)
   * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#read(java.lang.Object, java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
   */
  public void read(Object jmiObject, Object odysseyObject, Mapper callback)
    throws HandlerNotFoundException {
    Model jmiModel = (Model) jmiObject;
    ConjuntoModelos conjunto = (ConjuntoModelos) odysseyObject;

    conjunto.setNome(jmiModel.getName());

    // The sub-models the constructor made; a read sub-model of the same class takes its place.
    Vector criados = new Vector(conjunto.getItems());
    Iterator iterator = jmiModel.getOwnedElement().iterator();
    while (iterator.hasNext()) {
      try {
        // A read owned element that is not a ModeloAbstrato fails the cast, and that exception is
        // not caught here.
        ModeloAbstrato item = (ModeloAbstrato) callback.read(iterator.next());
        for (int i = 0; i < criados.size(); i++) {
          // Exact class match, so a subclass does not replace a sub-model. Each constructor-made
          // sub-model is replaced at most once, and a second read one of the same class is added
          // next to the first.
          if (criados.elementAt(i).getClass() == item.getClass()) {
            conjunto.remove(criados.elementAt(i));
            criados.removeElementAt(i);
            break;
          }
        }
        conjunto.insere(item);
      } catch (HandlerNotFoundException e) {
        Logger.global.info(e.getMessage());
      }
    }
  }

  /* (non-Javadoc)
   * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#write(java.lang.Object, java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
   */
  public void write(Object odysseyObject, Object jmiObject, Mapper callback)
    throws HandlerNotFoundException {
    ConjuntoModelos conjunto = (ConjuntoModelos) odysseyObject;
    Model jmiModel = (Model) jmiObject;

    jmiModel.setName(conjunto.getNome());

    // Sub-models without a handler (business, features, context) are logged and left out.
    Iterator iterator = conjunto.getItems().iterator();
    while (iterator.hasNext()) {
      try {
        // Owned elements are added in the order getItems() returns them.
        jmiModel.getOwnedElement().add(callback.write(iterator.next()));
      } catch (HandlerNotFoundException e) {
        Logger.global.info(e.getMessage());
      }
    }
  }
}
