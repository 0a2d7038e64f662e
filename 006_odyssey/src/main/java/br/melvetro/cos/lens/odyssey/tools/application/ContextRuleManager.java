/*
 * Keeps one map that links both features and context definitions to the context rules related to
 * them, held by the shared instance from getInstancia. addContextRule sorts each related element
 * by runtime type. A feature gets the rule in its list and in trace option 733, a context
 * definition gets it in its list and in the trace option keyed by the rule's identifier, and
 * elements of any other type are skipped. removeContextRule sorts elements the same way, and the
 * getters read lists back by feature or by context definition.
 */
package br.melvetro.cos.lens.odyssey.tools.application;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
import br.melvetro.cos.lens.odyssey.model.feature.context.definition.ContextDefinition;
import br.melvetro.cos.lens.odyssey.model.feature.context.rule.ContextRule;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public class ContextRuleManager implements Serializable {
  /**
   * One map serves both key kinds, FeatureBase and ContextDefinition; lookups rely on their equals
   * and hashCode, and a key stays only while its list is non-empty.
   */
  private Map contextRules = null;

  //instância única do gerente
  private static ContextRuleManager instancia = null;

  private ContextRuleManager() {
    contextRules = new HashMap();
  }

  public static synchronized ContextRuleManager getInstancia() {
    if (instancia == null) {
      instancia = new ContextRuleManager();
    }
    return (instancia);
  }

  public static void setInstancia(ContextRuleManager instancia) {
    ContextRuleManager.instancia = instancia;
  }

  /**
   * The existence check and the writes both use trace option 733.
   */
  private void addContextRule(FeatureBase feature, ContextRule contRule) {
    //registra a regra de contexto na coleção de regras relacionadas à feature
    Collection c = (Collection) contextRules.get(feature);
    if (c == null) {
      c = new ArrayList();
      contextRules.put(feature, c);
    }
    // The list is appended without a duplicate check; only the trace list is guarded by contains.
    c.add(contRule);

    //registra a regra nas opções de rastreamento da feature
    if (feature.getTraceOption(733) != null) {
      if (!feature.getTraceOption(733).contains(
          contRule)) {
        feature.getTraceOption(733).addElement(
            contRule);
      }
    }
    else {
      feature.addTraceOption(733,
                             new SerializableListModel());
      feature.getTraceOption(733).addElement(
          contRule);
    }
  }

  private void addContextRule(ContextDefinition contDef,
                              ContextRule contRule) {
    //registra a regra de contexto na coleção de regras relacionadas à definição
    // de contexto
    Collection c = (Collection) contextRules.get(contDef);
    if (c == null) {
      c = new ArrayList();
      contextRules.put(contDef, c);
    }
    c.add(contRule);

    //registra a regra nas opções de rastreamento da definição de contexto
    if (contDef.getTraceOption(contRule.getIdentificador()) != null) {
      if (!contDef.getTraceOption(contRule.getIdentificador()).contains(contRule)) {
        contDef.getTraceOption(contRule.getIdentificador()).addElement(
            contRule);
      }
    }
    else {
      contDef.addTraceOption(contRule.getIdentificador(),
                             new SerializableListModel());
      contDef.getTraceOption(contRule.getIdentificador()).addElement(contRule);
    }
  }

  /**
   * Each related element is tested with instanceof, so one rule may relate features and context
   * definitions at once. Example: related [F, D] registers the rule under both keys.
   */
  public void addContextRule(ContextRule rule) {
    for (Iterator relatedFeature = rule.getRelatedFeatures().iterator();
         relatedFeature.hasNext(); ) {
      Object relatedElement = relatedFeature.next();
      if (relatedElement instanceof FeatureBase) {
        FeatureBase feature = (FeatureBase) relatedElement;
        addContextRule(feature, rule);
      }
      else {
        if (relatedElement instanceof ContextDefinition) {
          ContextDefinition contDef = (ContextDefinition) relatedElement;
          addContextRule(contDef, rule);
        }
      }
    }
  }

  /**
   * A rule with null related features is ignored.
   */
  public void removeContextRule(ContextRule contRule) {
    if (contRule.getRelatedFeatures() != null) {
      Iterator it = contRule.getRelatedFeatures().iterator();
      while (it.hasNext()) {
        Object o = it.next();
        if (o instanceof FeatureBase) {
          FeatureBase feature = (FeatureBase) o;
          removeContextRule(feature, contRule);
        }
        else {
          if (o instanceof ContextDefinition) {
            ContextDefinition cd = (ContextDefinition) o;
            removeContextRule(cd, contRule);
          }
        }
      }
    }
  }

  /**
   * The feature must already have a list in the map; an emptied entry is removed, so later lookups
   * return null.
   */
  private void removeContextRule(FeatureBase feature, ContextRule contRule) {
    //remove a regra da feature
    ( (Collection) contextRules.get(feature)).remove(contRule);
    //Verifica se a feature ainda possui regras de contexto
    if ( ( (Collection) contextRules.get(feature)).size() == 0) {
      //É preciso remover a referência à feature na hashtable
      contextRules.remove(feature);
      feature.getTraceOption(733).removeElement(
          contRule);
    }
  }

  private void removeContextRule(ContextDefinition contDef,
                                 ContextRule contRule) {
    //remove a regra da definicao de contexto
    ( (Collection) contextRules.get(contDef)).remove(contRule);
    //Verifica se a definição de contexto ainda possui regras associadas
    if ( ( (Collection) contextRules.get(contDef)).size() == 0) {
      //É preciso remover a referência à definicao de contexto na hashtable
      contextRules.remove(contDef);
      // Runs only after the last rule has left this definition's list, and only if a trace list
      // exists under the rule's identifier.
      if (contDef.getTraceOption(contRule.getIdentificador()) != null) {
        contDef.getTraceOption(contRule.getIdentificador()).removeElement(
            contRule);
      }
    }
  }

  public Collection getContextRules(FeatureBase feature) {
    return (Collection) contextRules.get(feature);
  }

  /**
   * Returns the stored list for the definition, or null when none is registered.
   */
  public Collection getContextRules(ContextDefinition contDef) {
    return (Collection) contextRules.get(contDef);
  }

  /**
   * Each element is cast to FeatureBase, so the collection must hold features; rules shared by
   * several of them appear once in the resulting HashSet.
   */
  public Collection getContextRules(Collection features) {
    HashSet rules = new HashSet();
    for (Iterator iterator = features.iterator(); iterator.hasNext(); ) {
      Collection contextRules = getContextRules( (FeatureBase) iterator.next());
      if (contextRules != null) {
        rules.addAll(contextRules);
      }
    }
    return rules;
  }

  /**
   * Produces one name per element in iteration order; elements must be ModeloAbstrato.
   */
  public Collection getContextRulesNames(Collection contextRules) {
    Collection names = new ArrayList();
    for (Iterator iterator = contextRules.iterator(); iterator.hasNext(); ) {
      ModeloAbstrato contextRule = (ModeloAbstrato) iterator.next();
      names.add(contextRule.getNome());
    }
    return names;
  }

}
