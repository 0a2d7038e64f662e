package br.melvetro.cos.lens.odyssey.tools.application;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.LigacaoSemantica;
import br.melvetro.cos.lens.odyssey.model.feature.compositionrule.CompositionRule;

import java.util.Collection;

/**
 * Title:        Odyssey
 */

public interface ICriticoAplicacao {

  /**
   * Obtem as ligações semanticas quebradas por uma instanciação
   *
   * @return                  Coleção de ligações quebradas
   */
  public Collection<LigacaoSemantica> getBrokenLinks();


  /**
   * Obtem as regras de composição quebradas por uma instanciação
   *
   * @return                  Coleção de regras de composição quebradas
   */
  public Collection<CompositionRule> getBrokenCompositionRules();


  /**
   * Seta a lista de tópicos escolhida pelo usuário.
   *
   * @param contexts                  Contextos
   * @param removeStereotypeContexts  Lista de tópicos que devem ser removidos
   */
  public void setContext(SerializableListModel contexts, SerializableListModel removeStereotypeContexts);


  /**
   * Seta a lista de roles de produção escolhida pelo usuário.
   *
   * @param selectedRoles  Lista de roles que serão instanciadas
   */
  public void setSelectedFeatures(SerializableListModel selectedRoles);
}
