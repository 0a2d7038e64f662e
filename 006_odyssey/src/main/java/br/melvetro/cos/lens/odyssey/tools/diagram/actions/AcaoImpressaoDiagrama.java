package br.melvetro.cos.lens.odyssey.tools.diagram.actions;

import br.melvetro.cos.lens.odyssey.tools.diagram.GerenteImpressao;
import br.melvetro.cos.lens.odyssey.tools.diagram.PainelDiagramador;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Classes Object de aCAO de interface gráfica para ativaCAo de
 * menus ou botões de barra de ferramentas. Ao ser disparada,
 * invoca o método público <code>imprime</code> no gerente de
 * impressão de diagramas <code>GerenteImpressao</code>, 
 * passando como parâmetro o componente de diagramaCAo gráfica
 * <code>PainelDiagramador</code> associado na construção.
 * 
 * @see br.melvetro.cos.lens.odyssey.tools.diagram.PainelDiagramador
 * @see br.melvetro.cos.lens.odyssey.tools.diagram.GerenteImpressao
 */
public class AcaoImpressaoDiagrama  extends AbstractAction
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
	 * acão seja associado e que serA passada em invocaCAo caso a ação seja ativada.
	 */
	public AcaoImpressaoDiagrama(String nome, Icon icon, PainelDiagramador diagramador)
	{
		super(nome, icon);
		// Stored only to be handed to the print manager. This action never calls the panel itself.
		this.diagramador = diagramador;
	}
	
	
	/**
	 * AcaoCAo a ser executada quando o evento associado a este objeto seja disparado
	 * por algum componente gráfico. Neste caso invoca o método <code>imprime</code>
	 * no gerente de impressão de diagramas <code>GerenteImpressao</code>, passando
	 * como parâmetro o componente de diagramaCAo gráfica <code>PainelDiagramador</code>.
	 * 
	 * @param event Evento gerado pela ocorrência da ação a ser executada.
	 */
	public void actionPerformed(ActionEvent event) 
	{
		// The panel given at construction is what gets printed. The manager is fetched on each
		// firing, so no print state is held by this action.
		GerenteImpressao.getInstancia().imprime(diagramador);
	}

}
