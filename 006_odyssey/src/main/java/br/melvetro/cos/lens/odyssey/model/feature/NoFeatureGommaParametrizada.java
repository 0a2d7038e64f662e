/*
 * Builds parameterized feature nodes for the Gomma notation: each instancia call creates a
 * FeatureBase of type 754 with variability type 0 and attaches a fresh NoFeatureGommaParametrizada
 * as its profile. getInstancia lazily keeps one shared instance for callers that only need the
 * factory.
 */
package br.melvetro.cos.lens.odyssey.model.feature;

import java.util.Objects;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

/**
 * Perfil para uso na modelagem do domínio
 *
 */

public class NoFeatureGommaParametrizada extends PerfilGomma {
	
	private static NoFeatureGommaParametrizada instancia;	

    public static NoFeatureGommaParametrizada getInstancia() {
        if (Objects.isNull(instancia)) {
            instancia = new NoFeatureGommaParametrizada();
        }
		return instancia;
    }
    
	public ModeloAbstrato instancia(ModeloAbstrato modelo) {
		FeatureBase dpM = new FeatureBase(modelo, "NewParameterizedFeature", 754);
		dpM.setPerfil(new NoFeatureGommaParametrizada());
		((FeatureBase)dpM).setTipoFeature(754);
		((FeatureBase)dpM).setTipoVariabilidade(0);
		
		setAtributo(false);
		return dpM;
	}	
	
	public ModeloAbstrato instancia(ModeloAbstrato modelo, String nome) {
		FeatureBase dpM = new FeatureBase(modelo, "NewParameterizedFeature", 754);
		// A null name keeps the default "NewParameterizedFeature" label passed to the constructor.
		if(!Objects.isNull(nome)) {
			dpM.setNome(nome);
		}
		dpM.setPerfil(new NoFeatureGommaParametrizada());
		((FeatureBase)dpM).setTipoFeature(754);
		((FeatureBase)dpM).setTipoVariabilidade(0);
		
		setAtributo(false);
		return dpM;
	}
	
}
