/*
 * Builds the first page of a process wizard: a white panel with a read-only welcome text, two
 * radio buttons choosing whether to instantiate a root process, and a list of the processes passed
 * in. Picking an item in the list switches the radio choice to the instantiating option. Choosing
 * the other option does not clear the list selection. Callers read the result through
 * isComProcesso and getProcessoSelecionado, which do not check each other, so a process may still
 * be selected even when none is wanted.
 */
package br.melvetro.cos.lens.odyssey.tools.process;

import br.melvetro.cos.lens.odyssey.model.process.NoProcesso;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Assistente para execuo de um processo.
 *
 */
public class PainelSelecaoProcessoRaiz extends JPanel {

    /**
     * rbSemProcesso starts selected. The ButtonGroup below keeps at most one of the two buttons
     * on.
     */
    private JRadioButton rbComProcesso = null;
    private JRadioButton rbSemProcesso = null;
    JList listaProcessos = null;

    public PainelSelecaoProcessoRaiz(List processos) {

        setLayout(new BorderLayout(5, 5));

        setBackground(Color.white);

        JTextArea taBoasVindas = new JTextArea();
        taBoasVindas.setMargin(new Insets(5, 10, 5, 5));
        taBoasVindas.setLineWrap(true);
        taBoasVindas.setWrapStyleWord(true);
        taBoasVindas.setEditable(false);
        taBoasVindas.setFont(new Font("Verdana", Font.BOLD, 14));
        taBoasVindas.append("Welcome to Process Instantiation Wizard!\n\n");
        taBoasVindas.append(
                "Please, select the type of instantiation and click Next.\n"
                );

        // Grouping makes the buttons mutually exclusive, so turning rbComProcesso on turns
        // rbSemProcesso off.
        ButtonGroup bgTipoInstanciacao = new ButtonGroup();

        rbSemProcesso = new JRadioButton("Do not instantiate a process", true);
        rbSemProcesso.setBackground(Color.white);

        rbComProcesso = new JRadioButton(
                "Instantiate a root process selected from the list below",
                false
                );
        rbComProcesso.setBackground(Color.white);

        bgTipoInstanciacao.add(rbSemProcesso);
        bgTipoInstanciacao.add(rbComProcesso);

        JPanel pnlTipoInstanciacao = new JPanel();
        pnlTipoInstanciacao.setFont(new Font("Verdana", Font.PLAIN, 10));
        pnlTipoInstanciacao.setLayout(new BoxLayout(pnlTipoInstanciacao,
                BoxLayout.X_AXIS));
        pnlTipoInstanciacao.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(),
                "Instantiation Type"
                ));
        pnlTipoInstanciacao.setBackground(Color.white);

        Box bValues = Box.createVerticalBox();
        bValues.add(rbSemProcesso);
        bValues.add(rbComProcesso);

        // A 15-pixel horizontal strut indents the radio buttons inside the titled border.
        pnlTipoInstanciacao.add(Box.createRigidArea(new Dimension(15, 0)));
        pnlTipoInstanciacao.add(bValues);


        JPanel pnlSuperior = new JPanel(new BorderLayout(5, 5));
        pnlSuperior.add(taBoasVindas, BorderLayout.NORTH);
        pnlSuperior.add(pnlTipoInstanciacao, BorderLayout.CENTER);

        add(pnlSuperior, BorderLayout.NORTH);

        // Items are displayed by their toString. getProcessoSelecionado casts the selected item to
        // NoProcesso.
        listaProcessos = new JList(processos.toArray());
        listaProcessos.getSelectionModel().addListSelectionListener(
        new ListSelectionListener() {
        public void valueChanged(ListSelectionEvent event) {
            // This listener fires on every selection change, deselection included. It only ever
            // moves the choice from no process to process and never back, and it does nothing once
            // the process option is on.
            if(rbSemProcesso.isSelected()) {
                rbSemProcesso.setSelected(false);
                rbComProcesso.setSelected(true);
            }
                }
            }
        );

        JScrollPane sp = new JScrollPane(listaProcessos);
        add(sp, BorderLayout.CENTER);

    }

    /**
     * True when the user clicked the process option or selected any list item after it was last
     * turned off.
     */
    public boolean isComProcesso() {
        return rbComProcesso.isSelected();
    }

    /**
     * Returns null when no item is selected. A selected item that is not a NoProcesso throws
     * ClassCastException.
     */
    public NoProcesso getProcessoSelecionado() {
        return (NoProcesso) listaProcessos.getSelectedValue();
    }
}
