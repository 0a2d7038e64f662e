/*
 * Options panel for code generation, stacked vertically: a chooser for the technical key data type
 * and a referential integrity section with two check boxes. The second box is enabled only while
 * the first is ticked. The panel listens to its own first box to keep that rule, and its getters
 * read the current widget state when the caller asks.
 */
package br.melvetro.cos.lens.odyssey.tools.architecture.grouping;

import br.melvetro.cos.lens.odyssey.components.layouts.VFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PainelOpcoesGeracao extends JPanel implements ActionListener {
  /**
   * Holds only "Integer" and "String"; the first item added becomes the default selection.
   */
  private JComboBox cbTipoDadoChaveTecnica = new JComboBox();
  private JCheckBox chCriaListenersRemocao = new JCheckBox("Create removal listeners");
  private JCheckBox chConectaListenersRemocao = new JCheckBox("Connect listeners to type managers");

  public PainelOpcoesGeracao() {
    setLayout(new VFlowLayout());    
    setBackground(Color.white);
    setBorder(BorderFactory.createTitledBorder("Generation Options"));
    
    // PAINEL CHAVE TECNICA
    JPanel pnlListenerChaveTecnica = new JPanel(new BorderLayout());
    pnlListenerChaveTecnica.setBackground(Color.white);    
    JLabel lblTipoDadoChaveTecnica = new JLabel("Technical Key Data Type: ");
    lblTipoDadoChaveTecnica.setBackground(Color.white);
    pnlListenerChaveTecnica.add("West",lblTipoDadoChaveTecnica);
    cbTipoDadoChaveTecnica.addItem(new String("Integer"));
    cbTipoDadoChaveTecnica.addItem(new String("String"));
    cbTipoDadoChaveTecnica.setEditable(false);
    pnlListenerChaveTecnica.add("Center",cbTipoDadoChaveTecnica);    
    add(pnlListenerChaveTecnica);
        
    // PAINEL REMOCAO  
    chCriaListenersRemocao.setBackground(Color.white);
    chConectaListenersRemocao.setBackground(Color.white);
    // Starts disabled because the create box starts unticked, so the dependency holds before any
    // click.
    chConectaListenersRemocao.setEnabled(false);
    chCriaListenersRemocao.addActionListener(this);
    Box box = Box.createVerticalBox();
    box.add(chConectaListenersRemocao);
    Box boxRemocao = Box.createHorizontalBox();
    // A 25-pixel rigid area indents the dependent box under the option it depends on.
    boxRemocao.add(Box.createRigidArea(new Dimension(25,0)));    
    boxRemocao.add(box);
    JPanel pnlReferencialIntegrity = new JPanel(new VFlowLayout());
    pnlReferencialIntegrity.setBackground(Color.white);    
    pnlReferencialIntegrity.setBorder(BorderFactory.createTitledBorder("Referencial Integrity"));
    pnlReferencialIntegrity.add(chCriaListenersRemocao);
    pnlReferencialIntegrity.add(boxRemocao);
    add(pnlReferencialIntegrity);    
  }
  
  public void actionPerformed(ActionEvent evt) {
    if(evt.getSource() == chCriaListenersRemocao) {
      // Disabling also clears the tick, so getOpcaoConectarListenersRemocao never reports true
      // while creation is off.
      chConectaListenersRemocao.setEnabled(chCriaListenersRemocao.isSelected());
      if(!chConectaListenersRemocao.isEnabled())
        chConectaListenersRemocao.setSelected(false);
    }    
  }
  
  /**
   * The cast holds because only String items are added and the combo box is not editable.
   */
  public String getTipoDadoChaveTecnica() {
    return (String) cbTipoDadoChaveTecnica.getSelectedItem();
  }
  
  public boolean getOpcaoCriarListenersRemocao() {
    return chCriaListenersRemocao.isSelected();
  }  
  
  public boolean getOpcaoConectarListenersRemocao() {
    return chConectaListenersRemocao.isSelected();
  }  
}
