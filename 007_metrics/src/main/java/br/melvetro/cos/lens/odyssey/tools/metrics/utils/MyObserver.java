package br.melvetro.cos.lens.odyssey.tools.metrics.utils;

import br.melvetro.cos.lens.odyssey.tools.metrics.model.Property;

/**
 * A view that follows the list of selected properties: MyList tells it of each property added,
 * removed, or of the list being cleared.
 */
public interface MyObserver {

	/**
	 * A property was added to the observed list.
	 * @param prop - the Property added.
	 */
	public void insertElement(Property prop);

	/**
	 * A property was removed from the observed list.
	 * @param prop - the Property removed.
	 */
	public void removeElement(Property prop);

	/**
	 * The observed list was cleared.
	 */
	public void clearAll();
}
