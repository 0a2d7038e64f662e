/*
 * Swing action that runs mapementoUseCases on the modeling environment only while NotationManager
 * reports notation 0; under any other notation it only shows an information dialog.
 */
package br.melvetro.cos.lens.odyssey.presentation.usecase;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.feature.NotationManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JOptionPane;

class AcaoMapeamentoUseCases extends AbstractAction {
   
   public AcaoMapeamentoUseCases(String rotulo, Icon icone){
      super(rotulo, icone);
   }

   public void actionPerformed(ActionEvent e){
      // notation 0 is Odyssey-FEX
      if (NotationManager.getInstancia().getCurrentNotation() == 0) {
         Ambiente.getInstancia().getAmbienteModelagem().mapementoUseCases();
      }
      else {
         // With a null parent, JOptionPane uses its default frame. The dialog carries an icon
         // loaded through the Icone instance, and nothing in the model changes.
         JOptionPane.showMessageDialog( null,
                                       "This process can be used only " +
                                       "with the Odyssey-FEX notation. ",
                                       "Use case Mapping",
                                       JOptionPane.INFORMATION_MESSAGE,
                                       Icone.getInstancia().getIcone("icones/genericos/barco.gif") );
      }
   }
}
