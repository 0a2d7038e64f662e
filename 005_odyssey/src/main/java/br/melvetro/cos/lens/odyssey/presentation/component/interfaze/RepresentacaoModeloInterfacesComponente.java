/*
 * Builds the category representation for the component interfaces model with two actions, one to
 * create a package and one to create an interface type, each with its own icon.
 */
package br.melvetro.cos.lens.odyssey.presentation.component.interfaze;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.presentation.RepresentacaoCategoria;

/**
 * Representacao do modelo de interfaces de componentes: acoes para criar pacotes e tipos de
 * interface.
 */
public class RepresentacaoModeloInterfacesComponente extends RepresentacaoCategoria {

    public RepresentacaoModeloInterfacesComponente(String titulo, String icone) {
        super(titulo, icone);
        // Runs right after the superclass is built and adds the package action before the
        // interface type action.
        criaAcoes();
    }

    private void criaAcoes() {
        adicionaAcao(new AcaoNovoPacote("Create a new Package",
                Icone.getInstancia().getIcone("icones/genericos/pacote.gif")));
        adicionaAcao(new AcaoNovoTipoInterface("Create a new Interface Type",
                Icone.getInstancia().getIcone("icones/componente/tipo_interface.gif")));
    }
}
