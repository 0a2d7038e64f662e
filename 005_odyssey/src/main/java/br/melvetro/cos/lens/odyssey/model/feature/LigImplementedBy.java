/*
 * Link type 717, named and stereotyped "<<Implemented By>>". Features diagrams and the features
 * view list 717 among the identifiers they accept.
 */
package br.melvetro.cos.lens.odyssey.model.feature;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.Ligacao;

public class LigImplementedBy extends Ligacao {
    protected static String IMPLEMENTED = "<<Implemented By>>";

    /**
     * Construtor default.
     * Prepara a instancia deste objeto.CHAMAR METODO INSTANCIA PARA CADA OBJ.
     */
    public LigImplementedBy() {
        this (null);
    }

    public LigImplementedBy(ModeloAbstrato principal) {
        super (principal, IMPLEMENTED, 717 );
        setEsteriotipo(IMPLEMENTED);
    }

    /**
     * Creates a new link owned by obj with the same name, stereotype and identifier. Nothing is
     * copied from the receiver.
     */
    public ModeloAbstrato instancia(ModeloAbstrato obj) {
        return new LigImplementedBy (obj);
    }

}
