/*
 * Builds the semantic link for an edge drawn from a logic component or a port to an interface, and
 * records the relation in the source's model before any link object exists. The edge id chooses
 * required (1215) or provided (1210) insertion. The inherited creation runs only when that
 * insertion returns true, so any other pairing, any other id or a refused insertion yields null
 * and no link.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.component.logic;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.NoTipoInterface;
import br.melvetro.cos.lens.odyssey.model.component.logic.NoComponente;
import br.melvetro.cos.lens.odyssey.model.component.port.NoTipoPorta;
import br.melvetro.cos.lens.odyssey.model.generic.Ligacao;
import br.melvetro.cos.lens.odyssey.tools.diagram.AgenteModeloAresta;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;


public class AgenteModeloArestaComponente extends AgenteModeloAresta{


    /**
     * The ident is passed to the parent unchanged; the diagrammer builds one instance with 1215
     * and one with 1210.
     */
    public AgenteModeloArestaComponente(int ident){super(ident);}


    
    // 1215: required interface (dependency), 1210: provided interface (realization)
    public Ligacao instanciaLigacaoSemantica(ModeloAbstrato el,int id,NoPadrao ini,NoPadrao fim){


        // Stays false for any id other than 1215 or 1210, which makes the method return null.
        boolean flag=false;

        if (ini.getSemantic() instanceof NoComponente){

           NoComponente comp=(NoComponente)ini.getSemantic();
           if (fim.getSemantic() instanceof NoTipoInterface){
               
               if (id == 1215){
                   flag=comp.insereInterfaceExigida((NoTipoInterface)fim.getSemantic());
               }
               else if (id == 1210){
                   flag=comp.insereInterfaceFornecida((NoTipoInterface)fim.getSemantic());
               }
           }
           else {return null;}

        }else if(ini.getSemantic() instanceof NoTipoPorta){

           NoTipoPorta p=(NoTipoPorta)ini.getSemantic();
           if (fim.getSemantic() instanceof NoTipoInterface){
               
               if (id == 1215){
                   flag=p.insereInterfaceExigida((NoTipoInterface)fim.getSemantic());
               }
               else if (id == 1210){
                   flag=p.insereInterfaceFornecida((NoTipoInterface)fim.getSemantic());
               }
           }
        }
        else{return null;}

        if (flag){return super.instanciaLigacaoSemantica(el,id,ini,fim);}
        else{return null;}
    }
}
