package br.melvetro.cos.lens.odyssey.model;

import static org.junit.Assert.*;

import br.melvetro.cos.lens.odyssey.AmbienteTeste;

import java.util.Vector;

import org.junit.Test;

/**
 * Cópia profunda de elementos (FabricaSemanticos.copia), gravada e relida pelo
 * DynamicObjectInputStream.
 */
public class FabricaSemanticosTeste {

	/** A cópia de um domínio com aplicação é uma árvore distinta com os mesmos nomes. */
	@Test(timeout = 60000)
	public void copiaDominio() throws Exception {
		AmbienteTeste.novaBase();
		Dominio dominio = AmbienteTeste.novoDominio();
		AmbienteTeste.novaAplicacao(dominio);
		Dominio copia = (Dominio) FabricaSemanticos.getInstancia().copia(dominio);
		assertNotSame(dominio, copia);
		assertEquals(dominio.getNome(), copia.getNome());
		assertEquals(dominio.numeroItens(), copia.numeroItens());
		assertNotSame(dominio.pegaItem(0), copia.pegaItem(0));
		// Children are copied as well and point back to the copy, not to the original domain.
		assertSame(copia, copia.pegaItem(0).getPai());
		assertEquals("New Application", ((Aplicacao) copia.getAplicacoes().elementAt(0)).getNome());
	}

	/** Vetores de objetos e de primitivos e classes primitivas são relidos. */
	@Test(timeout = 60000)
	public void copiaVetoresEClassesPrimitivas() {
		Vector original = new Vector();
		original.add(new int[] { 1, 2 });
		// A nested object array checks that multi-dimensional array types survive being reread.
		original.add(new String[][] { { "a" } });
		// A primitive Class must come back as the same singleton, which is why assertSame is used.
		original.add(int.class);
		Vector copia = (Vector) FabricaSemanticos.getInstancia().copia(original);
		assertArrayEquals(new int[] { 1, 2 }, (int[]) copia.get(0));
		assertEquals("a", ((String[][]) copia.get(1))[0][0]);
		assertSame(int.class, copia.get(2));
	}
}
