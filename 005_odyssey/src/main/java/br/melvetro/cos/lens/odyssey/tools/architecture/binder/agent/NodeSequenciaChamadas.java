/*
 * Holds one alternative for a use-case action: the calls to make, the knowledge available after
 * them, and the nodes for the next action built under this one; montaSequenciasCasoUso flattens
 * these trees.
 */
package br.melvetro.cos.lens.odyssey.tools.architecture.binder.agent;

import java.util.Vector;

public class NodeSequenciaChamadas
{
    private Vector sequencia = new Vector();
    /**
     * Incoming knowledge plus the values the sequence returns; processaCasoUso passes it on to the
     * next action.
     */
    private Vector listaConhecimento = new Vector();
    private Vector proximasChamadas = new Vector();

    public NodeSequenciaChamadas()
    {
    }

    public Vector getSequencia()
    {
        return sequencia;
    }

    public void setSequencia(Vector sequencia)
    {
        this.sequencia = sequencia;
    }

    public Vector getListaConhecimento()
    {
        return listaConhecimento;
    }

    public void setListaConhecimento(Vector listaConhecimento)
    {
        this.listaConhecimento = listaConhecimento;
    }

    public Vector getProximasChamadas()
    {
        return proximasChamadas;
    }

    public void setProximasChamadas(Vector proximasChamadas)
    {
        this.proximasChamadas = proximasChamadas;
    }
}
