package br.melvetro.cos.lens.odyssey.tools.diagram.actions;

import br.melvetro.cos.lens.odyssey.tools.diagram.GerenteImpressao;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Classe Object de aCAO de interface gráfica para ativaCAo de
 * menus ou botões de barra de ferramentas. Ao ser disparada,
 * invoca o método público <code>formataPagina</code> no gerente
 * de impressão de diagramas <code>GerenteImpressao</code>.
 * 
 * @see br.melvetro.cos.lens.odyssey.tools.diagram.GerenteImpressao
 */
public class AcaoConfiguracaoPagina extends AbstractAction
{
	/**
	 * Monta o objeto padrão para uma ação a ser executada por algum componente 
	 * gráfico como um botão de barra de ferramentas.
	 * 
	 * @param nome Nome a ser exibido para o botão associado.
	 * @param icon Ícone a ser exibido pelo botão associado.
	 */
	public AcaoConfiguracaoPagina(String nome, Icon icon)
	{
		// No panel is kept because page setup goes through GerenteImpressao alone. Every firing
		// has the same effect, whichever diagram is on screen.
		super(nome, icon);
	}
	
	
	/**
	 * Ação a ser executada quando o evento associado a este objeto seja disparado
	 * por algum componente gráfico. Neste caso invoca o método <code>formataPagina</code>
	 * no gerente de impressão de diagramas <code>GerenteImpressao</code>.
	 * 
	 * @param event Evento gerado pela ocorrência da ação a ser executada.
	 */
	public void actionPerformed(ActionEvent event) 
	{
		// The instance is fetched again on each firing rather than cached. The action therefore
		// always uses whatever getInstancia returns at that moment.
		GerenteImpressao.getInstancia().formataPagina();
	}

}
