/*
 * Diagram node that draws a context as a filled, outlined oval with an optional stereotype, its
 * name and namespace centred inside, plus handles when selected; novoClone creates further
 * instances of this type.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.context;

import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.context.NoContexto;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;

public class
 LexicoContexto extends NoPadrao {
 public 
  LexicoContexto() {
  this(null, null);
 }

 public 
  LexicoContexto(Point pt, NoSemantico d) {
  super(pt, d);
 }
 
 public void
  draw(Graphics g, double escala, String prefixo) {
  FontMetrics		fm = g.getFontMetrics();
  // The cast assumes the semantic object is a NoContexto; any other type throws
  // ClassCastException.
  NoContexto		ns = (NoContexto) getSemantic();

  g.setColor(getCorFundo());
  // The fill is inset one pixel so the outline drawn next covers its edge.
  g.fillOval(getLeft()+1, getTop()+1, (getRight()-getLeft()-1),
	      (getBottom()-getTop()-1));
  g.setColor(getCorLinha());
  g.drawOval(getLeft(), getTop(), (getRight()-getLeft()),
	      (getBottom()-getTop()));
  g.setColor(getCorTexto());
  
  String	estereotipo = ns.getEsteriotipo();
  // An empty stereotype draws nothing; otherwise it sits on the vertical centre, and the name goes
  // one max-ascent below it.
  if(!estereotipo.equals("")) {
    String	sEsteriotipo = reducedString( "<< "  + estereotipo + " >>", 
		   getRight() - getLeft(), fm, ">>".length());
    int		wEsteriotipo = fm.stringWidth( sEsteriotipo );
    g.drawString( sEsteriotipo, ( getRight() + getLeft() - wEsteriotipo ) / 2,
		  ( getTop() + getBottom() ) / 2 );
  }
  		
  String	sNome = reducedString( getNome(), getRight() - getLeft(),
					fm);
  int		wNome = fm.stringWidth(sNome);
  g.drawString(sNome, ((getRight()+getLeft()-wNome)/2),
		((getTop()+getBottom())/2)+fm.getMaxAscent() );
  // The namespace is placed 11 pixels below the name's baseline.
  int		yNamespace = (( ( getTop() + getBottom() ) / 2 ) + 
        fm.getMaxAscent() + 11);
  drawNamespace( g, prefixo, ns.getNamespaceToString(), yNamespace ); 
  g.setColor(Color.black);
  if(isSelected())
    drawHandles(g, escala);
 }

 public NoPadrao 
  novoClone(Point pt, NoSemantico d) {
  return new LexicoContexto(pt, d);
 }
}
