/*
 * Shows a fixed, read-only welcome page for the process component binding wizard. The text says
 * that some components map directly to use cases, whose steps name actions. It also says the
 * wizard matches those steps against interfaces created by the entity manager generation wizard to
 * build interaction diagrams. There is no state and there are no methods beyond the constructor.
 */
package br.melvetro.cos.lens.odyssey.tools.architecture.binder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextArea;

public class PainelIntroBinder extends JPanel
{

    public PainelIntroBinder()
    {
        super();
        setLayout(new BorderLayout());
        setBackground(Color.white);

        // The page text is built by appending paragraphs, with blank lines marked by "\n\n".
        String texto = new String();        
        JTextArea ta = new JTextArea();
        ta.setMargin(new Insets(5,10,5,5));
        ta.setLineWrap(true);
        ta.setWrapStyleWord(true);
        // Word wrap reflows the long sentences to the panel width, and setEditable(false) keeps
        // the text from being changed.
        ta.setEditable(false);

        texto += "Welcome to the Process Component Binder!\n\n";
        texto += "This feature allows you to build software component specifications according ";
        texto += "to the domain analysis. As it is known, some components play a special role inside the architecture ";
        texto += "as they provide a direct mapping to use cases (defined in the 'Use Case Realization' tab in the component edition panel). ";
        texto += "Inside Odyssey, each use case consists of a clearly defined step-wise functionality ";
        texto += "that the domain must perform. Moreover, each step can describe a specific action that ";
        texto += "Odyssey will use to bind the interfaces together.\n\n";

        texto += "How does it work?\n\n";

        texto += "The components generated with 'Entity Managers Generation Wizard' have specific ";
        texto += "interfaces to manage business types within the domain. These interfaces know how to ";
        texto += "create, delete, update and perform other action that are directly related to the ";
        texto += "actions provided in the use case steps. Thus, the Process Component Binder will ";
        texto += "analyse both sources of information and try to construct interaction diagrams that ";
        texto += "describe faithfully the business process.\n\n";

        texto += "Click NEXT to continue.";
        ta.setText(texto);

        // Placed in the center, the text area takes all the space of the BorderLayout.
        add("Center",ta);

    }
}
