/*
 * Builds the white, read-only welcome page of the type managers generation wizard. A single
 * word-wrapping text area fills the panel and shows the grouping rules: unbroken inheritance,
 * recommended candidates from aggregation and composition, and suggested candidates from
 * classification and relational isolation. The text is fixed and is set once in the constructor.
 */
package br.melvetro.cos.lens.odyssey.tools.architecture.grouping;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextArea;

public class PainelIntroGeracao extends JPanel {
  public PainelIntroGeracao() {
    setLayout(new BorderLayout());
    setBackground(Color.white);
    
    // The message is built by appending to this empty string and is handed to the text area only
    // once, after the last piece.
    String strTemp = new String();
    JTextArea txt = new JTextArea();
    // Insets are top, left, bottom, right, so the text sits 10 pixels from the left edge and 5
    // from the others.
    txt.setMargin(new Insets(5,10,5,5));    
    txt.setLineWrap(true);
    // Line wrap together with word-wrap style breaks long sentences between words; without both,
    // each paragraph would stay one long line.
    txt.setWrapStyleWord(true);
    // Not editable, so the user cannot change the instructions, though the text can still be
    // selected.
    txt.setEditable(false);
        
    // Construindo o texto
    strTemp += "Welcome to Type Managers Generation Wizard!\n\n";
    strTemp += "This wizard generates software components that manage the business types within the problem domain. ";
    strTemp += "To achieve this goal, you need to decide which business types will be managed by each component, ";
    strTemp += "grouping them in a meaningful and cohesive manner.\n\n";
    strTemp += "Odyssey established some rules to guide you during the grouping task:\n";
    strTemp += "(I) Inheritance cannot be broken: The whole inheritance chain must be managed by the same component.\n";
    strTemp += "(II) Candidates: Some rules indicate candidates that can be added to a particular group. ";
    strTemp += "In this case, you may decide whether they will be part (or not) of the group, ";
    strTemp += "considering the fact that they can be recommended (R) or suggested (S) candidates.\n";
    strTemp += "The rules applying to recommended candidates are: Aggregation and Composition. ";
    strTemp += "For suggested candidates, Odyssey considers:\n";
    strTemp += "  II.1 - Classification: If a business type B classifies a business type A, ";
    strTemp += "B is suggested to stay in the same group of A.\n"; 
    strTemp += "  II.2 - Relational Isolation: If all associations of a business type A (which is alone in a group) ";
    strTemp += "are to business types inside a common group, A is suggested to be added to this group.\n\n";
    strTemp += "Click NEXT to continue.";
    txt.setText(strTemp);    
    
    // With BorderLayout the "Center" constraint gives the text area all the space the panel has.
    add("Center",txt);  
  }   
}
