package br.melvetro.cos.lens.odyssey.presentation.component.interfaze;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.Parametro;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Painel do dialogo "Edit Parameter" de um metodo de interface: nome, tipo, semantica de negocio e
 * descricao do parametro.
 */
public class PainelEdicaoParametro extends JPanel {

    private JTextField edNome = new JTextField(15);
    private JComboBox cbTipo = new JComboBox();
    private JTextField edSemantica = new JTextField(15);
    private JTextArea edDescricao = new JTextArea(3, 15);

    public PainelEdicaoParametro() {
        super(new BorderLayout());

        JPanel pCampos = new JPanel(new FlexGridLayout(3, 2, 5, 5));
        pCampos.add(new JLabel("Name:"));
        pCampos.add(edNome);

        // Os mesmos tipos da lista de retorno dos metodos, menos "Void"; a lista e editavel.
        cbTipo.addItem("String");
        cbTipo.addItem("Integer");
        cbTipo.addItem("Real");
        cbTipo.addItem("DateTime");
        cbTipo.addItem("Currency");
        cbTipo.addItem("Boolean");
        // Editable, so a type outside the list can be typed; getSelectedItem then returns that
        // text.
        cbTipo.setEditable(true);
        pCampos.add(new JLabel("Type:"));
        pCampos.add(cbTipo);

        pCampos.add(new JLabel("Business Semantic:"));
        pCampos.add(edSemantica);

        // Long descriptions wrap at word boundaries instead of scrolling sideways.
        edDescricao.setLineWrap(true);
        edDescricao.setWrapStyleWord(true);
        JScrollPane painelDescricao = new JScrollPane(edDescricao);
        painelDescricao.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createLineBorder(Color.gray), "Description"));

        // The string constraint maps to BorderLayout.NORTH. The description, added without a
        // constraint, goes to CENTER and takes the remaining space.
        add("North", pCampos);
        add(painelDescricao);
    }

    /** Mostra os dados do parametro; campos nulos aparecem vazios. */
    public void copiaDados(Parametro parametro) {
        edNome.setText(parametro.getNome());
        // Because the combo is editable, a type not in the list is still shown as selected.
        cbTipo.setSelectedItem(parametro.getTipoParametro());
        edSemantica.setText(parametro.getSemanticaParametro());
        edDescricao.setText(parametro.getDescricao());
    }

    /** Grava os campos no parametro (a semantica e guardada em minusculas pelo parametro). */
    public void capturaDados(Parametro parametro) {
        parametro.setNome(edNome.getText());
        // The cast holds because the list entries and typed text are both Strings.
        parametro.setTipoParametro((String) cbTipo.getSelectedItem());
        parametro.setSemanticaParametro(edSemantica.getText());
        parametro.setDescricao(edDescricao.getText());
    }
}
