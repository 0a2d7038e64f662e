/*
 * Creates external feature nodes. Each instancia call builds a FeatureBase under raiz with code
 * 704, gives it a new profile of this class and returns it; no category, layer or variability is
 * set here.
 */
package br.melvetro.cos.lens.odyssey.model.feature;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

public class NoFeatureExterna extends PerfilOdysseyFEX {
	
	private static NoFeatureExterna instancia;
	
	/**
	 * Private, so new profiles come only from getInstancia and the two factories below.
	 */
	private NoFeatureExterna() {
		
	}

	public static NoFeatureExterna getInstancia() {
		
		if(instancia == null) {
			instancia = new NoFeatureExterna();
		}
		
		return instancia;
	}

	@Override
	public ModeloAbstrato instancia(ModeloAbstrato raiz) {
		ModeloAbstrato novoNoFeatureExterna = new FeatureBase(raiz, "NewExternalFeature", 704);
        ((FeatureBase) novoNoFeatureExterna).setPerfil(new NoFeatureExterna());
        ((FeatureBase) novoNoFeatureExterna).setTipoFeature(704);
        return novoNoFeatureExterna;
	}

	@Override
	public ModeloAbstrato instancia(ModeloAbstrato raiz, String nome) {
		ModeloAbstrato novoNoFeatureExterna = new FeatureBase(raiz, "NewExternalFeature", 704);
		// A null name keeps the default NewExternalFeature.
		if (nome != null) novoNoFeatureExterna.setNome(nome);
        ((FeatureBase) novoNoFeatureExterna).setPerfil(new NoFeatureExterna());
        ((FeatureBase) novoNoFeatureExterna).setTipoFeature(704);
        return novoNoFeatureExterna;
	}	
	
}
