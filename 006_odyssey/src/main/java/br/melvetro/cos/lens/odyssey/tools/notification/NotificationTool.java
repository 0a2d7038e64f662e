/*
 * Callback contract for the listeners that EventNotificationManager notifies, one after another in
 * registration order, with the manager's arguments passed through unchanged. Creation and removal
 * callbacks take the affected element, and edit callbacks take the previous version first and the
 * current one second. Method and attribute callbacks also receive the owning class node. The
 * interface has no default methods, so implementers must supply every callback, even for event
 * kinds they ignore.
 */
package br.melvetro.cos.lens.odyssey.tools.notification;

import br.melvetro.cos.lens.odyssey.model.clazz.Atributo;
import br.melvetro.cos.lens.odyssey.model.clazz.LigAssociacao;
import br.melvetro.cos.lens.odyssey.model.clazz.LigImplementacao;
import br.melvetro.cos.lens.odyssey.model.clazz.Metodo;
import br.melvetro.cos.lens.odyssey.model.clazz.NoClasse;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
import br.melvetro.cos.lens.odyssey.model.feature.LigAlternative;
import br.melvetro.cos.lens.odyssey.model.feature.LigCommunicationLink;
import br.melvetro.cos.lens.odyssey.model.feature.LigImplementedBy;
import br.melvetro.cos.lens.odyssey.model.feature.compositionrule.CompositionRule;
import br.melvetro.cos.lens.odyssey.model.feature.context.definition.ContextDefinition;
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

public interface NotificationTool {

    /**
     * An exception thrown from any callback stops the manager's loop; tools registered later miss
     * that event, and the exception reaches whoever raised it.
     */
    public void createClassEvent( NoClasse classNode );

    public void destroyClassEvent( NoClasse classNode );
    
    /**
     * The manager does not compare the two nodes before calling, so both references may point to
     * the same object.
     */
    public void editClassEvent( NoClasse oldClassNode, NoClasse newClassNode );

    /**
     * The manager calls this only from its own createMethodEvent, which no generic dispatcher
     * reaches, so it fires only when some caller invokes that method directly.
     */
    public void createMethodEvent( NoClasse classNode, Metodo method );

    public void destroyMethodEvent( NoClasse classNode, Metodo method );

    /**
     * classNode is a single argument shared by both method versions, so a method moved between
     * classes cannot be expressed by this call.
     */
    public void editMethodEvent( NoClasse classNode, Metodo oldMethod, Metodo newMethod );

    public void createAttributeEvent( NoClasse classNode, Atributo attribute );

    public void destroyAttributeEvent( NoClasse classNode, Atributo attribute );

    public void editAttributeEvent( NoClasse classNode, Atributo oldAttribute, Atributo newAttribute );

    public void createAssociationEvent( LigAssociacao association );

    public void destroyAssociationEvent( LigAssociacao association );

    public void editAssociationEvent( LigAssociacao oldAssociation, LigAssociacao newAssociation );

    public void createInheritEvent( LigHeranca inheritance );

    public void destroyInheritEvent( LigHeranca inheritance );

    public void createCommunicationEvent( LigComunicacao inheritance );

    public void destroyCommunicationEvent( LigComunicacao inheritance );
    
    public void createDependencyEvent( LigDependencia dependency );

    public void createImplementationEvent( LigImplementacao implementation );
    
    public void destroyDependencyEvent( LigDependencia dependency );

    public void createExtendsEvent( LigExtends extendLig );

    public void destroyExtendsEvent( LigExtends extendLig );

    public void createUsesEvent( LigUses usesLig );

    public void destroyUsesEvent( LigUses usesLig );
    
    public void createUseCaseEvent( NoUseCase useCase );

    public void destroyUseCaseEvent( NoUseCase useCase );
    
    public void editUseCaseEvent( NoUseCase oldUseCase, NoUseCase newUseCase );

    /**
     * Only creation callbacks exist for these three state nodes, so an implementer receives no
     * notice when one is removed or changed.
     */
    public void createInitialStateEvent( NoEstadoInicial estadoInicial );  
    
    public void createNoForkEvent( NoFork noFork );
    
    public void createNoJoinEvent( NoJoin noJoin );

    public void createLigTransicaoEvent( LigTransicao ligTransicao );
    
    public void editLigTransicaoEvent( LigTransicao oldLigTransicao, LigTransicao newLigTransicao );

    public void createLigAlternativeEvent( LigAlternative ligAlternative );

    public void editLigAlternativeEvent( LigAlternative oldLigAlternative, LigAlternative newLigAlternative );

    public void createLigCommunicationLinkEvent( LigCommunicationLink ligCommunicationLink );

    public void editLigCommunicationLinkEvent( LigCommunicationLink oldLigCommunicationLink, LigCommunicationLink newLigCommunicationLink );

    public void createLigImplementedByEvent( LigImplementedBy ligImplementedBy );

    public void editLigImplementedByEvent( LigImplementedBy oldLigImplementedBy, LigImplementedBy newLigImplementedBy );
    
    /**
     * Feature creation arrives only through direct calls on the manager, while feature edits can
     * also arrive through its editEvent.
     */
    public void createFeatureEvent( FeatureBase feature );
    
    public void editFeatureEvent( FeatureBase oldFeature, FeatureBase newFeature );

    /**
     * Composition and context rule callbacks come only from direct calls on the manager, never
     * from its identifier-based dispatch.
     */
    public void createCompositionRuleEvent( CompositionRule compositionRule );
    
    public void editCompositionRuleEvent( CompositionRule oldCompositionRule, CompositionRule newCompositionRule  );

    public void createContextRuleEvent( ContextDefinition contextDefinition );
    
    public void editContextRuleEvent( ContextDefinition oldContextDefinition, ContextDefinition newContextDefinition  );
    
    /**
     * The manager never calls this; any Tool an implementation needs must be supplied through this
     * call from elsewhere.
     */
    public void setTool( Tool tool );
}
