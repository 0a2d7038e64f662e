/*
 * Creates feature-group nodes in the Gomma notation. Each instancia call builds a FeatureBase
 * under raiz with code 755, attaches a new profile of this class and sets variability type 2.
 * getInstancia returns a single lazily created profile.
 */
package br.melvetro.cos.lens.odyssey.model.feature;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

public class NoFeatureGommaGroup extends PerfilGomma {

	private static NoFeatureGommaGroup instancia;
	
	public static NoFeatureGommaGroup getInstancia(){
		if (instancia == null) instancia = new NoFeatureGommaGroup();
		return instancia;
	}
	
	@Override
	public ModeloAbstrato instancia(ModeloAbstrato raiz) {
		ModeloAbstrato novoNoFeatureGroup = new FeatureBase(raiz, "NewFeatureGroup", 755);
		((FeatureBase) novoNoFeatureGroup).setPerfil(new NoFeatureGommaGroup());
		((FeatureBase) novoNoFeatureGroup).setTipoFeature(755);
		((FeatureBase) novoNoFeatureGroup).setTipoVariabilidade(2);
        // The attribute flag cleared here belongs to the receiving profile, not to the node's new
        // profile.
        this.setAtributo(false);
        return novoNoFeatureGroup;
	}

	@Override
	public ModeloAbstrato instancia(ModeloAbstrato raiz, String nome) {
		ModeloAbstrato novoNoFeatureGroup = new FeatureBase(raiz, "NewFeatureGroup", 755);
		// Unlike the Czarnecki group, a null nome here keeps the default NewFeatureGroup.
		if (nome != null) novoNoFeatureGroup.setNome(nome);
		((FeatureBase) novoNoFeatureGroup).setPerfil(new NoFeatureGommaGroup());
		((FeatureBase) novoNoFeatureGroup).setTipoFeature(755);
		((FeatureBase) novoNoFeatureGroup).setTipoVariabilidade(2);
        this.setAtributo(false);
        return novoNoFeatureGroup;
	}

}
