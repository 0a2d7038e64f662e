/*
 * Serializable log of the models added to a project, saved and restored as a unit. addRecord
 * appends one entry to each of four parallel vectors, so index i in resources, authors, dates and
 * versions describes the same model. A keyed map holds extra objects, and a flag stores
 * visibility.
 */
package br.melvetro.cos.lens.evoltrack.model;

import br.melvetro.cos.lens.utils.SysDate;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

public class ProjectRecord implements Serializable {
    // maintains as a resource
    private Vector<String> modelsResource = null;
    private Vector<String> authors = null;
    private Vector<SysDate> dates = null;
    private Vector<String> versions = null;
    private HashMap<String, Object> externalData = null;
    private boolean isProjectVisible = true;
    
    /**
     * Every collection starts empty rather than null, so the getters never return null on a fresh
     * record.
     */
    protected ProjectRecord() {
        modelsResource = new Vector<String>();
        authors = new Vector<String>();
        dates = new Vector<SysDate>();
        versions = new Vector<String>();
        externalData = new HashMap<String, Object>();
    }
    
    /**
     * Returns the stored vector itself, so changes made by the caller alter the record.
     */
    protected Vector<String> getResources() {
        return this.modelsResource;
    }
    
    protected Vector<String> getAuthors() {
        return this.authors;
    }
    
    protected Vector<SysDate> getDates() {
        return this.dates;
    }

    protected void addRecord(String resource, String author, SysDate date, String version) {
        // All four appends must run together to keep the vectors aligned by index.
        addResource(resource);
        addAuthor(author);
        addDate(date);
        addVersion(version);
    }
    
    /**
     * Adds resource from which model is stored.
     * @param resource
     */
    private void addResource(String resource) {
        this.modelsResource.add(resource);
    }
    
    /**
     * Adds author who initialized model revision.
     * @param author
     */
    private void addAuthor(String author) {
        this.authors.add(author);
    }
    
    /**
     * Adds the date of a model revision.
     * @param date
     */
    private void addDate(SysDate date) {
        this.dates.add(date);
    }
    
    private void addVersion(String version) {
        this.versions.add(version);
    }
    
    public void addExternalData(String key, Object data) {
        // A repeated key replaces the earlier value, and getExternalData returns null for a key
        // never added.
        this.externalData.put(key, data);
    }
    
    public Object getExternalData(String key) {
        return this.externalData.get(key);
    }
    
    public void setProjectVisibility(boolean value) {
        this.isProjectVisible = value;
    }
    
    public boolean isProjectVisible() {
        return this.isProjectVisible;
    }
    
}
