/*
 * Swing panel that keeps three lists of feature references: operating environment, domain
 * technology and implementation technique. Each list view is bound to a list model held in a
 * field. A button under each list opens a dialog built by editaLista. The dialog pairs the
 * domain's current features of that kind, fetched anew on every press, with the panel's own model
 * as the destination. The two edit hooks cast the model to FeatureBase, and capture returns true.
 */
package br.melvetro.cos.lens.odyssey.presentation.feature;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.panels.DualListBox;
import br.melvetro.cos.lens.odyssey.components.windows.OkBottomDialog;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Panel to edit the technology features.
 * 
 */
public class PainelFeatureTecnologias extends PainelEdicaoCategoria {
    /** The edAmbienteOperacional attributte. */
    private JList edAmbienteOperacional = new JList();

    /** The lsAmbienteOperacional attributte. */
    private SerializableListModel lsAmbienteOperacional = new SerializableListModel();

    /** The btEditaAmbienteOperacional attributte. */
    private JButton btEditaAmbienteOperacional;

    /** The edTecnologiasDominio attributte. */
    private JList edTecnologiasDominio = new JList();

    /** The lsTecnologiasDominio attributte. */
    private SerializableListModel lsTecnologiasDominio = new SerializableListModel();

    /** The btEditaTecnologiasDominio attributte. */
    private JButton btEditaTecnologiasDominio;

    /** The edTecnicasImplementacionais attributte. */
    private JList edTecnicasImplementacionais = new JList();

    /** The lsTecnicasImplementacionais attributte. */
    private SerializableListModel lsTecnicasImplementacionais = new SerializableListModel();

    /** The btEditaTecnicasImplementacionais attributte. */
    private JButton btEditaTecnicasImplementacionais;

    /**
     * Creates a new panel.
     */
    public PainelFeatureTecnologias() {
        this.setTitulo("Technologies");

        // 710: operating environment features
        btEditaAmbienteOperacional = new JButton(
                "Select Operating Environment Features");
        // Each press builds a fresh source model from the selected domain's features, so the
        // dialog offers the domain's current features; the destination is always the same field
        // model.
        btEditaAmbienteOperacional.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    editaLista(new SerializableListModel(
                            Ambiente.getInstancia().getDominioSelecionado()
                                    .pegaFeatures(710)),
                        lsAmbienteOperacional);
                }
            });

        // 711: domain technology features
        btEditaTecnologiasDominio = new JButton(
                "Select Domain Technology Features");
        btEditaTecnologiasDominio.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    editaLista(new SerializableListModel(
                            Ambiente.getInstancia().getDominioSelecionado()
                                    .pegaFeatures(711)),
                        lsTecnologiasDominio);
                }
            });
        // 712: implementation technique features
        btEditaTecnicasImplementacionais = new JButton(
                "Select Implementation Technique Features");
        btEditaTecnicasImplementacionais.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    editaLista(new SerializableListModel(
                            Ambiente.getInstancia().getDominioSelecionado()
                                    .pegaFeatures(712)),
                        lsTecnicasImplementacionais);
                }
            });

        // A visible row count of 3 sets each scroll pane's preferred height to three rows.
        edAmbienteOperacional.setModel(lsAmbienteOperacional);
        edAmbienteOperacional.setVisibleRowCount(3);
        JPanel componentesEdAmbienteOperacional = new JPanel(new BorderLayout());
        // The button goes below the list; the scroll pane, added without a constraint, fills the
        // centre.
        componentesEdAmbienteOperacional.add("South",
            btEditaAmbienteOperacional);
        componentesEdAmbienteOperacional.add(new JScrollPane(
                edAmbienteOperacional));
        componentesEdAmbienteOperacional.setBorder(BorderFactory
                .createTitledBorder(BorderFactory.createLineBorder(Color.gray),
                    "Operating Environment Features"));

        edTecnologiasDominio.setModel(lsTecnologiasDominio);
        edTecnologiasDominio.setVisibleRowCount(3);
        JPanel componentesEdTecnologiasDominio = new JPanel(new BorderLayout());
        componentesEdTecnologiasDominio.add("South",
            btEditaTecnologiasDominio);
        componentesEdTecnologiasDominio.add(new JScrollPane(
                edTecnologiasDominio));
        componentesEdTecnologiasDominio.setBorder(BorderFactory
                .createTitledBorder(
                    BorderFactory.createLineBorder(Color.gray),
                    "Domain Technology Features"));

        edTecnicasImplementacionais.setModel(lsTecnicasImplementacionais);
        edTecnicasImplementacionais.setVisibleRowCount(3);
        JPanel componentesEdTecnicasImplementacionais = new JPanel(new BorderLayout());
        componentesEdTecnicasImplementacionais.add("South",
            btEditaTecnicasImplementacionais);
        componentesEdTecnicasImplementacionais.add(new JScrollPane(
                edTecnicasImplementacionais));
        componentesEdTecnicasImplementacionais.setBorder(BorderFactory
                .createTitledBorder(BorderFactory.createLineBorder(Color.gray),
                    "Implementation Technique Features"));

        // Three equal rows in one column, one per feature list, in the order they are added.
        this.setLayout(new GridLayout(3, 1));
        this.add(componentesEdAmbienteOperacional);
        this.add(componentesEdTecnologiasDominio);
        this.add(componentesEdTecnicasImplementacionais);
    }

    /**
     * @see br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria#copiaDadosEdicao(ModeloAbstrato)
     */
    public void copiaDadosEdicao(ModeloAbstrato modelo) {
        // The feature is cast but not read.
        FeatureBase feature = (FeatureBase) modelo;
    }

    /**
     * @see br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria#capturaDadosEdicao(ModeloAbstrato)
     */
    public boolean capturaDadosEdicao(ModeloAbstrato modelo) {
        FeatureBase feature = (FeatureBase) modelo;

        // Returns true in every case.
        return true;
    }

    /**
     * Edit a list.
     * 
     * @param modeloOrigem The models source list
     * @param modeloDestino The models destiny list
     */
    private void editaLista(SerializableListModel modeloOrigem,
        SerializableListModel modeloDestino) {
        // The source model is labelled as the domain's features and the destination as the
        // selected ones; the destination is the field model that the panel's list displays.
        DualListBox d = new DualListBox(modeloOrigem, modeloDestino,
                "Domain's Features", "Selected Features");
        // getFrame supplies the owner window for the dialog.
        OkBottomDialog dialogo = new OkBottomDialog(getFrame(),
                "Select Features", true, true);
        dialogo.addpanel(d);

        // When showDialog returns true, all three lists are revalidated whichever one was edited,
        // so their layout picks up the new contents.
        if (dialogo.showDialog()) {
            edAmbienteOperacional.revalidate();
            edTecnologiasDominio.revalidate();
            edTecnicasImplementacionais.revalidate();
        }
    }
}
