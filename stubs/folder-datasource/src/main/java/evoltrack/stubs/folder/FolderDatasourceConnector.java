/*
 * Stand-in for a version-control datasource connector of EvolTrack (no connector plug-in ships).
 * Instead of asking a repository, it reads the versions of UML2 models from folders and hands them
 * to the kernel the way a connector does: the registered transformers run on each version, the
 * version is appended to its project and the kernel is told.
 */
package evoltrack.stubs.folder;

import br.melvetro.cos.lens.evoltrack.connectors.datasource.DatasourceConnector;
import br.melvetro.cos.lens.evoltrack.connectors.datasource.DatasourceListener;
import br.melvetro.cos.lens.evoltrack.connectors.datasource.complex.Transformer;
import br.melvetro.cos.lens.evoltrack.connectors.datasource.manager.DatasourceManager;
import br.melvetro.cos.lens.evoltrack.controller.Controller;
import br.melvetro.cos.lens.evoltrack.model.Project;
import br.melvetro.cos.lens.utils.SysDate;
import br.melvetro.cos.lens.utils.UML2Util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.emf.common.util.URI;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Package;

/**
 * Reads model versions from project folders named by the system property
 * {@value #FOLDERS_PROPERTY} (folders separated by the path separator). The folder name is the
 * project name. A folder holds the versions <code>&lt;Name&gt;-&lt;n&gt;.uml</code>, taken in
 * ascending <code>n</code>, and beside each one a table <code>&lt;Name&gt;-&lt;n&gt;.txt</code> with
 * lines <code>element;author;date</code>: the element <code>*</code> gives the version's author
 * and date, any other element names a class. A class without a line takes the version's author
 * and date. Dates are written as <code>yyyy-MM-dd HH:mm:ss</code>.
 */
public class FolderDatasourceConnector implements DatasourceConnector {

	public static final String FOLDERS_PROPERTY = "evoltrack.datasource.folders";

	private static final Pattern VERSION_FILE = Pattern.compile("(.+)-(\\d+)\\.uml");

	/**
	 * Reads every folder named by the property; without the property there is nothing to read.
	 */
	public void init(DatasourceListener listener) {
		String folders = System.getProperty(FOLDERS_PROPERTY);
		if (folders == null) {
			return;
		}
		for (String folder : folders.split(File.pathSeparator)) {
			readProject(new File(folder), listener);
		}
	}

	/**
	 * Appends the versions the project does not hold yet and tells the listener after each one.
	 */
	private void readProject(File folder, DatasourceListener listener) {
		TreeMap<Integer, File> versions = new TreeMap<Integer, File>();
		File[] files = folder.listFiles();
		if (files == null) {
			System.err.println("Datasource folder not found: " + folder);
			return;
		}
		Project project = Controller.instance.createProject(folder.getName());
		for (File file : files) {
			Matcher matcher = VERSION_FILE.matcher(file.getName());
			if (matcher.matches()) {
				versions.put(Integer.valueOf(matcher.group(2)), file);
			}
		}
		for (File file : versions.values()) {
			String name = file.getName().substring(0, file.getName().length() - ".uml".length());
			if (project.getLifecycle().contains(name)) {
				continue;
			}
			try {
				appendVersion(project, name, file);
				listener.update(project);
			} catch (Exception e) {
				System.err.println("Failed to read version " + file);
				e.printStackTrace();
			}
		}
	}

	/**
	 * Loads one version, stamps its classes' authors and dates through the transformers and
	 * appends it to the project.
	 */
	private void appendVersion(Project project, String name, File file) throws Exception {
		Map<String, String[]> table = readTable(new File(file.getParentFile(), name + ".txt"));
		String[] version = table.get("*");
		if (version == null) {
			throw new IOException("No author and date of the version (line '*;author;date') for " + name);
		}
		Package model = UML2Util.load(URI.createFileURI(file.getAbsolutePath()));
		// The views read the version number after the first '-' of the model name.
		model.setName(name);

		HashMap<String, String> authors = new HashMap<String, String>();
		HashMap<String, String> dates = new HashMap<String, String>();
		for (Element element : model.allOwnedElements()) {
			if (element instanceof org.eclipse.uml2.uml.Class) {
				String className = ((org.eclipse.uml2.uml.Class) element).getName();
				String[] row = table.containsKey(className) ? table.get(className) : version;
				authors.put(className, row[0]);
				dates.put(className, row[1]);
			}
		}
		project.getRegistry().addExternalData("Authors", authors);
		project.getRegistry().addExternalData("Dates", dates);

		// Transformed before appending, so what they add is saved with the version.
		for (Transformer transformer : DatasourceManager.instance.getTransformers()) {
			model = transformer.transform(model, project);
		}
		project.appendModel(model, version[0], new SysDate(version[1]));
	}

	/**
	 * @return element name mapped to {author, date}
	 */
	private Map<String, String[]> readTable(File file) throws IOException {
		Map<String, String[]> table = new HashMap<String, String[]>();
		for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
			if (line.trim().isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] fields = line.split(";");
			if (fields.length != 3) {
				throw new IOException("Expected element;author;date in " + file + ": " + line);
			}
			table.put(fields[0].trim(), new String[] { fields[1].trim(), fields[2].trim() });
		}
		return table;
	}
}
