/*
 * Holds one value the backward search must obtain: nodesOperacao lists the methods returning it,
 * and nodesVisitados is the path of values from the root to here that getElemento checks to stop
 * loops.
 */
package br.melvetro.cos.lens.odyssey.tools.architecture.binder.agent;

import br.melvetro.cos.lens.odyssey.model.component.interfaze.Parametro;

import java.util.Vector;

public class NodeParametro
{
    private Parametro parametro;
    private Vector nodesVisitados = new Vector();
    private Vector nodesOperacao = new Vector();
    /**
     * Starts true; getElemento sets it from whether the value is known or obtainable, and
     * montaRespostas adds the failure marker when it is false.
     */
    private boolean sucesso = true;

    public NodeParametro()
    {
    }

    public Parametro getParametro()
    {
        return parametro;
    }

    public void setParametro(Parametro parametro)
    {
        this.parametro = parametro;
    }

    public Vector getNodesVisitados()
    {
        return nodesVisitados;
    }

    public void setNodesVisitados(Vector nodesVisitados)
    {
        this.nodesVisitados = nodesVisitados;
    }

    public Vector getNodesOperacao()
    {
        return nodesOperacao;
    }

    public void setNodesOperacao(Vector nodesOperacao)
    {
        this.nodesOperacao = nodesOperacao;
    }

    public boolean temSucesso()
    {
        return sucesso;
    }

    public void setSucesso(boolean sucesso)
    {
        this.sucesso = sucesso;
    }
}
