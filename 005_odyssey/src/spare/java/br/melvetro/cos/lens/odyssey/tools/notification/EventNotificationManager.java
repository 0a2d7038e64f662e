/*
 * Fans out model-change notifications to every registered NotificationTool through one shared,
 * eagerly created instance. Callers either pass a ModeloAbstrato to createEvent, destroyEvent or
 * editEvent, or call a typed method such as createClassEvent directly. The three generic methods
 * read getIdentificador and cast the element to the matching concrete type. Each typed method
 * walks the notificationTools list in registration order and forwards the same arguments to the
 * tool method of the same name. Tools must be registered with addNotificationTool before an event
 * fires, because an event raised while the list is empty reaches no one and is not kept for later.
 */
package br.melvetro.cos.lens.odyssey.tools.notification;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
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

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * 
 * This class manages all the event notification for all context objects.
 */
public class EventNotificationManager
{
	// Singleton class
	private static EventNotificationManager instance = new EventNotificationManager();

	/**
	 * Registered tools in insertion order. Duplicates are kept, so a tool added twice receives
	 * every event twice. Null is accepted here, but it causes a NullPointerException when the
	 * first event is forwarded to it.
	 */
	private Collection notificationTools;

	/**
	 * Constructor
	 */
	private EventNotificationManager()
	{
		// Runs once, from the static field initializer, so the list exists before getInstance can
		// hand the instance out.
		notificationTools = new ArrayList();
	}

	/**
	 * Returns an instance of this class
	 * 
	 * @return an instance of this class.
	 */
	public static EventNotificationManager getInstance()
	{
		// Returns the instance built when the class was initialized, so no lazy creation or null
		// check is needed here.
		return instance;
	}

	/**
	 * 
	 * @param notificationTool
	 * @throws NotificationException
	 */
	public void addNotificationTool(NotificationTool notificationTool) throws NotificationException
	{
		// Appending to the end fixes this tool's place in the notification order. The shown body
		// never throws NotificationException, but callers still have to handle the declared
		// exception.
		notificationTools.add(notificationTool);
	}

	/**
	 * Empties the list held by the single shared instance, so it affects every caller of
	 * getInstance. Events fired afterwards reach nobody until tools are added again.
	 */
	public void removeAllNotificationTools()
	{
		notificationTools.clear();
	}

	/**
	 * @param object
	 */
	public void createEvent(ModeloAbstrato object)
	{
		// Delegates with a null parent; the two-argument form chooses what to notify from object
		// alone.
		createEvent(null, object);
	}

	/**
	 * Dispatches on the type identifier of the model element.
	 * 
	 * @param parentObject
	 * @param object
	 */
	public void createEvent(ModeloAbstrato parentObject, ModeloAbstrato object)
	{
		// Each check is a separate if rather than an else-if, so all of them run. Because the
		// constants differ, an object with a stable identifier triggers at most one handler, and
		// an identifier not listed triggers none. A null object throws NullPointerException here.
		// An identifier that does not match the object's runtime class throws ClassCastException
		// at the cast.
		if (object.getIdentificador() == 302)
		{
			// Example: an element whose getIdentificador returns 302 is cast to NoClasse, and
			// every tool then gets createClassEvent with it.
			createClassEvent((NoClasse) object);
		}
		
		if (object.getIdentificador() == 101)
		{
			createAssociationEvent((LigAssociacao) object);
		}
		
		if (object.getIdentificador() == 303)
		{
			createImplementationEvent((LigImplementacao) object);
		}
		
		if (object.getIdentificador() == 102)
		{
			createInheritEvent((LigHeranca) object);
		}
		
		if (object.getIdentificador() == 203)
		{
			createUseCaseEvent((NoUseCase) object);
		}
		
		if (object.getIdentificador() == 103)
		{
			createCommunicationEvent((LigComunicacao) object);
		}
		
		if (object.getIdentificador() == 104)
		{
			createDependencyEvent((LigDependencia) object);
		}
		
		if (object.getIdentificador() == 206)
		{
			createUsesEvent((LigUses) object);
		}
		
		if (object.getIdentificador() == 205)
		{
			createExtendsEvent((LigExtends) object);
		}
		
		if (object.getIdentificador() == 405)
		{
			createInitialStateEvent((NoEstadoInicial) object);
		}
		
		if (object.getIdentificador() == 406)
		{
			createNoForkEvent((NoFork) object);
		}
		
		if (object.getIdentificador() == 407)
		{
			createNoJoinEvent((NoJoin) object);
		}
		
		if (object.getIdentificador() == 402)
		{
			createLigTransicaoEvent((LigTransicao) object);
		}
		
		// The 716 to 718 branches cover feature links. No branch here reaches createFeatureEvent
		// or createCompositionRuleEvent, so those are raised only by direct calls.
		if (object.getIdentificador() == 718)
		{
			createLigAlternativeEvent((LigAlternative) object);
		}
		
		if (object.getIdentificador() == 716)
		{
			createLigCommunicationLinkEvent((LigCommunicationLink) object);
		}
		
		if (object.getIdentificador() == 717)
		{
			createLigImplementedByEvent((LigImplementedBy) object);
		}
		
	}

	/**
	 * @param object
	 */
	public void destroyEvent(ModeloAbstrato object)
	{
		// Delegates with a null parent, like createEvent.
		destroyEvent(null, object);
	}

	/**
	 * @param parentObject
	 * @param object
	 */
	public void destroyEvent(ModeloAbstrato parentObject, ModeloAbstrato object)
	{
		// Recognizes fewer identifiers than createEvent: only 302, 101, 102, 203, 103, 104, 206
		// and 205 produce a notification. Destroying an element with identifier 405, for example,
		// notifies nobody.
		if (object.getIdentificador() == 302)
		{
			destroyClassEvent((NoClasse) object);
		}
		if (object.getIdentificador() == 101)
		{
			destroyAssociationEvent((LigAssociacao) object);
		}
		if (object.getIdentificador() == 102)
		{
			destroyInheritEvent((LigHeranca) object);
		}
		
		if (object.getIdentificador() == 203)
		{
			destroyUseCaseEvent((NoUseCase) object);
		}
		if (object.getIdentificador() == 103)
		{
			destroyCommunicationEvent((LigComunicacao) object);
		}
		
		if (object.getIdentificador() == 104)
		{
			destroyDependencyEvent((LigDependencia) object);
		}
		
		if (object.getIdentificador() == 206)
		{
			destroyUsesEvent((LigUses) object);
		}
		
		if (object.getIdentificador() == 205)
		{
			destroyExtendsEvent((LigExtends) object);
		}
		
	}

	/**
	 * @param oldObject
	 * @param newObject
	 */
	public void editEvent(ModeloAbstrato oldObject, ModeloAbstrato newObject)
	{
		// Delegates with a null parent.
		editEvent(null, oldObject, newObject);
	}

	/**
	 * @param parentObject
	 * @param oldObject
	 * @param newObject
	 */
	public void editEvent(ModeloAbstrato parentObject, ModeloAbstrato oldObject, ModeloAbstrato newObject)
	{
		// Both identifiers must equal the same constant. If an edit changes the identifier, say
		// from 302 to 101, no branch matches and no tool is told.
		if (oldObject.getIdentificador() == 302 && newObject.getIdentificador() == 302)
		{
			editClassEvent((NoClasse) oldObject, (NoClasse) newObject);
		}
		if (oldObject.getIdentificador() == 101 && newObject.getIdentificador() == 101)
		{
			editAssociationEvent((LigAssociacao) oldObject, (LigAssociacao) newObject);
		}
		
		if (oldObject.getIdentificador() == 203 && newObject.getIdentificador() == 203)
		{
			editUseCaseEvent((NoUseCase) oldObject, (NoUseCase) newObject);
		}
		
		if (oldObject.getIdentificador() == 402  && newObject.getIdentificador() == 402 )
		{
			editLigTransicaoEvent((LigTransicao) oldObject, (LigTransicao) newObject);
		}
		
		if (oldObject.getIdentificador() == 718  && newObject.getIdentificador() == 718 )
		{
			editLigAlternativeEvent((LigAlternative) oldObject, (LigAlternative) newObject);
		}
		
		if (oldObject.getIdentificador() == 716  && newObject.getIdentificador() == 716 )
		{
			editLigCommunicationLinkEvent((LigCommunicationLink) oldObject, (LigCommunicationLink) newObject);
		}
		
		if (oldObject.getIdentificador() == 717  && newObject.getIdentificador() == 717 )
		{
			editLigImplementedByEvent((LigImplementedBy) oldObject, (LigImplementedBy) newObject);
		}
		
		// Identifier 701 is handled only here. Both objects are cast to NoFeature and forwarded as
		// an edit, old first.
		if (oldObject.getIdentificador() == 701  && newObject.getIdentificador() == 701 )
		{
			editFeatureEvent((NoFeature) oldObject, (NoFeature) newObject);
		}
		
	}

	/**
	 * @param classObject
	 */
	public void createClassEvent(NoClasse classObject)
	{
		// This loop is repeated in every typed method: a fresh iterator over the shared list, with
		// each tool cast and called in order. If one tool throws, the exception leaves this method
		// and later tools miss the event. A tool that adds or removes tools during its callback
		// can make the ArrayList iterator fail with ConcurrentModificationException on the next
		// step.
		for (Iterator i = notificationTools.iterator(); i.hasNext();)
		{
			NotificationTool notificationTool = (NotificationTool) i.next();
			notificationTool.createClassEvent(classObject);
		}
	}

	/**
	 * @param classObject
	 */
	public void destroyClassEvent(NoClasse classObject)
	{
		// Same fan-out as createClassEvent; it is reached from destroyEvent for identifier 302 or
		// by a direct call.
		for (Iterator i = notificationTools.iterator(); i.hasNext();)
		{
			NotificationTool notificationTool = (NotificationTool) i.next();
			notificationTool.destroyClassEvent(classObject);
		}
	}

	/**
	 * @param oldObject
	 * @param newObject
	 */
	public void editClassEvent(NoClasse oldObject, NoClasse newObject)
	{
		// Receives the old class before the new one and passes them to each tool in that order.
		for (Iterator i = notificationTools.iterator(); i.hasNext();)
		{
			NotificationTool notificationTool = (NotificationTool) i.next();
			notificationTool.editClassEvent(oldObject, newObject);
		}
	}

	/**
	 * @param classObject
	 * @param methodObject
	 */
	public void createMethodEvent(NoClasse classObject, Metodo methodObject)
	{
		// Method events have no identifier branch in createEvent, destroyEvent or editEvent. They
		// are raised only by calling this method directly with the owning class.
		for (Iterator i = notificationTools.iterator(); i.hasNext();)
		{
			NotificationTool notificationTool = (NotificationTool) i.next();
			notificationTool.createMethodEvent(classObject, methodObject);
		}
	}

	/**
	 * @param classObject
	 * @param methodObject
	 */
	public void destroyMethodEvent(NoClasse classObject, Metodo methodObject)
	{
		for (Iterator i = notificationTools.iterator(); i.hasNext();)
		{
			NotificationTool notificationTool = (NotificationTool) i.next();
			notificationTool.destroyMethodEvent(classObject, methodObject);
		}
	}

	/**
	 * @param classObject
	 * @param oldObject
	 * @param newObject
	 */
	public void editMethodEvent(NoClasse classObject, Metodo oldObject, Metodo newObject)
	{
		// The class argument is passed unchanged alongside both method versions, so tools see
		// which class owns the edited method.
		for (Iterator i = notificationTools.iterator(); i.hasNext();)
		{
			NotificationTool notificationTool = (NotificationTool) i.next();
			notificationTool.editMethodEvent(classObject, oldObject, newObject);
		}
	}

	/**
	 * @param classObject
	 * @param attributeObject
	 */
	public void createAttributeEvent(NoClasse classObject, Atributo attributeObject)
	{
		// Attribute events, like method events, are raised only through these direct calls, and
		// they always carry the owning class.
		for (Iterator i = notificationTools.iterator(); i.hasNext();)
		{
			NotificationTool notificationTool = (NotificationTool) i.next();
			notificationTool.createAttributeEvent(classObject, attributeObject);
		}
	}

	/**
	 * @param classObject
	 * @param attributeObject
	 */
	public void destroyAttributeEvent(NoClasse classObject, Atributo attributeObject)
	{
		for (Iterator i = notificationTools.iterator(); i.hasNext();)
		{
			NotificationTool notificationTool = (NotificationTool) i.next();
			notificationTool.destroyAttributeEvent(classObject, attributeObject);
		}
	}

	/**
	 * @param classObject
	 * @param oldObject
	 * @param newObject
	 */
	public void editAttributeEvent(NoClasse classObject, Atributo oldObject, Atributo newObject)
	{
		for (Iterator i = notificationTools.iterator(); i.hasNext();)
		{
			NotificationTool notificationTool = (NotificationTool) i.next();
			notificationTool.editAttributeEvent(classObject, oldObject, newObject);
		}
	}

	/**
	 * @param associationObject
	 */
	public void createAssociationEvent(LigAssociacao associationObject)
	{
		// Reached from createEvent for identifier 101.
		for (Iterator i = notificationTools.iterator(); i.hasNext();)
		{
			NotificationTool notificationTool = (NotificationTool) i.next();
			notificationTool.createAssociationEvent(associationObject);
		}
	}

	/**
	 * @param associationObject
	 */
	public void destroyAssociationEvent(LigAssociacao associationObject)
	{
		for (Iterator i = notificationTools.iterator(); i.hasNext();)
		{
			NotificationTool notificationTool = (NotificationTool) i.next();
			notificationTool.destroyAssociationEvent(associationObject);
		}
	}

	/**
	 * @param oldObject
	 * @param newObject
	 */
	public void editAssociationEvent(LigAssociacao oldObject, LigAssociacao newObject)
	{
		// Reached from editEvent only when both the old and the new element report 101.
		for (Iterator i = notificationTools.iterator(); i.hasNext();)
		{
			NotificationTool notificationTool = (NotificationTool) i.next();
			notificationTool.editAssociationEvent(oldObject, newObject);
		}
	}

	/**
	 * @param inheritObject
	 */
	public void createInheritEvent(LigHeranca inheritObject)
	{
		// Inheritance links, identifier 102, have create and destroy paths through the dispatchers
		// but no edit path.
		for (Iterator i = notificationTools.iterator(); i.hasNext();)
		{
			NotificationTool notificationTool = (NotificationTool) i.next();
			notificationTool.createInheritEvent(inheritObject);
		}
	}

	/**
	 * @param inheritObject
	 */
	public void destroyInheritEvent(LigHeranca inheritObject)
	{
		for (Iterator i = notificationTools.iterator(); i.hasNext();)
		{
			NotificationTool notificationTool = (NotificationTool) i.next();
			notificationTool.destroyInheritEvent(inheritObject);
		}
	}

	/**
	 * @param communicationObject
	 */
	public void createCommunicationEvent(LigComunicacao communicationObject)
	{
		for (Iterator i = notificationTools.iterator(); i.hasNext();)
		{
			NotificationTool notificationTool = (NotificationTool) i.next();
			notificationTool.createCommunicationEvent(communicationObject);
		}
	}
	
	/**
	 * @param communicationObject
	 */
	public void destroyCommunicationEvent(LigComunicacao communicationObject)
	{
		for (Iterator i = notificationTools.iterator(); i.hasNext();)
		{
			NotificationTool notificationTool = (NotificationTool) i.next();
			notificationTool.destroyCommunicationEvent(communicationObject);
		}
	}

	/**
	 * @param dependencyObject
	 */
	public void createDependencyEvent(LigDependencia dependencyObject)
	{
		// Dependency links use identifier 104 in both createEvent and destroyEvent.
		for (Iterator i = notificationTools.iterator(); i.hasNext();)
		{
			NotificationTool notificationTool = (NotificationTool) i.next();
			notificationTool.createDependencyEvent(dependencyObject);
		}
	}
	
	/**
	 * @param implementObject
	 */
	public void createImplementationEvent(LigImplementacao implementObject)
	{
		// Reached from createEvent for identifier 303. The object must be a LigImplementacao, or
		// the cast there fails.
		for (Iterator i = notificationTools.iterator(); i.hasNext();)
		{
			NotificationTool notificationTool = (NotificationTool) i.next();
			notificationTool.createImplementationEvent(implementObject);
		}
	}

	/**
	 * @param dependencyObject
	 */
	public void destroyDependencyEvent(LigDependencia dependencyObject)
	{
		for (Iterator i = notificationTools.iterator(); i.hasNext();)
		{
			NotificationTool notificationTool = (NotificationTool) i.next();
			notificationTool.destroyDependencyEvent(dependencyObject);
		}
	}
	
	/**
	 * Uses links are dispatched for identifier 206 in both createEvent and destroyEvent.
	 */
	public void createUsesEvent(LigUses usesObject)
	{
		for (Iterator i = notificationTools.iterator(); i.hasNext();)
		{
			NotificationTool notificationTool = (NotificationTool) i.next();
			notificationTool.createUsesEvent(usesObject);
		}
	}

	public void destroyUsesEvent(LigUses usesObject)
	{
		for (Iterator i = notificationTools.iterator(); i.hasNext();)
		{
			NotificationTool notificationTool = (NotificationTool) i.next();
			notificationTool.destroyUsesEvent(usesObject);
		}
	}
	
	
	/**
	 * Extends links are dispatched for identifier 205 in both createEvent and destroyEvent.
	 */
	public void createExtendsEvent(LigExtends extendObject)
	{
		for (Iterator i = notificationTools.iterator(); i.hasNext();)
		{
			NotificationTool notificationTool = (NotificationTool) i.next();
			notificationTool.createExtendsEvent(extendObject);
		}
	}

	public void destroyExtendsEvent(LigExtends extendObject)
	{
		for (Iterator i = notificationTools.iterator(); i.hasNext();)
		{
			NotificationTool notificationTool = (NotificationTool) i.next();
			notificationTool.destroyExtendsEvent(extendObject);
		}
	}
	
	/**
	 * Use cases, identifier 203, are the only use-case element with create, destroy and edit paths
	 * through the generic dispatchers.
	 */
	public void createUseCaseEvent(NoUseCase useCaseObject)
	{
		for (Iterator i = notificationTools.iterator(); i.hasNext();)
		{
			NotificationTool notificationTool = (NotificationTool) i.next();
			notificationTool.createUseCaseEvent(useCaseObject);
		}
	}

	public void destroyUseCaseEvent(NoUseCase useCaseObject)
	{
		for (Iterator i = notificationTools.iterator(); i.hasNext();)
		{
			NotificationTool notificationTool = (NotificationTool) i.next();
			notificationTool.destroyUseCaseEvent(useCaseObject);
		}
	}
	
	/**
	 * Old use case first, new second, matching the order in which editEvent passes them.
	 */
	public void editUseCaseEvent(NoUseCase oldUseCaseObject, NoUseCase useCaseObject)
	{
		for (Iterator i = notificationTools.iterator(); i.hasNext();)
		{
			NotificationTool notificationTool = (NotificationTool) i.next();
			notificationTool.editUseCaseEvent(oldUseCaseObject, useCaseObject);
		}
	}
	
	/**
	 * Reached from createEvent for identifier 405. State elements have no destroy path in this
	 * class.
	 */
	public void createInitialStateEvent(NoEstadoInicial initialObject)
	{
		for (Iterator i = notificationTools.iterator(); i.hasNext();)
		{
			NotificationTool notificationTool = (NotificationTool) i.next();
			notificationTool.createInitialStateEvent(initialObject);
		}
	}
	
	/**
	 * @param noForkObject
	 */
	public void createNoForkEvent(NoFork noForkObject)
	{
		for (Iterator i = notificationTools.iterator(); i.hasNext();)
		{
			NotificationTool notificationTool = (NotificationTool) i.next();
			notificationTool.createNoForkEvent(noForkObject);
		}
	}
	
	/**
	 * @param noJoinObject
	 */
	public void createNoJoinEvent(NoJoin noJoinObject)
	{
		for (Iterator i = notificationTools.iterator(); i.hasNext();)
		{
			NotificationTool notificationTool = (NotificationTool) i.next();
			notificationTool.createNoJoinEvent(noJoinObject);
		}
	}
	
	/**
	 * @param ligTransicaoObject
	 */
	public void createLigTransicaoEvent(LigTransicao ligTransicaoObject)
	{
		// Transitions, identifier 402, are the only state element that also has an edit path.
		for (Iterator i = notificationTools.iterator(); i.hasNext();)
		{
			NotificationTool notificationTool = (NotificationTool) i.next();
			notificationTool.createLigTransicaoEvent(ligTransicaoObject);
		}
	}
	
	/**
	 * @param oldLigTransicaoObject
	 * @param ligTransicaoObject
	 */
	public void editLigTransicaoEvent(LigTransicao oldLigTransicaoObject, LigTransicao ligTransicaoObject)
	{
		for (Iterator i = notificationTools.iterator(); i.hasNext();)
		{
			NotificationTool notificationTool = (NotificationTool) i.next();
			notificationTool.editLigTransicaoEvent(oldLigTransicaoObject, ligTransicaoObject);
		}
	}
	
	/**
	 * @param ligAlternativeObject
	 */
	public void createLigAlternativeEvent(LigAlternative ligAlternativeObject)
	{
		// Identifier 718 reaches this method from createEvent, and the edit variant below from
		// editEvent.
		for (Iterator i = notificationTools.iterator(); i.hasNext();)
		{
			NotificationTool notificationTool = (NotificationTool) i.next();
			notificationTool.createLigAlternativeEvent(ligAlternativeObject);
		}
	}
	
	/**
	 * @param oldLigAlternativeObject
	 * @param ligAlternativeObject
	 */
	public void editLigAlternativeEvent(LigAlternative oldLigAlternativeObject, LigAlternative ligAlternativeObject)
	{
		for (Iterator i = notificationTools.iterator(); i.hasNext();)
		{
			NotificationTool notificationTool = (NotificationTool) i.next();
			notificationTool.editLigAlternativeEvent(oldLigAlternativeObject, ligAlternativeObject);
		}
	}

	/**
	 * @param ligCommunicationLinkObject
	 */
	public void createLigCommunicationLinkEvent(LigCommunicationLink ligCommunicationLinkObject)
	{
		// Identifier 716 is dispatched in createEvent and editEvent alike.
		for (Iterator i = notificationTools.iterator(); i.hasNext();)
		{
			NotificationTool notificationTool = (NotificationTool) i.next();
			notificationTool.createLigCommunicationLinkEvent(ligCommunicationLinkObject);
		}
	}
	
	/**
	 * @param oldLigCommunicationLinkObject
	 * @param ligCommunicationLinkObject
	 */
	public void editLigCommunicationLinkEvent(LigCommunicationLink oldLigCommunicationLinkObject, LigCommunicationLink ligCommunicationLinkObject)
	{
		for (Iterator i = notificationTools.iterator(); i.hasNext();)
		{
			NotificationTool notificationTool = (NotificationTool) i.next();
			notificationTool.editLigCommunicationLinkEvent(oldLigCommunicationLinkObject, ligCommunicationLinkObject);
		}
	}
	
	
	/**
	 * @param ligImplementedByObject
	 */
	public void createLigImplementedByEvent(LigImplementedBy ligImplementedByObject)
	{
		// Identifier 717 is dispatched in createEvent and editEvent alike.
		for (Iterator i = notificationTools.iterator(); i.hasNext();)
		{
			NotificationTool notificationTool = (NotificationTool) i.next();
			notificationTool.createLigImplementedByEvent(ligImplementedByObject);
		}
	}
	
	/**
	 * @param oldLigImplementedByObject
	 * @param ligImplementedByObject
	 */
	public void editLigImplementedByEvent(LigImplementedBy oldLigImplementedByObject, LigImplementedBy ligImplementedByObject)
	{
		for (Iterator i = notificationTools.iterator(); i.hasNext();)
		{
			NotificationTool notificationTool = (NotificationTool) i.next();
			notificationTool.editLigImplementedByEvent(oldLigImplementedByObject, ligImplementedByObject);
		}
	}
	
	/**
	 * @param featureObject
	 */
	public void createFeatureEvent(NoFeature featureObject)
	{
		// No branch of createEvent reaches this method, so features are announced only through
		// this direct call. Edits to features also arrive through editEvent for identifier 701.
		for (Iterator i = notificationTools.iterator(); i.hasNext();)
		{
			NotificationTool notificationTool = (NotificationTool) i.next();
			notificationTool.createFeatureEvent(featureObject);
		}
	}
	
	/**
	 * @param oldFeatureObject
	 * @param featureObject
	 */
	public void editFeatureEvent(NoFeature oldFeatureObject, NoFeature featureObject)
	{
		for (Iterator i = notificationTools.iterator(); i.hasNext();)
		{
			NotificationTool notificationTool = (NotificationTool) i.next();
			notificationTool.editFeatureEvent(oldFeatureObject, featureObject);
		}
	}
	
	/**
	 * @param compositionRuleObject
	 */
	public void createCompositionRuleEvent(CompositionRule compositionRuleObject)
	{
		// Composition rules have no identifier branch in any dispatcher. Both the create and edit
		// notifications come only from direct calls to these two methods.
		for (Iterator i = notificationTools.iterator(); i.hasNext();)
		{
			NotificationTool notificationTool = (NotificationTool) i.next();
			notificationTool.createCompositionRuleEvent(compositionRuleObject);
		}
	}
	
	/**
	 * @param oldCompositionRuleObject
	 * @param compositionRuleObject
	 */
	public void editCompositionRuleEvent(CompositionRule oldCompositionRuleObject, CompositionRule compositionRuleObject)
	{
		for (Iterator i = notificationTools.iterator(); i.hasNext();)
		{
			NotificationTool notificationTool = (NotificationTool) i.next();
			notificationTool.editCompositionRuleEvent(oldCompositionRuleObject, compositionRuleObject);
		}
	}
	
	
}
