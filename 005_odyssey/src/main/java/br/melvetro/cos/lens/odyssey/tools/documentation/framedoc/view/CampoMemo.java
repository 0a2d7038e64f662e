package br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.view;

import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.model.Informacao;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * Esta classe define um campo do tipo Memo.
 */
public class CampoMemo extends Campo {
	
	//Valor default deste campo (textual)
	private Document valorDefault = null;
	
/**
 * Cria um novo campo de memo sem nome.
 */	
	public CampoMemo() {
		// Leaves valorDefault null, so getNovaInformacao and getPainelConfiguracao need the named
		// constructor.
		super(null);
		tipo = CAMPO_MEMO;
	}
	
/**
 * Cria um novo campo de memo.
 * @param nomeCampo Nome dado ao campo.
 */
	CampoMemo(String nomeCampo) {
		super(nomeCampo);
		tipo = CAMPO_MEMO;
		// The default text starts empty.
		this.valorDefault = GerenteDocumentacao.getInstancia().getModelo("");
	}

/**
 * Retorna o painel de edicao da documentacao deste campo para uma dada
 * informacao.
 * @param info Informacao a ser editada.
 * @return O painel de edicao.
 */
	public JPanel getPainelEdicao(Informacao info) {
	
		// The cast holds only if the manager's getModelo returns a PlainDocument, since
		// getNovaInformacao stores that result.
		PlainDocument texto = (PlainDocument)(info.getValor());
		
		JPanel resp = new JPanel(new BorderLayout(5, 5));
		
		resp.add(new JLabel(this.toString() + ":"), BorderLayout.NORTH);
		
		// The text area is built on the stored document, so typing writes straight into this
		// information.
		JTextArea atual = new JTextArea(texto);
		// Ten rows set the preferred height. The scroll pane handles longer text.
		atual.setRows(10);
		JScrollPane scroll = new JScrollPane(atual);
		
		resp.add(scroll, BorderLayout.CENTER);
		
		return resp;
		
	}

/**
 * Retorna a documentacao deste campo para uma dada informacao.
 * @param info A informacao cuja documentacao vai ser gerada.
 * @return A documentacao.
 */
	public String getDocumentacaoHTML(Informacao info) {
	
		PlainDocument texto = (PlainDocument)(info.getValor());
		
		String documentacao = "";
		try {
			// The whole text is read, from offset 0 through getLength().
			documentacao = texto.getText(0, texto.getLength());
		}
		catch(Exception e) {
			e.printStackTrace();
			// On a read failure, a visible placeholder is written so the rest of the HTML is still
			// produced.
			documentacao = "???\n";
		}

		// The memo text is inserted without conversion.
		String resp = "<P><STRONG>" + this.toString() + ":</STRONG> " + documentacao + "</P>\n";
		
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
		// Only the text is copied into a new document. Editing a document leaves the default
		// unchanged.
		return new Informacao(gerente.getModelo(gerente.getTexto(valorDefault)));
	}

/**
 * Retorna o painel de configuracao deste campo. Reescreve o metodo original
 * para incluir o valor default deste campo.
 * @return Um painel de configuracao.
 */
	public JPanel getPainelConfiguracao() {

		// The base panel goes NORTH and the default editor CENTER, so the text area takes the
		// remaining height.
		JPanel resp = new JPanel(new BorderLayout(5, 5));

		JPanel configBasica = super.getPainelConfiguracao();
		
		//default value
		
		JPanel valorDefaultPanel = new JPanel(new BorderLayout(5, 5));
		
        valorDefaultPanel.add(new JLabel("Default value:"), BorderLayout.NORTH);
        
        // This edits valorDefault in place. Only information created afterwards receives the new
        // text.
        JTextArea txtDefault = new JTextArea(valorDefault);
		txtDefault.setRows(10);
		JScrollPane scroll = new JScrollPane(txtDefault);

		valorDefaultPanel.add(scroll, BorderLayout.CENTER);

		resp.add(configBasica, BorderLayout.NORTH);
		resp.add(valorDefaultPanel, BorderLayout.CENTER);

		return resp;

	}

}
