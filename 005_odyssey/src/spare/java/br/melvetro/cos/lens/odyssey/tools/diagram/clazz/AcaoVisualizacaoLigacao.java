/*
 * Swing action that toggles drawing of one link category in the diagramador, relabels itself to
 * match the new state, then repaints.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.clazz;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AcaoVisualizacaoLigacao extends AbstractAction {
  
  DiagramadorClasses diagramador;
  int categoria;
  
  public AcaoVisualizacaoLigacao(String nome, Icon icon, DiagramadorClasses diag, int categoria) {
    super(nome, icon);
    this.diagramador = diag;
    this.categoria = categoria;
    // Codes 101, 102, 104 and 303 map to Association, Inheritance, Dependency and Realization; any
    // other code leaves nomeLigacao null.
    switch (categoria){
    
      case 101:
        nomeLigacao = "Association";
        break;
      
      case 102:
        nomeLigacao = "Inheritance";
        break;
        
      case 104:
        nomeLigacao = "Dependency";
        break;
        
      case 303:
        nomeLigacao = "Realization";
        break;
    
    }
  }
  
  String nomeLigacao; 
  
  public void actionPerformed(ActionEvent e) {
    
    // The toggle runs before the query, so the label shows the next action: if category 101 is now
    // enabled, the name becomes "Disable Association".
    diagramador.mudaEstadoDraw(categoria);
    String textoAcao;
    
    if(diagramador.isDrawHabilitado(categoria))
      textoAcao = "Disable";
    else
      textoAcao = "Enable";
    
    this.putValue(AbstractAction.NAME, textoAcao + " " + nomeLigacao);
    
    diagramador.repaint();      
  }
}
