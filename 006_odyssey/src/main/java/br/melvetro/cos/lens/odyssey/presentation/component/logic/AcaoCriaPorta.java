/*
 * Creates a port type for the logical component selected in the modeling environment and links the
 * component to it. The port type is named P followed by the component's name. It offers the
 * combined interfaces provided and required by the components that component manages. A
 * realization link from the component to the new port type is inserted into the logical component
 * model unless the component already has that link.
 */
package br.melvetro.cos.lens.odyssey.presentation.component.logic;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.FabricaSemanticos;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.component.logic.NoComponente;
import br.melvetro.cos.lens.odyssey.model.component.logic.diagram.logic.LigRealizacaoPorta;
import br.melvetro.cos.lens.odyssey.model.component.port.NoTipoPorta;
import br.melvetro.cos.lens.odyssey.tools.architecture.GerenteArquitetura;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AcaoCriaPorta extends AbstractAction
{
  public AcaoCriaPorta(String nome, Icon icone)
  {
    super(nome, icone);
  }

  /**
   * Invoked when an action occurs.
   */
  public void actionPerformed(ActionEvent e)
  {
    // The cast assumes the selected item is a NoComponente.
    NoComponente c = (NoComponente)Ambiente.getInstancia().getAmbienteModelagem().getItemSelecionado();

    Vector subs = c.getComponentesGerenciados();

    SerializableListModel interfacesProvidas = new SerializableListModel();
    SerializableListModel interfacesExigidas = new SerializableListModel();

    // The contains checks drop repeats across managed components: an interface provided by two of
    // them is listed once, at its first position.
    for (int i=0; i < subs.size(); i++)
    {
      NoComponente n = (NoComponente)subs.get(i);
      Vector im = n.getInterfacesFornecidas();
      Vector em = n.getInterfacesExigidas();

      Object o = null;

      int j;
      for(j=0; j < im.size(); j++)
      {
        o = im.get(j);
        if (!interfacesProvidas.contains(o))
        {
          interfacesProvidas.addElement(o);
        }
      }

      for(j=0; j < em.size(); j++)
      {
        o = em.get(j);
        if (!interfacesExigidas.contains(o))
        {
          interfacesExigidas.addElement(o);
        }
      }
    }

    NoTipoPorta tipoPorta = Ambiente.getInstancia().getAmbienteModelagem().novoTipoPorta ("P" + c.getNome(),
                                                                                          interfacesProvidas,
                                                                                          interfacesExigidas);

    FabricaSemanticos fabrica = FabricaSemanticos.getInstancia();
    ModeloAbstrato modelo = GerenteArquitetura.getModeloLogicoComponentes();
    // The factory must return a LigRealizacaoPorta for code 1214, or this cast throws.
    LigRealizacaoPorta ligacao = (LigRealizacaoPorta)fabrica.fabrica(1214, modelo);

    ligacao.setOrigem(c);
    ligacao.setDestino(tipoPorta);

    // The check runs after origin and destination are set, so it compares the complete link; the
    // port type above is created whether or not the link is inserted.
    if (!c.existeLigacao(modelo,ligacao))
    {
      modelo.insere(ligacao);
    }
  }
}
