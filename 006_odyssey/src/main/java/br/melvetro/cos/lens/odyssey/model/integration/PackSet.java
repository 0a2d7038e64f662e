/*
 * Groups Pack objects; getPacks returns the live vector, so callers' changes alter this set.
 */
package br.melvetro.cos.lens.odyssey.model.integration;

import java.util.Vector;

public class PackSet {
	private Vector<Pack> packages = new Vector<Pack>();
	
	public PackSet(){
	
	}
	
	public void addPack(Pack p){
		packages.add(p);
	}
	
	public Vector getPacks(){
		return packages;
	}
}
