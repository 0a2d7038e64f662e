package br.melvetro.cos.lens.odyssey.presentation;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;
import br.melvetro.cos.lens.odyssey.tools.notification.EventNotificationManager;

import java.io.ByteArrayOutputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * Groups the editing panels and context actions of a category. Panels and actions keep the order
 * they were added in.
 */
public class RepresentacaoCategoria {
    
    /**
	 * Backup da representação; é descartado ao final da captura dos dados de edição.
	 */
    private ByteArrayOutputStream backup;

    /**
	 * Armazena as instâncias das ações associadas. Estas ações 
	 * normalmente são associadas a elementos de um menu de contexto.
	 */
    private Vector acoes;
    
    /**
	 * Armazena os paineis de edição associados.
	 */
    private Vector paineis;
    
    /**
	 * Armazena o nome da categoria
	 */
    private String nome;
    
    /**
	 * Armazena o icone associado à categoria
	 */
    private ImageIcon icone;
    
    /**
	 * Armazena a visibilidade da Categoria
	 */
    private boolean visibilidade; 
    
    
    /**
	 * Construtor
	 */
	public RepresentacaoCategoria(String nome) {
		this(nome, null, true);
	}

	/**
	 * Construtor
	 */
	public RepresentacaoCategoria(String nome, String icone) {
		this(nome, icone, true);
	}
	
	/**
	 * Construtor
	 */
	public RepresentacaoCategoria(String nome, boolean visibilidade) {
		this(nome, null, visibilidade);
	}

	/**
	 * Construtor
	 */
	public RepresentacaoCategoria(String nome, String icone, boolean visibilidade) {
        paineis = new Vector();
        acoes = new Vector();
        
        this.nome = nome;
        this.visibilidade = visibilidade;
        
        this.icone = null;
        // Without an icon path the icon stays null; otherwise it is looked up and cast to
        // ImageIcon.
        if ( icone != null ){
            this.icone = (ImageIcon) Icone.getInstancia().getIcone( icone);
        }
    }
    
    /**
	 * Obtem o nome da categoria
	 */
    public String getNome(){
        return this.nome;
    }
    
    /**
	 * Obtem o icone associado à categoria
	 */
    public ImageIcon getIcone(){
     return this.icone;   
    }
    
    /**
	 * Obtem a visibilidade da categoria
	 */
    public boolean isVisivel(){
        return this.visibilidade;
    }

    /**
	 * Retorna a interface de edição do elemento
	 */
	public JTabbedPane getPainelEdicao(ModeloAbstrato otDonoAbas) {

	    // Define abas do painel
	    if( this.paineis.size() > 0 ){
	        // Category panels come first, each wrapped in a scroll pane, in the order they were
	        // associated.
	        JTabbedPane rp = new JTabbedPane();

	        for( int i=0; i<this.paineis.size(); i++ ) {
	            PainelEdicaoCategoria aba = (PainelEdicaoCategoria) this.paineis.elementAt(i);
	            rp.addTab( aba.getTitulo(), new JScrollPane(aba));
	        }

	        // Cria as abas do TabbedPane para visualizar as Informações 
	        // de Documentação e Rastreamento associadas.
	        if ( otDonoAbas != null) {
	            JPanel[] tabsDoc = GerenteDocumentacao.getInstancia().getPaineisComponente( otDonoAbas);
	            for (int i=0; i<tabsDoc.length; ++i) {
	                // Documentation tab titles come from each panel's toString.
	                rp.addTab( tabsDoc[i].toString(), new JScrollPane( tabsDoc[i]));
	            }
	        }

	        return rp;
	        
	    }else {
	        // With no panels this returns null even when otDonoAbas is given, so documentation
	        // tabs never appear on their own.
	        return null; 
	    }
	     
	}
    
    /**
     * Fills every panel from ot, in the order the panels were associated.
     */
    public void copiaDadosEdicao(ModeloAbstrato ot) {
		for (int i = 0; i < paineis.size(); i++) {
			((PainelEdicaoCategoria) paineis.elementAt(i)).copiaDadosEdicao(ot);
		}
	}
    
    public boolean capturaDadosEdicao(ModeloAbstrato ot) {
		boolean retorno = true;

		// Inicializa backup
		ModeloAbstrato backup = null;
		try {
			// The clone is taken before any panel writes to ot, so it holds the pre-edit state for
			// the edit event. If cloning fails, no event is sent.
			backup = (ModeloAbstrato) ot.clone();
		} catch (CloneNotSupportedException problem) {
			// Do nothing
		}

		for (int i = 0; i < paineis.size(); i++) {
			((PainelEdicaoCategoria) paineis.elementAt(i)).capturaDadosEdicao(ot);
		}

		// Comunica edição
		if (backup != null && ! backup.igual( ot)) {
			// Fires only when the panels actually changed ot, as judged by igual.
			EventNotificationManager.getInstance().editEvent( backup, ot);
		}

		this.backup = null;

		// The result is always true.
		return retorno;
	}
    
     /**
	 * Associa um painel de edição à representação,
	 * adicionando-o ao vetor de painéis. 
	 */
    public void associaPainel(PainelEdicaoCategoria painel) {
        this.paineis.addElement(painel);
    }
    
    /**
	 * Retorna o número de painéis de edição associados
	 */
	public int getNumeroPaineis() {
		return this.paineis.size();
	}
	
    /**
	 * Retorna o painel de edição na posição indicada
	 */
	public JPanel getPainelEdicaoAt( int i) {
		// An index outside 0 to getNumeroPaineis()-1 throws ArrayIndexOutOfBoundsException.
		return (JPanel) this.paineis.elementAt(i);
	}
    
    public Enumeration getPaineisEdicao() {
        return this.paineis.elements();
    }
    
    /**
	 * Retorna um array com as ações associadas à representação.
	 */
	public Action[] getAcoes() {
		Action[] acoesRP = new Action[this.acoes.size()];
		// The array is sized to the current count, so toArray fills it in place. With no actions
		// it is empty.
		this.acoes.toArray( acoesRP);
		return acoesRP;
	}

	/**
	 * Associa uma instância de javax.swing.Action à representação,
	 * adicionando-a ao vetor de ações. 
	 */
	public void adicionaAcao( Action acao) {
		this.acoes.addElement( acao);
	}
	
	/**
	 * Remove uma instância de javax.swing.Action associada à representação.
	 */
	public void removeAcao( Action acao) {
		// Removes only the first equal occurrence.
		this.acoes.removeElement( acao);
	}
    
     /**
	 * Remove todas as ações associadas à representação.
	 */
	public void removeTodasAcoes() {
		this.acoes.removeAllElements();
	}
	public void limpaPaineis(){
	    this.paineis.clear();
	}
}
