/*
 * Drives the mapping wizards between the models of one domain and checks the single package each
 * wizard creates, by the identifiers of its items. @Before fills model 700 with three features and
 * one association, using insere and associa. mapeia selects the target model and sets up a thread
 * that presses "Next >>" twice and then "Finish". It then fires the named action, waits for the
 * thread, and returns the only package found.
 */
package br.melvetro.cos.lens.odyssey.tools.mapping;

import static org.junit.Assert.*;

import br.melvetro.cos.lens.odyssey.AmbienteTeste;
import br.melvetro.cos.lens.odyssey.model.Dominio;
import br.melvetro.cos.lens.odyssey.model.FabricaSemanticos;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
import br.melvetro.cos.lens.odyssey.model.generic.Ligacao;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/**
 * Assistentes de mapeamento, pelas ações dos modelos na janela de modelagem, num domínio com as
 * features Cliente (entidade), Pedido (conceitual, associada a Cliente) e Registrar Pedido
 * (funcional).
 */
public class MapeamentoTeste {
	/**
	 * Domain rebuilt before every test, so each mapping starts from the same three features.
	 */
	private Dominio dominio;

	/** Cria o elemento, dentro do modelo dado, com o nome dado. */
	private NoSemantico insere(int modelo, int categoria, String nome) {
		// The parent model is both passed to the factory and given the insert; the result is cast
		// to NoSemantico, so the category must produce one.
		ModeloAbstrato pai = dominio.pegaModeloAbstrato(modelo);
		NoSemantico elemento = (NoSemantico) FabricaSemanticos.getInstancia().fabrica(categoria, nome, pai);
		pai.insere(elemento);
		return elemento;
	}

	private void associa(int modelo, NoSemantico origem, NoSemantico destino) {
		// Category 101 builds a Ligacao in the given model; both ends are set before it is
		// inserted.
		Ligacao associacao = (Ligacao) FabricaSemanticos.getInstancia().fabrica(101, dominio.pegaModeloAbstrato(modelo));
		associacao.setOrigem(origem);
		associacao.setDestino(destino);
		dominio.pegaModeloAbstrato(modelo).insere(associacao);
	}

	@Before
	public void criaDominio() throws Exception {
		AmbienteTeste.novaBase();
		dominio = AmbienteTeste.novoDominio();
		NoSemantico cliente = insere(700, 705, "Cliente");
		// Pedido is the origin and Cliente the destination; mapeiaTiposDeNegocio checks this same
		// direction after the mapping.
		associa(700, insere(700, 703, "Pedido"), cliente);
		insere(700, 702, "Registrar Pedido");
		// Called after the features are in place, so the modeling window works on the filled
		// domain.
		AmbienteTeste.modelaDominio(dominio);
	}

	/** Executa a ação do modelo e segue o assistente até o fim; devolve o pacote criado no modelo. */
	private ModeloAbstrato mapeia(int modelo, String acao) throws Exception {
		AmbienteTeste.seleciona(dominio.pegaModeloAbstrato(modelo));
		// The presses are set up before the action opens the wizard: two "Next >>" pages, then
		// "Finish".
		Thread respostas = AmbienteTeste.pressiona("Next >>", "Next >>", "Finish");
		AmbienteTeste.acao(acao);
		respostas.join(30000);
		// join returns after 30 s without an error, so isAlive is what reveals a wizard that
		// stopped before Finish.
		assertFalse("o assistente parou antes do fim", respostas.isAlive());
		Vector pacotes = dominio.pegaModeloAbstrato(modelo).pegaListaItens(105);
		// Exactly one item of kind 105 is expected; a second mapping into the same model would
		// leave two and fail here.
		assertEquals(1, pacotes.size());
		return (ModeloAbstrato) pacotes.get(0);
	}

	@Test(timeout = 60000)
	public void mapeiaTiposDeNegocio() throws Exception {
		ModeloAbstrato pacote = mapeia(1100, "Map Business Types from Features");
		ModeloAbstrato pedido = pacote.pegaItem("Pedido"), cliente = pacote.pegaItem("Cliente");
		// Both features map to 1101 here, and the association mapped into 1103 keeps Pedido as
		// origin and Cliente as destination.
		assertEquals(1101, pedido.getIdentificador());
		assertEquals(1101, cliente.getIdentificador());
		Ligacao associacao = (Ligacao) pacote.pegaModeloAbstrato(1103);
		assertSame(pedido, associacao.getOrigem());
		assertSame(cliente, associacao.getDestino());
		assertNotNull(pacote.pegaModeloAbstrato(1102));
	}

	@Test(timeout = 60000)
	public void mapeiaCasosDeUsoEAtores() throws Exception {
		ModeloAbstrato pacote = mapeia(200, "Map Use Cases and Actors from Features");
		assertEquals(203, pacote.pegaItem("Registrar Pedido").getIdentificador());
		assertEquals(202, pacote.pegaItem("Cliente").getIdentificador());
		assertNotNull(pacote.pegaModeloAbstrato(201));
	}

	@Test(timeout = 60000)
	public void mapeiaClassesDeFeatures() throws Exception {
		ModeloAbstrato pacote = mapeia(300, "Map Classes from Features");
		assertEquals(302, pacote.pegaItem("Pedido").getIdentificador());
		assertNotNull(pacote.pegaModeloAbstrato(301));
	}

	/** Uma feature externa (704) definida e opcional não tem passo de classe. */
	@Test(timeout = 60000)
	public void mapeiaClassesComFeatureExterna() throws Exception {
		((FeatureBase) insere(700, 704, "Pagamento")).setMandatory(false);
		ModeloAbstrato pacote = mapeia(300, "Map Classes from Features");
		// Adding the optional external feature still lets the three-press wizard finish, with
		// Pedido mapped to 302 as in the plain case.
		assertEquals(302, pacote.pegaItem("Pedido").getIdentificador());
	}

	@Test(timeout = 60000)
	public void mapeiaFeaturesDeClasses() throws Exception {
		// Two classes in model 300 are linked, so mapping back yields Produto as 703 with Estoque
		// as its only related node.
		associa(300, insere(300, 302, "Produto"), insere(300, 302, "Estoque"));
		ModeloAbstrato pacote = mapeia(700, "Map Features from Classes");
		NoSemantico produto = (NoSemantico) pacote.pegaItem("Produto");
		assertEquals(703, produto.getIdentificador());
		assertEquals(1, produto.getNosRelacionados().size());
		assertSame(pacote.pegaItem("Estoque"), produto.getNosRelacionados().get(0));
		assertNotNull(pacote.pegaModeloAbstrato(706));
	}
}
