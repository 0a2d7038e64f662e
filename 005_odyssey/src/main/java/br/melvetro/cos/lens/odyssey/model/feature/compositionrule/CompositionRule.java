/*
 * Models a composition rule between features as an antecedent expression, a type word from getType
 * and a consequent expression, shared by the inclusive (721) and exclusive (722) subclasses. The
 * expressions are set after construction and may stay null. Clone and equals pick the concrete
 * subclass from the identifier.
 */
package br.melvetro.cos.lens.odyssey.model.feature.compositionrule;

import br.melvetro.cos.lens.odyssey.components.utils.StringUtil;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.No;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;

public abstract class CompositionRule extends No implements Cloneable {
	public static final String UNDEFINED_ANTECENDENT = "<undefined antecendent>";

	public static final String UNDEFINED_CONSEQUENT = "<undefined consequent>";

	private Expression antecedente = null;

	private Expression consequente = null;

	/**
	 * Registration with the documentation manager happens only when pai is non-null, so rules from
	 * the no-argument subclass constructors, as used by the clone methods, stay unregistered even
	 * after setPai gives them a parent.
	 */
	public CompositionRule(final ModeloAbstrato pai, final String nome, final int identificador) {
		super(pai, nome, identificador);
		if (pai != null) {
			final GerenteDocumentacao gd = GerenteDocumentacao.getInstancia();
			gd.addComponente(this);
			gd.associaComponenteCategoria(this, "Composition Rule");
		}
	}

	/**
	 * @return Antecendente da Feature
	 */
	public Expression getAntecedente() {
		return this.antecedente;
	}

	/**
	 * @return Consequente da Feature
	 */
	public Expression getConsequente() {
		return this.consequente;
	}

	/**
	 * The list is empty unless both expressions are set. Each side is de-duplicated through a
	 * HashSet, but the two sides are simply appended, so antecedent features {A, B} and consequent
	 * {B} give three entries.
	 */
	public Collection getRelatedFeatures() {
		final Collection features = new ArrayList();

		if (this.getAntecedente() != null && this.getConsequente() != null) {
			final HashSet hashAntecedente = new HashSet(this.getAntecedente().getFeatures());
			final HashSet hashConsequente = new HashSet(this.getConsequente().getFeatures());

			features.clear();
			features.addAll(hashAntecedente);
			features.addAll(hashConsequente);
		}
		return features;
	}

	/**
	 * Estabelece o Antecendente da Feature
	 *
	 * @param antecedente a ser colocado como antecedente
	 */
	public void setAntecedente(final Expression antecedente) {
		this.antecedente = antecedente;
	}

	/**
	 * Estabelece o Consequente da Feature
	 *
	 * @param consequente a ser colocado como consequente
	 */
	public void setConsequente(final Expression consequente) {
		this.consequente = consequente;
	}

	/**
	 * Shallow copy: the subclass follows id, name and parent are copied, and the copy shares this
	 * rule's antecedent and consequent objects.
	 */
	public Object clone(final int id) throws CloneNotSupportedException {
		CompositionRule newRegra = null;

		if (id == 721) {
			newRegra = new InclusiveCompositionRule();
		} else if (id == 722) {
			newRegra = new ExclusiveCompositionRule();
		}

		newRegra.setNome(this.getNome());
		newRegra.setPai(this.getModeloPai());

		newRegra.setAntecedente(this.getAntecedente());
		newRegra.setConsequente(this.getConsequente());

		return newRegra;
	}

	/**
	 * Deep copy: the subclass follows this rule's identifier, and each expression is cloned
	 * through envolvidos, which maps original features to their copies, so both expressions must
	 * be set.
	 */
	public Object clone(final Map envolvidos) {
		CompositionRule newRegra = null;

		if (this.getIdentificador() == 721) {
			newRegra = new InclusiveCompositionRule();
		} else if (this.getIdentificador() == 722) {
			newRegra = new ExclusiveCompositionRule();
		}

		newRegra.setNome(this.getNome());
		newRegra.setPai(this.getModeloPai());

		newRegra.setAntecedente(this.getAntecedente().clone(envolvidos));
		newRegra.setConsequente(this.getConsequente().clone(envolvidos));

		return newRegra;
	}

	/**
	 * Expressions are compared by reference, so a clone(Map) copy never equals its source, while a
	 * clone(int) copy with the same name does.
	 */
	@Override
	public boolean equals(final Object obj) {
		final int id = ((ModeloAbstrato) obj).getIdentificador();
		CompositionRule regra = null;

		if (id == 721) {
			regra = (InclusiveCompositionRule) obj;
		} else if (id == 722) {
			regra = (ExclusiveCompositionRule) obj;
		} else {
			return false;
		}

		return StringUtil.equals(regra.getNome(), this.getNome()) && regra.getAntecedente() == this.getAntecedente() && regra.getConsequente() == this.getConsequente();
	}

	public abstract String getType();

	/**
	 * Gives, for example, "A  requires  B" with two spaces around the type, and "<undefined
	 * antecendent>" or "<undefined consequent>" stands in for a missing side.
	 */
	@Override
	public String toString() {
		return this.getAntecedentString() + "  " + this.getType() + "  " + this.getConsequentString();
	}

	public String getAntecedentString() {
		String rule = new String();
		if (this.getAntecedente() == null) {
			rule += CompositionRule.UNDEFINED_ANTECENDENT;
		} else {
			rule += this.getAntecedente().toString();
		}
		return rule;
	}

	public String getConsequentString() {
		String rule = new String();
		if (this.getConsequente() == null) {
			rule += CompositionRule.UNDEFINED_CONSEQUENT;
		} else {
			rule += this.getConsequente().toString();
		}
		return rule;
	}
}
