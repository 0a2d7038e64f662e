/*
 * Edits a decision node through a question field, an average answering time in hours and a
 * drag-and-drop list of authorized roles. copiaDadosEdicao fills the widgets from a node and locks
 * them all while the process manager is in view mode. capturaDadosEdicao writes back only the
 * question and the time, because on load the roles list is given the node's own role collection as
 * its model. Both methods cast to NoDecisao, so any other model type fails with a
 * ClassCastException.
 */
package br.melvetro.cos.lens.odyssey.presentation.process;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.components.panels.ListaDND;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.process.NoDecisao;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;
import br.melvetro.cos.lens.odyssey.tools.process.GerenteProcesso;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PainelDecisao extends PainelEdicaoCategoria
{
	private JTextField edPergunta = new JTextField(30);
	private JTextField edTempoSimulacao = new JTextField();
	private ListaDND lsPapeis = new ListaDND("Authorized Roles", 809);
	
	public PainelDecisao()
	{
		setTitulo("Decision");
		setLayout(new BorderLayout(5,5));

		JPanel painelDados = new JPanel(new FlexGridLayout(2,2,5,5));
		painelDados.add(new JLabel("Question:"));
		painelDados.add(edPergunta);
		painelDados.add(new JLabel("Average Answering Time (hours):"));
		painelDados.add(edTempoSimulacao);

		lsPapeis.setMinimumSize(new Dimension(200,200));
		lsPapeis.setPreferredSize(new Dimension(200,200));
		
		add(painelDados, BorderLayout.NORTH);
		add(lsPapeis, BorderLayout.CENTER);
	}

	public void copiaDadosEdicao(ModeloAbstrato noAbstrato)
	{
		NoDecisao no = (NoDecisao)noAbstrato;
		edPergunta.setText(no.getPergunta());
		// A stored time of 2 shows as "2.0", which Double.parseDouble reads back as the same value
		// on capture.
		edTempoSimulacao.setText(String.valueOf(no.getTempoSimulacao()));
		lsPapeis.setModel(no.getPapeis());

		boolean modoVisualizacao = GerenteProcesso.getInstancia().isModoVisualizacao();
		edPergunta.setEnabled(!modoVisualizacao);
		edTempoSimulacao.setEnabled(!modoVisualizacao);
		lsPapeis.setEnabled(!modoVisualizacao);
	}

	public boolean capturaDadosEdicao(ModeloAbstrato noAbstrato)
	{
		NoDecisao no = (NoDecisao)noAbstrato;
		no.setPergunta(edPergunta.getText());
		// If the text is not a number, parseDouble throws before the setter runs, so the node
		// keeps its previous time; only the stack trace is printed and the method still reports
		// success.
		try {
			no.setTempoSimulacao(Double.parseDouble(edTempoSimulacao.getText()));
		} catch(Exception e) {
			e.printStackTrace();
		}
		return true;
	}
}
