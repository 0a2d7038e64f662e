/*
 * Registers six actions with icons on the category representation for a logical component. The
 * actions create a port or a component implementation, or open an interaction, statechart, class
 * or logical components diagram. The constructor hands the text and description to the superclass
 * first and then calls criaAcoes, so the actions are in place once construction returns.
 */
package br.melvetro.cos.lens.odyssey.presentation.component.logic;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.presentation.RepresentacaoCategoria;


public class RepresentacaoComponente extends RepresentacaoCategoria {
   public RepresentacaoComponente(String edTexto, String desc) {
      super(edTexto, desc);
      criaAcoes();
   }

   /**
    * Each action gets its tooltip text and an icon looked up through the shared Icone instance by
    * its resource path.
    */
   private void criaAcoes() {
      AcaoCriaPorta novaPorta = new AcaoCriaPorta(
         "Creates a new Port",
         Icone.getInstancia().getIcone("icones/componente/tipo_porta.gif")
      );
      AcaoAbreDiagramaInteracao NovaAcao = new AcaoAbreDiagramaInteracao(
         "Creates a new Interaction Diagram",
         Icone.getInstancia().getIcone("icones/sequencia/diagrama_sequencia.gif")
      );
      AcaoAbreDiagramaEstado NovaAcaoEstado = new AcaoAbreDiagramaEstado(
         "Creates a new StateChart Diagram",
         Icone.getInstancia().getIcone("icones/estados/diagrama_estados.gif")
      );
      AcaoCriaImplementacaoComponente novaImplementacao = new AcaoCriaImplementacaoComponente(
         "Creates a new Component Implementation",
         Icone.getInstancia().getIcone("icones/componente/implementacao_componente.gif")
      );
      AcaoAbrirDiagramaClasse novaAcaoClasse = new AcaoAbrirDiagramaClasse(
         "Creates a new Class Diagram",
         Icone.getInstancia().getIcone("icones/classe/diagrama_classe.gif")
      );
      AcaoAbreDiagramaComponentes novaAcaoComponentes = new AcaoAbreDiagramaComponentes(
         "Creates a new Logical Components Diagram",
         Icone.getInstancia().getIcone("icones/componente/diagrama_componentes_logicos.gif")
      );
      // Actions are registered in the order of these calls, not the order they are built: port and
      // implementation come before the four diagram actions.
      adicionaAcao(novaPorta);
      adicionaAcao(novaImplementacao);
      adicionaAcao(NovaAcao);
      adicionaAcao(NovaAcaoEstado);
      adicionaAcao(novaAcaoClasse);
      adicionaAcao(novaAcaoComponentes);
   }
}
