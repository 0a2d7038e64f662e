package eclipsehost;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Launches the workbench with the SNView perspective and its self-test twice on one new workspace,
 * the folder datasource reading a copy of the test model versions (src/test/resources/models/Shop):
 * before them the kernel application alone appends versions 1 and 2 (a mistyped folder beside),
 * then version 3 is copied in for the first workbench launch to append; the second restores the
 * kernel state the first saved when its workbench closed. Checks the line each job printed in both
 * workbench launches.
 */
public class WorkbenchLaunchTest {

	private static String first;
	private static String restarted;

	@BeforeClass
	public static void launch() throws Exception {
		File workspace = Files.createTempDirectory("snview-ws").toFile();
		File shop = new File(Files.createTempDirectory("snview-models").toFile(), "Shop");
		shop.mkdir();
		copy(shop, "Shop-1.uml", "Shop-1.txt", "Shop-2.uml", "Shop-2.txt");
		// with a mistyped second folder, which is no project
		launch(workspace, shop + File.pathSeparator + shop + "e", "kernel.log", "eclipsehost.app");
		copy(shop, "Shop-3.uml", "Shop-3.txt");
		first = launch(workspace, shop.getPath(), "selftest.log", "eclipsehost.workbench", SelfTest.ARG);
		restarted = launch(workspace, shop.getPath(), "selftest-restarted.log", "eclipsehost.workbench", SelfTest.ARG);
	}

	private static void copy(File shop, String... names) throws Exception {
		for (String name : names)
			Files.copy(new File("src/test/resources/models/Shop", name).toPath(), new File(shop, name).toPath());
	}

	private static String launch(File workspace, String folders, String logName, String... application) throws Exception {
		File eclipse = new File(System.getProperty("eclipse.dir", "target/eclipse"));
		File out = new File(eclipse.getParentFile(), "workbench");
		File log = new File(out, logName);
		out.mkdirs();
		List<String> command = new ArrayList<String>();
		if (System.getenv("DISPLAY") == null)
			command.addAll(Arrays.asList("xvfb-run", "-a", "-s", "-screen 0 1280x800x24"));
		command.addAll(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-Dosgi.framework.activeThreadType=none",
			"-Devoltrack.datasource.folders=" + folders,
			"-Declipsehost.out=" + out.getAbsolutePath(), "-jar",
			new File(eclipse, "plugins/org.eclipse.osgi-3.23.100.jar").getPath(),
			"-configuration", new File(eclipse, "configuration").getPath(), "-data", workspace.getPath(),
			"-consoleLog", "-clean", "-application"));
		command.addAll(Arrays.asList(application));
		Process process = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(log).start();
		if (!process.waitFor(5, TimeUnit.MINUTES))
			process.destroyForcibly();
		return new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
	}

	private static void passed(String job) {
		assertTrue("no PASS line for " + job + "; launch output:\n" + first,
			Pattern.compile("^PASS " + job + " ", Pattern.MULTILINE).matcher(first).find());
		assertTrue("no PASS line for " + job + " after the restart; launch output:\n" + restarted,
			Pattern.compile("^PASS " + job + " ", Pattern.MULTILINE).matcher(restarted).find());
	}

	@Test public void pluginStart() {
		passed("V0");
		assertTrue("kernel state not restored", restarted.contains("1 project(s) loaded."));
	}
	@Test public void folderDatasource() { passed("D1"); }
	@Test public void perspective() { passed("V1"); }
	@Test public void projectList() { passed("V2"); }
	@Test public void technicalView() { passed("V3"); }
	@Test public void socialView() { passed("V4"); }
	@Test public void socioTechnicalView() { passed("V5"); }
	@Test public void satelliteView() { passed("V6"); }
	@Test public void controlPanel() { passed("V7"); }
	@Test public void graphMLExport() { passed("V8"); }
	@Test public void socialAnalysisPanel() { passed("V9"); }
	@Test public void visualizationOptionsPanel() { passed("V10"); }
}
