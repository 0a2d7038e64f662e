package br.melvetro.cos.lens.odyssey.model.context;

import br.melvetro.cos.lens.odyssey.model.ConjuntoModelos;
import br.melvetro.cos.lens.odyssey.model.Modelo;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

public class ModeloContexto extends Modelo{
    public ModeloContexto () {
        this (null);
    }
    public ModeloContexto (ConjuntoModelos principal) {
        super (principal, "Context View", 600);
    }

    /**
     * Metodo que cria um outro objteo da mesma classe
     * @param obj objeto que sera a base da instancia
     */
    public ModeloAbstrato instancia(ModeloAbstrato obj) {
        // Throws ClassCastException when obj is not a ConjuntoModelos; a null obj passes the cast
        // and yields an unowned view.
        return new ModeloContexto ((ConjuntoModelos) obj);
    }

    /**
     * Accepts 601 (NoContexto) and 602 (DiagramaContexto), among others.
     */
    public boolean podeInserir (int tipo){
        if ((tipo == 105) ||
            (tipo == 601) ||
            (tipo == 103) ||
            (tipo == 602) ||
            (tipo == 104))
            return true;
        else
            return false;
    }
}
