/*
 * Converts UML include relationships to and from Odyssey links, copying the name and both linked
 * use cases. The base use case is the Odyssey origin and the added use case is the destination.
 * This is the opposite of ExtendHandler, where the base is the destination.
 */
package br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.usecase;

import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.generic.Ligacao;
import br.melvetro.cos.lens.odyssey.model.usecase.LigUses;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.HandlerNotFoundException;

import org.omg.uml.UmlPackage;
import org.omg.uml.behavioralelements.usecases.Include;
import org.omg.uml.behavioralelements.usecases.UseCase;

public class IncludeHandler implements Handler {

  /* (non-Javadoc)
   * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#getHandledClasses()
   */
  public Class[] getHandledClasses() {
    // Lists both the Odyssey uses link and the UML include class, so the same handler serves
    // reading and writing.
    return new Class[] { LigUses.class, Include.class };
  }

  /* (non-Javadoc)
   * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#createObjectForReading(java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
   */
  public Object createObjectForReading(Object jmiObject, Mapper callback) {
    // Builds the Odyssey link from a fixed code and ignores the UML include passed in; read fills
    // it in afterwards.
    return callback.createOdysseyObject(206);
  }

  /* (non-Javadoc)
   * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#createObjectForWriting(java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
   */
  public Object createObjectForWriting(Object odysseyObject, Mapper callback) {
    // Creates an empty include in the use-case part of the repository; write fills in its name,
    // base and addition.
    return
        ((UmlPackage) callback.getRefPackage()).getUseCases().getInclude().createInclude();
  }

  /* (non-Javadoc)
   * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#read(java.lang.Object, java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
   */
  public void read(Object jmiObject, Object odysseyObject, Mapper callback)
      throws HandlerNotFoundException {
    Include jmiLigacao = (Include)jmiObject;
    Ligacao odysseyLigacao = (Ligacao)odysseyObject;

    odysseyLigacao.setNome(jmiLigacao.getName());
    // The base becomes the origin and the addition becomes the destination. write uses the same
    // pairing, so a round trip keeps both ends in place.
    odysseyLigacao.setOrigem((NoSemantico)callback.read(jmiLigacao.getBase()));
    odysseyLigacao.setDestino((NoSemantico)callback.read(jmiLigacao.getAddition()));

  }

  /* (non-Javadoc)
   * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#write(java.lang.Object, java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
   */
  public void write(Object odysseyObject, Object jmiObject, Mapper callback)
      throws HandlerNotFoundException {
    Ligacao odysseyLigacao = (Ligacao)odysseyObject;
    Include jmiLigacao = (Include)jmiObject;

    jmiLigacao.setName(odysseyLigacao.getNome());
    // Each linked node is written through the Mapper and must come back as a UML use case. The
    // origin, as the base, is written before the destination, as the addition.
    jmiLigacao.setBase((UseCase)callback.write(odysseyLigacao.getOrigem()));
    jmiLigacao.setAddition((UseCase)callback.write(odysseyLigacao.getDestino()));

  }

}
