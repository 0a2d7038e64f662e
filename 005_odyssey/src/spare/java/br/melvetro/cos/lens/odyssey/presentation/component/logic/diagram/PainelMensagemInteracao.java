/*
 * Edits an interaction message link: its name, invoked method, parameters, guard, message type,
 * synchronism and description. copiaDadosEdicao loads the fields and fills the method combo with
 * the methods of the interface bound to the message's destination object. capturaDadosEdicao
 * writes everything back. Choosing a method in the combo fires mudaMetodoSelecionado, which
 * replaces the name with the method's name. That is why loading resets the name once the method
 * list has been rebuilt.
 */
package br.melvetro.cos.lens.odyssey.presentation.component.logic.diagram;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.MetodoInterface;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.NoTipoInterface;
import br.melvetro.cos.lens.odyssey.model.component.logic.diagram.interaction.LigMensagemInteracao;
import br.melvetro.cos.lens.odyssey.model.component.logic.diagram.interaction.NoObjetoInterface;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class PainelMensagemInteracao extends PainelEdicaoCategoria {
   private JComboBox cbMetodo = new JComboBox();
   private JTextField edNome = new JTextField(30);
   private JTextField edEsteriotipo = new JTextField(30);
   private JTextArea edDescricao = new JTextArea(5,30);
   private JTextField edCondicao = new JTextField(30);
   private JTextField edParametros = new JTextField(30);
   private JComboBox cbTipo = new JComboBox();
   private JComboBox cbSincronismo = new JComboBox();
   public PainelMensagemInteracao() {
      setTitulo("Message");
      // Six label/editor pairs are added below, matching the six rows of the grid.
      JPanel panel = new JPanel(new FlexGridLayout(6,2, 10, 10));
      panel.add(new JLabel("Name: "));
      panel.add(edNome);
      panel.add(new JLabel("Method: "));
      panel.add(cbMetodo);
      // Any selection change in the method combo, whether the user's or one made by code during
      // loading, runs mudaMetodoSelecionado.
      cbMetodo.addItemListener(new ItemListener() {
         public void itemStateChanged(ItemEvent evt) {
            mudaMetodoSelecionado();
         }
      });
      panel.add(new JLabel("Parameters: "));
      panel.add(edParametros);
      panel.add(new JLabel("Guard:")); panel.add(edCondicao);
      panel.add(new JLabel("Message Type:"));
      // The item order forms the stored encoding of the message type: getTipo and setTipo use the
      // combo index, so 0 is the first entry and 4 is Destruction. A stored value outside -1 to 4
      // makes setSelectedIndex throw IllegalArgumentException.
      cbTipo.addItem("Commom");
      cbTipo.addItem("Iterations");
      cbTipo.addItem("Return");
      cbTipo.addItem("Instantiation");
      cbTipo.addItem("Destruction");
      panel.add(cbTipo);
      panel.add(new JLabel("Synchronism:"));
      // Synchronism is also stored as the index, with 0 for Asynchronous and 1 for Sequence.
      cbSincronismo.addItem("Asynchronous");
      cbSincronismo.addItem("Sequence");
      panel.add(cbSincronismo);

      JScrollPane scrollPane2 = new JScrollPane(edDescricao);
      scrollPane2.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),"Description"));

      setLayout(new BorderLayout());
      add("North",panel);
      add(scrollPane2);
   }

   public void copiaDadosEdicao(ModeloAbstrato dados) {
      LigMensagemInteracao mensagem=(LigMensagemInteracao) dados;

      edDescricao.setLineWrap(true);
      edDescricao.setWrapStyleWord(true);
      edNome.setText(mensagem.getNome());
      edDescricao.setText(mensagem.getDescricao());
      edCondicao.setText(mensagem.getGuarda());
      cbTipo.setSelectedIndex(mensagem.getTipo());
      cbSincronismo.setSelectedIndex(mensagem.getSincronismo());
      edParametros.setText(mensagem.getParametros());


      // The destination must be a NoObjetoInterface, or the cast fails. If it has no interface,
      // nti is null and the method list stays empty.
      NoTipoInterface nti=((NoObjetoInterface) mensagem.getDestino()).getInterface();
      // Refilling the list fires the item listener, which may overwrite the Name field set just
      // above with a method name; the saved method is then reselected and the name restored.
      cbMetodo.removeAllItems();
      if (nti!=null) {
         MetodoInterface[] metodos= nti.getMetodos();
         for (int i=0; i<metodos.length; i++) {
            cbMetodo.addItem(metodos[i]);
         }
      }
      MetodoInterface metodo=mensagem.getMetodo();
      cbMetodo.setSelectedItem(metodo);
      edNome.setText(mensagem.getNome());
   }

   public boolean capturaDadosEdicao(ModeloAbstrato novo) {
      LigMensagemInteracao mensagem = (LigMensagemInteracao) novo;
      mensagem.setNome(edNome.getText());
      mensagem.setDescricao(edDescricao.getText());
      mensagem.setGuarda(edCondicao.getText());
      mensagem.setTipo(cbTipo.getSelectedIndex());
      mensagem.setSincronismo(cbSincronismo.getSelectedIndex());
      mensagem.setParametros(edParametros.getText());
      // If no method is selected, the message's method is set to null.
      mensagem.setMetodo((MetodoInterface) cbMetodo.getSelectedItem());
      return true;
   }

   private void mudaMetodoSelecionado() {
      MetodoInterface metodo=(MetodoInterface) cbMetodo.getSelectedItem();
      // Clearing or refilling the combo can fire events with no selection, and the null check
      // keeps those from clearing the name. For example, picking a method named "open" puts "open"
      // into the Name field in place of any typed name.
      if (metodo==null) return;
      edNome.setText(metodo.getNome());
   }
}
