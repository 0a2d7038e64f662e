/*
 * Builds the "Domain Analysis" sub-process of the CBD process model as a singleton generator.
 * createSemantic creates the composite and nests it inside the composite held by
 * CBDProcessGenerator, so that generator's composite has to exist first. createElements fills the
 * composite with four primitive activities, their roles, tools and input and output artifacts,
 * three decisions, two synchronisms and start and finish nodes, then wires them with flows. It
 * then lays out a lexical node for each process, decision, synchronism, start and finish node, and
 * a lexical edge for each flow, in the composite's diagram. Some artifacts and the manager role
 * are fetched from the inherited semantics lookup by CBDProcessTxt key rather than created here.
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
import br.melvetro.cos.lens.odyssey.model.process.NoSincronismo;
import br.melvetro.cos.lens.odyssey.tools.diagram.process.LexicoDecisao;
import br.melvetro.cos.lens.odyssey.tools.diagram.process.LexicoFim;
import br.melvetro.cos.lens.odyssey.tools.diagram.process.LexicoFluxo;
import br.melvetro.cos.lens.odyssey.tools.diagram.process.LexicoInicio;
import br.melvetro.cos.lens.odyssey.tools.diagram.process.LexicoProcesso;
import br.melvetro.cos.lens.odyssey.tools.diagram.process.LexicoSincronismo;

import java.awt.Point;

public class AnalysisProcessGenerator extends ProcessGenerator {
	/**
	 * Set on the first getInstance call; the private constructor makes getInstance the only way to
	 * obtain a generator.
	 */
	private static AnalysisProcessGenerator instance = null;
	
	private AnalysisProcessGenerator() {		
	}
	
	/**
	 * Synchronized so that concurrent first calls cannot create two instances; every later call
	 * returns the same object and therefore the same semantic.
	 */
	public static synchronized AnalysisProcessGenerator getInstance() {		
		if(instance == null) {
			instance = new AnalysisProcessGenerator();
        }    				
		return instance;		
	}
	
	/* (non-Javadoc)
	 * @see br.melvetro.cos.lens.odyssey.tools.process.generator.ProcessGenerator#createSemantic()
	 */
	@Override
	public void createSemantic() {
		// Nesting this composite under CBDProcessGenerator's composite makes it one step of the
		// top-level process; CBDProcessGenerator.createElements reads it back through getSemantic,
		// so this method must run before that one.
		setSemantic(this.createCompositeProcess("Domain Analysis"));
		CBDProcessGenerator.getInstance().getSemantic().insere(getSemantic());	
	}

	/* (non-Javadoc)
	 * @see br.melvetro.cos.lens.odyssey.tools.process.generator.ProcessGenerator#createElements()
	 */
	@Override
	public void createElements() {
		//Artefatos de entrada
		NoArtefato artefato = this.createArtfactNode(CBDProcessTxt.PLANEJAMENTO);			 		
		// artefato (PLANEJAMENTO) is the key CBDProcessGenerator looks up as an output of Domain
		// Planning; artefato1 to artefato3 are inputs shared by context identification and
		// features identification.
		NoArtefato artefato1 = this.createArtfactNode(CBDProcessTxt.USUARIO);
		NoArtefato artefato2 = this.createArtfactNode(CBDProcessTxt.DOCUMENTOS);
		NoArtefato artefato3 = this.createArtfactNode(CBDProcessTxt.SISTEMA);
		
		//Artefatos de saida
		NoArtefato artefato4 = this.createArtfactNode(CBDProcessTxt.CONTEXTOS);
				
		//Papeis
		NoPapel papel = this.createRole(CBDProcessTxt.ENGENHEIRO);
		// Every process below adds papel1 (ESPECIALISTA) at index 0 and papel (ENGENHEIRO) at
		// index 1, so all four processes share these two role objects in that order.
		NoPapel papel1 = this.createRole(CBDProcessTxt.ESPECIALISTA);
		
		//Ferramentas
		NoFerramenta ferramenta = this.createToolNode(CBDProcessTxt.FDIAG_CONTEXTO);
		// ferramenta (FDIAG_CONTEXTO) is reused by context identification and use case
		// identification; each of the other three tools serves one process.
		NoFerramenta ferramenta1 = this.createToolNode(CBDProcessTxt.FDESCRICAO);
		NoFerramenta ferramenta2 = this.createToolNode(CBDProcessTxt.FDIAG_TIPOS);
		NoFerramenta ferramenta3 = this.createToolNode(CBDProcessTxt.FDIAG_FEATURES);
		
		//Processos
		NoProcesso processo = this.createPrimitiveProcess("Context Identification (Domains and Sub-domains)", 5, CBDProcessTxt.ROTEIRO_IDCONTEXTO);
						
		// With the lists starting empty, the sequential indexes 0, 1, 2, 3 append in the written
		// order; artefato4 (CONTEXTOS), the output here, becomes the first input of features
		// identification.
		processo.getPapeis().add(0, papel1);
		processo.getPapeis().add(1, papel);
		processo.getArtefatosEntrada().add(0, artefato);
		processo.getArtefatosEntrada().add(1, artefato1);
		processo.getArtefatosEntrada().add(2, artefato2);
		processo.getArtefatosEntrada().add(3, artefato3);
		processo.getArtefatosSaida().add(0, artefato4);
		processo.getFerramentas().add(0, ferramenta);
		
		// insere makes the activity a child of the Domain Analysis composite; the flows further
		// down reference the same object.
		getSemantic().insere(processo);
		
		NoProcesso processo1 = this.createPrimitiveProcess("Use Case Identification", 40, CBDProcessTxt.ROTEIRO_IDCASOUSO);
		processo1.getPapeis().add(0,papel1);
		processo1.getPapeis().add(1,papel);		
		// TIPOS and FEATURES are not created here but fetched from semantics under the same keys
		// that business type identification and features identification list as outputs, which
		// ties this step's inputs to those steps' results.
		processo1.getArtefatosEntrada().add(0, semantics.get(CBDProcessTxt.TIPOS));
		processo1.getArtefatosEntrada().add(1, semantics.get(CBDProcessTxt.FEATURES));		
		processo1.getArtefatosEntrada().add(2, semantics.get(CBDProcessTxt.ESPECIFICACAO_UML));
		processo1.getArtefatosSaida().add(0, semantics.get(CBDProcessTxt.USECASE));
		processo1.getFerramentas().add(0, ferramenta);
		// Both tools are inserted at index 0, so ferramenta shifts right and the final order is
		// [ferramenta1, ferramenta].
		processo1.getFerramentas().add(0, ferramenta1);

		getSemantic().insere(processo1);
		
		// Business type identification takes USECASE as input and outputs TIPOS, the reverse of
		// use case identification; the flows below run the two as parallel branches after the
		// fork.
		NoProcesso processo2 = this.createPrimitiveProcess("Business Type Identification", 40, CBDProcessTxt.ROTEIRO_IDTIPO);
		processo2.getPapeis().add(0,papel1);
		processo2.getPapeis().add(1,papel);
		processo2.getArtefatosEntrada().add(0, semantics.get(CBDProcessTxt.FEATURES));
		processo2.getArtefatosEntrada().add(1, semantics.get(CBDProcessTxt.USECASE));		
		processo2.getArtefatosEntrada().add(2, semantics.get(CBDProcessTxt.ESPECIFICACAO_UML));
		processo2.getArtefatosSaida().add(0, semantics.get(CBDProcessTxt.TIPOS));
		processo2.getFerramentas().add(0, ferramenta2);		

		getSemantic().insere(processo2);

		NoProcesso processo3 = this.createPrimitiveProcess("Features Identification", 50, CBDProcessTxt.ROTEIRO_IDFEATURE);
		processo3.getPapeis().add(0,papel1);
		processo3.getPapeis().add(1,papel);
		
		// Features identification consumes CONTEXTOS from context identification plus the three
		// shared inputs, but not PLANEJAMENTO.
		processo3.getArtefatosEntrada().add(0, artefato4);
		processo3.getArtefatosEntrada().add(1, artefato1);
		processo3.getArtefatosEntrada().add(2, artefato2);
		processo3.getArtefatosEntrada().add(3, artefato3);
		
		
		processo3.getArtefatosSaida().add(0, semantics.get(CBDProcessTxt.FEATURES));
		processo3.getFerramentas().add(0, ferramenta3);		

		getSemantic().insere(processo3);
		
		//Nos de controle
		NoInicio NoInicialF2 = this.createStartNode();

		NoFim NoFinalF2 = this.createFinishNode();
		
		//Decisoes
		NoDecisao NoDecisao = this.createDecision("Have Domains and Sub-domains already identified?",0.5);
				
		// NoDecisao1F2 and NoDecisao1F3 carry the same question; the flows below place one after
		// use case identification and the other after business type identification.
		NoDecisao NoDecisao1F2 = this.createDecision("Are there another features-related artifacts not created yet?",0.5);

		NoDecisao NoDecisao1F3 = this.createDecision("Are there another features-related artifacts not created yet?",0.5);
				
		//Papeis
		NoDecisao.getPapeis().add(0, this.semantics.get(CBDProcessTxt.GERENTE));

		// Each decision gets the GERENTE role from semantics; the local named NoDecisao shadows
		// the type name, so NoDecisao.getPapeis() above is an instance call on the first decision.
		NoDecisao1F2.getPapeis().add(0, this.semantics.get(CBDProcessTxt.GERENTE));

		NoDecisao1F3.getPapeis().add(0, this.semantics.get(CBDProcessTxt.GERENTE));
		
		
		//Sincronismo
		NoSincronismo NoSincronismoF2 = this.createSynchronism();

		// NoSincronismoF2 forks after features identification into the two branches, and
		// NoSincronismoF3 joins them before the finish node.
		NoSincronismo NoSincronismoF3 = this.createSynchronism();	
		
		//Ligacao de fluxos
		LigFluxo ligFluxo = this.createFlow(NoInicialF2, processo, 100,		" ");
				
		// Flows leaving a decision use 50 and a Yes or No label, all others 100 and a blank label;
		// here No repeats context identification, while Yes (ligFluxo3) moves on to features
		// identification.
		LigFluxo ligFluxo1 = this.createFlow(NoDecisao, processo, 50,		"No");

		LigFluxo ligFluxo2 = this.createFlow(processo, NoDecisao, 100,		" ");
		
		LigFluxo ligFluxo3 = this.createFlow(NoDecisao, processo3, 50,		"Yes");
		
		// A Yes from either branch decision returns to features identification, which passes
		// through the fork again; each branch's No goes to the join NoSincronismoF3.
		LigFluxo ligFluxo4 = this.createFlow(NoDecisao1F3, processo3, 50,		"Yes");

		LigFluxo ligFluxo5 = this.createFlow(processo3, NoSincronismoF2, 100,		" ");

		LigFluxo ligFluxo6 = this.createFlow(NoDecisao1F2, processo3, 50,		"Yes");
		
		LigFluxo ligFluxo7 = this.createFlow(NoSincronismoF2, processo2, 100,		" ");

		LigFluxo ligFluxo8= this.createFlow(NoSincronismoF2, processo1, 100,		" ");

		LigFluxo ligFluxo9 = this.createFlow(processo2, NoDecisao1F3, 100,		" ");

		LigFluxo ligFluxo10 = this.createFlow(processo1, NoDecisao1F2, 100,		" ");

		LigFluxo ligFluxo11 = this.createFlow(NoDecisao1F3, NoSincronismoF3, 50,		"No");

		LigFluxo ligFluxo12 = this.createFlow(NoDecisao1F2, NoSincronismoF3, 50,		"No");

		// The join is the only predecessor of the finish node.
		LigFluxo ligFluxo13 = this.createFlow(NoSincronismoF3, NoFinalF2, 100,		" ");

		//Elementos lexicos
		LexicoInicio lexicoInicioF2 = this.createLexiconStart(new Point(80,30), NoInicialF2);
		// Each lexical node sits at a fixed Point and is added to the composite's diagram before
		// any edge that refers to it; context identification and features identification share the
		// left column at x=45, and the branches lie to the right.
		this.getSemantic().getDiagrama().addNode(lexicoInicioF2);
		
		LexicoFim lexicoFimF2 = this.createLexiconFinish(new Point(600,305),NoFinalF2);
		this.getSemantic().getDiagrama().addNode(lexicoFimF2);
		
		LexicoProcesso lexicoProcessoF2 = this.createLexiconProcess(new Point(45,110), processo);
		this.getSemantic().getDiagrama().addNode(lexicoProcessoF2);
		
		// Use case identification at (300,320) is level with both synchronisms at y=320, between
		// the fork at x=205 and the join at x=500.
		LexicoProcesso lexicoProcessoF3 = this.createLexiconProcess(new Point(300, 320),processo1);
		this.getSemantic().getDiagrama().addNode(lexicoProcessoF3);

		LexicoProcesso lexicoProcessoF4 = this.createLexiconProcess(new Point(300, 260),processo2);
		this.getSemantic().getDiagrama().addNode(lexicoProcessoF4);
		
		LexicoProcesso lexicoProcessoF5 = this.createLexiconProcess(new Point(45, 305), processo3);
		this.getSemantic().getDiagrama().addNode(lexicoProcessoF5);

		LexicoDecisao lexicoDecisao = this.createLexiconDecision(new Point(80, 215), NoDecisao);
		this.getSemantic().getDiagrama().addNode(lexicoDecisao);
		
		
		LexicoDecisao lexicoDecisao1F2 = this.createLexiconDecision(new Point(335,440), NoDecisao1F2);
		this.getSemantic().getDiagrama().addNode(lexicoDecisao1F2);

		// NoDecisao1F3 is drawn above the branches at (335,155) and NoDecisao1F2 below them at
		// (335,440).
		LexicoDecisao lexicoDecisao1F3 = this.createLexiconDecision(new Point(335, 155), NoDecisao1F3);
		this.getSemantic().getDiagrama().addNode(lexicoDecisao1F3);

		
		LexicoSincronismo lexicoSincronismoF2 = this.createLexiconSynchronism(new Point(205, 320), NoSincronismoF2);
		this.getSemantic().getDiagrama().addNode(lexicoSincronismoF2);
		
		LexicoSincronismo lexicoSincronismoF3 = this.createLexiconSynchronism(new Point(500, 320), NoSincronismoF3);
		this.getSemantic().getDiagrama().addNode(lexicoSincronismoF3);
		
		// Each lexical edge joins its two lexical nodes, from the central point getCentralPoint
		// gives for each, and wraps the matching LigFluxo.
		LexicoFluxo lexicoFluxo = this.createLexiconFlow(lexicoInicioF2, lexicoProcessoF2, getCentralPoint(lexicoInicioF2), getCentralPoint(lexicoProcessoF2), ligFluxo);
		this.getSemantic().getDiagrama().addEdge(lexicoFluxo);
		
		// The No loop back to context identification ends at lexicoProcessoF2.getPosition()
		// instead of its central point, so it meets the node at a different point than the forward
		// edge from process to decision, which uses both centres.
		LexicoFluxo lexicoFluxo1= this.createLexiconFlow(lexicoDecisao, lexicoProcessoF2, getCentralPoint(lexicoDecisao), lexicoProcessoF2.getPosition(), ligFluxo1);
		this.getSemantic().getDiagrama().addEdge(lexicoFluxo1);
		
		LexicoFluxo lexicoFluxo2= this.createLexiconFlow(lexicoProcessoF2, lexicoDecisao, getCentralPoint(lexicoProcessoF2), getCentralPoint(lexicoDecisao), ligFluxo2);
		this.getSemantic().getDiagrama().addEdge(lexicoFluxo2);
		
		LexicoFluxo lexicoFluxo3= this.createLexiconFlow(lexicoDecisao, lexicoProcessoF5, getCentralPoint(lexicoDecisao), getCentralPoint(lexicoProcessoF5), ligFluxo3);
		this.getSemantic().getDiagrama().addEdge(lexicoFluxo3);
		
		LexicoFluxo lexicoFluxo4= this.createLexiconFlow(lexicoDecisao1F3, lexicoProcessoF5, getCentralPoint(lexicoDecisao1F3), getCentralPoint(lexicoProcessoF5), ligFluxo4);
		this.getSemantic().getDiagrama().addEdge(lexicoFluxo4);
		
		LexicoFluxo lexicoFluxo5= this.createLexiconFlow(lexicoProcessoF5, lexicoSincronismoF2, getCentralPoint(lexicoProcessoF5), getCentralPoint(lexicoSincronismoF2), ligFluxo5);
		this.getSemantic().getDiagrama().addEdge(lexicoFluxo5);

		LexicoFluxo lexicoFluxo6= this.createLexiconFlow(lexicoDecisao1F2, lexicoProcessoF5, getCentralPoint(lexicoDecisao1F2), getCentralPoint(lexicoProcessoF5), ligFluxo6);
		this.getSemantic().getDiagrama().addEdge(lexicoFluxo6);
		
		LexicoFluxo lexicoFluxo7= this.createLexiconFlow(lexicoSincronismoF2, lexicoProcessoF4, getCentralPoint(lexicoSincronismoF2), getCentralPoint(lexicoProcessoF4), ligFluxo7);
		this.getSemantic().getDiagrama().addEdge(lexicoFluxo7);
		
		LexicoFluxo lexicoFluxo8= this.createLexiconFlow(lexicoSincronismoF2, lexicoProcessoF3, getCentralPoint(lexicoSincronismoF2), getCentralPoint(lexicoProcessoF3), ligFluxo8);
		this.getSemantic().getDiagrama().addEdge(lexicoFluxo8);
		
		// The branch edges mirror the flows: business type identification to NoDecisao1F3 and use
		// case identification to NoDecisao1F2.
		LexicoFluxo lexicoFluxo9= this.createLexiconFlow(lexicoProcessoF4, lexicoDecisao1F3, getCentralPoint(lexicoProcessoF4), getCentralPoint(lexicoDecisao1F3), ligFluxo9);
		this.getSemantic().getDiagrama().addEdge(lexicoFluxo9);
		
		LexicoFluxo lexicoFluxo10= this.createLexiconFlow(lexicoProcessoF3,lexicoDecisao1F2, getCentralPoint(lexicoProcessoF3), getCentralPoint(lexicoDecisao1F2), ligFluxo10);
		this.getSemantic().getDiagrama().addEdge(lexicoFluxo10);
		
		LexicoFluxo lexicoFluxo11= this.createLexiconFlow(lexicoDecisao1F3, lexicoSincronismoF3, getCentralPoint(lexicoDecisao1F3), getCentralPoint(lexicoSincronismoF3), ligFluxo11);
		this.getSemantic().getDiagrama().addEdge(lexicoFluxo11);
		
		LexicoFluxo lexicoFluxo12= this.createLexiconFlow(lexicoDecisao1F2, lexicoSincronismoF3, getCentralPoint(lexicoDecisao1F2), getCentralPoint(lexicoSincronismoF3), ligFluxo12);
		this.getSemantic().getDiagrama().addEdge(lexicoFluxo12);
		
		// Last edge, join to finish; the diagram now holds eleven lexical nodes and fourteen
		// edges, one per LigFluxo.
		LexicoFluxo lexicoFluxo13= this.createLexiconFlow(lexicoSincronismoF3, lexicoFimF2, getCentralPoint(lexicoSincronismoF3), getCentralPoint(lexicoFimF2), ligFluxo13);
		this.getSemantic().getDiagrama().addEdge(lexicoFluxo13);
		
	}

}
