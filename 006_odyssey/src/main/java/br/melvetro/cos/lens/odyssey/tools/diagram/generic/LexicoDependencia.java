/*
 * Draws a dependency edge whose look follows the current notation code from NotationManager, and
 * creates copies of itself for given endpoints. With code 0 the line is dashed. With code 2 it is
 * solid and labelled near the source as requires or mutually includes, chosen by the is_mutually
 * flag of its LigDependencia. In every case a target arrow follows, and any non-empty semantic
 * text is drawn at that same spot near the source.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.generic;

import br.melvetro.cos.lens.odyssey.model.LigacaoSemantica;
import br.melvetro.cos.lens.odyssey.model.feature.NotationManager;
import br.melvetro.cos.lens.odyssey.model.generic.LigDependencia;
import br.melvetro.cos.lens.odyssey.tools.diagram.ArestaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;

import java.awt.Graphics;
import java.awt.Point;

public class LexicoDependencia extends ArestaPadrao {

	public LexicoDependencia(NoPadrao source_par, NoPadrao target_par, LigacaoSemantica lig_semantica_par) {
		super(source_par, target_par, lig_semantica_par);
	}

	public LexicoDependencia() {
		super(null, null, null, null, null);
	}

	public LexicoDependencia(NoPadrao source_par, NoPadrao target_par, Point connectSource_par, Point connectTarget_par, LigacaoSemantica lig_semantica_par) {
		super(source_par, target_par, connectSource_par, connectTarget_par, lig_semantica_par);
	}
	public void draw(Graphics g_par, double escala, String nomeProjeto_par) {
		// Any notation code other than 0 or 2 draws no line body here, only the arrow and text
		// below.
		if( NotationManager.getInstancia().getCurrentNotation() == 0 ) {
			super.drawDashed(g_par, escala);
		}else
			if( NotationManager.getInstancia().getCurrentNotation() == 2 ) {
				
					// The cast needs the semantic link to be a LigDependencia.
					if( ((LigDependencia) this.getSemantic()).is_mutually ){
						super.draw(g_par, escala, nomeProjeto_par);
						this.drawText("mutually includes", getSource(), getSourceTextDistance(), getSourceTextSpace(), g_par);
					}
				
						
					else{
						super.draw(g_par, escala, nomeProjeto_par);
						this.drawText("requires", getSource(), getSourceTextDistance(), getSourceTextSpace(), g_par);
					}
				
			}
		this.drawTargetArrow(g_par, escala);
		
		String s = this.getSemantic().getTexto();
		
		if(!s.equals(""))
			this.drawText(s, getSource(), getSourceTextDistance(), getSourceTextSpace(), g_par);
	}

	/**
	 * Builds a new edge of this same type from the given ends, points and link, and leaves this
	 * edge unchanged.
	 */
	public ArestaPadrao novoClone(NoPadrao source_par, NoPadrao target_par, Point connectSource_par, Point connectTarget_par, LigacaoSemantica lig_semantica_par) {
		return new LexicoDependencia(source_par, target_par,connectSource_par, connectTarget_par, lig_semantica_par);
	}

}
