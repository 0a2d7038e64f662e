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
	private JRadioButton rbOpcional = null;
	private JRadioButton rbMandatoria = null;
	private JTextField edOrigem = new JTextField(15);
	private JList edVariantes = new JList();
	private SerializableListModel lsVariantes;
	private SpinnerNumberModel sCardMin = new SpinnerNumberModel();
	private SpinnerNumberModel sCardMax = new SpinnerNumberModel();
	JSpinner spinnerMin = new JSpinner(sCardMin);
	JSpinner spinnerMax = new JSpinner(sCardMax);
	
	public PainelFeatureGeral()
	{
		super();
		
		setTitulo("Feature");
		
		// Nine label/field pairs follow. Adding or removing a row needs the row count here changed
		// to match.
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
		// Item order is the stored priority level: 0 High, 1 Medium, 2 Low.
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
	
		// Item order is the stored variability kind, and the listener and save code test for index
		// 2.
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
		// Only a variation point has editable cardinality and a default variant. Other kinds are
		// fixed to a minimum of 0 or 1, from the radios, and a maximum of 1.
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
		// Keeps the radio buttons consistent with the minimum: 0 means Optional and anything above
		// means Mandatory. setSelected fires no ActionEvent, so this cannot loop back through the
		// radio listeners below.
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
		
		rbMandatoria.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// The guard leaves a minimum already at 1 or more unchanged. SpinnerNumberModel
				// fires no change event when the value is equal anyway.
				if(sCardMin.getNumber().intValue() < 1) 
					sCardMin.setValue(1);
				
			}			
		});
			
		rbOpcional.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// Choosing Optional forces the minimum down to 0, which the change listener above
				// then mirrors.
				if(sCardMin.getNumber().intValue() > 0) 
					sCardMin.setValue(0);				
			}			
		});
		
		Box pnCardinalidade = Box.createHorizontalBox();
		
		pnCardinalidade.add(new JLabel("Minimum: "));
		// Stops the spinners going below 0. The listeners are already attached, so any value set
		// before this had no lower bound.
		sCardMin.setMinimum(0);
		pnCardinalidade.add(spinnerMin);
		pnCardinalidade.add(new JLabel("             Maximum: "));
		sCardMax.setMinimum(0);
		pnCardinalidade.add(spinnerMax);
		JPanel pnCardinalidadeEspaco = new JPanel(new BorderLayout());
		pnCardinalidadeEspaco.add(BorderLayout.BEFORE_LINE_BEGINS, pnCardinalidade);
		pnBase.add(pnCardinalidadeEspaco);
		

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


		setLayout(new BorderLayout());
		JPanel pnSaidaBase = new JPanel(new FlexGridLayout(4, 1, 5, 5));
		pnSaidaBase.add(pane1);
		pnSaidaBase.add(pane2);
		pnSaidaBase.add(pane3);
		pnSaidaBase.add(pnVariantes);

		add(BorderLayout.NORTH, pnBase);
		add(pnSaidaBase);	
	}

	public void copiaDadosEdicao(ModeloAbstrato pItem) {
		FeatureBase Classificadora = (FeatureBase) pItem;

		edNome.setText(Classificadora.getNome());
		edEsteriotipo.setText(Classificadora.getEsteriotipo());
		edDescricao.setText(Classificadora.getDescricao());
		// Selecting the index fires the variability listener, which rewrites the cardinality
		// spinners from whichever radio button is selected at this moment. Lines 310 and 311 below
		// overwrite that, so they must stay after this call.
		edVariabilidade.setSelectedIndex(Classificadora.getTipoVariabilidade());
		edFontes.setText(Classificadora.getFonte());
		edPrioridade.setSelectedIndex(((PerfilOdysseyFEX)Classificadora.getPerfil()).getNivelPrioridade());
		edSinonimos.setText(Classificadora.getSinonimos());
		while(edCategoria.getItemCount() > 2)
			edCategoria.removeItemAt(2);
		chOrganizacional.setEnabled(true);
		chNaoDefinida.setEnabled(true);
		if(Classificadora.getTipoFeature() == 710 )
		{
			edCategoria.addItem("Operating Environment Feature");	
			// Categories are stored as indexes into edCategoria: 0 Domain Feature, 1 Entity
			// Feature, and 2 the item appended just above for this feature type.
			edCategoria.setSelectedIndex(((PerfilOdysseyFEX)Classificadora.getPerfil()).getCategoria());
			chOrganizacional.setEnabled(false);

		}
		else if(Classificadora.getTipoFeature() == 711)
		{
			edCategoria.addItem("Domain Technology Feature");	
			edCategoria.setSelectedIndex(((PerfilOdysseyFEX)Classificadora.getPerfil()).getCategoria());
			chOrganizacional.setEnabled(false);

		}
		else if(Classificadora.getTipoFeature() == 712)
		{
			edCategoria.addItem("Implementation Technique Feature");	
			edCategoria.setSelectedIndex(((PerfilOdysseyFEX)Classificadora.getPerfil()).getCategoria());
			chOrganizacional.setEnabled(false);

		}
		else if(Classificadora.getTipoFeature() == 725)
		{
			// category of context entity features is stored with an offset of 2
			edCategoria.addItem("Context Entity Feature");	
			// For example, a stored category of 2 selects index 0 and a stored category of 4
			// selects index 2, "Context Entity Feature". capturaDadosEdicao adds the 2 back.
			edCategoria.setSelectedIndex(((PerfilOdysseyFEX)Classificadora.getPerfil()).getCategoria()-2);
			chOrganizacional.setEnabled(false);

		}
		else if(Classificadora.getTipoFeature() == 705)
		{
			edCategoria.setSelectedIndex(((PerfilOdysseyFEX)Classificadora.getPerfil()).getCategoria());	
			chOrganizacional.setEnabled(false);
			chNaoDefinida.setEnabled(false);

		}
		edCategoria.setEnabled(false);
		rbMandatoria.setSelected(Classificadora.isMandatory());
		rbOpcional.setSelected(!Classificadora.isMandatory());
		chNaoDefinida.setSelected(!((PerfilOdysseyFEX)Classificadora.getPerfil()).isDefined());
		if(Classificadora.getTipoFeature() == 703 || Classificadora.getTipoFeature() == 702){
		chOrganizacional.setSelected(((PerfilOdysseyFEX)Classificadora.getPerfil()).isOrganizational());
		}
		chExterna.setSelected(((PerfilOdysseyFEX)Classificadora.getPerfil()).isExternal());
		// The origin field is enabled only for external features and is emptied otherwise.
		if(((PerfilOdysseyFEX)Classificadora.getPerfil()).isExternal()) {
			edOrigem.setEnabled(true);
			edOrigem.setText(((PerfilOdysseyFEX)Classificadora.getPerfil()).getOrigin());
		}
		else {
			edOrigem.setText("");
		}
		
		// Cleared first so a feature that is not a variation point shows no variants from a
		// previously edited feature.
		edVariantes.setModel(new SerializableListModel());
		edVarianteDefault.removeAllItems();
		// 2 = variation point
		if(Classificadora.getTipoVariabilidade() == 2) {
			edVariantes.setModel(Classificadora.getVariants());
			for(Enumeration e = Classificadora.getVariants().elements();e.hasMoreElements();) {
				// The default-variant choices are exactly the feature's variants, so the selection
				// below only succeeds for one of them.
				edVarianteDefault.addItem(e.nextElement());
			}
			edVarianteDefault.setSelectedItem(Classificadora.getVarianteDefault());
		}
		else 
			edVarianteDefault.setEnabled(false);
		// Setting the minimum fires the sCardMin listener, so the radios end up matching the
		// stored minimum: a minimum of 0 selects Optional even if isMandatory() said otherwise at
		// line 283.
		sCardMin.setValue(Classificadora.getCardinalidadeMinima());
		sCardMax.setValue(((PerfilOdysseyFEX)Classificadora.getPerfil()).getCardinalidadeMaxima());
	}

	public boolean capturaDadosEdicao(ModeloAbstrato pItem) {
		FeatureBase Classificadora = (FeatureBase) pItem;

		// The modified flag is computed before any setter runs, so it compares the stored values
		// with the edited ones. Inverted Defined check: a stored defined feature with "Not
		// Defined" ticked counts as a change.
		if (!Classificadora.getNome().equals(edNome.getText())
		|| !Classificadora.getEsteriotipo().equals(edEsteriotipo.getText())
		|| !Classificadora.getDescricao().equals(edDescricao.getText())
		|| !Classificadora.getFonte().equals(edFontes.getText())
		|| !Classificadora.getSinonimos().equals(edSinonimos.getText())
		|| ((PerfilOdysseyFEX)Classificadora.getPerfil()).getNivelPrioridade() != edPrioridade.getSelectedIndex()
		|| ((PerfilOdysseyFEX)Classificadora.getPerfil()).getCategoria() != (Classificadora.getTipoFeature() == 725 ? edCategoria.getSelectedIndex() + 2 : edCategoria.getSelectedIndex())
		|| Classificadora.isMandatory() != rbMandatoria.isSelected()
		|| ((PerfilOdysseyFEX)Classificadora.getPerfil()).isDefined() == chNaoDefinida.isSelected()
		|| ((PerfilOdysseyFEX)Classificadora.getPerfil()).isExternal() != chExterna.isSelected()
		|| !((PerfilOdysseyFEX)Classificadora.getPerfil()).getOrigin().equals(edOrigem.getText())
		|| ((PerfilOdysseyFEX)Classificadora.getPerfil()).getCardinalidadeMaxima() != ((Number)sCardMax.getNumber()).intValue()
		|| Classificadora.getCardinalidadeMinima() != ((Number)sCardMin.getNumber()).intValue()) {
			Classificadora.setModificado(true);
		}

		Classificadora.setNome(edNome.getText());
		Classificadora.setEsteriotipo(edEsteriotipo.getText());
		Classificadora.setDescricao(edDescricao.getText());
		Classificadora.setTipoVariabilidade(edVariabilidade.getSelectedIndex());
		Classificadora.setVarianteDefault((FeatureBase)edVarianteDefault.getSelectedItem());
		Classificadora.setFonte(edFontes.getText());
		Classificadora.setSinonimos(edSinonimos.getText());
		((PerfilOdysseyFEX)Classificadora.getPerfil()).setNivelPrioridade(edPrioridade.getSelectedIndex());
		
		if (Classificadora.getTipoFeature() == 725)
			((PerfilOdysseyFEX)Classificadora.getPerfil()).setCategoria(edCategoria.getSelectedIndex()+2);
		else 
			((PerfilOdysseyFEX)Classificadora.getPerfil()).setCategoria(edCategoria.getSelectedIndex());
		
		
		// Only variation points keep the spinner values. Every other variability kind is saved with
		// a maximum of 1 and a minimum of 1 or 0 from the radios, whatever the spinners show.
		if(Classificadora.getTipoVariabilidade() == 2) {
			((PerfilOdysseyFEX)Classificadora.getPerfil()).setCardinalidadeMaxima(((Number)sCardMax.getNumber()).intValue());
			Classificadora.setCardinalidadeMinima(((Number)sCardMin.getNumber()).intValue());
		}
		else {
			((PerfilOdysseyFEX)Classificadora.getPerfil()).setCardinalidadeMaxima(1);
			Classificadora.setCardinalidadeMinima(rbMandatoria.isSelected() ? 1 : 0);			
		}
		Classificadora.setMandatory(rbMandatoria.isSelected());
		((PerfilOdysseyFEX)Classificadora.getPerfil()).setDefined(!chNaoDefinida.isSelected());
		// The organizational flag is read and written only for these two feature types. For others
		// the checkbox is ignored.
		if(Classificadora.getTipoFeature() == 703 || Classificadora.getTipoFeature() == 702){
		((PerfilOdysseyFEX)Classificadora.getPerfil()).setOrganizational(chOrganizacional.isSelected());
		}
		((PerfilOdysseyFEX)Classificadora.getPerfil()).setExternal(chExterna.isSelected());
		((PerfilOdysseyFEX)Classificadora.getPerfil()).setOrigin(edOrigem.getText());

		// The event is posted after all setters, so listeners see the updated feature. The method
		// always reports success.
		EventNotificationManager.getInstance().createFeatureEvent((FeatureBase)Classificadora);
		return true;
	}

}
