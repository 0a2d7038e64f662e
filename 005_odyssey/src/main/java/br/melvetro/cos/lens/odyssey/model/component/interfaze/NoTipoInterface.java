/*
 * Represents an interface type node, id 1204, that owns an ordered array of MetodoInterface
 * operations and accepts only children of type 1205. When constructed with a model, it starts with
 * an empty method array and registers itself with the documentation manager under the "Interface
 * Type" category. Without a model, the array stays null until addMetodo creates it. Names are
 * passed through GeradorInterface.normalizaString before they are stored.
 */
package br.melvetro.cos.lens.odyssey.model.component.interfaze;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.No;
import br.melvetro.cos.lens.odyssey.tools.architecture.GeradorInterface;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;

import java.util.Vector;

public class NoTipoInterface extends No {
    //operacoes da interface
    protected MetodoInterface[] metodos = null;
    
    /** Creates a new instance of NoTipoInterface */
    public NoTipoInterface() {
        this(null, null);
    }
    
    public NoTipoInterface(ModeloAbstrato modelo, String nome) {
        super(modelo, "NewInterfaceType", 1204);
        
        if (nome != null)
          setNome(nome);
        
        if (modelo !=  null) {
            metodos = new MetodoInterface[0];
            GerenteDocumentacao ger = GerenteDocumentacao.getInstancia();
            
            ger.addComponente(this);
            ger.associaComponenteCategoria(this, "Interface Type");
        }        
    }
    
    public ModeloAbstrato instancia(ModeloAbstrato conjunto) {
        return new NoTipoInterface(conjunto,null); 
    }    
    
    public ModeloAbstrato instancia(ModeloAbstrato conjunto, String nome) {
        return new NoTipoInterface(conjunto,nome); 
    }    
    
    public MetodoInterface[] getMetodos() {
        return metodos;
    }
    
    public void setMetodos(MetodoInterface[] metodos) {
        this.metodos = metodos;
    }
    
    /**
     * Sets the method's back-reference to this type before appending it. The array is replaced by
     * a copy one slot longer, so an array returned earlier by getMetodos does not contain the new
     * method.
     */
    public void addMetodo(MetodoInterface op) {
        op.setTipoInterface(this);
        
        if (metodos == null)
          metodos = new MetodoInterface[0];
        
        //cria novo array de operacoes
        MetodoInterface[] ops = new MetodoInterface[metodos.length+1];
        //copia o conteudo        
        System.arraycopy(metodos,0,ops,0,metodos.length);
        ops[metodos.length] = op;
        //atualiza operacoes
        metodos = ops;
    }
    
    public boolean podeInserir(int tipo) {
        return (tipo == 1205);
    }
    
    /**
     * Retorna um vetor com todas as operações criadas manualmente pelo usuário
     */
    public Vector getMetodosCriadosPeloUsuario() {
        Vector returno = new Vector();
        
        // Methods flagged as generated are skipped. This loop and getMetodo need metodos to be
        // non-null, which holds after construction with a model or after addMetodo.
        for (int i=0;i<this.metodos.length;i++)
          if (!metodos[i].foiGerado())
            returno.addElement(metodos[i]);
        
        return returno;
    }
    
    public MetodoInterface getMetodo(String nome) {
        for (int i=0;i<this.metodos.length;i++)
          if (nome.compareTo(metodos[i].getNome()) == 0)
            return metodos[i];
    
        return null;
    }
    
    
   public void setNome(String nome) {
        nome = GeradorInterface.normalizaString(nome);
        super.setNome(nome);
    }     
    
    public String toString() {
        return getNome();
    }
}
