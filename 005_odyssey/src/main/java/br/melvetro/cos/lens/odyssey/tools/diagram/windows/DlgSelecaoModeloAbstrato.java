/*
 * Lets the user pick an existing model item of one kind from an editable combo box, or type a new
 * name; the title reads New plus the kind's name. On ok, an unmatched name is turned into a new
 * item by the agent, while cancel clears the choice. pegaModeloSelecionado returns the outcome
 * once the dialog closes.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.windows;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.components.windows.OkBottomDialog;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.presentation.FabricaRepresentacoes;
import br.melvetro.cos.lens.odyssey.presentation.RepresentacaoCategoria;
import br.melvetro.cos.lens.odyssey.tools.diagram.AgenteModeloNo;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DlgSelecaoModeloAbstrato extends OkBottomDialog
{
  private ModeloAbstrato  selecionado;
  private AgenteModeloNo  agente;
  private ModeloAbstratoComboBox  chItens;

  public DlgSelecaoModeloAbstrato(JFrame parent, ModeloAbstrato listaItens, int identificador, AgenteModeloNo iAgente)
  {

    super(parent, "", true,true);
    atualizaTitulo(identificador);
    selecionado= null;
    agente=iAgente;
    JPanel panel  = new JPanel();
		JPanel panel1 = new JPanel(new FlexGridLayout(1,2,8,8));
		panel1.add(new JLabel("Items: "));
		// No None entry is offered, so index 0 is the first real item, and typed text that matches
		// no name gives index -1 and hence null.
		chItens= new ModeloAbstratoComboBox(listaItens, identificador, false);
		panel1.add(chItens);
		panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),BorderFactory.createEmptyBorder(5,5,5,5)));
		panel.add(panel1);
		chItens.setEditable(true);
		addpanel(panel);
		chItens.requestFocus();
  }

  private void atualizaTitulo(int identificador)
  {
    RepresentacaoCategoria represetador=
              (RepresentacaoCategoria) FabricaRepresentacoes.getInstancia().getRepresentacao(identificador);
    if (represetador!=null) setTitle("New "+represetador.getNome());
  }

  public ModeloAbstrato pegaModeloSelecionado()
  {
    return selecionado;
  }


  /**
   * Returns null when no agent was supplied, leaving the selection empty after ok.
   */
  private ModeloAbstrato novo(String item)
  {
    ModeloAbstrato retorno=null;
    if (agente!=null) retorno=agente.novoNo(item);
    return retorno;
  }

  public boolean ok()
	{
	  // Typing an existing item's name selects that item, because the combo box matches the typed
	  // string against its entries, rather than creating a second item with that name.
	  selecionado=chItens.pegaItemSelecionado();
	  if (selecionado==null)
      selecionado=novo((String) chItens.getSelectedItem());
		return true;
	}

  public boolean cancel()
  {
     selecionado=null;
     return true;
  }
}
