/*
 * Edits rules. Each rule has antecedent clauses chosen in a dual list box and one consequent
 * clause chosen from the rule base's clauses. Creating a rule only names it. The rule is written
 * into the rule base's rule list once it has at least one antecedent and a selected consequent.
 * Selecting a rule copies the current antecedent and consequent choices into it. Selecting a
 * consequent copies them into the selected rule.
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
  ProportionalLayout proportionalLayout1 = new ProportionalLayout( (float) 0.20,
      (float) 0.6, (float) 0.2, 5);
  JPanel jPanel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout(5, 5);
  JPanel jPanel2 = new JPanel();
  JLabel jLabel1 = new JLabel();
  BorderLayout borderLayout2 = new BorderLayout(5, 5);
  /**
   * The left side offers all rule-base clauses, and the right side holds the chosen antecedents.
   */
  DualListBox dualListBox1 = new DualListBox(new SerializableListModel(),
                                             "Existing Clauses:",
                                             "Antecedent Clauses:");
  JPanel jPanel3 = new JPanel();
  BorderLayout borderLayout3 = new BorderLayout(5, 5);
  JLabel jLabel2 = new JLabel();
  VectorEditing vectorEditing0 = new VectorEditing(new SerializableListModel(),
      this);
  VectorEditing vectorEditing1 = new VectorEditing(new SerializableListModel());

  public PainelRule(RuleInit ri) {
    try {
      this.ri = ri;
      // Loading the model lists is guarded on its own so a failure there still lets jbInit build
      // the panel.
      try {
        dualListBox1.setOpcoes(this.ri.getRuleBase().getClausulas());
        vectorEditing0.mudaLista(this.ri.getRuleBase().getRules());
        vectorEditing1.mudaLista(this.ri.getRuleBase().getClausulas());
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
    jPanel2.setLayout(borderLayout2);
    this.add(jPanel2);
    jLabel2.setText("Rules:");
    jPanel2.add(jLabel1, BorderLayout.NORTH);
    jPanel2.add(vectorEditing0, BorderLayout.CENTER);
    vectorEditing0.setVectorEditingListener(this);
    jPanel3.setLayout(borderLayout3);
    jPanel3.setBorder(new CompoundBorder(new TitledBorder(new BevelBorder(
        BevelBorder.RAISED), "Antecedent Clauses :"),
                                         new EmptyBorder(5, 5, 5, 5)));
    this.add(jPanel3, null);
    jPanel3.add(dualListBox1, BorderLayout.CENTER);
    this.add(jPanel1);
    jPanel1.setLayout(borderLayout1);
    jPanel1.setBorder(new CompoundBorder(new TitledBorder(new BevelBorder(
        BevelBorder.RAISED), "Consequent Clause:"),
                                         new EmptyBorder(5, 5, 5, 5)));
    jPanel1.add(vectorEditing1, BorderLayout.CENTER);
    vectorEditing1.setVectorEditingListener(this);
  }

  /**
   * Only the rule list creates items. The new rule is not stored in the rule base here; copiaDados
   * adds it once it is complete.
   */
  public Object novoItem(VectorEditing in) {
    Rule retorno = null;
    if (in == vectorEditing0) { //se a lista que houve o edicao foi a principal
      final String pivo = JOptionPane.showInputDialog(this, "Rule Name:",
          "RuleBase", JOptionPane.QUESTION_MESSAGE);
      if ( (pivo != null) && (!pivo.equals(""))) {
        retorno = new Rule(pivo);
      }
    }
    return retorno;
  }

  public void capturaDados(int index, VectorEditing vet) {
  }

  /**
   * Both branches overwrite the target rule's consequent and antecedents with whatever the panel
   * currently shows.
   */
  public void copiaDados(int index, VectorEditing vet) {
    if (vet == vectorEditing0) {
      // Inside this branch vet is always vectorEditing0, so the test reduces to two requirements:
      // some antecedents are chosen and a consequent is selected.
      if ( (vet == vectorEditing0)
          && (!dualListBox1.getSelecionados().isEmpty())
          && (vectorEditing1.pegaSelecionado() != -1)
          || (vet == vectorEditing1)
          && (!dualListBox1.getSelecionados().isEmpty())) {
        Rule r = (Rule) vet.pegaItem(index);
        int indiceClausulaAtual = vectorEditing1.pegaSelecionado();
        Clause c = (Clause) vectorEditing1.pegaItem(indiceClausulaAtual);
        r.setConsequent(c);
        r.setAntecedents(dualListBox1.getSelecionados());
        //regra valida OK grava
        if (!ri.getRuleBase().getRuleList().contains(r)) {
          ri.getRuleBase().getRuleList().addElement(r);
        }
      }
      Rule r = (Rule) vet.pegaItem(index);
    }
    else {
      // A consequent choice is applied only when there are antecedents and a rule is selected to
      // receive them.
      if (vet == vectorEditing1 && !dualListBox1.getSelecionados().isEmpty()
          && vectorEditing0.pegaSelecionado() != -1) {
        int index2 = vectorEditing0.pegaSelecionado();
        Rule r = (Rule) vectorEditing0.pegaItem(index2);
        //Clausula atual
        r.setConsequent( (Clause) vectorEditing1.pegaItem(index));
        r.setAntecedents(dualListBox1.getSelecionados());
        if (!ri.getRuleBase().getRuleList().contains(r)) {
          ri.getRuleBase().getRuleList().addElement(r);
        }
      }
      int indice = vectorEditing0.pegaSelecionado();
      Rule c = (Rule) vectorEditing0.pegaItem(indice);

    }

  }

  /**
   * Resets the chosen antecedents to a new empty model whenever the editor clears its data.
   */
  public void limpaDados(VectorEditing vet) {
    dualListBox1.setSelecionados(new
                                 SerializableListModel());
  }

  /**
   * Reference comparison. It returns the last matching index, or -1 when nothing matches.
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
   * Removes the element at index from the editor's own list. It is skipped when the editor or its
   * list is null.
   */
  public void removeItem(VectorEditing ve, int index){
    if ((ve!=null)&&(ve.getLista()!=null)){
      ve.getLista().removeElementAt(index);
    }
  }

}
