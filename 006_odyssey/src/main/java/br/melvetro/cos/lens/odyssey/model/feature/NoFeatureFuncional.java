/*
 * Creates functional feature nodes and records the classes, packages and methods linked to one.
 * Each instancia call builds a FeatureBase under raiz with code 702 and attaches a new profile of
 * this class. Because the class extends NoFeatureDominio, that profile starts with category 0,
 * layer 0 and not organizational. The three lists start null and are replaced whole through
 * setters.
 */
package br.melvetro.cos.lens.odyssey.model.feature;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

@SuppressWarnings("rawtypes")
public class NoFeatureFuncional extends NoFeatureDominio {

	/**
	 * Null until set; neither factory fills them.
	 */
	private SerializableListModel classes;
	private SerializableListModel pacotes;
	private SerializableListModel metodos;
	
	/**
	 * Built lazily by getInstancia and then returned on every call.
	 */
	private static NoFeatureFuncional instancia;
	
	public static NoFeatureFuncional getInstancia() {
		if(instancia == null) {
			instancia = new NoFeatureFuncional();
		}
		return instancia;
	}
	
	@Override
	public ModeloAbstrato instancia(ModeloAbstrato raiz) {
		ModeloAbstrato novoNoFeatureFuncional = new FeatureBase(raiz, "NewFunctionalFeature", 702);
        ((FeatureBase) novoNoFeatureFuncional).setPerfil(new NoFeatureFuncional());
        ((FeatureBase) novoNoFeatureFuncional).setTipoFeature(702);
        return novoNoFeatureFuncional;
	}

	@Override
	public ModeloAbstrato instancia(ModeloAbstrato raiz, String nome) {
		ModeloAbstrato novoNoFeatureFuncional = new FeatureBase(raiz, "NewFunctionalFeature", 702);
		// A null name keeps NewFunctionalFeature from the constructor.
		if (nome != null) novoNoFeatureFuncional.setNome(nome);
        ((FeatureBase) novoNoFeatureFuncional).setPerfil(new NoFeatureFuncional());
        ((FeatureBase) novoNoFeatureFuncional).setTipoFeature(702);
        return novoNoFeatureFuncional;
	}

	public SerializableListModel getClasses() {
		return classes;
	}

	public void setClasses(SerializableListModel classes) {
		this.classes = classes;
	}

	public SerializableListModel getPacotes() {
		return pacotes;
	}

	public void setPacotes(SerializableListModel pacotes) {
		this.pacotes = pacotes;
	}

	public SerializableListModel getMetodos() {
		return metodos;
	}

	public void setMetodos(SerializableListModel metodos) {
		this.metodos = metodos;
	}

	
}
