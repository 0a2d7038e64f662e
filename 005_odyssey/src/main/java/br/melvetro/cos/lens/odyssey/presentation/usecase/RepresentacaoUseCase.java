/*
 * Builds the actions for a single use case node. These are a case description, a sequence diagram,
 * and opening the use case, class and state diagrams. Each pairs a label with an icon loaded
 * through the Icone singleton and is registered through adicionaAcao from the constructor.
 */
package br.melvetro.cos.lens.odyssey.presentation.usecase;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.presentation.RepresentacaoCategoria;

public class RepresentacaoUseCase extends RepresentacaoCategoria
{
  public RepresentacaoUseCase(String nomeModelo, String tipo)
  {
    super(nomeModelo,tipo);
    criaAcoes();
  }
  private void criaAcoes()
  {
    AcaoCriaCenario acaoCriaCenario = new AcaoCriaCenario("Create new Case Description",Icone.getInstancia().getIcone("icones/usecase/cenario.gif"));
    AcaoAbreDUseCase acaoAbreDUseCase = new AcaoAbreDUseCase("Open Use Case Diagram",Icone.getInstancia().getIcone("icones/usecase/diagrama_usecase.gif"));
    AcaoAbreDClasse acaoAbreDClasse = new AcaoAbreDClasse("Open Class Diagram",Icone.getInstancia().getIcone("icones/classe/diagrama_classe.gif"));
    AcaoAbreDTE acaoAbreDTE = new AcaoAbreDTE("Open State Diagram",Icone.getInstancia().getIcone("icones/estados/diagrama_estados.gif"));
    AcaoCriaDSeq acaoCriaDSeq = new AcaoCriaDSeq("Create new Sequence Diagram",Icone.getInstancia().getIcone("icones/sequencia/diagrama_sequencia.gif"));
    // Registration order differs from creation order: the sequence diagram action goes in second,
    // ahead of the three actions that open diagrams.
    adicionaAcao(acaoCriaCenario);
    adicionaAcao(acaoCriaDSeq);
    adicionaAcao(acaoAbreDUseCase);
    adicionaAcao(acaoAbreDClasse);
    adicionaAcao(acaoAbreDTE);
  }
}
