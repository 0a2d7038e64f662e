/*
 * Edit tab for the properties of a business type association link. copiaDadosEdicao loads the link
 * into the controls, and capturaDadosEdicao checks the multiplicities and writes every control
 * back into the link. Between those calls, listeners on the kind combo and the Derived and
 * Classify boxes call HabilitaControles to keep the controls consistent. The bloqueio flag is
 * shared by all these paths, so control changes made by code do not start the rules again part way
 * through.
 */
package br.melvetro.cos.lens.odyssey.presentation.business;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.business.LigAssociacaoTipoNegocio;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class PainelAssociacaoTipoNegocio extends PainelEdicaoCategoria {

  // Controles do painel
  private JTextField edNomeOrigem = new JTextField(15);
  private JTextField edNomeDestino = new JTextField(15);
  /**
   * Item order matters: the selected index, 0 Association, 1 Aggregation, 2 Composition, is what
   * is read from and stored into the link's tipoOrigem.
   */
  private JComboBox cbTipoOrigem = new JComboBox();
  private JComboBox cbMultiplicidadeOrigem = new JComboBox();
  private JComboBox cbMultiplicidadeDestino = new JComboBox();
  private JCheckBox chDerivada = new JCheckBox("Derived", false);
  private JCheckBox chClassificadora = new JCheckBox("Classify", false);
  private JCheckBox chNavegacaoOrigem = new JCheckBox("Navigable", false);
  private JCheckBox chNavegacaoDestino = new JCheckBox("Navigable", false);

  /**
   * define uma variável para bloquear os ActionsListeners dos controles no
   * caso em que a execução de um deles causar a mudança de
   * outros e assim, chain the listeners.
   */
  private boolean bloqueio = false;

  /**
   * Construtor
   */
  public PainelAssociacaoTipoNegocio() {
    super();
    setTitulo("Properties");

    // Painel com os controles referentes à origem
    JPanel pl_Source = new JPanel(new FlexGridLayout(4, 2, 3, 3));
    pl_Source.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), "Origin"));

    // Painel com os controles referentes ao destino
    JPanel pl_Target = new JPanel(new FlexGridLayout(3, 2, 3, 3));
    pl_Target.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), "Destination"));

    // Construção e adição de controles no painel de origem -----------------
    // Nome
    pl_Source.add(new JLabel("Role: "));
    pl_Source.add(edNomeOrigem);

    // Multiplicidades
    cbMultiplicidadeOrigem.addItem(new String("1"));
    // The list offers 1, 0..1 and *, but setEditable lets the user type any other value;
    // capturaDadosEdicao checks such values later.
    cbMultiplicidadeOrigem.addItem(new String("0..1"));
    cbMultiplicidadeOrigem.addItem(new String("*"));
    cbMultiplicidadeOrigem.setEditable(true);
    pl_Source.add(new JLabel("Multiplicity: "));
    pl_Source.add(cbMultiplicidadeOrigem);

    // Tipo
    cbTipoOrigem.addItem(new String("Association"));
    cbTipoOrigem.addItem(new String("Aggregation"));
    cbTipoOrigem.addItem(new String("Composition"));
    pl_Source.add(new JLabel("Type: "));
    pl_Source.add(cbTipoOrigem);

    //Navegabilidade
    pl_Source.add(chNavegacaoOrigem);

    // Picking a kind reruns the rules, so choosing Composition at once forces the origin
    // multiplicity to 1.
    cbTipoOrigem.addActionListener(
            new ActionListener() {
              public void actionPerformed(ActionEvent e) {
                HabilitaControles();
              }
            });

    // Construção e adição de controles no painel de destino ----------------
    // Nome
    pl_Target.add(new JLabel("Role: "));
    pl_Target.add(edNomeDestino);

    // Multiplicidades
    cbMultiplicidadeDestino.addItem(new String("1"));
    cbMultiplicidadeDestino.addItem(new String("0..1"));
    cbMultiplicidadeDestino.addItem(new String("*"));
    cbMultiplicidadeDestino.setEditable(true);
    pl_Target.add(new JLabel("Multiplicity: "));
    pl_Target.add(cbMultiplicidadeDestino);

    // Navegabilidade
    pl_Target.add(chNavegacaoDestino);

    JPanel pl_Join = new JPanel(new GridLayout(1, 2));
    pl_Join.add(chDerivada);
    pl_Join.add(chClassificadora);

    pl_Target.add(pl_Join);

    // Listeners
    chDerivada.addChangeListener(
            new ChangeListener() {
              public void stateChanged(ChangeEvent e) {
                HabilitaControles();
              }
            });
    chClassificadora.addChangeListener(
            new ChangeListener() {
              public void stateChanged(ChangeEvent e) {
                HabilitaControles();
              }
            });

    // Adiciona os painéis ao painel ---------------------------
    setLayout(new GridLayout(2, 1));
    add(pl_Source);
    add(pl_Target);
  }

  /**
   * Método utilitário para habilitação de controles
   */
  private void HabilitaControles() {
    // The setSelected calls below fire the same listeners again, and the flag turns those nested
    // calls into no-ops, so only the outer call applies the rules.
    if (!bloqueio) {
      bloqueio = true;
      // Derived is checked first, so if both boxes are set, Classify is the one cleared.
      if (this.chDerivada.isSelected()) {
        this.chClassificadora.setSelected(false);
      } else if (this.chClassificadora.isSelected()) {
        this.chDerivada.setSelected(false);
      }
      this.chClassificadora.setEnabled(!this.chDerivada.isSelected());
      this.chDerivada.setEnabled(!this.chClassificadora.isSelected());

      // Classify fixes the shape: origin multiplicity index 0 ("1"), destination index 2 ("*") and
      // kind index 0 (Association). The destination multiplicity and the kind are then locked.
      if (this.chClassificadora.isSelected()) {
        this.cbMultiplicidadeOrigem.setSelectedIndex(0);
        this.cbMultiplicidadeDestino.setSelectedIndex(2);
        this.cbTipoOrigem.setSelectedIndex(0);
      }
      this.cbMultiplicidadeDestino.setEnabled(!this.chClassificadora.isSelected());
      this.cbTipoOrigem.setEnabled(!this.chClassificadora.isSelected());

      // Checked after the Classify step, so Composition is seen only when Classify is off; it pins
      // the origin multiplicity to "1" and disables it.
      if (this.cbTipoOrigem.getSelectedItem().toString().equals("Composition")) {
        this.cbMultiplicidadeOrigem.setSelectedIndex(0);
        this.cbMultiplicidadeOrigem.setEnabled(false);
      } else {
        this.cbMultiplicidadeOrigem.setEnabled(!this.chClassificadora.isSelected());
      }
      bloqueio = false;
    }
    // Repaint runs outside the guard, so even a nested, blocked call still refreshes the panel.
    this.revalidate();
    this.repaint();
  }

  /**
   * Método para copiar dados do objeto para o painel de edição
   */
  public void copiaDadosEdicao(ModeloAbstrato ot) {
    LigAssociacaoTipoNegocio associacao = (LigAssociacaoTipoNegocio) ot;

    this.edNomeOrigem.setText(associacao.getPapelOrigem());
    this.cbMultiplicidadeOrigem.setSelectedItem(associacao.getMultiplicidadeOrigem());
    // Setting the kind fires the combo's action listener, and the flag makes that
    // HabilitaControles call do nothing while the other fields still hold old values.
    bloqueio = true;
    this.cbTipoOrigem.setSelectedIndex(associacao.getTipoOrigem());
    bloqueio = false;
    this.edNomeDestino.setText(associacao.getPapelDestino());
    this.cbMultiplicidadeDestino.setSelectedItem(associacao.getMultiplicidadeDestino());
    this.chNavegacaoOrigem.setSelected(associacao.isNavegavelOrigem());
    this.chNavegacaoDestino.setSelected(associacao.isNavegavelDestino());

    // Se não é reflexiva
    if (associacao.getOrigem() != associacao.getDestino()) {
      // Seta flags
      bloqueio = true;
      // The flags are set under the lock so their change listeners skip the rules; the single
      // HabilitaControles call below then applies them once to the fully loaded state.
      this.chDerivada.setSelected(associacao.isDerivada());
      this.chClassificadora.setSelected(associacao.isClassificadora());
      bloqueio = false;

      HabilitaControles();
    } else {	// Se é reflexiva

      // A link whose origin and destination are the same object can be neither derived nor
      // classifying, so both boxes are cleared and disabled. All other controls are enabled, since
      // HabilitaControles is not run on this path.
      bloqueio = true;
      // Seta flags
      this.chDerivada.setEnabled(false);
      this.chDerivada.setSelected(false);

      this.chClassificadora.setEnabled(false);
      this.chClassificadora.setSelected(false);
      bloqueio = false;

      // Atualiza componentes do painel
      this.edNomeOrigem.setEnabled(true);
      this.edNomeDestino.setEnabled(true);
      this.cbMultiplicidadeOrigem.setEnabled(true);
      this.cbMultiplicidadeDestino.setEnabled(true);
      this.cbTipoOrigem.setEnabled(true);
      this.revalidate();
      this.repaint();
    }
  }

  /**
   * Método para atualizar o objeto conforme os dados do painel de edição
   */
  public boolean capturaDadosEdicao(ModeloAbstrato ot) {
    LigAssociacaoTipoNegocio associacao = (LigAssociacaoTipoNegocio) ot;
    String strMultiplicidadeOri = (String) this.cbMultiplicidadeOrigem.getSelectedItem();

    // Copia multiplicidade da origem
    if (!strMultiplicidadeOri.equals("*") && !strMultiplicidadeOri.equals("0..1")) {
      // Any value except "*" and "0..1" must parse as an integer. For example, "3" passes
      // unchanged, while "1..*" throws, shows the dialog and becomes "1", both in the stored value
      // and in the combo.
      try {
        new Integer(strMultiplicidadeOri);
      } catch (NumberFormatException ex) {
        javax.swing.JOptionPane.showMessageDialog(null, "You didn't enter a valid integer in the ORIGIN multiplicity. Its value has been set to 1.", "ORIGIN Multiplicity", javax.swing.JOptionPane.QUESTION_MESSAGE);
        strMultiplicidadeOri = "1";
        cbMultiplicidadeOrigem.setSelectedItem(strMultiplicidadeOri);
      }
    }

    String strMultiplicidadeDest = (String) this.cbMultiplicidadeDestino.getSelectedItem();

    // Copia multiplicidade do destino
    if (!strMultiplicidadeDest.equals("*") && !strMultiplicidadeDest.equals("0..1")) {
      try {
        new Integer(strMultiplicidadeDest);
      } catch (NumberFormatException ex) {
        javax.swing.JOptionPane.showMessageDialog(null, "You didn't enter a valid integer in the DESTINATION multiplicity. Its value has been set to 1.", "DESTINATION Multiplicity", javax.swing.JOptionPane.QUESTION_MESSAGE);
        strMultiplicidadeDest = "1";
        cbMultiplicidadeDestino.setSelectedItem(strMultiplicidadeDest);
      }
    }
    //Copia os atributos
    associacao.setPapelOrigem(this.edNomeOrigem.getText());
    associacao.setMultiplicidadeOrigem(strMultiplicidadeOri);
    // The kind is stored as the combo index, not as its text.
    associacao.setTipoOrigem(this.cbTipoOrigem.getSelectedIndex());
    associacao.setPapelDestino(this.edNomeDestino.getText());
    associacao.setMultiplicidadeDestino(strMultiplicidadeDest);
    // Derived and Classify are written as shown. On a reflexive link both were cleared on load, so
    // both are stored false.
    associacao.setDerivada(this.chDerivada.isSelected());
    associacao.setClassificadora(this.chClassificadora.isSelected());
    associacao.setNavegavelOrigem(this.chNavegacaoOrigem.isSelected());
    associacao.setNavegavelDestino(this.chNavegacaoDestino.isSelected());

    // Bad multiplicities are replaced with "1" instead of rejected, so this always returns true.
    return true;
  }
}
