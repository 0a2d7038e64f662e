/*
 * Swing toggle action that flips whether the DiagramadorClasses draws one link category, then
 * renames itself to offer the opposite step and repaints the diagrammer.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.clazz;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AcaoVisualizacaoLigacao extends AbstractAction {

    DiagramadorClasses diagramador;
    int categoria;
    String nomeLigacao;

    public AcaoVisualizacaoLigacao(String text, Icon icon, DiagramadorClasses d, int cat) {
        super(text, icon);
        diagramador = d;
        categoria = cat;

        // Only the codes 101, 102, 303 and 104 get a link name here; any other category leaves
        // nomeLigacao null.
        switch (cat) {
            case 101:
                nomeLigacao = "Association";
                break;
            case 102:
                nomeLigacao = "Inheritance";
                break;
            case 303:
                nomeLigacao = "Realization";
                break;
            case 104:
                nomeLigacao = "Dependency";
                break;
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String prefixo;

        // The state is toggled first and read back afterwards, so for code 101, once drawing is
        // enabled, the label reads "Disable Association", offering the next click's effect.
        diagramador.mudaEstadoDraw(categoria);
        if (diagramador.isDrawHabilitado(categoria)) {
            prefixo = "Disable ";
        } else {
            prefixo = "Enable ";
        }

        putValue(NAME, prefixo + nomeLigacao);
        diagramador.repaint();
    }
}
