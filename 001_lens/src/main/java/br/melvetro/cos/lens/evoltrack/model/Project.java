package br.melvetro.cos.lens.evoltrack.model;

import br.melvetro.cos.lens.evoltrack.exceptions.EvolTrackException;
import br.melvetro.cos.lens.utils.ResourceUtil;
import br.melvetro.cos.lens.utils.SysDate;
import br.melvetro.cos.lens.utils.UML2Factory;

import java.io.IOException;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.util.UMLUtil;

/**
 * A named project that saves each model version to its own file. It records every version in a
 * registry that loadState can read back.
 */
public class Project implements IProject {
	public static final String MODEL_EXT_FILE = "uml";
	private static final String image = Constants.RESOURCES_IMAGE;
	
	private String name;
	private Lifecycle lifecycle;
	private ProjectRecord registry = new ProjectRecord();
        private boolean isVisible = true;
	
	public Project(String name) {
	    this.name = name;
            lifecycle = new Lifecycle(this.name);
            registry = new ProjectRecord();
	}
	
	public Project(String name, boolean isVisible) {
            this.name = name;
            this.isVisible = isVisible;
            lifecycle = new Lifecycle(this.name);
            registry = new ProjectRecord();
            // Visibility is also stored in the registry so saveState and loadState carry it.
            registry.setProjectVisibility(this.isVisible);
	}

	/**
	 * Adds an existing model as the next version. A duplicate name is rejected before any file is
	 * written.
	 */
	public Package appendModel(Package migrantModel, String author) throws EvolTrackException {
	    // initiation
	    UML2Factory.registerResourceFactories();
	    
	    //  check if the model does not exist already
	    String modelName = migrantModel.getName();
	    if(lifecycle.contains(modelName)) {
	        throw new EvolTrackException("Model " + modelName + " already exists.");
	    }
            
            // save the migrant model
            String fullPath = buildModelName(this, migrantModel);
            // The string of this URI is what the registry stores and what loadState later reloads.
            URI modelUri = URI.createPlatformResourceURI(fullPath, true);
            save(migrantModel, modelUri);
	    
            // populate the lifecycle
	    ModelInfo info = lifecycle.addModel(migrantModel);
	    info.setAuthor(author);
	    SysDate date = new SysDate();
	    info.setDate(date);
            info.setProject(this);
            String version = "Not set";
            info.setVersion(version);
	    
            // Registry lists grow in step with the lifecycle, because loadState pairs them back by
            // index.
            registry.addRecord(modelUri.toString(), author, date, version);
            
	    return migrantModel;
	}
        
        /**
         * Same as the two-argument form, but records the given date instead of the current one.
         */
        public Package appendModel(Package migrantModel, String author, SysDate date) throws EvolTrackException {
	    // initiation
	    UML2Factory.registerResourceFactories();
	    
	    //  check if the model does not exist already
	    String modelName = migrantModel.getName();
	    if(lifecycle.contains(modelName)) {
	        throw new EvolTrackException("Model " + modelName + " already exists.");
	    }
            
            // save the migrant model
            String fullPath = buildModelName(this, migrantModel);
            URI modelUri = URI.createPlatformResourceURI(fullPath, true);
            save(migrantModel, modelUri);
	    
            // populate the lifecycle
	    ModelInfo info = lifecycle.addModel(migrantModel);
	    info.setAuthor(author);
	    info.setDate(date);
            info.setProject(this);
            String version = "Not set";
            info.setVersion(version);
	    
            registry.addRecord(modelUri.toString(), author, date, version);
            
	    return migrantModel;
	}
        
        public String getName() {
            return this.name;
        }
        
        public Lifecycle getLifecycle() {
            return this.lifecycle;
        }


	/**
	 * Builds the next version as a copy of the latest model, or as an empty model when the
	 * lifecycle is empty.
	 */
	public Package createModel(String modelName, String author) throws EvolTrackException {
	    // initiation
	    UML2Factory.registerResourceFactories();
	    
	    //  check if the model does not exist already
	    if(lifecycle.contains(modelName)) {
	        throw new EvolTrackException("Model " + modelName + " already exists.");
	    }
	    
            Package model = null;
            if(lifecycle.getSize() > 0) {{
                Package lastModel = lifecycle.getLastModel();
                // The deep copy leaves the previous version unchanged in the lifecycle.
                model = (Package)EcoreUtil.copy(lastModel);
                // Special modification is needed: when the model is copied, its reference to applied
                // profiles is not update to the copied profiles, but points to the old ones.
                EList<Profile> profiles = model.getAllAppliedProfiles();
                for(Profile profile : profiles) {
                    model.unapplyProfile(profile);
                }
                // The copy must be renamed before buildModelName, which takes the file name from
                // the model name.
                model.setName(modelName);
            }
            // if the model is being created the first time in this project
            }
            else {
                // Creates a new, empty model when the lifecycle has no versions yet.
                model = UMLFactory.eINSTANCE.createModel();
                model.setName(modelName);
            }
            
            String fullPath = buildModelName(this, model);
            URI modelUri = URI.createPlatformResourceURI(fullPath, true);
            save(model, modelUri);
	    
            // populate the lifecycle
	    ModelInfo info = lifecycle.addModel(model);
	    info.setAuthor(author);
	    SysDate date = new SysDate();
	    info.setDate(date);
            info.setProject(this);
            String version = "Not set";
            info.setVersion(version);
	    
            registry.addRecord(modelUri.toString(), author, date, version);
		    
	    return model;
	}
        
        /**
         * Creates an instance of a model that does not have any elements.
         * Use this method if you want to create a new model.
         */
        public Package createNewModel(String modelName, String author) throws EvolTrackException {
	    // initiation
	    UML2Factory.registerResourceFactories();
	    
	    //  check if the model does not exist already
	    if(lifecycle.contains(modelName)) {
	        throw new EvolTrackException("Model " + modelName + " already exists.");
	    }
	    
            Package model = null;
            // an 'empty' model is created
            model = UMLFactory.eINSTANCE.createModel();
            model.setName(modelName);
            String fullPath = buildModelName(this, model);
            URI modelUri = URI.createPlatformResourceURI(fullPath, true);
            save(model, modelUri);
	    
            // populate the lifecycle
	    ModelInfo info = lifecycle.addModel(model);
	    info.setAuthor(author);
	    SysDate date = new SysDate();
	    info.setDate(date);
            info.setProject(this);
            String version = "Not set";
            info.setVersion(version);
	    
            registry.addRecord(modelUri.toString(), author, date, version);
		    
	    return model;
	}
        
        /**
         * Creates an instance of a model that does not have any elements.
         * Use this method if you want to create a new model.
         */
        public Package createNewModel(String modelName, String author, SysDate date) throws EvolTrackException {
	    // initiation
	    UML2Factory.registerResourceFactories();
	    
	    //  check if the model does not exist already
	    if(lifecycle.contains(modelName)) {
	        throw new EvolTrackException("Model " + modelName + " already exists.");
	    }
	    
            Package model = null;
            // an 'empty' model is created
            model = UMLFactory.eINSTANCE.createModel();
            model.setName(modelName);
            String fullPath = buildModelName(this, model);
            URI modelUri = URI.createPlatformResourceURI(fullPath, true);
            save(model, modelUri);
	    
            // populate the lifecycle
	    ModelInfo info = lifecycle.addModel(model);
	    info.setAuthor(author);
	    info.setDate(date);
            info.setProject(this);
            String version = "Not set";
            info.setVersion(version);
	    
            registry.addRecord(modelUri.toString(), author, date, version);
                    
	    return model;
	}
        
       /**
         * Creates an instance of a model that does not have any elements.
         * Use this method if you want to create a new model.
         */
        public Package createNewModel(String modelName, String author, SysDate date, String version) throws EvolTrackException {
	    // initiation
	    UML2Factory.registerResourceFactories();
	    
	    //  check if the model does not exist already
	    if(lifecycle.contains(modelName)) {
	        throw new EvolTrackException("Model " + modelName + " already exists.");
	    }
	    
            Package model = null;
            // an 'empty' model is created
            model = UMLFactory.eINSTANCE.createModel();
            model.setName(modelName);
            String fullPath = buildModelName(this, model);
            URI modelUri = URI.createPlatformResourceURI(fullPath, true);
            save(model, modelUri);
	    
            // populate the lifecycle
	    ModelInfo info = lifecycle.addModel(model);
	    info.setAuthor(author);
	    info.setDate(date);
            info.setVersion(version);
            info.setProject(this);
            
            registry.addRecord(modelUri.toString(), author, date, version);
                    
	    return model;
	}

	
    /**
     * Creates a full path to save model.
     * @param model 
     * @return full path for model to be saved
     */
    private String buildModelName(Project project, Package model) {
        StringBuilder builder = new StringBuilder();
        // Example: for project "p" and model "m" the path is "EvolTrack-Stage/models/p_m.uml".
        builder.append(Constants.PROJECT_NAME).append("/").
                append(Constants.MODELS_DIR).append("/").
	    	append(project.getName()).append("_").append(model.getName()).append(".").
	    	append(MODEL_EXT_FILE);
        
        return builder.toString();
    }
    
	
	/**
	 * Writes the model, plus the stereotype applications of its elements, into one resource at
	 * uri.
	 */
	public void save(Package model, URI uri) {
	    Resource resource = ResourceUtil.createResource(uri);
	    EList<EObject> contents = resource.getContents();
	    contents.add(model);
	    //now, retrieve the stereotypes explicitly for each element
	    TreeIterator treeIt = UMLUtil.getAllContents(model, true, false);
	    while(treeIt.hasNext()) {
	      EObject obj = (EObject) treeIt.next();
	      if(obj instanceof Element) {
	        //load stereotypes so they get persisted
	        contents.addAll(((Element)obj).getStereotypeApplications());
	      }
	    }
	    try {
	      resource.save(null);
	    }
	    catch (IOException exception) {
	      throw new WrappedException(exception);
	    }		
	}
	
	/**
	 * One does not have to know the URI of the model in order to save it.
	 **/
	public void save(Package model) {
            // Requires the model to already belong to a resource, such as one loaded or saved
            // earlier.
            URI uri = model.eResource().getURI();
            save(model, uri);
	}
	
	/**
	 * Loads the model saved in a resource.
	 * Note: the exception that may occur is thrown by ResourceUtil method.
	 * @param uri. Example: platform:/resource/relationships/diagrams/diagram1.uml
	 * @return
	 */
	public Package load(URI uri) {
	  // Returns the first Package found in the resource, or null when loading throws a
	  // WrappedException.
	  Resource resource = null;
	  Package model = null;
	  try {
	    resource = ResourceUtil.getResource(uri, true);
	    model = (Package)EcoreUtil.getObjectByType(resource.getContents(), UMLPackage.Literals.PACKAGE);
	  }
	  catch (WrappedException we) {
                we.printStackTrace();
	  }
	  return model;
	}

	/**
	 * Saves the project registry into its resources image file.
	 */
	public void saveState() {
	    // The registry file is named "resources.image." plus the project name, so each project
	    // keeps its own file.
	    ResourceUtil.createFile(Constants.PROJECT_NAME, image+"."+this.name);
	    ResourceUtil.saveObject(image+"."+this.name, registry);
	}
	
        /**
         * Restores state from a saved registry.
         */
	public void loadState() {
	    // Makes sure the file exists before reading. When nothing is loaded, the current registry
	    // is kept.
	    ResourceUtil.createFile(Constants.PROJECT_NAME, image+"."+this.name);
	    ProjectRecord recorded = (ProjectRecord)ResourceUtil.loadObject(image+"."+this.name);
	    if(recorded != null) {
                this.registry = recorded;
	    }
            
            // Visibility always comes from the registry, either the loaded one or the current one.
            this.isVisible = this.registry.isProjectVisible();
	    
	    // retrieve information from resources
	    Vector<String> modelsResource = this.registry.getResources();
	    Vector<String> authors = this.registry.getAuthors();
	    Vector<SysDate> dates = this.registry.getDates();
	    
	    if(modelsResource != null) {
	        // Authors and dates are read at the same index as resources, so the lists must be the
	        // same length. Models are appended after any versions already in the lifecycle, and
	        // versions are not copied into ModelInfo.
	        for(int i=0; i<modelsResource.size(); i++) {
	            // assumes that all resources are versions in the project
	            Package model = load(URI.createURI(modelsResource.elementAt(i)));
	            if (model == null) {
	                continue;
	            }
	            
	            // to have an appended model in this project
	            ModelInfo info = getLifecycle().addModel(model);
	    	    info.setAuthor(authors.elementAt(i));
	    	    info.setDate(dates.elementAt(i));
                    info.setProject(this);
	        }
	    }
	}
        
        public ProjectRecord getRegistry() {
            return this.registry;
        }

	/**
	 * @return the isVisible
	 */
	public boolean isVisible() {
	    return this.isVisible;
	}

	/**
	 * @param isVisible the isVisible to set
	 */
	public void setVisible(boolean isVisible) {
	    this.isVisible = isVisible;
	}
	
}
