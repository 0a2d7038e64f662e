/*
 * Drives the login wizard end to end against the shared environment singletons. The first test
 * starts a new base and checks several things: the infrastructure views, the single administrator
 * user, the billboard label, the menu at index 1 and the documentation categories. The second test
 * saves a base with an extra user to a temporary file. It then answers the wizard's dialogs from a
 * side thread while the main thread runs the login, and checks the error text, the logged user and
 * the chosen file.
 */
package br.melvetro.cos.lens.odyssey.tools.user;

import static org.junit.Assert.*;

import br.melvetro.cos.lens.odyssey.AmbienteTeste;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.Categoria;
import br.melvetro.cos.lens.odyssey.model.FabricaSemanticos;
import br.melvetro.cos.lens.odyssey.model.InfraEstrutura;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.user.Usuario;
import br.melvetro.cos.lens.odyssey.model.windows.BillBoard;
import br.melvetro.cos.lens.odyssey.model.windows.WinAmbiente;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;
import br.melvetro.cos.lens.odyssey.tools.persistence.GerenteArmazenamento;
import br.melvetro.cos.lens.odyssey.tools.persistence.TratadorSerializacao;

import java.io.File;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * Assistente de login: base nova com o administrador e recusa de um login inválido.
 */
public class GerenteLoginTeste {

	/** Base nova: visões da infra-estrutura, administrador logado, documentação da base. */
	@Test(timeout = 60000)
	public void novaBaseComAdministrador() throws Exception {
		WinAmbiente janela = AmbienteTeste.novaBase();
		InfraEstrutura infra = Ambiente.getInstancia().getInfraEstrutura();
		assertNotNull(infra.pegaModeloAbstrato(Categoria.idModeloProcesso));
		assertNotNull(infra.pegaModeloAbstrato(Categoria.idIntegrationModel));
		// A new base holds exactly one user, and the next line checks that it is the logged-in
		// administrator.
		assertEquals(1, GerenteUsuario.getInstancia().getUsuarios().size());
		assertTrue(GerenteUsuario.getInstancia().getUsuarioLogado().isAdministrador());
		// The label inside the window's BillBoard shows the logged user's name; trim drops
		// surrounding blanks before the comparison.
		assertEquals("User: Administrator", AmbienteTeste.procura(AmbienteTeste.procura(janela, BillBoard.class), JLabel.class).getText().trim());
		assertTrue(janela.getJMenuBar().getMenu(1).isEnabled());
		assertTrue(GerenteDocumentacao.getInstancia().getCategorias("User").length > 0);
	}

	/**
	 * Abrir uma base salva com senha errada mostra "Login Exception" e mantém o assistente aberto;
	 * com a senha certa o login é feito, e um usuário comum não tem o menu Preferences.
	 */
	@Test(timeout = 60000)
	public void loginInvalidoRecusado() throws Exception {
		AmbienteTeste.novaBase();
		ModeloAbstrato visao = Ambiente.getInstancia().getInfraEstrutura().pegaModeloAbstrato(Categoria.idModeloUsuario);
		Usuario maria = (Usuario) FabricaSemanticos.getInstancia().fabrica(Categoria.idUsuario, "Maria", visao);
		maria.setLogin("maria");
		maria.setSenha("segredo");
		visao.insere(maria);
		// The base goes to a temporary file that is removed when the JVM exits; the same path is
		// typed into the wizard below.
		final File base = File.createTempFile("base", ".ody");
		base.deleteOnExit();
		TratadorSerializacao tratador = (TratadorSerializacao) GerenteArmazenamento.getInstancia()
				.getTratadorArmazenamento(GerenteArmazenamento.MECANISMO_SERIALIZACAO);
		tratador.setFile(base);
		// The serialization handler is pointed at the temporary file and made current before salva
		// writes the base.
		GerenteArmazenamento.getInstancia().setTratadorAtual(tratador);
		Ambiente.getInstancia().salva();

		// A one-slot array lets the lambda store the error text read on the other thread for the
		// assertion after join.
		final String[] erro = new String[1];
		// Answers the dialogs in the order the wizard opens them: open a base, take the first list
		// entry, then give path, login and a wrong password. It then acknowledges the error and
		// retypes the right password. Calling join on each step waits for that answer before the
		// next one.
		Thread respostas = new Thread(() -> {
			try {
				AmbienteTeste.pressiona("Open an existent base from...").join();
				AmbienteTeste.preenche(d -> AmbienteTeste.procura(d, JList.class).setSelectedIndex(0), "Next >>").join();
				AmbienteTeste.preenche(d -> {
					AmbienteTeste.procura(d, JTextField.class, 0).setText(base.getPath());
					AmbienteTeste.procura(d, JTextField.class, 1).setText("maria");
					AmbienteTeste.procura(d, JTextField.class, 2).setText("errada");
				}, "Finish").join();
				AmbienteTeste.preenche(d -> erro[0] = ((java.awt.Dialog) d).getTitle() + ": "
						+ AmbienteTeste.procura(d, JOptionPane.class).getMessage(), "OK").join();
				AmbienteTeste.preenche(d -> AmbienteTeste.procura(d, JTextField.class, 2).setText("segredo"), "Finish").join();
			} catch (InterruptedException e) {
			}
		});
		// Daemon, so a thread stuck waiting for a dialog cannot keep the JVM alive.
		respostas.setDaemon(true);
		respostas.start();
		Ambiente.getInstancia().iniciaLogin();
		// Waits at most 30 seconds for the answering thread before the checks run.
		respostas.join(30000);
		// The captured text is the dialog title, a colon and a space, then the option pane's
		// message.
		assertEquals("Login Exception: java.lang.Exception: The given login or password is not valid!", erro[0]);
		assertEquals("Maria", GerenteUsuario.getInstancia().getUsuarioLogado().getNome());
		assertEquals(base, tratador.getFile());
		// Maria is not an administrator, so the menu at index 1 stays disabled.
		assertFalse(Ambiente.getInstancia().getJanelaPrincipal().getJMenuBar().getMenu(1).isEnabled());
	}
}
