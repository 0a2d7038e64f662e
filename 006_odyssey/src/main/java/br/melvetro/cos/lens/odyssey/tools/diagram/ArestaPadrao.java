/*
 * Models and draws a diagram edge between two nodes as an ordered list of handles: a start handle
 * at index 0, an end handle last, and any break points between them. The constructors attach the
 * edge to its nodes and create the handles. They may add preset break points, then record where
 * each end handle sits relative to its node. When a node moves, adjustToNode replays those offsets
 * and shifts the break points, and updateConnectionPoints recomputes where the line meets each
 * node's border. The drawing methods use these connection points, and the decorations (arrows,
 * diamonds, half moon, labels) come from orthogonal, which places points relative to the first or
 * last segment.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram;

import br.melvetro.cos.lens.odyssey.model.LigacaoSemantica;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
import br.melvetro.cos.lens.odyssey.model.feature.NotationManager;
import br.melvetro.cos.lens.odyssey.model.feature.PerfilCzarnecki;
import br.melvetro.cos.lens.odyssey.tools.diagram.windows.DlgEdicaoObjetoDiagramacao;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;

import javax.swing.JFrame;

/**
 * An edge whose geometry lives in the inherited handle list; connectSource and connectTarget are
 * derived from it and must be refreshed whenever an end handle or its neighbouring break point
 * moves.
 */
public class ArestaPadrao extends ObjetoDiagramacao{

	private LigacaoSemantica semantico;
	/**
	 * Hit tolerance in pixels used by pointNearLine, and therefore by addHandle and hitAt.
	 */
	private final int erroAceitavel = 5;
	
	

	private NoPadrao source;
	private NoPadrao target;
	private Ancora startHandle;
	private Ancora endHandle;
	/**
	 * Start handle position relative to the source's top-left corner, replayed by adjustToNode
	 * when the source moves.
	 */
	private Point offsetSource = new Point(); 
	/**
	 * End handle position relative to the target's top-left corner.
	 */
	private Point offsetTarget = new Point();
	private Point offsetInferior = new Point();
	/**
	 * Point on the source's border where the first segment meets it; null until
	 * updateConnectionPoints runs, in which case draw falls back to the start handle.
	 */
	private Point connectSource;
	private Point connectTarget;
	/**
	 * Label placement for each end: distance is how far along the segment the label anchor sits,
	 * space is how far it is pushed sideways; both are passed to drawText.
	 */
	private int sourceTextDistance;
	private int sourceTextSpace;
	private int targetTextDistance;
	private int targetTextSpace;

	/**
	 * Builds the edge, then adds its start handle before its end handle so they take indices 0 and
	 * 1, and any later insertHandleAt calls fall between them. With a null node it returns after
	 * setting the text defaults, leaving both handles null.
	 */
	public ArestaPadrao(NoPadrao src, NoPadrao dst, Point startPoint, Point endPoint, LigacaoSemantica semantico) {		
		
		this.semantico = semantico;
		this.source = src;
		this.target = dst;		
		
		this.sourceTextDistance = 10;
		this.targetTextDistance = 10;
		this.sourceTextSpace = 5;
		this.targetTextSpace = 5;

		if ((this.source == null) || (this.target == null))			
			return;

		// Registers the edge with the nodes first; a self-loop is registered only once.
		this.attachToNodes();		
		
			this.startHandle = new AncoraInicioAresta(this, startPoint);
			this.addHandle(this.startHandle);
			this.endHandle = new AncoraFimAresta(this, endPoint);
			this.addHandle(this.endHandle);
		
		// A self-loop has start and end on the same node, so preset break points give it a visible
		// loop.
		if (this.source == this.target) {
			this.createAutoRelationshipBreakPoints(startPoint, endPoint);
		}		

		// Under notation 2, a link whose semantic identifier is 718 gets a fixed two-elbow route.
		if ((NotationManager.getInstancia().getCurrentNotation() == 2) && (semantico.getIdentificador() == 718)) { 
			this.createAlternativeGomaaRelationshipBreakPoints(startPoint, endPoint);
		}		 
		

		// Offsets are taken last, after any break points exist and the handles have been moved,
		// because they also trigger updateConnectionPoints, which reads the handle at index 1.
		this.updateSourceOffset();
		this.updateTargetOffset();
	}

	/**
	 * Places both end handles at the centres of the nodes, e.g. a node spanning x 0..100 and y
	 * 0..40 gives (50,20). Both nodes are dereferenced here, so they must be non-null.
	 */
	public ArestaPadrao(NoPadrao src, NoPadrao dst, LigacaoSemantica semantico) {

		this(
			src, dst, new Point((src.getRight() + src.getLeft()) / 2, 
						(src.getTop() + src.getBottom()) / 2),
		new Point((dst.getRight() + dst.getLeft()) / 2, 
						(dst.getTop() + dst.getBottom()) / 2),
			semantico
		);
		
	}

	public NoPadrao getSource() {
		return this.source;
	}

	public NoPadrao getTarget() {
		return this.target;
	}

	/**
	 * Builds a loop around the node's bottom-right corner. Break points go to indices 1, 2 and 3:
	 * (R-30,B+30), (R+30,B+30) and, since target is the same node, (R+30,B-30). Both end handles
	 * then move to (R-30,B-30), inside the node, so the loop leaves and re-enters through the
	 * border near that corner.
	 */
	protected void createAutoRelationshipBreakPoints(Point startPoint,	Point endPoint) {
		
		this.insertHandleAt(
			new AncoraPontoQuebra(this, new Point(this.source.getRight() - 30,
					this.source.getBottom() + 30)), 1);

		this.insertHandleAt(
			new AncoraPontoQuebra(this, new Point(this.source.getRight() + 30,
					this.source.getBottom() + 30)), 2);

		this.insertHandleAt(
				new AncoraPontoQuebra(this, new Point(this.source.getRight() + 30,
						this.target.getBottom() - 30)), 3);

		this.startHandle.moveTo(new Point(this.source.getRight() - 30, this.source.getBottom() - 30));
		this.endHandle.moveTo(new Point(this.source.getRight() - 30, this.source.getBottom() - 30));
	}

	/**
	 * Routes the edge through two break points at mid-height between the source's bottom and the
	 * target's top; e.g. bottom 100 and top 200 give y 150. The first sits 60 px left of the
	 * source's right edge, the second 50 px right of the target's left edge. The end handles move
	 * inside the nodes on those same verticals, so the drawn path goes down, across and down.
	 */
	protected void createAlternativeGomaaRelationshipBreakPoints(Point startPoint, Point endPoint){
		this.insertHandleAt(new AncoraPontoQuebra(this, new Point(this.source.getRight() - 60, this.source.getBottom() +(this.target.getTop() - this.source.getBottom() )/2 )), 1);
		this.insertHandleAt(new AncoraPontoQuebra(this, new Point(this.target.getLeft() + 50, this.source.getBottom() +(this.target.getTop() - this.source.getBottom() )/2 )), 2);
		
		this.startHandle.moveTo(new Point(this.source.getRight() - 60, this.source.getBottom() - 30));
		this.endHandle.moveTo(new Point(this.target.getLeft() + 50, this.target.getTop() + 30));
	}
	
	protected void attachToNodes() {
		if ((this.source == null) || (this.target == null))			
			return;
		this.source.addConnection(this);
		
		if (this.source != this.target) {			
			this.target.addConnection(this);
		}
		
	}

	/**
	 * Counterpart of attachToNodes; a self-loop is removed from its node once, matching the single
	 * registration.
	 */
	protected void detachFromNodes() {
		this.source.removeConnection(this);

		if (this.source != this.target) {			
			this.target.removeConnection(this);
		}		
	}

	/**
	 * Repositions the edge after a node moves. delta shifts break points on an ordinary edge and
	 * deltaAuto shifts them on a self-loop. An end handle follows its node only when the moved
	 * node is that end.
	 */
	public void adjustToNode(NoPadrao node, Point delta, Point deltaAuto) {
		
		if (node == this.source) {
			this.startHandle.moveTo(new Point(this.source.getLeft() + this.offsetSource.x, this.source.getTop() + this.offsetSource.y));
		}
		
		if (node == this.target) {
			this.endHandle.moveTo(new Point(this.target.getLeft() + this.offsetTarget.x, this.target.getTop() + this.offsetTarget.y));
		}
		

		// With break points, the start is re-placed from offsetInferior relative to the source's
		// bottom-right corner, overriding the top-left placement above. The end keeps its
		// placement from offsetTarget.
		if (this.getHandlesSize()>2) {

			// A self-loop's end handles are reset to the same corner point used by
			// createAutoRelationshipBreakPoints, so they stay inside the moved node.
			if (this.source == this.target) {
				this.startHandle.moveTo(new Point(this.source.getRight() - 30, this.source.getBottom() - 30));
				this.endHandle.moveTo(new Point(this.source.getRight() - 30, this.source.getBottom() - 30));

			}else{
				this.startHandle.moveTo(new Point(this.source.getRight() + this.offsetInferior.x, this.source.getBottom() + this.offsetInferior.y));
			}			
			
			// Only the interior handles, indices 1 to size-2, are break points, which is why the
			// cast to AncoraPontoQuebra holds there.
			for (int i = 1; i < this.getHandlesSize() - 1; i++) {				
				AncoraPontoQuebra handle = (AncoraPontoQuebra) this.getHandleAt(i);
				
				if (this.source == this.target)
					handle.moveBy(deltaAuto);
				else
					handle.moveBy(delta);
			}
		}		
		
		this.updateConnectionPoints();
	}

	/**
	 * Each end's border point is found from its handle toward its nearest neighbour: index 1 for
	 * the source and size-2 for the target. With no break points, these are the opposite end
	 * handles.
	 */
	public void updateConnectionPoints() {
		Ancora handle = this.getHandleAt(1);
		this.connectSource = this.source.findConnectionPoint(
				new Point(this.startHandle.getX(), this.startHandle.getY()),
				new Point(handle.getX(), handle.getY()));

		handle = this.getHandleAt(this.getHandlesSize() - 2);
		this.connectTarget = this.target.findConnectionPoint(
				new Point(this.endHandle.getX(), this.endHandle.getY()),
				new Point(handle.getX(), handle.getY()));
		
	}
	/**
	 * Must run after the start handle is moved by the user, so that adjustToNode later reproduces
	 * the same position on the node.
	 */
	public void updateSourceOffset() {		
		this.offsetSource.move(this.startHandle.getX() - this.source.getLeft(), this.startHandle.getY() - this.source.getTop());		
		
		// offsetInferior is measured from the source's bottom-right corner and applies to the source
		// end only.
		this.offsetInferior.move(this.startHandle.getX() - this.source.getRight(), this.startHandle.getY() - this.source.getBottom());		

		this.updateConnectionPoints();
	}
	
	public void updateTargetOffset() {		
		this.offsetTarget.move(this.endHandle.getX() - this.target.getLeft(), this.endHandle.getY() - this.target.getTop());
		
		this.updateConnectionPoints();
	}

	/**
	 * The first two handles are appended directly as start and end. Any later handle is inserted
	 * before the first handle whose segment passes within erroAceitavel of it, splitting that
	 * segment. A handle near no segment is not added.
	 */
	public void addHandle(Ancora handle) {
		if (this.getHandlesSize() < 2) {
			super.addHandle(handle);
			return;
		}

		Point point = new Point(handle.getX(), handle.getY());

		Ancora last = this.getHandleAt(0);
		int x1 = last.getX();
		int y1 = last.getY();

		for (int i = 1; i < this.getHandlesSize(); i++) {
			Ancora anchor = this.getHandleAt(i);
			int x2 = anchor.getX();
			int y2 = anchor.getY();

			if (this.pointNearLine(point, x1, y1, x2, y2)) {
				this.insertHandleAt(handle, i);
				return;
			}

			x1 = anchor.getX();
			y1 = anchor.getY();
		}
	}

	
	/**
	 * A handle counts as removable when its area overlaps the handle before or after it. Index 0,
	 * the start handle, is never reported.
	 */
	protected boolean checkForRemove(Ancora anchor) {
		
		int index = this.getHandleIndex(anchor);
		
		if (index >= 1) {
			if (anchor.shareArea(this.getHandleAt(index-1)))
				return true;
			
			if (anchor.shareArea(this.getHandleAt(index+1)))
				return true;
		}
		
		return false;
	}
	
	/**
	 * The index is taken before removal, since removing the anchor shifts the indices. Only a
	 * break point next to an end changes the direction an end leaves its node, so only then are
	 * the connection points recomputed.
	 */
	public void breakPointMoved(Ancora anchor) {
		
		boolean breakStartEndPoint = false;
		int index = this.getHandleIndex(anchor);
		
		if (index == 1 || index == (this.getHandlesSize() - 2))
			breakStartEndPoint = true;
			
		if (this.checkForRemove(anchor))
			this.removeHandle(anchor);

		if (breakStartEndPoint)
			this.updateConnectionPoints();

	}
	
	public void drawText(String text, NoPadrao node,
			int distance, int space, Graphics g){
		drawText(text, node,	distance, space, false, g);
	}
	
	/**
	 * Places a possibly multi-line label near the connection point of the given node. It first
	 * finds an anchor, then lets the per-line overload lay out each line. Any node not equal to
	 * source is treated as the target end.
	 */
	public void drawText(String text, NoPadrao node,
			int distance, int space, boolean vaPraBaixo, Graphics g) {
		
		double alpha = 0.0;
		Ancora handle = null;
		int baseX = 0, baseY = 0;
		int x1=0, y1=0, x2=0, y2=0;
		int destX = 0, destY = 0;

		// The handle is read in finally, so it is set even when the connection point is still
		// null, in which case the base stays at (0,0).
		if (node.equals(this.source)) {
			try {
				baseX = this.connectSource.x;
				baseY = this.connectSource.y;
			} catch (NullPointerException npe) {
				npe.printStackTrace();
			}
			finally {
				handle = this.getHandleAt(1);
			}
		}else {
			try {
				baseX = this.connectTarget.x;
				baseY = this.connectTarget.y;	
			} catch (NullPointerException npe) {
				npe.printStackTrace();
			}
			finally {
				handle = this.getHandleAt(this.getHandlesSize() -2);
			}
		}

		x1 = handle.getX();
		y1 = handle.getY();

		x2=baseX;
		y2=baseY;

    boolean right = false, baixo = false;

		// For a slanted segment, alpha is the segment's angle to the horizontal. The anchor moves
		// distance px from the border point toward the neighbour. E.g. base (100,100), neighbour
		// (200,200): alpha is 45°, cos*10 truncates to 7, giving (107,107). It is then shifted
		// space px sideways, perpendicular to the segment.
		if ( (x1 != baseX) && (y1 != baseY) ) {
			alpha = Math.abs(Math.atan((double)(y2 - y1)/(double)(x1 - x2)));		

			if (baseX > x1)	destX = baseX - (int) (Math.cos(alpha) * distance);		 
			else destX = baseX + (int) (Math.cos(alpha) * distance);

			if (baseY > y1)	destY = baseY - (int) (Math.sin(alpha) * distance);		 
			else destY = baseY + (int) (Math.sin(alpha) * distance);

			// right means the text will be drawn ending at destX rather than starting there, so it
			// extends away from the segment on the left side.
			if ((baseX == node.getLeft()) || ((baseX != node.getRight()) && (x1 >= baseX))) {
				destX -= (int) (Math.sin(alpha) * space);
				right = true;
      } else {
				destX += (int) (Math.sin(alpha) * space);
      }

			// baixo means the text block hangs below the anchor. This is chosen when the border
			// point lies on the left edge and the segment leaves up-left, on the right edge and it
			// leaves up-right, or on the bottom edge in the remaining cases.
			if (((baseX == node.getLeft()) && (y1 < baseY) && (x1 < baseX)) || ((baseX == node.getRight()) && (y1 < baseY) && (x1 > baseX)) || ((baseY == node.getBottom()) && !((baseX == node.getLeft()) && (x1 < baseX)) && !((baseX == node.getRight()) && (x1 > baseX)))) {
				destY += (int) (Math.cos(alpha) * space);
				baixo = true;
      } else {	
				destY -= (int) (Math.cos(alpha) * space);
      }
		} else {
			if (x1 > baseX) {
				destX = baseX + distance;
				destY = baseY - space;	
			} else if (x1 < baseX) {
			destX = baseX - distance;
			right = true;
			if (vaPraBaixo){
				destY = baseY - space;				
			} else {
				destY = baseY + space;
				baixo = true;
      }
			} else if (y1 > baseY) {
			destX = baseX - space;
			destY = baseY + distance;							
			right = true;
			baixo = true;
			} else {
			destX = baseX + space;
			destY = baseY - distance;						
			}
		}

    // The first pass counts only non-empty lines, skipping empty ones from leading or repeated
    // newlines. E.g. "a\n\nb" counts 2 and "a\n" counts 1. The second pass draws those lines
    // numbered from 1, so totalLinhas and linhaAtual agree.
    int ultimoIndice = 0, ultimaPosicao = 0, totalLinhas = 0, linhaAtual = 1;
    while (ultimaPosicao < text.length()){
      ultimoIndice = text.indexOf('\n', ultimaPosicao);
      if (ultimoIndice != -1){
        if (ultimaPosicao == ultimoIndice){
          ultimaPosicao = ultimoIndice + 1;
        } else {
          ultimaPosicao = ultimoIndice + 1;
          totalLinhas ++;
        }
      } else {
        totalLinhas ++;
        ultimaPosicao = text.length() + 1;
      }
    }
    ultimoIndice = 0;
    ultimaPosicao = 0;

    while (ultimaPosicao < text.length()){
			String s = "";
      ultimoIndice = text.indexOf('\n', ultimaPosicao);
      if (ultimoIndice != -1){
        if (ultimaPosicao == ultimoIndice){
          ultimaPosicao = ultimoIndice + 1;
        } else {
          s = text.substring(ultimaPosicao, ultimoIndice);
					this.drawText(s,linhaAtual, totalLinhas, destX,  destY, right, baixo, g);
          ultimaPosicao = ultimoIndice + 1;
          linhaAtual++;
        }
      } else {
        s = text.substring(ultimaPosicao);
				this.drawText(s,linhaAtual, totalLinhas, destX,  destY, right, baixo, g);
        ultimaPosicao = text.length() + 1;
      }
    }

	}

	public void drawText(String text, int linhaAtual, int totalLinhas,
			int destX, int destY, boolean right, boolean baixo, Graphics g) {
		FontMetrics fm = this.calculateFontMetrics(g);
		int textW = fm.stringWidth(text);
		int textA = fm.getAscent();

		g.setColor(Color.black);

		int h = fm.getHeight() * (totalLinhas - linhaAtual);

		if (right) destX -= textW;
		if (baixo) destY = destY + textA + (fm.getHeight() *(totalLinhas-1)) ;
		this.drawString(g, text,destX, destY - h );
	}

	/**
	 * Both public draw paths go through the private draw, differing only in the dashed flag. The
	 * perspectiva argument is not used.
	 */
	public void drawDashed(Graphics g, double scale) {
		this.draw(g, scale, true);
	}

	public void draw(Graphics g, double scale, String perspectiva) {
		this.draw(g, scale, false);
	}
	
	/**
	 * Endpoints are ordered by x, and the line is walked in 5 px steps along its length. Each
	 * step's piece is coloured by i % 2: 0, 10, 20... black and 5, 15... white, giving alternating
	 * dashes. For a zero-length line, the division throws, is caught and printed, and nothing
	 * visible is drawn.
	 */
	public void drawDashedLine(Graphics g,int x1,int y1,int x2,int y2) {

		g.setColor(Color.black);

		int postmp1=0,postmp2=0,postmp3=0,postmp4=0;
		if (x1<x2) {
			postmp1=x1;postmp2=y1;postmp3=x2;postmp4=y2;
		}
		else {
			postmp1=x2;postmp2=y2;postmp3=x1;postmp4=y1;
		}

		int x = postmp1;
		int y = postmp2;

		int width = postmp3 - postmp1;
		int height = postmp4 - postmp2;

		int oldx = x;
		int oldy = y;
		int xstep = 5;

		int xlen = (new Double(Math.sqrt((width*width) + (height*height)))).intValue();

		for(int i=0; i<=xlen; i+=xstep) {

			if((i % 2) == 0) g.setColor(Color.black);
			else g.setColor(Color.white);

			try {
				x = postmp1+ i * (postmp3-postmp1) / xlen;
				y = postmp2+ i * (postmp4-postmp2) / xlen;
			}
			catch (Exception e) {
				e.printStackTrace();
			}

			drawLine(g, oldx, oldy, x, y);
			oldx = x;
			oldy = y;
		}
		g.setColor(Color.black);
	}

	/**
	 * An unselected edge is drawn between the border connection points. A selected edge, or one
	 * whose connection points are not yet computed, is drawn between the handle centres, and only
	 * a selected or uncomputed target end also draws the handles.
	 */
	private void draw(Graphics g, double scale, boolean tracejada) {
		Ancora handle;
		int x1, y1, x2, y2;
		int avgWidth = this.getLineThickness();
		
		g.setColor(Color.black);

		boolean focoNaAresta = this.isSelected();

		if(! focoNaAresta && this.connectSource != null) {
			x1 = this.connectSource.x;
			y1 = this.connectSource.y;
		}
		else {
			x1 = this.startHandle.getX();
			y1 = this.startHandle.getY();
		}


		for (int i = 1; i < this.getHandlesSize()-1; i++) {
			handle = this.getHandleAt(i);
			x2 = handle.getX();
			y2 = handle.getY();
			if(tracejada) {
				drawDashedLine(g,x1,y1,x2,y2);
			}
			else {
				GraphicsUtil.drawLine(g, x1, y1, x2, y2, avgWidth);
			}
			x1 = x2;
			y1 = y2;
		}
		
		if(! focoNaAresta && this.connectTarget != null) {
			
			if(tracejada) {
				drawDashedLine(g,x1,y1,this.connectTarget.x,this.connectTarget.y); 
			}
			else {
				GraphicsUtil.drawLine(g, x1, y1, this.connectTarget.x,this.connectTarget.y, avgWidth);
			}
		}
		else {			
			if(tracejada) {
				drawDashedLine(g,x1,y1,this.endHandle.getX(),this.endHandle.getY());
			}
			else {
				GraphicsUtil.drawLine(g, x1, y1, this.endHandle.getX(), this.endHandle.getY(), avgWidth);
			}
			
			g.setColor(Color.black);
			this.drawHandles(g, scale);
		}
	}


	/**
	 * Draws every segment through the end handle in XOR mode, so drawing the same outline again
	 * during a drag erases it. Paint mode is restored afterwards.
	 */
	public void drawDrag(Graphics g, double scale) {
		Ancora anchor;
		int x1, y1, x2, y2;
		int width = this.getLineThickness();

		g.setColor(Color.white);
		g.setXORMode(Color.black);

		x1 = this.startHandle.getX();
		y1 = this.startHandle.getY();

		for (int i = 1; i < this.getHandlesSize(); i++) {
			anchor = this.getHandleAt(i);
			x2 = anchor.getX();
			y2 = anchor.getY();
			GraphicsUtil.drawLine(g, x1, y1, x2, y2, width);
			x1 = x2;
			y1 = y2;
		}
		g.setPaintMode();
	}

	
	/**
	 * A diamond at the source end: points at 0, 10, 20 and 10 px along the first segment, the
	 * middle two rotated ±45°, so its far tip is 20 px from the border.
	 */
	protected void drawSourceAggregation(Graphics g, double scale, Color fillColor, Color borderColor) {
		int aAngle[] = {0, 45, 0, -45};
		int aDistance[] = {0, 10, 20, 10};
		int ax[] = new int[4];
		int ay[] = new int[4];
		Point p = new Point();

		for (int i = 0; i < 4; i++) {
			this.sourceRotation(p, aDistance[i], aAngle[i]);	
			ax[i] = p.x;
			ay[i] = p.y;
		}
		g.setColor(fillColor);
		g.fillPolygon(ax, ay, 4);
		g.setColor(borderColor);
		g.drawPolygon(ax, ay, 4);
	}


	/**
	 * Same diamond, but its axis runs from the source's bottom-centre toward the target's vertical
	 * centre instead of along the first segment.
	 */
	protected void drawSourceAggregationAlternative(Graphics g, double scale, Color fillColor, Color borderColor) {
		int aAngle[] = {0, 45, 0, -45};
		int aDistance[] = {0, 10, 20, 10};
		int ax[] = new int[4];
		int ay[] = new int[4];
		Point p = new Point();

		for (int i = 0; i < 4; i++) {
			this.sourceRotationAlternative(p, aDistance[i], aAngle[i]);	
			ax[i] = p.x;
			ay[i] = p.y;
		}
		g.setColor(fillColor);
		g.fillPolygon(ax, ay, 4);
		g.setColor(borderColor);
		g.drawPolygon(ax, ay, 4);
	}
	
	protected void drawTargetAggregation(Graphics g, double scale, Color fillColor, Color borderColor) {
		int aAngle[] = {0, 45, 0, -45};
		int aDistance[] = {0, 10, 20, 10};
		int ax[] = new int[4];
		int ay[] = new int[4];
		Point p = new Point();

		for (int i = 0; i < 4; i++) {
			this.targetRotation(p, aDistance[i], aAngle[i]);	
			ax[i] = p.x;
			ay[i] = p.y;
		}
		g.setColor(fillColor);
		g.fillPolygon(ax, ay, 4);
		g.setColor(borderColor);
		g.drawPolygon(ax, ay, 4);
	}

	/**
	 * A triangle with its tip on the border point and two corners 15 px back, rotated ±30°, filled
	 * and then outlined.
	 */
	public void drawSourceBigArrow(Graphics g, double scale, Color fillColor, Color borderColor) {
		int aAngle[] = {0,30,-30};
		int aDistance[] = {0,15,15};
		int ax[] = new int[3];
		int ay[] = new int[3];
		Point p = new Point();
		
		for (int i = 0; i <3; i++) {
			this.sourceRotation(p, aDistance[i], aAngle[i]);	
			ax[i] = p.x;
			ay[i] = p.y;
		}    
				
		g.setColor(fillColor);
		g.fillPolygon(ax, ay, 3);
		g.setColor(borderColor);
		g.drawPolygon(ax, ay, 3);		
	}

	public void drawTargetBigArrow(Graphics g, double scale, Color fillColor, Color borderColor) {
		int aAngle[] = {0,30,-30};
		int aDistance[] = {0,15,15};
		int ax[] = new int[3];
		int ay[] = new int[3];
		Point p = new Point();
		
		for (int i = 0; i <3; i++) {
			this.targetRotation(p, aDistance[i], aAngle[i]);	
			ax[i] = p.x;
			ay[i] = p.y;
		}    
		
		g.setColor(fillColor);
		g.fillPolygon(ax, ay, 3);
		g.setColor(borderColor);
		g.drawPolygon(ax, ay, 3);		
	}
	
	
	
	/**
	 * A filled triangle whose tip is at the border point, with sides 10 px long at ±30°; unlike
	 * the big arrow, it uses the current colour.
	 */
	public void drawOriginArrow(Graphics g, double scale) {
		int aAngle[] = {30,0,-30};
		int aDistance[] = {10,0,10};
		int ax[] = new int[3];
		int ay[] = new int[3];
		Point p = new Point();

		for (int i = 0; i <3; i++) {
			this.sourceRotation(p, aDistance[i], aAngle[i]);	
			ax[i] = p.x;
			ay[i] = p.y;
		}    
		
		g.fillPolygon(ax, ay, 3);
	}
	/**
	 * The triangle is filled only under notations 0 and 2. Under notation 1, the target's feature
	 * profile decides the end mark instead.
	 */
	public void drawTargetArrow(Graphics g, double scale) {
		int aAngle[] = {30,0,-30};
		int aDistance[] = {10,0,10};
		int ax[] = new int[3];
		int ay[] = new int[3];
		int tx=0,ty=0;
		Point p = new Point();
		Point p1 = new Point();
		
		for (int i = 0; i <3; i++) {
			this.targetRotation(p, aDistance[i], aAngle[i]);	
			ax[i] = p.x;
			ay[i] = p.y;
		}    
		
		this.targetRotation(p1, 0, 0);	
		tx=p1.x;
		ty=p1.y;		
		
    
		if((NotationManager.getInstancia().getCurrentNotation() == 0) ||
				(NotationManager.getInstancia().getCurrentNotation() == 2)){
			g.fillPolygon(ax, ay, 3);
		}
		

		if (NotationManager.getInstancia().getCurrentNotation() == 1) {
			FeatureBase sc = (FeatureBase) this.getTarget().getSemantic();

      PerfilCzarnecki pc = (PerfilCzarnecki)sc.getPerfil();
      String card = pc.getCardinalidade();

			// For feature type 741: a null cardinality draws nothing, and non-empty text is drawn
			// as a label. An empty string falls back to "[min..max]" when either bound exceeds 1,
			// then to the optional or mandatory circle.
			if(sc.getTipoFeature() == 741) {  
				if (card == null) {
        } else if (card.length() != 0) {
          this.drawText(card, this.getTarget(), this.getTargetTextDistance(), this.getTargetTextSpace(), g);
        } else if ( (sc.getTipoFeature() == 741 && sc.getCardinalidadeMinima() > 1)  || 
                    (sc.getTipoFeature() == 741 && ((PerfilCzarnecki)sc.getPerfil()).getCardMaxima() > 1)){
          this.drawText("["+sc.getCardinalidadeMinima()+".."+((PerfilCzarnecki)sc.getPerfil()).getCardMaxima()+"]",this.getTarget(),this.getTargetTextDistance(),this.getTargetTextSpace(), g);
        } else if (!sc.isMandatory()) {
					// Open circle for an optional feature and filled circle for a mandatory one,
					// drawn near the border point tx,ty.
					g.drawOval(tx-2,ty-5,8,8);
				} else {
					g.fillOval(tx-2,ty-5,8,8);
        }			
			} else if(sc.getTipoFeature() != 741){
				if (!sc.isMandatory()) {
					g.drawOval(tx-2,ty-5,8,8);
        } else {
					g.fillOval(tx-2,ty-5,8,8);
        }
			}
		}
	}
	
	
	
	/**
	 * First paints white over the last 1–10 px of the line at the target, then draws a 21-point
	 * arc (180/9+1) with angles from 90° down to -90° in 9° steps. The radius is
	 * sqrt(81·sin²+100): 13 px at ±90° and 10 px at 0°, so the arc bulges toward the sides.
	 */
	public void drawHalfMoon(Graphics g, double scale) {
		final int angle = 0;
		final int xc = 10, yc = 9;
		
		int width = this.getLineThickness();
		double m = Math.sqrt(xc*xc + yc*yc);
		int aAngle[] = {0,angle};
		int aDistance[] = {1,10};
		int ax[] = new int[2];
		int ay[] = new int[2];
		Point p = new Point();

		
		for (int i = 0; i < 2; i++) {
			this.targetRotation(p, aDistance[i], aAngle[i]);
			ax[i] = p.x; ay[i] = p.y;
		}    

		final int moonAngle = 180;
		final int step = 9;
		final int np = (moonAngle / step) + 1;
		int as[] = new int[np];
		as[0] = 90;
		for (int i =1; i< np; i++)
			as[i] = as[i-1] - step;

		int xs[] = new int[np];
		int ys[] = new int[np];
		
		final int a = xc;
		final int b = xc;
		double e2 = Math.pow( (a / m), 2.0);
		int r[] = new int[np];
		for (int i =0; i< np; i++)
			r[i] = (int) Math.round(Math.sqrt(Math.pow(m * Math.sin(Math.toRadians(as[i])), 2) * (1 - e2)+ b * b));

		for (int i =0; i<np; i++) {
			this.targetRotation(p, r[i], as[i]);
			xs[i] = p.x; ys[i] = p.y;			
		}

		
		g.setColor(Color.WHITE);
		GraphicsUtil.drawLine(g, ax[0],ay[0],ax[1],ay[1], width);
	
		g.setColor(Color.BLACK);
		g.drawPolyline(xs, ys, np);

	}
	
	public void drawSourceOpenArrow(Graphics g) {
		int aAngle[] = {0,30,-30};
		int aDistance[] = {0,15,15};
		int ax[] = new int[3];
		int ay[] = new int[3];
		Point p = new Point();
		
		for (int i = 0; i <3; i++) {
			this.sourceRotation(p, aDistance[i], aAngle[i]);	
			ax[i] = p.x;
			ay[i] = p.y;
		}    
		
		int width = this.getLineThickness();
		GraphicsUtil.drawLine(g, ax[0],ay[0],ax[1],ay[1], width);
		GraphicsUtil.drawLine(g, ax[0],ay[0],ax[2],ay[2], width);
	}

	public void drawTargetOpenArrow(Graphics g) {
		int aAngle[] = {0,30,-30};
		int aDistance[] = {0,15,15};
		int ax[] = new int[3];
		int ay[] = new int[3];
		Point p = new Point();
		
		for (int i = 0; i <3; i++) {
			this.targetRotation(p, aDistance[i], aAngle[i]);	
			ax[i] = p.x;
			ay[i] = p.y;
		}    
		
		int width = this.getLineThickness();
		GraphicsUtil.drawLine(g, ax[0],ay[0],ax[1],ay[1], width);
		GraphicsUtil.drawLine(g, ax[0],ay[0],ax[2],ay[2], width);
	}
	
	/**
	 * Inclusive range test that accepts the bounds in either order.
	 */
	protected boolean between(float x, float x1, float x2) {
		if (x1 > x2 )
			return ((x >= x2) && (x <= x1));
		return ((x >= x1) && (x <= x2));
	}
	/**
	 * Axis-aligned segments are tested directly. For others, p is projected perpendicularly onto
	 * the line and must land within the segment's x range, with both coordinate differences under
	 * erroAceitavel. E.g. segment (0,0)-(10,10) and p (5,7) project to (6,6): a hit.
	 */
	protected boolean pointNearLine(Point p, int x1, int y1, int x2, int y2) {

		if (x2 == x1) {
			return this.between(p.y, y1, y2) && (Math.abs(x1 - p.x) < this.erroAceitavel);
		}
		
		if (y2 == y1) {
			return this.between(p.x, x1, x2) && (Math.abs(y1 - p.y) <  this.erroAceitavel);
		}		
		
		float m = (float) (y2 - y1) / (x2 - x1);
		float b = -m * x1 + y1;

		float m1 = -1.0f / m;
		float b1 = -m1 * p.x + p.y;

		float x3, y3;

		x3 = (b - b1) / (m1 - m);

		y3 = m * x3 + b;
		
		if (! this.between(x3, x1, x2))
			return false;
		
		return ((Math.abs(x3 - p.x) < this.erroAceitavel) && (Math.abs(y3 - p.y) < this.erroAceitavel));
	}
	
	
	/**
	 * Tests every segment between consecutive handles, including the end handle, and reports this
	 * edge on the first segment within tolerance.
	 */
	public ObjetoDiagramacao hitAt(Point point) {		
		Ancora start = this.getHandleAt(0);
		Ancora end;
		int x1 = start.getX();
		int y1 = start.getY();

		for (int i = 1; i < this.getHandlesSize(); i++) {
			end = this.getHandleAt(i);

			if (this.pointNearLine(point, x1, y1, end.getX() , end.getY()))
				return this;
			
			x1 = end.getX();
			y1 = end.getY();
		}

		return null;
	}
	
	/**
	 * True only when every handle, including both end handles, lies in the rectangle.
	 */
	public boolean isInRect(Retangulo rect) {
		Ancora anchor;

		for (int i = this.getHandlesSize() - 1; i >= 0; i--) {
			anchor = this.getHandleAt(i);
			if (!anchor.isInRect(rect))
				return false;
		}

		return true;
	}
	
	/**
	 * Edges do not move on their own; their handles follow the nodes through adjustToNode.
	 */
	public void moveBy(Point point){
		
	}	
	
	void passiveMoveBy(Point point){
		this.moveBy(point);
	}
	
	/**
	 * Grows the extent to cover every handle, so break points outside the nodes are included.
	 */
	public void addExtent(Dimensao extent) {
		Ancora anchor;
		for (int i = this.getHandlesSize() - 1; i >= 0; i--) {
			anchor = this.getHandleAt(i);
			extent.extendsTo(anchor.getX(), anchor.getY());
		}
	}

	/**
	 * Sets p to the point at distance r from (xc,yc) along the line toward (xo,yo), rotated by ang
	 * degrees about (xc,yc). The point comes from intersecting that line with a circle of radius
	 * r, taking the root on the side of (xo,yo). E.g. centre (0,0), other (10,0), r 10 and ang 30
	 * give (8,5).
	 */
	public void orthogonal(Point p, int xc, int yc, int xo, int yo, int r,int ang) {
		double rad=Math.PI * ang / 180;
  	double xp,yp,a,b,c;
		double m,b1,deltax,dx;

		// A vertical line has no finite slope, so x is expressed in terms of y. Here m is 0 and
		// the solution reduces to x=xo.
		if(xc == xo) {
			m = (double)(xo - xc) / (double)(yo - yc);
			b1 = xo - (m * yo);

			a= (m*m) + 1;
			b=2*m*(b1 -yc) - (2*yc);
			c=((b1 - xc)*(b1 - xc))+(yc*yc)-(r*r);

			if (yo>yc) yp= (-b + Math.sqrt((b*b)-(4*a*c)))/(2*a);
			else yp= (-b - Math.sqrt((b*b)-(4*a*c)))/(2*a);

			xp=(m*yp)+b1;

			double seno=Math.sin(rad);
  		double cosseno=Math.cos(rad);

			deltax=yp-yc;
			dx=xp-xc;

 			p.y=yc + (int) (deltax*cosseno - dx*seno);
			p.x=xc + (int) (deltax*seno + dx*cosseno);
		}
		else {
  		m = (double)(yo - yc) / (double)(xo - xc);
  		b1 = yo - (m * xo);

			a= (m*m) + 1;
			b=2*m*(b1 -yc) - (2*xc);
			c=((b1 - yc)*(b1 - yc))+(xc*xc)-(r*r);

			if (xo>xc) xp= (-b + Math.sqrt((b*b)-(4*a*c)))/(2*a);
			else xp=(-b - Math.sqrt((b*b)-(4*a*c)))/(2*a);

			yp=(m*xp)+b1;

			double seno=Math.sin(rad);
  		double cosseno=Math.cos(rad);

			deltax=xp-xc;
			dx=yp-yc;

 			p.x=xc + (int) (deltax*cosseno - dx*seno);
			p.y=yc + (int) (deltax*seno + dx*cosseno);

		}
	}
	
	/**
	 * Rotations are taken about the source border point along the first segment, so connectSource
	 * must already be computed.
	 */
	public void sourceRotation(Point p, int r,int ang) {
		Ancora anchor = this.getHandleAt(1);
		this.orthogonal(p, this.connectSource.x, this.connectSource.y, anchor.getX(), anchor.getY(), r, ang);
	}

	public void sourceRotationAlternative(Point p, int r,int ang) {
		Ancora anchor = this.getHandleAt(1);
		this.orthogonal(p, this.getSource().getLeft() + ((this.getSource().getRight() - this.getSource().getLeft())/2), this.getSource().getBottom(), this.getSource().getLeft() + ((this.getSource().getRight() - this.getSource().getLeft())/2), this.getTarget().getTop() + ((this.getTarget().getBottom() - this.getTarget().getTop())/2), r, ang);
	}

	
	/**
	 * Same for the target end, using the last segment, the one ending at the end handle. If
	 * connectTarget is still null, the exception is caught and printed and p is left unchanged.
	 */
	public void targetRotation(Point p, int r, int ang) {
		Ancora anchor = this.getHandleAt(this.getHandlesSize() - 2);
		try {
			this.orthogonal(p, this.connectTarget.x, this.connectTarget.y, anchor.getX(), anchor.getY(), r, ang);
		}
		catch(NullPointerException npe) {
			npe.printStackTrace();
		}
	}

	public boolean connectNode(NoPadrao node) {
		return ((this.source == node) || (this.target == node));
	}	
	
	public void setOriginTextDistance(int originTextDistance,
      int originTextSpace) {
    this.sourceTextDistance = originTextDistance;
    this.sourceTextSpace=originTextSpace;
  }

  public void setTargetTextDistance(int targetTextDistance,
      int targetTextSpace) {
    this.targetTextDistance = targetTextDistance;
    this.targetTextSpace=targetTextSpace;
  }

	public Point getConnectTarget() {
		return connectTarget;
	}

	public Point getConnectSource() {
		return connectSource;
	}
	
	public int getSourceTextDistance() {
		return sourceTextDistance;
	}
	
	public int getTargetTextDistance() {
		return targetTextDistance;
	}
	
	public int getSourceTextSpace() {
		return sourceTextSpace;
	}
	
	public int getTargetTextSpace() {
		return targetTextSpace;
	}
	
	public Ancora getStartHandle() {
		return this.startHandle;
	}
	
	public Ancora getEndHandle() {
		return this.endHandle;
	}
	
	public Point getOffsetSource() {
		return this.offsetSource;
	}
	
	public Point getOffsetTarget() {
		return this.offsetTarget;
	}
	
	/**
	 * Only notation 0 opens the edit dialog and reports true; other notations return false without
	 * showing anything.
	 */
	public boolean editProperties(JFrame frame, boolean readOnly) {
		if (NotationManager.getInstancia().getCurrentNotation() == 0){
			DlgEdicaoObjetoDiagramacao dlg = new DlgEdicaoObjetoDiagramacao(frame,this.getSemantic(),"Edit Connection",this);
			dlg.showDlg();
			return true;
		}
		return false;
	}


	public LigacaoSemantica getSemantic() {
		return this.semantico;
	}

	
	public ArestaPadrao novoClone(NoPadrao node1, NoPadrao node2, Point start, Point end, LigacaoSemantica semObject){
		return null;
	}
		
}
