package br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.model;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.Documentavel;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.view.Campo;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.view.Template;

import java.io.Serializable;
import java.util.Hashtable;

import javax.swing.JPanel;

/**
 * Esta classe define um documento de uma aplicacao de hipertexto.
 */
public class Documento implements Serializable {

	//Tabela com as informacoes dos campos
	private Hashtable informacoes = null;
	
	//Componente a que este documento se refere
	private Documentavel componente = null;
	
	//Categorias que participam do documento
	private SerializableListModel categorias = null;

/**
 * Cria um novo documento sem parametros.
 */	
	public Documento() {
	}
	
/**
 * Cria um novo documento.
 * @param c Componente ao qual esta documentacao se refere.
 */	
	public Documento(Documentavel c) {
		// The no-arg constructor leaves all three fields null. Most methods here require the
		// fields this constructor sets.
		componente = c;
		// Keys are Campo instances. No shown Campo class overrides equals or hashCode, so two
		// fields with the same name keep separate entries. Hashtable rejects null keys and null
		// values.
		informacoes = new Hashtable();
		categorias = new SerializableListModel();
	}

/**
 * Adiciona uma categoria a este documento.
 * @param c A categoria a ser adicionada.
 */
	public void addCategoria(Categoria c) {
		categorias.addElement(c);
	}

/**
 * Remove uma informacao desta documentacao.
 * @param c O campo sobre o qual ha' informacao.
 */
	public void removeInformacao(Campo c) {
		// Removing a field that has no entry does nothing. A later getInformacao recreates the
		// entry from the field's current default.
		informacoes.remove(c);
	}

/**
 * Remove as informacoes dos campos de um template desta documentacao.
 * @param t O template a ser removido.
 */
	public void removeInformacoes(Template t) {
		// Only the field entries are dropped. The template stays in whatever category lists it.
		SerializableListModel campos = t.getCampos();
		for(int i=0; i<campos.getSize(); i++) {
			Campo tmp = (Campo)(campos.elementAt(i));
			removeInformacao(tmp);
		}
	}

/**
 * Retorna os paineis de edicao para documentacao para cada campo de cada
 * template associado a cada categoria deste documento. Cada painel 
 * corresponde a um campo. A documentacao em questao corresponde a este 
 * documento.
 * @return Um vetor de paineis.
 */
	public JPanel[] getPaineisEdicao() {

		// Starts empty, so a document without categories returns a zero-length array.
		JPanel[] paineis = new JPanel[0];

		for(int i=0; i<categorias.getSize(); i++) {
			Categoria tmp = (Categoria)(categorias.elementAt(i));
			JPanel[] paineisTmp = tmp.getPaineisEdicao(this);
			JPanel[] paineisTmp2 = paineis;
			// A new array of the combined length is built for each category. For example,
			// categories with 2 and then 3 panels give arrays of length 0, 2 and then 5.
			paineis = new JPanel[paineisTmp2.length + paineisTmp.length];
			// Earlier panels are copied first, so the result keeps category order and then
			// template order.
			System.arraycopy(paineisTmp2, 0, paineis, 0, paineisTmp2.length);
			System.arraycopy(paineisTmp, 0, paineis, paineisTmp2.length, paineisTmp.length);
		}

		return paineis;

	}
		
	/**
	 * A missing entry is created and stored, so even HTML generation adds entries to informacoes.
	 * put would throw on a null value; every shown getNovaInformacao returns a non-null object.
	 */
	public Informacao getInformacao(Campo c) {
		
		//pega informacao para o campo correspondente
		Informacao resp = (Informacao)(informacoes.get(c));
		
		//caso nao exista, cria uma nova
		if(resp==null) {
		
			// The new value is built from the field's default at this moment. Later changes to the
			// default leave existing entries alone.
			resp = c.getNovaInformacao();
			informacoes.put(c, resp);
		
		}
		
		return resp;
		
	}

/**
 * Gera a documentacao deste documento em HTML.
 * @return O codigo HTML da documentacao.
 */
	public String getDocumentacaoHTML() {

		//topico
		String resp = "<H1><STRONG>Document: </STRONG>" + this.toString() + "</H1>\n";

		//linha horizontal
		resp += "<HR>\n";

		//informacoes de cada categoria
		for(int i=0; i<categorias.getSize(); i++) {
			// Categories are rendered in list order, each passing this document so every field
			// reads its own value.
			Categoria tmp = (Categoria)(categorias.getElementAt(i));
			resp += tmp.getDocumentacaoHTML(this);
		}

		return resp;

	}

/**
 * Remove uma categoria desta documentacao.
 * @param c Categoria a ser removida.
 */
	public void removeCategoria(Categoria c) {
		categorias.removeElement(c);
	}

/**
 * Retorna uma representacao textual deste documento.
 */
	public String toString() {
		// The text comes from the component, which is null after the no-arg constructor.
		return componente.getNome();
	}

	public SerializableListModel getCategorias() {
		return categorias;
	}

	public Documentavel getComponente() {
		return componente;
	}

}
