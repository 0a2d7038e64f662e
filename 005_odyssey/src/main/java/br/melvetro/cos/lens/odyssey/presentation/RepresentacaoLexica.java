package br.melvetro.cos.lens.odyssey.presentation;

import br.melvetro.cos.lens.odyssey.tools.diagram.ObjetoDiagramacao;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Reúne os painéis de edição léxica de um tipo de objeto de diagrama, na ordem em que foram
 * associados.
 */
public class RepresentacaoLexica {

	/**
	 * Armazena os paineis de edição associados.
	 */
	private Vector paineis = new Vector();

	/**
	 * Construtor
	 */
	public RepresentacaoLexica() {
	}

	/**
	 * Associa um painel de edição à representação.
	 */
	public void associaPainel(PainelEdicaoLexico painel) {
		// No duplicate check: a panel associated twice is copied and captured twice.
		paineis.addElement(painel);
	}

	/**
	 * Retorna os painéis associados.
	 */
	public Enumeration pegaEnumeracaoPaineis() {
		return paineis.elements();
	}

	/**
	 * Preenche todos os painéis com os dados do objeto.
	 */
	public void copiaDadosEdicao(ObjetoDiagramacao objeto) {
		for (int i = 0; i < paineis.size(); i++) {
			((PainelEdicaoLexico) paineis.elementAt(i)).copiaDadosEdicao(objeto);
		}
	}

	/**
	 * Grava no objeto os dados de todos os painéis. Retorna false se algum painel recusar.
	 */
	public boolean capturaDadosEdicao(ObjetoDiagramacao objeto) {
		boolean retorno = true;
		for (int i = 0; i < paineis.size(); i++) {
			// &= rather than && so every panel captures its data even after one refuses. With no
			// panels the result is true.
			retorno &= ((PainelEdicaoLexico) paineis.elementAt(i)).capturaDadosEdicao(objeto);
		}
		return retorno;
	}
}
