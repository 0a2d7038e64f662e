/*
 * Dialog with a centred footer of buttons and a central component supplied later through addpanel.
 * Ok and, when requested, Cancel route through actionPerformed to the overridable ok() and
 * cancel() hooks; a true result records whether the dialog was cancelled and hides it. showDialog
 * makes it visible and reports whether it ended by Ok, which relies on setVisible blocking for a
 * modal dialog. Both hooks return true here, so unless a subclass overrides them every click is
 * accepted.
 */
package br.melvetro.cos.lens.odyssey.components.windows;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class OkBottomDialog extends JDialog implements ActionListener, WindowListener {

    /**
     * Result read by showDialog; only the Ok and Cancel buttons set it.
     */
    private boolean canceled = false;
    private JButton btOk = new JButton("  Ok  ");
    private JButton btCancel = new JButton("Cancel");
    private JButton btClose = new JButton("Close");
    private JPanel pnRodape = new JPanel();
    private JComponent pnCentral;

    public OkBottomDialog(JFrame pai, String titulo, boolean modal, boolean temCancel) {
        super(pai, titulo, modal);
        this.addWindowListener(this);
        // Only windowClosing closes from the title bar, so a false from cancel() keeps it open.
        this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        this.getContentPane().setLayout(new BorderLayout());
        this.pnRodape.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));
        this.getContentPane().add(BorderLayout.SOUTH, this.pnRodape);
        this.addKeyListener(new KeyAdapter() {

            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    cancel();
                }
            }
        });
        this.addOkButton();
        // Enter triggers Ok through the root pane's default button.
        this.getRootPane().setDefaultButton(this.btOk);
        if (temCancel) {
            this.addCancelButton();
        }
    }

    private void addOkButton() {
        this.pnRodape.add(this.btOk);
        this.btOk.addActionListener(this);
    }

    private void addCancelButton() {
        this.pnRodape.add(this.btCancel);
        this.btCancel.addActionListener(this);
    }

    /**
     * The component goes to the BorderLayout centre; the dialog is packed, padded by 10 pixels
     * each way and centred: a 300x200 pack becomes 310x210, placed at (805, 435) on a 1920x1080
     * screen.
     */
    public void addpanel(JComponent painel) {
        pnCentral = painel;
        this.getContentPane().add(pnCentral);
        this.validate();
        this.pack();
        this.setSize(this.getSize().width + 10, this.getSize().height + 10);
        Dimension dlgSize = this.getSize();
        Dimension telaSize = this.getToolkit().getScreenSize();
        this.setLocation((telaSize.width - dlgSize.width) / 2, (telaSize.height - dlgSize.height) / 2);
    }

    public void addButton(JButton botao) {
        this.pnRodape.add(botao);
    }

    public JComponent getPanel() {
        return pnCentral;
    }

    public void windowOpened(WindowEvent e) {
    }

    public void windowClosed(WindowEvent e) {
    }

    public void windowIconified(WindowEvent e) {
    }

    public void windowDeiconified(WindowEvent e) {
    }

    public void windowActivated(WindowEvent e) {
    }

    public void windowDeactivated(WindowEvent e) {
    }

    /**
     * The title-bar close asks cancel(); on true the dialog is hidden and disposed.
     */
    public void windowClosing(WindowEvent e) {
        if (cancel()) {
            this.setVisible(false);
            this.dispose();
        }
    }

    public void actionPerformed(ActionEvent e) {
        Object fonte = e.getSource();
        if (fonte == this.btOk) {
            if (ok()) {
                canceled = false;
                this.setVisible(false);
            }
        }
        if (fonte == this.btCancel) {
            if (cancel()) {
                canceled = true;
                this.setVisible(false);
            }
        }
    }

    public boolean ok() {
        return true;
    }

    public boolean cancel() {
        return true;
    }

    /**
     * For a modal dialog setVisible blocks until a button hides it; a non-modal one returns at
     * once with the current flag.
     */
    public boolean showDialog() {
        super.setVisible(true);
        return !canceled;
    }
}
