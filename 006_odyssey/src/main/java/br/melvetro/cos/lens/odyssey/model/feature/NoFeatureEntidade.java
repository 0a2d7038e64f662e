/*
 * Creates actor feature nodes. Each instancia call builds a FeatureBase under raiz, attaches a new
 * NoFeatureEntidade profile, stamps the type code and sets the category on that attached profile.
 * Each profile owns two lists, exposed as business types and actors, which callers read or replace
 * whole. getInstancia keeps one lazily built profile for calling the factories.
 */
package br.melvetro.cos.lens.odyssey.model.feature;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

/**
 * Actor feature profile with type code 705 and category 1. The type and actor lists start empty
 * and are replaced through their setters.
 */
@SuppressWarnings("rawtypes")
public class NoFeatureEntidade extends PerfilOdysseyFEX {

	/**
	 * Every profile, the getInstancia one included, starts with its own empty lists, so the
	 * getters return null only if a setter stores null.
	 */
	private SerializableListModel tipos = new SerializableListModel();
	private SerializableListModel atores = new SerializableListModel();
	
	private static NoFeatureEntidade instancia;

	public static NoFeatureEntidade getInstancia() {
		
		if(instancia == null)
			instancia = new NoFeatureEntidade();
		
		return instancia;
	}
	
	@Override
	public ModeloAbstrato instancia(ModeloAbstrato raiz) {
		// setPerfil must come before the cast on getPerfil, which relies on the node handing back
		// the NoFeatureEntidade just stored.
		ModeloAbstrato novoNoFeatureEntidade = new FeatureBase(raiz, "NewActorFeature", 705);
        ((FeatureBase) novoNoFeatureEntidade).setPerfil(new NoFeatureEntidade());
        ((FeatureBase) novoNoFeatureEntidade).setTipoFeature(705);
        ((NoFeatureEntidade) ((FeatureBase) novoNoFeatureEntidade).getPerfil()).setCategoria(1);
        return novoNoFeatureEntidade;
	}

	@Override
	public ModeloAbstrato instancia(ModeloAbstrato raiz, String nome) {
		ModeloAbstrato novoNoFeatureEntidade = new FeatureBase(raiz, "NewActorFeature", 705);
		// A null name keeps the default NewActorFeature set by the constructor.
		if (nome != null) novoNoFeatureEntidade.setNome(nome);
        ((FeatureBase) novoNoFeatureEntidade).setPerfil(new NoFeatureEntidade());
        ((FeatureBase) novoNoFeatureEntidade).setTipoFeature(705);
        ((NoFeatureEntidade) ((FeatureBase) novoNoFeatureEntidade).getPerfil()).setCategoria(1);
        return novoNoFeatureEntidade;
	}	

	public SerializableListModel getAtores() {
		return atores;
	}

	public void setAtores(SerializableListModel atores) {
		this.atores = atores;
	}

	/**
	 * Reads the tipos field; the getter and setter names differ from the field name.
	 */
	public SerializableListModel getTiposNegocio() {
		return tipos;
	}

	public void setTiposNegocio(SerializableListModel tipos) {
		this.tipos = tipos;
	}
	
}
