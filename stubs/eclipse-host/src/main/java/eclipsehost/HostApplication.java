package eclipsehost;

import br.melvetro.cos.lens.evoltrack.controller.Controller;

import java.util.Arrays;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;

/**
 * Stand-in for the Eclipse IDE host: the application <code>eclipsehost.app</code>.<br>
 * With the argument {@value SelfTest#ARG} it runs the self-test and exits with 0 when every job
 * passed; without it, it starts the kernel (restore state, start the datasources), saves the
 * state and the workspace, and exits.<br>
 * It ends with System.exit: the kernel's Swing frame keeps AWT threads, and so the JVM, alive.
 */
public class HostApplication implements IApplication {

	public Object start(IApplicationContext context) throws Exception {
		String[] args = (String[]) context.getArguments().get(IApplicationContext.APPLICATION_ARGS);
		int rc = 0;
		if (args != null && Arrays.asList(args).contains(SelfTest.ARG)) {
			rc = new SelfTest().run() == 0 ? 0 : 1;
		} else {
			Controller.instance.loadState();
			Controller.instance.init();
			Controller.instance.saveState();
			ResourcesPlugin.getWorkspace().save(true, null);
		}
		System.out.flush();
		System.exit(rc);
		return rc;
	}

	public void stop() {
	}
}
