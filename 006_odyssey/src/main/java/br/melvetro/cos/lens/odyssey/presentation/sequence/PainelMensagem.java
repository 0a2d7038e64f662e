/*
 * Edits a sequence-diagram message link. copiaDadosEdicao loads a LigMensagem into the fields, and
 * capturaDadosEdicao writes them back into it. The method combo lists the methods of the class
 * behind the message's target object, and choosing one copies its name into the name field through
 * mudaMetodoSelecionado. The widgets are the only state, so copiaDadosEdicao must run before
 * capturaDadosEdicao for the combo to hold that class's methods.
 */
package br.melvetro.cos.lens.odyssey.presentation.sequence;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.clazz.Metodo;
import br.melvetro.cos.lens.odyssey.model.clazz.NoClasse;
import br.melvetro.cos.lens.odyssey.model.sequence.LigMensagem;
import br.melvetro.cos.lens.odyssey.model.sequence.NoObjeto;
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

public class PainelMensagem extends PainelEdicaoCategoria {
   
   private JComboBox cbMetodo      = new JComboBox(); 
   private JTextField edNome       = new JTextField(30);
   private JTextField edEsteriotipo= new JTextField(30);
   private JTextArea edDescricao   = new JTextArea(5,30);
   private JTextField edCondicao   = new JTextField(30);
   private JTextField edParametros = new JTextField(30);
   private JComboBox cbTipo        = new JComboBox();
   private JComboBox cbSincronismo = new JComboBox();
   
   public PainelMensagem() {
      super();
      this.setTitulo("Message");
      JPanel painel1 = new JPanel(new FlexGridLayout(6, 2, 10, 10));
      painel1.add(new JLabel("Name: "));
      painel1.add(edNome);
      // Metodo
      painel1.add(new JLabel("Method: "));
      painel1.add(cbMetodo);
      // Every selection change, including those made by code in copiaDadosEdicao, overwrites the
      // name field with the chosen method's name.
      cbMetodo.addItemListener(new ItemListener() {
         public void itemStateChanged(ItemEvent e) {
            mudaMetodoSelecionado();
         };
      });
      // Parâmetros
      painel1.add(new JLabel("Parameters: "));
      painel1.add(edParametros);
      // Condição
      painel1.add(new JLabel("Guard:"));
      painel1.add(edCondicao);
      // Tipo
      painel1.add(new JLabel("Message Type:"));
      // Entry order sets the integer code kept by the message, from Commom at 0 to Destruction at
      // 4, read and written by index.
      cbTipo.addItem("Commom");
      cbTipo.addItem("Iterations");
      cbTipo.addItem("Return");
      cbTipo.addItem("Instantiation");
      cbTipo.addItem("Destruction");
      painel1.add(cbTipo);
      // Sincronismo
      painel1.add(new JLabel("Synchronism:"));
      // Asynchronous is stored as 0 and Sequence as 1.
      cbSincronismo.addItem("Asynchronous");
      cbSincronismo.addItem("Sequence");
      painel1.add(cbSincronismo);
      // Descrição
      JScrollPane j = new JScrollPane(edDescricao);
      j.setBorder( BorderFactory.createTitledBorder(
                          BorderFactory.createLineBorder(Color.gray), "Description"));
      // The field grid keeps its preferred height at the top, and the description scroll pane,
      // added without a constraint, takes the centre and all spare space.
      setLayout( new BorderLayout());
      add("North", painel1); 
      add(j);
      
   }
   
   public void copiaDadosEdicao(ModeloAbstrato mod){
      LigMensagem msg = (LigMensagem) mod;
      edNome.setText(msg.getNome());
      edDescricao.setLineWrap(true);
      edDescricao.setWrapStyleWord(true);
      edDescricao.setText(msg.getDescricao());
      edCondicao.setText(msg.getGuarda());
      // setSelectedIndex throws IllegalArgumentException for a code below -1 or past the last
      // entry, so the stored codes must match the entries added in the constructor.
      cbTipo.setSelectedIndex(msg.getTipo());
      cbSincronismo.setSelectedIndex(msg.getSincronismo());
      edParametros.setText(msg.getParametros());
   	// The target is cast to NoObjeto without a check, and an object with no class leaves the
   	// method combo empty.
   	NoClasse classe = ((NoObjeto) msg.getDestino()).getClasse();
   	// Clearing the list deselects the item, and adding the first method to the empty default model
   	// selects it, so the listener can replace the name field before the stored name is put back
   	// below.
   	cbMetodo.removeAllItems();
      if (classe != null) {
         Metodo[] metodos = classe.getTodosMetodos();
   		for(int i=0; i< metodos.length; i++) {
            cbMetodo.addItem(metodos[i]);
         }
      }   	
      Metodo metodo = msg.getMetodo();
   	// A non-null selection fires the listener again, so the stored name is restored afterwards.
   	cbMetodo.setSelectedItem(metodo);
   	edNome.setText(msg.getNome());
    }
    
    public boolean capturaDadosEdicao(ModeloAbstrato mod){
       LigMensagem msg = (LigMensagem) mod;
       msg.setNome(edNome.getText());
       msg.setDescricao(edDescricao.getText());
       msg.setGuarda(edCondicao.getText());
       msg.setTipo(cbTipo.getSelectedIndex());
       msg.setSincronismo(cbSincronismo.getSelectedIndex());
       msg.setParametros(edParametros.getText());
   	 // The selected item is null when the combo is empty, and the message then gets a null method;
   	 // the method always returns true.
   	 msg.setMetodo((Metodo) cbMetodo.getSelectedItem());
       return true;     
    }
    
    private void mudaMetodoSelecionado() {
   	Metodo metodo = (Metodo) cbMetodo.getSelectedItem();
   	// getSelectedItem is null after the list is cleared or while it is empty, and the name field
   	// is then left as it is.
   	if (metodo == null) return;
   	edNome.setText(metodo.getNome());
    }      
}
