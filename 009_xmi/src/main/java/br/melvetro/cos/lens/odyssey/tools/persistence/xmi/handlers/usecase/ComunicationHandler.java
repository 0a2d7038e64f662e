/*
 * Converts two-ended UML associations to and from Odyssey links. On reading, the participant at
 * the second connection end decides which kind of Odyssey link is created. read then resolves both
 * participants through the Mapper and, for association links, also copies navigability and
 * aggregation for each end. On writing, the handler creates two new association ends, writes both
 * linked nodes through the Mapper, and appends the origin before the destination so that read can
 * tell them apart by position.
 */
package br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.usecase;

import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.clazz.LigAssociacao;
import br.melvetro.cos.lens.odyssey.model.generic.LigComunicacao;
import br.melvetro.cos.lens.odyssey.model.generic.Ligacao;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.HandlerNotFoundException;

import org.omg.uml.UmlPackage;
import org.omg.uml.behavioralelements.usecases.Actor;
import org.omg.uml.behavioralelements.usecases.UseCase;
import org.omg.uml.foundation.core.AssociationEnd;
import org.omg.uml.foundation.core.Classifier;
import org.omg.uml.foundation.core.UmlAssociation;
import org.omg.uml.foundation.datatypes.AggregationKindEnum;

public class ComunicationHandler implements Handler {

  /* (non-Javadoc)
   * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#getHandledClasses()
   */
  public Class[] getHandledClasses() {
    // LigAssociacao is listed along with the communication link, so association links are also
    // read and written by this code.
    return new Class[] { LigComunicacao.class, UmlAssociation.class, LigAssociacao.class };
  }

  /* (non-Javadoc)
   * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#createObjectForReading(java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
   */
  public Object createObjectForReading(Object jmiObject, Mapper callback) {
    UmlAssociation jmiAssociation = (UmlAssociation)jmiObject;
    // Connection 1 is treated as the destination end and connection 0 as the origin, matching the
    // order used in write.
    AssociationEnd destino = (AssociationEnd)jmiAssociation.getConnection().get(1);

    Ligacao odysseyObject;
    // Gives code 103 when the destination end's participant is a use case or an actor; any other
    // participant falls through to code 101.
    if ((destino.getParticipant() instanceof UseCase) || 
        (destino.getParticipant() instanceof Actor)) {
     odysseyObject = (Ligacao)callback.createOdysseyObject(103);
    } else {
      odysseyObject = (Ligacao)callback.createOdysseyObject(101);
    }
    return odysseyObject;
  }

  /* (non-Javadoc)
   * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#createObjectForWriting(java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
   */
  public Object createObjectForWriting(Object odysseyObject, Mapper callback) {
    return
      ((UmlPackage) callback.getRefPackage()).getCore().getUmlAssociation().createUmlAssociation();
  }

  /* (non-Javadoc)
   * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#read(java.lang.Object, java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
   */
  public void read(Object jmiObject, Object odysseyObject, Mapper callback)
      throws HandlerNotFoundException {
    org.omg.uml.foundation.core.UmlAssociation jmiLigacao =
      (org.omg.uml.foundation.core.UmlAssociation)jmiObject;
    Ligacao odysseyLigacao = (Ligacao)odysseyObject;

    // Assumes the association has at least two connection ends. Any ends after the second are
    // ignored.
    AssociationEnd destino = (AssociationEnd)jmiLigacao.getConnection().get(1);
    AssociationEnd origem = (AssociationEnd)jmiLigacao.getConnection().get(0);

    odysseyLigacao.setNome(jmiLigacao.getName());
    // Each participant is read through the Mapper and must come back as a NoSemantico. The origin
    // is resolved before the destination.
    odysseyLigacao.setOrigem((NoSemantico)callback.read(origem.getParticipant()));
    odysseyLigacao.setDestino((NoSemantico)callback.read(destino.getParticipant()));
    
    // Navigability and aggregation are copied only for LigAssociacao; any other link keeps just
    // its name and its two ends.
    if (odysseyObject instanceof LigAssociacao) {
      ((LigAssociacao)odysseyObject).setNavegabilidadeOrigem(origem.isNavigable());
      ((LigAssociacao)odysseyObject).setNavegabilidadeDestino(destino.isNavigable());
      
      // Aggregation becomes a type code: composite gives 2, aggregate gives 1 and none gives 0. An
      // aggregation that matches none of the three leaves the destination type unchanged.
      if (destino.getAggregation().equals(AggregationKindEnum.AK_COMPOSITE)) {
        ((LigAssociacao)odysseyObject).setTipoDestino(2);
      } else if (destino.getAggregation().equals(AggregationKindEnum.AK_AGGREGATE)) {
        ((LigAssociacao)odysseyObject).setTipoDestino(1);
      } else if (destino.getAggregation().equals(AggregationKindEnum.AK_NONE)) {
        ((LigAssociacao)odysseyObject).setTipoDestino(0);
      }
      
      // This block sets the origin end's aggregation.
      if (origem.getAggregation().equals(AggregationKindEnum.AK_COMPOSITE)) {
        ((LigAssociacao)odysseyObject).setTipoOrigem(2);
      } else if (origem.getAggregation().equals(AggregationKindEnum.AK_AGGREGATE)) {
        ((LigAssociacao)odysseyObject).setTipoOrigem(1);
      } else if (origem.getAggregation().equals(AggregationKindEnum.AK_NONE)) {
        ((LigAssociacao)odysseyObject).setTipoOrigem(0);
      }

    }

  }

  /* (non-Javadoc)
   * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#write(java.lang.Object, java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
   */
  public void write(Object odysseyObject, Object jmiObject, Mapper callback)
    throws HandlerNotFoundException {
    Ligacao odysseyLigacao = (Ligacao) odysseyObject;
    
    org.omg.uml.foundation.core.UmlAssociation jmiLigacao =
      (org.omg.uml.foundation.core.UmlAssociation) jmiObject; 

    AssociationEnd destino =
      ((org.omg.uml.UmlPackage) callback.getRefPackage()).getCore().getAssociationEnd().createAssociationEnd();
    // The destination participant is written through the Mapper before the origin's.
    destino.setParticipant((Classifier) callback.write(odysseyLigacao.getDestino()));

    AssociationEnd origem =
      ((org.omg.uml.UmlPackage) callback.getRefPackage()).getCore().getAssociationEnd().createAssociationEnd();
    origem.setParticipant((Classifier) callback.write(odysseyLigacao.getOrigem()));

    if (odysseyObject instanceof LigAssociacao) {
      LigAssociacao ligAssoc = (LigAssociacao)odysseyObject;
      // Navigability is copied only for LigAssociacao; for other links both ends keep their
      // default values.
      origem.setNavigable(ligAssoc.isNavegavelOrigem());
      destino.setNavigable(ligAssoc.isNavegavelDestino());
      // Type codes 0, 1 and 2 become none, aggregate and composite, the reverse of the mapping in
      // read. Any other code leaves the end's aggregation as createAssociationEnd set it.
      switch (ligAssoc.getTipoOrigem()) {
        case 0:
          origem.setAggregation(AggregationKindEnum.AK_NONE);
          break;
        case 1:
          origem.setAggregation(AggregationKindEnum.AK_AGGREGATE);
          break;
        case 2:
          origem.setAggregation(AggregationKindEnum.AK_COMPOSITE);
          break;
      }
      // The destination end follows the same code table as the origin above.
      switch (ligAssoc.getTipoDestino()) {
      case 0:
        destino.setAggregation(AggregationKindEnum.AK_NONE);
        break;
      case 1:
        destino.setAggregation(AggregationKindEnum.AK_AGGREGATE);
        break;
      case 2:
        destino.setAggregation(AggregationKindEnum.AK_COMPOSITE);
        break;
      }

    }
    
    
    // The name is set before the ends are attached; the ends are attached in a fixed order.
    jmiLigacao.setName(odysseyLigacao.getNome());
    // The origin is added first, at index 0, which read takes as the origin.
    jmiLigacao.getConnection().add(origem);
    jmiLigacao.getConnection().add(destino);    
  }

}
