package br.melvetro.cos.lens.odyssey.model.clazz;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.No;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;

import java.util.Iterator;
import java.util.Vector;

/**
 * A classe que representa alguma classe em um modelo de classe.
 */
public class NoClasse extends No implements Cloneable 
{
	// Tipos de linguagem
	// ------------------
	public static final int LG_JAVA    = 0;
	public static final int LG_DELPHI  = 1;
	public static final int LG_CPLUSPLUS = 2;

	// Atributo para implementar o getLinguagem()
	private int tipoLinguagem;

	// Tipo
	// ----
	public static final int COMUM 	  = 0;
	public static final int ABSTRATO   = 1;
	public static final int INTERFACE  = 2;
	public static final int FINAL      = 3;

	private int tipoClasse;
	
	/**
	 * Array dos atributos gerados.
	 */
	private Atributo[] atributos;

	/**
	 * Array dos métodos gerados.
	 */
	private Metodo[] metodos;
	
	// Atributo de sinalizacao
	// -----------------------
	private boolean isActive;

	/**
	 * Contrutor padrao da classe. Cria um no de classe.
	 */
	public NoClasse()
	{
		this(null, null);
	}

	/**
	 * Contrutor de inicializacao. Cria um no de classe.
	 */
	public NoClasse(ModeloAbstrato pai, String nomeModelo)
	{
		// Tool id 302 identifies a class node and is among the ids ModeloClasse accepts.
		super(pai, "NewClass", 302);
		
		if (nomeModelo != null)
			setNome(nomeModelo);

		// With a null parent the arrays stay null and nothing is registered with the documentation
		// manager, so getTodosMetodos and removeAtributo would throw on such a node.
		if (pai != null)
		{
			// Cria arrays vazios.
			this.atributos = new Atributo[0];
			this.metodos = new Metodo[0];

			// Tipos padrao.
			this.tipoClasse = NoClasse.COMUM;
			this.tipoLinguagem = NoClasse.LG_JAVA;
			this.isActive = false;
			
			// Registra a classe no gerente de documentacao.
			GerenteDocumentacao gerente = GerenteDocumentacao.getInstancia();
			gerente.addComponente(this);
			gerente.associaComponenteCategoria(this, "Class");
		}
	}

	/*
	 * (non-Javadoc)
	 * @see br.melvetro.cos.lens.odyssey.model.ModeloAbstrato#instancia(br.melvetro.cos.lens.odyssey.model.ModeloAbstrato)
	 */
	public ModeloAbstrato instancia(ModeloAbstrato pai) 
	{
		return new NoClasse(pai, null);
	}
	
	/*
	 * (non-Javadoc)
	 * @see br.melvetro.cos.lens.odyssey.model.ModeloAbstrato#instancia(br.melvetro.cos.lens.odyssey.model.ModeloAbstrato, java.lang.String)
	 */
	public ModeloAbstrato instancia(ModeloAbstrato pai, String nomeObjeto) 
	{
		return new NoClasse(pai, nomeObjeto);
	}
	
	/**
	 * Retorna o tipo da classe.
     */
	public int getTipo()
	{
		return this.tipoClasse;
	}

	/**
     * Seta o tipo da classe.
     */
	public void setTipo(int tipo)
	{
		this.tipoClasse = tipo;

		// Types outside ABSTRATO, INTERFACE and FINAL, including COMUM, leave the current
		// stereotype unchanged.
		switch (tipoClasse)
		{
			case ABSTRATO:
				setEsteriotipo("Abstract");
				break;
			case INTERFACE:
				setEsteriotipo("Interface");
				break;
			case FINAL:
				setEsteriotipo("Final");
				break;
		}
	}

	/**
     * Pega a linguagem de implementacao.
     */
	public int getLinguagem()
	{
		return this.tipoLinguagem;
	}

	/**
     * Seta a linguagem de implementacao.
     */
	public void setLinguagem(int lg)
	{
		this.tipoLinguagem = lg;
	}

	/**
     * Retorna o array de atributos.
     */
	public Atributo[] getAtributos()
	{
		return atributos;
	}
	
	/**
	 * Seta os atributos.
	 * @param atributos1
	 */
	public void setAtributos(Atributo[] atributos1) 
	{
		this.atributos = atributos1;
	}

	/**
	 * Retorna os métodos.
	 */
	public Metodo[] getMetodos()
	{
		return metodos;
	}

	/**
	 * Seta os métodos.
	 */
	public void setMetodos(Metodo[] metodos1)
	{
		this.metodos = metodos1;
	}
	
	/**
	 * Retorna o estado da classe.
	 */
	public boolean isActive() 
	{
		return isActive;
	}

	/**
	 * Seta o estado da classe.
	 */
	public void setActive(boolean isActive) 
	{
		this.isActive = isActive;
	}

	/*
	 * (non-Javadoc)
	 * @see br.melvetro.cos.lens.odyssey.model.generic.No#getTextoAgente()
	 */
	public String getTextoAgente()
	{
		return getNome() + " " + getDescricao();
	}

	/**
	 * Devolve o conjunto de métodos que a classe possui. Inclui os métodos da super-classe, se
	 * houver, e os grupo de métodos das interfaces implementadas pela classe em questão.
	 */
	public Metodo[] getTodosMetodos()
	{
		// Order is own methods, then ancestors, then interfaces; duplicates are not removed.
		Vector metodosColetados = new Vector();

		// Pega os proprios metodos.
		for (int i = 0; i < this.metodos.length; i++) 
		{
			Metodo atual = this.metodos[i];
			metodosColetados.addElement(atual);
		}
		
		// Com os herdados.
		// Percorre a lista dos ancestrais da classe atual.
		Vector ancestrais = this.getAncestrais(); 
		// Every ancestor is cast to NoClasse and must have a non-null method array.
		for (Iterator iter = ancestrais.iterator(); iter.hasNext();) 
		{
			NoClasse superClasse = (NoClasse) iter.next();
			
			// Adiciona todos os metodos da super-classe.
			Metodo[] metodos = superClasse.getMetodos();
			for (int i = 0; i < metodos.length; i++) 
			{
				Metodo atual = metodos[i];
				metodosColetados.addElement(atual);
			}
		}
		
		// Por ultimo com os das interfaces.
		// Lista as interfaces implementadas pela classe atual.
		Vector interfaces = this.getNosDestino(303); 
		for (Iterator iter = interfaces.iterator(); iter.hasNext();) 
		{
			NoClasse interfaceImplementada = (NoClasse) iter.next();
			
			// Adiciona todos os metodos da interface.
			Metodo[] metodos = interfaceImplementada.getMetodos();
			for (int i = 0; i < metodos.length; i++) 
			{
				Metodo atual = metodos[i];
				metodosColetados.addElement(atual);
			}
		}
		
		// Monta um array e retorna. 
		Metodo[] result = new Metodo[metodosColetados.size()];
		metodosColetados.copyInto(result);
		return result;
	}

	// Remove o atributo na posicao indicada.
	public void removeAtributo(int indice)
	{
		// indice is not range-checked; a value past the end removes the last element, and a
		// negative value throws.
		int tamArray = this.atributos.length;
		
		if (tamArray == 0)
			return;

		// Desloca os elementos seguintes uma posicao para tras.
		if (indice < this.atributos.length - 1) 
		{
			for (int i = indice; i < this.atributos.length - 1; i++) 
			{
				this.atributos[i] = this.atributos[i+1];
			}
		} 

		Atributo[] tmp = new Atributo[this.atributos.length - 1];

		for (int i = 0; i < tmp.length; i++) 
		{
			tmp[i] = this.atributos[i];
		}
		this.atributos = new Atributo[this.atributos.length - 1];
		this.atributos = tmp;
	}

	/**
	 * Indica quais tipos de objeto podem ser inseridos na classe.
	 */
	public boolean podeInserir(int tipo)
	{
		// Lists the child ids a class node accepts, in the 400 and 500 ranges.
		boolean pointerOk = tipo == 401
			|| tipo == 403
			|| tipo == 405
			|| tipo == 407
			|| tipo == 406
			|| tipo == 404
			|| tipo == 402
			|| tipo == 501
			|| tipo == 503
			|| tipo == 502;

		return pointerOk;
	}

	/**
     * Retorna se uma classe possui um atributo. 
     */
	public boolean contemAtributo(Atributo atributo)
	{
		boolean encontrado = false;
		
		if (this.atributos != null)
		{
			// The loop keeps scanning after a match; the result is only whether any element is
			// equal.
			for (int i = 0; i < this.atributos.length; i++)
			{
				if (this.atributos[i].equals(atributo))
				{
					encontrado = true;
				}
			}
		}
		
		return encontrado;
	}
	
	/**
     * Retorna se uma classe possui um metodo.
     */
	public boolean contemMetodo(Metodo metodo)
	{
		boolean encontrado = false;
		
		if (this.metodos != null)
		{
			for (int i = 0; i < this.metodos.length; i++)
			{
				if (this.metodos[i].equals(metodo))
				{
					encontrado = true;
				}
			}
		}
		
		return encontrado;
	}
	
	/**
     * Faz uma cópia do objeto.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		NoClasse clonado = (NoClasse)super.clone();
		
		// Copia os dados presentes na classe.
		clonado.tipoClasse = this.tipoClasse;
		// Methods and attributes get deep copies so editing the clone does not change the source
		// node; a clone failure inside yields null arrays.
		clonado.metodos = Metodo.clonarArrayMetodos(this.metodos);
		clonado.atributos = Atributo.clonarArrayAtributos(this.atributos);
		clonado.isActive = this.isActive;
		clonado.tipoLinguagem = this.tipoLinguagem;

		return clonado;
	}
}
