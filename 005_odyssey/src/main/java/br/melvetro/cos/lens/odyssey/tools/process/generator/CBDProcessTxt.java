/*
 * Holds the English labels and guidance texts used to build the component-based development
 * process model. The short values are passed to the generators' node factories as the names of
 * artifact, tool and role nodes. The ROTEIRO values are passed as the description of a primitive
 * process. CreationProcessGenerator also hands some labels to semantics.get as keys, so a label
 * both names a node and finds it: editing a value changes what is shown and what such a lookup
 * returns.
 */
package br.melvetro.cos.lens.odyssey.tools.process.generator;

/**
 * Only static fields, with no methods. None of the fields is final, so assigning a field before a
 * generator runs changes the label that generator uses from then on.
 */
public class CBDProcessTxt {
	/**
	 * Labels from here down to DOCUMENTOS name process elements. CreationProcessGenerator turns
	 * ESPECIFICACAO_UML, IREQUERIDA, IFORNECIDA, COMPONENTE, DIAG_INTERACAO, DIAG_CLASSES,
	 * DIAG_SEQUENCIA, FEATURES, USECASE, TIPOS and CLASSES into NoArtefato nodes through
	 * createArtfactNode.
	 */
	public static String ESPECIFICACAO_UML = "UML Especification";
	public static String ESTILOS = "Archtectural Styles";
	public static String IREQUERIDA = "Component Required Interface";
	public static String IFORNECIDA = "Component Provided Interface";
	public static String DIAG_CASO_USO = "Use Case Diagram";
	public static String DIAG_TIPO = "Type Diagram";
	public static String SISTEMA = "Legacy Systems";
	public static String USUARIO = "Domain Users";
	/**
	 * The value ends with a space, and that space is part of the string, so any comparison or
	 * lookup against this label has to include it.
	 */
	public static String ESTIMATIVA_RECURSO = "Project Resource Estimation ";
	public static String CUSTOS = "Costs";
	public static String CODIGO = "Component Code";
	public static String ARQUITETURA = "Domain General Architecture";
	public static String LINGUAGEM = "Archtectural Description Language";
	public static String AGRUPAMENTO = "Component Grouping";
	public static String DIAG_INTERACAO = "Componet Interaction Diagram";
	public static String COMPONENTE = "Component";
	/**
	 * DIAG_CLASSES, like CLASSES below, is also the key that CreationProcessGenerator passes to
	 * semantics.get when it fills the inputs of the interaction diagram process. Renaming either
	 * one changes what that lookup returns, not only the displayed text.
	 */
	public static String DIAG_CLASSES = "Class Diagram";
	public static String DIAG_SEQUENCIA = "Sequence Diagram";
	public static String FEATURES = "Features";
	public static String USECASE = "Use Cases";
	public static String TIPOS = "Business Types";
	public static String CLASSES = "Classes";
	public static String CONTEXTOS = "Domain Contexts";
	public static String PLANEJAMENTO = "Domain Planning";
	public static String ESTIMATIVAS = "Project Cost Estimation";
	public static String FONTES = "Domain Information Sources";
	public static String DOCUMENTOS = "Domain Documents";
	/**
	 * Role labels run from here to GERENTE. In CreationProcessGenerator, DESENVOLVEDOR is the role
	 * of each of its four primitive processes, and GERENTE is the role of each of its six
	 * decisions.
	 */
	public static String DESENVOLVEDOR = "Application Developer";
	public static String ENGENHEIRO = "Domain Engineer";
	public static String ESPECIALISTA = "Domain Especialist";
	public static String GERENTE = "Manager";
	/**
	 * Tool labels, each starting with F, run from here to FPLANILHA. CreationProcessGenerator
	 * builds NoFerramenta nodes from only three of them: FDIAG_SEQUENCIA, FDIAG_CLASSES and
	 * FDIAG_COMPONENTE.
	 */
	public static String FSERVICOS = "Communication Services";
	public static String FEDGRAFICO = "Graphic Editor";
	public static String FBANCO = "Databases";
	public static String FLINGUAGEM = "Programming Languages";
	public static String FDIAG_COMPONENTE = "Component Diagram Tool";
	public static String FDIAG_CLASSES = "Class Diagram Tool";
	public static String FDIAG_SEQUENCIA = "Sequence Diagram Tool";
	public static String FDESCRICAO = "Use Case Activities Description Tool";
	public static String FDIAG_CASO_USO = "Use Case Diagram Tool";
	public static String FDIAG_TIPOS = "Business Type Diagram Tool";
	public static String FDIAG_FEATURES = "Feature Diagram Tool";
	public static String FDIAG_CONTEXTO = "Context Diagram Tool";
	public static String FED_TEXTO = "Text Editor";
	public static String FPLANILHA = "Eletronic Spreadsheet";
	/**
	 * The paragraph-length guidance texts start here and end with ROTEIRO_CRIACAOCLASSE, and each
	 * one is meant as the description argument of createPrimitiveProcess. This text is joined from
	 * several literals and is the only one that holds newline characters. Two of them come in a
	 * row, which puts a blank line before its last sentence.
	 */
	public static String ROTEIRO_PLANEJAMENTO = "According to(BRAGA, 2000), the domain planning stage has the goal to provide a set of criteria that allow the domain manager  (specialist and/or engineer) to make a reasonable estimate in terms of resources (cost and schedule) to be used."
			+"Activities:- to do a feasibility study of the domain- to estimate the resources required to accomplish the domain engineering- to evaluate the costs of the project\n" + 
					"\n" + 
					"In the context of this process, the activity of risk analysis will be expected, when the threats to the project can be identified, as well as solutions to try to minimize schedule delays, increase of costs, etc.";
	/**
	 * Two literals are joined here, and the first one ends with a space, so the result is one line
	 * of text with no newline.
	 */
	public static String ROTEIRO_IMPLEMENTACAO = "In this activity, the developer will use the previously generated components and start the implementation of components. " + 
					"Some mechanism will be used to support the mapping from specified components into a chosen programming language.";

	public static String ROTEIRO_MONTAGEM = "For this activity, it is hoped that all the domain components are grouped and related to each other. During this activity a link among grouped components is established, being validated with the domain features. The generated architecture will have an associated description that can be used for the construction of a domain application, in some specific programming language.";
	public static String ROTEIRO_AGRUPAMENTO = "The grouping activity aims to evaluate the possibility of coupling a set of components that has high collaboration degree. It may exist a set of components that exchange messages with each other, suggesting that these components should be grouped in the same artifact. This group of components must have the same properties of a component, i.e., it must have required and supplied interfaces. These supplied interfaces represent a set of supplied interfaces of the components that compose this grouping. In this sense, a set of heuristics should support the process of grouping components. Also in the grouping activity the Domain Engineer has to analyze classes that cooperate with more than one component. If it occurs, it is suggested the creation of a component with the same name of its class, with interfaces that supply the services to another component.";
	/**
	 * ROTEIRO_IDCONTEXTO, ROTEIRO_IDCASOUSO, ROTEIRO_IDTIPO and ROTEIRO_IDFEATURE are each a
	 * single literal, so any wrapping is left to whatever shows them.
	 */
	public static String ROTEIRO_IDCONTEXTO = "It consists in the definition of the domain main concepts, i.e., the sub-areas that compose the domain. The Domain Engineer and Domain Specialist identify which contexts will be modeled and define the relationship among them.";
	public static String ROTEIRO_IDCASOUSO = "The use cases must be identified by the Domain Engineer and the Domain Specialist. The use cases represent the activities related to the domain, i.e., the dynamic aspects of the domain. The use cases will be modeled through a use case diagram. Using this diagram, the use cases and their relationships will be showed. Each use case must use a standard to specify the actions that compose it. These actions use primitive operations, e.g., create and update, combined with business types and their attributes.";
	public static String ROTEIRO_IDTIPO = "In this activity, the Domain Engineer and Specialist must identify the domain business types. The business types represent the static aspects of the domain (domain concepts), which were identified through the domain conceptual features. The business types will be modeled using the business type diagram. With this diagram, the domain engineer will create the business types, their attributes, and the relationship among the business types. A  suggestion is to create a compatible business type for each concept identified through a given conceptual feature.";
	public static String ROTEIRO_IDFEATURE = "In this activity, domain features are identified and represented through a features diagram. Features are characteristics referring to the domain, which can represent concepts, functionalities, technologies, needs and implementations of the modeled  domain. Probably there exists mandatory features, i.e., features that must appear in any application of the modeled domain, or optional features. Applications generated for this domain will be able to make use or not of this feature.";
	/**
	 * This text and the next three are the descriptions CreationProcessGenerator gives, in order,
	 * to Sequence Diagram Assembly, Component Interaction Diagram Assembly, Class Diagram Assembly
	 * and Class Creation.
	 */
	public static String ROTEIRO_MONTDIAGSEQUENCIA = "This process suggests that each previously modeled use case be used as a source for sequence diagram creation. This diagram will represent business type instances involved in the described process, as well as the foreseen operations, which had been shaped in the construction of the use case. The goal of these activities is to use the interaction diagram as a source to component class creation by the domain developer, using the  sequence diagram interactions to create the component class methods.";
	public static String ROTEIRO_MONTDIAGINTERACAO = "In this activity the goal is to create an interaction diagram (sequence) for the created component classes. A unique sequence diagram for the generated component can be relatively big. So, we suggest that the application developer generates different interaction diagrams for the possible activities that occur in the generated component. This interaction diagram must have at least, as a starting point, a requisition for one of its supplied interfaces, and in the end, possibly, an instance for at least one of the required interfaces.";
	public static String ROTEIRO_MONTDIAGCLASSES = "The goal of the assembly of the class diagram is to allow the domain developer to establish the existing relations between the component class and its construction. As a result of this activity, one intends that the internal architecture of the component is identified (classes), as well as the required and supplied interfaces of the component be defined.";
	/**
	 * The longest of the texts, held as a single literal with no line breaks.
	 */
	public static String ROTEIRO_CRIACAOCLASSE = "In this process context, classes represent the internal classes of a component. The classes of components can be created from a business type, or from scratch. For any of the cases above, the class must have attributes, with defined types (string, integer, boolean), the class id, and its methods with the expected signatures (defined parameters). To construct the class,the sequence diagram that have a message set referring the classes that are interacting may be used. Such messages can be class methods of a component. In this context, it is important to define the possibility of the class to be part of other components. In this direction, the domain developer may be able to use the classes already created in another component, adding specific functionalities of the generated component to them, or to make this process of decision taking (where a class will be persisted), in the component grouping activity (inside the domain design process).";
}
