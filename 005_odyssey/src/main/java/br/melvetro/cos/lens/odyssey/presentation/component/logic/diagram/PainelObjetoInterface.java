/*
 * Edits an interface object node: its name, stereotype, description and the interface it is bound
 * to. copiaDadosEdicao fills the fields from the node and refills the interface combo from the
 * architecture manager's interface model. capturaDadosEdicao writes the field values back into the
 * node. The two methods share the widget fields, so a capture reflects whatever the last copy
 * loaded plus the user's edits.
 */
package br.melvetro.cos.lens.odyssey.presentation.component.logic.diagram;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.NoTipoInterface;
import br.melvetro.cos.lens.odyssey.model.component.logic.diagram.interaction.NoObjetoInterface;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;
import br.melvetro.cos.lens.odyssey.tools.architecture.GerenteArquitetura;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class PainelObjetoInterface extends PainelEdicaoCategoria {
   private JTextField edNome = new JTextField(30);
   private JTextField edEsteriotipo = new JTextField(30);
   private JTextArea edDescricao = new JTextArea(5,30);
   private JComboBox cbInterfaces = new JComboBox();
   public PainelObjetoInterface() {
      setTitulo("Interface Object");
      // The panel holds three label/editor pairs, so the grid is declared with three rows of two
      // columns.
      JPanel panel = new JPanel(new FlexGridLayout(3,2, 10, 10, 29, 29));
      panel.add(new JLabel("Name:"));
      panel.add(edNome);
      panel.add(new JLabel("Stereotype:"));
      panel.add(edEsteriotipo);
      panel.add(new JLabel("Interface:"));
      panel.add(cbInterfaces);

      JScrollPane scrollPane2 = new JScrollPane(edDescricao);
      scrollPane2.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),"Description"));
      setLayout(new BorderLayout());
      add("North",panel);
      add(scrollPane2);
   }

   public void copiaDadosEdicao(ModeloAbstrato dados) {
      edDescricao.setLineWrap(true);
      edDescricao.setWrapStyleWord(true);
      // The node passed in must be a NoObjetoInterface; any other model type fails this cast with
      // a ClassCastException.
      NoObjetoInterface noi = (NoObjetoInterface) dados;
      edNome.setText(noi.getNome());
      edEsteriotipo.setText(noi.getEsteriotipo());
      edDescricao.setText(noi.getDescricao());

      // Emptying the combo before adding items keeps repeated calls from piling up duplicate
      // entries from earlier loads.
      cbInterfaces.removeAllItems();
      Vector interfaces=GerenteArquitetura.getModeloInterfacesComponentes().pegaListaItens(1204);
      for (int i=0; i<interfaces.size(); i++) {
         cbInterfaces.addItem(interfaces.get(i));
      }
      // If the object's interface is not among the listed items, the previous selection is not
      // guaranteed to be cleared, so clear it first.
      cbInterfaces.setSelectedIndex(-1);
      cbInterfaces.setSelectedItem(noi.getInterface());
   }

   public boolean capturaDadosEdicao(ModeloAbstrato novo) {
      NoObjetoInterface noi=(NoObjetoInterface) novo;
      noi.setNome(edNome.getText());
      noi.setEsteriotipo(edEsteriotipo.getText());
      noi.setDescricao(edDescricao.getText());
      // With no selection, getSelectedItem returns null, so the node's interface is set to null
      // rather than left unchanged.
      noi.setInterface((NoTipoInterface) cbInterfaces.getSelectedItem());
      // No validation is done; the capture is reported as successful in every case.
      return true;
   }
}
