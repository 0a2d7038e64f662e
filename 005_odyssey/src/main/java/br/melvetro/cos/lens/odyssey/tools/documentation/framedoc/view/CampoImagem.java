package br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.view;

import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.model.Informacao;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * Esta classe define um campo do tipo imagem.
 */
public class CampoImagem extends Campo {
	
	//Valor default deste campo
	private Document valorDefault = null;
	
/**
 * Cria um novo campo de imagem sem nome.
 */	
	public CampoImagem() {
		// Leaves valorDefault null, so getNovaInformacao and getPainelConfiguracao need the named
		// constructor.
		super(null);
		tipo = CAMPO_IMAGEM;
	}
	
/**
 * Cria um novo campo de imagem.
 * @param nomeCampo Nome dado ao campo.
 */
	CampoImagem(String nomeCampo) {
		super(nomeCampo);
		tipo = CAMPO_IMAGEM;
		// The default image path starts empty.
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
		PlainDocument imagem = (PlainDocument)(info.getValor());
		
		JPanel resp = new JPanel(new BorderLayout(5, 5));
		
		resp.add(new JLabel(this.toString() + ":"), BorderLayout.WEST);
		
		JTextField txtImagem = new JTextField();
		// The text field edits the stored document, so typing changes this document's image path.
		txtImagem.setDocument(imagem);
		
		resp.add(txtImagem, BorderLayout.CENTER);
		
		return resp;
		
	}

/**
 * Retorna a documentacao deste campo para uma dada informacao.
 * @param info A informacao cuja documentacao vai ser gerada.
 * @return A documentacao.
 */
	public String getDocumentacaoHTML(Informacao info) {
	
		PlainDocument imagem = (PlainDocument)(info.getValor());
		
		String actualImage = "";
		try {
			// The text is used as is as the img src, so it should be a path or URL the browser can
			// resolve.
			actualImage = imagem.getText(0, imagem.getLength());
		}
		catch(Exception e) {
			e.printStackTrace();
			// On a read failure, a visible placeholder is written so the rest of the HTML is still
			// produced.
			actualImage = "???\n";
		}

		String resp = "<P><STRONG>" + this.toString() + ": </STRONG>" + "<img src=\"" + actualImage + "\" align=\"absmiddle\"></P>\n";
		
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
		// Only the text is copied into a new document. Editing it leaves the default unchanged.
		return new Informacao(gerente.getModelo(gerente.getTexto(valorDefault)));
	}

/**
 * Retorna o painel de configuracao deste campo. Reescreve o metodo original
 * para incluir o valor default deste campo.
 * @return Um painel de configuracao.
 */
	public JPanel getPainelConfiguracao() {

		JPanel geral = super.getPainelConfiguracao();
		
		//default value
		
		JPanel valorDefaultPanel = new JPanel(new BorderLayout(5, 5));
		
        valorDefaultPanel.add(new JLabel("Default image file:"), BorderLayout.WEST);
        
        JTextField txtImagem = new JTextField();
		// This edits valorDefault in place. Only information created afterwards uses the new path.
		txtImagem.setDocument(valorDefault);

		valorDefaultPanel.add(txtImagem, BorderLayout.CENTER);

		geral.add(valorDefaultPanel);
		
		return geral;

	}

}
