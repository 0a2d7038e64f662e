/*
 * Keeps two registries that link each feature to the composition rules attached to it, one for
 * inclusive rules and one for exclusive rules, held by the single instance returned by
 * getInstancia. Adding a rule walks its related features. For each one it appends the rule to that
 * feature's list and mirrors it into the feature's trace option, keyed by the rule's identifier.
 * Removing walks the same features and undoes both steps. The query methods read the maps back,
 * either merging the rules of many features into one set or turning rules into their names.
 */
package br.melvetro.cos.lens.odyssey.tools.application;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
import br.melvetro.cos.lens.odyssey.model.feature.compositionrule.CompositionRule;
import br.melvetro.cos.lens.odyssey.model.feature.compositionrule.ExclusiveCompositionRule;
import br.melvetro.cos.lens.odyssey.model.feature.compositionrule.InclusiveCompositionRule;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public class CompositionRuleManager implements Serializable {
  /**
   * Keys are features and values are ArrayLists of rules. A key stays only while its list is
   * non-empty, because the private remove methods drop emptied entries, so a lookup gives null
   * rather than an empty list for a feature without rules.
   */
  private Map inclusiveCompositionRules = null;
  private Map exclusiveCompositionRules = null;

  //instância única do gerente
  private static CompositionRuleManager instancia = null;

  private CompositionRuleManager() {
    inclusiveCompositionRules = new HashMap();
    exclusiveCompositionRules = new HashMap();
  }

  /**
   * Creates the shared instance lazily; synchronized so that two first callers cannot build two
   * managers.
   */
  public static synchronized CompositionRuleManager getInstancia() {
    if (instancia == null) {
      instancia = new CompositionRuleManager();
    }
    return (instancia);
  }

  /**
   * Replaces the instance that later getInstancia calls return; passing null makes the next
   * getInstancia build a fresh, empty manager.
   */
  public static void setInstancia(CompositionRuleManager instancia) {
    CompositionRuleManager.instancia = instancia;
  }

  private void addInclusiveCompositionRule(FeatureBase feature,
                                           InclusiveCompositionRule rule) {
    //registra a regra de composição inclusiva na coleção de regras
    //relacionadas à feature
    Collection rules = (Collection) inclusiveCompositionRules.get(feature);
    if (rules == null) {
      rules = new ArrayList();
      inclusiveCompositionRules.put(feature, rules);
    }
    // There is no duplicate check, so registering the same rule twice leaves it twice in this
    // list, while the trace option list below keeps one copy because of its contains check.
    rules.add(rule);

    //registra a regra nas opções de rastreamento da feature
    if (feature.getTraceOption(rule.getIdentificador()) != null) {
      if (!(feature.getTraceOption(rule.getIdentificador()).contains(rule))) {
        feature.getTraceOption(rule.getIdentificador()).addElement(rule);
      }
    }
    else {
      feature.addTraceOption(rule.getIdentificador(),
                             new SerializableListModel());
      feature.getTraceOption(rule.getIdentificador()).addElement(rule);
    }
  }

  private void addExclusiveCompositionRule(FeatureBase
                                           feature, ExclusiveCompositionRule
                                           rule) {
    //registra a regra de composição exclusiva como relacionada à feature
    Collection rules = (Collection) exclusiveCompositionRules.get(feature);
    if (rules == null) {
      rules = new ArrayList();
      exclusiveCompositionRules.put(feature, rules);
    }
    //registra a regra nas opções de rastreamento da feature
    if (feature.getTraceOption(rule.getIdentificador()) != null) {
      if (!feature.getTraceOption(rule.getIdentificador()).contains(rule)) {
        feature.getTraceOption(rule.getIdentificador()).addElement(rule);
      }
    }
    else {
      feature.addTraceOption(rule.getIdentificador(),
                             new SerializableListModel());
      feature.getTraceOption(rule.getIdentificador()).addElement(rule);
    }
    // The exclusive variant appends after the trace option update, while the inclusive one appends
    // first; both registrations are done before the method returns.
    rules.add(rule);
  }

  /**
   * Example: a rule relating features A and B gives A→[rule] and B→[rule], and both features get
   * the rule in their trace option.
   */
  public void addInclusiveCompositionRule(InclusiveCompositionRule rule) {
    Iterator features = rule.getRelatedFeatures().iterator();
    while (features.hasNext()) {
      FeatureBase related = (FeatureBase) features.next();
      addInclusiveCompositionRule(related, rule);
    }
  }

  public void addExclusiveCompositionRule(ExclusiveCompositionRule rule) {
    Iterator features = rule.getRelatedFeatures().iterator();
    while (features.hasNext()) {
      FeatureBase related = (FeatureBase) features.next();
      addExclusiveCompositionRule(related, rule);
    } //fim while
  }

  /**
   * Dispatches on the identifier: 721 takes the inclusive path, 722 the exclusive path, and any
   * other value is ignored. The casts expect a rule with 721 to be an InclusiveCompositionRule and
   * one with 722 to be an ExclusiveCompositionRule, otherwise a ClassCastException is thrown.
   */
  public void addRule(CompositionRule rule) {
    switch (rule.getIdentificador()) {
      case 721:
        CompositionRule composRule = (CompositionRule) rule;
        addInclusiveCompositionRule( (InclusiveCompositionRule) composRule);
        break;
      case 722:
        ExclusiveCompositionRule exclusiveRule = (ExclusiveCompositionRule) rule;
        addExclusiveCompositionRule(exclusiveRule);
        break;
      default:
        break;
    }

  }

  /**
   * Java picks this overload when the argument's static type is ExclusiveCompositionRule, which
   * skips the identifier switch.
   */
  public void addRule(ExclusiveCompositionRule rule) {
    addExclusiveCompositionRule(rule);
  }

  /**
   * A rule with null related features changes nothing. For each feature the rule leaves the map
   * first and then the trace option list, if that list exists.
   */
  public void removeInclusiveCompositionRule(InclusiveCompositionRule rule) {
    if (rule.getRelatedFeatures() != null) {
      Iterator it = rule.getRelatedFeatures().iterator();
      while (it.hasNext()) {
        FeatureBase feature = (FeatureBase) it.next();
        removeInclusiveCompositionRule(feature, rule);
        if (feature.getTraceOption(rule.getIdentificador()) != null) {
          feature.getTraceOption(rule.getIdentificador()).removeElement(rule);
        }
      }
    }
  }

  public void removeExclusiveCompositionRule(ExclusiveCompositionRule rule) {
    if (rule.getRelatedFeatures() != null) {
      Iterator it = rule.getRelatedFeatures().iterator();
      while (it.hasNext()) {
        FeatureBase feature = (FeatureBase) it.next();
        removeExclusiveCompositionRule(feature, rule);
        if (feature.getTraceOption(rule.getIdentificador()) != null) {
          feature.getTraceOption(rule.getIdentificador()).removeElement(rule);
        }
      }
    }
  }

  /**
   * Precondition: the feature must already have a list in the map. Dropping an emptied key keeps
   * stored lists non-empty.
   */
  private void removeInclusiveCompositionRule(FeatureBase feature,
                                              InclusiveCompositionRule rule) {
    //remove a regra da feature
    ((Collection) inclusiveCompositionRules.get(feature)).remove(rule);
    //Verifica se a feature ainda possui regras de composição
    if ( ( (Collection) inclusiveCompositionRules.get(feature)).size() == 0) {
      //É preciso remover a referência à feature na hashtable
      inclusiveCompositionRules.remove(feature);
    }
  }

  private void removeExclusiveCompositionRule(FeatureBase
                                              feature, ExclusiveCompositionRule
                                              rule) {
    //remove a regra da feature
    ((Collection) exclusiveCompositionRules.get(feature)).remove(rule);
    //Verifica se a feature ainda possui regras de composição
    if ( ( (Collection) exclusiveCompositionRules.get(feature)).size() == 0) {
      //É preciso remover a referência à feature na hashtable
      exclusiveCompositionRules.remove(feature);
    }
  }

  /**
   * Returns the stored list object itself, or null when the feature has no inclusive rules.
   */
  public Collection getInclusiveCompositionRules(FeatureBase feature) {
    return (Collection) inclusiveCompositionRules.get(feature);
  }

  public Collection getExclusiveCompositionRules(FeatureBase feature) {
    return (Collection) exclusiveCompositionRules.get(feature);
  }

  /**
   * Produces one name per element in iteration order, duplicates kept; each element must be a
   * ModeloAbstrato.
   */
  public Collection getExclusiveRulesNames(Collection exclusives) {
    Collection names = new ArrayList();
    for (Iterator iterator = exclusives.iterator(); iterator.hasNext(); ) {
      ModeloAbstrato exclusive = (ModeloAbstrato) iterator.next();
      names.add(exclusive.getNome());
    }
    return names;
  }

  /**
   * Unions the exclusive rules of all given features into a HashSet, so a rule shared by several
   * features appears once, and features with no entry are skipped. Example: A→[R1,R2] and B→[R2]
   * give {R1,R2}.
   */
  public Collection getExclusiveRules(Collection features) {
    HashSet rules = new HashSet();
    for (Iterator iterator = features.iterator(); iterator.hasNext(); ) {
      Collection exclusiveRules = getExclusiveCompositionRules( (FeatureBase)
          iterator.
          next());
    	if(exclusiveRules != null) {
    		rules.addAll(exclusiveRules);
    	}
      
    }
    return rules;
  }

  public Collection getInclusiveRulesNames(Collection inclusives) {
    Collection names = new ArrayList();
    for (Iterator iterator = inclusives.iterator(); iterator.hasNext(); ) {
      ModeloAbstrato inclusive = (ModeloAbstrato) iterator.next();
      names.add(inclusive.getNome());
    }
    return names;
  }

  public Collection getInclusiveRules(Collection features) {
    HashSet rules = new HashSet();
    for (Iterator iterator = features.iterator(); iterator.hasNext(); ) {
      Collection inclusiveRules = getInclusiveCompositionRules( (FeatureBase)
          iterator.
          next());
    	if(inclusiveRules != null) {
    		rules.addAll(inclusiveRules);
    	}      
    }
    return rules;
  }



}
