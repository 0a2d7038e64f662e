/*
 * Edge tool for the model. createEdge first builds the semantic Ligacao between the two nodes'
 * semantic elements, inside a container found from their common ancestor. Only then does it ask
 * FabricaLigacoesLexicas for the drawn ArestaPadrao. If no container is found, or the factory or
 * the insertion fails, no edge is drawn.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram;

import br.melvetro.cos.lens.odyssey.model.FabricaSemanticos;
import br.melvetro.cos.lens.odyssey.model.ItemModelo;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.generic.Ligacao;

import java.awt.Point;
import java.util.HashSet;
import java.util.Set;

public class AgenteModeloAresta extends AgenteDiagramacaoAresta {

  private int identificador;

  public AgenteModeloAresta(int id) {
    identificador = id;
  }
  
  public Ligacao instanciaLigacaoSemantica(int type, NoPadrao from, NoPadrao to) {
    ModeloAbstrato mother = null;
    
    NoSemantico source = from.getSemantic();
    NoSemantico destination = to.getSemantic();

    // Finds the nearest common ancestor: every ancestor of the source goes into a set, then the
    // destination's chain is walked up until one of them is met; with none in common, mother ends
    // as null. A self link uses the source's parent.
    if (source != destination) {
        Set parents = new HashSet();
        mother = source.getPai();
        while (mother != null) {
            parents.add(mother);
            mother = mother.getPai();
        }
        mother = destination.getPai();
        while (mother != null) {
            if (parents.contains(mother))
                break;
            mother = mother.getPai();
        }
    }else
        mother = source.getPai();

    // Falls back to the parent of the diagram's semantic item, then to the root's category model
    // for that item's identificador.
    if ((mother == null)||(!mother.podeInserir(type))) {
        ItemModelo du = (ItemModelo) getDiagramBox().getDiagram().getSemantic();
        if (du == null)
            return null;
        mother = du.getPai();
        if ((mother == null) || !mother.podeInserir(type)) {
            mother = du.pegaRaiz().pegaModeloCategoria(du.getIdentificador());
        }
        if (mother == null)
            return null;
    }
        
    return instanciaLigacaoSemantica(mother, type, from, to);
  }
  
  public Ligacao instanciaLigacaoSemantica(ModeloAbstrato mother, int type, NoPadrao from, NoPadrao to) {
    if ((from == null) || (to == null))
      return null;

    Ligacao ed;
    if ((ed = (Ligacao) FabricaSemanticos.getInstancia().
        fabrica(type, mother)) == null) {
        return null;
    }
    ed.setOrigem(from.getSemantic());
    ed.setDestino(to.getSemantic());
    // On refused insertion the Ligacao already has its origin and destination set but is dropped.
    if (mother.insere(ed))
        return ed;
    return null;
  }
  
  public ArestaPadrao createEdge(NoPadrao source, NoPadrao target, Point startPos, Point endPos) {
        Ligacao sm = instanciaLigacaoSemantica(identificador, source, target);
        if(sm == null) return null;
        ArestaPadrao ed = (ArestaPadrao) FabricaLigacoesLexicas.getInstancia( ).
                fabrica(identificador, source, target, startPos, endPos, sm);
        return ed;
  }

}
