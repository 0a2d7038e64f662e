package br.melvetro.cos.lens.odyssey.tools.agent.model;

import br.melvetro.cos.lens.odyssey.model.ItemModelo;

import java.io.Serializable;

/**
 * Esta classe mantém os itens do historico
 */ 
public class ItemHistorico implements Serializable {

	private String nome;
	private int peso;
	private ItemModelo item;
	private boolean novo = true;
	private boolean modificado;

	/**
 	* Construtor
 	* @param item item do modelo
 	*/
	public ItemHistorico (ItemModelo item) {
		Integer id = new Integer (item.getIdentificador());
		String nome = item.getNome();
		// The key is the identifier followed directly by the name, with no separator. For example,
		// 12 and "ab" give "12ab", and so do 1 and "2ab".
		this.nome = id.intValue()+nome;
		this.item  = item;
		// The weight counts accesses and starts at 1 for the creating access.
		peso = 1;
	}

	/**
 	* Seta flag novo
 	* @param novo flag novo
 	*/
	public void setNovo(boolean novo) {
		this.novo = novo;
	}

	/**
 	* Obtem flag novo
 	* @return flag novo
 	*/
	public boolean getNovo() {
		return novo;
	}

	/**
 	* Obtem flag modificado
 	* @return flag modificado
 	*/
	public boolean isModificado() {
		return modificado;
	}

	/**
 	* Seta flag modificado
 	* @param modificado flag modificado
 	*/
	public void setModificado (boolean modificado) {
		this.modificado = modificado;
	}

	/**
 	*Incrementa o peso do item
 	*/
	public void setPeso() {
		// Despite its name, this adds one on each call and takes no value.
		peso ++;
	}

	/**
 	*Obtem peso do item baseado em acessos
 	*@return peso
 	*/
	public int getPeso() {
		return peso;
	}

	/**
 	* Obtem nome do item
 	* @return nome do item
 	*/
	public String getNome() {
		return nome;
	}

	 protected void finalize() {
	}	
}
