/*
 * Drives the main window the way a user would, through AmbienteTeste helpers: each test begins
 * with novaBase, builds domains and applications, then acts through menus, tree clicks and
 * dialogs. Dialogs that block the click are answered by a second thread, started before the click,
 * which presses buttons or fills fields as each dialog appears; the test thread then joins it with
 * a time limit. Results are checked on the singletons Ambiente, GerenteUsuario and Agente, and
 * saves are checked by reading the written file back.
 */
package br.melvetro.cos.lens.odyssey.model.windows;

import static org.junit.Assert.*;

import br.melvetro.cos.lens.odyssey.AmbienteTeste;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.Aplicacao;
import br.melvetro.cos.lens.odyssey.model.Dominio;
import br.melvetro.cos.lens.odyssey.model.ListaDominios;
import br.melvetro.cos.lens.odyssey.tools.agent.controller.Agente;
import br.melvetro.cos.lens.odyssey.tools.agent.model.UsuarioDom;
import br.melvetro.cos.lens.odyssey.tools.agent.view.FrameQuest;
import br.melvetro.cos.lens.odyssey.tools.persistence.DynamicObjectInputStream;
import br.melvetro.cos.lens.odyssey.tools.persistence.GerenteArmazenamento;
import br.melvetro.cos.lens.odyssey.tools.persistence.TratadorSerializacao;
import br.melvetro.cos.lens.odyssey.tools.user.GerenteUsuario;

import java.awt.Dialog;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.util.Hashtable;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.MenuSelectionManager;

import org.junit.Test;

/**
 * Trabalhos da janela principal: domínios e aplicações, janelas de modelagem, salvar, trocar de
 * base e sair.
 */
public class WinAmbienteTeste {

	/** Lista de domínios gravada no arquivo da base. */
	private static ListaDominios dominiosGravados(File arquivo) throws Exception {
		// The base file holds one serialized Hashtable, and the domain list is its entry under
		// DADOS_DOMINIOS; try-with-resources closes the file before a test saves over it again.
		try (DynamicObjectInputStream entrada = new DynamicObjectInputStream(new FileInputStream(arquivo))) {
			return (ListaDominios) ((Hashtable) entrada.readObject()).get(GerenteArmazenamento.DADOS_DOMINIOS);
		}
	}

	/** Escolhe "Serialization" e grava no arquivo dado pelo seletor de arquivos. */
	private static void salvaComoPeloMenu(JFrame janela, String item, File arquivo) throws Exception {
		// Started before the menu click so it is already waiting when the dialogs open: it first
		// picks the Serialization mechanism, then types the path into the file chooser and presses
		// Save.
		Thread respostas = new Thread(() -> {
			try {
				AmbienteTeste.pressiona("Serialization").join();
				AmbienteTeste.responde(arquivo.getPath(), "Save").join();
			} catch (InterruptedException e) {
			}
		});
		respostas.start();
		AmbienteTeste.clicaMenu(janela, "File", item);
		// The 30 second limit keeps the test from waiting forever when a dialog never appears; its
		// assertions then fail instead.
		respostas.join(30000);
	}

	/** Domínios e aplicações: criação com nomes livres, renomeação no painel e remoção pelo popup. */
	@Test(timeout = 60000)
	public void dominiosEAplicacoes() throws Exception {
		WinAmbiente janela = AmbienteTeste.novaBase();
		Dominio primeiro = AmbienteTeste.novoDominio();
		Dominio segundo = AmbienteTeste.novoDominio();
		// A second domain created with the same default name gets a suffix, so the names run "New
		// Domain", then "New Domain_1".
		assertEquals("New Domain", primeiro.getNome());
		assertEquals("New Domain_1", segundo.getNome());
		Aplicacao aplicacao = AmbienteTeste.novaAplicacao(segundo);
		assertEquals("New Application", aplicacao.getNome());
		assertTrue(segundo.getAplicacoes().contains(aplicacao));

		AmbienteTeste.selecionaNaArvore(janela, primeiro);
		// With primeiro selected, the panel's text field edits its name; the test sends a
		// KEY_RELEASED after setText, and the assertion expects the domain renamed only after that
		// event.
		final JTextField nome = AmbienteTeste.procura(janela, JTextField.class);
		AmbienteTeste.naEDT(() -> {
			nome.setText("Bancos");
			nome.dispatchEvent(new KeyEvent(nome, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_S, 's'));
			return null;
		});
		assertEquals("Bancos", primeiro.getNome());

		// Removing the application leaves segundo empty; removing primeiro then leaves one domain,
		// and the tree shows a single row.
		removePeloPopup(janela, aplicacao);
		assertEquals(0, segundo.getAplicacoes().getSize());
		removePeloPopup(janela, primeiro);
		assertEquals(1, Ambiente.getInstancia().getDominios().getSize());
		assertSame(segundo, Ambiente.getInstancia().getDominios().elementAt(0));
		assertEquals(1, AmbienteTeste.procura(janela, JTree.class).getRowCount());
	}

	/** Seleciona o elemento e escolhe "Remove selected element" no popup do botão direito. */
	private static void removePeloPopup(WinAmbiente janela, Object elemento) throws Exception {
		AmbienteTeste.selecionaNaArvore(janela, elemento);
		final JTree arvore = AmbienteTeste.procura(janela, JTree.class);
		AmbienteTeste.naEDT(() -> {
			// A right-button click with popupTrigger set, at (5, 5), opens the tree's context
			// menu; the first element of the MenuSelectionManager's selected path is then that
			// popup. Opening and lookup both run inside the same naEDT call, so the menu is
			// already open when it is searched.
			arvore.dispatchEvent(new MouseEvent(arvore, MouseEvent.MOUSE_CLICKED, 0, InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3));
			JPopupMenu popup = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
			for (java.awt.Component item : popup.getComponents())
				if (item instanceof JMenuItem && "Remove selected element".equals(((JMenuItem) item).getText()))
					((JMenuItem) item).doClick(0);
			return null;
		});
	}

	/** A janela de modelagem abre sobre o domínio, a aplicação e o ambiente (Preferences > Environment). */
	@Test(timeout = 60000)
	public void janelasDeModelagem() throws Exception {
		WinAmbiente janela = AmbienteTeste.novaBase();
		Dominio dominio = AmbienteTeste.novoDominio();
		Aplicacao aplicacao = AmbienteTeste.novaAplicacao(dominio);

		AmbienteTeste.modelaDominio(dominio);
		JFrame modelagem = Ambiente.getInstancia().getAmbienteModelagem().getWinModelagem();
		assertEquals("Model Environment - New Domain", modelagem.getTitle());
		assertTrue(modelagem.isShowing());

		// Opening the application's model disposes the domain's modeling window, so the current
		// window must be fetched again from the environment.
		AmbienteTeste.modelaAplicacao(aplicacao);
		assertFalse(modelagem.isDisplayable());
		modelagem = Ambiente.getInstancia().getAmbienteModelagem().getWinModelagem();
		assertEquals("Model Environment - New Application", modelagem.getTitle());

		// Switching to the environment model asks a question; the thread answering "Yes" is
		// started before the menu actions so it is waiting for the dialog.
		Thread troca = AmbienteTeste.pressiona("Yes");
		AmbienteTeste.abreMenu(janela, "Preferences");
		AmbienteTeste.clicaMenu(janela, "Preferences", "Environment");
		troca.join(30000);
		modelagem = Ambiente.getInstancia().getAmbienteModelagem().getWinModelagem();
		// The modeling window now shows the infrastructure, and the current model is that same
		// object.
		assertEquals("Model Environment - " + Ambiente.getInstancia().getInfraEstrutura().getNome(), modelagem.getTitle());
		assertSame(Ambiente.getInstancia().getInfraEstrutura(), Ambiente.getInstancia().getAmbienteModelagem().getModeloCorrente());
	}

	/** Save numa base nova pede o mecanismo e o arquivo; depois grava direto; Save As grava em outro. */
	@Test(timeout = 60000)
	public void salvaESalvaComo() throws Exception {
		WinAmbiente janela = AmbienteTeste.novaBase();
		AmbienteTeste.novoDominio();
		File primeiro = File.createTempFile("base", ".ody");
		File segundo = File.createTempFile("base", ".ody");
		primeiro.deleteOnExit();
		segundo.deleteOnExit();

		// The first Save of a never-saved base asks for the mechanism and the file, so it goes
		// through the same answering helper as Save As.
		salvaComoPeloMenu(janela, "Save", primeiro);
		assertEquals(1, dominiosGravados(primeiro).getSize());
		AmbienteTeste.novoDominio();
		// The second Save writes straight to primeiro with no dialog, so the file now holds 2
		// domains.
		AmbienteTeste.clicaMenu(janela, "File", "Save");
		assertEquals(2, dominiosGravados(primeiro).getSize());
		salvaComoPeloMenu(janela, "Save As", segundo);
		// Save As writes both domains to segundo; element 1 is the second one created, named "New
		// Domain_1".
		assertEquals("New Domain_1", ((Dominio) dominiosGravados(segundo).elementAt(1)).getNome());
	}

	/** Switch base: "No" à pergunta, assistente abre a base salva e uma nova janela principal a mostra. */
	@Test(timeout = 60000)
	public void trocaBaseEReabre() throws Exception {
		WinAmbiente janela = AmbienteTeste.novaBase();
		AmbienteTeste.novoDominio().setNome("Salvo");
		final File base = File.createTempFile("base", ".ody");
		base.deleteOnExit();
		// Saves through the serialization handler pointed at the temp file, skipping the dialogs;
		// the additional data "extra" is saved with it so it can be checked after reopening.
		TratadorSerializacao tratador = (TratadorSerializacao) GerenteArmazenamento.getInstancia()
				.getTratadorArmazenamento(GerenteArmazenamento.MECANISMO_SERIALIZACAO);
		tratador.setFile(base);
		GerenteArmazenamento.getInstancia().setTratadorAtual(tratador);
		Ambiente.getInstancia().addAdditionalData("extra", "dados");
		Ambiente.getInstancia().salva();
		// A domain added after saving is unsaved; answering "No" below drops it, so the reopened
		// base must hold only "Salvo".
		AmbienteTeste.novoDominio();

		Thread respostas = new Thread(() -> {
			try {
				// Answers in order: "No" to saving, the option to open an existing base, the first
				// list entry with Next, then the file path and "odyssey" in the next two fields,
				// with Finish.
				AmbienteTeste.pressiona("No", "Open an existent base from...").join();
				AmbienteTeste.preenche(d -> AmbienteTeste.procura(d, JList.class).setSelectedIndex(0), "Next >>").join();
				AmbienteTeste.preenche(d -> {
					AmbienteTeste.procura(d, JTextField.class, 0).setText(base.getPath());
					AmbienteTeste.procura(d, JTextField.class, 1).setText("odyssey");
					AmbienteTeste.procura(d, JTextField.class, 2).setText("odyssey");
				}, "Finish").join();
			} catch (InterruptedException e) {
			}
		});
		respostas.start();
		AmbienteTeste.clicaMenu(janela, "File", "Switch base...");
		respostas.join(30000);
		// Switching builds a new main window and disposes the old one; the new one is shown
		// enabled, with the saved domain, one tree row and the login "odyssey".
		WinAmbiente nova = Ambiente.getInstancia().getJanelaPrincipal();
		assertNotSame(janela, nova);
		assertFalse(janela.isDisplayable());
		assertTrue(nova.isShowing() && nova.isEnabled());
		assertEquals(1, Ambiente.getInstancia().getDominios().getSize());
		assertEquals("Salvo", ((Dominio) Ambiente.getInstancia().getDominios().elementAt(0)).getNome());
		assertEquals(1, AmbienteTeste.procura(nova, JTree.class).getRowCount());
		assertEquals("odyssey", GerenteUsuario.getInstancia().getUsuarioLogado().getLogin());
		assertEquals("dados", Ambiente.getInstancia().getAdditionalData("extra"));
	}

	/** File > Exit e o fechamento da janela perguntam "Save changes ?"; Cancel mantém o programa. */
	@Test(timeout = 60000)
	public void sairPerguntaSalvar() throws Exception {
		final WinAmbiente janela = AmbienteTeste.novaBase();
		final String[] titulo = new String[1];
		// The dialog's title is kept in a one-element array because the lambda cannot assign a
		// local variable; Cancel then keeps the program running.
		Thread resposta = AmbienteTeste.preenche(d -> titulo[0] = ((Dialog) d).getTitle(), "Cancel");
		AmbienteTeste.clicaMenu(janela, "File", "Exit");
		resposta.join(30000);
		assertEquals("Save changes ?", titulo[0]);
		titulo[0] = null;
		resposta = AmbienteTeste.preenche(d -> titulo[0] = ((Dialog) d).getTitle(), "Cancel");
		AmbienteTeste.naEDT(() -> {
			// Closing from the title bar is dispatched on the event thread and must reach the same
			// "Save changes ?" question as File > Exit.
			janela.dispatchEvent(new WindowEvent(janela, WindowEvent.WINDOW_CLOSING));
			return null;
		});
		resposta.join(30000);
		assertEquals("Save changes ?", titulo[0]);
		assertTrue(janela.isShowing());
	}

	/**
	 * Duplo clique num domínio: no primeiro acesso o agente pede o questionário e guarda o usuário
	 * do domínio com o estereótipo respondido.
	 */
	@Test(timeout = 60000)
	public void questionarioDoAgenteNoPrimeiroAcessoAoDominio() throws Exception {
		WinAmbiente janela = AmbienteTeste.novaBase();
		Dominio dominio = AmbienteTeste.novoDominio();
		// Answers the questionnaire: a goal, a familiarity level and one keyword row, "Bank" rated
		// "Very Important".
		Thread resposta = AmbienteTeste.preenche(questionario -> {
			((FrameQuest) questionario).chObjetivos.setSelectedItem("Application Development");
			((FrameQuest) questionario).chGrauFamiliaridade.setSelectedItem("Medium");
			AmbienteTeste.procura(questionario, JTable.class).setValueAt("Bank", 0, 0);
			AmbienteTeste.procura(questionario, JTable.class).setValueAt("Very Important", 0, 1);
		}, "Ok");
		final JTree arvore = AmbienteTeste.procura(janela, JTree.class);
		AmbienteTeste.naEDT(() -> {
			// Double-clicks 5 pixels inside the bounds of the tree's currently selected row, which
			// is where the test expects the new domain to be.
			Rectangle linha = arvore.getPathBounds(arvore.getSelectionPath());
			arvore.dispatchEvent(new MouseEvent(arvore, MouseEvent.MOUSE_CLICKED, 0, 0, linha.x + 5, linha.y + 5, 2, false, MouseEvent.BUTTON1));
			return null;
		});
		resposta.join(30000);
		UsuarioDom usuario = Agente.UsuarioAtualD;
		assertEquals("odyssey", usuario.getLoginUserDominio());
		// Per these assertions, each chosen option is stored as 1, and "Very Important" becomes
		// the weight "0.8" beside "Bank".
		assertEquals(1, usuario.getEstereotipo().getObjetivos());
		assertEquals(1, usuario.getEstereotipo().getFamiliaridade());
		assertArrayEquals(new String[][] {{"Bank", "0.8"}}, usuario.getPalChavesPeso());
		assertTrue(Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(dominio, null).getEstereotipos().contains(usuario.getEstereotipo()));
		// After the questionnaire, the same double click still opens the domain's modeling window.
		assertEquals("Model Environment - New Domain", Ambiente.getInstancia().getAmbienteModelagem().getWinModelagem().getTitle());
	}
}
