package br.melvetro.cos.lens.evoltrack.connectors.datasource.manager;

import br.melvetro.cos.lens.evoltrack.connectors.datasource.DatasourceConnector;
import br.melvetro.cos.lens.evoltrack.connectors.datasource.complex.Transformer;
import br.melvetro.cos.lens.evoltrack.controller.Controller;

import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

/**
 * Component manager for datasources.<br>
 * Finds the connectors and transformers that plug-ins register in the extension registry.
 */
public class DatasourceManager {

	/** Extension point of the datasource connectors */
	private static final String DATASOURCES_POINT = "br.melvetro.cos.lens.datasources";

	/** Extension point of the model transformers */
	private static final String TRANSFORMERS_POINT = "br.melvetro.cos.lens.transformers";

	/** DatasourceManager instance */
	public static DatasourceManager instance = new DatasourceManager();

	/**
	 * Starts every registered connector with the Controller as its listener. With none registered
	 * nothing happens.
	 */
	public void loadDatasources() {
		// Every connector is created before any of them is started. A connector that failed to be
		// created is never started.
		for (Object connector : createExtensions(DATASOURCES_POINT))
			((DatasourceConnector) connector).init(Controller.instance);
	}

	/**
	 * Returns a new instance of every registered transformer.
	 * @return Vector of Transformer
	 */
	public Vector<Transformer> getTransformers() {
		Vector<Transformer> transformers = new Vector<Transformer>();
		for (Object transformer : createExtensions(TRANSFORMERS_POINT))
			transformers.add((Transformer) transformer);
		return transformers;
	}

	/**
	 * Instantiates the "class" attribute of each element contributed to the extension point. An
	 * element that cannot be instantiated is reported and skipped.
	 */
	private Vector<Object> createExtensions(String point) {
		Vector<Object> objects = new Vector<Object>();
		// With nothing contributed to the point, the result is an empty vector.
		for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor(point)) {
			try {
				// Each call makes a new object, so every getTransformers call hands out new
				// transformer instances.
				objects.add(element.createExecutableExtension("class"));
			} catch (CoreException ce) {
				ce.printStackTrace();
			}
		}
		return objects;
	}
}
