/*
 * Builds root-feature nodes in the Czarnecki notation. Each instancia call makes a FeatureBase
 * under raiz with code 740, gives it its own new profile and sets variability type 0. getInstancia
 * returns a single lazily created profile that all callers share.
 */
package br.melvetro.cos.lens.odyssey.model.feature;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

public class NoFeatureCzarneckiRoot extends PerfilCzarnecki {

	private static NoFeatureCzarneckiRoot instancia;
	
	public static NoFeatureCzarneckiRoot getInstancia(){
		if (instancia == null) instancia = new NoFeatureCzarneckiRoot();
		return instancia;
	}
	
	@Override
	public ModeloAbstrato instancia(ModeloAbstrato raiz) {
		ModeloAbstrato novoNoCzarneckiRoot = new FeatureBase(raiz, "NewRootFeature", 740);
        ((FeatureBase) novoNoCzarneckiRoot).setPerfil(new NoFeatureCzarneckiRoot());
        ((FeatureBase) novoNoCzarneckiRoot).setTipoVariabilidade(0);
        ((FeatureBase) novoNoCzarneckiRoot).setTipoFeature(740);
        // Clears the attribute flag of this profile object, not of the profile just attached to
        // the node.
        this.setAtributo(false);
        return novoNoCzarneckiRoot;
	}

	@Override
	public ModeloAbstrato instancia(ModeloAbstrato raiz, String nome) {
		// The name is passed unchanged to the constructor, so a null nome gives a node with a null
		// name rather than NewRootFeature.
		ModeloAbstrato novoNoCzarneckiRoot = new FeatureBase(raiz, nome, 740);
		if (nome != null) novoNoCzarneckiRoot.setNome(nome);
        ((FeatureBase) novoNoCzarneckiRoot).setPerfil(new NoFeatureCzarneckiRoot());
        ((FeatureBase) novoNoCzarneckiRoot).setTipoFeature(740);
        ((FeatureBase) novoNoCzarneckiRoot).setTipoVariabilidade(0);
        this.setAtributo(false);
        return novoNoCzarneckiRoot;
	}

}
