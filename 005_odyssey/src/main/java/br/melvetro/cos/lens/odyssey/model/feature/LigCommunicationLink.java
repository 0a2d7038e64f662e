/*
 * Link type 716, whose name and stereotype are both the "<<Communication Link>>" text.
 * DiagramaFeatures.podeInserirLexico and ModeloFeatures.podeInserir both accept it.
 */
package br.melvetro.cos.lens.odyssey.model.feature;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.Ligacao;

public class LigCommunicationLink extends Ligacao  
{
    protected static String COMMUNICATION = "<<Communication Link>>";
    /**
     * Construtor default.
     * Prepara a instancia deste objeto.CHAMAR METODO INSTANCIA PARA CADA OBJ.
     */
    public LigCommunicationLink() {
        this (null);
    }

    public LigCommunicationLink(ModeloAbstrato principal) {
        // The same constant is the display name here and the stereotype on the next line, so
        // changing it changes both.
        super (principal, COMMUNICATION, 716 );
        setEsteriotipo(COMMUNICATION);
    }

    public ModeloAbstrato instancia(ModeloAbstrato obj) 
    {
        return new LigCommunicationLink (obj);
    }
   
}
