/*
 * Swing panel for editing the rule base's variables and each variable's possible values. The left
 * list is bound to the rule base's variables. Selecting a variable shows its name and rebinds the
 * second list to that variable's own value collection. variavelAtual holds the variable set by
 * novoItem or copiaDados on the variable list, and the value list's novoItem and removeItem act on
 * it. A variable must therefore be created or selected before values are added or removed.
 */
package br.melvetro.cos.lens.odyssey.rule.windows;

import br.melvetro.cos.lens.odyssey.components.layouts.ProportionalLayout;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.panels.VectorEditing;
import br.melvetro.cos.lens.odyssey.components.panels.VectorEditingListener;
import br.melvetro.cos.lens.odyssey.rule.RuleInit;
import br.melvetro.cos.lens.odyssey.rule.model.RuleVariable;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.PlainDocument;

public class PainelVariable extends JPanel implements VectorEditingListener {
  ProportionalLayout proportionalLayout1 = new ProportionalLayout(0.5f, 0.5f,
      0.0f, 5);
  ProportionalLayout p1 = new ProportionalLayout(0.35f, 0.65f, 0.0f, 5);
  JPanel jPanel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout(5, 5);
  JPanel jPanel2 = new JPanel();
  JLabel jLabel1 = new JLabel();
  JTextField jTextField1 = new JTextField();
  RuleInit ri;
  RuleVariable variavelAtual;
  BorderLayout borderLayout2 = new BorderLayout(5, 5);
  JPanel jPanel3 = new JPanel();
  BorderLayout borderLayout3 = new BorderLayout(5, 5);
  JLabel jLabel2 = new JLabel();
  SerializableListModel variaveis = new SerializableListModel();
  VectorEditing vectorEditing1 = new VectorEditing(this.variaveis, this) {
    protected void removeItem() {
      // The selected variable is read before super.removeItem() shifts the selection; it is then
      // removed from the rule base too.
      RuleVariable var = (RuleVariable) pegaItem(pegaSelecionado());
      super.removeItem();
      PainelVariable.this.ri.getRuleBase().removeVariavel(var);
    }
  };
  JPanel jPanel4 = new JPanel();
  JPanel jPanel5 = new JPanel();
  JPanel jPanel6 = new JPanel();
  BorderLayout borderLayout4 = new BorderLayout();
  JLabel jLabel3 = new JLabel();
  VectorEditing vectorEditing2 = new VectorEditing(new SerializableListModel(),
      this) {
    protected void removeItem() {
      // Removing a value also removes it from the current variable.
      String v = (String) pegaItem(pegaSelecionado());
      super.removeItem();
      PainelVariable.this.variavelAtual.removeValor(v);
    }
  };
  BorderLayout borderLayout5 = new BorderLayout();

  public PainelVariable(RuleInit ri) {
    this.ri = ri;
    try {
      try {
        // Inner try lets jbInit still build the layout if binding the variables fails.
        vectorEditing1.mudaLista(this.ri.getRuleBase().getVariaveis());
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
    this.setLayout(proportionalLayout1);
    jPanel3.setLayout(borderLayout3);
    jLabel2.setText("Variables:");
    jPanel4.setLayout(p1);
    jPanel5.setLayout(borderLayout4);
    jLabel3.setText("Values:");
    borderLayout4.setHgap(5);
    borderLayout4.setVgap(5);
    jPanel6.setLayout(borderLayout5);
    borderLayout5.setHgap(5);
    borderLayout5.setVgap(5);
    this.add(jPanel3, null);
    jPanel3.add(jLabel2, BorderLayout.NORTH);
    jPanel3.add(vectorEditing1, BorderLayout.CENTER);
    vectorEditing1.setVectorEditingListener(this);
    this.add(jPanel1, null);
    jPanel1.setLayout(borderLayout1);
    jPanel1.setBorder(new CompoundBorder(new TitledBorder(new BevelBorder(
        BevelBorder.RAISED), "Selected Variables Possible Values:"),
        new EmptyBorder(5, 5, 5, 5)));
    jPanel1.add(jPanel2, BorderLayout.NORTH);
    jPanel2.setLayout(borderLayout2);
    jPanel2.add(jLabel1, BorderLayout.WEST);
    jLabel1.setText("Name:");
    jPanel2.add(jTextField1, BorderLayout.CENTER);
    jPanel1.add(jPanel4, BorderLayout.CENTER);
    jPanel4.add(jPanel5);
    jPanel5.add(jLabel3, BorderLayout.NORTH);
    // BorderLayout holds one component per region, so adding the value list to CENTER here takes
    // the place jPanel4 was given.
    jPanel1.add(vectorEditing2, BorderLayout.CENTER);
    vectorEditing2.setVectorEditingListener(this);
    // The value list starts unbound until a variable is selected; removeItem returns early while
    // its list is null.
    vectorEditing2.mudaLista(null);
    jPanel4.add(jPanel6);
    jPanel6.setBorder(new CompoundBorder(new TitledBorder(new BevelBorder(
        BevelBorder.LOWERED), "Selected Values Properties:"), new EmptyBorder(5,
        5, 5, 5)));
  }

  public Object novoItem(VectorEditing vec) {
    String nValue = null;
    // Distinguishes the variable list from the value list, since both report to this panel.
    if (vec == vectorEditing1) {
      String nVarName = JOptionPane.showInputDialog(this, "Variable Name:",
          "RuleBase", JOptionPane.QUESTION_MESSAGE);
      RuleVariable rv = null;
      if ((nVarName != null) && !nVarName.equals("")) {
        rv = new RuleVariable(nVarName);
        // The map is keyed by name, so reusing a name replaces the earlier variable.
        ri.getRuleBase().getVariableList().put(rv.getNome(), rv);
        variavelAtual = rv;
      }
      return rv;
    } else {
      String nVal = JOptionPane.showInputDialog(this, "Value:", "RuleBase",
          JOptionPane.QUESTION_MESSAGE);
      if ((nVal != null) && !nVal.equals("")) {
        nValue = nVal;
        // Stores the value in variavelAtual, which must already be set.
        variavelAtual.setValor(nValue);
      }
      return nValue;
    }
  }

  public void capturaDados(int i, VectorEditing vecEd) {
  }

  public void copiaDados(int index, VectorEditing vecEd) {
    if (vecEd == vectorEditing1) {
      RuleVariable rv = (RuleVariable) vecEd.pegaItem(index);
      jTextField1.setText(rv.getNome());
      variavelAtual = rv;
      // Binds the value list to this variable's own values.
      vectorEditing2.mudaLista(rv.getValores());
    } else {
      String value = (String) vecEd.pegaItem(index);
    }
  }

  public void limpaDados(VectorEditing vecEd) {
    if (vecEd == vectorEditing1) {
      // Clears the name field by giving it a new empty document.
      jTextField1.setDocument(new PlainDocument());
      // Unbinds the value list when the variable selection is cleared.
      vectorEditing2.mudaLista(null);
    } else {
      // Clearing the value selection empties the value properties area.
      jPanel6.removeAll();
      jPanel6.invalidate();
      jPanel6.repaint();
    }
  }

  public void removeItem(VectorEditing ve, int index) {
    // Returns quietly when there is no editor or no bound list.
    if ((ve == null) || (ve.getLista() == null)) return;
    ve.getLista().removeElementAt(index);
  }
}
