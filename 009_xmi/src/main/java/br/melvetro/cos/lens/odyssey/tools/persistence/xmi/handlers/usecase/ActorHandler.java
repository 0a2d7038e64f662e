/*
 * Maps an Odyssey actor to a UML actor and back. Only the name is copied, in either direction.
 */
package br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.usecase;

import br.melvetro.cos.lens.odyssey.model.usecase.NoAtor;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.HandlerNotFoundException;

import org.omg.uml.UmlPackage;
import org.omg.uml.behavioralelements.usecases.Actor;

public class ActorHandler implements Handler {

  /* (non-Javadoc)
   * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#getHandledClasses()
   */
  public Class[] getHandledClasses() {
    // Lists both the Odyssey actor class and the UML actor class, so the same handler serves
    // reading and writing.
    return new Class[] { NoAtor.class, Actor.class };
  }

  /* (non-Javadoc)
   * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#createObjectForReading(java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
   */
  public Object createObjectForReading(Object jmiObject, Mapper callback) {
    // Builds the Odyssey object from a fixed code through the Mapper and ignores the UML actor
    // passed in. The actor's data is filled in later, when read is called.
    return callback.createOdysseyObject(202);
  }

  /* (non-Javadoc)
   * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#createObjectForWriting(java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
   */
  public Object createObjectForWriting(Object odysseyObject, Mapper callback) {
    // Creates an empty actor in the use-case part of the repository that the Mapper exposes. Its
    // name stays unset until write is called.
    return
        ((UmlPackage) callback.getRefPackage()).getUseCases().getActor().createActor();
  }

  /* (non-Javadoc)
   * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#read(java.lang.Object, java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
   */
  public void read(Object jmiObject, Object odysseyObject, Mapper callback)
      throws HandlerNotFoundException {
        
    Actor jmiAtor = (Actor)jmiObject;
    NoAtor odysseyAtor = (NoAtor)odysseyObject;

    // Only the name is copied; no other property of the UML actor reaches the Odyssey actor.
    odysseyAtor.setNome(jmiAtor.getName());

  }

  /* (non-Javadoc)
   * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#write(java.lang.Object, java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
   */
  public void write(Object odysseyObject, Object jmiObject, Mapper callback)
      throws HandlerNotFoundException {

    NoAtor odysseyAtor = (NoAtor)odysseyObject;
    Actor jmiAtor = (Actor)jmiObject;
    
    // The actor's name is copied to the UML actor as is.
    jmiAtor.setName(odysseyAtor.getNome());    
  }

}
