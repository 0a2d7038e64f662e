/*
 * Describes the feature model category and registers eight creation actions: a package, six kinds
 * of feature and a features diagram. Each action gets a label and an icon loaded through the
 * shared Icone instance.
 */
package br.melvetro.cos.lens.odyssey.presentation.feature;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.presentation.RepresentacaoCategoria;

public class RepresentacaoModeloFeatures extends RepresentacaoCategoria {

    public RepresentacaoModeloFeatures(String nome, String descricao) {
    super(nome,descricao);
    criaAcoes();
}

    private void criaAcoes() {
    	// Each action is built with its display text and an icon path under icones; only the
    	// package icon comes from the generic folder.
    	AcaoNovoPacote novoPacote = new AcaoNovoPacote("Create a new Package", Icone.getInstancia().getIcone("icones/genericos/pacote.gif"));
    	AcaoNovaFeatureConceitual novaFeaturesConceitual = new AcaoNovaFeatureConceitual("Create a new Conceptual Feature", Icone.getInstancia().getIcone("icones/features/feature_conceitual.gif"));
    	AcaoNovaFeatureFuncional novaFeaturesFuncional = new AcaoNovaFeatureFuncional("Create a new Functional Feature", Icone.getInstancia().getIcone("icones/features/feature_funcional.gif"));
    	AcaoNovaFeatureEntidade novaFeaturesEntidade = new AcaoNovaFeatureEntidade("Create a new Entity Feature", Icone.getInstancia().getIcone("icones/features/feature_entidade.gif"));
    	AcaoNovaFeatureAmbienteOperacional novaFeaturesAmbOperacional = new AcaoNovaFeatureAmbienteOperacional("Create a new Operating Environment Feature", Icone.getInstancia().getIcone("icones/features/feature_ambiente_operacional.gif"));
        AcaoNovaFeatureTecnologiaDominio novaFeaturesTecDominio = new AcaoNovaFeatureTecnologiaDominio("Create a new Domain Technology Feature", Icone.getInstancia().getIcone("icones/features/feature_tecnologia_dominio.gif"));
    	AcaoNovaFeatureTecnicaImplementacional novaFeaturesTecnicaImpl = new AcaoNovaFeatureTecnicaImplementacional("Create a new Implementation Technique Feature", Icone.getInstancia().getIcone("icones/features/feature_tecnica_implementacional.gif"));
    	// Uses the same diagram icon as the expansion action in RepresentacaoFeature.
    	AcaoAbrirDiagramaFeatures novoDiagramaFeatures = new AcaoAbrirDiagramaFeatures("Create a new Features Diagram", Icone.getInstancia().getIcone("icones/features/diagrama_features.gif"));

    	// Actions are registered in the same order they are built, package first and diagram last.
    	adicionaAcao(novoPacote);
    	adicionaAcao(novaFeaturesConceitual);
    	adicionaAcao(novaFeaturesFuncional);
    	adicionaAcao(novaFeaturesEntidade);
       	adicionaAcao(novaFeaturesAmbOperacional);
       	adicionaAcao(novaFeaturesTecDominio);
       	adicionaAcao(novaFeaturesTecnicaImpl);
       	adicionaAcao(novoDiagramaFeatures);
    }

}
