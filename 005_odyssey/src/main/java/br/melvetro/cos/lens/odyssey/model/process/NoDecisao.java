package br.melvetro.cos.lens.odyssey.model.process;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.No;

/**
 * NoDecisao Esta classe representa o nó de decisão que serve para indicar a
 * presença de uma tomada de decisão.
 */

public class NoDecisao extends No {

  private double tempoSimulacao; // histórico da simulação
  private SerializableListModel papeis; // papéis envolvidos

  /**
   * Construtor sem parâmetros
   */
  public NoDecisao () {
    this (null);
  }

  /**
   * Construtor
   */
  public NoDecisao (ModeloAbstrato pai) {
    // The default name "Decision" holds the question, because getPergunta and setPergunta read and
    // write the node name.
    super (pai, "Decision",
        804);
    // Simulation time starts at zero. The setter accepts any value.
    tempoSimulacao = 0.0;
    // The list is created once and never replaced. getPapeis returns this same list, so callers
    // change the roles in place.
    papeis = new SerializableListModel ();
  }

  /**
   * Retorna a pergunta
   * 
   * @return String
   */
  public String getPergunta () {
    return getNome ();
  }

  /**
   * Seta a pergunta
   */
  public void setPergunta (String s) {
    setNome (s);
  }

  /**
   * Retorna o tempo de simulação
   * 
   * @return double
   */
  public double getTempoSimulacao () {
    return tempoSimulacao;
  }

  /**
   * Seta o tempo de simulação
   * 
   * @param t
   *          double
   */
  public void setTempoSimulacao (double t) {
    tempoSimulacao = t;
  }

  /**
   * Retorna os papéis que estão associados ao nó de decisão
   * 
   * @return SerializableListModel
   */
  public SerializableListModel getPapeis () {
    return papeis;
  }

  // ModeloAbstrato
  /**
   * instancia - fabrica de nós de decisão
   * 
   * @param pai
   *          ModeloAbstrato
   * @return ModeloAbstrato
   */
  @Override
  public ModeloAbstrato instancia (ModeloAbstrato pai) {
    // The new node gets an empty role list and zero time, with nothing copied from this node.
    return new NoDecisao (pai);
  }

}
