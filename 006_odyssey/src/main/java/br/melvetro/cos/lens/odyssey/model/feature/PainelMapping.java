/*
 * Builds the wizard's last page: one read-only, word-wrapped text area warning that the initial
 * model will be lost and telling the user to press CLOSE or FINISH. The panel only shows text and
 * reads no model state.
 */
package br.melvetro.cos.lens.odyssey.model.feature;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class PainelMapping extends JPanel {
   

	private JTree arvore;
	private DefaultTreeModel treeModel;
	private DefaultMutableTreeNode topo;
	private JPanel pnDireita;
	
	
	 

	/**
	 * Created during field initialisation, so it exists before the constructor configures and
	 * fills it.
	 */
	JTextArea text_sup = new JTextArea();
    
	public PainelMapping() {
		this.setLayout(new BorderLayout());
		this.setBackground(Color.white);
		
		String texto = new String();
		
		text_sup.setMargin( new Insets(5, 10 , 5, 5));
		text_sup.setFont( new Font( text_sup.getFont().getName(), text_sup.getFont().getStyle(), 11));
		text_sup.setLineWrap(true);
		text_sup.setWrapStyleWord(true);
		text_sup.setEditable(false);
		
		texto += "\n\n";
		texto += "After this operation the initial model will be lost.\n";
		texto += "To return to the previous notation, another mapping process must be performed and related modifications will occur.\n\n";
		texto += "\n";
		texto += "Click CLOSE to cancel the operation.\n";
		texto += "To complete this process click FINISH. ";
		text_sup.setText(texto);
		
		this.add("Center", text_sup);
		
				
	}	
	
}
