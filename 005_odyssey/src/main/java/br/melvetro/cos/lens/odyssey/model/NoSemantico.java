/*
 * Declares a named, categorized model node that exposes its links and related nodes, optionally
 * filtered by type; ModeloAbstrato.getTodosNos collects descendants implementing it, and
 * Modelo.isNoVisivel(String) casts visible nodes to it to compare names.
 */
package br.melvetro.cos.lens.odyssey.model;

import java.util.Vector;

public interface NoSemantico extends Cloneable
{
	public String getNome();
	public String getEsteriotipo();
	public String getDescricao();
	public int getIdentificador();
	public boolean isSaved();
	public Vector getLigacoes();
	public Vector getLigacoes( int tipo );
	public LigacaoSemantica getLigacao(NoSemantico no);
	public LigacaoSemantica getLigacao(int tipo, NoSemantico no);
    public Vector  getNosRelacionados();
    public Vector  getNosRelacionados(int tipoRelacao);
    public Vector  getNosOrigem();
    public Vector  getNosDestino();
    public Vector  getNosOrigem(int tipo);
    public Vector  getNosDestino(int tipo);
	public ModeloAbstrato getPai();
    /**
     * Redeclared as public because Cloneable declares no clone method, so callers holding only
     * this interface can copy a node.
     */
    public Object clone() throws CloneNotSupportedException;
}
