package br.melvetro.cos.lens.odyssey.model.process;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.No;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;

/**
 * NoArtefato
 */
public class NoArtefato extends No {

  /**
   * Construtor sem parametros
   */
  public NoArtefato () {
    this (null, null);
  }

  /**
   * Construtor com a no pai do artefato
   * 
   * @param pai
   *          o pai
   */
  public NoArtefato (ModeloAbstrato pai, String nome) {
    super (pai,
        "NewArtifact", 808);
    // A null name keeps the default "NewArtifact".
    if (nome != null) {
      setNome (nome);
    }

    // Only nodes with a parent are registered with the documentation manager and given the
    // "Artifact" category. The no-argument instance is never registered.
    if (pai != null) {
      GerenteDocumentacao doc = GerenteDocumentacao.getInstancia ();
      doc.addComponente (this);

      doc.associaComponenteCategoria (this,
          "Artifact");

    }
  }

  // ModeloAbstrato
  /**
   * instancia - fabrica de artefatos
   * 
   * @param pai
   *          ModeloAbstrato
   * @return ModeloAbstrato
   */
  @Override
  public ModeloAbstrato instancia (ModeloAbstrato pai) {
    return new NoArtefato (pai, null);
  }

  // ModeloAbstrato
  /**
   * instancia - fabrica de artefatos
   * 
   * @param pai
   *          ModeloAbstrato
   * @return ModeloAbstrato
   */
  @Override
  public ModeloAbstrato instancia (ModeloAbstrato pai, String nome) {
    // Passing a non-null name here avoids renaming after registration.
    return new NoArtefato (pai, nome);
  }

}
