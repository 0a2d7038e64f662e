/*
 * Shows the generated HTML documentation of one Documento in a read-only editor pane, with a
 * Refresh button above it. Each refresh asks the GerenteDocumentacao singleton for the HTML text,
 * writes it to html/temp.html under the working directory, and loads that file back into the pane
 * by URL. A refresh runs when the document is set, when the button is pressed, and whenever the
 * pane gains or loses focus; with no document set it does nothing.
 */
package br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.windows;

import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.model.Documento;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.text.Document;
import javax.swing.text.html.HTMLEditorKit;

public class PainelVisualizacaoHTML extends JPanel implements FocusListener,
		ActionListener {

	private JButton botaoRefresh = null;

	private HTMLEditorKit editorKit = null;

	private JEditorPane jEditorPane = null;

	private Documento documento = null;

	public PainelVisualizacaoHTML(Documento documento) {
		super();
		botaoRefresh = new JButton("Refresh");
		botaoRefresh.addActionListener(this);
		// The pane renders with the editor kit held by the shared manager instead of a new one.
		editorKit = GerenteDocumentacao.getInstancia().getEditorKit();
		jEditorPane = new JEditorPane();
		jEditorPane.setEditorKit(editorKit);
		jEditorPane.setEditable(false);
		this.setLayout(new BorderLayout(5, 5));
		jEditorPane.setRequestFocusEnabled(true);
		jEditorPane.addFocusListener(this);
		this.add(botaoRefresh, BorderLayout.NORTH);
		this.add(jEditorPane, BorderLayout.CENTER);
		setDocumento(documento);
	}	
	
	public void setDocumento(Documento documento) {
		this.documento = documento;
		atualizaHTML();
	}

	/**
	 * Every call overwrites the same temp.html path using the platform default encoding. The html
	 * directory must already exist, or opening the stream throws and the exception is only
	 * printed.
	 */
	private void atualizaHTML() {
		if (documento == null)
			return;
		GerenteDocumentacao gerenteDocumentacao = GerenteDocumentacao
				.getInstancia();
		File arquivo = new File(System.getProperty("user.dir")
				+ System.getProperty("file.separator") + "html/temp.html");
		try {
			FileOutputStream fos = new FileOutputStream(arquivo);
			OutputStreamWriter osw = new OutputStreamWriter(fos);
			osw.write(gerenteDocumentacao.getDocumentacaoHTML(documento));
			osw.flush();
			osw.close();
			// Clearing the stream description makes setPage load the file again even though its
			// URL matches the page already shown; without it the pane keeps the old content.
			jEditorPane.getDocument().putProperty(Document.StreamDescriptionProperty, null);
			jEditorPane.setPage("file:" + arquivo.getAbsolutePath());
			jEditorPane.repaint();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return "Additional Documents";
	}

	/**
	 * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
	 */
	public void focusGained(FocusEvent event) {
		atualizaHTML();
	}

	/**
	 * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
	 */
	public void focusLost(FocusEvent event) {
		atualizaHTML();
	}

	/**
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent event) {
		atualizaHTML();
	}
}
