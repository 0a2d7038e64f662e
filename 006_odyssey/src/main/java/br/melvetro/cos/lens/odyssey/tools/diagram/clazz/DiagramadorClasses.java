package br.melvetro.cos.lens.odyssey.tools.diagram.clazz;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.clazz.NoClasse;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
import br.melvetro.cos.lens.odyssey.model.generic.Diagrama;
import br.melvetro.cos.lens.odyssey.model.sequence.NoObjeto;
import br.melvetro.cos.lens.odyssey.presentation.FabricaRepresentacoes;
import br.melvetro.cos.lens.odyssey.presentation.generic.RepresentacaoDiagrama;
import br.melvetro.cos.lens.odyssey.tools.diagram.AgenteModeloAresta;
import br.melvetro.cos.lens.odyssey.tools.diagram.AgenteModeloNo;
import br.melvetro.cos.lens.odyssey.tools.diagram.DiagramaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.FabricaNosLexicos;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.ObjetoDiagramacao;
import br.melvetro.cos.lens.odyssey.tools.diagram.PainelDiagramador;
import br.melvetro.cos.lens.odyssey.tools.diagram.generic.LexicoDependencia;
import br.melvetro.cos.lens.odyssey.tools.diagram.generic.LexicoHeranca;

import java.awt.Color;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JOptionPane;

/**********************************************************************************************
 * Componente para desenho de diagrama de classes
 * 
 **********************************************************************************************/
public class DiagramadorClasses extends PainelDiagramador {

	// Ações específicas
	private Action[] acoesEspecificas;

	private AcaoInsereClasse aClasse;
	// Agente associado à inserção de nós
	private AgenteModeloNo agenteClasse =
	new AgenteModeloNo(302);

	private AcaoInsereInterface aInterface;

	// Agente associado à inserção de nós
	private AgenteModeloNo agenteNewInterfaceType =
	new AgenteModeloNo(1204);

	private AcaoMudaRepresentacao aMudaRepresentacao;


	/**
	 * Each link agent's code is the same one the visibility toggles in criaAcoes pass and that
	 * mudaEstadoDraw and isDrawHabilitado switch on (101, 102, 303, 104). A code changed in one
	 * place must change in all of them.
	 */
	private AcaoInsereLigAssociacao aLigAssociacao;
	// Agente associado a inserção de arestas
	private AgenteModeloAresta agenteAssociacao =
	new AgenteModeloAresta(101);

	private AcaoInsereLigHeranca aLigHeranca;
	// Agente associado a inserção de arestas
	private AgenteModeloAresta agenteHeranca =
	new AgenteModeloAresta(102);

	private AcaoInsereLigImplementacao aLigImplementacao;
	// Agente associado a inserção de arestas
	private AgenteModeloAresta agenteLigImplementacao =
	new AgenteModeloAresta(303);

	private AcaoInsereLigDependencia aLigDependencia;
	// Agente associado a inserção de arestas
	private AgenteModeloAresta agenteLigDependencia =
	new AgenteModeloAresta(104);

	// Ação de navegação
	private AcaoNavegaClasses aNavegaClasses;
	private AcaoNavegaFeatures aNavegaFeatures;
  private AcaoNavegaUseCases aNavegaUseCases;
	private AcaoNavegaDTE aNavegaDTE;
  private AcaoNavegaDSeq aNavegaDSeq;

  //Variáveis que controlam o desenho das ligações
  private boolean desenhaHeranca, desenhaImplementacao, desenhaAssociacao, desenhaDependencia;

	/**
	 * All four link kinds start visible; mudaEstadoDraw flips them one at a time.
	 */
	public DiagramadorClasses() {
		super();
		desenhaHeranca = true;
		desenhaImplementacao = true;
		desenhaAssociacao = true;
		desenhaDependencia = true;
	}

	public void criaAcoes() {
		super.criaAcoes();

		Vector acoes = new Vector();

		// Popup entries appear in the order they are added. This separator keeps the class-diagram
		// actions apart from those added by super.criaAcoes.
		adicionaSeparadorPopup();

		// Ação de inserir classe
		aClasse = new AcaoInsereClasse("Insert Class",
						Icone.getInstancia().getIcone("icones/classe/classe.gif"),
						this);
		acoes.addElement(aClasse);
		adicionaAcaoPopup(aClasse);

		aInterface = new AcaoInsereInterface("Insert new Interface Type",
                                     Icone.getInstancia().getIcone("icones/componente/tipo_interface.gif"),
                                     this);
    acoes.addElement(aInterface);
    adicionaAcaoPopup(aInterface);

    // Change Representation goes under an "Interface" submenu rather than the top level of the
    // popup.
    JMenu menuInterface = adicionaSubMenu("Interface");
		aMudaRepresentacao = new AcaoMudaRepresentacao("Change Representation",
												Icone.getInstancia().getIcone("icones/genericos/find.gif"),
												this);
    adicionaAcaoPopup(menuInterface,aMudaRepresentacao);


    /*
		 Ações de desenho de ligações
		*/
		// Ligação de Associação
		aLigAssociacao = new AcaoInsereLigAssociacao("Insert Association", Icone.getInstancia().getIcone("icones/classe/associacao.gif"), this);
		acoes.addElement(aLigAssociacao);
		adicionaAcaoPopup(aLigAssociacao);


		// Ligação de Heranca
		aLigHeranca = new AcaoInsereLigHeranca("Insert Inheritance", Icone.getInstancia().getIcone("icones/genericos/heranca.gif"), this);
		acoes.addElement(aLigHeranca);
		adicionaAcaoPopup(aLigHeranca);


		// Ligação de Implementação
		aLigImplementacao = new AcaoInsereLigImplementacao("Insert Implementation", Icone.getInstancia().getIcone("icones/classe/implementacao.gif"), this);
		acoes.addElement(aLigImplementacao);
		adicionaAcaoPopup(aLigImplementacao);

		
		// Ligação de Dependência
		aLigDependencia = new AcaoInsereLigDependencia("Insert Dependency", Icone.getInstancia().getIcone("icones/genericos/dependencia.gif"), this);
		acoes.addElement(aLigDependencia);
		adicionaAcaoPopup(aLigDependencia);

		adicionaSeparadorPopup();

		/*
		 * Ações de navegação
		 */
		JMenu menuNavegar = adicionaSubMenu("Navigate");

		// Navegar para classes relacionadas
		aNavegaClasses = new AcaoNavegaClasses("Show Related Classes",
												Icone.getInstancia().getIcone("icones/classe/diagrama_classe.gif"),
												this);
		acoes.addElement(aNavegaClasses);
		adicionaAcaoPopup(menuNavegar, aNavegaClasses);
    // Navegar para features relacionadas
		aNavegaFeatures = new AcaoNavegaFeatures("Show Related Features",
												Icone.getInstancia().getIcone("icones/features/diagrama_features.gif"),
												this);
		acoes.addElement(aNavegaFeatures);
		adicionaAcaoPopup(menuNavegar, aNavegaFeatures);

		// Navegar para use cases relacionados
		aNavegaUseCases = new AcaoNavegaUseCases("Show Related Use Cases",
												Icone.getInstancia().getIcone("icones/usecase/diagrama_usecase.gif"),
												this);
		acoes.addElement(aNavegaUseCases);
		adicionaAcaoPopup(menuNavegar, aNavegaUseCases);

    // Navegar para o diagrama de estados
    aNavegaDTE = new AcaoNavegaDTE("Show State Diagram",
                                   Icone.getInstancia().getIcone("icones/estados/diagrama_estados.gif"),
                                   this);
    acoes.addElement(aNavegaDTE);
    adicionaAcaoPopup(menuNavegar, aNavegaDTE);

    // Navegar para o diagrama de sequencia
    aNavegaDSeq = new AcaoNavegaDSeq("Show Sequence Diagram",
                                     Icone.getInstancia().getIcone("icones/sequencia/diagrama_sequencia.gif"),
                                     this);
    acoes.addElement(aNavegaDSeq);
    adicionaAcaoPopup(menuNavegar, aNavegaDSeq);

		// Only actions put into acoes are returned by getAcoes; the visibility toggles below go to
		// the popup alone.
		acoesEspecificas = new Action[acoes.size()];
		acoes.toArray(acoesEspecificas);


    // Ativa/desativa a exibição de associação
    AcaoVisualizacaoLigacao visAssociacoes =
      new AcaoVisualizacaoLigacao("Disable Associations",null,this,101);
    AcaoVisualizacaoLigacao visHeranca =
      new AcaoVisualizacaoLigacao("Disable Inheritances",null,this,102);
    AcaoVisualizacaoLigacao visRealizacoes =
      new AcaoVisualizacaoLigacao("Disable Realizations",null,this,303);
    AcaoVisualizacaoLigacao visDependencias =
      new AcaoVisualizacaoLigacao("Disable Dependencies",null,this,104);

    // The toggles are added after the navigation submenu, so they sit at the bottom of the popup.
    adicionaAcaoPopup(visAssociacoes);
    adicionaAcaoPopup(visHeranca);
    adicionaAcaoPopup(visRealizacoes);
    adicionaAcaoPopup(visDependencias);

	}

	public Action[] getAcoes() {
		Action[] acoes = super.getAcoes();

		// Base actions come first and the class-diagram actions follow, in the order criaAcoes
		// added them. acoesEspecificas is assigned only in criaAcoes, so that method must run
		// before this one.
		Action[] actions = new Action[acoes.length + acoesEspecificas.length];
		System.arraycopy(acoes, 0, actions, 0, acoes.length);
		System.arraycopy(acoesEspecificas, 0, actions, acoes.length, acoesEspecificas.length);
		return actions;
	}

	/**
	 * Each insertion mode installs one of the agents created with this panel. The same instance is
	 * reused on every call.
	 */
	public void modoInsercaoClasses() {
		setActor(agenteClasse);
	}

  public void modoInsercaoInterfaces() {
		setActor(agenteNewInterfaceType);
	}

	public void modoInsercaoAssociacao() {
		setActor(agenteAssociacao);
	}

	public void modoInsercaoHeranca() {
		setActor(agenteHeranca);
	}

	public void modoInsercaoLigImplementacao() {
		setActor(agenteLigImplementacao);
	}

	public void modoInsercaoLigDependencia() {
		setActor(agenteLigDependencia);
	}

	// Seção de métodos para navegação
	public void navegaUseCasesRelacionadas() {
		if (getSelectionSize() <= 0)
			return;

    NoPadrao no = null;
    Vector ucList = new Vector(); //Use cases a serem mostrados
    Vector useCases = new Vector(); //Todas os use cases
    Vector classes = new Vector(); //Classes selecionadas

    useCases = Ambiente.getInstancia().getDominioSelecionado().pegaUseCases();

    //Nós selecionados
    int nodesNumber = getSelectionSize();
    for(int i = 0; i < nodesNumber; i++){
      // Only LexicoClasse items are used and other selected items are skipped. After the loop, no
      // holds the last selected class, and its root model supplies the category diagram used
      // further down.
      if (getItemFromSelection(i) instanceof LexicoClasse){
        no = (NoPadrao)getItemFromSelection(i);
        classes.addElement(no.getSemantic());
        Iterator iterator = useCases.iterator();
        while (iterator.hasNext()) {
            ModeloAbstrato useCase = (ModeloAbstrato)iterator.next();
            Diagrama uCasesDiagram = (Diagrama) useCase.pegaModeloAbstrato(301);
            Diagrama dSeqsDiagram = (Diagrama) useCase.pegaModeloAbstrato(501);

            // A use case qualifies when its uCasesDiagram holds the selected class's semantic node
            // or, below, when any object in its dSeqsDiagram refers to that class. The contains
            // check keeps each use case once, in first-found order.
            if ((uCasesDiagram != null) && (uCasesDiagram.getDiagrama().containsSemanticNode(no.getSemantic()))) {
                if (!ucList.contains(useCase))
                  ucList.addElement(useCase);
            }

            if (dSeqsDiagram != null) {
              Enumeration nodes = dSeqsDiagram.getDiagrama().getNodes();
                    while (nodes.hasMoreElements()) {
                        NoPadrao node = (NoPadrao) nodes.nextElement(); //Nós do diagrama de sequência
                        // Every node of dSeqsDiagram must carry a NoObjeto semantic node; any
                        // other kind fails this cast with ClassCastException.
                        NoObjeto objSemantico = (NoObjeto)node.getSemantic();
                        NoClasse classeNo = objSemantico.getClasse();

                        //Verifica se a classe deste frame consta no frame de seqüência
                        if (classeNo.equals(no.getSemantic())) {
                          if (!ucList.contains(useCase))
                            ucList.addElement(useCase);
                        }
                    }
            }
          }

        }
      }

      //Atualiza Histórico
		if (!Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(),null).getUltimoVetorNavegado().isEmpty()){
			// Reached only when the agent already has a non-empty last navigated vector, so a
			// navigation with no previous one records no history.
			Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(),null).atualizaHistorico(classes);
		}
    //Envia os casos de uso para o agente que vai ordená-los por prioridade
    Vector aprendidos = Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(),null).aprende(ucList);
    /*
     * Verifica se foi passado algum caso de uso para ser navegado.
     */
		if (ucList.isEmpty()) {
			JOptionPane.showMessageDialog(this, "There is no diagram to navigate", "Agent Dialog",
										JOptionPane.INFORMATION_MESSAGE,
										Icone.getInstancia().getIcone("icones/genericos/barco.gif"));
			return;
		}

		/*
		 * Obtém o editor de representação.
		 */
		RepresentacaoDiagrama rd = (RepresentacaoDiagrama)
		FabricaRepresentacoes.getInstancia().getRepresentacao(201);

		if (rd == null) {
			return;
		}

		PainelDiagramador diag = rd.getDiagramador();

		if (diag == null) {
			return;
		}

		/*
		 * Cria o diagrama de navegação
		 */
		DiagramaPadrao dg = new DiagramaPadrao();

		/*
		 * Obtém os nós semânticos na categoria "Caso de Uso".
		 */
		Vector v = new Vector();

		montaDiagrama(dg, (((ModeloAbstrato)no.getSemantic()).pegaRaiz()).pegaDiagramaCategoria(203, v).elements(), ucList);// pra cada item aprendido, verifica se existe uma regra para o tipo do item e para este tipo, quais os cursos mais prioritários
		int retorno = Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(),null).processaRegras(aprendidos, "Classes", "UseCase", dg,this);
    // A return of 0 from processaRegras stops here, so neither the target editor nor the
    // navigation representation is changed.
    if (retorno == 0) return;
    diag.setDiagram(dg);
		Ambiente.getInstancia().getAmbienteModelagem().setRepresentacaoNavegacao(
			201, dg, rd.getNome());
	}


	public void navegaClassesRelacionadas() {
		//Verifica se há pelo menos um nó selecionado.
		if (getSelectionSize() <= 0)
			return;

		NoPadrao no = null;
		Vector nodes = new Vector(); //Classes selecionadas e suas classes relacionadas
		Vector classes = new Vector(); //Classes selecionadas
		Vector aprendidos = new Vector(); // Classes após a priorização.

		//	Nós selecionados
		int nodesNumber = getSelectionSize();
		for(int i = 0; i < nodesNumber; i++){
			if (getItemFromSelection(i) instanceof LexicoClasse){

				no = (NoPadrao)getItemFromSelection(i);
				classes.addElement(no.getSemantic());
				nodes.addElement(no.getSemantic());

				NoClasse nc = (NoClasse)no.getSemantic();
				Vector VclassesRelacionadas = nc.getNosRelacionados();
				//Percorre todos os nós relacionados a essa classe.
					for (Enumeration m = VclassesRelacionadas.elements(); m.hasMoreElements();) {
						Object semantico = m.nextElement();
						// Selected classes and their related nodes share one vector. The contains
						// check keeps each semantic node once even when two selected classes share
						// a neighbour, and the first-found order is what aprende receives.
						if (!nodes.contains(semantico)){
							nodes.addElement(semantico); //Adiciona as classes relacionadas no vetor.
						}
					}
				}
			}
			//Atualiza Histórico
		if (!Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(),null).getUltimoVetorNavegado().isEmpty()){
			Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(),null).atualizaHistorico(classes);
		}
		//Envia as classes para o agente que vai ordená-las por prioridade.
		aprendidos = Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(),null).aprende(nodes);
		// Verifica  se há classes a serem mostradas.
		if (nodes.isEmpty()) {
			JOptionPane.showMessageDialog(this, "There is no diagram to navigate", "Agent Dialog",
										JOptionPane.INFORMATION_MESSAGE,
										Icone.getInstancia().getIcone("icones/genericos/barco.gif"));
			return;
		}

		/*
		 * Obtém o editor de representação.
		 */
		RepresentacaoDiagrama rd = (RepresentacaoDiagrama)
		FabricaRepresentacoes.getInstancia().getRepresentacao(301);

		if (rd == null) {
			return;
		}

		PainelDiagramador diag = rd.getDiagramador();

		if (diag == null) {
			return;
		}

		/*
		 * Cria o diagrama de navegação
		 */
		DiagramaPadrao dg = new DiagramaPadrao();

		/*
		 * Obtém os nós semânticos na categoria "Classes".
		 */
		Vector v = new Vector();

		montaDiagrama(dg, (((ModeloAbstrato)no.getSemantic()).pegaRaiz()).pegaDiagramaCategoria(302, v).elements(),nodes);// pra cada item aprendido, verifica se existe uma regra para o tipo do item e para esse tipo, quais os itens mais prioritários
		int retorno = Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(),null).processaRegras(aprendidos, "Classes", "Classe", dg,this);
		if (retorno == 0) return;
		for (int i = 0 ;i< aprendidos.size() ; i++){
			// Every item returned by aprende must have at least one node in dg, otherwise
			// firstElement throws NoSuchElementException. Only the first node found for each
			// semantic item gets the label.
			LexicoClasse lc = (LexicoClasse)dg.getNodeFromSemantic((NoSemantico)aprendidos.elementAt(i)).firstElement();
			// Labels follow the order returned by aprende, counted from one, so the third item
			// reads "Priority: 3". Only the first item (i == 0) is coloured red.
			lc.setEstereotipo("Priority: "+(i+1));
			//Configura a cor dos estereótipos
			if (i==0)
				{
					lc.setCorTexto(Color.red);
					lc.setCorLinha(Color.red);
				}

		}
		diag.setDiagram(dg);

		Ambiente.getInstancia().getAmbienteModelagem().setRepresentacaoNavegacao(
			301, dg, rd.getNome());

	}

  
  public void mudaRepresentacaoInterface() {
    String cTipoInterface = "br.melvetro.cos.lens.odyssey.tools.diagram.clazz.LexicoInterface";

    // Only a single selection is handled; with none or several selected, the method does nothing.
    if (getSelectionSize() == 1) {
      //A seleção é de um nó de interface que deve ser mudado para interface aberta
      if ( (getItemFromSelection(0).getClass().getName()).equalsIgnoreCase(cTipoInterface) ) {
        NoPadrao no = (NoPadrao)getItemFromSelection(0);
        NoSemantico sem    = no.getSemantic();
        String nome        = no.getNome();
        // The replacement keeps the old node's position and semantic node. Only the lexical figure
        // changes, so the model data behind it survives the swap.
        NoPadrao nNo = (NoPadrao)FabricaNosLexicos.getInstancia().fabrica(302, no.getPosition(), (NoSemantico)sem);

        nNo.getSemantic();

        deleteNode(no);
        if(nNo != null){
          addNode(nNo);
          repaint();
        }

        //Verifica todos os nós de interface do diagrama e muda-os
        Enumeration getNos = getDiagram().getNodes();
        // The nodes are copied into a Vector first because deleteNode and addNode change the
        // diagram inside the loop. Walking the live enumeration would mean walking a collection
        // that is being rewritten.
        Vector nos = new Vector();
        while(getNos.hasMoreElements()) nos.addElement(getNos.nextElement());
        for(int i = 0; i < nos.size(); i++) {
          no = (NoPadrao)nos.elementAt(i);
          sem = no.getSemantic();
          if( (no.getClass().getName()).equalsIgnoreCase( cTipoInterface) ) {
            nNo = (NoPadrao)FabricaNosLexicos.getInstancia().fabrica(302, no.getPosition(), (NoSemantico)sem);
            if(nNo != null){
              deleteNode(no);
              addNode(nNo);
              repaint();
            }
          }
        }


      //A seleção é de uma classe que deve ser mudado para interface ou de uma interface aberta que deve ser mudada para interface tradicional
      }else if ( getItemFromSelection(0) instanceof LexicoClasse ) {
        NoPadrao no = (NoPadrao)getItemFromSelection(0);
        NoSemantico sem    = no.getSemantic();
        String nome        = no.getNome();

        if( sem instanceof NoClasse) {
          ModeloAbstrato semanticaInterfaces = null;
          ModeloAbstrato interfaceLida       = null;

          // The swap needs three things: the semantic node is a NoClasse, an item with the node's
          // name exists under category 302 of the root model (or else 1203), and the stereotype
          // equals "interface" ignoring case.
          interfaceLida = ((ModeloAbstrato)getDiagram().getSemantic()).
                          pegaRaiz().
                          pegaModeloCategoria( 302 ).
                          pegaItem(nome);

          if(interfaceLida == null) {
            interfaceLida = ((ModeloAbstrato)getDiagram().getSemantic()).
                          pegaRaiz().
                          pegaModeloCategoria( 1203 ).
                          pegaItem(nome);
          }

          if(interfaceLida != null && 
             sem.getEsteriotipo().equalsIgnoreCase("interface") ) {
            NoPadrao nNo = (NoPadrao)FabricaNosLexicos.getInstancia().fabrica(304, no.getPosition(), (NoSemantico)sem);

            if(nNo != null){
              deleteNode(no);
              addNode(nNo);
              repaint();
            }

            //Verifica todos os nós de interface do diagrama e muda-os
            Enumeration getNos = getDiagram().getNodes();
            // Same snapshot as above. Nodes are replaced one by one inside the loop, so the
            // diagram is read into a Vector before any replacement.
            Vector nos = new Vector();
            while(getNos.hasMoreElements()) nos.addElement(getNos.nextElement());
            for(int i = 0; i < nos.size(); i++) {
              no = (NoPadrao)nos.elementAt(i);
              sem = no.getSemantic();
              // Once one class is swapped, this pass converts every node whose class is exactly
              // LexicoClasse and whose stereotype is "Interface" in any case, not only the
              // selected one.
              if( (no.getClass().getName()).equalsIgnoreCase("br.melvetro.cos.lens.odyssey.tools.diagram.clazz.LexicoClasse") && 
                              sem.getEsteriotipo().equalsIgnoreCase("Interface")
                              ) {
                nNo = (NoPadrao)FabricaNosLexicos.getInstancia().fabrica(304, no.getPosition(), (NoSemantico)no.getSemantic());
                if(nNo != null){
                  deleteNode(no);
                  addNode(nNo);
                  repaint();
                }
              }
            }
          }
        }


      //A seleção é de uma interface aberta que deve ser mudado para interface tradicional
      }else if ( getItemFromSelection(0) instanceof LexicoInterface ) {
        NoPadrao no = (NoPadrao)getItemFromSelection(0);
          NoSemantico sem    = no.getSemantic();
          String nome        = no.getNome();
          
          ModeloAbstrato semanticaInterfaces = null;
          ModeloAbstrato interfaceLida       = null;
  
          // The lookup falls back from category 302 of the root model to the parent of the
          // diagram's semantic model. The swap then needs the found item's stereotype to be
          // "interface".
          interfaceLida = ((ModeloAbstrato)getDiagram().getSemantic()).
                          pegaRaiz().
                          pegaModeloCategoria( 302 ).
                          pegaItem(nome);
  
          if(interfaceLida == null) {
            interfaceLida = ((ModeloAbstrato)getDiagram().getSemantic()).getPai().pegaItem(nome);
          }
  
          if(interfaceLida != null && 
             interfaceLida.getEsteriotipo().equalsIgnoreCase("interface") ) {
            NoPadrao nNo = (NoPadrao)FabricaNosLexicos.getInstancia().fabrica(302, no.getPosition(), (NoSemantico)sem);

            if(nNo != null){
              deleteNode(no);
              addNode(nNo);
              repaint();
            }
          }
      }
    }
  }



  public void navegaFeaturesRelacionadas() {
    if (getSelectionSize() <= 0) return;


    NoPadrao no = null;
    Vector fList = new Vector(); //Features a serem mostradas
    Vector features = new Vector(); //Todas as features
    Vector classes = new Vector(); //Classes selecionadas

    features = Ambiente.getInstancia().getDominioSelecionado().pegaFeatures();
    //Nó selecionado
    int nodesNumber = getSelectionSize();
    for(int i = 0; i < nodesNumber; i++){
      if (getItemFromSelection(i) instanceof LexicoClasse){
        no = (NoPadrao) getItemFromSelection(i);
        classes.addElement(no.getSemantic());
        Iterator iterator = features.iterator();
        while (iterator.hasNext()) {
            NoSemantico semantica = (NoSemantico)iterator.next();
            FeatureBase feature = (FeatureBase) semantica;
            // A feature qualifies when its trace list for code 302 holds the selected class's
            // semantic node; a feature with no such list is not traced to classes. fList keeps
            // each feature once, in first-found order.
            if (feature.getTraceOption(302) != null && feature.getTraceOption(302).contains(no.getSemantic())) {
                if (!fList.contains(semantica)) {
                    fList.addElement(semantica);
                }
            }
        }
                    
      }
    }

    //Atualiza Histórico
		if (!Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(),null).getUltimoVetorNavegado().isEmpty()){
			Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(),null).atualizaHistorico(classes);
		}

    //Envia o vetor de features para ser ordenado por prioridade
    Vector aprendidos = Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(),null).aprende(fList);
    /*
     * Verifica se foi passado alguma feature para o vetor.
     */
		if (fList.isEmpty()) {
			JOptionPane.showMessageDialog(this, "There is no diagram to navigate", "Agent Dialog",
										JOptionPane.INFORMATION_MESSAGE,
										Icone.getInstancia().getIcone("icones/genericos/barco.gif"));
			return;
		}

		/*
		 * Obtém o editor de representação.
		 */
		RepresentacaoDiagrama rd = (RepresentacaoDiagrama)
		FabricaRepresentacoes.getInstancia().getRepresentacao(706);

		if (rd == null) {
			return;
		}

		PainelDiagramador diag = rd.getDiagramador();

		if (diag == null) {
			return;
		}

		/*
		 * Cria o diagrama de navegação
		 */
		DiagramaPadrao dg = new DiagramaPadrao();

		/*
		 * Obtém os nós semânticos na categoria "Feature".
		 */
		Vector v = new Vector();

		montaDiagrama(dg, (((ModeloAbstrato)no.getSemantic()).pegaRaiz()).pegaDiagramaCategoria(701, v).elements(), fList);// pra cada item aprendido, verifica se existe uma regra para o tipo do item e para este tipo, quais os cursos mais prioritários
		int retorno = Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(),null).processaRegras(aprendidos, "Classes", "Feature", dg,this);
    if (retorno == 0) return;

    diag.setDiagram(dg);
		Ambiente.getInstancia().getAmbienteModelagem().setRepresentacaoNavegacao(
			706, dg, rd.getNome());
	}


  public void navegaDiagramaEstados() {
    if (getSelectionSize() <= 0) return;
    //Verifica se o nó selecionado é uma classe.
    if (!(getItemFromSelection(0) instanceof LexicoClasse)) return;

    // Only the first selected item is used, and it must be a LexicoClasse. The diagram shown is
    // the one attached to the class itself, and the rules run on it in place.
    NoPadrao no = (NoPadrao) getItemFromSelection(0); //Nó selecionado
    /*
		 * Obtém o editor de representação.
		 */
    RepresentacaoDiagrama rd = (RepresentacaoDiagrama)
            FabricaRepresentacoes.getInstancia().getRepresentacao(401);
      if (rd == null) return;
      PainelDiagramador diag = rd.getDiagramador();
      if (diag == null) return;

      ModeloAbstrato ma = (ModeloAbstrato)no.getSemantic();
      Diagrama diagrama = (Diagrama)ma.pegaModeloAbstrato(401);

      if (diagrama == null){
          JOptionPane.showMessageDialog(this, "There is no diagram to navigate", "Agent Dialog",
										JOptionPane.INFORMATION_MESSAGE,
										Icone.getInstancia().getIcone("icones/genericos/barco.gif"));
          return;
      }
      DiagramaPadrao dg = diagrama.getDiagrama();
      //Envia os nós semânticos do diagrama para o agente processar as regras.
      Vector diagramNodes = dg.getSemantic().pegaNosSemanticos();
      int retorno = Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(),null).processaRegras(diagramNodes, "Classes", "Estado", dg,this);
      if (retorno == 0) return;

      // Checked after the rules run, so rules that leave dg without nodes also end in the message.
      if (dg.getNodesSize() < 1) {
          JOptionPane.showMessageDialog(this, "There is no diagram to navigate", "Agent Dialog",
										JOptionPane.INFORMATION_MESSAGE,
										Icone.getInstancia().getIcone("icones/genericos/barco.gif"));
          return;
      }
      diag.setDiagram(dg);
      Ambiente.getInstancia().getAmbienteModelagem().setRepresentacaoNavegacao(
			401, dg, rd.getNome());
  }


  public void navegaDiagramaSequencia() {
    if (getSelectionSize() <= 0) return;
    //Verifica se o nó selecionado é uma classe.
    if (!(getItemFromSelection(0) instanceof LexicoClasse)) return;

    // As in navegaDiagramaEstados, only the first selected item is used, and the class's own
    // attached diagram is shown.
    NoPadrao no = (NoPadrao) getItemFromSelection(0); //Nó selecionado
    /*
		 * Obtém o editor de representação.
		 */
    RepresentacaoDiagrama rd = (RepresentacaoDiagrama)
            FabricaRepresentacoes.getInstancia().getRepresentacao(501);
      if (rd == null) return;
      PainelDiagramador diag = rd.getDiagramador();
      if (diag == null) return;

      ModeloAbstrato ma = (ModeloAbstrato)no.getSemantic();
      Diagrama diagrama = (Diagrama)ma.pegaModeloAbstrato(501);

      if (diagrama == null){
          JOptionPane.showMessageDialog(this, "There is no diagram to navigate", "Agent Dialog",
										JOptionPane.INFORMATION_MESSAGE,
										Icone.getInstancia().getIcone("icones/genericos/barco.gif"));
          return;
      }
      //Envia os nós semânticos do diagrama para o agente processar as regras.
      DiagramaPadrao dg = diagrama.getDiagrama();
      Vector diagramNodes = dg.getSemantic().pegaNosSemanticos();
      int retorno = Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(),null).processaRegras(diagramNodes, "Classes", "Objeto", dg,this);
      if (retorno == 0) return;

      // Checked after the rules run, so a diagram emptied by them also ends in the message.
      if (dg.getNodesSize() < 1) {
          JOptionPane.showMessageDialog(this, "There is no diagram to navigate", "Agent Dialog",
										JOptionPane.INFORMATION_MESSAGE,
										Icone.getInstancia().getIcone("icones/genericos/barco.gif"));
          return;
      }
      diag.setDiagram(dg);
      Ambiente.getInstancia().getAmbienteModelagem().setRepresentacaoNavegacao(
			501, dg, rd.getNome());
  }

  /**
   *Método que serve para verificar se o tipo de ligação pode ou não ser exibido.
   * É originário da classe PainelDiagramador que é herdado por DiagramadorClasses.
   */
  protected boolean allowsDraw(ObjetoDiagramacao obj) {
    // Only the four link figures can be hidden. Any other object, nodes included, is always drawn.
    if( (obj instanceof LexicoAssociacao) && !desenhaAssociacao) {
      return false;
    }else if( (obj instanceof LexicoImplementacao) && !desenhaImplementacao) {
      return false;
    }else if( (obj instanceof LexicoHeranca) && !desenhaHeranca) {
      return false;
    }else if( (obj instanceof LexicoDependencia) && !desenhaDependencia) {
      return false;
    }

    return true;
  }



  /**
   * Each call flips one flag, so two calls with the same code restore the previous state. Codes
   * other than these four are ignored.
   */
  public void mudaEstadoDraw(int tipoLigacao) {
    if( tipoLigacao == 101) {
      desenhaAssociacao = !desenhaAssociacao;
    }else if( tipoLigacao == 104) {
      desenhaDependencia = !desenhaDependencia;
    }else if( tipoLigacao == 102) {
      desenhaHeranca = !desenhaHeranca;
    }else if( tipoLigacao == 303) {
      desenhaImplementacao = !desenhaImplementacao;
    }
  }

  /**
   * Unknown codes report true, in line with allowsDraw, which never hides an object it does not
   * recognise.
   */
  public boolean isDrawHabilitado(int tipo) {
    boolean ativa = true;
    switch(tipo) {
      case 101:
        ativa = desenhaAssociacao;
        break;
      case 104:
        ativa = desenhaDependencia;
        break;
      case 102:
        ativa = desenhaHeranca;
        break;
      case 303:
        ativa = desenhaImplementacao;
        break;
    }
    return ativa;
  }
}
