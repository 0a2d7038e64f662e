/*
 * A radio-button field whose value, for each Informacao, is a TreeMap from option label to the
 * ButtonModel holding that option's selection. opcoes keeps the labels in display order, and
 * valoresDefault maps each label to its default model. The configuration panel edits opcoes
 * through a VectorEditing that calls back into this class: choosing an item binds
 * radioValorDefault to that item's default, and clearing the choice unbinds it. The editing panel
 * and the HTML both add any map entries still missing, so a value can gain entries after it is
 * created.
 */
package br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.view;

import br.melvetro.cos.lens.odyssey.components.generic.Comparador;
import br.melvetro.cos.lens.odyssey.components.layouts.VFlowLayout;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.panels.VectorEditing;
import br.melvetro.cos.lens.odyssey.components.panels.VectorEditingListener;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.model.Informacao;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.TreeMap;

import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.DefaultButtonModel;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton.ToggleButtonModel;

public class CampoRadioButton extends Campo implements VectorEditingListener {
    /**
     * Transient, so it is null after deserialization; getPainelConfiguracao recreates it, and
     * copiaDados and limpaDados need it to exist.
     */
    private transient JRadioButton radioValorDefault = null;
    private SerializableListModel  opcoes            = null;
    private TreeMap                valoresDefault    = null;

    public CampoRadioButton() {
        super(null);
        this.tipo = 3;
    }

    /**
     * Only this constructor creates opcoes and valoresDefault.
     */
    CampoRadioButton(String t) {
        super(t);
        this.tipo = 3;
        this.opcoes = new SerializableListModel();
        this.valoresDefault = new TreeMap(new Comparador());
    }

    public JPanel getPainelEdicao(Informacao info) {
        // A new group on each call; adding a radio sets its model's group, so selecting one option
        // in the panel clears the others.
        ButtonGroup radioButtons = new ButtonGroup();
        TreeMap     mapa         = (TreeMap) info.getValor();
        JPanel      panelCampo   = new JPanel(new BorderLayout(5, 5));
        panelCampo.add(new JLabel(this.toString() + ":"), BorderLayout.NORTH);
        JPanel painelRadioButtons = new JPanel(new VFlowLayout(FlowLayout.LEFT,
                5, 5, true));
        for (Enumeration e = opcoes.elements(); e.hasMoreElements(); ) {
            String            s          = (String) e.nextElement();
            JRadioButton      radio      = new JRadioButton(s);
            ButtonModel       model      = (DefaultButtonModel) mapa.get(s);
            ToggleButtonModel defaultVal = null;

            // A label with no model in the map gets a new one, selected only if its default is
            // selected and no model already in the map is. Example: with options A and B, an empty
            // map and B selected by default, A gets an unselected model, then B finds nothing
            // selected and starts selected.
            if (model == null) {
                model = new ToggleButtonModel();
                defaultVal = (ToggleButtonModel) valoresDefault.get(s);
                if ((defaultVal != null) && defaultVal.isSelected()) {
                    boolean selecionado = false;

                    for (Iterator i = mapa.values().iterator(); i.hasNext(); ) {
                        defaultVal = (ToggleButtonModel) i.next();
                        if (defaultVal.isSelected()) {
                            selecionado = true;

                            break;
                        }
                    }

                    if (!selecionado) {
                        model.setSelected(true);
                    }
                }

                // Storing the model means later panels and HTML for this value reuse it rather
                // than applying the default again.
                mapa.put(s, model);
            }

            radio.setModel(model);
            radioButtons.add(radio);
            painelRadioButtons.add(radio);
        }

        panelCampo.add(painelRadioButtons, BorderLayout.CENTER);

        return panelCampo;
    }

    /**
     * Repeats the fill-in from getPainelEdicao, so rendering can add entries to the map; the label
     * printed is the last selected option in opcoes order, or nothing if none is selected.
     */
    public String getDocumentacaoHTML(Informacao info) {
        TreeMap     mapa       = (TreeMap) info.getValor();
        String helpHTML    = "<P><STRONG>" + this.toString() + ": </STRONG>";
        String selecionado = "";

        for (Enumeration e = opcoes.elements(); e.hasMoreElements(); ) {
            String      s          = (String) e.nextElement();
            ButtonModel model      = (DefaultButtonModel) mapa.get(s);
            ButtonModel defaultVal = null;

            if (model == null) {
                model = new ToggleButtonModel();
                defaultVal = (DefaultButtonModel) valoresDefault.get(s);
                if ((defaultVal != null) && defaultVal.isSelected()) {
                    boolean selecionado2 = false;

                    for (Iterator i = mapa.values().iterator(); i.hasNext(); ) {
                        defaultVal = (DefaultButtonModel) i.next();
                        if (defaultVal.isSelected()) {
                            selecionado2 = true;

                            break;
                        }
                    }

                    if (!selecionado2) {
                        model.setSelected(true);
                    }
                }

                mapa.put(s, model);
            }

            if (model.isSelected()) {
                selecionado = s;
            }
        }

        helpHTML += selecionado + "</P>\n";

        return helpHTML;
    }

    /**
     * Each default's selection is copied into a new model, so a value never shares models with
     * valoresDefault; options without a default entry are filled in later by the panels.
     */
    public Informacao getNovaInformacao() {
        TreeMap     mapa = new TreeMap(new Comparador());
        Iterator    i    = valoresDefault.keySet().iterator();

        while (i.hasNext()) {
            String       texto = (String) i.next();
            ToggleButtonModel model = (ToggleButtonModel) this.valoresDefault.get(
                    texto);
            ToggleButtonModel model2 = new ToggleButtonModel();

            model2.setSelected(model.isSelected());
            mapa.put(texto, model2);
        }

        Informacao novaInfo = new Informacao(mapa);

        return novaInfo;
    }

    public JPanel getPainelConfiguracao() {
        JPanel painelGeral = new JPanel(new BorderLayout(5, 5));
        JPanel painelNorte = super.getPainelConfiguracao();

        painelNorte.add(new JLabel("Itens:"));

        // Campos para os itens do campo.
        VectorEditing vetor = new VectorEditing(this.opcoes, this);

        if (this.radioValorDefault == null) {
            this.radioValorDefault = new JRadioButton(
                    "Selected item by default");
        }

        // Stays unbound and disabled until copiaDados reports a selected item.
        this.radioValorDefault.setModel(new ToggleButtonModel());
        this.radioValorDefault.setEnabled(false);
        painelGeral.add(painelNorte, BorderLayout.NORTH);
        painelGeral.add(vetor, BorderLayout.CENTER);
        painelGeral.add(this.radioValorDefault, BorderLayout.SOUTH);

        return painelGeral;
    }

    /**
     * Climbs the parents to the enclosing JFrame that owns the dialog, so vetor must sit inside
     * one; a cancelled dialog returns null.
     */
    public Object novoItem(VectorEditing vetor) {
        String retorno;
        Container pai = vetor.getParent();

        while (!(pai instanceof JFrame)) {
            pai = pai.getParent();
        }

        retorno = (String) JOptionPane.showInputDialog((JFrame) pai,
                "Radio Button's Name:", "FrameDoc", JOptionPane.QUESTION_MESSAGE);

        return retorno;
    }

    public void capturaDados(int indice, VectorEditing vetor) {
    }

    public void copiaDados(int indice, VectorEditing vetor) {
        // ButtonGroup.add deselects a selected button when the group already has a selection, so
        // if A and B were both selected by default only A, earlier in opcoes, stays selected. The
        // models keep this group afterwards, so choosing a new default clears the old one.
        ButtonGroup group = new ButtonGroup(); // Para garantir integridade.

        for (Enumeration e = opcoes.elements(); e.hasMoreElements(); ) {
            String             texto      = (String) e.nextElement();
            JRadioButton       radio      = new JRadioButton();
            DefaultButtonModel model      = null;
            DefaultButtonModel defaultVal = (DefaultButtonModel) this.valoresDefault.get(
                    texto);

            // Options added since the last call get an unselected default here.
            if (defaultVal == null) {
                model = new ToggleButtonModel();
                this.valoresDefault.put(texto, model);
            } else {
                model = defaultVal;
            }

            radio.setModel(model);
            group.add(radio);
        }

        // Binds the shared default button to the chosen item's model, so toggling it edits
        // valoresDefault directly.
        this.radioValorDefault.setModel(
            (DefaultButtonModel) this.valoresDefault.get((String) vetor.pegaItem(
                indice)));
        this.radioValorDefault.setEnabled(true);
    }

    public void limpaDados(VectorEditing vetor) {
        this.radioValorDefault.setModel(new ToggleButtonModel());
        this.radioValorDefault.setEnabled(false);
    }

    /**
     * Removes the item only when both the editor and its list exist.
     */
    public void removeItem(VectorEditing vetor, int indice) {
        if ((vetor != null) && (vetor.getLista() != null)) {
            vetor.getLista().removeElementAt(indice);
        }
    }
}
