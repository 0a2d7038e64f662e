/*
 * Diagram edge that, when built with a semantic link, keeps each destination node tied to a single
 * origin among the model root's links of code 718. It tells the user about a conflict and then
 * deletes the conflicting edge and its link. How it is drawn depends on the current notation.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.feature;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.LigacaoSemantica;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.feature.DiagramaFeatures;
import br.melvetro.cos.lens.odyssey.model.feature.NotationManager;
import br.melvetro.cos.lens.odyssey.tools.diagram.ArestaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JOptionPane;

public class LexicoAlternative extends ArestaPadrao{
    
	/**
	 * Passes null for every part and skips verificaAlternative.
	 */
	public LexicoAlternative(){
		super( null, null, null, null, null );
	}
	
	/**
	 * The link must be a non-null ModeloAbstrato with a parent, because the check runs right after
	 * the superclass constructor.
	 */
	public LexicoAlternative( NoPadrao origem, NoPadrao destino, Point pontoOrigem, Point pontoDestino, LigacaoSemantica semantico ){
		super( origem, destino, pontoOrigem, pontoDestino, semantico);
		this.verificaAlternative(semantico);
	}
		
	public LexicoAlternative( NoPadrao origem, NoPadrao destino, LigacaoSemantica semantico ){
		super( origem, destino, semantico);
		this.verificaAlternative(semantico);
	}
	
	// A variant may belong to a single variation point: an existing link from another one is removed.
	private void verificaAlternative(LigacaoSemantica ligacao) {
		Vector ligacoesComAlternative= ((ModeloAbstrato)ligacao).getPai().pegaRaiz().pegaListaItens(718);
		LigacaoSemantica ligacaoModelo;
		for (int i=0;i<ligacoesComAlternative.size(); i++){
			ligacaoModelo = (LigacaoSemantica)ligacoesComAlternative.elementAt(i);
			// A conflict means the same destination with a different origin: with A->X present,
			// adding B->X removes A->X, while a second A->X is left alone.
			if (ligacao.getDestino().equals(ligacaoModelo.getDestino()) && !ligacao.getOrigem().equals(ligacaoModelo.getOrigem())){
				JOptionPane.showMessageDialog(null,
						"The Variant "+ligacao.getDestino().getNome()+" is already associated with the Variation Point "+ligacaoModelo.getOrigem().getNome()+". The previous link will be overwritten.",
						"Agent Dialog", JOptionPane.INFORMATION_MESSAGE, Icone.getInstancia().getIcone("icones/genericos/barco.gif"));
				// The selected modeling item must be a DiagramaFeatures or this cast throws; its
				// edges are matched to the old link by identity.
				DiagramaFeatures diagrama = (DiagramaFeatures) Ambiente.getInstancia().getAmbienteModelagem().getItemSelecionado();
				Enumeration arestas = diagrama.getDiagrama().getEdges();
				ArestaPadrao ArestaPadrao;
				while (arestas.hasMoreElements()) {
					ArestaPadrao = (ArestaPadrao) arestas.nextElement();
					if(ArestaPadrao.getSemantic() == ligacaoModelo){
						((DiagramaFeatures)diagrama).getDiagrama().deleteEdge(ArestaPadrao);
						((DiagramaFeatures)diagrama).pegaRaiz().removeReferencias((ModeloAbstrato)ArestaPadrao.getSemantic());
					}
				}
			}
		}
		
	}
    
	public void draw( Graphics g, double zoom, String selecao ){
		// Notation 2 adds an aggregation mark at the source; any other notation writes the link's
		// non-empty text near the source.
		if ( NotationManager.getInstancia().getCurrentNotation() == 2 ){
			super.draw(g,zoom,selecao);
			drawSourceAggregation(g, zoom, Color.white, Color.black);
		} else {
			super.draw(g,zoom,selecao);
			// A null text would throw on the comparison below.
			String grau = ((LigacaoSemantica)getSemantic()).getTexto();
			if ( !grau.equals( "" ) )
				drawText( grau, getSource(), 0x32, getSourceTextSpace(), g );
				                
		}
	}
	
	/**
	 * Goes through the checking constructor, so cloning can also remove a conflicting edge.
	 */
	public ArestaPadrao novoClone( NoPadrao origem, NoPadrao artefato, Point pontoOrigem, Point pontoDestino, LigacaoSemantica semantico ){
		return new LexicoAlternative( origem, artefato, pontoOrigem, pontoDestino, semantico );
	}
}
