/*
 * Forwards every change of the grid check box to its dialog so the spacing fields follow the box's
 * state.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.windows;

class chGrid_ChangeListenerAdapter implements javax.swing.event.ChangeListener
{
   DlgPropriedadesGrade dlg;

   public chGrid_ChangeListenerAdapter(DlgPropriedadesGrade dlg)
   {
       this.dlg=dlg;
   }

   public void stateChanged(javax.swing.event.ChangeEvent e)
   {
      dlg.ajustaExibicaoCampos();
   }
}
