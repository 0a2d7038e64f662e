/*
 * Category for the rule model that offers two actions, one creating an inclusive and one an
 * exclusive composition rule, each with its own label and icon. Both actions only delegate to the
 * modeling environment's creation methods.
 */
package br.melvetro.cos.lens.odyssey.presentation.feature.compositionrule;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.presentation.RepresentacaoCategoria;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

public class RepresentacaoModeloCompositionRules extends RepresentacaoCategoria {

	public RepresentacaoModeloCompositionRules(String nome, String descricao) {
		super(nome,descricao);
		// Actions are registered during construction, so every instance offers both.
		criaAcoes();
	}

	private void criaAcoes() {
		AcaoNovaCompositionRuleInclusiva nai = 
			new AcaoNovaCompositionRuleInclusiva("Create a new Inclusive Rule",
				Icone.getInstancia().getIcone("icones/features/requires.gif"));

		AcaoNovaCompositionRuleExclusiva nae = 
			new AcaoNovaCompositionRuleExclusiva("Create a new Exclusive Rule",
				Icone.getInstancia().getIcone("icones/features/excludes.gif"));

		// The inclusive action is added first, then the exclusive one.
		this.adicionaAcao(nai);
		this.adicionaAcao(nae);
	}
	
	class AcaoNovaCompositionRuleExclusiva extends AbstractAction {
		public AcaoNovaCompositionRuleExclusiva(String titulo, Icon icone) {
			super(titulo,icone);
		}
	
		public void actionPerformed(ActionEvent e) {
			// Creation is left entirely to the modeling environment; this class keeps no reference
			// to the new rule.
			Ambiente.getInstancia().getAmbienteModelagem().novaCompositionRuleExclusiva();
		}
	}

	class AcaoNovaCompositionRuleInclusiva extends AbstractAction {
		public AcaoNovaCompositionRuleInclusiva(String titulo, Icon icone) {
			super(titulo,icone);
		}
		public void actionPerformed(ActionEvent e) {
			Ambiente.getInstancia().getAmbienteModelagem().novaCompositionRuleInclusiva();
		}
	}

}
