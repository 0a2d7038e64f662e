/*
 * Builds solitary-feature nodes in the Czarnecki notation. Each instancia call creates a
 * FeatureBase under raiz with code 741 and attaches a fresh profile, not the shared one from
 * getInstancia. It then sets variability type 0 and returns the node.
 */
package br.melvetro.cos.lens.odyssey.model.feature;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

public class NoFeatureCzarneckiSolitaria extends PerfilCzarnecki {

	private static NoFeatureCzarneckiSolitaria instancia;
	
	public static NoFeatureCzarneckiSolitaria getInstancia() {
		if(instancia == null) {
			instancia = new NoFeatureCzarneckiSolitaria();
		}
		return instancia;
	}
	
	@Override
	public ModeloAbstrato instancia(ModeloAbstrato raiz) { //Cria um novo NoFeatureSolitaria padrao - Default Name
		ModeloAbstrato novoNoFeatureSolitaria = new FeatureBase(raiz, "NewSolitaryFeature", 741);
        ((FeatureBase) novoNoFeatureSolitaria).setPerfil(new NoFeatureCzarneckiSolitaria());
        ((FeatureBase) novoNoFeatureSolitaria).setTipoFeature(741);
        ((FeatureBase) novoNoFeatureSolitaria).setTipoVariabilidade(0);
        // setAtributo(false) changes the profile this method runs on, not the new node's profile.
        this.setAtributo(false);
        return novoNoFeatureSolitaria;
	}

	@Override
	public ModeloAbstrato instancia(ModeloAbstrato raiz, String nome) { //Cria um novo NoFeatureSolitaria com nome substituto
		// With a null nome the constructor receives null, and the default NewSolitaryFeature is
		// not used.
		ModeloAbstrato novoNoFeatureSolitaria = new FeatureBase(raiz, nome, 741);
		if (nome != null) novoNoFeatureSolitaria.setNome(nome);
        ((FeatureBase) novoNoFeatureSolitaria).setPerfil(new NoFeatureCzarneckiSolitaria());
        ((FeatureBase) novoNoFeatureSolitaria).setTipoFeature(741);
        ((FeatureBase) novoNoFeatureSolitaria).setTipoVariabilidade(0);
        this.setAtributo(false);
        return novoNoFeatureSolitaria;
	}

}
