/*
 * Builds two JUNG graphs for each inserted UML diagram, linking authors to the classes they worked
 * on and classes to each other through associations. In the global graph each author is one node
 * linked to every class attributed to it; in the partitioned graph an author gets a separate node
 * for each class. update reads the author and date stereotypes from each class and records author
 * and association pairs in maps that persist across diagrams. It replays those maps into both
 * graphs and registers the graphs at indices 0 and 1 of the visualization factory. The static
 * graphForm flag, set through setGraphForm, decides which of the two is shown.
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
 * TecnoSocialGraphGenerator Class. The GraphGenerator for Technical Social Networks.
 */
public class TecnoSocialGraphGenerator implements TrackingListener, GraphGenerator{
	
	/**
	 * Created once by start and reused afterwards.
	 */
	public static TecnoSocialGraphGenerator instance = null;
	
	public VisualizationFactory vFactory = null;

	private int sizeDivider = 20;
	
	private double repulsionMultiplier = 0.75;

	private double attractionMultiplier = 0.75;
	
	/**
	 * Maps a class name to {author, date} pairs, with one pair appended for each class element
	 * processed. It is never cleared, so authors from earlier diagrams are replayed into later
	 * graphs for any class with the same name.
	 */
	private Map<String, List<String[]>> authorRelationMap = null;
	
	/**
	 * Maps a source class name to its association targets, collected over all diagrams with
	 * duplicates kept.
	 */
	private Map<String, List<String>> classRelationMap = null;
	
	/**
	 * Static, so every instance shares the choice: true shows the global graph at index 0, and
	 * false shows the partitioned graph at index 1.
	 */
	private static boolean graphForm = true;
	
	/**
	 * Counts the entries replayed by addPreviousAuthors since the last inserted diagram; it
	 * appears only in log output.
	 */
	private int authorCounter = 0;
	
	/** Creates a new TecnoSocialGraphGenerator. */
	public TecnoSocialGraphGenerator() {
		authorRelationMap = new HashMap<String, List<String[]>>();
		classRelationMap = new HashMap<String, List<String>>();
		buildGraph();
		TrackingManager.instance.addListener(this);
	}
	
	/** Builds the graph. */
	@Override
	public void buildGraph() {
		System.out.println("==SocialNetwork==\nCreating Technical-Social Graph...");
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
		// A missing date leaves the shared MODEL_DATE at whatever value the last dated diagram
		// set. modelDate is also reused below as the date for the model author's node.
		Date modelDate = diagram.getModelInfo().getDate() != null ? DateUtils.parseDate(diagram.getModelInfo().getDate().toString()) : null;
		if(modelDate != null)
			NodeIconTransformer.MODEL_DATE = modelDate;
			
		if(inserted){
			authorCounter = 0;
			System.out.println("Building TecnoSocial Graph...");
			org.eclipse.uml2.uml.Package model = diagram.getModel();			
			EList<Element> listOfElements = model.allOwnedElements();
	
			int version = Integer.parseInt(diagram.getModel().getName().substring(diagram.getModel().getName().indexOf("-")+1));
			GraphFactory globalGraph = new GraphFactory(diagram.getModelInfo().getDate() != null? diagram.getModelInfo().getDate().toString() : "Unknown", 
					version, "Technical Social-Global", new SparseMultigraph());
			// Both graphs share the same date label and version; only the graph name differs.
			GraphFactory partitionedGraph = new GraphFactory(diagram.getModelInfo().getDate() != null? diagram.getModelInfo().getDate().toString() : "Unknown", 
					version, "Technical Social-Partitioned", new SparseMultigraph());
			
			//Create nodes
			for(Element element : listOfElements){
				if(element instanceof org.eclipse.uml2.uml.Class){
					// A class without Social::Author or Social::Date makes getAppliedStereotype
					// return null, so the chained call throws. Both reads come before any node is
					// added, so the catch logs the element and nothing is added for that class.
					try{
						//Gather data
						String className = ((org.eclipse.uml2.uml.Class)element).getName();
						String authorName = (String) UML2ProfileUtils.getStereotypePropertyValue(element, element.getAppliedStereotype("Social::Author"), element.getAppliedStereotype("Social::Author").getAttribute("value", null));
						String date = (String) UML2ProfileUtils.getStereotypePropertyValue(element, element.getAppliedStereotype("Social::Date"), element.getAppliedStereotype("Social::Date").getAttribute("value", null));
						
						//Add classes
						if (!globalGraph.hasNode(className, 1)){
							globalGraph.createNode(className, date, 1);					
							System.out.println("Added node{"+className+"}-Artifact-Global");
						}else{
							// For a repeated name the stored date only moves forward: a stored
							// date older than the parsed one is replaced, and a newer stored date
							// is kept.
							Date tempDate = DateUtils.parseDate(date);
							if (globalGraph.getNode(className).getDate().before(tempDate)){
								globalGraph.getNode(className).setDate(tempDate);
								System.out.println("Updated date of node{"+className+"}-Artifact-Global");
							}
						}if(!globalGraph.hasNode(authorName, 0)){
							// The author named in the model info gets the model's date when there
							// is one; every other author takes the date of the class being
							// processed.
							if (authorName.equals(diagram.getModelInfo().getAuthor())){
								globalGraph.createNode(authorName, modelDate != null ? modelDate.toString() : date, 0);
								System.out.println("Added node{"+authorName+"}-Author-Global");
							}else{
								globalGraph.createNode(authorName, date, 0);
								System.out.println("Added node{"+authorName+"}-Author-Global");
							}
						}else{
							Date tempDate = DateUtils.parseDate(date);
							if (globalGraph.getNode(authorName).getDate().before(tempDate)){
								globalGraph.getNode(authorName).setDate(tempDate);
								System.out.println("Updated date of node{"+authorName+"}-Author-Global");
							}
						}
						if(!partitionedGraph.hasNode(className, 1)){
							partitionedGraph.createNode(className, date, 1);
							System.out.println("Added node{"+className+"}-Artifact-Partitioned");
						}else{
							Date tempDate = DateUtils.parseDate(date);
							if (partitionedGraph.getNode(className).getDate().before(tempDate)){
								partitionedGraph.getNode(className).setDate(tempDate);
								System.out.println("Updated date of node{"+className+"}-Artifact-Partitioned");
							}
						}
						// This is the global author-to-class link; the partitioned version is
						// created in addPreviousAuthors.
						if(!globalGraph.hasLink(authorName, className)){
							globalGraph.createLink(authorName, className, EdgeType.DIRECTED);	
							System.out.println("Added link{"+authorName+"->"+className+"}");
						}
						// The pair must be recorded before addPreviousAuthors runs, because that
						// method loops over this class's list and would receive null without it.
						addAuthorToRelationMap(className, authorName, date);
						addPreviousAuthors(globalGraph, partitionedGraph, className);
					} catch (Exception ex) {
						System.err.println("Failed to analize element: " + element);
					}
				}
			}		
			
			//Create links
			for(Element element : listOfElements){
				if(element instanceof Association){
					try {
						EList<Type> listOfEndTypes = ((Association)element).getEndTypes();
						String source = listOfEndTypes.get(0).getName();
						String target = listOfEndTypes.get(1).getName();
						addClassToRelationMap(source, target);
						// Runs after each association and rescans all recorded pairs, including
						// those from earlier diagrams, into both graphs.
						addPreviousClasses(globalGraph, partitionedGraph);
					} catch (Exception ex) {
						System.err.println("Failed to analize association: " + element + "in TechnicalSocial graph");
					}
				}
			}
			
			vFactory.relaxGraph();
			// Indices 0 and 1 are the two positions that graphForm chooses between below.
			vFactory.addGraph(diagram, globalGraph, 0); //Add to index 0 = Global
			vFactory.addGraph(diagram, partitionedGraph, 1); //Add to index 1 = Partitioned	
		}
		// Runs on every call, so changing graphForm and then updating with inserted false switches
		// the form for a diagram that is already built. Both indices must already exist for that
		// diagram.
		if (!graphForm){
			vFactory.setSizeProportion(vFactory.getGraph(diagram, 1).getNodeCount()/sizeDivider);
			vFactory.setActiveGraph(diagram, 1);
		}else{
			vFactory.setSizeProportion(vFactory.getGraph(diagram, 0).getNodeCount()/sizeDivider);
			vFactory.setActiveGraph(diagram, 0);
		}
		vFactory.getVVPanel().repaint();
	}
	
	/**
	 * Appends an {author, date} pair even when the same pair is already listed; the hasNode and
	 * hasLink checks in addPreviousAuthors absorb the repeats.
	 */
	private void addAuthorToRelationMap(String className, String author, String date){
		if(authorRelationMap.get(className)==null){
			authorRelationMap.put(className, new ArrayList<String[]>());
		}
		String[] array = {author, date};
		authorRelationMap.get(className).add(array);
	}
	
	private void addClassToRelationMap(String originName, String targetName){
		if(classRelationMap.get(originName)==null){
			classRelationMap.put(originName, new ArrayList<String>());
		}
		classRelationMap.get(originName).add(targetName);
	}
	/** Adds the authors recorded for the given class to the global and partitioned graphs. */
	private void addPreviousAuthors(GraphFactory global, GraphFactory partitionated, String className){
		//Add authors to nodes and to the partitioned graph
		for (String[] array : authorRelationMap.get(className)){
			authorCounter++;
			// Entries with a null author are skipped, but they still advance authorCounter.
			if(array != null && array[0] != null){
				
				if(!global.hasNode(array[0], 0)){
					global.createNode(array[0], array[1], 0);
					System.out.println("Added node{"+array[0]+"}-Author-Global");
				}else{
					Date tempDate = global.getNode(className).getDate();
					if (global.getNode(className).getDate().before(tempDate)){
						global.getNode(className).setDate(tempDate);
						System.out.println("Updated date of node{"+className+"}-Class-Global");
					}
				}if(!global.hasLink(array[0], className)){
					global.createLink(array[0], className, EdgeType.DIRECTED);
					System.out.println("Added link{"+array[0]+"->"+className+"}-Global");
				}if(!partitionated.hasNode(array[0], className, 0)){
					partitionated.createNode(array[0], array[1], 0, className);
					System.out.println("Added node{"+array[0]+"("+authorCounter+")"+"}-Author-Partitionated");
				}if(!partitionated.hasLink(array[0] + " -> " + className, className, className)){
					partitionated.createLink(array[0], className, className, false, EdgeType.DIRECTED);
					System.out.println("Added link{"+array[0]+"->"+className+"}-Partitionated");
				}
			}	
		}
	}

	/** Adds all recorded class dependencies that are not yet in the global and partitioned graphs. */
	private void addPreviousClasses(GraphFactory global, GraphFactory partitionated){
		//Add class dependences 
		for(String source : classRelationMap.keySet()){
			for(String target : classRelationMap.get(source)){
				// Class links go into each graph separately, each with its own duplicate check.
				if(!global.hasLink(source, target)){
					global.createLink(source, target, EdgeType.DIRECTED);
					System.out.println("Added link{"+source+"->"+target+"}");
				}if(!partitionated.hasLink(source, target)){
					partitionated.createLink(source, target, EdgeType.DIRECTED);
					System.out.println("Added link{"+source+"->"+target+"}");
				}
			}
		}
		
	}
	
	/**
	 * Only records the choice; the visible graph changes on the next update call.
	 */
	public static void setGraphForm(boolean form){
		System.out.println("Graph changed to: " + (form ? "Global":"Partitioned"));
		graphForm = form;
	}
					
	/**
	 * Lazy creation: the first call builds both views' configuration and subscribes to tracking
	 * events, and later calls do nothing.
	 */
	public static void start(){
		if (instance == null){
			instance = new TecnoSocialGraphGenerator();
		}
	}
	
}
