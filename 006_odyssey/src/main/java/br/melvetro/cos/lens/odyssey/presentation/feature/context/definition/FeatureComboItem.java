package br.melvetro.cos.lens.odyssey.presentation.feature.context.definition;

import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;

/**
 * Classe que modela cada item de
 * um combobox de features.
 */

public class FeatureComboItem
{
  private FeatureBase contextInfoFeature;
  private FeatureBase entityContextFeature;

  /**
   * Modela cada item do
   * combo, onde o primeiro
   * parametro se refere
   * a caracteristica propria
   * de contexto e o segundo
   * se refere a entidade
   * na qual esta contida.
   */
  public FeatureComboItem(FeatureBase contextInfoFeature, FeatureBase entityContextFeature)
  {
    // The context feature comes first here, but toString prints the entity first.
    this.contextInfoFeature     = contextInfoFeature;
    this.entityContextFeature = entityContextFeature;
  }

  public FeatureBase getContextInfoFeature() {
    return contextInfoFeature;
  }

  public void setContextInfoFeature(FeatureBase contextInfoFeature) {
    this.contextInfoFeature = contextInfoFeature;
  }

  public FeatureBase getEntityContextFeature() {
    return entityContextFeature;
  }

  public void setEntityContextFeature(FeatureBase entityContextFeature) {
    this.entityContextFeature = entityContextFeature;
  }

  /**
   * Retorna o literal do item.
   */
  public String toString()
  {
    // The label reads as entity first, then context feature, joined by a dot. Both features must
    // be set before the item is shown, or this throws NullPointerException.
    return this.entityContextFeature.getNome() + "." + this.contextInfoFeature.getNome();
  }
}
