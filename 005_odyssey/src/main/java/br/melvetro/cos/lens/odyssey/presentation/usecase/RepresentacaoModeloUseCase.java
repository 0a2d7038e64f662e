/*
 * Builds the toolbox for the use case model category. After the base constructor runs, criaAcoes
 * creates five actions: package, actor, use case, use case diagram, and mapping from features.
 * Each gets a label and an icon fetched by path from the Icone singleton, and each is registered
 * with adicionaAcao.
 */
package br.melvetro.cos.lens.odyssey.presentation.usecase;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.presentation.RepresentacaoCategoria;

public class RepresentacaoModeloUseCase extends RepresentacaoCategoria
{
  public RepresentacaoModeloUseCase(String nomeModelo, String tipo)
  {
    super(nomeModelo,tipo);
    criaAcoes();
  }
  private void criaAcoes()
  {
    AcaoNovoPacote acaoNovoPacote = new AcaoNovoPacote("Create a new Package",Icone.getInstancia().getIcone("icones/genericos/pacote.gif"));
    AcaoNovoAtor acaoNovoAtor = new AcaoNovoAtor("Create a new Actor",Icone.getInstancia().getIcone("icones/usecase/ator.gif"));
    AcaoNovaUseCase acaoNovaUseCase = new AcaoNovaUseCase("Create a new Use Case",Icone.getInstancia().getIcone("icones/usecase/usecase.gif"));
    AcaoAbrirDiagramaUseCase acaoAbrirDiagramaUseCase = new AcaoAbrirDiagramaUseCase("Create a new Use Case Diagram",Icone.getInstancia().getIcone("icones/usecase/diagrama_usecase.gif"));
    AcaoMapeamentoUseCases mapeamento = new AcaoMapeamentoUseCases("Map Use Cases and Actors from Features",Icone.getInstancia().getIcone("icones/genericos/map.gif"));
    // Actions are registered in the same order they were created above.
    adicionaAcao(acaoNovoPacote);
    adicionaAcao(acaoNovoAtor);
    adicionaAcao(acaoNovaUseCase);
    adicionaAcao(acaoAbrirDiagramaUseCase);
    adicionaAcao(mapeamento);

  }
}
