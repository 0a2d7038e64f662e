package br.melvetro.cos.lens.odyssey;

import br.melvetro.cos.lens.odyssey.components.generic.Versioning;
import br.melvetro.cos.lens.odyssey.components.windows.SplashWindow;
import br.melvetro.cos.lens.odyssey.model.Ambiente;

import javax.swing.UIManager;

/**
 * Starts the application. Arguments are only used to print the version or the usage text, and the
 * program then exits.
 */
public class Odyssey {
	/**
	 * Odyssey launching method.
	 */
	public static void main(String args[]) {
		if ( args.length > 0 ) {
			// Only a single "--version" argument is accepted
			String flag = args[0];
			// Extra arguments, or any flag other than "--version" (case ignored), print the usage
			// text instead. Both branches exit with status 0.
			if ( args.length != 1 || ! "--version".equalsIgnoreCase( flag ) ) {
				System.out.println("Syntax:");
				System.out.println(" java -jar <odyssey.jar> [--version]");
			} else {
				System.out.print( "Odyssey SDE Light - v." );
				System.out.println( Versioning.getID() );				
			}
			System.exit( 0 );
		}
		try {
			// Setting the look and feel to the system's default
			UIManager.setLookAndFeel(
				UIManager.getSystemLookAndFeelClassName() );
						
			runOdyssey();

		} catch ( Exception ex ) {
			System.err.println( "Fatal Exception: "
				+ ex + " Aborting Odyssey SDE..." );
			ex.printStackTrace();
			// Any exception during startup ends the process with status -1.
			System.exit( -1 );
		}

	}
	
	/**
	 * Loads up the main Odyssey features.
	 */
	private static void runOdyssey() throws Exception {
		SplashWindow tela = new SplashWindow();
		tela.show();
	
		Ambiente.getInstancia().inicializa();

		// The splash is hidden only after inicializa returns. If inicializa throws, the exception
		// propagates to main, which exits.
		tela.hide();
		Ambiente.getInstancia().iniciaLogin();
	}
}
