package eclipsehost;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarFile;

/**
 * Part of the stand-in for the Eclipse IDE host: writes the Equinox <code>config.ini</code> for
 * every bundle in the plugins folder (run at build time, see the module's pom).<br>
 * Usage: <code>ConfigIni &lt;plugins dir&gt; &lt;configuration dir&gt;</code>.
 */
public class ConfigIni {

	/** Start suffix by bundle symbolic name; every other bundle is only installed. */
	private static final Map<String, String> START = new HashMap<String, String>();
	static {
		START.put("org.apache.felix.scr", "@1:start");
		START.put("org.eclipse.equinox.common", "@2:start");
		START.put("org.eclipse.core.runtime", "@start");
		START.put("org.eclipse.equinox.event", "@start");
	}

	public static void main(String[] args) throws IOException {
		File plugins = new File(args[0]).getAbsoluteFile();
		File configuration = new File(args[1]);
		configuration.mkdirs();
		File[] jars = plugins.listFiles((dir, name) -> name.endsWith(".jar"));
		Arrays.sort(jars);
		StringBuilder bundles = new StringBuilder();
		for (File jar : jars) {
			String name = symbolicName(jar);
			// the framework is launched with java -jar; plain jars are no bundles
			if (name == null || name.equals("org.eclipse.osgi"))
				continue;
			bundles.append(bundles.length() == 0 ? "" : ",\\\n ").append("reference:file:")
				.append(jar.getPath()).append(START.getOrDefault(name, ""));
		}
		try (PrintWriter out = new PrintWriter(new File(configuration, "config.ini"), "UTF-8")) {
			out.println("osgi.bundles=" + bundles);
			out.println("osgi.bundles.defaultStartLevel=4");
			// sun.* for SWT_AWT, javax.* gives the bundles Swing without imports
			out.println("org.osgi.framework.bootdelegation=sun.*,com.sun.*,javax.*");
		}
	}

	/** The jar's Bundle-SymbolicName without its directives, or null. */
	private static String symbolicName(File jar) throws IOException {
		try (JarFile file = new JarFile(jar)) {
			String name = file.getManifest() == null ? null
				: file.getManifest().getMainAttributes().getValue("Bundle-SymbolicName");
			return name == null ? null : name.split(";")[0].trim();
		}
	}
}
