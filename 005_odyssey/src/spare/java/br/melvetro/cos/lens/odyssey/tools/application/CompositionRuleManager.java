/*
 * Singleton index of composition rules by feature. Each inclusive or exclusive rule is stored in a
 * list under every feature it relates to, using one map per kind. addRule dispatches on the rule's
 * identifier, and the remove methods undo that indexing, dropping a feature's key once its list is
 * empty. Query methods merge the rules for a set of features or list their names. setInstancia
 * replaces the shared instance that getInstancia otherwise creates lazily.
 */
package br.melvetro.cos.lens.odyssey.tools.application;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeature;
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

/**
 * Esta classe representa o Gerente das regras de composição das aplicações.
 * As regras são inseridas pelos dominios.
 * Este gerente deve mapear as regras com forma de facilitar
 * o seu acesso
 */
public class CompositionRuleManager implements Serializable{
  //utilizado para converter a classe ao padrão singleton
  private static  CompositionRuleManager instancia = null;
  //todas as regras armazenadas
  private Map inclusiveCompositionRules;
  /**
   * Maps each NoFeature to an ArrayList of rules of that kind. A feature with no rules has no key.
   */
  private Map exclusiveCompositionRules;
	
  private CompositionRuleManager() {
    this.inclusiveCompositionRules=new HashMap();
    this.exclusiveCompositionRules = new HashMap();
  }
  /**
  * Retorna a instância do gerente
  */
  public static synchronized CompositionRuleManager getInstancia(){
    // Creation is synchronized, but setInstancia is not. Setting null makes the next call build a
    // fresh, empty manager.
    if (instancia == null){
      instancia = new CompositionRuleManager();
    }
    return instancia;
  }
  
  public static void setInstancia(CompositionRuleManager cRMkj){
  	instancia = cRMkj;
  }
  
  /**
   * Adiciona regras aos nos do dominio
   * Devera adicionar as regras de acordo com as features que faz parte das 
   * regras
   */
  private void addInclusiveCompositionRule(NoFeature nF, InclusiveCompositionRule inclusiveComposicao){
    // Lists keep duplicates, so adding the same rule twice files it twice under each feature.
    Collection colComp=(Collection)inclusiveCompositionRules.get(nF);
        if(colComp==null) {
            colComp=new ArrayList();
            inclusiveCompositionRules.put(nF,colComp);
        }
        colComp.add(inclusiveComposicao);
      }
  
  private void addExclusiveCompositionRule(NoFeature nF, ExclusiveCompositionRule exclusiveComposicao){
  	Collection colComp=(Collection)exclusiveCompositionRules.get(nF);
        if(colComp==null) {
            colComp=new ArrayList();
            exclusiveCompositionRules.put(nF,colComp);
        }
    colComp.add(exclusiveComposicao);
  }
  
  /**
   * Files the rule under each related feature, so a rule linking features A and B is found from
   * either one.
   */
  public void addInclusiveCompositionRule(InclusiveCompositionRule inclusiveComposicao){
  	//recupera as features que são validadas por esta regra
	for(Iterator itR= inclusiveComposicao.getRelatedFeatures().iterator(); itR.hasNext();){
		NoFeature aux = (NoFeature)itR.next();
		addInclusiveCompositionRule(aux, inclusiveComposicao);
	}	
  }
  
  public void addExclusiveCompositionRule(ExclusiveCompositionRule exclusiveComposicao){
  	//recupera as features que são validadas por esta regra
	for(Iterator itR= exclusiveComposicao.getRelatedFeatures().iterator(); itR.hasNext();){
		NoFeature aux = (NoFeature)itR.next();
		addExclusiveCompositionRule(aux, exclusiveComposicao);
	}	
  }
  
  /**
   * Identifiers other than 721 and 722 match no case, and the rule is not stored. The casts
   * require 722 to be an ExclusiveCompositionRule and 721 an InclusiveCompositionRule.
   */
  public void addRule(CompositionRule composicao){
	  // identificadores: 721 = regra inclusiva, 722 = regra exclusiva
	  switch (composicao.getIdentificador()) {
		case 722:
			this.addExclusiveCompositionRule((ExclusiveCompositionRule)composicao);
			break;
		case 721:
			this.addInclusiveCompositionRule((InclusiveCompositionRule)composicao);
			break;
	  }
  }
  
  /**
   * Chosen at compile time when the argument's static type is ExclusiveCompositionRule, so the
   * identifier switch is skipped.
   */
  public void addRule(ExclusiveCompositionRule composicao){
	  this.addExclusiveCompositionRule(composicao);
  }
  
  /**
   * A rule with a null feature collection is ignored; otherwise it is removed from every related
   * feature.
   */
  public void removeInclusiveCompositionRule(InclusiveCompositionRule inclusiveComposicao){
  	if(inclusiveComposicao.getRelatedFeatures() != null){
		for(Iterator itR= inclusiveComposicao.getRelatedFeatures().iterator(); itR.hasNext();){
			NoFeature aux = (NoFeature)itR.next();
			removeInclusiveCompositionRule(aux, inclusiveComposicao);
		}	
	}
  }
  
  public void removeExclusiveCompositionRule(ExclusiveCompositionRule exclusiveComposicao){
  	if(exclusiveComposicao.getRelatedFeatures() != null){
		for(Iterator itR= exclusiveComposicao.getRelatedFeatures().iterator(); itR.hasNext();){
			NoFeature aux = (NoFeature)itR.next();
			removeExclusiveCompositionRule(aux, exclusiveComposicao);
		}	
	}
  }
  
  /**
   * Expects a list to exist for nF. Collection.remove drops one occurrence, and the key goes once
   * the list is empty, so no empty lists stay in the map.
   */
  private void removeInclusiveCompositionRule(NoFeature nF, InclusiveCompositionRule inclusiveComposicao){
  	((Collection)inclusiveCompositionRules.get(nF)).remove(inclusiveComposicao);
  	if(((Collection)inclusiveCompositionRules.get(nF)).size()==0)
        this.inclusiveCompositionRules.remove(nF);
      }
  
  private void removeExclusiveCompositionRule(NoFeature nF, ExclusiveCompositionRule exclusiveComposicao){
  	((Collection)exclusiveCompositionRules.get(nF)).remove(exclusiveComposicao);
  	if(((Collection)exclusiveCompositionRules.get(nF)).size()==0)
        this.exclusiveCompositionRules.remove(nF);
  }
    
  /**
   * Returns null rather than an empty collection for a feature with no inclusive rules.
   */
  public  Collection getInclusiveCompositionRules (NoFeature feature) {
  	return (Collection)this.inclusiveCompositionRules.get(feature);
  }
  
  public  Collection getExclusiveCompositionRules (NoFeature feature) {
  	return (Collection)this.exclusiveCompositionRules.get(feature);
  }
  
  /**
   * Each rule must be a ModeloAbstrato. Names keep the input order and any duplicates.
   */
  public Collection getExclusiveRulesNames(Collection colRules){
	Collection retorno = new ArrayList();
	for (Iterator itR = colRules.iterator(); itR.hasNext();){
		ModeloAbstrato ma = (ModeloAbstrato)itR.next();
		retorno.add(ma.getNome());
	}
	return retorno;
  }
  
  /**
   * Gathers into a HashSet, so a rule filed under several of the given features appears once;
   * features without rules are skipped. Example: features A and B both linked by rule R give {R}.
   */
  public Collection getInclusiveRules(Collection colFeatures){
  	Collection retorno = new HashSet();
	for(Iterator itF = colFeatures.iterator(); itF.hasNext();){
		NoFeature aux = (NoFeature)itF.next();
		Collection col = this.getInclusiveCompositionRules(aux);
		System.out.println(col);
		if(col!=null)
		retorno.addAll(col);
	}
	return retorno;
  }
  
  public Collection getExclusiveRules(Collection colFeatures){
  	Collection retorno = new HashSet();
	for(Iterator itF = colFeatures.iterator(); itF.hasNext();){
		NoFeature aux = (NoFeature)itF.next();
		Collection col = this.getExclusiveCompositionRules(aux);
		System.out.println(col);
		if(col!=null)
		retorno.addAll(col);
	}
	return retorno;
  }
  
  public Collection getInclusiveRulesNames(Collection colRules){
	Collection retorno = new ArrayList();
	for (Iterator itR = colRules.iterator(); itR.hasNext();){
		ModeloAbstrato ma = (ModeloAbstrato)itR.next();
		retorno.add(ma.getNome());
	}
	return retorno;
  }
  
  
  
}
