/*
 * Builds a white Swing panel with a bold label, a disabled text field and a Search button that is
 * wired to this panel's own actionPerformed. Pressing the button opens a file chooser, and an
 * approved choice writes the file's absolute path into the field, which getArquivo then returns.
 */
package br.melvetro.cos.lens.odyssey.tools.persistence;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * <p>Sistema Odyssey</p>
 *
 */
public class PainelSerializacao extends JPanel implements ActionListener{

    /**
     * Disabled so the user cannot type a path, while setText from actionPerformed still fills it
     * in.
     */
    private JTextField tfArquivo;
    private JFileChooser fileChooser;

    /**
     * Any exception while building the components is only printed to standard error, so the panel
     * can be left partly built.
     */
    public PainelSerializacao() {
        try{
            this.guiInit();
        }catch(Exception e){
            System.err.println("Exception raised in PainelSerializacao: "+e);
        }
    }

    private void guiInit(){
        fileChooser = new JFileChooser();
        setBackground(Color.white);
        tfArquivo = new JTextField(20);
        tfArquivo.setEnabled(false);
        JLabel label = new JLabel("Serializable File Name");
        label.setForeground(Color.black);
        label.setFont(new Font("Verdana",Font.BOLD,11));
        JButton button = new JButton("Search");
        button.setBackground(Color.white);
        button.setForeground(Color.black);
        button.setFont(new Font("Verdana",Font.PLAIN,10));
        button.addActionListener(this);

        Box lart = Box.createHorizontalBox();
        lart.add(tfArquivo);
        lart.add(Box.createRigidArea(new Dimension(5,0)));
        lart.add(button);

        Box painel = Box.createVerticalBox();
        painel.add(label);
        painel.add(lart);

        add(painel);
    }

    public void actionPerformed(ActionEvent e) {
        // The dialog has no parent, and cancelling leaves any earlier path in the field unchanged.
        int option = fileChooser.showOpenDialog(null);
        if (option == JFileChooser.APPROVE_OPTION) {

            tfArquivo.setText(fileChooser.getSelectedFile().getAbsolutePath());
        }
    }

        /**
         * Returns an empty string until a file has been chosen, so callers must treat empty text
         * as no selection.
         */
        public String getArquivo() {
        return tfArquivo.getText();
    }
}
