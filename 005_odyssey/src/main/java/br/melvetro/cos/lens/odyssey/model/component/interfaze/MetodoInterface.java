package br.melvetro.cos.lens.odyssey.model.component.interfaze;

import br.melvetro.cos.lens.odyssey.tools.architecture.GeradorInterface;
import br.melvetro.cos.lens.odyssey.tools.architecture.GerenteArquitetura;

import java.io.Serializable;

/**
 * Classe que representa um método definido por uma interface para um componente
 */
public class MetodoInterface implements Serializable {
    private NoTipoInterface tipoInterface = null;
    private String nome;
    private String tipoRetorno;
    private String semanticaRetorno;
    //identifica a ação
    private String acao;
    //identifica o qualificador (string) da ação.
    private String parametroAcao;
    private String descricao;
    private Parametro parametros[];
	//Regras de pré  e pós condições que devem ser satisfeitas para a chamada/execução do método.
    private String preCondicoes, posCondicoes;
	//flag para marcar se o método ja foi gerado automaticamente ou não.
    private boolean gerado = false;
	private boolean metodoProcesso = false;
/** Creates a new instance of MetodoInterface */
    public MetodoInterface(NoTipoInterface tipoInterface) {
        nome = "newMethod";
        // Starts empty rather than null, so addParametro, stringParametros and cloneMetodo can
        // read length at once.
        parametros = new Parametro[0];	
        this.tipoInterface = tipoInterface;
        this.acao = GerenteArquitetura.ACAO_NONE;
    }
    
    public String getNome() {
        return nome;
    }
    
    public void setNome(String nome) {
        this.nome = nome;
    }
    
    public String getTipoRetorno() {
        return tipoRetorno;
    }
    
    public void setTipoRetorno(String tipoRetorno) {
        this.tipoRetorno = tipoRetorno;
    }
    
    public String getDescricao() {
        return descricao;
    }
    
    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }
    
    public Parametro[] getParametros() {
        return parametros;
    }
    
    public void setParametros(Parametro[] parametros) {
        this.parametros = parametros;
    }
    
    public String toString() {
        return nome;
    }
    
    /**
     * Appends by copying into an array one longer; the array held before the call is left
     * unchanged.
     */
    public void addParametro(Parametro param) {
        //cria novo array de parametros
        Parametro[] novo = new Parametro[this.parametros.length+1];
        //copia o conteudo
        System.arraycopy(this.parametros,0,novo,0,this.parametros.length);
        novo[this.parametros.length] = param;
        //atualiza parametros
        this.parametros = novo;
    }
    
    public void setGerado(boolean gerado) {
        this.gerado = gerado;
    }
    
    public boolean foiGerado() {
        return this.gerado;
    }
    
    /**
     * Builds "(a, b): r" from the parameter and return semantics, e.g. "cliente.nome" gives "nome"
     * + capitaliza("cliente"). No parameters give "()".
     */
    public String stringParametros() {
        String res = new String();
        int i;
        
        String pp = new String();
        
        if (parametros.length > 0) {
            res = "(";
            
            for (i=0;i<parametros.length;i++){
               
                String nomeParam;
                //monta o nome do parametro a partir da sua semântica

                if (parametros[i].getSemanticaParametro().indexOf(".") != -1) {
                  //pega o nome depois do ponto e o prefixo antes dele
                  String nome1 = parametros[i].getSemanticaParametro().substring(parametros[i].getSemanticaParametro().indexOf(".")+1,parametros[i].getSemanticaParametro().length());
                  String nome2 = parametros[i].getSemanticaParametro().substring(0,parametros[i].getSemanticaParametro().indexOf(".")); 
                  
                  nomeParam = nome1+GeradorInterface.capitaliza(nome2);

                } else
                   nomeParam = parametros[i].getSemanticaParametro();  
                
                res += nomeParam+", ";
            }
            // Removes the trailing ", " left after the last parameter.
            res = res.substring(0,res.length()-2);
            res += ")";
        } else {
            res = "()";
        }
        
        // A null or blank semanticaRetorno adds nothing. A value without a "." is used whole, as
        // for the parameters.
        if (semanticaRetorno != null && semanticaRetorno.trim().length() > 0) {
            //extrai do retorno a semântica de serviço
            String nome2 = semanticaRetorno;
            if (semanticaRetorno.indexOf(".") != -1) {
                String nome1 = semanticaRetorno.substring(
                    semanticaRetorno.indexOf(".")+1,
                    semanticaRetorno.length());
                nome2 = semanticaRetorno.substring(0,semanticaRetorno.indexOf("."));  
                nome2 = nome1+GeradorInterface.capitaliza(nome2);
            }
            res += ": "+nome2;
        }
        
        return res;
    }
    
    public String getParametroAcao() {
        return this.parametroAcao;
    }
    
    //retorna o tipo de interface (template de serviços) a que pertence o método
    public NoTipoInterface getTipoInterface() {
        return this.tipoInterface;
    }
    
    //altera o template (tipo de interface) a que pertence o método
    public void setTipoInterface(NoTipoInterface tipoInterface) {
        this.tipoInterface = tipoInterface;
    }    
    
    public void  setParametroAcao(String param) {
        // A null argument leaves the previous value in place; otherwise the value is stored
        // lowercased.
        if (param != null)
          this.parametroAcao = param.toLowerCase();
    }    
    
    //retorna qual é a ação associada ao método
    public String getAcao() {
        return this.acao;
    }
    
    //altera qual é a ação associada ao método
    public void setAcao(String acao) {
        this.acao = acao;
    }
    
    public String getSemanticaRetorno() {
        return this.semanticaRetorno;
    }
    
    public void setSemanticaRetorno(String semanticaRetorno) {
        // Lowercased; a null argument throws.
        this.semanticaRetorno = semanticaRetorno.toLowerCase();
    }    
    
    public String getPreCondicoes() {
        return this.preCondicoes;
    }
    
    public void setPreCondicoes(String preCondicoes) {
        this.preCondicoes = preCondicoes;
    }
    
    public String getPosCondicoes() {
        return this.posCondicoes;
    }
    
    public void setPosCondicoes(String posCondicoes) {
        this.posCondicoes = posCondicoes;
    }    
	
	//identifica se o método é associado com o fluxo de execução definido em um processo.
	public boolean isMetodoProcesso() {
		return this.metodoProcesso;
    }
    
    public void setMetodoProcesso(boolean metodoProcesso) {
        this.metodoProcesso = metodoProcesso;
    }    
	
	 /**
	  * Copies the values field by field. Parameters are cloned, so the copy and the original share
	  * no Parametro objects. The interface type reference stays shared.
	  */
	 public MetodoInterface cloneMetodo(){
    
      int j;

      MetodoInterface c = new MetodoInterface(getTipoInterface());
      //copia as informacoes basicas
      c.setAcao(this.acao);
      c.setDescricao(this.descricao);
      c.setNome(this.nome);
      c.setMetodoProcesso(this.metodoProcesso);
      c.setGerado(this.gerado);
      // setSemanticaRetorno lowercases and throws on null, so a null return semantics is not copied
      // and the copy keeps its default null.
      if (this.semanticaRetorno != null)
        c.setSemanticaRetorno(this.semanticaRetorno);
      c.setParametroAcao(this.parametroAcao);
      c.setPosCondicoes(this.posCondicoes);
      c.setPreCondicoes(this.preCondicoes);
      c.setTipoRetorno(this.tipoRetorno);
	 
      for(j=0;j<this.parametros.length;j++){
        c.addParametro(this.parametros[j].cloneParametro());
      }  
      
      return c;
   }	
}
