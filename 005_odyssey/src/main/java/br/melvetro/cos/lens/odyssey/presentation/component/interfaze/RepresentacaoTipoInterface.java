package br.melvetro.cos.lens.odyssey.presentation.component.interfaze;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.presentation.RepresentacaoCategoria;

/**
 * Representacao de um tipo de interface: acao para criar uma estrutura de dados da interface (o
 * tipo de interface e quem aceita estruturas, codigo 1205).
 */
public class RepresentacaoTipoInterface extends RepresentacaoCategoria {

    public RepresentacaoTipoInterface(String titulo, String icone) {
        super(titulo, icone);
        // The only action of this representation, added right after super builds the base.
        adicionaAcao(new AcaoNovaEstruturaInterface("Create a new Data Structure",
                Icone.getInstancia().getIcone("icones/componente/estrutura_dado_interface.gif")));
    }
}
