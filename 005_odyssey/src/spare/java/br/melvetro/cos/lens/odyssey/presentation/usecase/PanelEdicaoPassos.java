/*
 * Form for the steps of a use case, plugged into the generic list editor it extends. It provides
 * the step-specific methods: display text, clearing the form, creating a step, and copying between
 * the form and the step at an index. The passo field holds the step last loaded, created or
 * captured. Its action strings live in the lsAcoes list model and reach the step only as a String
 * array when capturaDados runs.
 */
package br.melvetro.cos.lens.odyssey.presentation.usecase;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.panels.PanelVectorEditing;
import br.melvetro.cos.lens.odyssey.components.panels.VectorEditing;
import br.melvetro.cos.lens.odyssey.model.usecase.PassoCasoUso;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Painel de edicao dos passos de um caso de uso
 */
public class PanelEdicaoPassos extends PanelVectorEditing
{
  private JList lsAcoes;
  private JTextField edNome; 
  private JTextArea edDescricao;
  /**
   * Set to null when the form is cleared, which makes removeAcao do nothing.
   */
  PassoCasoUso passo;

  public PanelEdicaoPassos(SerializableListModel lista)
  {
    super(lista);
    passo = null;
    edNome = new JTextField(15);
    edDescricao = new JTextArea(3, 15);
    lsAcoes = new JList();
    JPanel painel = new JPanel(new BorderLayout());
    JPanel cAtributos = new JPanel(new FlexGridLayout(3,2,5,5));
    cAtributos.add(new JLabel("Name:"));
    cAtributos.add(edNome);
    JScrollPane aux = new JScrollPane(edDescricao);
    cAtributos.add(new JLabel("Description:"));
    cAtributos.add(aux);
    
    JPanel cAcao = new JPanel(new BorderLayout());
    JPanel pAcoes= new JPanel(new GridLayout(1,2));
    JButton btAddAcao = new JButton("Add");
    btAddAcao.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        adicionaAcao();
      }
    });
    JButton btDelAcao = new JButton("Remove");
    btDelAcao.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        removeAcao();
      }
    });
    pAcoes.add(btAddAcao);
    pAcoes.add(btDelAcao);
    cAcao.add("South",pAcoes);
    cAcao.add(new JScrollPane(lsAcoes));
    cAtributos.add(new JLabel("Actions:"));
    cAtributos.add(cAcao);
    painel.add("North",cAtributos);
    // Hands the finished form to the base editor to display.
    mudaPainelEdicao(painel);    
  }
  public String stringItem(Object item)
  {
    // Display text for an item; anything that is not a PassoCasoUso throws ClassCastException.
    return ((PassoCasoUso)item).getNome();
  }
  public void limpaDados()
  {
    passo = null;
    edNome.setText("");
    edDescricao.setText("");
    // A fresh empty model, so actions from the previous step do not carry over.
    lsAcoes.setModel(new SerializableListModel());
  }
  public Object novoItem()
  {
    // The new step also becomes the current one.
    passo = new PassoCasoUso();
    return passo;
  }
  public void capturaDados(int indice)
  {
    passo =(PassoCasoUso)pegaItem(indice);
    passo.setNome(edNome.getText());
    passo.setDescricao(edDescricao.getText());
    SerializableListModel lista = (SerializableListModel)lsAcoes.getModel();
    // Each element is cast to String when copied; a non-String action would throw
    // ClassCastException here.
    String par[] = new String[lista.size()];
    for(int i=0; i < lista.getSize(); i++)
      par[i] = (String)lista.elementAt(i); 
    passo.setAcoes(par);
  }
  public void copiaDados(int indice)
  {
    passo =(PassoCasoUso)pegaItem(indice);
    edNome.setText(passo.getNome());
    edDescricao.setLineWrap(true);
    edDescricao.setWrapStyleWord(true);
    edDescricao.setText(passo.getDescricao());
    // A new model is built from the step's actions, so adding or removing actions does not touch
    // the step until capturaDados.
    lsAcoes.setModel(new SerializableListModel(passo.getAcoes()));
    lsAcoes.revalidate();
    lsAcoes.repaint();
  }
  private void removeAcao()
  {
    if (passo==null)
      return;
    // The currently selected action is removed by value.
    Object o = lsAcoes.getSelectedValue();
    SerializableListModel lista = (SerializableListModel)lsAcoes.getModel();
    lista.removeElement(o);
    lsAcoes.revalidate();
    lsAcoes.repaint();
  }
  private void adicionaAcao()
  {
    JanelaAcao ja= new JanelaAcao();
    ja.setVisible(true);
    // A null action from the window adds nothing to the list.
    if (ja.getAcao()!=null)
      addParametroAcao(ja.getAcao());
  }
  private boolean addParametroAcao(Object acao)
  {
    // Appends to the model shown in lsAcoes and always returns true.
    SerializableListModel lista = (SerializableListModel)lsAcoes.getModel();
    lista.addElement(acao);
    return true;
  }
  public void removeItem(VectorEditing painel,int i)
  {
    // Removes by index from the given panel's list, and only when both the panel and its list are
    // non-null.
    if (painel != null && painel.getLista()!=null)
      painel.getLista().removeElementAt(i);
  }
}
