/*
 * Builds feature-group nodes in the Czarnecki notation. Each instancia call makes a FeatureBase
 * under raiz with code 743, gives it a new profile of its own and sets variability type 2.
 * getInstancia returns one lazily created shared profile.
 */
package br.melvetro.cos.lens.odyssey.model.feature;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

public class NoFeatureCzarneckiGroup extends PerfilCzarnecki {

	private static NoFeatureCzarneckiGroup instancia;
	
	public static NoFeatureCzarneckiGroup getInstancia() {
		if(instancia == null) {
			instancia = new NoFeatureCzarneckiGroup();
		}
		return instancia;
	}
	
	@Override
	public ModeloAbstrato instancia(ModeloAbstrato raiz) {
		ModeloAbstrato novoNoFeatureGroup = new FeatureBase(raiz, "NewFeatureGroup", 743);
		((FeatureBase) novoNoFeatureGroup).setPerfil(new NoFeatureCzarneckiGroup());
		((FeatureBase) novoNoFeatureGroup).setTipoFeature(743);
        ((FeatureBase) novoNoFeatureGroup).setTipoVariabilidade(2);
        // Acts on the receiving profile, not on the one attached to the new node.
        this.setAtributo(false);
        return novoNoFeatureGroup;
	}

	@Override
	public ModeloAbstrato instancia(ModeloAbstrato raiz, String nome) {
		
		// nome reaches the constructor as given, even when null; setNome only runs for a non-null
		// name.
		ModeloAbstrato novoNoFeatureGroup = new FeatureBase(raiz, nome, 743);
		if (nome != null) novoNoFeatureGroup.setNome(nome);
		((FeatureBase) novoNoFeatureGroup).setPerfil(new NoFeatureCzarneckiGroup());	
		((FeatureBase) novoNoFeatureGroup).setTipoFeature(743);
        ((FeatureBase) novoNoFeatureGroup).setTipoVariabilidade(2);
        this.setAtributo(false);
        return novoNoFeatureGroup;
	}

}
