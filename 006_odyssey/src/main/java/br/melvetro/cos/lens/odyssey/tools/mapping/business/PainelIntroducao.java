/*
 * Builds the wizard's welcome panel: a read-only, word-wrapped text area holding a fixed
 * introduction followed by a numbered list of heuristic descriptions taken from
 * NoArvore.getDescricao, so the list stays in step with the texts that class defines.
 */
package br.melvetro.cos.lens.odyssey.tools.mapping.business;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextArea;

public class PainelIntroducao extends JPanel {

    public PainelIntroducao() {
        // sets initial parameters
        setLayout(new BorderLayout());
        setBackground(Color.white);

        // initializes text variable
        String text = new String();

        // creates a JTextArea for displaying the welcome message
        JTextArea txtMensagemBemVindo = new JTextArea();        
        txtMensagemBemVindo.setMargin(new Insets(5, 10, 5, 5));
        // Keeps the default font family and style and changes only the size to 11.
        txtMensagemBemVindo.setFont(new Font(txtMensagemBemVindo.getFont().getName(), txtMensagemBemVindo.getFont().getStyle(), 11));
        txtMensagemBemVindo.setLineWrap(true);
        txtMensagemBemVindo.setWrapStyleWord(true);
        txtMensagemBemVindo.setEditable(false);
        
        // creates the introduction message
        text += "Welcome to Business Type Generation Wizard!\n" +
                "\n" +
                "This wizard generates business types that represent domain conceptual features. These feature have different properties refers to optionalities, variabilities and relationships that must to be mapped to related business types.\n" +
                "\n" +
                "The established heuristics that will guide you during the mapping task are:\n" +
                "\n";
        // Numbering starts at 1 because getDescricao has no text for 0; the loop stops at the
        // first index that returns null, so indices 1 to 10 are listed and 11 ends it.
        int i = 1;
        while(true) {
            String strHeuristica = NoArvore.getDescricao(i);
            if (strHeuristica == null) {
                break;
            }
            // For example, i = 3 appends "3. For each variation point..." as one line.
            text += Integer.toString(i) + ". " + strHeuristica + "\n";
            i++;
        }
        text += "\nClick NEXT to continue.";        
        
        txtMensagemBemVindo.setText(text);
        add(BorderLayout.CENTER, txtMensagemBemVindo);
    }
}
