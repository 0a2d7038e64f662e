/*
 * Prints debug messages to standard output only while one static flag, shared by every caller, is
 * switched on.
 */
package br.melvetro.cos.lens.evoltrack.socialnetwork.util;

public abstract class Debugger {
  public static boolean debugging = false;

  public static void out(String output) {
    // Messages sent while the flag is off are dropped, not kept.
    if (debugging) System.out.println(output);
  }

  public static boolean isDebugging() {
    return debugging;
  }

  public static void setDebugging(boolean debugging) {
    Debugger.debugging = debugging;
  }
}
