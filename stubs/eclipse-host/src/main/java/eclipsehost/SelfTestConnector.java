package eclipsehost;

import br.melvetro.cos.lens.evoltrack.connectors.datasource.DatasourceConnector;
import br.melvetro.cos.lens.evoltrack.connectors.datasource.DatasourceListener;

/**
 * Part of the stand-in for the Eclipse IDE host: a datasource connector registered for the
 * self-test. It records the listener the kernel starts it with.
 */
public class SelfTestConnector implements DatasourceConnector {

	/** The listener of the last start, null before any */
	static DatasourceListener listener = null;

	public void init(DatasourceListener listener) {
		SelfTestConnector.listener = listener;
	}
}
