/*
 * Wraps a supplied diagram editor component as an editing category. The component fills the whole
 * panel and is put into edit mode once, at construction. Each loaded model then hands its diagram
 * content to the component.
 */
package br.melvetro.cos.lens.odyssey.presentation.generic;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.Diagrama;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;
import br.melvetro.cos.lens.odyssey.tools.diagram.PainelDiagramador;

import java.awt.BorderLayout;

/**
 * Generic diagramation editing panel.<br>
 */
public class PainelDiagrama extends PainelEdicaoCategoria {

	private PainelDiagramador diagramador;

	public PainelDiagrama(String titulo, PainelDiagramador diagramador) {

		setTitulo(titulo);

		// -------------------------------------
		// diagramador
		setLayout(new BorderLayout());
		this.diagramador = diagramador;
		add(BorderLayout.CENTER, this.diagramador);
		// Edit mode is switched on only here, after the component has been placed in the panel;
		// loading a diagram later does not call it again.
		this.diagramador.modoEdicao();

	}

	//
	// getters e setters
	//

	public PainelDiagramador getDiagramador() {
		return diagramador;
	}

	//
	// PainelEdicaoCategoria
	//

	public void copiaDadosEdicao(ModeloAbstrato modeloAbstrato) {

		// The cast assumes the model is a Diagrama; any other model type throws
		// ClassCastException.
		Diagrama diagrama = (Diagrama) modeloAbstrato;

		diagramador.setDiagram(diagrama.getDiagrama());

	}

	public boolean capturaDadosEdicao(ModeloAbstrato modeloAbstrato) {

		// Nothing is read back from the editor component here, and the method always reports
		// success.
		return true;
	}

}
