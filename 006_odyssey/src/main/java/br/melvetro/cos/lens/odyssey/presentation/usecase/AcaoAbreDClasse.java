/*
 * Swing action that calls novoDiagramaClasse on the modeling environment from
 * Ambiente.getInstancia; the constructor only forwards label and icon to AbstractAction.
 */
package br.melvetro.cos.lens.odyssey.presentation.usecase;

import br.melvetro.cos.lens.odyssey.model.Ambiente;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AcaoAbreDClasse extends AbstractAction {
   
   public AcaoAbreDClasse(String rotulo, Icon icone){
      super(rotulo, icone);
   }

   public void actionPerformed(ActionEvent e) {
      Ambiente.getInstancia().getAmbienteModelagem().novoDiagramaClasse();
   }
}
