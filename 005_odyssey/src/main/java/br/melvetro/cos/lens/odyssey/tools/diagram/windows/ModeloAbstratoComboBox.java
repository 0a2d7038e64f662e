/*
 * Shows the names of a model's items of one kind in a combo box, optionally headed by a None
 * entry, and maps the selected row back to the item in the list fetched at the last refresh.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.windows;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

import java.util.Vector;

import javax.swing.JComboBox;

public class ModeloAbstratoComboBox extends JComboBox
{
  private boolean permiteNenhum=true;
  private int identificador=0;
  private ModeloAbstrato      item   =null;
  private Vector             listaItens;

  public ModeloAbstratoComboBox(ModeloAbstrato listaItens, int identificador, boolean permiteNenhum)
  {
    super();
    this.permiteNenhum=permiteNenhum;
    this.identificador=identificador;
    this.item=listaItens;
    atualizaLista();
  }

  public ModeloAbstratoComboBox()
  {
    super();
  }


  /**
   * pegaItemSelecionado indexes the list fetched here, so rows and items match only as of the last
   * call.
   */
  public void atualizaLista()
  {
    removeAllItems();
    if (permiteNenhum) addItem("< None >");
    if (item!=null)
    {
      listaItens=item.pegaListaItens(identificador);
      for (int i=0;i<listaItens.size();i++)
        addItem(((ModeloAbstrato) listaItens.elementAt(i)).getNome());
    }
  }

  public ModeloAbstrato pegaItemSelecionado()
  {
    int aux=getSelectedIndex();
    // "< None >" ocupa a primeira posicao da lista
    if (permiteNenhum) aux=aux-1;
    // With None allowed, row 0 maps to -1 and returns null; no selection gives -1, or -2 with
    // None, and also returns null.
    if (aux<0) return null;
    return (ModeloAbstrato) listaItens.elementAt(aux);
  }

  public void deselecionaItem()
  {
    setSelectedIndex(-1);
  }

  public void finalize()
  {
    listaItens=null;
    item=null;
  }

  /**
   * Does not refresh the entries; call atualizaLista afterwards to show the new settings.
   */
  public void configuraComboBox(ModeloAbstrato listaItens, int identificador, boolean permiteNenhum)
  {
    this.item=listaItens;
    this.identificador=identificador;
    this.permiteNenhum=permiteNenhum;
  }

}
