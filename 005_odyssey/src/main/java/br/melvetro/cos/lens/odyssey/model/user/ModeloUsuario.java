package br.melvetro.cos.lens.odyssey.model.user;

import br.melvetro.cos.lens.odyssey.model.Categoria;
import br.melvetro.cos.lens.odyssey.model.ConjuntoModelos;
import br.melvetro.cos.lens.odyssey.model.Modelo;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

/**
 * ModeloUsuario
 *
 * Visão de usuários do ambiente: guarda os usuários e os grupos de usuários
 * que podem utilizar o Odyssey.
 */
public class ModeloUsuario extends Modelo {

  /**
   * Construtor
   */
  public ModeloUsuario () {
    // No ConjuntoModelos parent; the name is always "User View".
    this (null);
  }

  /**
   * Construtor
   */
  public ModeloUsuario (ConjuntoModelos pai) {
    super (pai,
        "User View",
        Categoria.idModeloUsuario);
  }

  // ModeloAbstrato
  /**
   * instancia - fabrica de Views de Usuarios
   *
   * @param pai
   *          ModeloAbstrato
   * @return ModeloAbstrato
   */
  @Override
  public ModeloAbstrato instancia (ModeloAbstrato pai) {
    // pai must be a ConjuntoModelos or null; any other type throws ClassCastException.
    return new ModeloUsuario ((ConjuntoModelos)pai);
  }

  // ModeloAbstrato
  /**
   * podeInserir - verifica se o código passado pode ser inserido
   * (usuário, grupo)
   *
   * @param codigoClasse int
   * @return boolean
   */
  @Override
  public boolean podeInserir (int codigoClasse) {
    // Only users and groups may be inserted; every other code is refused.
    return codigoClasse == Categoria.idUsuario ||
        codigoClasse == Categoria.idGrupo;
  }

}
