package br.melvetro.cos.lens.odyssey.model.feature;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

public class NoFeatureConceitual extends NoFeatureDominio {
	/* conjunto de tipos de negócio */
	private SerializableListModel tipos;

	public NoFeatureConceitual() {
		this(null, null);
	}

	public NoFeatureConceitual(final ModeloAbstrato pai, final String nome) {
		// The given name is only a placeholder; a non-null nome replaces it right after, and 703
		// is the identifier passed to the superclass.
		super(pai, "NewConceptualFeature", 703);

		if (nome != null) {
			this.setNome(nome);
		}

		// Always starts with an empty list, so getTiposNegocio is non-null until a setter passes
		// null.
		this.tipos = new SerializableListModel();
	}

	public ModeloAbstrato instancia(final ModeloAbstrato pai) {
		return new NoFeatureConceitual(pai, null);
	}

	public ModeloAbstrato instancia(final ModeloAbstrato pai, final String nome) {
		return new NoFeatureConceitual(pai, nome);
	}

	public SerializableListModel getTiposNegocio() {
		return this.tipos;
	}

	public void setTiposNegocio(final SerializableListModel list) {
		this.tipos = list;
	}
}
