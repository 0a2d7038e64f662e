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
 * Launches the assembled Equinox (the stand-in for the Eclipse IDE host) once with the host
 * application's self-test on a new workspace, and checks the line each kernel job printed.
 */
public class KernelLaunchTest {

	private static String output;

	@BeforeClass
	public static void launch() throws Exception {
		File eclipse = new File(System.getProperty("eclipse.dir", "target/eclipse"));
		File workspace = Files.createTempDirectory("evoltrack-ws").toFile();
		File log = new File(eclipse.getParentFile(), "selftest.log");
		List<String> command = new ArrayList<String>();
		// the kernel's ViewManager builds a Swing frame: without a display, run under Xvfb
		if (System.getenv("DISPLAY") == null)
			command.addAll(Arrays.asList("xvfb-run", "-a"));
		// no Equinox active thread: a launch whose application fails ends at once
		command.addAll(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-Dosgi.framework.activeThreadType=none", "-jar",
			new File(eclipse, "plugins/org.eclipse.osgi-3.23.100.jar").getPath(),
			"-configuration", new File(eclipse, "configuration").getPath(), "-data", workspace.getPath(),
			"-consoleLog", "-clean", "-application", "eclipsehost.app", SelfTest.ARG));
		Process process = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(log).start();
		if (!process.waitFor(5, TimeUnit.MINUTES))
			process.destroyForcibly();
		output = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
	}

	private static void passed(String job) {
		assertTrue("no PASS line for " + job + "; launch output:\n" + output,
			Pattern.compile("^PASS " + job + " ", Pattern.MULTILINE).matcher(output).find());
	}

	@Test public void restoreState() { passed("K1"); }
	@Test public void saveState() { passed("K2"); }
	@Test public void projectRegistry() { passed("K3"); }
	@Test public void modelVersions() { passed("K4"); }
	@Test public void modelHistory() { passed("K5"); }
	@Test public void profileUtilities() { passed("K6"); }
}
