/*
 * Creates common-feature nodes in the Gomma notation. Each instancia call makes a FeatureBase
 * under raiz with code 750, gives it a new profile of its own and sets variability type 0, leaving
 * the mandatory flag untouched. getInstancia keeps one shared profile.
 */
package br.melvetro.cos.lens.odyssey.model.feature;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

public class NoFeatureGommaComum extends PerfilGomma {

	private static NoFeatureGommaComum instancia;
	
	public static NoFeatureGommaComum getInstancia(){
		if (instancia == null) instancia = new NoFeatureGommaComum();
		return instancia;
	}
	
	@Override
	public ModeloAbstrato instancia(ModeloAbstrato raiz) {
		ModeloAbstrato novoNoFeatureComum = new FeatureBase(raiz, "NewCommonFeature", 750);
        ((FeatureBase) novoNoFeatureComum).setPerfil(new NoFeatureGommaComum());
        ((FeatureBase) novoNoFeatureComum).setTipoFeature(750);
        ((FeatureBase) novoNoFeatureComum).setTipoVariabilidade(0);
        // Affects this profile object only, not the one attached to the node.
        this.setAtributo(false);
		return novoNoFeatureComum;
	}

	@Override
	public ModeloAbstrato instancia(ModeloAbstrato raiz, String nome) {
		ModeloAbstrato novoNoFeatureComum = new FeatureBase(raiz, "NewCommonFeature", 750);
		// A null name keeps NewCommonFeature.
		if (nome != null) novoNoFeatureComum.setNome(nome);
        ((FeatureBase) novoNoFeatureComum).setPerfil(new NoFeatureGommaComum());
        ((FeatureBase) novoNoFeatureComum).setTipoFeature(750);
        ((FeatureBase) novoNoFeatureComum).setTipoVariabilidade(0);
        this.setAtributo(false);
		return novoNoFeatureComum;
	}

}
