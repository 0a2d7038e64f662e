/*
 * A model node that holds an if-then rule as two expressions, an antecedent and a consequent,
 * either of which may be unset. Reading features and contexts, cloning, equality and text all work
 * from these two fields. While either side is null, the feature and context lists are empty. The
 * text shows a placeholder for any side that is missing. A rule built with a parent is also
 * registered with the documentation manager under the "Context Rule" category.
 */
package br.melvetro.cos.lens.odyssey.model.feature.context.rule;

import br.melvetro.cos.lens.odyssey.components.utils.StringUtil;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.feature.context.definition.ContextDefinition;
import br.melvetro.cos.lens.odyssey.model.feature.context.operators.Expression;
import br.melvetro.cos.lens.odyssey.model.generic.No;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public class ContextRule extends No implements Cloneable { 

    public static final String UNDEFINED_ANTECENDENT = "<undefined antecendent>";
    public static final String UNDEFINED_CONSEQUENT = "<undefined consequent>";
    private Expression antecedente = null;
    private Expression consequente = null;

    public ContextRule() { 
        this(null, null); 
    }

    public ContextRule(ModeloAbstrato pai, String nome) { 
        // Identifier 733 is the value that clone and equals check, and the only one
        // ContextRuleGroup accepts as a child.
        super(pai, "CR", 733);
        // The no-argument constructor passes a null parent, so rules made that way, as in both
        // clone methods, are not registered for documentation.
        if(pai != null) { 
            GerenteDocumentacao gd = GerenteDocumentacao.getInstancia();
            gd.addComponente(this);
            gd.associaComponenteCategoria(this, "Context Rule");
        }
    }

    public ModeloAbstrato instancia(ModeloAbstrato pai) { 
        return new ContextRule(pai, null);
    }

    public Expression getAntecedente() {
        return this.antecedente;
    }

    public Expression getConsequente() {
        return this.consequente;
    }

    public Collection getRelatedFeatures() {
        Collection relatedFeatures = new ArrayList();
        if ((getAntecedente() == null) || (getConsequente() == null)) {
            return relatedFeatures;
        }
        // Each side is deduplicated on its own through a HashSet. An element found on both sides
        // therefore appears twice in the result, once from each side.
        HashSet ant = new HashSet(getAntecedente().getElements());
        HashSet cons = new HashSet(getConsequente().getElements());
        relatedFeatures.clear();
        relatedFeatures.addAll(ant);
        relatedFeatures.addAll(cons);
        return relatedFeatures;
    }

    public Collection getRelatedContexts() {
        Collection ctxs = new ArrayList();
        if ((getAntecedente() == null) || (getConsequente() == null)) {
            return ctxs;
        }
        // Only antecedent elements are scanned, and only ContextDefinition instances are kept. The
        // consequent is checked for null but is not searched.
        HashSet ant = new HashSet(getAntecedente().getElements());
        Iterator features = ant.iterator();
        while (features.hasNext()) {
            Object feat = features.next();
            if (feat instanceof ContextDefinition) {
                ctxs.add(feat);
            }
        }
        return ctxs;
    }

    public void setAntecedente(Expression ant) {
        this.antecedente = ant;
    }

    public void setConsequente(Expression cons) {
        this.consequente = cons;
    }

    /**
     * Unlike clone(Map), this copy takes the same expression objects as the original instead of
     * cloning them.
     */
    public Object clone(int id) throws CloneNotSupportedException {
        ContextRule cr = null;
        if (id == 733) {
            cr = new ContextRule();
        }
        cr.setNome(getNome());
        cr.setPai(getModeloPai());
        cr.setAntecedente(getAntecedente());
        cr.setConsequente(getConsequente());
        return cr;
    }

    public Object clone(Map map) {
        ContextRule cr = null;
        if (getIdentificador() == 733) {
            cr = new ContextRule();
        }
        cr.setNome(getNome());
        cr.setPai(getModeloPai());
        // Deep copy through each expression's clone(map). An unset side stays unset.
        cr.setAntecedente(getAntecedente() == null ? null : getAntecedente().clone(map));
        cr.setConsequente(getConsequente() == null ? null : getConsequente().clone(map));
        return cr;
    }

    public boolean equals(Object o) {
        if (((ModeloAbstrato) o).getIdentificador() == 733) {
            ContextRule rule = (ContextRule) o;
            // Expressions are compared by reference, so two rules with separate but
            // identical-looking expressions are not equal. Names are compared through
            // StringUtil.equals.
            return StringUtil.equals(rule.getNome(), getNome()) && (rule.getAntecedente() == getAntecedente()) && (rule.getConsequente() == getConsequente());
        }
        return false;
    }

    public String toString() {
        // With neither side set, the result is "<undefined antecendent> implies <undefined
        // consequent>".
        return getAntecedentString() + " implies " + getConsequentString();
    }

    public String getAntecedentString() {
        String antecendent = new String();
        if (getAntecedente() == null) {
            antecendent += UNDEFINED_ANTECENDENT;
        } else {
            antecendent += getAntecedente().toString();
        }
        return antecendent;
    }

    public String getConsequentString() {
        String consequent = new String();
        if (getConsequente() == null) {
            consequent += UNDEFINED_CONSEQUENT;
        } else {
            consequent += getConsequente().toString();
        }
        return consequent;
    }
}
