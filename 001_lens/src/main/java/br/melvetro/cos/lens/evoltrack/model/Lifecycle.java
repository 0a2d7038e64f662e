/*
 * Ordered history of the UML models in a project. Three parallel vectors hold each model, its name
 * as it was when added, and its ModelInfo. addModel appends to all three, so one index addresses
 * the same entry in each. Name lookups go through the stored names, while neighbour and position
 * queries go through the model vector.
 */
package br.melvetro.cos.lens.evoltrack.model;

import java.util.Vector;

import org.eclipse.uml2.uml.Package;

public class Lifecycle {
    private Vector<String> modelsIds = new Vector<String>();
    private Vector<Package> models = new Vector<Package>();
    private Vector<ModelInfo> modelsInfo = new Vector<ModelInfo>();
    private String name = null;
    
    public Lifecycle(String name) {
        this.name = name;        
    }
    public ModelInfo addModel(Package newModel) {
        models.add(newModel);
        // The name is captured now, so a later rename of the package does not change its lookup
        // key.
        modelsIds.add(newModel.getName());
        ModelInfo info = new ModelInfo();
        modelsInfo.add(info);
        return info;
    }
    public Vector<Package> getModels() {
    	return this.models;
    }
    
    
    public Vector<ModelInfo> getModelsInfo() {
        return this.modelsInfo;
    }
    
    public Package getLastModel() {
        if(models.size() > 0) {
            Object last = this.models.lastElement();
            return (Package)last;
        }
        else {
            return null;
        }
    }
    
    public Package getModelBefore(Package aModel) {
        // Returns null for the first model. Otherwise aModel must be present, since an index of -1
        // would make get(-2) throw.
        if((aModel == null) || (models.indexOf(aModel) == 0)) {
            return null;
        }
        else{
            return (Package)models.get(models.indexOf(aModel) - 1);
        }
    }
    
    public ModelInfo getLastModelInfo() {
        if(modelsInfo.size() > 0) {
            Object last = this.modelsInfo.lastElement();
            return (ModelInfo)last;
        }
        else {
            return null;
        }
    }
    
    public String getName() {
        return this.name;
    }
    
    public int getSize() {
        return this.models.size();
    }
    
    public Package getModel(int position) {
        return this.models.elementAt(position);
    }

    public ModelInfo getModelInfo(int position) {
        return this.modelsInfo.elementAt(position);
    }
    /**
     * @param modelName name of the model
     * @return whether a model with this name is in the lifecycle
     */
    public boolean contains(String modelName) {
        return this.modelsIds.contains(modelName);
    }
    
    /**
     * Replaces one existing model with another.
     * @param current
     * @param replacement
     */
    public void replace(Package current, Package replacement) {
        // Only the models vector changes, so the old name and ModelInfo stay at that index.
        // current must be present, or setElementAt(-1) throws.
        this.models.setElementAt(replacement, this.models.indexOf(current));
    }
    
    /**
     * 
     * @param model name
     */
    public Package getModel(String model) {
        // An unknown name gives index -1 and elementAt throws, so check contains first.
        return models.elementAt(modelsIds.indexOf(model));
    }
}
