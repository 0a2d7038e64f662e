package eclipsehost;

import static eclipsehost.SelfTest.check;

import br.melvetro.cos.lens.evoltrack.connectors.view.ViewConnector;
import br.melvetro.cos.lens.evoltrack.connectors.view.ViewManager;
import br.melvetro.cos.lens.evoltrack.controller.Controller;
import br.melvetro.cos.lens.evoltrack.exceptions.EvolTrackException;
import br.melvetro.cos.lens.evoltrack.model.Constants;
import br.melvetro.cos.lens.evoltrack.model.Lifecycle;
import br.melvetro.cos.lens.evoltrack.model.ModelInfo;
import br.melvetro.cos.lens.evoltrack.model.Project;
import br.melvetro.cos.lens.utils.ResourceUtil;
import br.melvetro.cos.lens.utils.SysDate;
import br.melvetro.cos.lens.utils.UML2Factory;
import br.melvetro.cos.lens.utils.UML2ProfileUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.PrimitiveType;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.UMLFactory;

/**
 * Part of the stand-in for the Eclipse IDE host: the self-test's kernel jobs (001), run in one
 * kernel in this order, each through the public API on the workspace given by -data. The
 * datasources, SNTransformer (004) and the viewers' updates run in WorkbenchJobs.
 */
public class KernelJobs {

	private static final String STAGE = Constants.PROJECT_NAME;

	private final SelfTest test;
	/**
	 * The checks read the stage project's files straight from the folder on disk under the
	 * workspace location, not through the workspace API, so they see only what was actually
	 * written.
	 */
	private final File stage = new File(Platform.getLocation().toFile(), STAGE);
	private final Recorder recorder = new Recorder();

	KernelJobs(SelfTest test) {
		this.test = test;
	}

	void run() {
		test.job("K1", "restore kernel state", this::restore);
		test.job("K3", "project registry", this::registry);
		test.job("K4", "model versions", this::versions);
		test.job("K5", "model history", this::history);
		test.job("K6", "UML profile utilities", this::profileUtil);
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

	/**
	 * Unlike a host whose earlier run saved the kernel state, this job writes that state by hand
	 * before loadState. The project Restored gets two kept versions and a third whose resource is
	 * dropped from its set and whose file is deleted. The project Hidden is saved invisible, and
	 * the kernel image lists both names.
	 */
	private void restore() throws Exception {
		// the state a kernel saved before: a visible project with two versions and a hidden one
		ResourceUtil.createProject(STAGE);
		ResourceUtil.createDirectory(STAGE, Constants.MODELS_DIR);
		Project saved = new Project("Restored");
		saved.appendModel(model("Restored-1", "Order"), "ana", new SysDate("2010-05-01 10:00:00"));
		saved.appendModel(model("Restored-2", "Order", "Customer"), "bob", new SysDate("2010-05-02 11:00:00"));
		// a third version whose model file is gone when the state is restored
		Package gone = saved.appendModel(model("Restored-3", "Order"), "cid", new SysDate("2010-05-03 12:00:00"));
		gone.eResource().getResourceSet().getResources().remove(gone.eResource());
		ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(gone.eResource().getURI().toPlatformString(true))).delete(true, null);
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
		// saved with the project's state (K2)
		alpha.getRegistry().addExternalData("Reviewers", "ana");
	}

	private void history() {
		Lifecycle lifecycle = Controller.instance.getProject("Alpha").getLifecycle();
		Package second = lifecycle.getModel("Alpha-2");
		check(lifecycle.getModelBefore(second) == lifecycle.getModel(0)
			&& lifecycle.getModelBefore(lifecycle.getModel(0)) == null, "getModelBefore");
		Lifecycle other = new Lifecycle("Other");
		Package one = model("One");
		Package two = model("Two");
		other.addModel(one).setAuthor("ana");
		other.replace(one, two);
		check(other.getModel(0) == two && other.contains("One") && "ana".equals(other.getModelsInfo().get(0).getAuthor()),
			"replace");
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
		// the profiles folder under a first folder that exists already
		ResourceUtil.createDirectory(STAGE, "lib");
		ResourceUtil.createDirectoryHierarchy(STAGE, "lib/UMLResources/profiles");
		check(new File(stage, "lib/UMLResources/profiles").isDirectory(), "profiles folder under an existing lib");
	}

	/**
	 * Instead of restarting the host, this reloads Alpha through a fresh Project object, so the
	 * check sees what saveState wrote rather than the kernel's objects in memory.
	 */
	private void save() {
		Controller.instance.saveState();
		@SuppressWarnings("unchecked")
		Vector<String> names = (Vector<String>) ResourceUtil.loadObject(Constants.KERNEL_IMAGE);
		check(names.containsAll(Arrays.asList("Restored", "Hidden", "Alpha", "Beta", "Gamma")), "kernel image " + names);
		Project alpha = new Project("Alpha");
		alpha.loadState();
		check(alpha.getLifecycle().getSize() == 4 && "dan".equals(alpha.getLifecycle().getModelInfo(3).getAuthor())
			&& "ana".equals(alpha.getRegistry().getExternalData("Reviewers")), "project state not saved");
	}
}
