package br.melvetro.cos.lens.odyssey.tools.diagram.sequence;

import br.melvetro.cos.lens.odyssey.model.generic.Diagrama;
import br.melvetro.cos.lens.odyssey.model.generic.Ligacao;
import br.melvetro.cos.lens.odyssey.tools.diagram.AgenteModeloAresta;
import br.melvetro.cos.lens.odyssey.tools.diagram.ArestaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.FabricaLigacoesLexicas;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;

import java.awt.Point;

/**
 * Classe que representa o agente responsável pela inserção de mensagens em um diagrama de sequência.
 */
public class AgenteMensagem extends AgenteModeloAresta {

    //////////////////////////////////////////////////////
    // Constructors
    //////////////////////////////////////////////////////

    /**
     * Construtor da classe AgenteMensagem
     */
    public AgenteMensagem() {
        super(502);
    }

    /**
     * Cria a aresta.
     * 
     * @param fonte fonte léxica da aresta a ser criada
     * @param destino destino léxico da aresta a ser criada
     * @param posInicial posição inicial da aresta a ser criada
     * @param posFinal posição final da aresta a ser criada
     * 
     * @return aresta léxica criada
     */
    public ArestaPadrao createEdge(NoPadrao fonte, NoPadrao destino, Point posInicial, Point posFinal) {
        DiagramadorSequencia dseq = (DiagramadorSequencia) getDiagramBox();
        // If no semantic link is created, the positions are left untouched and the factory still
        // receives a null link.
        Ligacao linkSemantico = instanciaLigacaoSemantica(((Diagrama) dseq.getDiagram().getSemantic()).getPai(), 502, fonte, destino);
        if (linkSemantico != null) {
            // Both ends snap to the horizontal centre of their lifelines.
            posInicial.x = (fonte.getRight() + fonte.getLeft()) / 2;
            posFinal.x = (destino.getRight() + destino.getLeft()) / 2;
            int maxYDownArrow = dseq.alturaAresta();
            // A message must start at least 50 px below the source top. A click higher than that
            // places it 40 px under the lowest existing message end, which is at least 90 + 40 =
            // 130. Otherwise the message stays horizontal at the start's height.
            if (posInicial.y < fonte.getTop() + 50 || posFinal.y < fonte.getTop() + 50) {
                posInicial.y = maxYDownArrow + 40;
                posFinal.y = maxYDownArrow + 40;
            } else {
                posFinal.y = posInicial.y;
            }
            
            // A self-message ends 25 px lower so its loop has visible height.
            if (fonte == destino) {
                posFinal.y += 25;
            }
            // Uses the height measured before this edge exists, so lifelines are regrown to the
            // previous maximum.
            dseq.padronizaDiagrama(maxYDownArrow);
        }
        return (ArestaPadrao) FabricaLigacoesLexicas.getInstancia().fabrica(502, fonte, destino, posInicial, posFinal, linkSemantico);
    }
}
