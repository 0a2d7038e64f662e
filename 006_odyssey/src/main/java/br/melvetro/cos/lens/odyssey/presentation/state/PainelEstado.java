/*
 * Edits the internal transitions of a state. copiaDadosEdicao lists the state's current
 * transitions and resets two pending vectors. The Add and Remove buttons change the visible list
 * and record each change in those vectors, and capturaDadosEdicao replays the recorded changes on
 * the NoEstado. copiaDadosEdicao must run first, because it creates the list model and both
 * vectors that the buttons and capture use.
 */
package br.melvetro.cos.lens.odyssey.presentation.state;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.components.layouts.VFlowLayout;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.state.NoEstado;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PainelEstado extends PainelEdicaoCategoria {
   // Componentes de layout
   private JComboBox cbActionLabel = new JComboBox();
   private JTextField edActionExpression = new JTextField(30);
   private JList lsTransicoes = new JList();
   /**
    * List positions removed since the last copiaDadosEdicao, as Integer, in the order Remove was
    * pressed; null until that method runs.
    */
   private Vector removidos;
   /**
    * Transition texts added since the last copiaDadosEdicao, in order; null until that method
    * runs.
    */
   private Vector adicionados;
   private JButton btAdd = new JButton("Add");
   private JButton btRemove = new JButton("Remove");
   
   public PainelEstado() {
      super();
      setTitulo("Internal Transitions");
      btAdd.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e){
            adicionaTransicao();
         }
      });
      
      // Stays disabled until avisaMudancaSelecao sees a selected row.
      btRemove.setEnabled(false);
      btRemove.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e){
            removeTransicao();
         }
      });
      lsTransicoes.addListSelectionListener(new ListSelectionListener() {
         public void valueChanged(ListSelectionEvent e){
            avisaMudancaSelecao();
         }
      });
      
      JScrollPane j = new JScrollPane(lsTransicoes);
      j.setBorder( BorderFactory.createTitledBorder(
                      BorderFactory.createLineBorder(Color.gray), "Internal Transitions"));
      JPanel painel1 = new JPanel(new FlexGridLayout(2, 2, 5, 5));
      painel1.add(new JLabel("Action Label: "));
      // Editable, so a label other than Do, Entry or Exit can be typed in.
      cbActionLabel.setEditable(true);
      cbActionLabel.addItem("Do");
      cbActionLabel.addItem("Entry");
      cbActionLabel.addItem("Exit");
      painel1.add(cbActionLabel);
      painel1.add(new JLabel("Action Expression: "));
      painel1.add(edActionExpression);
      painel1.add(btAdd);
      painel1.add(btRemove);
      JPanel painel2 = new JPanel(new VFlowLayout());
      painel2.add(painel1);
      // A Swing component has only one parent, so adding btAdd and btRemove here moves them out of
      // painel1 and into this row below it.
      JPanel painelBotoes = new JPanel();
      painelBotoes.add(btAdd);
      painelBotoes.add(btRemove);
      painel2.add(painelBotoes);
      setLayout(new BorderLayout());
      add("North", j);
      add(painel2);
   }
   
   /**
    * Builds the text as label, slash, expression: label Entry and expression x = 0 give Entry / x
    * = 0. The same text goes to the visible list and to adicionados.
    */
   private void adicionaTransicao() {
      String trans = new String();
      String nome = (String) cbActionLabel.getSelectedItem();
      String cond = edActionExpression.getText();
      trans += nome;
      trans += " / ";
      trans += cond;
      adicionados.addElement(trans);
      ((DefaultListModel) lsTransicoes.getModel()).addElement(trans);
      lsTransicoes.repaint();
   }
   
   private void removeTransicao() {
      // Does nothing without a selection. With rows a, b, c and b selected, index 1 is recorded
      // and the list becomes a, c.
      int sel = lsTransicoes.getSelectedIndex();
      if (sel == -1) return;
      removidos.addElement(new Integer(sel));
      ((DefaultListModel) lsTransicoes.getModel()).removeElementAt(sel);
      lsTransicoes.repaint();
   }
   
   /**
    * Clears both inputs on every selection change and enables Remove only while a row is selected.
    */
   private void avisaMudancaSelecao() {
      edActionExpression.setText("");
      cbActionLabel.setSelectedIndex(-1);
      int sel = lsTransicoes.getSelectedIndex();
      if (sel == -1) {
         btRemove.setEnabled(false);
      }
      else {
         btRemove.setEnabled(true);
      }
   }
   
   public void copiaDadosEdicao(ModeloAbstrato mod) {
      NoEstado estado = (NoEstado) mod;
      // A fresh DefaultListModel is needed because the add and remove handlers cast the list model
      // to that class.
      lsTransicoes.setModel(new DefaultListModel());
      removidos = new Vector();
      adicionados = new Vector();
      edActionExpression.setText("");
      cbActionLabel.setSelectedIndex(-1);
      Iterator it = estado.getTransicoesInternas();
      while(it.hasNext()) {
         ((DefaultListModel) lsTransicoes.getModel()).addElement(it.next());
      }
      lsTransicoes.repaint();
   }
   
   /**
    * Applies additions before removals, each in recorded order, and passes each removal the index
    * recorded when Remove was pressed; always returns true.
    */
   public boolean capturaDadosEdicao(ModeloAbstrato mod) {
      NoEstado estado = (NoEstado) mod;
      Iterator itAdd = adicionados.iterator();
      Iterator itRem = removidos.iterator();
      while (itAdd.hasNext()) {
         estado.addTransicaoInterna((String) itAdd.next());
      }
      while (itRem.hasNext()) {
         estado.removeTransicaoInterna((Integer) itRem.next());
      }
      return true;
   }
}
