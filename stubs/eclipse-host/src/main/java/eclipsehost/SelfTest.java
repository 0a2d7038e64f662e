package eclipsehost;

/**
 * Part of the stand-in for the Eclipse IDE host: the self-test run by the argument {@value #ARG}.
 * It runs each job through the public API of the bundles and prints one line per job,
 * <code>PASS &lt;id&gt; &lt;title&gt;</code> or <code>FAIL &lt;id&gt; &lt;title&gt;: &lt;reason&gt;</code>,
 * then <code>N passed, N failed</code>. Jobs are grouped in classes (KernelJobs, WorkbenchJobs) that call
 * {@link #job} and {@link #check}.
 */
public class SelfTest {

	/** Program argument that selects the self-test */
	public static final String ARG = "-selftest";

	/** One job: throws when it fails. */
	public interface Job {
		void run() throws Exception;
	}

	private int passed = 0;
	private int failed = 0;

	/**
	 * Runs every job group.
	 * @return the number of failed jobs
	 */
	public int run() {
		new KernelJobs(this).run();
		return summary();
	}

	/**
	 * Prints the closing line (the workbench's jobs end with it, see WorkbenchApplication).
	 * @return the number of failed jobs
	 */
	public int summary() {
		System.out.println(passed + " passed, " + failed + " failed");
		return failed;
	}

	/** Runs one job and prints its line. */
	public void job(String id, String title, Job job) {
		try {
			job.run();
			passed++;
			System.out.println("PASS " + id + " " + title);
		} catch (Throwable t) {
			failed++;
			t.printStackTrace(System.out);
			System.out.println("FAIL " + id + " " + title + ": " + t);
		}
	}

	/** Fails the running job with the message when the condition does not hold. */
	public static void check(boolean condition, String message) {
		if (!condition)
			throw new AssertionError(message);
	}
}
