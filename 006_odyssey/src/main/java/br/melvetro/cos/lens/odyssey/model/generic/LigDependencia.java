/*
 * A dependency link with identifier 104 that can also carry an inclusive composition rule, a
 * reference to a paired link and a mutual flag. These are separate public fields, and each setter
 * changes only its own field.
 */
package br.melvetro.cos.lens.odyssey.model.generic;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.feature.compositionrule.InclusiveCompositionRule;

public class LigDependencia extends Ligacao
{
public static final int MUTUALYY_INCLUDES=1;	
public boolean hasRule=false;
public InclusiveCompositionRule iRule=null;
public LigDependencia lMutually=null;
public boolean is_mutually=false;
/**
 * No construtor.
 */
public LigDependencia()
{
	super(null,null, 104);
}
/**
 * Outro construtor.
 *
 * @param pai ModeloAbstrato
 */
public LigDependencia(ModeloAbstrato pai)
{
	super(pai, "Dependency", 104);
}
/**
 * Método instancia, retorna uma nova instância.
 *
 * @param pai ModeloAbstrato
 * @return ModeloAbstrato
 */
public ModeloAbstrato instancia(ModeloAbstrato pai)
{
	return (ModeloAbstrato) new LigDependencia(pai);
}
public void setRule(InclusiveCompositionRule rule)
{
	this.iRule=rule;
	// hasRule becomes true on any call, even when rule is null, and no method here sets it back to
	// false.
	this.hasRule=true;
}
public InclusiveCompositionRule getRule()
{
	return this.iRule;
}
public void setLigacao(LigDependencia lig)
{
	this.lMutually=lig;
}
public void setMutually()
{
	this.is_mutually=true;
}
public LigDependencia getLig()
{
	return this.lMutually;
}
public void setMutuallyfalse()
{
	is_mutually=false;
}
}
