package br.melvetro.cos.lens.odyssey.tools.metrics;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Iterator;

import javax.jmi.model.ModelPackage;
import javax.jmi.model.MofPackage;
import javax.jmi.reflect.RefPackage;
import javax.jmi.xmi.MalformedXMIException;
import javax.jmi.xmi.XmiReader;

import org.netbeans.api.mdr.CreationFailedException;
import org.netbeans.api.mdr.MDRManager;
import org.netbeans.api.mdr.MDRepository;
import org.netbeans.api.xmi.XMIReaderFactory;
import org.omg.uml.UmlPackage;

/**
 * XMIReader has all methods implementations for load model.
 * <p>It looks at UML specification.
 * <p>jmi Interface are used for that purpose.
 */

public class XMIReader {

	/**
	 *  extent names and UML metamodel resource
	 */
	private static final String UML_METAMODEL_EXTENT_NAME  = "UML";
	/**
	 * Every user model loads into this one extent, so a new load discards the previous one.
	 */
	private static final String UML_USERMODEL_EXTENT_NAME  = "UML_INSTANCE";
	private static final String UML_XMI_FILE = "/M2_DiagramInterchangeModel.xml";
	
	private MDRepository repository = null;
	private XmiReader xmiReader;
	private MofPackage umlModelPackage;
	
	/**
	 * Singleton manipulation
	 */
	private static XMIReader instance = null;
	
	public static synchronized XMIReader getInstance() throws CreationFailedException, IOException, MalformedXMIException {
		if (instance == null) {
			instance = new XMIReader();
		}
		return instance;
	}
	
	/**
	 * creates the repository and the XMI reader and loads the UML metamodel.
	 * @throws CreationFailedException
	 * @throws IOException
	 * @throws MalformedXMIException
	 */
	private XMIReader() throws CreationFailedException, IOException, MalformedXMIException {
		// Order matters: the repository and reader must exist before the metamodel can be read
		// into it.
		repository = createMDRepository();
		xmiReader = XMIReaderFactory.getDefault().createXMIReader();
		loadUMLMetamodel();
	}
	
	/**
	 * creates the default repository backed by in-memory storage
	 * @return MDRepository
	 */	
	private MDRepository createMDRepository() {
		// Must be set before the default repository is first obtained, or the storage choice has
		// no effect.
		System.setProperty("org.netbeans.mdr.storagemodel.StorageFactoryClassName","org.netbeans.mdr.persistence.memoryimpl.StorageFactoryImpl");
		return MDRManager.getDefault().getDefaultRepository();
	}

	/**
	 * 
	 * @return UMLMetaModel 
	 * @throws CreationFailedException
	 */
	private ModelPackage createUMLMetamodel() throws CreationFailedException {
	    // Load UML meta model.
		
		ModelPackage umlMetaModel = (ModelPackage)repository.getExtent(UML_METAMODEL_EXTENT_NAME);
		// Reuses an existing metamodel extent so a repeated startup does not fail on a duplicate
		// name.
		if (umlMetaModel == null) {
			umlMetaModel = (ModelPackage)repository.createExtent(UML_METAMODEL_EXTENT_NAME);	
		} 
		return umlMetaModel;
	}

	/**
	 * locates the extent of UML model within MOF Package
	 * @param umlMetaModel
	 * @return MofPackage
	 */
	private MofPackage getUMLModelElement(ModelPackage umlMetaModel) {
	    Iterator it = umlMetaModel.getMofPackage().refAllOfClass().iterator();
	    while (it.hasNext()) {
	        MofPackage pkt = (MofPackage)it.next();
	        // Finds the package named like the metamodel extent; if none matches, later user model
	        // extents are created with a null metamodel.
	        if (UML_METAMODEL_EXTENT_NAME.equals(pkt.getName())) {
	            return pkt;
	        }
	    }
	    return null;
	}
	
	/**
	 * 
	 * @return UmlPackage
	 * @throws CreationFailedException
	 */
	private synchronized UmlPackage createUMLModel() throws CreationFailedException {
		org.netbeans.api.mdr.MDRepository repository = (org.netbeans.api.mdr.MDRepository)this.repository;
		RefPackage packageExtent = (RefPackage)repository.getExtent(UML_USERMODEL_EXTENT_NAME);

		if (packageExtent != null) {
			if ((packageExtent) instanceof UmlPackage) {
				// The previous model is deleted first because the extent name must be free for
				// createExtent.
				deleteUMLModel((UmlPackage)packageExtent);
			}
		}
		return (UmlPackage)repository.createExtent(UML_USERMODEL_EXTENT_NAME, umlModelPackage);
	}

	/**
	 * For clearing the actual UML model.
	 * @param umlPackage
	 */
	private void deleteUMLModel(UmlPackage umlPackage) {
		umlPackage.refDelete();
	}
	
	/**
	 * For loading the UML Metamodel
	 * @throws CreationFailedException
	 * @throws IOException
	 * @throws MalformedXMIException
	 */
	private void loadUMLMetamodel() throws CreationFailedException, IOException, MalformedXMIException {
	    ModelPackage umlMetaModel = createUMLMetamodel();

	    // Null when the resource is missing from the classpath, and the next line then throws.
	    URL url = this.getClass().getResource(UML_XMI_FILE);

	    xmiReader.read(url.toString(), umlMetaModel);
	    umlModelPackage = getUMLModelElement(umlMetaModel);
	}
	
	/**
	 * For loading a UML model in XMI format
	 * @param umlModelFile
	 */
	public UmlPackage loadUMLModel(File umlModelFile) throws IOException, MalformedXMIException, CreationFailedException {
		
		UmlPackage umlPackage = createUMLModel();
		
		/* read model */
		URL url = umlModelFile.toURL();
		xmiReader.read(url.toString(), umlPackage);
	
		return umlPackage;
	}
}
