/*
 * Creates optional-feature nodes in the Gomma notation. Each instancia call makes a FeatureBase
 * under raiz with code 751 and attaches a new profile of this class. It marks the node not
 * mandatory, sets variability type 0 and returns it. getInstancia returns one lazily created
 * shared profile.
 */
package br.melvetro.cos.lens.odyssey.model.feature;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

public class NoFeatureGommaOpcional extends PerfilGomma {

	private static NoFeatureGommaOpcional instancia;
	
	public static NoFeatureGommaOpcional getInstancia(){
		if (instancia == null) instancia = new NoFeatureGommaOpcional();
		return instancia;
	}
	
	@Override
	public ModeloAbstrato instancia(ModeloAbstrato raiz) {
		ModeloAbstrato novoNoFeatureOpcional = new FeatureBase(raiz, "NewOptionalFeature", 751);
	    ((FeatureBase) novoNoFeatureOpcional).setPerfil(new NoFeatureGommaOpcional());
	    ((FeatureBase) novoNoFeatureOpcional).setTipoFeature(751);
	    ((FeatureBase) novoNoFeatureOpcional).setMandatory(false);
	    ((FeatureBase) novoNoFeatureOpcional).setTipoVariabilidade(0);
	    // Clears the attribute flag on this profile, not on the one now attached to the node.
	    this.setAtributo(false);
	    return novoNoFeatureOpcional;
	}

	@Override
	public ModeloAbstrato instancia(ModeloAbstrato raiz, String nome) {
		ModeloAbstrato novoNoFeatureOpcional = new FeatureBase(raiz, "NewOptionalFeature", 751);
		// A null name keeps the default NewOptionalFeature.
		if (nome != null) novoNoFeatureOpcional.setNome(nome);
	    ((FeatureBase) novoNoFeatureOpcional).setPerfil(new NoFeatureGommaOpcional());
	    ((FeatureBase) novoNoFeatureOpcional).setTipoFeature(751);
	    ((FeatureBase) novoNoFeatureOpcional).setTipoVariabilidade(0);
	    ((FeatureBase) novoNoFeatureOpcional).setMandatory(false);
	    this.setAtributo(false);
	    return novoNoFeatureOpcional;
	}

}
