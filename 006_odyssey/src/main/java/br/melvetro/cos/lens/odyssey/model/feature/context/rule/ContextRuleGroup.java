/*
 * A named model node that serves as the container for context rules. It carries identifier 732 and
 * accepts as children only items with identifier 733, the identifier ContextRule uses.
 */
package br.melvetro.cos.lens.odyssey.model.feature.context.rule;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.No;

public class ContextRuleGroup extends No { 

    public ContextRuleGroup() { 
        this(null); 
    }

    public ContextRuleGroup(ModeloAbstrato pai) { 
        super(pai, "Context Rules", 732);
    }
    
    
    public ModeloAbstrato instancia(ModeloAbstrato pai) { 
        return new ContextRuleGroup(pai);
    }

    public boolean podeInserir(int identificador) { 
        return identificador == 733;
    }
}
