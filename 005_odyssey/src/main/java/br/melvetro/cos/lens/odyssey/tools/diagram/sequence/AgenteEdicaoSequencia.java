package br.melvetro.cos.lens.odyssey.tools.diagram.sequence;

import br.melvetro.cos.lens.odyssey.tools.diagram.AgenteDiagramacaoEdicao;

import java.awt.event.MouseEvent;

/**
 * Agente responsável pela edição de um item em um diagrama de sequência.
 */
public class AgenteEdicaoSequencia extends AgenteDiagramacaoEdicao {

    //////////////////////////////////////////////////////
    // Methods
    //////////////////////////////////////////////////////

    /**
     * Redefinido para manter as linhas verticais dos objetos-componentes.
     *
     * @param e evento de clique do mouse que é interpretado pelo agente (um evento por chamada)
     */
    public void mouseReleased(MouseEvent e) {
        // After any edit, every lifeline is stretched to 70 px below the lowest message end, so
        // moved messages stay on their lifelines.
        super.mouseReleased(e);
        DiagramadorSequencia dseq = (DiagramadorSequencia) getDiagramBox();
        int maxYDownArrow = dseq.alturaAresta();
        dseq.padronizaDiagrama(maxYDownArrow);
        dseq.repaint();
    }
}
