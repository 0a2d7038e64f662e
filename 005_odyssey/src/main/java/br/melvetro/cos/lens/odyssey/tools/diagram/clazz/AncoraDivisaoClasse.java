package br.melvetro.cos.lens.odyssey.tools.diagram.clazz;

import br.melvetro.cos.lens.odyssey.tools.diagram.Ancora;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

public class AncoraDivisaoClasse extends Ancora
  {
    public AncoraDivisaoClasse()
    {
      this(null, null);
    }
    
    /** 
     * Creates a new instance of AncoraDivisaoClasse 
     */
    public AncoraDivisaoClasse(NoPadrao nodo, Point posicao)
    {
      super(nodo, posicao);
    }
    
    /** 
     * Draw this anchor point. 
     * 
     * @param g The graphics context to use for painting. 
     * @param escala The current scale.
     */
      
    public void draw(Graphics g, double escala) 
    {
     // The 10 by 10 oval is centred on the anchor point, a radius of 5 around it.
     g.fillOval(getX()-5, getY()-5, 10, 10);
    }
    
    /** 
     * Draw this anchor point during a drag, together with the
     * methods divider line of the owning class, in XOR mode.
     * 
     * @param g The graphics context to use for painting.
     * @param scale The current scale.
     */
    public void drawDrag(Graphics g, double scale)
    {
    	// The owner must be a LexicoClasse; any other owner throws ClassCastException here.
    	LexicoClasse lexicoClasse = (LexicoClasse) getOwner();
    	g.setColor(Color.white);
        // XOR mode lets the same call erase the previous drag image when drawn again at the old
        // spot.
        g.setXORMode(Color.black);
            
        g.fillOval(getX() - 5, getY() - 5, 10, 10);
        // The divider height is relative to the class top, so the line is drawn at top plus that
        // height across the full width.
        g.drawLine(lexicoClasse.getLeft(), lexicoClasse.getTop() + lexicoClasse.getAlturaDivisoriaMetodos(),lexicoClasse.getRight(), lexicoClasse.getTop() + lexicoClasse.getAlturaDivisoriaMetodos());

        // Restore normal painting so later drawing on this context is not XORed.
        g.setPaintMode();
    }
    
    /**
     * Moves the anchor vertically by the given offset and updates the
     * height of the methods divider of the owning class. The offset is
     * discarded if the divider would go above the name divider or too
     * close to the bottom of the class.
     * 
     * @param pt Offset of the movement; only its y coordinate is used.
     */
    public void moveBy(Point pt)
    {
        //
        // Alterar a posicao Y da ancora e atualizar a altura das divisorias da classe
        //
        LexicoClasse classeLexico = (LexicoClasse) getOwner();
        // Offset of the methods divider from the class top, not an absolute y.
        int alturaDivisoria = classeLexico.getAlturaDivisoriaMetodos(); 
        int alturaMinimaDivisoria = classeLexico.getTop() + classeLexico.getAlturaDivisoriaNome();
        // Keeps the divider 10 pixels above the bottom, leaving room for the anchor drawn around
        // it.
        int alturaMaximaDivisoria = classeLexico.getBottom() - 10; //lembra do raio da ancora?
        
        // A move that would cross above the name divider is cancelled rather than clamped; the
        // anchor stays put.
        if((classeLexico.getTop() + alturaDivisoria + pt.y) < (alturaMinimaDivisoria))
            pt.y = 0;
        
        // Example: top 100, bottom 200, divider 80, pt.y 15 gives 195, beyond 190, so the move is
        // dropped.
        if((classeLexico.getTop() + alturaDivisoria + pt.y) > (alturaMaximaDivisoria))
            pt.y = 0;
        
        // The caller's Point is modified in place, so it sees the possibly zeroed offset.
        classeLexico.setAlturaDivisoriaMetodos(classeLexico.getAlturaDivisoriaMetodos() + pt.y);
                    
        // Only vertical movement is applied; the anchor stays on the class's left edge.
        passiveMoveBy(new Point(0, pt.y));
        
    }
    
    /**
     * Places the anchor point on the methods divider of the owning class.
     */
    
    public void adjustToOwner() 
    {
      LexicoClasse classeLexico = (LexicoClasse) getOwner();
      
      // Must match the y used by drawDrag so the anchor sits on the drawn divider line.
      passiveMoveTo(classeLexico.getLeft(), classeLexico.getTop() + classeLexico.getAlturaDivisoriaMetodos() ); 
         
    }
    
  }
