/*
 * Shows the variability rules page of the grouping wizard: mandatory, variant and variation-point
 * characteristics must be kept together when business types are grouped. It uses the same white
 * panel and read-only, word-wrapping text area as the other intro page, filled once in the
 * constructor.
 */
package br.melvetro.cos.lens.odyssey.tools.architecture.grouping;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextArea;

public class PainelIntroVariabilidade extends JPanel {
  public PainelIntroVariabilidade() {
    setLayout(new BorderLayout());
    setBackground(Color.white);    
    // Pieces are concatenated here and set on the text area in one call once the message is
    // complete.
    String strTemp = new String();
    JTextArea txt = new JTextArea();
    txt.setMargin(new Insets(5,10,5,5));    
    txt.setLineWrap(true);
    txt.setWrapStyleWord(true);
    // Wrapping by word and read-only mode keep the long rule sentences readable and unchangeable.
    txt.setEditable(false);
        
    // Construindo a mensagem
    strTemp += "Variability Rules\n\n";
    strTemp += "Odyssey established some rules refers to variability characteristics of business types.";
    strTemp += " This variabilities rules will be considered during the business types grouping task:\n\n";
    strTemp += "(I) Mandatory characteristic cannot be broken.\n";
    strTemp += "If a mandatory business type will be grouped with one or more optional busineess type, ";
    strTemp += "then the generated business component must be mandatory.\n\n";
    strTemp += "(II) Variablity characteristic cannot be broken.\n";
    strTemp += "If a variant business type will be grouped with a invariant business types, ";
    strTemp += "then the generated business component must be variant.\n\n";
    strTemp += "(III) Variation Point and its variants cannot be broken.\n";
    strTemp += "A business type that represents a variant point must be grouped with the business types ";
    strTemp += "that represents their variants and vice-versa.\n\n";
    strTemp += "Click NEXT to continue.";
    txt.setText(strTemp);  
    // The text area is placed in the BorderLayout center, so it takes the whole panel.
    add("Center",txt);  
  }   
}
