package br.melvetro.cos.lens.odyssey.model.user;

import br.melvetro.cos.lens.odyssey.model.Categoria;
import br.melvetro.cos.lens.odyssey.model.ItemModelo;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;
import br.melvetro.cos.lens.odyssey.tools.user.GerenteUsuario;

import java.util.Enumeration;

/**
 * Usuario
 *
 * Conta de um usuário do Odyssey: nome, login e senha. Os grupos de que
 * participa são mantidos pelos próprios grupos.
 */
public class Usuario extends ItemModelo {

  /** Login (identificação) do usuário. */
  private String login = "";

  /** Senha do usuário. */
  private String senha = "";

  /**
   * Construtor
   */
  public Usuario () {
    // With no parent and no name the user keeps the name "NewUser" and is not registered in the
    // documentation.
    this (null, null);
  }

  /**
   * Construtor
   */
  public Usuario (ModeloAbstrato pai, String nome) {
    // Every user starts as "NewUser" in category Categoria.idUsuario; a non-null name replaces it
    // below.
    super (pai,
        "NewUser", Categoria.idUsuario);
    // A null name keeps the default "NewUser".
    if (nome != null) {
      setNome (nome);
    }

    // Somente usuários com pai são registrados na documentação, na categoria "User".
    if (pai != null) {
      GerenteDocumentacao doc = GerenteDocumentacao.getInstancia ();
      // Both instancia methods reach this constructor, so every factory-made user that has a
      // parent is registered here.
      doc.addComponente (this);

      doc.associaComponenteCategoria (this,
          "User");
    }
  }

  // ModeloAbstrato
  /**
   * instancia - fabrica de usuários
   *
   * @param pai
   *          ModeloAbstrato
   * @return ModeloAbstrato
   */
  @Override
  public ModeloAbstrato instancia (ModeloAbstrato pai) {
    // Passes a null name, so the new user is named "NewUser".
    return new Usuario (pai, null);
  }

  // ModeloAbstrato
  /**
   * instancia - fabrica de usuários
   *
   * @param pai
   *          ModeloAbstrato
   * @param nome
   *          String
   * @return ModeloAbstrato
   */
  @Override
  public ModeloAbstrato instancia (ModeloAbstrato pai, String nome) {
    return new Usuario (pai, nome);
  }

  /**
   * Retorna o login do usuário.
   * @return login
   */
  public String getLogin () {
    return login;
  }

  /**
   * Altera o login do usuário.
   * @param login novo login
   */
  public void setLogin (String login) {
    // Stored as given, with no check; the field starts as an empty string, not null, until set.
    this.login = login;
  }

  /**
   * Retorna a senha do usuário.
   * @return senha
   */
  public String getSenha () {
    return senha;
  }

  /**
   * Altera a senha do usuário.
   * @param senha nova senha
   */
  public void setSenha (String senha) {
    this.senha = senha;
  }

  /**
   * Indica se o usuário pertence a um grupo de administradores.
   * @return true se for administrador
   */
  public boolean isAdministrador () {
    // Group membership is looked up in GerenteUsuario, not stored here. One administrator group is
    // enough, and a user with no groups is not an administrator.
    for (Enumeration e = GerenteUsuario.getInstancia ().getGrupos (this).elements (); e.hasMoreElements ();) {
      if (((Grupo) e.nextElement ()).isAdministrador ())
        return true;
    }
    return false;
  }

}
