package br.melvetro.cos.lens.odyssey.tools.integration;

import static org.junit.Assert.*;

import br.melvetro.cos.lens.odyssey.AmbienteTeste;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.InfraEstrutura;
import br.melvetro.cos.lens.odyssey.model.integration.IntegrationModel;
import br.melvetro.cos.lens.odyssey.model.integration.Module;
import br.melvetro.cos.lens.odyssey.model.windows.WinAmbiente;
import br.melvetro.cos.lens.odyssey.presentation.integration.IntegrationModelPanel;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * Módulo de ferramenta instalado, recarregado e desinstalado pela visão de integração do ambiente
 * (Preferences > Environment), com o descritor e o diretório de módulos em arquivos locais.
 */
public class IntegrationFacadeTeste {

	/** Ferramenta do módulo: um item no menu Tools da janela principal. */
	public static class Ferramenta extends ToolAdapter {
		/**
		 * The item text must match the string menuTemFerramenta searches for, or installing the
		 * tool never shows up in the menu check.
		 */
		public JMenuItem getEnvironmentMenu() {
			return new JMenuItem("Ferramenta de Teste");
		}
	}

	/** Indica se o menu Tools da janela principal, aberto, mostra o item da ferramenta. */
	private boolean menuTemFerramenta(WinAmbiente janela) throws Exception {
		AmbienteTeste.abreMenu(janela, "Tools");
		// The last menu on the bar is taken as Tools, so this relies on Tools staying the
		// rightmost menu of the main window.
		JMenu tools = janela.getJMenuBar().getMenu(janela.getJMenuBar().getMenuCount() - 1);
		for (int i = 0; i < tools.getItemCount(); i++)
			if (tools.getItem(i) != null && "Ferramenta de Teste".equals(tools.getItem(i).getText()))
				return true;
		return false;
	}

	/** Executa a ação do módulo selecionado e segue o assistente de integração até o fim. */
	private Module executa(Module modulo, String acao) throws Exception {
		AmbienteTeste.seleciona(modulo);
		// The button presser starts before the action because the action opens the wizard; it
		// presses Next >> and then Finish.
		Thread respostas = AmbienteTeste.pressiona("Next >>", "Finish");
		AmbienteTeste.acao(acao);
		// This waits at most 30 s for the wizard. The state is then read from the model whether or
		// not the presser thread has ended.
		respostas.join(30000);
		IntegrationModel integracao = Ambiente.getInstancia().getInfraEstrutura().getIntegrationModel();
		// The module is looked up again by name, so the caller gets the entry the model holds
		// after the action.
		return (Module) integracao.pegaItem(modulo.getNome());
	}

	@Test(timeout = 60000)
	public void instalaRecarregaEDesinstalaModulo() throws Exception {
		WinAmbiente janela = AmbienteTeste.novaBase();
		// The temporary directory is created inside the current working directory, not the system
		// temp directory.
		File pasta = Files.createTempDirectory(new File("").getAbsoluteFile().toPath(), "integracao").toFile(), repositorio = new File(pasta, "repositorio"),
				modulos = new File(pasta, "modulos"), descritor = new File(pasta, "modulos.xml");
		repositorio.mkdir();
		modulos.mkdir();
		Manifest manifesto = new Manifest();
		manifesto.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		// The library jar holds only the manifest. It must be written before Tool-Class is added
		// below, because both jars share the same Manifest object.
		new JarOutputStream(new FileOutputStream(new File(repositorio, "biblioteca.jar")), manifesto).close();
		manifesto.getMainAttributes().putValue("Tool-Class", Ferramenta.class.getName());
		try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(repositorio, "ferramenta.jar")), manifesto)) {
			// The path is built from the binary name of the nested class, so it ends in
			// IntegrationFacadeTeste$Ferramenta.class.
			String classe = Ferramenta.class.getName().replace('.', '/') + ".class";
			jar.putNextEntry(new JarEntry(classe));
			// This copies the compiled class bytes from the test classpath. getResourceAsStream
			// gives null, and this line fails, if the class is not there.
			jar.write(getClass().getClassLoader().getResourceAsStream(classe).readAllBytes());
		}
		// For an existing directory, toURI ends in "/". That slash is stripped, so
		// "file:/w/integracao1/repositorio/" becomes "file:/w/integracao1/repositorio".
		String local = "location=\"" + repositorio.toURI().toString().replaceAll("/$", "") + "\"";
		// ferramenta.jar declares a dependency on biblioteca.jar, and both use the same location.
		// That is what makes the library install and uninstall together with the tool.
		Files.write(descritor.toPath(), ("<components><component name=\"ferramenta.jar\" type=\"plugin\" " + local
				+ " description=\"Teste\"><dependency name=\"biblioteca.jar\"/></component>"
				+ "<component name=\"biblioteca.jar\" type=\"library\" " + local + " description=\"Usada\"/></components>").getBytes("UTF-8"));

		// o descritor e o diretório são editados no painel da visão de integração
		AmbienteTeste.abreMenu(janela, "Preferences");
		AmbienteTeste.clicaMenu(janela, "Preferences", "Environment");
		InfraEstrutura infra = Ambiente.getInstancia().getInfraEstrutura();
		IntegrationModel integracao = infra.getIntegrationModel();
		AmbienteTeste.seleciona(integracao);
		IntegrationModelPanel painel = AmbienteTeste.procura(Ambiente.getInstancia().getAmbienteModelagem().getWinModelagem(), IntegrationModelPanel.class);
		AmbienteTeste.naEDT(() -> {
			AmbienteTeste.procura(painel, JTextField.class, 1).setText(descritor.toURI().toString());
			AmbienteTeste.procura(painel, JTextField.class, 2).setText(modulos.getPath());
			return null;
		});
		// The selection moves to another model and back to the integration model after the fields
		// were edited, and before the refresh reads the descriptor.
		AmbienteTeste.seleciona(infra.pegaModeloAbstrato(900));
		AmbienteTeste.seleciona(integracao);
		AmbienteTeste.acao("Refresh component descriptor list");
		Module modulo = (Module) integracao.pegaItem("ferramenta.jar");
		assertEquals(Module.STATE_NOT_INSTALLED, modulo.getState());
		assertFalse(menuTemFerramenta(janela));

		// a biblioteca de que a ferramenta depende é instalada com ela e sai com ela
		modulo = executa(modulo, "Install Component");
		assertEquals(Module.STATE_INSTALLED, modulo.getState());
		assertEquals(Module.STATE_INSTALLED, ((Module) integracao.pegaItem("biblioteca.jar")).getState());
		assertTrue(new File(modulos, "ferramenta.jar").exists());
		assertTrue(new File(modulos, "biblioteca.jar").exists());
		assertTrue(menuTemFerramenta(janela));

		modulo = executa(modulo, "Uninstall Component");
		assertEquals(Module.STATE_NOT_INSTALLED, modulo.getState());
		assertEquals(Module.STATE_NOT_INSTALLED, ((Module) integracao.pegaItem("biblioteca.jar")).getState());
		assertFalse(menuTemFerramenta(janela));
		// o arquivo só é apagado no próximo início; até lá, recarregar os módulos não o carrega
		AmbienteTeste.clicaMenu(janela, "Tools", "Reload modules");
		assertFalse(menuTemFerramenta(janela));
		assertEquals(Module.STATE_NOT_INSTALLED, ((Module) integracao.pegaItem("ferramenta.jar")).getState());

		// desinstalada e instalada de novo antes do próximo início, a ferramenta não é apagada nele
		ToolManager gerente = new ToolManager();
		File ferramenta = new File(modulos, "ferramenta.jar");
		gerente.uninstallModule(ferramenta);
		gerente.saveLocalTrash();
		// Reinstalling after the uninstall was saved must take the file out of the saved trash, or
		// clearLocalTrash below deletes it.
		gerente.reinstallModule(ferramenta);
		gerente.saveLocalTrash();
		// This is yet another manager, so clearLocalTrash reads only what saveLocalTrash
		// persisted.
		new ToolManager().clearLocalTrash();
		assertTrue(ferramenta.exists());
	}
}
