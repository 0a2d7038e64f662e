/*
 * Keeps a global debug flag and controls console output: out prints only while the flag is on, and
 * setOutput sends both standard streams to one PrintStream until resetOutput restores the saved
 * System.out.
 */
package br.melvetro.cos.lens.utils;

import java.io.PrintStream;

public abstract class Debugger 
{	
	private static boolean debugging = false;
	private static PrintStream defaultPrintStream = null;
	
	public static void out(String outputString)
	{
		if (debugging) System.out.println(outputString);
	}
	
	public static boolean isDebugging()
	{
		return debugging;
	}
	
	public static void setDebugging(boolean debugging)
	{
		Debugger.debugging = debugging;
	}
	
	public static void setOutput(PrintStream printStream)
	{
		defaultPrintStream = System.out;
		System.setOut(printStream);
		System.setErr(printStream);
	}
	
	public static void resetOutput()
	{
		System.setOut(defaultPrintStream);
		System.setErr(defaultPrintStream);
	}	
}
