/*
 * Edits an object node of a sequence model through a form with name, stereotype, base class and a
 * wrapped description area. copiaDadosEdicao fills the fields from a NoObjeto and rebuilds the
 * base-class list from the classes of the model root. capturaDadosEdicao writes every field back
 * to the same node, so it should follow a load for the class list to hold anything.
 */
package br.melvetro.cos.lens.odyssey.presentation.sequence;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.model.ConjuntoModelos;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.clazz.NoClasse;
import br.melvetro.cos.lens.odyssey.model.sequence.NoObjeto;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class PainelObjeto extends PainelEdicaoCategoria
{
    private JTextField edNome = new JTextField(30);
    private JTextField edEsteriotipo = new JTextField(30);
    private JTextArea edDescricao = new JTextArea(5, 30);
    private JComboBox cbClasses = new JComboBox();

    public PainelObjeto()
  {
    super();

    setTitulo("Object");
    // Holds the three label and field pairs added below, above the description area.
    JPanel panCampos = new JPanel(new FlexGridLayout(3, 2, 10, 10, 29, 29));

    panCampos.add(new JLabel("Name:"));
    panCampos.add(edNome);
    panCampos.add(new JLabel("Stereotype:"));
    panCampos.add(edEsteriotipo);
    panCampos.add(new JLabel("Base:"));
    panCampos.add(cbClasses);

    edDescricao.setLineWrap(true);
    edDescricao.setWrapStyleWord(true);
    JScrollPane spDescricao = new JScrollPane(edDescricao);
    spDescricao.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), "Description"));

    setLayout(new BorderLayout());
    add("North", panCampos);
    add(spDescricao);
  }

  @Override
  public void copiaDadosEdicao(ModeloAbstrato o)
  {
      NoObjeto obj = (NoObjeto) o;

      edNome.setText(obj.getNome());
      edEsteriotipo.setText(obj.getEsteriotipo());
      edDescricao.setText(obj.getDescricao());
      // Emptying the combo first keeps classes from a previously edited object out of the list,
      // which is rebuilt from the current root on each load.
      cbClasses.removeAllItems();

      Iterator it = ((ConjuntoModelos) obj.pegaRaiz()).pegaClasses().iterator();      
      while (it.hasNext())
        cbClasses.addItem(it.next());  
      
      // On this non-editable combo, a class absent from the list leaves the first added class
      // selected, while a null class clears the selection so saving stores null again.
      cbClasses.setSelectedItem(obj.getClasse());
  }

  @Override
  public boolean capturaDadosEdicao(ModeloAbstrato o)
  {
      NoObjeto obj = (NoObjeto) o;
      obj.setNome(edNome.getText());
      obj.setEsteriotipo(edEsteriotipo.getText());
      obj.setDescricao(edDescricao.getText());
      obj.setClasse((NoClasse) cbClasses.getSelectedItem());

      // Always reports success because no field is checked.
      return true;
  }
}
