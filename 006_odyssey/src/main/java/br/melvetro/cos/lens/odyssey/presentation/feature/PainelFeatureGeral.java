/*
 * Provides a Swing form for editing a feature's general properties. The constructor builds a
 * labelled grid and four scrollable areas, then wires listeners that keep the mandatory/optional
 * radios, the variability kind and the cardinality spinners consistent with one another.
 * copiaDadosEdicao loads a FeatureBase and its PerfilOdysseyFEX profile into the widgets.
 * capturaDadosEdicao writes the widgets back, marks the feature as modified when a compared value
 * differs, and then raises a feature event. The widgets are fields shared by both methods and the
 * listeners, so values stay on screen until the next load replaces them.
 */
package br.melvetro.cos.lens.odyssey.presentation.feature;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
import br.melvetro.cos.lens.odyssey.model.feature.PerfilOdysseyFEX;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;
import br.melvetro.cos.lens.odyssey.tools.notification.EventNotificationManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class PainelFeatureGeral extends PainelEdicaoCategoria {
	
	private JTextField edNome = new JTextField(15);
	private JTextField edNotacao = new JTextField(15);
	private JTextField edEsteriotipo = new JTextField(15);
	private JComboBox edPrioridade = new JComboBox();
	private JComboBox edCategoria = new JComboBox();
	private JComboBox edVariabilidade = new JComboBox();
	private JComboBox edVarianteDefault = new JComboBox();
	private JTextArea edDescricao = new JTextArea(3, 15);
	private JTextArea edSinonimos = new JTextArea(3, 15);
	private JTextArea edFontes = new JTextArea(3, 15);
	private JCheckBox chNaoDefinida = new JCheckBox("Not Defined Feature");
	private JCheckBox chOrganizacional = new JCheckBox("Organizational Feature");
	private JCheckBox chExterna = new JCheckBox("External Feature");
	/**
	 * The radios are created in the constructor, and the anonymous listeners there read them.
	 */
	private JRadioButton rbOpcional = null;
	private JRadioButton rbMandatoria = null;
	private JTextField edOrigem = new JTextField(15);
	private JList edVariantes = new JList();
	private SerializableListModel lsVariantes;
	/**
	 * These models back the cardinality spinners. A change to the minimum drives the radios
	 * through a change listener, and both models are floored at 0 in the constructor.
	 */
	private SpinnerNumberModel sCardMin = new SpinnerNumberModel();
	private SpinnerNumberModel sCardMax = new SpinnerNumberModel();
	/**
	 * Enabled only while the variability kind is Variation Point; for any other kind the
	 * variability listener disables them and forces their values.
	 */
	JSpinner spinnerMin = new JSpinner(sCardMin);
	JSpinner spinnerMax = new JSpinner(sCardMax);
	
	public PainelFeatureGeral()
	{
		super();
		
		setTitulo("Feature");
		
		// The grid receives nine label/editor pairs below, in display order.
		JPanel pnBase = new JPanel(new FlexGridLayout(9, 2, 10, 10, 29, 29));
		
		pnBase.add(new JLabel("Notation:"));
		pnBase.add(edNotacao);
		edNotacao.setEditable(false);
		edNotacao.setText("Odyssey-FEX");
	
		pnBase.add(new JLabel("Name:"));
		pnBase.add(edNome);
		
		pnBase.add(new JLabel("Stereotype:"));
		pnBase.add(edEsteriotipo);
		
		pnBase.add(new JLabel("Priority:"));
		edPrioridade.addItem("High");
		edPrioridade.addItem("Medium");
		edPrioridade.addItem("Low");
		pnBase.add(edPrioridade);
		
		pnBase.add(new JLabel("Category:"));
		edCategoria.addItem("Domain Feature");
		edCategoria.addItem("Entity Feature");
		pnBase.add(edCategoria);
		
		ButtonGroup bgTipo = new ButtonGroup();
		rbMandatoria =  new JRadioButton("Mandatory", true);
		rbOpcional = new JRadioButton("Optional", false);
		bgTipo.add(rbMandatoria);
		bgTipo.add(rbOpcional);
		Box pnMandatoria = Box.createHorizontalBox();
		pnMandatoria.add(rbMandatoria);
		pnMandatoria.add(rbOpcional);
		JPanel pnVariabilidade = new JPanel();
		pnVariabilidade.setLayout(new BorderLayout());
	
		// The item order matters because both copy methods map the selected index directly to the
		// feature's variability kind: 0 Invariant, 1 Variant, 2 Variation Point.
		edVariabilidade.addItem("Invariant");	
		edVariabilidade.addItem("Variant");	
		edVariabilidade.addItem("Variation Point");	
		
		pnBase.add(new JLabel("Variability Kind:"));
		pnVariabilidade.add(BorderLayout.EAST, pnMandatoria);
		pnVariabilidade.add(edVariabilidade);
		pnBase.add(pnVariabilidade);
		
		JPanel pnVarianteDefault = new JPanel();
		pnVarianteDefault.setLayout(new BorderLayout());
		pnBase.add(new JLabel("Default Variant:"));
		edVarianteDefault.setEnabled(false);
		pnVarianteDefault.add(edVarianteDefault);
		pnBase.add(pnVarianteDefault);
		
		pnBase.add(new JLabel("Cardinality:"));
		// Choosing Variation Point unlocks both spinners and the default-variant combo, and sets
		// the minimum from the radios (Optional gives 0, Mandatory gives 1). Any other kind locks
		// the spinners and forces the range to 0..1 or 1..1, so Mandatory gives minimum 1 and
		// maximum 1.
		edVariabilidade.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// index 2 is "Variation Point"
				if ( edVariabilidade.getSelectedIndex() == 2) {
					spinnerMin.setEnabled(true);
					if ( rbOpcional.isSelected()) {
						sCardMin.setValue(0);	
					}
					if ( rbMandatoria.isSelected()) {
						sCardMin.setValue(1);	
					}
					spinnerMax.setEnabled(true);
					edVarianteDefault.setEnabled(true);

				} else  {
					spinnerMax.setEnabled(false);
					spinnerMin.setEnabled(false);
					if ( !rbOpcional.isSelected()) {
						sCardMin.setValue(1);
					}
					else {
						sCardMin.setValue(0);
					}
					sCardMax.setValue(1);					
				}
			}			
		});
		// Keeps the radios in step with the minimum: a minimum of 0 selects Optional, and any
		// positive minimum selects Mandatory. For example, raising the minimum from 0 to 2
		// switches the selection to Mandatory.
		sCardMin.addChangeListener( new ChangeListener() {
			public void stateChanged(ChangeEvent event) {
					if ( sCardMin.getNumber().intValue() == 0) {
						rbOpcional.setSelected(true);
						rbMandatoria.setSelected(false);
					}
					if ( sCardMin.getNumber().intValue() > 0) {
						rbOpcional.setSelected(false);
						rbMandatoria.setSelected(true);
					}
			}			
			});
		
		// Choosing Mandatory lifts a minimum of 0 to 1, while a minimum already at 1 or above is
		// kept (3 stays 3). The resulting change event re-selects Mandatory.
		rbMandatoria.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				if(sCardMin.getNumber().intValue() < 1) 
					sCardMin.setValue(1);
				
			}			
		});
			
		// Choosing Optional drops any positive minimum to 0 (3 becomes 0), and the change event
		// then keeps Optional selected.
		rbOpcional.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				if(sCardMin.getNumber().intValue() > 0) 
					sCardMin.setValue(0);				
			}			
		});
		
		Box pnCardinalidade = Box.createHorizontalBox();
		
		pnCardinalidade.add(new JLabel("Minimum: "));
		// Both spinners are floored at 0, and no upper bound is set here.
		sCardMin.setMinimum(0);
		pnCardinalidade.add(spinnerMin);
		pnCardinalidade.add(new JLabel("             Maximum: "));
		sCardMax.setMinimum(0);
		pnCardinalidade.add(spinnerMax);
		JPanel pnCardinalidadeEspaco = new JPanel(new BorderLayout());
		pnCardinalidadeEspaco.add(BorderLayout.BEFORE_LINE_BEGINS, pnCardinalidade);
		pnBase.add(pnCardinalidadeEspaco);
		

		// Not Defined and Organizational sit in the centre, while External with its origin field
		// goes to the east side.
		Box pnSolidaria = Box.createHorizontalBox();
		pnSolidaria.add(chNaoDefinida);
		pnSolidaria.add(chOrganizacional);
		Box pnExterna = Box.createHorizontalBox();
		pnExterna.add(chExterna);
		pnExterna.add(new JLabel("Original Domain:"));
		pnExterna.add(edOrigem);
		JPanel pnTipos=new JPanel();
		pnTipos.setLayout(new BorderLayout());
		pnTipos.add(BorderLayout.EAST, pnExterna);
		pnTipos.add(pnSolidaria);
		pnBase.add(new JLabel("Additional Characteristic:"));
		pnBase.add(pnTipos);
		
		JScrollPane pane1 = new JScrollPane(edDescricao);
		pane1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),
				"Description"));
		edDescricao.setLineWrap(true);
		edDescricao.setWrapStyleWord(true);

		JScrollPane pane2 = new JScrollPane(edSinonimos);
		pane2.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),
				"Synonyms"));
		edSinonimos.setLineWrap(true);
		edSinonimos.setWrapStyleWord(true);
		
		JScrollPane pane3 = new JScrollPane(edFontes);
		pane3.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),
				"Sources"));
		edFontes.setLineWrap(true);
		edFontes.setWrapStyleWord(true);
		
		edVariantes.setVisibleRowCount(3);
		JPanel pnVariantes = new JPanel (new BorderLayout());
		pnVariantes.add(new JScrollPane(edVariantes));
		pnVariantes.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),
				"Variant Features"));


		// The field grid sits at the top, and the four titled areas fill the rest of the panel.
		setLayout(new BorderLayout());
		JPanel pnSaidaBase = new JPanel(new FlexGridLayout(4, 1, 5, 5));
		pnSaidaBase.add(pane1);
		pnSaidaBase.add(pane2);
		pnSaidaBase.add(pane3);
		pnSaidaBase.add(pnVariantes);

		add(BorderLayout.NORTH, pnBase);
		add(pnSaidaBase);	
	}

	/**
	 * Fills the widgets from a feature. pItem must be a FeatureBase whose profile is a
	 * PerfilOdysseyFEX, or the casts throw ClassCastException.
	 */
	public void copiaDadosEdicao(ModeloAbstrato pItem) {
		FeatureBase feature = (FeatureBase) pItem;

		edNome.setText(feature.getNome());
		edEsteriotipo.setText(feature.getEsteriotipo());
		edDescricao.setText(feature.getDescricao());
		// Setting the kind can trigger the variability listener, which adjusts the spinners and
		// radios. The cardinalities loaded at the end of this method overwrite those values.
		edVariabilidade.setSelectedIndex(feature.getTipoVariabilidade());
		edFontes.setText(feature.getFonte());
		// Priority is stored as the combo index: 0 High, 1 Medium, 2 Low.
		edPrioridade.setSelectedIndex(((PerfilOdysseyFEX)feature.getPerfil()).getNivelPrioridade());
		edSinonimos.setText(feature.getSinonimos());
		// Removes any third category left by the previously loaded feature, so only the two fixed
		// categories remain before a type-specific one is appended.
		while(edCategoria.getItemCount() > 2)
			edCategoria.removeItemAt(2);
		chOrganizacional.setEnabled(true);
		chNaoDefinida.setEnabled(true);
		// Type codes 710, 711 and 712 each append their own third category and lock the
		// Organizational box. Code 705 keeps the two base categories and locks both boxes. Other
		// codes leave both boxes enabled.
		if(feature.getTipoFeature() == 710 )
		{
			edCategoria.addItem("Operating Environment Feature");	
			edCategoria.setSelectedIndex(((PerfilOdysseyFEX)feature.getPerfil()).getCategoria());
			chOrganizacional.setEnabled(false);

		}
		else if(feature.getTipoFeature() == 711)
		{
			edCategoria.addItem("Domain Technology Feature");	
			edCategoria.setSelectedIndex(((PerfilOdysseyFEX)feature.getPerfil()).getCategoria());
			chOrganizacional.setEnabled(false);

		}
		else if(feature.getTipoFeature() == 712)
		{
			edCategoria.addItem("Implementation Technique Feature");	
			edCategoria.setSelectedIndex(((PerfilOdysseyFEX)feature.getPerfil()).getCategoria());
			chOrganizacional.setEnabled(false);

		}
		else if(feature.getTipoFeature() == 725)
		{
			// category of context entity features is stored with an offset of 2
			edCategoria.addItem("Context Entity Feature");	
			// For example, a stored category of 4 selects index 2, the appended Context Entity
			// Feature entry, and a stored 2 selects index 0.
			edCategoria.setSelectedIndex(((PerfilOdysseyFEX)feature.getPerfil()).getCategoria()-2);
			chOrganizacional.setEnabled(false);

		}
		else if(feature.getTipoFeature() == 705)
		{
			edCategoria.setSelectedIndex(((PerfilOdysseyFEX)feature.getPerfil()).getCategoria());	
			chOrganizacional.setEnabled(false);
			chNaoDefinida.setEnabled(false);

		}
		// The category is display-only: it stays disabled for every feature, so the value saved
		// later is the one loaded here.
		edCategoria.setEnabled(false);
		rbMandatoria.setSelected(feature.isMandatory());
		rbOpcional.setSelected(!feature.isMandatory());
		// The checkbox shows the inverse of the profile's defined flag.
		chNaoDefinida.setSelected(!((PerfilOdysseyFEX)feature.getPerfil()).isDefined());
		// Only type codes 703 and 702 load the Organizational flag; for other codes the box keeps
		// whatever checked state it already had.
		if(feature.getTipoFeature() == 703 || feature.getTipoFeature() == 702){
		chOrganizacional.setSelected(((PerfilOdysseyFEX)feature.getPerfil()).isOrganizational());
		}
		chExterna.setSelected(((PerfilOdysseyFEX)feature.getPerfil()).isExternal());
		// The origin text is shown only for external features. Otherwise it is cleared, so a later
		// save stores an empty origin.
		if(((PerfilOdysseyFEX)feature.getPerfil()).isExternal()) {
			edOrigem.setEnabled(true);
			edOrigem.setText(((PerfilOdysseyFEX)feature.getPerfil()).getOrigin());
		}
		else {
			edOrigem.setText("");
		}
		
		// Resets the variant list first, so a feature that is not a variation point shows no
		// variants left from the previous load.
		edVariantes.setModel(new SerializableListModel());
		edVarianteDefault.removeAllItems();
		// 2 = variation point
		if(feature.getTipoVariabilidade() == 2) {
			// The list shows the feature's own variants model. The default-variant combo is filled
			// with the same elements so the stored default can then be selected by equality.
			edVariantes.setModel(feature.getVariants());
			for(Enumeration e = feature.getVariants().elements();e.hasMoreElements();) {
				edVarianteDefault.addItem(e.nextElement());
			}
			edVarianteDefault.setSelectedItem(feature.getVarianteDefault());
		}
		else 
			edVarianteDefault.setEnabled(false);
		// Loaded last so these values override anything the variability listener set above. If the
		// minimum changes, the change listener re-selects the radios from it.
		sCardMin.setValue(feature.getCardinalidadeMinima());
		sCardMax.setValue(((PerfilOdysseyFEX)feature.getPerfil()).getCardinalidadeMaxima());
	}

	/**
	 * Writes the widgets back into the feature and always returns true. It relies on the same
	 * FeatureBase and PerfilOdysseyFEX casts as copiaDadosEdicao.
	 */
	public boolean capturaDadosEdicao(ModeloAbstrato pItem) {
		FeatureBase feature = (FeatureBase) pItem;

		// Compares before writing, so setModificado is called only when a compared value differs;
		// for example, a stored name "A" against a typed "B" sets it. Because the checkbox inverts
		// the defined flag, equality in that comparison means the value changed. Variability kind,
		// default variant and the organizational flag are not compared.
		if (!feature.getNome().equals(edNome.getText())
		|| !feature.getEsteriotipo().equals(edEsteriotipo.getText())
		|| !feature.getDescricao().equals(edDescricao.getText())
		|| !feature.getFonte().equals(edFontes.getText())
		|| !feature.getSinonimos().equals(edSinonimos.getText())
		|| ((PerfilOdysseyFEX)feature.getPerfil()).getNivelPrioridade() != edPrioridade.getSelectedIndex()
		|| ((PerfilOdysseyFEX)feature.getPerfil()).getCategoria() != (feature.getTipoFeature() == 725 ? edCategoria.getSelectedIndex() + 2 : edCategoria.getSelectedIndex())
		|| feature.isMandatory() != rbMandatoria.isSelected()
		|| ((PerfilOdysseyFEX)feature.getPerfil()).isDefined() == chNaoDefinida.isSelected()
		|| ((PerfilOdysseyFEX)feature.getPerfil()).isExternal() != chExterna.isSelected()
		|| !((PerfilOdysseyFEX)feature.getPerfil()).getOrigin().equals(edOrigem.getText())
		|| ((PerfilOdysseyFEX)feature.getPerfil()).getCardinalidadeMaxima() != ((Number)sCardMax.getNumber()).intValue()
		|| feature.getCardinalidadeMinima() != ((Number)sCardMin.getNumber()).intValue()) {
			feature.setModificado(true);
		}

		feature.setNome(edNome.getText());
		feature.setEsteriotipo(edEsteriotipo.getText());
		feature.setDescricao(edDescricao.getText());
		feature.setTipoVariabilidade(edVariabilidade.getSelectedIndex());
		// When the combo is empty, as it is for non-variation points after loading,
		// getSelectedItem gives null and null is stored.
		feature.setVarianteDefault((FeatureBase)edVarianteDefault.getSelectedItem());
		feature.setFonte(edFontes.getText());
		feature.setSinonimos(edSinonimos.getText());
		((PerfilOdysseyFEX)feature.getPerfil()).setNivelPrioridade(edPrioridade.getSelectedIndex());
		
		// Reverses the offset applied when loading: for type 725, index 2 is saved as category 4.
		if (feature.getTipoFeature() == 725)
			((PerfilOdysseyFEX)feature.getPerfil()).setCategoria(edCategoria.getSelectedIndex()+2);
		else 
			((PerfilOdysseyFEX)feature.getPerfil()).setCategoria(edCategoria.getSelectedIndex());
		
		
		// Only variation points keep the spinner values. Every other variability kind is saved with
		// a maximum of 1 and a minimum of 1 or 0 from the radios, whatever the spinners show.
		if(feature.getTipoVariabilidade() == 2) {
			((PerfilOdysseyFEX)feature.getPerfil()).setCardinalidadeMaxima(((Number)sCardMax.getNumber()).intValue());
			feature.setCardinalidadeMinima(((Number)sCardMin.getNumber()).intValue());
		}
		else {
			((PerfilOdysseyFEX)feature.getPerfil()).setCardinalidadeMaxima(1);
			// For example, a Variant with Optional selected is saved as 0..1, whatever the
			// spinners show.
			feature.setCardinalidadeMinima(rbMandatoria.isSelected() ? 1 : 0);			
		}
		feature.setMandatory(rbMandatoria.isSelected());
		((PerfilOdysseyFEX)feature.getPerfil()).setDefined(!chNaoDefinida.isSelected());
		// As in the load, only types 703 and 702 write the Organizational flag.
		if(feature.getTipoFeature() == 703 || feature.getTipoFeature() == 702){
		((PerfilOdysseyFEX)feature.getPerfil()).setOrganizational(chOrganizacional.isSelected());
		}
		((PerfilOdysseyFEX)feature.getPerfil()).setExternal(chExterna.isSelected());
		((PerfilOdysseyFEX)feature.getPerfil()).setOrigin(edOrigem.getText());

		// Raises a feature event through the shared EventNotificationManager on every save,
		// whether or not anything changed.
		EventNotificationManager.getInstance().createFeatureEvent((FeatureBase)feature);
		return true;
	}

}
