package br.melvetro.cos.lens.evoltrack.eclipse.snview.utils;

/**
 * Provides controlled debugging info printing.
 */
public abstract class Debugger {

	/**
	 * The debugging condition.
	 */
	public static boolean debugging = false;
	
	/**
	 * Prints a message to standard output if in debugging mode.
	 * @param output the message to print
	 */
	public static void out(String output) {
		// Messages are dropped, not buffered, while debugging is false, so enabling it later shows
		// nothing earlier.
		if (debugging) System.out.println(output);
	}

	/**
	 * @return the debugging condition
	 */
	public static boolean isDebugging() {
		return debugging;
	}

	/**
	 * @param debugging the debugging condition to set
	 */
	public static void setDebugging(boolean debugging) {
		Debugger.debugging = debugging;
	}
	
}
