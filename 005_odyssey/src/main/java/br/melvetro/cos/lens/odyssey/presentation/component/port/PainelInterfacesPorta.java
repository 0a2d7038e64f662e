/*
 * Edits which interfaces a port type provides and which it requires. Each concern gets a
 * DualListBox pairing the existing interfaces with the chosen ones. copiaDadosEdicao loads every
 * interface from the architecture manager as the options of both boxes, then loads the port's
 * current choices. capturaDadosEdicao passes each box's selection to the port's update methods.
 */
package br.melvetro.cos.lens.odyssey.presentation.component.port;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.panels.DualListBox;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.component.port.NoTipoPorta;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;
import br.melvetro.cos.lens.odyssey.tools.architecture.GerenteArquitetura;

import java.awt.GridLayout;
import java.util.Vector;

public class PainelInterfacesPorta extends PainelEdicaoCategoria {
   private DualListBox dlbInterfacesFornecidas =
         new DualListBox(new SerializableListModel(),
                         new SerializableListModel(),
                         " Existing Interfaces",
                         " Provided Interfaces");
   private DualListBox dlbInterfacesRequeridas  =
         new DualListBox(new SerializableListModel(),
                         new SerializableListModel(),
                         " Existing Interfaces",
                         " Required Interfaces");
   public PainelInterfacesPorta() {
      setTitulo("Interfaces");
      // Two grid rows stack the provided-interfaces box above the required-interfaces box.
      setLayout(new GridLayout(2, 1));
      add(dlbInterfacesFornecidas);
      add(dlbInterfacesRequeridas);
   }

   public void copiaDadosEdicao(ModeloAbstrato dados) {
      // One list model is filled with every interface and then handed as options to both boxes, so
      // both offer the same set.
      Vector interfaces=GerenteArquitetura.getModeloInterfacesComponentes().pegaListaItens(1204);
      SerializableListModel slm=new SerializableListModel();
      for (int i=0; i<interfaces.size(); i++) {
         slm.addElement(interfaces.get(i));
      }
      dlbInterfacesFornecidas.setOpcoes(slm);
      dlbInterfacesRequeridas.setOpcoes(slm);

      NoTipoPorta porta=(NoTipoPorta) dados;
      // The port's current interface collections are wrapped in new models for the selected side
      // of each box.
      dlbInterfacesFornecidas.setSelecionados(new SerializableListModel(porta.getInterfacesFornecidas()));
      dlbInterfacesRequeridas.setSelecionados(new SerializableListModel(porta.getInterfacesExigidas()));
   }


   public boolean capturaDadosEdicao(ModeloAbstrato novo) {
      NoTipoPorta porta=(NoTipoPorta) novo;
      porta.atualizaInterfacesFornecidas(dlbInterfacesFornecidas.getSelecionados());
      porta.atualizaInterfacesExigidas(dlbInterfacesRequeridas.getSelecionados());
      // The capture is reported as successful in every case.
      return true;
   }
}
