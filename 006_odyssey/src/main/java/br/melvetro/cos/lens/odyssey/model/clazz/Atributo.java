/*
 * Holds one attribute of a class model as plain serializable data: name, stereotype, description,
 * type, initial value and multiplicity, plus integer codes for visibility, scope and
 * changeability. Callers create it either with defaults or with every value, then change and read
 * it through the setters and getters. getIdNivelAcesso turns the visibility code into a display
 * prefix. clone and clonarArrayAtributos make copies, and equals compares the descriptive fields
 * and the codes but not the novo, saved or mandatory flags.
 */
package br.melvetro.cos.lens.odyssey.model.clazz;

import br.melvetro.cos.lens.odyssey.components.utils.StringUtil;

import java.io.Serializable;

/**
 * @modelguid {FD9CC8EF-0C13-4270-8DD3-6D0CB0762ED9}
 */
public class Atributo implements Serializable, Cloneable {
    // //////////////////////////////////////////////////////////////////////////////
    // Atributos
    private boolean novo, saved;
    private String nome;
    private String esteriotipo;
    private String descricao;

    /**
     * Changeability codes kept in changeability; the one-argument constructor starts at
     * CHANGEABLE.
     */
    public static final int CHANGEABLE = 0, FROZEN = 1, ADDONLY = 2;

    private int changeability;

    /**
     * Visibility codes for this class, where 0 means private, while Metodo and LigAssociacao use 0
     * for public, so a code must be converted, not copied, when moved between them.
     */
    public static final int PRIVADO = 0, PUBLICO = 1, PROTEGIDO = 2;
    /**
     * @modelguid {B4BF51DA-15C8-4DB9-9B86-BD8D34C4A0AB}
     */
    private int visibilidade;
    /**
     * @modelguid {813BD816-3ACD-4B99-AEAA-B73BCF711FC1}
     */
    private String multiplicidade;
    /**
     * @modelguid {1E2B9D84-35A2-4BAC-889D-9944414B4849}
     */
    private String tipo; //Classe, interface ou outro tipo
    /**
     * @modelguid {4458BFB6-5B8B-4528-87D8-C5FDCFAAEBEE}
     */
    private String valorInicial;
    /**
     * @modelguid {F6B8DB4A-9134-4760-BEB2-420EE3CDEA60}
     */
    public static final int OBJETO = 0, CLASSE = 1;

    /**
     * @modelguid {837C97EC-AC19-40DE-BC42-1D46DCE8AA87}
     * 
     * Escopo de classe ou escopo de objeto
     */
    private int escopo;

    /**
     * Neither constructor sets this, so it starts false, and equals leaves it out, so two
     * attributes that differ only here compare equal.
     */
    private boolean isMandatory; // obrigatoriedade do atributo (SPL)

    // //////////////////////////////////////////////////////////////////////////////
    // Construtores
    public Atributo(String nome) {
        // Constroi um atributo com dados default
        this.nome = nome;
        // Defaults are empty text, type "Void", private, object scope and changeable, while saved
        // and isMandatory stay false; the non-null valorInicial matters because hasValorInicial
        // calls length() on it.
        this.esteriotipo = new String("");
        this.descricao = new String("");
        this.tipo = new String("Void");
        this.valorInicial = new String("");
        this.multiplicidade = new String("");
        this.visibilidade = PRIVADO;
        this.escopo = OBJETO;
        this.changeability = CHANGEABLE;
        this.novo = true;
    }

    public Atributo(String nome, String esteriotipo, String descricao,
			String tipo, String valorInicial, String multiplicidade,
			int visibilidade, int escopo, int changeability) {
		// Stores every value as given with no checks, so a null valorInicial makes hasValorInicial
		// throw NullPointerException; saved and isMandatory stay false and novo becomes true.
		this.nome = nome;
		this.esteriotipo = esteriotipo;
		this.descricao = descricao;
		this.tipo = tipo;
		this.valorInicial = valorInicial;
		this.multiplicidade = multiplicidade;
		this.visibilidade = visibilidade;
		this.escopo = escopo;
		this.changeability = changeability;
		this.novo = true;
	}

	// //////////////////////////////////////////////////////////////////////////////
    // Metodos
	
	
	 // métodos de SPL
    public boolean isMandatory() {
		return isMandatory;
	}

	public void setMandatory(boolean isMandatory) {
		this.isMandatory = isMandatory;
	}

    //FIM MÉTODOS SPL
    
    public boolean isSaved() {
        return saved;
    }

    public void setSaved() {
        // One-way: no method clears saved again.
        saved = true;
    }
    
    
    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getDescricao() {
        return descricao;
    }
    
    public void setEsteriotipo(String esteriotipo) {
    	this.esteriotipo = esteriotipo;
    }
    
    public String getEsteriotipo() {
    	return esteriotipo;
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

    public String getValorInicial() {
        return valorInicial;
    }

    public void setValorInicial(String valorInicial) {
        this.valorInicial = valorInicial;
    }

    public int getVisibilidade() {
        return visibilidade;
    }

    public void setVisibilidade(int visibilidade) {
        this.visibilidade = visibilidade;
    }

    public void setEscopo(int escopo) {
        this.escopo = escopo;
    }

    public int getEscopo() {
        return escopo;
    }

    public void setChangeability(int changeability) {
        this.changeability = changeability;
    }

    public int getChangeability() {
        return changeability;
    }

    public void setMultiplicidade(String multiplicidade) {
        this.multiplicidade = multiplicidade;
    }

    public String getMultiplicidade() {
        return multiplicidade;
    }

    public String getIdNivelAcesso() {
        // Maps the visibility code to its diagram prefix with a trailing space, so PROTEGIDO (2)
        // gives "# "; any code outside 0..2 falls through to the empty string.
        switch (visibilidade) {
        case PRIVADO:
            return "- ";
        case PUBLICO:
            return "+ ";
        case PROTEGIDO:
            return "# ";
        }
        return "";
    }

    public boolean hasValorInicial() {
        // True when the initial value has at least one character; valorInicial must not be null.
        return valorInicial.length() != 0;
    }

    /**
     * @roseuid 3ACBB9CF02DC
     */
    public String toString() {
        return nome;
    }

    /**
     * @roseuid 3866107D0233
     */
    protected void finalize() {

    }

    public Object clone() throws CloneNotSupportedException {
        // Efetua um clone do atributo
        Atributo novo = (Atributo) super.clone();
        // Object.clone has already copied every field, including novo, saved and isMandatory, so
        // these setters reassign the same String references, which is harmless because strings are
        // immutable.
        novo.setNome(this.getNome());
        novo.setEsteriotipo(this.getEsteriotipo());
        novo.setDescricao(this.getDescricao());
        novo.setTipo(this.getTipo());
        novo.setValorInicial(this.getValorInicial());
        novo.setMultiplicidade(this.getMultiplicidade());
        novo.setVisibilidade(this.getVisibilidade());
        novo.setEscopo(this.getEscopo());
        novo.setChangeability(this.getChangeability());
        return novo;
    }

    public boolean equals(Object o) {
        // Verifica se classes são iguais
        if (o == null) {
            return false;
        }
        // Requires exactly the same runtime class, so an instance of a subclass never equals a
        // plain Atributo.
        if (this.getClass() == o.getClass()) {
            Atributo b = (Atributo) o;
            // Text goes through StringUtil.equals and codes are compared with ==; novo, saved and
            // isMandatory are not compared.
            return StringUtil.equals(b.getNome(), this.getNome())
                    && StringUtil.equals(b.getEsteriotipo(), this.getEsteriotipo())
                    && StringUtil.equals(b.getDescricao(), this.getDescricao())
                    && StringUtil.equals(b.getTipo(), this.getTipo())
                    && StringUtil.equals(b.getValorInicial(), this
                            .getValorInicial())
                    && StringUtil.equals(b.getMultiplicidade(), this
                            .getMultiplicidade())
                    && b.getVisibilidade() == this.getVisibilidade()
                    && b.getEscopo() == this.getEscopo()
                    && b.getChangeability() == this.getChangeability();
        } else {
            return false;
        }
    }

    public static Atributo[] clonarArrayAtributos(Atributo[] array) {
        // Função que clona um array de atributos
        Atributo[] aux = new Atributo[array != null ? array.length : 0];
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                Atributo atual = array[i];
                try {
                    aux[i] = (Atributo) atual.clone();
                } catch (CloneNotSupportedException e) {
                    return null;
                }
            }
        }
        return aux;
    }

}
