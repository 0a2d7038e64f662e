/*
 * Shows a fixed, read-only welcome page for the utility component generator. The page states that
 * one utility component is created for each operational environment feature of the domain.
 */
package br.melvetro.cos.lens.odyssey.tools.architecture.binder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextArea;

public class PainelIntroBinderUtility extends JPanel
{

   public PainelIntroBinderUtility()
   {
	  super();
	  setLayout( new BorderLayout() );
	  setBackground( Color.white );

	  String texto = new String();
	  JTextArea ta = new JTextArea();
	  ta.setMargin( new Insets( 5, 10, 5, 5 ) );
	  ta.setLineWrap( true );
	  ta.setWrapStyleWord( true );
	  ta.setEditable( false );

	  // The title's "\n\n" plus the "\n\n" that starts the next line leaves three blank lines
	  // under the title.
	  texto += "Welcome to the Utility Component Generator!\n\n";

	  texto += "\n\nThe utility components support generic services for an application development.";
	  // Each following line starts with "\n", so breaks fall there in addition to word wrapping.
	  texto += "\nUtility components are not specific to a domain, but it can be used by many";
	  texto += "\nbusiness applications, e.g., scheduling, forms. Utility components";
	  texto += "\nare more reusable than business components.";

	  texto += "\n\nIn this context, the operational environment features of the domain will be ";
	  texto += "\nused to create the utility components, because these features represent ";
	  texto += "\ngeneric services of the domain. One utility component will be created ";
	  texto += "\nfor each operational environment feature of the domain.";

	  texto += "\n\nClick NEXT to continue.";
	  ta.setText( texto );

	  add( "Center", ta );

   }
}
