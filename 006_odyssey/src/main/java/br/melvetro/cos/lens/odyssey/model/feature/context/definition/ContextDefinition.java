package br.melvetro.cos.lens.odyssey.model.feature.context.definition;

import br.melvetro.cos.lens.odyssey.components.utils.StringUtil;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.feature.context.operators.Expression;
import br.melvetro.cos.lens.odyssey.model.generic.No;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;

/**
 * This class represents a ContextDefinition
 */
public class ContextDefinition extends No implements java.lang.Cloneable{
	
	/**
	 * Text returned by getExpressionString while no expression is set.
	 */
	public static final String UNDEFINED_EXPRESSION = "<undefined expression>";
	
	/**
	 * Corresponding Expression for the current context.
	 */
	private Expression exp = null;
	
	/**
	 * Class constructor.
	 * Adds this object to the documentation manager when it has a parent.
	 */
	public ContextDefinition(ModeloAbstrato pai, String nome){
		
		// 731 is the type code for a context definition; clone, equals and
		// ContextDefinitionGroup.podeInserir all test against it.
		super(pai, "Context", 731);
		// Only parented instances are registered with the documentation manager, so the
		// no-argument constructor and the copies made by clone stay unregistered.
		if (pai!=null)
		{
			GerenteDocumentacao cd = GerenteDocumentacao.getInstancia();
			cd.addComponente(this);
			cd.associaComponenteCategoria(this, "Context Definition");
		}
	}
    public ContextDefinition(){
    	this(null,null);
    }
	/**
	 * Instantiate a new dummy object in order to populate a model.
	 * 
	 * @param pai the parent.
	 * @return the context definition object
	 */
	public ModeloAbstrato instancia(ModeloAbstrato pai){
		return new ContextDefinition(pai, null);
	}
	
	/**
	 * Gets the corresponding Expression in the context.
	 *
	 * @return Corresponding Expression in the context.
	 */
	public Expression getExpression(){
		return exp;	
	}
	
	/**
	 * Get an Collection with the related features of the current context.
	 *
	 * @return an Collection with the related features of the current context.
	 */
	public Collection getRelatedFeatures(){
		
		// Passing through a HashSet drops duplicates, so a feature referenced twice appears once,
		// and the order is not kept. The result is empty when no expression is set.
		Collection features = new ArrayList();

		if(this.getExpression() != null)
		{
			Collection elements = this.getExpression().getElements();
			HashSet hs = new HashSet(elements);
			features.clear();
			features.addAll(hs);
		}
		return features;
	} 
		
		
	
	/**
	 * Sets the corresponding expression for the current context.
	 *
	 * @param exp the expression.
	 */
	public void setExpression(Expression exp){
		this.exp = exp;		
	}	
		
	/**
	 * Clones the current context.
	 *
	 * @param MetaModel the meta model version.
	 * @return the <code>ContextDefinition</code> cloned.
	 * @exception CloneNotSupportedException if not supported.
	 */
	public Object clone(int MetaModel) throws java.lang.CloneNotSupportedException {
		ContextDefinition ret = null;
		if(MetaModel == 731)
		{
			ret = new ContextDefinition();
		}
		ret.setNome(this.getNome());
		ret.setPai(this.getModeloPai());
		ret.setExpression(this.getExpression());
		return ret;
	}

	/**
	 * Clones the context definition
	 *
	 * @param list the list.
	 * @return a <code>ContextDefinition</code> representing this object.
	 */
	public Object clone(Map list) {
		ContextDefinition ret = null;
		if(this.getIdentificador() == 731)
		{
			ret = new ContextDefinition();
		}
		ret.setNome(this.getNome());
		ret.setPai(this.getModeloPai());
		ret.setExpression(this.getExpression() == null ? null : this.getExpression().clone(list));
		return ret;
	}
	
	/**
	 * Returns true if the two expressions are identical.
	 *
	 * @param obj the other object. if obj is a context definition
	 * then tests both names and expressions. if not it's false
	 * @return <code>true</code> if the two objects are equal; <code>false</code> otherwise.
	 */
	public boolean equals(Object obj){
		// An Expression is never equal to a definition. Any other obj must be a ModeloAbstrato.
		// With type 731 it matches on name and on the identical expression instance, not on an
		// equal one.
		if(obj==null || obj instanceof Expression) 	
			return false;
		
		ModeloAbstrato elemento = (ModeloAbstrato)obj;
		if((elemento.getIdentificador() != 731))
			return false;
		ContextDefinition exp = (ContextDefinition)obj;
		return StringUtil.equals(exp.getNome(), this.getNome()) &&
		(exp.getExpression() == this.getExpression());
	}
	
	/**
	 * Returns a string representation of the complete name.
	 *
	 * @return the complete name.
	 */
	public String toString() {
		return this.getNomeCompleto();
	}
	
	/**
	 * Gets the expression string for the context definition.
	 *
	 * @return the string expression.
	 */
	public String getExpressionString()
	{
		String expressionText = new String();
		// Falls back to UNDEFINED_EXPRESSION when no expression is set.
		expressionText = this.getExpression() == null ? expressionText + UNDEFINED_EXPRESSION : expressionText + this.getExpression().toString();
		return expressionText;
	}
}
