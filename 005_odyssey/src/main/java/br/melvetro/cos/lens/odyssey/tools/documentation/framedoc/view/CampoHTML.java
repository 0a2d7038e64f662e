package br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.view;

import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.model.Informacao;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.windows.PainelEdicaoHTML;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.html.HTMLDocument;

/**
 * Esta classe define um campo do tipo HTML.
 */
public class CampoHTML extends Campo {
	
	//Valor default deste campo (textual)
	private HTMLDocument valorDefault = null;

/**
 * Cria um novo campo HTML sem nome.
 */	
	public CampoHTML() {
		// Leaves valorDefault null, so getNovaInformacao and getPainelConfiguracao need the named
		// constructor.
		super(null);
		tipo = CAMPO_HTML;
	}
	
/**
 * Cria um novo campo de HTML.
 * @param nomeCampo Nome dado ao campo.
 */
	CampoHTML(String nomeCampo) {
		super(nomeCampo);
		tipo = CAMPO_HTML;
		// The default starts as a document holding one empty paragraph.
		this.valorDefault = GerenteDocumentacao.getInstancia().getModeloHTML("<html><body><p></p></body></html>");
	}

/**
 * Retorna o painel de edicao da documentacao deste campo para uma dada
 * informacao.
 * @param info Informacao a ser editada.
 * @return O painel de edicao.
 */
	public JPanel getPainelEdicao(Informacao info) {
	
		HTMLDocument doc = (HTMLDocument)(info.getValor());
		
		JPanel resp = new JPanel(new BorderLayout(5, 5));
		
		resp.add(new JLabel(this.toString() + ":"), BorderLayout.NORTH);
		
		// The editor works on the stored document itself, so edits land in this information.
		PainelEdicaoHTML html = new PainelEdicaoHTML(doc);
		
		resp.add(html, BorderLayout.CENTER);
		
		return resp;
		
	}

/**
 * Retorna a documentacao deste campo para uma dada informacao.
 * @param info A informacao cuja documentacao vai ser gerada.
 * @return A documentacao.
 */
	public String getDocumentacaoHTML(Informacao info) {
	
		HTMLDocument doc = (HTMLDocument)(info.getValor());
	
		GerenteDocumentacao gerente = GerenteDocumentacao.getInstancia();
		
		String resp = gerente.getCodigoHTML(doc);
		// This depends on getCodigoHTML emitting lowercase "<body>" and "</body>". If either is
		// missing, substring throws. The offset 6 is the length of "<body>", so
		// "<html><body><p>x</p></body></html>" gives "<p>x</p>".
		int inicio = resp.indexOf("<body>");
		int fim = resp.indexOf("</body>");
		resp = resp.substring(inicio+6, fim);
		resp = "<P><STRONG>" + this.toString() + ":</STRONG> " + resp + "</P>\n";
		
		return resp;
		
	}

/**
 * Retorna uma nova informacao para este campo. Este metodo apenas cria a
 * informacao e nao coloca esta informacao no documento correspondente.
 * Deve sempre ser chamado antes que uma nova informacao seja utilizada
 * relativa a este campo.
 * @return Uma nova informacao para este campo. 
 */
	public Informacao getNovaInformacao() {
		GerenteDocumentacao gerente = GerenteDocumentacao.getInstancia();
		// The default is written out as code and parsed again, giving a separate document. Editing
		// a document then never touches the default.
		return new Informacao(gerente.getModeloHTML(gerente.getCodigoHTML(valorDefault)));
	}

/**
 * Retorna o painel de configuracao deste campo. Reescreve o metodo original
 * para incluir o valor default deste campo.
 * @return Um painel de configuracao.
 */
	public JPanel getPainelConfiguracao() {

		JPanel geral = super.getPainelConfiguracao();

		//valor default
		JPanel valorDefaultPanel = new JPanel(new BorderLayout(5, 5));
		valorDefaultPanel.add(new JLabel("Default value:"), BorderLayout.NORTH);
		// This edits valorDefault directly. Only information created afterwards picks up the
		// change.
		PainelEdicaoHTML valorDefaulf = new PainelEdicaoHTML(valorDefault);
		valorDefaultPanel.add(valorDefaulf, BorderLayout.CENTER);

		geral.add(valorDefaultPanel);

		return geral;

	}

}
