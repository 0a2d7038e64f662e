/*
 * Describes the feature category and registers one action, for creating an expansion description,
 * with its label and icon.
 */
package br.melvetro.cos.lens.odyssey.presentation.feature;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.presentation.RepresentacaoCategoria;

public class RepresentacaoFeature extends RepresentacaoCategoria {

    public RepresentacaoFeature(String nome, String descricao) {
    super(nome,descricao);
    criaAcoes();
}

    private void criaAcoes() {
    	adicionaAcao(new AcaoCriaExpansao("Create new Expantion Description", Icone.getInstancia().getIcone("icones/features/diagrama_features.gif")));
    }

}
