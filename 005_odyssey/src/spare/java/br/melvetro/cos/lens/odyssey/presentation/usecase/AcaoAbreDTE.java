/*
 * Swing action that, when fired, calls novoDiagramaEstados on the modeling environment of
 * Ambiente.getInstancia(); the constructor passes its label and icon to AbstractAction.
 */
package br.melvetro.cos.lens.odyssey.presentation.usecase;

import br.melvetro.cos.lens.odyssey.model.Ambiente;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AcaoAbreDTE extends AbstractAction {

   public AcaoAbreDTE(String s, Icon i){
      super(s, i) ;
   }

   public void actionPerformed(ActionEvent av) {
      Ambiente.getInstancia().getAmbienteModelagem().novoDiagramaEstados() ;
   }
}
