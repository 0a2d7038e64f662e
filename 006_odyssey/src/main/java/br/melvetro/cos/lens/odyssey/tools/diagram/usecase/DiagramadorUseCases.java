/*
 * Builds the use case diagram editor panel. It registers insert and navigation actions in the
 * popup menu, switches the panel's active modeling agent for placing nodes or edges, and opens
 * related views from the selected use cases. criaAcoes must run before getAcoes, because it fills
 * the array of panel-specific actions that getAcoes appends to the inherited ones. Four navigation
 * methods share one flow: gather related semantic elements from the selected use case nodes,
 * update the domain agent's history and let it learn from them, build a new diagram, let the
 * agent's rules approve it, and show it in the modeling environment. The state and sequence
 * navigations instead fetch the diagram already attached to the first selected use case, and the
 * case description navigation lists descriptions beside an edit panel.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.usecase;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.DiagramaSemantico;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.component.logic.NoComponente;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
import br.melvetro.cos.lens.odyssey.model.generic.Diagrama;
import br.melvetro.cos.lens.odyssey.model.sequence.NoObjeto;
import br.melvetro.cos.lens.odyssey.model.usecase.NoUseCase;
import br.melvetro.cos.lens.odyssey.presentation.FabricaRepresentacoes;
import br.melvetro.cos.lens.odyssey.presentation.RepresentacaoCategoria;
import br.melvetro.cos.lens.odyssey.presentation.generic.RepresentacaoDiagrama;
import br.melvetro.cos.lens.odyssey.tools.diagram.AgenteModeloAresta;
import br.melvetro.cos.lens.odyssey.tools.diagram.AgenteModeloNo;
import br.melvetro.cos.lens.odyssey.tools.diagram.DiagramaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.PainelDiagramador;

import java.awt.BorderLayout;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Extends the generic diagram panel by overriding criaAcoes and getAcoes, and adds public
 * insertion-mode and navigation methods; every action built here receives this panel at
 * construction.
 */
public class DiagramadorUseCases extends PainelDiagramador {

    /**
     * Insert and navigation actions built by criaAcoes, in creation order; it stays null until
     * criaAcoes runs, so getAcoes depends on that call having happened first.
     */
    private Action [] acoesEspecificas;

	private AcaoInsereUseCase aUseCase;
	/**
	 * Node agent made active by modoInsercaoUseCases; each agent field is created once per panel
	 * and the same instance is reused on every switch, so any state an agent holds carries over
	 * between uses.
	 */
	private AgenteModeloNo agenteUseCases =
							 new AgenteModeloNo(203);
	private AcaoInsereAtor aAtor;
	private AgenteModeloNo agenteAtor =
							 new AgenteModeloNo(202);

	private AcaoInsereLigUses aLigUses;
	private AcaoInsereLigAssociation aLigAssociation;
	private AcaoInsereLigAgregation aLigAgregation;
	/**
	 * Edge agents, one per connection kind, each built with its own numeric code and activated by
	 * the matching modoInsercaoLig method.
	 */
	private AgenteModeloAresta agenteLigUses =
							   new AgenteModeloAresta(206);
	private AgenteModeloAresta agenteLigAssociation =
							   new AgenteModeloAresta(208);
	private AgenteModeloAresta agenteLigAgregation =
							   new AgenteModeloAresta(207);
	private AcaoInsereLigExtends aLigExtends;
	private AgenteModeloAresta agenteLigExtends =
							   new AgenteModeloAresta(205);
	private AcaoInsereLigComunicacao aLigComunicacao;
	private AgenteModeloAresta agenteLigComunicacao =
							   new AgenteModeloAresta(103);
	private AcaoInsereLigHeranca aLigHeranca;
	private AgenteModeloAresta agenteLigHeranca =
							   new AgenteModeloAresta(102);
	private AcaoInsereLigDependencia aLigDependencia;
	private AgenteModeloAresta agenteLigDependencia =
							   new AgenteModeloAresta(104);

    /**
     * Navigation actions, placed in the Navigate submenu by criaAcoes.
     */
    private AcaoNavegaClasses aNavegaClasses;
    private AcaoNavegaCenarios aNavegaCenarios;
    private AcaoNavegaFeatures aNavegaFeatures;
    private AcaoNavegaUseCases aNavegaUseCases;
    private AcaoNavegaComponentes aNavegaComponentes;
    private AcaoNavegaDTE aNavegaDTE;
    private AcaoNavegaDSeq aNavegaDSeq;

	/**
	 * Calls the inherited setup first, then creates nine insert actions added directly to the
	 * popup and seven navigation actions added to a Navigate submenu, each group preceded by a
	 * separator. Every action is also appended to vAcoes, so the creation order here is the order
	 * in which getAcoes returns them.
	 */
	public void criaAcoes() {
		super.criaAcoes();

		Vector vAcoes = new Vector();

		adicionaSeparadorPopup();

		// Each action gets its label, an icon loaded through the shared Icone instance, and this
		// panel.
		aUseCase = new AcaoInsereUseCase("Insert Use Case",
							   Icone.getInstancia().getIcone("icones/usecase/usecase.gif"),
							   this);
		vAcoes.addElement(aUseCase);
		adicionaAcaoPopup(aUseCase);

		aAtor = new AcaoInsereAtor("Insert Actor",
								   Icone.getInstancia().getIcone("icones/usecase/ator.gif"),
								   this);
		vAcoes.addElement(aAtor);
		adicionaAcaoPopup(aAtor);

		aLigUses = new AcaoInsereLigUses("Insert Uses Connection",
								   Icone.getInstancia().getIcone("icones/usecase/uses.gif"),
								   this);
		vAcoes.addElement(aLigUses);
		adicionaAcaoPopup(aLigUses);

		aLigExtends = new AcaoInsereLigExtends("Insert Extends Connection",
								   Icone.getInstancia().getIcone("icones/usecase/extends.gif"),
								   this);
		vAcoes.addElement(aLigExtends);
		adicionaAcaoPopup(aLigExtends);

		aLigComunicacao = new AcaoInsereLigComunicacao("Insert Communication Link",
							 Icone.getInstancia().getIcone("icones/genericos/link.gif"),
							 this);
		vAcoes.addElement(aLigComunicacao);
		adicionaAcaoPopup(aLigComunicacao);

		aLigHeranca = new AcaoInsereLigHeranca("Insert Inheritance",
							 Icone.getInstancia().getIcone("icones/genericos/heranca.gif"),
							 this);
		vAcoes.addElement(aLigHeranca);
		adicionaAcaoPopup(aLigHeranca);

		aLigDependencia = new AcaoInsereLigDependencia("Insert Dependency",
							 Icone.getInstancia().getIcone("icones/genericos/dependencia.gif"),
							 this);
		vAcoes.addElement(aLigDependencia);
		adicionaAcaoPopup(aLigDependencia);

		aLigAssociation = new AcaoInsereLigAssociation("Insert Association Connection",
								   Icone.getInstancia().getIcone("icones/classe/associacao.gif"),
								   this);
		vAcoes.addElement(aLigAssociation);
		adicionaAcaoPopup(aLigAssociation);

		aLigAgregation = new AcaoInsereLigAgregation("Insert Agregation Connection",
								   Icone.getInstancia().getIcone("icones/classe/agregacao.gif"),
								   this);
		vAcoes.addElement(aLigAgregation);
		adicionaAcaoPopup(aLigAgregation);

        adicionaSeparadorPopup();
        // The submenu is created after the second separator, so the navigation entries appear
        // grouped below the insert entries.
        JMenu menu = adicionaSubMenu("Navigate");

		aNavegaCenarios = new AcaoNavegaCenarios("Show Related Case Descriptions",
							 Icone.getInstancia().getIcone("icones/usecase/cenario.gif"),
							 this);
		vAcoes.addElement(aNavegaCenarios);
        adicionaAcaoPopup(menu, aNavegaCenarios);

		aNavegaClasses = new AcaoNavegaClasses("Show Related Classes",
							 Icone.getInstancia().getIcone("icones/classe/diagrama_classe.gif"),
							 this);
		vAcoes.addElement(aNavegaClasses);
        adicionaAcaoPopup(menu, aNavegaClasses);

		aNavegaFeatures = new AcaoNavegaFeatures("Show Related Features",
							 Icone.getInstancia().getIcone("icones/features/diagrama_features.gif"),
							 this);
		vAcoes.addElement(aNavegaFeatures);
        adicionaAcaoPopup(menu, aNavegaFeatures);

		aNavegaComponentes = new AcaoNavegaComponentes("Show Related Components",
							 Icone.getInstancia().getIcone("icones/componente/diagrama_componentes_logicos.gif"),
							 this);
		vAcoes.addElement(aNavegaComponentes);
        adicionaAcaoPopup(menu, aNavegaComponentes);

		aNavegaUseCases = new AcaoNavegaUseCases("Show Related Use Cases",
							 Icone.getInstancia().getIcone("icones/usecase/diagrama_usecase.gif"),
							 this);
		vAcoes.addElement(aNavegaUseCases);
        adicionaAcaoPopup(menu, aNavegaUseCases);

		aNavegaDTE = new AcaoNavegaDTE("Show State Diagram",
							 Icone.getInstancia().getIcone("icones/estados/diagrama_estados.gif"),
							 this);
		vAcoes.addElement(aNavegaDTE);
        adicionaAcaoPopup(menu, aNavegaDTE);

		aNavegaDSeq = new AcaoNavegaDSeq("Show Sequence Diagram",
							 Icone.getInstancia().getIcone("icones/sequencia/diagrama_sequencia.gif"),
							 this);
		vAcoes.addElement(aNavegaDSeq);
        adicionaAcaoPopup(menu, aNavegaDSeq);

		// Sizing the array exactly lets toArray fill it in place; with the sixteen actions added
		// above, acoesEspecificas has length 16.
		acoesEspecificas = new Action[vAcoes.size()];
		vAcoes.toArray(acoesEspecificas);
	}

	/**
	 * Returns a new array with the inherited actions first and this panel's own actions after
	 * them. For example, 5 generic actions and 16 specific ones give a 21-slot array with the
	 * specific ones at indexes 5 to 20. A fresh array is built on each call, so callers that
	 * change it do not affect acoesEspecificas.
	 */
	public Action [] getAcoes() {
		Action [] acoesCompletas;
		Action [] acoesGenericas = super.getAcoes();
		acoesCompletas = new Action[acoesGenericas.length + acoesEspecificas.length];

		System.arraycopy(acoesGenericas,0,acoesCompletas,0,acoesGenericas.length);
		System.arraycopy(acoesEspecificas,0,acoesCompletas,acoesGenericas.length,acoesEspecificas.length);

		return acoesCompletas;
	}

	/**
	 * Switches the panel's active agent to agenteAtor, so subsequent canvas interaction is handled
	 * by the actor node agent.
	 */
	public void modoInsercaoAtores() {
		setActor(agenteAtor);
	}

	public void modoInsercaoUseCases() {
		setActor(agenteUseCases);
	}

	/**
	 * The link modes below work the same way, each swapping in its own edge agent field.
	 */
	public void modoInsercaoLigExtends() {
	    setActor(agenteLigExtends);
	}

	public void modoInsercaoLigUses() {
	    setActor(agenteLigUses);
	}

	public void modoInsercaoLigAssociation() {
	    setActor(agenteLigAssociation);
	}

	public void modoInsercaoLigAgregation() {
	    setActor(agenteLigAgregation);
	}

	public void modoInsercaoLigComunicacao() {
	    setActor(agenteLigComunicacao);
	}

	public void modoInsercaoLigHeranca() {
	    setActor(agenteLigHeranca);
	}

	public void modoInsercaoLigDependencia() {
	    setActor(agenteLigDependencia);
	}

    /**
     * Collects each selected use case together with the nodes returned by its getNosRelacionados,
     * without duplicates, and shows them in a new diagram through representation 201. With
     * selected use cases A and B, where A relates to C and B relates to C, vSemanticos ends as A,
     * C, B, and C is added once.
     */
    public void navegaUseCasesRelacionadas() {
        if(getSelectionSize() <= 0)
            return;

        NoPadrao nodoPadrao = null;
        Vector vSemanticos = new Vector();
        Vector vParaHistorico = new Vector();
        Vector vTemporario;

		for(int i=0; i < getSelectionSize(); i++) {
		    // Only use case nodes count and other selected items are skipped; nodoPadrao keeps the
		    // last use case node seen, and its model root is later used to find the source
		    // diagrams.
		    if(getItemFromSelection(i) instanceof LexicoUseCase) {
				nodoPadrao = (NoPadrao) getItemFromSelection(i);
				vParaHistorico.addElement(nodoPadrao.getSemantic());

				vSemanticos.addElement(nodoPadrao.getSemantic());

			    vTemporario = ((NoUseCase)nodoPadrao.getSemantic()).getNosRelacionados();

			    Iterator it = vTemporario.iterator();

			    while(it.hasNext()) {
				Object aux = it.next();

				if(!vSemanticos.contains(aux))
				    vSemanticos.addElement(aux);
			    }
			}
		}

        // The history is updated only when the agent already holds a previous navigation vector,
        // and it receives the selected use cases, not the collected results.
        if(!Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(),null).getUltimoVetorNavegado().isEmpty()) {
		    Ambiente.getInstancia().getGerenteAgente().getAgenteDominio((Ambiente.getInstancia().getGerenteAgente().getDominioAtual()),null).atualizaHistorico(vParaHistorico);
        }

		// aprende runs before the empty check, so the agent is given the collected set even when
		// navigation then stops; the vector it returns is what processaRegras later evaluates.
		Vector vFiltrados = Ambiente.getInstancia().getGerenteAgente().getAgenteDominio((Ambiente.getInstancia().getGerenteAgente().getDominioAtual()),null).aprende(vSemanticos);

        // Every selected use case adds itself, so vSemanticos is empty only when no selected item
        // was a use case node; past this point nodoPadrao is never null.
        if(vSemanticos.isEmpty()) {
            JOptionPane.showMessageDialog(this,
                    "There is no diagram to navigate",
                    "Agent Dialog",
                    JOptionPane.INFORMATION_MESSAGE,
                    Icone.getInstancia().getIcone("icones/genericos/barco.gif"));
            return;
        }

        RepresentacaoDiagrama rep;
        rep = (RepresentacaoDiagrama) FabricaRepresentacoes.getInstancia().getRepresentacao(201);
        // A missing representation or diagrammer panel ends navigation silently, after the agent
        // has already learned from the collected set.
        if(rep == null)
            return;

        PainelDiagramador gerenciador = rep.getDiagramador();
        if(gerenciador == null)
            return;

        // The new diagram is filled by montaDiagrama from the elements of the category 203
        // diagrams found under the model root, together with the collected set.
        DiagramaPadrao diagrama = new DiagramaPadrao();
        Vector semanticosDoDiagrama = new Vector();

        montaDiagrama(diagrama,
                ((ModeloAbstrato)nodoPadrao.getSemantic()).pegaRaiz().pegaDiagramaCategoria(203,semanticosDoDiagrama).elements(),
		        vSemanticos);
	    // A zero result from the agent's rules cancels navigation before the target panel or the
	    // modeling environment is changed.
	    if(Ambiente.getInstancia().getGerenteAgente().getAgenteDominio((Ambiente.getInstancia().getGerenteAgente().getDominioAtual()),null).processaRegras(vFiltrados,"UseCases","UseCase", diagrama,this) == 0)
		return;

        // The diagram is installed in the target panel and registered with the environment under
        // 201 only after the rules pass.
        gerenciador.setDiagram(diagrama);
        Ambiente.getInstancia().getAmbienteModelagem().setRepresentacaoNavegacao(
                                201,
                                diagrama,
                                rep.getNome() );
    }

    /**
     * Gathers classes related to the selected use cases from two sources: the nodes of each use
     * case's 301 model, taken as they are, and the objects of its 501 model, each mapped to its
     * class through getClasse. Duplicates across both sources and across use cases are dropped, so
     * a class that appears directly and also as an object's class is listed once.
     */
    public void navegaClassesRelacionadas() {
        if(getSelectionSize() <= 0)
            return;

        NoPadrao nodoPadrao = null;
        Vector vSemanticos = new Vector();
        Vector vParaHistorico = new Vector();
        Vector vTemporario;

		for(int i=0; i < getSelectionSize(); i++) {
		    if(getItemFromSelection(i) instanceof LexicoUseCase) {
				nodoPadrao = (NoPadrao) getItemFromSelection(i);
				vParaHistorico.addElement(nodoPadrao.getSemantic());

			    // Either model may be absent; a null result skips that source.
			    DiagramaSemantico ds = (DiagramaSemantico)((NoUseCase)nodoPadrao.getSemantic()).pegaModeloAbstrato(301);
			    if(ds != null) {
			        vTemporario = ds.pegaNosSemanticos();
		    	    Iterator it = vTemporario.iterator();

			        while(it.hasNext()) {
				        Object aux = it.next();

				        if(!vSemanticos.contains(aux))
				            vSemanticos.addElement(aux);
			        }
			    }
			    ds = (DiagramaSemantico)((NoUseCase)nodoPadrao.getSemantic()).pegaModeloAbstrato(501);
			    if(ds != null) {
			        vTemporario = ds.pegaNosSemanticos();
		    	    Iterator it = vTemporario.iterator();

			        while(it.hasNext()) {
				        // Each node here is cast to NoObjeto, so every node in this model must be
				        // an object node.
				        NoSemantico aux = ((NoObjeto)it.next()).getClasse();

				        if(!vSemanticos.contains(aux))
				            vSemanticos.addElement(aux);
			        }
			    }
			}
		}

        if(!Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(),null).getUltimoVetorNavegado().isEmpty()) {
		    Ambiente.getInstancia().getGerenteAgente().getAgenteDominio((Ambiente.getInstancia().getGerenteAgente().getDominioAtual()),null).atualizaHistorico(vParaHistorico);
        }

		Vector vFiltrados = Ambiente.getInstancia().getGerenteAgente().getAgenteDominio((Ambiente.getInstancia().getGerenteAgente().getDominioAtual()),null).aprende(vSemanticos);

        // A selected use case adds nothing itself here, so this message also appears when use
        // cases are selected but neither of their models supplies a node.
        if(vSemanticos.isEmpty()) {
            JOptionPane.showMessageDialog(this,
                    "There is no diagram to navigate",
                    "Agent Dialog",
                    JOptionPane.INFORMATION_MESSAGE,
                    Icone.getInstancia().getIcone("icones/genericos/barco.gif"));
            return;
        }

        RepresentacaoDiagrama rep;
        rep = (RepresentacaoDiagrama) FabricaRepresentacoes.getInstancia().getRepresentacao(301);
        if(rep == null)
            return;

        PainelDiagramador gerenciador = rep.getDiagramador();
        if(gerenciador == null)
            return;

        DiagramaPadrao diagrama = new DiagramaPadrao();
        Vector semanticosDoDiagrama = new Vector();

        // Source diagrams come from category 302 under the root of the last selected use case,
        // while the result is shown through representation 301.
        montaDiagrama(diagrama,
                ((ModeloAbstrato)nodoPadrao.getSemantic()).pegaRaiz().pegaDiagramaCategoria(302,semanticosDoDiagrama).elements(),
		        vSemanticos);
	    if(Ambiente.getInstancia().getGerenteAgente().getAgenteDominio((Ambiente.getInstancia().getGerenteAgente().getDominioAtual()),null).processaRegras(vFiltrados,"UseCases","Classe", diagrama,this) == 0)
		return;

        gerenciador.setDiagram(diagrama);
        Ambiente.getInstancia().getAmbienteModelagem().setRepresentacaoNavegacao(
                                301,
                                diagrama,
                                rep.getNome() );
    }

    /**
     * Finds features whose 203 trace list contains a selected use case by scanning every feature
     * of the selected domain once per selected use case, so the work grows with selection size
     * times feature count.
     */
    public void navegaFeaturesRelacionadas() {
        if(getSelectionSize() <= 0)
            return;

        NoPadrao nodoPadrao = null;
        Vector vSemanticos = new Vector();
        Vector vParaHistorico = new Vector();
        Iterator itFeatures;
        NoSemantico feature;

		itFeatures = Ambiente.getInstancia().getDominioSelecionado().pegaFeatures().iterator();

		for(int i=0; i < getSelectionSize(); i++) {
			if(!(getItemFromSelection(i) instanceof LexicoUseCase))
				continue;

			nodoPadrao = (NoPadrao) getItemFromSelection(i);
			vParaHistorico.addElement(nodoPadrao.getSemantic());

			// A new iterator is taken for each use case because the inner loop exhausted the
			// previous one.
			itFeatures = Ambiente.getInstancia().getDominioSelecionado().pegaFeatures().iterator();
			while(itFeatures.hasNext()) {
				feature = (NoSemantico)itFeatures.next();

				// A feature with no trace list for 203 is not traced to use cases.
				if(((FeatureBase)feature).getTraceOption(203) != null && ((FeatureBase)feature).getTraceOption(203).contains(nodoPadrao.getSemantic())) {
					// A feature traced to several selected use cases is added once.
					if(!vSemanticos.contains(feature))
						vSemanticos.addElement(feature);
				}
			}
		}

        if(!Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(),null).getUltimoVetorNavegado().isEmpty()) {
		    Ambiente.getInstancia().getGerenteAgente().getAgenteDominio((Ambiente.getInstancia().getGerenteAgente().getDominioAtual()),null).atualizaHistorico(vParaHistorico);
        }

		Vector vFiltrados = Ambiente.getInstancia().getGerenteAgente().getAgenteDominio((Ambiente.getInstancia().getGerenteAgente().getDominioAtual()),null).aprende(vSemanticos);

        if(vSemanticos.isEmpty()) {
            JOptionPane.showMessageDialog(this,
                    "There is no diagram to navigate",
                    "Agent Dialog",
                    JOptionPane.INFORMATION_MESSAGE,
                    Icone.getInstancia().getIcone("icones/genericos/barco.gif"));
            return;
        }

        RepresentacaoDiagrama rep;
        rep = (RepresentacaoDiagrama) FabricaRepresentacoes.getInstancia().getRepresentacao(706);
        if(rep == null)
            return;

        PainelDiagramador gerenciador = rep.getDiagramador();
        if(gerenciador == null)
            return;

        DiagramaPadrao diagrama = new DiagramaPadrao();
        Vector semanticosDoDiagrama = new Vector();

        // Source diagrams come from category 701; the result is shown through representation 706.
        montaDiagrama(diagrama,
                ((ModeloAbstrato)nodoPadrao.getSemantic()).pegaRaiz().pegaDiagramaCategoria(701,semanticosDoDiagrama).elements(),
		        vSemanticos);
	    if(Ambiente.getInstancia().getGerenteAgente().getAgenteDominio((Ambiente.getInstancia().getGerenteAgente().getDominioAtual()),null).processaRegras(vFiltrados,"UseCases","Feature", diagrama,this) == 0)
		return;

        gerenciador.setDiagram(diagrama);
        Ambiente.getInstancia().getAmbienteModelagem().setRepresentacaoNavegacao(
                                706,
                                diagrama,
                                rep.getNome() );
    }

    /**
     * Uses the same scan as the feature navigation, but matches components whose
     * getCasosUsoRealizados contains a selected use case; the result is built from category 1203
     * diagrams and shown through representation 1209.
     */
    public void navegaComponentes() {
        if(getSelectionSize() <= 0)
            return;

        NoPadrao nodoPadrao = null;
        Vector vSemanticos = new Vector();
        Vector vParaHistorico = new Vector();
        Iterator itComponentes;
        NoSemantico componente;

		itComponentes = Ambiente.getInstancia().getDominioSelecionado().pegaComponentes().iterator();

		for(int i=0; i < getSelectionSize(); i++) {
			if(!(getItemFromSelection(i) instanceof LexicoUseCase))
				continue;

			nodoPadrao = (NoPadrao) getItemFromSelection(i);
			vParaHistorico.addElement(nodoPadrao.getSemantic());

			// A fresh iterator per use case is needed for the same reason as in the feature scan.
			itComponentes = Ambiente.getInstancia().getDominioSelecionado().pegaComponentes().iterator();
			while(itComponentes.hasNext()) {
				componente = (NoSemantico)itComponentes.next();

				// The cast to NoUseCase requires every selected LexicoUseCase node to carry a
				// NoUseCase semantic, as the other navigations also do.
				if(((NoComponente)componente).getCasosUsoRealizados().contains((NoUseCase)nodoPadrao.getSemantic())) {
					if(!vSemanticos.contains(componente))
						vSemanticos.addElement(componente);
				}
			}
		}

        if(!Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(),null).getUltimoVetorNavegado().isEmpty()) {
		    Ambiente.getInstancia().getGerenteAgente().getAgenteDominio((Ambiente.getInstancia().getGerenteAgente().getDominioAtual()),null).atualizaHistorico(vParaHistorico);
        }

		Vector vFiltrados = Ambiente.getInstancia().getGerenteAgente().getAgenteDominio((Ambiente.getInstancia().getGerenteAgente().getDominioAtual()),null).aprende(vSemanticos);

        if(vSemanticos.isEmpty()) {
            JOptionPane.showMessageDialog(this,
                    "There is no diagram to navigate",
                    "Agent Dialog",
                    JOptionPane.INFORMATION_MESSAGE,
                    Icone.getInstancia().getIcone("icones/genericos/barco.gif"));
            return;
        }

        RepresentacaoDiagrama rep;
        rep = (RepresentacaoDiagrama) FabricaRepresentacoes.getInstancia().getRepresentacao(1209);
        if(rep == null)
            return;

        PainelDiagramador gerenciador = rep.getDiagramador();
        if(gerenciador == null)
            return;

        DiagramaPadrao diagrama = new DiagramaPadrao();
        Vector semanticosDoDiagrama = new Vector();

        montaDiagrama(diagrama,
                ((ModeloAbstrato)nodoPadrao.getSemantic()).pegaRaiz().pegaDiagramaCategoria(1203,semanticosDoDiagrama).elements(),
		        vSemanticos);
	    if(Ambiente.getInstancia().getGerenteAgente().getAgenteDominio((Ambiente.getInstancia().getGerenteAgente().getDominioAtual()),null).processaRegras(vFiltrados,"UseCases","ComponentesLogicos", diagrama,this) == 0)
		return;

        gerenciador.setDiagram(diagrama);
        Ambiente.getInstancia().getAmbienteModelagem().setRepresentacaoNavegacao(
                                1209,
                                diagrama,
                                rep.getNome() );
    }

	/**
	 * Shows the case descriptions of the first selected item only, and only when it is a use case
	 * node; later selected items are ignored.
	 */
	public void navegaCenarios() {
		if(getSelectionSize() <= 0)
			return;

		// A first item that is not a use case returns silently, without the message shown for an
		// empty list.
		if(!(getItemFromSelection(0) instanceof LexicoUseCase))
			return;

		NoPadrao selecionado = (NoPadrao) getItemFromSelection(0);
        // pegaListaItens fills this vector with the selected use case's items under code 204.
        Vector vTemporario = new Vector();

        ((ModeloAbstrato) selecionado.getSemantic()).pegaListaItens(204,vTemporario);

		if(vTemporario.isEmpty()) {
            JOptionPane.showMessageDialog(this,
                    "There is no case description to navigate",
                    "Agent Dialog",
                    JOptionPane.INFORMATION_MESSAGE,
                    Icone.getInstancia().getIcone("icones/genericos/barco.gif"));
			return;
		}

        // Declared final so the anonymous listener below can reach it.
        final RepresentacaoCategoria rep;
		rep = (RepresentacaoCategoria) FabricaRepresentacoes.getInstancia().getRepresentacao(204);

		JPanel pnCenarios = new JPanel(
								new BorderLayout(5,5));

		final JList lsCenarios = new JList(vTemporario);
		// Each selection change copies the chosen description into the representation's edit data,
		// so the edit panel always follows the list.
		lsCenarios.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
                rep.copiaDadosEdicao((ModeloAbstrato) lsCenarios.getSelectedValue());
			}
		});
		// The listener is attached before index 0 is selected, so this first selection fires it
		// and the first description is copied in; selecting earlier would not trigger the copy.
		lsCenarios.setSelectedIndex(0);

		// The list goes on the west side; the edit panel added without a constraint takes the
		// BorderLayout center.
		pnCenarios.add("West",new JScrollPane(lsCenarios));
		pnCenarios.add(rep.getPainelEdicaoAt(0));

        Ambiente.getInstancia().getAmbienteModelagem().setRepresentacaoNavegacao(204,pnCenarios,
									"Case Descriptions");
	}

	/**
	 * Instead of building a new diagram, shows the state diagram already attached to the first
	 * selected use case under code 401, once the agent's rules approve it.
	 */
	public void navegaDiagramaEstados() {
		if(getSelectionSize() <= 0)
			return;

		if(!(getItemFromSelection(0) instanceof LexicoUseCase))
			return;

        NoPadrao selecionado = (NoPadrao) getItemFromSelection(0);
		RepresentacaoDiagrama rep;
		rep = (RepresentacaoDiagrama) FabricaRepresentacoes.getInstancia().getRepresentacao(401);
		if(rep == null)
			return;

		PainelDiagramador gerenciador = rep.getDiagramador();
		if(gerenciador == null)
			return;

		// A null result is reported to the user as nothing to navigate.
		Diagrama diagramaSemantico = (Diagrama) ((ModeloAbstrato) selecionado.getSemantic()).pegaModeloAbstrato(401);

		if(diagramaSemantico == null) {
            JOptionPane.showMessageDialog(this,
                    "There is no diagram to navigate",
                    "Agent Dialog",
                    JOptionPane.INFORMATION_MESSAGE,
                    Icone.getInstancia().getIcone("icones/genericos/barco.gif"));
			return;
		}

        DiagramaPadrao diagramaAresta = diagramaSemantico.getDiagrama();

	    // The rules receive the nodes of the diagram's own semantic model; the emptiness check
	    // comes after them, so the rules run even on an empty diagram.
	    if(Ambiente.getInstancia().getGerenteAgente().getAgenteDominio((Ambiente.getInstancia().getGerenteAgente().getDominioAtual()),null).processaRegras(diagramaAresta.getSemantic().pegaNosSemanticos(),"UseCases","Estado", diagramaAresta,this) == 0)
		return;

        // A diagram with no nodes is reported instead of shown.
        if(diagramaAresta.getNodesSize() < 1) {
            JOptionPane.showMessageDialog(this,
                    "There is no diagram to navigate",
                    "Agent Dialog",
                    JOptionPane.INFORMATION_MESSAGE,
                    Icone.getInstancia().getIcone("icones/genericos/barco.gif"));
            return;
        }

		gerenciador.setDiagram(diagramaAresta);

		Ambiente.getInstancia().getAmbienteModelagem().setRepresentacaoNavegacao(401,
								 	diagramaAresta,
								 	rep.getNome());
	}

	/**
	 * Mirrors navegaDiagramaEstados for the sequence diagram attached under code 501, with the
	 * rules evaluated for the Objeto kind.
	 */
	public void navegaDiagramaSequencia() {
		if(getSelectionSize() <= 0)
			return;

		if(!(getItemFromSelection(0) instanceof LexicoUseCase))
			return;

        NoPadrao selecionado = (NoPadrao) getItemFromSelection(0);
		RepresentacaoDiagrama rep;
		rep = (RepresentacaoDiagrama) FabricaRepresentacoes.getInstancia().getRepresentacao(501);
		if(rep == null)
			return;

		PainelDiagramador gerenciador = rep.getDiagramador();
		if(gerenciador == null)
			return;

		Diagrama diagramaSemantico = (Diagrama) ((ModeloAbstrato) selecionado.getSemantic()).pegaModeloAbstrato(501);

		if(diagramaSemantico == null) {
            JOptionPane.showMessageDialog(this,
                    "There is no diagram to navigate",
                    "Agent Dialog",
                    JOptionPane.INFORMATION_MESSAGE,
                    Icone.getInstancia().getIcone("icones/genericos/barco.gif"));
			return;
		}

        DiagramaPadrao diagramaAresta = diagramaSemantico.getDiagrama();

	    // As in the state navigation, a zero result from the rules ends navigation before the node
	    // count is checked.
	    if(Ambiente.getInstancia().getGerenteAgente().getAgenteDominio((Ambiente.getInstancia().getGerenteAgente().getDominioAtual()),null).processaRegras(diagramaAresta.getSemantic().pegaNosSemanticos(),"UseCases","Objeto", diagramaAresta,this) == 0)
		return;

        if(diagramaAresta.getNodesSize() < 1) {
            JOptionPane.showMessageDialog(this,
                    "There is no diagram to navigate",
                    "Agent Dialog",
                    JOptionPane.INFORMATION_MESSAGE,
                    Icone.getInstancia().getIcone("icones/genericos/barco.gif"));
            return;
        }

		gerenciador.setDiagram(diagramaAresta);

		// Registers the diagram under 501 so the environment shows the sequence view with the
		// representation's name.
		Ambiente.getInstancia().getAmbienteModelagem().setRepresentacaoNavegacao(501,diagramaAresta,rep.getNome());
	}
}
