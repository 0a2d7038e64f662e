/*
 * Holds one move in the grouping tree: the set node that brought a node in, the node that was
 * brought, and the check box tied to that move. The three references are fixed at construction and
 * only read back through getters.
 */
package br.melvetro.cos.lens.odyssey.tools.architecture.grouping;

import javax.swing.JCheckBox;

public class Transferencia {
  private ConjuntoTiposNegocioArvore noQuemTrouxe;
  private NoArvore noQuemFoiTrazido;
  private JCheckBox check;
  
  public Transferencia(ConjuntoTiposNegocioArvore quemTrouxe, NoArvore quemFoiTrazido, JCheckBox check) {
    this.noQuemTrouxe = quemTrouxe;
    this.noQuemFoiTrazido = quemFoiTrazido;
    this.check = check;    
  }
  
  public ConjuntoTiposNegocioArvore getQuemTrouxe() { return this.noQuemTrouxe; }
  public NoArvore getQuemFoitrazido() { return this.noQuemFoiTrazido; }        
  public JCheckBox getCheckBox() { return this.check; }     
}
