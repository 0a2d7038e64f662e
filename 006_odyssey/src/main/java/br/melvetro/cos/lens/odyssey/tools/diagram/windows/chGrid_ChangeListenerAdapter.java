/*
 * Forwards each stateChanged event to the held DlgPropriedadesGrade by calling its
 * ajustaExibicaoCampos, ignoring the event object itself.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.windows;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class chGrid_ChangeListenerAdapter implements ChangeListener
{
  DlgPropriedadesGrade adaptee;

  public chGrid_ChangeListenerAdapter(DlgPropriedadesGrade adaptee)
  {
    this.adaptee = adaptee;
  }

  public void stateChanged(ChangeEvent e)
  {
    adaptee.ajustaExibicaoCampos();
  }
}
