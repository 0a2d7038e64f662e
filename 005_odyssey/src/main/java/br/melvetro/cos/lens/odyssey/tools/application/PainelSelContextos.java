/*
 * Shows a DualListBox pairing the caller's domain-context model with a new, initially empty model
 * for the chosen contexts. The caller's ListDataListener is attached to that chosen model, and
 * getContextosEscolhidos returns the same live instance, so the caller sees every later change.
 */
package br.melvetro.cos.lens.odyssey.tools.application;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.panels.DualListBox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.event.ListDataListener;

public class PainelSelContextos extends JPanel {

    private SerializableListModel contextos;
    private SerializableListModel contextosDominio;
    private DualListBox listBox;

    /**
     * Any exception during setup is only printed to standard error. The panel is still
     * constructed, possibly half built, and contextos may remain null.
     */
    public PainelSelContextos(SerializableListModel contextosDominio, ListDataListener listener) {
        try {
            this.contextosDominio = contextosDominio;
            initSwing(listener);
        } catch (Exception ex) {
            System.err.println("Exception raised in PainelSelContextos: " + ex.getMessage());
        }
    }

    private void initSwing(ListDataListener listener) {
        setLayout(new BorderLayout());
        setBackground(Color.white);
        String prefixo = new String();

        JTextArea area = new JTextArea();
        area.setMargin(new Insets(5, 10, 5, 5));
        area.setLineWrap(true);
        area.setWrapStyleWord(true);
        area.setEditable(false);
        area.setFont(new Font("Verdana", Font.BOLD, 14));
        area.append(prefixo + "Please, select desired Contexts then click Next.\n");

        contextos = new SerializableListModel();
        // The listener is registered before the model reaches the list box, so any change made
        // through the box is reported to the caller.
        contextos.addListDataListener(listener);

        listBox = new DualListBox(contextosDominio, contextos, "Domain Contexts", "Application Contexts");

        listBox.setBackground(Color.white);
        listBox.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
                "Desired Contexts"));
        // The "North" constraint puts the instructions above. The list box is added with no
        // constraint, so BorderLayout places it in the center.
        add("North", area);
        add(listBox);
    }

    public SerializableListModel getContextosEscolhidos() {
        return contextos;
    }

    public void clear() {
        listBox.removeAll();
    }
}
