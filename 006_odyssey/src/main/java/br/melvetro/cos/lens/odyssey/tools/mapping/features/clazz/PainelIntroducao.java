/*
 * Builds the wizard's read-only, word-wrapped welcome text: a fixed introduction, then a numbered
 * list of the heuristic descriptions taken from NoArvore, then a prompt to continue.
 */
package br.melvetro.cos.lens.odyssey.tools.mapping.features.clazz;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Painel da Introdução
 */
public class PainelIntroducao extends JPanel {

	public PainelIntroducao() {

		this.setLayout(new BorderLayout());

		this.setBackground(Color.white);

		String descricao = new String();

		JTextArea tpDescricao = new JTextArea();
		tpDescricao.setMargin(new Insets(5,10,5,5));
		tpDescricao.setFont(new Font(tpDescricao.getFont().getName(),tpDescricao.getFont().getStyle(),11));
		tpDescricao.setLineWrap(true);
		tpDescricao.setWrapStyleWord(true);
		tpDescricao.setEditable(false);

		descricao += "Welcome to Features Generation Wizard!\n\n";
		descricao += "This wizard generates features that represent classes."+
					 " These classes have different properties referring to optionality, variability and relationships"+
					 " that must be mapped to the corresponding features.\n\n";
		descricao += "The established heuristics that will guide you during the mapping task are:\n\n";
		// Numbering starts at 1 (NODE_GENERIC is 0) and stops at the first number for which
		// getDescricao returns null. With the shown cases the list covers heuristics 1 to 9, and
		// it picks up any description added as the next consecutive number.
		int i = NoArvore.NODE_GENERIC+1;
		String str;
		while ((str=NoArvore.getDescricao(i)) != null) {
			descricao += Integer.toString(i)+". "+str+"\n";
			i++;
		}
		descricao += "\nClick NEXT to continue.";

		tpDescricao.setText(descricao);

		add("Center",tpDescricao);
	}

}
