/*
 * Abstract Swing panel that pairs a VectorEditing list with an editor panel supplied by a
 * subclass, shown side by side in a horizontal split. The panel registers itself as the list's
 * listener. Each two-argument callback the list invokes forwards to an abstract one-argument
 * method, and subclasses implement those to create an item, store editor fields into item index,
 * load item index into the editor, and clear the editor. Nothing appears on screen until
 * mudaPainelEdicao places the list and the editor.
 */
package br.melvetro.cos.lens.odyssey.components.panels;

import br.melvetro.cos.lens.odyssey.components.models.EditableListModel;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

public abstract class PanelVectorEditing extends JPanel implements VectorEditingListener {

    private VectorEditing lista;

    public PanelVectorEditing(EditableListModel dados) {
        super();
        // Passing this as listener lets the list call back here whenever its selection or contents
        // change.
        this.lista = new VectorEditing(dados,this);
        this.setLayout(new BorderLayout());
    }

    public void addVectorEditingSelectionListener(VectorEditingSelectionListener listener) {
        lista.setVectorEditingSelectionListener(listener);
    }

    /**
     * JSplitPane fills its left side first and its right side second, so the list goes left and p
     * goes right. The editor is cleared afterwards so it starts blank.
     */
    public void mudaPainelEdicao(JPanel p) {
        JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        splitPane.setOneTouchExpandable(false);
        splitPane.add(lista);
        splitPane.add(p);
        add("Center", splitPane);
        limpaDados();
    }

    public void mudaLista(EditableListModel l) {
        lista.mudaLista(l);
    }

    public EditableListModel getLista() {
        return (this.lista.getLista());
    }


    public abstract Object novoItem();

    public abstract void capturaDados(int index);

    public abstract void copiaDados(int index);

    public abstract void limpaDados();


    /**
     * The VectorEditing argument is ignored; all four adapters behave the same whichever list
     * calls them.
     */
    public Object novoItem(VectorEditing vectorediting) {
        return this.novoItem();
    }

    public void capturaDados(int index, VectorEditing vectorediting) {
        this.capturaDados(index);
    }

    public void copiaDados(int index, VectorEditing vectorediting) {
        this.copiaDados(index);
    }

    public void limpaDados(VectorEditing vectorediting) {
        this.limpaDados();
    }


    public Object pegaItem(int index) {
        return lista.pegaItem(index);
    }

    public int pegaSelecionado() {
        return lista.pegaSelecionado();
    }

    public void salvaDados() {
        lista.salvaDados();
    }

    /**
     * Appends _1, _2 and so on until no element's toString equals the name. The scan restarts
     * after every rename because an earlier element may match the new name. For example, original
     * "a" with elements "a" and "a_1" gives "a_1" on the first pass, "a_2" on the second, and
     * returns "a_2" on the third.
     */
    public String getNomeDisponivel(String original) {

        int i = 1;
        String nome = original;

        boolean temElementoComMesmoNome = true;
        while (temElementoComMesmoNome) {
            temElementoComMesmoNome = false;
            EditableListModel l = getLista();
            for (int j = 0; j < l.getSize(); j++) {
                if (nome.equals(l.elementAt(j).toString())) {
                    temElementoComMesmoNome = true;
                    nome = original + "_" + i++;
                    break;
                }
            }
        }

        return (nome);
    }

    
    /**
     * Climbs the container chain to the first JFrame. Returns null if the panel sits in no JFrame,
     * for example inside a JDialog or before it is added anywhere.
     */
    public JFrame getFrame() {
    	
		Container parent = getParent();
		JFrame frame = null;
		while (parent != null) {
			
			if (parent instanceof  JFrame) {
				frame = (JFrame) parent;
				break;
			} else { 
				parent = parent.getParent();				
			}
		}
		
		return (frame);
    }
	
	
}
