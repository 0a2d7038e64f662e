package br.melvetro.cos.lens.odyssey.tools.diagram.actions;

import br.melvetro.cos.lens.odyssey.tools.diagram.PainelDiagramador;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Classes Object de aCAO de interface gráfica para ativaCAo de
 * menus ou botões de barra de ferramentas. Ao ser disparada,
 * invoca o método público <code>modoInsercaoPacote</code> 
 * no componente de diagramaCAo gráfica <code>PainelDiagramador</code>
 * para que insira um pacote de elementos de modelagem.
 * 
 * @see br.melvetro.cos.lens.odyssey.tools.diagram.PainelDiagramador
 */
public class AcaoInserePacote extends AbstractAction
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
	public AcaoInserePacote(String nome, Icon icon, PainelDiagramador diagramador)
	{
		super(nome, icon);
		// The reference is fixed for the life of the action, so each panel needs its own instance.
		this.diagramador = diagramador;
	}
	
	
	/**
	 * AcaoCAo a ser executada quando o evento associado a este objeto seja disparado
	 * por algum componente gráfico. Neste caso invoca o método <code>modoInsercaoPacote</code>
	 * no componente de diagramaCAo gráfica <code>PainelDiagramador</code> para que entre 
	 * no modo de inserCAo de um pacote.
	 * 
	 * @param event Evento gerado pela ocorrência da ação a ser executada.
	 */
	public void actionPerformed(ActionEvent event) 
	{
		// Only switches the panel into package insertion mode. No package is created by this
		// action itself.
		diagramador.modoInsercaoPacote();
	}
		
}
