/*
 * Edits the rule base's conditions. Conditions appear in one VectorEditing list, and each is
 * stored in the rule base's condition list under its name. Selecting a condition shows its name
 * and a properties panel with a symbol field. The condition is found again by name, through
 * condicaoAtual, to store the symbol typed in that field. condicaoAtual has to be set by novoItem
 * or copiaDados before capturaDados runs.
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
  ProportionalLayout proportionalLayout1 = new ProportionalLayout( (float) 0.45, (float) 0.55, 0, 5);
  ProportionalLayout proportionalLayout2 = new ProportionalLayout( (float) 0.85, (float) 0.15, 0, 5);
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
   * The single symbol field shared by every properties panel. getPainelConfiguracao reloads it
   * each time it builds one.
   */
  JTextField condSimbolo = new JTextField();
  /**
   * Condition list editor. Its removal also removes the condition from the rule base.
   */
  VectorEditing vectorEditing1 = new VectorEditing(condicoes, this) {
    protected void removeItem(){
      // The item is fetched before super.removeItem, while the selected index still refers to it.
      Condition cl = (Condition) pegaItem(pegaSelecionado());

      super.removeItem();
      ri.getRuleBase().removeCondicao(cl);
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
      // This failure is caught separately so the layout is still built without the rule-base list.
      try {
        vectorEditing1.mudaLista(this.ri.getRuleBase().getCondicoes());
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
    jLabel2.setText("Conditions:");
    jPanel4.setLayout(proportionalLayout2);
    jPanel5.setLayout(borderLayout4);
    borderLayout4.setHgap(5);
    borderLayout4.setVgap(5);
    borderLayout5.setHgap(5);
    borderLayout5.setVgap(5);
    this.add(jPanel3);
    jPanel3.add(jLabel2, BorderLayout.NORTH);
    jPanel3.add(vectorEditing1, BorderLayout.CENTER);
    vectorEditing1.setVectorEditingListener(this);
    this.add(jPanel4);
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

  /**
   * Asks for a name. Cancel (null) or an empty name returns null and stores nothing. Otherwise the
   * new condition is stored in the condition list under its name, which is the key capturaDados
   * and copiaDados use to find it.
   */
  public Object novoItem(VectorEditing in) {
    String nome = "";

    nome = JOptionPane.showInputDialog(this, "Condition Name:", "RuleBase",
                                       JOptionPane.QUESTION_MESSAGE);
    Condition c = null;
    if (!(nome == null) && !nome.equals("")) {
      //adiciona uma nova condicao
      c = new Condition(nome);
      ri.getRuleBase().getConditionList().put(c.getNome(),c);

      //selecionar novo item criado
      condicaoAtual = c;
    }
    return c;
  }

  /**
   * Precondition: condicaoAtual is set and its name is a key in the condition list. The typed
   * symbol is written into the stored entry.
   */
  public void capturaDados(int index, VectorEditing vet) {
    Condition c = (Condition) this.ri.getRuleBase().getConditionList().get(condicaoAtual.getNome());
    c.setSymbol(condSimbolo.getText());
  }

  /**
   * The properties panel is built before the symbol is written back, because getPainelConfiguracao
   * fills condSimbolo from c. The entry stored under c's name therefore receives c's current
   * symbol.
   */
  public void copiaDados(int index, VectorEditing vet) {
    Condition c = (Condition) vet.pegaItem(index);
    jTextField1.setText(c.getNome());
    condicaoAtual = c;
    JPanel p = getPainelConfiguracao(c);
    jPanel4.add(p, BorderLayout.CENTER);
    //condicao -> getNome -> capturar
    Condition ca = (Condition) this.ri.getRuleBase().getConditionList().get(condicaoAtual.getNome());
    ca.setSymbol(condSimbolo.getText());
    // validate lays out the newly added properties panel so that it appears.
    jPanel4.validate();
  }

  /**
   * Removes the properties panel and blanks the name field, then invalidates and repaints jPanel4
   * so the emptied area is redrawn.
   */
  public void limpaDados(VectorEditing vet) {
    jTextField1.setText("");
    jPanel4.removeAll();
    jPanel4.invalidate();
    jPanel4.repaint();
  }

  /**
   * The name field here is a new local field that nothing reads back. Only the symbol field's text
   * reaches the condition, through capturaDados or copiaDados.
   */
  public JPanel getPainelConfiguracao(Condition p) {
    JPanel pnome = new JPanel(new BorderLayout(5, 5));
    pnome.add(new JLabel("Name   :"), BorderLayout.WEST);
    JTextField nome = new JTextField("", 20);
    nome.setText(p.getNome());
    pnome.add(nome, BorderLayout.CENTER);

    JPanel psimbolo = new JPanel(new BorderLayout(5, 5));
    psimbolo.add(new JLabel("Symbol:"), BorderLayout.WEST);
    condSimbolo.setText(p.getSymbol());
    condSimbolo.setEnabled(true);
    psimbolo.add(condSimbolo, BorderLayout.CENTER);

    JPanel panel = new JPanel(new VFlowLayout(0, 5, 5, true));
    panel.add(pnome);
    panel.add(psimbolo);

    return panel;
  }

  public void removeItem(VectorEditing ve, int index){
    if ((ve!=null)&&(ve.getLista()!=null)){
      ve.getLista().removeElementAt(index);
    }
  }

}
