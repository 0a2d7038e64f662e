/*
 * Builds a read-only legend panel for the grouping wizard. An introductory text sits at the top,
 * and below it a two-column grid pairs each business-type icon with a sentence explaining what
 * that icon means. Every icon is fetched from the shared Icone instance by its resource path.
 * Every text area passes through DesativaTextArea, so it wraps and cannot be edited. Nothing
 * changes after construction; the panel shows only what the constructor lays out.
 */
package br.melvetro.cos.lens.odyssey.tools.architecture.grouping;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Painel que descreve os ícones utilizados na visualização dos grupos
 *
 */
public class PainelIconesAgrupamento extends JPanel
{

	public PainelIconesAgrupamento()
	{
		String msg = "";

		// BorderLayout lets the grid in the center take whatever space the intro text at the north
		// leaves.
		this.setLayout(new BorderLayout());
		this.setBackground(Color.white);

		// criação do texto de introdução
		JTextArea areaIntro = new JTextArea();
		this.DesativaTextArea(areaIntro);

		// msg is reused for every text block; each block below restarts from a new empty string
		// before appending, so no text carries over from one area to the next.
		msg = "";

		msg += "Icons & Images\n";

		msg += "Below you can find the images used in the grouping task. Each one has an important meaning and should be correctly understood.\n";
		msg += "Click NEXT to continue.";

		areaIntro.setText(msg);

		// criação da grade
		JPanel grade = new JPanel();
		// Twenty cells are added below in image/description order: the header pair plus nine icon
		// pairs, which makes ten pairs, matching the 10 and 2 given here. Adding or removing an
		// icon row changes that pair count.
		grade.setLayout(new FlexGridLayout(10, 2));
		grade.setBackground(Color.white);

		JLabel descriptionHeaderImage = new JLabel(" Image ");
		JLabel descriptionHeaderDescription = new JLabel(" Description ");

		// Header text is white so it shows on the black panels set just below.
		descriptionHeaderImage.setForeground(Color.white);
		descriptionHeaderDescription.setForeground(Color.white);

		// Each header label sits in its own panel because a JLabel is transparent by default, so
		// the black background has to come from the wrapper.
		JPanel descriptionHeaderImagePanel = new JPanel();
		JPanel descriptionHeaderDescriptionPanel = new JPanel();

		descriptionHeaderImagePanel.setBackground(Color.black);
		descriptionHeaderDescriptionPanel.setBackground(Color.black);

		descriptionHeaderImagePanel.add(descriptionHeaderImage);
		descriptionHeaderDescriptionPanel.add(descriptionHeaderDescription);

		grade.add(descriptionHeaderImagePanel);
		grade.add(descriptionHeaderDescriptionPanel);

		// elementos do corpo

		JTextArea ntpDescription = new JTextArea();
		this.DesativaTextArea(ntpDescription);
		msg = new String();
		msg += "Business type that was initially chosen to be managed by the group.";
		ntpDescription.setText(msg);
		// Keeps the default font's name and style and sets only the size to 11; every description
		// below repeats this step.
		ntpDescription.setFont(new Font(ntpDescription.getFont().getName(), ntpDescription
			.getFont().getStyle(), 11));

		// One shared Icone instance serves every image lookup in this panel.
		Icone icone = Icone.getInstancia();
		String fileNTP = "icones/business/tipo_negocio.gif";

		// The returned icon is cast to ImageIcon before being wrapped in a JLabel; each later row
		// does the same.
		ImageIcon iconeNTP = (ImageIcon) icone.getIcone(fileNTP);
		JLabel iconeJLabelNTP = new JLabel(iconeNTP);

		// Icon first, text second, so each icon lands in the left column beside its description.
		grade.add(iconeJLabelNTP);
		grade.add(ntpDescription);

		JTextArea ntpicDescription = new JTextArea();
		this.DesativaTextArea(ntpicDescription);
		msg = new String();
		msg += "Candidate business type that was added to the group.";
		ntpicDescription.setText(msg);
		ntpicDescription.setFont(new Font(ntpicDescription.getFont().getName(),
			ntpicDescription.getFont().getStyle(), 11));

		String fileNTPIC = "icones/business/tipo_negocio_candidato_incluido.gif";

		ImageIcon iconeNTPIC = (ImageIcon) icone.getIcone(fileNTPIC);
		JLabel iconeJLabelNTPIC = new JLabel(iconeNTPIC);

		grade.add(iconeJLabelNTPIC);
		grade.add(ntpicDescription);

		JTextArea ntpRDescription = new JTextArea();
		this.DesativaTextArea(ntpRDescription);
		msg = new String();
		msg += "Business type that was initially in the group, but you added it to another group.";
		ntpRDescription.setText(msg);
		ntpRDescription.setFont(new Font(ntpRDescription.getFont().getName(), ntpRDescription
			.getFont().getStyle(), 11));

		String fileNTPR = "icones/business/tipo_negocio_retirado.gif";

		// This row and the inheritance row further down describe an element that began in this
		// group but was added to another one.
		ImageIcon iconeNTPR = (ImageIcon) icone.getIcone(fileNTPR);
		JLabel iconeJLabelNTPR = new JLabel(iconeNTPR);

		grade.add(iconeJLabelNTPR);
		grade.add(ntpRDescription);

		JTextArea ntpfDescription = new JTextArea();
		this.DesativaTextArea(ntpfDescription);
		msg = new String();
		msg += "Recommended candidate.";
		ntpfDescription.setText(msg);
		ntpfDescription.setFont(new Font(ntpfDescription.getFont().getName(), ntpfDescription
			.getFont().getStyle(), 11));

		String filefNTP = "icones/business/tipo_negocio_candidato_forte.gif";

		ImageIcon iconefNTP = (ImageIcon) icone.getIcone(filefNTP);
		JLabel iconefJLabelNTP = new JLabel(iconefNTP);

		grade.add(iconefJLabelNTP);
		grade.add(ntpfDescription);

		JTextArea ntpwDescription = new JTextArea();
		this.DesativaTextArea(ntpwDescription);
		msg = new String();
		msg += "Suggested candidate.";
		ntpwDescription.setText(msg);
		ntpwDescription.setFont(new Font(ntpwDescription.getFont().getName(), ntpwDescription
			.getFont().getStyle(), 11));

		String filewNTP = "icones/business/tipo_negocio_candidato_fraco.gif";

		ImageIcon iconewNTP = (ImageIcon) icone.getIcone(filewNTP);
		JLabel iconewJLabelNTP = new JLabel(iconewNTP);

		grade.add(iconewJLabelNTP);
		grade.add(ntpwDescription);

		JTextArea ntListaDescription = new JTextArea();
		this.DesativaTextArea(ntListaDescription);
		msg = new String();
		msg += "Inheritance structure with business types that was initially chosen to be managed by the group and cannot be separated.";
		ntListaDescription.setText(msg);
		ntListaDescription.setFont(new Font(ntListaDescription.getFont().getName(),
			ntListaDescription.getFont().getStyle(), 11));

		String fileNTLista = "icones/business/grupo_heranca.gif";

		ImageIcon iconeNTLista = (ImageIcon) icone.getIcone(fileNTLista);
		JLabel iconeJLabelNTLista = new JLabel(iconeNTLista);

		grade.add(iconeJLabelNTLista);
		grade.add(ntListaDescription);

		JTextArea ntListaIncluidoDescription = new JTextArea();
		this.DesativaTextArea(ntListaIncluidoDescription);
		msg = new String();
		msg += "Candidate inheritance structure that was added to the group.";
		ntListaIncluidoDescription.setText(msg);
		ntListaIncluidoDescription.setFont(new Font(ntListaIncluidoDescription.getFont()
			.getName(), ntListaIncluidoDescription.getFont().getStyle(), 11));

		String fileNTListaIncluido = "icones/business/grupo_heranca_incluido.gif";

		ImageIcon iconeNTListaIncluido = (ImageIcon) icone.getIcone(fileNTListaIncluido);
		JLabel iconeJLabelNTListaIncluido = new JLabel(iconeNTListaIncluido);

		grade.add(iconeJLabelNTListaIncluido);
		grade.add(ntListaIncluidoDescription);

		JTextArea ntListaRetiradoDescription = new JTextArea();
		this.DesativaTextArea(ntListaRetiradoDescription);
		msg = new String();
		msg += "Inheritance structure that was initially in the group, but you added it to another group.";
		ntListaRetiradoDescription.setText(msg);
		ntListaRetiradoDescription.setFont(new Font(ntListaRetiradoDescription.getFont()
			.getName(), ntListaRetiradoDescription.getFont().getStyle(), 11));

		String fileNTListaRetirado = "icones/business/grupo_heranca_retirado.gif";

		ImageIcon iconeNTListaRetirado = (ImageIcon) icone.getIcone(fileNTListaRetirado);
		JLabel iconeJLabelNTListaRetirado = new JLabel(iconeNTListaRetirado);

		grade.add(iconeJLabelNTListaRetirado);
		grade.add(ntListaRetiradoDescription);

		JTextArea transferidoDescription = new JTextArea();
		this.DesativaTextArea(transferidoDescription);
		msg = new String();
		msg += "Candidate not available (Because you added it to another group).";
		transferidoDescription.setText(msg);
		transferidoDescription.setFont(new Font(transferidoDescription.getFont().getName(),
			transferidoDescription.getFont().getStyle(), 11));

		String fileTransferido = "icones/business/elemento_transferido.gif";

		ImageIcon iconeTransferido = (ImageIcon) icone.getIcone(fileTransferido);
		JLabel iconeJLabelTransferido = new JLabel(iconeTransferido);

		grade.add(iconeJLabelTransferido);
		grade.add(transferidoDescription);

		// adiciona os elementos ao painel
		this.add("North", areaIntro);
		// The intro goes north and the grid fills the center; nothing is placed south, east or
		// west.
		this.add("Center", grade);
	}

	/**
	 * Desativa a edição da área de texto
	 *
	 * @param textArea
	 *            área de texto a ser desativada
	 */
	private void DesativaTextArea(JTextArea textArea)
	{
		// Insets are top 5, left 10, bottom 5, right 5, which gives the text extra room on the
		// left.
		textArea.setMargin(new Insets(5, 10, 5, 5));
		textArea.setLineWrap(true); // quebrar linha automaticamente
		textArea.setWrapStyleWord(true); // quebrar linha entre palavras
		// Read-only with word wrapping, each area behaves like a multi-line label that reflows
		// when the panel width changes.
		textArea.setEditable(false);
	}
}
