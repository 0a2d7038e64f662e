/*
 * Shows a module's name, type, state, description and dependency list in a read-only form.
 * copiaDadosEdicao fills the widgets from the given Module and turns its numeric type and state
 * codes into display names through Module's static lookups. capturaDadosEdicao writes nothing
 * back, because the constructor makes every text widget non-editable.
 */
package br.melvetro.cos.lens.odyssey.presentation.integration;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.integration.Module;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class ModulePanel extends PainelEdicaoCategoria {

	private JTextField nameField = new JTextField(30);
	
	private JTextField typeField = new JTextField(30);
	
	private JTextField stateField = new JTextField(30);

	private JTextArea descriptionArea = new JTextArea(5, 30);
	
	private JList dependenciesList = new JList();
	
	public ModulePanel(){
		setTitulo("Component");
		
		// Three label and field pairs fill this grid, which is declared with four rows and two
		// columns.
		JPanel p1 = new JPanel(new FlexGridLayout(4, 2, 10, 10));
		p1.add(new JLabel("Name:"));
		p1.add(nameField);
		p1.add(new JLabel("Type:"));
		p1.add(typeField);
		p1.add(new JLabel("State:"));
		p1.add(stateField);
		
		JScrollPane depScrollPane = new JScrollPane(dependenciesList);
		depScrollPane.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createLineBorder(Color.gray), "Dependent Components"));
		
		JScrollPane descScrollPane = new JScrollPane(descriptionArea);
		descScrollPane.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createLineBorder(Color.gray), "Description"));
		
		// The dependency list sits in EAST beside the description, which takes the rest of the
		// space in CENTER; p2 fills the area below the fields.
		JPanel p2 = new JPanel(new BorderLayout());
		p2.add(depScrollPane, BorderLayout.EAST);
		p2.add(descScrollPane, BorderLayout.CENTER);
		
		setLayout(new BorderLayout());
		add(p1, BorderLayout.NORTH);
		add(p2, BorderLayout.CENTER);
		
		nameField.setEditable(false);
		typeField.setEditable(false);
		stateField.setEditable(false);
		descriptionArea.setEditable(false);
		// A fixed preferred size on the scroll pane keeps the EAST region at 200 pixels wide, whatever
		// the item count.
		depScrollPane.setPreferredSize(new Dimension(200, 200));
	}
	
	@Override
	public void copiaDadosEdicao(ModeloAbstrato modelo) {
		// The cast expects a Module, and any other model type throws ClassCastException here.
		Module mod = (Module)modelo;
		nameField.setText(mod.getNome());
		typeField.setText(Module.getTypeName(mod.getType()));
		stateField.setText(Module.getStateName(mod.getState()));
		descriptionArea.setText(mod.getDescricao());
		descriptionArea.setLineWrap(true);
		descriptionArea.setWrapStyleWord(true);
		// The JList shows the ListModel that the module returns, so later changes fired by that
		// model appear in the list.
		dependenciesList.setModel(mod.getDependencies());
	}

	@Override
	public boolean capturaDadosEdicao(ModeloAbstrato modelo) {
		// Returns success without writing anything, since the panel has no editable inputs to
		// capture.
		return true;
	}
}
