package br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.view;

import br.melvetro.cos.lens.odyssey.components.layouts.VFlowLayout;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.model.Documento;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.model.Informacao;

import java.awt.BorderLayout;
import java.io.Serializable;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.Document;

/**
 * Esta classe define um campo generico. Cada tipo de campo e' uma subclasse
 * desta classe. Este campo em si nao tem documentacao. Para tal e' necessario 
 * associar a um template e uma documentacao especifica.
 */
public abstract class Campo implements Serializable {

	//Tipos de campos possiveis
	public static final String[] TIPO_CAMPOS =
		{"Text", "Memo", "Check Box", "Radio Button", "Sound", "Image", "Video", "HTML"};
		
	//Label de cada tipo de campo
	public static final int CAMPO_TEXTO = 0;
	/**
	 * Each constant is an index into TIPO_CAMPOS, so the two must stay aligned. For example,
	 * CAMPO_SOM = 4 selects "Sound".
	 */
	public static final int CAMPO_MEMO = 1;
	public static final int CAMPO_CHECK_BOX = 2;
	public static final int CAMPO_RADIO_BUTTON = 3;
	public static final int CAMPO_SOM = 4;
	public static final int CAMPO_IMAGEM = 5;
	public static final int CAMPO_VIDEO = 6;
	public static final int CAMPO_HTML = 7;
	
	//Nome deste campo
	private Document nome = null;
	
	//Tipo deste campo (dado pela label especificada acima)
	protected int tipo;
	
	/**
	 * Subclass constructors assign tipo after this returns, so tipo is still 0 (CAMPO_TEXTO) while
	 * this constructor runs.
	 */
	Campo(String nomeCampo) {
		nome = GerenteDocumentacao.getInstancia().getModelo(nomeCampo);
	}

/**
 * Retorna o painel de configuracao do campo. Esta implementacao serve para
 * todas as subclasses deste.
 * @return O painel de configuracao.
 */
	public JPanel getPainelConfiguracao() {
	
		//nome do campo
		JPanel p1 = new JPanel(new BorderLayout(5, 5));
		p1.add(new JLabel("Name:"), BorderLayout.WEST);
		JTextField nomeCampo = new JTextField();
		// The field shares the name Document, so typing here renames the field directly and
		// changes what toString returns.
		nomeCampo.setDocument(getNome());
		p1.add(nomeCampo, BorderLayout.CENTER);

		//tipo deste campo
		JPanel p2 = new JPanel(new BorderLayout(5, 5));
		p2.add(new JLabel("Type:"), BorderLayout.WEST);
		// tipo must lie in 0..7 to index TIPO_CAMPOS.
		JTextField tipoCampo = new JTextField(TIPO_CAMPOS[tipo]);
		// The type is fixed once the field is created, so it is shown read-only.
		tipoCampo.setEnabled(false);
		p2.add(tipoCampo, BorderLayout.CENTER);

		JPanel resp = new JPanel(new VFlowLayout(0, 5, 5, true));
		resp.add(p1);
		resp.add(p2);
		return resp;

	}

/**
 * Retorna o painel de edicao para a documentacao deste campo.
 * @param d O documento cuja documentacao vai ser editada.
 * @return O painel de edicao.
 */
	public JPanel getPainelEdicao(Documento d) {
		// Looking up the information creates and stores it in d if it is absent.
		Informacao info = d.getInformacao(this);
		JPanel resp = getPainelEdicao(info);
		return resp;
	}

/**
 * Retorna o painel de edicao para a documentacao deste campo.
 * @param info A informacao a ser editada.
 * @return O painel de edicao.
 */
	public abstract JPanel getPainelEdicao(Informacao info);

/**
 * Retorna a documentacao do campo em HTML.
 * @param d O documento cuja documentacao vai ser gerada.
 * @return O codigo HTML.
 */
	public String getDocumentacaoHTML(Documento d) {
		Informacao info = d.getInformacao(this);
		String resp = getDocumentacaoHTML(info);
		return resp;
	}

/**
 * Retorna a documentacao do campo em HTML.
 * @param info A informacao para ser gerada.
 * @return O codigo HTML.
 */
	public abstract String getDocumentacaoHTML(Informacao info);

/**
 * Retorna uma nova informacao para este campo. Este metodo apenas cria a
 * informacao e nao coloca esta informacao no documento correspondente.
 * @return Uma nova informacao para este campo.
 */
	public abstract Informacao getNovaInformacao();

/**
 * Retorna uma representacao textual deste campo.
 */
	public String toString() {
		// Reads the current text of the name Document on every call.
		return GerenteDocumentacao.getInstancia().getTexto(nome);
	}

	public Document getNome(){
		return nome;
	}

/**
 * Retorna o tipo associado a um tipo de campo (label)
 */
	public static int getTipo(String tipoStr) {
		// The match is exact and case-sensitive against the labels. A null tipoStr throws
		// NullPointerException, and an unknown label returns -1.
		for(int i=0; i<TIPO_CAMPOS.length; i++) {
			if(tipoStr.equals(TIPO_CAMPOS[i])) {
				return i;
			}
		}
		return -1;
	}

/**
 * Gera um novo campo de acordo com o tipo especificado.
 * @param nomeCampo Nome do futuro campo.
 * @param label Label com o tipo do campo. 
 * @see #CAMPO_TEXTO
 * @see #CAMPO_MEMO
 * @see #CAMPO_CHECK_BOX
 * @see #CAMPO_RADIO_BUTTON
 * @see #CAMPO_IMAGEM
 * @see #CAMPO_SOM
 * @see #CAMPO_VIDEO
 * @see #CAMPO_HTML
 * @return Um novo campo.
 */
	public static Campo getCampo(String nomeCampo, int label) {
		Campo resp = null;
		// A value outside 0..7, such as the -1 from getTipo, matches no case and yields null.
		switch(label) {
			case CAMPO_TEXTO:
				resp = new CampoTexto(nomeCampo);
				break;
			case CAMPO_MEMO:
				resp = new CampoMemo(nomeCampo);
				break;
			case CAMPO_CHECK_BOX:
				resp = new CampoCheckBox(nomeCampo);
				break;
			case CAMPO_RADIO_BUTTON:
				resp = new CampoRadioButton(nomeCampo);
				break;
			case CAMPO_IMAGEM:
				resp = new CampoImagem(nomeCampo);
				break;
			case CAMPO_SOM:
				resp = new CampoSom(nomeCampo);
				break;
			case CAMPO_VIDEO:
				resp = new CampoVideo(nomeCampo);
				break;
			case CAMPO_HTML:
				resp = new CampoHTML(nomeCampo);
				break;
		}
		return resp;
	}

}
