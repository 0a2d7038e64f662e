/*
 * Edits a use case's trace links: which domain features list it among their example use cases, and
 * which domain components realize it. copiaDadosEdicao scans the selected domain's features and
 * components and fills lsFeatures and lsComponents with those whose collections contain the case.
 * The two buttons open a dual-list dialog over domain items, using those same models as the
 * selected side. capturaDadosEdicao then compares every domain feature and component with the
 * edited lists, adding or removing the use case from each one's collection. The two models stay
 * null until copiaDadosEdicao has run.
 */
package br.melvetro.cos.lens.odyssey.presentation.usecase;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.panels.DualListBox;
import br.melvetro.cos.lens.odyssey.components.windows.OkBottomDialog;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.component.logic.NoComponente;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
import br.melvetro.cos.lens.odyssey.model.usecase.NoUseCase;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class PainelUseCaseExemplos extends PainelEdicaoCategoria
{
  /**
   * Each list shows the model held in the matching field below, so its contents are the current
   * selection that capturaDadosEdicao reads back.
   */
  private JList edFeatures, edComponents;
  private SerializableListModel lsFeatures, lsComponents;
  
  public PainelUseCaseExemplos()
  {
    super();
    edFeatures = new JList();
    edComponents = new JList();
    setTitulo("Trace");
    JButton btFeatures = new JButton("Select Features");
    btFeatures.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // The three category lists are appended in turn to one vector, which becomes the left-hand
        // side of the dialog.
        Vector vector = new Vector();
        // codigos das categorias de itens oferecidas para selecao
        Ambiente.getInstancia().getDominioSelecionado().pegaListaItens(703,vector);
        Ambiente.getInstancia().getDominioSelecionado().pegaListaItens(705,vector);
        Ambiente.getInstancia().getDominioSelecionado().pegaListaItens(702,vector);
        // No new model is set on edFeatures afterwards, so the selection shown is whatever the
        // dialog leaves in lsFeatures.
        editaLista(new SerializableListModel(vector),lsFeatures);
      }
    });
    JButton btComponents = new JButton("Select Components");
    btComponents.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // Every component of the selected domain is offered, whether or not it already realizes
        // this use case.
        editaLista(new SerializableListModel(Ambiente.getInstancia().getDominioSelecionado().pegaComponentes()),lsComponents);
      }
    });
    JPanel p1 = new JPanel(new BorderLayout());
    p1.add("South",btFeatures);
    p1.add(new JScrollPane(edFeatures));
    p1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),"Features Examples"));
    JPanel p2 = new JPanel(new BorderLayout());
    p2.add("South",btComponents);
    p2.add(new JScrollPane(edComponents));
    p2.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),"Components Examples"));
    setLayout(new GridLayout(1,2));
    add(p1);
    add(p2);
  }
  public void copiaDadosEdicao(ModeloAbstrato modelo)
  {
    NoUseCase caso = (NoUseCase)modelo;
    // A fresh model is built on each load, so selections from an earlier dialog that were never
    // captured are discarded.
    lsFeatures = new SerializableListModel();
    Iterator it = Ambiente.getInstancia().getDominioSelecionado().pegaFeatures().iterator();
    while (it.hasNext())
    {
      NoSemantico elemento = (NoSemantico)it.next();
      // Every feature is cast to FeatureBase; the contains check keeps a feature only if it
      // already lists this case as an example.
      if (((FeatureBase)elemento).getExUseCases().contains(caso))
        if (!lsFeatures.contains(elemento))
           lsFeatures.addElement(elemento);
    }
    edFeatures.setModel(lsFeatures);
    // The same scan for components, keeping those whose realized use cases include this case.
    lsComponents = new SerializableListModel();
    it = Ambiente.getInstancia().getDominioSelecionado().pegaComponentes().iterator();
    while (it.hasNext())
    {
      NoSemantico elemento = (NoSemantico)it.next();
      if (((NoComponente)elemento).getCasosUsoRealizados().contains(caso))
        if (!lsComponents.contains(elemento))
           lsComponents.addElement(elemento);
    }
    edComponents.setModel(lsComponents);
  }
  public boolean capturaDadosEdicao(ModeloAbstrato modelo)
  {
    NoUseCase usecase = (NoUseCase)modelo;
    // This is the same object as lsFeatures, as set in copiaDadosEdicao.
    SerializableListModel lista = (SerializableListModel)edFeatures.getModel();
    Iterator it = Ambiente.getInstancia().getDominioSelecionado().pegaFeatures().iterator();
    while(it.hasNext())
    {
      FeatureBase elemento = (FeatureBase)it.next();
      // The list is reconciled with each feature. A feature that is selected but not linked gets
      // the case added, one that is linked but no longer selected has it removed, and any other
      // feature is left as is.
      if (!elemento.getExUseCases().contains(usecase) && lista.contains(elemento))
      {
        ((FeatureBase)elemento).getExUseCases().addElement(usecase);
      }
      else
      {
        if (elemento.getExUseCases().contains(usecase) && !lista.contains(elemento))
            elemento.getExUseCases().removeElement(usecase);
      }
      // The collection is handed back to its own setter for every feature, changed or not.
      elemento.setExUseCases(elemento.getExUseCases());
    }
    
    lista = (SerializableListModel)edComponents.getModel();
    it = Ambiente.getInstancia().getDominioSelecionado().pegaComponentes().iterator();
    while(it.hasNext())
    {
      NoComponente elemento = (NoComponente)it.next();
      if (!elemento.getCasosUsoRealizados().contains(usecase) && lista.contains(elemento))
      {
        // The realized flag is cleared on removal only when no selected component still realizes
        // the use case.
        usecase.setRealizado(true);
        ((NoComponente)elemento).getCasosUsoRealizados().addElement(usecase);
      }
      else
      {
        if (elemento.getCasosUsoRealizados().contains(usecase) && !lista.contains(elemento))
        {
            // The flag becomes false only when the selected list is empty. For example, with two
            // components still selected it stays true, and with none selected it drops to false. A
            // later add in the same loop sets it true again.
            usecase.setRealizado(lista.getSize() > 0);
            elemento.getCasosUsoRealizados().removeElement(usecase);
        }
      }
      elemento.setCasosUsoRealizados(elemento.getCasosUsoRealizados());
    }
    
    // Always reports success, so a save is never blocked.
    return true;
  }
  /**
   * Opens a modal selection dialog. Only when showDialog returns true are both lists revalidated,
   * so they pick up changes made to their models.
   */
  private void editaLista(SerializableListModel todos, SerializableListModel selected)
  {
    DualListBox dlb = new DualListBox(todos, selected,"Domain's Artefacts","Selected Artefacts");
    OkBottomDialog dialog = new OkBottomDialog(getFrame(),"Select Artefacts",true,true);
    dialog.addpanel(dlb);
    if (dialog.showDialog() == true)
    {
      edFeatures.revalidate();
      edComponents.revalidate();
    }
  }
}
