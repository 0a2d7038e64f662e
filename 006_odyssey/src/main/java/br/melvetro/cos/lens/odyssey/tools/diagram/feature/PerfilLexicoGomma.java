/*
 * Draws a feature box for the Gomma profile: a white box with a black border, a centered
 * <<stereotype>> line, the name one max ascent lower, the namespace and, when selected, the
 * handles. Before drawing any text, draw recomputes the stereotype from the FeatureBase
 * identifier, group type and alternative links and stores it with setEsteriotipo, so each paint
 * also updates the node's stereotype state.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.feature;

import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
import br.melvetro.cos.lens.odyssey.model.feature.LigAlternative;
import br.melvetro.cos.lens.odyssey.model.feature.PerfilGomma;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Vector;


public class PerfilLexicoGomma extends LexicoFeature {


	public PerfilLexicoGomma() {
		this(null, null, "");
	}


	public PerfilLexicoGomma(Point pontoInicio, NoSemantico semantico, String esteriotipo) {
		super(pontoInicio, semantico, esteriotipo);
	}


	public void draw(Graphics g, double zoom, String namespaceDestino) {
		FontMetrics fm = g.getFontMetrics();
		FeatureBase base = (FeatureBase) getSemantic();

		g.setColor(new Color(0, 0, 0));
		g.drawRect(getLeft(), getTop(), getRight() - getLeft(), getBottom() - getTop());
		g.setColor(new Color(255, 255, 255));
		g.fillRect(getLeft() + 1, getTop() + 1, getRight() - getLeft() - 1, getBottom() - getTop() - 1);
		g.setColor(getCorTexto());

		// Feature groups map group types 2, 0, 3 and 1 to their stereotypes; types 0 and 1 also
		// write a mutually exclusive note near the bottom-right corner, at different offsets, once
		// the group has at least one variant. Any other group type keeps the stored stereotype.
		if (base.getIdentificador() == 755) {

			if (((PerfilGomma) base.getPerfil()).getTipoGroup() == 2) {
				setEsteriotipo("at-least-one-of-feature-group");
			} else {
				if (((PerfilGomma) base.getPerfil()).getTipoGroup() == 0) {
					setEsteriotipo("exactly-one-of-feature-group");
					if (base.getVariants().size() >= 1) {
						g.drawString("{mutually exclusive feature group}", getRight() - 10, getBottom() + 20);
					}
				} else {
					if (((PerfilGomma) base.getPerfil()).getTipoGroup() == 3) {
						setEsteriotipo("zero-or-more-of-feature-group");
					} else {
						if (((PerfilGomma) base.getPerfil()).getTipoGroup() == 1) {
							setEsteriotipo("zero-or-one-of-feature-group");
							if (base.getVariants().size() >= 1) {
								g.drawString("{mutually exclusive feature group}", getRight() + 15, getBottom() + 10);
							}
						}
					}
				}
			}

			// A group is marked as default when some link of kind 718 ends at this feature and the
			// origin's Gomma profile names this feature as its default; the suffix is added for
			// the same four group types.
			Vector ligacoes = base.getLigacoes(718);

			for (int i = 0; i < ligacoes.size(); i++) {

				if ((((LigAlternative) ligacoes.get(i)).getDestino() == base)
						&& (((PerfilGomma) (((FeatureBase) (((LigAlternative) ligacoes.get(i)).getOrigem())).getPerfil()))
								.getFeatureDefault() == base)) {
					if (((PerfilGomma) base.getPerfil()).getTipoGroup() == 2) {
						setEsteriotipo("at-least-one-of-feature-group \ndefault feature group");
					}
					if (((PerfilGomma) base.getPerfil()).getTipoGroup() == 0) {
						setEsteriotipo("exactly-one-of-feature-group \ndefault feature group");
					}
					if (((PerfilGomma) base.getPerfil()).getTipoGroup() == 3) {
						setEsteriotipo("zero-or-more-of-feature-group \ndefault feature group");
					}
					if (((PerfilGomma) base.getPerfil()).getTipoGroup() == 1) {
						setEsteriotipo("zero-or-one-of-feature-group \ndefault feature group");
					}
				}
			}

		}

		// These identifiers set a fixed stereotype; any other identifier keeps the one already
		// stored, such as the one given to the constructor.
		if (base.getIdentificador() == 752) {
			setEsteriotipo("alternative feature");
		}
		if (base.getIdentificador() == 753) {
			setEsteriotipo("default feature");
		}
		if (base.getIdentificador() == 751) {
			setEsteriotipo("optional feature");
		}

		// reducedString fits the text to the box width and is given 2, the length of the closing
		// ">>".
		String auxiliar1 = reducedString(("<<" + getEsteriotipo() + ">>"), getRight() - getLeft(), fm, ">>".length());
		int tamanhoTexto = fm.stringWidth(auxiliar1);
		g.drawString(auxiliar1, (getRight() + getLeft() - tamanhoTexto) / 2, (getTop() + getBottom()) / 2);

		String auxiliar2 = reducedString(getNome(), getRight() - getLeft(), fm);
		tamanhoTexto = fm.stringWidth(auxiliar2);
		g.drawString(auxiliar2, (getRight() + getLeft() - tamanhoTexto) / 2, (getTop() + getBottom()) / 2
				+ fm.getMaxAscent());

		int desloc = getTop() + getBottom();
		desloc = desloc / 2 + fm.getMaxAscent() + 11;

		drawNamespace(g, namespaceDestino, base.getNamespaceToString(), desloc);

		if (isSelected()) {
			g.setColor(Color.black);
			drawHandles(g, zoom);
		}

	}

}
