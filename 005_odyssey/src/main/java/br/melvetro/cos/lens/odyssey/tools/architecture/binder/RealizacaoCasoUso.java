/*
 * Pairs a use case with the interaction sequences generated for it. Each element of `sequencias`
 * is itself a Vector of steps, which may be MetodoInterface entries or other objects. The list
 * stays null until setSequencias is called.
 */
package br.melvetro.cos.lens.odyssey.tools.architecture.binder;

import br.melvetro.cos.lens.odyssey.model.usecase.NoUseCase;

import java.util.Vector;

public class RealizacaoCasoUso
{
    private NoUseCase casoUso;
    private Vector sequencias;

    public RealizacaoCasoUso()
    {
        casoUso = null;
    }

    public NoUseCase getCasoUso()
    {
        return casoUso;
    }

    public void setCasoUso(NoUseCase caso)
    {
        casoUso = caso;
    }

    public Vector getSequencias()
    {
        return sequencias;
    }

    public void setSequencias(Vector sequencias)
    {
        this.sequencias = sequencias;
    }
}
