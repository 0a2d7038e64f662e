/*
 * Represents the context-rule model category, registering one action that asks the shared
 * modelling environment to create a new context rule.
 */
package br.melvetro.cos.lens.odyssey.presentation.feature.context.rule;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.presentation.RepresentacaoCategoria;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

public class RepresentacaoModeloContextRule extends RepresentacaoCategoria {

    public RepresentacaoModeloContextRule(String nome, String descricao) {
        super(nome, descricao);
        // Runs after super so the inherited category is set up before the action is added.
        criaAcoes();
    }

    private void criaAcoes() {
        adicionaAcao(new AcaoNovaContextRule("Create a new Context Rule", Icone.getInstancia().getIcone("icones/features/requires.gif")));
    }

    class AcaoNovaContextRule extends AbstractAction {

        public AcaoNovaContextRule(String nome, Icon icone) {
            super(nome, icone);
        }
        
        public void actionPerformed(ActionEvent e) {
            // The action holds no state. Each invocation goes through the Ambiente singleton to
            // its modelling environment.
            Ambiente.getInstancia().getAmbienteModelagem().novaContextRule();
        }
    }
}
