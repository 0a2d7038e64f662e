/*
 * Swing action that, when fired, asks the Ambiente singleton's modeling environment for a new
 * interaction diagram; the constructor only sets label and icon.
 */
package br.melvetro.cos.lens.odyssey.presentation.component.logic;

import br.melvetro.cos.lens.odyssey.model.Ambiente;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AcaoAbreDiagramaInteracao extends AbstractAction
{
  public AcaoAbreDiagramaInteracao(String s, Icon i)
  {
    super(s, i);
  }

  public void actionPerformed(ActionEvent e)
  {
    Ambiente.getInstancia().getAmbienteModelagem().novoDiagramaInteracao();
  }
}
