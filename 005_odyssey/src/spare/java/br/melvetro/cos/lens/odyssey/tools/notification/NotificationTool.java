/*
 * Declares the callbacks that EventNotificationManager forwards to each registered tool, grouped
 * by model element. Classes, associations and use cases get create, destroy and edit events, and
 * the other link and node kinds get narrower sets. Edit callbacks take the old element first and
 * the new one second. Member callbacks take the owning NoClasse first. setTool supplies the Tool
 * that the implementation must notify; EventNotificationManager does not call it.
 */
package br.melvetro.cos.lens.odyssey.tools.notification;

import br.melvetro.cos.lens.odyssey.model.clazz.Atributo;
import br.melvetro.cos.lens.odyssey.model.clazz.LigAssociacao;
import br.melvetro.cos.lens.odyssey.model.clazz.LigImplementacao;
import br.melvetro.cos.lens.odyssey.model.clazz.Metodo;
import br.melvetro.cos.lens.odyssey.model.clazz.NoClasse;
import br.melvetro.cos.lens.odyssey.model.feature.LigAlternative;
import br.melvetro.cos.lens.odyssey.model.feature.LigCommunicationLink;
import br.melvetro.cos.lens.odyssey.model.feature.LigImplementedBy;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeature;
import br.melvetro.cos.lens.odyssey.model.feature.compositionrule.CompositionRule;
import br.melvetro.cos.lens.odyssey.model.generic.LigComunicacao;
import br.melvetro.cos.lens.odyssey.model.generic.LigDependencia;
import br.melvetro.cos.lens.odyssey.model.generic.LigHeranca;
import br.melvetro.cos.lens.odyssey.model.state.LigTransicao;
import br.melvetro.cos.lens.odyssey.model.state.NoEstadoInicial;
import br.melvetro.cos.lens.odyssey.model.state.NoFork;
import br.melvetro.cos.lens.odyssey.model.state.NoJoin;
import br.melvetro.cos.lens.odyssey.model.usecase.LigExtends;
import br.melvetro.cos.lens.odyssey.model.usecase.LigUses;
import br.melvetro.cos.lens.odyssey.model.usecase.NoUseCase;
import br.melvetro.cos.lens.odyssey.tools.integration.Tool;

/**
 * 
 * Interface used to define a notification tool.
 */

public interface NotificationTool
{
	
	/**
	 * Called on each registered tool in registration order, with the same NoClasse the manager
	 * received. An exception thrown here stops the remaining tools from being notified.
	 */
	public void createClassEvent(NoClasse classObject);
	public void destroyClassEvent(NoClasse classObject);
	public void editClassEvent(NoClasse oldClassObject, NoClasse classObject);
	
	/**
	 * Method and attribute callbacks take the owning class first and the member second; the edit
	 * forms add the old member before the new one.
	 */
	public void createMethodEvent(NoClasse object, Metodo methodObject);
	public void destroyMethodEvent(NoClasse object, Metodo methodObject);
	public void editMethodEvent(NoClasse object, Metodo oldMethodObject, Metodo methodObject);
	
	public void createAttributeEvent(NoClasse object, Atributo attributeObject);
	public void destroyAttributeEvent(NoClasse object, Atributo attributeObject);
	public void editAttributeEvent(NoClasse object, Atributo oldAttributeObject, Atributo attributeObject);
	
	public void createAssociationEvent(LigAssociacao associationObject);
	public void destroyAssociationEvent(LigAssociacao associationObject);
	public void editAssociationEvent(LigAssociacao oldAssociationObject, LigAssociacao associationbject);
	
	/**
	 * Inheritance, communication, dependency, extends and uses links have create and destroy
	 * callbacks only, and the manager has no edit path for them.
	 */
	public void createInheritEvent(LigHeranca inheritObject);
	public void destroyInheritEvent(LigHeranca inheritObject);
	
	public void createCommunicationEvent(LigComunicacao communicationObject);
	public void destroyCommunicationEvent(LigComunicacao communicationbject);
	
	public void createDependencyEvent(LigDependencia dependencyObject);
	/**
	 * Raised by createEvent when the element's identifier is 303, after a cast to
	 * LigImplementacao.
	 */
	public void createImplementationEvent(LigImplementacao implementObject);
	public void destroyDependencyEvent(LigDependencia dependencyObject);
	
	public void createExtendsEvent(LigExtends extendObject);
	public void destroyExtendsEvent(LigExtends extendObject);
	
	public void createUsesEvent(LigUses usesObject);
	public void destroyUsesEvent(LigUses usesObject);
	
	public void createUseCaseEvent(NoUseCase useCaseObject);
	public void destroyUseCaseEvent(NoUseCase useCaseObject);
	public void editUseCaseEvent(NoUseCase oldUseCaseObject, NoUseCase useCaseObject);
	
	/**
	 * The state-diagram callbacks here and the feature-link callbacks below are create and edit
	 * only, with no destroy counterpart in this interface.
	 */
	public void createInitialStateEvent(NoEstadoInicial initialObject);
	public void createNoForkEvent(NoFork noForkObject);
	public void createNoJoinEvent(NoJoin noJoinObject);
	public void createLigTransicaoEvent(LigTransicao ligTransicaoObject);
	public void editLigTransicaoEvent(LigTransicao oldLigTransicaoObject, LigTransicao ligTransicaoObject);	
	
	public void createLigAlternativeEvent(LigAlternative ligAlternativeObject);
	public void editLigAlternativeEvent(LigAlternative oldLigAlternativeObject, LigAlternative ligAlternativeObject);
	
	public void createLigCommunicationLinkEvent(LigCommunicationLink ligCommunicationLinkObject);
	public void editLigCommunicationLinkEvent(LigCommunicationLink oldLigCommunicationLinkObject, LigCommunicationLink ligCommunicationLinkObject);
	
	public void createLigImplementedByEvent(LigImplementedBy ligImplementedByObject);
	public void editLigImplementedByEvent(LigImplementedBy oldLigImplementedByObject, LigImplementedBy ligImplementedByObject);
	
	/**
	 * createEvent has no branch for feature or composition-rule elements, so these create
	 * callbacks are reached only when a caller invokes the manager's typed method directly.
	 * editFeatureEvent is also reached through editEvent for identifier 701.
	 */
	public void createFeatureEvent(NoFeature featureObject);
	public void editFeatureEvent(NoFeature oldFeatureObject, NoFeature featureObject);
	
	public void createCompositionRuleEvent(CompositionRule compositionRuleObject);
	public void editCompositionRuleEvent(CompositionRule oldCompositionRuleObject, CompositionRule compositionRuleObject);
	
	/**
	 * Sets the tool that must be notified when events occur.
	 * @param tool a tool that must be notified.
	 */
	public void setTool(Tool tool);
	
}
