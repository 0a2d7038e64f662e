/*
 * Edits rule-base clauses. Each clause pairs a variable, a condition and one of that variable's
 * values. Three VectorEditing lists show the rule base's clauses, variables and conditions, and a
 * fourth shows the values of whichever variable is selected. The panel is the listener for all
 * four lists. Picking a clause moves the other selections to match it. Picking a value or a
 * condition writes the current selections back into the selected clause.
 */
package br.melvetro.cos.lens.odyssey.rule.windows;

import br.melvetro.cos.lens.odyssey.components.layouts.ProportionalLayout;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.panels.VectorEditing;
import br.melvetro.cos.lens.odyssey.components.panels.VectorEditingListener;
import br.melvetro.cos.lens.odyssey.rule.RuleInit;
import br.melvetro.cos.lens.odyssey.rule.model.Clause;
import br.melvetro.cos.lens.odyssey.rule.model.Condition;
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

public class PainelClause extends JPanel implements VectorEditingListener {
  ProportionalLayout proportionalLayout1 = new ProportionalLayout(0.2f, 0.8f, 0, 5);
  ProportionalLayout proportionalLayout2 = new ProportionalLayout(0.35f, 0.3f, 0.35f, 5);
  JPanel jPanel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout(5, 5);
  JPanel jPanel2 = new JPanel();
  JLabel jLabel1 = new JLabel();
  JTextField jTextField1 = new JTextField();
  BorderLayout borderLayout2 = new BorderLayout();
  JPanel jPanel3 = new JPanel();
  BorderLayout borderLayout3 = new BorderLayout(5, 5);
  JLabel jLabel2 = new JLabel();
  RuleInit ri;
  Clause clausulaAtual;
  SerializableListModel variaveis = new SerializableListModel();
  SerializableListModel condicoes = new SerializableListModel();
  SerializableListModel clausulas = new SerializableListModel();
  /**
   * Clause list editor. Its removal also drops the clause from the rule base's clause list.
   */
  VectorEditing vectorEditing0 = new VectorEditing(clausulas, this) {
    protected void removeItem(){
      // The item is read before super.removeItem runs, because the selected index no longer points
      // at this clause once it has been removed.
      Clause cl = (Clause) pegaItem(pegaSelecionado());

      super.removeItem();
      // The rule base is changed only when it actually holds this clause.
      if (ri.getRuleBase().getClauseList().contains(cl)){
        ri.getRuleBase().removeClausula(cl);
      }
    }

  };
  VectorEditing vectorEditing1 = new VectorEditing(variaveis);
  VectorEditing vectorEditing3 = new VectorEditing(condicoes);
  JPanel jPanel4 = new JPanel();
  JPanel jPanel5 = new JPanel();
  JPanel jPanel6 = new JPanel();
  BorderLayout borderLayout4 = new BorderLayout();
  JLabel jLabel3 = new JLabel();
  JLabel jLabel4 = new JLabel();
  /**
   * Values editor. It starts with an empty model, and copiaDados swaps in the values of whichever
   * variable is selected.
   */
  VectorEditing vectorEditing2 = new VectorEditing(new SerializableListModel());
  BorderLayout borderLayout5 = new BorderLayout();

  public PainelClause(RuleInit ri) {
    this.ri = ri;
    try {
      // The inner try lets jbInit still build the panel when loading the rule-base lists fails.
      try {
        vectorEditing0.mudaLista(this.ri.getRuleBase().getClausulas());
        vectorEditing1.mudaLista(this.ri.getRuleBase().getVariaveis());
        vectorEditing3.mudaLista(this.ri.getRuleBase().getCondicoes());
      }
      catch (Exception e) {
        e.printStackTrace();
      }
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    this.setBorder(new EmptyBorder(5, 5, 5, 5));
    this.setLayout(proportionalLayout1);
    jPanel3.setLayout(borderLayout3);
    jPanel4.setLayout(borderLayout2);
    jPanel5.setLayout(borderLayout4);
    jPanel6.setLayout(borderLayout5);
    jLabel1.setText("Clauses:");
    jLabel2.setText("Variables:");
    jLabel3.setText("Conditions:");
    jLabel4.setText("Values:");
    borderLayout2.setHgap(5);
    borderLayout2.setVgap(5);
    borderLayout4.setHgap(5);
    borderLayout4.setVgap(5);
    borderLayout5.setHgap(5);
    borderLayout5.setVgap(5);
    this.add(jPanel3);
    jPanel3.add(jLabel1, BorderLayout.NORTH);
    jPanel3.add(vectorEditing0, BorderLayout.CENTER);
    vectorEditing0.setVectorEditingListener(this);
    this.add(jPanel1);
    jPanel1.setLayout(proportionalLayout2);
    jPanel1.setBorder(new CompoundBorder(new TitledBorder(new BevelBorder(
        BevelBorder.RAISED), "Select Clause Components:"),
                                         new EmptyBorder(5, 5, 5, 5)));
    jPanel1.add(jPanel5);
    jPanel1.add(jPanel4);
    jPanel1.add(jPanel6);

    jPanel5.add(jLabel2, BorderLayout.NORTH);
    jPanel5.add(vectorEditing1, BorderLayout.CENTER);
    vectorEditing1.setVectorEditingListener(this);
    jPanel4.add(jLabel3, BorderLayout.NORTH);
    jPanel4.add(vectorEditing3, BorderLayout.CENTER);
    vectorEditing3.setVectorEditingListener(this);
    jPanel1.add(jPanel6);
    jPanel6.add(jLabel4, BorderLayout.NORTH);
    jPanel6.add(vectorEditing2, BorderLayout.CENTER);
    vectorEditing2.setVectorEditingListener(this);
    // The values editor is given a null list here, so it shows no values until a variable is
    // chosen.
    vectorEditing2.mudaLista( (SerializableListModel)
                             (null));
  }

  /**
   * Only the clause list can create items. A name that is cancelled (null) or empty yields null,
   * and no clause is added to the rule base.
   */
  public Object novoItem(VectorEditing in) {
    Clause c = null;
    if (in == vectorEditing0) {
      String nome = "";
      nome = JOptionPane.showInputDialog(this, "Clause Name:", "RuleBase",
                                         JOptionPane.QUESTION_MESSAGE);
      if (!(nome == null) && !nome.equals("")) {
        //adiciona uma nova clausula
        c = new Clause(nome);
        ri.getRuleBase().getClauseList().addElement(c);

        clausulaAtual = c;
      }
    }
    return c;
  }

  public void capturaDados(int index, VectorEditing vet) {
  }

  /**
   * Each list's selection drives different work. Selecting a clause syncs the variable, condition
   * and value lists to it. Selecting a variable reloads the values list. Selecting a value or a
   * condition writes all three components into the selected clause, but only when the other of
   * those two is already selected, so the clause is only saved once it is complete.
   */
  public void copiaDados(int index, VectorEditing vet) {
    if (vet == vectorEditing0) {
      Clause c = (Clause) vet.pegaItem(index);
      // The variable and condition are matched by identity through seleciona, and -1 clears the
      // selection when no match is found.
      int indice = seleciona(ri.getRuleBase().getVariaveis(), c.getLhs());
      vectorEditing1.seleciona(indice);

      indice = seleciona(ri.getRuleBase().getCondicoes(), c.getCond());
      vectorEditing3.seleciona(indice);

      // The variable read back is the one just selected, so the value is looked up in that
      // variable's own values list.
      indice = vectorEditing1.pegaSelecionado();
      RuleVariable rv = (RuleVariable) vectorEditing1.pegaItem(indice);

      // Any exception while matching the value clears the value selection instead of failing the
      // clause display. For example, rv is null when the clause's variable was not found.
      try {
        indice = seleciona(rv.getValores(), c.getRhs());
        vectorEditing2.seleciona(indice);

      }
      catch (Exception e) {
        //se nao posso selecionar
        vectorEditing2.seleciona( -1);
      }
    }
    else if (vet == vectorEditing1) {
      //popular lista de valores
      RuleVariable rf = (RuleVariable) vet.pegaItem(index);
      vectorEditing2.mudaLista(rf.getValores());
    }
    else if (vet == vectorEditing2) {
      // Choosing a value with no condition selected leaves the clause unchanged.
      if (vectorEditing3.pegaSelecionado() != -1) {
        int indice = vectorEditing0.pegaSelecionado();
        Clause c = (Clause) vectorEditing0.pegaItem(indice);
        clausulaAtual = c;
        indice = vectorEditing1.pegaSelecionado();
        c.setRuleVariable( (RuleVariable) vectorEditing1.pegaItem(indice));
        indice = vectorEditing3.pegaSelecionado();
        c.setCond( (Condition) vectorEditing3.pegaItem(indice));
        c.setValue( (String) vectorEditing2.pegaItem(index));
      }
    }
    // The condition list reaches this check as well. This branch mirrors the value branch: it
    // commits only when a value is already selected.
    if (vet == vectorEditing3) {
      if (vectorEditing2.pegaSelecionado() != -1) {
        int indice = vectorEditing0.pegaSelecionado();
        Clause c = (Clause) vectorEditing0.pegaItem(indice);
        clausulaAtual = c;
        indice = vectorEditing1.pegaSelecionado();
        c.setRuleVariable( (RuleVariable) vectorEditing1.pegaItem(indice));
        c.setCond( (Condition) vectorEditing3.pegaItem(index));
        indice = vectorEditing2.pegaSelecionado();
        c.setValue( (String) vectorEditing2.pegaItem(indice));
      }
    }
  }

  public void limpaDados(VectorEditing vet) {
    
  }

  /**
   * Compares by reference, not equals. It returns the index of the last matching element, or -1
   * when the list is empty or holds no match. Example: with v at positions 1 and 3, it returns 3.
   */
  public int seleciona(SerializableListModel l, Object v) {
    int indice = -1;
    for (int i = 0; i < l.size(); i++) {
      if (l.elementAt(i) == v) {
        indice = i;
      }
    }
    return indice;
  }

  /**
   * Callback from an editor asking for the element at index to be removed. It does nothing when
   * there is no editor or the editor has no list.
   */
  public void removeItem(VectorEditing ve, int index){
    if ((ve!=null)&&(ve.getLista()!=null)){
      ve.getLista().removeElementAt(index);
    }
  }

}
