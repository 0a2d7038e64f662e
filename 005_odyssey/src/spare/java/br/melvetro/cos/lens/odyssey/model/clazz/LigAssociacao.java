package br.melvetro.cos.lens.odyssey.model.clazz;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.generic.Ligacao;

/**
 * Classe que descreve uma ligação de associação.
 */
public class LigAssociacao extends Ligacao implements Cloneable 
{
	private String papelOrigem = new String();
	private String papelDestino = new String();

	private boolean navegabilidadeOrigem;
	private boolean navegabilidadeDestino;

	// Escopo
	// ------
	public static final int INSTANCIA = 0;
	public static final int CLASSE = 1;

	// Dados de escopo
	private int escopoOrigem;
	private int escopoDestino;
	
	// Multiplicidade
	// --------------
	private String multiplicidadeOrigem = new String();
	private String multiplicidadeDestino = new String();
	
	// Visibilidade
	// ------------
	public static final int PUBLICO   = 0;
	public static final int PRIVADO   = 1;
	public static final int PROTEGIDO = 2;

	// Dados de visibilidade
	private int visibilidadeOrigem;
	private int visibilidadeDestino;

	// Changeability
	// -------------
	public static final int CHANGEABLE = 0;
	public static final int FROZEN = 1;
	public static final int ADDONLY = 2;

	// Dados de alterabilidade
	private int changeabilityOrigem;
	private int changeabilityDestino;

	// Esteriotipo
	// -----------
	private String esteriotipoOrigem = new String();
	private String esteriotipoDestino = new String();

	// Tipo
    // ----
	public static final int ASSOCIACAO = 0;
	public static final int AGREGACAO  = 1;
	public static final int COMPOSICAO = 2;

    // Dados de tipo
    private int tipoOrigem;
    private int tipoDestino;
    
	/*
	 * Construtor padrao.
	 */
	public LigAssociacao() 
	{
		// The no-argument constructor leaves parent and name null; the tool id 101 matches the
		// association id accepted by ModeloClasse.podeInserir.
		super(null, null, 101);
	}

	/*
	 * Construtor de inicializacao.
	 */
	public LigAssociacao(ModeloAbstrato pai) 
	{
		// Tool id 101 marks this link as an association; instancia builds new links through this
		// constructor.
		super(pai, "Association", 101);
	}

	/*
	 * Seta a estereotipo da origem.
	 */
	public void setEsteriotipoOrigem(String sTexto) 
	{
		esteriotipoOrigem = sTexto;
	}

	/*
	 * Seta a estereotipo do destino.
	 */
	public void setEsteriotipoDestino(String sTexto) 
	{
		esteriotipoDestino = sTexto;
	}

	/*
	 * Pega a estereotipo da origem.
	 */
	public String getEsteriotipoOrigem() 
	{
		return esteriotipoOrigem;
	}

	/*
	 * Pega a estereotipo do destino.
	 */
	public String getEsteriotipoDestino() 
	{
		return esteriotipoDestino;
	}

	/*
	 * Seta a multiplicidade da origem.
	 */
	public void setMultiplicidadeOrigem(String s) 
	{
		multiplicidadeOrigem = s;
	}

	/*
	 * Seta a multiplicidade do destino.
	 */
	public void setMultiplicidadeDestino(String s) 
	{
		multiplicidadeDestino = s;
	}

	/*
	 * Retorna a Multiplicidade da origem.
	 */
	public String getMultiplicidadeOrigem() 
	{
		return multiplicidadeOrigem;
	}

	/*
	 * Retorna a Multiplicidade do destino.
	 */
	public String getMultiplicidadeDestino() 
	{
		return multiplicidadeDestino;
	}

	/*
	 * Seta o papel da ligação da origem.
	 */
	public void setPapelOrigem(String sPapelOrigem) 
	{
		papelOrigem = sPapelOrigem;
	}

	public String getPapelOrigem() 
	{
		return papelOrigem;
	}

	/*
	 * Seta o papel da ligação do destino.
	 */
	public void setPapelDestino(String sPapelDestino) 
	{
		papelDestino = sPapelDestino;
	}

	public String getPapelDestino() 
	{
		return papelDestino;
	}

	/*
	 * Seta o tipo da ligação da origem.
	 */
	public void setTipoOrigem(int iTipoOrigem) 
	{
		tipoOrigem = iTipoOrigem;
		// Numa composicao, a multiplicidade passa a ser 1.
		if (tipoOrigem == COMPOSICAO)
			setMultiplicidadeOrigem("1");
	}

	public int getTipoOrigem() 
	{
		return tipoOrigem;
	}

	/*
	 * Seta o tipo da ligação do destino.
	 */
	public void setTipoDestino(int iTipoDestino) 
	{
		tipoDestino = iTipoDestino;
		// Numa composicao, a multiplicidade passa a ser 1.
		if (tipoDestino == COMPOSICAO)
			setMultiplicidadeDestino("1");
	}

	/*
	 * Pega o tipo da ligação do destino.
	 */
	public int getTipoDestino() 
	{
		return tipoDestino;
	}

	/*
	 * Seta a visibilidade da origem.
	 */
	public void setVisibilidadeOrigem(int iVisibilidade) 
	{
		visibilidadeOrigem = iVisibilidade;
	}

	/*
	 * Seta a visibilidade do destino.
	 */
	public void setVisibilidadeDestino(int iVisibilidade) 
	{
		visibilidadeDestino = iVisibilidade;
	}

	/*
	 * Retorna a visibilidade da origem
	 */
	public int getVisibilidadeOrigem() 
	{
		return visibilidadeOrigem;
	}

	/*
	 * Retorna a visibilidade do destino.
	 */
	public int getVisibilidadeDestino() 
	{
		return visibilidadeDestino;
	}
	
    /*
     * Pega o string de visibilidade da origem.
     */
    public String getVisibilidadeOrigemToString()
    {
        return visibilidadeToString(visibilidadeOrigem);
    }

    /*
     * Converte os tipos de visibilidade em inteiro para string.
     */
    private String visibilidadeToString(int iVisibilidade)
	{
		// Values other than PUBLICO, PRIVADO or PROTEGIDO fall through the switch and yield the
		// empty string.
		String simbolo = "";
		switch(iVisibilidade)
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

	/*
     * Pega o string de visibilidade do destino.
     */
    public String getVisibilidadeDestinoToString()
    {
        return visibilidadeToString(visibilidadeDestino);
    }

	/*
	 * Seta a naveabilidade da origem.
	 */
	public void setNavegabilidadeOrigem(boolean bNavegavel) 
	{
		navegabilidadeOrigem = bNavegavel;
	}

	/*
	 * Seta a naveabilidade do destino.
	 */
	public void setNavegabilidadeDestino(boolean bNavegavel) 
	{
		navegabilidadeDestino = bNavegavel;
	}

	/*
	 * Indica se a origem é navegavel.
	 */
	public boolean isNavegavelOrigem() 
	{
		return navegabilidadeOrigem;
	}

	/*
	 * Indica se o destino é navegavel.
	 */
	public boolean isNavegavelDestino() 
	{
		return navegabilidadeDestino;
	}

	/*
	 * Seta o escopo da origem.
	 */
	public void setEscopoOrigem(int iEscopo) 
	{
		escopoOrigem = iEscopo;
	}

	/*
	 * Seta o escopo do destino.
	 */
	public void setEscopoDestino(int iEscopo) 
	{
		escopoDestino = iEscopo;
	}

	/*
	 * Pega o escopo da origem.
	 */
	public int getEscopoOrigem() 
	{
		return escopoOrigem;
	}

	/*
	 * Pega o escopo do destino.
	 */
	public int getEscopoDestino() 
	{
		return escopoDestino;
	}

	/*
	 * Seta a alterabilidade da origem.
	 */
	public void setChangeabilityOrigem(int iChangeability) 
	{
		changeabilityOrigem = iChangeability;
	}

	/*
	 * Seta a alterabilidade do destino.
	 */
	public void setChangeabilityDestino(int iChangeability) 
	{
		changeabilityDestino = iChangeability;
	}

	/*
	 * Pega a changeability da origem.
	 */
	public int getChangeabilityOrigem() 
	{
		return changeabilityOrigem;
	}

	/*
	 * Pega a changeability do destino.
	 */
	public int getChangeabilityDestino() 
	{
		return changeabilityDestino;
	}

	/*
	 * Retorna o texto a ser exibido na bolinha da ligação da origem.
	 */
	public String pegaTextoOrigem() 
	{
		// The text combines the role and the stereotype through stringLigacao in Ligacao.
		return stringLigacao(papelOrigem, esteriotipoOrigem);
	}

	/*
	 * Retorna o texto a ser exibido na bolinha da ligação do destino.
	 */
	public String pegaTextoDestino() 
	{
		return stringLigacao(papelDestino, esteriotipoDestino);
	}

	/*
	 * Define o destino da associacao.
	 */
	public void setDestino(NoSemantico pDestino) 
	{
		// Navigability is forced after the destination is set, so a destination-end value of false
		// chosen earlier is overwritten with true.
		super.setDestino(pDestino);
		// Independentemente do que o usuario escolher,
		// a SEU destino sera sempre navegavel
		setNavegabilidadeDestino(true);
	}

	/*
	 * Faz uma cópia do objeto.
	 * Necessario cópiar os dados nao presentes em Ligação.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		// super.clone copies fields shallowly; the explicit copies below repeat that for every
		// field declared here, so new fields must be added to this list too.
		LigAssociacao clone = (LigAssociacao)super.clone();
		clone.setChangeabilityDestino(changeabilityDestino);
		clone.setChangeabilityOrigem(changeabilityOrigem);
		clone.setEscopoDestino(escopoDestino);
		clone.setEscopoOrigem(escopoOrigem);
		clone.setEsteriotipoDestino(esteriotipoDestino);
		clone.setEsteriotipoOrigem(esteriotipoOrigem);
		// Multiplicity is copied before the type fields, and the type fields are assigned
		// directly, so the composition rule in setTipo does not overwrite the copied multiplicity.
		clone.setMultiplicidadeDestino(multiplicidadeDestino);
		clone.setMultiplicidadeOrigem(multiplicidadeOrigem);
		clone.setNavegabilidadeDestino(navegabilidadeDestino);
		clone.setNavegabilidadeOrigem(navegabilidadeOrigem);
		clone.setPapelDestino(papelDestino);
		clone.setPapelOrigem(papelOrigem);
		// Direct assignment bypasses setTipoDestino so a composition end keeps its copied
		// multiplicity.
		clone.tipoDestino = tipoDestino;
		clone.tipoOrigem = tipoOrigem;
		clone.setVisibilidadeDestino(visibilidadeDestino);
		clone.setVisibilidadeOrigem(visibilidadeOrigem);
		return clone;
	}

    /*
     * (non-Javadoc)
     * @see br.melvetro.cos.lens.odyssey.model.ModeloAbstrato#instancia(br.melvetro.cos.lens.odyssey.model.ModeloAbstrato).
     */
    public ModeloAbstrato instancia(ModeloAbstrato pai)
    {
        return new LigAssociacao(pai);
    }
}
