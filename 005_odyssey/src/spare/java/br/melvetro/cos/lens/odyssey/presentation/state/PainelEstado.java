/*
 * Edits the internal transitions of a state node as a list of "label / expression" strings.
 * copiaDadosEdicao loads the node's transitions into a fresh list model and resets two
 * pending-change vectors. The Add and Remove buttons change only the displayed list and record
 * each change, and capturaDadosEdicao replays the recorded additions and removals onto the node.
 * copiaDadosEdicao must run before any button press or capture, since the vectors start null and
 * the list only has a DefaultListModel after it.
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

public class PainelEstado extends PainelEdicaoCategoria
{
    private JComboBox cbActionLabel = new JComboBox();
    private JTextField edActionExpression = new JTextField(30);
    private JList lsTransicoes = new JList();
    /**
     * Positions removed from the displayed list, in the order Remove was pressed; null until
     * copiaDadosEdicao runs.
     */
    private Vector removidos;
    /**
     * Strings added since the last load, in insertion order.
     */
    private Vector adicionados;
    private JButton btAdd = new JButton("Add");
    private JButton btRemove = new JButton("Remove");

    public PainelEstado()
  {
    super();
    setTitulo("Internal Transitions");
    
    btAdd.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evento)
      {
          adicionaTransicao();
      }
    });

    // Stays disabled until a list entry is selected; avisaMudancaSelecao toggles it.
    btRemove.setEnabled(false);
    btRemove.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evento)
      {
          removeTransicao();
      }
    });

    lsTransicoes.addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent evento)
      {
          avisaMudancaSelecao();
      }
    });

    JScrollPane spLista = new JScrollPane(lsTransicoes);
    spLista.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), "Internal Transitions"));

    JPanel panInserir = new JPanel(new FlexGridLayout(2, 2, 5, 5));
    panInserir.add(new JLabel("Action Label: "));
    cbActionLabel.setEditable(true);
    cbActionLabel.addItem("Do");
    cbActionLabel.addItem("Entry");
    cbActionLabel.addItem("Exit");
    panInserir.add(cbActionLabel);
    panInserir.add(new JLabel("Action Expression: "));
    panInserir.add(edActionExpression);

    panInserir.add(btAdd);
    panInserir.add(btRemove);

    JPanel panBotoes1 = new JPanel(new VFlowLayout());
    panBotoes1.add(panInserir);

    JPanel panBotoes2 = new JPanel();
    panBotoes2.add(btAdd);
    panBotoes2.add(btRemove);

    panBotoes1.add(panBotoes2);

    setLayout(new BorderLayout());
    add("North", spLista);
    add(panBotoes1);
  }

  private void adicionaTransicao()
  {
      String t = new String();
      String label = (String) cbActionLabel.getSelectedItem();
      String expression = edActionExpression.getText();
      // Choosing Entry and typing count = 0 produces the entry "Entry / count = 0".
      t += label + " / " + expression;
      // Recorded for capturaDadosEdicao as well as shown, since the node itself is not changed
      // until then.
      adicionados.addElement(t);
      ((DefaultListModel) lsTransicoes.getModel()).addElement(t);
      lsTransicoes.repaint();
  }
  
  private void removeTransicao()
  {
      int i=lsTransicoes.getSelectedIndex();
      if (i != -1)
      {
          // Stores the index as it was at removal time, counted in the list that already holds
          // earlier additions and removals; after removing index 1 from three entries, the old
          // third entry becomes index 1.
          removidos.addElement(new Integer(i));
          ((DefaultListModel) lsTransicoes.getModel()).removeElementAt(i);
          lsTransicoes.repaint();
      }
  }
  
  private void avisaMudancaSelecao()
  {
      // Any selection change, including the one a removal causes, clears the input fields.
      edActionExpression.setText("");
      cbActionLabel.setSelectedIndex(-1);
      
      if (lsTransicoes.getSelectedIndex() == -1)
        btRemove.setEnabled(false);
      else
        btRemove.setEnabled(true);          
  }
  
  @Override
  public void copiaDadosEdicao(ModeloAbstrato o)
  {
      NoEstado est = (NoEstado) o;

      // A new model and new vectors on each load discard entries and pending changes from the
      // previously edited state.
      lsTransicoes.setModel(new DefaultListModel());
      removidos = new Vector();
      adicionados = new Vector();
      edActionExpression.setText("");
      cbActionLabel.setSelectedIndex(-1);
      
      Iterator it = est.getTransicoesInternas();      
      while (it.hasNext())
        ((DefaultListModel) lsTransicoes.getModel()).addElement(it.next());
      
      lsTransicoes.repaint();
  }

  @Override
  public boolean capturaDadosEdicao(ModeloAbstrato o)
  {
      NoEstado est = (NoEstado) o;
      
      // Removed indices refer to the list after the additions, so additions go first
      Iterator itAd = adicionados.iterator();
      Iterator itRe = removidos.iterator();
      while (itAd.hasNext()) 
        est.addTransicaoInterna((String) itAd.next());
      
      // Removal indices are replayed in the order they were recorded, so each one is read against
      // the list as earlier removals left it.
      while (itRe.hasNext())
        est.removeTransicaoInterna((Integer) itRe.next());
      
      // Always reports success.
      return true;
  }
}
