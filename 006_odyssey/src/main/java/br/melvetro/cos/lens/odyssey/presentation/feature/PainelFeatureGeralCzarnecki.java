/*
 * Builds a Swing panel for editing a feature drawn in the Czarnecki notation and moves data
 * between its widgets and a FeatureBase whose profile is a PerfilCzarnecki. The constructor lays
 * out the fields and wires two checkboxes that switch the interval and attribute inputs between
 * editable and read-only. copiaDadosEdicao fills the widgets from the model and enables or
 * disables the cardinality controls according to the feature's identifier. capturaDadosEdicao
 * reads the same widgets back, marks the model modified when a compared value differs, writes the
 * values and fires a feature event. Both methods work on the same widget fields, so what
 * copiaDadosEdicao loads is what capturaDadosEdicao later compares and stores.
 */
package br.melvetro.cos.lens.odyssey.presentation.feature;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
import br.melvetro.cos.lens.odyssey.model.feature.PerfilCzarnecki;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;
import br.melvetro.cos.lens.odyssey.tools.notification.EventNotificationManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

public class PainelFeatureGeralCzarnecki extends PainelEdicaoCategoria {

    /**
     * Campo para edicao do nome da feature
     */
    private JTextField edNome;

    /**
     * Notacao utilizada para a feature
     */
    private JTextField edNotacao;

    /**
     * Combo de selecao de categoria de feature
     */
    private JComboBox edCategoria;

    /**
     * Modelo para o spinner de campo de Cardinalidade minima
     */
    private SpinnerNumberModel sCardMin;

    /**
     * Modelo para o spinner de campo de Cardinalidade maxima
     */
    private SpinnerNumberModel sCardMax;

    /**
     * Objeto Spinner para a cardinalidade minima da feature Czarnecki
     */
    JSpinner spinnerMin;

    /**
     * Objeto Spinner para a cardinalidade maxima da feature Czarnecki
     */
    JSpinner spinnerMax;

    /**
     * Objeto de edicao de string para definicao de intervalos de cardinalidade
     */
    private JTextField edIntervalos;

    /**
     * Checkbox para selecao de intervalos de cardinalidade
     */
    private JCheckBox chIntervals;

    /**
     * Objeto de edicao de string para definicao do tipo de atributo da feature
     */
    private JTextField edTipoAtributo;

    /**
     * Objeto de edicao de String para definicao do valor padrao do atributo de
     * uma feature
     */
    private JTextField edDefaultAtributo;

    /**
     * Checkbox para definicao de atributo ou nao para a feature
     */
    private JCheckBox chAtributo;

    /**
     * Objeto de Edicao de multilinhas para informacoes sobre a descricao da
     * feature
     */
    private JTextArea edDescricao;

    /**
     * Objeto de Edicao de multilinhas para a informacao sobre os sinonimos da
     * feature
     */
    private JTextArea edSinonimos;

    /**
     * Objeto de Edicao de multilinhas para a informacao sobre as fontes da
     * feature
     */
    private JTextArea edFontes;

    /**
     * Lista que contem as variantes associadas a feature
     */
    private JList edVariantes;

    /**
     * Every widget is created before any layout or listener code, because the anonymous listeners
     * below read these fields when they fire.
     */
    public PainelFeatureGeralCzarnecki() {
        super();
        edNome = new JTextField(15);
        edNotacao = new JTextField(15);
        edCategoria = new JComboBox();
        // A bare SpinnerNumberModel starts at 0 with no bounds and step 1; setMinimum(0) below
        // adds only a lower bound, so any non-negative int can be entered and nothing keeps the
        // minimum at or below the maximum.
        sCardMin = new SpinnerNumberModel();
        sCardMax = new SpinnerNumberModel();
        spinnerMin = new JSpinner(sCardMin);
        spinnerMax = new JSpinner(sCardMax);
        edIntervalos = new JTextField(15);
        chIntervals = new JCheckBox("Interval(s)");

        edTipoAtributo = new JTextField(10);
        edDefaultAtributo = new JTextField(10);
        chAtributo = new JCheckBox("Attribute");

        edDescricao = new JTextArea(3, 15);
        edSinonimos = new JTextArea(3, 15);
        edFontes = new JTextArea(3, 15);

        edVariantes = new JList();

        setTitulo("FeatureCzarnecki");
        // Components are added in label and field pairs; five pairs follow: notation, name,
        // category, cardinality and an unlabeled attribute row.
        JPanel painel = new JPanel(new FlexGridLayout(5, 2, 10, 10, 29, 29));
        painel.add(new JLabel("Notation: "));

        edNotacao.setText("Czarnecki");
        painel.add(edNotacao);
        // Notation is fixed text shown for information only and is never read back by
        // capturaDadosEdicao.
        edNotacao.setEditable(false);

      
        painel.add(new JLabel("Name: "));
        painel.add(edNome);

        painel.add(new JLabel("Category:"));
        // Item order matters: copiaDadosEdicao selects by index 0 to 3, so reordering these items
        // changes which category is shown for a given feature type.
        edCategoria.addItem("Root Feature");
        edCategoria.addItem("Solitary Feature");
        edCategoria.addItem("Feature Group");
        edCategoria.addItem("Grouped Feature");
        painel.add(edCategoria);

        Box cardinalidades = Box.createHorizontalBox();
        cardinalidades.add(new JLabel("Minimum: "));
        sCardMin.setMinimum(0);
        cardinalidades.add(spinnerMin);

        cardinalidades.add(new JLabel("        Maximum: "));
        sCardMax.setMinimum(0);
        // Maximum starts at 1 while minimum stays at 0, giving a default range of 0 to 1 before
        // any model is loaded.
        sCardMax.setValue(1);

        cardinalidades.add(spinnerMax);

        chIntervals.setSelected(false);
        edIntervalos.setText("");
        // The interval text stays read-only until the interval checkbox is ticked.
        edIntervalos.setEditable(false);
        cardinalidades.add(chIntervals);
        cardinalidades.add(edIntervalos);

        // Ticking makes the interval text the cardinality source and locks both spinners;
        // unticking clears the text and unlocks the spinners, matching what capturaDadosEdicao
        // reads in each state.
        chIntervals.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (chIntervals.isSelected()) {
                    edIntervalos.setEditable(true);
                    spinnerMax.setEnabled(false);
                    spinnerMin.setEnabled(false);
                } else {
                    edIntervalos.setEditable(false);
                    edIntervalos.setText(new String());
                    spinnerMax.setEnabled(true);
                    spinnerMin.setEnabled(true);
                }
            }
        });

        JPanel jp = new JPanel(new BorderLayout());
        // The string "Before" is BorderLayout's line-start constraint, so the box sits at the
        // leading edge instead of being stretched into the center.
        jp.add("Before", cardinalidades);
 
        Box atributos = Box.createHorizontalBox();
        // One checkbox state drives both fields; text is not cleared on untick here, but
        // capturaDadosEdicao stores empty strings whenever the box is unticked.
        chAtributo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                edTipoAtributo.setEditable(chAtributo.isSelected());
                edDefaultAtributo.setEditable(chAtributo.isSelected());
            }
        });
        atributos.add(chAtributo);
        atributos.add(new JLabel("Type: "));
        edTipoAtributo.setEditable(false);
        atributos.add(edTipoAtributo);
        atributos.add(new JLabel("   Default Value: "));
        edDefaultAtributo.setEditable(false);
        atributos.add(edDefaultAtributo);

        JPanel jp2 = new JPanel();
        jp2.setLayout(new BorderLayout());
        jp2.add("Before", atributos);

        painel.add(new JLabel("Cardinality: "));
        painel.add(jp);
        // An empty label fills the label column so the attribute row lines up under the field
        // column.
        painel.add(new JLabel(""));
        painel.add(jp2);
        
      
        JScrollPane spanE = new JScrollPane(edDescricao);
        spanE.setBorder(BorderFactory.createTitledBorder(BorderFactory
                .createLineBorder(Color.gray), "Description"));

        // Wrapping at word boundaries avoids a horizontal scroll bar for long descriptions; the
        // synonyms and sources areas below get the same setup.
        edDescricao.setLineWrap(true);
        edDescricao.setWrapStyleWord(true);

        JScrollPane spanC = new JScrollPane(edSinonimos);
        spanC.setBorder(BorderFactory.createTitledBorder(BorderFactory
                .createLineBorder(Color.gray), "Synonyms"));
        edSinonimos.setLineWrap(true);
        edSinonimos.setWrapStyleWord(true);

        JScrollPane spanA = new JScrollPane(edFontes);
        spanA.setBorder(BorderFactory.createTitledBorder(BorderFactory
                .createLineBorder(Color.gray), "Sources"));
        edFontes.setLineWrap(true);
        edFontes.setWrapStyleWord(true);

        // Three visible rows keep the variant list about as tall as the three-row text areas.
        edVariantes.setVisibleRowCount(3);

        JPanel spanEV = new JPanel(new BorderLayout());
        spanEV.add(new JScrollPane(edVariantes));
        spanEV.setBorder(BorderFactory.createTitledBorder(BorderFactory
                .createLineBorder(Color.gray), "Variant Features"));

        // The four titled sections are stacked in one column.
        JPanel varios = new JPanel(new FlexGridLayout(4, 1, 5, 5));
        varios.add(spanE);
        varios.add(spanC);
        varios.add(spanA);
        varios.add(spanEV);

        // The form goes to NORTH at its preferred height; add without a constraint puts the
        // sections in CENTER, where they take the remaining space.
        setLayout(new BorderLayout());
        add(BorderLayout.NORTH, painel);
        add(varios);
    }

    @Override
    public boolean capturaDadosEdicao(ModeloAbstrato m) {
        // Later steps dereference perfilCzarnecki directly, so this method depends on the model
        // being a FeatureBase that carries a PerfilCzarnecki profile.
        FeatureBase fb = (FeatureBase) m;
        PerfilCzarnecki perfilCzarnecki = null;
        if (fb.getPerfil() instanceof PerfilCzarnecki)
            perfilCzarnecki = (PerfilCzarnecki) fb.getPerfil();
        // Name, attribute flag, default value, both cardinalities, description, sources, synonyms
        // and attribute type are compared against the widgets; one difference, such as name "A" in
        // the model and "B" in the field, sets the flag. Category and interval text are not part
        // of this test, and the flag is only ever set here, never cleared.
        if ((!fb.getNome().equals(edNome.getText()))
                || (perfilCzarnecki.hasAtributo() != chAtributo.isSelected())
                || (!perfilCzarnecki.getAtributoValorDefault().equals(
                        edDefaultAtributo.getText()))
                || (fb.getCardinalidadeMinima() != sCardMin.getNumber()
                        .intValue())
                || (perfilCzarnecki.getCardMaxima() != sCardMax.getNumber()
                        .intValue())
                || (!fb.getDescricao().equals(edDescricao.getText()))
                || (!fb.getFonte().equals(edFontes.getText()))
                || (!fb.getSinonimos().equals(edSinonimos.getText()))
                || (!perfilCzarnecki.getTipoAtributo().equals(
                        edTipoAtributo.getText()))) {
            fb.setModificado(true);
        }

        // Interval text counts as a change only for identifier 741, and only when the profile
        // already holds a non-null interval string.
        if(fb.getIdentificador() == 741)
        	if(perfilCzarnecki.getCardinalidade() != null)
        		if(!perfilCzarnecki.getCardinalidade().equals(edIntervalos.getText()))
        			fb.setModificado(true);

        fb.setNome(edNome.getText());

        // With intervals ticked only the text is stored; the spinner values are ignored and the
        // stored minimum and maximum keep their old values.
        if (chIntervals.isSelected()) {
            perfilCzarnecki.setCardinalidade(edIntervalos.getText());
        } else {

            // Spinners are written back only for identifiers 741 and 743. Storing an empty
            // interval makes copiaDadosEdicao, which tests its length, show the spinners again on
            // the next load.
            if (fb.getIdentificador() == 741
                    || fb.getIdentificador() == 743) {
                fb.setCardinalidadeMinima(sCardMin.getNumber().intValue());
                perfilCzarnecki.setCardMaxima(sCardMax.getNumber().intValue());
                perfilCzarnecki.setCardinalidade("");
            }

        }

        // When the attribute box is unticked, type and default are blanked so the profile does not
        // keep stale attribute values.
        perfilCzarnecki.setAtributo(chAtributo.isSelected());
        if (chAtributo.isSelected()) {

            perfilCzarnecki.setAtributoValorDefault(edDefaultAtributo.getText());
            perfilCzarnecki.setTipoAtributo(edTipoAtributo.getText());
        } else {
            perfilCzarnecki.setAtributoValorDefault("");
            perfilCzarnecki.setTipoAtributo("");
        }

        fb.setDescricao(edDescricao.getText());
        fb.setFonte(edFontes.getText());
        fb.setSinonimos(edSinonimos.getText());
        // Notifica a edicao da feature
		EventNotificationManager.getInstance().createFeatureEvent(fb);
        // Always reports success; no input is rejected.
        return true;
    }

    @Override
    public void copiaDadosEdicao(ModeloAbstrato m) {
        FeatureBase fb = null;
        fb = (FeatureBase) m;
        PerfilCzarnecki perfilCzarnecki = null;
        if (fb.getPerfil() instanceof PerfilCzarnecki)
            perfilCzarnecki = (PerfilCzarnecki) fb.getPerfil();

        // Description is also set again further down, after the attribute fields.
        edNome.setText(fb.getNome());

        edDescricao.setText(fb.getDescricao());
        edFontes.setText(fb.getFonte());
        edSinonimos.setText(fb.getSinonimos());

        // Seleciona a categoria conforme o tipo da feature
        if (fb.getTipoFeature() == 740) {
            edCategoria.setSelectedIndex(0);
        } else if (fb.getTipoFeature() == 741) {
            edCategoria.setSelectedIndex(1);
        } else if (fb.getTipoFeature() == 743) {
            edCategoria.setSelectedIndex(2);
        } else if (fb.getTipoFeature() == 742) {
            edCategoria.setSelectedIndex(3);
        }
        // The combo is disabled, so category is display-only and capturaDadosEdicao never reads
        // it.
        edCategoria.setEnabled(false);

        sCardMin.setValue(fb.getCardinalidadeMinima());

        // For identifier 740 the maximum comes from the profile; for identifiers handled by
        // neither branch below, the spinners keep whatever maximum they held before.
        if (fb.getIdentificador() == 740) {
            sCardMax.setValue(perfilCzarnecki.getCardMaxima());
        }

        // For 741 a non-empty stored interval selects interval mode, while an empty string selects
        // spinner mode with the stored minimum and maximum.
        if (fb.getIdentificador() == 741) {
            chIntervals.setEnabled(true);
            edIntervalos.setEnabled(true);

            if (perfilCzarnecki.getCardinalidade().length() > 0) {
                edIntervalos.setText(perfilCzarnecki.getCardinalidade());

                // setSelected does not fire an ActionEvent, so the listener's enabling logic is
                // repeated here by hand.
                chIntervals.setSelected(true);
                edIntervalos.setEditable(true);
                spinnerMax.setEnabled(false);
                spinnerMin.setEnabled(false);
            } else {
                sCardMin.setValue(fb.getCardinalidadeMinima());
                sCardMax.setValue(perfilCzarnecki.getCardMaxima());

                spinnerMax.setEnabled(true);
                spinnerMin.setEnabled(true);

                chIntervals.setSelected(false);
                edIntervalos.setEditable(false);
                edIntervalos.setText("");

            }
        } else if (fb.getIdentificador() == 743) {
            sCardMin.setValue(fb.getCardinalidadeMinima());
            sCardMax.setValue(perfilCzarnecki.getCardMaxima());
            spinnerMin.setEnabled(true);
            spinnerMax.setEnabled(true);
            chIntervals.setEnabled(false);
            edIntervalos.setEditable(false);
            edIntervalos.setText("");

        } else {
            spinnerMin.setEnabled(false);
            spinnerMax.setEnabled(false);
            edIntervalos.setText(new String());
            edIntervalos.setEnabled(false);
            chIntervals.setEnabled(false);
        }

        // As with the interval box, selecting programmatically does not run the attribute
        // listener, so editability and text are set explicitly in each branch.
        chAtributo.setSelected(perfilCzarnecki.hasAtributo());
        if (chAtributo.isSelected()) {
            edTipoAtributo.setText(perfilCzarnecki.getTipoAtributo());
            edTipoAtributo.setEditable(true);
            edDefaultAtributo.setText(perfilCzarnecki.getAtributoValorDefault());
            edDefaultAtributo.setEditable(true);
        } else {
            edTipoAtributo.setText("");
            edTipoAtributo.setEditable(false);
            edDefaultAtributo.setText("");
            edDefaultAtributo.setEditable(false);
        }

        edDescricao.setText(fb.getDescricao());

        // Associa as variantes
        edVariantes.setModel(new SerializableListModel());
        // The empty model set just before this check clears variants left from a previously loaded
        // feature; it is replaced with the feature's own list only when its variability type is 2.
        if (fb.getTipoVariabilidade() == 2) {
            edVariantes.setModel(fb.getVariants());
        }
        // Termina de relacionar variantes
    }
}
