/*
 * Non-modal dialog that shows a report string read-only in a single tab, with an icon and Close
 * and Print buttons in a left column. The constructor builds and packs the dialog, and
 * showReportDialog centres and shows it. The title argument becomes the tab title; the window
 * title is always "Report Dialog". Print only shows a notice.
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

    private String   relatorio;
    private JButton  btClose;
    private JButton  btPrint;
    private JTextArea area;

    public ReportDialog(Frame owner, String title_, Icon icon, String report) {
        super(owner, "Report Dialog", false);
        this.relatorio = report;

        // A failure while building is printed to standard error, and the constructor still returns
        // the dialog, possibly partly built.
        try {
            dlgInit(title_, icon);
            pack();
        } catch (Exception exception) {
            System.err.println("Exception raised in ReportDialog: " + exception.toString());
        }
    }

    private void dlgInit(String title, Icon icon) throws Exception {

        // Twenty rows by sixty columns sets the preferred size that pack uses.
        this.area = new JTextArea(20, 60);
        this.area.setText(this.relatorio);
        this.area.setEditable(false);
        Font font = new Font("Verdana", Font.PLAIN, 12);
        this.area.setFont(font);

        JTabbedPane pane = new JTabbedPane();
        pane.addTab(title, new JScrollPane(this.area));

        this.btClose = new JButton("Close");
        this.btClose.setPreferredSize(new Dimension(100, 25));
        this.btClose.addActionListener(this);

        this.btPrint = new JButton("Print");
        this.btPrint.setPreferredSize(new Dimension(100, 25));
        this.btPrint.addActionListener(this);

        JPanel panel = new JPanel(new VFlowLayout(0, false));
        panel.add(new JLabel(icon));
        panel.add(this.btClose);
        panel.add(this.btPrint);

        Container c = getContentPane();
        c.setLayout(new BorderLayout());
        c.add(BorderLayout.WEST, panel);
        // With no constraint the tabbed pane takes the centre region, next to the button column on
        // the west.
        c.add(pane);
    }

    /**
     * getSize returns a copy, so the clamping changes only the position calculation, not the
     * window. A height of 1000 on an 800-pixel screen is treated as 800, giving y = 0 instead of
     * -100, which keeps the top edge on screen.
     */
    public void showReportDialog() {
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = this.getSize();

        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }

        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }

        this.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);

        super.setVisible(true);
    }

    public void actionPerformed(ActionEvent event) {
        Object obj = event.getSource();

        if (obj == this.btClose) {
            // dispose releases the dialog rather than just hiding it; showReportDialog can show it
            // again, since a disposed window can be made visible later.
            dispose();
        }
        else if (obj == this.btPrint) {
            JOptionPane.showMessageDialog(
                    this,
                    "Sorry! This feature is under construction.\nPrinting will come soon.",
                    "Report Printing",
                    JOptionPane.INFORMATION_MESSAGE);
        }
    }
}
