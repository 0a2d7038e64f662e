package br.melvetro.cos.lens.evoltrack.eclipse.snview.policies;

/**
 * The interface of the policies commonly used in a view.
 */
public interface ViewPolicy {

	/**
	 * Applies the view policy.
	 */
	void applyPolicy();

}
