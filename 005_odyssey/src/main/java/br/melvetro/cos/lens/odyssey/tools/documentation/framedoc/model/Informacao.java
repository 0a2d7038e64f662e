package br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.model;

import java.io.Serializable;

/**
 * Esta classe e' uma estrutura generica para armazenar informacoes relativas
 * a um campo. Uma informacao e' criada sempre que houver uma documentacao que
 * faca referencia a um campo. Uma informacao e' sempre atrelada a um campo
 * especifico e a um unico documento. Cada uma e' especifica para cada
 * individuo de acordo com um tipo de campo que e' definido na classe
 * Campo.
 */
public class Informacao implements Serializable {

	/**
	 * The type depends on the field. It is a TreeMap for check boxes, a PlainDocument for memo and
	 * image, and an HTMLDocument for HTML. The fields cast it without checking.
	 */
	protected Object valor = null;

	public Informacao(Object obj) {
		setValor(obj);
	}

	public void setValor(Object obj) {
		valor = obj;
	}

	public Object getValor() {
		return valor;
	}

}
