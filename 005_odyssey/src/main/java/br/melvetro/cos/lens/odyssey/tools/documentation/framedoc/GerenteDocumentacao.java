/*
 * Keeps the documentation tool's documents, categories and templates in three list models and
 * links them: each document wraps one component and holds categories, categories hold templates,
 * and templates hold fields. One shared instance is reached through getInstancia, and setInstancia
 * can replace it, for example with one read back by serialization, after which readObject rebuilds
 * the editor kit. Items are added and linked by name, and removing a category, template or field
 * also strips it from the documents, categories or templates that refer to it. HTML generation
 * writes one page per document plus index pages into the directory whose path is held in
 * diretorio, appending implicit documentation from GerenteRepresentacao. Swing helpers build the
 * configuration and generation dialogs and convert between HTMLDocument and HTML text.
 */
package br.melvetro.cos.lens.odyssey.tools.documentation.framedoc;

import br.melvetro.cos.lens.odyssey.components.generic.Comparador;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.windows.OkBottomDialog;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.model.Categoria;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.model.Documento;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.view.Campo;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.view.Template;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.windows.PainelCategorias;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.windows.PainelDocumentos;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.windows.PainelGeracaoHTML;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.windows.PainelTemplates;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.windows.PainelVisualizacaoHTML;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.DefaultButtonModel;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JToggleButton;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

public class GerenteDocumentacao implements Serializable {
	/**
	 * Static, so it is never part of the serialized manager state.
	 */
	private static transient GerenteDocumentacao instancia = null;
	private transient HTMLEditorKit editorKit = new HTMLEditorKit();
	/**
	 * Holds the output directory path as text; it is handed to PainelGeracaoHTML, and
	 * getDefaultDir reads it back on every save.
	 */
	private PlainDocument diretorio = null;
	/**
	 * Holds Documento items; getDocumento matches them to components by identity.
	 */
	private SerializableListModel documentos = null;
	private SerializableListModel categorias = null;
	private SerializableListModel templates = null;
	/**
	 * Owner of the dialogs: not saved with the manager; setJanela sets it before they open.
	 */
	private transient JFrame janela = new JFrame();


	/**
	 * Builds empty lists, creates an html folder under the working directory if it is not already
	 * there, and stores its full path, e.g. user.dir /work gives /work/html.
	 */
	public GerenteDocumentacao() {
		try {
			documentos = new SerializableListModel();
			categorias = new SerializableListModel();
			templates = new SerializableListModel();
			File dir = new File("html");
			if (!dir.isDirectory()) {
				dir.mkdir();
			}
			diretorio = getModelo(System.getProperty("user.dir") + System.getProperty("file.separator")
					+ "html");
		} catch (Exception e) {
			// Any exception is only printed, so construction still completes, possibly with some
			// fields left null.
			System.err.println("Exception in GerenteDocumentacao " + e.getMessage());
			e.printStackTrace();
		}
	}


	/**
	 * The editor kit is transient: a manager read back with the base gets a new one.
	 */
	private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
		in.defaultReadObject();
		editorKit = new HTMLEditorKit();
	}


	/**
	 * Synchronized, so concurrent first calls still create a single manager.
	 */
	public static synchronized GerenteDocumentacao getInstancia() {
		if (instancia == null) {
			instancia = new GerenteDocumentacao();
		}
		return instancia;
	}


	/**
	 * Passing null makes the next getInstancia create a new, empty manager.
	 */
	public static synchronized void setInstancia(GerenteDocumentacao gerenteDocumentacao) {
		instancia = gerenteDocumentacao;
	}



	/**
	 * A component already wrapped is detected by identity, so adding it twice keeps a single
	 * document.
	 */
	public synchronized void addComponente(Documentavel componente) {
		if (getDocumento(componente) == null) {
			Documento doc = new Documento(componente);
			documentos.addElement(doc);
		}
	}


	/**
	 * No check on the name: two categories with the same name both match later by-name lookups,
	 * and both are affected by them.
	 */
	public synchronized void addCategoria(String nome) {
		Categoria cat = new Categoria(nome);
		categorias.addElement(cat);
	}


	public synchronized void addTemplate(String nome) {
		Template temp = new Template(nome);
		templates.addElement(temp);
	}


	/**
	 * Asks Campo.getCampo for a field once for each template whose name matches; with no match,
	 * nothing is added.
	 */
	public synchronized void addCampo(int id, String label, String nomeTemplate) {
		Template[] temps = getTemplates(nomeTemplate);
		for (int i = 0; i < temps.length; i++) {
			Campo campo = Campo.getCampo(label, id);
			temps[i].addCampo(campo);
		}
	}



	/**
	 * A component with no document yields null here, which associaDocumentoCategoria ignores.
	 */
	public synchronized void associaComponenteCategoria(Documentavel componente, String nomeCategoria) {
		Documento documento = getDocumento(componente);
		Categoria[] categorias = getCategorias(nomeCategoria);
		for (int i = 0; i < categorias.length; i++) {
			associaDocumentoCategoria(documento, categorias[i]);
		}
	}


	private void associaDocumentoCategoria(Documento doc, Categoria cat) {
		if (doc != null) {
			doc.addCategoria(cat);
		}
	}


	/**
	 * Links every matching template to every matching category, e.g. 2 templates named alike and 1
	 * category give 2 links.
	 */
	public synchronized void associaTemplateCategoria(String nomeTemplate, String nomeCategoria) {
		Template[] temps = getTemplates(nomeTemplate);
		Categoria[] cats = getCategorias(nomeCategoria);
		for (int i = 0; i < temps.length; i++) {
			for (int j = 0; j < cats.length; j++) {
				cats[j].addTemplate(temps[i]);
			}
		}
	}



	/**
	 * The category is also dropped from each document; the templates it held are left in the
	 * template list.
	 */
	public synchronized void removeCategoria(Categoria categoria) {
		categorias.removeElement(categoria);
		int i = 0;
		for (i = 0; i < documentos.getSize(); i++) {
			((Documento) documentos.getElementAt(i)).removeCategoria(categoria);
		}
	}


	/**
	 * Only the document list holds documents, so nothing else needs cleaning.
	 */
	public synchronized void removeComponente(Documentavel componente) {
		Documento doc = getDocumento(componente);
		if (doc != null) {
			documentos.removeElement(doc);
		}
	}


	/**
	 * Besides the list, the template is stripped from each category and its filled-in information
	 * from each document.
	 */
	public synchronized void removeTemplate(Template temp) {
		templates.removeElement(temp);
		int i = 0;
		for (i = 0; i < categorias.getSize(); i++) {
			((Categoria) categorias.getElementAt(i)).removeTemplate(temp);
		}
		for (i = 0; i < documentos.getSize(); i++) {
			((Documento) documentos.getElementAt(i)).removeInformacoes(temp);
		}
	}


	/**
	 * Fields are not kept in a list of their own, so removal walks the templates and then each
	 * document's information.
	 */
	public synchronized void removeCampo(Campo campo) {
		int i = 0;
		for (i = 0; i < templates.getSize(); i++) {
			((Template) templates.getElementAt(i)).removeCampo(campo);
		}
		for (i = 0; i < documentos.getSize(); i++) {
			((Documento) documentos.getElementAt(i)).removeInformacao(campo);
		}
	}



	/**
	 * Returns the document's edit panels followed by one HTML preview panel, e.g. 3 edit panels
	 * give 4 entries with the preview at index 3; an unknown component gives an empty array.
	 */
	public synchronized JPanel[] getPaineisComponente(Documentavel componente) {
		Documento documento = getDocumento(componente);
		if (documento == null) {
			return new JPanel[0];
		}
		JPanel[] paineisEdicao = documento.getPaineisEdicao();
		PainelVisualizacaoHTML painelRepresentacao = new PainelVisualizacaoHTML(documento);
		JPanel[] paineis = new JPanel[paineisEdicao.length + 1];
		System.arraycopy(paineisEdicao, 0, paineis, 0, paineisEdicao.length);
		paineis[paineis.length - 1] = painelRepresentacao;
		return paineis;
	}


	/**
	 * Each call builds new tab panels and a new modal dialog owned by the frame set through
	 * setJanela, 640 by 480, centred on screen.
	 */
	public synchronized OkBottomDialog getJanelaConfiguracao() {
		JTabbedPane painelAba = new JTabbedPane();
		painelAba.addTab("Documents", new PainelDocumentos());
		painelAba.addTab("Categories", new PainelCategorias());
		painelAba.addTab("Templates", new PainelTemplates());
		OkBottomDialog janela = new OkBottomDialog(this.janela, "FrameDoc's Configuration", true, false);
		janela.addpanel(painelAba);
		janela.setSize(640, 480);
		centralizaJanela(janela);
		return janela;
	}


	public synchronized OkBottomDialog getJanelaGeracao() {
		OkBottomDialog janela = new OkBottomDialog(this.janela, "FrameDoc's HTML Generation", true,
				false);
		// The panel receives the same path document that salvaTexto later reads.
		janela.addpanel(new PainelGeracaoHTML(diretorio));
		janela.setSize(350, 400);
		centralizaJanela(janela);
		return janela;
	}


	/**
	 * A document in several categories is written once per category; index.html then lists the
	 * categories.
	 */
	public synchronized void geraHTML(Categoria[] categorias) {
		for (int i = 0; i < categorias.length; i++) {
			geraHTML(categorias[i]);
		}
		geraIndiceHTML("FrameDoc", "Categories's Index", "index.html", categorias);
	}


	/**
	 * Writes index.html as a document list, replacing any category index of the same name.
	 */
	public synchronized void geraHTML(Documento documentos[]) {
		for (int i = 0; i < documentos.length; i++) {
			geraHTML(documentos[i]);
		}
		geraIndiceHTML("FrameDoc", "Documents's Index", "index.html", documentos);
	}


	/**
	 * A document is included when its category collection contains this category; its page is
	 * written and listed in a page named after the category.
	 */
	public synchronized void geraHTML(Categoria categoria) {
		Vector auxiliar = new Vector();
		Documento doc = null;
		int i;
		for (i = 0; i < documentos.getSize(); i++) {
			doc = (Documento) documentos.getElementAt(i);
			if (doc.getCategorias().contains(categoria)) {
				geraHTML(doc);
				auxiliar.addElement(doc);
			}
		}
		Documento[] docs = new Documento[auxiliar.size()];
		auxiliar.copyInto(docs);
		geraIndiceHTML(categoria.toString(), "Documents's Index", categoria.toString() + ".html", docs);
	}


	/**
	 * The file name comes from the document's toString, so two documents that print alike
	 * overwrite each other.
	 */
	public synchronized void geraHTML(Documento doc) {
		String base = getDocumentacaoHTML(doc);
		salvaTexto(base, doc.toString() + ".html");
	}

	/**
	 * Each link targets toString() + ".html", the same name geraHTML gives the page it writes,
	 * e.g. items A and B link to A.html and B.html.
	 */
	public synchronized void geraIndiceHTML(String titulo, String cabecalho, String nomeArquivo, Object[] vetor) {
		String base = "<HTML><HEAD><TITLE>" + titulo + "</TITLE></HEAD><BODY>\n";
		base += "<H1>" + cabecalho + "</H1>\n<HR>\n";
		for (int i = 0; i < vetor.length; i++) {
			base += "<A HREF=\"" + vetor[i].toString() + ".html\">" + vetor[i].toString() + "</A>\n<BR>\n";
		}
		base += "</BODY></HTML>\n";
		salvaTexto(base, nomeArquivo);
	}


	public synchronized void salvaTexto(String texto, String nomeArquivo) {
		// The path is read again on each save, so a directory changed in the generation dialog
		// takes effect; mkdir creates only the last missing level.
		File diretorio = new File(getDefaultDir());
		diretorio.mkdir();
		try {
			FileOutputStream arquivo = new FileOutputStream(getDefaultDir()
					+ System.getProperty("file.separator") + nomeArquivo);
			// Uses the platform default encoding; any failure is printed and not passed on to the
			// caller.
			OutputStreamWriter out = new OutputStreamWriter(arquivo);
			out.write(texto);
			out.flush();
			out.close();
		} catch (Exception ex1) {
			ex1.printStackTrace();
		}
	}


	public synchronized String getDocumentacaoHTML(Documentavel documentavel) {
		return getDocumentacaoHTML(getDocumento(documentavel));
	}


	/**
	 * Builds the page from the component's name as title, the document's own HTML, and, only when
	 * GerenteRepresentacao has a handler for the component, a section with its implicit
	 * documentation.
	 */
	public synchronized String getDocumentacaoHTML(Documento documento) {
		String base = "<HTML><HEAD><TITLE>Component: " + documento.getComponente().getNome()
				+ "</TITLE></HEAD><BODY>\n";
		base += documento.getDocumentacaoHTML();
		String representacao = GerenteRepresentacao.getInstancia().getHTML(documento.getComponente());
		if (representacao != null) {
			base += "<H2>Category: Component's Implicit Documentation</H2>\n";
			base += "<HR>\n";
			base += representacao;
		}
		base += "</BODY></HTML>\n";
		return base;
	}



	public SerializableListModel getDocumentos() {
		return documentos;
	}


	public SerializableListModel getCategorias() {
		return categorias;
	}


	public SerializableListModel getTemplates() {
		return templates;
	}


	/**
	 * Linear scan by reference equality; returns null when the component has no document.
	 */
	public Documento getDocumento(Documentavel componente) {
		Documento documento = null;
		for (int i = 0; i < documentos.getSize(); i++) {
			documento = (Documento) documentos.getElementAt(i);
			if (documento.getComponente() == componente) {
				return documento;
			}
		}
		return null;
	}

	/**
	 * Exact, case-sensitive match on toString; may return several categories or an empty array.
	 */
	public Categoria[] getCategorias(String nomeCategoria) {
		Vector auxiliar = new Vector();
		for (int i = 0; i < categorias.getSize(); i++) {
			Categoria categoria = (Categoria) categorias.getElementAt(i);
			if (categoria.toString().equals(nomeCategoria)) {
				auxiliar.addElement(categoria);
			}
		}
		Categoria[] categorias = new Categoria[auxiliar.size()];
		auxiliar.copyInto(categorias);
		return categorias;
	}


	public Template[] getTemplates(String nomeTemplate) {
		Vector auxiliar = new Vector();
		for (int i = 0; i < templates.getSize(); i++) {
			Template template = (Template) templates.getElementAt(i);
			if (template.toString().equals(nomeTemplate)) {
				auxiliar.addElement(template);
			}
		}
		Template[] temps = new Template[auxiliar.size()];
		auxiliar.copyInto(temps);
		return temps;
	}


	/**
	 * Null when the path text cannot be read.
	 */
	public String getDefaultDir() {
		return getTexto(diretorio);
	}


	public void setJanela(JFrame janela) {
		this.janela = janela;
	}


	public void centralizaJanela(Window janela) {
		// Validating first lets the size reflect the laid-out contents before the position is
		// computed.
		janela.validate();
		Dimension telaSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension janelaSize = janela.getSize();
		// Clamping keeps the computed position from going negative, e.g. a 1024 by 768 screen and
		// a 640 by 480 window give location (192, 144).
		if (janelaSize.height > telaSize.height) {
			janelaSize.height = telaSize.height;
		}
		if (janelaSize.width > telaSize.width) {
			janelaSize.width = telaSize.width;
		}
		janela.setLocation((telaSize.width - janelaSize.width) / 2, (telaSize.height - janelaSize.height) / 2);
	}


	/**
	 * Reads the whole text; returns null if the range is rejected.
	 */
	public String getTexto(Document doc) {
		String texto;
		try {
			texto = doc.getText(0, doc.getLength());
		} catch (BadLocationException e) {
			System.out.println(e);
			texto = null;
		}
		return texto;
	}


	/**
	 * Returns null if the insertion fails.
	 */
	public PlainDocument getModelo(String texto) {
		PlainDocument doc;
		try {
			doc = new PlainDocument();
			doc.insertString(0, texto, null);
		} catch (BadLocationException e) {
			e.printStackTrace();
			doc = null;
		}
		return doc;
	}


	public HTMLDocument getNovoDocumentoHTML() {
		// Relies on editorKit, which readObject recreates after deserialization.
		return (HTMLDocument) editorKit.createDefaultDocument();
	}


	public String getCodigoHTML(HTMLDocument doc) {
		StringWriter sourceCode = new StringWriter();
		try {
			// Writes the whole document; on error the exception is printed and whatever text was
			// written so far is returned.
			editorKit.write(sourceCode, doc, 0, doc.getLength());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return sourceCode.toString();
	}


	public HTMLDocument getModeloHTML(String codigoWYSWYG) {
		// Parses the string into a fresh document; on a parse error the document holds whatever
		// was read before it.
		HTMLDocument doc = getNovoDocumentoHTML();
		StringReader leitura = new StringReader(codigoWYSWYG);
		try {
			editorKit.read(leitura, doc, 0);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return doc;
	}

	public HTMLEditorKit getEditorKit() {
		return editorKit;
	}

	// Converts the button models into their selection state so the map can be stored
	public TreeMap getTreeMapArmazenavel(TreeMap treeMap) {
		// Keys keep the ordering given by Comparador; every value must be a DefaultButtonModel or
		// the cast fails.
		TreeMap arvore = new TreeMap(new Comparador());
		for (Object chave : treeMap.keySet()) {
			arvore.put(chave, new Boolean(((DefaultButtonModel) treeMap.get(chave)).isSelected()));
		}
		return arvore;
	}

	// Rebuilds toggle button models from a stored map of selection states
	public TreeMap getTreeMapModelos(TreeMap treeMap) {
		TreeMap arvore = new TreeMap(new Comparador());
		for (Object chave : treeMap.keySet()) {
			JToggleButton.ToggleButtonModel modelo = new JToggleButton.ToggleButtonModel();
			// Every value must be a Boolean; a null value fails when it is unboxed.
			modelo.setSelected((Boolean) treeMap.get(chave));
			arvore.put(chave, modelo);
		}
		return arvore;
	}
}
