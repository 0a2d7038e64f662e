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

/**
 * Painel de edição de uma atividade de um modelo de processo.
 *
 */
public class PainelProcesso extends PainelEdicaoCategoria {
	
	/**
	 * Componente de edição do nome da tarefa.
	 */
	private JTextField edNome = new JTextField();
	
	/**
	 * Componente de edição do tipo da tarefa.
	 */
	private JComboBox cbTipo = new JComboBox();
	
	/**
	 * Componente de edição do tempo de simulação.
	 */
	private JTextField edTempoSimulacao = new JTextField();
	
	/**
	 * Componente de edição do roteiro de realização da tarefa.
	 */
	private JTextArea edRoteiro = new JTextArea();
	
	/**
	 * Componente de gerenciamento dos papéis que podem executar a tarefa.
	 */
	private ListaDND lsPapeis = 
		new ListaDND("Authorized Roles", 809);

	/**
	 *  Componente de gerenciamento dos artefactos de entrada da tarefa.
	 */
	private ListaDND lsArtefatosEntrada =
		new ListaDND("Consumed Artifacts", 808);
	
	/**
	 * Componente de geranciamento das ferramentas usadas pela tarefa.
	 */
	private ListaDND lsFerramentas =  
		new ListaDND("Tools", 807);
	
	/**
	 * Componente de gerenciamento do artefatos de saida da tarefa.
	 */
	private ListaDND lsArtefatosSaida =
		new ListaDND("Produced Artifacts", 808);
	
	/**
	 * Componente de edição das subtarefas de tarefas compostas.
	 */
	private DiagramadorProcesso diagramador = null;
	
	/**
	 * Layout para manter a separação entre atividades compostas e primitivas.
	 */
	private JPanel painelTroca = new JPanel(new CardLayout(5, 5));
	
	/**
	 * Inicializa os componentes 
	 * @param diagramador Diagramador usado na edição de tarefas compostas.
	 */
	public PainelProcesso(DiagramadorProcesso diagramador){
		// The diagramador must be non-null; mudaPainel and copiaDadosEdicao call it without
		// checks.
		setTitulo("Process");
		
		//Recebe referencia do diagramador para edição.
		this.diagramador = diagramador;
		
		//Inicializa os componentes
		JPanel  painelNomeTipo = new JPanel(new FlexGridLayout(2,2,5,5));
		painelNomeTipo.add(new JLabel("Name:"));
		painelNomeTipo.add(edNome);
		// These item strings double as the CardLayout card names and must match the names used in
		// painelTroca.add and the values stored by NoProcesso.setTipo.
		cbTipo.addItem("Composite");
		cbTipo.addItem("Primitive");
		// Any selection change, including the programmatic one in copiaDadosEdicao, switches the
		// card and refreshes the selection.
		cbTipo.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				mudaPainel();
			}
		});
		painelNomeTipo.add(new JLabel("Type:"));
		painelNomeTipo.add(cbTipo);

		JPanel painelDadosPrimitivo = new JPanel(new BorderLayout(5, 5));
		painelDadosPrimitivo.add(new JLabel("Average Execution Time (hours):"), BorderLayout.WEST);
		painelDadosPrimitivo.add(edTempoSimulacao, BorderLayout.CENTER);
		JScrollPane psprCaminho = new JScrollPane(edRoteiro);
		psprCaminho.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), "Script"));
		JPanel  painelTmpRoteiro = new JPanel(new FlexGridLayout(2, 1, 5, 5, 1,0));
		painelTmpRoteiro.add(painelDadosPrimitivo);
		painelTmpRoteiro.add(psprCaminho);
		
		// Two thirds of the width go to time and script and one third to the roles list.
		JPanel painelPapeis = new JPanel(new ProportionalLayout(2.0f / 3.0f, 1.0f / 3.0f, 0.0f, 5));
		painelPapeis.add(painelTmpRoteiro);
		painelPapeis.add(lsPapeis);
		
		JPanel painelEntradaSaida = new JPanel(new ProportionalLayout(1.0f/3.0f, 1.0f/3.0f, 1.0f/3.0f, 5));
		painelEntradaSaida.add(lsArtefatosEntrada);
		painelEntradaSaida.add(lsFerramentas);
		painelEntradaSaida.add(lsArtefatosSaida);
		
		JPanel  painelColunaPrincipal = new JPanel(new GridLayout(2, 1, 5, 5));
		painelColunaPrincipal.add(painelPapeis);
		painelColunaPrincipal.add(painelEntradaSaida);
		
		//Cria a area de edição da decomposição da tarefa
		JScrollPane psprDecomposicao = new JScrollPane(diagramador);
		
		painelTroca.add(psprDecomposicao, "Composite");
		painelTroca.add(painelColunaPrincipal, "Primitive");

		//Adiciona os componentes no painel da tarefa 
		setLayout(new BorderLayout());
		add(painelNomeTipo, BorderLayout.NORTH);
		add(painelTroca, BorderLayout.CENTER);
	}
	
	/**
	 * Altera a exibição do painel quando o tipo do processo é composto ou primitivo. 
	 */
	private void mudaPainel(){
		CardLayout layoutTroca = (CardLayout)painelTroca.getLayout();
		String option = (String)cbTipo.getSelectedItem();
		layoutTroca.show(painelTroca, option);
		// The diagram's actions are switched to match the selected type.
		diagramador.setTipoAcoes(option);
		IAmbienteModelagem ambiente = Ambiente.getInstancia().getAmbienteModelagem();
		// Reselecting the same item makes the environment refresh the shown actions for the new
		// type; skipped when no modelling environment exists yet.
		if(ambiente != null)
			ambiente.mudaItemSelecionado(ambiente.getItemSelecionado());
	}

	@Override
	public void copiaDadosEdicao(ModeloAbstrato modelo) {
		NoProcesso noProcesso = (NoProcesso)modelo;
		edNome.setText(noProcesso.getNome());
		// If getTipo matches neither item, the selection is left unchanged.
		cbTipo.setSelectedItem(noProcesso.getTipo());
		edTempoSimulacao.setText(String.valueOf(noProcesso.getTempoSimulacao()));
		edRoteiro.setLineWrap(true);
		edRoteiro.setWrapStyleWord(true);
		edRoteiro.setText(noProcesso.getRoteiro());
		
		lsPapeis.setModel(noProcesso.getPapeis());
		lsArtefatosEntrada.setModel(noProcesso.getArtefatosEntrada());
		lsFerramentas.setModel(noProcesso.getFerramentas());
		lsArtefatosSaida.setModel(noProcesso.getArtefatosSaida());
		diagramador.setDiagram(noProcesso.getDiagrama());
		
		// In visualization mode every editor and the diagram are disabled, so the node is
		// read-only.
		boolean modoEdicao = !GerenteProcesso.getInstancia().isModoVisualizacao();
		edNome.setEnabled(modoEdicao);
		cbTipo.setEnabled(modoEdicao);
		edTempoSimulacao.setEnabled(modoEdicao);
		edRoteiro.setEnabled(modoEdicao);
		lsPapeis.setEnabled(modoEdicao);
		lsArtefatosEntrada.setEnabled(modoEdicao);
		lsFerramentas.setEnabled(modoEdicao);
		lsArtefatosSaida.setEnabled(modoEdicao);
		if(modoEdicao)
			diagramador.modoEdicao();
		else
			diagramador.modoVisualizacao();
		
		// Called explicitly because setSelectedItem fires no event when the type is unchanged, and
		// the card must still match the loaded node.
		mudaPainel();
	}

	@Override
	public boolean capturaDadosEdicao(ModeloAbstrato modelo) {
		NoProcesso noProcesso = (NoProcesso)modelo;
		noProcesso.setNome(edNome.getText());
		noProcesso.setTipo((String)cbTipo.getSelectedItem());
		try{
			// Unparseable text, such as an empty field or "1,5", keeps the previous time and only
			// prints the stack trace; the other fields are still saved.
			noProcesso.setTempoSimulacao(Double.parseDouble(edTempoSimulacao.getText()));
		}catch(Exception e){
			e.printStackTrace();
		}
		noProcesso.setRoteiro(edRoteiro.getText());
		return true;
	}

}
