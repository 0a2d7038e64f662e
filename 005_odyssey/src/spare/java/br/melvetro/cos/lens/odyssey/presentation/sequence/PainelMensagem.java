/*
 * Edits a message link of a sequence diagram: name, method, parameters, guard, type, synchronism
 * and description. copiaDadosEdicao loads a LigMensagem and fills the method combo with every
 * method of the class behind the message's target object. capturaDadosEdicao writes the fields
 * back, storing type and synchronism as combo indices. Choosing a method copies its name into the
 * name field through mudaMetodoSelecionado.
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

public class PainelMensagem extends PainelEdicaoCategoria
{
    private JComboBox cbMetodo = new JComboBox();
    private JTextField edNome = new JTextField(30);
    private JTextField edEsteriotipo = new JTextField(30);
    private JTextArea edDescricao = new JTextArea(5, 30);
    private JTextField edCondicao = new JTextField(30);
    private JTextField edParametros = new JTextField(30);
    private JComboBox cbTipo = new JComboBox();
    private JComboBox cbSincronismo = new JComboBox();

    public PainelMensagem()
  {
    super();
    
    setTitulo("Message");
    JPanel panCampos = new JPanel(new FlexGridLayout(6, 2, 10, 10));

    panCampos.add(new JLabel("Name: "));
    panCampos.add(edNome);
    panCampos.add(new JLabel("Method: "));
    panCampos.add(cbMetodo);
    // This also fires during copiaDadosEdicao. Refilling the combo selects its first method, which
    // overwrites the name, so copiaDadosEdicao sets the loaded name again afterwards.
    cbMetodo.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e)
      {
          mudaMetodoSelecionado();
      }
    });
    panCampos.add(new JLabel("Parameters: "));
    panCampos.add(edParametros);
    panCampos.add(new JLabel("Guard:"));
    panCampos.add(edCondicao);
    panCampos.add(new JLabel("Message Type:"));
    // The position of these five entries is the stored type, so 0 is Commom and 4 is Destruction;
    // reordering them changes the meaning of saved messages.
    cbTipo.addItem("Commom");
    cbTipo.addItem("Iterations");
    cbTipo.addItem("Return");
    cbTipo.addItem("Instantiation");
    cbTipo.addItem("Destruction");
    panCampos.add(cbTipo);
    panCampos.add(new JLabel("Synchronism:"));
    // Index 0 is Asynchronous and 1 is Sequence, matching the stored synchronism value.
    cbSincronismo.addItem("Asynchronous");
    cbSincronismo.addItem("Sequence");
    panCampos.add(cbSincronismo);

    JScrollPane spDescricao;
    spDescricao = new JScrollPane(edDescricao);

    spDescricao.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), "Description"));

    setLayout(new BorderLayout());
    add("North", panCampos);
    add(spDescricao);
  }

  @Override
  public void copiaDadosEdicao(ModeloAbstrato o)
  {
      LigMensagem lig = (LigMensagem) o;

      edNome.setText(lig.getNome());
      edDescricao.setLineWrap(true);
      edDescricao.setWrapStyleWord(true);
      edDescricao.setText(lig.getDescricao());
      edCondicao.setText(lig.getGuarda());
      // A stored type outside -1 to 4, or a synchronism outside -1 to 1, makes setSelectedIndex
      // throw IllegalArgumentException.
      cbTipo.setSelectedIndex(lig.getTipo());
      cbSincronismo.setSelectedIndex(lig.getSincronismo());
      edParametros.setText(lig.getParametros());
     
      // The cast requires the target end of the message to be an object node; its class decides
      // which methods can be chosen.
      NoClasse c = ((NoObjeto) lig.getDestino()).getClasse();      
      cbMetodo.removeAllItems();
      
      // With no class the combo stays empty, setSelectedItem below finds nothing, and
      // getSelectedItem later yields null.
      if (c != null)
      {
          Metodo[] listaMetodos = c.getTodosMetodos();
          for (int i = 0; i < listaMetodos.length; i++)
              cbMetodo.addItem(listaMetodos[i]);
      }
      
      Metodo m = lig.getMetodo();
      cbMetodo.setSelectedItem(m);
      edNome.setText(lig.getNome());
  }

  @Override
  public boolean capturaDadosEdicao(ModeloAbstrato o)
  {
      LigMensagem lig = (LigMensagem) o;
      
      lig.setNome(edNome.getText());
      lig.setDescricao(edDescricao.getText());
      lig.setGuarda(edCondicao.getText());
      lig.setTipo(cbTipo.getSelectedIndex());
      lig.setSincronismo(cbSincronismo.getSelectedIndex());
      lig.setParametros(edParametros.getText());
      // Whatever method shows in the combo, or null when it is empty, replaces the stored one.
      lig.setMetodo((Metodo) cbMetodo.getSelectedItem());      

      return true;
  }
  
  private void mudaMetodoSelecionado()
  {
      Metodo selObj = (Metodo) cbMetodo.getSelectedItem();
      // removeAllItems leaves no selection and fires a deselection event, so the listener can
      // arrive here with null.
      if (selObj == null) return;
      
      // Picking a method replaces any name the user typed with the method's name.
      edNome.setText(selObj.getNome());      
  }
}
