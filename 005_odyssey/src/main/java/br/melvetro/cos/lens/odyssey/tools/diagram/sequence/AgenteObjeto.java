package br.melvetro.cos.lens.odyssey.tools.diagram.sequence;

import br.melvetro.cos.lens.odyssey.tools.diagram.AgenteModeloNo;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;

import java.awt.event.MouseEvent;

/**
* Classe que representa o agente responsável pela inserção de nós em um diagrama de sequência.
*/
public class AgenteObjeto extends AgenteModeloNo {

    /**
     * Construtor da classe AgenteObjeto
     */
    public AgenteObjeto() {
        super(503);
    }

   /**
    * Redefinição do método para que possa se encaixar a regra de diagramação.
    *
    * @param e evento gerado pelo mouse
    */
    public void mousePressed(MouseEvent e) {
        if (e.isPopupTrigger()) {
            return;
        }

        DiagramadorSequencia dseq = (DiagramadorSequencia) getDiagramBox();
        if (dseq == null) {
            return;
        }        

        // Objects always have their top at y = 40, whatever the click height. Only x follows the
        // mouse.
        getStartPos().setLocation(e.getX(), 40);        
        getCurrentPos().setLocation(e.getX(), 40);

        // A single click creates the object immediately. Otherwise state 1 defers creation to
        // mouseReleased.
        if (isSingleClick()) {
            NoPadrao no = createNode(getCurrentPos());
            if (no != null) {
                dseq.addNode(no);
                dseq.padronizaDiagrama(dseq.alturaAresta());
                dseq.repaint();
            }
            // Holding Ctrl keeps insertion mode active so several objects can be placed in a row.
            if (!e.isControlDown()) {
                dseq.modoEdicao();
            }
        } else
            setState(1);
    }

    /**
     * Redefinição do método para que possa se encaixar a regra de diagramação.
     *
     * @param e evento gerado pelo mouse
     */
    public void mouseReleased(MouseEvent e) {

        if (e.isPopupTrigger()) {
            activatePopupMenu(e.getX(), e.getY());
            return;
        }

        if (e.isPopupTrigger()) {
            return;
        }

        DiagramadorSequencia dseq = (DiagramadorSequencia) getDiagramBox();

        if (dseq == null) {
            return;
        }

        if (getState() == 1) {
            NoPadrao no = createNode(getStartPos());
            if (no != null) {
                dseq.addNode(no);
                // The third and fourth arguments are the right and bottom edges, so the drag end x
                // becomes the right edge.
                no.setBounds(getStartPos().x,
                        getStartPos().y,
                        e.getX(),
                        no.getBottom());
                dseq.padronizaDiagrama(dseq.alturaAresta());
            }
            if (!e.isControlDown())
                dseq.modoEdicao();
        }
        dseq.repaint();
        // Always returns to state 0, so the next press starts a new insertion.
        setState(0);
    }
}
