package eclipsehost;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.perspectives.SNViewPage;

import java.util.Arrays;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.IWorkbenchConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;

/**
 * Stand-in for the Eclipse IDE host: the application <code>eclipsehost.workbench</code> opens a
 * workbench window on the SNView perspective, whose views start the plug-in.<br>
 * With the argument {@value SelfTest#ARG} it runs the workbench self-test once the window is up,
 * closes the workbench and exits with 0 when every job passed.<br>
 * It ends with System.exit: AWT threads keep the JVM alive after the workbench closes.
 */
public class WorkbenchApplication implements IApplication {

	private int failed = 0;

	public Object start(IApplicationContext context) throws Exception {
		String[] args = (String[]) context.getArguments().get(IApplicationContext.APPLICATION_ARGS);
		final boolean selfTest = args != null && Arrays.asList(args).contains(SelfTest.ARG);
		final Display display = PlatformUI.createDisplay();
		int rc = PlatformUI.createAndRunWorkbench(display, new WorkbenchAdvisor() {
			public void initialize(IWorkbenchConfigurer configurer) {
				// every start opens the perspective afresh
				configurer.setSaveAndRestore(false);
			}

			public String getInitialWindowPerspectiveId() {
				return SNViewPage.ID;
			}

			public void postShutdown() {
				// as the IDE does: the next start finds the workspace's projects open
				try {
					ResourcesPlugin.getWorkspace().save(true, null);
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}

			public void postStartup() {
				if (selfTest) {
					display.asyncExec(new Runnable() {
						public void run() {
							SelfTest test = new SelfTest();
							new WorkbenchJobs(test, display).run();
							failed = test.summary();
							PlatformUI.getWorkbench().close();
						}
					});
				}
			}
		});
		System.out.flush();
		System.exit(failed > 0 || rc != PlatformUI.RETURN_OK ? 1 : 0);
		return IApplication.EXIT_OK;
	}

	public void stop() {
	}
}
