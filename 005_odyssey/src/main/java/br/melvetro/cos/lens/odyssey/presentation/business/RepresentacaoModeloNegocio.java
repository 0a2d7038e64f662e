package br.melvetro.cos.lens.odyssey.presentation.business;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.presentation.RepresentacaoCategoria;

/**
 * Representacao da visao de negocio: acoes para criar pacotes, tipos de negocio e diagramas de
 * tipos, e para mapear tipos de negocio a partir das features.
 */
public class RepresentacaoModeloNegocio extends RepresentacaoCategoria {

    public RepresentacaoModeloNegocio(String titulo, String icone) {
        super(titulo, icone);
        // Actions are added only after super has built the base representation.
        criaAcoes();
    }

    private void criaAcoes() {
        // AcaoNovoPacote is not imported, so this is the class in this business package, not the
        // one in the clazz package.
        adicionaAcao(new AcaoNovoPacote("Create a new Package",
                Icone.getInstancia().getIcone("icones/genericos/pacote.gif")));
        adicionaAcao(new AcaoNovoTipoNegocio("Create a new Business Type",
                Icone.getInstancia().getIcone("icones/business/tipo_negocio.gif")));
        adicionaAcao(new AcaoAbreDiagramaTipoNegocio("Create a new Business Type Diagram",
                Icone.getInstancia().getIcone("icones/business/diagrama_tipo_negocio.gif")));
        adicionaAcao(new AcaoMapeamentoTiposNegocio("Map Business Types from Features",
                Icone.getInstancia().getIcone("icones/genericos/map.gif")));
    }
}
