/*
 * Holds one method parameter: a name, a type name, a passing mode, a description, a mandatory
 * flag, and saved and new markers. equals compares passing mode, type and name only.
 */
package br.melvetro.cos.lens.odyssey.model.clazz;

import java.io.Serializable;

public class Parametro implements Serializable, Cloneable
{
    /**
     * These are private, so outside callers pass 0 for reference or 1 for value to the constructor
     * or setPassagem.
     */
    private static final int REFERENCIA = 0;
    private static final int VALOR      = 1;

	private String nome;
	private String tipo;
	private int passagem = REFERENCIA;
	private String descricao;

	private boolean isMandatory;

    private boolean saved;
    private boolean novo;

	public Parametro()
	{
		super();
		tipo = new String("Integer");
		nome = new String("New_Parameter");
		isMandatory=true;
		novo=true;
	}

	/**
	 * isMandatory keeps its default false here, so Parametro(1, "String", "x").toString() gives
	 * "String:x<<opcional>>". The no-argument constructor gives "Integer:New_Parameter".
	 */
	public Parametro(int tipoPassagem, String tipoDado, String nomeParametro)
	{
		super();
		passagem = tipoPassagem;
		tipo = tipoDado;
		nome = nomeParametro;
		novo=true;
	}


	public boolean isMandatory(){
		return isMandatory;
	}

	public void setMandatory(boolean isMandatory){
		this.isMandatory = isMandatory;
	}



	public boolean isSaved(){
    	return saved;
    }

    /**
     * Sets the flag only to true; nothing in this class clears it.
     */
    public void setSaved(){
    	saved = true;
    }


	public String getNome(){
		return nome;
	}

	public void setNome(String nomeParametro){
		this.nome = nomeParametro;
	}


	public String  getTipo(){
		return tipo;
	}

	public void setTipo(String tipoDado){
		tipo = tipoDado;
	}


	public int getPassagem(){
		return passagem;
	}

	public void setPassagem(int tipoPassagem){
		passagem = tipoPassagem;
	}

	public String getDescricao(){
    	return descricao;
    }

    public void setDescricao(String tmpDescricao){
    	descricao = tmpDescricao;
    }
	public String toString(){
		return (tipo +":"+nome+ (isMandatory() ?""  :  "<<opcional>>"));
	}


	protected void finalize()
    {
    }


	/**
	 * Takes a Parametro, so it overloads Object.equals rather than overriding it; outro and its
	 * type and name must be non-null.
	 */
	public boolean equals(Parametro outro){
		return (outro.getPassagem()==passagem && outro.getTipo().equals(tipo) && outro.getNome().equals(nome));
	}

	public Object clone() throws CloneNotSupportedException
    {
        Parametro retorno = ( Parametro )super.clone();

        retorno.passagem = passagem;
        retorno.tipo  = tipo;
        retorno.nome  = nome;

        return retorno;
    }
}
