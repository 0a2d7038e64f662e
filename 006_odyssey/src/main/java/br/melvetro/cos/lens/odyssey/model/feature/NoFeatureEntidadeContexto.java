/*
 * Creates context-entity feature nodes and holds the data linked to one: a list of actors and a
 * list of context information features. Each instancia call builds a FeatureBase under raiz with
 * code 725 and attaches a new profile of this class. It sets category 4 on that attached profile
 * and leaves both lists null. getInstancia returns one lazily created profile shared by callers.
 */
package br.melvetro.cos.lens.odyssey.model.feature;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

@SuppressWarnings("rawtypes")
public class NoFeatureEntidadeContexto extends PerfilOdysseyFEX {

	/**
	 * Both lists start null and are filled only through their setters, so callers must set them
	 * before use.
	 */
	private SerializableListModel atores;
	private SerializableListModel contextInformationFeatures;
	
	private static NoFeatureEntidadeContexto instancia;

	public static NoFeatureEntidadeContexto getInstancia() {
		
		if(instancia == null)
			instancia = new NoFeatureEntidadeContexto();
		
		return instancia;
	}
	
	@Override
	public ModeloAbstrato instancia(ModeloAbstrato raiz) {
		// The category is set on the newly attached profile through getPerfil, so setPerfil has to
		// run first.
		ModeloAbstrato novoNoFeatureEntidade = new FeatureBase(raiz, "NewContextEntityFeature", 725);
        ((FeatureBase) novoNoFeatureEntidade).setPerfil(new NoFeatureEntidadeContexto());
        ((FeatureBase) novoNoFeatureEntidade).setTipoFeature(725);
        ((NoFeatureEntidadeContexto) ((FeatureBase) novoNoFeatureEntidade).getPerfil()).setCategoria(4);
        return novoNoFeatureEntidade;
	}

	@Override
	public ModeloAbstrato instancia(ModeloAbstrato raiz, String nome) {
		ModeloAbstrato novoNoFeatureEntidade = new FeatureBase(raiz, "NewContextEntityFeature", 725);
		// A null name keeps NewContextEntityFeature from the constructor.
		if (nome != null) novoNoFeatureEntidade.setNome(nome);
        ((FeatureBase) novoNoFeatureEntidade).setPerfil(new NoFeatureEntidadeContexto());
        ((FeatureBase) novoNoFeatureEntidade).setTipoFeature(725);
        ((NoFeatureEntidadeContexto) ((FeatureBase) novoNoFeatureEntidade).getPerfil()).setCategoria(4);
        return novoNoFeatureEntidade;
	}	

	public SerializableListModel getAtores() {
		return atores;
	}

	public void setAtores(SerializableListModel atores) {
		this.atores = atores;
	}

	/**
	 * Returns the contextInformationFeatures list as stored, which is null until
	 * setContextInformation runs.
	 */
	public SerializableListModel getContextInformation() {
		return contextInformationFeatures;
	}

	public void setContextInformation(SerializableListModel contextInformationFeatures) {
		this.contextInformationFeatures = contextInformationFeatures;
	}
	
}
