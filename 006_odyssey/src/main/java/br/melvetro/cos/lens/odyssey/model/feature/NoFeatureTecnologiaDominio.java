/*
 * Builds domain-technology feature nodes: each instancia call creates a FeatureBase of type 711,
 * gives it its own new NoFeatureTecnologiaDominio profile, and then sets that profile's category
 * to 2 and layer to 2 through getPerfil, so the profile must be attached before those casts run.
 * The profile also carries three list models, for classes, packages and methods, with plain
 * accessors, and getInstancia lazily creates one shared instance.
 */
package br.melvetro.cos.lens.odyssey.model.feature;

import java.util.Objects;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

public class NoFeatureTecnologiaDominio extends PerfilOdysseyFEX {
	
	/**
	 * These lists stay null until a setter assigns them; nothing in this class creates them.
	 */
	private SerializableListModel classes;
	
	private SerializableListModel pacotes;
	
	private SerializableListModel metodos;
	
	private static NoFeatureTecnologiaDominio instancia;
	
	public static NoFeatureTecnologiaDominio getInstancia() {
        if (Objects.isNull(instancia)) {
            instancia = new NoFeatureTecnologiaDominio();
        }
		return instancia;
	}
	
	public ModeloAbstrato instancia(ModeloAbstrato modelo) {
		FeatureBase dpM = new FeatureBase(modelo, "NewDomainTechnologyFeature", 711);
		dpM.setPerfil(new NoFeatureTecnologiaDominio());
		((FeatureBase)dpM).setTipoFeature(711);
		((NoFeatureTecnologiaDominio)dpM.getPerfil()).setCategoria(2);
		((NoFeatureTecnologiaDominio)dpM.getPerfil()).setLayer(2);
		return dpM;
	}	
	
	public ModeloAbstrato instancia(ModeloAbstrato modelo, String nome) {
		FeatureBase dpM = new FeatureBase(modelo, "NewDomainTechnologyFeature", 711);
		// A null name leaves the node with the default "NewDomainTechnologyFeature" label.
		if(!Objects.isNull(nome)) {
			dpM.setNome(nome);
		}
		dpM.setPerfil(new NoFeatureTecnologiaDominio());
		((FeatureBase)dpM).setTipoFeature(711);
		((NoFeatureTecnologiaDominio)dpM.getPerfil()).setCategoria(2);
		((NoFeatureTecnologiaDominio)dpM.getPerfil()).setLayer(2);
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
