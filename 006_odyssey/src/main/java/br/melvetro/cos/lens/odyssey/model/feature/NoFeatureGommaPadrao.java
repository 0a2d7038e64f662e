/*
 * Creates default-feature nodes in the Gomma notation. Each instancia call builds a FeatureBase
 * under raiz with code 753 and attaches a new profile of this class. It sets variability type 1
 * and marks the node not mandatory, the same settings as the alternative feature apart from the
 * code and default name. getInstancia returns one lazily created shared profile.
 */
package br.melvetro.cos.lens.odyssey.model.feature;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

public class NoFeatureGommaPadrao extends PerfilGomma {

	private static NoFeatureGommaPadrao instancia;
	
	public static NoFeatureGommaPadrao getInstancia(){
		if (instancia == null) instancia = new NoFeatureGommaPadrao();
		return instancia;
	}
	
	@Override
	public ModeloAbstrato instancia(ModeloAbstrato raiz) { //Cria uma nova NoFeatureGommaPadrao padrao - Default Name
		ModeloAbstrato novoNoFeatureDefault = new FeatureBase(raiz, "NewFeatureDefault", 753);
        ((FeatureBase) novoNoFeatureDefault).setPerfil(new NoFeatureGommaPadrao());
        ((FeatureBase) novoNoFeatureDefault).setTipoFeature(753);
        ((FeatureBase) novoNoFeatureDefault).setTipoVariabilidade(1);
        ((FeatureBase) novoNoFeatureDefault).setMandatory(false);
        // Changes this profile's attribute flag, not that of the node's new profile.
        this.setAtributo(false);
        return novoNoFeatureDefault;
	}

	@Override
	public ModeloAbstrato instancia(ModeloAbstrato raiz, String nome) { //Cria uma nova NoFeatureGommaPadrao com nome substituto
		ModeloAbstrato novoNoFeatureDefault = new FeatureBase(raiz, "NewFeatureDefault", 753);
		// A null name keeps NewFeatureDefault from the constructor.
		if (nome != null) novoNoFeatureDefault.setNome(nome);
        ((FeatureBase) novoNoFeatureDefault).setPerfil(new NoFeatureGommaPadrao());
        ((FeatureBase) novoNoFeatureDefault).setTipoFeature(753);
        ((FeatureBase) novoNoFeatureDefault).setTipoVariabilidade(1);
        ((FeatureBase) novoNoFeatureDefault).setMandatory(false);
        this.setAtributo(false);
        return novoNoFeatureDefault;
	}

}
