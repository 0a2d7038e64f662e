/*
 * Links each feature to the context definitions related to it through one shared instance from
 * getInstancia, and mirrors every registration into the feature's trace option 731. Adding or
 * removing a definition walks its related features and updates both the map and that trace list.
 * The getters read the map back, for one feature or as a union over many, and turn definitions
 * into names.
 */
package br.melvetro.cos.lens.odyssey.tools.application;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
import br.melvetro.cos.lens.odyssey.model.feature.context.definition.ContextDefinition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public class ContextDefinitionManager implements Serializable {
  /**
   * Keys are features and values are ArrayLists of definitions; emptied lists are removed, so a
   * lookup for a feature without definitions gives null.
   */
  private Map contextDefinitions = null;

  //instância única do gerente
  private static ContextDefinitionManager instancia = null;

  private ContextDefinitionManager() {
    contextDefinitions = new HashMap();
  }

  public static synchronized ContextDefinitionManager getInstancia() {
    if (instancia == null) {
      instancia = new ContextDefinitionManager();
    }
    return (instancia);
  }

  public static void setInstancia(ContextDefinitionManager instancia) {
    ContextDefinitionManager.instancia = instancia;
  }

  private void addContextDefinition(FeatureBase feature,
                                    ContextDefinition contextDef) {
    //registra a regra de definicao de contexto na coleção de regras
    //relacionadas à feature
    Collection rules = (Collection) contextDefinitions.get(feature);
    if (rules == null) {
      rules = new ArrayList();
      contextDefinitions.put(feature, rules);
    }
    // There is no duplicate check here; the trace list below is guarded by contains, so it holds
    // one copy.
    rules.add(contextDef);

    //registra a regra nas opções de rastreamento da feature
    if (feature.getTraceOption(731) != null) {
      if (!feature.getTraceOption(731).
          contains(contextDef)) {
        feature.getTraceOption(731).addElement(
            contextDef);
      }
    }
    else {
      feature.addTraceOption(731,
                             new SerializableListModel());
      feature.getTraceOption(731).addElement(
          contextDef);
    }
  }

  public void addContextDefinition(ContextDefinition contextDef) {
    for (Iterator relatedFeature = contextDef.getRelatedFeatures().iterator();
         relatedFeature.hasNext(); ) {
      FeatureBase feature = (FeatureBase) relatedFeature.next();
      addContextDefinition(feature, contextDef);
    }
  }

  /**
   * A definition with null related features is ignored.
   */
  public void removeContextDefinition(ContextDefinition contextDef) {
    if (contextDef.getRelatedFeatures() != null) {
      Iterator it = contextDef.getRelatedFeatures().iterator();
      while (it.hasNext()) {
        FeatureBase feature = (FeatureBase) it.next();
        removeContextDefinition(feature, contextDef);
      }
    }
  }

  /**
   * This per-feature step also clears trace option 731 itself. The feature must already have a
   * list in the map, and an emptied entry is dropped so that getContextDefinitions(feature)
   * returns null afterwards.
   */
  private void removeContextDefinition(FeatureBase feature,
                                       ContextDefinition contextDef) {
    //remove a definição de contexto da feature
    ( (Collection) contextDefinitions.get(feature)).remove(contextDef);
    //Verifica se a feature ainda possui definições de contexto
    if ( ( (Collection) contextDefinitions.get(feature)).size() == 0) {
      //É preciso remover a referência à feature na hashtable
      contextDefinitions.remove(feature);
    }
    if (feature.getTraceOption(731) != null) {
      feature.getTraceOption(731).removeElement(
          contextDef);
    }
  }

  public Collection getContextDefinitions(FeatureBase feature) {
    return (Collection) contextDefinitions.get(feature);
  }

  /**
   * Builds a union over the features' lists: a definition related to several of them appears once,
   * and features with no entry are skipped.
   */
  public Collection getContextDefinitions(Collection features) {
    HashSet definitions = new HashSet();
    for (Iterator iterator = features.iterator(); iterator.hasNext(); ) {
      Collection contextDefinitions = getContextDefinitions( (FeatureBase)
          iterator.
          next());
      if (contextDefinitions != null) {
        definitions.addAll(contextDefinitions);
      }
    }
    return definitions;
  }

  /**
   * Produces one name per element in iteration order; each element must be a ModeloAbstrato.
   */
  public Collection getContextDefinitionsNames(Collection contextDefinitions) {
    Collection names = new ArrayList();
    for (Iterator iterator = contextDefinitions.iterator(); iterator.hasNext(); ) {
      ModeloAbstrato contextDefinition = (ModeloAbstrato) iterator.next();
      names.add(contextDefinition.getNome());
    }
    return names;
  }

}
