package br.melvetro.cos.lens.odyssey.model.process;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.No;

public class NoInicio extends No {

  /**
   * Construtor
   */
  public NoInicio () {
    this (null);
  }

  /**
   * Construtor
   */
  public NoInicio (ModeloAbstrato pai) {
    // Code 802 is in NoProcesso's lexical set. Unlike tool or role nodes, this node is not
    // registered for documentation.
    super (pai,
        "Start", 802);
  }

  // ModeloAbstrato
  /**
   * instancia - fabrica de inicio de processos
   * 
   * @param pai
   *          ModeloAbstrato
   * @return ModeloAbstrato
   */
  @Override
  public ModeloAbstrato instancia (ModeloAbstrato pai) {
    return new NoInicio (pai);
  }

}
