/*
 * Tests the Prolog inference machine built on gnu.prolog. It covers the demo printed by main, user
 * operators, skipping of a term that cannot be parsed, clause removal and reading a .pl file. A
 * malformed query must throw ParseException, while a failing evaluation must throw
 * PrologException.
 */
package br.melvetro.cos.lens.odyssey.tools.inference;

import static org.junit.Assert.*;

import gnu.prolog.io.ParseException;
import gnu.prolog.vm.PrologException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Test;

/**
 * Máquina de inferência: a demonstração do próprio main, operadores, retirada de cláusulas,
 * leitura de arquivo e os erros de leitura e de execução.
 */
public class MaquinaInferenciaTeste {

	@Test(timeout = 60000)
	public void mainCalculaResposta() {
		// The real stdout is kept and restored in finally, so a failing main leaves no redirected
		// output for later tests.
		PrintStream saida = System.out;
		ByteArrayOutputStream impresso = new ByteArrayOutputStream();
		System.setOut(new PrintStream(impresso));
		try {
			MaquinaInferencia.main(new String[0]);
		} finally {
			System.setOut(saida);
		}
		assertTrue(impresso.toString(), impresso.toString().contains("L = [1,2,5]"));
	}

	@Test(timeout = 60000)
	public void operadoresTermoInvalidoERetirada() throws Exception {
		MaquinaInferencia maquina = new MaquinaInferencia();
		// o termo que não se lê é pulado e os seguintes ainda entram
		maquina.addTermos(new String[] { "op(700, xfx, ===>)", "a ===> b", "x(", "a ===> c" });
		assertEquals(2, maquina.getRespostas("a ===> X").getNumeroRespostas());
		// Once "a ===> b" is gone, only c remains, so the single answer binds X to c and the
		// boolean query is false.
		maquina.removeTermo("a ===> b");
		Resposta resposta = maquina.getResposta("a ===> X");
		assertEquals("X", resposta.getVariavel(0).getNome());
		assertEquals("c", resposta.getVariavel(0).getValor().toString());
		assertFalse(maquina.getRespostaBooleana("a ===> b"));
		try {
			maquina.getRespostas("p(");
			fail("consulta mal formada");
		} catch (ParseException e) {
		}
		try {
			// This query parses, but evaluating division by zero fails at run time.
			maquina.getRespostas("X is 1 / 0");
			fail("erro de execução");
		} catch (PrologException e) {
		}
	}

	@Test(timeout = 60000)
	public void leBaseProlog() throws Exception {
		File arquivo = File.createTempFile("base", ".pl");
		arquivo.deleteOnExit();
		Files.write(arquivo.toPath(), "% fatos\np(1).\nq(X) :- p(X), X > 0.\n".getBytes("UTF-8"));
		MaquinaInferencia maquina = new MaquinaInferencia();
		// The file holds a comment line, one fact and one rule; only the two clauses are counted.
		assertEquals(2, maquina.leBaseProlog(arquivo).length);
		assertEquals("1", maquina.getResposta("q(X)").getVariavel(0).getValor().toString());
	}
}
