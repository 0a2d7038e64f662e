/*
 * Provides a Swing form for editing the methods of an interface type, built on PanelVectorEditing.
 * The constructor lays out fields for name, return type, return semantics, action and action
 * parameter. It also adds tabs for description, preconditions and postconditions, and a parameter
 * list with Add, Edit and Remove buttons. The public methods stringItem, novoItem, copiaDados,
 * capturaDados and limpaDados move data between the widgets and a MetodoInterface taken by index
 * through pegaItem. Parameters are edited one at a time in a modal dialog and stay in the list
 * model until capturaDados stores them as an array on the method.
 */
package br.melvetro.cos.lens.odyssey.presentation.component.interfaze;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.panels.PanelVectorEditing;
import br.melvetro.cos.lens.odyssey.components.panels.VectorEditing;
import br.melvetro.cos.lens.odyssey.components.windows.OkBottomDialog;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.MetodoInterface;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.NoTipoInterface;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.Parametro;
import br.melvetro.cos.lens.odyssey.tools.architecture.GerenteArquitetura;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class PanelEdicaoMetodosInterface extends PanelVectorEditing
{
  /**
   * Interface type handed to each MetodoInterface created by novoItem; it stays null until
   * setTipoInterface is called, so that call should come first.
   */
  NoTipoInterface tipoInterface = null;
  /**
   * Method most recently loaded, captured or created; limpaDados resets it to null.
   */
  MetodoInterface metodo = null;

  private JTextField edNome = new JTextField(15);
  private JTextArea edDescricao = new JTextArea();
  private JTextArea edPreCondicoes = new JTextArea();
  private JTextArea edPosCondicoes = new JTextArea();
  private JComboBox cbTipo = new JComboBox();
  private JTextField edSemanticaRetorno = new JTextField();
  private JComboBox cbAcao = new JComboBox();
  private JTextField edParametroAcao = new JTextField(15);
  /**
   * Holds the Parametro objects of the loaded method; the parameter buttons and capturaDados cast
   * its model to SerializableListModel, so any model set on it must be of that class.
   */
  private JList lsParametros = new JList();

    public PanelEdicaoMetodosInterface(SerializableListModel m)
    {
        super(m);


        JPanel principal = new JPanel(new BorderLayout());

        // Receives five label and field pairs, in the order they are added below.
        JPanel pCampos = new JPanel(new FlexGridLayout(5, 2, 5, 5));

        pCampos.add(new JLabel("Name:"));
        pCampos.add(edNome);

        pCampos.add(new JLabel("Return Type:"));
        pCampos.add(cbTipo);

        cbTipo.addItem(new String("Void"));
        cbTipo.addItem(new String("String"));
        cbTipo.addItem(new String("Integer"));
        cbTipo.addItem(new String("Real"));
        cbTipo.addItem(new String("DateTime"));
        cbTipo.addItem(new String("Currency"));
        cbTipo.addItem(new String("Boolean"));
        // Being editable, the combo accepts a return type typed by the user, and capturaDados
        // stores whatever text is selected or typed.
        cbTipo.setEditable(true);

        pCampos.add(new JLabel("Return Business Semantic:"));
        pCampos.add(edSemanticaRetorno);


        pCampos.add(new JLabel("Method Action:"));
        cbAcao.addItem(GerenteArquitetura.ACAO_NONE);
        cbAcao.addItem(GerenteArquitetura.ACAO_CREATE);
        cbAcao.addItem(GerenteArquitetura.ACAO_DELETE);
        cbAcao.addItem(GerenteArquitetura.ACAO_GETTER);
        cbAcao.addItem(GerenteArquitetura.ACAO_SETTER);
        cbAcao.addItem(GerenteArquitetura.ACAO_CONNECT);
        cbAcao.addItem(GerenteArquitetura.ACAO_DISCONNECT);
        cbAcao.addItem(GerenteArquitetura.ACAO_CUSTOM);
        pCampos.add(cbAcao);
        cbAcao.addActionListener
        (
          new ActionListener ()
          {
            public void actionPerformed(ActionEvent e)
            {
              // Getter actions take no action parameter, so the field is cleared and greyed out;
              // any other action re-enables it, but text cleared earlier is not brought back.
              if (cbAcao.getSelectedItem().toString().compareTo(GerenteArquitetura.ACAO_GETTER) == 0)
              {
                edParametroAcao.setText("");
                edParametroAcao.setEnabled(false);
                edParametroAcao.setBackground(Color.lightGray);
              }
              else
              {
                edParametroAcao.setEnabled(true);
                edParametroAcao.setBackground(Color.white);
              }
            }
          }
        );

        pCampos.add(new JLabel("Action Parameter:"));
        pCampos.add(edParametroAcao);

        JPanel pParametros = new JPanel(new BorderLayout());

        JPanel pButtons = new JPanel(new GridLayout(1, 3));
        JButton bAdd = new JButton("Add");
        JButton bDel = new JButton("Remove");
        JButton bEdit = new JButton("Edit");
        pButtons.add(bAdd);
        pButtons.add(bEdit);
        pButtons.add(bDel);

        // The buttons sit below the parameter list, which is added without a constraint and so
        // fills the center.
        pParametros.add("South", pButtons);
        pParametros.add(new JScrollPane(lsParametros));
        pParametros.setBorder(BorderFactory.createTitledBorder("Parameters"));

        JTabbedPane tabComments = new JTabbedPane();
        JScrollPane tabDescription = new JScrollPane(edDescricao);
        JScrollPane tabPreconditions = new JScrollPane(edPreCondicoes);
        JScrollPane tabPostconditions = new JScrollPane(edPosCondicoes);

        tabComments.add("Description", tabDescription);
        tabComments.add("Preconditions", tabPreconditions);
        tabComments.add("Postconditions", tabPostconditions);

        bEdit.addActionListener
        (
          new ActionListener ()
          {
            public void actionPerformed(ActionEvent e)
            {
              editaParametro();
            }
          }
        );

        bAdd.addActionListener
        (
          new ActionListener ()
          {
            public void actionPerformed(ActionEvent e)
            {
              novoParametro();
            }
          }
        );

        bDel.addActionListener
        (
          new ActionListener ()
          {
            public void actionPerformed(ActionEvent e)
            {
              removeParametro();
            }
          }
        );

        principal.add("North", pCampos);
        principal.add("Center", tabComments);
        principal.add("South", pParametros);

        mudaPainelEdicao(principal);
    }

    public String stringItem(Object o)
    {
        // An item is labelled by its method name; o must be a MetodoInterface or the cast throws.
        return(((MetodoInterface)o).getNome());
    }
    
    public void limpaDados()
    {
      metodo = null;
      edNome.setText("");
      edDescricao.setText("");
      edPreCondicoes.setText("");
      edPosCondicoes.setText("");
      edSemanticaRetorno.setText("");
      // Index 0 selects Void as the return type and ACAO_NONE as the action, the first entries
      // added in the constructor.
      cbTipo.setSelectedIndex(0);
      edParametroAcao.setText("");
      cbAcao.setSelectedIndex(0);
      // A fresh empty model keeps parameters of the previously shown method from carrying over.
      lsParametros.setModel(new SerializableListModel());
    }

    public Object novoItem()
    {
      // The new method is tied to tipoInterface and also kept in metodo.
      metodo = new MetodoInterface(tipoInterface);
      
      return(metodo);
    }


    public void capturaDados(int index)
    {
      // Overwrites every field of the method at index with the widget values, then rebuilds its
      // parameter array from the list in list order; three entries in the list give an array of
      // length 3.
      metodo = (MetodoInterface)pegaItem(index);

      metodo.setNome(edNome.getText());
      metodo.setDescricao(edDescricao.getText());
      metodo.setPreCondicoes(edPreCondicoes.getText());
      metodo.setPosCondicoes(edPosCondicoes.getText());
      metodo.setTipoRetorno((String)cbTipo.getSelectedItem());
      metodo.setSemanticaRetorno(edSemanticaRetorno.getText());
      metodo.setAcao((String)cbAcao.getSelectedItem());
      metodo.setParametroAcao(edParametroAcao.getText());

      SerializableListModel m = (SerializableListModel)lsParametros.getModel();
      Parametro p[] = new Parametro[m.size()];
      for (int i=0; i<m.size(); i++)
      {
        p[i] = (Parametro)m.elementAt(i);
      }
      metodo.setParametros(p);
    }

    public void copiaDados(int index)
    {
      metodo = (MetodoInterface)pegaItem(index);

      // Word wrap for the three text areas is switched on each time a method is loaded.
      edDescricao.setLineWrap(true);
      edDescricao.setWrapStyleWord(true);

      edPreCondicoes.setLineWrap(true);
      edPreCondicoes.setWrapStyleWord(true);

      edPosCondicoes.setLineWrap(true);
      edPosCondicoes.setWrapStyleWord(true);

      edNome.setText(metodo.getNome());
      edDescricao.setText(metodo.getDescricao());
      edPreCondicoes.setText(metodo.getPreCondicoes());
      edPosCondicoes.setText(metodo.getPosCondicoes());
      edSemanticaRetorno.setText(metodo.getSemanticaRetorno());
      // Changing the selection fires the action listener, which enables or disables the action
      // parameter field before the next line fills in its text; cbAcao is not editable, so an
      // action not among its entries leaves the previous selection in place.
      cbAcao.setSelectedItem(metodo.getAcao());
      edParametroAcao.setText(metodo.getParametroAcao());

      String tp = metodo.getTipoRetorno();
      // cbTipo is editable, so a return type missing from its list is still shown as typed text.
      cbTipo.setSelectedItem(tp);

      lsParametros.setModel(new SerializableListModel(metodo.getParametros()));
      lsParametros.revalidate();
      lsParametros.repaint();
    }

    /**
     * Returns false without a dialog when no parameter is selected; otherwise returns the dialog
     * result, and only when it is true are the dialog fields copied back into the same Parametro
     * object held by the list.
     */
    private boolean editaParametro()
    {
      if (lsParametros.getSelectedIndex() < 0)
      {
        return(false);
      }

      Parametro parametro = (Parametro)lsParametros.getSelectedValue();

      PainelEdicaoParametro pParametro = new PainelEdicaoParametro();
      pParametro.copiaDados(parametro);

      OkBottomDialog dParametro = new OkBottomDialog (getFrame(), "Edit Parameter", true, true);
      dParametro.addpanel(pParametro);

      boolean b = dParametro.showDialog();
      if (b)
      {
        pParametro.capturaDados(parametro);
      }

      repaint();

      return(b);
    }

    private void novoParametro()
    {
      MetodoInterface m = (MetodoInterface)pegaItem(pegaSelecionado());

      // The blank parameter is added and selected first so that editaParametro finds it as the
      // selection; if the dialog is not confirmed it is removed again, leaving the list as it was.
      Parametro parametro = new Parametro();
      ((SerializableListModel)lsParametros.getModel()).addElement(parametro);
      lsParametros.setSelectedValue(parametro, true);

      if (editaParametro() == false)
      {
        ((SerializableListModel)lsParametros.getModel()).removeElement(parametro);
      }
    }

    private void removeParametro()
    {
      // A null item from pegaItem for the current selection ends the call with no change.
      MetodoInterface m  = (MetodoInterface)pegaItem(pegaSelecionado());
      if (m == null)
      {
        return;
      }

      // nothing to remove when no parameter is selected
      if (lsParametros.getSelectedIndex() < 0)
      {
        return;
      }

      ((SerializableListModel)lsParametros.getModel()).removeElementAt(lsParametros.getSelectedIndex());

      repaint();
    }

    public void setTipoInterface(NoTipoInterface t)
    {
      tipoInterface = t;
    }

    /**
     * Removes entry ind from the given editor's list, doing nothing when the editor or its list is
     * null; ind is passed straight to removeElementAt.
     */
    public void removeItem (VectorEditing a, int ind)
    {
      if (a == null || a.getLista() == null) return;

      a.getLista().removeElementAt(ind);
    }

}
