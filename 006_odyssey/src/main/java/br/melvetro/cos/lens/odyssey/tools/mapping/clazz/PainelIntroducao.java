/*
 * Builds the wizard's read-only first page: a white panel with a text area holding a welcome
 * message, a short explanation of mapping domain features to classes, the numbered mapping
 * heuristics and a prompt to click NEXT.
 */
package br.melvetro.cos.lens.odyssey.tools.mapping.clazz;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextArea;

public class PainelIntroducao extends JPanel {
    /**
     * Creates a new instance of PainelIntroducao
     */
    public PainelIntroducao() {
        setLayout(new BorderLayout());

        setBackground(Color.white);

        String IntroMsg = new String();

        JTextArea txtArea = new JTextArea();
        txtArea.setMargin(new Insets(5, 10, 5, 5));
        txtArea.setFont(new Font(txtArea.getFont().getName(), txtArea.getFont().getStyle(), 11));
        txtArea.setLineWrap(true);
        txtArea.setWrapStyleWord(true);
        txtArea.setEditable(false);

        IntroMsg += "Welcome to Classes Generation Wizard!\n\n";

        IntroMsg += "This wizard generates classes that represent domain features. These features have different ";
        IntroMsg += "properties regarding their optionality, variability and relationships that must be mapped to the ";
        IntroMsg += "corresponding classes.\n\n\n";

        IntroMsg += "The established heuristics that will guide you during the mapping are:";
        IntroMsg += "\n\n";

        int i = 1;
        String strRegra;
        // Asks NoArvore.getDescricao for ids 1, 2, 3 and onward until it returns null, so the page
        // lists rules 1 to 12 numbered by their ids; a new rule appears here only if its id
        // continues that sequence.
        while ((strRegra = NoArvore.getDescricao(i)) != null) {
            IntroMsg += Integer.toString(i) + ". " + strRegra + "\n";
            i++;
        }

        IntroMsg += "\nClick NEXT to continue.";
        txtArea.setText(IntroMsg);
        add(BorderLayout.CENTER, txtArea);
    }
}
