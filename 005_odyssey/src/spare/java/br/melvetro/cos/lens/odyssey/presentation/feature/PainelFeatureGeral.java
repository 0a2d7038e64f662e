/*
 * Editing form for the general properties of a feature node. The constructor builds the fixed
 * form. copiaDadosEdicao loads a NoFeature into it, picking the extra category entry and the
 * enabled check boxes by the node's subtype. capturaDadosEdicao writes the fields back and raises
 * a feature event. Combo box values are stored as selected indexes, so the order in which the
 * constructor adds items is part of the stored data.
 */
package br.melvetro.cos.lens.odyssey.presentation.feature;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeature;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureAmbienteOperacional;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureDominio;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureEntidade;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureTecnicaImplementacional;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureTecnologiaDominio;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;
import br.melvetro.cos.lens.odyssey.tools.notification.EventNotificationManager;

import java.awt.BorderLayout;
import java.awt.Color;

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
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class PainelFeatureGeral extends PainelEdicaoCategoria 
{
	private JTextField edNome = new JTextField(15);
	private JTextField edEsteriotipo = new JTextField(15);
	private JComboBox  edPrioridade = new JComboBox();
	private JComboBox  edCategoria = new JComboBox();
	private JComboBox  edVariabilidade = new JComboBox();
	private JTextArea edDescricao = new JTextArea(3,15);
	private JTextArea edSinonimos = new JTextArea(3,15);
	private JTextArea edFontes = new JTextArea(3,15);
	/**
	 * Checked means the feature is not defined; the flag is inverted both on load and on capture.
	 */
	private JCheckBox chNaoDefinida = new JCheckBox("Not Defined Feature");
	private JCheckBox chOrganizacional = new JCheckBox("Organizational Feature");
	private JCheckBox chExterna = new JCheckBox("External Feature");
	private JRadioButton rbOpcional = null;
	private JRadioButton rbMandatoria = null;
	private JTextField edOrigem = new JTextField(15);
	private JList edVariantes = new JList();
	private SerializableListModel lsVariantes;
	
	public PainelFeatureGeral()
  {
    super();
    
    setTitulo("Feature");
    
    JPanel f1 = new JPanel(new FlexGridLayout(6,2,10,10,29,29));    
   
    // Nome
    f1.add(new JLabel("Name:"));
    f1.add(edNome);
    
    // Esteriotipo
    f1.add(new JLabel("Stereotype:"));
    f1.add(edEsteriotipo);
    
    // Prioridade
    f1.add(new JLabel("Priority:"));
    // Item order is the stored priority value: High 0, Medium 1, Low 2.
    edPrioridade.addItem("High");
    edPrioridade.addItem("Medium");
    edPrioridade.addItem("Low");
    f1.add(edPrioridade);
    
    // Categoria
    f1.add(new JLabel("Category:"));
    // Indexes 0 and 1 are fixed. copiaDadosEdicao may add one subtype-specific item at index 2.
    edCategoria.addItem("Domain Feature");
    edCategoria.addItem("Entity Feature");
    f1.add(edCategoria);
    
    // Radio botões para obrigatoriedade
    ButtonGroup group = new ButtonGroup();
    // The button group keeps the two radios mutually exclusive; Mandatory starts selected.
    rbMandatoria = new JRadioButton("Mandatory",true);
    rbOpcional = new JRadioButton("Optional",false);
    group.add(rbMandatoria);
    group.add(rbOpcional);    
    
    Box b1 = Box.createHorizontalBox();
    b1.add(rbMandatoria);
    b1.add(rbOpcional);
    
    JPanel p = new JPanel();
    p.setLayout(new BorderLayout());

    // variabilidade
    edVariabilidade.addItem("Invariant");
    edVariabilidade.addItem("Variant");
    edVariabilidade.addItem("Variation Point");
    f1.add(new JLabel("Variability Kind:"));
    
    // Radio buttons sit at the east edge of the row, and the variability combo fills the rest.
    p.add("East",b1);
    p.add(edVariabilidade);
    
    f1.add(p);
    
    // Associado aos checkboxes
    Box b2 = Box.createHorizontalBox();
    b2.add(chNaoDefinida);
    b2.add(chOrganizacional);
    
    Box b3 = Box.createHorizontalBox();
    b3.add(chExterna);
    b3.add(new JLabel("Original Domain:"));
    b3.add(edOrigem);    

    p = new JPanel();
    p.setLayout(new BorderLayout());    
    p.add("East",b3);
    p.add(b2);
       
    f1.add(new JLabel("Additional Characteristic:"));
    f1.add(p);
    
    JScrollPane s1 =new JScrollPane(edDescricao);
    s1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),"Description"));
    edDescricao.setLineWrap(true);
    edDescricao.setWrapStyleWord(true);    
    
    JScrollPane s2 = new JScrollPane(edSinonimos);
    s2.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), "Synonyms"));
    edSinonimos.setLineWrap(true);
    edSinonimos.setWrapStyleWord(true);    
    
    JScrollPane s3 = new JScrollPane(edFontes);
    s3.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), "Sources"));
    edFontes.setLineWrap(true);
    edFontes.setWrapStyleWord(true);
    
    edVariantes.setVisibleRowCount(3);
    JPanel pv = new JPanel(new BorderLayout());
    pv.add(new JScrollPane(edVariantes));
    pv.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), "Variant Features"));
    
    setLayout(new BorderLayout());

    // The three text areas and the variants list are stacked below the form rows and take the
    // remaining space.
    JPanel p2 = new JPanel(new FlexGridLayout(4,1,5,5));
    p2.add(s1);
    p2.add(s2);
    p2.add(s3);
    p2.add(pv);
    
    add("North",f1);
    add(p2);
  }
	
	public void copiaDadosEdicao(ModeloAbstrato abstrato)
	{
    NoFeature n = (NoFeature)abstrato;
    
    edNome.setText(n.getNome());
    edEsteriotipo.setText(n.getEsteriotipo());
    edDescricao.setText(n.getDescricao());
    edVariabilidade.setSelectedIndex(n.getTipoVariabilidade());
    edFontes.setText(n.getFonte());
    edPrioridade.setSelectedIndex(n.getNivelPrioridade());
    edSinonimos.setText(n.getSinonimos());
    
    // Removes any subtype item left from an earlier load. Loading an operating-environment feature
    // and then a domain-technology one leaves three items, not four. The enabled states are also
    // reset before the branches below change them.
    while (edCategoria.getItemCount() > 2)
    	edCategoria.removeItemAt(2);
    chOrganizacional.setEnabled(true);
    chNaoDefinida.setEnabled(true);
    
    // These three subtypes each get their own category entry and keep their stored category index.
    // The organizational box does not apply to any of them.
    if (abstrato instanceof NoFeatureAmbienteOperacional)
    {
    	edCategoria.addItem("Operating Environment");
    	edCategoria.setSelectedIndex(n.getCategoria());
    	
    	chOrganizacional.setEnabled(false);    	
    }
    else if (abstrato instanceof NoFeatureTecnologiaDominio)
    {
    	edCategoria.addItem("Domain Technology");
    	edCategoria.setSelectedIndex(n.getCategoria());
    	
    	chOrganizacional.setEnabled(false);    	
    }
    else if (abstrato instanceof NoFeatureTecnicaImplementacional)
    {
    	edCategoria.addItem("Implementation Technique");
    	edCategoria.setSelectedIndex(n.getCategoria());
    	
    	chOrganizacional.setEnabled(false);    	
    }
    else if (abstrato instanceof NoFeatureEntidade)
    {
    	// For entity and plain features, loading overwrites the stored category (1 and 0), so the
    	// model changes before anything is captured.
    	n.setCategoria(1);
    	edCategoria.setSelectedIndex(n.getCategoria());
    	
    	chOrganizacional.setEnabled(false);
    	chNaoDefinida.setEnabled(false);
    }
    else
    {
    	n.setCategoria(0);
    	edCategoria.setSelectedIndex(n.getCategoria());
    }
    
    // Category is shown but cannot be edited; capturaDadosEdicao writes back the index selected
    // here.
    edCategoria.setEnabled(false);
    
    rbMandatoria.setSelected(n.isMandatory());
    rbOpcional.setSelected(!n.isMandatory());
    chNaoDefinida.setSelected(!n.isDefined());   
    
    // Only NoFeatureDominio carries the organizational flag.
    if (n instanceof NoFeatureDominio)
    	chOrganizacional.setSelected(((NoFeatureDominio)n).isOrganizational());
    
    chExterna.setSelected(n.isExternal());    
    // An external feature shows its origin; otherwise the field is cleared.
    if (n.isExternal())
    {
    	edOrigem.setEnabled(true);
    	edOrigem.setText(n.getOrigin());
    }
    else
    	edOrigem.setText("");
    
    // An empty model is set first, so a previous feature's variants do not stay on screen when the
    // new one is not a Variation Point.
    edVariantes.setModel(new SerializableListModel());
    if (n.getTipoVariabilidade() == 2)
    	edVariantes.setModel(n.getVariants());
	}

	public boolean capturaDadosEdicao(ModeloAbstrato abstrato)
	{
		NoFeature n = (NoFeature)abstrato;
		
    // Each combo is stored as its selected index, matching the item orders built in the
    // constructor.
    n.setNome(edNome.getText());
    n.setEsteriotipo(edEsteriotipo.getText());
    n.setDescricao(edDescricao.getText());
    n.setTipoVariabilidade(edVariabilidade.getSelectedIndex());
    n.setFonte(edFontes.getText());
    n.setSinonimos(edSinonimos.getText());
    n.setNivelPrioridade(edPrioridade.getSelectedIndex());
    n.setCategoria(edCategoria.getSelectedIndex());

    n.setMandatory(rbMandatoria.isSelected());
    n.setDefined(!chNaoDefinida.isSelected());
    
    if (n instanceof NoFeatureDominio)
    	((NoFeatureDominio)n).setOrganizational(chOrganizacional.isSelected());
    
  	// Origin is written whether or not External is checked. For a feature that was not external,
  	// the field is empty unless the user typed into it.
  	n.setExternal(chExterna.isSelected());
  	n.setOrigin(edOrigem.getText());
  	
  	// The event is raised after every field has been set, so it refers to the feature in its
  	// edited state.
  	EventNotificationManager.getInstance().createFeatureEvent((NoFeature)abstrato);

		// Always reports success; no field is checked before writing.
		return true;
	}
}
