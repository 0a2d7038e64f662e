/*
 * Swing editor for the two ends of an association, laid out as a source column and a target column
 * with identical widgets. copiaDadosEdicao loads a LigAssociacao into the widgets, and
 * capturaDadosEdicao writes them back. Before overwriting, capturaDadosEdicao checks whether any
 * widget differs from the model and snapshots the old values, so an edit event carrying both old
 * and new states is sent only when something changed. Every combo except multiplicity is stored as
 * a selected index, so the order of its items is part of how the model encodes the value.
 */
package br.melvetro.cos.lens.odyssey.presentation.clazz;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.clazz.LigAssociacao;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;
import br.melvetro.cos.lens.odyssey.tools.notification.EventNotificationManager;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PainelAssociacao extends PainelEdicaoCategoria{
	private JTextField edNomeOrigem;
	private JTextField edNomeDestino;
	private JTextField edEsteriotipoOrigem;
	private JTextField edEsteriotipoDestino;
	/**
	 * The type, changeability, scope and visibility combos are read and written by index only,
	 * while the multiplicity combos carry their text.
	 */
	private JComboBox cbTipoOrigem;
	private JComboBox cbTipoDestino;
	private JComboBox cbChangeabilityOrigem;
	private JComboBox cbChangeabilityDestino;
	private JCheckBox chNavegabilidadeOrigem;
	private JCheckBox chNavegabilidadeDestino;
	private JComboBox cbEscopoOrigem;
	private JComboBox cbEscopoDestino;
	private JComboBox cbMultiplicidadeOrigem;
	private JComboBox cbMultiplicidadeDestino;
	private JComboBox cbVisibilidadeOrigem;
	private JComboBox cbVisibilidadeDestino;
	
	public PainelAssociacao()
	{
		edNomeOrigem = new JTextField(15);
		edNomeDestino = new JTextField(15);
		edEsteriotipoOrigem = new JTextField(15);
		edEsteriotipoDestino = new JTextField(15);
		cbTipoOrigem = new JComboBox();
		cbTipoDestino = new JComboBox();
		cbChangeabilityOrigem = new JComboBox();
		cbChangeabilityDestino = new JComboBox();
		chNavegabilidadeOrigem = new JCheckBox("Navegability");
		chNavegabilidadeDestino = new JCheckBox("Navegability");
		cbEscopoOrigem = new JComboBox();
		cbEscopoDestino = new JComboBox();
		cbMultiplicidadeOrigem = new JComboBox();
		cbMultiplicidadeDestino = new JComboBox();
		cbVisibilidadeOrigem = new JComboBox();
		cbVisibilidadeDestino = new JComboBox();
		
		setTitulo("Association Ends");
		
		// Each side receives seven label/widget pairs plus the navigability checkbox, fifteen
		// components in all.
		JPanel endOrigem = new JPanel(new FlexGridLayout(8,2,3,3));
		endOrigem.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),"Source End"));
		JPanel endDestino = new JPanel(new FlexGridLayout(8,2,3,3));		
		endDestino.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),"Target End"));
		endOrigem.add(new JLabel("Role: "));
		endOrigem.add(edNomeOrigem);
		endOrigem.add(new JLabel("Stereotype: "));
		endOrigem.add(edEsteriotipoOrigem);		
		// Item order fixes the stored value: Instance is 0 and Class is 1.
		cbEscopoOrigem.addItem("Instance");
		cbEscopoOrigem.addItem("Class");
		endOrigem.add(new JLabel("Scope: "));
		endOrigem.add(cbEscopoOrigem);
		// Public is stored as 0, Private as 1 and Protected as 2.
		cbVisibilidadeOrigem.addItem("Public");
		cbVisibilidadeOrigem.addItem("Private");
		cbVisibilidadeOrigem.addItem("Protected");
		endOrigem.add(new JLabel("Visibility: "));
		endOrigem.add(cbVisibilidadeOrigem);
		// Changeable is stored as 0, Frozen as 1 and Add Only as 2.
		cbChangeabilityOrigem.addItem("Changeable");
		cbChangeabilityOrigem.addItem("Frozen");
		cbChangeabilityOrigem.addItem("Add Only");
		endOrigem.add(new JLabel("Changeability: "));
		endOrigem.add(cbChangeabilityOrigem);
		// Editable so the user can type a multiplicity not in the list, such as "2..5", which is
		// then saved as that string.
		cbMultiplicidadeOrigem.setEditable(true);
		cbMultiplicidadeOrigem.addItem("1");
		cbMultiplicidadeOrigem.addItem("1..*");
		cbMultiplicidadeOrigem.addItem("0..1");
		cbMultiplicidadeOrigem.addItem("0..*");
		cbMultiplicidadeOrigem.addItem("*");
		endOrigem.add(new JLabel("Multiplicity: "));
		endOrigem.add(cbMultiplicidadeOrigem);
		// Association is stored as 0, Aggregation as 1 and Composition as 2.
		cbTipoOrigem.addItem("Association");
		cbTipoOrigem.addItem("Aggregation");
		cbTipoOrigem.addItem("Composition");
		endOrigem.add(new JLabel("Type: "));
		endOrigem.add(cbTipoOrigem);
		endOrigem.add(chNavegabilidadeOrigem);
		

		
		// The target side repeats the source items in the same order; changing the items on one
		// side only would make the same stored index mean different things at each end.
		endDestino.add(new JLabel("Role: "));
		endDestino.add(edNomeDestino);
		endDestino.add(new JLabel("Stereotype: "));
		endDestino.add(edEsteriotipoDestino);		
		cbEscopoDestino.addItem("Instance");
		cbEscopoDestino.addItem("Class");
		endDestino.add(new JLabel("Scope: "));
		endDestino.add(cbEscopoDestino);
		cbVisibilidadeDestino.addItem("Public");
		cbVisibilidadeDestino.addItem("Private");
		cbVisibilidadeDestino.addItem("Protected");
		endDestino.add(new JLabel("Visibility: "));
		endDestino.add(cbVisibilidadeDestino);
		cbChangeabilityDestino.addItem("Changeable");
		cbChangeabilityDestino.addItem("Frozen");
		cbChangeabilityDestino.addItem("Add Only");
		endDestino.add(new JLabel("Changeability: "));
		endDestino.add(cbChangeabilityDestino);
		cbMultiplicidadeDestino.setEditable(true);
		cbMultiplicidadeDestino.addItem("1");
		cbMultiplicidadeDestino.addItem("1..*");
		cbMultiplicidadeDestino.addItem("0..1");
		cbMultiplicidadeDestino.addItem("0..*");
		cbMultiplicidadeDestino.addItem("*");
		endDestino.add(new JLabel("Multiplicity: "));
		endDestino.add(cbMultiplicidadeDestino);
		cbTipoDestino.addItem("Association");
		cbTipoDestino.addItem("Aggregation");
		cbTipoDestino.addItem("Composition");
		endDestino.add(new JLabel("Type: "));
		endDestino.add(cbTipoDestino);
		endDestino.add(chNavegabilidadeDestino);
		
		// One row of two equal cells puts the source end on the left and the target end on the
		// right.
		setLayout(new GridLayout(1,2));
		add(endOrigem);
		add(endDestino);		
		
		
	}	

	/**
	 * Throws ClassCastException if obj is not a LigAssociacao. setSelectedIndex throws
	 * IllegalArgumentException if a stored index is below -1 or past the end of its combo's item
	 * list.
	 */
	public void copiaDadosEdicao(ModeloAbstrato obj) {
		LigAssociacao ass = (LigAssociacao)obj;
		edNomeOrigem.setText(ass.getPapelOrigem());
		edEsteriotipoOrigem.setText(ass.getEsteriotipoOrigem());
		// Because the combo is editable, a stored multiplicity that is not one of the five items
		// is still shown as the selection.
		cbMultiplicidadeOrigem.setSelectedItem(ass.getMultiplicidadeOrigem());
		chNavegabilidadeOrigem.setSelected(ass.isNavegavelOrigem());
		cbEscopoOrigem.setSelectedIndex(ass.getEscopoOrigem());
		cbVisibilidadeOrigem.setSelectedIndex(ass.getVisibilidadeOrigem());
		cbChangeabilityOrigem.setSelectedIndex(ass.getChangeabilityOrigem());
		cbTipoOrigem.setSelectedIndex(ass.getTipoOrigem());
		edNomeDestino.setText(ass.getPapelDestino());
		edEsteriotipoDestino.setText(ass.getEsteriotipoDestino());
		cbMultiplicidadeDestino.setSelectedItem(ass.getMultiplicidadeDestino());
		chNavegabilidadeDestino.setSelected(ass.isNavegavelDestino());
		cbEscopoDestino.setSelectedIndex(ass.getEscopoDestino());
		cbVisibilidadeDestino.setSelectedIndex(ass.getVisibilidadeDestino());
		cbChangeabilityDestino.setSelectedIndex(ass.getChangeabilityDestino());
		cbTipoDestino.setSelectedIndex(ass.getTipoDestino());
	}

	/**
	 * Always returns true, whether or not anything changed.
	 */
	public boolean capturaDadosEdicao (ModeloAbstrato obj) {
		
		// Prepara o evento para ser enviado		
		LigAssociacao ass = (LigAssociacao)obj;
		// Must run before the setters below; afterwards the model already equals the widgets, so
		// the comparison would find no change and no event would be sent.
		boolean mudou = mudou(ass);
		// The snapshot is also taken before the setters, so that the event carries the pre-edit
		// values.
		LigAssociacao assOld = clonarAssociacao(ass);
		
		ass.setPapelOrigem(edNomeOrigem.getText());
		ass.setEsteriotipoOrigem(edEsteriotipoOrigem.getText());
		// The cast assumes the selected or typed multiplicity is a String.
		ass.setMultiplicidadeOrigem((String)cbMultiplicidadeOrigem.getSelectedItem());
		ass.setNavegabilidadeOrigem(chNavegabilidadeOrigem.isSelected());
		ass.setChangeabilityOrigem(cbChangeabilityOrigem.getSelectedIndex());
		ass.setVisibilidadeOrigem(cbVisibilidadeOrigem.getSelectedIndex());
		ass.setEscopoOrigem(cbEscopoOrigem.getSelectedIndex());
		ass.setTipoOrigem(cbTipoOrigem.getSelectedIndex());
		ass.setPapelDestino(edNomeDestino.getText());
		ass.setEsteriotipoDestino(edEsteriotipoDestino.getText());
		ass.setMultiplicidadeDestino((String)cbMultiplicidadeDestino.getSelectedItem());
		ass.setNavegabilidadeDestino(chNavegabilidadeDestino.isSelected());
		ass.setChangeabilityDestino(cbChangeabilityDestino.getSelectedIndex());
		ass.setVisibilidadeDestino(cbVisibilidadeDestino.getSelectedIndex());
		ass.setEscopoDestino(cbEscopoDestino.getSelectedIndex());
		ass.setTipoDestino(cbTipoDestino.getSelectedIndex());	
		
		// Envia o evento
		if(mudou) {
			EventNotificationManager.getInstance()
			.editAssociationEvent(assOld, ass);
		}
		return true;
	}
    
	/**
	 * Builds a new LigAssociacao with the same parent and copies all sixteen end properties one by
	 * one, returning null for null input. A property added to the ends must also be added here, in
	 * mudou, and in both data-copy methods, or events will not reflect it.
	 */
	private LigAssociacao clonarAssociacao(LigAssociacao original) {
		LigAssociacao assClonado = null;
		if(original != null) {
			assClonado = new LigAssociacao(original.getPai());
			assClonado.setPapelOrigem(original.getPapelOrigem());
			assClonado.setEsteriotipoOrigem(original.getEsteriotipoOrigem());
			assClonado.setMultiplicidadeOrigem(original.getMultiplicidadeOrigem());
			assClonado.setNavegabilidadeOrigem(original.isNavegavelOrigem());
			assClonado.setChangeabilityOrigem(original.getChangeabilityOrigem());
			assClonado.setVisibilidadeOrigem(original.getVisibilidadeOrigem());
			assClonado.setEscopoOrigem(original.getEscopoOrigem());
			assClonado.setTipoOrigem(original.getTipoOrigem());
			assClonado.setPapelDestino(original.getPapelDestino());
			assClonado.setEsteriotipoDestino(original.getEsteriotipoDestino());
			assClonado.setMultiplicidadeDestino(original.getMultiplicidadeDestino());
			assClonado.setNavegabilidadeDestino(original.isNavegavelDestino());
			assClonado.setChangeabilityDestino(original.getChangeabilityDestino());
			assClonado.setVisibilidadeDestino(original.getVisibilidadeDestino());
			assClonado.setEscopoDestino(original.getEscopoDestino());
			assClonado.setTipoDestino(original.getTipoDestino());
		}
		return assClonado;
	}
    
	/**
	 * Returns true for a null association. Otherwise it compares each model property with its
	 * widget, using equals for text and index or boolean comparison for the rest, and stops at the
	 * first difference.
	 */
	private boolean mudou(LigAssociacao atual) {
		boolean result = true;
		if(atual!= null) {
			result = !atual.getPapelOrigem().equals(edNomeOrigem.getText())||
					!atual.getEsteriotipoOrigem().equals(edEsteriotipoOrigem.getText())||
					!atual.getMultiplicidadeOrigem().equals((String)cbMultiplicidadeOrigem.getSelectedItem())||
					atual.isNavegavelOrigem() != chNavegabilidadeOrigem.isSelected()||
					atual.getChangeabilityOrigem() != cbChangeabilityOrigem.getSelectedIndex()||
					atual.getVisibilidadeOrigem() != cbVisibilidadeOrigem.getSelectedIndex()||
					atual.getEscopoOrigem() != cbEscopoOrigem.getSelectedIndex()||
					atual.getTipoOrigem() != cbTipoOrigem.getSelectedIndex()||
					!atual.getPapelDestino().equals(edNomeDestino.getText())||
					!atual.getEsteriotipoDestino().equals(edEsteriotipoDestino.getText())||
					!atual.getMultiplicidadeDestino().equals((String)cbMultiplicidadeDestino.getSelectedItem())||
					atual.isNavegavelDestino() != chNavegabilidadeDestino.isSelected()||
					atual.getChangeabilityDestino() != cbChangeabilityDestino.getSelectedIndex()||
					atual.getVisibilidadeDestino() != cbVisibilidadeDestino.getSelectedIndex()||
					atual.getEscopoDestino() != cbEscopoDestino.getSelectedIndex()||
					atual.getTipoDestino() != cbTipoDestino.getSelectedIndex();
		}
		return result;
	}
}
