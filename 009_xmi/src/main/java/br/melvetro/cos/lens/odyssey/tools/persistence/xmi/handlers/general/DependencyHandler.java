package br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.general;

import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.generic.LigDependencia;
import br.melvetro.cos.lens.odyssey.model.generic.Ligacao;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.HandlerNotFoundException;

import org.omg.uml.UmlPackage;
import org.omg.uml.foundation.core.Dependency;
import org.omg.uml.foundation.core.ModelElement;

/**
 * Maps an Odyssey dependency link to a UML Dependency; the origin of the link is the client and the
 * destination is the supplier.
 */
public class DependencyHandler implements Handler {

  /* (non-Javadoc)
   * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#getHandledClasses()
   */
  public Class[] getHandledClasses() {
    return new Class[] { LigDependencia.class, Dependency.class };
  }

  /* (non-Javadoc)
   * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#createObjectForReading(java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
   */
  public Object createObjectForReading(Object jmiObject, Mapper callback) {
    return callback.createOdysseyObject(104);
  }

  /* (non-Javadoc)
   * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#createObjectForWriting(java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
   */
  public Object createObjectForWriting(Object odysseyObject, Mapper callback) {
    return ((UmlPackage) callback.getRefPackage()).getCore().getDependency().createDependency();
  }

  /* (non-Javadoc)
   * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#read(java.lang.Object, java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
   */
  public void read(Object jmiObject, Object odysseyObject, Mapper callback)
    throws HandlerNotFoundException {
    // Cast to Ligacao rather than LigDependencia, so subclasses such as AbstractionHandler can
    // reuse read and write.
    Dependency jmiLigacao = (Dependency) jmiObject;
    Ligacao odysseyLigacao = (Ligacao) odysseyObject;

    odysseyLigacao.setNome(jmiLigacao.getName());
    // Odyssey links have one element at each end, so the first client and supplier are taken.
    odysseyLigacao.setOrigem((NoSemantico) callback.read(jmiLigacao.getClient().iterator().next()));
    // An empty client or supplier makes next() throw NoSuchElementException; any further ends are
    // ignored.
    odysseyLigacao.setDestino((NoSemantico) callback.read(jmiLigacao.getSupplier().iterator().next()));
  }

  /* (non-Javadoc)
   * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#write(java.lang.Object, java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
   */
  public void write(Object odysseyObject, Object jmiObject, Mapper callback)
    throws HandlerNotFoundException {
    Ligacao odysseyLigacao = (Ligacao) odysseyObject;
    Dependency jmiLigacao = (Dependency) jmiObject;

    jmiLigacao.setName(odysseyLigacao.getNome());
    // Each end is converted through the mapper first, and must come back as a ModelElement.
    jmiLigacao.getClient().add((ModelElement) callback.write(odysseyLigacao.getOrigem()));
    jmiLigacao.getSupplier().add((ModelElement) callback.write(odysseyLigacao.getDestino()));
  }

}
