/*
 * Holds trace lists for a model element, one SerializableListModel per category, kept in a
 * Hashtable keyed by category name. The constructor fills every key with an empty list, so lookups
 * of those keys return a list. Only the conceptual and functional features have accessors; their
 * setters replace the stored list.
 */
package br.melvetro.cos.lens.odyssey.model.generic;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;

import java.util.Hashtable;

public class Trace {
	private Hashtable traceotpions = new Hashtable();

	public Trace() {

		traceotpions.put("ConceptualFeature", new SerializableListModel());
		traceotpions.put("FunctionalFeature", new SerializableListModel());
		traceotpions.put("ActorFeature", new SerializableListModel());
		traceotpions.put("OperatingEnvironmentFeature",
				new SerializableListModel());
		traceotpions.put("DomainTechnologyFeature", new SerializableListModel());
		traceotpions.put("ImplementationTechniqueFeature",
				new SerializableListModel());

		traceotpions.put("BussinessType", new SerializableListModel());

		traceotpions.put("UseCase", new SerializableListModel());

		traceotpions.put("Class", new SerializableListModel());

		traceotpions.put("Components", new SerializableListModel());

		traceotpions.put("Interfaces", new SerializableListModel());

	}

	public SerializableListModel getConceptualFeature() {
		return (SerializableListModel) traceotpions.get("ConceptualFeature");
	}

	/**
	 * Hashtable rejects null values, so passing null throws NullPointerException instead of
	 * clearing the entry.
	 */
	public void setConceptualFeature(SerializableListModel conceptualFeature) {
		traceotpions.put("ConceptualFeature", conceptualFeature);
	}

	public SerializableListModel getFunctionalFeature() {
		return (SerializableListModel) traceotpions.get("FunctionalFeature");
	}

	public void setFunctionalFeature(SerializableListModel functionalFeature) {
		traceotpions.put("FunctionalFeature", functionalFeature);
	}

}
