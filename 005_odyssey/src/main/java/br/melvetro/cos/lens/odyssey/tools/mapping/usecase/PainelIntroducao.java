/*
 * Builds the wizard's first screen: a read-only, word-wrapped text area filling a white panel. The
 * text is a welcome message followed by a numbered list of the mapping heuristics, taken from
 * NoArvore.getDescricao.
 */
package br.melvetro.cos.lens.odyssey.tools.mapping.usecase;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextArea;

public class PainelIntroducao extends JPanel {

	//--------------------------------------------------------------------------  
	//construtor
	//--------------------------------------------------------------------------  
	public PainelIntroducao() {
		super();
		setLayout(new BorderLayout());
		setBackground(Color.white);

		String texto = new String();
		JTextArea desc = new JTextArea();
		desc.setMargin(new Insets(5,10,5,5));

		// Keeps the default font family and style and changes only the size, to 11 points.
		desc.setFont(new Font(desc.getFont().getName(),
				desc.getFont().getStyle(),
				11));
		desc.setLineWrap(true);
		desc.setWrapStyleWord(true);
		desc.setEditable(false);

		//constroi descricao do projeto

		texto = texto + "Welcome to Use Case Generation Wizard!\n\n";

		texto = texto + "This wizard generates use cases that represent domain " +
		"functional features. These feature have different properties " +
		"refers to optionalities, variabilities and relationships " +
		"that must to be mapped to related use cases.\n\n";

		texto = texto + "The established heuristics that will guide you during " +
					"the mapping task are:\n\n";

		// Counts up from 1 until getDescricao returns null, so the list follows whatever numbers
		// that method knows. With cases 1 to 10 it prints ten lines and stops at 11.
		for (int i=1;true;i++) {        
			String desc2 = NoArvore.getDescricao(i);
			if (desc2==null) break;
			texto = texto + Integer.toString(i) + ". " + desc2 + "\n";
		}
		texto = texto + "\nClick NEXT to continue.";

		desc.setText(texto);
		this.add("Center", desc);
	}
}
