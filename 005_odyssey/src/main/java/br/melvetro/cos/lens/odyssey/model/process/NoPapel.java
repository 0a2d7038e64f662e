/*
 * Creates role nodes with class code 809 for process diagrams. When a node gets a parent, it is
 * registered with the shared documentation manager and filed under the "Role" category. Both
 * factory methods go through the two-argument constructor.
 */
package br.melvetro.cos.lens.odyssey.model.process;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.No;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;

/**
 * NoPapel
 */
public class NoPapel extends No {

  /**
   * Construtor
   */
  public NoPapel () {
    this (null, null);
  }

  /**
   * Construtor
   */
  public NoPapel (ModeloAbstrato pai, String nome) {
    super (pai,
        "NewRole", 809);
    // A null name keeps the default "NewRole" passed to the superclass.
    if (nome != null) {
      setNome (nome);
    }

    // The no-argument constructor passes a null parent, so that node is never registered for
    // documentation.
    if (pai != null) {
      GerenteDocumentacao doc = GerenteDocumentacao.getInstancia ();
      doc.addComponente (this);

      doc.associaComponenteCategoria (this,
          "Role");
    }
  }

  // ModeloAbstrato
  /**
   * instancia - fabrica de papéis
   * 
   * @param pai
   *          ModeloAbstrato
   * @return ModeloAbstrato
   */
  @Override
  public ModeloAbstrato instancia (ModeloAbstrato pai) {
    return new NoPapel (pai, null);
  }

  // ModeloAbstrato
  /**
   * instancia - fabrica de papéis
   * 
   * @param pai
   *          ModeloAbstrato
   * @return ModeloAbstrato
   */
  @Override
  public ModeloAbstrato instancia (ModeloAbstrato pai, String nome) {
    return new NoPapel (pai, nome);
  }

}
