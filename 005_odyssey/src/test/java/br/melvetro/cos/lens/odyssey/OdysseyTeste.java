package br.melvetro.cos.lens.odyssey;

import static org.junit.Assert.*;

import br.melvetro.cos.lens.odyssey.components.generic.Versioning;
import br.melvetro.cos.lens.odyssey.components.windows.SplashWindow;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.windows.WinAmbiente;
import br.melvetro.cos.lens.odyssey.tools.user.GerenteUsuario;

import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Partida do programa (Odyssey.main): versão, texto de uso e abertura da janela principal sob o
 * assistente de login.
 */
public class OdysseyTeste {

	/** Executa a classe dada com os argumentos em outro processo (nova partida) e retorna a saída. */
	private String executa(Class classe, String... argumentos) throws Exception {
		String[] comando = new String[4 + argumentos.length];
		comando[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		comando[1] = "-cp";
		comando[2] = System.getProperty("java.class.path");
		comando[3] = classe.getName();
		System.arraycopy(argumentos, 0, comando, 4, argumentos.length);
		File arquivo = File.createTempFile("saida", ".txt");
		arquivo.deleteOnExit();
		// Stderr is merged into the same temporary file, so stack traces from the child also
		// appear in the failure message. Writing to a file rather than a pipe means the child
		// never blocks on unread output.
		Process processo = new ProcessBuilder(comando).redirectErrorStream(true).redirectOutput(arquivo).start();
		boolean terminou = processo.waitFor(120, TimeUnit.SECONDS);
		// Kills a child that is still running after 120 s so it does not outlive the test. If the
		// child has already ended, this does nothing.
		processo.destroyForcibly();
		String saida = new String(Files.readAllBytes(arquivo.toPath()), StandardCharsets.UTF_8);
		// The && keeps exitValue from being called on a process that has not finished, where it
		// would throw. The output text serves as the failure message.
		assertTrue(saida, terminou && processo.exitValue() == 0);
		// Trimming drops the trailing line separator, so callers can compare the printed text
		// exactly.
		return saida.trim();
	}

	/** --version mostra a versão (Versioning); qualquer outro argumento, o texto de uso. */
	@Test(timeout = 300000)
	public void versaoEUso() throws Exception {
		assertTrue(Versioning.getID().matches("\\d+(\\.\\d+)+.*"));
		assertEquals("Odyssey SDE Light - v." + Versioning.getID(), executa(Odyssey.class, "--version"));
		String uso = "Syntax:" + System.lineSeparator() + " java -jar <odyssey.jar> [--version]";
		assertEquals(uso, executa(Odyssey.class, "--help"));
		assertEquals(uso, executa(Odyssey.class, "--version", "x"));
	}

	/**
	 * A partida mostra a apresentação, inicializa o ambiente e abre a janela principal, desabilitada,
	 * sob o assistente de login modal; uma base nova a libera com o administrador logado.
	 */
	@Test(timeout = 300000)
	public void partida() throws Exception {
		String saida = executa(OdysseyTeste.class);
		// The fields are title, showing, enabled, modal, owned by the main window, and splash
		// seen. The main window must be shown but disabled under a modal wizard that it owns.
		assertTrue(saida, saida.contains("Odyssey Domain SDE|true|false|true|true|true\n"));
		// This is the last line printed. A new base leaves the window enabled, with "odyssey"
		// logged in and 0 domains.
		assertTrue(saida, saida.endsWith("true|odyssey|0"));
	}

	/**
	 * Partida do programa (Odyssey.main) num processo novo: na abertura do assistente de login
	 * escreve o estado das janelas e cria uma base nova; depois escreve o estado final.
	 */
	public static void main(String[] argumentos) throws Exception {
		AmbienteTeste.inicia();
		Thread observador = new Thread(() -> {
			try {
				Window assistente = AmbienteTeste.espera("Odyssey SDE Login Wizard");
				WinAmbiente janela = Ambiente.getInstancia().getJanelaPrincipal();
				boolean apresentacao = false;
				for (Window s : Window.getWindows())
					apresentacao |= s instanceof SplashWindow && s.getWidth() > 1 && !s.isShowing();
				System.out.println(janela.getTitle() + "|" + janela.isShowing() + "|" + janela.isEnabled() + "|"
						+ ((Dialog) assistente).isModal() + "|" + (assistente.getOwner() == janela) + "|" + apresentacao);
				// The join waits until all three buttons have been pressed before the observer
				// ends.
				AmbienteTeste.pressiona("Create a new empty base", "Next >>", "Finish").join();
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		observador.start();
		Odyssey.main(new String[0]);
		// The wait is bounded so that a wizard that never finishes cannot hang the child past the
		// test timeout.
		observador.join(30000);
		WinAmbiente janela = Ambiente.getInstancia().getJanelaPrincipal();
		System.out.println((janela.isEnabled() && janela.getJMenuBar().isEnabled()) + "|"
				+ GerenteUsuario.getInstancia().getUsuarioLogado().getLogin() + "|" + Ambiente.getInstancia().getDominios().getSize());
		// The explicit exit ends the child even while AWT threads are alive. The 0 exit code is
		// what executa requires.
		System.exit(0);
	}
}
