/*
 * Exercises the documentation tool from the main window of a fresh base whose domain holds class
 * Conta in model 300. The first test configures a template and a category in the Preferences
 * dialog, then saves the base through the serialization handler and reloads it. The second test
 * generates HTML into a temporary folder, and the third checks the Prolog and HTML descriptions of
 * the class. Each dialog is driven by a thread that is built before the menu click opening it and
 * joined, with a bound, after.
 */
package br.melvetro.cos.lens.odyssey.tools.documentation.framedoc;

import static org.junit.Assert.*;

import br.melvetro.cos.lens.odyssey.AmbienteTeste;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.Dominio;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.clazz.Atributo;
import br.melvetro.cos.lens.odyssey.model.clazz.NoClasse;
import br.melvetro.cos.lens.odyssey.model.windows.WinAmbiente;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.model.Categoria;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.view.Template;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.windows.PainelCategorias;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.windows.PainelTemplates;
import br.melvetro.cos.lens.odyssey.tools.persistence.GerenteArmazenamento;
import br.melvetro.cos.lens.odyssey.tools.persistence.TratadorSerializacao;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

/**
 * FrameDoc pela janela principal: configuração (Preferences > Documentation) e geração de HTML
 * (File > Document Generation), com a classe Conta documentada na categoria Class.
 */
public class GerenteDocumentacaoTeste {
	private WinAmbiente janela;

	@Before
	public void criaClasse() throws Exception {
		// The base is created first, so the domain made next belongs to it;
		// descreveClasseForaDePacoteEmPrologEHTML later finds that domain as the last one in
		// Ambiente.
		janela = AmbienteTeste.novaBase();
		Dominio dominio = AmbienteTeste.novoDominio();
		// The class goes into model 300 of the domain; the third test reads it back through 300
		// and then 302.
		ModeloAbstrato estrutura = dominio.pegaModeloAbstrato(300);
		estrutura.insere(new NoClasse(estrutura, "Conta"));
	}

	@Test(timeout = 30000)
	public void criaTemplateECategoria() throws Exception {
		// The thread and its dialog lambda exist before the menu click, so they are ready when the
		// dialog appears; "Ok" is the closing button passed along with the lambda.
		Thread configuracao = AmbienteTeste.preenche(dialogo -> {
			PainelTemplates templates = AmbienteTeste.procura(dialogo, PainelTemplates.class);
			AmbienteTeste.mostraAba(templates);
			// The answer is set up before New is clicked, so the name prompt that New opens
			// receives "Ata" and OK.
			AmbienteTeste.responde("Ata", "OK");
			AmbienteTeste.procura(templates, JButton.class, "New").doClick(0);
			PainelCategorias categorias = AmbienteTeste.procura(dialogo, PainelCategorias.class);
			AmbienteTeste.mostraAba(categorias);
			AmbienteTeste.responde("Regras", "OK");
			AmbienteTeste.procura(categorias, JButton.class, "New").doClick(0);
			// "Add All >>" puts every existing template into Regras; only Ata exists, so the
			// category ends with exactly one template.
			AmbienteTeste.procura(categorias, JButton.class, "Add All >>").doClick(0);
		}, "Ok");
		// The menu is opened before its item is clicked.
		AmbienteTeste.abreMenu(janela, "Preferences");
		AmbienteTeste.clicaMenu(janela, "Preferences", "Documentation");
		// The join waits at most 10 s; if the thread is still running, the asserts below fail
		// instead of hanging, and the 30 s test timeout bounds the whole test.
		configuracao.join(10000);
		// Both lookups return arrays of matches by name; [0] needs at least one match, otherwise
		// the lookup throws ArrayIndexOutOfBoundsException.
		Template ata = GerenteDocumentacao.getInstancia().getTemplates("Ata")[0];
		Categoria regras = GerenteDocumentacao.getInstancia().getCategorias("Regras")[0];
		assertEquals(1, regras.getTemplates().size());
		// assertSame shows that the category holds the very Template object that the manager
		// returned.
		assertSame(ata, regras.getTemplates().get(0));
		// a base salva depois da configuração reabre com os templates e categorias configurados
		File base = File.createTempFile("base", ".ody");
		base.deleteOnExit();
		// The cast is needed because the storage manager hands out handlers by mechanism constant;
		// here the serialization one is chosen.
		TratadorSerializacao tratador = (TratadorSerializacao) GerenteArmazenamento.getInstancia()
				.getTratadorArmazenamento(GerenteArmazenamento.MECANISMO_SERIALIZACAO);
		// The same temp file is written by the save and read back by the load below.
		tratador.setFile(base);
		GerenteArmazenamento.getInstancia().setTratadorAtual(tratador);
		// A thread that presses OK if a dialog shows during the save; it is interrupted right
		// after the save, so it does not linger when none appears.
		Thread erro = AmbienteTeste.pressiona("OK");
		Ambiente.getInstancia().salva();
		erro.interrupt();
		// The reference is kept so that assertNotSame can prove the reload installed a new
		// manager.
		GerenteDocumentacao salvo = GerenteDocumentacao.getInstancia();
		tratador.setDialog(false);
		// carrega reads the base back through the handler, and carregaDados puts it into the
		// environment, which replaces the documentation manager singleton.
		Ambiente.getInstancia().carregaDados(GerenteArmazenamento.getInstancia().carrega(tratador));
		assertNotSame(salvo, GerenteDocumentacao.getInstancia());
		assertEquals(1, GerenteDocumentacao.getInstancia().getTemplates("Ata").length);
		assertEquals(1, GerenteDocumentacao.getInstancia().getCategorias("Regras")[0].getTemplates().size());
		// os campos HTML dos templates reabertos se editam pelo editor da base reaberta
		assertTrue(GerenteDocumentacao.getInstancia().getCodigoHTML(GerenteDocumentacao.getInstancia()
				.getModeloHTML("<p>Ata</p>")).contains("Ata"));
	}

	@Test(timeout = 30000)
	public void geraHTMLDasCategorias() throws Exception {
		// The folder is created under the working directory, not the system temp directory, and
		// its name starts with "html".
		final File pasta = Files.createTempDirectory(new File("").getAbsoluteFile().toPath(), "html").toFile();
		Thread geracao = AmbienteTeste.preenche(dialogo -> {
			// The path ends with a separator; the three files checked below are then read from
			// inside this folder.
			AmbienteTeste.procura(dialogo, JTextField.class).setText(pasta.getPath() + File.separator);
			// Select All comes before Generate HTML, so the Class category, which holds Conta, is
			// included.
			AmbienteTeste.procura(dialogo, JButton.class, "Select All").doClick(0);
			AmbienteTeste.procura(dialogo, JButton.class, "Generate HTML").doClick(0);
		}, "Ok");
		AmbienteTeste.clicaMenu(janela, "File", "Document Generation");
		geracao.join(10000);
		// The checks follow the link chain: index.html links to Class.html, Class.html links to
		// Conta.html, and Conta.html names its category.
		String indice = new String(Files.readAllBytes(new File(pasta, "index.html").toPath()));
		// The whole file is the failure message, so a failing run shows what was generated.
		assertTrue(indice, indice.contains("<A HREF=\"Class.html\">Class</A>"));
		String classes = new String(Files.readAllBytes(new File(pasta, "Class.html").toPath()));
		assertTrue(classes, classes.contains("<A HREF=\"Conta.html\">Conta</A>"));
		String conta = new String(Files.readAllBytes(new File(pasta, "Conta.html").toPath()));
		assertTrue(conta, conta.contains("<H2><STRONG>Category: </STRONG>Class</H2>"));
	}

	@Test(timeout = 30000)
	public void descreveClasseForaDePacoteEmPrologEHTML() throws Exception {
		// The last domain is the one @Before added, with Conta inside.
		Dominio dominio = (Dominio) Ambiente.getInstancia().getDominios().lastElement();
		NoClasse conta = (NoClasse) dominio.pegaModeloAbstrato(300).pegaModeloAbstrato(302);
		Atributo saldo = new Atributo("saldo");
		saldo.setTipo("Integer");
		// The attribute list is replaced by an array holding only saldo, which both descriptions
		// below report.
		conta.setAtributos(new Atributo[] {saldo});
		// a classe fora de pacote tem o pai 'Nil'
		assertEquals("classificador('Nil','Conta','Nil','Classe','Concreta','NaoFolha','NaoRaiz')."
				+ "atributo('Conta','saldo','Instancia','Private','Integer','Integer','NonConst','1','Associacao')."
				+ "visibilidadePacote('Nil','Conta','Public').", GerenteRepresentacao.getInstancia().getProlog(conta));
		// The HTML text lists each attribute as "name : type" followed by a line break.
		String html = GerenteHTML.getInstancia().getHTML(conta);
		assertTrue(html, html.contains("saldo : Integer<br>"));
	}
}
