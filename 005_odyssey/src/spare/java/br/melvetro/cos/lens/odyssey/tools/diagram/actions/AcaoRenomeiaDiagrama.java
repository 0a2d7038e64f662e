/*
 * Renames the model item behind the panel's diagram. The item's representation is looked up by
 * identifier, and the item's edit data is captured into it. The user is then asked for a name in a
 * dialog prefilled with the current one, and the edit data is copied back to the item.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.actions;

import br.melvetro.cos.lens.odyssey.model.ItemModelo;
import br.melvetro.cos.lens.odyssey.presentation.FabricaRepresentacoes;
import br.melvetro.cos.lens.odyssey.tools.diagram.PainelDiagramador;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JOptionPane;

public class AcaoRenomeiaDiagrama extends AbstractAction {
	private PainelDiagramador diagramador;
	
	public AcaoRenomeiaDiagrama(String texto, Icon icone, PainelDiagramador diagramadorPai) {
		super(texto, icone);
		diagramador = diagramadorPai;
	}
	
	public void actionPerformed(ActionEvent e) {
		// The diagram's semantic object must be an ItemModelo, or this cast throws
		// ClassCastException.
		ItemModelo resource = (ItemModelo) diagramador.getDiagram().getSemantic();
		FabricaRepresentacoes.getInstancia().getRepresentacao(resource.getIdentificador()).capturaDadosEdicao(resource);
		
		String newName = JOptionPane.showInputDialog( "New Name:", resource.getNome() );
		// showInputDialog returns null on cancel; the name then stays unchanged, while the
		// copy-back below still runs.
		if (newName != null) {
			resource.setNome( newName );
		}
		
		FabricaRepresentacoes.getInstancia().getRepresentacao( resource.getIdentificador() ).copiaDadosEdicao(resource);
	}
}
