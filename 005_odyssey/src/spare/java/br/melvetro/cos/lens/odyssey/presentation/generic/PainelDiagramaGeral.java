/*
 * Edits a diagram's name, its namespace display flag and its zoom. Loading fills the controls
 * while the diagram reference is cleared. After that, checkbox and combo changes apply at once to
 * the loaded diagram through alteraDiagrama. The name is written only on capture, which also
 * applies both other settings again.
 */
package br.melvetro.cos.lens.odyssey.presentation.generic;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.Diagrama;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Diagram general characteristics editing panel.<br>
 */
public class PainelDiagramaGeral extends PainelEdicaoCategoria {

	private JTextField edNome = new JTextField(15);
	private JCheckBox chxNamespace = new JCheckBox("Show nodes' namespace");
	private JComboBox cbZoom = new JComboBox();
	private Diagrama diagrama;

	public PainelDiagramaGeral() {
		// Only these two zoom values are offered, and the combo is not editable.
		cbZoom.addItem("100%");
		cbZoom.addItem("50%");

		setTitulo("Diagram Properties");

		JPanel painelBraco = new JPanel(new FlexGridLayout(5, 2, 10, 10, 29,
				29));
		painelBraco.add(new JLabel("Name:"));
		painelBraco.add(edNome);
		painelBraco.add(new JLabel("Namespace:"));
		painelBraco.add(chxNamespace);
		painelBraco.add(new JLabel("Zoom:"));
		painelBraco.add(cbZoom);

		setLayout(new BorderLayout());
		add(BorderLayout.NORTH, painelBraco);

		// One listener serves both controls, so every item event reapplies both settings, not just
		// the one that changed.
		ItemListener listener = new ItemListener() {
			public void itemStateChanged(ItemEvent event) {
				alteraDiagrama();
			}
		};

		chxNamespace.addItemListener(listener);
		cbZoom.addItemListener(listener);
	}

	//
	// interface PainelEdicaoCategoria
	//

	public void copiaDadosEdicao(ModeloAbstrato modeloAbstrato) {

		// The diagram is assigned after the controls are set, so item events they fire while
		// loading are ignored and cannot overwrite the loaded values.
		diagrama = null;
		Diagrama novoDiagrama = (Diagrama) modeloAbstrato;

		edNome.setText(novoDiagrama.getNome());
		chxNamespace.setSelected(novoDiagrama.isShowNamespace());

		// A zoom of 50 becomes "50%" and selects the second entry. A value not in the list leaves
		// the selection as it was, because the combo is not editable.
		String zoom = Integer.toString(novoDiagrama.getZoom()) + "%";
		cbZoom.setSelectedItem(zoom);

		diagrama = novoDiagrama;
	}

	public boolean capturaDadosEdicao(ModeloAbstrato modeloAbstrato) {

		// Replaces the loaded reference, so later item events update the model passed here.
		diagrama = (Diagrama) modeloAbstrato;

		diagrama.setNome(edNome.getText());

		alteraDiagrama();

		return true;
	}

	public void alteraDiagrama() {

		if (diagrama == null) {
			return;
		}

		diagrama.setShowNamespace(chxNamespace.isSelected());

		// Strips the percent sign and parses the rest, so "100%" gives 100.
		int zoom = Integer.parseInt(cbZoom.getSelectedItem().toString()
				.replaceAll("%", ""));
		diagrama.setZoom(zoom);
	}

}
