/*
 * Keeps one or more NoTipoNegocio objects together as a single unit for the grouping tree. It also
 * holds two separate candidate lists (fracos and fortes) and links to a GrupoArvore and a base
 * NoArvore, which stay null until callers set them. Only the main list drives display and queries:
 * more than one type makes the set an inheritance structure, which toString wraps in brackets.
 * isXor scans that same list, but only while AssistenteAgrupamento's static variability flag is
 * on.
 */
package br.melvetro.cos.lens.odyssey.tools.architecture.grouping;

import br.melvetro.cos.lens.odyssey.model.business.NoTipoNegocio;

import java.util.Vector;

/**
 * Conjunto de Tipos de Negócio Agrupados para Inclusão em Árvore
 *
 */
public class ConjuntoTiposNegocioArvore
{

	/**
	 * Types that make up the set itself; toString, possuiTipoNegocio, isEstruturaHeranca and isXor
	 * read only this list, never the candidate lists.
	 */
	private Vector listaTiposNegocio;
	private Vector listaTiposNegocioCandidatosFracos;
	private Vector listaTiposNegocioCandidatosFortes;
	/**
	 * Null after construction; it is changed only through setGrupoAtual.
	 */
	private GrupoArvore grupoAtual;
	private NoArvore base;

	/**
	 * Construtor
	 *
	 * @param tipoNegocio
	 */
	public ConjuntoTiposNegocioArvore(NoTipoNegocio tipoNegocio)
	{
		// Delegates first so that every list exists before the given type is added; the set then
		// holds exactly one type and is not an inheritance structure.
		this();
		this.listaTiposNegocio.add(tipoNegocio);
	}

	/**
	 * Construtor
	 *
	 */
	public ConjuntoTiposNegocioArvore()
	{
		this.listaTiposNegocio = new Vector();
		this.listaTiposNegocioCandidatosFracos = new Vector();
		this.listaTiposNegocioCandidatosFortes = new Vector();
		this.grupoAtual = null;
		this.base = null;
	}

	public int getQuantidadeTiposNegocio()
	{
		return this.listaTiposNegocio.size();
	}
	
	public int getQuantidadeTiposNegocioCandidatosFracos()
	{
		return this.listaTiposNegocioCandidatosFracos.size();
	}
	
	public int getQuantidadeTiposNegocioCandidatosFortes()
	{
		return this.listaTiposNegocioCandidatosFortes.size();
	}
	
	public NoTipoNegocio getTipoNegocioAt(int i)
	{
		return (NoTipoNegocio) this.listaTiposNegocio.get(i);
	}
	
	public NoTipoNegocio getTipoNegocioCandidatoFracoAt(int i)
	{
		return (NoTipoNegocio) this.listaTiposNegocioCandidatosFracos.get(i);
	}
	
	public NoTipoNegocio getTipoNegocioCandidatoForteAt(int i)
	{
		return (NoTipoNegocio) this.listaTiposNegocioCandidatosFortes.get(i);
	}
	
	public void addTipoNegocio(NoTipoNegocio tipoNegocio)
	{
		this.listaTiposNegocio.add(tipoNegocio);
	}
	
	public void addTipoNegocioCandidatoFraco(NoTipoNegocio tipoNegocio)
	{
		this.listaTiposNegocioCandidatosFracos.add(tipoNegocio);
	}
	
	public void addTipoNegocioCandidatoForte(NoTipoNegocio tipoNegocio)
	{
		this.listaTiposNegocioCandidatosFortes.add(tipoNegocio);
	}
	
	/**
	 * Vector.remove(Object) matches with equals and drops only the first occurrence, and the add
	 * methods do not reject duplicates.
	 */
	public void delTipoNegocioCandidatoFraco(NoTipoNegocio tipoNegocio)
	{
		this.listaTiposNegocioCandidatosFracos.remove(tipoNegocio);
	}
	
	public void delTipoNegocioCandidatoForte(NoTipoNegocio tipoNegocio)
	{
		this.listaTiposNegocioCandidatosFortes.remove(tipoNegocio);
	}

	/**
	 * @return the grupoAtual
	 */
	public GrupoArvore getGrupoAtual()
	{
		return this.grupoAtual;
	}

	/**
	 * @param grupoAtual
	 *            the grupoAtual to set
	 */
	public void setGrupoAtual(GrupoArvore grupoAtual)
	{
		this.grupoAtual = grupoAtual;
	}

	/**
	 * @return the base
	 */
	public NoArvore getBase()
	{
		return this.base;
	}

	/**
	 * @param base
	 *            the base to set
	 */
	public void setBase(NoArvore base)
	{
		this.base = base;
	}
	
	public String toString()
	{
		String ret = "";
		NoTipoNegocio ntp;
		
		for (int i = 0 ; i < this.listaTiposNegocio.size(); i++)
		{
			ntp = (NoTipoNegocio) this.listaTiposNegocio.get(i);
			ret += ntp.toString() + "/";
		}
		
		// Drops the trailing slash: for types A and B the loop builds "A/B/", this trims it to
		// "A/B", and with two types the result becomes "[A/B]".
		ret = ret.substring(0, ret.length()-1);
		if (this.isEstruturaHeranca())
			ret = "[" + ret + "]";
		
		return ret;
	}
	
	public boolean possuiTipoNegocio(NoTipoNegocio tipoNegocio)
	{
		NoTipoNegocio ntp;
		
		for (int i = 0; i < this.listaTiposNegocio.size(); i++)
		{
			ntp = (NoTipoNegocio) this.listaTiposNegocio.get(i);
			// Compares by reference, so an equal but distinct NoTipoNegocio instance is not found.
			if (ntp == tipoNegocio)
			{
				return true;
			}
		}
		return false;
	}

	public boolean isEstruturaHeranca()
	{
		if (this.listaTiposNegocio.size() > 1)
			return true;
		else
			return false;
	}
	
	/* Indica se algum tipo de negócio do conjunto possui xor preenchido,
	 * considerado apenas quando a variabilidade está ativa no assistente.
	 */
	public boolean isXor()
	{
	    
	    // With variability off the answer is false, whatever the xor values are.
	    if(!AssistenteAgrupamento.getVaria())
	        return false;
	    
	    if (this.listaTiposNegocio == null)
	        return false;
	    
	    for (int i=0; i < this.listaTiposNegocio.size(); i++)
	    {
	        NoTipoNegocio noTN = (NoTipoNegocio)this.listaTiposNegocio.get(i);
	        if (noTN.getXor() != null)
	        {
	            // Only plain spaces are stripped, so a value of "  " counts as unset while one
	            // holding a tab counts as set.
	            if (!noTN.getXor().replaceAll(" ", "").equals(""))
	                return true;
	        }
	        
	    }
	    return false;
	}
}
