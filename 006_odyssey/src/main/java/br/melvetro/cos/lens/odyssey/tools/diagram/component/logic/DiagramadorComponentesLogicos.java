/*
 * Edits logic-component diagrams. criaAcoes builds three insertion actions and three navigation
 * actions, and each action's actionPerformed calls back into this panel either to swap the active
 * input agent or to navigate. The three insertion modes choose among agents created once per
 * panel. The three navigation methods share one path: collect related model elements from the
 * selected logic-component nodes, show a message when none are found, build a new DiagramaPadrao
 * from the model root, and feed the current domain agent's history and learning. The result opens
 * only if rule processing returns nonzero. deleteEdge asks whether an edge leaves the model or
 * only the diagram.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.component.logic;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.NoTipoInterface;
import br.melvetro.cos.lens.odyssey.model.component.logic.NoComponente;
import br.melvetro.cos.lens.odyssey.model.component.port.NoTipoPorta;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
import br.melvetro.cos.lens.odyssey.presentation.FabricaRepresentacoes;
import br.melvetro.cos.lens.odyssey.presentation.generic.RepresentacaoDiagrama;
import br.melvetro.cos.lens.odyssey.tools.diagram.AgenteModeloNo;
import br.melvetro.cos.lens.odyssey.tools.diagram.ArestaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.DiagramaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.PainelDiagramador;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JOptionPane;

/**
 * Componente visual que presta o servico de edicao gráfica de componentes logicos
 * e ligacoes de dependencia e realizacao de interface. É um diagramador utilizado na edicao de uma das 
 * vistas de uma arquitetura, determinada pela representacao que é utilizada.
 */
public class DiagramadorComponentesLogicos extends PainelDiagramador {
    
	/**
	 * Vetor de acoes especificas desse diagramador.
	 */
	private Action[]                     acoesEspecificas;
    /**
     * Acao que navega para casos de uso.
     */
    private AcaoNavegaUseCases			 aNavegaUseCases;
    /**
     * Acao que navega para tipos.
     */
    private AcaoNavegaTipos				 aNavegaTipos;
    /**
     * Acao que navega para features.
     */
    private AcaoNavegaFeatures			 aNavegaFeatures;
    /**
     * Acao que insere componente logicos.
     */
    private AcaoInsereComponente		 aComponente;
    /**
     * Agente de insercao de componentes logicos.
     */
    private AgenteModeloNo               agenteComponente  = new AgenteModeloNo(1203);
    /**
     * Acao que insere ligacao de dependencia de interface.
     */
    private AcaoInsereLigDependencia	 aLigDependencia;
    /**
     * Agente de insercao de ligacoes de dependencia entre interfaces.
     */
    private AgenteModeloArestaComponente agenteLigDependencia = new AgenteModeloArestaComponente(1215);
    /**
     * Acao que insere ligacao de realizacao de interface.
     */
    private AcaoInsereLigRealizacao		 aLigRealizacao;
    /**
     * Agente de insercao de ligacoes de realizacao entre interfaces.
     */
    private AgenteModeloArestaComponente agenteLigRealizacao = new AgenteModeloArestaComponente(1210);
    
    /**
     * Cria todas as acoes especificas do diagramador.
     */
    public void criaAcoes() {
        // Runs the superclass setup first; the rest of this method fills acoesEspecificas, which
        // getAcoes reads, so this must run before getAcoes is called.
        super.criaAcoes();
        JMenu menu;
        
        // Collects the specific actions in creation order: three insertion actions, then three
        // navigation actions, six in all. At the end it is copied into acoesEspecificas.
        Vector itens = new Vector();
        
        adicionaSeparadorPopup();
        
        // Each action keeps this panel and calls back the matching modoInsercao method when run,
        // so passing this ties the menu entry to this instance.
        aComponente     = new AcaoInsereComponente    ("Insert Logic Component",      Icone.getInstancia().getIcone("icones/componente/componente_logico.gif"),this);
        aLigDependencia = new AcaoInsereLigDependencia("Insert Interface Dependency", Icone.getInstancia().getIcone("icones/genericos/dependencia_interface.gif"),this);
        aLigRealizacao  = new AcaoInsereLigRealizacao ("Insert Interface Realization",Icone.getInstancia().getIcone("icones/classe/associacao.gif"),this);
        
        // Each action goes both into itens and into the popup, so the popup and getAcoes list the
        // same entries in the same order.
        itens.addElement(aComponente);
        adicionaAcaoPopup(aComponente);
        itens.addElement(aLigDependencia);
        adicionaAcaoPopup(aLigDependencia);
        itens.addElement(aLigRealizacao);
        adicionaAcaoPopup(aLigRealizacao);
        
        adicionaSeparadorPopup();
        
        // The navigation actions go into a Navigate submenu rather than the top popup level, but
        // they are still added to itens.
        menu = adicionaSubMenu("Navigate");

        aNavegaUseCases = new AcaoNavegaUseCases("Show Related Use Cases",     Icone.getInstancia().getIcone("icones/usecase/diagrama_usecase.gif"),      this);
        aNavegaFeatures = new AcaoNavegaFeatures("Show Related Features",      Icone.getInstancia().getIcone("icones/features/diagrama_features.gif"),      this);
        aNavegaTipos    = new AcaoNavegaTipos   ("Show Related Business Types",Icone.getInstancia().getIcone("icones/business/diagrama_tipo_negocio.gif"),this);
                
        itens.addElement(aNavegaUseCases);
        adicionaAcaoPopup(menu,aNavegaUseCases);
        itens.addElement(aNavegaFeatures);
        adicionaAcaoPopup(menu,aNavegaFeatures);
        itens.addElement(aNavegaTipos);
        adicionaAcaoPopup(menu,aNavegaTipos);
        
        // Sizing the array from itens.size() makes it exact, so toArray fills the given array with
        // the six actions in insertion order.
        acoesEspecificas = new Action[itens.size()];
        itens.toArray(acoesEspecificas);
    }

    /**
     * Recupera as acoes do diagramador.
     * @return Vetor de acoes.
     */
    public Action[] getAcoes() {
        // Needs criaAcoes to have run, since acoesEspecificas is assigned only there. For example,
        // with 5 general actions the result holds 11 entries: the general ones at 0-4 and the
        // specific ones at 5-10.
        Action[] acoesGerais = super.getAcoes();
        Action[] acoes       = new Action[acoesGerais.length + acoesEspecificas.length];
        System.arraycopy(acoesGerais,     0,acoes,0,acoesGerais.length);
        System.arraycopy(acoesEspecificas,0,acoes,acoesGerais.length,acoesEspecificas.length);
        return acoes;
    }
    
    /** 
     * Remove uma linha do diagrama.
     * Se a linha também estiver no modelo, pede pro usuário se
     * deve ser retirado do diagrama e do modelo, ou apenas do
     * diagrama.
	 * @param aresta A linha a ser removida.
     */
    public void deleteEdge(ArestaPadrao aresta) {
        if (getDiagram() == null) return;
         
        // This is the identifier of the edge's model element. 1215 and 1210 are the identifiers
        // given to the dependency and realization agents, and they decide below which interface
        // list is adjusted. The cast requires the edge semantic to be a ModeloAbstrato.
        int tipoAresta = ((ModeloAbstrato)aresta.getSemantic()).getIdentificador();     
        
        // Yes removes the edge from the model and No removes it only from the diagram. Cancel, or
        // closing the dialog, which falls to default, changes nothing.
        switch (JOptionPane.showConfirmDialog(
            this, "Remove semantic item?", "Warning", 
            JOptionPane.YES_NO_CANCEL_OPTION, 
            JOptionPane.WARNING_MESSAGE
        )) {
            // Deleta do modelo: precisa adaptar as listas de interfaces exigidas e fornecidas.
            case JOptionPane.YES_OPTION:
            	// The source may be a logic component or a port type. For either one, a 1215 edge
            	// drops the target interface from the required list and a 1210 edge drops it from
            	// the provided list. The target's semantic must be a NoTipoInterface. Any other
            	// source or identifier goes straight to reference removal.
            	if(aresta.getSource().getSemantic() instanceof NoComponente) {
            		System.out.println("PASSOU GETSOURCE");
	            	NoComponente componente = (NoComponente)aresta.getSource().getSemantic();
	            	if(tipoAresta == 1215) {
	            		componente.removeInterfaceExigida((NoTipoInterface)aresta.getTarget().getSemantic());
	            	}
	            	else if(tipoAresta == 1210){
	    				componente.removeInterfaceFornecida((NoTipoInterface)aresta.getTarget().getSemantic());	    				
	            	}            
            	}
        		else if(aresta.getSource().getSemantic() instanceof NoTipoPorta) {
        			NoTipoPorta tipoPorta = (NoTipoPorta)aresta.getSource().getSemantic();
	            	if(tipoAresta == 1215) {
	            		tipoPorta.removeInterfaceExigida((NoTipoInterface)aresta.getTarget().getSemantic());
	            	}
	            	else if(tipoAresta == 1210){
	            		tipoPorta.removeInterfaceFornecida((NoTipoInterface)aresta.getTarget().getSemantic());	    				
	            	}
				}
            	// The root is reached through the diagram's own semantic element, which must be a
            	// ModeloAbstrato.
            	ModeloAbstrato raiz = ((ModeloAbstrato)getDiagram().getSemantic()).pegaRaiz();
            	// retira referencias da linha no modelo e no elemento relacionado
            	raiz.removeReferencias((ModeloAbstrato)aresta.getSemantic());
            	break;
            // Deleta so do diagrama
            case JOptionPane.NO_OPTION:
                // Only the diagram changes: the edge is dropped, deselected if needed, the size is
                // recalculated and the diagram is marked modified. Execution then falls into the
                // cancel case's return.
                getDiagram().deleteEdge(aresta);
                if (isSelected(aresta)) deselect(aresta);
                adjustDiagramSize();
                getDiagram().setModified(true);
            // Cancelou
            case JOptionPane.CANCEL_OPTION:
                return;
            default:                
        }       
    }
    
    /**
     * Seleciona component como agente de entrada de elementos.
     */
    public void modoInsercaoComponentes() {
        // Replaces the current actor with the same agent instance on every call, built once with
        // identifier 1203.
        setActor(agenteComponente);
    }
    
    /**
     * Seleciona ligacao de dependencia de interface como agente de entrada de elementos.
     */
    public void modoInsercaoLigDependencia() {
        // The dependency and realization agents share the AgenteModeloArestaComponente type and
        // differ only in the identifier they were built with: 1215 here and 1210 for realization.
        setActor(agenteLigDependencia);
    }
    
    /**
     * Seleciona ligacao de realizacao entre interfaces como agente de entrada de elementos.
     */
    public void modoInsercaoLigRealizacao() {
        // Switching modes does not reset the previous agent; the next input simply goes to this
        // one.
        setActor(agenteLigRealizacao);
    }
    
    /**
     * Navega para casos de uso relacionados a componentes logicos deste diagrama.
     */
    public void navegaUseCases() {
        // Returns silently when nothing is selected. A selection with no logic components gets
        // past this check and ends at the message below.
        if (getSelectionSize() <= 0) return; // nada selecionado
        NoPadrao selecionado            = null;
        Vector   casosUsoLocalizados    = new Vector();
        Vector   componentesSelecionados= new Vector();
        Vector   nos                    = new Vector();
        
        // considera apenas os componentes logicos selecionados
        for (int i = 0; i < getSelectionSize(); ++i) {
            // Only LexicoComponenteLogico items count, and selecionado ends as the last one met.
            // Its model root is used later to fetch diagram elements.
            if (getItemFromSelection(i) instanceof LexicoComponenteLogico){
                selecionado = (NoPadrao)getItemFromSelection(i);
                componentesSelecionados.addElement(selecionado.getSemantic());
                Enumeration enumeration = ((NoComponente)selecionado.getSemantic()).getCasosUsoRealizados().elements();                
                while (enumeration.hasMoreElements()) {
                    Object obj = enumeration.nextElement();
                    // Vector.contains compares with equals, so a use case realized by several
                    // selected components is listed once. For example, if A realizes u1,u2 and B
                    // realizes u2,u3, the result is u1,u2,u3.
                    if (!casosUsoLocalizados.contains(obj)) { 
                        casosUsoLocalizados.addElement(obj);
                    }
                }
            }
        }
        // erro: ninguem foi localizado
        if (casosUsoLocalizados.isEmpty())  {
            // Getting past this check means at least one logic component was selected, so
            // selecionado is not null further down.
            JOptionPane.showMessageDialog(
                this, "There is no diagram to navigate", "Agent Dialog", 
                JOptionPane.INFORMATION_MESSAGE,
                Icone.getInstancia().getIcone("icones/genericos/barco.gif")
            );
            return;
        }
        
        // Fetches representation 201 from the factory. If there is no representation, or it has no
        // diagram panel, navigation stops without a message.
        RepresentacaoDiagrama repr = (RepresentacaoDiagrama)FabricaRepresentacoes.getInstancia().getRepresentacao(
            201
        );
        if (repr == null) return;
        
        PainelDiagramador diagramador = repr.getDiagramador();
        if (diagramador == null) return;
        DiagramaPadrao diagrama = new DiagramaPadrao();
        Vector casosUso = new Vector();
        
        // The new diagram is built from the elements returned for category 203 by the selected
        // component's model root, together with the located use cases.
        montaDiagrama(
            diagrama,
            ((ModeloAbstrato)selecionado.getSemantic()).pegaRaiz().
            pegaDiagramaCategoria(203,casosUso).elements(),
            casosUsoLocalizados                
        );
        // The domain agent is looked up again for the current domain on each call. The selected
        // components go into its history only when its last navigated vector is not empty.
        if (!(Ambiente.getInstancia().getGerenteAgente().
              getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(),null)).getUltimoVetorNavegado().isEmpty()) {
        	Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(),null).atualizaHistorico(componentesSelecionados);           	
        }              
        // Learning runs on the located use cases after the history update, and its result feeds
        // rule processing next.
        Vector aprendidos = Ambiente.getInstancia().getGerenteAgente().
                               getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(),null).
                               aprende(casosUsoLocalizados);                                                                            
        // fim do processo de aprendizado.
        
        // processo de resolucao de regras.
        if (Ambiente.getInstancia().getGerenteAgente().
                getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(),null).
                processaRegras(aprendidos,"ComponentesLogicos","UseCase",diagrama,this) == 0) return;
                                
        // Reached only when processaRegras returns nonzero. The diagram goes to the target panel
        // and is registered under 201, the same identifier used to fetch the representation.
        diagramador.setDiagram(diagrama);
        Ambiente.getInstancia().getAmbienteModelagem().setRepresentacaoNavegacao(
            201, diagrama, repr.getNome()
        );
    }
    
    /**
     * Navega para tipos de negocio relacionados a componentes logicos deste diagrama.
     */
    public void navegaTipos(){
        // Follows the same path as navegaUseCases, with managed business types in place of
        // realized use cases, representation 1102, diagram category 1101 and the rule kind
        // TipoNegocio.
        if (getSelectionSize() <= 0) return; // nada selecionado
        NoPadrao selecionado          = null;
        Vector   tiposLocalizados     = new Vector();
        Vector   componentesSelecionados = new Vector();
        Vector   nos                  = new Vector();
        
        // considera apenas os componentes logicos selecionados
        for (int i = 0; i < getSelectionSize(); ++i) {
            if (getItemFromSelection(i) instanceof LexicoComponenteLogico){
                selecionado = (NoPadrao)getItemFromSelection(i);
                componentesSelecionados.addElement(selecionado.getSemantic());
                // Types are merged across the selected components without duplicates, in the order
                // they are first seen.
                Enumeration enumeration = ((NoComponente)selecionado.getSemantic()).getTiposGerenciados().elements();
                while (enumeration.hasMoreElements()) {
                    Object obj = enumeration.nextElement();
                    if (!tiposLocalizados.contains(obj)) { 
                        tiposLocalizados.addElement(obj);
                    }
                }
            }            
        }
        // erro: ninguem foi localizado
        if (tiposLocalizados.isEmpty())  {
            JOptionPane.showMessageDialog(
                this, "There is no diagram to navigate", "Agent Dialog", 
                JOptionPane.INFORMATION_MESSAGE,
                Icone.getInstancia().getIcone("icones/genericos/barco.gif")
            );
            return;
        }
        
        // Representation 1102 is fetched here and passed again to setRepresentacaoNavegacao at the
        // end, so both must stay in step.
        RepresentacaoDiagrama repr = (RepresentacaoDiagrama)FabricaRepresentacoes.getInstancia().getRepresentacao(
            1102
        );
        if (repr == null) return;
        
        PainelDiagramador diagramador = repr.getDiagramador();
        if (diagramador == null) return;
        DiagramaPadrao diagrama = new DiagramaPadrao();
        Vector tipos = new Vector();
        
        // As in navegaUseCases, the model root comes from the last selected logic component.
        montaDiagrama(
            diagrama,
            ((ModeloAbstrato)selecionado.getSemantic()).pegaRaiz().
            pegaDiagramaCategoria(1101,tipos).elements(),
            tiposLocalizados                
        );
        // History update, learning and rule processing match navegaUseCases; a zero from
        // processaRegras leaves the target panel untouched.
        if (!(Ambiente.getInstancia().getGerenteAgente().
              getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(),null)).getUltimoVetorNavegado().isEmpty()) {
        	Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(),null).atualizaHistorico(componentesSelecionados);           	
        }
        Vector aprendidos = Ambiente.getInstancia().getGerenteAgente().
                               getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(),null).
                               aprende(tiposLocalizados);                                                                            
        // fim do processo de aprendizado.
        
        // processo de resolucao de regras.
        if (Ambiente.getInstancia().getGerenteAgente().
                getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(),null).
                processaRegras(aprendidos,"ComponentesLogicos","TipoNegocio",diagrama,this) == 0) return;
                                
        // The diagram is set on the target panel before it is registered for navigation.
        diagramador.setDiagram(diagrama);
        Ambiente.getInstancia().getAmbienteModelagem().setRepresentacaoNavegacao(
            1102, diagrama, repr.getNome()
        );
    }
    
    /**
     * Navega para features relacionadas a componentes logicos deste diagrama.
     */
    public void navegaFeatures(){
        // Follows the same path again, but features are not read from the component. Every feature
        // of the selected domain is scanned for each selected component.
        if (getSelectionSize() <= 0) return; // nada selecionado
        NoPadrao selecionado             = null;
        Vector   featuresLocalizados     = new Vector();
        Vector   componentesSelecionados = new Vector();
        Vector   nos                     = new Vector();
                        
        // considera apenas os componentes logicos selecionados
        for (int i = 0; i < getSelectionSize(); ++i) {
            if (getItemFromSelection(i) instanceof LexicoComponenteLogico){
                selecionado = (NoPadrao)getItemFromSelection(i);
                componentesSelecionados.addElement(selecionado.getSemantic());
                // The feature list comes from the environment's selected domain rather than the
                // component's model root, so the work grows with the number of features times the
                // number of selected components.
                Iterator features = Ambiente.getInstancia().getDominioSelecionado().pegaFeatures().iterator();
                while (features.hasNext()) {
                    FeatureBase feature = (FeatureBase)features.next();                    
                    // A feature counts if its trace option 1203, the same identifier the component
                    // agent is built with, holds the component; each feature is listed once and
                    // features with no such trace are skipped.
                    if (feature.getTraceOption(1203) != null && feature.getTraceOption(1203).contains((NoComponente)selecionado.getSemantic()) && !featuresLocalizados.contains(feature)) { 
                        featuresLocalizados.addElement(feature); 
                    }
                }
            }
        }
        // erro: ninguem foi localizado
        if (featuresLocalizados.isEmpty())  {
            // A selection whose components appear in no feature's trace ends here, just like an
            // empty result in the other navigation methods.
            JOptionPane.showMessageDialog(
                this, "There is no diagram to navigate", "Agent Dialog", 
                JOptionPane.INFORMATION_MESSAGE,
                Icone.getInstancia().getIcone("icones/genericos/barco.gif")
            );
            return;
        }
        
        // Representation 706 and diagram category 701 drive this navigation.
        RepresentacaoDiagrama repr = (RepresentacaoDiagrama)FabricaRepresentacoes.getInstancia().getRepresentacao(
            706
        );
        if (repr == null) return;
        
        PainelDiagramador diagramador = repr.getDiagramador();
        if (diagramador == null) return;
        DiagramaPadrao diagrama   = new DiagramaPadrao();
        Vector         dominios   = new Vector();
        
        // The new diagram combines category 701's elements, fetched from the last selected
        // component's model root, with the located features.
        montaDiagrama(
            diagrama,
            ((ModeloAbstrato)selecionado.getSemantic()).pegaRaiz().
            pegaDiagramaCategoria(701,dominios).elements(),
            featuresLocalizados                
        );
        if (!(Ambiente.getInstancia().getGerenteAgente().
              getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(),null)).getUltimoVetorNavegado().isEmpty()) {
        	Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(),null).atualizaHistorico(componentesSelecionados);           	
        }
                                                           
        // Learning is fed the located features, which then go to rule processing under the rule
        // kind Features.
        Vector aprendidos = Ambiente.getInstancia().getGerenteAgente().
                               getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(),null).
                               aprende(featuresLocalizados);                                                                            
        // fim do processo de aprendizado.
                
        // processo de resolucao de regras.
        if (Ambiente.getInstancia().getGerenteAgente().
                getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(),null).
                processaRegras(aprendidos,"ComponentesLogicos","Features",diagrama,this) == 0) return;                                
                                 
        // Reached only on a nonzero processaRegras result, as in the other navigation methods.
        diagramador.setDiagram(diagrama);
        Ambiente.getInstancia().getAmbienteModelagem().setRepresentacaoNavegacao(
            706, diagrama, repr.getNome()
        );
    }    
}
