/*
 * Builds a Swing wizard dialog that shows one panel at a time from a supplied list, in a bordered,
 * scrollable center area beside a logo. The Back, Next/Finish and Close buttons, and the title-bar
 * close, call private methods that ask the IWizardDialog listener for approval before the shown
 * panel changes or the dialog is disposed. The indice field tracks the shown panel and is reported
 * by getIndicePainelAtual. The Next button is relabelled Finish on the last panel and reset when
 * moving back.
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
import javax.swing.JScrollPane;

/**
 * 
 * Classe para construção de uma instância de Wizard
 * 
 *
 */
public class WizardDialog extends JDialog
{

    private JPanel	pnCentral;

    /**
     * Remembered so that stepping forward re-enables Back only if the caller has not turned it off
     * through setBackEnabled.
     */
    private boolean	backEnabled;

    private String helpID;

    private Icon logotipo;

    private JPanel pnMutavel;

    /**
     * Raw list whose elements are cast to JPanel for the first panel and to JComponent when
     * navigating.
     */
    private List paineis;

    /**
     * Zero-based position of the panel currently in pnMutavel; initSwing sets it to -1 just before
     * showing the first panel.
     */
    private int indice;

    private JButton btAvancar;

    private JButton btVoltar;

    private JButton btFechar;

    private IWizardDialog listener;

    /**
     * Constructor for WizardDialog.
     * @param frame
     * @param logotipo
     * @param titulo
     * @param modal
     * @param listener
     * @param paineis
     */
    public WizardDialog(
        final Frame frame,
        final Icon logotipo,
        final String titulo,
        final boolean modal,
        final IWizardDialog listener,
        final List paineis)
    {
        super(frame, titulo, modal);

        try
        {
            this.backEnabled = true;
            this.helpID = null;

            // With a null or empty list nothing is built, so the dialog keeps its default size and
            // location and the button fields stay null.
            if ((paineis == null) || paineis.isEmpty()) return;

            this.listener = listener;
            this.logotipo = logotipo;
            this.paineis = paineis;

            // The layout is built before sizing and centering because centralizaJanela reads the
            // current dialog size.
            initSwing();

            this.validate();
            this.setSize(700, 500);
            centralizaJanela(this);
        }
        catch (Exception e)
        {
            // Setup exceptions are only printed, so the caller still receives the dialog in
            // whatever state it reached.
            System.err.println("Exception raised in WizardDialog Constructor: " + e.getMessage());
        }
    }

    /**
     * Method initSwing.
     * @throws Exception
     */
    private void initSwing() throws Exception
    {
        this.indice = -1;
        this.pnMutavel = new JPanel(new BorderLayout());
        this.pnMutavel.setBorder(BorderFactory.createLineBorder(Color.gray));
        // The pre-increment moves indice from -1 to 0, so the first list element is the panel
        // shown at start.
        this.pnMutavel.add((JPanel) this.paineis.get(++indice));

        JPanel painelAux = new JPanel();
        painelAux.setLayout(new BoxLayout(painelAux, BoxLayout.Y_AXIS));
        painelAux.add(new JLabel(this.logotipo));
        // Glue under the logo keeps it at the top of the west column.
        painelAux.add(Box.createVerticalGlue());

        this.pnCentral = new JPanel(new BorderLayout());
        this.pnCentral.add("West", painelAux);
        // The changing panel sits in a scroll pane, so a panel larger than the area can be
        // scrolled.
        this.pnCentral.add(new JScrollPane(this.pnMutavel));

        this.btAvancar = new JButton("Next >>");
        this.btAvancar.addActionListener(
            new ActionListener()
            {
                @Override
                public void actionPerformed(final ActionEvent e)
                {
                    avancar();
                }
            });
        this.btVoltar = new JButton("<< Back");
        this.btVoltar.addActionListener(
            new ActionListener()
            {
                @Override
                public void actionPerformed(final ActionEvent e)
                {
                    voltar();
                }
            });
        this.btFechar = new JButton("Close");
        this.btFechar.addActionListener(
            new ActionListener()
            {
                @Override
                public void actionPerformed(final ActionEvent e)
                {
                    fechar();
                }
            });
        // The title-bar close also goes through fechar(), so the listener must approve it too.
        this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        this.addWindowListener(
            new WindowAdapter()
            {
                @Override
                public void windowClosing(final WindowEvent e)
                {
                    fechar();
                }
            });
        painelAux = new JPanel();
        painelAux.setLayout(new BoxLayout(painelAux, BoxLayout.X_AXIS));
        painelAux.setBorder(
            BorderFactory.createCompoundBorder(
                BorderFactory.createLoweredBevelBorder(),
                BorderFactory.createEmptyBorder(5, 5, 5, 5)));
        painelAux.add(Box.createHorizontalGlue());
        painelAux.add(this.btVoltar);
        painelAux.add(this.btAvancar);
        // A 20-pixel gap separates Close from the Back/Next pair.
        painelAux.add(Box.createRigidArea(new Dimension(20, 0)));
        painelAux.add(this.btFechar);

        this.getContentPane().setLayout(new BorderLayout());
        this.getContentPane().add("South", painelAux);
        this.getContentPane().add(this.pnCentral);

        // Back starts disabled whatever backEnabled holds, since index 0 has no previous panel.
        this.btVoltar.setEnabled(false);

        // In a one-panel wizard the first press of the button already finishes.
        if (this.paineis.size() == 1)
        {
            this.btAvancar.setText("Finish");
        }

        // Pressing Enter in the dialog triggers Next/Finish.
        this.getRootPane().setDefaultButton(this.btAvancar);
    }

    /**
     * Method avancar.
     */
    private void avancar()
    {
        // On the last panel the button finishes directly, without asking listener.avancar.
        if (this.indice == this.paineis.size() - 1)
        {
            finalizar();
        }
        else if (this.listener != null)
        {
            // The listener can veto the step by returning false; with no listener Next does
            // nothing, and Finish also does nothing because finalizar needs it too.
            if (this.listener.avancar())
            {
                if (this.indice == this.paineis.size() - 1)
                {
                    finalizar();
                }
                else
                {
                    this.btVoltar.setEnabled(this.backEnabled);

                    // The holder uses BorderLayout, so the old panel is removed before the next
                    // one is added. For example, with three panels, Next at index 1 shows index 2
                    // and relabels the button Finish.
                    this.pnMutavel.removeAll();
                    this.pnMutavel.add((JComponent) this.paineis.get(++this.indice));

                    if (this.indice == this.paineis.size() - 1)
                    {
                        this.btAvancar.setText("Finish");
                    }
                }
            }
        }
        // Revalidating and repainting makes the swapped panel and the button changes appear.
        this.validate();
        this.repaint();
    }

    /**
     * Method finalizar.
     */
    private void finalizar()
    {
        if (this.listener != null)
        {
            // Closing after Finish needs two approvals: listener.finalizar and then
            // listener.fechar inside fechar.
            if (this.listener.finalizar())
            {
                fechar();
            }
        }
    }

    /**
     * Method voltar.
     */
    private void voltar()
    {
        if ((this.listener != null) && this.listener.voltar())
        {
            // After a step back the current panel is no longer the last one, so the label returns
            // to Next.
            this.btAvancar.setText("Next >>");
            this.pnMutavel.removeAll();
            this.pnMutavel.add((JComponent) this.paineis.get(--this.indice));
            // Reaching the first panel disables Back again.
            if (this.indice == 0)
            {
                this.btVoltar.setEnabled(false);
            }
        }

        this.validate();
        this.repaint();
    }

    /**
     * Method fechar.
     */
    private void fechar()
    {
        // The default close operation is DO_NOTHING_ON_CLOSE, so without a listener, or when it
        // returns false, the dialog stays open.
        if (this.listener != null)
        {
            if (this.listener.fechar())
            {
                this.dispose();
            }
        }
    }

    /**
     * Method getIndicePainelAtual.
     * @return int
     */
    public int getIndicePainelAtual()
    {
        return this.indice;
    }

    /**
     * Method centralizaJanela.
     * @param frame
     */
    private void centralizaJanela(final Dialog frame)
    {
        frame.validate();

        //Center the window
        final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // The size is clamped to the screen so the centering offsets are never negative. For
        // example, 700x500 on a 1024x768 screen gives the location (162, 134).
        Dimension frameSize = frame.getSize();
        if (frameSize.height > screenSize.height)
        {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width)
        {
            frameSize.width = screenSize.width;
        }
        frame.setLocation(
            (screenSize.width - frameSize.width) / 2,
            (screenSize.height - frameSize.height) / 2);
    }

    /**
     * Seta ID de ajuda
     * @param helpID String
     */
    public void setHelpID(final String helpID)
    {
        this.helpID = helpID;
    }

    /**
     * Seta o botão next como enabled/disabled
     * @param habilitado boolean
     */
    public void setNextEnabled(final boolean habilitado)
    {
        this.btAvancar.setEnabled(habilitado);
        this.validate();
        this.repaint();
    }

    /**
     * Seta o botão back como enabled/disabled.
     * @param backEnabled boolean
     */
    public void setBackEnabled(final boolean backEnabled)
    {
        // The flag is stored as well as applied, so a later Next re-enables Back only when it is
        // true.
        this.btVoltar.setEnabled(this.backEnabled = backEnabled);
        this.validate();
        this.repaint();
    }

    /**
     * Seta o botão close como enabled/disabled.
     * @param habilitado boolean
     */
    public void setCloseEnabled(final boolean habilitado)
    {
        this.btFechar.setEnabled(habilitado);
        this.validate();
        this.repaint();
    }

    /**
     * Método que centraliza o Wizard em relação à tela
     */
    public void centraliza()
    {
        centralizaJanela(this);
    }

    public JButton getBtAvancar()
    {
        return btAvancar;
    }
}
