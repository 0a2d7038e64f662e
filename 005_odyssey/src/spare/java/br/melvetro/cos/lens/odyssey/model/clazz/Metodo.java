package br.melvetro.cos.lens.odyssey.model.clazz;

import br.melvetro.cos.lens.odyssey.components.utils.StringUtil;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Classe que representa um método presente em um diagrama de classe.
 */
public class Metodo implements Serializable, Cloneable
{
    // Indica se o metodo está salvo.
    private boolean novo;
    /**
     * saved is left false by the single-name constructor; only setSaved or the full constructor
     * set it.
     */
    private boolean saved;
    private Parametro[] parametros;
    private String nome;
    private String descricao;
    private String codigo;
    private String tipoRetorno;
    public static final int PUBLICO = 0;
    public static final int PRIVADO = 1;
    public static final int PROTEGIDO = 2;
    private int visibilidade;
    public static final int OBJETO = 0;
    public static final int CLASSE = 1;
    private int escopo;
    public static final int COMUM = 0;
    public static final int FINAL = 1;
    public static final int ABSTRATO = 2;
    public int tipo; 
    private boolean query;
    public static final int SEQUENCIAL = 0;
    public static final int CONCORRENTE = 1;
    public static final int GUARDA = 2;
    private int concorrencia;
    
    /**
     * Estereotipo do método.
     */
    private String esteriotipo;
    
	/**
	 * Construtor padrão.
	 */
	public Metodo(String nome)
	{
		// Starts with an empty parameter array rather than null, so length checks in
		// isAssinaturasIguais work on a fresh method.
		this.parametros = new Parametro[0];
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

	/**
	 * Construtor de inicializacao.
	 */
	public Metodo(Parametro[] parametros, String nome, String esteriotipo, String codigo, String descricao, String tipoRetorno, int visibilidade, int escopo, int concorrencia, int tipo, boolean isQuery, boolean saved)
	{
		// The array is kept as given, not copied; later changes by the caller are visible here.
		this.parametros = parametros;
		this.nome = nome;
		this.esteriotipo = esteriotipo;
		this.codigo = codigo;
		this.descricao = descricao;
		this.tipoRetorno = tipoRetorno;
		this.visibilidade = visibilidade;
		this.escopo = escopo;
		this.concorrencia = concorrencia;
		this.tipo = tipo; 
		this.query = isQuery;
		this.saved = saved;
		// novo is always true after construction and is not read in this class.
		this.novo = true;
	}

	/**
	 * Retorna verdadeiro se o metodo está gravado no repositorio.
	 * @return
	 */
	public boolean isSaved()
	{
		return this.saved;
	}
	
	/**
	 * Seta a propriedade do metodo.
	 */
	public void setSaved()
	{
		this.saved = true;
	}
	
	/**
	 * Pega o nome.
	 */
	public String getNome()
	{
		return this.nome;
	}

	/**
	 * Seta o nome.
	 */
	public void setNome(String nome)
	{
		this.nome = nome;
	}

	/**
	 * Pega a descrição do método.
	 */
	public String getDescricao()
	{
		return this.descricao;
	}

	/**
	 * Modifica a descrição.
	 */
	public void setDescricao(String descricao)
	{
		this.descricao = descricao;
	}

	/**
	 * Pega o nome do tipo de retorno.
	 */
	public String getTipoRetorno()
	{
		return this.tipoRetorno;
	}

	/**
	 * Modifica o tipo de retorno.
	 */
	public void setTipoRetorno(String nomeTipo)
	{
		// Atencao: Nao teste para saber se o nome esta correto... o usuario
		// pode criar seus proprios tipo.
		this.tipoRetorno = nomeTipo;
	}

	/**
	 * Pega o nivel de acesso.
	 */
	public int getVisibilidade()
	{
		return this.visibilidade;
	}

	/**
	 * Modifica o nivel de acesso.
	 */
	public void setVisibilidade(int visibilidade)
	{
		this.visibilidade = visibilidade;
	}

	/**
	 * Configura o escopo.
	 */
	public void setEscopo(int iEscopo)
	{
		this.escopo = iEscopo;
	}

	/**
	 * Devolve o escopo.
	 */
	public int getEscopo()
	{
		return this.escopo;
	}

	/**
	 * Configura a concorrencia.
	 */
	public void setConcorrencia(int iConcorrencia)
	{
		this.concorrencia = iConcorrencia;
	}

	/**
	 * Devolve a concorrencia.
	 */
	public int getConcorrencia()
	{
		return this.concorrencia;
	}

	/**
	 * Configura o tipo. 
	 */
	public void setTipo(int iTipo)
	{
		this.tipo = iTipo;
	}

	/**
	 * Devolve o tipo.
	 */
	public int getTipo()
	{
		return this.tipo;
	}

	/**
	 * Seta a propriedade query 
	 */
	public void setQuery(boolean query) 
	{
		this.query = query;
	}
	
	/**
	 * Retorna se este método é um query. Um query não muda o estado interno do objeto ao qual fora 
	 * aplicado, ou seja, ele não modifica o valor de nenhum de seus atributos.  
	 */
	public boolean isQuery()
	{
		return this.query;
	}
	
	/**
	 * Retorna um identificador do nível de acesso do método.
	 */
	public String getIdNivelAcesso()
	{
		String simbolo = "";
		switch(this.visibilidade)
		{
			case PUBLICO:
				simbolo = "+ ";
				break;
			case PRIVADO:
				simbolo = "- ";
				break;
			case PROTEGIDO:
				simbolo = "# ";
				break;
		}
		return simbolo;
	}

	/**
	 * Redefine o método toString() padrão retornando o nome do método.
	 */
	public String toString()
	{
		return this.nome;
	}

	/**
	 * Retorna o vetor de parametros.
	 */
	public Parametro[] getParametros()
	{
		return this.parametros;
	}

	/**
	 * Seta o vetor de parametros.
	 */
	public void setParametros(Parametro[] pts)
	{
		this.parametros = pts;
	}

	/**
	 * Retorna o codigo associado.
	 */
	public String getCodigo()
	{
		return this.codigo;
	}

	/**
	 * Seta codigo.
	 */
	public void setCodigo(String codigo)
	{
		this.codigo = codigo;
	}

	/**
	 * Retorna se este método possui o mesmo tipo de retorno e os mesmos parâmetros de outro método. 
	 */
	public boolean isAssinaturasIguais(Metodo outroMetodo)
	{
		// Names are not compared: only the return type and the parameter types, position by
		// position, ignoring case. For example, "int f(String a)" matches "INT g(string b)". Both
		// parameter arrays must be non-null.
		boolean result;
		
		if (outroMetodo.getTipoRetorno().equalsIgnoreCase(this.getTipoRetorno()))
		{
			Parametro[] pts1 = this.getParametros();
			Parametro[] pts2 = outroMetodo.getParametros();
			
			if (pts1.length == pts2.length)
			{
				for (int i = 0; i < pts1.length; i++)
				{
					Parametro p1 = pts1[i], p2 = pts2[i];
					if  (!p1.getTipo().equalsIgnoreCase(p2.getTipo()))
						return false;
				}
				result = true;
			}
			else
			{
				result = false;
			}
		}
		else
			result = false;

		return result;
	}

	/**
	 * Executado no Garbage Collector.
	 */
	protected void finalize()
	{
	}

	/**
     * Faz uma cópia do objeto.
     */
	public Object clone() throws CloneNotSupportedException
	{
		// The parameter array is copied but its Parametro elements are shared between the original
		// and the clone.
		Metodo clone = (Metodo)super.clone();

		// Clona o array de parâmetros - se não for nulo.
		Parametro[] pts = null;
		if (this.parametros != null)
			pts = (Parametro[]) this.parametros.clone();
		
		clone.setParametros(pts);
		clone.setNome(this.getNome());
		clone.setCodigo(this.getCodigo());
		clone.setDescricao(this.getDescricao());
		clone.setTipoRetorno(this.getTipoRetorno());
		clone.setVisibilidade(this.getVisibilidade());
		clone.setEscopo(this.getEscopo());
		clone.setConcorrencia(this.getConcorrencia());
		clone.setTipo(this.getTipo());
		clone.setQuery(this.isQuery());
		// esteriotipo and novo are not reassigned here; the clone keeps the references copied by
		// super.clone.
		clone.saved = this.isSaved();

		return clone;
	}
	
	/**
	 * Sobrecarrega o método equals() padrão do Object. Devolve true se 
	 * os objeto em questaão possuem propridades iguais.
	 */
	public boolean equals(Object obj)
	{
		// Arrays.equals calls Parametro.equals(Object), not the overload taking Parametro, so
		// parameters compare by identity unless the same instances are shared, as after clone.
		if (obj == null) return false;
		
		if (this.getClass() == obj.getClass()) {
			final Metodo outroMetodo = (Metodo) obj;
            return Arrays.equals(outroMetodo.getParametros(), this.getParametros()) &&
                    StringUtil.equals(outroMetodo.getNome(), this.getNome()) &&
                    StringUtil.equals(outroMetodo.getCodigo(), this.getCodigo()) &&
                    StringUtil.equals(outroMetodo.getDescricao(), this.getDescricao()) &&
                    StringUtil.equals(outroMetodo.getTipoRetorno(), this.getTipoRetorno()) &&
                    outroMetodo.getVisibilidade() == this.getVisibilidade() &&
                    outroMetodo.getEscopo() == this.getEscopo() &&
                    outroMetodo.getConcorrencia() == this.getConcorrencia() &&
                    outroMetodo.getTipo() == this.getTipo() &&
                    outroMetodo.isQuery() == this.isQuery() &&
                    outroMetodo.saved == this.isSaved();
		}
		else
		{
			return false;
		}
	}

	/**
	 * Devolve um novo array de metodos como copia de um array passado como parâmetro.
	 */
	public static Metodo[] clonarArrayMetodos(Metodo[] metodos)
	{
		// A null input yields an empty array rather than null.
		int tamanhoArray = metodos != null ? metodos.length : 0;
		Metodo[] clones = new Metodo[tamanhoArray];
				
		if (metodos != null)
		{
			// Faz uma copia da lista recebida.
			for (int i = 0; i < metodos.length; i++) 
			{
				Metodo atual = metodos[i];
				try
				{
					Metodo clone = (Metodo) atual.clone(); 
					clones[i] = clone;
				}
				catch(CloneNotSupportedException ex)
				{
					// On a clone failure the whole result is discarded and null is returned, not a
					// partial array.
					return null;
				}
			}
		}
		
		return clones;
	}

	public String getEsteriotipo() 
	{
		return this.esteriotipo;
	}

	public void setEsteriotipo(String esteriotipo) 
	{
		this.esteriotipo = esteriotipo;
	}
}
