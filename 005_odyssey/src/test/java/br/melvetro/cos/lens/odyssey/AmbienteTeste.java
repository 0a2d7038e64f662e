package br.melvetro.cos.lens.odyssey;

import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.AmbienteModelagem;
import br.melvetro.cos.lens.odyssey.model.Aplicacao;
import br.melvetro.cos.lens.odyssey.model.Dominio;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.windows.WinAmbiente;
import br.melvetro.cos.lens.odyssey.model.windows.WinModelagem;
import br.melvetro.cos.lens.odyssey.tools.diagram.PainelDiagramador;
import br.melvetro.cos.lens.odyssey.tools.user.GerenteUsuario;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Point;
import java.awt.Window;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Ambiente de testes: leva o programa ao estado em que o usuário o deixa pelas janelas (início,
 * nova base vazia, janela principal, domínio, aplicação, janela de modelagem) sem bloquear, e
 * responde os diálogos modais que aparecem no caminho.
 */
public class AmbienteTeste {
	/** Tempo máximo (ms) de espera por um diálogo. */
	private static final long ESPERA = 30000;
	/** Indica se as fábricas já foram iniciadas. */
	private static boolean iniciado = false;

	/**
	 * Inicia o ambiente como a partida do programa (Ambiente.inicializa), uma só vez, com o
	 * descritor de módulos num arquivo local sem módulos (o repositório remoto não existe).
	 */
	public static synchronized void inicia() throws Exception {
		// The flag is set only after inicializa returns, so an init that throws is retried on the
		// next call; synchronized keeps concurrent tests from starting the program twice.
		if (!iniciado) {
			apontaModulosLocais();
			Ambiente.getInstancia().inicializa();
			iniciado = true;
		}
	}

	/** Aponta o descritor de módulos da base atual para um arquivo local sem módulos. */
	private static void apontaModulosLocais() throws Exception {
		// The descriptor is a temp file holding just an empty components element, so no module is
		// loaded; deleteOnExit removes it when the JVM ends.
		java.io.File descritor = java.io.File.createTempFile("modulos", ".xml");
		descritor.deleteOnExit();
		java.nio.file.Files.write(descritor.toPath(), "<components/>".getBytes("UTF-8"));
		Ambiente.getInstancia().getInfraEstrutura().getIntegrationModel().setDescriptorUrl(descritor.toURI().toString());
	}

	/**
	 * Abre uma nova base vazia pelo assistente de login ("Create a new empty base", Next, Finish),
	 * como Ambiente.iniciaLogin, e retorna a janela principal já liberada com os domínios da base.
	 * Fecha antes a janela de modelagem aberta.
	 */
	public static WinAmbiente novaBase() throws Exception {
		inicia();
		// The answering thread must already be polling, because iniciaLogin blocks on the modal
		// wizard until Finish is pressed.
		Thread respostas = pressiona("Create a new empty base", "Next >>", "Finish");
		Ambiente.getInstancia().iniciaLogin();
		respostas.join(ESPERA);
		if (GerenteUsuario.getInstancia().getUsuarioLogado() == null)
			throw new IllegalStateException("login da nova base falhou");
		// Points the descriptor again because it belongs to the current base, which the login has
		// just replaced.
		apontaModulosLocais();
		return Ambiente.getInstancia().getJanelaPrincipal();
	}

	/**
	 * Cria um domínio pelo menu "File > New Domain..." da janela principal (fechando o assistente
	 * de instanciação de processo) e o deixa selecionado na árvore de domínios.
	 */
	public static Dominio novoDominio() throws Exception {
		WinAmbiente janela = Ambiente.getInstancia().getJanelaPrincipal();
		// The new domain is expected at index antes, the end of the list; if none was added,
		// elementAt throws.
		int antes = Ambiente.getInstancia().getDominios().getSize();
		Thread respostas = pressiona("Close");
		clicaMenu(janela, "File", "New Domain...");
		respostas.join(ESPERA);
		Dominio dominio = (Dominio) Ambiente.getInstancia().getDominios().elementAt(antes);
		selecionaNaArvore(janela, dominio);
		return dominio;
	}

	/**
	 * Cria uma aplicação do domínio pelo menu "File > New Application" (fecha o assistente de
	 * processo; no assistente de aplicação, "from scratch": Next, Finish).
	 */
	public static Aplicacao novaAplicacao(Dominio dominio) throws Exception {
		WinAmbiente janela = Ambiente.getInstancia().getJanelaPrincipal();
		selecionaNaArvore(janela, dominio);
		int antes = dominio.getAplicacoes().getSize();
		Thread respostas = pressiona("Close", "Next >>", "Finish");
		clicaMenu(janela, "File", "New Application");
		respostas.join(ESPERA);
		Aplicacao aplicacao = (Aplicacao) dominio.getAplicacoes().elementAt(antes);
		selecionaNaArvore(janela, aplicacao);
		return aplicacao;
	}

	/**
	 * Abre a janela de modelagem do domínio como o duplo clique na árvore (Ambiente.modelaDominio),
	 * respondendo "Yes" à troca quando já há uma janela de modelagem aberta e "Ok" ao questionário
	 * do agente no primeiro acesso do usuário ao domínio.
	 */
	public static AmbienteModelagem modelaDominio(Dominio dominio) throws Exception {
		// The empty filler leaves the agent questionnaire as it opens before "Ok".
		return modelaDominio(dominio, questionario -> { });
	}

	/** Como {@link #modelaDominio(Dominio)}, preenchendo o questionário do agente antes do "Ok". */
	public static AmbienteModelagem modelaDominio(Dominio dominio, Preenchimento questionario) throws Exception {
		selecionaNaArvore(Ambiente.getInstancia().getJanelaPrincipal(), dominio);
		// Both threads start before modelaDominio because its dialogs are modal and block the
		// event thread; either dialog may never appear.
		Thread troca = pressiona("Yes"), respostas = preenche(questionario, "Ok");
		naEDT(() -> { Ambiente.getInstancia().modelaDominio(); return null; });
		// Stops the waiters whose dialog did not show, for example no open window to swap, or not
		// the user's first access.
		troca.interrupt();
		respostas.interrupt();
		return (AmbienteModelagem) Ambiente.getInstancia().getAmbienteModelagem();
	}

	/** Abre a janela de modelagem da aplicação (Ambiente.modelaAplicacao), respondendo "Yes" à troca. */
	public static AmbienteModelagem modelaAplicacao(Aplicacao aplicacao) throws Exception {
		selecionaNaArvore(Ambiente.getInstancia().getJanelaPrincipal(), aplicacao);
		Thread respostas = pressiona("Yes");
		naEDT(() -> { Ambiente.getInstancia().modelaAplicacao(); return null; });
		respostas.interrupt();
		return (AmbienteModelagem) Ambiente.getInstancia().getAmbienteModelagem();
	}

	/**
	 * Executa, na linha de eventos, a ação de nome dado que a seleção atual pôs na barra de
	 * ferramentas dinâmica da janela de modelagem (as mesmas do popup ou do menu "Diagram").
	 */
	public static void acao(String nome) throws Exception {
		final javax.swing.Action acao = procuraAcao(nome);
		if (acao == null)
			throw new IllegalArgumentException("ação não encontrada: " + nome);
		naEDT(() -> {
			acao.actionPerformed(new java.awt.event.ActionEvent(AmbienteTeste.class, 0, ""));
			return null;
		});
	}

	/** A ação de nome dado da barra de ferramentas da janela de modelagem, ou null. */
	public static javax.swing.Action procuraAcao(String nome) {
		// Requires an open modelagem window; otherwise the cast or getWinModelagem fails.
		WinModelagem janela = (WinModelagem) Ambiente.getInstancia().getAmbienteModelagem().getWinModelagem();
		return procuraAcao(janela.getContentPane(), nome);
	}

	/**
	 * Depth-first, returning the first button whose Action has the given NAME.
	 */
	private static javax.swing.Action procuraAcao(Container c, String nome) {
		for (Component filho : c.getComponents()) {
			if (filho instanceof AbstractButton && ((AbstractButton) filho).getAction() != null
					&& nome.equals(((AbstractButton) filho).getAction().getValue(javax.swing.Action.NAME)))
				return ((AbstractButton) filho).getAction();
			// o painel de edição (JSplitPane) fica de fora: só as barras de ferramentas
			if (filho instanceof Container && !(filho instanceof javax.swing.JSplitPane)) {
				javax.swing.Action achada = procuraAcao((Container) filho, nome);
				if (achada != null)
					return achada;
			}
		}
		return null;
	}

	/**
	 * Seleciona o item na árvore da janela de modelagem como o clique do usuário (caminho na árvore,
	 * item selecionado no ambiente e navegador).
	 */
	public static void seleciona(final ModeloAbstrato item) throws Exception {
		final AmbienteModelagem amb = (AmbienteModelagem) Ambiente.getInstancia().getAmbienteModelagem();
		naEDT(() -> {
			WinModelagem janela = (WinModelagem) amb.getWinModelagem();
			janela.setPath(item);
			// The navigator gets the item only when the selection actually changed.
			if (amb.mudaItemSelecionado(item))
				janela.addElementoNavegador(item);
			return null;
		});
	}

	/** Seleciona o elemento (domínio ou aplicação) na árvore de domínios da janela principal. */
	public static void selecionaNaArvore(WinAmbiente janela, final Object elemento) throws Exception {
		final JTree arvore = procura(janela, JTree.class);
		naEDT(() -> {
			DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) arvore.getModel().getRoot();
			for (java.util.Enumeration e = raiz.breadthFirstEnumeration(); e.hasMoreElements();) {
				DefaultMutableTreeNode no = (DefaultMutableTreeNode) e.nextElement();
				// Compared by identity. setSelectionPath replaces the selection, so if several
				// nodes hold the element, the last in breadth-first order stays selected.
				if (no.getUserObject() == elemento)
					arvore.setSelectionPath(new TreePath(no.getPath()));
			}
			return null;
		});
	}

	/**
	 * Abre e fecha o menu da barra como o usuário ao apontá-lo, para os menus que montam os itens
	 * ao abrir (Tools, Preferences); depois, clicaMenu acha os itens.
	 */
	public static void abreMenu(javax.swing.JFrame janela, String menu) throws Exception {
		for (int i = 0; i < janela.getJMenuBar().getMenuCount(); i++)
			if (menu.equals(janela.getJMenuBar().getMenu(i).getText())) {
				final JMenu m = janela.getJMenuBar().getMenu(i);
				// Selecting and then deselecting fires the menu's listeners that build the items,
				// without leaving the menu open.
				naEDT(() -> { m.setSelected(true); m.setSelected(false); return null; });
			}
	}

	/** Clica o item de menu do caminho dado ("File", "New Domain...") na barra da janela. */
	public static void clicaMenu(javax.swing.JFrame janela, String... caminho) throws Exception {
		Component atual = null;
		for (int i = 0; i < janela.getJMenuBar().getMenuCount() && atual == null; i++)
			if (caminho[0].equals(janela.getJMenuBar().getMenu(i).getText()))
				atual = janela.getJMenuBar().getMenu(i);
		for (int c = 1; c < caminho.length && atual != null; c++) {
			// Every step but the last must be a submenu, or this cast fails.
			JMenu menu = (JMenu) atual;
			atual = null;
			// Separators come back as null from getItem; the search does not stop, so the last
			// item with the label wins.
			for (int i = 0; i < menu.getItemCount(); i++)
				if (menu.getItem(i) != null && caminho[c].equals(menu.getItem(i).getText()))
					atual = menu.getItem(i);
		}
		if (atual == null)
			throw new IllegalArgumentException("menu não encontrado: " + String.join(" > ", caminho));
		final JMenuItem item = (JMenuItem) atual;
		naEDT(() -> { item.doClick(0); return null; });
	}

	/**
	 * Pressiona, em outra linha de execução e na ordem dada, o botão de cada rótulo no próximo
	 * diálogo visível que o tiver (assistentes, JOptionPane; rótulo sem os espaços das pontas).
	 * Retorna a linha de execução, que termina quando todos foram pressionados, após o tempo de
	 * espera ou quando interrompida (diálogos que não chegaram a aparecer).
	 */
	public static Thread pressiona(final String... botoes) {
		return responde(null, botoes);
	}

	/**
	 * Como {@link #pressiona}, mas antes do primeiro botão escreve o texto no primeiro campo do
	 * diálogo dele (campo de texto ou caixa de combinação editável).
	 */
	public static Thread responde(final String texto, final String... botoes) {
		Thread t = new Thread("AmbienteTeste.responde") {
			public void run() {
				// One deadline of ESPERA ms covers all buttons together, not each one.
				long fim = System.currentTimeMillis() + ESPERA;
				int i = 0;
				try {
					while (i < botoes.length && System.currentTimeMillis() < fim) {
						final AbstractButton botao = procuraBotao(botoes[i]);
						if (botao == null) {
							Thread.sleep(50);
							continue;
						}
						// The text is written only into the dialog of the first button.
						final boolean escreve = i == 0 && texto != null;
						// invokeLater, not invokeAndWait, because the click may open a modal
						// dialog whose button is the next label; waiting on the click itself would
						// block until that dialog closed, which only this thread can do.
						SwingUtilities.invokeLater(() -> {
							if (escreve)
								escreve(SwingUtilities.getWindowAncestor(botao), texto);
							botao.doClick(0);
						});
						// Aguarda o clique terminar (ou abrir um diálogo modal, que segue despachando).
						SwingUtilities.invokeAndWait(() -> { });
						// Advances only after a click, so labels are pressed strictly in the given
						// order; a label that never shows stalls the rest until the deadline.
						i++;
					}
				} catch (InterruptedException e) {
					// os demais diálogos não apareceram
				} catch (Exception e) {
					// Other failures are only printed; the caller sees them only as dialogs left
					// unanswered.
					e.printStackTrace();
				}
			}
		};
		// Daemon, so a thread still waiting does not keep the JVM alive after the tests.
		t.setDaemon(true);
		t.start();
		return t;
	}

	/**
	 * Escreve o texto no primeiro campo do diálogo, na ordem dos componentes: caixa de combinação
	 * editável (item selecionado) ou componente de texto editável.
	 */
	private static boolean escreve(Container c, String texto) {
		for (Component filho : c.getComponents()) {
			if (filho instanceof javax.swing.JComboBox && ((javax.swing.JComboBox) filho).isEditable()) {
				((javax.swing.JComboBox) filho).setSelectedItem(texto);
				return true;
			}
			if (filho instanceof javax.swing.text.JTextComponent && ((javax.swing.text.JTextComponent) filho).isEditable()) {
				((javax.swing.text.JTextComponent) filho).setText(texto);
				return true;
			}
			if (filho instanceof Container && escreve((Container) filho, texto))
				return true;
		}
		return false;
	}

	/** Procura o botão visível e habilitado com o rótulo dado em algum diálogo aberto. */
	private static AbstractButton procuraBotao(String rotulo) {
		// Only showing dialogs are searched, so buttons in frames are never pressed.
		for (Window w : Window.getWindows())
			if (w instanceof Dialog && w.isShowing()) {
				AbstractButton b = procura(w, AbstractButton.class, rotulo);
				if (b != null)
					return b;
			}
		return null;
	}

	/** Espera a janela visível (quadro ou diálogo) de título dado e retorna a mais recente. */
	public static Window espera(String titulo) throws Exception {
		long fim = System.currentTimeMillis() + ESPERA;
		while (System.currentTimeMillis() < fim) {
			Window achada = null;
			// The loop keeps going, so the last matching window in Window.getWindows order is the
			// one returned.
			for (Window w : Window.getWindows())
				if (w.isShowing() && titulo.equals(w instanceof Dialog ? ((Dialog) w).getTitle()
						: w instanceof java.awt.Frame ? ((java.awt.Frame) w).getTitle() : null))
					achada = w;
			if (achada != null)
				return achada;
			Thread.sleep(50);
		}
		throw new IllegalStateException("janela não apareceu: " + titulo);
	}

	/** Primeiro componente da classe dada dentro do contêiner. */
	public static <T> T procura(Container c, Class<T> classe) {
		return procura(c, classe, null);
	}

	/** Primeiro componente da classe dada (botão com o rótulo dado, se houver) dentro do contêiner. */
	public static <T> T procura(Container c, Class<T> classe, String rotulo) {
		for (Component filho : c.getComponents()) {
			// With a label, classe must be a button type, since the child is cast to
			// AbstractButton; a null text becomes "null" through String.valueOf. Without a label,
			// hidden or disabled components also match.
			if (classe.isInstance(filho) && (rotulo == null
					|| (filho.isShowing() && filho.isEnabled() && rotulo.equals(String.valueOf(((AbstractButton) filho).getText()).trim()))))
				return classe.cast(filho);
			if (filho instanceof Container) {
				T achado = procura((Container) filho, classe, rotulo);
				if (achado != null)
					return achado;
			}
		}
		return null;
	}

	/** Preenchimento dos campos de um diálogo, feito na linha de eventos. */
	public interface Preenchimento {
		void preenche(Container dialogo);
	}

	/**
	 * Como {@link #pressiona} com um só botão, mas antes de pressioná-lo preenche o diálogo dele
	 * (por exemplo o "Ok" do diálogo de propriedades de um item do diagrama).
	 */
	public static Thread preenche(final Preenchimento preenchimento, final String botao) {
		Thread t = new Thread("AmbienteTeste.preenche") {
			public void run() {
				long fim = System.currentTimeMillis() + ESPERA;
				try {
					AbstractButton b;
					// If the button does not show within ESPERA, nothing is filled or pressed.
					while ((b = procuraBotao(botao)) == null && System.currentTimeMillis() < fim)
						Thread.sleep(50);
					final AbstractButton achado = b;
					if (achado != null) {
						SwingUtilities.invokeLater(() -> {
							preenchimento.preenche(SwingUtilities.getWindowAncestor(achado));
							achado.doClick(0);
						});
						SwingUtilities.invokeAndWait(() -> { });
					}
				} catch (InterruptedException e) {
					// o diálogo não apareceu
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		t.setDaemon(true);
		t.start();
		return t;
	}

	/** O componente de ordem n (a partir de 0) da classe dada dentro do contêiner, ou null. */
	public static <T> T procura(Container c, Class<T> classe, int n) {
		java.util.List<T> achados = new java.util.ArrayList<T>();
		junta(c, classe, achados);
		// Order is depth-first, parent before children; an n past the count gives null.
		return n < achados.size() ? achados.get(n) : null;
	}

	private static <T> void junta(Container c, Class<T> classe, java.util.List<T> achados) {
		for (Component filho : c.getComponents()) {
			if (classe.isInstance(filho))
				achados.add(classe.cast(filho));
			if (filho instanceof Container)
				junta((Container) filho, classe, achados);
		}
	}

	/** Mostra a aba que contém o componente, como o clique do usuário na aba. */
	public static void mostraAba(Component c) {
		javax.swing.JTabbedPane abas = (javax.swing.JTabbedPane) SwingUtilities.getAncestorOfClass(javax.swing.JTabbedPane.class, c);
		// c must sit inside a JTabbedPane, otherwise abas is null; only the nearest tabbed pane is
		// switched.
		for (int i = 0; i < abas.getTabCount(); i++)
			if (SwingUtilities.isDescendingFrom(c, abas.getComponentAt(i)))
				abas.setSelectedIndex(i);
	}

	/**
	 * Pressiona o botão do mouse em (x1,y1) do editor, arrasta passando pelo meio e solta em
	 * (x2,y2) (no modo de edição o primeiro arrasto só começa o movimento).
	 */
	public static void arrasta(PainelDiagramador editor, int x1, int y1, int x2, int y2) throws Exception {
		mouse(editor, MouseEvent.MOUSE_PRESSED, x1, y1);
		// Needs the middle drag: in edit mode the first drag only starts the move, and the second
		// reaches (x2,y2).
		mouse(editor, MouseEvent.MOUSE_DRAGGED, (x1 + x2) / 2, (y1 + y2) / 2);
		mouse(editor, MouseEvent.MOUSE_DRAGGED, x2, y2);
		mouse(editor, MouseEvent.MOUSE_RELEASED, x2, y2);
	}

	private static void mouse(final PainelDiagramador editor, final int tipo, final int x, final int y) throws Exception {
		naEDT(() -> {
			editor.dispatchEvent(new MouseEvent(editor, tipo, System.currentTimeMillis(),
					tipo == MouseEvent.MOUSE_RELEASED ? 0 : InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
			return null;
		});
	}

	/** Solta no editor o elemento arrastado da árvore de modelos (o nó da árvore é o próprio elemento). */
	public static void solta(final PainelDiagramador editor, final ModeloAbstrato elemento, int x, int y) throws Exception {
		// getTransferable returns the element itself, which the tree passes as its own
		// Transferable; acceptDrop does nothing, so no real drag session is needed.
		final DropTargetDropEvent soltura = new DropTargetDropEvent(editor.getDropTarget().getDropTargetContext(),
				new Point(x, y), DnDConstants.ACTION_MOVE, DnDConstants.ACTION_MOVE) {
			public Transferable getTransferable() {
				return elemento;
			}
			public void acceptDrop(int acao) {
			}
		};
		naEDT(() -> {
			editor.getDropTarget().drop(soltura);
			return null;
		});
	}

	/**
	 * Insere um nó pela ação dada da barra do editor, clicando em (x,y) e criando no diálogo de
	 * seleção o elemento com o nome dado (ou escolhendo o existente com esse nome); retorna o nó.
	 */
	public static br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao insere(PainelDiagramador editor, String acao,
			String nome, int x, int y) throws Exception {
		acao(acao);
		// Started before the click, since the click opens the modal selection dialog and the
		// dispatch below does not return until that dialog is closed.
		Thread t = responde(nome, "Ok");
		// Press and release at the same point act as a single click at (x,y).
		arrasta(editor, x, y, x, y);
		t.join(5000);
		// Takes the inserted node to be the last one in the diagram.
		return editor.getDiagram().getNodeAt(editor.getDiagram().getNodesSize() - 1);
	}

	/** Liga dois nós pela ação dada da barra do editor, arrastando de centro a centro. */
	public static void liga(PainelDiagramador editor, String acao, br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao de,
			br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao para) throws Exception {
		acao(acao);
		// Integer division picks the center pixel, for example left 10 and right 31 give 20.
		arrasta(editor, (de.getLeft() + de.getRight()) / 2, (de.getTop() + de.getBottom()) / 2,
				(para.getLeft() + para.getRight()) / 2, (para.getTop() + para.getBottom()) / 2);
	}

	/** Seleciona o nó no editor e executa a ação de navegação dada, respondendo "Yes" ao agente se ele perguntar. */
	public static void navega(PainelDiagramador editor, br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao no, String acao)
			throws Exception {
		editor.addToSelection(no, true);
		Thread t = pressiona("Yes");
		acao(acao);
		t.interrupt();
	}

	/** O campo que segue, no mesmo painel, o rótulo dado (o conteúdo, se estiver numa barra de rolagem). */
	public static Component campo(Container c, String rotulo) {
		java.util.List<javax.swing.JLabel> rotulos = new java.util.ArrayList<javax.swing.JLabel>();
		junta(c, javax.swing.JLabel.class, rotulos);
		for (javax.swing.JLabel r : rotulos)
			if (rotulo.equals(r.getText())) {
				Component[] irmaos = r.getParent().getComponents();
				// Stops one short of the end so that i + 1 stays in range; a label that is the
				// last child of its panel yields no field.
				for (int i = 0; i < irmaos.length - 1; i++)
					if (irmaos[i] == r)
						return irmaos[i + 1] instanceof javax.swing.JScrollPane
								? ((javax.swing.JScrollPane) irmaos[i + 1]).getViewport().getView() : irmaos[i + 1];
			}
		throw new IllegalArgumentException("rótulo não encontrado: " + rotulo);
	}

	/** Executa na linha de eventos do Swing e retorna o resultado (repassa a exceção). */
	public static <T> T naEDT(final Callable<T> tarefa) throws Exception {
		// Runs directly on the event thread, where invokeAndWait would throw an Error.
		if (SwingUtilities.isEventDispatchThread())
			return tarefa.call();
		// Slot 0 holds the result and slot 1 whatever was thrown, so the caller gets the original
		// exception instead of an InvocationTargetException.
		final Object[] resultado = new Object[2];
		SwingUtilities.invokeAndWait(() -> {
			try {
				resultado[0] = tarefa.call();
			} catch (Throwable e) {
				resultado[1] = e;
			}
		});
		if (resultado[1] instanceof Exception)
			throw (Exception) resultado[1];
		if (resultado[1] instanceof Error)
			throw (Error) resultado[1];
		return (T) resultado[0];
	}
}
