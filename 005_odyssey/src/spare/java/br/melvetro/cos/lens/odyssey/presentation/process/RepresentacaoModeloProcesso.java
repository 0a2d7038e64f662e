/*
 * Registers four actions on a category representation. Each action creates a new process, tool,
 * artifact or role through the shared modeling environment. criaAcoes runs only after the parent
 * constructor has finished, and each action's icon is fetched from the icon store at that point.
 */
package br.melvetro.cos.lens.odyssey.presentation.process;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.presentation.RepresentacaoCategoria;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class RepresentacaoModeloProcesso extends RepresentacaoCategoria
{
	public RepresentacaoModeloProcesso(String nome, String nomeIcone)
	{
		super(nome, nomeIcone);
		criaAcoes();
	}

	private void criaAcoes()
	{
	    adicionaAcao(
		new AbstractAction("Create a new Process", Icone.getInstancia().getIcone("icones/processo/processo.gif"))
		{
			public void actionPerformed(ActionEvent e) {
				// The modeling environment is looked up when the action fires, not when the action
				// is built. The same holds for the other three actions.
				Ambiente.getInstancia().getAmbienteModelagem().novoProcesso();
			}
		}
	    );
		adicionaAcao(
		new AbstractAction("Create a new Tool", Icone.getInstancia().getIcone("icones/processo/ferramenta.gif"))
		{
			public void actionPerformed(ActionEvent e) {
				Ambiente.getInstancia().getAmbienteModelagem().novaFerramenta();
			}
		}
  	    );
		adicionaAcao(
		new AbstractAction("Create a new Artifact", Icone.getInstancia().getIcone("icones/processo/artefato.gif"))
		{
			public void actionPerformed(ActionEvent e) {
				Ambiente.getInstancia().getAmbienteModelagem().novoArtefato();
			}
		}
   	    );

		adicionaAcao(
		new AbstractAction("Create a new Role", Icone.getInstancia().getIcone("icones/processo/papel.gif"))
          	{
			public void actionPerformed(ActionEvent e)
		       {
				Ambiente.getInstancia().getAmbienteModelagem().novoPapel();
			}
		}
   	    );
	}
}
