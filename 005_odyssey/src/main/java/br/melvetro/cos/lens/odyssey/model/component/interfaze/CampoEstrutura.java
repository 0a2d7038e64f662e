/*
 * Holds one field of a data structure in a component's interface: its name, type, description,
 * lowercased semantics and, optionally, the business attribute it represents. toString renders the
 * field as "name: type".
 */
package br.melvetro.cos.lens.odyssey.model.component.interfaze;

import br.melvetro.cos.lens.odyssey.model.business.Atributo;

import java.io.Serializable;

/**
 * Representa um campo de uma estrutura de dados definida na fachada (na interface de um componente).
 */
public class CampoEstrutura implements Serializable {
    
/** Creates a new instance of CampoEstrutura */
    public CampoEstrutura() {
        nome = new String("new_field");
    }
    
	private String nome;
	private String tipo;
	private String descricao;
	private String semanticaCampo;
    private Atributo atributoRepresentado = null;
	
	public String getNome() {
		return nome;
	}
	
	public void setNome(String nome) {
        
        // A null name is ignored and the previous one is kept; otherwise only the first character
        // is lowercased, so "CustomerId" becomes "customerId". An empty string throws
        // StringIndexOutOfBoundsException at substring(0,1).
        if (nome != null)
          this.nome = nome.substring(0,1).toLowerCase() + nome.substring(1,nome.length());
	}
	
	public String getTipo() {
		return tipo;
	}
	
	public void setTipo(String tipo) {
		this.tipo = tipo;
	}
	
	public String getSemanticaCampo() {
		return semanticaCampo;
	}
	
	public void  setSemanticaCampo(String semanticaCampo) {
        // The whole value is lowercased, so "Customer.Name" is stored as "customer.name"; a null
        // argument raises NullPointerException.
        semanticaCampo = semanticaCampo.toLowerCase();
		this.semanticaCampo = semanticaCampo;
	}
    
    public void setAtributoRepresentado(Atributo atributoRepresentado) {
        this.atributoRepresentado = atributoRepresentado;
    }
    
    public Atributo getAtributoRepresentado() {
        return this.atributoRepresentado;
    }    
	
	public String toString() {
		return new String(nome + ": " + tipo);
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
}
