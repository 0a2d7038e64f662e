/*
 * Models the component view of a system as a Modelo with id 1200 and the label "Component View".
 * When it is built inside a ConjuntoModelos, it creates child models of types 1202 and 1201
 * through the semantics factory and inserts them, and it accepts children of only those two types.
 */
package br.melvetro.cos.lens.odyssey.model.component;

import br.melvetro.cos.lens.odyssey.model.ConjuntoModelos;
import br.melvetro.cos.lens.odyssey.model.FabricaSemanticos;
import br.melvetro.cos.lens.odyssey.model.Modelo;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

/**
 * Modelo da visão de componentes de um sistema
 */
public class ModeloComponente  extends Modelo {
    
    public ModeloComponente() {
        this (null);
    }
    
/** Creates a new instance of ModeloComponente */
    public ModeloComponente(ConjuntoModelos conjunto) {
        super(conjunto, "Component View", 1200);

        // Children are created only when the model is attached to a set, so the no-argument
        // constructor, which passes null, leaves the model empty.
        if (conjunto != null) {
            insere((ModeloAbstrato)
                FabricaSemanticos.getInstancia().fabrica(1202, this));  
            insere((ModeloAbstrato)
                FabricaSemanticos.getInstancia().fabrica(1201, this));            
        }
    }
    
    public ModeloAbstrato instancia(ModeloAbstrato conjunto) {
        return new ModeloComponente((ConjuntoModelos)conjunto); 
    }    
    
    public boolean podeInserir(int tipo) {
        return 
            (tipo == 1201) ||
            (tipo == 1202);
    }
   
}
