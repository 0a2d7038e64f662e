/*
 * Holds one candidate method in the backward search tree and, in nodesParametros, the
 * NodeParametro nodes for the values it needs; getElemento fills it and montaRespostas reads it.
 */
package br.melvetro.cos.lens.odyssey.tools.architecture.binder.agent;

import br.melvetro.cos.lens.odyssey.model.component.interfaze.MetodoInterface;

import java.util.Vector;

public class NodeOperacao
{
    private MetodoInterface operacao = null;
    private Vector nodesParametros = new Vector();

    public NodeOperacao()
    {
    }

    public MetodoInterface getOperacao()
    {
        return operacao;
    }

    public void setOperacao(MetodoInterface operacao)
    {
        this.operacao = operacao;
    }

    public Vector getNodesParametros()
    {
        return nodesParametros;
    }

    public void setNodesParametros(Vector nodesParametros)
    {
        this.nodesParametros = nodesParametros;
    }
}
