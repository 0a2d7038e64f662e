package br.melvetro.cos.lens.odyssey.model.feature;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

/**
 * Perfil Odyssey-FEX das features conceituais (tipo 703). Usa o construtor de
 * NoFeatureDominio, entao cada perfil novo comeca com categoria 0, layer 0 e nao
 * organizacional. Guarda os tipos de negocio ligados a feature.
 */
public class NoFeatureConceitual extends NoFeatureDominio {
	/* conjunto de tipos de negócio */
	private SerializableListModel tipos;

	private static NoFeatureConceitual instancia;

	/**
	 * Cria o perfil com a lista de tipos de negocio vazia, nunca nula ate que um
	 * setter passe null.
	 */
	public NoFeatureConceitual() {
		this.tipos = new SerializableListModel();
	}

	/**
	 * Perfil compartilhado, criado na primeira chamada.
	 * @return o perfil compartilhado
	 */
	public static NoFeatureConceitual getInstancia() {
		if (instancia == null) {
			instancia = new NoFeatureConceitual();
		}
		return instancia;
	}

	/**
	 * Cria uma feature conceitual (tipo 703) com um perfil proprio.
	 * @param pai modelo dono da nova feature
	 * @return a nova feature
	 */
	@Override
	public ModeloAbstrato instancia(final ModeloAbstrato pai) {
		return instancia(pai, null);
	}

	/**
	 * Cria uma feature conceitual (tipo 703) com um perfil proprio; um nome nulo
	 * mantem o nome padrao NewConceptualFeature.
	 * @param pai modelo dono da nova feature
	 * @param nome nome da nova feature
	 * @return a nova feature
	 */
	@Override
	public ModeloAbstrato instancia(final ModeloAbstrato pai, final String nome) {
		FeatureBase feature = new FeatureBase(pai, "NewConceptualFeature", 703);
		if (nome != null) {
			feature.setNome(nome);
		}
		feature.setPerfil(new NoFeatureConceitual());
		feature.setTipoFeature(703);
		return feature;
	}

	public SerializableListModel getTiposNegocio() {
		return this.tipos;
	}

	public void setTiposNegocio(final SerializableListModel list) {
		this.tipos = list;
	}
}
