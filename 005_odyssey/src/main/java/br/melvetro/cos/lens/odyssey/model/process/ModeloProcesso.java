package br.melvetro.cos.lens.odyssey.model.process;

import br.melvetro.cos.lens.odyssey.model.ConjuntoModelos;
import br.melvetro.cos.lens.odyssey.model.Modelo;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

/**
 * ModeloProcesso
 * 
 * Esta classe é responsável por manter o diagrama de processos.
 * 
 */
public class ModeloProcesso extends Modelo {

  /**
   * Construtor
   */
  public ModeloProcesso () {
    this (null);
  }

  /**
   * Construtor
   */
  public ModeloProcesso (ConjuntoModelos pai) {
    super (pai,
        "Process View",
        800);
  }

  // ModeloAbstrato
  /**
   * instancia - fabrica de View de Processos
   * 
   * @param pai
   *          ModeloAbstrato
   * @return ModeloAbstrato
   */
  @Override
  public ModeloAbstrato instancia (ModeloAbstrato pai) {
    // pai must be a ConjuntoModelos or null; any other type throws ClassCastException.
    return new ModeloProcesso ((ConjuntoModelos)pai);
  }

  // ModeloAbstrato
  /**
   * podeInserir - verifica se o código passado pode ser inserido
   * (processo, ferramenta, artefato, papel)
   * 
   * @param codigoClasse int
   * @return boolean
   */
  @Override
  public boolean podeInserir (int codigoClasse) {
    // This accepts processes, tools, artifacts and roles. Start, synchronization, decision, finish
    // and flow codes (802 to 806) are rejected here, but NoProcesso accepts them.
    return codigoClasse == 801 ||
        codigoClasse == 807 ||
        codigoClasse == 808 ||
        codigoClasse == 809;
  }

}
