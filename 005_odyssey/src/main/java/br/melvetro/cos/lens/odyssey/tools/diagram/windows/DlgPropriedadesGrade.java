/*
 * Edits a diagram panel's grid settings: whether the grid shows, and its horizontal and vertical
 * spacing. Callers fill the dialog with copiaDadosEdicao and read it back into the panel with
 * capturaDadosEdicao. In between, each change of the check box re-runs ajustaExibicaoCampos
 * through a listener, so the spacing fields are usable only while the grid is on.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.windows;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.components.windows.OkBottomDialog;
import br.melvetro.cos.lens.odyssey.tools.diagram.PainelDiagramador;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class DlgPropriedadesGrade extends OkBottomDialog
{
	private JTextField edHSpace = new JTextField(3);
	private JTextField edVSpace = new JTextField(3);
	private JCheckBox chGrid    = new JCheckBox("Show Grid");

	public DlgPropriedadesGrade(javax.swing.JFrame parent)
	{
		super(parent, "Grid Properties", true,true);
		montaJanela();
	}

	private void montaJanela()
	{
		JPanel panel   = new JPanel(new FlexGridLayout(2,2,5,5));
		panel.setBorder(BorderFactory.createLineBorder(Color.gray));
		JPanel padrao = new JPanel(new BorderLayout());
		padrao.setBorder(BorderFactory.createLineBorder(Color.gray));
		JPanel superior = new JPanel(new BorderLayout());
		chGrid.addChangeListener(new chGrid_ChangeListenerAdapter(this));
		padrao.add(chGrid);
		panel.add(new JLabel("Horizontal Grid Space: "));
		panel.add(edHSpace);
		panel.add(new JLabel("Vertical Grid Space: "));
		panel.add(edVSpace);
        superior.add(BorderLayout.NORTH, padrao);
        superior.add(BorderLayout.SOUTH, panel);
		addpanel(superior);
	}

	/**
	 * Both fields must hold decimal integers, since the Integer constructor throws
	 * NumberFormatException on text such as an empty field or "abc".
	 */
	public void capturaDadosEdicao(PainelDiagramador diagramador)
	{
		diagramador.setGrid(chGrid.isSelected());
		diagramador.setHSpace(new Integer(edHSpace.getText()));
		diagramador.setVSpace(new Integer(edVSpace.getText()));
	}

	public void copiaDadosEdicao(PainelDiagramador diagramador)
	{
		chGrid.setSelected(diagramador.isGrid());
		edHSpace.setText((new Integer(diagramador.getHSpace())).toString());
		edVSpace.setText((new Integer(diagramador.getVSpace())).toString());
		// Called directly because setSelected fires no change event when the box already had that
		// value, which would leave the fields out of step with it.
		ajustaExibicaoCampos();
	}

    protected void ajustaExibicaoCampos()
    {
    	edHSpace.setEditable(chGrid.isSelected());
		edVSpace.setEditable(chGrid.isSelected());
		edHSpace.setEnabled(chGrid.isSelected());
		edVSpace.setEnabled(chGrid.isSelected());
		repaint();
    }
}
