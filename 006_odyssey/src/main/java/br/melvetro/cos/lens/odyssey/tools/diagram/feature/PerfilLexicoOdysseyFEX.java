/*
 * Draws a feature box for the OdysseyFEX profile and its decorations. draw paints an alternatives
 * arc with cardinality, a dashed border for non-mandatory features or a solid one otherwise, the
 * background, then drawIcones, the stereotype or external-origin line, the name, the namespace and
 * handles. drawIcones picks a category image, overlays composition and context rule names fetched
 * from the rule manager singletons, and adds marks for undefined or organizational features. Later
 * steps paint over earlier ones, so the order of calls decides what stays visible.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.feature;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureAmbienteOperacional;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureDominio;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureTecnicaImplementacional;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureTecnologiaDominio;
import br.melvetro.cos.lens.odyssey.model.feature.NotationManager;
import br.melvetro.cos.lens.odyssey.model.feature.PerfilOdysseyFEX;
import br.melvetro.cos.lens.odyssey.tools.application.CompositionRuleManager;
import br.melvetro.cos.lens.odyssey.tools.application.ContextRuleManager;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.util.Collection;
import java.util.Iterator;


public class PerfilLexicoOdysseyFEX extends LexicoFeature {


	public PerfilLexicoOdysseyFEX() {
		this(null, null, "");

	}


	public PerfilLexicoOdysseyFEX(Point pontoInicio, NoSemantico semantico, String esteriotipo) {
		super(pontoInicio, semantico, esteriotipo);
	}


	public void draw(Graphics g, double zoom, String namespaceDestino) {
		FontMetrics fm = g.getFontMetrics();
		FeatureBase base = (FeatureBase) getSemantic();
		PerfilOdysseyFEX perfil = (PerfilOdysseyFEX) base.getPerfil();

		// Same centered 120-pixel arc as the other profiles: a box 60 high gets jalt = top - (120
		// - 60) / 2 = top - 30; the label "<min-max>" has its baseline 10 pixels below the box, 7
		// pixels left of its center.
		if (TratadorAlternatives.getInstance().processaAlternatives(this, getAlternatives())) {

			int htmp = getBottom() - getTop();
			int ltmp = getRight() - getLeft();
			int razaoBaseTemp = 120;

			int ialt = getLeft() - (razaoBaseTemp - ltmp) / 2;
			int jalt = getTop() - (razaoBaseTemp - htmp) / 2;

			g.setColor(Color.black);
			g.drawArc(ialt, jalt, razaoBaseTemp, razaoBaseTemp, TratadorAlternatives.getInstance().getInicio(), TratadorAlternatives.getInstance().getArco());
			g.drawString("<" + base.getCardinalidadeMinima() + "-" + ((PerfilOdysseyFEX) base.getPerfil()).getCardinalidadeMaxima() + ">", getLeft() + ((getRight() - getLeft()) / 2) - 7, getBottom() + 10);
		}

		if (!base.isMandatory()) {
			drawFeatureOpcional(g);
		} else {
			g.setColor(getCorLinha());
			g.drawRect(getLeft(), getTop(), getRight() - getLeft(), getBottom() - getTop());
		}

		// The fill starts one pixel inside the border, so the solid or dashed outline drawn above
		// stays visible.
		g.setColor(getCorFundo());

		g.fillRect(getLeft() + 1, getTop() + 1, getRight() - getLeft() - 1, getBottom() - getTop() - 1);

		drawIcones(g);

		g.setColor(getCorTexto());

		// In notation 0 an external feature shows "<<From origin>>" in italics instead of its
		// stereotype; the original font is restored and the metrics re-read so the name below is
		// measured with the normal font.
		if ((NotationManager.getInstancia().getCurrentNotation() == 0) && perfil.isExternal()) {
			Font f = g.getFont();
			String text = "From " + perfil.getOrigin();
			g.setFont(new Font(f.getFontName(), Font.ITALIC, f.getSize()));
			fm = g.getFontMetrics();
			String auxiliar1 = reducedString(("<<" + text + ">>"), getRight() - getLeft(), fm, ">>".length());
			int tamanhoTexto = fm.stringWidth(auxiliar1);
			g.drawString(auxiliar1, (getRight() + getLeft() - tamanhoTexto) / 2, (getTop() + getBottom()) / 2);
			g.setFont(f);
			fm = g.getFontMetrics();
		} else {
			String auxiliar1 = reducedString(("<<" + getEsteriotipo() + ">>"), getRight() - getLeft(), fm, ">>".length());
			int tamanhoTexto = fm.stringWidth(auxiliar1);
			g.drawString(auxiliar1, (getRight() + getLeft() - tamanhoTexto) / 2, (getTop() + getBottom()) / 2);
		}

		String name = getNome();

		String auxiliar2 = reducedString(name, getRight() - getLeft(), fm);
		int tamanhoTexto = fm.stringWidth(auxiliar2);
		g.drawString(auxiliar2, (getRight() + getLeft() - tamanhoTexto) / 2, (getTop() + getBottom()) / 2
				+ fm.getMaxAscent());

		// The namespace baseline is the box's vertical center plus one max ascent plus 11 pixels,
		// below the name line.
		int desloc = getTop() + getBottom();
		desloc = desloc / 2 + fm.getMaxAscent() + 11;

		drawNamespace(g, namespaceDestino, base.getNamespaceToString(), desloc);

		if (isSelected()) {
			g.setColor(Color.black);
			drawHandles(g, zoom);
		}

	}


	/**
	 * Draws the category image over the box interior, inset one pixel on each side, then overlays
	 * rule names; the marks for undefined and organizational features are drawn after the overlays
	 * so they land on top.
	 */
	public void drawIcones(Graphics g) {
		int largura = getRight() - getLeft();
		int altura = getBottom() - getTop();

		FeatureBase featureBase = (FeatureBase) getSemantic();

		PerfilOdysseyFEX perfil = (PerfilOdysseyFEX) featureBase.getPerfil();

		Image imagem = null;

		// Category 2 chooses among three profile subtypes, and a profile of none of them leaves
		// imagem null. Categories 3 and 4 share the globe image, and any other value gets the
		// error image.
		switch (perfil.getCategoria()) {
			case 0:
				imagem = Icone.getInstancia().getImagem("icones/imagens/odyssey.jpg");
				break;
			case 1:
				imagem = Icone.getInstancia().getImagem("icones/imagens/entidade.jpg");
				break;
			case 2:
				if (perfil instanceof NoFeatureAmbienteOperacional) {
					imagem = Icone.getInstancia().getImagem("icones/imagens/operation_environment.jpg");
				} else if (perfil instanceof NoFeatureTecnologiaDominio) {
					imagem = Icone.getInstancia().getImagem("icones/imagens/domain_technology.jpg");
				} else if (perfil instanceof NoFeatureTecnicaImplementacional) {
					imagem = Icone.getInstancia().getImagem("icones/imagens/implementation_technique.jpg");
				}

				break;
			case 3:
				imagem = Icone.getInstancia().getImagem("icones/imagens/globe.jpg");
				break;
			case 4:
				imagem = Icone.getInstancia().getImagem("icones/imagens/globe.jpg");
				break;
			default:
				imagem = Icone.getInstancia().getImagem("icones/imagens/erro.jpg");
		}

		drawImage(g, imagem, getLeft() + 1, getTop() + 1, largura - 2, altura - 2);

		// Each overlay is drawn only when the manager returns a non-null collection; the names
		// come from a second call on the same manager.
		Collection regra = CompositionRuleManager.getInstancia().getInclusiveCompositionRules(featureBase);

		if (regra != null) {
			drawIconeRestricaoInclusiva(g, imagem, CompositionRuleManager.getInstancia().getInclusiveRulesNames(regra));
		}

		regra = CompositionRuleManager.getInstancia().getExclusiveCompositionRules(featureBase);

		if (regra != null) {
			drawIconeRestricaoExclusiva(g, imagem, CompositionRuleManager.getInstancia().getExclusiveRulesNames(regra));
		}

		Collection contexto = ContextRuleManager.getInstancia().getContextRules(featureBase);

		if (contexto != null) {
			drawIconeRegraContexto(g, imagem, ContextRuleManager.getInstancia().getContextRulesNames(contexto));
		}

		if (!perfil.isDefined()) {
			drawImage(g, "icones/features/indefinida.gif", 1.0);
		}

		if ((perfil instanceof NoFeatureDominio) && (perfil.isOrganizational())) {
			drawImage(g, "icones/features/organizational.gif", 1.0);
		}

	}

	/**
	 * Draws the border as dashes by alternating 5-pixel segments in line color and white. Tracing
	 * the top edge: passes draw left..left+5 in line color, left+5..left in white, left..left+5 in
	 * line color, left+5..left+10 in white, left+10..left+15 in line color, and so on until pos
	 * passes right.
	 */
	private void drawFeatureOpcional(Graphics g) {
		g.setColor(getCorLinha());

		int lastX = getLeft();
		int pos = getLeft() + 5;
		int count = 0;

		while (pos <= getRight()) {
			if ((count % 2) == 0) {
				g.setColor(getCorLinha());
			} else {
				g.setColor(Color.white);
			}

			g.drawLine(lastX, getTop(), pos, getTop());
			g.drawLine(lastX, getBottom(), pos, getBottom());
			lastX = pos;
			pos = getLeft() + count;
			count = count + 5;
		}

		// 3-pixel stubs in line color close the top-right, bottom-right and bottom-left corners
		// that the dash pattern may leave white.
		g.setColor(getCorLinha());
		g.drawLine(getRight() - 3, getTop(), getRight(), getTop());
		g.drawLine(getRight() - 3, getBottom(), getRight(), getBottom());
		g.drawLine(getLeft(), getBottom(), getLeft() + 3, getBottom());

		// The vertical edges use the same pattern down both sides from top to bottom.
		int lastY = getTop();
		pos = getTop() + 5;
		count = 0;

		while (pos <= getBottom()) {
			if ((count % 2) == 0) {
				g.setColor(getCorLinha());
			} else {
				g.setColor(Color.white);
			}
			g.drawLine(getRight(), lastY, getRight(), pos);
			g.drawLine(getLeft(), lastY, getLeft(), pos);
			lastY = pos;
			pos = getTop() + count;
			count = count + 5;
		}

		// Corner stubs for the vertical edges: bottom-right, bottom-left and top-right.
		g.setColor(getCorLinha());
		g.drawLine(getRight(), getBottom() - 3, getRight(), getBottom());
		g.drawLine(getLeft(), getBottom() - 3, getLeft(), getBottom());
		g.drawLine(getRight(), getTop(), getRight(), getTop() + 3);
	}

	/**
	 * Alternative layout that stacks the stereotype near the top and the name below it, rather
	 * than around the center, with an optional divider line under the name; it repeats the border,
	 * fill and icon steps of draw without dashes, arcs or namespace.
	 */
	private void drawFeatureContexto(Graphics g, boolean linha, String namespaceDestino, double zoom) {
		FontMetrics fm = g.getFontMetrics();

		int alturaFont = fm.getHeight();

		FeatureBase base = (FeatureBase) getSemantic();

		PerfilOdysseyFEX perfil = (PerfilOdysseyFEX) base.getPerfil();

		g.setColor(getCorLinha());

		g.drawRect(getLeft(), getTop(), getRight() - getLeft(), getBottom() - getTop());

		g.setColor(getCorFundo());

		g.fillRect(getLeft() + 1, getTop() + 1, getRight() - getLeft() - 1, getBottom() - getTop() - 1);

		drawIcones(g);

		int i = 0;

		g.setColor(getCorTexto());


		String auxiliar1 = reducedString(("<<" + getEsteriotipo() + ">>"), getRight() - getLeft(), fm, ">>".length());
		int tamanhoTexto = fm.stringWidth(auxiliar1);
		g.drawString(auxiliar1, (getRight() + getLeft() - tamanhoTexto) / 2, getTop() + i + fm.getMaxAscent() + 1);

		// With a 15-pixel font height, i becomes 15 - 6 = 9 for the name and then 9 + 15 = 24, so
		// a requested divider sits 24 + 14 = 38 pixels below the top.
		i = i + (alturaFont - 6);

		String auxiliar2 = reducedString(getNome(), getRight() - getLeft(), fm);
		tamanhoTexto = fm.stringWidth(auxiliar2);

		g.drawString(auxiliar2, (getRight() + getLeft() - tamanhoTexto) / 2, getTop() + i + fm.getMaxAscent() * 2);

		i = i + alturaFont;

		if (linha) {
			i = i + 14;
			g.setColor(getCorLinha());
			g.drawLine(getLeft(), getTop() + i, getRight(), getTop() + i);
		}

		if (isSelected()) {
			g.setColor(Color.black);
			drawHandles(g, zoom);
		}
	}

	/**
	 * Joins the rule names with no separator, writes them right-aligned at the bottom-right in
	 * bold 11-point text, then restores the caller's font.
	 */
	private void drawIconeRestricaoInclusiva(Graphics g, Image img, Collection rules) {
		Collection auxiliar = rules;
		Iterator i = auxiliar.iterator();
		String resultado = new String();
		String temp;
		while (i.hasNext()) {
			temp = (String) i.next();
			resultado = resultado.concat(temp);
		}

		g.setColor(Color.black);

		Font f = g.getFont();
		g.setFont(new Font(f.getFontName(), Font.BOLD, 11));
		FontMetrics fm = g.getFontMetrics();

		g.drawString(resultado, getRight() - fm.stringWidth(resultado), getBottom() - 5);

		g.setFont(f);

	}

	/**
	 * Same joining as the inclusive overlay, written left-aligned near the bottom-left corner.
	 */
	private void drawIconeRestricaoExclusiva(Graphics g, Image img, Collection rules) {
		Collection auxiliar = rules;
		Iterator i = auxiliar.iterator();
		String resultado = new String();
		String temp;
		while (i.hasNext()) {
			temp = (String) i.next();
			resultado = resultado.concat(temp);
		}

		g.setColor(Color.black);

		Font f = g.getFont();
		g.setFont(new Font(f.getFontName(), Font.BOLD, 11));

		g.drawString(resultado, getLeft() + 5, getBottom() - 5);

		g.setFont(f);

	}

	/**
	 * Same joining, written near the top-left corner with the baseline 12 pixels below the top.
	 */
	private void drawIconeRegraContexto(Graphics g, Image img, Collection rules) {
		Collection auxiliar = rules;
		Iterator i = auxiliar.iterator();
		String resultado = new String();
		String temp;
		while (i.hasNext()) {
			temp = (String) i.next();
			resultado = resultado.concat(temp);
		}

		g.setColor(Color.black);

		Font f = g.getFont();
		g.setFont(new Font(f.getFontName(), Font.BOLD, 11));

		g.drawString(resultado, getLeft() + 5, getTop() + 12);

		g.setFont(f);

	}

}
