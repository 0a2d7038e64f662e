package br.melvetro.cos.lens.odyssey.tools.architecture.grouping;

import br.melvetro.cos.lens.odyssey.tools.architecture.grouping.agent.Grupo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Painel que exibe os grupos construídos pelo algoritmo
 *
 */
public class PainelConfirmaGeracao extends JPanel
{

	/**
	 * Elementos do painel
	 */
	JTextArea texto;

	/**
	 * Construtor
	 */
	public PainelConfirmaGeracao()
	{

		// criação do texto
		this.texto = new JTextArea();

		// criação do cabeçalho
		JTextArea cabecalho = new JTextArea();

		this.setLayout(new BorderLayout());
		this.setBackground(Color.white);

		this.DesativaTextArea(cabecalho);

		String msgCabecalho = new String();

		msgCabecalho += "The following components will be created:\n";

		cabecalho.setText(msgCabecalho);

		// criação do rodapé
		JTextArea rodape = new JTextArea();
		this.DesativaTextArea(rodape);

		String msgRodape = new String("Click FINISH to resume the generation process.");

		rodape.setText(msgRodape);

		// Only the size changes to 11; the font name and style are kept.
		this.texto.setFont(new Font(this.texto.getFont().getName(), this.texto.getFont().getStyle(),
			11));
		this.DesativaTextArea(this.texto);

		JScrollPane scroll = new JScrollPane(this.texto);
		JScrollPane scrollCabecalho = new JScrollPane(cabecalho);
		JScrollPane scrollRodape = new JScrollPane(rodape);

		// These are the String-constraint forms of add, matching BorderLayout.CENTER, NORTH and
		// SOUTH.
		this.add("Center", scroll);
		this.add("North", scrollCabecalho);
		this.add("South", scrollRodape);
	}

	/**
	 * Desativa manipulação na áreas de texto
	 *
	 * @param textArea
	 */
	private void DesativaTextArea(JTextArea textArea)
	{
		textArea.setMargin(new Insets(5, 10, 5, 5));
		textArea.setLineWrap(true); // quebrar linha automaticamente
		textArea.setWrapStyleWord(true); // quebrar linha entre palavras
		textArea.setEditable(false);
	}

	/**
	 * Define o conjunto de grupos exibidos com seus tipos de negócio
	 *
	 * @param vGrupos
	 *            lista de grupos
	 */
	public void setGrupos(Vector vGrupos)
	{
		// The text is rebuilt from scratch on each call, so repeated passes do not pile up
		// content. An empty list leaves the area blank.
		String msg = new String("");
		Grupo grupo;

		for (int i = 0; i < vGrupos.size(); i++)
		{
			// The elements must be agent.Grupo, not GrupoArvore, or the cast throws
			// ClassCastException.
			grupo = (Grupo) vGrupos.get(i);
			msg += grupo.getNome() + ":\n";
			for (int j = 0; j < grupo.getQuantidadeTiposNegocio(); j++)
			{
				msg += "       - " + grupo.getTipoNegocioAt(j) + "\n";
			}
		}

		this.texto.setText(msg);
	}
}
