/*
 * Swing action that starts business type mapping in the modeling environment only when the current
 * notation code is 0. Otherwise it shows an information dialog with an icon and does nothing else.
 */
package br.melvetro.cos.lens.odyssey.presentation.business;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.feature.NotationManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JOptionPane;

class AcaoMapeamentoTiposNegocio extends AbstractAction {

  public AcaoMapeamentoTiposNegocio(String texto, Icon icone) {
    super(texto, icone);
  }

  /**
   * The dialog has a null parent, so it is not tied to any window, and it leaves the model
   * unchanged.
   */
  public void actionPerformed(ActionEvent event) {
    // O mapeamento só é permitido na notação 0 (Odyssey-FEX)
    if (NotationManager.getInstancia().getCurrentNotation() != 0)
      JOptionPane.showMessageDialog(null, "This process can be used only with the Odyssey-FEX notation. ", "Business Type Mapping", JOptionPane.INFORMATION_MESSAGE, Icone.getInstancia().getIcone("icones/genericos/barco.gif"));
    else
      Ambiente.getInstancia().getAmbienteModelagem().mapementoTipos();
  }
}
