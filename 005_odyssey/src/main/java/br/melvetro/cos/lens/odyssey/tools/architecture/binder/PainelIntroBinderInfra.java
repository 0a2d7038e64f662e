/*
 * Shows a fixed, read-only welcome page for the infrastructure and utility component generator.
 * The text explains that one infrastructure component is created for each domain and
 * implementation technology feature. It also explains that one utility component is created for
 * each operational environment feature. There is no state and nothing beyond the constructor.
 */
package br.melvetro.cos.lens.odyssey.tools.architecture.binder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextArea;

public class PainelIntroBinderInfra extends JPanel
{

    public PainelIntroBinderInfra()
    {
        super();
        setLayout(new BorderLayout());
        setBackground(Color.white);

        String texto = new String();        
        JTextArea ta = new JTextArea();
        ta.setMargin(new Insets(5,10,5,5));
        ta.setLineWrap(true);
        ta.setWrapStyleWord(true);
        ta.setEditable(false);

        // The title ends without a newline, so the "\n\n" that opens the next line is what
        // separates it from the first paragraph.
        texto += "Welcome to the Infrastructure and Utility Component Generator!";
        
        texto += "\n\nThe infrastructure components are responsible for establishing the communication";
        texto += " with hardware and software plataforms, i.e., they are related to development";
        texto += " technology issues. Some examples of infrastructure components are:";
        texto += " distributed components communication, persistence, portabillity and";
        texto += " exception handling.";
        // The leading space before "\n" leaves a trailing space on the previous line, with no
        // visible effect.
        texto += " \nIn this context, the domain and implementation technology features";
        texto += " of the domain will used to create the infrastructure components, because";
        texto += " these features represent domain infrastructure services.";
        texto += " One infrastructure component will be created for each domain and implementation";
        texto += " technology  feature of the domain.";
        
        // Starts the utility section with a blank line, mirroring the infrastructure section
        // above.
        texto += "\n\nThe utility components support generic services for an application development.";
        texto += " Utility components are not specific to a domain, but it can be used by many";
        texto += " business applications, e.g., scheduling, forms. Utility components";
        texto += " are more reusable than business components.";
        texto += " \nIn this context, the operational environment features of the domain will be";
        texto += " used to create the utility components, because these features represent";
        texto += " generic services of the domain. One utility component will be created";
        texto += " for each operational environment feature of the domain.";

        texto += "\n\nClick NEXT to continue.";
        // Word wrap in the text area, rather than explicit breaks, lays out the long lines.
        ta.setText(texto);

        add("Center",ta);

    }
}
