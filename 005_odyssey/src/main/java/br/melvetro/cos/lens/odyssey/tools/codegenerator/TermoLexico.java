package br.melvetro.cos.lens.odyssey.tools.codegenerator;

/**
 * Plain record with public fields; nothing checks nome or token.
 */
public class TermoLexico {
    // nome do identificador ou palavra reservada
  public String nome;

  //  token associado
  public int token;
}
