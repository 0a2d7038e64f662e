package br.melvetro.cos.lens.odyssey.components.utils;

public class StringUtil {
  // null is treated as the empty string
  public static boolean equals(String first, String second){
    // Replacing nulls first means the final equals never throws.
    first = (first == null) ? "" : first;
    second = (second == null) ? "" : second;
    return first.equals(second);
  }
}
