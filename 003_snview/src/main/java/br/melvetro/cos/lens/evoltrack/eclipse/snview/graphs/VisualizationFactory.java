/*
 * Builds a JUNG graph viewer and a small satellite overview of it. Both viewers share one
 * force-directed layout, which starts on an empty placeholder graph. Graphs are stored in numbered
 * maps keyed by diagram. Each time a graph joins an existing map, all distinct graphs in that map
 * are sorted and each one is compared with the one before it: nodes and links are flagged new or
 * modified, dates are carried forward and link repetition and thickness are accumulated.
 * setActiveGraph swaps a stored graph into the layout, and the zoom, reset and centering methods
 * act on the viewers' layout and view transformers.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.manager.TrackingManager;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.model.Diagram;

import edu.uci.ics.jung.algorithms.layout.AbstractLayout;
import edu.uci.ics.jung.algorithms.layout.FRLayout;
import edu.uci.ics.jung.algorithms.layout.util.Relaxer;
import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.SparseMultigraph;
import edu.uci.ics.jung.graph.util.Context;
import edu.uci.ics.jung.visualization.DefaultVisualizationModel;
import edu.uci.ics.jung.visualization.GraphZoomScrollPane;
import edu.uci.ics.jung.visualization.Layer;
import edu.uci.ics.jung.visualization.VisualizationModel;
import edu.uci.ics.jung.visualization.VisualizationViewer;
import edu.uci.ics.jung.visualization.control.CrossoverScalingControl;
import edu.uci.ics.jung.visualization.control.PluggableGraphMouse;
import edu.uci.ics.jung.visualization.control.SatelliteVisualizationViewer;
import edu.uci.ics.jung.visualization.renderers.Renderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JPanel;

import org.apache.commons.collections15.Predicate;
import org.apache.commons.collections15.Transformer;

public class VisualizationFactory {

	/**
	 * Each list index is a map number. Each map ties a diagram to its graph, and one graph object
	 * may appear under several diagrams.
	 */
	@SuppressWarnings("rawtypes")
	private List<Map<Diagram, GraphFactory>> graphMapsList = null;
	
	private VisualizationViewer<ObjectNode, ObjectLink> vv = null;
	private SatelliteVisualizationViewer<ObjectNode, ObjectLink> sv = null;
	private VisualizationModel<ObjectNode, ObjectLink> vm = null;
	
	private JPanel VVpanel = null;
	private JPanel SVpanel = null;
	private GraphZoomScrollPane zoomScrollPanel = null;
	
	/**
	 * Empty placeholder graph, so the layout and viewers can be built before any real graph is
	 * added.
	 */
	private GraphFactory graph = null;
	/**
	 * Stays null until setActiveGraph succeeds.
	 */
	private GraphFactory activeGraph = null;
	
	private CrossoverScalingControl scaler = null;
	/**
	 * Taken from the visualization model, where it may be absent, so relaxGraph checks it for
	 * null.
	 */
	private Relaxer relaxer = null;
	
	private PluggableGraphMouse gm = null;
	
	private AbstractLayout<ObjectNode, ObjectLink> layout = null;
	
	/**
	 * Multiplier applied to the viewer size to get the layout area. It is kept at 1 or more.
	 */
	private int nodeSizeProportion = 1;
	
	/**
	 * Builds the model, the main viewer, the mouse, the resize handling and the satellite, then
	 * places the viewers in their panels.
	 */
	@SuppressWarnings("unchecked")
	public VisualizationFactory(Dimension defaultDimension) {
		graphMapsList = new ArrayList<Map<Diagram, GraphFactory>>();
		graph = new GraphFactory("Unknown", 0, "Unknown", new SparseMultigraph<ObjectNode, ObjectLink>());
		layout = new FRLayout<ObjectNode, ObjectLink>(graph.getGraph());
		
		VVpanel = new JPanel();
		SVpanel = new JPanel();
		SVpanel.setLayout(new BorderLayout());
		
		System.out.println("Setting Graph layout...");
		vm = new DefaultVisualizationModel<ObjectNode, ObjectLink>(layout, defaultDimension);
		vv = new VisualizationViewer<ObjectNode, ObjectLink>(vm, defaultDimension);
		vv.getRenderer().getVertexLabelRenderer().setPosition(Renderer.VertexLabel.Position.AUTO);
		vv.setBackground(Color.white);
		this.relaxer = vv.getModel().getRelaxer();
		
		System.out.println("Creating Graph viewer...");
		VVpanel.setLayout(new BorderLayout());
		VVpanel.setBackground(Color.white);
		
		gm = new PluggableGraphMouse();
		vv.setGraphMouse(gm);
		
		vv.addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent event) {
				if (event == null) {
					return;
				}
				super.componentResized(event);
				Dimension d = event.getComponent().getSize();
				// The layout area is the component size times the proportion; for example, an
				// 800x600 viewer with proportion 2 gives a 1600x1200 layout.
				d.setSize(event.getComponent().getSize().getWidth()*getSizeProportion(), event.getComponent().getSize().getHeight()*getSizeProportion());
				layout.setSize(d);
				
				// Both satellite transforms return to identity before scaleToLayout, so each
				// resize scales from scratch instead of stacking on the previous scale.
				sv.getRenderContext().getMultiLayerTransformer().getTransformer(Layer.LAYOUT).setToIdentity();
				sv.getRenderContext().getMultiLayerTransformer().getTransformer(Layer.VIEW).setToIdentity();
				
				sv.scaleToLayout(scaler);
				
				relaxGraph();
				
				VVpanel.repaint();
				SVpanel.repaint();
			}
		});

		// The resize listener reads this field when an event fires, not when the listener is
		// registered.
		sv = new SatelliteVisualizationViewer<ObjectNode, ObjectLink>(vv, new Dimension(100, 100));
		sv.setLayout(new BorderLayout());
		sv.getRenderer().getVertexLabelRenderer().setPosition(Renderer.VertexLabel.Position.AUTO);
		
		scaler = new CrossoverScalingControl();
		
		System.out.println("Merging VisualizationViwers into Viewers");
		SVpanel.add(sv, BorderLayout.CENTER);
		// The zoom-scroll pane wraps the main viewer, and the main panel holds the pane instead of
		// the viewer itself.
		GraphZoomScrollPane panel = new GraphZoomScrollPane(vv);
		zoomScrollPanel = panel;
		VVpanel.add(panel);
	}
	
	public void setNodeFilter(Predicate<Context<Graph<ObjectNode, ObjectLink>, ObjectNode>> predicate) {
		vv.getRenderContext().setVertexIncludePredicate(predicate);
	}
	
	public void setLinkStrokeTransformer(final Transformer<ObjectLink, Stroke> transformer) {
		vv.getRenderContext().setEdgeStrokeTransformer(transformer);
	}
	
	public void setNodeLabelTransformer(final Transformer<ObjectNode, String> transformer) {
		vv.getRenderContext().setVertexLabelTransformer(transformer);
	}
	
	public void setLinkLabelTransformer(final Transformer<ObjectLink, String> transformer) {
		vv.getRenderContext().setEdgeLabelTransformer(transformer);
	}
	
	public void setNodeShapeTransformer(final Transformer<ObjectNode, Shape> transformer) {
		vv.getRenderContext().setVertexShapeTransformer(transformer);
	}
	
	public void setNodeIconTransformer(final Transformer<ObjectNode, Icon> transformer) {
		vv.getRenderContext().setVertexIconTransformer(transformer);
	}
	
	public void setLinkPaintTransformer(final Transformer<ObjectLink, Paint> transformer) {
		vv.getRenderContext().setEdgeDrawPaintTransformer(transformer);
	}
	
	public void setSatellitePaintTransformer(final Transformer<ObjectNode, Paint> transformer) {
		sv.getRenderContext().setVertexFillPaintTransformer(transformer);
	}
	
	public void setSatelliteLabelTransformer(final Transformer<ObjectNode, String> transformer) {
		sv.getRenderContext().setVertexLabelTransformer(transformer);
	}
	
	public AbstractLayout<ObjectNode, ObjectLink> getLayout() {
		return layout;
	}
	
	public PluggableGraphMouse getMouse() {
		return gm;
	}
	
	/**
	 * Values below 1 become 1; for example, 0 or -3 both give 1, so the layout area never
	 * collapses to zero.
	 */
	public void setSizeProportion(int x) {
		if (x>=1) {
			this.nodeSizeProportion = x;
		} else {
			this.nodeSizeProportion = 1;
		}
	}
	
	public int getSizeProportion() {
		return nodeSizeProportion;
	}
	
	/**
	 * Any running relaxation is stopped, then the pre-relax steps run and relaxation restarts on
	 * the current layout.
	 */
	public void relaxGraph() {
		if (this.relaxer!=null) {
			relaxer.stop();
			relaxer.prerelax();
			relaxer.relax();
		}
	}
	
	public void addGraph(Diagram diagram, GraphFactory graph) {
		addGraph(diagram, graph, 0);
	}
	
	@SuppressWarnings("unchecked")
	public void addGraph(Diagram diagram, GraphFactory graph, int mapNumber) {
		try {
			graphMapsList.get(mapNumber).put(diagram, graph);
			markDifferences(mapNumber);
			countLinksConnections(mapNumber);
		} catch (IndexOutOfBoundsException ex) {
			graphMapsList.add(mapNumber, new HashMap<Diagram, GraphFactory>());
			graphMapsList.get(mapNumber).put(diagram, graph);
		}
		System.out.println("New graph added to map " + mapNumber);
		
	}
	
	/**
	 * For a known map, an unknown diagram yields null. A bad map number is logged and rethrown.
	 */
	public GraphFactory getGraph(Diagram diagram, int mapNumber) {
		try {
			return (GraphFactory) graphMapsList.get(mapNumber).get(diagram);
		} catch (IndexOutOfBoundsException ex) {
			System.err.println("Map not present");
			ex.printStackTrace();
			throw ex;
		} catch (NullPointerException ex) {
			System.err.println("Model not present");
			ex.printStackTrace();
			throw ex;
		}
	}
	
	@SuppressWarnings("unchecked")
	public void markDifferences(int mapNumber) {
		ArrayList<GraphFactory> graphList = new ArrayList<GraphFactory>();
		for (Iterator<GraphFactory> iterator = graphMapsList.get(mapNumber).values().iterator(); iterator.hasNext();) {
			GraphFactory graph = iterator.next();
			if(!graphList.contains(graph)) {
				graphList.add(graph);
			}
		}
		
		ObjectNode node;
		ObjectNode node2;
		ObjectNode previousNode;
		ObjectLink link;
		ObjectLink previousLink;
		Collections.sort(graphList);
		
		for(int pos = 1; pos < graphList.size(); pos++) {
			for(Iterator it = graphList.get(pos).getNodeList().iterator(); it.hasNext();) {
				node = (ObjectNode) it.next();
				// Flags are cleared first, so results from an earlier pass do not linger.
				node.setNewNode(false);
				node.setModifiedNode(false);

				if(!graphList.get(pos-1).getNodeList().contains(node)) {
					node.setNewNode(true);
					continue;
				}

				node2 = graphList.get(pos).getNode(node.getName());
				previousNode = graphList.get(pos-1).getNode(node.getName());
				
				if(previousNode != null) {
					// The node keeps the later of the two dates, so a node's date never goes
					// backwards along the sorted sequence.
					if(previousNode.getDate().after(node.getDate())) {
						node.setDate(previousNode.getDate());
					}					
					// Same-named node present before but with a differing date counts as modified.
					if(!previousNode.compareDate(node2)) {
						node.setModifiedNode(true);
					}
				} else {
					node.setNewNode(true);
				}
			}
			for(Iterator it = graphList.get(pos).getLinkList().iterator(); it.hasNext();) {
				link = (ObjectLink) it.next();
				link.setNewLink(false);
				link.setModifiedLink(false);
				// A link counts as modified when both of its ends are modified. It counts as new
				// when both ends are new, or when one end is new and the other modified.
				if(link.getOrigin().isModifiedNode() && link.getTarget().isModifiedNode()) link.setModifiedLink(true);
				if(link.getOrigin().isNewNode() && link.getTarget().isNewNode() || link.getOrigin().isModifiedNode() && link.getTarget().isNewNode() || link.getOrigin().isNewNode() && link.getTarget().isModifiedNode()) {
					link.setNewLink(true);
				}
				previousLink = graphList.get(pos-1).getLink(link.getOrigin(), link.getTarget());
				// A link with no counterpart between the same origin and target in the previous
				// graph is new whatever its ends are.
				if(previousLink != null) {
					if(previousLink.getDate().after(link.getDate())) {
						link.setDate(previousLink.getDate());
					}
				} else {
					link.setNewLink(true);
				}
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	public void countLinksConnections(int mapNumber) {
		ArrayList<GraphFactory> graphList = new ArrayList<GraphFactory>();
		for (Iterator<GraphFactory> iterator = graphMapsList.get(mapNumber).values().iterator(); iterator.hasNext();) {
			GraphFactory graph = iterator.next();
			if(!graphList.contains(graph)) {
				graphList.add(graph);
			}
		}
		
		ObjectLink link;
		ObjectLink link2;
		GraphFactory graph1, graph2;
		Collections.sort(graphList);
		
		for(int pos = 1; pos < graphList.size(); pos++) {
			graph1 = graphList.get(pos);
			graph2 = graphList.get(pos-1);
			for(Iterator it = graph1.getLinkList().iterator(); it.hasNext();) {
				link = (ObjectLink) it.next();
				link2 = graph2.getLink(link.getOrigin(), link.getTarget());
				if(link2 != null) {
					link.setRepeated(link2.getRepeated());
					link.setStrokeThinckness(link2.getStrokeThinckness());
				} else {
					link.setRepeated(1);
					link.setStrokeThinckness(1);
				}
				if((link.getTarget().isModifiedNode() || link.getTarget().isNewNode()) && (link.getOrigin().isModifiedNode() || link.getOrigin().isNewNode())) {
							link.setStrokeThinckness(link.getStrokeThinckness()+(float)0.8);
							link.setRepeated(link.getRepeated()+1);
				}
			}
		}
	}
	
	public GraphFactory getActiveGraph() {
		return activeGraph;
	}
	
	public void setActiveGraph(Diagram diagram) {
		setActiveGraph(diagram, 0);
	}
	
	/**
	 * The layout receives the graph before activeGraph is assigned. An unknown diagram makes
	 * getGraph throw NullPointerException, which is logged and rethrown, and activeGraph keeps its
	 * old value.
	 */
	public void setActiveGraph(Diagram diagram, int mapNumber) {
		try {
			layout.setGraph(graphMapsList.get(mapNumber).get(diagram).getGraph());
			activeGraph = graphMapsList.get(mapNumber).get(diagram);
		} catch (IndexOutOfBoundsException ex){
			System.err.println("Map not present");
			ex.printStackTrace();
			throw ex;
		} catch (NullPointerException ex) {
			System.err.println("Model not present");
			ex.printStackTrace();
			throw ex;
		}
	}
	
	/**
	 * Both panels are hidden while the tracking manager re-notifies the current diagram with
	 * false, then shown again.
	 */
	public void ajustSV() {
		VVpanel.setVisible(false);
		SVpanel.setVisible(false);
		if (TrackingManager.instance.getCurrentDiagram()!=null) {
			TrackingManager.instance.notify(TrackingManager.instance.getCurrentDiagram(), false);
		}
		VVpanel.setVisible(true);
		SVpanel.setVisible(true);
	}
	
	/**
	 * Resetting both transformers to identity undoes all zoom and pan of the main viewer. The
	 * satellite is not changed.
	 */
	public void resetView() {
		vv.getRenderContext().getMultiLayerTransformer().getTransformer(Layer.LAYOUT).setToIdentity();
		vv.getRenderContext().getMultiLayerTransformer().getTransformer(Layer.VIEW).setToIdentity();
		VVpanel.repaint();
	}
	
	/**
	 * The constructor creates both viewers, so this returns true for any constructed instance.
	 */
	public boolean serversReady() {
		if(this.vv!=null && this.sv!=null) {
			return true;
		}
		return false;
	}
	
	public boolean serverPanelsReady() {
		if(VVpanel!=null && SVpanel!=null) {
			return true;
		}
		return false;
	}
	
	public VisualizationViewer<ObjectNode, ObjectLink> getVV() {
		return vv;
	}
	
	public SatelliteVisualizationViewer<ObjectNode, ObjectLink> getSV() {
		return sv;
	}
	
	public JPanel getVVPanel() {
		return VVpanel;
	}
	
	public JPanel getSVpanel() {
		return SVpanel;
	}
	
	public GraphZoomScrollPane getZoomScrollPanel() {
		return zoomScrollPanel;
	}
	
	/**
	 * Scales by 1.1 about the viewer center. zoomOut uses 1/1.1 (about 0.909), so one step in and
	 * one step out restore the scale.
	 */
	public void zoomIn() {
		scaler.scale(vv, 1.1f, vv.getCenter());	
	}
	
	public void zoomOut() {
		scaler.scale(vv, 1/1.1f, vv.getCenter());	
	}
	
	/**
	 * Pans the main viewer so the node's layout position sits at the viewer's center.
	 */
	public void centralizeToNode(ObjectNode node) {
        // Get Vertex location
        Point2D v_location = layout.transform(node);

        // Calculate GraphViewer's center in the real coordenates
        // Get Inverse of the transformers
        Point2D vv1_center_location = vv.getRenderContext().getMultiLayerTransformer().inverseTransform(Layer.LAYOUT, vv.getCenter());
 
        // Shifts the layout by the gap between node and center; for example, a node at (300,200)
        // with the center mapped to (100,100) translates by (-200,-100).
        vv.getRenderContext().getMultiLayerTransformer().getTransformer(Layer.LAYOUT).translate(-(v_location.getX()-vv1_center_location.getX()),-(v_location.getY()-vv1_center_location.getY()));
	}
}
