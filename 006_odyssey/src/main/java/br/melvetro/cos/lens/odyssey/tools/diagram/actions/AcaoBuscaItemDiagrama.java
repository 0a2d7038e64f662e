package br.melvetro.cos.lens.odyssey.tools.diagram.actions;

import br.melvetro.cos.lens.odyssey.tools.diagram.PainelDiagramador;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Swing action for menus or toolbar buttons. When fired it calls buscaItem on the
 * PainelDiagramador given at construction.
 */
public class AcaoBuscaItemDiagrama extends AbstractAction
{
	/**
	 * Campo referente ao componente de diagramação gráfica.
	 */
	private PainelDiagramador diagramador;
	
	
	/**
	 * Monta o objeto padrão para uma ação a ser executada por algum componente 
	 * gráfico como um botão de barra de ferramentas.
	 * 
	 * @param nome Nome a ser exibido para o botão associado.
	 * @param icon Ícone a ser exibido pelo botão associado.
	 * @param diagramador Instância do componente de diagramação gráfica a que
	 * acão seja associado e que serA passada em mensagem caso a ação seja ati-
	 * vada.
	 */
	public AcaoBuscaItemDiagrama(String nome, Icon icon, PainelDiagramador diagramador)
	{
		super(nome, icon);
		this.diagramador = diagramador;
	}
	
	
	/**
	 * Ação a ser executada quando o evento associado a este objeto seja disparado
	 * por algum componente gráfico. Neste caso invoca o método <code>buscaItem</code>
	 * no componente de diagramação gráfica <code>PainelDiagramador</code>.
	 * 
	 * @param event Evento gerado pela ocorrência da ação a ser executada.
	 */
	public void actionPerformed(ActionEvent event) 
	{
		// The panel is stored without a null check. A null diagramador therefore fails here, with
		// a NullPointerException when the action fires.
		diagramador.buscaItem();
	}
}
