package br.melvetro.cos.lens.odyssey.model.feature;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

/**
 * <p>Title: Operating Environment Features  </p>
 * <p>Description: perfil Odyssey-FEX das features de ambiente operacional (tipo 710).
 * Features de ambiente operacional sao tecnologicas e ficam na layer 1 da arvore
 * de decomposicao.</p>
 *
 */

public class NoFeatureAmbienteOperacional extends PerfilOdysseyFEX {

    private static NoFeatureAmbienteOperacional instancia;

    /**
     * Perfil compartilhado, criado na primeira chamada.
     * @return o perfil compartilhado
     */
    public static NoFeatureAmbienteOperacional getInstancia() {
        if (instancia == null) {
            instancia = new NoFeatureAmbienteOperacional();
        }
        return instancia;
    }

    /**
     * Metodo que cria uma feature de ambiente operacional com um perfil proprio
     * @param obj objeto que sera o dono da nova feature
     * @return a nova feature
     */
    public ModeloAbstrato instancia(ModeloAbstrato obj) {
        return instancia(obj, null);
    }

    /**
     * Metodo que cria uma feature de ambiente operacional com um perfil proprio;
     * um nome nulo mantem o nome padrao NewOperatingEnvironmentFeature.
     * @param obj objeto que sera o dono da nova feature
     * @param nome nome da nova feature
     * @return a nova feature
     */
    public ModeloAbstrato instancia(ModeloAbstrato obj, String nome) {
        FeatureBase feature = new FeatureBase(obj, "NewOperatingEnvironmentFeature", 710);
        if (nome != null)
            feature.setNome(nome);
        feature.setPerfil(new NoFeatureAmbienteOperacional());
        feature.setTipoFeature(710);
        ((NoFeatureAmbienteOperacional) feature.getPerfil()).setCategoria(PerfilOdysseyFEX.TECNOLOGICA);
        ((NoFeatureAmbienteOperacional) feature.getPerfil()).setLayer(PerfilOdysseyFEX.AMBIENTE_OPERACIONAL);
        return feature;
    }
}
