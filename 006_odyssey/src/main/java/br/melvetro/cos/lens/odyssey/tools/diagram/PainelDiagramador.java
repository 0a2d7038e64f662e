/*
 * Swing canvas that shows one DiagramaPadrao at a time, keeps a selection of its nodes and edges,
 * and edits it through a swappable agent that receives the panel's mouse and key events. The
 * constructor builds the actions and popup menu. setDiagram and the modo* methods then choose what
 * is shown and which agent is active. The add and delete methods change the diagram, resize the
 * panel to the diagram's extents and mark it modified. Painting draws an optional dot grid, then
 * nodes, then edges, with stroke and colour from a graphics configurator shared by all panels; the
 * panel also prints itself tiled over pages, turns model items dropped from a tree into nodes, and
 * can assemble a target diagram from other open editors' diagrams.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.components.generic.TransferableTreeNode;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.DiagramaSemantico;
import br.melvetro.cos.lens.odyssey.model.ItemModelo;
import br.melvetro.cos.lens.odyssey.model.LigacaoSemantica;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.NoTipoInterface;
import br.melvetro.cos.lens.odyssey.model.component.logic.NoComponente;
import br.melvetro.cos.lens.odyssey.model.feature.NotationManager;
import br.melvetro.cos.lens.odyssey.model.generic.Diagrama;
import br.melvetro.cos.lens.odyssey.model.generic.LigDependencia;
import br.melvetro.cos.lens.odyssey.model.generic.Ligacao;
import br.melvetro.cos.lens.odyssey.tools.application.CompositionRuleManager;
import br.melvetro.cos.lens.odyssey.tools.diagram.actions.AcaoBuscaItemDiagrama;
import br.melvetro.cos.lens.odyssey.tools.diagram.actions.AcaoConfiguracaoPagina;
import br.melvetro.cos.lens.odyssey.tools.diagram.actions.AcaoDelecaoDiagrama;
import br.melvetro.cos.lens.odyssey.tools.diagram.actions.AcaoEdicaoDiagrama;
import br.melvetro.cos.lens.odyssey.tools.diagram.actions.AcaoEditaPropriedadesItem;
import br.melvetro.cos.lens.odyssey.tools.diagram.actions.AcaoExibicaoGrade;
import br.melvetro.cos.lens.odyssey.tools.diagram.actions.AcaoImpressaoDiagrama;
import br.melvetro.cos.lens.odyssey.tools.diagram.actions.AcaoInsercaoPontoQuebra;
import br.melvetro.cos.lens.odyssey.tools.diagram.actions.AcaoInserePacote;
import br.melvetro.cos.lens.odyssey.tools.diagram.actions.AcaoInsereTextoDescritivo;
import br.melvetro.cos.lens.odyssey.tools.diagram.actions.AcaoRenomeiaDiagrama;
import br.melvetro.cos.lens.odyssey.tools.diagram.actions.AcaoSeparaDestino;
import br.melvetro.cos.lens.odyssey.tools.diagram.actions.CopyToClipboardDiagramAction;
import br.melvetro.cos.lens.odyssey.tools.diagram.actions.ExportDiagramAction;
import br.melvetro.cos.lens.odyssey.tools.diagram.component.logic.LexicoTipoPorta;
import br.melvetro.cos.lens.odyssey.tools.diagram.windows.DlgPropriedadesGrade;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.JViewport;

/**
 * Implements Printable for tiled printing, and DropTargetListener so the constructor can register
 * the panel as its own drop target.
 */
public class PainelDiagramador extends JComponent implements Printable, DropTargetListener {
	private static final long serialVersionUID = 1L;
	private AcaoRenomeiaDiagrama aRenomeiaDiagrama;
	private AcaoEdicaoDiagrama aEdicao;
	private AcaoImpressaoDiagrama aImpressao;
	private AcaoConfiguracaoPagina aConfigPagina;
	private AcaoEditaPropriedadesItem aPropriedades;
	private AcaoDelecaoDiagrama aDelecao;
	private AcaoInsereTextoDescritivo aDescritivo;
	private AcaoInsercaoPontoQuebra aPontoQuebra;
	private AcaoBuscaItemDiagrama aBusca;
	private AcaoExibicaoGrade aGrade;
	private AcaoInserePacote aPacote;
	private AcaoSeparaDestino aSeparaDestino;
	
	/**
	 * Actions returned by getAcoes, in the order criaAcoes adds them; the separate-target action
	 * is in the popup menu but not in this array.
	 */
	private Action acoesGenericas[];
	/**
	 * The grid flag and the pixel spacing between grid dots. setGrid(true) snaps node positions to
	 * this spacing; changing the spacing alone moves nothing.
	 */
	private boolean grid = false;
	private int hSpace = 25, vSpace = 25;
	/**
	 * Diagram currently shown. buscaItem, draw, findObject, selectAll and getDiagramExtents use it
	 * without a null check.
	 */
	private DiagramaPadrao diagram = null;
	/**
	 * Agent currently registered for the panel's mouse, motion and key events; it is replaced only
	 * through setActor.
	 */
	private AgenteDiagramacao actor = null;
	
	
	
	/**
	 * Agents reused when switching modes. The edit agent's current position is also read by
	 * separaDestino and modoInsercaoBreakPoint.
	 */
	private AgenteModeloNo agentePacote = new AgenteModeloNo(105);
	
	private AgenteDiagramacaoEdicao agenteEdicao = new AgenteDiagramacaoEdicao();
	private AgenteDiagramacaoVisualizacao agenteVisualizacao = new AgenteDiagramacaoVisualizacao();
	/**
	 * Static, so a configurator set through any panel applies to every PainelDiagramador.
	 */
	private static ConfiguradorGrafico cg;
	public void setConfiguradorGrafico(ConfiguradorGrafico cg){
		PainelDiagramador.cg = cg;
	}
	/**
	 * Applies the shared configurator before drawing; when none is set, a 2.5-pixel blue stroke is
	 * used.
	 */
	private static void configurarGrafico(Graphics g){
		Graphics2D g2D = (Graphics2D) g;
		if (cg==null) {
			g2D.setStroke(new BasicStroke( 2.5f));
			g2D.setColor(Color.blue);
		} else {
			cg.configurar(g2D);
		}
	}
	/**
	 * Insertion agent for descriptive text. Its nodes come from the lexical factory with
	 * identifier 100 and a null semantic element, which is why deleteNode maps a missing semantic
	 * to identifier 0.
	 */
	private AgenteDiagramacaoNo agenteTextoDescritivo = new
	AgenteDiagramacaoNo(false) {
		public NoPadrao createNode(Point pos) {
		return (NoPadrao)FabricaNosLexicos.getInstancia().fabrica(100,pos,null);
	}
	};
	private JPopupMenu diagramMenu = null;
	/**
	 * minWidth and minHeight are the starting size in getDiagramExtents.
	 */
	private int minWidth = 400, minHeight = 300, scale = 100;
	/**
	 * Selected ObjetoDiagramacao items in selection order. select appends without a duplicate
	 * check, so addToSelection is the guarded way to add.
	 */
	private java.util.Vector selection = new java.util.Vector();

	public PainelDiagramador() {
		// Registers the panel as its own drop listener, so tree nodes dropped on it reach drop.
		setDropTarget(new DropTarget(this,this));
		setOpaque(true);
		setAutoscrolls(true);
		setDoubleBuffered(true);
		setBackground(Color.white);
		// A click takes keyboard focus, so the active agent, which is registered as a key
		// listener, receives key events.
		this.addMouseListener( new MouseAdapter() 
		{ public void mouseClicked( MouseEvent evt ) 
			{requestFocus(); }
		});
		criaAcoes();
	}
	public void requestFocus(){
		super.requestFocus();
	}
	/**
	 * Builds every action and the popup menu in one pass. Rename, Export, Copy, Page Config, Print
	 * and Grid go only into the action array. Find, Edit, Properties and Delete go into both the
	 * array and the Edit Diagram submenu. Breakpoint, descriptive text and package go into both
	 * and follow a separator in the popup. The separate-target action goes only into the popup.
	 */
	public void criaAcoes() {
		java.util.Vector acoesGen = new java.util.Vector();
		diagramMenu = new JPopupMenu();
		aRenomeiaDiagrama = new AcaoRenomeiaDiagrama("Rename Diagram",Icone.getInstancia().getIcone("icones/genericos/rename_diagram.gif"),this);
		acoesGen.addElement(aRenomeiaDiagrama);
		acoesGen.addElement(new ExportDiagramAction(Icone.getInstancia().getIcone("icones/genericos/export.gif"), this));
		acoesGen.addElement(new CopyToClipboardDiagramAction(Icone.getInstancia().getIcone("icones/genericos/mensagem.gif"),this));
		aConfigPagina = new AcaoConfiguracaoPagina("Page Config",Icone.getInstancia().getIcone("icones/genericos/config_pagina.gif"));
		acoesGen.addElement(aConfigPagina);
		aImpressao = new AcaoImpressaoDiagrama("Print Diagram",Icone.getInstancia().getIcone("icones/genericos/impressao.gif"),this);
		acoesGen.addElement(aImpressao);
		
		aGrade = new AcaoExibicaoGrade("Grid Properties",Icone.getInstancia().getIcone("icones/genericos/grade.gif"),this);
		acoesGen.addElement(aGrade);
		JMenu menuEdicao = adicionaSubMenu("Edit Diagram");
		aBusca = new AcaoBuscaItemDiagrama("Find Item",Icone.getInstancia().getIcone("icones/genericos/find.gif"),this);
		acoesGen.addElement(aBusca);
		adicionaAcaoPopup(menuEdicao,aBusca);
		aEdicao = new AcaoEdicaoDiagrama("Edit Diagram",Icone.getInstancia().getIcone("icones/genericos/edicao.gif"),this);
		acoesGen.addElement(aEdicao);
		adicionaAcaoPopup(menuEdicao,aEdicao);

		aPropriedades = new AcaoEditaPropriedadesItem("Edit Item's Properties",Icone.getInstancia().getIcone("icones/genericos/propriedades.gif"),this);
		acoesGen.addElement(aPropriedades);
		adicionaAcaoPopup(menuEdicao,aPropriedades);

		aDelecao = new AcaoDelecaoDiagrama("Delete Selected Items",Icone.getInstancia().getIcone("icones/genericos/remover.gif"),this);
		acoesGen.addElement(aDelecao);
		adicionaAcaoPopup(menuEdicao,aDelecao);
		adicionaSeparadorPopup();
		aPontoQuebra = new AcaoInsercaoPontoQuebra("Insert BreakPoint",Icone.getInstancia().getIcone("icones/genericos/breakpoint.gif"),this);
		acoesGen.addElement(aPontoQuebra);
		adicionaAcaoPopup(aPontoQuebra);
		aDescritivo = new AcaoInsereTextoDescritivo("Insert Descriptive Text",Icone.getInstancia().getIcone("icones/genericos/texto_descritivo.gif"),this);
		acoesGen.addElement(aDescritivo);
		adicionaAcaoPopup(aDescritivo);
		aPacote = new AcaoInserePacote("Insert Package",Icone.getInstancia().getIcone("icones/genericos/pacote.gif"),this);
		acoesGen.addElement(aPacote);
		adicionaAcaoPopup(aPacote);
		aSeparaDestino = new AcaoSeparaDestino("Separate Target's Representation",Icone.getInstancia().getIcone("icones/genericos/edicao.gif"),this);
		adicionaAcaoPopup(aSeparaDestino);
		// The array is sized after every addition, so its order matches the addElement calls
		// above.
		acoesGenericas = new Action[acoesGen.size()];
		acoesGen.toArray(acoesGenericas);
	}
	/**
	 * Tolerates a missing menu, whereas adicionaAcaoPopup(Action) needs diagramMenu to be set.
	 */
	public void adicionaSeparadorPopup() {
		if(diagramMenu!=null) {
			diagramMenu.addSeparator();
		}
	}
	public void adicionaAcaoPopup(Action a) {
		// The icon is cleared on the created menu item, so popup entries show text only.
		diagramMenu.add(a).setIcon(null);
	}
	public JMenu adicionaSubMenu(String title) {
		JMenu menu = new JMenu(title);
		diagramMenu.add(menu);
		return menu;
	}
	public void adicionaAcaoPopup(JMenu subMenu,Action a) {
		// A null submenu or action is ignored silently.
		if (subMenu == null || a == null) return;
		subMenu.add(a).setIcon(null);
	}
	public Action[] getAcoes() {
		return acoesGenericas;
	}
	public void buscaItem() {
		// A cancelled dialog returns null, which matches no name, so the not-found message is
		// shown.
		String nome = JOptionPane.showInputDialog(new JTextField(), "Item name", "Find item",JOptionPane.QUESTION_MESSAGE);
		Enumeration nodes = diagram.getNodes();
		NoPadrao n = null;
		// n is reset to null after each mismatch, so after the loop it is non-null only when a
		// node's semantic name equals the input. The first match wins.
		while(nodes.hasMoreElements()) {
			n = (NoPadrao)nodes.nextElement();
			if (n.getSemantic() != null && n.getSemantic().getNome().equals(nome)) break;
			n = null;
		}
		if (n == null) {
			JOptionPane.showMessageDialog(getFrame(),"Item could not be found!!","Error",JOptionPane.ERROR_MESSAGE);
			return;
		}
		Ponto position = n.getPosition();
		// The node's bounding box is scrolled into view. select then adds the node to the current
		// selection without clearing it.
		Dimension dimension = new Dimension(n.getRight()-n.getLeft(),n.getBottom()-n.getTop());
		scrollRectToVisible(new Rectangle(position,dimension));
		select(n);
	}
	/**
	 * Moves each node to the nearest grid point on each axis, with ties going down. With hSpace
	 * 25, x 37 leaves remainder 12, which is not above 25/2 = 12, so dx is -12 and x becomes 25; x
	 * 38 leaves 13, so dx is 12 and x becomes 50.
	 */
	public void adjustToGrid() {
		Enumeration nodes = getDiagram().getNodes();
		while(nodes.hasMoreElements()) {
			NoPadrao n = (NoPadrao)nodes.nextElement();
			int xresto = n.getPosition().x % hSpace;
			int yresto = n.getPosition().y % vSpace;
			int dx = xresto > hSpace/2?hSpace - xresto:-xresto;
			int dy = yresto > vSpace/2?vSpace - yresto:-yresto;
			n.moveBy(new Point(dx,dy));
		}
	}
	public void modoEdicao() {
		setActor(agenteEdicao);
	}
	public void modoVisualizacao() {
		setActor(agenteVisualizacao);
	}
	public void modoInsercaoPacote() {
		setActor(agentePacote);
	}
	
	/**
	 * Gives the target of the edge under the edit agent's position its own node. A new lexical
	 * node for the same semantic target is created at the old target's position, the edge is
	 * removed, and a new edge with the same semantic link joins the source to the new node. It
	 * works on the diagram directly rather than through addNode or addEdge.
	 */
	public void separaDestino() {
		ObjetoDiagramacao ob = findObject(agenteEdicao.getCurrentPos());
		if(ob instanceof ArestaPadrao) {
			ArestaPadrao a = (ArestaPadrao)ob;
			Ligacao s = (Ligacao)a.getSemantic();
			NoPadrao nl1 = a.getSource();
			NoPadrao nl2 = a.getTarget();
			ModeloAbstrato destinoSemantico = (ModeloAbstrato)nl2.getSemantic();
			NoPadrao destinoNovo = (NoPadrao)FabricaNosLexicos.getInstancia().fabrica(nl2.getSemantic().getIdentificador(),nl2.getPosition(),destinoSemantico);
			diagram.addNode(destinoNovo);
			diagram.deleteEdge(a);
			int tipoLig = s.getIdentificador();
			
			// Both endpoints are the centres of the nodes' bounding boxes.
			Point startP = new Point((nl1.getRight()+nl1.getLeft())/2,
			(nl1.getTop()+nl1.getBottom())/2);
			Point endP = new Point((destinoNovo.getRight()+destinoNovo.getLeft())/2,
			(destinoNovo.getTop()+destinoNovo.getBottom())/2);
			ArestaPadrao r = (ArestaPadrao) FabricaLigacoesLexicas.getInstancia().fabrica(tipoLig,nl1,destinoNovo,startP,endP,s);
			diagram.addEdge(r);
			repaint();
		}
	}
	public void modoInsercaoTextoDescritivo() {
		setActor(agenteTextoDescritivo);
	}
	/**
	 * Adds a breakpoint handle to the edge under the edit agent's current position; when no edge
	 * is hit, nothing happens.
	 */
	public void modoInsercaoBreakPoint() {
		Point pos = agenteEdicao.getCurrentPos();
		ObjetoDiagramacao ob = findObject(pos);
		if(ob instanceof ArestaPadrao) {
			ArestaPadrao a = (ArestaPadrao)ob;
			AncoraPontoQuebra punto = new AncoraPontoQuebra(a,pos);
			a.addHandle(punto);
			repaint();
		}
	}
	/**
	 * Focusability is required for the click-to-focus listener and for the agents' key listeners.
	 */
	public boolean isFocusable() {
		return true;
	}
	/**
	 * The editor is shared by every diagram of its kind, so the selection of the previous diagram
	 * is dropped when another one is shown.
	 */
	public void setDiagram(DiagramaPadrao diag) {
		if (diag != diagram)
			deselectAll();
		// The size is adjusted after the assignment, so the extents come from the new diagram;
		// invalidate then forces a new layout.
		diagram = diag;
		adjustDiagramSize();
		invalidate();
	}
	public DiagramaPadrao getDiagram() {
		return diagram;
	}
	/**
	 * Removes the previous agent's three listeners before attaching the new one, so only one agent
	 * handles events at a time. atr must not be null.
	 */
	public void setActor(AgenteDiagramacao atr){
		if (actor != null) {
			removeMouseListener(actor);
			removeMouseMotionListener(actor);
			removeKeyListener(actor);
		}
		actor = atr;
		actor.setDiagramBox(this);
		addMouseListener(actor);
		addKeyListener(actor);
		addMouseMotionListener(actor);
	}
	/**
	 * Ignored when no diagram is set. The node is added and the panel resized before the diagram's
	 * insereLigacoes runs for that node, and then the diagram is flagged modified.
	 */
	public void addNode(NoPadrao node) {
		if(diagram == null) return;
		diagram.addNode(node);
		adjustDiagramSize();
		diagram.insereLigacoes(node);
		diagram.setModified(true);
	}
	public void addEdge(ArestaPadrao edge) {
		if(diagram == null) return;
		diagram.addEdge(edge);
		adjustDiagramSize();
		diagram.setModified(true);
	}
	public void deleteNode(NoPadrao node) {
		if(diagram == null) return;
		// a descriptive text has no semantic element: it is removed as any other node
		int identificador = node.getSemantic() == null ? 0 : (((ModeloAbstrato)node.getSemantic()).getIdentificador());
		// Itens de feature: apenas removem as referencias no modelo
		if( identificador == 403 ||
			identificador == 405 ||
			identificador == 407 ||
			identificador == 406 ||
			identificador == 404 ||
			identificador == 503 ||
			identificador == 802 ||
			identificador == 803 ||
			identificador == 804 ||
			identificador == 806) 
		{
			// For these identifiers only model references are removed from the root of the
			// diagram's model: first those of each of the node's links, then the node's own. In
			// this branch the diagram node itself is not deleted, deselected or resized.
			NoSemantico sn = (NoSemantico)node.getSemantic();
			ModeloAbstrato raiz=((ModeloAbstrato)diagram.getSemantic()).pegaRaiz();
			Vector ligacoesDoNo=sn.getLigacoes();
			Enumeration e=ligacoesDoNo.elements();
			while(e.hasMoreElements()){
				ModeloAbstrato ligacao=(ModeloAbstrato) e.nextElement();
				raiz.removeReferencias(ligacao);
			}
			raiz.removeReferencias((ModeloAbstrato)sn);
		}
		else {
			// Before a node with identifier 1203 is removed, each 1213 node whose component is
			// that node has its component cleared, so none keeps pointing at the deleted node.
			if(identificador == 1203){
				Enumeration ee = getDiagram().getNodes();
				while(ee.hasMoreElements()){
					NoPadrao bloco = (NoPadrao)ee.nextElement();
					if (bloco.getSemantic() != null && bloco.getSemantic().getIdentificador() == 1213){
						LexicoTipoPorta port = (LexicoTipoPorta)bloco;
						if (port.getComponente() == node){
							port.setComponente(null);
						}
					}
				}
			}
			// The node is removed from the diagram first and then dropped from the selection if
			// present. Afterwards the panel is resized and the diagram marked modified.
			diagram.deleteNode(node);

			if(isSelected(node)) {
				deselect(node);
			}

			adjustDiagramSize();
			diagram.setModified(true);
		}
	}
	/**
	 * Edges with identifiers 502, 402 or 805 only lose their model references, with no prompt and
	 * no change to the diagram here. Every other edge prompts Yes/No/Cancel: Yes removes the
	 * semantic item from the model and the edge from the diagram, No removes only the edge, and
	 * Cancel does nothing.
	 */
	public void deleteEdge(ArestaPadrao edge) {
		if(diagram == null) return;
		int identificador = (((ModeloAbstrato)edge.getSemantic()).getIdentificador());
		if( identificador == 502 ||
			identificador == 402 ||
			identificador == 805) {
			ModeloAbstrato raiz=((ModeloAbstrato)diagram.getSemantic()).pegaRaiz();
			raiz.removeReferencias((ModeloAbstrato)edge.getSemantic());
		} else{
			int r = JOptionPane.showConfirmDialog(this, "Remove semantic item?", "Warning", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
			// Applies to an identifier-104 dependency that carries a rule, under notation 0, when
			// the answer is Yes or No (values 0 and 1). It drops the rule from list 721 of model
			// item 719 when present, clears the mutual flag on the linked dependency, and removes
			// the rule from the composition rule manager.
			if ((edge.getSemantic().getIdentificador() == 104) && ((r == 0) || (r == 1)) && ((LigDependencia)edge.getSemantic()).hasRule && (NotationManager.getInstancia().getCurrentNotation()==0)){
				if (Ambiente.getInstancia().getModeloFeatures().pegaModeloAbstrato(719).pegaListaItens(721).contains(((LigDependencia)edge.getSemantic()).getRule())){
					Ambiente.getInstancia().getModeloFeatures().pegaModeloAbstrato(719).remove(((LigDependencia)edge.getSemantic()).getRule());
				}
				if (((LigDependencia)edge.getSemantic()).is_mutually){
					((LigDependencia)edge.getSemantic()).getLig().setMutuallyfalse();
				}
				CompositionRuleManager.getInstancia().removeInclusiveCompositionRule(((LigDependencia)edge.getSemantic()).getRule());
			}
			// YES_OPTION has no break and falls into NO_OPTION, so both answers delete the edge
			// from the diagram. Cancel and a closed dialog (-1) leave everything as it is.
			switch(r) {
				case JOptionPane.YES_OPTION:
					((ModeloAbstrato)diagram.getSemantic()).pegaRaiz().removeReferencias((ModeloAbstrato)edge.getSemantic());
				case JOptionPane.NO_OPTION:
					diagram.deleteEdge(edge);
					if(isSelected(edge))
						deselect(edge);
					adjustDiagramSize();
					diagram.setModified(true);
				case JOptionPane.CANCEL_OPTION:; // Nada faz
			}
		}
		

	}
	public int getSelectionSize() {
		return selection.size();
	}
	/**
	 * Indexes in selection order; Vector.elementAt throws for an index outside 0 to size-1.
	 */
	public Object getItemFromSelection(int i) {
		return selection.elementAt(i);
	}
	/**
	 * Flags the object and appends it; calling this twice adds the object twice.
	 */
	public void select(ObjetoDiagramacao g) {
		g.select(true);
		selection.addElement(g);
	}
	/**
	 * removeElement removes only the first occurrence.
	 */
	public void deselect(ObjetoDiagramacao g) {
		g.select(false);
		selection.removeElement(g);
	}
	public boolean isSelected(ObjetoDiagramacao g) {
		return (selection.contains(g));
	}
	/**
	 * Runs from the end because deleteNode and deleteEdge remove deleted items from the selection,
	 * which would shift later indices in a forward loop. Items a delete leaves in place, such as
	 * an edge whose prompt was cancelled, stay selected.
	 */
	public void deleteSelectedObjects() {
		for (int i = selection.size() - 1; i >= 0; i--) {
			ObjetoDiagramacao objeto = (ObjetoDiagramacao)selection.elementAt(i);
			if(objeto instanceof ArestaPadrao)
				deleteEdge((ArestaPadrao)objeto);
			else
				deleteNode((NoPadrao)objeto);
		}
	}
	/**
	 * Returns at once when the object is already selected, even if deselectAll is true. A null
	 * object only clears the selection when asked to, and repaint runs only when something
	 * changed.
	 */
	public void addToSelection(ObjetoDiagramacao object,boolean deselectAll) {
		boolean dirty = false;
		if (isSelected(object)) return;
		if (deselectAll && selection.size() != 0) {
			deselectAll();
			dirty = true;
		}
		if(object != null) {
			select(object);
			dirty = true;
		}
		if(dirty) {
			repaint();
		}
	}
	/**
	 * Clears the selection, then selects every node and edge; it does not repaint.
	 */
	public void selectAll(){
		deselectAll();
		for ( int i = diagram.getNodesSize() - 1; i >= 0 ; i--){
			ObjetoDiagramacao objeto = diagram.getNodeAt(i);
			select(objeto);
		}
		for ( int i = diagram.getEdgesSize() - 1; i >= 0 ; i--){
			ObjetoDiagramacao objeto = diagram.getEdgeAt(i);
			select(objeto);
		}
	}
	/**
	 * Runs backwards because deselect removes each element from the vector.
	 */
	public void deselectAll() {
		for (int i = selection.size() - 1; i >= 0; i--)
			deselect( (ObjetoDiagramacao)selection.elementAt(i));
	}
	/**
	 * Replaces the selection with the nodes and edges that isInRect reports for the rectangle; it
	 * does not repaint.
	 */
	public void selectByRect(Retangulo rectangle,boolean deselectFirst) {
		deselectAll();
		for (int i = diagram.getNodesSize() - 1; i >= 0; i--) {
			ObjetoDiagramacao g = diagram.getNodeAt(i);
			if(g.isInRect(rectangle))
				select(g);
		}
		for (int i = diagram.getEdgesSize() - 1; i >= 0; i--) {
			ObjetoDiagramacao g = diagram.getEdgeAt(i);
			if(g.isInRect(rectangle))
				select(g);
		}
	}
	/**
	 * Does not resize the panel or mark the diagram modified; selectionMoved does both.
	 */
	public void moveSelectionBy(Point p) {
		for (int i = selection.size() - 1; i >= 0; i--) {
			ObjetoDiagramacao g = (ObjetoDiagramacao)selection.elementAt(i);
			g.moveBy(p);
		}
	}
	public void selectionMoved() {
		adjustDiagramSize();
		diagram.setModified(true);
	}
	public JPopupMenu getMenu() {
		return diagramMenu;
	}
	/**
	 * The dialog is filled from this panel and writes its values back only when showDialog returns
	 * true.
	 */
	public void editaGrid() {
		DlgPropriedadesGrade properties = new DlgPropriedadesGrade(getFrame());
		properties.copiaDadosEdicao(this);
		if (properties.showDialog())
			properties.capturaDadosEdicao(this);
	}
	public boolean isGrid() {
		return grid;
	}

	/**
	 * Turning the grid on snaps every node; turning it off leaves positions as they are.
	 */
	public void setGrid(boolean b) {
		grid = b;
		if(grid) adjustToGrid();
		repaint();
	}

  /**
   * Changing the spacing neither repaints nor snaps nodes.
   */
  public void setHSpace(int hor) {
    hSpace = hor;
  }

  public void setVSpace(int ver) {
    vSpace = ver;
  }

  public int getHSpace() {
    return hSpace;
  }

  public int getVSpace() {
    return vSpace;
  }

	/**
	 * Normalises the corners so width and height are non-negative. It then draws in XOR mode
	 * straight onto getGraphics, outside the paint cycle. Drawing the same rectangle again
	 * restores the pixels underneath, so a rubber band is erased by repeating the call with the
	 * same corners.
	 */
	public void drawMarker(int xi,int yi,int xf,int yf) {
		int auxi;
		if(xi > xf) {
			auxi = xi;
			xi = xf;
			xf = auxi;
		}
		if(yi > yf) {
			auxi = yi;
			yi = yf;
			yf = auxi;
		}
		Graphics graphics = getGraphics();
		Graphics2D g2d = (Graphics2D) graphics;
		AffineTransform oldTransform = g2d.getTransform();
		graphics.setColor(Color.white);
		graphics.setXORMode(Color.black);
		graphics.drawRect(xi,yi,xf - xi,yf - yi);
		g2d.setTransform(oldTransform);
	}

	/**
	 * Uses the same XOR drawing for a line between the current and fixed points, so a repeated
	 * call erases it.
	 */
	public void drawLineMarker(int xCurr, int yCurr, int fixedX, int fixedY) {
		Graphics graphics = getGraphics();
		Graphics2D g2d = (Graphics2D) graphics;
		AffineTransform oldTransform = g2d.getTransform();
		graphics.setColor(Color.white);
		graphics.setXORMode(Color.black);
		graphics.drawLine(xCurr,yCurr,fixedX,fixedY);
		g2d.setTransform(oldTransform);
	}
	public double getScaleFactor() {
		return 0.3;
	}
	/**
	 * Paints grid dots every hSpace by vSpace pixels over the whole component; a 400x300 panel at
	 * spacing 25 gets 16 columns by 12 rows, 192 dots. Nodes are painted next and edges last, so
	 * edges appear above nodes. Both lists run from the last index down, so earlier entries paint
	 * over later ones. Nodes get the diagram's namespace text, or an empty string when the diagram
	 * has no semantic, and edges get null.
	 */
	public void draw(Graphics graphics) {
		configurarGrafico(graphics);
		Graphics2D g2d = (Graphics2D) graphics;
		AffineTransform oldTransform = g2d.getTransform();
		
		if(isGrid()) {
			graphics.setColor(Color.black);
			int localHeight=getSize().height;
			int localWidth=getSize().width;
			for ( int y = 0; y < localHeight; y += vSpace) 
				for ( int x = 0; x < localWidth; x += hSpace) 
					graphics.fillOval( x, y, 2,2 );
		}
		
		
		for (int i = diagram.getNodesSize() -1; i >= 0; i--) {
			ObjetoDiagramacao g = diagram.getNodeAt(i);
			if(allowsDraw(g)) {
				DiagramaSemantico sem =  diagram.getSemantic(); 
				if (sem!=null){
					
					g.draw(graphics,1.0, diagram.getSemantic().getNamespaceToString());
				}else{
					g.draw(graphics,1.0, "");
				}
			}
		}
		for (int i = diagram.getEdgesSize() - 1; i >= 0; i--) {
			ObjetoDiagramacao g = diagram.getEdgeAt(i);
			if(allowsDraw(g)) {
				g.draw(graphics,1.0,null);
			}
		}

		g2d.setTransform(oldTransform);
	}
	/**
	 * Draws each selected object's drag outline directly on the screen graphics at scale 1.0.
	 */
	public void drawDrag() {
		Graphics graphics = getGraphics();
		Graphics2D g2d = (Graphics2D) graphics;
		AffineTransform oldTransform = g2d.getTransform();
		for(int i = selection.size() - 1; i >= 0; i--) {
			ObjetoDiagramacao g = (ObjetoDiagramacao)selection.elementAt(i);
			g.drawDrag(graphics,1.0);
		}
		g2d.setTransform(oldTransform);
	}
	/**
	 * Searches only the handles of selected objects, most recently selected first; the first hit
	 * ends the loop.
	 */
	public Ancora findHandle(Point q) {
		Ancora result = null;
		for (int i = selection.size() - 1; i >= 0 && result == null; i--) {
			ObjetoDiagramacao g = (ObjetoDiagramacao)selection.elementAt(i);
			result = g.findHandle(q);
		}
		return result;
	}
	/**
	 * Checks selected objects first so they win over overlapping ones, then nodes, then edges,
	 * each from the last index down, and returns null when nothing is hit. It works on a copy, so
	 * any change hitAt makes to the point stays local.
	 */
	public ObjetoDiagramacao findObject(Point q) {
		q = new Point(q);
		ObjetoDiagramacao result;
		for (int i = selection.size() - 1; i >= 0; i--) {
			result = ((ObjetoDiagramacao)selection.elementAt(i)).hitAt(q);
			if(result != null) return result;
		}
		for (int i = diagram.getNodesSize() - 1; i >= 0; i--) {
			result = diagram.getNodeAt(i).hitAt(q);
			if(result != null) return result;
		}
		for (int i = diagram.getEdgesSize() - 1; i >= 0; i--) {
			result = diagram.getEdgeAt(i).hitAt(q);
			if(result != null) return result;
		}
		return null;
	}
	public void setMinimumSize(int w, int h) {
		minWidth = w;
		minHeight = h;
	}
	/**
	 * Starts from minWidth by minHeight and lets each node and edge enlarge the extents through
	 * addExtent.
	 */
	public Dimensao getDiagramExtents() {
		Dimensao extents = new Dimensao(minWidth,minHeight);
		for (int i = diagram.getNodesSize() - 1; i >= 0; i--) {
			diagram.getNodeAt(i).addExtent(extents);
		}
		for (int i = diagram.getEdgesSize() - 1; i >= 0; i--) {
			diagram.getEdgeAt(i).addExtent(extents);
		}
		return extents;
	}
	/**
	 * The preferred size is the current size, which adjustDiagramSize sets, so an enclosing scroll
	 * pane follows the diagram's extents.
	 */
	public Dimension getPreferredSize() {
		return getSize();
	}
	
	/**
	 * Finds the nearest JViewport ancestor; without one, nothing changes. Each axis becomes the
	 * larger of the diagram extent plus a 10-pixel margin and the viewport size. For example,
	 * extents of 600x250 in a 500x400 viewport give 610x400.
	 */
	protected void adjustDiagramSize() {
		JComponent parent = (JComponent)getParent();
		while(parent != null) {
			if(parent instanceof JViewport) break;
			parent = (JComponent)parent.getParent();
		}
		if(parent != null) {
			Dimensao de = getDiagramExtents();
			de.width += 10;
			de.height += 10;
			Dimension s = parent.getSize();
			setSize(Math.max(de.width,s.width), Math.max(de.height,s.height));
			parent.revalidate();
		}
	}
	/**
	 * Resizes on every paint so the scroll area tracks moves and additions, then clears to white
	 * before drawing.
	 */
	public void paintComponent(Graphics g) {
		adjustDiagramSize();
		super.paintComponent(g);
		g.setColor(Color.white);
		g.fillRect(0, 0, getWidth(), getHeight());

		draw(g);
	}
	/**
	 * Returns the nearest JFrame ancestor, used as the owner of this panel's dialogs, or null when
	 * there is none.
	 */
	public JFrame getFrame() {
		Container c = getParent();
		while(c != null) {
			if(c instanceof JFrame) return (JFrame)c;
			c = c.getParent();
		}
		return null;
	}
	
	/**
	 * Acts only when exactly one object is selected, and repaints when editProperties returns
	 * true.
	 */
	public void editSelectedItem(boolean readOnly) {
		if (selection.size() == 1) {
			ObjetoDiagramacao g = (ObjetoDiagramacao)selection.elementAt(0);
			if(g.editProperties(getFrame(), readOnly))
				repaint();
		}
	}
	/**
	 * Tiles the component across pages row by row. A 1000x500 panel with a 400x600 imageable area
	 * needs ceil(2.5) = 3 pages across and 1 down. Page index 2 is shifted so panel x 800 lands at
	 * the imageable left edge, and index 3 returns NO_SUCH_PAGE.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException {
		double cx = pf.getImageableWidth();
		double cy = pf.getImageableHeight();
		double x = pf.getImageableX();
		double y = pf.getImageableY();
		double sw = getSize().getWidth();
		double sh = getSize().getHeight();
		int pagesAcross = (int)Math.ceil(sw/cx);
		int pagesDown = (int)Math.ceil(sh/cy);
		if(pageIndex >= pagesAcross * pagesDown)
			return NO_SUCH_PAGE;
		double tx = (pageIndex % pagesAcross)*cx - x;
		double ty = (pageIndex / pagesAcross)*cy - y;
		// The clip keeps neighbouring tiles off the page; the translation puts the tile's top-left
		// corner at the imageable origin.
		g.setClip((int)x, (int)y, (int)cx, (int)cy );
		g.translate( (int)-tx, (int)-ty );
		printAll(g);
		return PAGE_EXISTS;
	}
	// Calcula um ponto aleatorio dentro da extensao do diagrama
	public Point calculaPontoRandomico() {
		//Cria pontos randomicos para a inserção de elementos no  diagrama alvo
		Dimensao diagramaDimensao = this.getDiagramExtents();
		Double w = new Double(diagramaDimensao.getWidth());
		Double h = new Double(diagramaDimensao.getHeight());
		Double randX = new Double(Math.random()*10000000);
		Double randY = new Double(Math.random()*10000000);
		// The large random values are folded into the extents by modulo. With width 400 and randX
		// 1234567, x is 1234567 % 400 = 167.
		int x = randX.intValue() % w.intValue();
		int y = randY.intValue() % h.intValue();
		return new Point(x,y);
	}
	// Monta o diagrama alvo a partir dos diagramas de outros editores abertos
	public void montaDiagrama(DiagramaPadrao diagramaAlvo,
	Enumeration editoresAbertos, Vector itensValidos) {
		// With null for ligacoes, edges are copied from the editors without filtering and no extra
		// links are added.
		montaDiagrama(diagramaAlvo, editoresAbertos, itensValidos, null);
	}
	/**
	 * Fills diagramaAlvo in four steps. First, each valid node not yet present is copied at its
	 * original position. Second, each editor's edges, filtered by ligacoes when given, are copied
	 * when both endpoint semantics already have nodes in the target. Third, the remaining valid
	 * items are placed at random points. Fourth, each link in ligacoes still missing is added
	 * between existing nodes. Presence is checked by semantic element, so an item drawn in several
	 * editors appears once.
	 */
	public void montaDiagrama(DiagramaPadrao diagramaAlvo,
	Enumeration editoresAbertos,
	Vector itensValidos, Vector ligacoes) {
		// The enumeration's elements are cast to Diagrama editors, and the enumeration is consumed
		// here.
		while (editoresAbertos.hasMoreElements()) {
			Diagrama d = (Diagrama)editoresAbertos.nextElement();
			DiagramaPadrao diagrama = d.getDiagrama();
			Enumeration nodes = diagrama.getNodes();

			while (nodes.hasMoreElements()){
				NoPadrao no = (NoPadrao)nodes.nextElement();
				NoSemantico ns = no.getSemantic();
				if (ns != null) {
					int identificador = (((ModeloAbstrato)ns).getIdentificador());
					if (itensValidos.contains((ns)) &&
					!diagramaAlvo.containsSemanticNode(ns)) {
						diagramaAlvo.addNode((NoPadrao)FabricaNosLexicos.getInstancia().fabrica(identificador,no.getPosition(),ns));
					}
				}
			}
			// Aqui eu repasso as arestas do diagrama do editor para o diagrama alvo
			Enumeration edges = diagrama.getEdges();
			while (edges.hasMoreElements()){
				NoPadrao noOrigem = null;
				NoPadrao noDestino = null;
				ArestaPadrao aresta = (ArestaPadrao)edges.nextElement();
				LigacaoSemantica ligSem = aresta.getSemantic();
				int identificador = (((ModeloAbstrato)ligSem).getIdentificador());
				if (ligacoes != null) {
					if (!ligacoes.contains(ligSem)) continue;
				}

				// Each endpoint is the first target node for its semantic element. Edges are
				// copied right after that editor's nodes, so an endpoint placed only by a later
				// editor or by the random step is not found yet; such a link is added only in the
				// final pass, and only when listed in ligacoes.
				Vector vec = diagramaAlvo.getNodeFromSemantic(aresta.getSource().getSemantic());
				if (!vec.isEmpty()){
					noOrigem = (NoPadrao)vec.firstElement();
				}
				vec = diagramaAlvo.getNodeFromSemantic(aresta.getTarget().getSemantic());
				if (!vec.isEmpty()){
					noDestino = (NoPadrao)vec.firstElement();
				}
				if (!diagramaAlvo.containsSemanticEdge(ligSem) && noOrigem != null && noDestino != null){
					Point origem = new Point((noOrigem.getRight()+noOrigem.getLeft())/2,
					(noOrigem.getTop()+noOrigem.getBottom())/2);
					Point destino = new Point((noDestino.getRight()+noDestino.getLeft())/2,
					(noDestino.getTop()+noDestino.getBottom())/2);
					diagramaAlvo.addEdge((ArestaPadrao)FabricaLigacoesLexicas.getInstancia().fabrica(identificador,noOrigem,noDestino,origem,destino,ligSem));
				}
			}
		}
		// Repasso os elemento restantes do modelo principal para o diagrama alvo
		Enumeration eltosRestantes = itensValidos.elements();
		// Valid items drawn in none of the editors get a node at a random point within the current
		// extents.
		while (eltosRestantes.hasMoreElements()){
			NoSemantico sem = (NoSemantico)eltosRestantes.nextElement();
			int identificador = (((ModeloAbstrato)sem).getIdentificador());
			if (!diagramaAlvo.containsSemanticNode(sem)){
				diagramaAlvo.addNode((NoPadrao)FabricaNosLexicos.getInstancia().fabrica(identificador,calculaPontoRandomico(),sem));
			}
		}
		// This pass can add links that were drawn in no editor, as long as both ends now have
		// nodes.
		if (ligacoes != null) {
			Enumeration ligSemM = ligacoes.elements();
			while (ligSemM.hasMoreElements()){
				NoPadrao noOrigem = null;
				NoPadrao noDestino = null;
				LigacaoSemantica ligSem = (LigacaoSemantica)ligSemM.nextElement();
				int identificador = (((ModeloAbstrato)ligSem).getIdentificador());
				Vector noO = diagramaAlvo.getNodeFromSemantic(ligSem.getOrigem());
				if (!noO.isEmpty()){
					noOrigem = (NoPadrao)noO.firstElement();
				}
				Vector noD = diagramaAlvo.getNodeFromSemantic(ligSem.getDestino());
				if (!noD.isEmpty()){
					noDestino = (NoPadrao)noD.firstElement();
				}
				if (!diagramaAlvo.containsSemanticEdge(ligSem) && noOrigem != null && noDestino != null){
					Point origem = new Point((noOrigem.getRight()+noOrigem.getLeft())/2,
					(noOrigem.getTop()+noOrigem.getBottom())/2);
					Point destino = new Point((noDestino.getRight()+noDestino.getLeft())/2,
					(noDestino.getTop()+noDestino.getBottom())/2);
					diagramaAlvo.addEdge((ArestaPadrao)FabricaLigacoesLexicas.getInstancia().fabrica(identificador,noOrigem,noDestino,origem,destino,ligSem));
				}
			}
		}
		
	}
	public void dragOver(DropTargetDragEvent e) {
	}
	public void dropActionChanged(DropTargetDragEvent e) {
	}
	public void dragExit(DropTargetEvent e) {
	}
	public void dragEnter(DropTargetDragEvent e) {
		// Any drag is accepted as a move; the flavour is checked only on drop.
		e.acceptDrag(DnDConstants.ACTION_MOVE);
	}
	public void drop(DropTargetDropEvent e) {
		e.acceptDrop(DnDConstants.ACTION_MOVE);
		try {
			Transferable data = e.getTransferable();
			if (data.isDataFlavorSupported (TransferableTreeNode.TREENODE_FLAVOR)) {
				ModeloAbstrato msgNo = (ModeloAbstrato)data.getTransferData(TransferableTreeNode.TREENODE_FLAVOR);    
				int identificador=(((ModeloAbstrato)msgNo).getIdentificador());
				boolean toglle=false;
				int segundaOpcao=0;
				String classDaSegundaOpcao="";
				// Identifier 302 with stereotype interface, and identifier 304, may switch: if the
				// diagram already holds a node of the other class name, the other identifier is
				// used. For example, an item with identifier 304 dropped on a diagram that already
				// contains a LexicoClasse node is created as 302.
				if ((identificador == 302) && (((ModeloAbstrato)msgNo).getEsteriotipo().equalsIgnoreCase("interface"))) {
					segundaOpcao = 304;
					classDaSegundaOpcao="br.melvetro.cos.lens.odyssey.tools.diagram.clazz.LexicoInterface";
					toglle = true;
				} else if((((ModeloAbstrato)msgNo).getIdentificador()) == 304) {
					segundaOpcao=302;
					classDaSegundaOpcao="br.melvetro.cos.lens.odyssey.tools.diagram.clazz.LexicoClasse";
					toglle=true;
				}
				if (toglle){
					Enumeration e2 = this.getDiagram().getNodes();
					boolean existe=false;
					while (e2.hasMoreElements()){
						NoPadrao atual=(NoPadrao)e2.nextElement();
						if (atual.getClass().getName().equals(classDaSegundaOpcao)){
							existe=true;
							break;
						}
					}
					if (existe) identificador=segundaOpcao;
					else identificador=(((ModeloAbstrato)msgNo).getIdentificador());
				}
				// When the diagram's item refuses the identifier, nothing is added and no repaint
				// happens, but the drop is still completed.
				if ( ((ItemModelo)getDiagram().getSemantic()).podeInserirLexico(identificador)){
					NoPadrao op = (NoPadrao)FabricaNosLexicos.getInstancia().fabrica(identificador,e.getLocation(),(ModeloAbstrato)msgNo);
					// A null from the factory adds nothing.
					if (op != null)	{ 
                        this.addNode(op);
                    }
					// For identifier 1203, each child item with identifier 1213 is added at a
					// random point with no duplicate check, tied to the dropped component's node.
					// Provided and required interfaces are added as 1204 nodes only if the diagram
					// lacks them.
					if (identificador == 1203){
						Vector insFor = (Vector)((NoComponente)msgNo).getInterfacesFornecidas();
						Vector insExig = (Vector)((NoComponente)msgNo).getInterfacesExigidas();
						Vector tudo = new Vector();
						tudo.addAll(insFor);
						tudo.addAll(insExig);
						
						Vector nodesModelo=msgNo.getItems();
						for (int ii=0; ii<nodesModelo.size(); ii++){
							ModeloAbstrato node=(ModeloAbstrato) nodesModelo.get(ii);
							if (node.getIdentificador() == 1213){
								NoPadrao port = (NoPadrao)FabricaNosLexicos.getInstancia().fabrica(1213,calculaPontoRandomico(),node);
								if (port != null){
									((LexicoTipoPorta)port).setComponente(op);
									this.addNode(port);
								}
							}
						}
						for (int i=0; i<tudo.size(); i++){
							NoTipoInterface ni = (NoTipoInterface)tudo.get(i);
							if (!this.getDiagram().containsSemanticNode(ni)){
								NoPadrao no = (NoPadrao)FabricaNosLexicos.getInstancia().fabrica(1204,calculaPontoRandomico(),ni);
								if (no != null){
									this.addNode(no);
								}
							}
						}
					}
				this.repaint();
				}

				// Reported complete whether or not a node was inserted; only a missing tree-node
				// flavour or a transfer failure rejects the drop.
				e.getDropTargetContext().dropComplete(true);
			} else {
				e.rejectDrop();
			}
		} catch (IOException io) {
			// On a transfer failure the message goes to standard error and the drop is rejected.
			System.err.println(java.lang.String.valueOf(new StringBuffer("Exception").append(io.getMessage())));
			e.rejectDrop();
		} catch (UnsupportedFlavorException ufe) {
			System.err.println(java.lang.String.valueOf(new StringBuffer("Exception").append(ufe.getMessage())));
			e.rejectDrop();
		}
	}
	/**
	 * Hook that draw consults for every node and edge; a subclass can override it to hide objects,
	 * and this version draws everything.
	 */
	protected boolean allowsDraw(ObjetoDiagramacao g) {
		return true;
	}
}
