/*
 * Models a composition rule whose type string is "requires". The rule can hold one LigDependencia
 * link, and setLig and removeLig keep that link and the has_lig flag in step.
 */
package br.melvetro.cos.lens.odyssey.model.feature.compositionrule;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.LigDependencia;

public class InclusiveCompositionRule extends CompositionRule
{	
	private static final String type = "requires".intern();
	private LigDependencia ligAssociada;	
	private boolean has_lig=false;
	public InclusiveCompositionRule()
	{this(null,null);
		
	}
	public InclusiveCompositionRule(ModeloAbstrato pai,String nome)
	{
		// The nome argument is ignored, so every rule gets the name "R" and type code 721.
		super(pai,"R",721);
	}
	public ModeloAbstrato instancia(ModeloAbstrato novopai)
	{
		return new InclusiveCompositionRule(novopai,null);
	}
	public String getType()
	{
		return type;
	}
	public void setLig(LigDependencia lig){
		this.ligAssociada=lig;
		// The flag is set even when lig is null, so has_Lig reports that setLig was called, not
		// that a link exists.
		has_lig=true;
	}
	public LigDependencia getLig(){
		return this.ligAssociada;
	}
	public void removeLig()
	{
		ligAssociada=null;
		has_lig=false;
	}
	public boolean has_Lig(){
		return this.has_lig;
	}
}
