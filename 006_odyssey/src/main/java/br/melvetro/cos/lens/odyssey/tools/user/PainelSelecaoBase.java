/*
 * Builds the wizard's first panel, where two exclusive radio buttons choose between creating a new
 * empty base and opening an existing one. A single-selection list of the storage handlers passed
 * to the constructor is enabled only while the open option is selected. The panel listens to its
 * own buttons to toggle the list. Callers read the choice through isNovaBase and
 * getTratadorArmazenamento. The list selection survives disabling, so isNovaBase should be checked
 * first.
 */
package br.melvetro.cos.lens.odyssey.tools.user;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.tools.persistence.TratadorArmazenamento;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;

public class PainelSelecaoBase extends JPanel implements ActionListener {
    private JRadioButton rbCreate;
    private JRadioButton rbOpen;
    private JList lsMecanismos;
    /**
     * The caller's array is handed straight to the JList, which shows each entry with its toString
     * under the default renderer.
     */
    private TratadorArmazenamento[] mecanismos;

    /**
     * Método construtor da classe.
     * @param mecanismos vetor com os mecanismos de armazenamento
     */
    public PainelSelecaoBase(TratadorArmazenamento[] mecanismos) {
        super();

        this.mecanismos = mecanismos;
        // A layout failure does not stop construction; it is only printed to stderr.
        try {
            guiInit();
        } catch (Exception e) {
            System.err.println("Exception raised in PainelSelecaoBase " + e);
        }
    }

    private void guiInit() {
        setLayout(new BorderLayout());
        setBackground(Color.white);

        String text = new String();

        JTextArea ta = new JTextArea();
        ta.setMargin(new Insets(5, 10, 5, 5));
        ta.setLineWrap(true);
        ta.setWrapStyleWord(true);
        ta.setEditable(false);
        ta.setFont(new Font("Verdana", Font.BOLD, 14));
        // text is empty, so the header is just this sentence.
        ta.append(text + "Storage mechanism definition." + "\n");

        // Create starts selected, which matches the list starting disabled below.
        rbCreate = new JRadioButton("Create a new empty base", true);
        rbCreate.setBackground(Color.white);
        rbCreate.addActionListener(this);

        rbOpen = new JRadioButton("Open an existent base from...", false);
        rbOpen.setBackground(Color.white);
        rbOpen.addActionListener(this);

        // Grouping makes the options exclusive, so isNovaBase alone tells which one is active.
        ButtonGroup grupo = new ButtonGroup();
        grupo.add(rbCreate);
        grupo.add(rbOpen);

        lsMecanismos = new JList(mecanismos);
        lsMecanismos.setEnabled(false);
        // Single selection means getSelectedValue yields at most one handler.
        lsMecanismos.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        JScrollPane js = new JScrollPane(lsMecanismos);
        js.setPreferredSize(new Dimension(100, 100));
        js.setBorder(BorderFactory.createEtchedBorder());

        // The 20-pixel rigid area indents the list under the buttons, and the glue keeps it to the
        // left.
        Box b = Box.createHorizontalBox();
        b.add(Box.createRigidArea(new Dimension(20, 0)));
        b.add(js);
        b.add(Box.createHorizontalGlue());

        // Stacks the two options above the indented list.
        JPanel top = new JPanel(new FlexGridLayout(3, 1, 3, 3));
        top.setBackground(Color.white);
        top.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        top.add(rbCreate);
        top.add(rbOpen);
        top.add(b);

        // The string-constraint overload places the header at BorderLayout's north. The plain add
        // below puts top in the center, the default position.
        add("North", ta);
        add(top);
    }

    /**
     * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // The source is compared by identity with the two buttons, and any other source is
        // ignored.
        Object source = e.getSource();
        if (source == rbCreate) {
            // Disabling the list does not clear its selection, so an earlier pick is still
            // returned by getTratadorArmazenamento.
            lsMecanismos.setEnabled(false);
        } else if (source == rbOpen) {
            lsMecanismos.setEnabled(true);
        }
    }

    /**
     * Método que devolve o tratador de armazenamento selecionado para ser usado.
     * @return TratadorArmazenamento
     */
    public TratadorArmazenamento getTratadorArmazenamento() {
        // Returns null when nothing is selected. The cast holds because the list was built only
        // from the TratadorArmazenamento array.
        return (TratadorArmazenamento) lsMecanismos.getSelectedValue();
    }

    /**
     * Método que verifica se o usuário deseja que uma nova base de dados
     * seja criada.
     * @return boolean
     */
    public boolean isNovaBase() {
        // Returns true until the user picks the open option, because rbCreate starts selected.
        return rbCreate.isSelected();
    }
}
