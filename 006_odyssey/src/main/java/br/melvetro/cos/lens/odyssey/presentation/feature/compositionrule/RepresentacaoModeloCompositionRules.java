package br.melvetro.cos.lens.odyssey.presentation.feature.compositionrule;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.presentation.RepresentacaoCategoria;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Category representation for composition rules that offers two creation actions, one for
 * inclusive rules and one for exclusive rules.
 */
public class RepresentacaoModeloCompositionRules extends RepresentacaoCategoria {

	public RepresentacaoModeloCompositionRules(String titulo, String ajuda) {
		super(titulo, ajuda);
		// The actions are created once, after the superclass has been set up with the title and
		// help text.
		criaAcoes();
	}
    
        private void criaAcoes() 
        { 
            AcaoNovaCompositionRuleInclusiva aNovaCompositionRuleInclusiva = 
                new AcaoNovaCompositionRuleInclusiva ("Create a new Inclusive Rule",Icone.getInstancia().getIcone("icones/features/requires.gif"));
            AcaoNovaCompositionRuleExclusiva aNovaCompositionRuleExclusiva =
				new AcaoNovaCompositionRuleExclusiva("Create a new Exclusive Rule",Icone.getInstancia().getIcone("icones/features/excludes.gif"));
            // The inclusive action is registered first, then the exclusive one.
            adicionaAcao(aNovaCompositionRuleInclusiva);
            adicionaAcao(aNovaCompositionRuleExclusiva);
            
        }

    
    /**
     * Classe responsavel por disparar o metodo de criacao de uma nova CompositionRule inclusiva
     */
    class AcaoNovaCompositionRuleInclusiva extends AbstractAction
    {

        /**
         * Construtor da classe
         */
        public AcaoNovaCompositionRuleInclusiva(String nome, Icon icone) {
            super(nome, icone);
        }

        /**
         * Metodo que eh executado a cada solicitacao de criacao de nova CompositionRule.
         *
         * @param e Evento que inicia a execucao do metodo.
         */
     public void actionPerformed(ActionEvent e) {
            // Creation is left to the modeling environment, and the action keeps no state of its
            // own.
            Ambiente.getInstancia().getAmbienteModelagem().novaCompositionRuleInclusiva();
        }
    
    }
    /**
     * Classe responsavel por disparar o metodo de criacao de uma nova CompositionRule exclusiva
     */
       class AcaoNovaCompositionRuleExclusiva extends AbstractAction
    {

        /**
         * Construtor da classe
         */
        public AcaoNovaCompositionRuleExclusiva(String nome, Icon icone) {
            super(nome, icone);
        }

        /**
         * Metodo que eh executado a cada solicitacao de criacao de nova CompositionRule.
         *
         * @param e Evento que inicia a execucao do metodo.
         */
     public void actionPerformed(ActionEvent e) {
            Ambiente.getInstancia().getAmbienteModelagem().novaCompositionRuleExclusiva();
        }
    
   }

    
}
