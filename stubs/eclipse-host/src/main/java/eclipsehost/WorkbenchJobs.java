package eclipsehost;

import static eclipsehost.SelfTest.check;

import br.melvetro.cos.lens.evoltrack.controller.Controller;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.connector.EclipseConnector;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.controlPanels.ControlPanel;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.controlPanels.SocialAnalysisPanel;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.controlPanels.VisualizationOptionsPanel;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.GraphFactory;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.ObjectLink;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.ObjectNode;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.SocialGraphGenerator;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.TecnoGraphGenerator;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.TecnoSocialGraphGenerator;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.VisualizationFactory;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.manager.GraphManager;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.manager.TrackingManager;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.metrics.DensityCalculator;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.perspectives.SNViewPage;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.persistence.GraphExporter;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.views.ProjectList;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.views.SatelliteView;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.views.SocialGraphView;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.views.TecnoGraphView;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.views.TecnoSocialGraphView;
import br.melvetro.cos.lens.evoltrack.model.Project;

import edu.uci.ics.jung.graph.util.Context;
import edu.uci.ics.jung.visualization.Layer;
import edu.uci.ics.jung.visualization.VisualizationViewer;

import java.awt.EventQueue;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.swing.ImageIcon;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ExpandBar;
import org.eclipse.swt.widgets.ExpandItem;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Scale;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Package;
import org.w3c.dom.Document;

/**
 * Part of the stand-in for the Eclipse IDE host: the jobs of the SNView plug-in (D1, V0-V10), run
 * in the workbench that {@link WorkbenchApplication} opened, on the UI thread. The plug-in has
 * started from its own views; the folder datasource read the project folder named by the system
 * property <code>evoltrack.datasource.folders</code>: project <code>Shop</code>, versions 1-3 by
 * alice, bob and carol (the fixture of the module's tests). Widgets are found by their texts and
 * driven with SWT events, as a user's clicks send them.
 */
public class WorkbenchJobs {

	private static final String PROJECT = "Shop";

	/** Placeholder icon colours (003_snview/src/main/resources/icons) */
	private static final int CLASS_RGB = 0x5a5a5a, NEW_CLASS_RGB = 0x7fd36b, MODIFIED_CLASS_RGB = 0xe8c21b;

	private final SelfTest test;
	private final Display display;
	private final File out;

	public WorkbenchJobs(SelfTest test, Display display) {
		this.test = test;
		this.display = display;
		this.out = new File(System.getProperty("eclipsehost.out", "target/workbench"));
		out.mkdirs();
	}

	public void run() {
		test.job("D1", "folder datasource appends the versions with authors and dates", this::datasource);
		test.job("V0", "SNView start: kernel restored, connector registered, one diagram per version", this::start);
		test.job("V1", "perspective EvolTrack SocialNetwork with its views", this::perspective);
		test.job("V2", "project list selects the tracked project", this::projectList);
		test.job("V3", "technical network view", this::technicalView);
		test.job("V4", "social network view: dependency and conflict", this::socialView);
		test.job("V5", "socio-technical view: global and partitioned", this::socioTechnicalView);
		test.job("V6", "satellite view shows the active graph", this::satelliteView);
		test.job("V7", "timeline control panel", this::controlPanel);
		test.job("V8", "export of the active graph to GraphML", this::export);
		test.job("V9", "social analysis panel", this::socialAnalysis);
		test.job("V10", "visualization options panel", this::visualizationOptions);
	}

	// ---- jobs ----

	private void datasource() throws Exception {
		waitFor("the three versions of " + PROJECT, () -> TrackingManager.instance.getDiagrams() != null
			&& TrackingManager.instance.getDiagrams().size() == 3, 60000);
		Project project = Controller.instance.getProject(PROJECT);
		check(project != null && project.getLifecycle().getSize() == 3, "project with 3 versions");
		check(project.getLifecycle().getModel(1).getName().equals("Shop-2"), "version named Shop-2");
		check("bob".equals(project.getLifecycle().getModelInfo(1).getAuthor()), "author of version 2");
		check("2010-02-15 14:30:00".equals(project.getLifecycle().getModelInfo(1).getDate().toString()), "date of version 2");
		check("carol".equals(social(project.getLifecycle().getModel(2), "Customer", "Author")), "Social::Author of Customer in 3");
		check("2010-01-08 09:00:00".equals(social(project.getLifecycle().getModel(2), "Product", "Date")), "Social::Date of Product in 3");
		check("bob".equals(social(project.getLifecycle().getModel(1), "Order", "Author"))
			&& "2010-02-15 14:30:00".equals(social(project.getLifecycle().getModel(1), "Order", "Date")), "Social stamps of Order in 2");
		check(workspaceFile("models/Shop_Shop-3.uml").exists(), "saved version file");
		check(new String(Files.readAllBytes(workspaceFile("models/Shop_Shop-3.uml").toPath())).contains("Social:Author"),
			"stereotype applications saved with the version");
	}

	private void start() throws Exception {
		check(Controller.instance.status() == Controller.KernelStatus.READY, "kernel READY");
		check(EclipseConnector.getInstance().getProjects().contains(Controller.instance.getProject(PROJECT)),
			"connector holds the project");
		check("Shop-3".equals(TrackingManager.instance.getCurrentDiagram().getModel().getName()), "last version current");
		for (int n = 1; n <= 3; n++) {
			String diagram = new String(Files.readAllBytes(workspaceFile("diagrams/Shop_Shop-" + n + ".umlclass_diagram").toPath()));
			check(diagram.contains("type=\"UMLClass\"") && diagram.contains("Shop_Shop-" + n + ".uml#"), "diagram file of version " + n);
		}
		check(workspaceFile("diagrams/evoltrack.umlclass_diagram").exists(), "base diagram file");
	}

	private void perspective() throws Exception {
		IWorkbenchPage page = page();
		check(SNViewPage.ID.equals(page.getPerspective().getId()), "perspective open");
		check(!page.isEditorAreaVisible(), "editor area hidden");
		for (String id : new String[] { ProjectList.ID, TecnoGraphView.ID, TecnoSocialGraphView.ID, SocialGraphView.ID,
				SatelliteView.ID, ControlPanel.ID, SocialAnalysisPanel.ID, VisualizationOptionsPanel.ID }) {
			check(page.findView(id) != null, "view " + id);
		}
		IProject stage = ResourcesPlugin.getWorkspace().getRoot().getProject("EvolTrack-Stage");
		check(stage.isOpen() && stage.getFolder("diagrams").exists() && stage.getFolder("models").exists(), "EvolTrack-Stage");
		screenshot("workbench.png");
	}

	private void projectList() throws Exception {
		org.eclipse.swt.widgets.List list = find(org.eclipse.swt.widgets.List.class, l -> true);
		check(list.indexOf(PROJECT) >= 0, "project listed");
		TrackingManager.instance.moveTo(0);
		list.select(list.indexOf(PROJECT));
		// List.select changes the selection without sending an event, unlike a user's click, so
		// the Selection event is sent by hand.
		list.notifyListeners(SWT.Selection, new org.eclipse.swt.widgets.Event());
		check(PROJECT.equals(TrackingManager.instance.getCurrentProject()), "tracked project");
		check("Shop-3".equals(TrackingManager.instance.getCurrentDiagram().getModel().getName()), "moved to its last version");
	}

	private void technicalView() throws Exception {
		VisualizationFactory factory = show(TecnoGraphView.ID, TecnoGraphGenerator.instance.vFactory);
		GraphFactory graph = factory.getActiveGraph();
		check(graph.getType().equals("Technical") && graph.getVersion() == 3, "technical graph of version 3");
		check(graph.getNodeCount() == 5 && graph.getLinkCount() == 5, "5 classes, 5 associations: " + counts(graph));
		check(graph.getNode("Payment").isNewNode() && !graph.getNode("Product").isNewNode(), "new class marked");
		checkDrawn(factory, "technical.png");
		// picking follows the 32x32 icon, outside the default 20x20 ellipse
		ObjectNode shown = awt(() -> graph.getNodeList().stream().filter(n -> n.getIcon() != null
			&& new java.awt.Rectangle(factory.getVV().getSize()).contains(view(factory, n))).findFirst().get());
		check(awt(() -> pickAt(factory, shown, 13)) == shown, "node picked inside its icon");
		TrackingManager.instance.moveTo(0);
		check(factory.getActiveGraph().getVersion() == 1 && factory.getActiveGraph().getNodeCount() == 3
			&& factory.getActiveGraph().getLinkCount() == 2, "version 1 graph: " + counts(factory.getActiveGraph()));
		TrackingManager.instance.moveTo(2);
	}

	private void socialView() throws Exception {
		VisualizationFactory factory = show(SocialGraphView.ID, SocialGraphGenerator.instance.vFactory);
		GraphFactory dependency = factory.getActiveGraph();
		check(dependency.getType().equals("Social-Dependency"), "dependency network by default");
		check(dependency.getNodeCount() == 3 && dependency.getLinkCount() == 3, "3 authors, 3 dependencies: " + counts(dependency));
		checkDrawn(factory, "social-dependency.png");
		selectRadio(button("Conflict Network"));
		GraphFactory conflict = factory.getActiveGraph();
		check(conflict.getType().equals("Social-Conflict"), "conflict network chosen");
		// alice-carol share Customer, alice-bob share Order
		check(conflict.getNodeCount() == 3 && conflict.getLinkCount() == 2, "3 authors, 2 conflicts: " + counts(conflict));
		selectRadio(button("Dependency Network"));
		check(factory.getActiveGraph().getType().equals("Social-Dependency"), "dependency network again");
	}

	private void socioTechnicalView() throws Exception {
		VisualizationFactory factory = show(TecnoSocialGraphView.ID, TecnoSocialGraphGenerator.instance.vFactory);
		GraphFactory global = factory.getActiveGraph();
		check(global.getType().equals("Technical Social-Global"), "global layout by default");
		check(global.getNodeCount() == 8, "5 classes and 3 authors: " + counts(global));
		checkDrawn(factory, "socio-technical-global.png");
		selectRadio(button("Partitioned layout"));
		GraphFactory partitioned = factory.getActiveGraph();
		check(partitioned.getType().equals("Technical Social-Partitioned"), "partitioned layout chosen");
		check(partitioned.getNode("alice", "Customer") != null && partitioned.getNode("carol", "Customer") != null,
			"one author node per class");
		selectRadio(button("Global layout"));
		check(factory.getActiveGraph().getType().equals("Technical Social-Global"), "global layout again");
	}

	private void satelliteView() throws Exception {
		VisualizationFactory social = show(SocialGraphView.ID, SocialGraphGenerator.instance.vFactory);
		page().showView(SatelliteView.ID);
		waitFor("satellite of the social graph", () -> awt(() -> social.getSVpanel().isShowing()
			&& social.getSV().getWidth() > 0), 10000);
		VisualizationFactory technical = show(TecnoGraphView.ID, TecnoGraphGenerator.instance.vFactory);
		waitFor("satellite of the technical graph", () -> awt(() -> technical.getSVpanel().isShowing()
			&& !SocialGraphGenerator.instance.vFactory.getSVpanel().isShowing()), 10000);
	}

	private void controlPanel() throws Exception {
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		Scale scale = find(Scale.class, s -> true);
		TrackingManager.instance.moveTo(2);
		checkVersion("3", "carol", "2010-03-20 16:45:00");
		click(button("<<"));
		checkVersion("2", "bob", "2010-02-15 14:30:00");
		check(scale.getSelection() == 1, "scale follows");
		click(button(">>"));
		checkVersion("3", "carol", "2010-03-20 16:45:00");
		// Scale.setSelection sends no event, unlike dragging the scale, so the Selection event
		// follows by hand.
		scale.setSelection(0);
		scale.notifyListeners(SWT.Selection, new org.eclipse.swt.widgets.Event());
		checkVersion("1", "alice", "2010-01-10 10:00:00");
		Button play = button(">");
		click(play);
		check(play.getText().equals("||") && shell.getText().equals("EvolTrack SocialNetwork - Playing ..."), "playing");
		waitFor("play shows version 2", () -> label("Version:").equals("2"), 3000);
		click(play);
		check(play.getText().equals(">") && shell.getText().equals("EvolTrack SocialNetwork - Paused"), "paused");
		pump(4500);
		check(label("Version:").equals("2"), "pause holds the version");
		click(play);
		waitFor("play resumes to version 3", () -> label("Version:").equals("3"), 6000);
		waitFor("play ends at the last version", () -> play.getText().equals(">")
			&& shell.getText().equals("EvolTrack SocialNetwork"), 3000);
		scale.setSelection(0);
		scale.notifyListeners(SWT.Selection, new org.eclipse.swt.widgets.Event());
		click(play);
		waitFor("play shows version 2", () -> label("Version:").equals("2"), 3000);
		click(button("O"));
		checkVersion("1", "alice", "2010-01-10 10:00:00");
		waitFor("stop resets the play button", () -> play.getText().equals(">")
			&& shell.getText().equals("EvolTrack SocialNetwork"), 3000);
		TrackingManager.instance.moveTo(2);
		// closed, the panel is told nothing; opened again, it follows the versions
		page().hideView(page().findView(ControlPanel.ID));
		TrackingManager.instance.moveTo(1);
		page().showView(ControlPanel.ID);
		TrackingManager.instance.moveTo(2);
		checkVersion("3", "carol", "2010-03-20 16:45:00");
	}

	private void export() throws Exception {
		show(TecnoGraphView.ID, TecnoGraphGenerator.instance.vFactory);
		GraphFactory graph = GraphManager.instance.getActiveGraph();
		File file = new File(out, TrackingManager.instance.getCurrentProject() + graph.getVersion() + "-" + graph.getType() + ".graphml");
		// the Export Graph button asks for this path in a native file dialog
		GraphExporter.saveGraph(graph, TecnoGraphGenerator.instance.vFactory, file.getPath());
		Document xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
		check(file.getName().equals("Shop3-Technical.graphml"), "file name " + file.getName());
		check(xml.getElementsByTagName("node").getLength() == 5 && xml.getElementsByTagName("edge").getLength() == 5,
			"5 nodes and 5 edges written");
		check(new String(Files.readAllBytes(file.toPath())).contains("graph::Version"), "graph data written");
	}

	private void socialAnalysis() throws Exception {
		VisualizationFactory factory = show(TecnoGraphView.ID, TecnoGraphGenerator.instance.vFactory);
		GraphFactory graph = factory.getActiveGraph();
		check(label("Nodes: ").equals("5") && label("Edges: ").equals("5"), "node and edge counts");
		check(label("Density: ").equals(Double.toString(DensityCalculator.getDensity(graph))), "density");
		Table table = find(Table.class, t -> true);
		check(table.getItemCount() == 5, "one row per node");
		for (TableItem item : table.getItems())
			check(item.getImage() != null, "row icon of " + item.getText(0));
		// sorted by name after each update; the Connections header sorts by connections, again reverses
		table.getColumn(2).notifyListeners(SWT.Selection, new org.eclipse.swt.widgets.Event());
		check(connections(table, 0) <= connections(table, 4), "ascending by connections");
		table.getColumn(2).notifyListeners(SWT.Selection, new org.eclipse.swt.widgets.Event());
		check(connections(table, 0) >= connections(table, 4), "descending by connections");
		check(Integer.parseInt(table.getItem(0).getText(2)) == 3 && table.getItem(0).getText(0).equals("Order"),
			"Order has most connections");
		// betweenness: Order is on the shortest paths Customer-Invoice and Customer-Product, and on a
		// longer one from Customer to Payment, which the direct association shortens
		check(table.getItem(0).getText(5).equals("2.0"), "betweenness of Order " + table.getItem(0).getText(5));
		// a row click centres its node
		ObjectNode order = graph.getNode("Order");
		settle(factory);
		// Table.setSelection sends no event, unlike a row click, so the Selection event follows by
		// hand.
		table.setSelection(0);
		table.notifyListeners(SWT.Selection, new org.eclipse.swt.widgets.Event());
		check(awt(() -> factory.getVV().getCenter().distance(view(factory, order))) < 2, "node centred");
		// closeness (n-1)/sum of distances: in the conflict network bob reaches alice at 1, carol at 2
		show(SocialGraphView.ID, SocialGraphGenerator.instance.vFactory);
		selectRadio(button("Conflict Network"));
		check(java.util.Arrays.stream(table.getItems()).anyMatch(i -> i.getText(0).equals("bob") && i.getText(4).equals("0.6667")),
			"closeness of bob 2/3");
		selectRadio(button("Dependency Network"));
	}

	private void visualizationOptions() throws Exception {
		VisualizationFactory social = show(SocialGraphView.ID, SocialGraphGenerator.instance.vFactory);
		GraphFactory dependency = social.getActiveGraph();
		// Filters: show only alice
		Composite authorFilters = find(org.eclipse.swt.widgets.Group.class, g -> "Authors:".equals(g.getText()));
		Button showOnly = find(authorFilters, Button.class, b -> "Show only:".equals(b.getText()));
		Text authors = next(showOnly, Text.class);
		click(showOnly);
		authors.setText("alice");
		check(shown(social, dependency.getNode("alice")) && !shown(social, dependency.getNode("bob")), "author filter");
		click(showOnly);
		check(shown(social, dependency.getNode("bob")), "filter off");

		VisualizationFactory technical = show(TecnoGraphView.ID, TecnoGraphGenerator.instance.vFactory);
		GraphFactory graph = technical.getActiveGraph();
		// Transparency: artifacts older than the 30-day scale fade (Product: 71 days before version 3)
		click(button("Artifacts"));
		check(alpha(technical, graph.getNode("Product")) < 255 && alpha(technical, graph.getNode("Payment")) == 255,
			"old artifact faded");
		click(button("Artifacts"));
		check(alpha(technical, graph.getNode("Product")) == 255, "transparency off");
		// edges fade by age from the version's date: Customer-Payment is of version 3, Order-Product 71 days older
		check(technical.getVV().getRenderContext().getEdgeDrawPaintTransformer()
			.transform(graph.getLink(graph.getNode("Customer"), graph.getNode("Payment"))).equals(java.awt.Color.BLACK)
			&& !technical.getVV().getRenderContext().getEdgeDrawPaintTransformer()
			.transform(graph.getLink(graph.getNode("Order"), graph.getNode("Product"))).equals(java.awt.Color.BLACK),
			"edges faded by age");
		// Labels
		selectRadio(button("Show nodes dates"));
		check(technical.getVV().getRenderContext().getVertexLabelTransformer().transform(graph.getNode("Product"))
			.equals("Product::08/01/10"), "node date label");
		selectRadio(button("Show only names"));
		check(technical.getVV().getRenderContext().getVertexLabelTransformer().transform(graph.getNode("Product"))
			.equals("Product"), "name label");
		// Nodes: authors sized by connections
		VisualizationFactory tsocial = show(TecnoSocialGraphView.ID, TecnoSocialGraphGenerator.instance.vFactory);
		ObjectNode bob = tsocial.getActiveGraph().getNode("bob");
		int neighbours = tsocial.getActiveGraph().getGraph().getNeighborCount(bob);
		click(button("Size authors by connections"));
		check(tsocial.getVV().getRenderContext().getVertexIconTransformer().transform(bob).getIconWidth() == 20 + 10 * neighbours,
			"author sized by " + neighbours + " connections");
		click(button("Size authors by connections"));
		// Edges: thickness by weight
		ObjectLink link = technical.getActiveGraph().getLinkList().get(0);
		click(button("Thicken by edges weight"));
		check(((java.awt.BasicStroke) technical.getVV().getRenderContext().getEdgeStrokeTransformer().transform(link))
			.getLineWidth() == link.getStrokeThinckness(), "edge thickened by weight");
		click(button("Thicken by edges weight"));
		// Zoom and reset
		show(TecnoGraphView.ID, TecnoGraphGenerator.instance.vFactory);
		click(button("+"));
		check(scale(technical) > 1.05, "zoomed in");
		click(button("-"));
		check(Math.abs(scale(technical) - 1) < 0.01, "zoomed out");
		click(button("+"));
		click(button("Reset"));
		check(technical.getVV().getRenderContext().getMultiLayerTransformer().getTransformer(Layer.VIEW).getTransform().isIdentity()
			&& technical.getVV().getRenderContext().getMultiLayerTransformer().getTransformer(Layer.LAYOUT).getTransform().isIdentity(),
			"view reset");
	}

	// ---- helpers ----

	private IWorkbenchPage page() {
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
	}

	/** Shows the view and waits until its graph panel is on screen. */
	private VisualizationFactory show(String viewId, VisualizationFactory factory) throws Exception {
		page().showView(viewId);
		waitFor("view " + viewId, () -> awt(() -> factory.getVV().isShowing() && factory.getVV().getWidth() > 0), 10000);
		check(GraphManager.instance.getActiveGraph() == factory.getActiveGraph(), "active graph of " + viewId);
		return factory;
	}

	/**
	 * Keeps a screenshot and checks the nodes on screen in it: a class shows its icon's colour, an
	 * author (faded by age) is not background.
	 */
	private void checkDrawn(VisualizationFactory factory, String name) throws Exception {
		List<ObjectNode> nodes = settle(factory);
		List<Point2D> before = awt(() -> nodes.stream().map(n -> view(factory, n)).collect(Collectors.toList()));
		ImageData shot = screenshot(name);
		List<Point2D> after = awt(() -> nodes.stream().map(n -> view(factory, n)).collect(Collectors.toList()));
		java.awt.Rectangle area = awt(() -> new java.awt.Rectangle(factory.getVV().getLocationOnScreen(), factory.getVV().getSize()));
		int checked = 0;
		for (int i = 0; i < nodes.size(); i++) {
			int x = area.x + (int) after.get(i).getX(), y = area.y + (int) after.get(i).getY();
			if (before.get(i).distance(after.get(i)) > 0.5 || !area.contains(x - 3, y - 3) || !area.contains(x + 3, y + 3))
				continue;
			ObjectNode node = nodes.get(i);
			int colour = rgb(shot, x, y);
			if (node.getType() == ObjectNode.ARTIFACT)
				check(colour == (node.isModifiedNode() ? MODIFIED_CLASS_RGB : node.isNewNode() ? NEW_CLASS_RGB : CLASS_RGB),
					node + " drawn with its icon");
			else
				check(colour != 0xffffff, node + " drawn");
			checked++;
		}
		check(checked > 0, "nodes on screen");
	}

	/** Waits until the layout has stopped moving the active graph's nodes. */
	private List<ObjectNode> settle(VisualizationFactory factory) {
		List<ObjectNode> nodes = factory.getActiveGraph().getNodeList();
		waitFor("layout settled", () -> {
			List<Point2D> before = awt(() -> nodes.stream().map(n -> view(factory, n)).collect(Collectors.toList()));
			pump(300);
			List<Point2D> after = awt(() -> nodes.stream().map(n -> view(factory, n)).collect(Collectors.toList()));
			for (int i = 0; i < nodes.size(); i++)
				if (before.get(i).distance(after.get(i)) > 0.5)
					return false;
			return true;
		}, 30000);
		return nodes;
	}

	private ObjectNode pickAt(VisualizationFactory factory, ObjectNode node, int offset) {
		Point2D p = view(factory, node);
		return factory.getVV().getPickSupport().getVertex(factory.getLayout(), p.getX() + offset, p.getY() + offset);
	}

	private Point2D view(VisualizationFactory factory, ObjectNode node) {
		VisualizationViewer<ObjectNode, ObjectLink> vv = factory.getVV();
		return vv.getRenderContext().getMultiLayerTransformer().transform(factory.getLayout().transform(node));
	}

	/** On the AWT thread: JUNG's Context.getInstance hands out one shared instance, which painting reuses. */
	private boolean shown(VisualizationFactory factory, ObjectNode node) throws Exception {
		return awt(() -> factory.getVV().getRenderContext().getVertexIncludePredicate()
			.evaluate(Context.getInstance(factory.getActiveGraph().getGraph(), node)));
	}

	private int alpha(VisualizationFactory factory, ObjectNode node) {
		ImageIcon icon = (ImageIcon) factory.getVV().getRenderContext().getVertexIconTransformer().transform(node);
		BufferedImage b = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
		java.awt.Graphics2D g = b.createGraphics();
		g.drawImage(icon.getImage(), 0, 0, null);
		g.dispose();
		return b.getRGB(b.getWidth() / 2, b.getHeight() / 2) >>> 24;
	}

	private double scale(VisualizationFactory factory) {
		return factory.getVV().getRenderContext().getMultiLayerTransformer().getTransformer(Layer.VIEW).getScale()
			* factory.getVV().getRenderContext().getMultiLayerTransformer().getTransformer(Layer.LAYOUT).getScale();
	}

	private static int connections(Table table, int row) {
		return Integer.parseInt(table.getItem(row).getText(2));
	}

	private static String social(Package model, String className, String stereotype) {
		for (Element element : model.allOwnedElements())
			if (element instanceof org.eclipse.uml2.uml.Class && className.equals(((org.eclipse.uml2.uml.Class) element).getName()))
				return (String) element.getValue(element.getAppliedStereotype("Social::" + stereotype), "value");
		return null;
	}

	private static File workspaceFile(String path) {
		return ResourcesPlugin.getWorkspace().getRoot().getProject("EvolTrack-Stage").getFile(path).getLocation().toFile();
	}

	private static String counts(GraphFactory graph) {
		return graph.getNodeCount() + " nodes, " + graph.getLinkCount() + " links";
	}

	private void checkVersion(String version, String author, String date) {
		check(label("Version:").equals(version) && label("Author:").equals(author) && label("Date:").equals(date),
			"labels " + label("Version:") + " " + label("Author:") + " " + label("Date:") + ", expected " + version);
	}

	/** The text of the label after the caption label. */
	private String label(String caption) {
		return next(find(Label.class, l -> caption.equals(l.getText())), Label.class).getText();
	}

	private Button button(String text) {
		return find(Button.class, b -> text.equals(b.getText()));
	}

	/** A click: a check box toggles, then the button gets its Selection event. */
	private void click(Button button) {
		if ((button.getStyle() & SWT.CHECK) != 0)
			button.setSelection(!button.getSelection());
		button.notifyListeners(SWT.Selection, new org.eclipse.swt.widgets.Event());
		pump(100);
	}

	/** A radio click: the radio chosen before is deselected and told, then the new one. */
	private void selectRadio(Button button) {
		for (Control sibling : button.getParent().getChildren()) {
			if (sibling != button && sibling instanceof Button && ((Button) sibling).getSelection()
					&& (sibling.getStyle() & SWT.RADIO) != 0) {
				((Button) sibling).setSelection(false);
				sibling.notifyListeners(SWT.Selection, new org.eclipse.swt.widgets.Event());
			}
		}
		button.setSelection(true);
		button.notifyListeners(SWT.Selection, new org.eclipse.swt.widgets.Event());
		pump(100);
	}

	@SuppressWarnings("unchecked")
	private <T extends Widget> T next(Control control, Class<T> type) {
		Control[] siblings = control.getParent().getChildren();
		for (int i = java.util.Arrays.asList(siblings).indexOf(control) + 1; i < siblings.length; i++)
			if (type.isInstance(siblings[i]))
				return (T) siblings[i];
		throw new AssertionError("no " + type.getSimpleName() + " after " + control);
	}

	private <T extends Widget> T find(Class<T> type, Predicate<T> test) {
		return find(null, type, test);
	}

	/** The first matching widget under the root (or in any shell), breadth first. */
	@SuppressWarnings("unchecked")
	private <T extends Widget> T find(Composite root, Class<T> type, Predicate<T> test) {
		List<Control> controls = new ArrayList<Control>();
		if (root != null)
			controls.add(root);
		else
			controls.addAll(java.util.Arrays.asList(display.getShells()));
		while (!controls.isEmpty()) {
			Control control = controls.remove(0);
			if (type.isInstance(control) && test.test((T) control))
				return (T) control;
			if (control instanceof Composite)
				controls.addAll(java.util.Arrays.asList(((Composite) control).getChildren()));
			// the sections' controls sit in the expand items
			if (control instanceof ExpandBar)
				for (ExpandItem item : ((ExpandBar) control).getItems())
					controls.add(item.getControl());
		}
		throw new AssertionError("no " + type.getSimpleName() + " found");
	}

	/** Runs the work on the AWT thread while the SWT events go on. */
	private <T> T awt(Callable<T> work) throws Exception {
		final Object[] result = new Object[2];
		final boolean[] done = { false };
		EventQueue.invokeLater(() -> {
			try {
				result[0] = work.call();
			} catch (Throwable t) {
				result[1] = t;
			}
			done[0] = true;
		});
		waitFor("AWT", () -> done[0], 10000);
		if (result[1] != null)
			throw new Exception((Throwable) result[1]);
		@SuppressWarnings("unchecked")
		T value = (T) result[0];
		return value;
	}

	private interface Condition {
		boolean holds() throws Exception;
	}

	/**
	 * Each 50 ms pause dispatches SWT events rather than just sleeping. The deadline is checked
	 * only after the condition fails, so a condition that holds at once never times out. An
	 * AssertionError from the condition passes through unchanged, and any other exception is
	 * wrapped with the description.
	 */
	private void waitFor(String what, Condition condition, long millis) {
		long end = System.currentTimeMillis() + millis;
		try {
			while (!condition.holds()) {
				if (System.currentTimeMillis() > end)
					throw new AssertionError("timed out waiting for " + what);
				pump(50);
			}
		} catch (AssertionError e) {
			throw e;
		} catch (Exception e) {
			throw new AssertionError(what, e);
		}
	}

	/**
	 * The jobs run inside an asyncExec on the UI thread, so the workbench's own event loop is held
	 * until they return. This loop stands in for it: it drains all pending SWT events, sleeps 10
	 * ms, and repeats until the time is up. It returns early if the thread is interrupted.
	 */
	private void pump(long millis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			while (display.readAndDispatch()) {
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/**
	 * The whole display is copied, not only the workbench window, so pixels are later read at
	 * screen coordinates such as the viewer's location on screen plus a node's view position.
	 */
	private ImageData screenshot(String name) {
		GC gc = new GC(display);
		Image image = new Image(display, display.getBounds());
		gc.copyArea(image, 0, 0);
		gc.dispose();
		ImageData data = image.getImageData();
		image.dispose();
		ImageLoader loader = new ImageLoader();
		loader.data = new ImageData[] { data };
		loader.save(new File(out, name).getPath(), SWT.IMAGE_PNG);
		return data;
	}

	private static int rgb(ImageData data, int x, int y) {
		org.eclipse.swt.graphics.RGB rgb = data.palette.getRGB(data.getPixel(x, y));
		return (rgb.red << 16) | (rgb.green << 8) | rgb.blue;
	}
}
