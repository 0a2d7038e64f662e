/*
 * Wizard dialog that steps through a list of panels, showing one at a time in a bordered area
 * beside a logo, with Back, Next/Finish and Close buttons. Each move is first offered to the
 * IWizardDialog listener, and only a true answer changes the page, finishes or closes. The index
 * of the shown panel is the shared state: Next increments it, Back decrements it, and the button
 * label and Back's enabled state follow it. Finishing calls listener.finalizar() and then the
 * close path, which asks listener.fechar() before disposing.
 */
package br.melvetro.cos.lens.odyssey.components.windows;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class WizardDialog extends JDialog {

    /**
     * Remembered from setBackEnabled so that a later Next re-enables Back only when allowed.
     */
    private boolean backEnabled = true;
    private String helpID = null; // ID da página de ajuda deste dialog
    private Icon logotipo;
    /**
     * Raw list of panels; the first is cast to JPanel in initSwing, later ones to JComponent when
     * paging.
     */
    private List paineis;
    /**
     * Zero-based position of the shown panel in paineis.
     */
    private int indice;
    private JButton btAvancar;
    private JButton btVoltar;
    private JButton btFechar;
    private IWizardDialog listener;
    private JPanel pnCentral;
    private JPanel pnMutavel; // usado para guardar o painel em exibição

    public WizardDialog(Frame parentFrame, Icon logotipo, String title, boolean modal, IWizardDialog listener, List paineis) {
        super(parentFrame, title, modal);
        try {
            // With a null or empty list the constructor returns before any content, size or
            // listener is set.
            if ((paineis == null) || paineis.isEmpty()) {
                return;
            }
            this.listener = listener;
            this.logotipo = logotipo;
            this.paineis = paineis;
            initSwing();
            this.validate();
            // A fixed 700x500 size is used instead of packing, then the window is centred.
            this.setSize(700, 500);
            this.centralizaJanela(this);
        } catch (Exception e) {
            System.err.println("Exception raised in WizardDialog Constructor: " + e.getMessage());
        }
    }

    private void initSwing() throws Exception {
        // Starting at -1 lets the pre-increment below show panel 0 and leave indice at 0.
        indice = -1;

        pnMutavel = new JPanel(new BorderLayout());
        pnMutavel.setBorder(BorderFactory.createLineBorder(Color.gray));
        pnMutavel.add((JPanel) paineis.get(++indice));

        JPanel pnLogo = new JPanel();
        pnLogo.setLayout(new BoxLayout(pnLogo, BoxLayout.Y_AXIS));
        pnLogo.add(new JLabel(this.logotipo));
        pnLogo.add(Box.createVerticalGlue());

        pnCentral = new JPanel(new BorderLayout());
        pnCentral.add(BorderLayout.WEST, pnLogo);
        pnCentral.add(pnMutavel);

        btAvancar = new JButton("Next >>");
        btAvancar.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                avancar();
            }
        });
        btVoltar = new JButton("<< Back");
        btVoltar.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                voltar();
            }
        });
        btFechar = new JButton("Close");
        btFechar.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                fechar();
            }
        });
        // The title-bar close also goes through fechar(), so the listener must approve it too.
        this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        this.addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent e) {
                fechar();
            }
        });
        JPanel pnRodape = new JPanel();
        pnRodape.setLayout(new BoxLayout(pnRodape, BoxLayout.X_AXIS));
        pnRodape.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLoweredBevelBorder(), BorderFactory.createEmptyBorder(5, 5, 5, 5)));
        pnRodape.add(Box.createHorizontalGlue());
        pnRodape.add(btVoltar);
        pnRodape.add(btAvancar);
        pnRodape.add(Box.createRigidArea(new Dimension(20, 0)));
        pnRodape.add(btFechar);

        this.getContentPane().setLayout(new BorderLayout());
        this.getContentPane().add(BorderLayout.SOUTH, pnRodape);
        this.getContentPane().add(pnCentral);

        // Back starts disabled on the first page; with a single panel the first button reads
        // Finish right away.
        this.btVoltar.setEnabled(false);
        if (paineis.size() == 1) {
            this.btAvancar.setText("Finish");
        }
        this.getRootPane().setDefaultButton(this.btAvancar);
    }

    /**
     * With three panels: from index 0 an approved Next shows panel 1 and enables Back, the next
     * shows panel 2 and relabels the button Finish, and a further click calls finalizar instead of
     * listener.avancar. Without a listener, Next before the last page returns before refreshing.
     */
    private void avancar() {
        if (indice == (paineis.size() - 1)) {
            finalizar();
        } else {
            if (listener == null) {
                return;
            }
            if (listener.avancar()) {
                if (indice == (paineis.size() - 1)) {
                    finalizar();
                } else {
                    btVoltar.setEnabled(this.backEnabled);
                    // The old page is removed first so only the new one stays in pnMutavel.
                    pnMutavel.removeAll();
                    pnMutavel.add((JComponent) paineis.get(++indice));
                    if (indice == (paineis.size() - 1)) {
                        btAvancar.setText("Finish");
                    }
                }
            }
        }
        this.validate();
        this.repaint();
    }

    /**
     * Finish closes through fechar, so the listener's fechar() must also return true for the
     * dialog to be disposed.
     */
    private void finalizar() {
        if (listener == null) {
            return;
        }
        if (listener.finalizar()) {
            this.fechar();
        }
    }

    /**
     * The label returns to Next because the page shown after moving back is never the last;
     * reaching index 0 disables Back again.
     */
    private void voltar() {
        if (listener != null) {
            if (listener.voltar()) {
                btAvancar.setText("Next >>");
                pnMutavel.removeAll();
                pnMutavel.add((JComponent) paineis.get(--indice));
                if (indice == 0) {
                    btVoltar.setEnabled(false);
                }
            }
        }
        this.validate();
        this.repaint();
    }

    /**
     * With no listener, or when listener.fechar() returns false, the dialog stays open, including
     * for the title-bar close.
     */
    private void fechar() {
        if (listener == null) {
            return;
        }
        if (listener.fechar()) {
            this.dispose();
        }
    }

    public int getIndicePainelAtual() {
        return indice;
    }

    /**
     * Este método reposiciona o dialog
     * para a região central da tela.
     * @param dialog Dialog
     */
    private void centralizaJanela(Dialog dialog) {
        // Clamping works on the copy from getSize, so it only keeps the location non-negative and
        // never resizes the dialog.
        dialog.validate();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = dialog.getSize();
        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }
        dialog.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
    }

    public void setHelpID(String helpID) {
        this.helpID = helpID;
    }

    public void setNextEnabled(boolean enabled) {
        this.btAvancar.setEnabled(enabled);
        this.validate();
        this.repaint();
    }

    public void setBackEnabled(boolean enabled) {
        // The assignment stores the flag for later Next moves and passes the same value to the
        // button.
        this.btVoltar.setEnabled(this.backEnabled = enabled);
        this.validate();
        this.repaint();
    }

    public void setCloseEnabled(boolean enabled) {
        this.btFechar.setEnabled(enabled);
        this.validate();
        this.repaint();
    }

    public void centraliza() {
        this.centralizaJanela(this);
    }
}
