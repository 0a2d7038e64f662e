package br.melvetro.cos.lens.odyssey.model.process;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.No;

/**
 * NoFim É responsável por indicar o final de fluxo do processo
 * 
 */
public class NoFim extends No {

  /**
   * Construtor
   */
  public NoFim () {
    this (null);
  }

  /**
   * Construtor
   */
  public NoFim (ModeloAbstrato pai) {
    // Code 806 is in NoProcesso's lexical set, so a finish node can be inserted into a process. It
    // is never registered for documentation.
    super (pai,
        "Finish",
        806);
  }

  // ModeloAbstrato
  /**
   * instancia - fabrica de final de processos
   * 
   * @param pai
   *          ModeloAbstrato
   * @return ModeloAbstrato
   */
  @Override
  public ModeloAbstrato instancia (ModeloAbstrato pai) {
    return new NoFim (pai);
  }

}
