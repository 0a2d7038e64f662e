/*
 * Before each case, builds a fresh domain with two business types joined by one link and a use
 * case whose single step carries a Create action on pedido. Each case then runs one generator of
 * the Component Architecture Wizard and inspects the logical components it adds. The helper gera
 * starts a thread that presses the given buttons in order, opens the Tools menu and clicks the
 * item. It then fails if that thread is still alive after thirty seconds. Lookup helpers walk the
 * component list to find a generated component by the type it manages and by its stereotype.
 */
package br.melvetro.cos.lens.odyssey.tools.architecture;

import static org.junit.Assert.*;

import br.melvetro.cos.lens.odyssey.AmbienteTeste;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.Dominio;
import br.melvetro.cos.lens.odyssey.model.FabricaSemanticos;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.business.NoTipoNegocio;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.NoTipoInterface;
import br.melvetro.cos.lens.odyssey.model.component.logic.NoComponente;
import br.melvetro.cos.lens.odyssey.model.generic.Ligacao;
import br.melvetro.cos.lens.odyssey.model.usecase.NoUseCase;
import br.melvetro.cos.lens.odyssey.model.usecase.PassoCasoUso;
import br.melvetro.cos.lens.odyssey.model.windows.WinModelagem;
import br.melvetro.cos.lens.odyssey.presentation.usecase.JanelaAcao;

import java.util.Vector;

import javax.swing.JComboBox;

import org.junit.Before;
import org.junit.Test;

/**
 * Gerações do menu Tools > Component Architecture Wizard da janela de modelagem, num domínio com
 * os tipos de negócio Cliente e Pedido (associados) e o caso de uso Registrar Pedido, cujo passo
 * cria um pedido.
 */
public class GerenteArquiteturaTeste {
	/**
	 * These fields are rebuilt by criaDominio before every case, so no case sees another's
	 * elements.
	 */
	private Dominio dominio;
	private NoTipoNegocio cliente, pedido;
	private NoUseCase registrar;

	/** Cria o elemento no modelo do domínio que aceita a categoria. */
	private ModeloAbstrato insere(int categoria, String nome) {
		// The element is built with the category's model as parent and inserted into that same
		// model, so later lookups through that model find it.
		ModeloAbstrato modelo = dominio.pegaModeloCategoria(categoria);
		ModeloAbstrato elemento = (ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(categoria, nome, modelo);
		modelo.insere(elemento);
		return elemento;
	}

	@Before
	public void criaDominio() throws Exception {
		AmbienteTeste.novaBase();
		dominio = AmbienteTeste.novoDominio();
		cliente = (NoTipoNegocio) insere(1101, "Cliente");
		pedido = (NoTipoNegocio) insere(1101, "Pedido");
		// The factory builds the link without ends. Pedido is set as origin and Cliente as
		// destination before the link is inserted into the same model the types live in.
		Ligacao associacao = (Ligacao) FabricaSemanticos.getInstancia().fabrica(1103, dominio.pegaModeloAbstrato(1100));
		associacao.setOrigem(pedido);
		associacao.setDestino(cliente);
		dominio.pegaModeloAbstrato(1100).insere(associacao);
		registrar = (NoUseCase) insere(203, "Registrar Pedido");
		AmbienteTeste.modelaDominio(dominio);
		// a ação do passo vem da janela New Action: Create de pedido
		Thread t = AmbienteTeste.preenche(janela -> {
			// The first combo takes the action and the second, index 1, the target type name.
			AmbienteTeste.procura(janela, JComboBox.class).setSelectedItem(GerenteArquitetura.ACAO_CREATE);
			AmbienteTeste.procura(janela, JComboBox.class, 1).setSelectedItem("pedido");
		}, "OK");
		// JanelaAcao is shown on the EDT, while the preenche thread fills it and presses OK.
		// getAcao then gives the action string stored in the step.
		JanelaAcao janela = AmbienteTeste.naEDT(() -> { JanelaAcao j = new JanelaAcao(); j.setVisible(true); return j; });
		t.join(5000);
		PassoCasoUso passo = new PassoCasoUso();
		passo.setAcoes(new String[] {janela.getAcao()});
		// The step array replaces the use case's steps with this single step.
		registrar.setPassos(new PassoCasoUso[] {passo});
	}

	/** Escolhe o item do menu do assistente e pressiona os botões dados nos diálogos que abrem. */
	private void gera(String item, String... botoes) throws Exception {
		WinModelagem janela = (WinModelagem) Ambiente.getInstancia().getAmbienteModelagem().getWinModelagem();
		Thread respostas = AmbienteTeste.pressiona(botoes);
		AmbienteTeste.abreMenu(janela, "Tools");
		// Infrastructure items sit directly under the wizard menu. Every other item lies one level
		// deeper, under Generate Business Components.
		if (item.startsWith("Generate Infrastructure"))
			AmbienteTeste.clicaMenu(janela, "Tools", "Component Architecture Wizard", item);
		else
			AmbienteTeste.clicaMenu(janela, "Tools", "Component Architecture Wizard", "Generate Business Components", item);
		respostas.join(30000);
		// A thread still alive after the thirty-second join means some button in the list was
		// never pressed.
		assertFalse("o assistente parou antes do fim", respostas.isAlive());
	}

	private void geraGerentesTipos() throws Exception {
		// Six Next >> steps, then Finish and a closing OK, with default choices. It is used to set
		// up the interaction and process cases.
		gera("Generate Type-based Managers", "Next >>", "Next >>", "Next >>", "Next >>", "Next >>", "Next >>", "Finish", "OK");
	}

	/** Componentes lógicos gerados, de todos os pacotes. */
	private Vector<NoComponente> componentes() {
		// Reads the component list through two nested models, so it reflects every generation run
		// so far in the case, plus components inserted by hand.
		return dominio.pegaModeloAbstrato(1200).pegaModeloAbstrato(1201).pegaListaItens(1203);
	}

	/** Componente lógico que gerencia o tipo de negócio e tem o estereótipo dado. */
	private NoComponente gerente(NoTipoNegocio tipo, String estereotipo) {
		// Returns the first match in list order, or null when none matches.
		for (NoComponente componente : componentes())
			if (componente.gerenciaTipoNegocio(tipo) && componente.getEsteriotipo().equals(estereotipo))
				return componente;
		return null;
	}

	private NoTipoInterface fornecida(NoComponente componente) {
		// Index 0 holds the component's main interface. The removal-listener case reads the
		// listener at index 1.
		return (NoTipoInterface) componente.getInterfacesFornecidas().get(0);
	}

	@Test(timeout = 60000)
	public void geraGerentesDeTiposComListenersDeRemocao() throws Exception {
		// This dependency of Pedido on Cliente is what gives the Pedido manager a removal-listener
		// interface.
		pedido.addDependencia(cliente);
		gera("Generate Type-based Managers", "Next >>", "Next >>", "Next >>", "Next >>", "Create removal listeners",
				"Connect listeners to type managers", "Next >>", "Next >>", "Finish", "OK");
		// There is one type manager per business type, so two for Cliente and Pedido.
		assertEquals(2, componentes().size());
		NoComponente gerenteCliente = gerente(cliente, "Type Manager Component");
		NoComponente gerentePedido = gerente(pedido, "Type Manager Component");
		assertEquals("IClienteMgr", fornecida(gerenteCliente).getNome());
		assertEquals("IPedidoMgr", fornecida(gerentePedido).getNome());
		assertTrue(fornecida(gerentePedido).getMetodos().length > 0);
		assertEquals(1, fornecida(gerentePedido).pegaListaItens(1205).size());
		assertTrue(gerentePedido.getInterfacesExigidas().contains(fornecida(gerenteCliente)));
		assertTrue(gerentePedido.getCasosUsoRealizados().contains(registrar));
		assertEquals(1, dominio.pegaModeloAbstrato(300).pegaListaItens(105).size());
		// quem depende de Cliente ouve a remoção de clientes que o gerente de Cliente anuncia
		NoTipoInterface ouvinte = (NoTipoInterface) gerentePedido.getInterfacesFornecidas().get(1);
		// The listener is named after the type whose removals it hears: Cliente gives
		// IClienteRemovalListener.
		assertEquals("IClienteRemovalListener", ouvinte.getNome());
		assertTrue(gerenteCliente.getInterfacesExigidas().contains(ouvinte));
	}

	@Test(timeout = 60000)
	public void geraGerentesDeInstancias() throws Exception {
		gera("Generate Instance-based Managers", "Ok", "OK");
		// Four components come from the two types. For Pedido, both its entity and its collection
		// component are checked.
		assertEquals(4, componentes().size());
		NoComponente entidade = gerente(pedido, "Entity Component");
		NoComponente colecao = gerente(pedido, "Collection Component");
		assertEquals("IPedido", fornecida(entidade).getNome());
		assertEquals("IPedidoCollection", fornecida(colecao).getNome());
		// The collection component requires the interface that its entity provides.
		assertTrue(colecao.getInterfacesExigidas().contains(fornecida(entidade)));
		assertTrue(fornecida(colecao).getMetodos().length > 0);
	}

	@Test(timeout = 90000)
	public void geraInteracoesDeInterfaces() throws Exception {
		geraGerentesTipos();
		// Processo is inserted by hand after the managers exist and is declared to realise the use
		// case, so the interaction generator can work on it.
		NoComponente processo = (NoComponente) insere(1203, "Processo");
		processo.getCasosUsoRealizados().add(registrar);
		// registrar.toString() is passed as a button label, meaning the entry the wizard shows for
		// the use case.
		gera("Generate Type-based Interface Interactions", "Next >>", "Next >>", registrar.toString(), "Next >>",
				"Add All >>", "Next >>", "Finish", "OK");
		assertEquals(1, processo.pegaListaItens(1206).size());
		assertEquals(2, dominio.pegaModeloAbstrato(1200).pegaModeloAbstrato(1201).pegaListaItens(1207).size());
		assertEquals("IRegistrarPedido", fornecida(processo).getNome());
		// The generated interactions make Processo require the Pedido manager's interface.
		assertTrue(processo.getInterfacesExigidas().contains(fornecida(gerente(pedido, "Type Manager Component"))));
	}

	@Test(timeout = 90000)
	public void geraComponenteDeProcesso() throws Exception {
		geraGerentesTipos();
		NoComponente gerentePedido = gerente(pedido, "Type Manager Component");
		// The process component is named from the use case with the space removed: Registrar
		// Pedido becomes RegistrarPedido.
		gera("Generate Process Component", "Next >>", "Next >>", "Add All >>", "Next >>", "Finish", "OK");
		// It is found by stereotype, since the other generated components are type managers.
		NoComponente processo = (NoComponente) componentes().stream()
				.filter(c -> "Process Component".equals(c.getEsteriotipo())).findFirst().get();
		assertEquals("RegistrarPedido", processo.getNome());
		assertTrue(processo.getCasosUsoRealizados().contains(registrar));
		assertEquals(1, processo.pegaListaItens(1206).size());
		assertTrue(processo.getInterfacesExigidas().contains(fornecida(gerentePedido)));
	}

	@Test(timeout = 60000)
	public void geraComponentesDeInfraestrutura() throws Exception {
		// Two source elements of different categories. Each gets one generated component, which
		// makes two.
		ModeloAbstrato banco = insere(710, "Banco de Dados");
		insere(712, "Log");
		gera("Generate Infrastructure and Utility Components", "Next >>", "Next >>", "Next >>", "Finish", "OK");
		assertEquals(2, componentes().size());
		// The component is reached through the trace from its source element. Spaces are dropped
		// from Banco de Dados, which gives BancodeDados.
		NoComponente utilitario = (NoComponente) banco.getTraceOption(1203).get(0);
		assertEquals("BancodeDados", utilitario.getNome());
		assertEquals("Utility Component", utilitario.getEsteriotipo());
		for (NoComponente componente : componentes())
			assertEquals(1, componente.getInterfacesFornecidas().size());
	}
}
