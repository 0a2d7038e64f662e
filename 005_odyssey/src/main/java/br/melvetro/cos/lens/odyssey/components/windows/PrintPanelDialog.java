/*
 * Modal dialog that shows a given component in a scroll pane, with two buttons below it: one hides
 * and disposes the dialog, the other prints the component through an AWT print job. The
 * constructor builds the layout in jbInit, then adds the root panel and packs. Any exception there
 * is only printed. Clicks arrive through two package-level adapter classes that forward to the
 * button handlers.
 */
package br.melvetro.cos.lens.odyssey.components.windows;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.PrintJob;
import java.awt.event.ActionEvent;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class PrintPanelDialog extends JDialog {
    private JComponent componente;

    private JPanel panel1 = new JPanel();
    private BorderLayout borderLayout1 = new BorderLayout();
    private JScrollPane scrollPane1 = new JScrollPane();
    private JPanel panel2 = new JPanel();
    private GridLayout gridLayout1 = new GridLayout();
    private JButton button1 = new JButton();
    private JButton button2 = new JButton();

    public PrintPanelDialog(JFrame pai, String titulo, JComponent componente) {
        super(pai, titulo, true);
        this.componente = componente;
        try {
            jbInit();
            this.getContentPane().add(panel1);
            this.pack();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Each button is wired to its adapter, and the component goes into the scroll pane's viewport
     * so a large component can be scrolled; the grid gives both buttons equal width in the bottom
     * row.
     */
    private void jbInit() throws Exception {
        panel1.setLayout(borderLayout1);
        gridLayout1.setColumns(2);
        button1.setText("Voltar");
        button1.addActionListener(new
                Dialogo_button1_actionAdapter(this));
        button2.setText("Imprimir");
        button2.addActionListener(new
                Dialogo_button2_actionAdapter(this));
        panel2.setLayout(gridLayout1);
        scrollPane1.getViewport().add(componente);
        panel1.add(scrollPane1, BorderLayout.CENTER);
        panel1.add(panel2, BorderLayout.SOUTH);
        panel2.add(button1, null);
        panel2.add(button2, null);
    }

    void button1_actionPerformed(ActionEvent actionEvent) {
        this.setVisible(false);
        this.dispose();
    }

    void button2_actionPerformed(ActionEvent actionEvent) {
        // A null job, as when the user cancels the print dialog, skips printing entirely.
        PrintJob pj = this.getToolkit().getPrintJob((JFrame) null, "AWT printing", (Properties) null);
        if (pj != null) {
            int wPage = pj.getPageDimension().width;
            int hPage = pj.getPageDimension().height;
            int wComp = componente.getSize().width;
            int hComp = componente.getSize().height;

            // Splits the component into page-sized tiles, one page per tile
            for (int y = 0; y * hPage < hComp; y++) {
                for (int x = 0; x * wPage < wComp; x++) {
                    Graphics g = pj.getGraphics();
                    if (g != null) {
                        // Clip to one page, then shift so the tile at column x, row y lands at the
                        // page origin.
                        g.setClip(0, 0, wPage, hPage);
                        g.translate( -(x * wPage), -(y * hPage));
                        componente.printAll(g);
                        g.dispose();
                    }
                }
            }
            pj.end();
        }
    }
}
