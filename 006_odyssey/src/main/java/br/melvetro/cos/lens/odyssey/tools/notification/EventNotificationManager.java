/*
 * Broadcasts model-change events (creation, removal and edits) to every registered
 * NotificationTool through one shared instance. The generic entry points createEvent, destroyEvent
 * and editEvent read the element's getIdentificador value, cast the element to the matching
 * concrete type and call the typed method. Each typed method walks the registered tools in
 * registration order and forwards the same arguments. The tool list is the only state, and every
 * caller of getInstance shares it. Method, attribute, composition rule and context rule events,
 * and feature creation, are reached only by calling their typed methods directly.
 */
package br.melvetro.cos.lens.odyssey.tools.notification;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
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

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class EventNotificationManager {

    /**
     * Created eagerly during class initialization, so getInstance needs no locking and always
     * returns this object; the private constructor keeps it the only instance.
     */
    private static EventNotificationManager instance = new EventNotificationManager();

    /**
     * Raw, unsynchronized list that keeps insertion order, so tools hear events in the order they
     * were added. Duplicates are kept, so a tool added twice receives every event twice. A null
     * tool can also be stored, and it then raises a NullPointerException on the first broadcast,
     * ending that loop.
     */
    private Collection notificationTools = new ArrayList();

    private EventNotificationManager() {
    }

    /**
     * Every caller receives the same object and therefore shares one tool list.
     */
    public static EventNotificationManager getInstance() {
        return instance;
    }

    /**
     * Appends the tool at the end of the list. The body throws nothing itself; the declared
     * NotificationException only obliges callers to handle it. Adding a tool from inside a
     * callback changes the list while a broadcast's iterator is active, and ArrayList's fail-fast
     * iterator then throws ConcurrentModificationException.
     */
    public void addNotificationTool( NotificationTool tool )
            throws NotificationException {
        notificationTools.add( tool );
    }

    /**
     * Empties the list, so later events reach nobody until a tool is added again; calling it from
     * inside a callback has the same iterator problem as adding.
     */
    public void removeAllNotificationTools() {
        notificationTools.clear();
    }


    /**
     * The single argument is forwarded as the model, not as the context, and null fills the
     * context slot, so createEvent(x) dispatches on x itself.
     */
    public void createEvent( ModeloAbstrato context ) {
    	this.createEvent(null, context);
    }

    /**
     * The model must be non-null because getIdentificador is called on it before any check. The
     * checks are separate ifs, and an identifier matching none of the sixteen is ignored without
     * error. The identifier must agree with the runtime class; for example, an element reporting
     * 302 that is not a NoClasse fails with ClassCastException before any tool is notified.
     */
    public void createEvent( ModeloAbstrato context, ModeloAbstrato model ) {
        // dispatch on the model element's type identifier
        if (model.getIdentificador() == 302) {
        	this.createClassEvent( (NoClasse) model );	
        }

        if (model.getIdentificador() == 101) {
        	this.createAssociationEvent( (LigAssociacao) model );
        }

        if (model.getIdentificador() == 303) {
        	this.createImplementationEvent( (LigImplementacao) model );
        }

        // Trace: a LigHeranca reporting 102 fails the three earlier checks and lands here, and
        // every registered tool then gets createInheritEvent with it.
        if (model.getIdentificador() == 102) {
        	this.createInheritEvent( (LigHeranca) model );
        }

        if (model.getIdentificador() == 203) {
        	this.createUseCaseEvent( (NoUseCase) model );
        }

        if (model.getIdentificador() == 103) {
        	this.createCommunicationEvent( (LigComunicacao) model );
        }

        if (model.getIdentificador() == 104) {
            this.createDependencyEvent( (LigDependencia) model );
        }

        if (model.getIdentificador() == 206) {
        	this.createUsesEvent( (LigUses) model );
        }

        if (model.getIdentificador() == 205) {
        	this.createExtendsEvent( (LigExtends) model );
        }

        if (model.getIdentificador() == 405) {
        	this.createInitialStateEvent( (NoEstadoInicial) model );
        }

        if (model.getIdentificador() == 406) {
        	this.createNoForkEvent( (NoFork) model );
        }

        if (model.getIdentificador() == 407) {
        	this.createNoJoinEvent( (NoJoin) model );
        }

        if (model.getIdentificador() == 402) {
        	this.createLigTransicaoEvent( (LigTransicao) model );
        }

        if (model.getIdentificador() == 718) {
        	this.createLigAlternativeEvent( (LigAlternative) model );
        }

        if (model.getIdentificador() == 716) {
        	this.createLigCommunicationLinkEvent( (LigCommunicationLink) model );
        }

        if (model.getIdentificador() == 717) {
        	this.createLigImplementedByEvent( (LigImplementedBy) model );
        }
    }


    /**
     * Like the one-argument createEvent, this forwards its argument as the model with null as the
     * context.
     */
    public void destroyEvent( ModeloAbstrato context ) {
    	this.destroyEvent(null, context);
    }

    /**
     * Only eight identifiers are recognised here, a subset of createEvent's; any other identifier,
     * such as 303 or 405, is ignored. The same non-null and matching-type requirements apply.
     */
    public void destroyEvent( ModeloAbstrato context, ModeloAbstrato model ) {
        if (model.getIdentificador() == 302) {
        	this.destroyClassEvent( (NoClasse) model );
        }

        if (model.getIdentificador() == 101) {
        	this.destroyAssociationEvent( (LigAssociacao) model );
        }

        if (model.getIdentificador() == 102) {
        	this.destroyInheritEvent( (LigHeranca) model );
        }

        if (model.getIdentificador() == 203) {
        	this.destroyUseCaseEvent( (NoUseCase) model );
        }

        if (model.getIdentificador() == 103) {
        	this.destroyCommunicationEvent( (LigComunicacao) model );
        }

        if (model.getIdentificador() == 104) {
            this.destroyDependencyEvent( (LigDependencia) model );
        }
        
        if (model.getIdentificador() == 206) {
            this.destroyUsesEvent( (LigUses) model );
        }

        if (model.getIdentificador() == 205) {
            this.destroyExtendsEvent( (LigExtends) model );
        }
    }


    /**
     * The arguments shift one place: the first becomes oldModel, the second becomes newModel, and
     * null becomes the context. So editEvent(a, b) compares the identifiers of a and b.
     */
    public void editEvent( ModeloAbstrato context, ModeloAbstrato model ) {
    	this.editEvent(null, context, model);
    }

    /**
     * A typed edit runs only when both versions report the same identifier; with 302 for the old
     * and 101 for the new, no branch matches and nothing is sent. oldModel must be non-null.
     * newModel may be null without error only when oldModel's identifier matches none of the
     * eight, because && then skips the second call.
     */
    public void editEvent(ModeloAbstrato context, ModeloAbstrato oldModel,
			ModeloAbstrato newModel) {

        if (oldModel.getIdentificador() == 302 && newModel.getIdentificador() == 302) {
        	this.editClassEvent( (NoClasse) oldModel, (NoClasse) newModel);
        }

        if (oldModel.getIdentificador() == 101 && newModel.getIdentificador() == 101) {
        	this.editAssociationEvent( (LigAssociacao) oldModel, (LigAssociacao) newModel);
        }

        if (oldModel.getIdentificador() == 203 && newModel.getIdentificador() == 203) {
        	this.editUseCaseEvent( (NoUseCase) oldModel, (NoUseCase) newModel);
        }

        if (oldModel.getIdentificador() == 402 && newModel.getIdentificador() == 402) {
        	this.editLigTransicaoEvent( (LigTransicao) oldModel, (LigTransicao) newModel);
        }

        if (oldModel.getIdentificador() == 718 && newModel.getIdentificador() == 718) {
        	this.editLigAlternativeEvent( (LigAlternative) oldModel, (LigAlternative) newModel);
        }

        if (oldModel.getIdentificador() == 716 && newModel.getIdentificador() == 716) {
        	this.editLigCommunicationLinkEvent( (LigCommunicationLink) oldModel, (LigCommunicationLink) newModel);
        }

        if (oldModel.getIdentificador() == 717 && newModel.getIdentificador() == 717) {
        	this.editLigImplementedByEvent( (LigImplementedBy) oldModel, (LigImplementedBy) newModel);
        }

        // Feature edits reach the tools only through this branch or a direct call; createEvent has
        // no branch for FeatureBase.
        if (oldModel.getIdentificador() == 701 && newModel.getIdentificador() == 701) {
        	this.editFeatureEvent( (FeatureBase) oldModel, (FeatureBase) newModel);
        }
    }


    /**
     * Every typed method follows this pattern: walk the list and forward the arguments unchanged
     * to the tool method of the same name. With no tools registered the loop does nothing. An
     * exception from one tool ends the loop, so tools later in the list miss the event, and the
     * exception reaches the caller.
     */
    public void createClassEvent( NoClasse classNode ) {
        for (Iterator i = notificationTools.iterator(); i.hasNext();) {
            NotificationTool tool = (NotificationTool) i.next();
            tool.createClassEvent( classNode );
        }
    }

    /**
     * Reached from destroyEvent for identifier 302 or by a direct call.
     */
    public void destroyClassEvent( NoClasse classNode ) {
        for (Iterator i = notificationTools.iterator(); i.hasNext();) {
            NotificationTool tool = (NotificationTool) i.next();
            tool.destroyClassEvent( classNode );
        }
    }


    
    /**
     * The two nodes are passed through as given. Nothing compares them first, so tools get the
     * event even when both arguments are the same object.
     */
    public void editClassEvent(NoClasse oldClassNode, NoClasse newClassNode) {
        for (Iterator i = notificationTools.iterator(); i.hasNext();) {
            NotificationTool tool = (NotificationTool) i.next();
            tool.editClassEvent(oldClassNode, newClassNode);
        }
    }

    /**
     * No generic dispatcher calls this; callers must supply the owning class node along with the
     * method, and tools receive both in that order.
     */
    public void createMethodEvent( NoClasse classNode, Metodo method ) {
        for (Iterator i = notificationTools.iterator(); i.hasNext();) {
            NotificationTool tool = (NotificationTool) i.next();
            tool.createMethodEvent( classNode, method );
        }
    }


    public void destroyMethodEvent( NoClasse classNode, Metodo method ) {
        for (Iterator i = notificationTools.iterator(); i.hasNext();) {
            NotificationTool tool = (NotificationTool) i.next();
            tool.destroyMethodEvent( classNode, method );
        }
    }


    /**
     * One class node serves both method versions; only the method itself is old and new.
     */
    public void editMethodEvent(NoClasse classNode, Metodo oldMethod, Metodo newMethod) {
        for (Iterator i = notificationTools.iterator(); i.hasNext();) {
            NotificationTool tool = (NotificationTool) i.next();
            tool.editMethodEvent(classNode, oldMethod, newMethod);
        }
    }


    /**
     * Like the method events, attribute events are reached only by direct calls and carry the
     * owning class node.
     */
    public void createAttributeEvent( NoClasse classNode, Atributo attribute ) {
        for (Iterator i = notificationTools.iterator(); i.hasNext();) {
            NotificationTool tool = (NotificationTool) i.next();
            tool.createAttributeEvent( classNode, attribute );
        }
    }


    public void destroyAttributeEvent( NoClasse classNode, Atributo attribute ) {
        for (Iterator i = notificationTools.iterator(); i.hasNext();) {
            NotificationTool tool = (NotificationTool) i.next();
            tool.destroyAttributeEvent( classNode, attribute );
        }
    }


    /**
     * The class node is shared by both attribute versions, as in editMethodEvent.
     */
    public void editAttributeEvent(NoClasse classNode, Atributo oldAttribute, Atributo newAttribute) {
        for (Iterator i = notificationTools.iterator(); i.hasNext();) {
            NotificationTool tool = (NotificationTool) i.next();
            tool.editAttributeEvent(classNode, oldAttribute, newAttribute);
        }
    }


    /**
     * Reached from createEvent for identifier 101; removal comes through destroyEvent for the same
     * identifier.
     */
    public void createAssociationEvent( LigAssociacao association ) {
        for (Iterator i = notificationTools.iterator(); i.hasNext();) {
            NotificationTool tool = (NotificationTool) i.next();
            tool.createAssociationEvent( association );
        }
    }


    public void destroyAssociationEvent( LigAssociacao association ) {
        for (Iterator i = notificationTools.iterator(); i.hasNext();) {
            NotificationTool tool = (NotificationTool) i.next();
            tool.destroyAssociationEvent( association );
        }
    }


    /**
     * Reached from editEvent only when both associations report 101.
     */
    public void editAssociationEvent(LigAssociacao oldAssociation, LigAssociacao newAssociation) {
        for (Iterator i = notificationTools.iterator(); i.hasNext();) {
            NotificationTool tool = (NotificationTool) i.next();
            tool.editAssociationEvent(oldAssociation, newAssociation);
        }
    }

    /**
     * Reached from createEvent for 102; destroyInheritEvent is reached from destroyEvent for 102.
     */
    public void createInheritEvent( LigHeranca inheritance ) {
        for (Iterator i = notificationTools.iterator(); i.hasNext();) {
            NotificationTool tool = (NotificationTool) i.next();
            tool.createInheritEvent( inheritance );
        }
    }


    public void destroyInheritEvent( LigHeranca inheritance ) {
        for (Iterator i = notificationTools.iterator(); i.hasNext();) {
            NotificationTool tool = (NotificationTool) i.next();
            tool.destroyInheritEvent( inheritance );
        }
    }

    /**
     * Reached from createEvent for 103 and mirrored by destroyCommunicationEvent for 103 in
     * destroyEvent.
     */
    public void createCommunicationEvent( LigComunicacao comunicacao ) {
        for (Iterator i = notificationTools.iterator(); i.hasNext();) {
            NotificationTool tool = (NotificationTool) i.next();
            tool.createCommunicationEvent( comunicacao );
        }
    }


    public void destroyCommunicationEvent( LigComunicacao comunicacao ) {
        for (Iterator i = notificationTools.iterator(); i.hasNext();) {
            NotificationTool tool = (NotificationTool) i.next();
            tool.destroyCommunicationEvent( comunicacao );
        }
    }
    
    /**
     * createEvent and destroyEvent both route identifier 104 to these dependency methods.
     */
    public void createDependencyEvent( LigDependencia dependencia ) {
        for (Iterator i = notificationTools.iterator(); i.hasNext();) {
            NotificationTool tool = (NotificationTool) i.next();
            tool.createDependencyEvent( dependencia );
        }
    }

    /**
     * Reached from createEvent for identifier 303.
     */
    public void createImplementationEvent( LigImplementacao implementacao ) {
        for (Iterator i = notificationTools.iterator(); i.hasNext();) {
            NotificationTool tool = (NotificationTool) i.next();
            tool.createImplementationEvent( implementacao );
        }
    }


    public void destroyDependencyEvent( LigDependencia dependencia ) {
        for (Iterator i = notificationTools.iterator(); i.hasNext();) {
            NotificationTool tool = (NotificationTool) i.next();
            tool.destroyDependencyEvent( dependencia );
        }
    }
    
    
    /**
     * Identifier 206 leads here from createEvent and to destroyUsesEvent from destroyEvent.
     */
    public void createUsesEvent( LigUses uses ) {
        for (Iterator i = notificationTools.iterator(); i.hasNext();) {
            NotificationTool tool = (NotificationTool) i.next();
            tool.createUsesEvent( uses );
        }
    }


    public void destroyUsesEvent( LigUses uses ) {
        for (Iterator i = notificationTools.iterator(); i.hasNext();) {
            NotificationTool tool = (NotificationTool) i.next();
            tool.destroyUsesEvent( uses );
        }
    }
    
    
    /**
     * Identifier 205 leads here from createEvent and to destroyExtendsEvent from destroyEvent.
     */
    public void createExtendsEvent( LigExtends extend ) {
        for (Iterator i = notificationTools.iterator(); i.hasNext();) {
            NotificationTool tool = (NotificationTool) i.next();
            tool.createExtendsEvent( extend );
        }
    }


    public void destroyExtendsEvent( LigExtends extend ) {
        for (Iterator i = notificationTools.iterator(); i.hasNext();) {
            NotificationTool tool = (NotificationTool) i.next();
            tool.destroyExtendsEvent( extend );
        }
    }
    
    
    /**
     * Use cases reporting 203 are routed here, to destroyUseCaseEvent and to editUseCaseEvent by
     * the three generic dispatchers.
     */
    public void createUseCaseEvent( NoUseCase useCase ) {
        for (Iterator i = notificationTools.iterator(); i.hasNext();) {
            NotificationTool tool = (NotificationTool) i.next();
            tool.createUseCaseEvent( useCase );
        }
    }


    public void destroyUseCaseEvent( NoUseCase useCase ) {
        for (Iterator i = notificationTools.iterator(); i.hasNext();) {
            NotificationTool tool = (NotificationTool) i.next();
            tool.destroyUseCaseEvent( useCase );
        }
    }


    public void editUseCaseEvent(NoUseCase oldUseCase, NoUseCase newUseCase) {
        for (Iterator i = notificationTools.iterator(); i.hasNext();) {
            NotificationTool tool = (NotificationTool) i.next();
            tool.editUseCaseEvent(oldUseCase, newUseCase);
        }
    }

    
    /**
     * The three state-node methods are reached from createEvent for 405, 406 and 407 in turn and
     * have no removal or edit counterparts.
     */
    public void createInitialStateEvent( NoEstadoInicial estadoInicial ) {
        for (Iterator i = notificationTools.iterator(); i.hasNext();) {
            NotificationTool tool = (NotificationTool) i.next();
            tool.createInitialStateEvent( estadoInicial );
        }
    }


    public void createNoForkEvent( NoFork noFork ) {
        for (Iterator i = notificationTools.iterator(); i.hasNext();) {
            NotificationTool tool = (NotificationTool) i.next();
            tool.createNoForkEvent( noFork );
        }
    }


    public void createNoJoinEvent( NoJoin noJoin ) {
        for (Iterator i = notificationTools.iterator(); i.hasNext();) {
            NotificationTool tool = (NotificationTool) i.next();
            tool.createNoJoinEvent( noJoin );
        }
    }


    /**
     * Reached from createEvent for 402; editLigTransicaoEvent is reached from editEvent when both
     * versions report 402.
     */
    public void createLigTransicaoEvent( LigTransicao ligTransicao ) {
        for (Iterator i = notificationTools.iterator(); i.hasNext();) {
            NotificationTool tool = (NotificationTool) i.next();
            tool.createLigTransicaoEvent( ligTransicao );
        }
    }

    
    public void editLigTransicaoEvent( LigTransicao oldLigTransicao, LigTransicao newLigTransicao ) {
        for (Iterator i = notificationTools.iterator(); i.hasNext();) {
            NotificationTool tool = (NotificationTool) i.next();
            tool.editLigTransicaoEvent( oldLigTransicao, newLigTransicao );
        }
    }


    /**
     * Identifier 718 leads here from createEvent and to the edit method from editEvent.
     */
    public void createLigAlternativeEvent( LigAlternative ligAlternative ) {
        for (Iterator i = notificationTools.iterator(); i.hasNext();) {
            NotificationTool tool = (NotificationTool) i.next();
            tool.createLigAlternativeEvent( ligAlternative );
        }
    }


    public void editLigAlternativeEvent( LigAlternative oldLigAlternative, LigAlternative newLigAlternative ) {
        for (Iterator i = notificationTools.iterator(); i.hasNext();) {
            NotificationTool tool = (NotificationTool) i.next();
            tool.editLigAlternativeEvent( oldLigAlternative, newLigAlternative );
        }
    }


    /**
     * Identifier 716 leads here from createEvent and to the edit method from editEvent.
     */
    public void createLigCommunicationLinkEvent( LigCommunicationLink ligCommunicationLink ) {
        for (Iterator i = notificationTools.iterator(); i.hasNext();) {
            NotificationTool tool = (NotificationTool) i.next();
            tool.createLigCommunicationLinkEvent( ligCommunicationLink );
        }
    }


    public void editLigCommunicationLinkEvent( LigCommunicationLink oldLigCommunicationLink, LigCommunicationLink newLigCommunicationLink ) {
        for (Iterator i = notificationTools.iterator(); i.hasNext();) {
            NotificationTool tool = (NotificationTool) i.next();
            tool.editLigCommunicationLinkEvent( oldLigCommunicationLink, newLigCommunicationLink );
        }
    }


    /**
     * Identifier 717 leads here from createEvent and to the edit method from editEvent.
     */
    public void createLigImplementedByEvent( LigImplementedBy ligImplementedBy ) {
        for (Iterator i = notificationTools.iterator(); i.hasNext();) {
            NotificationTool tool = (NotificationTool) i.next();
            tool.createLigImplementedByEvent( ligImplementedBy );
        }
    }


    public void editLigImplementedByEvent( LigImplementedBy oldLigImplementedBy, LigImplementedBy newLigImplementedBy ) {
        for (Iterator i = notificationTools.iterator(); i.hasNext();) {
            NotificationTool tool = (NotificationTool) i.next();
            tool.editLigImplementedByEvent( oldLigImplementedBy, newLigImplementedBy );
        }
    }


    /**
     * Only direct calls reach this method; no identifier branch in createEvent routes here.
     */
    public void createFeatureEvent( FeatureBase feature ) {
        for (Iterator i = notificationTools.iterator(); i.hasNext();) {
            NotificationTool tool = (NotificationTool) i.next();
            tool.createFeatureEvent( feature );
        }
    }


    /**
     * Reached from editEvent when both versions report 701, or directly.
     */
    public void editFeatureEvent( FeatureBase oldFeature, FeatureBase newFeature ) {
        for (Iterator i = notificationTools.iterator(); i.hasNext();) {
            NotificationTool tool = (NotificationTool) i.next();
            tool.editFeatureEvent( oldFeature, newFeature );
        }
    }


    /**
     * Composition rules have no dispatcher branch, so callers must invoke the create and edit
     * methods directly.
     */
    public void createCompositionRuleEvent( CompositionRule compositionRule ) {
        for (Iterator i = notificationTools.iterator(); i.hasNext();) {
            NotificationTool tool = (NotificationTool) i.next();
            tool.createCompositionRuleEvent( compositionRule );
        }
    }


    public void editCompositionRuleEvent( CompositionRule oldCompositionRule, CompositionRule newCompositionRule ) {
        for (Iterator i = notificationTools.iterator(); i.hasNext();) {
            NotificationTool tool = (NotificationTool) i.next();
            tool.editCompositionRuleEvent( oldCompositionRule, newCompositionRule );
        }
    }


    /**
     * Context definitions likewise reach tools only through direct calls to these two methods.
     */
    public void createContextRuleEvent( ContextDefinition contextDefinition ) {
        for (Iterator i = notificationTools.iterator(); i.hasNext();) {
            NotificationTool tool = (NotificationTool) i.next();
            tool.createContextRuleEvent( contextDefinition );
        }
    }


    public void editContextRuleEvent( ContextDefinition oldContextDefinition, ContextDefinition newContextDefinition ) {
        for (Iterator i = notificationTools.iterator(); i.hasNext();) {
            NotificationTool tool = (NotificationTool) i.next();
            tool.editContextRuleEvent( oldContextDefinition, newContextDefinition );
        }
    }

}
