/*
 * Turns each UML model reported by the tracking manager into two author graphs and shows one of
 * them in a shared visualization. Classes carry author and date stereotype values; authors who
 * share a class are joined in a conflict graph, and authors at the two ends of an association are
 * joined in a dependency graph. The author-to-class entries and the recorded author pairs live in
 * instance maps that are never cleared, so each later diagram's graphs also receive authors and
 * links gathered from earlier ones. start creates the single instance, whose constructor
 * configures the view and registers for updates, and a static flag picks the graph to display.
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
import edu.uci.ics.jung.graph.Graph;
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
import java.awt.event.InputEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections15.Transformer;
import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Type;

public class SocialGraphGenerator implements TrackingListener, GraphGenerator {

	/**
	 * Assigned only by start, which creates it on the first call; later calls keep the existing
	 * instance.
	 */
	public static SocialGraphGenerator instance = null;

	public VisualizationFactory vFactory = null;

	/**
	 * Divides a graph's node count into the view's size proportion using integer division, so 45
	 * nodes give 2 and fewer than 20 give 0.
	 */
	private int sizeDivider = 20;

	/**
	 * Passed together with attractionMultiplier to the force-directed layout in buildGraph.
	 */
	private double repulsionMultiplier = 0.75;

	private double attractionMultiplier = 0.75;

	/**
	 * Maps a class name to {author, date} pairs, one pair per stereotyped class seen in any
	 * diagram so far.
	 */
	private Map<String, List<String[]>> authorClassMap = null;

	/**
	 * Maps a classifier name to author entries that are appended two at a time, one recorded pair
	 * per add; addPreviousAuthors replays them into each new graph.
	 */
	private Map<String, List<String[]>> conflictAuthorRelationMap = null;

	private Map<String, List<String[]>> depedencyAuthorRelationMap = null;

	/**
	 * Static and shared: true shows the dependency graph (index 1) and false the conflict graph
	 * (index 0); a change takes effect on the next update.
	 */
	private static boolean graphForm = true;

	public SocialGraphGenerator() {
		this.authorClassMap = new HashMap<String, List<String[]>>();
		this.conflictAuthorRelationMap = new HashMap<String, List<String[]>>();
		this.depedencyAuthorRelationMap = new HashMap<String, List<String[]>>();
		// The view is built before registering, so an update delivered through the listener finds
		// vFactory already set.
		this.buildGraph();
		TrackingManager.instance.addListener(this);
	}

	@Override
	public void buildGraph() {
		System.out.println("==SocialNetwork==\nCreating Social Graph...");
		// The casts through Object assume the factory's layout is an FRLayout; the multipliers set
		// below scale its repulsion and attraction forces.
		vFactory = new VisualizationFactory(new Dimension(1000, 1000));
		((FRLayout) (Object) vFactory.getLayout())
				.setRepulsionMultiplier(repulsionMultiplier);
		((FRLayout) (Object) vFactory.getLayout())
				.setAttractionMultiplier(attractionMultiplier);
		vFactory.setNodeIconTransformer(new NodeIconTransformer(vFactory
				.getVV()));
		vFactory.setNodeShapeTransformer(new NodeIconShapeTransformer(
				(Transformer) new EllipseVertexShapeTransformer()));
		vFactory.setNodeFilter(new NodeDisplayPredicate());
		float dash[] = { 10.0f };
		vFactory.setLinkStrokeTransformer(new LinkStrokeTransformer(dash));
		vFactory.setLinkPaintTransformer(new LinkPaintTransformer());
		vFactory.setNodeLabelTransformer(new NodeLabelTransformer());
		vFactory.setLinkLabelTransformer(new LinkLabelTransformer());
		vFactory.setSatelliteLabelTransformer((Transformer) new ToStringLabeller());
		vFactory.setSatellitePaintTransformer(new NodePaintTransformer());
		// A right-button drag pans the view, scaling zooms by 1.1 in and 0.9 out, and picking is
		// added last.
		vFactory.getMouse().add(
				new TranslatingGraphMousePlugin(InputEvent.BUTTON3_MASK));
		vFactory.getMouse().add(new RotatingGraphMousePlugin());
		vFactory.getMouse().add(
				new ScalingGraphMousePlugin(new CrossoverScalingControl(), 0,
						1.1f, 0.9f));
		vFactory.getMouse().add(new PickingGraphMousePlugin());
	}

	@Override
	public void update(Diagram diagram, boolean inserted) {
		// The value is formatted with toString and parsed back, which assumes DateUtils reads that
		// format. A diagram without a date keeps the previous model date.
		if (diagram.getModelInfo().getDate() != null) {
			Date modelDate = DateUtils.parseDate(diagram.getModelInfo().getDate()
					.toString());
			NodeIconTransformer.MODEL_DATE = modelDate;
		}

		if (inserted == true) {
			System.out.println("Building Social Graph...");
			// Adiciona os Nodes
			org.eclipse.uml2.uml.Package model = diagram.getModel();
			EList<Element> listOfElements = model.allOwnedElements();
			// The version is the text after the first hyphen of the model name, so "Model-3" gives
			// 3; a name without a hyphen is parsed whole, and a non-numeric tail throws
			// NumberFormatException.
			int version = Integer.parseInt(diagram.getModel().getName()
					.substring(diagram.getModel().getName().indexOf("-") + 1));
			// Both graphs are labelled with the model date text, or "Unknown" when there is none,
			// plus the version and a type string that addPreviousAuthors later tests.
			GraphFactory conflictGraph = new GraphFactory(diagram
					.getModelInfo().getDate() != null ? diagram.getModelInfo()
					.getDate().toString() : "Unknown", version,
					"Social-Conflict", (Graph) new SparseMultigraph());
			GraphFactory dependencyGraph = new GraphFactory(diagram
					.getModelInfo().getDate() != null ? diagram.getModelInfo()
					.getDate().toString() : "Unknown", version,
					"Social-Dependency", (Graph) new SparseMultigraph());
			// Classes are read in a first pass, so every association finds the authors of its end
			// classes in the second.
			for (Element element : listOfElements) {
				if (element instanceof org.eclipse.uml2.uml.Class) {
					String className = ((org.eclipse.uml2.uml.Class) element).getName();
					String authorName = (String) UML2ProfileUtils
							.getStereotypePropertyValue(
									element,
									element.getAppliedStereotype("Social::Author"),
									element.getAppliedStereotype(
											"Social::Author").getAttribute(
											"value", null));
					String date = (String) UML2ProfileUtils
							.getStereotypePropertyValue(
									element,
									element.getAppliedStereotype("Social::Date"),
									element.getAppliedStereotype("Social::Date")
											.getAttribute("value", null));
					// The map is never reset, so entries from earlier diagrams stay and take part
					// in the passes below.
					this.appendAuthor(className, authorName, date);
				}
			}
			for (Element element : listOfElements) {
				if (element instanceof Association) {
					try {
						EList<Type> listOfEndTypes = ((Association) element)
								.getEndTypes();
						String source = listOfEndTypes.get(0).getName();
						String target = listOfEndTypes.get(1).getName();
						// A class with no recorded authors gives a null list here; that exception,
						// like one from an association with fewer than two end types, is caught
						// below and only logged.
						for (String[] sourceAuthor : authorClassMap.get(source)) {
							for (String[] targetAuthor : authorClassMap
									.get(target)) {
								// Only pairs of distinct author names form a relation, so an
								// association between two classes of the same author adds nothing.
								if (!sourceAuthor[0].equals(targetAuthor[0])) {
									// Each endpoint is created on first sight with its entry's
									// date string; an existing node holding an earlier date takes
									// the entry's date instead, so it keeps the latest one seen.
									if (!dependencyGraph.hasNode(
											targetAuthor[0],
											ObjectNode.AUTHOR)) {
										dependencyGraph.createNode(
												targetAuthor[0],
												targetAuthor[1],
												ObjectNode.AUTHOR);
										System.out
												.println("Added node{"
														+ targetAuthor[0]
														+ "}-Author-Dependency graph");
									} else if (dependencyGraph
											.getNode(targetAuthor[0])
											.getDate()
											.before(DateUtils
													.parseDate(targetAuthor[1]))) {
										dependencyGraph.getNode(
												targetAuthor[0]).setDate(
												targetAuthor[1]);
									}

									if (!dependencyGraph.hasNode(
											sourceAuthor[0], ObjectNode.AUTHOR)) {
										dependencyGraph.createNode(
												sourceAuthor[0],
												sourceAuthor[1],
												ObjectNode.AUTHOR);
										System.out
												.println("Added node{"
														+ sourceAuthor[0]
														+ "}-Author-Dependency graph");
									} else if (dependencyGraph
											.getNode(sourceAuthor[0])
											.getDate()
											.before(DateUtils
													.parseDate(sourceAuthor[1]))) {
										dependencyGraph.getNode(
												sourceAuthor[0]).setDate(
												sourceAuthor[1]);
									}

									// No link is added when hasLink reports one in either
									// direction, but the pair is still recorded in the relation
									// map below.
									if (!dependencyGraph.hasLink(
											sourceAuthor[0], targetAuthor[0])
											&& !dependencyGraph.hasLink(
													targetAuthor[0],
													sourceAuthor[0])) {
										dependencyGraph.createLink(
												sourceAuthor[0],
												targetAuthor[0], source, true,
												EdgeType.UNDIRECTED);
										System.out
												.println("Added link{"
														+ targetAuthor[0]
														+ "->"
														+ sourceAuthor[0]
														+ "}-Dependency graph");
									}
									this.addAuthorToRelationMap(source,
											sourceAuthor, targetAuthor,
											this.depedencyAuthorRelationMap);
								}

							}
						}
					} catch (Exception ex) {
						System.err.println("Failed to analize association: "
								+ element + " in Depedency graph");
					}
				}
			}

			// Percorre a lista de autores para definir os links do grafo!
			for (String classifier : authorClassMap.keySet()) {
				for (String[] sourceAuthor : authorClassMap.get(classifier)) {
					// Each author of a class gets a node, even when the class has a single author
					// and therefore yields no link.
					if (!conflictGraph.hasNode(sourceAuthor[0],
							ObjectNode.AUTHOR)) {
						conflictGraph.createNode(sourceAuthor[0],
								sourceAuthor[1], ObjectNode.AUTHOR);
						System.out.println("Added node{" + sourceAuthor[0]
								+ "}-Author-Conflict graph");
					} else if (conflictGraph.getNode(sourceAuthor[0]).getDate()
							.before(DateUtils.parseDate(sourceAuthor[1]))) {
						conflictGraph.getNode(sourceAuthor[0]).setDate(
								DateUtils.parseDate(sourceAuthor[1]));
					}
					for (String[] targetAuthor : authorClassMap.get(classifier)) {
						if (!sourceAuthor[0].equals(targetAuthor[0])) {
							// Test if the nodes already exists
							if (!conflictGraph.hasNode(targetAuthor[0],
									ObjectNode.AUTHOR)) {
								conflictGraph.createNode(targetAuthor[0],
										targetAuthor[1], ObjectNode.AUTHOR);
								System.out.println("Added node{"
										+ targetAuthor[0]
										+ "}-Author-Conflict graph");
							} else if (conflictGraph
									.getNode(targetAuthor[0])
									.getDate()
									.before(DateUtils
											.parseDate(targetAuthor[1]))) {
								conflictGraph.getNode(targetAuthor[0]).setDate(
										DateUtils.parseDate(targetAuthor[1]));
							}

							// Unlike the dependency pass, this check also passes the class name.
							if (!conflictGraph.hasLink(sourceAuthor[0],
									targetAuthor[0], classifier)
									&& !conflictGraph.hasLink(targetAuthor[0],
											sourceAuthor[0], classifier)) {
								conflictGraph.createLink(sourceAuthor[0],
										targetAuthor[0], classifier, true,
										EdgeType.UNDIRECTED);
								System.out.println("Added link{"
										+ sourceAuthor[0] + "->"
										+ targetAuthor[0]
										+ "}-Author-Conflict graph");
							}
							// Both orders of each pair are recorded, because the nested loop
							// visits A,B and later B,A.
							this.addAuthorToRelationMap(classifier,
									sourceAuthor, targetAuthor,
									this.conflictAuthorRelationMap);
						}
					}
				}
			}
			// Replays relations recorded by this update and all earlier ones, so links from
			// previous diagrams carry into these graphs.
			this.addPreviousAuthors(conflictGraph,
					this.conflictAuthorRelationMap);
			this.addPreviousAuthors(dependencyGraph,
					this.depedencyAuthorRelationMap);
			vFactory.relaxGraph();
			// Index 0 holds the conflict graph and index 1 the dependency graph; the selection
			// below relies on that order.
			vFactory.addGraph(diagram, conflictGraph, 0);
			vFactory.addGraph(diagram, dependencyGraph, 1);
		}
		// Runs whether or not the diagram was inserted, so an update that is not an insert only
		// switches the shown graph and needs graphs already added for this diagram.
		if (!graphForm) {
			vFactory.setSizeProportion(vFactory.getGraph(diagram, 0)
					.getNodeCount()
					/ this.sizeDivider);
			vFactory.setActiveGraph(diagram, 0);
		} else {
			vFactory.setSizeProportion(vFactory.getGraph(diagram, 1)
					.getNodeCount()
					/ this.sizeDivider);
			vFactory.setActiveGraph(diagram, 1);
		}
		vFactory.getVVPanel().repaint();
	}

	/**
	 * Each call adds a new pair without looking for an existing one, so the same author can appear
	 * several times for a class.
	 */
	private void appendAuthor(String className, String author, String date) {
		if (authorClassMap.get(className) == null) {
			authorClassMap.put(className, new ArrayList<String[]>());
		}
		String[] array = new String[2];
		array[0] = author;
		array[1] = date;
		authorClassMap.get(className).add(array);
	}

	/**
	 * Only sets the static flag and logs the change; the view follows on the next update call.
	 */
	public static void setGraphType(boolean showGraphType) {
		System.out.println("Graph changed to: "
				+ (showGraphType ? "Dependency" : "Conflict"));
		SocialGraphGenerator.graphForm = showGraphType;
	}

	/**
	 * Appends origin and target as two consecutive entries under the classifier, creating its list
	 * on first use.
	 */
	private void addAuthorToRelationMap(String classifier, String[] origin,
			String[] target, Map<String, List<String[]>> map) {
		if (map.get(classifier) == null)
			map.put(classifier, new ArrayList<String[]>());
		map.get(classifier).add(origin);
		map.get(classifier).add(target);
	}

	/**
	 * Within each classifier's list, every two distinct author names are linked, not only the
	 * names recorded as a pair: a list holding A,B and A,D also links B and D.
	 */
	private void addPreviousAuthors(GraphFactory graph,
			Map<String, List<String[]>> map) {
		for (String classifier : map.keySet()) {
			for (String[] author1 : map.get(classifier)) {
				if (!graph.hasNode(author1[0], ObjectNode.AUTHOR)) {
					graph.createNode(author1[0], author1[1], ObjectNode.AUTHOR);
					// The log text depends on the type string given to the graph in update.
					String messenge = graph.getType().equals("Social-Conflict") ? "Added node{"
							+ author1[0] + "}-Author-Conflict graph"
							: "Added node{" + author1[0]
									+ "}-Author-Dependency graph";
					System.out.println(messenge);
				} else if (graph.getNode(author1[0]).getDate()
						.before(DateUtils.parseDate(author1[1]))) {
					graph.getNode(author1[0]).setDate(
							DateUtils.parseDate(author1[1]));
				}
				for (String[] author2 : map.get(classifier)) {
					if (!graph.hasNode(author2[0], ObjectNode.AUTHOR)) {
						graph.createNode(author2[0], author2[1],
								ObjectNode.AUTHOR);
						String messenge = graph.getType().equals(
								"Social-Conflict") ? "Added node{" + author2[0]
								+ "}-Author-Conflict graph" : "Added node{"
								+ author2[0] + "}-Author-Dependency graph";
						System.out.println(messenge);
					} else if (graph.getNode(author2[0]).getDate()
							.before(DateUtils.parseDate(author2[1]))) {
						graph.getNode(author2[0]).setDate(
								DateUtils.parseDate(author2[1]));
					}
					// Uses the two-argument hasLink, as the dependency pass does, rather than the
					// per-class check of the conflict pass.
					if (!graph.hasLink(author1[0], author2[0])
							&& !graph.hasLink(author2[0], author1[0])
							&& !author1[0].equals(author2[0])) {
						graph.createLink(author1[0], author2[0], classifier,
								true, EdgeType.UNDIRECTED);
						System.out
								.println("Added link{" + author1[0] + "->"
										+ author2[0] + "}");
					}
				}
			}
		}
	}

	public static void start() {
		if (instance == null)
			instance = new SocialGraphGenerator();
	}

	/**
	 * Project notifications are ignored; only diagram updates build graphs.
	 */
	@Override
	public void addProject(String name) {
	}
}
