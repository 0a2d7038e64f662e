/*
 * Edits a flow link's value and its selection probability in percent, in a two-column grid of
 * labels and fields. On load every field is locked in view mode, and the probability field is
 * editable only when the link's origin node has identifier 804.
 */
package br.melvetro.cos.lens.odyssey.presentation.process;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.process.LigFluxo;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;
import br.melvetro.cos.lens.odyssey.tools.process.GerenteProcesso;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class PainelFluxo extends PainelEdicaoCategoria
{
	private JTextField edValue = new JTextField(30);
	private JTextField edProbabilidadeSelecao = new JTextField();

	public PainelFluxo()
	{
		setTitulo("Flow");
		setLayout(new FlexGridLayout(2,2,5,5));
		add(new JLabel("Value:"));
		add(edValue);
		add(new JLabel("Selection Probability (%):"));
		add(edProbabilidadeSelecao);
	}

	public void copiaDadosEdicao(ModeloAbstrato ligAbstrato)
	{
		LigFluxo lig = (LigFluxo)ligAbstrato;
		edValue.setText(lig.getValor());
		edProbabilidadeSelecao.setText(String.valueOf(lig.getProbabilidadeSelecao()));

		// 804 identifica um no de decisao
		boolean isNoDeDecisao = (lig.getOrigem().getIdentificador() == 804);
		boolean modoVisualizacao = GerenteProcesso.getInstancia().isModoVisualizacao();
		edValue.setEnabled(!modoVisualizacao);
		// Example: in edit mode with an origin of 804, both fields are enabled; with any other
		// origin, the value stays editable and the probability is disabled.
		edProbabilidadeSelecao.setEnabled(!modoVisualizacao && isNoDeDecisao);
	}

	public boolean capturaDadosEdicao(ModeloAbstrato ligAbstrato)
	{
		LigFluxo lig = (LigFluxo)ligAbstrato;
		lig.setValor(edValue.getText());
		// The probability is parsed even when its field is disabled, so the loaded value is
		// written back; non-numeric text leaves the link's old probability and only prints the
		// trace.
		try {
			lig.setProbabilidadeSelecao(Double.parseDouble(edProbabilidadeSelecao.getText()));
		} catch(Exception e) {
			e.printStackTrace();
		}
		return true;
	}
}
