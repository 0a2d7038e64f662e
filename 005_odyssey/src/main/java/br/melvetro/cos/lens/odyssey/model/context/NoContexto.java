package br.melvetro.cos.lens.odyssey.model.context;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.No;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;

/**
 * <p>Title: Contexto</p>
 * <p>Description: Contexto, subclasse de No</p>
 * Herda de No</p>
 *
 */


public class NoContexto extends No {

  /**
   * Lista de EX Features relacionados ao contexto.
   */
  private SerializableListModel exFeatures = new SerializableListModel();


  /**
   * Construtor default.
   */
  public NoContexto() {
        // Null owner and name: the default name is kept and the node is not registered with the
        // documentation manager.
        this (null,null);
  }

  /**
   * Construtor do objeto NoContexto.
   * Salva o identificador que se refere a seu tipo (subtipoVisao).
   * Define um nome default para o objeto.
   * @param principal objeto proprietario de NoContexto
   */
  public NoContexto(ModeloAbstrato principal, String nome) {
    super (principal, "NewContext", 601);
    // Renaming happens before registration, so the component is registered already carrying its
    // final name.
    if (nome != null)
            setNome(nome);
    // Inicializa de acordo com o Gerente de Documentacao
    if (principal != null) {
      GerenteDocumentacao gerente = GerenteDocumentacao.getInstancia();
      gerente.addComponente(this);
      gerente.associaComponenteCategoria(this, "Context");
    }
  }

    /**
     * Metodo que cria um outro objteo da mesma classe
     * @param obj objeto que sera a base da instancia
     */
    public ModeloAbstrato instancia(ModeloAbstrato obj) {
        return new NoContexto (obj,null);
    }
    /**
     * Metodo que cria um outro objteo da mesma classe
     * @param obj objeto que sera a base da instancia
     */
    public ModeloAbstrato instancia(ModeloAbstrato obj, String nome) {
        return new NoContexto (obj,nome);
    }



  /**
   * Define exFeatures : lista de ExFeatures referentes ao contexto.
   * @param ex lista de exFeatures
   */
  public void setExFeatures(SerializableListModel ex){
    // Replaces the list reference; passing null leaves getExFeatures returning null.
    exFeatures = ex;
  }

  /**
   * Extrai os valores de exFeatures.
   * @return exFeatures: lista de exFeatures do contexto
   */
  public SerializableListModel getExFeatures(){
    // Returns the stored list itself, so changes made by the caller apply to this context.
    return exFeatures;
  }
}
