/*
 * Builds a small business-type model in a fresh domain, runs the grouping agent's two steps in
 * order, montaGrupos and then selecionaCandidatos, and checks the groups and the candidates
 * attached to the Pedido group. The tipo and liga helpers create elements through the factory on
 * the shared negocio field, so that field must be set before either helper is called.
 */
package br.melvetro.cos.lens.odyssey.tools.architecture.grouping.agent;

import static org.junit.Assert.*;

import br.melvetro.cos.lens.odyssey.AmbienteTeste;
import br.melvetro.cos.lens.odyssey.model.Dominio;
import br.melvetro.cos.lens.odyssey.model.FabricaSemanticos;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.business.LigAssociacaoTipoNegocio;
import br.melvetro.cos.lens.odyssey.model.business.NoTipoNegocio;
import br.melvetro.cos.lens.odyssey.model.generic.Ligacao;

import java.util.Vector;

import org.junit.Test;

/**
 * Regras do agrupamento dos tipos de negócio que o assistente de gerentes de tipos oferece.
 */
public class AgenteAgrupamentoTeste {
	private ModeloAbstrato negocio;

	private NoTipoNegocio tipo(String nome) {
		NoTipoNegocio tipo = (NoTipoNegocio) FabricaSemanticos.getInstancia().fabrica(1101, nome, negocio);
		negocio.insere(tipo);
		return tipo;
	}

	/**
	 * The link is given both ends before it is inserted into the model.
	 */
	private Ligacao liga(int categoria, NoTipoNegocio origem, NoTipoNegocio destino) {
		Ligacao ligacao = (Ligacao) FabricaSemanticos.getInstancia().fabrica(categoria, negocio);
		ligacao.setOrigem(origem);
		ligacao.setDestino(destino);
		negocio.insere(ligacao);
		return ligacao;
	}

	/** Grupo que contém o tipo. */
	private Grupo grupo(Vector grupos, NoTipoNegocio tipo) {
		// Returns the first group that holds the type, or null. Comparing two lookups with
		// assertSame checks that two types share one group.
		for (Object grupo : grupos)
			if (((Grupo) grupo).contemTipoNegocio(tipo))
				return (Grupo) grupo;
		return null;
	}

	@Test(timeout = 30000)
	public void agrupaHerancaESugereCandidatos() throws Exception {
		AmbienteTeste.novaBase();
		Dominio dominio = AmbienteTeste.novoDominio();
		negocio = dominio.pegaModeloAbstrato(1100);
		NoTipoNegocio pessoa = tipo("Pessoa"), cliente = tipo("Cliente"), pedido = tipo("Pedido"), item = tipo("Item"),
				categoria = tipo("Categoria"), nota = tipo("Nota");
		// There are six types but five groups, because Cliente joins Pessoa's group through this
		// link while every other type keeps a group of its own.
		liga(102, cliente, pessoa);
		((LigAssociacaoTipoNegocio) liga(1103, item, pedido)).setTipoOrigem(1);
		((LigAssociacaoTipoNegocio) liga(1103, categoria, pedido)).setClassificadora(true);
		liga(1103, nota, pedido);
		liga(1103, pedido, cliente);
		AmbienteTeste.modelaDominio(dominio);

		AgenteAgrupamento agente = new AgenteAgrupamento();
		agente.montaGrupos();
		agente.selecionaCandidatos();
		Vector grupos = agente.getGrupos();
		assertEquals(5, grupos.size());
		assertSame(grupo(grupos, pessoa), grupo(grupos, cliente));
		// Pedido's group holds only Pedido. Item, whose link has origin kind 1, is its one strong
		// candidate. Categoria, with a classifying link, and Nota, with a plain link, are the weak
		// candidates in the order they were linked.
		Grupo doPedido = grupo(grupos, pedido);
		assertEquals(1, doPedido.getQuantidadeTiposNegocio());
		assertEquals(1, doPedido.getQuantidadeTiposNegocioCandidatosFortes());
		assertSame(item, doPedido.getTipoNegocioCandidatoForteAt(0));
		assertEquals(2, doPedido.getQuantidadeTiposNegocioCandidatosFracos());
		assertSame(categoria, doPedido.getTipoNegocioCandidatoFracoAt(0));
		assertSame(nota, doPedido.getTipoNegocioCandidatoFracoAt(1));
		// Pessoa's group gets no weak candidates.
		assertEquals(0, grupo(grupos, pessoa).getQuantidadeTiposNegocioCandidatosFracos());
	}
}
