/*
 * Dual list box that shows the description of the package selected in its left list in a text area
 * attached through setTextAreaDescricao.
 */
package br.melvetro.cos.lens.odyssey.tools.application;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.panels.DualListBox;
import br.melvetro.cos.lens.odyssey.model.generic.NoPacote;

import javax.swing.JTextArea;
import javax.swing.event.ListSelectionEvent;

/**
 * Title:        Odyssey
 */

public class DualListBoxPacotes extends DualListBox {
    JTextArea edDescricaoPacote = null;
    public DualListBoxPacotes(SerializableListModel allItems, SerializableListModel selectedItems, String allLabel, String selectedLabel) {
        super(allItems, selectedItems, allLabel, selectedLabel);
    }
    
    /**
     * Runs the base handling first. The description is updated only when the left list has a
     * selection and a text area is set, and every element of the left list must be a NoPacote for
     * the cast to succeed.
     */
    public void valueChanged(ListSelectionEvent ev) {
        super.valueChanged(ev);
    
        if (this.listaEsq.getSelectedIndex() == -1 ||
            edDescricaoPacote == null)
            return;
        
        NoPacote objSelecionado = (NoPacote)listaEsq.getModel().getElementAt(listaEsq.getSelectedIndex());
        edDescricaoPacote.setText(objSelecionado.getDescricao());
    }
    
    public void setTextAreaDescricao(JTextArea textArea){
        edDescricaoPacote = textArea;
    }
}
