/*
 * Creates alternative-feature nodes in the Gomma notation. Each instancia call makes a FeatureBase
 * under raiz with code 752 and attaches a new profile of this class. It sets variability type 1
 * and marks the node not mandatory. getInstancia gives one lazily created shared profile.
 */
package br.melvetro.cos.lens.odyssey.model.feature;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

public class NoFeatureGommaAlternativa extends PerfilGomma {

	private static NoFeatureGommaAlternativa instancia;
	
	public static NoFeatureGommaAlternativa getInstancia(){
		if (instancia == null) instancia = new NoFeatureGommaAlternativa();
		return instancia;
	}
	
	@Override
	public ModeloAbstrato instancia(ModeloAbstrato raiz) { //Cria um novo NoFeatureAlternativa padrao - Default Name
		ModeloAbstrato novoNoFeatureAlternativa = new FeatureBase(raiz, "NewAlternativeFeature", 752);
	    ((FeatureBase) novoNoFeatureAlternativa).setPerfil(new NoFeatureGommaAlternativa());
	    ((FeatureBase) novoNoFeatureAlternativa).setTipoFeature(752);
	    ((FeatureBase) novoNoFeatureAlternativa).setTipoVariabilidade(1);
	    ((FeatureBase) novoNoFeatureAlternativa).setMandatory(false);
	    // Clears the attribute flag on the profile this call runs on, not on the new node's
	    // profile.
	    this.setAtributo(false);
	    return novoNoFeatureAlternativa;
	}

	@Override
	public ModeloAbstrato instancia(ModeloAbstrato raiz, String nome) { //Cria um novo NoFeatureAlternativa com nome substituto
		ModeloAbstrato novoNoFeatureAlternativa = new FeatureBase(raiz, "NewAlternativeFeature", 752);
		// The constructor always gets the default name here, so a null nome leaves
		// NewAlternativeFeature in place.
		if (nome != null) novoNoFeatureAlternativa.setNome(nome);
	    ((FeatureBase) novoNoFeatureAlternativa).setPerfil(new NoFeatureGommaAlternativa());
	    ((FeatureBase) novoNoFeatureAlternativa).setTipoFeature(752);
	    ((FeatureBase) novoNoFeatureAlternativa).setTipoVariabilidade(1);
	    ((FeatureBase) novoNoFeatureAlternativa).setMandatory(false);
	    this.setAtributo(false);
	    return novoNoFeatureAlternativa;
	}

}
