package br.melvetro.cos.lens.odyssey.presentation.clazz;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.components.windows.OkBottomDialog;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.clazz.DiagramaClasses;
import br.melvetro.cos.lens.odyssey.model.clazz.NoClasse;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;
import br.melvetro.cos.lens.odyssey.tools.codegenerator.GerenteGeradorCodigo;
import br.melvetro.cos.lens.odyssey.tools.diagram.FabricaNosLexicos;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Painel de edicao de um no classe.
 * Este painel eh composto por:<br>
 * <ul>
 * <li>Um campo para entrada do nome da classe. Este campo tem o nome "edNome" e eh um JTextField com 30 colunas;</li>
 * <li>Uma combobox editavel para entrada do estereotipo da classe. Este campo tem o nome "cbEsteriotipo" e eh uma JComboBox direta;</li>
 * <li>Uma area de texto para entrada da descricao da classe. Este campo tem o nome "edDescricao". eh um JTextArea de 5 linhas e 30 colunas;</li>
 * <li>Uma combobox para saber a visibilidade da classe. Este campo tem o nome "cbVisibilidade". eh uma JComboBox direta;</li>
 * <li>Uma combobox para saber qual o tipo da classe. Este campo tem o nome "cbTipo". eh uma JComboBox direta;</li>
 * <li>Uma checkbox para saber se a classe eh ativa ou nao. Este campo tem o nome "chAtiva". eh uma JCheckBox direta;</li>
 * <li>Uma combobox para saber qual a linguagem da classe. Este campo tem o nome "cbLinguagem". eh uma JComboBox direta;</li>
 * <li>Um botao para resgatar o codigo da classe. Este campo tem o nome "btGeraCodigo". eh um JButton direto.</li>
 * </ul>
 * @see PainelEdicaoCategoria
 * @see FlexGridLayout
 * @see java.awt.BorderLayout
 * @see javax.swing.JButton
 * @see javax.swing.JCheckBox
 * @see javax.swing.JComboBox
 * @see javax.swing.JLabel
 * @see javax.swing.JPanel
 * @see javax.swing.JScrollPane
 * @see javax.swing.JTextArea
 * @see javax.swing.JTextField
 */
public class PainelClasse extends PainelEdicaoCategoria
{
	/**
	 * Constroi um PainelClasse para ser usado na JanelaEdicao de uma classe.<br>
	 * Cria todos os campos para edicao (nome, estereotipo, visibilidade, etc).
	 */
	public PainelClasse()
	{
		// Components go into the 6x2 grid as label/field pairs, so the order of the add calls
		// decides which field sits beside which label.
		setTitulo("Class");
		// Insere todos os campos editaveis
		// Nome
		JPanel panel = new JPanel(new FlexGridLayout(6,2,5,5));
		panel.add(new JLabel("Name:"));
		panel.add(edNome);
		// Estereotipo
		cbEsteriotipo.setEditable(true);
		// The stereotype combo is editable, so these items are only suggestions: the typed text
		// itself is what gets stored, not an index.
		cbEsteriotipo.addItem("Interface");
		cbEsteriotipo.addItem("Metaclass");
		cbEsteriotipo.addItem("Design Pattern");
		cbEsteriotipo.addItem("Implementation Class");
		cbEsteriotipo.addItem("Utility");
		cbEsteriotipo.addItem("Type");
		panel.add(new JLabel("Stereotype:"));
		panel.add(cbEsteriotipo);
		// Visibilidade
		cbVisibilidade.addItem("Public");
		cbVisibilidade.addItem("Private");
		cbVisibilidade.addItem("Protected");
		panel.add(new JLabel("Visibility:"));
		panel.add(cbVisibilidade);
		// Tipo
		cbTipo.addItem("Common");
		cbTipo.addItem("Abstract");
		cbTipo.addItem("Interface");
		cbTipo.addItem("Final");
		panel.add(new JLabel("Type:"));
		panel.add(cbTipo);
		// Linguagem + botao gerador de codigo
		JPanel painelLinguagem = new JPanel();
		painelLinguagem.setLayout(new BorderLayout());
		// Java is index 0, Delphi 1 and C++ 2. That index is stored on NoClasse and is also what
		// geraCodigo hands to GerenteGeradorCodigo.
		cbLinguagem.addItem("Java");
		cbLinguagem.addItem("Delphi");
		cbLinguagem.addItem("C++");
		panel.add(new JLabel("Code Language:"));
		// The button stays at its preferred width on the east side. The combo, added with no
		// constraint, goes to CENTER and takes any extra width.
		painelLinguagem.add(BorderLayout.EAST, btGeraCodigo);
		painelLinguagem.add(cbLinguagem);
		panel.add(painelLinguagem);
		// Se eh ativa ou nao
		panel.add(chAtiva);
		// Descricao
		JScrollPane pane2 = new JScrollPane(edDescricao);
		pane2.setBorder(
			BorderFactory.createTitledBorder(
				BorderFactory.createLineBorder(Color.gray),
					"Description"));
		// Constroi a interface final 
		setLayout(new BorderLayout());
		// The field grid stays at its preferred height in the north. The description pane, added
		// with no constraint, takes all remaining space when the window grows.
		add(BorderLayout.NORTH, panel);
		add(pane2);
	}
	/**
	 * Efetua a copia dos dados de um noClasse para o PainelClasse<br>
	 * Eh tambem inicializado o comportamento do botao de geracao de codigo
	 * para ter acesso imediato ao NoClasse que foi carregado.<br>
	 * Este metodo deve ser executado com objetos do tipo NoClasse.
	 * @param objeto NoClasse que contem os dados para serem copiados para
	 * o painel.
	 */
	public void copiaDadosEdicao(ModeloAbstrato objeto)
	{
		// Converte para uma NoClasse
		final NoClasse item = (NoClasse)objeto;
		// Copia todos os dados
		edNome.setText(item.getNome());
		// For an editable combo, a stereotype that is not in the list is still shown as the editor
		// text.
		cbEsteriotipo.setSelectedItem(item.getEsteriotipo());
		edDescricao.setLineWrap(true);
		edDescricao.setWrapStyleWord(true);
		edDescricao.setText(item.getDescricao());
		// Tipo, linguagem and visibilidade are stored as combo indexes, so the constructor's add
		// order is the stored encoding (Type 0 is Common, 3 is Final). Reordering items changes
		// the meaning of existing models. A stored value outside 0..n-1, other than -1, makes
		// JComboBox throw IllegalArgumentException.
		cbTipo.setSelectedIndex(item.getTipo());
		cbLinguagem.setSelectedIndex(item.getLinguagem());
		cbVisibilidade.setSelectedIndex(item.getVisibilidade());
		chAtiva.setSelected(item.isActive());
		// Inicializa ouvintes internos (o painel e' um so': o ouvinte da classe anterior sai)
		for (java.awt.event.ActionListener anterior : btGeraCodigo.getActionListeners())
			btGeraCodigo.removeActionListener(anterior);
		btGeraCodigo.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				// This generates from the fields already stored on item, not from unsaved edits in
				// this panel. The language, however, is whatever cbLinguagem shows at click time.
				geraCodigo(item);
			}
		});
	}
	/**
	 * Efetua a copia dos dados do PainelClasse para um NoClasse<br>
	 * Caso o estereotipo mude de ou para "Interface", atualiza a
	 * representacao lexica da classe nos diagramas.
	 * @param objeto NoClasse que contera os dados editados depois do
	 * preenchimento dos valores no PainelClasse
	 * @return true caso todos os dados estejam corretos
	 */
	public boolean capturaDadosEdicao(ModeloAbstrato objeto)
	{
		// Converte para uma NoClasse
		NoClasse classe = (NoClasse)objeto;
		// Guarda o nome antigo
		String nomeAntigo = classe.getNome();
		// getNome, getEsteriotipo and getDescricao must be non-null here, since equals is called
		// on them.
		boolean modificouNome = !classe.getNome().equals(edNome.getText());
		// Guarda a raiz do no
		ModeloAbstrato superiorRaiz = classe.pegaRaiz();
		// Detecta alguma mudanca
		boolean mudancas = (
			modificouNome ||
			!classe.getEsteriotipo().equals((String)(cbEsteriotipo.getSelectedItem())) ||
			!classe.getDescricao().equals(edDescricao.getText()) ||
			classe.getTipo() != cbTipo.getSelectedIndex() ||
			classe.getLinguagem() != cbLinguagem.getSelectedIndex() ||
			classe.getVisibilidade() != cbVisibilidade.getSelectedIndex() ||
			classe.isActive() != chAtiva.isSelected()
		);
		// Verifica se deve atualizar a representacao lexica de classe<->interface
		// (os nos dos diagramas ainda referenciam o nome antigo)
		String novoEsteriotipo = (String)cbEsteriotipo.getSelectedItem();
		// This must run before the setters below, because both the old stereotype and nomeAntigo
		// are read from classe before it changes. The comparison ignores case, so going from
		// "interface" to "Interface" updates nothing.
		if (!classe.getEsteriotipo().equalsIgnoreCase(novoEsteriotipo))
		{
			// Since the stereotype changed (ignoring case), at most one of these two blocks runs:
			// interface to other, or other to interface.
			if (classe.getEsteriotipo().equalsIgnoreCase("Interface"))
			{
				// Diagrams under two categories, 302 and 1203, get the same treatment.
				// pegaListaItens(301) must yield the Vector of DiagramaClasses that the update
				// methods cast to.
				ModeloAbstrato superior = superiorRaiz.pegaModeloCategoria(302);
				Vector diagramas = superior.pegaListaItens(301);
				atualizaRepresentacaoLexicaDasInterfaces(diagramas, nomeAntigo);
				superior = superiorRaiz.pegaModeloCategoria(1203);
				diagramas = superior.pegaListaItens(301);
				atualizaRepresentacaoLexicaDasInterfaces(diagramas, nomeAntigo);
			}
			if (novoEsteriotipo.equalsIgnoreCase("Interface"))
			{
				ModeloAbstrato superior = superiorRaiz.pegaModeloCategoria(302);
				Vector diagramas = superior.pegaListaItens(301);
				// nomeAntigo is used because diagram nodes still carry the name from before this
				// edit.
				atualizaRepresentacaoLexicaDasClasses(diagramas, nomeAntigo);
				superior = superiorRaiz.pegaModeloCategoria(1203);
				diagramas = superior.pegaListaItens(301);
				atualizaRepresentacaoLexicaDasClasses(diagramas, nomeAntigo);
			}
		}
		// Copia novos dados da classe
		classe.setNome(edNome.getText());
		// Any typed stereotype text is accepted as it stands. This method never rejects input and
		// always returns true.
		classe.setEsteriotipo((String)cbEsteriotipo.getSelectedItem());
		classe.setDescricao(edDescricao.getText());
		classe.setTipo(cbTipo.getSelectedIndex());
		classe.setLinguagem(cbLinguagem.getSelectedIndex());
		classe.setVisibilidade(cbVisibilidade.getSelectedIndex());
		classe.setActive(chAtiva.isSelected());
		// Repinta a lista, caso mudanca
		if (mudancas)
			repaint();
		// Informa o fim sem erros
		return true;
	}
	/**
	 * Atualiza todos os no lexicos de classe que se referenciem ao no classe
	 * passado como param.
	 * @param diagramas Vector de {@link DiagramaClasses} onde serao
	 * atualizados os nos lexicos de classe de um determinado
	 * no classe
	 * @param nomeClasse String com o nome da classe que deve ter seus
	 * nos atualizados
	 */
	private void atualizaRepresentacaoLexicaDasClasses(Vector diagramas, String nomeClasse)
	{
		// Conserta o vector
		diagramas.trimToSize();
		// Indica se ja foi encontrada alguma interface nos diagramas percorridos
		boolean interfaceLigadaClasse = false;
		// Varre todos os diagramas
		for (int d=0; d<diagramas.size(); d++)
		{
			// Pega o diagrama representado neste objeto
			DiagramaClasses objetoDeClasses = (DiagramaClasses)(diagramas.elementAt(d));
			// Percorre a Lista Encadeada de todos os NoPadrao para
			// verificar se um desses nos eh uma interface
			Enumeration e = objetoDeClasses.getDiagrama().getNodes();
			// First pass: the flag turns true if any node in this diagram is exactly a
			// LexicoInterface, matched by class name, so subclasses do not count. The flag is
			// never reset between diagrams, so once set it stays true for every later diagram.
			while(e.hasMoreElements())
			{
				// Procura uma interface
				if (((NoPadrao)(e.nextElement())).getClass().getName().
					equals("br.melvetro.cos.lens.odyssey.tools.diagram."+
				"clazz.LexicoInterface"))
				{
					// Achou uma interface
					interfaceLigadaClasse = true;
					break;
				}
			}
			// Procura cada no deste vetor
			e = objetoDeClasses.getDiagrama().getNodes();
			// A fresh enumeration is needed because the first pass consumed or abandoned the
			// previous one.
			while(e.hasMoreElements())
			{
				// Extrai o NoPadrao
				NoPadrao noPadrao = (NoPadrao)(e.nextElement());
				// Extrai o no semantico
				NoSemantico noSemantico = (NoSemantico)(noPadrao.getSemantic());
				// Verifica se o no semantico possui a classe que teve
				// a mudanca de estereotipo de Classe para Interface.
				String classeRepresentada = noPadrao.getClass().getName();
				NoPadrao objetoNovo = null;
				// Names match ignoring case, so a class whose name differs only in case is matched
				// too.
				if (noSemantico.getNome().equalsIgnoreCase(nomeClasse))
				{
					// Only exact LexicoClasse nodes are replaced; other node kinds with this name
					// are left alone.
					if (classeRepresentada.equals("br.melvetro.cos.lens.odyssey.tools."
						+"diagram.clazz.LexicoClasse"))
					{
						// Verifica se tem uma interface ligada
						if (interfaceLigadaClasse == true)
						{
							// The new node gets kind 304 when an interface node was found and 302
							// otherwise. It keeps the old node's position and semantic node.
							objetoNovo = (NoPadrao)FabricaNosLexicos.getInstancia().
								fabrica(
									304,
									noPadrao.getPosition(),
									noSemantico);
						}
						else
						{
							objetoNovo = (NoPadrao)FabricaNosLexicos.getInstancia().
								fabrica(
									302,
									noPadrao.getPosition(),
									noSemantico);
						}
						// Apaga o objeto antigo do diagrama
						if (objetoNovo != null)
						{
							// When the factory returns null, the old node stays in the diagram
							// unchanged.
							objetoDeClasses.getDiagrama().deleteNode(noPadrao);
							// Insere o novo objeto no diagrama
							objetoDeClasses.getDiagrama().addNode(objetoNovo);
							// Repinta a lista, caso mudanca
							repaint();
						}
					}
				}
			}
		}
	}
	/**
	 * Atualiza todos os no lexicos que se referenciem ao no interface
	 * passado como param.
	 * @param diagramas Vector de {@link DiagramaClasses} onde serao
	 * atualizadas todos os no que sejam interface de um determinado
	 * no classe
	 * @param nomeClasse String com o nome da classe que deve ter seus
	 * nos atualizados
	 */
	private void atualizaRepresentacaoLexicaDasInterfaces(Vector diagramas, String nomeClasse)
	{
		// Conserta o vector
		diagramas.trimToSize();
		// Varre todos os diagramas
		for (int d=0; d<diagramas.size(); d++)
		{
			// Pega o diagrama representado neste objeto
			DiagramaClasses objetoDeClasses = (DiagramaClasses)(diagramas.elementAt(d));
			// Procura cada no deste vetor
			Enumeration e = objetoDeClasses.getDiagrama().getNodes();
			while(e.hasMoreElements())
			{
				// Extrai o NoPadrao
				NoPadrao noPadrao = (NoPadrao)(e.nextElement());
				// Extrai o no semantico
				NoSemantico noSemantico = (NoSemantico)(noPadrao.getSemantic());
				// Verifica se o no semantico possui a classe que teve
				// a mudanca de estereotipo seja de Interface para Classe.
				String classeRepresentada = noPadrao.getClass().getName();
				NoPadrao objetoNovo = null;
				if (noSemantico.getNome().equalsIgnoreCase(nomeClasse))
				{
					// Only exact LexicoInterface nodes are replaced, always by kind 302, keeping
					// position and semantic node.
					if (classeRepresentada.equals("br.melvetro.cos.lens.odyssey.tools."
						+"diagram.clazz.LexicoInterface"))
					{
						// Atualiza o objeto para um comum
						objetoNovo = (NoPadrao)FabricaNosLexicos.getInstancia().
							fabrica(
								302,
								noPadrao.getPosition(),
								noSemantico);
						// Apaga o objeto antigo do diagrama
						if (objetoNovo != null)
						{
							objetoDeClasses.getDiagrama().deleteNode(noPadrao);
							// Insere o novo objeto no diagrama
							objetoDeClasses.getDiagrama().addNode(objetoNovo);
							// Repinta a lista, caso mudanca
							repaint();
						}
					}
				}
			}
		}
	}
	/**
	 * Gera o codigo fonte para o NoClasse passado em texto na linguagem
	 * indicada pelo combo.
	 * @param classe NoClasse que deve ser gerado o codigo
	 */
	public void geraCodigo(NoClasse classe)
	{
		// Gera o codigo fonte
		String codigoFonte = GerenteGeradorCodigo.getInstancia().geraCodigo(classe,cbLinguagem.getSelectedIndex());
		// Cria o dialogo e os componentes
		OkBottomDialog janela = new OkBottomDialog(getFrame(),"Source Code",true,false);
		JButton btSalva = new JButton("Save");
		janela.addButton(btSalva);
		// salvaCodigo passes only a directory and a file name, so what gets saved comes from
		// GerenteGeradorCodigo. Edits typed into areaTexto are not saved.
		btSalva.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				salvaCodigo();
			}
		});
		JTextArea areaTexto = new JTextArea(codigoFonte,25,60);
		areaTexto.setLineWrap(true);
		areaTexto.setWrapStyleWord(true);
		janela.addpanel(new JScrollPane(areaTexto));
		// Exibe
		janela.setVisible(true);
	}
	public void salvaCodigo()
	{
		// Exibe a caixa de dialogo padrao
		java.awt.FileDialog fd = new java.awt.FileDialog(getFrame(),"Save as...",java.awt.FileDialog.SAVE);
		fd.setVisible(true);
		String nomeArquivo = fd.getFile();
		String diretorio = fd.getDirectory();
		// Cancelling the dialog leaves the file or directory null, and then nothing is saved.
		if (nomeArquivo==null || diretorio == null)
			return;
		// Verifica se tem extensao e corta fora
		int posExtensao = nomeArquivo.indexOf(".");
		// The name is cut at the first dot, only when that dot is not the first character.
		// "Foo.bar.java" becomes "Foo", while ".java" is kept whole.
		if (posExtensao>0)
			nomeArquivo = nomeArquivo.substring(0,posExtensao);
		// Salva o codigo gerado
		GerenteGeradorCodigo.getInstancia().salva(diretorio,nomeArquivo);
	}
	// Atributos
	private JTextField edNome = new JTextField(30);
	private JComboBox cbEsteriotipo = new JComboBox();
	private JTextArea edDescricao = new JTextArea(5,30);
	private JComboBox cbVisibilidade = new JComboBox();
	private JComboBox cbTipo = new JComboBox();
	private JCheckBox chAtiva = new JCheckBox("Active Class");
	private JComboBox cbLinguagem = new JComboBox();
	private JButton btGeraCodigo = new JButton("Generate");
}
