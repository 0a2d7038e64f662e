package br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.model;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.view.Template;

import java.io.Serializable;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.text.Document;

/**
 * Esta classe define uma categoria de templates.
 */
public class Categoria implements Serializable {

	//Nome da categoria
	private Document nome = null;

	//Lista de templates que participam desta categoria
	private SerializableListModel templates = null;

	/**
	 * Leaves nome and templates null. Every other method here dereferences templates, and toString
	 * reads nome, so they need the String constructor.
	 */
	public Categoria() {
	}


/**
 * Cria uma nova categoria de templates.
 * @param nomeCategoria Nome desta categoria.
 */
	public Categoria(String nomeCategoria) {
		// The name is kept as a Swing Document, so a text field bound to it renames the category
		// in place. toString reads the current text on every call.
		nome = GerenteDocumentacao.getInstancia().getModelo(nomeCategoria);
		templates = new SerializableListModel();
	}

/**
 * Adiciona um template a esta categoria.
 * @param t O template a ser adicionado.
 */
	public void addTemplate(Template t) {
		// The list order sets the order of both the edit panels and the HTML sections this
		// category produces.
		templates.addElement(t);
	}

/**
 * Remove um template desta categoria.
 * @param t Template a ser removido.
 */
	public void removeTemplate(Template t) {
		templates.removeElement(t);
	}

/**
 * Gera os paineis para edicao da documentacao para cada template associado
 * a esta categoria. Cada painel corresponde a um template. A documentacao
 * em questao corresponde a um dado documento. Com isso, multiplos documentos
 * podem ter documentacao diferentes associadas aos mesmos templates durante
 * uma mesma execucao do programa. 
 * @param d Documento a ter a documentacao editada.
 * @return Um vetor de paineis.
 */
	public JPanel[] getPaineisEdicao(Documento d) {

		Vector resp = new Vector();

		// There is one panel per template, in list order. A category with no templates yields a
		// zero-length array, not null.
		for(int i=0; i<templates.getSize(); i++) {
			Template tmp = (Template)(templates.elementAt(i));
			resp.addElement(tmp.getPainelEdicao(d));
		}

		JPanel[] paineis = new JPanel[resp.size()];
		// The array is sized from resp, so copyInto fills it exactly with no trailing nulls.
		resp.copyInto(paineis);

		return paineis;

	}

/**
 * Gera a documentacao desta categoria em HTML.
 * @param d O documento cuja documentacao sera gerada.
 * @return O codigo HTML da documentacao.
 */
	public String getDocumentacaoHTML(Documento d) {

		//topico
		String resp = "<H2><STRONG>Category: </STRONG>" + this.toString() + "</H2>\n";

		//linha horizontal
		resp += "<HR>\n";

		//informacoes de cada template
		for(int i=0; i<templates.getSize(); i++) {
			// Template HTML is appended after the heading and rule. An empty category produces
			// only those two lines.
			Template tmp = (Template)(templates.getElementAt(i));
			resp += tmp.getDocumentacaoHTML(d);
		}

		return resp;

	}

/**
 * Retorna uma representacao textual desta categoria.
 */
	public String toString() {
		// This is read fresh through the manager, so edits made to the name Document show up at
		// once.
		return GerenteDocumentacao.getInstancia().getTexto(getNome());
	}

	public Document getNome(){
		return nome;
	}

	public SerializableListModel getTemplates() {
		return templates;
	}

}
