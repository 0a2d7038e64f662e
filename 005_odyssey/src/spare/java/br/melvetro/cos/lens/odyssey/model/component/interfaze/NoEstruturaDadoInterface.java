package br.melvetro.cos.lens.odyssey.model.component.interfaze;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.business.NoTipoNegocio;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeature;
import br.melvetro.cos.lens.odyssey.model.generic.No;
import br.melvetro.cos.lens.odyssey.tools.architecture.grouping.Navegacao;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;

import java.util.Vector;

public class NoEstruturaDadoInterface extends No {
    private CampoEstrutura outrosCampos[]; //outros campos (não representantes de atributos) existentes na estrutura de dados
	private int estiloArquitetura = -1;
    //tipo de negócio que esta estrutura de dados representa
    private NoTipoNegocio tipoNegocio=null;
    private NoFeature feature=null; 
    private String tipoDadoChaveTecnica = null;
    //navegações associadas a esta estrutura de dados
    private Vector navegacoes = new Vector();

    /** Creates a new instance of NoEstruturaDadoInterface */
    public NoEstruturaDadoInterface() {
        this(null, null);
    }
    
    public NoEstruturaDadoInterface(ModeloAbstrato modelo, String nome) {
        // Type identifier 1205, the only type NoTipoInterface accepts as a child.
        super(modelo, "NewDataStructure", 1205);
        
        if (nome != null)
          setNome(nome); 
        
        // The field array is created and the node registered for documentation only when a model
        // is given. Without one, outrosCampos stays null.
        if (modelo != null) {
            outrosCampos = new CampoEstrutura[0];
            GerenteDocumentacao ger = GerenteDocumentacao.getInstancia();
            
            ger.addComponente(this);
            ger.associaComponenteCategoria(this, "Data Structure");
        }
    }
    
    public ModeloAbstrato instancia(ModeloAbstrato conjunto) {
        return new NoEstruturaDadoInterface(conjunto,null); 
    }    
    
    public ModeloAbstrato instancia(ModeloAbstrato conjunto, String nome) {
        return new NoEstruturaDadoInterface(conjunto,nome); 
    }
    
    /**
     * Returns the number of navigations added with addNavegacao and not yet cleared by
     * removeNavegacoes.
     */
    public int getQuantidadeNavegacoes() {
        return this.navegacoes.size();
    }
    
    //adiciona uma nova navegação
    public void addNavegacao(NoTipoNegocio no,String semantica) {
        // Each call appends a new Navegacao; adding the same node twice gives two entries.
        Navegacao nav = new Navegacao(no,semantica);
        this.navegacoes.addElement(nav);
    }
    
    //recupera uma navegação associada à estrutura de dados.
    public Navegacao getNavegacaoAt(int pos) {
        // An index outside 0..size-1 throws ArrayIndexOutOfBoundsException.
        return (Navegacao)this.navegacoes.get(pos);
    }
    
    //remove todas as navegações associadas à estrutura de dados.
    public void removeNavegacoes() {
        this.navegacoes.clear();
    }
    
    //verifica se uma associação de navegação está definida para o nó passado como argumento
    public boolean isNavegavel(NoTipoNegocio node) {
        // The vector holds Navegacao objects, so the node is looked up as the navigable type of
        // each navigation.
        boolean encontrou = false;
        for (int i = 0; i < this.navegacoes.size(); i++)
            if (getNavegacaoAt(i).getTipoNegocioNavegavel() == node)
                encontrou = true;
        return encontrou;
    }
    
    public CampoEstrutura[] getOutrosCampos() {
        return outrosCampos;
    }
    
    public void setOutrosCampos(CampoEstrutura[] outrosCampos) {
        this.outrosCampos = outrosCampos;
    }
    
    public NoTipoNegocio getTipoNegocio() {
        return tipoNegocio;
    }
    
    public void setFeature(NoFeature feature) {
        this.feature = feature;
    }    
    
    public void setTipoNegocio(NoTipoNegocio tipoNegocio) {
        this.tipoNegocio = tipoNegocio;
    }       

    public String getTipoDadoChaveTecnica() {
        return this.tipoDadoChaveTecnica;
    }
    
    public void setTipoDadoChaveTecnica(String tipoDadoChaveTecnica) {
        this.tipoDadoChaveTecnica = tipoDadoChaveTecnica;
    }    
    
    public int getEstiloArquitetura() {
        return this.estiloArquitetura;
    }
    
    public void setEstiloArquitetura(int estiloArquitetura) {
        this.estiloArquitetura = estiloArquitetura;
    }        
}
