package br.melvetro.cos.lens.odyssey.tools.diagram.sequence;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.tools.diagram.ArestaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.DiagramaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.PainelDiagramador;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Action;

/**
* Classe que representa um painel de modelagem de diagramas de sequência. Controla a inserção e edição de objetos em diagramas
* de sequência, bem como suas mensagens.
*/
public class DiagramadorSequencia extends PainelDiagramador {

    //////////////////////////////////////////////////////
    // Instance Fields
    //////////////////////////////////////////////////////
    
    /** Lista específica de ações para a manipulação de suas classes internas. */    
    private Action[] acoesEspecificas;

    /** Ação que insere um novo objeto em diagramas de sequência. */
    private AcaoInsereObjeto aObjeto;

    /** Agente responsável pela inserção de um novo objeto em um diagrama de sequência. */
    private AgenteObjeto agenteObjeto = new AgenteObjeto();

    /** Ação que insere uma nova mensagem em um diagrama de sequência. */
    private AcaoInsereMensagem aMensagem;

    /** Agente responsável pela inserção de uma nova mensagem em um diagrama de sequência. */
    private AgenteMensagem agenteMensagem = new AgenteMensagem();

    /** Agente responsável pela edição de um item em um diagrama de sequência. */
    private AgenteEdicaoSequencia agenteEdicao = new AgenteEdicaoSequencia();

    //////////////////////////////////////////////////////
    // Methods
    //////////////////////////////////////////////////////

    /**
     * {@inheritDoc}
     */
    public void criaAcoes() {
        // Runs first so the inherited actions come before the sequence-specific ones in getAcoes.
        super.criaAcoes();

        Vector v = new Vector();

        // The separator sets the two insertion actions apart from the inherited popup entries.
        adicionaSeparadorPopup();
        aObjeto = new AcaoInsereObjeto("Insert Object", Icone.getInstancia().getIcone("icones/sequencia/objeto.gif"), this);
        v.addElement(aObjeto);
        adicionaAcaoPopup(aObjeto);

        aMensagem = new AcaoInsereMensagem("Insert Object Message", Icone.getInstancia().getIcone("icones/sequencia/link.gif"), this);
        v.addElement(aMensagem);
        adicionaAcaoPopup(aMensagem);

        // Kept as an array because getAcoes appends it after the inherited actions.
        acoesEspecificas = new Action[v.size()];
        v.toArray(acoesEspecificas);
    }

    /**
     * {@inheritDoc}
     */
    public Action[] getAcoes() {
        // Requires criaAcoes to have run, since acoesEspecificas is only assigned there.
        Action[] a = super.getAcoes();
        Action[] result = new Action[a.length + acoesEspecificas.length];
        
        System.arraycopy(a, 0, result, 0, a.length);
        System.arraycopy(acoesEspecificas, 0, result, a.length, acoesEspecificas.length);
        
        return result;
    }

    /**
     * Determina o modo de edição padrão.
     */
    public void modoEdicao() {
        setActor(agenteEdicao);
        // Handle manipulation is switched off whenever edit mode is entered.
        agenteEdicao.setHandleManipulation(false);
    }

    /**
     * Determina o modo de inserção de objetos.
     */
    public void modoInsercaoObjeto() {
        setActor(agenteObjeto);
    }

    /**
     * Determina o modo de inserção de mensagens.
     */
    public void modoInsercaoMensagem() {
        setActor(agenteMensagem);
    }

    /**
     * Realiza ajustes gráficos no diagrama para padronizar os objetos-componentes.
     * 
     * @param maxYDownArrow maior altura já posicionada por uma seta
     */
    public void padronizaDiagrama(int maxYDownArrow) {
        //Padroniza linha vertical dos objetos
        Enumeration en = getDiagram().getNodes();
        // Every node's bottom is set to maxYDownArrow + 70, giving all lifelines a common end.
        // Left, top and right stay unchanged.
        while (en.hasMoreElements()) {
            NoPadrao no = (NoPadrao) en.nextElement();
            no.setBounds(no.getLeft(), no.getTop(), no.getRight(), maxYDownArrow + 70);
        }
    }

    /**
     * Recupera a altura da aresta.
     * 
     * @return maior altura da aresta
     */
    public int alturaAresta(){
        // 90 is the floor. A diagram without messages yields 90, so its lifelines end at 160. Only
        // the end handles of edges are considered.
        int maxHeight = 90;
        
        DiagramaPadrao dg = getDiagram();
        Enumeration edges = dg.getEdges();
        while(edges.hasMoreElements()){
           maxHeight = Math.max(maxHeight, ((ArestaPadrao)edges.nextElement()).getEndHandle().getY()) ; 
        }
        
        return maxHeight;
    }

}
