package br.melvetro.cos.lens.odyssey.model.user;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.Categoria;
import br.melvetro.cos.lens.odyssey.model.ItemModelo;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;

/**
 * Grupo
 *
 * Grupo de usuários do Odyssey. Os membros de um grupo de administradores
 * têm acesso às preferências do ambiente.
 */
public class Grupo extends ItemModelo {

  /** Usuários que participam do grupo. */
  private SerializableListModel usuarios = new SerializableListModel ();

  /** Indica se o grupo é de administradores do ambiente. */
  private boolean administrador = false;

  /**
   * Construtor
   */
  public Grupo () {
    // With no parent the group keeps "NewGroup" and is not registered in the documentation.
    this (null, null);
  }

  /**
   * Construtor
   */
  public Grupo (ModeloAbstrato pai, String nome) {
    // Categoria.idGrupo is one of the two codes ModeloUsuario.podeInserir accepts, so groups can
    // be placed in the user view.
    super (pai,
        "NewGroup", Categoria.idGrupo);
    // A null name keeps the default "NewGroup".
    if (nome != null) {
      setNome (nome);
    }

    // Somente grupos com pai são registrados na documentação, na categoria "Group".
    if (pai != null) {
      GerenteDocumentacao doc = GerenteDocumentacao.getInstancia ();
      doc.addComponente (this);

      doc.associaComponenteCategoria (this,
          "Group");
    }
  }

  // ModeloAbstrato
  /**
   * instancia - fabrica de grupos
   *
   * @param pai
   *          ModeloAbstrato
   * @return ModeloAbstrato
   */
  @Override
  public ModeloAbstrato instancia (ModeloAbstrato pai) {
    // A null name leaves the default "NewGroup".
    return new Grupo (pai, null);
  }

  // ModeloAbstrato
  /**
   * instancia - fabrica de grupos
   *
   * @param pai
   *          ModeloAbstrato
   * @param nome
   *          String
   * @return ModeloAbstrato
   */
  @Override
  public ModeloAbstrato instancia (ModeloAbstrato pai, String nome) {
    return new Grupo (pai, nome);
  }

  /**
   * Retorna a lista (editável) dos usuários do grupo.
   * @return usuários do grupo
   */
  public SerializableListModel getUsuarios () {
    // Returns the field itself, so callers that add or remove users change this group's
    // membership.
    return usuarios;
  }

  /**
   * Indica se o grupo é de administradores.
   * @return true se os membros são administradores
   */
  public boolean isAdministrador () {
    return administrador;
  }

  /**
   * Define se o grupo é de administradores.
   * @param administrador true para um grupo de administradores
   */
  public void setAdministrador (boolean administrador) {
    this.administrador = administrador;
  }

  /**
   * Além das referências na estrutura abaixo do grupo, retira o elemento
   * removido da lista de usuários do grupo.
   *
   * @param no ModeloAbstrato removido
   * @return <code>true</code> if removed <code>false</code> otherwise
   */
  @Override
  public boolean removeReferencias (ModeloAbstrato no) {
    // The node is dropped from the members first; the result comes only from the parent class's
    // removal, not from this list.
    usuarios.removeElement (no);
    return super.removeReferencias (no);
  }

}
