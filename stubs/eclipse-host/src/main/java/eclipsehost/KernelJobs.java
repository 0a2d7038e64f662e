package eclipsehost;

import static eclipsehost.SelfTest.check;

import br.melvetro.cos.lens.evoltrack.connectors.datasource.complex.Transformer;
import br.melvetro.cos.lens.evoltrack.connectors.datasource.manager.DatasourceManager;
import br.melvetro.cos.lens.evoltrack.connectors.view.ViewConnector;
import br.melvetro.cos.lens.evoltrack.connectors.view.ViewManager;
import br.melvetro.cos.lens.evoltrack.controller.Controller;
import br.melvetro.cos.lens.evoltrack.exceptions.EvolTrackException;
import br.melvetro.cos.lens.evoltrack.model.Author;
import br.melvetro.cos.lens.evoltrack.model.Constants;
import br.melvetro.cos.lens.evoltrack.model.Lifecycle;
import br.melvetro.cos.lens.evoltrack.model.ModelInfo;
import br.melvetro.cos.lens.evoltrack.model.ModelRepresentation;
import br.melvetro.cos.lens.evoltrack.model.Project;
import br.melvetro.cos.lens.evoltrack.socialnetwork.SNTransformer;
import br.melvetro.cos.lens.evoltrack.socialnetwork.models.Models;
import br.melvetro.cos.lens.evoltrack.socialnetwork.models.ModelsImpl;
import br.melvetro.cos.lens.evoltrack.socialnetwork.models.marker.ModelMarkerImpl;
import br.melvetro.cos.lens.evoltrack.socialnetwork.models.marker.UML2ProfileUtils;
import br.melvetro.cos.lens.evoltrack.socialnetwork.models.utils.UML2Utils;
import br.melvetro.cos.lens.utils.ResourceUtil;
import br.melvetro.cos.lens.utils.SysDate;
import br.melvetro.cos.lens.utils.UML2Factory;
import br.melvetro.cos.lens.utils.UML2ProfileUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.PrimitiveType;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.resource.UMLResource;

/**
 * Part of the stand-in for the Eclipse IDE host: the self-test's kernel jobs (001 and 004), run in
 * one kernel in this order, each through the public API on the workspace given by -data.
 */
public class KernelJobs {

	private static final String STAGE = Constants.PROJECT_NAME;

	private final SelfTest test;
	private final File stage = new File(Platform.getLocation().toFile(), STAGE);
	private final Recorder recorder = new Recorder();

	KernelJobs(SelfTest test) {
		this.test = test;
	}

	void run() {
		test.job("K1", "restore kernel state", this::restore);
		test.job("K4", "project registry", this::registry);
		test.job("K6", "model versions", this::versions);
		test.job("K7", "model history", this::history);
		test.job("K5", "connector update reaches the viewers", this::update);
		test.job("K8", "view manager", this::viewManager);
		test.job("K10", "workspace utilities", this::workspace);
		test.job("K3", "datasources started", this::datasources);
		test.job("K11", "UML profile utilities", this::profileUtil);
		test.job("S1", "SNTransformer stamps authors and dates", this::transform);
		test.job("S2", "social profile and model marker", this::marker);
		test.job("S3", "UML resource utilities", this::umlUtils);
		// last: saveState leaves the kernel STOPPING
		test.job("K2", "save kernel state", this::save);
	}

	/** A viewer that records the names of the projects it is told about. */
	private static class Recorder implements ViewConnector {
		final Vector<String> updates = new Vector<String>();

		public void init() {
		}

		public void update(Project project) {
			updates.add(project.getName());
		}
	}

	private static Model model(String name, String... classes) {
		Model model = UMLFactory.eINSTANCE.createModel();
		model.setName(name);
		for (String name_ : classes)
			model.createOwnedClass(name_, false);
		return model;
	}

	private void restore() throws Exception {
		// the state a kernel saved before: a visible project with two versions and a hidden one
		ResourceUtil.createProject(STAGE);
		ResourceUtil.createDirectory(STAGE, Constants.MODELS_DIR);
		Project saved = new Project("Restored");
		saved.appendModel(model("Restored-1", "Order"), "ana", new SysDate("2010-05-01 10:00:00"));
		saved.appendModel(model("Restored-2", "Order", "Customer"), "bob", new SysDate("2010-05-02 11:00:00"));
		saved.saveState();
		new Project("Hidden", false).saveState();
		ResourceUtil.createFile(STAGE, Constants.KERNEL_IMAGE);
		ResourceUtil.saveObject(Constants.KERNEL_IMAGE, new Vector<String>(Arrays.asList("Restored", "Hidden")));

		ViewManager.instance.addConnector(recorder);
		Controller.instance.loadState();
		check(Controller.instance.status() == Controller.KernelStatus.READY, "status " + Controller.instance.status());
		check(new File(stage, Constants.DIAGRAMS_DIR).isDirectory(), "no diagrams folder");
		Project restored = Controller.instance.getProject("Restored");
		Lifecycle lifecycle = restored.getLifecycle();
		check(lifecycle.getSize() == 2 && lifecycle.getModel(1).getOwnedType("Customer") != null, "versions not restored");
		ModelInfo info = lifecycle.getModelInfo(1);
		check("bob".equals(info.getAuthor()) && "2010-05-02 11:00:00".equals(info.getDate().toString())
			&& info.getProject() == restored, "model info not restored");
		check(!Controller.instance.getProject("Hidden").isVisible(), "hidden project made visible");
		check(recorder.updates.equals(Arrays.asList("Restored")), "viewers told " + recorder.updates);
	}

	private void registry() {
		recorder.updates.clear();
		Project alpha = Controller.instance.createProject("Alpha");
		check(Controller.instance.createProject("Alpha") == alpha && Controller.instance.getProject("Alpha") == alpha,
			"a second Alpha");
		Project beta = Controller.instance.createProject("Beta", true);
		Controller.instance.createProject("Gamma", false);
		check(recorder.updates.equals(Arrays.asList("Beta")), "viewers told " + recorder.updates);
		check(Controller.instance.hasProject("Gamma") && !Controller.instance.hasProject("Delta"), "hasProject");
		check(Controller.instance.getProjects().size() == 5 && Controller.instance.getProjects().contains(beta),
			"projects " + Controller.instance.getProjects().size());
	}

	private void versions() throws Exception {
		Project alpha = Controller.instance.getProject("Alpha");
		Package first = alpha.createNewModel("Alpha-1", "ana");
		first.createOwnedClass("Order", false);
		Package second = alpha.createModel("Alpha-2", "bob");
		check(second != first && second.getOwnedType("Order") != null, "createModel did not copy the last version");
		alpha.appendModel(model("Alpha-3", "Order", "Invoice"), "carl", new SysDate("2010-06-01 09:30:00"));
		alpha.createNewModel("Alpha-4", "dan", new SysDate("2010-06-02 09:30:00"), "4.0");
		try {
			alpha.appendModel(model("Alpha-3"), "eve");
			check(false, "a second Alpha-3 accepted");
		} catch (EvolTrackException expected) {
		}
		for (int i = 1; i <= 4; i++)
			check(new File(stage, "models/Alpha_Alpha-" + i + ".uml").isFile(), "version " + i + " not saved");
		String text = new String(Files.readAllBytes(new File(stage, "models/Alpha_Alpha-3.uml").toPath()), StandardCharsets.UTF_8);
		check(text.contains("name=\"Invoice\""), "Alpha-3 saved without its classes");
		Package loaded = alpha.load(URI.createPlatformResourceURI(STAGE + "/models/Alpha_Alpha-3.uml", true));
		check(loaded.getOwnedType("Invoice") != null, "load");
		ModelInfo info = alpha.getLifecycle().getModelInfo(2);
		check("carl".equals(info.getAuthor()) && "2010-06-01 09:30:00".equals(info.getDate().toString())
			&& info.getProject() == alpha, "model info");
		alpha.getRegistry().addExternalData("Reviewers", "ana");
		check("ana".equals(alpha.getRegistry().getExternalData("Reviewers")), "external data");
	}

	private void history() {
		Lifecycle lifecycle = Controller.instance.getProject("Alpha").getLifecycle();
		Package second = lifecycle.getModel("Alpha-2");
		check(lifecycle.getSize() == 4 && lifecycle.getModel(1) == second && lifecycle.contains("Alpha-4")
			&& !lifecycle.contains("Alpha-5"), "lifecycle");
		check(lifecycle.getModelBefore(second) == lifecycle.getModel(0)
			&& lifecycle.getModelBefore(lifecycle.getModel(0)) == null, "getModelBefore");
		check(lifecycle.getLastModel().getName().equals("Alpha-4") && "dan".equals(lifecycle.getLastModelInfo().getAuthor()),
			"last version");
		Lifecycle other = new Lifecycle("Other");
		Package one = model("One");
		Package two = model("Two");
		other.addModel(one).setAuthor("ana");
		other.replace(one, two);
		check(other.getModel(0) == two && other.contains("One") && "ana".equals(other.getModelsInfo().get(0).getAuthor()),
			"replace");
		ModelRepresentation.setLastPosition(-1);
		ModelRepresentation firstShown = new ModelRepresentation(one, other.getModelInfo(0)) {
		};
		ModelRepresentation nextShown = new ModelRepresentation(two, other.getModelInfo(0)) {
		};
		check(firstShown.getPositionInProject() == 0 && nextShown.getPositionInProject() == 1, "positions");
		check(Author.getAuthor("ana") == Author.getAuthor("ana"), "one Author per name");
		check(new SysDate().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"), "date " + new SysDate());
	}

	private void update() {
		recorder.updates.clear();
		Controller.instance.update(Controller.instance.getProject("Alpha"));
		check(recorder.updates.equals(Arrays.asList("Alpha")), "viewers told " + recorder.updates);
	}

	private void viewManager() {
		Recorder second = new Recorder();
		ViewManager.instance.addConnector(second);
		recorder.updates.clear();
		ViewManager.instance.notifyViewers(Controller.instance.getProject("Beta"));
		check(recorder.updates.equals(Arrays.asList("Beta")) && second.updates.equals(Arrays.asList("Beta")),
			"viewers told " + recorder.updates + " " + second.updates);
		check(ViewManager.instance.getProjects().contains(Controller.instance.getProject("Restored")), "getProjects");
	}

	private void workspace() throws Exception {
		IProject project = ResourceUtil.createProject("Scratch");
		check(project.isOpen(), "project not open");
		ResourceUtil.createDirectory("Scratch", "models");
		ResourceUtil.createDirectoryHierarchy("Scratch", "lib/a/b");
		File root = project.getLocation().toFile();
		check(new File(root, "models").isDirectory() && new File(root, "lib/a/b").isDirectory(), "folders");
		check(ResourceUtil.getDirectoryURI("Scratch", "models").endsWith("/Scratch/models")
			&& ResourceUtil.getDirectoryURI("Scratch", "none") == null, "getDirectoryURI");
		ResourceUtil.createFile(STAGE, "scratch.image");
		check(ResourcesPlugin.getWorkspace().getRoot().getProject(STAGE).getFile("scratch.image").exists(), "createFile");
		ResourceUtil.saveObject("scratch.image", new Vector<String>(Arrays.asList("x")));
		check(Arrays.asList("x").equals(ResourceUtil.loadObject("scratch.image"))
			&& ResourceUtil.loadObject("none.image") == null, "saveObject/loadObject");
		URI uri = URI.createPlatformResourceURI("Scratch/models/S-1.uml", true);
		Resource resource = ResourceUtil.createResource(uri);
		resource.getContents().add(model("S-1"));
		resource.save(null);
		check(new File(root, "models/S-1.uml").isFile() && ResourceUtil.getResource(uri, false) == resource, "resources");
	}

	private void datasources() {
		Controller.instance.init();
		check(SelfTestConnector.listener == Controller.instance, "registered connector not started with the controller");
		boolean registered = false;
		for (Transformer transformer : DatasourceManager.instance.getTransformers())
			registered |= transformer instanceof SNTransformer;
		check(registered, "SNTransformer not registered");
	}

	private void profileUtil() {
		Profile profile = UML2Factory.createProfile("Quality");
		PrimitiveType string = UML2ProfileUtil.importPrimitiveType(profile, "String");
		Stereotype reviewed = UML2Factory.createStereotype(profile, "Reviewed", false);
		Property by = UML2Factory.createAttribute(reviewed, "by", string, 0, 1);
		UML2Factory.createExtension(UML2ProfileUtil.referenceMetaclass(profile, "Class"), reviewed, false);
		UML2ProfileUtil.defineProfile(profile);
		Model model = model("Quality-1", "Invoice");
		Element invoice = model.getOwnedType("Invoice");
		UML2ProfileUtil.applyProfile(model, profile);
		UML2ProfileUtil.applyStereotype(invoice, reviewed);
		UML2ProfileUtil.setStereotypePropertyValue(invoice, reviewed, by, "ana");
		check("ana".equals(UML2ProfileUtil.getStereotypePropertyValue(invoice, reviewed, by)), "stereotype value");
	}

	private void transform() throws Exception {
		Project project = Controller.instance.createProject("Social");
		Model model = model("Social-1", "Order", "Customer");
		HashMap<String, String> authors = new HashMap<String, String>();
		authors.put("Order", "ana");
		authors.put("Customer", "bob");
		HashMap<String, String> dates = new HashMap<String, String>();
		dates.put("Order", "2010-05-01 10:00:00");
		dates.put("Customer", "2010-05-02 11:00:00");
		project.getRegistry().addExternalData("Authors", authors);
		project.getRegistry().addExternalData("Dates", dates);
		check(new SNTransformer().transform(model, project) == model, "another package returned");
		for (String name : authors.keySet()) {
			Element element = model.getOwnedType(name);
			check(authors.get(name).equals(element.getValue(element.getAppliedStereotype("Social::Author"), "value"))
				&& dates.get(name).equals(element.getValue(element.getAppliedStereotype("Social::Date"), "value")),
				name + " not stamped");
		}
		check(new File(stage, "lib/UMLResources/profiles/Social.profile.uml").isFile(), "profile not saved");
		project.appendModel(model, "ana");
		String text = new String(Files.readAllBytes(new File(stage, "models/Social_Social-1.uml").toPath()), StandardCharsets.UTF_8);
		check(text.contains("Social:Author") && text.contains("value=\"bob\""), "stereotype applications not saved");
	}

	private void marker() {
		Profile social = UML2ProfileUtils.getSocialProfile();
		Stereotype author = social.getOwnedStereotype("Author");
		Stereotype date = social.getOwnedStereotype("Date");
		check(UML2ProfileUtils.getSocialProfile() == social && author != null && date != null, "social profile");
		Model model = model("Mark-1", "Invoice");
		Element invoice = model.getOwnedType("Invoice");
		UML2ProfileUtils.applyProfile(model, social);
		UML2ProfileUtils.setAuthorStereotypeValue(invoice, "eva");
		check("eva".equals(UML2ProfileUtils.getStereotypePropertyValue(invoice, author, author.getOwnedAttribute("value", null))),
			"author value");
		Models models = ModelsImpl.getInstance();
		models.setSocialModel(model);
		Project project = new Project("Marked");
		HashMap<String, String> dates = new HashMap<String, String>();
		dates.put("Invoice", "2010-07-01 08:00:00");
		project.getRegistry().addExternalData("Dates", dates);
		ModelMarkerImpl.getInstance(models).markDate(project);
		check("2010-07-01 08:00:00".equals(invoice.getValue(date, "value")), "date not marked");
	}

	private void umlUtils() throws Exception {
		UML2Utils.registerResourceFactories();
		check(Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().get(UMLResource.FILE_EXTENSION)
			== UMLResource.Factory.INSTANCE, "resource factory");
		UML2Utils.registerAdditionalPackages();
		File folder = new File(stage.getParentFile(), "uml-utils");
		URI uri = URI.createFileURI(new File(folder, "Copy-1.uml").getPath());
		Model model = model("Copy-1", "Item");
		UML2Utils.save(model, uri);
		check(new File(folder, "Copy-1.uml").isFile(), "not saved");
		Package copy = UML2Utils.copyModel(model);
		check(copy != model && copy.getOwnedType("Item") != null, "copy");
		Package loaded = UML2Utils.load(URI.createFileURI(new File(stage, "models/Alpha_Alpha-3.uml").getPath()));
		check("Alpha-3".equals(loaded.getName()) && loaded.getOwnedType("Invoice") != null, "load");
		// registerPathmaps replaces the pathmaps the UML2 resources bundle registered: put them back after
		URI libraries = URI.createURI(UMLResource.LIBRARIES_PATHMAP);
		URI metamodels = URI.createURI(UMLResource.METAMODELS_PATHMAP);
		URI profiles = URI.createURI(UMLResource.PROFILES_PATHMAP);
		HashMap<URI, URI> registered = new HashMap<URI, URI>();
		for (URI pathmap : Arrays.asList(libraries, metamodels, profiles))
			registered.put(pathmap, URIConverter.URI_MAP.get(pathmap));
		try {
			UML2Utils.registerPathmaps(URI.createFileURI(folder.getPath()));
			check(URIConverter.URI_MAP.get(libraries).equals(URI.createFileURI(folder.getPath() + "/libraries/")), "pathmaps");
		} finally {
			URIConverter.URI_MAP.putAll(registered);
		}
	}

	private void save() {
		Controller.instance.saveState();
		@SuppressWarnings("unchecked")
		Vector<String> names = (Vector<String>) ResourceUtil.loadObject(Constants.KERNEL_IMAGE);
		check(names.containsAll(Arrays.asList("Restored", "Hidden", "Alpha", "Beta", "Gamma", "Social")), "kernel image " + names);
		Project alpha = new Project("Alpha");
		alpha.loadState();
		check(alpha.getLifecycle().getSize() == 4 && "dan".equals(alpha.getLifecycle().getModelInfo(3).getAuthor())
			&& "ana".equals(alpha.getRegistry().getExternalData("Reviewers")), "project state not saved");
	}
}
