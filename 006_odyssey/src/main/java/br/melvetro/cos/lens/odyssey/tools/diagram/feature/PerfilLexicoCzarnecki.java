/*
 * Draws a feature box for the Czarnecki profile: an alternatives arc and, for feature type 743, a
 * cardinality label, then a white box with the feature name plus any attribute default and type,
 * the namespace line and, when selected, the resize handles. All positions come from the node
 * bounds, and the semantic node must be a FeatureBase or the cast fails.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.feature;

import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
import br.melvetro.cos.lens.odyssey.model.feature.PerfilCzarnecki;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;


public class PerfilLexicoCzarnecki extends LexicoFeature {


	public PerfilLexicoCzarnecki() {
		this(null, null, "");
	}


	public PerfilLexicoCzarnecki(Point pontoInicio, NoSemantico semantico, String esteriotipo) {
		super(pontoInicio, semantico, esteriotipo);
	}


	public void draw(Graphics g, double zoom, String namespaceDestino) {
		FontMetrics fm = g.getFontMetrics();
		FeatureBase base = (FeatureBase) getSemantic();
		// The 120-pixel arc is centered on the box: for a box 80 wide, ialt = left - (120 - 80) /
		// 2 = left - 20; start angle and extent come from the TratadorAlternatives singleton after
		// processaAlternatives accepts this node.
		if (TratadorAlternatives.getInstance().processaAlternatives(this, getAlternatives())) {

			int htmp = getBottom() - getTop();
			int ltmp = getRight() - getLeft();
			int razaoBaseTemp = 120;

			int ialt = getLeft() - (razaoBaseTemp - ltmp) / 2;
			int jalt = getTop() - (razaoBaseTemp - htmp) / 2;

			g.setColor(Color.black);
			g.drawArc(ialt, jalt, razaoBaseTemp, razaoBaseTemp, TratadorAlternatives.getInstance().getInicio(), TratadorAlternatives.getInstance().getArco());

			if (base.getTipoFeature() == 743) {
				g.drawString("<" + base.getCardinalidadeMinima() + "-" + ((PerfilCzarnecki) base.getPerfil()).getCardMaxima() + ">", getLeft() + ((getRight() - getLeft()) / 2) - 7, getBottom() + 10);
			}

		}

		// The box is painted after the arc, so its white fill hides the part of the arc that falls
		// inside the box.
		g.setColor(new Color(0, 0, 0));
		g.drawRect(getLeft(), getTop(), getRight() - getLeft(), getBottom() - getTop());
		g.setColor(new Color(255, 255, 255));
		g.fillRect(getLeft() + 1, getTop() + 1, getRight() - getLeft() - 1, getBottom() - getTop() - 1);
		g.setColor(getCorTexto());

		String name = getNome();

		// Appends the attribute in parentheses: default "10" and type "int" give "Speed(10:int)",
		// while an empty default gives "Speed(int)" with no colon.
		if ((base.getPerfil() instanceof PerfilCzarnecki) && ((PerfilCzarnecki) base.getPerfil()).hasAtributo()) {
			name = name.concat("(").concat(((PerfilCzarnecki) base.getPerfil()).getAtributoValorDefault());
			if (((PerfilCzarnecki) base.getPerfil()).getAtributoValorDefault().length() > 0) {
				name = name.concat(":");
			}
			name = name.concat(((PerfilCzarnecki) base.getPerfil()).getTipoAtributo()).concat(")");
		}

		String auxiliar1 = reducedString(name, getRight() - getLeft(), fm);
		int tamanhoTexto = fm.stringWidth(auxiliar1);
		g.drawString(auxiliar1, (getRight() + getLeft() - tamanhoTexto) / 2, (getTop() + getBottom()) / 2);

		int desloc = getTop() + getBottom();
		desloc = desloc / 2 + fm.getMaxAscent() + 11;

		drawNamespace(g, namespaceDestino, base.getNamespaceToString(), desloc);

		if (isSelected()) {
			g.setColor(Color.black);
			drawHandles(g, zoom);
		}
	}

}
