package br.melvetro.cos.lens.odyssey.model.process;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.No;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;

/**
 * NoFerramenta Esta classe é responsável por manter as ferramentas envolvidas
 * no processo.
 */
public class NoFerramenta extends No {

  /*
   * Construtor sem parametros
   */
  public NoFerramenta () {
    this (null, null);
  }

  /*
   * Construtor
   */
  public NoFerramenta (ModeloAbstrato pai, String nome) {
    super (pai,
        "NewTool", 807);
    // A null name keeps the default "NewTool".
    if (nome != null) {
      setNome (nome);
    }

    // Only nodes with a parent are registered with the documentation manager under "Tool". The
    // no-argument instance is never registered.
    if (pai != null) {
      GerenteDocumentacao doc = GerenteDocumentacao.getInstancia ();
      doc.addComponente (this);

      doc.associaComponenteCategoria (this,
          "Tool");

    }

  }

  // ModeloAbstrato
  /**
   * instancia - fabrica de ferramentas
   * 
   * @param pai
   *          ModeloAbstrato
   * @return ModeloAbstrato
   */
  @Override
  public ModeloAbstrato instancia (ModeloAbstrato pai) {
    return new NoFerramenta (pai, null);
  }

  // ModeloAbstrato
  /**
   * instancia - fabrica de ferramentas
   * 
   * @param pai
   *          ModeloAbstrato
   * @return ModeloAbstrato
   */
  @Override
  public ModeloAbstrato instancia (ModeloAbstrato pai, String nome) {
    // Passing a non-null name here avoids renaming after registration.
    return new NoFerramenta (pai, nome);
  }

}
