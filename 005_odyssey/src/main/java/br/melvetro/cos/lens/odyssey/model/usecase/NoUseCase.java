package br.melvetro.cos.lens.odyssey.model.usecase;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.No;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;

/**
 * Use case node with type code 203. Besides the name it holds the texts of the General and
 * Conditions tabs, the steps of its description and its variability (as NoClasse). Case
 * descriptions, sequence, use case, class and state diagrams can be created under it.
 */
public class NoUseCase extends No
{
	/** 0 invariante, 1 variante, 2 ponto de variacao. */
	private int tipoVariabilidade = 0;
	/**
	 * A new use case is mandatory until setMandatory changes it.
	 */
	private boolean isMandatory = true;

	/** Marca se o caso de uso e realizado por algum componente. */
	private boolean realizado;

	/**
	 * Starts as an empty array, so a new use case reports no steps rather than null.
	 */
	private PassoCasoUso passos[] = new PassoCasoUso[0];

	// Aba General
	private String objetivo = "";
	/**
	 * Like objetivo, every General and Conditions text starts empty, not null.
	 */
	private String topicosAbertos = "";
	private String outrasInfo = "";
	private String infoRelacionadas = "";

	// Aba Conditions
	private String escopo = "";
	private String prioridade = "";
	private String frequencia = "";
	private String desempenho = "";
	private String precondicoes = "";
	private String condicaoSucesso = "";
	private String condicaoFalha = "";
	private String condicaoInicializadora = "";

	public NoUseCase()
	{
		// With no parent this node keeps "NewUseCase" and is not registered with the documentation
		// manager.
		this(null,null);
	}

	/**
	 * A null name keeps "NewUseCase". The documentation manager sees the node only when it has a
	 * parent.
	 */
	public NoUseCase(ModeloAbstrato pai, String name)
	{
		// The default name is set first, so a null name leaves "NewUseCase" in place.
		super(pai,"NewUseCase",203);
		if (name != null) setNome(name);
		if (pai != null)
		{
			GerenteDocumentacao mgr =
			GerenteDocumentacao.getInstancia();
			// The node is added to the manager before it is tied to the "UseCase" category.
			mgr.addComponente(this);
			mgr.associaComponenteCategoria(this,"UseCase");
		}
	}

	public ModeloAbstrato instancia(ModeloAbstrato pai)
	{
		return new NoUseCase(pai,null);
	}

	public ModeloAbstrato instancia(ModeloAbstrato pai, String name)
	{
		return new NoUseCase(pai,name);
	}

	/**
	 * Under a use case go its case descriptions (204), sequence diagrams (501), use case
	 * diagrams (201), class diagrams (301) and state diagrams (401), and, as under a class, the
	 * states and transitions (402 to 407) that its state diagrams create and the objects (503)
	 * and messages (502) that its sequence diagrams create.
	 */
	public boolean podeInserir(int tipo)
	{
		// The range 402 to 407 is inclusive, six codes. Other codes, such as 203 itself, are
		// refused.
		return ((tipo == 204) ||
			(tipo == 501) ||
			(tipo == 201) ||
			(tipo == 301) ||
			(tipo == 401) ||
			(tipo >= 402 && tipo <= 407) ||
			(tipo == 502) ||
			(tipo == 503));
	}

	/**
	 * Retorna os passos do caso de uso, na ordem da descricao.
	 * @return passos, nunca nulo enquanto o setter nao receber null
	 */
	public PassoCasoUso[] getPassos()
	{
		return passos;
	}

	public void setPassos(PassoCasoUso passos[])
	{
		// The array is stored as given, not copied, so later changes to it show here; null makes
		// getPassos return null.
		this.passos = passos;
	}

	public String getObjetivo()
	{
		return objetivo;
	}

	public void setObjetivo(String objetivo)
	{
		this.objetivo = objetivo;
	}

	public String getTopicosAbertos()
	{
		return topicosAbertos;
	}

	public void setTopicosAbertos(String topicosAbertos)
	{
		this.topicosAbertos = topicosAbertos;
	}

	public String getOutrasInfo()
	{
		return outrasInfo;
	}

	public void setOutrasInfo(String outrasInfo)
	{
		this.outrasInfo = outrasInfo;
	}

	public String getInfoRelacionadas()
	{
		return infoRelacionadas;
	}

	public void setInfoRelacionadas(String infoRelacionadas)
	{
		this.infoRelacionadas = infoRelacionadas;
	}

	public String getEscopo()
	{
		return escopo;
	}

	public void setEscopo(String escopo)
	{
		this.escopo = escopo;
	}

	public String getPrioridade()
	{
		return prioridade;
	}

	public void setPrioridade(String prioridade)
	{
		this.prioridade = prioridade;
	}

	public String getFrequencia()
	{
		return frequencia;
	}

	public void setFrequencia(String frequencia)
	{
		this.frequencia = frequencia;
	}

	public String getDesempenho()
	{
		return desempenho;
	}

	public void setDesempenho(String desempenho)
	{
		this.desempenho = desempenho;
	}

	public String getPrecondicoes()
	{
		return precondicoes;
	}

	public void setPrecondicoes(String precondicoes)
	{
		this.precondicoes = precondicoes;
	}

	public String getCondicaoSucesso()
	{
		return condicaoSucesso;
	}

	public void setCondicaoSucesso(String condicaoSucesso)
	{
		this.condicaoSucesso = condicaoSucesso;
	}

	public String getCondicaoFalha()
	{
		return condicaoFalha;
	}

	public void setCondicaoFalha(String condicaoFalha)
	{
		this.condicaoFalha = condicaoFalha;
	}

	public String getCondicaoInicializadora()
	{
		return condicaoInicializadora;
	}

	public void setCondicaoInicializadora(String condicaoInicializadora)
	{
		this.condicaoInicializadora = condicaoInicializadora;
	}

	/**
	 * 0 invariant, 1 variant, 2 variation point.
	 */
	public int getTipoVariabilidade()
	{
		return tipoVariabilidade;
	}

	public void setTipoVariabilidade(int tipoVariabilidade)
	{
		// No range check: values other than 0, 1 or 2 are stored as they are.
		this.tipoVariabilidade = tipoVariabilidade;
	}

	/**
	 * A new use case is mandatory.
	 */
	public boolean isMandatory()
	{
		return isMandatory;
	}

	public void setMandatory(boolean isMandatory)
	{
		this.isMandatory = isMandatory;
	}

	/**
	 * Marca o caso de uso como realizado, ou nao, por um componente.
	 * @param realizado true quando algum componente realiza o caso de uso
	 */
	public void setRealizado(boolean realizado)
	{
		this.realizado = realizado;
	}
}
