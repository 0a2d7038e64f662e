/*
 * Converts UML extend relationships to and from Odyssey links, copying the name and both linked
 * use cases. The extending use case is the Odyssey origin and the base use case is the
 * destination. This is the opposite of IncludeHandler, where the base is the origin.
 */
package br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.usecase;

import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.generic.Ligacao;
import br.melvetro.cos.lens.odyssey.model.usecase.LigExtends;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.HandlerNotFoundException;

import org.omg.uml.UmlPackage;
import org.omg.uml.behavioralelements.usecases.Extend;
import org.omg.uml.behavioralelements.usecases.UseCase;

public class ExtendHandler implements Handler {

  /* (non-Javadoc)
   * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#getHandledClasses()
   */
  public Class[] getHandledClasses() {
    // Lists both the Odyssey extends link and the UML extend class, so one handler serves both
    // directions.
    return new Class[] { LigExtends.class, Extend.class };
  }

  /* (non-Javadoc)
   * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#createObjectForReading(java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
   */
  public Object createObjectForReading(Object jmiObject, Mapper callback) {
    // Builds the Odyssey link from a fixed code and ignores the UML extend passed in; read fills
    // in the name and the two ends afterwards.
    return callback.createOdysseyObject(205);
  }

  /* (non-Javadoc)
   * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#createObjectForWriting(java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
   */
  public Object createObjectForWriting(Object odysseyObject, Mapper callback) {
    // Creates an empty extend in the use-case part of the repository; write sets its name, base
    // and extension.
    return
        ((UmlPackage) callback.getRefPackage()).getUseCases().getExtend().createExtend();  }

  /* (non-Javadoc)
   * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#read(java.lang.Object, java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
   */
  public void read(Object jmiObject, Object odysseyObject, Mapper callback)
    throws HandlerNotFoundException {
    Extend jmiLigacao = (Extend)jmiObject;
    Ligacao odysseyLigacao = (Ligacao)odysseyObject;

    odysseyLigacao.setNome(jmiLigacao.getName());
    // The extension becomes the origin and the base becomes the destination. write makes the
    // opposite assignment, so a round trip keeps each end in place.
    odysseyLigacao.setOrigem((NoSemantico)callback.read(jmiLigacao.getExtension()));
    odysseyLigacao.setDestino((NoSemantico)callback.read(jmiLigacao.getBase()));

  }

  /* (non-Javadoc)
   * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#write(java.lang.Object, java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
   */
  public void write(Object odysseyObject, Object jmiObject, Mapper callback)
    throws HandlerNotFoundException {
    Ligacao odysseyLigacao = (Ligacao)odysseyObject;
    Extend jmiLigacao = (Extend)jmiObject;

    jmiLigacao.setName(odysseyLigacao.getNome());
    // Each linked node is written through the Mapper and must come back as a UML use case. The
    // destination is written first, as the base, and then the origin, as the extension.
    jmiLigacao.setBase((UseCase)callback.write(odysseyLigacao.getDestino()));
    jmiLigacao.setExtension((UseCase)callback.write(odysseyLigacao.getOrigem()));    
  }

}
