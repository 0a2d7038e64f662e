/*
 * Callback contract with one argument-free notification that a diagram changed.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.controller;

public interface DiagramChangeListener {
	void diagramChanged();
}
