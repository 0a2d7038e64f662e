/*
 * Non-modal dialog that shows report text read-only in a single tab, with an icon and Close and
 * Print buttons stacked on the left. The constructor builds everything in dlgInit and packs; an
 * exception there is only written to standard error. showReportDialog centres the packed dialog on
 * the screen before showing it, and Close disposes it.
 */
package br.melvetro.cos.lens.odyssey.components.windows;

import br.melvetro.cos.lens.odyssey.components.layouts.VFlowLayout;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

public class ReportDialog extends JDialog implements ActionListener {

    private String relatorio;
    private JButton btClose;
    private JButton btPrint;
    private JTextArea area;

    public ReportDialog(Frame parent, String nomeGuia, Icon imagem, String relatorio) {
        super(parent, "Report Dialog", false);
        this.relatorio = relatorio;
        try {
            dlgInit(nomeGuia, imagem);
            this.pack();
        } catch (Exception e) {
            System.err.println("Exception raised in ReportDialog: " + e.toString());
        }
    }

    private void dlgInit(String nomeGuia, Icon imagem) throws Exception {
        // Twenty rows by sixty columns set the text area's preferred size, which pack() then uses.
        this.area = new JTextArea(20, 60);
        this.area.setText(this.relatorio);
        this.area.setEditable(false);
        this.area.setFont(new Font("Verdana", Font.PLAIN, 12));

        JTabbedPane guias = new JTabbedPane();
        guias.addTab(nomeGuia, new JScrollPane(area));

        btClose = new JButton("Close");
        // A fixed 100x25 preferred size keeps both buttons the same width.
        btClose.setPreferredSize(new Dimension(100, 25));
        btClose.addActionListener(this);
        btPrint = new JButton("Print");
        btPrint.setPreferredSize(new Dimension(100, 25));
        btPrint.addActionListener(this);

        JPanel painelAux = new JPanel(new VFlowLayout(0, false));
        painelAux.add(new JLabel(imagem));
        painelAux.add(btClose);
        painelAux.add(btPrint);

        Container c = this.getContentPane();
        c.setLayout(new BorderLayout());
        // The tab pane takes the default centre position, filling the space to the right of the
        // button column.
        c.add("West", painelAux);
        c.add(guias);
    }

    public void showReportDialog() {
        Dimension telaSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dlgSize = this.getSize();
        // getSize returns a copy, so clamping only affects the centring maths and keeps the
        // location non-negative: a 1100x700 dialog on a 1024x768 screen is placed at (0, 34).
        if (dlgSize.height > telaSize.height) {
            dlgSize.height = telaSize.height;
        }
        if (dlgSize.width > telaSize.width) {
            dlgSize.width = telaSize.width;
        }
        this.setLocation((telaSize.width - dlgSize.width) / 2, (telaSize.height - dlgSize.height) / 2);
        super.setVisible(true);
    }

    public void actionPerformed(ActionEvent e) {
        Object fonte = e.getSource();
        if (fonte == btClose) {
            this.dispose();
        } else if (fonte == btPrint) {
            JOptionPane.showMessageDialog(this, "Sorry! This feature is under construction.\nPrinting will come soon.", "Report Printing", JOptionPane.INFORMATION_MESSAGE);
        }
    }
}
