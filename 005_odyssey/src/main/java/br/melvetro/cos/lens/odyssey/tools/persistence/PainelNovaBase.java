/*
 * Builds a read-only white panel for creating a new base, with a bold olive heading in the top
 * region and a word-wrapped explanation below it about the default administrator login and the
 * Finish button. The constructor calls guiInit once, and any exception raised there is printed to
 * standard error instead of propagating.
 */
package br.melvetro.cos.lens.odyssey.tools.persistence;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextArea;

public class PainelNovaBase extends JPanel {

  public PainelNovaBase() {
    try {
      guiInit();
    }
    catch (Exception e) {
      System.err.println("Exception raised in PainelNovaBase: " + e);
    }
  }

  private void guiInit(){

    setBackground(Color.white);
    setLayout(new BorderLayout());
    String texto = new String();

    JTextArea j1 = new JTextArea();
    j1.setMargin(new Insets(5,10,5,5));
    j1.setLineWrap(true);
    j1.setWrapStyleWord(true);
    j1.setEditable(false);
    j1.setFont(new Font("Verdana",Font.BOLD,15));
    j1.setForeground(new Color(150,150,65));
    j1.append(texto+"Congratulations!"+"\n");


    JTextArea j2 = new JTextArea();
    j2.setMargin(new Insets(5,15,5,5));
    j2.setLineWrap(true);
    j2.setWrapStyleWord(true);
    j2.setEditable(false);
    j2.setFont(new Font("Verdana",Font.PLAIN,11));
    texto = new String();
    texto+= "You are creating a new Odyssey base."+"\n";
    texto+= "You'll now be able to create and develop your own domain and application models."+"\n\n";
    texto+= "One Administrator User Account will be also created."+"\n";
    texto+= "The default values for login and password will be \"odyssey\"";
    texto+= ", but you can modify them anytime in the Environment Preferences."+"\n\n";
    texto+= "Click the 'Finish' button to terminate the process.";
    j2.append(texto);

    // The string form of add goes through BorderLayout, so "North" pins the heading to the top,
    // and the unconstrained add on the next line places the explanation in the center, where it
    // takes the remaining space.
    add("North",j1);
    add(j2);
  }
}
