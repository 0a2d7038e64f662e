package br.melvetro.cos.lens.odyssey.model.process;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.No;

public class NoSincronismo extends No {

  /**
   * Construtor
   */
  public NoSincronismo () {
    this (null);
  }

  /**
   * Construtor
   */
  public NoSincronismo (ModeloAbstrato pai) {
    // Code 803 is accepted by NoProcesso's lexical insertion. This node is never registered with
    // the documentation manager.
    super (pai, "Synchronization",
        803);
  }

  // ModeloAbstrato
  /**
   * instancia - fabrica de sincronismos de processos
   * 
   * @param pai
   *          ModeloAbstrato
   * @return ModeloAbstrato
   */
  @Override
  public ModeloAbstrato instancia (ModeloAbstrato pai) {
    return new NoSincronismo (pai);
  }

}
