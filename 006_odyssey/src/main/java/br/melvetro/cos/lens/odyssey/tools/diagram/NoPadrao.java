/*
 * Base class for rectangular diagram nodes. It stores its bounds in unzoomed units and scales them
 * by the zoom percentage whenever they are read. Moves, resizes and bound changes update those
 * fields, realign the corner anchors through adjustHandles, and pass the deltas to every
 * ArestaPadrao registered with addConnection. It also draws the node's name, either wrapped and
 * centered or cut short with an ellipsis, and finds where a line toward another point crosses the
 * border. Images are drawn by blocking on this object's monitor until imageUpdate reports
 * progress.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram;

import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.IAmbienteModelagem;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.windows.WinModelagem;
import br.melvetro.cos.lens.odyssey.presentation.FabricaRepresentacoes;
import br.melvetro.cos.lens.odyssey.tools.diagram.windows.DlgEdicaoObjetoDiagramacao;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JFrame;

public abstract class NoPadrao extends ObjetoDiagramacao implements
		ImageObserver {
	private Color corFundo;

	private Color corLinha;

	private Color corTexto;

	private NoSemantico semantico;

	private String estereotipo;

	/**
	 * Kept as a Boolean and set to FALSE in the constructor; drawNamespace unboxes it, so it must
	 * not be null.
	 */
	private Boolean showNamespace;

	private String xor;

	private String mandatorio;

	private String variabilidade;

	/**
	 * Starting minimum size; the constructor's rectangle is exactly this 130 by 70 box.
	 */
	private final int defaultWidth = 130;

	private final int defaultHeight = 70;

	/**
	 * Edges attached to this node; they are told to follow the node on every move or resize.
	 */
	private Vector connections = new Vector();

	/**
	 * The four edges are stored at zoom 100; getBottom, getTop, getRight and getLeft multiply them
	 * by getZoom()/100.
	 */
	private int bottom;

	private int top;

	private int right;

	private int left;

	/**
	 * Unzoomed minimum size enforced by setBounds; getMinWidth and getMinHeight return the zoomed
	 * values.
	 */
	private int minWidth = defaultWidth;

	private int minHeight = defaultHeight;

	private boolean canResize;

	public NoPadrao(Point p, NoSemantico semantico) {
		super();
		this.estereotipo = new String();
		this.mandatorio = new String();
		this.semantico = semantico;
		canResize = true;

		corFundo = new Color(255, 213, 90);
		corLinha = new Color(204, 153, 0);
		corTexto = Color.darkGray;

		showNamespace = Boolean.FALSE;

		// With a null point the bounds stay at 0 and no corner anchors are created.
		if (p != null) {
			top = p.y;
			left = p.x;
			bottom = p.y + minHeight;
			right = p.x + minWidth;

			// Zoom is still the default 100 here, so the zoomed getters give the same values as
			// the stored fields.
			addHandle(new AncoraSuperiorEsquerda(this, new Point(getLeft(),
					getTop())));
			addHandle(new AncoraSuperiorDireita(this, new Point(getRight(),
					getTop())));
			addHandle(new AncoraInferiorEsquerda(this, new Point(getLeft(),
					getBottom())));
			addHandle(new AncoraInferiorDireita(this, new Point(getRight(),
					getBottom())));
		}
	}

	public Ponto getPosition() {
		return new Ponto(getLeft(), getTop());
	}

	public void addConnection(ArestaPadrao aresta) {
		connections.addElement(aresta);
	}

	public void removeConnection(ArestaPadrao aresta) {
		connections.removeElement(aresta);
	}

	/**
	 * Each edge gets this node plus separate deltas for the start and end corners, so a resize can
	 * move one side only.
	 */
	protected void adjustConnections(Point startDelta, Point endDelta) {
		for (int i = connections.size() - 1; i >= 0; i--)
			((ArestaPadrao) connections.elementAt(i)).adjustToNode(this,
					startDelta, endDelta);
	}

	@Override
	public void draw(Graphics g, double zoom, String z) {
		g.setColor(Color.black);

		// desenha retangulo do objeto
		g.drawRect(getLeft(), getTop(), getRight() - getLeft(), getBottom()
				- getTop());

		// se o objeto estiver selecionado, desenha as handles
		if (isSelected())
			drawHandles(g, zoom);
	}

	@Override
	public void drawDrag(Graphics g, double zoom) {
		// desenha as handles
		for (int i = 0; i < getHandlesSize(); i++)
			getHandleAt(i).drawDrag(g, zoom);

		// desenha linha de borda
		g.setColor(Color.white);
		// In XOR mode a second draw of the same outline erases it, which lets drag feedback be
		// drawn and removed; setPaintMode then restores normal drawing.
		g.setXORMode(Color.black);
		g.drawRect(getLeft(), getTop(), getRight() - getLeft(), getBottom()
				- getTop());
		g.setPaintMode();
	}

	/**
	 * Resets the node to exactly the new minimum size, discarding its current width and height.
	 */
	public void setMinimumSize(int width, int height) {
		minWidth = width;
		minHeight = height;

		right = left + minWidth;
		bottom = top + minHeight;
		adjustHandles();
	}

	/**
	 * Edges count as hits; the comparison uses zoomed coordinates, the same space as the mouse
	 * point.
	 */
	public ObjetoDiagramacao hitAt(Point point) {
		if (point.x >= getLeft() && point.x <= getRight()
				&& point.y >= getTop() && point.y <= getBottom())
			return this;
		else
			return null;
	}

	public boolean isInRect(Retangulo rect) {
		return (getLeft() >= rect.getLeft() && getRight() <= rect.getRight()
				&& getTop() >= rect.getTop() && getBottom() <= rect.getBottom());
	}

	@Override
	public void moveBy(Point delta) {
		// The delta is in screen pixels and is converted to unzoomed units with integer division,
		// e.g. delta.x 5 at zoom 200 gives 500/200 = 2. Handles and connections receive the
		// unconverted delta.
		left = left + (delta.x * 100) / getZoom();
		right = right + (delta.x * 100) / getZoom();

		top = top + (delta.y * 100) / getZoom();
		bottom = bottom + (delta.y * 100) / getZoom();

		moveByHandles(delta);
		adjustConnections(delta, delta);
	}

	void passiveMoveBy(Point delta) {
		moveBy(delta);
	}

	public boolean isCanResize() {
		return canResize;
	}

	public void setCanResize(boolean canResize) {
		this.canResize = canResize;
	}

	/**
	 * The deltas are added straight to the stored fields, with no zoom conversion and no
	 * minimum-size check; edges get (left, top) as the start delta and (right, bottom) as the end
	 * delta.
	 */
	public void resizeBy(int left, int top, int right, int bottom) {
		this.top += top;
		this.left += left;
		this.bottom += bottom;
		this.right += right;
		adjustHandles();
		adjustConnections(new Point(left, top), new Point(right, bottom));
	}

	/**
	 * Corners are normalized and then widened to the minimum, e.g. (100, 50, 20, 60) with a 130 by
	 * 70 minimum gives left 20, right 150, top 50, bottom 120. A node that cannot be resized is
	 * forced to exactly the minimum.
	 */
	public void setBounds(int left, int top, int right, int bottom) {
		this.left = Math.min(left, right);
		this.right = Math.max(left, right);
		this.top = Math.min(top, bottom);
		this.bottom = Math.max(top, bottom);

		if ((this.right - this.left) < minWidth)
			this.right = this.left + minWidth;
		if ((this.bottom - this.top) < minHeight)
			this.bottom = this.top + minHeight;
		if (!isCanResize()) {
			this.right = this.left + minWidth;
			this.bottom = this.top + minHeight;
		}
		adjustHandles();
	}

	public void addExtent(Dimensao d) {
		d.extendsTo(getRight(), getBottom());
	}

	protected void drawString(Graphics g, int x, int y, int width, boolean wrap) {
		drawString(getNome(), g, x, y, width, wrap);
	}

	/**
	 * The font is scaled by zoom for the duration of the call and put back at the end. Wrapped
	 * lines are each centered in width, with baselines at y plus maxAscent times the line number.
	 */
	protected void drawString(String nome, Graphics g, int x, int y, int width,
			boolean wrap) {
		int oringinalFontSize = updateFontSize(g);
		FontMetrics fm = g.getFontMetrics();
		if (wrap) {
			int lines = 0;

			Collection<String> s = brokenString(nome, width, fm);
			for (Iterator<String> it = s.iterator(); it.hasNext();) {

				String str = it.next();
				int w = fm.stringWidth(str);
				// centraliza cada linha na largura disponivel
				int lineX = x;
				if (w < width) {
					lineX = x + (width - w) / 2;
				}
				g.drawString(str, lineX, y + fm.getMaxAscent() * (++lines));
			}
		} else {
			g.drawString(reducedString(nome, width, fm), x, y
					+ fm.getMaxAscent());
		}
		restoreFontSize(g, oringinalFontSize);
	}

	/**
	 * Greedy split character by character. Each line takes at least one character even if it is
	 * wider than w, so the loop always advances. An empty string gives an empty collection.
	 */
	private Collection<String> brokenString(String str, int w, FontMetrics m) {
		Collection<String> result = new ArrayList<String>();
		int pos = 0;

		while (str.length() > pos) {
			String line = new String();
			// pos eh atualizado dentro do bloco
			while (str.length() > pos
					&& (line.length() == 0 || m.stringWidth(line + str.charAt(pos)) < w))
				line = line + str.charAt(pos++);
			result.add(line);
		}

		return result;

	}

	protected String reducedString(String str, int w, FontMetrics m) {
		return reducedString(str, w, m, 0);
	}

	/**
	 * repeat is the number of trailing characters kept after the "..."; it must not exceed
	 * str.length(), or substring throws. A string that fits is returned whole. Otherwise the
	 * suffix width is taken from w and the longest prefix that fits is kept.
	 */
	protected String reducedString(String str, int w, FontMetrics m,
			int repeat) {
		int i = 0;
		String result = new String();
		String suffix = new String();
		String backSuffix = str.substring(str.length() - repeat);

		if (m.stringWidth(str) > w) {
			suffix = "...".concat(backSuffix);
			w = w - m.stringWidth(suffix);
		}

		while (str.length() > i && m.stringWidth(result + str.charAt(i)) <= w)
			result = result + str.charAt(i++);
		return result.concat(suffix);
	}

	/**
	 * Returns the border point where the line from start toward end leaves the box, or null.
	 * Sloped lines test the left, right, top and bottom edges in that order, rounding by +0.5. For
	 * example, with box 0..100 by 0..50, start (50,25) and end (150,75), slope 0.5 gives y = 50 on
	 * the right edge, so the result is (100,50).
	 */
	public Point findConnectionPoint(Point start, Point end) {
		int l = getLeft();
		int r = getRight();
		int t = getTop();
		int b = getBottom();

		if (start.x == end.x) {
			if (start.x == l || start.x == r)
				return start;
			else {
				if (end.y <= t)
					return new Point(start.x, t);
				else if (end.y >= b)
					return new Point(start.x, b);
				else
					return null;
			}
		} else if (start.y == end.y) {
			if (start.y == t || start.y == b)
				return start;
			else {
				if (end.x <= l)
					return new Point(l, start.y);
				else if (end.x >= r)
					return new Point(r, start.y);
				else
					return null;
			}
		} else {
			double m = (double) (end.y - start.y) / (end.x - start.x);
			double b2 = start.y - m * (double) start.x;
			int y2;

			if (end.x <= l) {
				y2 = (int) (m * (double) l + b2 + 0.5);
				if (y2 >= t && y2 <= b)
					return new Point(l, y2);
			}

			if (end.x >= r) {
				y2 = (int) (m * (double) r + b2 + 0.5);
				if (y2 >= t && y2 <= b)
					return new Point(r, y2);
			}

			if (end.y <= t) {
				int x2 = (int) (((double) t - b2) / m + 0.5);
				if (x2 >= l && x2 <= r)
					return new Point(x2, t);
			}
			if (end.y >= b) {
				int x2 = (int) (((double) b - b2) / m + 0.5);
				if (x2 >= l && x2 <= r)
					return new Point(x2, b);
			}
			return null;
		}
	}

	/**
	 * Stored value times zoom, rounded, e.g. left 33 at zoom 150 gives 49.5, which rounds to 50.
	 * The setters store raw values without scaling.
	 */
	public int getLeft() {
		return (int) Math.round(this.left * ((double) getZoom() / 100));
	}

	public void setLeft(int left) {
		this.left = left;
	}

	public int getRight() {
		return (int) Math.round(this.right * ((double) getZoom() / 100));
	}

	public void setRight(int right) {
		this.right = right;
	}

	public int getTop() {
		return (int) Math.round(this.top * ((double) getZoom() / 100));
	}

	public void setTop(int top) {
		this.top = top;
	}

	public int getBottom() {
		return (int) Math.round(this.bottom * ((double) getZoom() / 100));
	}

	public void setBottom(int bottom) {
		this.bottom = bottom;
	}

	public int getMinWidth() {
		return (int) Math.round(this.minWidth * ((double) getZoom() / 100));
	}

	public int getMinHeight() {
		return (int) Math.round(this.minHeight * ((double) getZoom() / 100));
	}

	/**
	 * Returns null in this class.
	 */
	public NoPadrao novoClone(Point localizacao, NoSemantico subSemantico) {
		return null;
	}

	/**
	 * If the semantic element's representation is visible and the browser was requested, the
	 * modeling window and its current selection are pointed at it. Otherwise an edit dialog is
	 * shown. The method returns true in both cases.
	 */
	public boolean editProperties(JFrame parent, boolean mostrarNavegador) {

		FabricaRepresentacoes fabricaRepresentacoes = FabricaRepresentacoes
				.getInstancia();

		if (fabricaRepresentacoes.getRepresentacao(
				getSemantic().getIdentificador()).isVisivel()
				&& mostrarNavegador) {
			IAmbienteModelagem ambiente = Ambiente.getInstancia()
					.getAmbienteModelagem();
			WinModelagem winModelagem = (WinModelagem) ambiente
					.getWinModelagem();
			winModelagem.setObjetoRelacionado(this);
			winModelagem.setPath(getSemantic());
			winModelagem
					.addElementoNavegador((ModeloAbstrato) getSemantic());
			ambiente.mudaItemSelecionado(getSemantic());
		} else {
			DlgEdicaoObjetoDiagramacao d = new DlgEdicaoObjetoDiagramacao(
					parent, this.getSemantic(), "Edit "
							+ getSemantic().getNome(), this);
			d.showDlg();
		}
		return true;
	}

	/**
	 * Synchronized because wait needs this monitor; imageUpdate's notifyAll wakes the loop, and
	 * the 100 ms timeout re-polls in any case. Only the width loop gives up, and only when loading
	 * reports ERROR or ABORT.
	 */
	protected synchronized void drawImage(Graphics g, Image img, int x, int y) {

		int w = img.getWidth(this);
		try {
			while (w == -1) {
				if (falhouCarga(img))
					return;
				wait(100);
				w = img.getWidth(this);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		int h = img.getHeight(this);
		try {
			while (h == -1) {
				wait(100);
				h = img.getHeight(this);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		drawImage(g, img, x, y, w, h);
	}

	/**
	 * Graphics.drawImage returns false until the image is fully available, so this loop blocks
	 * until the whole image is drawn.
	 */
	protected synchronized void drawImage(Graphics g, Image img, int x, int y,
			int w, int h) {
		try {
			while (!g.drawImage(img, x, y, w, h, this))
				wait(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Sizes of -1 ask for the unscaled image; the check returns true if the status has ERROR or
	 * ABORT set.
	 */
	private boolean falhouCarga(Image img) {
		return (Toolkit.getDefaultToolkit().checkImage(img, -1, -1, this) & (ERROR | ABORT)) != 0;
	}

	/**
	 * Returning true keeps the node registered for further updates, so every loading step wakes
	 * the waiting drawImage loops.
	 */
	public synchronized boolean imageUpdate(Image img, int flags, int x, int y,
			int w, int h) {
		notifyAll(); // Notify all waiting threads that there was a change.
		return true; // Continue image loading.
	}

	public NoSemantico getSemantic() {
		return semantico;
	}

	public void setCorFundo(Color corFundo) {
		this.corFundo = corFundo;
	}

	public Color getCorFundo() {
		return corFundo;
	}

	public void setCorLinha(Color corLinha) {
		this.corLinha = corLinha;
	}

	public Color getCorLinha() {
		return corLinha;
	}

	public void setCorTexto(Color corTexto) {
		this.corTexto = corTexto;
	}

	public Color getCorTexto() {
		return corTexto;
	}

	public void setEstereotipo(String estereotipo) {
		this.estereotipo = estereotipo;
	}

	public String getEstereotipo() {
		return estereotipo;
	}

	public void setMandatorio(String mandatorio) {
		this.mandatorio = mandatorio;
	}

	public String getMandatorio() {
		return mandatorio;
	}

	public void setXor(String xor) {
		this.xor = xor;
	}

	public String getXor() {
		return xor;
	}

	public String getNome() {
		return semantico.getNome();
	}
	
	/**
	 * Draws nothing unless showNamespace is on. The italic "From " + oposto line appears only when
	 * namespace is non-null and differs from oposto; it is cut to the box width minus 2 and
	 * centered horizontally at baseline y.
	 */
	protected void drawNamespace(Graphics g, String namespace, String oposto, int y) {
		int oringinalFontSize;
		int w;

		// verifica se deve ou nao mostrar a linha com a origem do objeto
		if (!showNamespace) {
			return;
		}

		oringinalFontSize = updateFontSize(g);
		if ((namespace != null) && (!namespace.equals(oposto))) {
			g.setFont(new Font(g.getFont().getName(), Font.ITALIC, g.getFont()
					.getSize()));
			FontMetrics fm = g.getFontMetrics();
			String str = reducedString("From " + oposto,
					getRight() - getLeft() - 2, fm);
			w = fm.stringWidth(str);
			g.drawString(str, (getRight() + getLeft() - w) / 2, y);
		}

		// Volta o tamanho da fonte para o padrao
		restoreFontSize(g, oringinalFontSize);

	}

	public void setShowNamespace(boolean showNamespace) {
		this.showNamespace = new Boolean(showNamespace);
	}

	public boolean isShowNamespace() {
		return showNamespace.booleanValue();
	}

}
