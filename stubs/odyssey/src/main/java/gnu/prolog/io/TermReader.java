/*
 * Stand-in for a member of GNU Prolog for Java (package gnu.prolog, 0.1.x API), which no package
 * registry serves. Only what the desktop program's inference machine (tools.inference) calls, written
 * from its calls; the Prolog work itself is handed to the Projog engine (org.projog:projog-core).
 */
package gnu.prolog.io;

import gnu.prolog.term.Term;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.projog.core.ProjogException;
import org.projog.core.parser.Operands;
import org.projog.core.parser.SentenceParser;
import org.projog.core.term.TermType;
import org.projog.core.term.Variable;

/**
 * Reads Prolog terms from text.
 */
public class TermReader {

	/**
	 * Characters that make up symbol atoms such as &lt;- or ===.
	 */
	private static final String SIMBOLOS = "+-*/\\^<>=~:.?@#&$";

	/**
	 * Reads one term, written without the closing full stop, with the operators of
	 * options.operatorSet, and fills options.variableNames and options.variables.
	 */
	public static Term stringToTerm(ReadOptions options, String texto) throws ParseException {
		Operands operandos = options.operatorSet.getOperandos();
		org.projog.core.term.Term termo;
		SentenceParser leitor = SentenceParser.getInstance(citaSimbolos(texto, operandos) + "\n.", operandos);
		try {
			termo = leitor.parseSentence();
		} catch (ProjogException e) {
			throw new ParseException(e.getMessage());
		}
		if (termo == null) {
			throw new ParseException("No term in: " + texto);
		}
		Map vistos = new IdentityHashMap();
		coletaVariaveis(termo, operandos, vistos, options.variables);
		Iterator nomes = leitor.getParsedTermVariables().entrySet().iterator();
		while (nomes.hasNext()) {
			Map.Entry nome = (Map.Entry) nomes.next();
			if (vistos.containsKey(nome.getValue())) {
				options.variableNames.put(nome.getKey(), vistos.get(nome.getValue()));
			}
		}
		return new Term(termo, operandos);
	}

	/**
	 * Walks the term left to right and wraps each named variable once, in order of appearance.
	 */
	private static void coletaVariaveis(org.projog.core.term.Term termo, Operands operandos, Map vistos,
			List variaveis) {
		if (termo.getType() == TermType.VARIABLE) {
			if (!vistos.containsKey(termo) && !((Variable) termo).isAnonymous()) {
				Term variavel = new Term(termo, operandos);
				vistos.put(termo, variavel);
				variaveis.add(variavel);
			}
			return;
		}
		for (int i = 0; i < termo.getNumberOfArguments(); i++) {
			coletaVariaveis(termo.getArgument(i), operandos, vistos, variaveis);
		}
	}

	/**
	 * Projog splits a run of symbol characters into the operators it knows, so a symbol atom that
	 * is no operator yet, as the name in op(1150, xfy, &lt;-), cannot be read bare. Such a run,
	 * standing alone as an argument or list element, is put in quotes; the rest of the text is
	 * kept as it is (quoted text and comments included).
	 */
	private static String citaSimbolos(String texto, Operands operandos) {
		StringBuilder saida = new StringBuilder();
		int n = texto.length();
		int i = 0;
		while (i < n) {
			char c = texto.charAt(i);
			int inicio = i++;
			if (c == '\'' || c == '"') {
				while (i < n) {
					char d = texto.charAt(i++);
					if (d == '\\' && i < n) {
						i++;
					} else if (d == c) {
						if (i < n && texto.charAt(i) == c) {
							i++;
						} else {
							break;
						}
					}
				}
			} else if (c == '%') {
				while (i < n && texto.charAt(i) != '\n') {
					i++;
				}
			} else if (c == '/' && i < n && texto.charAt(i) == '*') {
				int fim = texto.indexOf("*/", i + 1);
				i = fim < 0 ? n : fim + 2;
			} else if (Character.isLetterOrDigit(c) || c == '_') {
				while (i < n && (Character.isLetterOrDigit(texto.charAt(i)) || texto.charAt(i) == '_')) {
					i++;
				}
				// a decimal part such as 0.5e3 belongs to the number
				if (Character.isDigit(c) && i + 1 < n && texto.charAt(i) == '.' && Character.isDigit(texto.charAt(i + 1))) {
					i++;
					while (i < n && Character.isLetterOrDigit(texto.charAt(i))) {
						i++;
					}
				}
			} else if (SIMBOLOS.indexOf(c) >= 0) {
				while (i < n && SIMBOLOS.indexOf(texto.charAt(i)) >= 0) {
					i++;
				}
				String simbolo = texto.substring(inicio, i);
				if (!operandos.isDefined(simbolo) && "(,[|".indexOf(vizinho(texto, inicio - 1, -1)) >= 0
						&& ",)]|".indexOf(vizinho(texto, i, 1)) >= 0) {
					saida.append('\'').append(simbolo.replace("\\", "\\\\")).append('\'');
					continue;
				}
			}
			saida.append(texto, inicio, i);
		}
		return saida.toString();
	}

	/**
	 * The first character that is not a blank, walking from position i in direction passo; a blank
	 * (which no caller looks for) at either end of the text.
	 */
	private static char vizinho(String texto, int i, int passo) {
		while (i >= 0 && i < texto.length() && Character.isWhitespace(texto.charAt(i))) {
			i += passo;
		}
		return (i >= 0 && i < texto.length()) ? texto.charAt(i) : ' ';
	}
}
