/*
 * Swing panel for building rules from clauses, laid out as three areas: the rule list, a dual list
 * box choosing antecedent clauses, and a clause list choosing the consequent. The dual list box
 * and the consequent list share the rule base's clause collection, and the rule list is bound to
 * the rule base's rules. Both lists report to this panel. Selecting in either list writes the
 * chosen antecedents and consequent into the selected rule, and only once both parts are chosen.
 * novoItem creates rules only, so the clause list cannot add clauses from here.
 */
package br.melvetro.cos.lens.odyssey.rule.windows;

import br.melvetro.cos.lens.odyssey.components.layouts.ProportionalLayout;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.panels.DualListBox;
import br.melvetro.cos.lens.odyssey.components.panels.VectorEditing;
import br.melvetro.cos.lens.odyssey.components.panels.VectorEditingListener;
import br.melvetro.cos.lens.odyssey.rule.RuleInit;
import br.melvetro.cos.lens.odyssey.rule.model.Clause;
import br.melvetro.cos.lens.odyssey.rule.model.Rule;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class PainelRule extends JPanel implements VectorEditingListener {
  RuleInit ri;
  /**
   * Its three areas are filled in jbInit in the order jPanel2, jPanel3, jPanel1.
   */
  ProportionalLayout proportionalLayout1 = new ProportionalLayout(0.2f, 0.6f,
      0.2f, 5);
  JPanel jPanel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout(5, 5);
  JPanel jPanel2 = new JPanel();
  JLabel jLabel1 = new JLabel();
  BorderLayout borderLayout2 = new BorderLayout(5, 5);
  DualListBox dualListBox1 = new DualListBox(new SerializableListModel(),
      new SerializableListModel(), "Existing Clauses:", "Antecedent Clauses:");
  JPanel jPanel3 = new JPanel();
  BorderLayout borderLayout3 = new BorderLayout(5, 5);
  JLabel jLabel2 = new JLabel();
  VectorEditing vectorEditing0 = new VectorEditing(new SerializableListModel(),
      this);
  /**
   * Built without a listener; jbInit registers this panel on it.
   */
  VectorEditing vectorEditing1 = new VectorEditing(new SerializableListModel());

  public PainelRule(RuleInit ri) {
    try {
      this.ri = ri;
      try {
        // The options and the consequent list use the same clause collection, so they show the
        // same clauses.
        dualListBox1.setOpcoes(this.ri.getRuleBase().getClausulas());
        vectorEditing0.mudaLista(this.ri.getRuleBase().getRules());
        vectorEditing1.mudaLista(this.ri.getRuleBase().getClausulas());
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
    jPanel2.setLayout(borderLayout2);
    this.add(jPanel2, null);
    jLabel2.setText("Rules:");
    jPanel2.add(jLabel2, BorderLayout.NORTH);
    jPanel2.add(vectorEditing0, BorderLayout.CENTER);
    vectorEditing0.setVectorEditingListener(this);
    jPanel3.setLayout(borderLayout3);
    jPanel3.setBorder(new CompoundBorder(new TitledBorder(new BevelBorder(
        BevelBorder.RAISED), "Antecedent Clauses :"),
        new EmptyBorder(5, 5, 5, 5)));
    this.add(jPanel3, null);
    jPanel3.add(dualListBox1, BorderLayout.CENTER);
    this.add(jPanel1, null);
    jPanel1.setLayout(borderLayout1);
    jPanel1.setBorder(new CompoundBorder(new TitledBorder(new BevelBorder(
        BevelBorder.RAISED), "Consequent Clause:"),
        new EmptyBorder(5, 5, 5, 5)));
    jPanel1.add(vectorEditing1, BorderLayout.CENTER);
    vectorEditing1.setVectorEditingListener(this);
  }

  public Object novoItem(VectorEditing vec) {
    Rule nRule = null;
    // For the clause list no dialog is shown and null is returned, so nothing is added.
    if (vec == vectorEditing0) { // se veio da lista de regras, create.
      String nRuleName = JOptionPane.showInputDialog(this, "Rule Name:",
          "RuleBase", JOptionPane.QUESTION_MESSAGE);
      if ((nRuleName != null) && !nRuleName.equals("")) {
        nRule = new Rule(nRuleName);
      }
    }

    return nRule;
  }

  /**
   * Left empty because the rule is updated in copiaDados when a selection changes.
   */
  public void capturaDados(int index, VectorEditing vecEd) {
  }

  /**
   * Selecting a rule saves the chosen antecedents and the selected consequent into it. Selecting a
   * clause applies them to the selected rule instead. Either way at least one antecedent must be
   * chosen. The rule is appended to the rule list only when it is not already there.
   */
  public void copiaDados(int index, VectorEditing vecEd) {
    if (vecEd == vectorEditing0) {
      // Inside this branch only the first alternative can hold, so the rule is updated only when
      // at least one antecedent is chosen and a consequent clause is selected.
      if (((vecEd == vectorEditing0) && !dualListBox1.getSelecionados()
          .isEmpty() && (vectorEditing1.pegaSelecionado() != -1))
          || ((vecEd == vectorEditing1) && !dualListBox1.getSelecionados()
              .isEmpty())) {
        Rule rule = (Rule) vectorEditing0.pegaItem(index);
        int clc = vectorEditing1.pegaSelecionado();
        rule.setConsequent((Clause) vectorEditing1.pegaItem(clc));
        rule.setAntecedents(dualListBox1.getSelecionados());
        // Appends the rule only when it is absent, so reselecting a rule does not duplicate it in
        // the list.
        if (!ri.getRuleBase().getRuleList().contains(rule))
          ri.getRuleBase().getRuleList().addElement(rule);
      }
      Rule rule = (Rule) vecEd.pegaItem(index);
    } else {
      // Example: with rule R selected and antecedents A and B chosen, clicking clause C sets C as
      // R's consequent and [A, B] as its antecedents.
      if ((vecEd == vectorEditing1) && !dualListBox1.getSelecionados().isEmpty()
          && (vectorEditing0.pegaSelecionado() != -1)) {
        int ruleIndex = vectorEditing0.pegaSelecionado();
        Rule rule = (Rule) vectorEditing0.pegaItem(ruleIndex);
        rule.setConsequent((Clause) vectorEditing1.pegaItem(index));
        rule.setAntecedents(dualListBox1.getSelecionados());
        if (!ri.getRuleBase().getRuleList().contains(rule))
          ri.getRuleBase().getRuleList().addElement(rule);
      }
      int ruleIndex = vectorEditing0.pegaSelecionado();
      Rule rule = (Rule) vectorEditing0.pegaItem(ruleIndex);
    }
  }

  public void limpaDados(VectorEditing vecEd) {
    // Whichever list clears its selection, the antecedent side is reset to a fresh empty model.
    dualListBox1.setSelecionados(new SerializableListModel());
  }

  /**
   * Compares by identity (==) and keeps the last match; for the list [a, b, a] and obj a it
   * returns 2, and -1 when nothing matches.
   */
  public int seleciona(SerializableListModel list, Object obj) {
    int index = -1;
    for (int i = 0; i < list.size(); i++) {
      if (list.elementAt(i) == obj) index = i;
    }
    return index;
  }

  public void removeItem(VectorEditing ve, int index) {
    // Returns quietly when there is no editor or no bound list.
    if ((ve == null) || (ve.getLista() == null)) return;
    ve.getLista().removeElementAt(index);
  }
}
