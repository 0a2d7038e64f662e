package br.melvetro.cos.lens.odyssey.tools.diagram.actions;

import br.melvetro.cos.lens.odyssey.model.ItemModelo;
import br.melvetro.cos.lens.odyssey.presentation.FabricaRepresentacoes;
import br.melvetro.cos.lens.odyssey.tools.diagram.PainelDiagramador;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JOptionPane;

/**
 * Classes Object de aCAO de interface gráfica para ativaCAo de
 * menus ou botões de barra de ferramentas. Ao ser disparada,
 * invoca o método público <code>getDiagram</code> para capturar
 * o item de modelo do diagrama, exibir uma caixa de diálogo
 * de edicAo e trocar o nome desse item.
 * 
 * @see br.melvetro.cos.lens.odyssey.tools.diagram.PainelDiagramador
 */
public class AcaoRenomeiaDiagrama extends AbstractAction
{
	/**
	 * Campo referente ao componente de diagramaCAo gráfica.
	 */
	private PainelDiagramador diagramador;
	
	
	/**
	 * Monta o objeto padrão para uma ação a ser executada por algum componente 
	 * gráfico como um botão de barra de ferramentas.
	 * 
	 * @param nome Nome a ser exibido para o botão associado.
	 * @param icon Ícone a ser exibido pelo botão associado.
	 * @param diagramador Instância do componente de diagramaCAo gráfica a que
	 * acão seja associado e que serA invocado caso a ação seja ativada.
	 */
	public AcaoRenomeiaDiagrama(String nome, Icon icon, PainelDiagramador diagramador)
	{
		super(nome, icon);
		this.diagramador = diagramador;
	}
	
	
	/**
	 * AcaoCAo a ser executada quando o evento associado a este objeto seja disparado
	 * por algum componente gráfico. Neste caso invoca o método <code>getDiagram</code>
	 * para capturar o item de modelo do diagrama, exibir uma caixa de diálogo
	 * de edicAo e trocar o nome desse item.
	 * 
	 * @param event Evento gerado pela ocorrência da ação a ser executada.
	 */
	public void actionPerformed(ActionEvent event) 
	{	
		// The diagram's semantic object must be an ItemModelo, or the cast throws
		// ClassCastException. A null semantic fails on the next line.
		ItemModelo item = (ItemModelo) diagramador.getDiagram().getSemantic();
		// Edit data is captured before the dialog and copied back after it. Keep these two calls
		// paired around setNome.
		FabricaRepresentacoes.getInstancia().getRepresentacao(item.getIdentificador()).capturaDadosEdicao(item);
		// An empty string is accepted and becomes the new name. Only Cancel, which returns null,
		// leaves the name untouched.
		String novoNome = JOptionPane.showInputDialog("New Name:", item.getNome());
		// Cancelar a caixa de diálogo mantém o nome atual
		if (novoNome != null)
			item.setNome(novoNome);
		// Runs even after Cancel, copying back the item with its name unchanged.
		FabricaRepresentacoes.getInstancia().getRepresentacao(item.getIdentificador()).copiaDadosEdicao(item);
	}

}
