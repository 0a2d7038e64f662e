package br.melvetro.cos.lens.odyssey.presentation.integration;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.integration.IntegrationModel;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * User interface for integration model properties edition.
 *
 */
public class IntegrationModelPanel extends PainelEdicaoCategoria {

	private JTextField nameField = new JTextField(40);
	
	private JTextField loginField = new JTextField(40);
	
	/**
	 * Declared as JTextField so all fields share one type; the JPasswordField masks what is typed.
	 */
	private JTextField passwordField = new JPasswordField(15);
	
	private JTextField descriptorUrlField = new JTextField(40);
	
	private JTextField localModulesDirectoryField = new JTextField(40);
	
	/**
	 * The description is loaded and saved by the two copy methods, but this area is never added to
	 * the panel, so the user cannot see or change it.
	 */
	private JTextArea descriptionArea = new JTextArea(5, 40);
	
	/**
	 * Initializes the components. 
	 */
	public IntegrationModelPanel(){
		setTitulo("Integration View");

		// Seven rows are reserved, but only five label and field pairs are added.
		JPanel basicPanel = new JPanel(new FlexGridLayout(7, 2, 10, 10));
		basicPanel.add(new JLabel("Name:"));
		basicPanel.add(nameField);
		basicPanel.add(new JLabel("Descriptor URL:"));
		basicPanel.add(descriptorUrlField);
		basicPanel.add(new JLabel("Local directory:"));
		basicPanel.add(localModulesDirectoryField);
		basicPanel.add(new JLabel("Login:"));
		basicPanel.add(loginField);
		basicPanel.add(new JLabel("Password:"));
		basicPanel.add(passwordField);

		setLayout(new BorderLayout());
		add(basicPanel, BorderLayout.NORTH);
	}

	/**
	 * Called when the diagram is shown. The data (properties)
	 * of this model must be shown in the user interface.
	 * @param modelo Model whose properties are shown.
	 */
	@Override
	public void copiaDadosEdicao(ModeloAbstrato modelo) {
		// The cast assumes this panel is only ever given IntegrationModel instances; any other
		// model throws ClassCastException.
		IntegrationModel integrationModel = (IntegrationModel)modelo;
		nameField.setText(integrationModel.getNome());
		descriptorUrlField.setText(integrationModel.getDescriptorUrl());
		localModulesDirectoryField.setText(integrationModel.getLocalModulesDirectory());
		loginField.setText(integrationModel.getLogin());
		passwordField.setText(integrationModel.getPassword());
		descriptionArea.setText(integrationModel.getDescricao());
	}

	/**
	 * Called when the diagram is being closed. The properties
	 * of the model being disposed must be updated with the data
	 * present in the user interface.
	 * @param modelo Model to be updated.
	 */
	@Override
	public boolean capturaDadosEdicao(ModeloAbstrato modelo) {
		IntegrationModel integrationModel = (IntegrationModel)modelo;
		integrationModel.setNome(nameField.getText());
		integrationModel.setDescriptorUrl(descriptorUrlField.getText());
		integrationModel.setLocalModulesDirectory(localModulesDirectoryField.getText());
		integrationModel.setLogin(loginField.getText());
		// Reads the password through JTextField.getText, which returns the typed text as a plain
		// String.
		integrationModel.setPassword(passwordField.getText());
		integrationModel.setDescricao(descriptionArea.getText());
		return true;
	}
	
}
