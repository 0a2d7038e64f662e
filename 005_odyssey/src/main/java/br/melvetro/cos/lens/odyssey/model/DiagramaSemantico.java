/*
 * Contract for a diagram exposing its type identifier, semantic nodes, semantic edges and
 * namespace text.
 */
package br.melvetro.cos.lens.odyssey.model;

import java.util.Vector;

public interface DiagramaSemantico
{
    public int getIdentificador();

    public Vector pegaNosSemanticos();

    public Vector pegaArestasSemanticas();

    public String getNamespaceToString();
}
