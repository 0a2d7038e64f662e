/*
 * Feeds intermediate-language source, split into lines, to the syntax analyser of a Java or Delphi
 * generator, then compares the command, constant and variable lists the analyser builds. A program
 * that fails to parse turns into one comment naming the error and its line, and the same analyser
 * still converts the next program.
 */
package br.melvetro.cos.lens.odyssey.tools.codegenerator;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Tradução do código intermediário (LI) dos métodos pelo analisador sintático, que chama o gerador
 * de cada linguagem.
 */
public class AnalisadorSintaticoLITeste {

	/** Converte o código LI com o analisador do gerador e devolve a lista de comandos. */
	private String comandos(GeradorCodigo gerador, String codigo) {
		StringList linhas = new StringList();
		for (String linha : codigo.split("\n"))
			linhas.addString(linha);
		gerador.analisadorSintatico.converteCodigo(linhas);
		return gerador.analisadorSintatico.getListaComandos();
	}

	@Test(timeout = 60000)
	public void codigoInvalidoViraComentarioEOSeguinteConverte() {
		GeradorCodigo java = new GeradorCodigoJava();
		assertEquals("/* Intermediate code not converted: Syntax error near line 2 */ ", comandos(java, "begin\n  x := ;\nend"));
		assertEquals("/* Intermediate code not converted: Constant MAX without value near line 1 */ ",
				comandos(java, "const MAX : integer;\nbegin x := MAX end"));
		// The rejected constant is not kept in the constant list.
		assertEquals("", java.analisadorSintatico.getListaConstantes());
		assertEquals("x = 1; ", comandos(java, "begin x := 1 end"));
	}

	@Test(timeout = 60000)
	public void traduzDeclaracoesExpressoesEElseDoIfMaisProximo() {
		GeradorCodigo java = new GeradorCodigoJava(), delphi = new GeradorCodigoDelphi();
		// Only the variable list is checked. array[5] becomes a five-element array in Java and the
		// range 1..5 in Delphi.
		comandos(java, "var v : array[5] of real;\nbegin v[1] := 1.5 end");
		assertEquals("float[] v = new float[5]; ", java.analisadorSintatico.getListaVariaveis());
		comandos(delphi, "var v : array[5] of real;\nbegin v[1] := 1.5 end");
		assertEquals("v: array[1..5] of Real; ", delphi.analisadorSintatico.getListaVariaveis());
		String codigo = "begin if not fim and (a <> b) or x = nil then y := -a * (b - 2) else y := 'ok';"
				+ " if a then if b then x := 1 else x := 2 end";
		// The inner if without begin takes the else, so x := 2 belongs to "if b" and not to "if
		// a".
		assertEquals("if (!fim && (a != b) || x == null) { y = -a * (b - 2); } else { y = \"ok\"; }; "
				+ "if (a) if (b) { x = 1; } else { x = 2; }; ", comandos(java, codigo));
		assertEquals("if not fim and (a <> b) or x = nil then  begin y := -a * (b - 2); end else begin y := 'ok'; end; "
				+ "if a then if b then  begin x := 1; end else begin x := 2; end; ", comandos(delphi, codigo));
	}
}
