/*
 * Swing action that, when fired, calls novoDiagramaUseCase on the modeling environment of
 * Ambiente.getInstancia(), the same call AcaoAbreDUseCase makes; label and icon go to
 * AbstractAction.
 */
package br.melvetro.cos.lens.odyssey.presentation.usecase;

import br.melvetro.cos.lens.odyssey.model.Ambiente;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AcaoAbrirDiagramaUseCase extends AbstractAction {

   public AcaoAbrirDiagramaUseCase(String s, Icon i){
      super(s, i) ;
   }

   public void actionPerformed(ActionEvent av) {
      Ambiente.getInstancia().getAmbienteModelagem().novoDiagramaUseCase() ;
   }

}
