/*
 * Holds one method parameter's name, description, type and semantics. The setter stores the
 * semantics lowercased, and toString renders the parameter as "name: type".
 */
package br.melvetro.cos.lens.odyssey.model.component.interfaze;

import java.io.Serializable;

/**
 * Classe que representa um parametro
 */
public class Parametro implements Serializable {

    public Parametro() {
    }
    
    private String nome;
    private String descricao;
    private String tipoParametro;	
    private String semanticaParametro;
    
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
    
    public String getTipoParametro() {
        return tipoParametro;
    }
    
    public void setTipoParametro(String tipoParametro) {
        this.tipoParametro = tipoParametro;
    }
    
    public String getSemanticaParametro() {
        return semanticaParametro;
    }
    
    public void setSemanticaParametro(String operacao) {
        // A null argument raises NullPointerException. "Cliente.Nome" is stored as "cliente.nome",
        // which MetodoInterface.stringParametros later splits at the dot.
        operacao = operacao.toLowerCase();
        this.semanticaParametro = operacao;
    }
   
   public String toString() {
       return nome+": "+tipoParametro;
   }
   
   /**
    * Copies the fields into a new Parametro. The semantics is copied as stored,
    * so a null semantics stays null.
    */
   public Parametro cloneParametro(){
      Parametro p = new Parametro();
      p.setNome(this.nome);
      p.setDescricao(this.descricao);
      // The field is assigned directly because the setter would throw on null.
      p.semanticaParametro = this.semanticaParametro;
      p.setTipoParametro(this.tipoParametro);
      return p;
   }
    
}
