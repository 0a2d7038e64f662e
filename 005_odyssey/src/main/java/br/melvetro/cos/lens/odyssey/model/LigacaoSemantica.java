/*
 * Read-only view of a link: its identifier, text, source and target NoSemantico nodes, and whether
 * it has been saved.
 */
package br.melvetro.cos.lens.odyssey.model;

public interface LigacaoSemantica {

    public int getIdentificador();

    public String getTexto();

    public NoSemantico getOrigem();

    public NoSemantico getDestino();

    public boolean isSaved();
}
