/*
 * Swing panel for viewing and editing a context feature. The constructor builds a form with name,
 * stereotype, priority, category and base type at the top, and below it a simulation-data box and
 * three wrapped text areas. copiaDadosEdicao fills the widgets from a FeatureBase, and
 * capturaDadosEdicao writes them back, sets the modified flag when a compared field differs, and
 * fires a feature event. Both methods cast the same getPerfil() result to PerfilOdysseyFEX and to
 * NoFeatureContexto, so the profile must be an instance of both or a ClassCastException is thrown.
 */
package br.melvetro.cos.lens.odyssey.presentation.feature;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.model.Categoria;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureContexto;
import br.melvetro.cos.lens.odyssey.model.feature.PerfilOdysseyFEX;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;
import br.melvetro.cos.lens.odyssey.tools.notification.EventNotificationManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class PainelFeatureContexto extends PainelEdicaoCategoria {

	private JTextField edNome = new JTextField(15);
	private JTextField edEsteriotipo = new JTextField(15);
	private JComboBox  edPrioridade = new JComboBox();
	private JComboBox  edCategoria  = new JComboBox();
	private JTextArea  edDescricao  = new JTextArea(3,15);
	private JTextArea  edSinonimos  = new JTextArea(3,15); // field  syno.
	private JTextArea  edFontes     = new JTextArea(3,15); // filed sources
	
	private JComboBox cbTipoBase   = new JComboBox();
	
	// DADOS DE SIMULACAO
	private JTextField tfValues, tfInt1, tfInt2, tfStep;
	/**
	 * Radio buttons in one ButtonGroup that decide which simulation data capturaDadosEdicao
	 * stores: a value list, an interval with step, or the automatic flag.
	 */
	private JRadioButton list, interval, automatic;
	
	public PainelFeatureContexto() {
		// TITULO
		this.setTitulo("Context Information Feature");
		
		// NOME E SEUS VALORES
		JPanel panLeft = new JPanel(new FlexGridLayout(6,2,10,10,29,29));
		panLeft.add(new JLabel("Name:"));
		panLeft.add(edNome);
		
		// ESTEREOTIPO
		panLeft.add(new JLabel("Stereotype:"));
		panLeft.add(edEsteriotipo);
		
		// PRIORIDADE
		panLeft.add(new JLabel("Priority:"));
		// Item order matters because the selected index is stored directly as the priority level:
		// 0 is High, 1 is Medium and 2 is Low.
		edPrioridade.addItem("High");
		edPrioridade.addItem("Medium");
		edPrioridade.addItem("Low");
		panLeft.add(edPrioridade);

		// CATEGORIA
		panLeft.add(new JLabel("Category:"));
		panLeft.add(edCategoria);
		
		// TIPO BASE
		cbTipoBase.setEditable(true);
		panLeft.add(new JLabel("Base Type:"));
		// The editable combo lets the user type a base type that is not in the basic list, and
		// capturaDadosEdicao saves whatever text is selected as a String.
		panLeft.add(cbTipoBase);
		
		// QUADRO DE SIMULACAO
		JPanel panSimul = new JPanel(new FlexGridLayout(3,2,5,5,29,29));
		panSimul.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),"Simulation data: "));
		
		ButtonGroup group = new ButtonGroup();
		list     = new JRadioButton("Values (separated by ;):",true);
		interval = new JRadioButton("Interval:",true);
		automatic = new JRadioButton("Automatic values",true);
		// ButtonGroup.add deselects a selected button when the group already has a selection, so
		// list stays selected and the true flags on interval and automatic are dropped.
		group.add(list); group.add(interval); group.add(automatic);
		
		tfValues = new JTextField(10);
		tfInt1 = new JTextField(10);
		tfInt2 = new JTextField(10);
		tfStep = new JTextField(5);

		panSimul.add(list); panSimul.add(tfValues);
		panSimul.add(interval);
		Box boxInterval = Box.createHorizontalBox();
		boxInterval.add(tfInt1);
		boxInterval.add(new JLabel("to"));
		boxInterval.add(tfInt2);
		boxInterval.add(new JLabel("Step: "));
		boxInterval.add(tfStep);
		panSimul.add(boxInterval);
		
		// The automatic row has no editor beside its radio button.
		panSimul.add(automatic);
		
		// TEXTO DE DESCRICAO
		JScrollPane scrDesc = new JScrollPane(edDescricao);
		scrDesc.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),"Description"));
		edDescricao.setLineWrap(true);
		edDescricao.setWrapStyleWord(true);
		
		// TEXTO DE SINONIMOS
		JScrollPane scrSino = new JScrollPane(edSinonimos);
		scrSino.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),"Synonyms"));
		edSinonimos.setLineWrap(true);
		edSinonimos.setWrapStyleWord(true);
		
		// TEXTO DE FONTES
		JScrollPane scrFont = new JScrollPane(edFontes);
		scrFont.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),"Sources"));
		edFontes.setLineWrap(true);
		edFontes.setWrapStyleWord(true);
		
		this.setLayout(new BorderLayout());
		
		JPanel panSudb = new JPanel(new FlexGridLayout(4,1,5,5));
		panSudb.add(panSimul);
		panSudb.add(scrDesc);
		panSudb.add(scrSino);
		panSudb.add(scrFont);
		
		this.add("North", panLeft);
		// Added without a constraint, panSudb goes to the BorderLayout centre and takes the space
		// left below the North form.
		this.add(panSudb);
	}
	
	/**
	 * Loads the feature's fields, fixed category, simulation data and base type into the widgets.
	 */
	public void copiaDadosEdicao(ModeloAbstrato modelo) {
		FeatureBase feat = (FeatureBase)modelo;
		
		edNome.setText(feat.getNome());
		edEsteriotipo.setText(feat.getEsteriotipo());
		edDescricao.setText(feat.getDescricao());
		edFontes.setText(feat.getFonte());
		// The stored priority level is used as the combo index, so it must lie in 0 to 2 or
		// setSelectedIndex throws.
		edPrioridade.setSelectedIndex(((PerfilOdysseyFEX)feat.getPerfil()).getNivelPrioridade());
		edSinonimos.setText(feat.getSinonimos());
		
		// Neste caso fixo a categoria
		edCategoria.addItem("Context Feature");
		edCategoria.setSelectedIndex(0);
		edCategoria.setEnabled(false);
	
		// dados de simulacao
		tfValues.setText(((NoFeatureContexto)feat.getPerfil()).getValues());
		tfInt1.setText(((NoFeatureContexto)feat.getPerfil()).getInterval1());
		tfInt2.setText(((NoFeatureContexto)feat.getPerfil()).getInterval2());
		tfStep.setText(((NoFeatureContexto)feat.getPerfil()).getStep());
		// The mode is inferred from stored data: a non-empty interval start selects interval,
		// otherwise the automatic flag selects automatic, otherwise list; for example, interval1
		// "5" selects interval even when values is also set.
		if(!tfInt1.getText().equals(new String(""))) interval.setSelected(true);
		else if(((NoFeatureContexto)feat.getPerfil()).isAutomatic()) automatic.setSelected(true);
		else list.setSelected(true);
		
		// COMECA PEGANDO OS TIPOS BASICOS
    	cbTipoBase.removeAllItems();
    	// The combo is rebuilt from Categoria.getTiposBasicos on each load, so the choices always
    	// match the current basic types.
    	Iterator iterTipos = Categoria.getTiposBasicos();
    	
    	while(iterTipos.hasNext()) 
    	  cbTipoBase.addItem( iterTipos.next() ); 
    	
		// SELECIONA O TIPO CORRESPONDENTE
    	String tipo = ((NoFeatureContexto)feat.getPerfil()).getTipo();
		cbTipoBase.setSelectedItem( tipo );
		// An index of -1 means the stored type is not among the basic types, so an entry with "
		// (undefined) " appended is added; for example, type "Foo" adds "Foo (undefined) ", and
		// then "Foo" is selected again.
		if (cbTipoBase.getSelectedIndex() == -1) {
		  cbTipoBase.addItem(tipo + " (undefined) ");
		  cbTipoBase.setSelectedItem(tipo);
		}	    	 
	}
	
	/**
	 * Copies the widget values into the feature, sets its modified flag and sends a change
	 * notification.
	 */
	public boolean capturaDadosEdicao(ModeloAbstrato modelo) {
		FeatureBase feat = (FeatureBase)modelo;
		boolean houveMudanca = false ;
		
		// The else-if chain stops at the first difference, since only the flag matters; base type
		// and simulation data are not compared.
		if (!feat.getNome().equals(edNome.getText()))                    houveMudanca = true;
		else if (!feat.getEsteriotipo().equals(edEsteriotipo.getText())) houveMudanca = true;
		else if (!feat.getDescricao().equals(edDescricao.getText()))     houveMudanca = true;
		else if (!feat.getFonte().equals(edFontes.getText()))            houveMudanca = true;
		else if (!feat.getSinonimos().equals(edSinonimos.getText()))     houveMudanca = true;
		else if (((PerfilOdysseyFEX)feat.getPerfil()).getNivelPrioridade() != edPrioridade.getSelectedIndex())   houveMudanca = true;	
		else if (((PerfilOdysseyFEX)feat.getPerfil()).getCategoria() != edCategoria.getSelectedIndex())  houveMudanca = true;						
		
		// The flag is only set to true here and is never cleared, so an earlier modification stays
		// recorded.
		if (houveMudanca) feat.setModificado(houveMudanca);
		
		feat.setNome(edNome.getText());
		feat.setEsteriotipo(edEsteriotipo.getText());
		feat.setDescricao(edDescricao.getText());
		feat.setFonte(edFontes.getText());
		feat.setSinonimos(edSinonimos.getText());
		((PerfilOdysseyFEX)feat.getPerfil()).setNivelPrioridade( edPrioridade.getSelectedIndex() );					
		((PerfilOdysseyFEX)feat.getPerfil()).setCategoria( 3 );		
		((NoFeatureContexto)feat.getPerfil()).setTipo( (String)cbTipoBase.getSelectedItem() );
		
		// DADOS DE SIMULACAO
		((NoFeatureContexto)feat.getPerfil()).clearSimulData();
		// Simulation data was cleared just above, so only the selected mode's fields are kept, and
		// text in the other fields is discarded.
		if(list.isSelected()) ((NoFeatureContexto)feat.getPerfil()).setValues(tfValues.getText());
		else if(interval.isSelected()){
			((NoFeatureContexto)feat.getPerfil()).setInterval1(tfInt1.getText());
			((NoFeatureContexto)feat.getPerfil()).setInterval2(tfInt2.getText());
			((NoFeatureContexto)feat.getPerfil()).setStep(tfStep.getText());
		} else if(automatic.isSelected()) ((NoFeatureContexto)feat.getPerfil()).setAutomatic(true);
		
		// Notifica a alteracao da feature
		EventNotificationManager.getInstance().createFeatureEvent( feat );
		
		// The result is true in every case, including when nothing changed.
		return true;
	}

}
