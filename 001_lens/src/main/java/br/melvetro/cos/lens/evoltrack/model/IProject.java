/*
 * Contract for a named project that creates named UML models for an author and exposes their
 * lifecycle.
 */
package br.melvetro.cos.lens.evoltrack.model;

import br.melvetro.cos.lens.evoltrack.exceptions.EvolTrackException;

import org.eclipse.uml2.uml.Package;

public interface IProject {
    public Package createModel(String name, String author) throws EvolTrackException;
    public Lifecycle getLifecycle();
    public String getName();
}
