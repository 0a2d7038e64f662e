/*
 * Holds one operation of a class model: name, stereotype, code text, description, return type and
 * an ordered parameter list, plus integer codes for visibility, scope, kind, concurrency and
 * variability and flags for query and mandatory. Parameters live in a SerializableListModel that
 * insereParametro appends to, setParametros replaces and getParametros copies out as a typed
 * array. isAssinaturasIguais matches signatures by return type and parameter types only, while
 * equals compares most descriptive fields and the saved flag. clone and clonarArrayMetodos give
 * each copy its own parameter list.
 */
package br.melvetro.cos.lens.odyssey.model.clazz;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.utils.StringUtil;

import java.io.Serializable;
import java.util.Arrays;

/**
 * @modelguid {FD9CC8EF-0C13-4270-8DD3-6D0CB0762ED9}
 */
public class Metodo implements Serializable, Cloneable {
    // //////////////////////////////////////////////////////////////////////////////
    // Atributos
    private boolean novo, saved;

    private String /* FIXME Acertar classe codigo */codigo;

    /**
     * Ordered parameter storage; every element must be a Parametro because getParametros casts
     * each one.
     */
    private SerializableListModel /* array[Parametro] */parametros;

    /**
     * Neither constructor sets xor, so it stays null until setXor; esteriotipo, xor and
     * isMandatory take no part in equals.
     */
    private String nome, esteriotipo, xor;

    private String descricao; // Descrição: pode ser uma nova classe

    private String tipoRetorno;

    /**
     * Visibility codes where 0 means public, as in LigAssociacao but the reverse of Atributo,
     * where 0 means private.
     */
    public static final int PUBLICO = 0, PRIVADO = 1, PROTEGIDO = 2;

    private int visibilidade;

    public static final int OBJETO = 0, CLASSE = 1;

    private int escopo;

    public static final int COMUM = 0, FINAL = 1, ABSTRATO = 2;

    /**
     * Public, so it can be written directly as well as through setTipo; holds a COMUM, FINAL or
     * ABSTRATO code.
     */
    public int tipo;

    private boolean query;

    public static final int SEQUENCIAL = 0, CONCORRENTE = 1, GUARDA = 2;

    private int concorrencia;
       
    // ////////////////////////////////////////////////////
    // Atributos de SPL
    
    private boolean isMandatory; // verifica se o metodo eh obrigatorio na SPL
    
    /**
     * Variability codes for tipoVariabilidade; both constructors start at INVARIANTE.
     */
    public static final int INVARIANTE = 0;
    public static final int VARIANTE = 1;
    public static final int PONTO_VARIACAO = 2;
    private int tipoVariabilidade;

    // ////////////////////////////////////////////////////

    // //////////////////////////////////////////////////////////////////////////////
    // Construtores
    /**
     * @roseuid 3AC9CE4E03AE
     */
    public Metodo(String nome) {
        this.tipoVariabilidade = Metodo.INVARIANTE;
    	// Starts with an empty list so getParametros and insereParametro work at once; the other
    	// defaults are empty text, return type "Void", public, object scope, sequential, common
    	// and not a query.
    	parametros = new SerializableListModel();
        this.nome = nome;
        this.esteriotipo = new String("");
        this.codigo = new String("");
        this.descricao = new String("");
        this.tipoRetorno = new String("Void");
        this.visibilidade = PUBLICO;
        this.escopo = OBJETO;
        this.concorrencia = SEQUENCIAL;
        this.tipo = COMUM;
        this.query = false;
        this.novo = true;
    }

    public Metodo(Parametro[] parametros, String nome, String esteriotipo,
            String codigo, String descricao, String tipoRetorno,
            int visibilidade, int escopo, int concorrencia, int tipo,
            boolean query, boolean saved) {
    	this.tipoVariabilidade = Metodo.INVARIANTE; //Não pode ser nula, logo por default é invariante
    	
        // Wraps the given array in a new list model; here saved comes from the caller, while the
        // one-argument constructor leaves it false.
        this.setParametros(parametros);
        this.nome = nome;
        this.esteriotipo = esteriotipo;
        this.codigo = codigo;
        this.descricao = descricao;
        this.tipoRetorno = tipoRetorno;
        this.visibilidade = visibilidade;
        this.escopo = escopo;
        this.concorrencia = concorrencia;
        this.tipo = tipo;
        this.query = query;
        this.saved = saved;
        this.novo = true;
    }

    // //////////////////////////////////////////////////////////////////////////////
    // Métodos

    

	public void setXor (String s) {
        this.xor = s;
    }
    
    public String getXor () {
        return this.xor;
    }

    
    public boolean isMandatory() {
    	return this.isMandatory;
    }
    
    public void setMandatory(boolean val) {
    	this.isMandatory = val;
    }
    
    public int getTipoVariabilidade() {
    	return this.tipoVariabilidade;
    }
    
    public void setTipoVariabilidade(int val) {
    	this.tipoVariabilidade = val;
    }
    
    public boolean isSaved() {
        return saved;
    }

    public void setSaved() {
        this.saved = true;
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

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getTipoRetorno() {
        return tipoRetorno;
    }

    public void setTipoRetorno(String tipoRetorno) {
        this.tipoRetorno = tipoRetorno;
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
        return this.escopo;
    }

    public void setConcorrencia(int concorrente) {
        this.concorrencia = concorrente;
    }

    public int getConcorrencia() {
        return this.concorrencia;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

    public int getTipo() {
        return this.tipo;
    }

    public void setQuery(boolean query) {
        this.query = query;
    }

    public boolean isQuery() {
        return this.query;
    }

    public String getIdNivelAcesso() {
        switch (visibilidade) {
        case PUBLICO:
            return "+ ";
        case PRIVADO:
            return "- ";
        case PROTEGIDO:
            return "# ";
        }
        return "";
    }

    /**
     * @roseuid 3ACBB7DE0193
     */
    public String toString() {
        return this.nome;
    }

    public Parametro[] getParametros() {
        // Retorna os parametros do metodo
        Object[] aux = parametros.toArray();
        Parametro[] saida = new Parametro[aux.length];
        for (int i = 0; i < aux.length; i++) {
            saida[i] = (Parametro) aux[i];
        }
        return saida;
    }

    public void insereParametro(Parametro parametro) {
        this.parametros.addElement(parametro);
    }

    public void setParametros(Parametro[] params) {
        this.parametros = new SerializableListModel(params);
    }

    /**
     * @roseuid 3ACBB7AE013B
     */
    public String getCodigo() {
        //FIXME Achar um Jeito de obter o codigo do método representado
        return this.codigo;
    }

    /**
     * @roseuid 3ACBB7AE013B
     */
    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public boolean isAssinaturasIguais(Metodo outro) {
        // verifica se a assinatura é a mesma
        if (outro.getTipoRetorno().equalsIgnoreCase(this.getTipoRetorno())) {
            Parametro[] deles = this.getParametros();
            Parametro[] seus = outro.getParametros();
            // Different parameter counts skip the loop and fall through to false.
            if (deles.length == seus.length) {
                boolean diferente = false;
                for (int i = 0; i < deles.length && !diferente; i++) {
                    Parametro pDeles = deles[i];
                    Parametro pSeu = seus[i];
                    diferente = !pDeles.getTipo().equalsIgnoreCase(
                            pSeu.getTipo());
                }
                return !diferente;
            }
        }
        return false;
    }

    /**
     * @roseuid 3866107D0222
     */
    protected void finalize() {

    }

    public Object clone() throws CloneNotSupportedException {
        // Efetua um clone do método
        Metodo novo = (Metodo) super.clone();
        // Object.clone would leave the copy sharing the original's list model, so the copy gets a
        // new model built from a separate array, and adding a parameter to one does not change the
        // other; the Parametro objects are still shared. Fields not reset below, such as
        // esteriotipo, xor, isMandatory and tipoVariabilidade, keep the values Object.clone
        // copied.
        novo.setParametros(((Parametro[]) this.getParametros().clone()));
        novo.setNome(this.getNome());
        novo.setCodigo(this.getCodigo());
        novo.setDescricao(this.getDescricao());
        novo.setTipoRetorno(this.getTipoRetorno());
        novo.setVisibilidade(this.getVisibilidade());
        novo.setEscopo(this.getEscopo());
        novo.setConcorrencia(this.getConcorrencia());
        novo.setTipo(this.getTipo());
        novo.setQuery(this.isQuery());
        novo.saved = this.isSaved();
        return novo;
    }

    public boolean equals(Object o) {
        // Verifica se classes são iguais
        if (o == null) {
            return false;
        }
        // Requires the same runtime class; Arrays.equals compares the parameter arrays element by
        // element through Parametro.equals.
        if (this.getClass() == o.getClass()) {
            Metodo b = (Metodo) o;
            // Unlike Atributo.equals, saved is compared, so a saved method differs from an
            // otherwise equal unsaved one; esteriotipo, xor, isMandatory and tipoVariabilidade are
            // not compared.
            return Arrays.equals(b.getParametros(), this.getParametros())
                    && StringUtil.equals(b.getNome(), this.getNome())
                    && StringUtil.equals(b.getCodigo(), this.getCodigo())
                    && StringUtil.equals(b.getDescricao(), this.getDescricao())
                    && StringUtil.equals(b.getTipoRetorno(), this
                            .getTipoRetorno())
                    && b.getVisibilidade() == this.getVisibilidade()
                    && b.getEscopo() == this.getEscopo()
                    && b.getConcorrencia() == this.getConcorrencia()
                    && b.getTipo() == this.getTipo()
                    && b.isQuery() == this.isQuery()
                    && b.saved == this.isSaved();
        } else {
            return false;
        }
    }

    public static Metodo[] clonarArrayMetodos(Metodo[] array) {
        // Função que clona um array de Metodos
        Metodo[] aux = new Metodo[array != null ? array.length : 0];
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                Metodo atual = array[i];
                try {
                    aux[i] = (Metodo) atual.clone();
                } catch (CloneNotSupportedException e) {
                    return null;
                }
            }
        }
        return aux;
    }
    
    /**
	 * @return the esteriotipo
	 */
	public String getEsteriotipo() {
		return esteriotipo;
	}

	/**
	 * @param esteriotipo the esteriotipo to set
	 */
	public void setEsteriotipo(String esteriotipo) {
		this.esteriotipo = esteriotipo;
	}
}
