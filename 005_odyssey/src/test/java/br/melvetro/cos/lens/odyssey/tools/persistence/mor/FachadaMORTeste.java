/*
 * Stores a mixed object graph through one FachadaMOR into an in-memory H2 database and rebuilds it
 * through a second FachadaMOR on the same URL. The graph holds a user view with a user and a
 * group, a TreeMap with a custom comparator, a Font, a Color, boxed numbers and arrays. The checks
 * cover values, element types, the restored comparator and shared references.
 */
package br.melvetro.cos.lens.odyssey.tools.persistence.mor;

import static org.junit.Assert.*;

import br.melvetro.cos.lens.odyssey.AmbienteTeste;
import br.melvetro.cos.lens.odyssey.components.generic.Comparador;
import br.melvetro.cos.lens.odyssey.model.Categoria;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.user.Grupo;
import br.melvetro.cos.lens.odyssey.model.user.ModeloUsuario;
import br.melvetro.cos.lens.odyssey.model.user.Usuario;

import java.awt.Color;
import java.awt.Font;
import java.util.Hashtable;
import java.util.TreeMap;
import java.util.Vector;

import org.junit.Test;

/**
 * MOR: um grafo de objetos gravado em tabelas JDBC (H2 em memória) e reconstruído por outra
 * fachada.
 */
public class FachadaMORTeste {

	@Test(timeout = 60000)
	public void armazenaERecupera() throws Exception {
		AmbienteTeste.inicia();
		ModeloUsuario visao = new ModeloUsuario();
		Usuario ana = new Usuario(visao, "Ana");
		ana.setLogin("ana");
		visao.insere(ana);
		Grupo grupo = new Grupo(visao, "Analysts");
		grupo.getUsuarios().addElement(ana);
		visao.insere(grupo);
		TreeMap mapa = new TreeMap(new Comparador());
		mapa.put("b", Integer.valueOf(2));
		mapa.put("a", visao);
		Vector lista = new Vector();
		lista.add(new Font("Serif", Font.BOLD, 12));
		lista.add(Color.blue);
		lista.add(mapa);
		Hashtable grafo = new Hashtable();
		grafo.put("lista", lista);
		grafo.put("numero", Double.valueOf(1.5));
		// 2^53 + 1 = 9007199254740993 has no exact double, so reading it back equal shows the Long
		// is not stored through floating point.
		grafo.put("chave", Long.valueOf((1L << 53) + 1));
		grafo.put("textos", new String[] {"x"});
		grafo.put("numeros", new Integer[] {1, 2});

		// DB_CLOSE_DELAY=-1 keeps the in-memory database after its connections close, so the
		// second facade reads what the first one wrote.
		String url = "jdbc:h2:mem:mor;DB_CLOSE_DELAY=-1";
		new FachadaMOR("org.h2.Driver", url, "sa", "").armazena(grafo);
		Hashtable lido = (Hashtable) new FachadaMOR("org.h2.Driver", url, "sa", "").recupera();

		assertEquals(Double.valueOf(1.5), lido.get("numero"));
		assertEquals(Long.valueOf((1L << 53) + 1), lido.get("chave"));
		assertArrayEquals(new String[] {"x"}, (Object[]) lido.get("textos"));
		assertArrayEquals(new Integer[] {1, 2}, (Object[]) lido.get("numeros"));
		Vector listaLida = (Vector) lido.get("lista");
		assertEquals(new Font("Serif", Font.BOLD, 12), listaLida.get(0));
		assertEquals(Color.blue, listaLida.get(1));
		TreeMap mapaLido = (TreeMap) listaLida.get(2);
		assertEquals("[a, b]", mapaLido.keySet().toString());
		// The map comes back with the Comparador type, not just the sorted keys.
		assertTrue(mapaLido.comparator() instanceof Comparador);
		ModeloAbstrato visaoLida = (ModeloAbstrato) mapaLido.get("a");
		// The view read back is a new object rebuilt from the tables.
		assertNotSame(visao, visaoLida);
		Usuario anaLida = (Usuario) visaoLida.pegaListaItens(Categoria.idUsuario).get(0);
		assertEquals("Ana", anaLida.getNome());
		assertEquals("ana", anaLida.getLogin());
		Grupo grupoLido = (Grupo) visaoLida.pegaListaItens(Categoria.idGrupo).get(0);
		// assertSame shows that a user referenced from both the view and the group is rebuilt as
		// one object, not two copies.
		assertSame(anaLida, grupoLido.getUsuarios().elementAt(0));
		// The back reference from the user points to the rebuilt view.
		assertSame(visaoLida, anaLida.getPai());
	}
}
