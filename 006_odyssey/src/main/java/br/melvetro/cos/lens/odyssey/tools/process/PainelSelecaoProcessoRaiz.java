/*
 * First wizard page: introductory text, two radio buttons choosing between no instantiation (the
 * default) and instantiating a root process, and a list of candidate processes below them. Picking
 * an item in the list switches the choice to instantiation. The wizard reads the outcome through
 * isComProcesso and getProcessoSelecionado.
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

public class PainelSelecaoProcessoRaiz extends JPanel {
    private JRadioButton rbComProcesso = null;
    private JRadioButton rbSemProcesso = null;
    JList listaProcessos = null;

    public PainelSelecaoProcessoRaiz(List processos) {
        // The text and radio buttons go in NORTH and the process list in CENTER, so the list takes
        // the remaining height.
        setLayout(new BorderLayout(5, 5));
        setBackground(Color.white);
        // creating introductory text
        JTextArea textoIntroducao = new JTextArea();
        textoIntroducao.setMargin(new Insets(5, 10, 5, 5));
        textoIntroducao.setLineWrap(true);
        textoIntroducao.setWrapStyleWord(true);
        textoIntroducao.setEditable(false); // uneditable
        textoIntroducao.setFont(new Font("Verdana", Font.BOLD, 14));
        textoIntroducao.append("Welcome to Process Instantiation Wizard!\n\n");
        textoIntroducao.append("Please, select the type of instantiation and click Next.\n");

        // The group makes the two buttons mutually exclusive, so isComProcesso alone reflects the
        // choice.
        ButtonGroup grupo = new ButtonGroup();
        // The page starts with "do not instantiate" selected, so passing it untouched means no
        // process.
        rbSemProcesso = new JRadioButton("Do not instantiate a process", true);
        rbSemProcesso.setBackground(Color.white);
        rbComProcesso = new JRadioButton("Instantiate a root process selected from the list below", false);
        rbComProcesso.setBackground(Color.white);

        grupo.add(rbSemProcesso);
        grupo.add(rbComProcesso);

        JPanel painelExibicaoDados = new JPanel();
        painelExibicaoDados.setFont(new Font("Verdana", Font.PLAIN, 10));
        painelExibicaoDados.setLayout(new BoxLayout(painelExibicaoDados, BoxLayout.X_AXIS));
        painelExibicaoDados.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Instantiation Type"));
        painelExibicaoDados.setBackground(Color.white);
        Box radioBox = Box.createVerticalBox();
        radioBox.add(rbSemProcesso);
        radioBox.add(rbComProcesso);
        painelExibicaoDados.add(Box.createRigidArea(new Dimension(15, 0))); // width = 15, height = 0
        painelExibicaoDados.add(radioBox);

        JPanel p = new JPanel(new BorderLayout(5, 5));
        p.add(textoIntroducao, BorderLayout.NORTH);
        p.add(painelExibicaoDados, BorderLayout.CENTER);

        this.add(p, BorderLayout.NORTH);

        listaProcessos = new JList(processos.toArray());
        // The listener is on the selection model, so it fires on any selection change. It only
        // switches toward instantiation and never back. If the user selects an item and then picks
        // "do not instantiate", the item stays selected but isComProcesso returns false, so the
        // item is ignored.
        listaProcessos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if (PainelSelecaoProcessoRaiz.this.rbSemProcesso.isSelected()) {
                    PainelSelecaoProcessoRaiz.this.rbSemProcesso.setSelected(false);
                    PainelSelecaoProcessoRaiz.this.rbComProcesso.setSelected(true);
                }
            }
        });
        add(new JScrollPane(listaProcessos), BorderLayout.CENTER);
    }

    public boolean isComProcesso() {
        return rbComProcesso.isSelected();
    }

    public NoProcesso getProcessoSelecionado() {
        // JList returns null when nothing is selected, which the wizard's avancar checks for.
        return (NoProcesso) listaProcessos.getSelectedValue();
    }
}
