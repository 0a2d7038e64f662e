/*
 * Draws a package-shaped node: a small tab above the top-left corner plus the main box, each
 * filled with the background color and outlined with the line color. Inside, text lines are
 * stacked from the top and centered horizontally, in this order: stereotype, XOR group, an
 * optional marker, then the name. depth counts the height of the lines already drawn. The
 * namespace is placed near the vertical middle, and selection handles are drawn last.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.generic;

import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.generic.NoPacote;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;

public class LexicoPacote extends NoPadrao {

	public LexicoPacote() {
		super(null, null);
	}

	public LexicoPacote(Point posicao_par, NoSemantico semantic_par) {
		super(posicao_par, semantic_par);
	}


	public void draw(Graphics g_par, double escala, String nomeProjeto_par) {
		
		
		FontMetrics fm = g_par.getFontMetrics();
		// The tab is 30% of the node's height and 45% of its width, so a node 200 wide and 100
		// high gets a tab 90 wide and 30 high.
		int h = new Double( 0.3 * (this.getBottom() - this.getTop()) 	  ).intValue();
		int w =	new Double(  0.45 * (this.getRight() - this.getLeft())	  ).intValue();	
		int ah = fm.getHeight();
		int depth = 0;

		// Both fills start one pixel inside and are one pixel smaller, so the outlines drawn
		// afterwards stay visible.
		g_par.setColor(this.getCorFundo());

		//desenha o retangulo do nome do pacote através dos vértices superiores do retangulo maior
		g_par.fillRect(getLeft() + 1, getTop() -h + 1, w-1, h-1);
		//desenha o retangulo maior, sem a borda
		g_par.fillRect(getLeft() + 1, getTop() + 1, getRight() - getLeft() - 1, getBottom() - getTop() - 1);
		
		g_par.setColor(this.getCorLinha());
		g_par.drawRect(getLeft(), getTop() - h, w, h);
		g_par.drawRect(this.getLeft(), this.getTop(), this.getRight() - this.getLeft(), this.getBottom() - this.getTop());
	
		NoPacote noPacote = (NoPacote)this.getSemantic();
		String s = null;

		// The stereotype, XOR and optional lines are still drawn in the line color; only the name
		// switches to the text color.
		if(!noPacote.getEsteriotipo().equals("")) {
			s = reducedString("<< " + noPacote.getEsteriotipo() + " >>", this.getRight() - this.getLeft(), fm, ">>".length());
			// From here on w holds the width of each text line, not the tab width.
			w = fm.stringWidth(s);
			g_par.drawString(s, (this.getRight() + this.getLeft() - w) / 2, this.getTop() + fm.getMaxAscent() + 1);
			depth += ah;
		}

		// A value made only of spaces counts as empty and draws no XOR line.
		if( (noPacote.getXor() != null) && (!noPacote.getXor().replaceAll(" ","").equals("")) ) {
			s = new String("<<XOR " + noPacote.getXor() + ">>");
			s = reducedString(s, this.getRight() - this.getLeft(), fm, ">>".length());
			w = fm.stringWidth(s);
			g_par.drawString(s, (this.getRight() + this.getLeft() - w) / 2, this.getTop() + depth + ah);
			depth += ah;
		}

		if(!noPacote.isMandatory()) {
			s = new String("<<optional>>");
			w = fm.stringWidth(s);
			g_par.drawString(s, (this.getRight() + this.getLeft() - w) / 2, this.getTop() + depth + ah);
			depth += ah;
		}

		g_par.setColor(this.getCorTexto());
		s = reducedString(noPacote.getNome(), this.getRight() - this.getLeft(), fm);
		w = fm.stringWidth(s);
		// The name's baseline sits two ascents plus the lines above it below the top edge.
		g_par.drawString(s, (this.getRight() + this.getLeft() - w) / 2, this.getTop() + 2*fm.getMaxAscent() + depth);
		depth += ah;

		if(noPacote.getNameSpace() != null) {
			// The namespace is placed from the vertical middle rather than from depth, so it does
			// not shift with the lines above it.
			int y = (this.getTop() + this.getBottom()) / 2 + fm.getMaxAscent() + 11;
			drawNamespace(g_par, nomeProjeto_par, noPacote.getNamespaceToString(), y);
			depth += ah;
		}

		if(isSelected()) {
			g_par.setColor(Color.black);
			this.drawHandles(g_par, escala);
		}
	}

	public NoPadrao novoClone(Point posicao_par, NoSemantico sem_no_par) {
		return new LexicoPacote(posicao_par, sem_no_par);
	}

}
