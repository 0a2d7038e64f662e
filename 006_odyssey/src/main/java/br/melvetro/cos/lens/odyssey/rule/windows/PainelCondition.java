/*
 * Swing panel for editing the rule base's conditions, with the condition list on the left and a
 * properties area for the selected condition on the right. The panel is the VectorEditingListener
 * of its own list, which is bound to the rule base's conditions. novoItem asks for a name and
 * registers the new Condition in the rule base's name-keyed map. copiaDados fills the properties
 * area for the selected item and writes the symbol field back into that condition, and limpaDados
 * empties the area again. condicaoAtual and the single condSimbolo field carry the current
 * condition between these callbacks, so a condition must be created or selected before
 * capturaDados runs.
 */
package br.melvetro.cos.lens.odyssey.rule.windows;

import br.melvetro.cos.lens.odyssey.components.layouts.ProportionalLayout;
import br.melvetro.cos.lens.odyssey.components.layouts.VFlowLayout;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.panels.VectorEditing;
import br.melvetro.cos.lens.odyssey.components.panels.VectorEditingListener;
import br.melvetro.cos.lens.odyssey.rule.RuleInit;
import br.melvetro.cos.lens.odyssey.rule.model.Condition;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class PainelCondition extends JPanel implements VectorEditingListener {
  ProportionalLayout p1 = new ProportionalLayout(0.45f, 0.55f, 0.0f, 5);
  ProportionalLayout p2 = new ProportionalLayout(0.85f, 0.15f, 0.0f, 5);
  JPanel jPanel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout(5, 5);
  JPanel jPanel2 = new JPanel();
  JLabel jLabel1 = new JLabel();
  JTextField jTextField1 = new JTextField();
  RuleInit ri;
  Condition condicaoAtual;
  BorderLayout borderLayout2 = new BorderLayout(5, 5);
  JPanel jPanel3 = new JPanel();
  BorderLayout borderLayout3 = new BorderLayout(5, 5);
  JLabel jLabel2 = new JLabel();
  SerializableListModel condicoes = new SerializableListModel();
  /**
   * One shared field reused by every panel getPainelConfiguracao builds; capturaDados and
   * copiaDados read the symbol from it.
   */
  JTextField condSimbolo = new JTextField();
  VectorEditing vectorEditing1 = new VectorEditing(condicoes, this) {
    protected void removeItem() {
      // The selected condition is read before super.removeItem() because after removal the
      // selected index no longer points at it; it is then dropped from the rule base as well.
      Condition cond = (Condition) pegaItem(pegaSelecionado());
      super.removeItem();
      PainelCondition.this.ri.getRuleBase().removeCondicao(cond);
    }
  };
  JPanel jPanel4 = new JPanel();
  JPanel jPanel5 = new JPanel();
  BorderLayout borderLayout4 = new BorderLayout();
  JLabel jLabel3 = new JLabel();
  BorderLayout borderLayout5 = new BorderLayout();

  public PainelCondition(RuleInit ri) {
    this.ri = ri;
    try {
      try {
        // Inner try lets jbInit still build the layout if binding the rule base's conditions
        // fails.
        vectorEditing1.mudaLista(this.ri.getRuleBase().getCondicoes());
      } catch (Exception e) {
        e.printStackTrace();
      }
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    this.setBorder(new EmptyBorder(5, 5, 5, 5));
    this.setLayout(p1);
    jPanel3.setLayout(borderLayout3);
    jLabel2.setText("Conditions:");
    jPanel4.setLayout(p2);
    jPanel5.setLayout(borderLayout4);
    borderLayout4.setHgap(5);
    borderLayout4.setVgap(5);
    borderLayout5.setHgap(5);
    borderLayout5.setVgap(5);
    this.add(jPanel3, null);
    jPanel3.add(jLabel2, BorderLayout.NORTH);
    jPanel3.add(vectorEditing1, BorderLayout.CENTER);
    vectorEditing1.setVectorEditingListener(this);
    this.add(jPanel4, null);
    jPanel1.setLayout(borderLayout1);
    jPanel1.setBorder(new CompoundBorder(new TitledBorder(new BevelBorder(
        BevelBorder.RAISED), ""), new EmptyBorder(5, 5, 5, 5)));
    jPanel1.add(jPanel2, BorderLayout.NORTH);
    jPanel2.setLayout(borderLayout2);
    jPanel2.add(jLabel1, BorderLayout.WEST);
    jLabel1.setText("Name:");
    jPanel2.add(jTextField1, BorderLayout.CENTER);
    jPanel4.setBorder(new CompoundBorder(new TitledBorder(new BevelBorder(
        BevelBorder.LOWERED), "Selected Condition Properties:"),
        new EmptyBorder(5, 5, 5, 5)));
  }

  public Object novoItem(VectorEditing vec) {
    String nCond = JOptionPane.showInputDialog(this, "Condition Name:",
        "RuleBase", JOptionPane.QUESTION_MESSAGE);
    Condition cond = null;
    // A null result means the dialog was cancelled; both that and an empty name return null, so no
    // item is added.
    if ((nCond != null) && !nCond.equals("")) {
      cond = new Condition(nCond);
      // The map is keyed by name, so a new condition with an existing name replaces the earlier
      // entry.
      ri.getRuleBase().getConditionList().put(cond.getNome(), cond);
      condicaoAtual = cond;
    }
    return cond;
  }

  public void capturaDados(int index, VectorEditing vecEd) {
    ((Condition) ri.getRuleBase().getConditionList().get(
        condicaoAtual.getNome())).setSymbol(condSimbolo.getText());
  }

  public void copiaDados(int index, VectorEditing vecEd) {
    Condition cond = (Condition) vecEd.pegaItem(index);
    jTextField1.setText(cond.getNome());
    condicaoAtual = cond;
    // A fresh properties panel is added on each selection; limpaDados removes it with removeAll.
    jPanel4.add(getPainelConfiguracao(cond), BorderLayout.CENTER);
    ((Condition) ri.getRuleBase().getConditionList().get(
        condicaoAtual.getNome())).setSymbol(condSimbolo.getText());
    // validate lays out the newly added properties panel.
    jPanel4.validate();
  }

  public void limpaDados(VectorEditing vecEd) {
    jTextField1.setText("");
    jPanel4.removeAll();
    jPanel4.invalidate();
    jPanel4.repaint();
  }

  /**
   * Monta o painel com o nome e o símbolo da condição informada.
   */
  public JPanel getPainelConfiguracao(Condition ri) {
    JPanel nomePanel = new JPanel(new BorderLayout(5, 5));
    nomePanel.add(new JLabel("Name   :"), BorderLayout.WEST);
    // This name field is local and never read back, so edits to it do not reach the condition.
    JTextField textName = new JTextField("", 20);
    textName.setText(ri.getNome());
    nomePanel.add(textName, BorderLayout.CENTER);
    JPanel simbólicos = new JPanel(new BorderLayout(5, 5));
    simbólicos.add(new JLabel("Symbol:"), BorderLayout.WEST);
    // A Swing component has only one parent, so adding condSimbolo here moves it out of any
    // earlier properties panel.
    condSimbolo.setText(ri.getSymbol());
    condSimbolo.setEnabled(true);
    simbólicos.add(condSimbolo, BorderLayout.CENTER);
    JPanel opções = new JPanel(new VFlowLayout(0, 5, 5, true));
    opções.add(nomePanel);
    opções.add(simbólicos);
    return opções;
  }

  public void removeItem(VectorEditing ve, int index) {
    // Returns quietly when there is no editor or no bound list.
    if ((ve == null) || (ve.getLista() == null))
      return;
    ve.getLista().removeElementAt(index);
  }
}
