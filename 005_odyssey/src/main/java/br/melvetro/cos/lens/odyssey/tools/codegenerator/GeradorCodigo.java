/*
 * Generates class source code from model class nodes, leaving every target-language token and
 * fragment to subclasses through the abstract methods. The helpers here handle the shared work:
 * formatting names and access levels, splitting text into lines, and laying out raw code.
 * getCodigoIndentado decides where to break lines and how far to indent purely from the subclass's
 * block start, block end, command terminator and comment end markers. The indentation depth is
 * kept in the tabulacao field and carries over from one call to the next. The superclass and
 * associated classes are read from the class node's relation kinds 102 and 101.
 */
package br.melvetro.cos.lens.odyssey.tools.codegenerator;

import br.melvetro.cos.lens.odyssey.model.clazz.Metodo;
import br.melvetro.cos.lens.odyssey.model.clazz.NoClasse;

import java.util.Vector;

abstract class GeradorCodigo {
	/**
	 * Ten type names held per instance for subclasses; final fixes only the array reference, not
	 * its elements.
	 */
	protected final String TIPOS[] = {"Byte", "Shortint", "Integer",
		"Longint", "Real", "Double", "Boolean", "Char", "String", "Void"};
	/**
	 * Current indentation in spaces, moved by 2 per block in getCodigoIndentado; it is not reset
	 * there, so each call starts at the depth the previous call left.
	 */
	protected int tabulacao;
	protected AnalisadorSintaticoLI analisadorSintatico;
	
	public GeradorCodigo() {
		// The analyser receives this generator while subclass constructors have not yet run, so
		// subclass fields are still unset at this point.
		analisadorSintatico = new AnalisadorSintaticoLI(this);
	}
	
	public abstract StringList geraInterfaceClasse(NoClasse classe);
	public abstract StringList geraImplementacaoClasse(NoClasse classe);
	
	/*
	 * Métodos para conversão das construções de alto nível para a linguagem
	 * específica.
	 */
	public abstract String getIdentificadorInicioBloco();
	public abstract String getIdentificadorFimBloco();
	public abstract String getIdentificadorFimLinhaComando();
	
	public abstract String getOperadorAtribuicao();
	public abstract String getOperadorComparacaoIgual();
	public abstract String getOperadorComparacaoDiferente();
	public abstract String getOperadorComparacaoMaior();
	public abstract String getOperadorComparacaoMenor();
	public abstract String getOperadorComparacaoMaiorIgual();
	public abstract String getOperadorComparacaoMenorIgual();
	public abstract String getOperadorLogicoAnd();
	public abstract String getOperadorLogicoOr();
	public abstract String getOperadorLogicoNot();
	
	public abstract String getIdentificadorVerdadeiro();
	public abstract String getIdentificadorFalso();
	public abstract String getNulo();
	public abstract String getString(String string);
	
	public abstract String getDeclaracaoConstante(String nomeConstante,
		String tipoConstante, String valorConstante);
	public abstract String getDeclaracaoVariavel(String nomeVariavel,
		String tipoVariavel);
	public abstract String getDeclaracaoVariavel(String nomeVariavel,
		String tipoVariavel, String valorInicial);
	public abstract String getDeclaracaoVariavelArray(String nomeVariavel,
		String tipoVariavel, Integer tamanho);
	public abstract String getComandoFor(String variavel, Integer inicio,
		Integer fim, Integer passo);
	public abstract String getComandoWhile(String condicao);
	public abstract String getComandoIfThen(String condicao, String comando);
	public abstract String getComandoIfThenElse(String condicao,
		String comandoThen, String comandoElse);
	public abstract String getChamadaFuncao(String nomeFuncao,
		String parametrosFuncao);
	public abstract String getRetornoFuncao(String valor);
	public abstract String getIdentificadorInicioComentario();
	public abstract String getIdentificadorFimComentario();
	
	public abstract String getComentarioCodigoMetodo(String comentario);
	
	/*
	 * Métodos para conversão de nomes específicos
	 */
	
	public abstract String converteTipo(String tipo);
	
	/*
	 * Métodos para geração do código em si.
	 */
	
	protected abstract StringList getBibliotecas();
	protected abstract String getInicializacaoUnit(String nomeClasse);
	protected abstract StringList getComentarioClasse(String comentario,
		int limiteLinha);
	protected abstract StringList getCabecalhoClasse(String nomeClasse,
		String superClasse, String comentario, String tipoAcesso);
	protected abstract StringList getAtributo(String nomeAtributo,
		String tipoAtributo, String tipoAcessoAtributo,
		String valorInicialAtributo);
	protected abstract StringList getInterfaceMetodoGetAtributo(
		String nomeAtributo, String tipoAtributo);
	protected abstract StringList getImplementacaoMetodoGetAtributo(
		String nomeAtributo, String tipoAtributo, String nomeClasse);
	protected abstract StringList getInterfaceMetodoSetAtributo(
		String nomeAtributo, String tipoAtributo);
	protected abstract StringList getImplementacaoMetodoSetAtributo(
		String nomeAtributo, String tipoAtributo, String nomeClasse);
	protected abstract StringList getAssinaturaInterfaceConstrutor(
		String nomeClasse);
	protected abstract StringList getImplementacaoConstrutor(
		String nomeClasse, String tipoAcesso, Vector atributos);
	protected abstract StringList getAssinaturaInterfaceDestrutor(
		String nomeClasse);
	protected abstract StringList getImplementacaoDestrutor(
		String nomeClasse, String tipoAcesso);
	protected abstract String getParametros(Metodo metodo);
	protected abstract StringList getAssinaturaInterfaceMetodo(
		String nomeMetodo, String tipoRetorno, String tipoAcesso,
		String parametrosMetodo, String comentario);
	protected abstract StringList getImplementacaoMetodo(String nomeMetodo,
		String tipoRetorno, String tipoAcesso, String parametrosMetodo,
		String codigoMetodo, String nomeClasse, String comentario);
	protected abstract StringList geraImplementacaoMetodo(String auxiliar);
	
	/*
	 * Métodos auxiliares da classe genérica
	 */
	
	protected String converteNomeClasse(String nomeClasse) {
		// Only the first character is upper-cased and the rest is kept, e.g. "cliente" gives
		// "Cliente"; an empty name throws StringIndexOutOfBoundsException from charAt(0).
		return nomeClasse.toUpperCase().charAt(0) + nomeClasse.substring(1,
			nomeClasse.length());
	}
	
	protected String converteNivelAcesso(int nivelAcesso) {
		String tipoAcesso;
		// Codes 0, 1 and 2 map to private, public and protected; any other code yields an empty
		// string instead of an error.
		switch(nivelAcesso) {
			case 0:
				tipoAcesso = "private";
				break;
			case 1:
				tipoAcesso = "public";
				break;
			case 2:
				tipoAcesso = "protected";
				break;
			default:
				tipoAcesso = "";
				break;
		}
		
		return tipoAcesso;
	}

	/**
	 * The method's visibility in the codes of converteNivelAcesso: Metodo has public and private
	 * the other way round (PUBLICO 0, PRIVADO 1).
	 */
	protected int nivelAcessoMetodo(Metodo metodo) {
		int nivel = metodo.getVisibilidade();
		// E.g. a Metodo marked PUBLICO (0) becomes 1, which converteNivelAcesso turns into
		// "public"; any value other than those two is returned unchanged.
		return nivel == Metodo.PUBLICO ? 1 : nivel == Metodo.PRIVADO ? 0 : nivel;
	}
	
	protected String indentaLinha(String linha, int espacos) {
		String resultado = "";
		
		// The input is trimmed, so its own surrounding whitespace is dropped: ("  x := 1;", 4)
		// gives "    x := 1;". A zero or negative count yields just the trimmed line.
		for(int x = 0; x < espacos; x++)
			resultado += " ";
		
		resultado += linha.trim();
		
		return resultado;
	}
	
	protected StringList quebraCodigoEmLinhas(String codigoFonteGerado) {
		int inicio, fim;
		inicio = fim = 0;
		StringList resultado = new StringList();

		// Each pass takes the text up to the next '\n', or to the end when none is left. Tracing
		// "a\n": "a" is added, then an empty final line, because fim (1) is still below the
		// length. An empty input adds no lines.
		while (fim < codigoFonteGerado.length()) {
			fim = codigoFonteGerado.indexOf('\n', inicio);

			if (fim == -1) {
				fim = codigoFonteGerado.length();
			}

			String linha = codigoFonteGerado.substring(inicio, fim);
			inicio = fim + 1;
			resultado.addString(linha);
		}
		
		return resultado;
	}
	
	protected StringList getCodigoIndentado(String codigoFonte) {
		StringList codigoFonteQuebrado = new StringList();
		String buffer = "";
		boolean inicioLinha = true;
		boolean imprimeQuebraLinha = false;
		boolean dentroParenteses = false;
		// Marker lengths are read once so the steps below can compare the tail of buffer with each
		// marker. The buffer is tested after every character, so a marker is recognised as soon as
		// its last character arrives.
		int tamInicioBloco = getIdentificadorInicioBloco().length();
		int tamFimBloco = getIdentificadorFimBloco().length();
		int tamFimLinhaComando = getIdentificadorFimLinhaComando().length();
		int tamFimComentario = getIdentificadorFimComentario().length();
		
		for(int x = 0; x < codigoFonte.length(); x++) {
			// Spaces are skipped only while buffer is empty, which strips the indentation before
			// each new line.
			if(buffer.length() > 0 || (buffer.length() == 0 &&
				codigoFonte.charAt(x) != ' '))
			{
				buffer += codigoFonte.charAt(x);
			}

			// While inside parentheses a terminator does not split the line, so a header such as a
			// for loop with ';' stays on one line.
			if (codigoFonte.charAt(x) == '(') {
				dentroParenteses = true;
			} else if (codigoFonte.charAt(x) == ')') {
				dentroParenteses = false;
			}
			
			// Analisa => INICIO DO BLOCO
			if(buffer.length() >= tamInicioBloco &&
				buffer.substring(buffer.length() - tamInicioBloco,
					buffer.length()).compareTo(
						getIdentificadorInicioBloco()) == 0)
			{
				// Trace with "{", "}" and ";": "if (a) {b;}" emits "if (a)" and "{" at the current
				// depth, then "  b;", then "}" back at the old depth.
				if(imprimeQuebraLinha) 
					codigoFonteQuebrado.addString("");

				codigoFonteQuebrado.addString(
					indentaLinha(buffer.substring(0,
						buffer.length() - tamInicioBloco),
						tabulacao));
				codigoFonteQuebrado.addString(
					indentaLinha(getIdentificadorInicioBloco(), tabulacao));
				// Each block start must be matched by a block end, or tabulacao stays shifted for
				// later output.
				tabulacao += 2;
				
				buffer = "";
				inicioLinha = true;
				imprimeQuebraLinha = false;
			}
			// Analisa => FIM DO BLOCO
			else if(buffer.length() >= tamFimBloco &&
				buffer.substring(buffer.length() - tamFimBloco,
					buffer.length()).compareTo(
						getIdentificadorFimBloco()) == 0)
			{
				// The depth is lowered before the end marker is emitted, so the marker lines up
				// with its block start.
				tabulacao -= 2;
				codigoFonteQuebrado.addString(
					indentaLinha(getIdentificadorFimBloco(), tabulacao));
				buffer = "";
				// Causes a blank line before the next header or command, separating it from the
				// closed block.
				imprimeQuebraLinha = true;
			}
			// Analisa => FIM DE LINHA COMANDO (quebra linha)
			else if(!dentroParenteses && buffer.length() >= tamFimLinhaComando &&
				buffer.substring(buffer.length() - tamFimLinhaComando,
					buffer.length()).compareTo(
						getIdentificadorFimLinhaComando()) == 0)
			{
				// A buffer holding only the terminator (for example, just after a block end) is
				// not emitted as a lone line. After a word block end (Delphi's "end") it closes
				// that line, since Pascal needs it between commands; after "}" it is dropped.
				if(buffer.length() > tamFimLinhaComando) {
					if(imprimeQuebraLinha) 
						codigoFonteQuebrado.addString("");
					
					codigoFonteQuebrado.addString(
						indentaLinha(buffer, tabulacao));
					// Marks that a command has ended a line, which enables the blank line before a
					// following comment or control keyword.
					inicioLinha = false;
					imprimeQuebraLinha = false;
				}
				else if(imprimeQuebraLinha && Character.isLetter(getIdentificadorFimBloco().charAt(0)))
					codigoFonteQuebrado.setElementAt(codigoFonteQuebrado.lastElement()
						+ getIdentificadorFimLinhaComando(), codigoFonteQuebrado.count() - 1);
					
				buffer = "";
			}
			// Analisa => QUEBRA LINHA COMENTARIOS
			else if(buffer.length() >= tamFimComentario &&
				buffer.substring(buffer.length() - tamFimComentario,
					buffer.length()).compareTo(
						getIdentificadorFimComentario()) == 0)
			{
				// A comment that follows code on the same logical line gets a blank line before
				// it.
				if(!inicioLinha) 
					codigoFonteQuebrado.addString("");
				codigoFonteQuebrado.addString(
					indentaLinha(buffer, tabulacao));
						
				buffer = "";
				inicioLinha = true;
				imprimeQuebraLinha = false;
			}
			// Analisa => ESTRUTURAS DE CONTROLE
			else if(!inicioLinha && !imprimeQuebraLinha &&
				((buffer.length() >= 2 &&
					buffer.substring(buffer.length() - 2,
						buffer.length()).compareTo("if") == 0) ||
				(buffer.length() >= 3 &&
					buffer.substring(buffer.length() - 3,
						buffer.length()).compareTo("for") == 0) ||
				(buffer.length() >= 5 &&
					buffer.substring(buffer.length() - 5,
						buffer.length()).compareTo("while") == 0)))
			{
				// Only a blank line is added; the buffer keeps the keyword, so it becomes the
				// start of the next emitted line, e.g. "x;" then "if ..." get an empty line
				// between them.
				codigoFonteQuebrado.addString("");
			}
		}

		return codigoFonteQuebrado;
	}
	
	protected String getNomeSuperClasse(NoClasse classe) {
		String nomeSuperClasse = "";
		// 102: aresta de herança
		Vector vetor =
			classe.getNosOrigem(102);

		// Only the first source of kind 102 is used; with none the name stays empty.
		if(!vetor.isEmpty()) {
			NoClasse pai = (NoClasse)vetor.elementAt(0);
			nomeSuperClasse = this.converteNomeClasse(pai.getNome());
		}

		return nomeSuperClasse;
	}
	
	protected Vector getClassesAssociadas(NoClasse classe) {
		Vector classesAssociadas = new Vector();
		// 101: aresta de associação
		Vector listaAssociacao =
			classe.getNosRelacionados(101);

		// The elements go into a new Vector, so callers can change the result without changing the
		// vector that getNosRelacionados returned.
		for(int x = 0; x < listaAssociacao.size(); x++)
			classesAssociadas.addElement(listaAssociacao.elementAt(x));

		return classesAssociadas;
	}
}
