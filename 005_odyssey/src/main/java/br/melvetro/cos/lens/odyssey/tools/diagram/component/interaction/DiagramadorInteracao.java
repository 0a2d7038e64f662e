package br.melvetro.cos.lens.odyssey.tools.diagram.component.interaction;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.tools.diagram.AgenteModeloAresta;
import br.melvetro.cos.lens.odyssey.tools.diagram.AgenteModeloNo;
import br.melvetro.cos.lens.odyssey.tools.diagram.PainelDiagramador;

import java.util.Vector;

import javax.swing.Action;

/**
 * Diagramador de interacao de componentes: insere objetos de interface (1208) e as mensagens
 * (1207) trocadas entre eles.
 */
public class DiagramadorInteracao extends PainelDiagramador {

    /** Acoes criadas em criaAcoes, chamado pelo construtor da superclasse; sem inicializador. */
    private Action[] acoesEspecificas;

    private AcaoInsereObjeto aObjeto;
    private AcaoInsereMensagem aMensagem;

    private AgenteModeloNo agenteObjeto = new AgenteModeloNo(1208);
    private AgenteModeloAresta agenteMensagem = new AgenteModeloAresta(1207);

    /** Acrescenta ao popup, depois das acoes genericas, as de insercao de objeto e mensagem. */
    public void criaAcoes() {
        // Generic popup entries come first. Object and message follow a separator.
        super.criaAcoes();
        Vector v = new Vector();

        adicionaSeparadorPopup();
        aObjeto = new AcaoInsereObjeto("Insert Object", Icone.getInstancia().getIcone("icones/sequencia/objeto.gif"), this);
        v.addElement(aObjeto);
        adicionaAcaoPopup(aObjeto);

        aMensagem = new AcaoInsereMensagem("Insert Message", Icone.getInstancia().getIcone("icones/sequencia/link.gif"), this);
        v.addElement(aMensagem);
        adicionaAcaoPopup(aMensagem);

        // The array is null until this runs, so getAcoes must be called after criaAcoes.
        acoesEspecificas = new Action[v.size()];
        v.toArray(acoesEspecificas);
    }

    /** Acoes genericas seguidas das especificas deste diagramador. */
    public Action[] getAcoes() {
        Action[] a = super.getAcoes();
        // Specific actions follow the generic ones, starting at index a.length.
        Action[] resultado = new Action[a.length + acoesEspecificas.length];

        System.arraycopy(a, 0, resultado, 0, a.length);
        System.arraycopy(acoesEspecificas, 0, resultado, a.length, acoesEspecificas.length);

        return resultado;
    }

    public void modoInsercaoObjeto() {
        // Agent for 1208 nodes.
        setActor(agenteObjeto);
    }

    public void modoInsercaoMensagem() {
        // Agent for 1207 edges.
        setActor(agenteMensagem);
    }
}
