/*
 * Edits a process node whose Type combo switches the body between two cards. Composite shows the
 * process diagram editor in a scroll pane, and Primitive shows the execution time, the script and
 * lists of roles, consumed artifacts, tools and produced artifacts. mudaPainel keeps the visible
 * card, the diagram editor's action type and the modeling environment's selection in step with the
 * combo. copiaDadosEdicao loads a node, locks widgets and the diagram in view mode, and ends with
 * mudaPainel. capturaDadosEdicao writes back only the name, type, time and script.
 */
package br.melvetro.cos.lens.odyssey.presentation.process;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.components.layouts.ProportionalLayout;
import br.melvetro.cos.lens.odyssey.components.panels.ListaDND;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.IAmbienteModelagem;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.process.NoProcesso;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;
import br.melvetro.cos.lens.odyssey.tools.diagram.process.DiagramadorProcesso;
import br.melvetro.cos.lens.odyssey.tools.process.GerenteProcesso;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class PainelProcesso extends PainelEdicaoCategoria
{
	private JTextField edNome = new JTextField();
	private JComboBox cbTipo = new JComboBox();
	private JTextField edTempoSimulacao = new JTextField();
	private JTextArea edRoteiro = new JTextArea();
	private ListaDND lsPapeis = new ListaDND("Authorized Roles", 809);
	private ListaDND lsArtefatosEntrada = new ListaDND("Consumed Artifacts", 808);
	private ListaDND lsFerramentas = new ListaDND("Tools", 807);
	private ListaDND lsArtefatosSaida = new ListaDND("Produced Artifacts", 808);
	private DiagramadorProcesso diagramador = null;
	/**
	 * Card names must equal the combo item strings exactly, because mudaPainel shows the card
	 * named by the selected item.
	 */
	private JPanel painelTroca = new JPanel(new CardLayout(5,5));
	
	public PainelProcesso(DiagramadorProcesso diagramadorProcesso)
	{
		setTitulo("Process");

		this.diagramador = diagramadorProcesso;

		// Cria os panels individuais
		JPanel painelDados = new JPanel(new FlexGridLayout(2,2,5,5));
		painelDados.add(new JLabel("Name:"));
		painelDados.add(edNome);

		cbTipo.addItem("Composite");
		cbTipo.addItem("Primitive");		
		// Every selection event re-runs mudaPainel, so changing the type in the form swaps the
		// card and the editor's actions at once.
		cbTipo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mudaPainel();
			}
		});
		painelDados.add(new JLabel("Type:"));
		painelDados.add(cbTipo);

		JPanel painelTempoRoteiro = new JPanel(new BorderLayout(5,5));
		painelTempoRoteiro.add(new JLabel("Average Execution Time (hours):"), BorderLayout.WEST);
		painelTempoRoteiro.add(edTempoSimulacao, BorderLayout.CENTER);
		JScrollPane painelRoteiro = new JScrollPane(edRoteiro);
		painelRoteiro.setBorder(BorderFactory.createTitledBorder(
							BorderFactory.createLineBorder(Color.gray),
							"Script"));
		JPanel painelTopEsquerdo = new JPanel(new FlexGridLayout(2,1,5,5,1,0));
		painelTopEsquerdo.add(painelTempoRoteiro);
		painelTopEsquerdo.add(painelRoteiro);
		
		JPanel painelTopo = new JPanel(new ProportionalLayout(0.66666667f, 0.33333333f, 0.0f, 5));
		painelTopo.add(painelTopEsquerdo);
		painelTopo.add(lsPapeis);
		
		JPanel painelInferior = new JPanel(new ProportionalLayout(0.33333333f, 0.33333333f, 0.33333333f, 5));
		painelInferior.add(lsArtefatosEntrada);
		painelInferior.add(lsFerramentas);
		painelInferior.add(lsArtefatosSaida);

		// GridLayout gives the top and bottom groups equal halves of the primitive card's height.
		JPanel painelPrimitivo = new JPanel(new GridLayout(2,1,5,5));
		painelPrimitivo.add(painelTopo);
		painelPrimitivo.add(painelInferior);

		// The diagram editor is the instance passed to the constructor, placed directly in the
		// composite card rather than created here.
		JScrollPane painelComposto = new JScrollPane(diagramador);
		painelTroca.add(painelComposto, "Composite");
		painelTroca.add(painelPrimitivo, "Primitive");

		setLayout(new BorderLayout());
		add(painelDados, BorderLayout.NORTH);
		add(painelTroca, BorderLayout.CENTER);
	}

	private void mudaPainel()
	{
		CardLayout layout = (CardLayout)painelTroca.getLayout();
		String tipoSelecionado = (String)cbTipo.getSelectedItem();
		layout.show(painelTroca, tipoSelecionado);
		
		// The diagram editor receives the same "Composite" or "Primitive" string as its action
		// type.
		diagramador.setTipoAcoes(tipoSelecionado);

		// The current selection is handed back to the environment unchanged, as if the item were
		// selected again; when no modeling environment exists (null), this step is skipped.
		IAmbienteModelagem amb = Ambiente.getInstancia().getAmbienteModelagem();
		if (amb != null)
			amb.mudaItemSelecionado(amb.getItemSelecionado());
	}

	public void copiaDadosEdicao(ModeloAbstrato noAbstrato)
	{
		NoProcesso no = (NoProcesso)noAbstrato;
		edNome.setText(no.getNome());
		// A type that matches neither item leaves the combo's selection unchanged, because a
		// non-editable JComboBox ignores values that are not in its list.
		cbTipo.setSelectedItem(no.getTipo());
		edTempoSimulacao.setText(String.valueOf(no.getTempoSimulacao()));
		// Word wrapping keeps long scripts within the area's width inside its scroll pane.
		edRoteiro.setLineWrap(true);
		edRoteiro.setWrapStyleWord(true);
		edRoteiro.setText(no.getRoteiro());
		// The lists take the node's collections as their models; capturaDadosEdicao does not copy
		// them back.
		lsPapeis.setModel(no.getPapeis());
		lsArtefatosEntrada.setModel(no.getArtefatosEntrada());
		lsFerramentas.setModel(no.getFerramentas());
		lsArtefatosSaida.setModel(no.getArtefatosSaida());
		diagramador.setDiagram(no.getDiagrama());

		boolean modoVisualizacao = GerenteProcesso.getInstancia().isModoVisualizacao();
		edNome.setEnabled(!modoVisualizacao);
		cbTipo.setEnabled(!modoVisualizacao);
		edTempoSimulacao.setEnabled(!modoVisualizacao);
		edRoteiro.setEnabled(!modoVisualizacao);
		lsPapeis.setEnabled(!modoVisualizacao);
		lsArtefatosEntrada.setEnabled(!modoVisualizacao);
		lsFerramentas.setEnabled(!modoVisualizacao);
		lsArtefatosSaida.setEnabled(!modoVisualizacao);

		// The diagram editor follows the same view or edit switch as the form fields.
		if(modoVisualizacao)
			diagramador.modoVisualizacao();
		else
			diagramador.modoEdicao();

		// This runs last, after the diagram and mode are set, so the card, the action type and the
		// environment's selection match the loaded type whether or not the combo fired an event.
		mudaPainel();
	}

	public boolean capturaDadosEdicao(ModeloAbstrato noAbstrato)
	{
		NoProcesso no = (NoProcesso)noAbstrato;
		no.setNome(edNome.getText());
		no.setTipo((String)cbTipo.getSelectedItem());
		try {
			// Non-numeric text throws before the setter runs, so the node keeps its old time, the
			// trace is printed, and the method still returns true.
			no.setTempoSimulacao(Double.parseDouble(edTempoSimulacao.getText()));
		} catch(Exception e) {
			e.printStackTrace();
		}
		no.setRoteiro(edRoteiro.getText());
		return true;
	}
}
