package br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.general;

import br.melvetro.cos.lens.odyssey.model.clazz.LigImplementacao;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper;

import org.omg.uml.UmlPackage;
import org.omg.uml.foundation.core.Abstraction;

/**
 * Maps an Odyssey implementation link to a UML Abstraction, read and written as a Dependency; the
 * origin of the link (the implementing element) is the client and the destination (the implemented
 * one) is the supplier.
 */
public class AbstractionHandler extends DependencyHandler {

  /* (non-Javadoc)
   * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#getHandledClasses()
   */
  public Class[] getHandledClasses() {
    // Read and write come from DependencyHandler; their Dependency cast holds because an
    // Abstraction is a Dependency. Only the handled classes and the created objects differ.
    return new Class[] { LigImplementacao.class, Abstraction.class };
  }

  /* (non-Javadoc)
   * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#createObjectForReading(java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
   */
  public Object createObjectForReading(Object jmiObject, Mapper callback) {
    return callback.createOdysseyObject(303);
  }

  /* (non-Javadoc)
   * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#createObjectForWriting(java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
   */
  public Object createObjectForWriting(Object odysseyObject, Mapper callback) {
    return ((UmlPackage) callback.getRefPackage()).getCore().getAbstraction().createAbstraction();
  }

}
