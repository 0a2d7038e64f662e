/*
 * Builds one JUNG graph for each inserted UML diagram. In that graph each class becomes a node,
 * and each association becomes a directed link between the classes at its two ends. The
 * constructor configures the visualization once through buildGraph and then registers with the
 * tracking manager, which calls update for each diagram. update fills a fresh graph, hands it to
 * the visualization factory and makes it the active one. Association pairs collect in
 * classRelationMap for the whole life of the generator, so each new graph also receives the links
 * recorded from earlier diagrams.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.controller.TrackingListener;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.transformers.LinkLabelTransformer;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.transformers.LinkPaintTransformer;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.transformers.LinkStrokeTransformer;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.transformers.NodeDisplayPredicate;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.transformers.NodeIconShapeTransformer;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.transformers.NodeIconTransformer;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.transformers.NodeLabelTransformer;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.transformers.NodePaintTransformer;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.manager.TrackingManager;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.model.Diagram;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.utils.DateUtils;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.utils.UML2ProfileUtils;

import edu.uci.ics.jung.algorithms.layout.FRLayout;
import edu.uci.ics.jung.graph.SparseMultigraph;
import edu.uci.ics.jung.graph.util.EdgeType;
import edu.uci.ics.jung.visualization.control.CrossoverScalingControl;
import edu.uci.ics.jung.visualization.control.PickingGraphMousePlugin;
import edu.uci.ics.jung.visualization.control.RotatingGraphMousePlugin;
import edu.uci.ics.jung.visualization.control.ScalingGraphMousePlugin;
import edu.uci.ics.jung.visualization.control.TranslatingGraphMousePlugin;
import edu.uci.ics.jung.visualization.decorators.EllipseVertexShapeTransformer;
import edu.uci.ics.jung.visualization.decorators.ToStringLabeller;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Type;

/**
 * TecnoGraphGenerator Class. The GraphGenerator for Technical Networks.
 */
public class TecnoGraphGenerator implements TrackingListener, GraphGenerator{

	/**
	 * Set only by start and reused by every later call to start; it stays null until start is
	 * called.
	 */
	public static TecnoGraphGenerator instance = null;
	
	/**
	 * Holds the layout, the viewer, the mouse plugins and the graph added for each diagram;
	 * buildGraph replaces it each time it runs.
	 */
	public VisualizationFactory vFactory = null;

	/**
	 * Integer divisor for the node count in update, so the size proportion is truncated: 45 nodes
	 * give 45/20 = 2, and fewer than 20 nodes give 0.
	 */
	private int sizeDivider = 20;
	
	private double repulsionMultiplier = 0.75;

	private double attractionMultiplier = 0.75;
	
	/**
	 * Maps a source class name to the target names of every association seen so far. It is never
	 * cleared, and a pair seen twice is stored twice; hasLink keeps the graph from getting
	 * duplicate links.
	 */
	private Map<String, List<String>> classRelationMap = null;
	
	/** Creates a new TecnoGraphGenerator. */
	public TecnoGraphGenerator() {		
		// The map and vFactory are both set up before the listener is registered, so update always
		// finds them ready.
		classRelationMap = new HashMap<String, List<String>>();
		buildGraph();
		TrackingManager.instance.addListener(this);
	}
	
	/** Builds the graph. */
	@Override
	public void buildGraph() {
		System.out.println("==SocialNetwork==\nCreating Technical Graph...");
		// Graphs that were added to a previous factory can no longer be reached from this
		// generator once this field is replaced.
		vFactory = new VisualizationFactory(new Dimension(1000, 1000));
		((FRLayout)vFactory.getLayout()).setRepulsionMultiplier(repulsionMultiplier);
		((FRLayout)vFactory.getLayout()).setAttractionMultiplier(attractionMultiplier);
		vFactory.setNodeIconTransformer(new NodeIconTransformer(vFactory.getVV()));
		vFactory.setNodeShapeTransformer(new NodeIconShapeTransformer(new EllipseVertexShapeTransformer()));
		vFactory.setNodeFilter(new NodeDisplayPredicate());
		float[] dash = {10.0f};
		vFactory.setLinkStrokeTransformer(new LinkStrokeTransformer(dash));
		vFactory.setLinkPaintTransformer(new LinkPaintTransformer());
		vFactory.setNodeLabelTransformer(new NodeLabelTransformer());
		vFactory.setLinkLabelTransformer(new LinkLabelTransformer());
		vFactory.setSatelliteLabelTransformer(new ToStringLabeller());
		vFactory.setSatellitePaintTransformer(new NodePaintTransformer());
		vFactory.getMouse().add(new TranslatingGraphMousePlugin(4));
		vFactory.getMouse().add(new RotatingGraphMousePlugin());
		// Wheel scaling uses factors 1.1 and 0.9 for the two scroll directions.
		vFactory.getMouse().add(new ScalingGraphMousePlugin(new CrossoverScalingControl(), 0, 1.1f, 0.9f));
		vFactory.getMouse().add(new PickingGraphMousePlugin());
	}

	/** Add a new Project to graph (Not used). */
	@Override
	public void addProject(String name) {		
		
	}

	/** Update the graph. */
	@Override
	public void update(Diagram diagram, boolean inserted) {		
		// The model date is shared through a static field on the icon transformer, so the last
		// diagram updated with a date sets it for all icon rendering.
		if(diagram.getModelInfo().getDate() != null){
			Date modelDate = DateUtils.parseDate(diagram.getModelInfo().getDate().toString());
			NodeIconTransformer.MODEL_DATE = modelDate;
		}
			
		// When inserted is false no graph is built, but a graph for this diagram must already sit
		// at index 0 in the factory, because its node count is read below.
		if(inserted){
			System.out.println("Building Tecno Graph...");
			org.eclipse.uml2.uml.Package model = diagram.getModel();			
			EList<Element> listOfElements = model.allOwnedElements();
	
			// The version is the text after the first hyphen of the model name: "Model-3" gives
			// indexOf 5, substring "3" and version 3. Without a hyphen, indexOf is -1 and the
			// whole name is parsed, so any non-numeric text throws NumberFormatException.
			int version = Integer.parseInt(diagram.getModel().getName().substring(diagram.getModel().getName().indexOf("-")+1));
			GraphFactory tempgraph = new GraphFactory(diagram.getModelInfo().getDate() != null? diagram.getModelInfo().getDate().toString() : "Unknown", 
					version, "Technical", new SparseMultigraph());
			
			//Create nodes
			for(Element element : listOfElements){
				if(element instanceof org.eclipse.uml2.uml.Class){
					// Each class must carry the Social::Date stereotype. Without it,
					// getAppliedStereotype returns null, the chained getAttribute call throws, and
					// with no handler in this loop the update stops.
					String date = (String) UML2ProfileUtils.getStereotypePropertyValue(element, element.getAppliedStereotype("Social::Date"), element.getAppliedStereotype("Social::Date").getAttribute("value", null));				
					String className = ((org.eclipse.uml2.uml.Class)element).getName();
					// The 1 marks a class node. The check keeps a single node per class name when
					// the model has several classes with the same name.
					if (!tempgraph.hasNode(className, 1)){
						tempgraph.createNode(className, date, 1);					
						System.out.println("Added node{"+className+"}-Class");
					}
				}
			}	
			
			//Create links
			for(Element element : listOfElements){
				if(element instanceof Association){
					try {
						// Only the first two end types are read. An association with fewer ends
						// throws here, and the catch below logs it and skips it.
						EList<Type> listOfEndTypes = ((Association)element).getEndTypes();
						String source = listOfEndTypes.get(0).getName();
						String target = listOfEndTypes.get(1).getName();
						addClassToRelationMap(source, target);
						// Runs after every association and scans the whole relation map each time,
						// including pairs recorded from earlier diagrams; hasLink stops repeated
						// passes from adding a link twice.
						addPreviousClasses(tempgraph);
					} catch (Exception ex) {
						System.err.println("Failed to analize association: " + element + "in TechnicalSocial graph");
					}
				}
			}
			
			vFactory.relaxGraph();
			vFactory.addGraph(diagram, tempgraph);
		}
		// Sizing, activation and repaint happen on every call, so an update with inserted false
		// just switches back to the graph built earlier for that diagram.
		vFactory.setSizeProportion(vFactory.getGraph(diagram, 0).getNodeCount()/sizeDivider);
		vFactory.setActiveGraph(diagram);
		vFactory.getVVPanel().repaint();
	}
	
	/**
	 * Creates the target list the first time a source name is seen, then appends the target even
	 * if it is already present.
	 */
	private void addClassToRelationMap(String originName, String targetName){
		if(classRelationMap.get(originName)==null){
			classRelationMap.put(originName, new ArrayList<String>());
		}
		classRelationMap.get(originName).add(targetName);
	}
	/** Adds all recorded class dependencies that are not yet in the graph. */
	private void addPreviousClasses(GraphFactory graph){
		//Add class dependences 
		for(String source : classRelationMap.keySet()){
			for(String target : classRelationMap.get(source)){
				if(!graph.hasLink(source, target)){
					graph.createLink(source, target, EdgeType.DIRECTED);
					System.out.println("Added link{"+source+"->"+target+"}");
				}
			}
		}
	}
	
	/**
	 * Lazy creation: the first call builds the view and subscribes to tracking events through the
	 * constructor, and later calls do nothing.
	 */
	public static void start(){
		if (instance == null){
			instance = new TecnoGraphGenerator();
		}
	}
	
}
