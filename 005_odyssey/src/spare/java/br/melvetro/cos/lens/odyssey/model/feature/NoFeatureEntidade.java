/*
 * Profile for actor features (identifier 705): a node in category 1 holding two list models, one
 * of business types and one of actors. Both lists are created empty and can be replaced through
 * setters.
 */
package br.melvetro.cos.lens.odyssey.model.feature;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

public class NoFeatureEntidade extends NoFeature {
	/** conjunto de tipos de negócio de uma entidade */
	private SerializableListModel tipos;

	/** conjunto de atores de uma entidade */
	private SerializableListModel atores;

	public NoFeatureEntidade() {
		this(null, null);
	}

	public NoFeatureEntidade(final ModeloAbstrato pai, final String nome) {
		// The default name "NewActorFeature" is replaced only when nome is non-null; the
		// no-argument constructor keeps it and has no parent.
		super(pai, "NewActorFeature", 705);

		if (nome != null) {
			this.setNome(nome);
		}

		setCategoria(1);
		this.atores = new SerializableListModel();
		this.tipos = new SerializableListModel();
	}

	/**
	 * Each instancia call builds a new node with its own empty lists.
	 */
	public ModeloAbstrato instancia(final ModeloAbstrato pai) {
		return new NoFeatureEntidade(pai, null);
	}

	public ModeloAbstrato instancia(final ModeloAbstrato pai, final String nome) {
		return new NoFeatureEntidade(pai, nome);
	}

	public SerializableListModel getAtores() {
		return this.atores;
	}

	public void setAtores(final SerializableListModel list) {
		this.atores = list;
	}

	public SerializableListModel getTiposNegocio() {
		return this.tipos;
	}

	public void setTiposNegocio(final SerializableListModel list) {
		this.tipos = list;
	}
}
