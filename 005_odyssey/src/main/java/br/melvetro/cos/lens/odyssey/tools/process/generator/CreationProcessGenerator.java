/*
 * Builds the "Component Creation" sub-process of the process model, both as semantic nodes and as
 * a laid-out diagram. createSemantic makes the composite and nests it in DesignProcessGenerator's
 * composite. createElements then fills it with four primitive processes, their shared artifacts,
 * tools and roles, six manager decisions and the weighted flows between them. After that it adds a
 * positioned lexicon node or edge for each of these to the composite's diagram. createElements
 * works on the composite that createSemantic stores, so createSemantic must run first.
 */
package br.melvetro.cos.lens.odyssey.tools.process.generator;

import br.melvetro.cos.lens.odyssey.model.process.LigFluxo;
import br.melvetro.cos.lens.odyssey.model.process.NoArtefato;
import br.melvetro.cos.lens.odyssey.model.process.NoDecisao;
import br.melvetro.cos.lens.odyssey.model.process.NoFerramenta;
import br.melvetro.cos.lens.odyssey.model.process.NoFim;
import br.melvetro.cos.lens.odyssey.model.process.NoInicio;
import br.melvetro.cos.lens.odyssey.model.process.NoPapel;
import br.melvetro.cos.lens.odyssey.model.process.NoProcesso;
import br.melvetro.cos.lens.odyssey.tools.diagram.process.LexicoDecisao;
import br.melvetro.cos.lens.odyssey.tools.diagram.process.LexicoFim;
import br.melvetro.cos.lens.odyssey.tools.diagram.process.LexicoFluxo;
import br.melvetro.cos.lens.odyssey.tools.diagram.process.LexicoInicio;
import br.melvetro.cos.lens.odyssey.tools.diagram.process.LexicoProcesso;

import java.awt.Point;

/**
 * Singleton subclass of ProcessGenerator, from which it takes the node, flow and lexicon factories
 * and the semantics lookup it calls.
 */
public class CreationProcessGenerator extends ProcessGenerator {
	/**
	 * Set lazily by getInstance and never cleared, so every caller gets the same generator and the
	 * same semantic.
	 */
	private static CreationProcessGenerator instance = null;

	private CreationProcessGenerator() {
		super();
	}

	/**
	 * Retorna a instância única do gerador de processos de criação
	 * @return CreationProcessGenerator
	 */
	public synchronized static CreationProcessGenerator getInstance() {
		if(instance == null){
			instance = new CreationProcessGenerator();
		}
		return instance;
	}

	@Override
	public void createSemantic() {
		setSemantic(createCompositeProcess("Component Creation"));
		// Dereferences DesignProcessGenerator's semantic without a check, so that composite must
		// already exist when this runs.
		DesignProcessGenerator.getInstance().getSemantic().insere(this.getSemantic());
	}

	@Override
	public void createElements() {
		// Each artifact node is created once and reused, which is how one process's output becomes
		// another's input. artDiagSeq leaves Sequence Diagram Assembly and enters Class Creation.
		// artClasses leaves Class Creation and enters Class Diagram Assembly. artComponente leaves
		// Class Diagram Assembly and enters the interaction process. artSpecUML is an input of all
		// four processes.
		NoArtefato artDiagSeq = createArtfactNode(CBDProcessTxt.DIAG_SEQUENCIA);
		NoArtefato artDiagInteracao = createArtfactNode(CBDProcessTxt.DIAG_INTERACAO);
		NoArtefato artDiagClasses = createArtfactNode(CBDProcessTxt.DIAG_CLASSES);
		NoArtefato artSpecUML = createArtfactNode(CBDProcessTxt.ESPECIFICACAO_UML);
		NoArtefato artClasses = createArtfactNode(CBDProcessTxt.CLASSES);
		NoArtefato artComponente = createArtfactNode(CBDProcessTxt.COMPONENTE);
		NoArtefato artInterReq = createArtfactNode(CBDProcessTxt.IREQUERIDA);
		NoArtefato artInterForn = createArtfactNode(CBDProcessTxt.IFORNECIDA);
		NoArtefato artTipos = createArtfactNode(CBDProcessTxt.TIPOS);
		NoArtefato artFeatures = createArtfactNode(CBDProcessTxt.FEATURES);
		NoArtefato artUseCases = createArtfactNode(CBDProcessTxt.USECASE);
		
		NoFerramenta ferDiagSeq = createToolNode(CBDProcessTxt.FDIAG_SEQUENCIA);
		NoFerramenta ferDiagClasses = createToolNode(CBDProcessTxt.FDIAG_CLASSES);
		NoFerramenta ferDiagComp = createToolNode(CBDProcessTxt.FDIAG_COMPONENTE);

		NoPapel paDesenv = createRole(CBDProcessTxt.DESENVOLVEDOR);
		NoPapel paGerente = createRole(CBDProcessTxt.GERENTE);
		
		/** Processo de Montagem do Diagrama de Sequência **/
		NoProcesso ProcDiagSeq = createPrimitiveProcess("Sequence Diagram Assembly", 20.0, CBDProcessTxt.ROTEIRO_MONTDIAGSEQUENCIA);
		// The indices 0, 1, 2, 3 follow one after another, so each insert lands right after the
		// previous one and the written order is kept. On a standard java.util List, skipping an
		// index throws IndexOutOfBoundsException.
		ProcDiagSeq.getArtefatosEntrada().add(0, artUseCases);
		ProcDiagSeq.getArtefatosEntrada().add(1, artFeatures);
		ProcDiagSeq.getArtefatosEntrada().add(2, artTipos);
		ProcDiagSeq.getArtefatosEntrada().add(3, artSpecUML);
		ProcDiagSeq.getFerramentas().add(0, ferDiagSeq);
		ProcDiagSeq.getPapeis().add(0, paDesenv);
		ProcDiagSeq.getArtefatosSaida().add(0, artDiagSeq);
		this.getSemantic().insere(ProcDiagSeq);
		
		
		/** Processo de Montagem do Diagrama de Interação **/
		NoProcesso ProcDiagInter = createPrimitiveProcess("Component Interaction Diagram Assembly", 10.0, CBDProcessTxt.ROTEIRO_MONTDIAGINTERACAO);
		// The class diagram and class inputs come from semantics.get under the DIAG_CLASSES and
		// CLASSES labels, not from the local artDiagClasses and artClasses. These two entries are
		// whatever semantics holds under those labels at this point.
		ProcDiagInter.getArtefatosEntrada().add(0, semantics.get(CBDProcessTxt.DIAG_CLASSES));
		ProcDiagInter.getArtefatosEntrada().add(1, artComponente);
		ProcDiagInter.getArtefatosEntrada().add(2, semantics.get(CBDProcessTxt.CLASSES));
		ProcDiagInter.getArtefatosEntrada().add(3, artSpecUML);
		ProcDiagInter.getFerramentas().add(0, ferDiagSeq);
		ProcDiagInter.getPapeis().add(0, paDesenv);
		ProcDiagInter.getArtefatosSaida().add(0, artDiagInteracao);
		this.getSemantic().insere(ProcDiagInter);
		
		/** Processo de Montagem do Diagrama de Classes **/
		NoProcesso ProcDiagClasse = createPrimitiveProcess("Class Diagram Assembly",15.0, CBDProcessTxt.ROTEIRO_MONTDIAGCLASSES);
		ProcDiagClasse.getArtefatosEntrada().add(0, artClasses);
		ProcDiagClasse.getArtefatosEntrada().add(1, artSpecUML);
		ProcDiagClasse.getFerramentas().add(0, ferDiagClasses);
		ProcDiagClasse.getFerramentas().add(1, ferDiagComp);
		ProcDiagClasse.getPapeis().add(0, paDesenv);
		ProcDiagClasse.getArtefatosSaida().add(0, artDiagClasses);
		// Class Diagram Assembly is the only process with four outputs (the class diagram, the
		// component and both of its interfaces) and the only one with two tools.
		ProcDiagClasse.getArtefatosSaida().add(1, artComponente);
		ProcDiagClasse.getArtefatosSaida().add(2, artInterReq);
		ProcDiagClasse.getArtefatosSaida().add(3, artInterForn);
		this.getSemantic().insere(ProcDiagClasse);
		
		/** Processo de Criação de Classes de Componentes  **/
		NoProcesso ProcCriacaoClasse = createPrimitiveProcess("Class Creation",60.0, CBDProcessTxt.ROTEIRO_CRIACAOCLASSE);
		ProcCriacaoClasse.getArtefatosEntrada().add(0, artUseCases);
		ProcCriacaoClasse.getArtefatosEntrada().add(1, artDiagSeq);
		ProcCriacaoClasse.getArtefatosEntrada().add(2, artTipos);
		ProcCriacaoClasse.getArtefatosEntrada().add(3, artSpecUML);
		ProcCriacaoClasse.getFerramentas().add(0, ferDiagClasses);
		ProcCriacaoClasse.getPapeis().add(0, paDesenv);
		ProcCriacaoClasse.getArtefatosSaida().add(0, artClasses);
		this.getSemantic().insere(ProcCriacaoClasse);
		
		
		// There is one start node and one finish node. The finish node can be reached only through
		// the "Yes" branch of QreAssemDiagClasse.
		NoInicio iniPrincipal = createStartNode();
		NoFim fimPrincipal = createFinishNode();

		// QCriarDiag and QcriarClasse ask the same question, and so do QreAssemDCinter and
		// QreAssemDiagClasse. Each is still a separate node, with its own branches and its own
		// lexicon decision, so their text alone cannot tell them apart.
		NoDecisao QCriarDiag = createDecision("Have Colaborations already identified?", 0.5);
		NoDecisao QcriarClasse = createDecision("Have Colaborations already identified?", 0.5);
		NoDecisao QrecriarDiag = createDecision("Create Diagrams?", 0.5);/** Decidir entre Recriar ou não os Diagramas de Classe/Interação */
		NoDecisao QreCreateClasse = createDecision("Create new classes?", 0.5);/** Decidir entre criar novas classes ou não */
		NoDecisao QreAssemDCinter = createDecision("Has Assembly done?", 0.5);
		NoDecisao QreAssemDiagClasse = createDecision("Has Assembly done?", 0.5);
		
		QCriarDiag.getPapeis().add(0,paGerente);
		QcriarClasse.getPapeis().add(0,paGerente);		 
		QrecriarDiag.getPapeis().add(0,paGerente);
		QreCreateClasse.getPapeis().add(0,paGerente);		 
		QreAssemDCinter.getPapeis().add(0,paGerente);
		QreAssemDiagClasse.getPapeis().add(0,paGerente);		 
		
		// Each flow out of the start node or a process carries 100.0, and each decision has two
		// flows of 50.0. The values leaving any node therefore add up to 100. Decision branches
		// are labelled "Yes" or "No", and every other flow has a single space as its label.
		LigFluxo fluxoInicio = createFlow(iniPrincipal, ProcDiagSeq, 100.0, " ");
		// On "No", QCriarDiag sends the work back to Sequence Diagram Assembly, so that process
		// repeats until the decision takes "Yes" into Class Creation. QrecriarDiag loops Class
		// Creation in the same way.
		LigFluxo fluxoCriarDiagN = createFlow(QCriarDiag, ProcDiagSeq, 50.0, "No");
		LigFluxo fluxoDiagCriado = createFlow(ProcDiagSeq, QCriarDiag, 100.0, " ");
		LigFluxo fluxoProcessoCriacaoClasse = createFlow(QCriarDiag, ProcCriacaoClasse, 50.0, "Yes"); 
		LigFluxo fluxoClasseCriadaCriarDiagrama = createFlow(ProcCriacaoClasse, QrecriarDiag, 100.0, " ");
		LigFluxo fluxoClassCriadaRecriarDiagramaS = createFlow(QrecriarDiag, ProcDiagClasse,50.0, "Yes");
		LigFluxo fluxoClassCriadaRecriarDiagramaN = createFlow(QrecriarDiag, ProcCriacaoClasse,50.0, "No");
		LigFluxo fluxoClassCriadaJaCriadaDiagN = createFlow(QcriarClasse, ProcCriacaoClasse,50.0, "Yes");
		LigFluxo fluxoClassNCriadaJaCriadaDiagN = createFlow(QcriarClasse, ProcDiagSeq,50.0, "No");
		// This route is taken after QreAssemDCinter answers "No". On "No", QreCreateClasse returns
		// to Class Diagram Assembly. On "Yes", it goes to QcriarClasse, which either reruns Class
		// Creation or restarts from Sequence Diagram Assembly.
		LigFluxo fluxoClassNCriadaRecriarDiagramaS = createFlow(QreCreateClasse, ProcDiagClasse,50.0, "No");
		LigFluxo fluxoClassNCriadaRecriarDiagramaN = createFlow(QreCreateClasse, QcriarClasse,50.0, "Yes");
		LigFluxo fluxoDiagClassJaCriado = createFlow(ProcDiagClasse, QreAssemDCinter,100.0, " ");
		LigFluxo fluxoMontDiagInterJaCriadoN = createFlow(QreAssemDCinter, QreCreateClasse,50.0, "No");
		LigFluxo fluxoMontDiagInterJaCriadoS = createFlow(QreAssemDCinter, ProcDiagInter,50.0, "Yes");
		LigFluxo fluxoRecriarDiagInterJaCriado= createFlow(QreAssemDiagClasse, ProcDiagInter,50.0, "No");
		LigFluxo fluxoDiagInterJaCriadoRecriarDiagrama= createFlow(ProcDiagInter, QreAssemDiagClasse,100.0, " ");
		LigFluxo fluxoDiagClassJaCriadoRecriarDiagrama = createFlow(QreAssemDiagClasse,fimPrincipal,50.0, "Yes"); 
		
		
		// Each lexicon node wraps the semantic node passed with it. The main column sits at x 45
		// to 80 and steps down from the start at y 30 to Class Diagram Assembly at y 530. The loop
		// decisions sit at x 335, and the last decision and the finish node sit at x 535.
		LexicoInicio inicio1 = createLexiconStart(new Point(80, 30), iniPrincipal);
		this.getSemantic().getDiagrama().addNode(inicio1);
		
		LexicoFim fim1 = createLexiconFinish(new Point(535, 320), fimPrincipal);
		this.getSemantic().getDiagrama().addNode(fim1);

		LexicoProcesso lexProcDiagSeq = createLexiconProcess(new Point(45,110), ProcDiagSeq);
		this.getSemantic().getDiagrama().addNode(lexProcDiagSeq);
		
		LexicoProcesso lexProcDiagClasse = createLexiconProcess(new Point(45,530), ProcDiagClasse);
		this.getSemantic().getDiagrama().addNode(lexProcDiagClasse);
		
		LexicoProcesso lexProcDiagInter = createLexiconProcess(new Point(300,630), ProcDiagInter);
		this.getSemantic().getDiagrama().addNode(lexProcDiagInter);
		
		LexicoProcesso lexProcCriacaoClasse = createLexiconProcess(new Point(45,320),ProcCriacaoClasse);
		this.getSemantic().getDiagrama().addNode(lexProcCriacaoClasse);
		
		LexicoDecisao dec1 = createLexiconDecision(new Point(80,215), QCriarDiag);
		this.getSemantic().getDiagrama().addNode(dec1);
		
		LexicoDecisao dec2 = createLexiconDecision(new Point(335,120), QcriarClasse);
		this.getSemantic().getDiagrama().addNode(dec2);
		
		LexicoDecisao dec3 = createLexiconDecision(new Point(80,430), QrecriarDiag);
		this.getSemantic().getDiagrama().addNode(dec3);
		
		LexicoDecisao dec4 = createLexiconDecision(new Point(335,320), QreCreateClasse);
		this.getSemantic().getDiagrama().addNode(dec4);
		
		LexicoDecisao dec5 = createLexiconDecision(new Point(335,540), QreAssemDCinter);
		this.getSemantic().getDiagrama().addNode(dec5);
		
		LexicoDecisao dec6 = createLexiconDecision(new Point(535,530), QreAssemDiagClasse);
		this.getSemantic().getDiagrama().addNode(dec6);
		
		// All nodes are added before any edge, so both ends of each edge are already in the
		// diagram. Each LexicoFluxo must join the lexicon nodes that wrap its LigFluxo's source
		// and target. Most edges run from one node's centre to the other's.
		LexicoFluxo lexFluxoInicio = createLexiconFlow(inicio1, lexProcDiagSeq, getCentralPoint(inicio1), getCentralPoint(lexProcDiagSeq), fluxoInicio);
		this.getSemantic().getDiagrama().addEdge(lexFluxoInicio);
		
		// This edge ends at lexProcDiagSeq.getPosition() rather than at the centre used by the
		// other two edges entering that process.
		LexicoFluxo lexFluxoCriarDiagN = createLexiconFlow(dec1, lexProcDiagSeq, getCentralPoint(dec1), lexProcDiagSeq.getPosition(), fluxoCriarDiagN);
		this.getSemantic().getDiagrama().addEdge(lexFluxoCriarDiagN);
		
		LexicoFluxo lexFluxoDiagCriado = createLexiconFlow(lexProcDiagSeq, dec1, getCentralPoint(lexProcDiagSeq), getCentralPoint(dec1), fluxoDiagCriado);
		this.getSemantic().getDiagrama().addEdge(lexFluxoDiagCriado);
		
		LexicoFluxo lexFluxoProcessoCriacaoClasse = createLexiconFlow(dec1, lexProcCriacaoClasse, getCentralPoint(dec1), getCentralPoint(lexProcCriacaoClasse), fluxoProcessoCriacaoClasse);
		this.getSemantic().getDiagrama().addEdge(lexFluxoProcessoCriacaoClasse);

		LexicoFluxo lexFluxoClasseCriadaCriarDiagrama = createLexiconFlow(lexProcCriacaoClasse, dec3, getCentralPoint(lexProcCriacaoClasse), getCentralPoint(dec3), fluxoClasseCriadaCriarDiagrama);
		this.getSemantic().getDiagrama().addEdge(lexFluxoClasseCriadaCriarDiagrama);

		LexicoFluxo lexFluxoClassCriadaRecriarDiagramaS = createLexiconFlow(dec3, lexProcDiagClasse, getCentralPoint(dec3), getCentralPoint(lexProcDiagClasse), fluxoClassCriadaRecriarDiagramaS);
		this.getSemantic().getDiagrama().addEdge(lexFluxoClassCriadaRecriarDiagramaS);

		// The "No" loop into Class Creation also ends at its position, while the edges from dec1
		// and dec2 end at its centre.
		LexicoFluxo lexFluxoClassCriadaRecriarDiagramaN = createLexiconFlow(dec3, lexProcCriacaoClasse, getCentralPoint(dec3), lexProcCriacaoClasse.getPosition(), fluxoClassCriadaRecriarDiagramaN);
		this.getSemantic().getDiagrama().addEdge(lexFluxoClassCriadaRecriarDiagramaN);
		
		LexicoFluxo lexFluxoClassCriadaJaCriadaDiagN = createLexiconFlow(dec2, lexProcCriacaoClasse, getCentralPoint(dec2), getCentralPoint(lexProcCriacaoClasse), fluxoClassCriadaJaCriadaDiagN);
		this.getSemantic().getDiagrama().addEdge(lexFluxoClassCriadaJaCriadaDiagN);
		
		LexicoFluxo lexFluxoClassNCriadaJaCriadaDiagN = createLexiconFlow(dec2, lexProcDiagSeq, getCentralPoint(dec2), getCentralPoint(lexProcDiagSeq), fluxoClassNCriadaJaCriadaDiagN);
		this.getSemantic().getDiagrama().addEdge(lexFluxoClassNCriadaJaCriadaDiagN);
		
		LexicoFluxo lexFluxoClassNCriadaRecriarDiagramaS = createLexiconFlow(dec4, lexProcDiagClasse, getCentralPoint(dec4), getCentralPoint(lexProcDiagClasse), fluxoClassNCriadaRecriarDiagramaS);
		this.getSemantic().getDiagrama().addEdge(lexFluxoClassNCriadaRecriarDiagramaS);
		
		LexicoFluxo lexFluxoClassNCriadaRecriarDiagramaN = createLexiconFlow(dec4, dec2, getCentralPoint(dec4), getCentralPoint(dec2), fluxoClassNCriadaRecriarDiagramaN );
		this.getSemantic().getDiagrama().addEdge(lexFluxoClassNCriadaRecriarDiagramaN);
		
		LexicoFluxo lexFluxoDiagClassJaCriado = createLexiconFlow(lexProcDiagClasse, dec5, getCentralPoint(lexProcDiagClasse), getCentralPoint(dec5), fluxoDiagClassJaCriado);
		this.getSemantic().getDiagrama().addEdge(lexFluxoDiagClassJaCriado);
		
		LexicoFluxo lexFluxoMontDiagInterJaCriadoN = createLexiconFlow(dec5, dec4, getCentralPoint(dec5), getCentralPoint(dec4), fluxoMontDiagInterJaCriadoN);
		this.getSemantic().getDiagrama().addEdge(lexFluxoMontDiagInterJaCriadoN);

		LexicoFluxo lexFluxoMontDiagInterJaCriadoS  = createLexiconFlow(dec5, lexProcDiagInter, getCentralPoint(dec5), getCentralPoint(lexProcDiagInter), fluxoMontDiagInterJaCriadoS);
		this.getSemantic().getDiagrama().addEdge(lexFluxoMontDiagInterJaCriadoS);

		LexicoFluxo lexFluxoRecriarDiagInterJaCriado= createLexiconFlow(dec6, lexProcDiagInter, getCentralPoint(dec6), getCentralPoint(lexProcDiagInter), fluxoRecriarDiagInterJaCriado);
		this.getSemantic().getDiagrama().addEdge(lexFluxoRecriarDiagInterJaCriado);

		// This edge likewise ends at dec6.getPosition(), even though it is dec6's only incoming
		// edge.
		LexicoFluxo lexFluxoDiagInterJaCriadoRecriarDiagrama= createLexiconFlow(lexProcDiagInter, dec6, getCentralPoint(lexProcDiagInter), dec6.getPosition(), fluxoDiagInterJaCriadoRecriarDiagrama);
		this.getSemantic().getDiagrama().addEdge(lexFluxoDiagInterJaCriadoRecriarDiagrama);

		// This is the last edge. No flow or edge leaves fim1, and none enters inicio1.
		LexicoFluxo lexFluxoDiagClassJaCriadoRecriarDiagrama = createLexiconFlow(dec6, fim1, getCentralPoint(dec6), getCentralPoint(fim1), fluxoDiagClassJaCriadoRecriarDiagrama);
		this.getSemantic().getDiagrama().addEdge(lexFluxoDiagClassJaCriadoRecriarDiagrama);
		
	}

}
