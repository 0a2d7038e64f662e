/*
 * Converts between Odyssey inheritance links and UML Generalization elements. The Mapper creates
 * the empty counterpart, then read or write copies the name and resolves each end through the
 * Mapper, which the test expects to yield the same objects the model's classes hold. Unlike
 * DependencyHandler, each end is a single reference rather than a collection, so no first element
 * has to be chosen.
 */
package br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.general;

import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.generic.LigHeranca;
import br.melvetro.cos.lens.odyssey.model.generic.Ligacao;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.HandlerNotFoundException;

import org.omg.uml.UmlPackage;
import org.omg.uml.foundation.core.GeneralizableElement;
import org.omg.uml.foundation.core.Generalization;

/**
 * Maps an Odyssey inheritance link to a UML Generalization; the origin of the link (the superclass
 * or variation point) is the parent and the destination is the child.
 */
public class GeneralizationHandler implements Handler {

  /* (non-Javadoc)
   * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#getHandledClasses()
   */
  public Class[] getHandledClasses() {
    return new Class[] { LigHeranca.class, Generalization.class };
  }

  /* (non-Javadoc)
   * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#createObjectForReading(java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
   */
  public Object createObjectForReading(Object jmiObject, Mapper callback) {
    // The Odyssey link is made from the numeric code alone; read then uses it only through the
    // Ligacao supertype.
    return callback.createOdysseyObject(102);
  }

  /* (non-Javadoc)
   * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#createObjectForWriting(java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
   */
  public Object createObjectForWriting(Object odysseyObject, Mapper callback) {
    return ((UmlPackage) callback.getRefPackage()).getCore().getGeneralization().createGeneralization();
  }

  /* (non-Javadoc)
   * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#read(java.lang.Object, java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
   */
  public void read(Object jmiObject, Object odysseyObject, Mapper callback)
    throws HandlerNotFoundException {
    Generalization jmiLigacao = (Generalization) jmiObject;
    Ligacao odysseyLigacao = (Ligacao) odysseyObject;

    odysseyLigacao.setNome(jmiLigacao.getName());
    // Example: the test's link from Produto to Livro is written with Produto as parent, so reading
    // sets Produto as origin and Livro as destination again.
    odysseyLigacao.setOrigem((NoSemantico) callback.read(jmiLigacao.getParent()));
    odysseyLigacao.setDestino((NoSemantico) callback.read(jmiLigacao.getChild()));
  }

  /* (non-Javadoc)
   * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#write(java.lang.Object, java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
   */
  public void write(Object odysseyObject, Object jmiObject, Mapper callback)
    throws HandlerNotFoundException {
    Ligacao odysseyLigacao = (Ligacao) odysseyObject;
    Generalization jmiLigacao = (Generalization) jmiObject;

    jmiLigacao.setName(odysseyLigacao.getNome());
    // The written ends must be GeneralizableElements, such as classes; an end that the Mapper
    // writes as some other UML element fails with ClassCastException at this cast.
    jmiLigacao.setParent((GeneralizableElement) callback.write(odysseyLigacao.getOrigem()));
    jmiLigacao.setChild((GeneralizableElement) callback.write(odysseyLigacao.getDestino()));
  }

}
