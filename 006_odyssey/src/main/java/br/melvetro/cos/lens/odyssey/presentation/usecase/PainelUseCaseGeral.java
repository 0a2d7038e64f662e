/*
 * Edits the general data of a use case node inside a category edit panel. copiaDadosEdicao copies
 * the node's fields into the text fields, the variability combo, the mandatory/optional radio pair
 * and five text areas, and capturaDadosEdicao writes the same widgets back to the node. Both
 * methods cast their argument to NoUseCase, so any other model object makes them fail with a
 * ClassCastException.
 */
package br.melvetro.cos.lens.odyssey.presentation.usecase;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.usecase.NoUseCase;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * The widgets are created once and reused for every node loaded, so each load overwrites every
 * field it shows.
 */
public class PainelUseCaseGeral extends PainelEdicaoCategoria {
    private JTextField edNome = new JTextField(30);
    private JTextField edEsteriotipo = new JTextField(30);
    private JTextArea edDescricao = new JTextArea(3, 30);
    private JTextArea edObjetivos = new JTextArea(3, 30);
    private JTextArea edTopicos = new JTextArea(3, 30);
    private JTextArea edInfoRelacionadas = new JTextArea(3, 30);
    private JTextArea edOutrasInfo = new JTextArea(3, 30);
    private JTextField edXor = new JTextField();
    /**
     * Holds the variability kind by position: index 0 is Invariant, 1 Variant and 2 Variation
     * Point, and the node stores that index, so reordering the items changes what stored values
     * mean.
     */
    private JComboBox edVariabilidade = new JComboBox();
    private JRadioButton rbOpcional = null;
    private JRadioButton rbMandatoria = null;

    public PainelUseCaseGeral() {
        super();
        setTitulo("UseCase");
        JPanel p = new JPanel(new FlexGridLayout(5, 2, 10, 10, 29, 29));
        p.add(new JLabel("Name:"));
        p.add(edNome);
        p.add(new JLabel("Stereotype:"));
        p.add(edEsteriotipo);
        p.add(new JLabel("XOR Stereotype:"));
        p.add(edXor);
        // The group keeps the two radio buttons mutually exclusive, so at most one of mandatory
        // and optional is selected.
        ButtonGroup grupoRadio = new ButtonGroup();
        rbMandatoria = new JRadioButton("Mandatory", true);
        rbOpcional = new JRadioButton("Optional", false);
        grupoRadio.add(rbMandatoria);
        grupoRadio.add(rbOpcional);
        Box caixa = Box.createHorizontalBox();
        caixa.add(rbMandatoria);
        caixa.add(rbOpcional);
        JPanel aux = new JPanel();
        aux.setLayout(new BorderLayout());
        edVariabilidade.addItem("Invariant");
        edVariabilidade.addItem("Variant");
        edVariabilidade.addItem("Variation Point");
        p.add(new JLabel("Variability Kind:"));
        // The radio pair sits to the right of the variability combo, which takes the rest of the
        // row.
        aux.add("East", caixa);
        aux.add(edVariabilidade);
        p.add(aux);
        JScrollPane spDescricao = new JScrollPane(edDescricao);
        spDescricao.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), "Description"));
        JScrollPane spObjetivos = new JScrollPane(edObjetivos);
        spObjetivos.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), "Objectives"));
        JScrollPane spTopicos = new JScrollPane(edTopicos);
        spTopicos.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), "Open Topics"));
        JScrollPane spInfoRelacionadas = new JScrollPane(edInfoRelacionadas);
        spInfoRelacionadas.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), "Related Informations"));
        JScrollPane spOutrasInfo = new JScrollPane(edOutrasInfo);
        spOutrasInfo.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), "Other Informations"));
        this.setLayout(new BorderLayout());
        // The five titled text areas are stacked in one column below the fields panel.
        JPanel pOutrasInfo = new JPanel(new FlexGridLayout(5, 1, 5, 5));
        pOutrasInfo.add(spDescricao);
        pOutrasInfo.add(spObjetivos);
        pOutrasInfo.add(spTopicos);
        pOutrasInfo.add(spInfoRelacionadas);
        pOutrasInfo.add(spOutrasInfo);
        add("North", p);
        add(pOutrasInfo);
    }

    public void copiaDadosEdicao(ModeloAbstrato objeto) {
        NoUseCase nuc = (NoUseCase) objeto;
        edNome.setText(nuc.getNome());
        edEsteriotipo.setText(nuc.getEsteriotipo());
        edXor.setText(nuc.getXor());
        // Selects by the stored index, which must be 0, 1 or 2 to match the three items added in
        // the constructor.
        edVariabilidade.setSelectedIndex(nuc.getTipoVariabilidade());
        // Both buttons are set explicitly, so the pair always reflects the node's flag rather than
        // the previous node's choice.
        rbMandatoria.setSelected(nuc.isMandatory());
        rbOpcional.setSelected(!nuc.isMandatory());
        // Word wrapping is switched on for each text area before its text is loaded.
        edDescricao.setLineWrap(true);
        edDescricao.setWrapStyleWord(true);
        edObjetivos.setLineWrap(true);
        edObjetivos.setWrapStyleWord(true);
        edTopicos.setLineWrap(true);
        edTopicos.setWrapStyleWord(true);
        edOutrasInfo.setLineWrap(true);
        edOutrasInfo.setWrapStyleWord(true);
        edInfoRelacionadas.setLineWrap(true);
        edInfoRelacionadas.setWrapStyleWord(true);

        edDescricao.setText(nuc.getDescricao());
        edObjetivos.setText(nuc.getObjetivo());
        edTopicos.setText(nuc.getTopicosAbertos());
        edOutrasInfo.setText(nuc.getOutrasInfo());
        edInfoRelacionadas.setText(nuc.getInfoRelacionadas());
    }

    public boolean capturaDadosEdicao(ModeloAbstrato objeto) {
        NoUseCase nuc = (NoUseCase) objeto;
        nuc.setNome(edNome.getText());
        nuc.setEsteriotipo(edEsteriotipo.getText());
        nuc.setXor(edXor.getText());
        nuc.setTipoVariabilidade(edVariabilidade.getSelectedIndex());
        // Only the mandatory button is read, because optional is its complement within the button
        // group.
        nuc.setMandatory(rbMandatoria.isSelected());
        nuc.setDescricao(edDescricao.getText());
        nuc.setObjetivo(edObjetivos.getText());
        nuc.setOutrasInfo(edOutrasInfo.getText());
        nuc.setInfoRelacionadas(edInfoRelacionadas.getText());
        nuc.setTopicosAbertos(edTopicos.getText());
        // No field is validated, so this always reports success.
        return true;
    }
}
