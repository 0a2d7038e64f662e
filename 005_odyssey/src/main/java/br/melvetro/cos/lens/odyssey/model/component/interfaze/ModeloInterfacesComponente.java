/*
 * Models the interfaces of a component, with id 1202 and the label "Interfaces", and accepts
 * children of types 105 and 1204. It also derives a distinct name for a newly generated interface
 * type by counting the existing type-1204 items whose names share the normalized prefix.
 */
package br.melvetro.cos.lens.odyssey.model.component.interfaze;

import br.melvetro.cos.lens.odyssey.model.Modelo;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.tools.architecture.GeradorInterface;

public class ModeloInterfacesComponente extends Modelo {

    /** Creates a new instance of ModeloInterfacesComponente */
    public ModeloInterfacesComponente() {
        this (null);
    }
    
/** Creates a new instance of ModeloInterfacesComponente */
    public ModeloInterfacesComponente(ModeloAbstrato conjunto) {
        super(conjunto, "Interfaces", 1202);
    }
    
    public ModeloAbstrato instancia(ModeloAbstrato conjunto) {
        return new ModeloInterfacesComponente(conjunto); 
    }    
    
    public boolean podeInserir(int tipo) {
        return 
            (tipo == 105) ||
            (tipo == 1204);
    }
    
    public String getNomeInterfaceGerada(String nome) {
        String nomeNormalizado = GeradorInterface.normalizaString(nome);
        String resultado = new String(nomeNormalizado);
        int quant = 0;
        
        for (int i=0;i<this.getItems().size();i++) {
            ModeloAbstrato interfaceTemp = (ModeloAbstrato)this.getItems().get(i);
            
            if (interfaceTemp.getIdentificador() == 1204) {
                if (interfaceTemp.getNome().startsWith(nomeNormalizado))
                  quant++;
            }
        }
        
        // If two existing 1204 items start with the normalized name N, quant is 2 and becomes 3
        // here, giving "N_3"; with no match, N is returned unsuffixed. Any item whose name merely
        // begins with N is counted.
        if (quant > 0) {
            quant++;
            resultado = resultado+"_"+quant;
        }
        
        return resultado;
    }
    
}
