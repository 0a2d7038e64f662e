/*
 * Maps Odyssey use cases to UML use cases and back. The name is copied in both directions. Reading
 * also gives the Odyssey use case an empty array of steps.
 */
package br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.usecase;

import br.melvetro.cos.lens.odyssey.model.usecase.NoUseCase;
import br.melvetro.cos.lens.odyssey.model.usecase.PassoCasoUso;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.HandlerNotFoundException;

import org.omg.uml.UmlPackage;
import org.omg.uml.behavioralelements.usecases.UseCase;

public class UseCaseHandler implements Handler {
  
  private PassoCasoUso[] steps;

  /* (non-Javadoc)
   * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#getHandledClasses()
   */
  public Class[] getHandledClasses() {
    // Lists both the Odyssey use case class and the UML use case class, so one handler serves both
    // directions.
    return new Class[] {NoUseCase.class, UseCase.class };
  }

  /* (non-Javadoc)
   * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#createObjectForReading(java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
   */
  public Object createObjectForReading(Object jmiObject, Mapper callback) {
    // Builds the Odyssey use case from a fixed code and ignores the UML object passed in; read
    // fills it in afterwards.
    return callback.createOdysseyObject(203);
  }

  /* (non-Javadoc)
   * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#createObjectForWriting(java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
   */
  public Object createObjectForWriting(Object odysseyObject, Mapper callback) {
    // Creates an empty use case in the use-case part of the repository that the Mapper exposes.
    return
        ((UmlPackage) callback.getRefPackage()).getUseCases().getUseCase().createUseCase();
  }

  /* (non-Javadoc)
   * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#read(java.lang.Object, java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
   */
  public void read(Object jmiObject, Object odysseyObject, Mapper callback)
      throws HandlerNotFoundException {
        
    UseCase jmiUseCase = (UseCase)jmiObject;
    NoUseCase odysseyUseCase = (NoUseCase)odysseyObject;

    odysseyUseCase.setNome(jmiUseCase.getName());
    
    // Each read sets a new array of length zero as the steps, which replaces any steps the object
    // held. As a result, callers always see a non-null, empty step array after reading.
    PassoCasoUso[] passos = new PassoCasoUso[0];
    odysseyUseCase.setPassos(passos);

  }

  /* (non-Javadoc)
   * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#write(java.lang.Object, java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
   */
  public void write(Object odysseyObject, Object jmiObject, Mapper callback)
      throws HandlerNotFoundException {

    NoUseCase odysseyUseCase = (NoUseCase)odysseyObject;
    UseCase jmiUseCase = (UseCase)jmiObject;
    
    // Only the name is written. The Odyssey use case's steps are not copied to the UML use case.
    jmiUseCase.setName(odysseyUseCase.getNome());
    
    
  }

}
