/*
 * Edits a single Parametro through a small form with name, type, passing mode and description, and
 * serves as the content of the method panel's parameter dialog. copiaDados fills the form from a
 * parameter, and capturaDados writes the form back into the same object, so callers run them
 * before and after showing the dialog. At construction the type choices are the basic types plus
 * the class names of the selected domain. Each load then rebuilds them from the basic types and
 * tiposVisiveis.
 */
package br.melvetro.cos.lens.odyssey.presentation.clazz;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.Categoria;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.clazz.Parametro;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class PanelEdicaoParametros extends JPanel {
    private Object[] tiposVisiveis; // tipos visiveis extra, e.g., tipos definidos no modelo
    private JTextField edNome = new JTextField(15);
    private JTextArea edDescricao = new JTextArea(5, 15);
    private JComboBox cbPassagem = new JComboBox();
    private JComboBox cbTipo = new JComboBox();

    /**
     * Reads the selected domain's classes through the Ambiente instance, calling pegaClasses
     * directly on getDominioSelecionado, so a domain must be selected before this panel is built.
     */
    public PanelEdicaoParametros()
    {
        super();

        JPanel panelRetangulo = new JPanel( new FlexGridLayout(3,2,5,5));

        panelRetangulo.add( new JLabel("Name: "));
        panelRetangulo.add( edNome );

        // Editable so any type name can be entered; capturaDados stores the typed text.
        cbTipo.setEditable(true);
        panelRetangulo.add( new JLabel( "Type: " ) );
        panelRetangulo.add( cbTipo );

        Iterator it=Categoria.getTiposBasicos();
        while(it.hasNext())
        {
            Object o=it.next();
            cbTipo.addItem(o);
        }

        Enumeration enu = Ambiente.getInstancia().getDominioSelecionado().pegaClasses().elements();

        while(enu.hasMoreElements())
        {
            ModeloAbstrato mano = (ModeloAbstrato)enu.nextElement();
            cbTipo.addItem(mano.getNome());
        }

        // Passing mode is stored as the selected index: 0 = Reference, 1 = Value.
        cbPassagem.addItem("Reference");
        cbPassagem.addItem("Value");
        panelRetangulo.add( new JLabel("Passing by: "));
        panelRetangulo.add( cbPassagem );

        JScrollPane panelDescricao = new JScrollPane(edDescricao);
        panelDescricao.setBorder(BorderFactory.createTitledBorder
                                 (BorderFactory.createLineBorder(Color.gray), "Description"));
        setLayout( new BorderLayout());
        add("North", panelRetangulo );
        add( panelDescricao );

    } //PanelEdicaoParametros

    /**
     * Overwrites name, description, type and passing mode of par from the form.
     */
    public void capturaDados(Parametro par) {
        par.setNome(edNome.getText());
        par.setDescricao(edDescricao.getText());
        par.setTipo((String) cbTipo.getSelectedItem());
        par.setPassagem( cbPassagem.getSelectedIndex() );
    }

    /**
     * Fills the form from par and then replaces the type list; removeAllItems clears the earlier
     * selection, so the type is selected again after the rebuild.
     */
    public void copiaDados(Parametro par) {
        edNome.setText(     par.getNome() );
	edDescricao.setLineWrap(true);
	edDescricao.setWrapStyleWord(true);
        edDescricao.setText(par.getDescricao());
        cbTipo.setSelectedItem(   par.getTipo() );
        cbPassagem.setSelectedIndex(     par.getPassagem() );

        cbTipo.removeAllItems();
        Iterator i = Categoria.getTiposBasicos();
        while(i.hasNext())
        {
            cbTipo.addItem( i.next() );
        }
        if (tiposVisiveis != null)
          for (int j=0; j<tiposVisiveis.length; j++)
                  cbTipo.addItem(tiposVisiveis[j]);

        // The editable combo accepts the type even when it is not among the rebuilt entries.
        String s = par.getTipo();
        cbTipo.setSelectedItem(s);

    }


} //PanelEdicaoParametros
