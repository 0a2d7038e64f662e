package br.melvetro.cos.lens.odyssey.presentation.process;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.presentation.RepresentacaoCategoria;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Representação de um modelo de processo.
 *
 */
public class RepresentacaoModeloProcesso extends RepresentacaoCategoria{

	/**
	 * Inicializa as ações para a representação.
	 * @param nome Nome para exibição da categoria.
	 * @param descricao Descrição para a categoria.
	 */
	public RepresentacaoModeloProcesso(String nome, String descricao) {
		super(nome, descricao);
		criaAcoes();
	}

	/**
	 * Cria as ações definidas para os itens de um modelos de processo.
	 */
	private void criaAcoes(){
		// Each action delegates to the modelling environment at click time, so that environment
		// must exist by then.
		adicionaAcao(new AbstractAction("Create a new Process", Icone.getInstancia().getIcone("icones/processo/processo.gif")){public void actionPerformed(ActionEvent event){ Ambiente.getInstancia().getAmbienteModelagem().novoProcesso();}});
		adicionaAcao(new AbstractAction("Create a new Tool", Icone.getInstancia().getIcone("icones/processo/ferramenta.gif")){public void actionPerformed(ActionEvent event){ Ambiente.getInstancia().getAmbienteModelagem().novaFerramenta();}});
		adicionaAcao(new AbstractAction("Create a new Artifact", Icone.getInstancia().getIcone("icones/processo/artefato.gif")){public void actionPerformed(ActionEvent event){ Ambiente.getInstancia().getAmbienteModelagem().novoArtefato();}});
		adicionaAcao(new AbstractAction("Create a new Role", Icone.getInstancia().getIcone("icones/processo/papel.gif")){public void actionPerformed(ActionEvent event){ Ambiente.getInstancia().getAmbienteModelagem().novoPapel();}});
	}

}
