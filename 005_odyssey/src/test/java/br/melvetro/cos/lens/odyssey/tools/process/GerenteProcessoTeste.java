/*
 * Tests the process tool through its windows and its knowledge base. assistente answers the
 * Process Instantiation Wizard on its own thread, picking the first root process and every user
 * for each role. dominioComProcesso creates a base and a domain through File > New Domain... and
 * returns the domain's BaseConhecimento. conclui and acompanha finish an activity or answer a
 * decision in the Process Accompaniment Agent. The tests then read running processes and pending
 * decisions per login, and check roles, backtracking, serialization and the node colours painted
 * in the diagram. Swing calls go through AmbienteTeste.naEDT.
 */
package br.melvetro.cos.lens.odyssey.tools.process;

import static org.junit.Assert.*;

import br.melvetro.cos.lens.odyssey.AmbienteTeste;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.Aplicacao;
import br.melvetro.cos.lens.odyssey.model.Categoria;
import br.melvetro.cos.lens.odyssey.model.Dominio;
import br.melvetro.cos.lens.odyssey.model.FabricaSemanticos;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.process.NoProcesso;
import br.melvetro.cos.lens.odyssey.model.user.Usuario;
import br.melvetro.cos.lens.odyssey.model.windows.WinAmbiente;
import br.melvetro.cos.lens.odyssey.presentation.FabricaRepresentacoes;
import br.melvetro.cos.lens.odyssey.presentation.generic.RepresentacaoDiagrama;
import br.melvetro.cos.lens.odyssey.tools.diagram.DiagramaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.PainelDiagramador;
import br.melvetro.cos.lens.odyssey.tools.process.agents.AgenteSimulacao;
import br.melvetro.cos.lens.odyssey.tools.process.agents.Decisao;
import br.melvetro.cos.lens.odyssey.tools.process.agents.Processo;
import br.melvetro.cos.lens.odyssey.tools.user.GerenteUsuario;

import java.awt.Color;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * Ferramenta de processos: instanciação pelos assistentes de New Domain / New Application, o menu
 * Tools > Process Wizard da janela de modelagem, as cores dos nós e as regras da base de
 * conhecimento sobre o processo CBD que toda base nova recebe.
 */
public class GerenteProcessoTeste {

	/**
	 * Queries on the knowledge base are keyed by login, so the tests ask for the logged user's
	 * login.
	 */
	private static String login() {
		return GerenteUsuario.getInstancia().getUsuarioLogado().getLogin();
	}

	/**
	 * Responde o assistente de instanciação: o primeiro processo raiz (CBD Process) e todos os
	 * usuários em cada papel; depois pressiona os botões dados (assistente seguinte).
	 */
	private static Thread assistente(final String... depois) {
		// The thread is started before the menu click that opens the wizard; it finds the window
		// by title and then drives it.
		Thread t = new Thread(() -> {
			try {
				final Window w = AmbienteTeste.espera("Process Instantiation Wizard");
				AmbienteTeste.naEDT(() -> {
					// Index 0 of the root-process list is the process the tests expect, CBD
					// Process.
					AmbienteTeste.procura(w, PainelSelecaoProcessoRaiz.class).listaProcessos.setSelectedIndex(0);
					AmbienteTeste.procura(w, AbstractButton.class, "Next >>").doClick();
					PainelAsociacaoPapeisUsuarios papeis = AmbienteTeste.procura(w, PainelAsociacaoPapeisUsuarios.class);
					// Each role is selected in turn and given every user; a new base has one user,
					// so the first role ends with one user.
					for (int i = 0; i < papeis.listaPapeis.getModel().getSize(); i++) {
						papeis.listaPapeis.setSelectedIndex(i);
						AmbienteTeste.procura(papeis, AbstractButton.class, "Add All >>").doClick();
					}
					// Finish comes only after every role has users;
					// reinstanciacaoTrocaUsuariosDosPapeis shows that Finish with an empty role
					// only shows a warning.
					AmbienteTeste.procura(w, AbstractButton.class, "Finish").doClick();
					return null;
				});
				// The buttons for a following wizard, if any, are pressed next; this join has no
				// time bound.
				AmbienteTeste.pressiona(depois).join();
			} catch (Exception e) {
				// Errors are only printed, so a failure here surfaces as a failed assert in the
				// caller.
				e.printStackTrace();
			}
		});
		t.start();
		return t;
	}

	/** Base nova e um domínio com o processo CBD instanciado por File > New Domain... */
	private static BaseConhecimento dominioComProcesso(boolean modela) throws Exception {
		WinAmbiente janela = AmbienteTeste.novaBase();
		// The new domain is added after the existing ones, so its index is the count taken before.
		int antes = Ambiente.getInstancia().getDominios().getSize();
		Thread t = assistente();
		AmbienteTeste.clicaMenu(janela, "File", "New Domain...");
		t.join(10000);
		Dominio dominio = (Dominio) Ambiente.getInstancia().getDominios().elementAt(antes);
		if (modela)
			AmbienteTeste.modelaDominio(dominio);
		return GerenteProcesso.getInstancia().getBaseConhecimento(dominio);
	}

	private static JFrame janelaModelagem() throws Exception {
		JFrame janela = (JFrame) Ambiente.getInstancia().getAmbienteModelagem().getWinModelagem();
		// Tools is opened here so the following clicaMenu can reach its submenu.
		AmbienteTeste.abreMenu(janela, "Tools");
		return janela;
	}

	/**
	 * Na janela do agente de acompanhamento (a mais recente), finaliza o processo ou responde a
	 * decisão de nome dado, e confirma com OK.
	 */
	private static void conclui(final String item, final String resposta) throws Exception {
		final Window janela = AmbienteTeste.espera("Process Accompaniment Agent");
		AmbienteTeste.naEDT(() -> {
			// The list holding the item is kept, so the answer can be looked for in a different
			// list.
			JList lista = seleciona(janela, item, null);
			AmbienteTeste.mostraAba(lista);
			if (resposta != null)
				seleciona(janela, resposta, lista);
			// An activity is closed with FINISH, a decision with MAKE after its answer is picked,
			// and both are confirmed with OK.
			AmbienteTeste.procura(janela, AbstractButton.class, resposta == null ? "FINISH" : "MAKE").doClick();
			AmbienteTeste.procura(janela, AbstractButton.class, "OK").doClick();
			return null;
		});
	}

	/** Seleciona o texto na primeira lista da janela (fora a dada) que o tem, e a retorna. */
	private static JList seleciona(Window janela, String texto, JList exceto) {
		JList lista;
		// Lists are tried by index until procura returns null; if no list holds the text,
		// IllegalStateException is thrown.
		for (int i = 0; (lista = AmbienteTeste.procura(janela, JList.class, i)) != null; i++)
			for (int j = 0; j < lista.getModel().getSize(); j++)
				if (lista != exceto && texto.equals(lista.getModel().getElementAt(j).toString())) {
					lista.setSelectedIndex(j);
					return lista;
				}
		throw new IllegalStateException("item não encontrado: " + texto);
	}

	/** Abre o agente de acompanhamento como o menu e conclui o item dado. */
	private static void acompanha(final BaseConhecimento base, String item, String resposta) throws Exception {
		AmbienteTeste.naEDT(() -> {
			// acompanhaProcesso runs on the EDT, the same thread a menu action would use.
			GerenteProcesso.getInstancia().acompanhaProcesso(base);
			return null;
		});
		conclui(item, resposta);
	}

	@Test(timeout = 60000)
	public void novaBaseTemProcessosPadrao() throws Exception {
		AmbienteTeste.novaBase();
		Vector processos = Ambiente.getInstancia().getInfraEstrutura().pegaListaItens(801);
		// A new base holds 16 items of kind 801; the first, CBD Process, has 9 diagram nodes.
		assertEquals(16, processos.size());
		NoProcesso cbd = (NoProcesso) processos.get(0);
		assertEquals("CBD Process", cbd.getNome());
		assertEquals(9, cbd.getDiagrama().getNodesSize());
	}

	@Test(timeout = 60000)
	public void novoDominioEAplicacaoInstanciamProcesso() throws Exception {
		BaseConhecimento base = dominioComProcesso(false);
		assertEquals("CBD Process", base.getProcessoRaiz());
		assertEquals(4, base.getPapeis().size());
		assertEquals(1, ((Papel) base.getPapeis().get(0)).getUsuarios().size());
		// Right after instantiation, only Domain Planning runs for the logged user.
		assertEquals("[Domain Planning]", base.getProcessosExecucao(login()).toString());

		WinAmbiente janela = Ambiente.getInstancia().getJanelaPrincipal();
		Dominio dominio = (Dominio) Ambiente.getInstancia().getDominios().elementAt(Ambiente.getInstancia().getDominios().getSize() - 1);
		AmbienteTeste.selecionaNaArvore(janela, dominio);
		// The instantiation wizard comes first, then "Next >>" and "Finish" for the New
		// Application wizard that follows it.
		Thread t = assistente("Next >>", "Finish");
		AmbienteTeste.clicaMenu(janela, "File", "New Application");
		t.join(10000);
		Aplicacao aplicacao = (Aplicacao) dominio.getAplicacoes().elementAt(0);
		assertEquals("CBD Process", GerenteProcesso.getInstancia().getBaseConhecimento(aplicacao).getProcessoRaiz());
	}

	@Test(timeout = 60000)
	public void simulacaoApontaErros() throws Exception {
		AmbienteTeste.novaBase();
		// A process with a null parent and no roles, so the simulation reports errors.
		new AgenteSimulacao(new NoProcesso(null, "Loose")).simula();
		String texto = "";
		// a janela desta simulação (as das instanciações anteriores podem estar abertas)
		while (!texto.contains("Loose")) {
			// The text is read again every 50 ms until it mentions Loose; the 60 s test timeout
			// bounds the loop.
			Thread.sleep(50);
			texto = AmbienteTeste.procura(AmbienteTeste.espera("Process Simulation Agent"), JTextArea.class).getText();
		}
		assertTrue(texto, texto.contains("simulated but some errors") && texto.contains("The process 'Loose' has no role."));
	}

	@Test(timeout = 60000)
	public void acompanhamentoPeloMenu() throws Exception {
		BaseConhecimento base = dominioComProcesso(true);
		AmbienteTeste.clicaMenu(janelaModelagem(), "Tools", "Process Wizard", "Process Accompaniment");
		conclui("Domain Planning", null);
		assertEquals("[The contexts were identified?]", base.getDecisoesPendentes(login()).toString());
	}

	@Test(timeout = 60000)
	public void retrocessoPeloMenu() throws Exception {
		BaseConhecimento base = dominioComProcesso(true);
		AmbienteTeste.clicaMenu(janelaModelagem(), "Tools", "Process Wizard", "Process Backtracking");
		final Window agente = AmbienteTeste.espera("Process Backtracking Agent");
		AmbienteTeste.naEDT(() -> {
			// "1" is the amount typed into the agent's only text field.
			AmbienteTeste.procura(agente, JTextField.class).setText("1");
			AmbienteTeste.procura(agente, AbstractButton.class, "OK").doClick();
			return null;
		});
		// uma hora atrás o processo ainda não tinha começado
		assertTrue(base.getProcessosExecucao(login()).isEmpty());
		assertTrue(base.getDecisoesPendentes(login()).isEmpty());
	}

	@Test(timeout = 60000)
	public void reinstanciacaoTrocaUsuariosDosPapeis() throws Exception {
		BaseConhecimento base = dominioComProcesso(true);
		// Ana goes into the logged user's own view, so the wizard lists her with the other users.
		ModeloAbstrato visao = GerenteUsuario.getInstancia().getUsuarioLogado().getPai();
		final Usuario ana = (Usuario) FabricaSemanticos.getInstancia().fabrica(Categoria.idUsuario, "Ana", visao);
		ana.setLogin("ana");
		visao.insere(ana);
		Thread t = new Thread(() -> {
			try {
				final Window w = AmbienteTeste.espera("Process Instantiation Wizard");
				final PainelAsociacaoPapeisUsuarios papeis = AmbienteTeste.procura(w, PainelAsociacaoPapeisUsuarios.class);
				AmbienteTeste.naEDT(() -> {
					papeis.listaPapeis.setSelectedIndex(0);
					// Emptying the first role sets up the warning case checked next.
					AmbienteTeste.procura(papeis, AbstractButton.class, "Remove All").doClick();
					return null;
				});
				// um papel sem usuário: o assistente avisa e não termina
				Thread aviso = AmbienteTeste.pressiona("OK");
				AmbienteTeste.naEDT(() -> {
					AmbienteTeste.procura(w, AbstractButton.class, "Finish").doClick();
					return null;
				});
				aviso.join(5000);
				AmbienteTeste.naEDT(() -> {
					for (int i = 0; i < papeis.listaPapeis.getModel().getSize(); i++) {
						papeis.listaPapeis.setSelectedIndex(i);
						AmbienteTeste.procura(papeis, AbstractButton.class, "Remove All").doClick();
						// In each role all users are removed and only Ana is added, so every role
						// ends with Ana alone.
						AmbienteTeste.procura(papeis.listaUsuarios, JList.class).setSelectedValue(ana, false);
						AmbienteTeste.procura(papeis, AbstractButton.class, "Add >").doClick();
					}
					AmbienteTeste.procura(w, AbstractButton.class, "Finish").doClick();
					return null;
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		t.start();
		AmbienteTeste.clicaMenu(janelaModelagem(), "Tools", "Process Wizard", "Process (re)Instantiation");
		t.join(10000);
		// The logged user has no running process left; Ana now has Domain Planning.
		assertTrue(base.getProcessosExecucao(login()).isEmpty());
		assertEquals("[Domain Planning]", base.getProcessosExecucao("ana").toString());
	}

	@Test(timeout = 60000)
	public void nosColoridosPelaBase() throws Exception {
		BaseConhecimento base = dominioComProcesso(true);
		acompanha(base, "Domain Planning", null);
		AmbienteTeste.seleciona(base.getRaiz());
		// The diagram editor is taken from the representation of kind 801, after selecting the
		// root process.
		final PainelDiagramador editor = ((RepresentacaoDiagrama) FabricaRepresentacoes.getInstancia().getRepresentacao(801)).getDiagramador();
		final BufferedImage imagem = new BufferedImage(1000, 800, BufferedImage.TYPE_INT_RGB);
		AmbienteTeste.naEDT(() -> {
			// The diagram is painted into an image so node colours can be read as pixels.
			editor.paint(imagem.getGraphics());
			return null;
		});
		DiagramaPadrao diagrama = editor.getDiagram();
		assertSame(base.getRaiz().getDiagrama(), diagrama);
		Map<String, Color> cores = new HashMap<String, Color>();
		for (int i = 0; i < diagrama.getNodesSize(); i++) {
			NoPadrao no = diagrama.getNodeAt(i);
			// Each node is sampled at its horizontal centre, 3 px above its bottom edge; for
			// example left 100, right 200 and bottom 80 give the pixel at (150, 77).
			cores.put(no.getSemantic().getNome(), new Color(imagem.getRGB((no.getLeft() + no.getRight()) / 2, no.getBottom() - 3)));
		}
		// concluído, decisão pendente e aguardando (cores_elemento em processo.pl)
		assertEquals(new Color(135, 170, 235), cores.get("Domain Planning"));
		assertEquals(new Color(250, 200, 80), cores.get("The contexts were identified?"));
		assertEquals(new Color(230, 230, 230), cores.get("Domain Analysis"));
	}

	@Test(timeout = 60000)
	public void decisoesSubprocessosESincronismos() throws Exception {
		BaseConhecimento base = dominioComProcesso(false);
		acompanha(base, "Domain Planning", null);
		// The decision reached after Domain Planning offers the answers No and Yes.
		assertEquals("[No, Yes]", ((Decisao) base.getDecisoesPendentes(login()).get(0)).getRespostas().toString());
		// "No" volta ao planejamento; "Yes" começa o diagrama da análise, em seu próprio contexto
		acompanha(base, "The contexts were identified?", "No");
		acompanha(base, "Domain Planning", null);
		acompanha(base, "The contexts were identified?", "Yes");
		// After "Yes", the first running process is the one opened by the analysis diagram.
		Processo contexto = (Processo) base.getProcessosExecucao(login()).get(0);
		assertEquals("Context Identification (Domains and Sub-domains)", contexto.toString());
		assertNotEquals("[]", contexto.getContexto());
		acompanha(base, "Context Identification (Domains and Sub-domains)", null);
		acompanha(base, "Have Domains and Sub-domains already identified?", "Yes");
		acompanha(base, "Features Identification", null);
		// o sincronismo abre os dois ramos
		assertEquals(2, base.getProcessosExecucao(login()).size());
		acompanha(base, "Business Type Identification", null);
		acompanha(base, "Use Case Identification", null);
		acompanha(base, "Are there another features-related artifacts not created yet?", "No");
		// o outro sincronismo espera a outra resposta
		assertEquals("[Are there another features-related artifacts not created yet?]", base.getDecisoesPendentes(login()).toString());
		acompanha(base, "Are there another features-related artifacts not created yet?", "No");
		// o fim do diagrama da análise conclui o processo dela no diagrama raiz
		assertEquals("[Have analysis activities finished?]", base.getDecisoesPendentes(login()).toString());
		// A login with no role gets an empty list, not an error.
		assertTrue(base.getProcessosExecucao("quem").isEmpty());
	}

	@Test(timeout = 60000)
	public void retrocessoParcialEBaseSalva() throws Exception {
		BaseConhecimento base = dominioComProcesso(false);
		// The 1.1 s pause puts the instantiation at least one whole second before antes. For
		// example, instantiating at 100.4 s gives antes = 101, so the cutoff is 100: the start at
		// second 100 is kept, while the finish at 101 or later is undone.
		Thread.sleep(1100);
		long antes = System.currentTimeMillis() / 1000;
		acompanha(base, "Domain Planning", null);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The copy is made before retrocede, so lida keeps the pending decision that the
		// backtracking removes from base.
		new ObjectOutputStream(bytes).writeObject(base);
		BaseConhecimento lida = (BaseConhecimento) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals("[The contexts were identified?]", lida.getDecisoesPendentes(login()).toString());
		// desfaz o que foi registrado depois do instante dado e mantém o início
		base.retrocede(antes - 1);
		assertEquals("[Domain Planning]", base.getProcessosExecucao(login()).toString());
		assertTrue(base.getDecisoesPendentes(login()).isEmpty());
	}
}
