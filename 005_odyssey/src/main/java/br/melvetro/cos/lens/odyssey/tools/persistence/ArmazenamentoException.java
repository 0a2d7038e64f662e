package br.melvetro.cos.lens.odyssey.tools.persistence;

/**
 * Subsistema de Armazenamento
 * Classe que implementa a excecao de processamento do armazenamento
 *
 */
public class ArmazenamentoException extends Exception {

  /**
   * Cria uma excecao no Sistema de Armazenamento
   * @param mensagem string com a mensagem de erro
   *
   */
  public ArmazenamentoException(String mensagem){
    // Only the message text is kept; callers pass the cause's message, not the cause itself.
    super(mensagem);
  }
}
