/*
 * Builds implementation-technique feature nodes: each instancia call creates a FeatureBase of type
 * 712, gives it its own new NoFeatureTecnicaImplementacional profile, and then sets that profile's
 * category to 2 and layer to 3 through getPerfil, so the profile must be attached before those
 * casts run. The profile also carries three list models, for classes, packages and methods, read
 * and written through plain accessors, and getInstancia lazily creates one shared instance.
 */
package br.melvetro.cos.lens.odyssey.model.feature;

import java.util.Objects;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

public class NoFeatureTecnicaImplementacional extends PerfilOdysseyFEX {
	
	/**
	 * These lists stay null until a setter assigns them; nothing in this class creates them.
	 */
	private SerializableListModel classes;
	
	private SerializableListModel pacotes;
	
	private SerializableListModel metodos;
	
	private static NoFeatureTecnicaImplementacional instancia;
	
	public static NoFeatureTecnicaImplementacional getInstancia() {
        if (Objects.isNull(instancia)) {
            instancia = new NoFeatureTecnicaImplementacional();
        }
		return instancia;
	}
	
	public ModeloAbstrato instancia(ModeloAbstrato modelo) {
		FeatureBase dpM = new FeatureBase(modelo, "NewImplementationTechniqueFeature", 712);
		dpM.setPerfil(new NoFeatureTecnicaImplementacional());
		((FeatureBase)dpM).setTipoFeature(712);
		((NoFeatureTecnicaImplementacional)dpM.getPerfil()).setCategoria(2);
		((NoFeatureTecnicaImplementacional)dpM.getPerfil()).setLayer(3);
		return dpM;
	}	
	
	public ModeloAbstrato instancia(ModeloAbstrato modelo, String nome) {
		FeatureBase dpM = new FeatureBase(modelo, "NewImplementationTechniqueFeature", 712);
		// A null name leaves the node with the default "NewImplementationTechniqueFeature" label.
		if(!Objects.isNull(nome)) {
			dpM.setNome(nome);
		}
		dpM.setPerfil(new NoFeatureTecnicaImplementacional());
		((FeatureBase)dpM).setTipoFeature(712);
		((NoFeatureTecnicaImplementacional)dpM.getPerfil()).setCategoria(2);
		((NoFeatureTecnicaImplementacional)dpM.getPerfil()).setLayer(3);
		return dpM;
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
