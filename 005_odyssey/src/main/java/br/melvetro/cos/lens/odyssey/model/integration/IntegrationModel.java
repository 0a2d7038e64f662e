package br.melvetro.cos.lens.odyssey.model.integration;

import br.melvetro.cos.lens.odyssey.components.generic.Versioning;
import br.melvetro.cos.lens.odyssey.model.ConjuntoModelos;
import br.melvetro.cos.lens.odyssey.model.Modelo;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

import java.io.File;
import java.io.IOException;

/**
 * IntegrationModel
 *
 * Esta classe representa a View de Integração
 */
public class IntegrationModel extends Modelo {

  private String descriptorUrl = null;       // URL do descritor dos módulos
  private String localModulesDirectory = "."; // diretório local dos módulos
  private String login = "";                  // credenciais do repositório de módulos
  private String password = "";

  /**
   * Construtor sem parametro
   * 
   */
  public IntegrationModel () {
    this (null);
  }

  /**
   * Construtor com o nó pai
   * 
   * @param pai
   *          ConjuntoModelos
   */
  public IntegrationModel (ConjuntoModelos pai) {
    super (pai,
        "Integration View",
        1300);

    String version = Versioning.getNumber();
    // The descriptor URL is built from Versioning.getNumber(). For example, version "2.1" gives a
    // URL ending in "/2.1.xml".
    descriptorUrl = "http://updates.example/releases" + "/" + version + ".xml";

    // The field starts as ".", so the canonical path is resolved against the working directory at
    // the time of construction.
    File local = new File (localModulesDirectory);
    try {
      localModulesDirectory = local.getCanonicalPath ();
    } // try
    catch (IOException e) {
      // If resolving the path fails, the trace is printed and the field keeps the relative ".".
      e.printStackTrace ();
    } // catch
  }

  // ModeloAbstrato
  /**
   * instancia - fabrica de View de Integração
   * 
   * @param pai
   *          ModeloAbstrato
   * @return ModeloAbstrato
   */
  @Override
  public ModeloAbstrato instancia (ModeloAbstrato pai) {
    // pai must be a ConjuntoModelos or null; any other type throws ClassCastException.
    return new IntegrationModel ((ConjuntoModelos)pai);
  }

  // ModeloAbstrato
  /**
   * podeInserir - verifica se o código passado pode ser inserido
   * (categorias de modulo: kernel, plugin, library, unknown)
   * 
   * @param codigoClasse int
   * @return boolean
   */
  @Override
  public boolean podeInserir (int codigoClasse) {
    // These are the categories Module registers for kernel, plugin, library and unknown. A new
    // module type needs a code here as well.
    return codigoClasse == 1301 ||
        codigoClasse == 1302 ||
        codigoClasse == 1303 ||
        codigoClasse == 1304;
  }

  public String getDescriptorUrl () {
    return descriptorUrl;
  }

  public String getLocalModulesDirectory () {
    return this.localModulesDirectory;
  }

  public void setDescriptorUrl (String descriptorUrl) {
    this.descriptorUrl = descriptorUrl;
  }

  public void setLocalModulesDirectory (String localModulesDirectory) {
    this.localModulesDirectory = localModulesDirectory;
  }

  public String getLogin () {
    return login;
  }

  public void setLogin (String login) {
    this.login = login;
  }

  public String getPassword () {
    return password;
  }

  public void setPassword (String password) {
    this.password = password;
  }

}
