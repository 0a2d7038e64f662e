package br.melvetro.cos.lens.odyssey.model.process;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.Ligacao;

/**
 * LigFluxo Esta classe é responsável por armazenar o relacionamento entre dois
 * nós de um diagrama de processo.
 * 
 */
public class LigFluxo extends Ligacao {

  /**
   * The value is a percentage, and the default 100.0 means the path is always taken. The setter
   * does no range check.
   */
  private double probabilidadeSelecao; // porcentagem de tempo que o caminho
  // será percorrido

  public LigFluxo () {
    this (null);
  }

  /**
   * Construtor
   */
  public LigFluxo (ModeloAbstrato pai) {
    // The flow value is kept as the name, so an empty name means no value.
    super (pai, "", 805);
    probabilidadeSelecao = 100.0;
  }

  /**
   * The value is an alias of the node name, so renaming changes it.
   */
  public String getValor () {
    return getNome ();
  }

  public void setValor (String valor) {
    setNome (valor);
  }

  /**
   * Retorna a probabilidade
   * 
   * @return double
   */
  public double getProbabilidadeSelecao () {
    return this.probabilidadeSelecao;
  }

  /**
   * Seta a probabilidade de percorrer o caminho
   */
  public void setProbabilidadeSelecao (double probabilidade) {
    probabilidadeSelecao = probabilidade;
  }

  // ModeloAbstrato
  /**
   * instancia - fabrica de ligACOES de processo
   * 
   * @param pai
   *          ModeloAbstrato
   * @return ModeloAbstrato
   */
  @Override
  public ModeloAbstrato instancia (ModeloAbstrato pai) {
    return new LigFluxo (pai);
  }

}
