/*
 * Registers three actions with icons on the category representation for a logical component model:
 * create a package, create a logical component, and open a logical components diagram. The actions
 * are added from the constructor, right after the superclass gets the text and description.
 */
package br.melvetro.cos.lens.odyssey.presentation.component.logic;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.presentation.RepresentacaoCategoria;


public class RepresentacaoModeloLogicoComponente extends RepresentacaoCategoria {
   public RepresentacaoModeloLogicoComponente(String edTexto, String desc) {
      super(edTexto, desc);
      criaAcoes();
   }
   private void criaAcoes() {
      AcaoNovoPacote act = new AcaoNovoPacote(
         "Create a new Package",
         Icone.getInstancia().getIcone("icones/genericos/pacote.gif")
      );
      AcaoNovoComponente NAC = new AcaoNovoComponente(
         "Create a new Logical Component",
         Icone.getInstancia().getIcone("icones/componente/componente_logico.gif")
      );
      AcaoAbreDiagramaComponentes novaAcaoComponentes = new AcaoAbreDiagramaComponentes(
         "Create a new Logical Components Diagram",
         Icone.getInstancia().getIcone("icones/componente/diagrama_componentes_logicos.gif")
      );

      // Registration order here is package, component, then diagram.
      adicionaAcao(act);
      adicionaAcao(NAC);
      adicionaAcao(novaAcaoComponentes);
   }
}
