package br.melvetro.cos.lens.odyssey.model.business;

import java.io.Serializable;

/**
 * Atributo de um tipo de negocio. Guarda nome, tipo base, descricao e as marcas de chave de
 * negocio, de atributo parametrizado e de atributo opcional; um atributo parametrizado e
 * identificado pelos atributos de outros tipos listados em seus parametros.
 */
public class Atributo implements Serializable, Cloneable {

    /**
     * Defaults of a new attribute; the flags below all start false, so it is not a key, not
     * parameterized and not optional.
     */
    private String nome = new String("newAttribute");
    private String descricao = new String("");
    private String tipo = new String("String");
    private boolean chave = false;
    private boolean parametrizado = false;
    private boolean opcional = false;
    /**
     * Starts empty, and setParametros never stores null, so callers can iterate it without a null
     * check.
     */
    private ParametroAtributo[] parametros = new ParametroAtributo[0];

    /** Cria um novo atributo com nome "newAttribute" e tipo "String". */
    public Atributo() {
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        // Stored as given with no null check; a null name makes toString return null.
        this.nome = nome;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    /** Indica se o atributo faz parte da chave de negocio do tipo. */
    public boolean isChave() {
        return chave;
    }

    public void setChave(boolean chave) {
        this.chave = chave;
    }

    /** Indica se o valor do atributo e dado pelos atributos listados em seus parametros. */
    public boolean isParametrizado() {
        return parametrizado;
    }

    public void setParametrizado(boolean parametrizado) {
        // Independent of parametros: setting the flag neither fills nor clears the array.
        this.parametrizado = parametrizado;
    }

    public boolean isOpcional() {
        return opcional;
    }

    public void setOpcional(boolean opcional) {
        this.opcional = opcional;
    }

    /** Retorna o proprio array guardado; nunca e nulo. */
    public ParametroAtributo[] getParametros() {
        return parametros;
    }

    /** Um array nulo e guardado como vazio, pois as listas de edicao percorrem o array. */
    public void setParametros(ParametroAtributo[] parametros) {
        this.parametros = (parametros != null) ? parametros : new ParametroAtributo[0];
    }

    /**
     * Copia os campos para um novo atributo; o array de parametros e copiado, mas os parametros
     * sao compartilhados.
     */
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies every field; strings and flags may be shared, but the array is
        // replaced next so the two attributes do not edit one list.
        Atributo copia = (Atributo) super.clone();
        copia.parametros = (ParametroAtributo[]) parametros.clone();
        return copia;
    }

    /** O nome identifica o atributo nas listas de selecao. */
    public String toString() {
        return nome;
    }
}
