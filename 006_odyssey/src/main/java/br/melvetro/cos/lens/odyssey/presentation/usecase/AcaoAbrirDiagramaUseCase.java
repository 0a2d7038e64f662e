/*
 * Makes the same novoDiagramaUseCase call as AcaoAbreDUseCase on the modeling environment from
 * Ambiente.getInstancia; the constructor only forwards label and icon.
 */
package br.melvetro.cos.lens.odyssey.presentation.usecase;

import br.melvetro.cos.lens.odyssey.model.Ambiente;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AcaoAbrirDiagramaUseCase extends AbstractAction {
   public AcaoAbrirDiagramaUseCase(String rotulo, Icon icone){
      super(rotulo, icone);
   }

   public void actionPerformed(ActionEvent e) {
      Ambiente.getInstancia().getAmbienteModelagem().novoDiagramaUseCase();
   }
}
