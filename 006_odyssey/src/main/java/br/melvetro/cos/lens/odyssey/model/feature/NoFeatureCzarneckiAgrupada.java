/*
 * Builds grouped-feature nodes in the Czarnecki notation. Each instancia call makes a FeatureBase
 * under raiz with code 742 and its own new profile, sets variability type 1 and minimum
 * cardinality 0, and returns the node. getInstancia supplies one lazily created shared profile to
 * call these factories on.
 */
package br.melvetro.cos.lens.odyssey.model.feature;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

public class NoFeatureCzarneckiAgrupada extends PerfilCzarnecki {

	private static NoFeatureCzarneckiAgrupada instancia;
	
	public static NoFeatureCzarneckiAgrupada getInstancia() {
		if(instancia == null) {
			instancia = new NoFeatureCzarneckiAgrupada();
		}
		return instancia;
	}
	
	@Override
	public ModeloAbstrato instancia(ModeloAbstrato raiz) {
		ModeloAbstrato novoNoFeatureAgrupada = new FeatureBase(raiz, "NewGroupedFeature", 742);
        ((FeatureBase) novoNoFeatureAgrupada).setPerfil(new NoFeatureCzarneckiAgrupada());
        ((FeatureBase) novoNoFeatureAgrupada).setTipoFeature(742);
        ((FeatureBase) novoNoFeatureAgrupada).setTipoVariabilidade(1);
        ((FeatureBase) novoNoFeatureAgrupada).setCardinalidadeMinima(0);
        // Clears the attribute flag on the profile the factory was called on, not on the new
        // node's profile.
        this.setAtributo(false);
        return novoNoFeatureAgrupada;
	}

	@Override
	public ModeloAbstrato instancia(ModeloAbstrato raiz, String nome) {
		// The given name goes straight to the constructor, so a null nome builds the node with a
		// null name; setNome below only repeats a non-null name.
		ModeloAbstrato novoNoFeatureAgrupada = new FeatureBase(raiz, nome, 742);
		if (nome != null) novoNoFeatureAgrupada.setNome(nome);
        ((FeatureBase) novoNoFeatureAgrupada).setPerfil(new NoFeatureCzarneckiAgrupada());
        ((FeatureBase) novoNoFeatureAgrupada).setTipoFeature(742);
        ((FeatureBase) novoNoFeatureAgrupada).setTipoVariabilidade(1);
        ((FeatureBase) novoNoFeatureAgrupada).setCardinalidadeMinima(0);
        this.setAtributo(false);
        return novoNoFeatureAgrupada;
	}

}
