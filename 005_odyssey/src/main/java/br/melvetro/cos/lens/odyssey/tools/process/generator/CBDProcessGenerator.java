/*
 * Builds the top-level "CBD Process" composite as a singleton generator and registers it in the
 * CBD model. createElements places the Domain Analysis composite and the design composite, read
 * from their generators, as steps between a planning activity and an implementation activity. The
 * sub-generators must therefore already hold their semantics, while
 * AnalysisProcessGenerator.createSemantic needs this generator's composite. The resulting order
 * is: this createSemantic, then the sub-generators' createSemantic, then this createElements.
 * After wiring three gate decisions with loop-back flows, it adds a lexical node and a lexical
 * edge for each element to the composite's diagram.
 */
package br.melvetro.cos.lens.odyssey.tools.process.generator;

import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.process.LigFluxo;
import br.melvetro.cos.lens.odyssey.model.process.NoArtefato;
import br.melvetro.cos.lens.odyssey.model.process.NoDecisao;
import br.melvetro.cos.lens.odyssey.model.process.NoFerramenta;
import br.melvetro.cos.lens.odyssey.model.process.NoFim;
import br.melvetro.cos.lens.odyssey.model.process.NoInicio;
import br.melvetro.cos.lens.odyssey.model.process.NoProcesso;
import br.melvetro.cos.lens.odyssey.tools.diagram.process.LexicoDecisao;
import br.melvetro.cos.lens.odyssey.tools.diagram.process.LexicoFim;
import br.melvetro.cos.lens.odyssey.tools.diagram.process.LexicoFluxo;
import br.melvetro.cos.lens.odyssey.tools.diagram.process.LexicoInicio;
import br.melvetro.cos.lens.odyssey.tools.diagram.process.LexicoProcesso;

import java.awt.Point;

public class CBDProcessGenerator extends ProcessGenerator {
	/**
	 * analise and projeto hold the sub-process composites; declared as Object, they are cast to
	 * NoSemantico at every use, and each cast throws ClassCastException if the stored value is not
	 * a NoSemantico.
	 */
	private Object analise;
	private Object projeto;
	private static CBDProcessGenerator instance = null;

	private CBDProcessGenerator() {
	}

	/**
	 * Synchronized lazy creation; every caller, including AnalysisProcessGenerator.createSemantic,
	 * gets this one instance and its semantic.
	 */
	public static synchronized CBDProcessGenerator getInstance() {
		if(instance == null) {
			instance = new CBDProcessGenerator();
        }    				
		return instance;

	}

	/* (non-Javadoc)
	 * @see br.melvetro.cos.lens.odyssey.tools.process.generator.ProcessGenerator#createSemantic()
	 */
	@Override
	public void createSemantic() {
		this.setSemantic(this.createCompositeProcess("CBD Process"));
		// getCBDmodel() receives the top-level composite, and the Domain Analysis composite is
		// later inserted into this one, giving a two-level hierarchy.
		this.getCBDmodel().insere(this.getSemantic());
	}
	/* (non-Javadoc)
	 * @see br.melvetro.cos.lens.odyssey.tools.process.generator.ProcessGenerator#createElements()
	 */
	@Override
	public void createElements() {

		// These fields keep the references read now; if a sub-generator later replaces its
		// semantic, they still point to the earlier object.
		this.analise = AnalysisProcessGenerator.getInstance().getSemantic();		
		this.projeto = DesignProcessGenerator.getInstance().getSemantic();

		// artefato to artefato8 are created here, while PLANEJAMENTO, LINGUAGEM, DIAG_CLASSES,
		// DIAG_SEQUENCIA and CLASSES are looked up in semantics by key below.
		NoArtefato artefato= this.createArtfactNode(CBDProcessTxt.ESTIMATIVA_RECURSO);

		NoArtefato artefato1 = this.createArtfactNode(CBDProcessTxt.CUSTOS);

		NoArtefato artefato2 = this.createArtfactNode(CBDProcessTxt.CODIGO );

		NoArtefato artefato3 = this.createArtfactNode(CBDProcessTxt.ARQUITETURA);

		NoArtefato artefato4 = this.createArtfactNode(CBDProcessTxt.AGRUPAMENTO);

		NoArtefato artefato5 = this.createArtfactNode(CBDProcessTxt.DIAG_INTERACAO);

		NoArtefato artefato6 = this.createArtfactNode(CBDProcessTxt.COMPONENTE);

		NoArtefato artefato7 = this.createArtfactNode(CBDProcessTxt.ESTIMATIVAS);

		NoArtefato artefato8 = this.createArtfactNode(CBDProcessTxt.FONTES);

		//Ferramentas

		NoFerramenta ferramenta= this.createToolNode(CBDProcessTxt.FSERVICOS);

		NoFerramenta ferramenta1= this.createToolNode(CBDProcessTxt.FEDGRAFICO);

		NoFerramenta ferramenta2= this.createToolNode(CBDProcessTxt.FBANCO);

		NoFerramenta ferramenta3= this.createToolNode(CBDProcessTxt.FLINGUAGEM);

		NoFerramenta ferramenta4= this.createToolNode(CBDProcessTxt.FPLANILHA);

		NoFerramenta ferramenta5= this.createToolNode(CBDProcessTxt.FED_TEXTO);

		//Processos

		NoProcesso processo = this.createPrimitiveProcess("Domain Planning", 20,CBDProcessTxt.ROTEIRO_PLANEJAMENTO);

		// ESPECIALISTA and ENGENHEIRO are the keys AnalysisProcessGenerator passes to createRole,
		// and PLANEJAMENTO the key it passes to createArtfactNode for context identification's
		// first input, so planning looks up entries under the analysis generator's keys.
		processo.getPapeis().add(0, this.semantics.get(CBDProcessTxt.ESPECIALISTA));

		processo.getPapeis().add(1,  this.semantics.get(CBDProcessTxt.ENGENHEIRO));

		processo.getArtefatosEntrada().add(0, artefato8);

		processo.getArtefatosEntrada().add(1, artefato1);

		// Outputs end up in index order: PLANEJAMENTO, then artefato7 (ESTIMATIVAS), then artefato
		// (ESTIMATIVA_RECURSO).
		processo.getArtefatosSaida().add(0, this.semantics.get(CBDProcessTxt.PLANEJAMENTO));

		processo.getArtefatosSaida().add(1,artefato7);

		processo.getArtefatosSaida().add(2, artefato);

		processo.getFerramentas().add(0, ferramenta4);

		processo.getFerramentas().add(1, ferramenta5);

		this.getSemantic().insere(processo);

		NoProcesso processo1 = this.createPrimitiveProcess("Domain Implementation", 300, CBDProcessTxt.ROTEIRO_IMPLEMENTACAO);

		// Domain Implementation takes eight inputs at indexes 0 to 7, mixing looked-up entries
		// with artefato3 to artefato6, and produces only artefato2 (CODIGO); its one role is
		// DESENVOLVEDOR.
		processo1.getArtefatosEntrada().add(0, this.semantics.get(CBDProcessTxt.LINGUAGEM));
		processo1.getArtefatosEntrada().add(1, artefato4);
		processo1.getArtefatosEntrada().add(2, artefato5);
		processo1.getArtefatosEntrada().add(3, artefato6);
		processo1.getArtefatosEntrada().add(4, this.semantics.get(CBDProcessTxt.DIAG_CLASSES));
		processo1.getArtefatosEntrada().add(5, this.semantics.get(CBDProcessTxt.DIAG_SEQUENCIA));

		processo1.getArtefatosEntrada().add(6, this.semantics.get(CBDProcessTxt.CLASSES));
		
		processo1.getArtefatosEntrada().add(7, artefato3);

		processo1.getArtefatosSaida().add(0, artefato2);

		processo1.getPapeis().add(0, this.semantics.get(CBDProcessTxt.DESENVOLVEDOR));

		processo1.getFerramentas().add(0, ferramenta1);

		processo1.getFerramentas().add(1, ferramenta2);

		processo1.getFerramentas().add(2, ferramenta3);

		// Tool indexes run 0 to 3 with no repeats, so FSERVICOS is last in the list.
		processo1.getFerramentas().add(3, ferramenta);

		this.getSemantic().insere(processo1);

		//Nos de controle

		NoInicio NoInicial= this.createStartNode();		

		NoFim NoFinal= this.createFinishNode();

		//Decisoes

		NoDecisao NoDecisao2 = this.createDecision("The contexts were identified?",0.5);

		// All three gate decisions are owned by the GERENTE role, and each one's No flow loops
		// back to the step just before it: planning, analysis and design respectively.
		NoDecisao NoDecisao3 = this.createDecision("Have analysis activities finished?",0.5);

		NoDecisao NoDecisao4= this.createDecision("Have design activities finished?",0.5);

		//Papeis
		NoDecisao2.getPapeis().add(0, this.semantics.get(CBDProcessTxt.GERENTE));

		NoDecisao3.getPapeis().add(0, this.semantics.get(CBDProcessTxt.GERENTE));

		NoDecisao4.getPapeis().add(0, this.semantics.get(CBDProcessTxt.GERENTE));


		//Ligacao de fluxos

		LigFluxo ligFluxo = this.createFlow(NoInicial, processo, 100,		" "); 		
		
		LigFluxo ligFluxo2 = this.createFlow(processo, NoDecisao2, 100, " ");

		// "No" loops back to planning, "Yes" moves on to analysis.
		LigFluxo ligFluxo3 = this.createFlow(NoDecisao2, processo, 50,		"No");

		// The whole analysis composite is a single node in this composite's flows, even though it
		// holds its own activities and diagram.
		LigFluxo ligFluxo4 = this.createFlow(NoDecisao2, (NoSemantico)this.analise, 50,		"Yes");

		LigFluxo ligFluxo5 = this.createFlow((NoSemantico)this.analise, NoDecisao3, 100,		" ");

		LigFluxo ligFluxo6 = this.createFlow(NoDecisao3, (NoSemantico)this.analise, 50,		"No");

		// Apart from its own No loop, this Yes is the only flow into the design composite.
		LigFluxo ligFluxo7 = this.createFlow(NoDecisao3, (NoSemantico)this.projeto, 50,		"Yes");

		LigFluxo ligFluxo8 = this.createFlow(NoDecisao4, (NoSemantico)this.projeto, 50,		"No");

		LigFluxo ligFluxo9 = this.createFlow((NoSemantico)this.projeto, NoDecisao4, 100,		" ");

		LigFluxo ligFluxo10 = this.createFlow(NoDecisao4, processo1, 50,		"Yes");

		// Implementation is the only predecessor of the finish node.
		LigFluxo ligFluxo11 = this.createFlow(processo1, NoFinal, 100,		" ");

		//Elementos lexicos
		LexicoInicio lexicoInicio = this.createLexiconStart(new Point(80,30), NoInicial);
		// Nine lexical nodes are placed at fixed Points and added before the edges that reference
		// them; the analysis composite is drawn at (45,320) and the design composite at (480,320).
		this.getSemantic().getDiagrama().addNode(lexicoInicio);
		
		LexicoFim lexicoFim = this.createLexiconFinish(new Point(285,100),NoFinal);
		this.getSemantic().getDiagrama().addNode(lexicoFim);

		LexicoProcesso lexicoProcesso = this.createLexiconProcess(new Point(45,110), processo);
		this.getSemantic().getDiagrama().addNode(lexicoProcesso);

		LexicoProcesso lexicoProcesso2 = this.createLexiconProcess(new Point(45, 320), (NoSemantico)this.analise);
		this.getSemantic().getDiagrama().addNode(lexicoProcesso2);

		LexicoProcesso lexicoProcesso3 = this.createLexiconProcess(new Point(480, 320), (NoSemantico)this.projeto);
		this.getSemantic().getDiagrama().addNode(lexicoProcesso3);
		
		LexicoProcesso lexicoProcesso4 = this.createLexiconProcess(new Point(250, 210), processo1);
		this.getSemantic().getDiagrama().addNode(lexicoProcesso4);
		
		LexicoDecisao lexicoDecisao = this.createLexiconDecision(new Point(80, 240), NoDecisao2);
		this.getSemantic().getDiagrama().addNode(lexicoDecisao);

		LexicoDecisao lexicoDecisao3 = this.createLexiconDecision(new Point(330, 330), NoDecisao3);
		this.getSemantic().getDiagrama().addNode(lexicoDecisao3);

		LexicoDecisao lexicoDecisao4 = this.createLexiconDecision(new Point(515, 220), NoDecisao4);
		this.getSemantic().getDiagrama().addNode(lexicoDecisao4);

		
		// Forward edges join the central points of both nodes.
		LexicoFluxo lexicoFluxo = this.createLexiconFlow(lexicoInicio, lexicoProcesso, this.getCentralPoint(lexicoInicio),this.getCentralPoint(lexicoProcesso), ligFluxo);
		this.getSemantic().getDiagrama().addEdge(lexicoFluxo);		

		LexicoFluxo lexicoFluxo2 = this.createLexiconFlow(lexicoProcesso, lexicoDecisao, this.getCentralPoint(lexicoProcesso), this.getCentralPoint(lexicoDecisao), ligFluxo2);
		this.getSemantic().getDiagrama().addEdge(lexicoFluxo2); 
		
		// Loop-back edges end at the target's getPosition() rather than its central point; the No
		// edge from NoDecisao3 also starts at the decision's position, so it leaves from a
		// different point than the Yes edge to design.
		LexicoFluxo lexicoFluxo3 = this.createLexiconFlow(lexicoDecisao, lexicoProcesso, this.getCentralPoint(lexicoDecisao), lexicoProcesso.getPosition(), ligFluxo3);
		this.getSemantic().getDiagrama().addEdge(lexicoFluxo3);

		LexicoFluxo lexicoFluxo4 = this.createLexiconFlow(lexicoDecisao, lexicoProcesso2, this.getCentralPoint(lexicoDecisao), this.getCentralPoint(lexicoProcesso2), ligFluxo4);
		this.getSemantic().getDiagrama().addEdge(lexicoFluxo4);
				
		LexicoFluxo lexicoFluxo5 = this.createLexiconFlow(lexicoProcesso2, lexicoDecisao3, this.getCentralPoint(lexicoProcesso2), this.getCentralPoint(lexicoDecisao3), ligFluxo5);
		this.getSemantic().getDiagrama().addEdge(lexicoFluxo5);
		
		LexicoFluxo lexicoFluxo6 = this.createLexiconFlow(lexicoDecisao3, lexicoProcesso2, lexicoDecisao3.getPosition(), lexicoProcesso2.getPosition(), ligFluxo6);
		this.getSemantic().getDiagrama().addEdge(lexicoFluxo6);
		
		LexicoFluxo lexicoFluxo7 = this.createLexiconFlow(lexicoDecisao3, lexicoProcesso3, this.getCentralPoint(lexicoDecisao3),this.getCentralPoint(lexicoProcesso3), ligFluxo7);
		this.getSemantic().getDiagrama().addEdge(lexicoFluxo7);
		
		LexicoFluxo lexicoFluxo8 = this.createLexiconFlow(lexicoDecisao4, lexicoProcesso3, this.getCentralPoint(lexicoDecisao4),lexicoProcesso3.getPosition(), ligFluxo8);
		this.getSemantic().getDiagrama().addEdge(lexicoFluxo8);
		
		LexicoFluxo lexicoFluxo9 = this.createLexiconFlow(lexicoProcesso3, lexicoDecisao4, this.getCentralPoint(lexicoProcesso3), this.getCentralPoint(lexicoDecisao4), ligFluxo9);
		this.getSemantic().getDiagrama().addEdge(lexicoFluxo9);
		
		LexicoFluxo lexicoFluxo10 = this.createLexiconFlow(lexicoDecisao4, lexicoProcesso4, this.getCentralPoint(lexicoDecisao4),this.getCentralPoint(lexicoProcesso4), ligFluxo10);
		this.getSemantic().getDiagrama().addEdge(lexicoFluxo10);
		
		// Final edge, implementation to finish; eleven lexical edges in all, one per LigFluxo.
		LexicoFluxo lexicoFluxo11 = this.createLexiconFlow(lexicoProcesso4, lexicoFim, this.getCentralPoint(lexicoProcesso4), this.getCentralPoint(lexicoFim), ligFluxo11);
		this.getSemantic().getDiagrama().addEdge(lexicoFluxo11);	
		
	}
}
