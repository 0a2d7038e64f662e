package br.melvetro.cos.lens.odyssey.model.process;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.NoDiagrama;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;
import br.melvetro.cos.lens.odyssey.tools.process.GerenteProcesso;

/**
 * NoProcesso
 */

public class NoProcesso extends NoDiagrama {

  /**
   * These are the values tipo normally holds, and new processes start as PRIMITIVO. setTipo stores
   * any string, including null.
   */
  public static final String COMPOSTO = "Composite";
  public static final String PRIMITIVO = "Primitive";

  private String tipo; // tipo de processo
  private double tempoSimulacao; // historico da simulacao

  private SerializableListModel papeis; // papeis envolvidos no processo
  private SerializableListModel artefatosEntrada; // artefatos de entrada ao
  // processo
  private SerializableListModel ferramentas; // ferramentas usadas no processo
  private SerializableListModel artefatosSaida; // artefatos de saida do
  // processo

  /*
   * Construtor
   */
  public NoProcesso () {
    this (null, null);
  }

  /**
   * Construtor
   */
  public NoProcesso (ModeloAbstrato pai, String nome) {
    super (pai, "NewProcess",
        801);

    // All four lists are created once here and never replaced. Their getters return these same
    // lists, so callers edit them in place.
    tipo = PRIMITIVO;
    tempoSimulacao = 0.0;
    papeis = new SerializableListModel ();
    artefatosEntrada = new SerializableListModel ();
    ferramentas = new SerializableListModel ();
    artefatosSaida = new SerializableListModel ();

    if (nome != null) {
      setNome (nome);
    }

    // Only nodes with a parent are registered with the documentation manager under "Process". The
    // no-argument instance is never registered.
    if (pai != null) {
      GerenteDocumentacao doc = GerenteDocumentacao.getInstancia ();
      doc.addComponente (this);

      doc.associaComponenteCategoria (this,
          "Process");

    }

  }

  /**
   * Retorna o tipo atual do processo
   * 
   * @return String
   */
  public String getTipo () {
    return tipo;
  }

  /**
   * Seta o tipo do processo
   * 
   * @param s
   *          String
   */
  public void setTipo (String s) {
    tipo = s;
  }

  /**
   * Retorna o tempo de simulacao
   * 
   * @return double
   */
  public double getTempoSimulacao () {
    return tempoSimulacao;
  }

  /**
   * Seta o tempo de simulacao
   * 
   * @param t
   *          double
   */
  public void setTempoSimulacao (double t) {
    tempoSimulacao = t;
  }

  /**
   * Retorna o roteiro do processo
   * 
   * @return String
   */
  public String getRoteiro () {
    // The script is stored in the description, so the two always change together.
    return getDescricao ();
  }

  /**
   * Seta o roteiro do processo
   * 
   * @param s
   *          String
   */
  public void setRoteiro (String s) {
    setDescricao (s);
  }

  /**
   * Retorna a lista de papeis
   * 
   * @return SerializableListModel
   */
  public SerializableListModel getPapeis () {
    return papeis;
  }

  /**
   * Retorna a lista de artefatos de entrada
   * 
   * @return SerializableListModel
   */
  public SerializableListModel getArtefatosEntrada () {
    return artefatosEntrada;
  }

  /**
   * Retorna a lista de ferramentas
   * 
   * @return SerializableListModel
   */
  public SerializableListModel getFerramentas () {
    return ferramentas;
  }

  /**
   * Retorna a lista de artefatos de saida
   * 
   * @return SerializableListModel
   */
  public SerializableListModel getArtefatosSaida () {
    return artefatosSaida;
  }

  // ModeloAbstrato
  /**
   * instancia - fabrica de processos
   * 
   * @param pai
   *          ModeloAbstrato
   * @return ModeloAbstrato
   */
  @Override
  public ModeloAbstrato instancia (ModeloAbstrato pai) {
    // The new process starts primitive, with empty lists and zero time. Nothing is copied from
    // this node.
    return new NoProcesso (pai, null);
  }

  // ModeloAbstrato
  /**
   * instancia - fabrica de processos
   * 
   * @param pai
   *          ModeloAbstrato
   * @return ModeloAbstrato
   */
  @Override
  public ModeloAbstrato instancia (ModeloAbstrato pai, String nome) {
    return new NoProcesso (pai, nome);
  }

  // ModeloAbstrato
  /**
   * podeInserir - verifica se o código passado pode ser inserido
   * (alem do lexico: ferramenta, artefato, papel)
   * 
   * @param codigoClasse int
   * @return boolean
   */
  @Override
  public boolean podeInserir (int codigoClasse) {
    // In visualization mode nothing may be inserted, whether lexical or not.
    if (GerenteProcesso.getInstancia ().isModoVisualizacao ()) {
      return false;
    }

    // The lexical check also returns false in visualization mode. The guard above matters only for
    // tools, artifacts and roles (807 to 809).
    return podeInserirLexico (codigoClasse)
        || (codigoClasse == 807) ||
        (codigoClasse == 808) ||
        (codigoClasse == 809);

  }

  /**
   * podeInserirLexico - verifica se o código passado pode ser inserido no modo
   * lexical (processo, inicio, sincronismo, decisao, fim, ligacao de fluxo)
   * 
   * @param codigoClasse int
   * @return boolean
   */
  @Override
  public boolean podeInserirLexico (int codigoClasse) {
    if (GerenteProcesso.getInstancia ().isModoVisualizacao ()) {
      return false;
    }

    // 801 allows nested processes and 805 allows flow links. Code 806 is listed before 805, but
    // the order does not matter.
    return (codigoClasse == 801) ||
        (codigoClasse == 802) ||
        (codigoClasse == 803) ||
        (codigoClasse == 804) ||
        (codigoClasse == 806) ||
        (codigoClasse == 805);
  }

}
