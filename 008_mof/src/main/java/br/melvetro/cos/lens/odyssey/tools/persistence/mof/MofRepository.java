/*
 * Wraps a NetBeans MDR repository so that registered RefPackage interface types can be turned into
 * model extents built from XMI metamodels. Callers first register each type with a metamodel XMI
 * file and a package name. getModel then finds or creates a named extent. On first use it loads
 * the metamodel into a "<package>-METAMODEL" extent and caches the matching MofPackage per type.
 * The read and write methods move XMI between extents and files or streams, each inside a
 * repository transaction, and the registration and model methods are synchronized on the instance.
 */
package br.melvetro.cos.lens.odyssey.tools.persistence.mof;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.jmi.model.ModelPackage;
import javax.jmi.model.MofPackage;
import javax.jmi.reflect.RefBaseObject;
import javax.jmi.reflect.RefPackage;
import javax.jmi.xmi.XmiReader;
import javax.jmi.xmi.XmiWriter;

import org.netbeans.api.mdr.CreationFailedException;
import org.netbeans.api.mdr.MDRepository;
import org.netbeans.api.xmi.XMIReaderFactory;
import org.netbeans.api.xmi.XMIWriterFactory;
import org.netbeans.mdr.NBMDRepositoryImpl;
import org.openide.ErrorManager;

public class MofRepository {

    /**
     * Backing repository; whether it lives in memory or in a B-tree file depends on which
     * constructor was used.
     */
    private MDRepository repository;

    /**
     * Metamodel package name per registered type, filled only by register and required by every
     * model lookup.
     */
    private Map<Class<? extends RefPackage>, String> metamodelPackageNames = new HashMap<Class<? extends RefPackage>, String>();

    /**
     * Metamodel XMI location per registered type, read by getModel and passed on to read, so it
     * may be a classpath resource or a file path.
     */
    private Map<Class<? extends RefPackage>, String> metamodelXmiFileNames = new HashMap<Class<? extends RefPackage>, String>();

    /**
     * Lazily filled cache of resolved metamodel packages. A null is stored when no package
     * matches, so the search simply runs again on the next call.
     */
    private Map<Class<? extends RefPackage>, MofPackage> metamodelPackages = new HashMap<Class<? extends RefPackage>, MofPackage>();

    private XmiReader xmiReader = XMIReaderFactory.getDefault().createXMIReader();

    private XmiWriter xmiWriter = XMIWriterFactory.getDefault().createXMIWriter();

    /**
     * In-memory storage, tagged with a fresh IdGenerator id as its storage id property.
     */
    public MofRepository() {

        @SuppressWarnings("unchecked")
        Map<String, String> properties = new HashMap();
        properties.put("storage","org.netbeans.mdr.persistence.memoryimpl.StorageFactoryImpl");
        properties.put("org.netbeans.mdr.persistence.memoryimpl.id", IdGenerator.getId());
        repository = new NBMDRepositoryImpl(properties);
    }

    /**
     * Persistent B-tree storage in fileName, so extents created earlier can be found again by
     * name.
     */
    public MofRepository(String fileName) {

        @SuppressWarnings("unchecked")
        Map<String, String> properties = new HashMap();
        properties.put("storage","org.netbeans.mdr.persistence.btreeimpl.btreestorage.BtreeFactory");
        properties.put("org.netbeans.mdr.persistence.btreeimpl.filename", fileName);
        repository = new NBMDRepositoryImpl(properties);
    }

    public synchronized void register(Class<? extends RefPackage> modelPackageType, String metamodelXmiFileName, String metamodelPackageName) {

        metamodelXmiFileNames.put(modelPackageType, metamodelXmiFileName);
        metamodelPackageNames.put(modelPackageType, metamodelPackageName);
    }

    /**
     * Returns the cached package for the type, or searches the metamodel for a MofPackage whose
     * name equals metamodelPackageName ignoring case (for example "uml" matches "UML"). The first
     * match wins.
     */
    private MofPackage getMetamodelPackage(Class<? extends RefPackage> modelPackageType, String metamodelPackageName, String metamodelXmiFileName) throws CreationFailedException, MofRepositoryException {

        MofPackage metamodelPackage = metamodelPackages.get(modelPackageType);
        if (metamodelPackage == null) {
            ModelPackage metamodel = getMetamodel(metamodelPackageName, metamodelXmiFileName);
            Collection packages = metamodel.getMofPackage().refAllOfClass();
            Iterator packagesIterator = packages.iterator();
            while (packagesIterator.hasNext()) {
                MofPackage mofPackage = (MofPackage) packagesIterator.next();
                if (metamodelPackageName.equalsIgnoreCase(mofPackage.getName())) {
                    metamodelPackage = mofPackage;
                    break;
                }
            }
            metamodelPackages.put(modelPackageType, metamodelPackage);
        }

        // Covers both a cached null and a search that found nothing.
        if (metamodelPackage == null) {
            throw new MofRepositoryException("Could not find package " + metamodelPackageName + " in the metamodel of type " + modelPackageType.getName());
        }
        return metamodelPackage;
    }

    /**
     * Extent name is the package name plus "-METAMODEL", e.g. "UML-METAMODEL". An existing extent
     * is reused, which with file storage avoids reloading the XMI. Otherwise a MOF model extent is
     * created and filled from the XMI.
     */
    private ModelPackage getMetamodel(String metamodelPackageName, String metamodelXmiFileName) throws CreationFailedException, MofRepositoryException {

        String metamodelExtentName = (metamodelPackageName + "-METAMODEL");
        ModelPackage metaModel = (ModelPackage) repository.getExtent(metamodelExtentName);
        if (metaModel == null) {
            metaModel = (ModelPackage) repository.createExtent(metamodelExtentName);
            // Runs inside the write transaction that getModel has already opened.
            read(metamodelXmiFileName, metaModel);
        }
        return metaModel;
    }

    /**
     * Default extent is named "<package>-MODEL", e.g. "UML-MODEL", and is created on first
     * request.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T extends RefPackage> T getDefaultModel(Class<T> modelPackageType) throws MofRepositoryException {

        String metamodelPackageName = metamodelPackageNames.get(modelPackageType);
        if (metamodelPackageName == null) {
            throw new MofRepositoryException("Could not find a correctly registered metamodel of type " + modelPackageType.getName());
        }
        return getModel((metamodelPackageName + "-MODEL"), modelPackageType);
    }

    /**
     * Each call asks getModel for a new name, "<package>-MODEL-" followed by an IdGenerator id, so
     * it normally yields a new extent.
     */
    public synchronized <T extends RefPackage> T createRandomModel(Class<T> modelPackageType) throws MofRepositoryException {

        String metamodelPackageName = metamodelPackageNames.get(modelPackageType);
        if (metamodelPackageName == null) {
            throw new MofRepositoryException("Could not find a correctly registered metamodel of type " + modelPackageType.getName());
        }
        return getModel((metamodelPackageName + "-MODEL-" + IdGenerator.getId()), modelPackageType);
    }

    /**
     * Both registered names are required. An existing extent of that name is returned as is.
     * Otherwise it is created as an instance of the type's metamodel package. If the existing
     * extent is not of the requested type, the cast fails and the failure becomes a
     * MofRepositoryException.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T extends RefPackage> T getModel(String modelName, Class<T> modelPackageType) throws MofRepositoryException {

        String metamodelPackageName = metamodelPackageNames.get(modelPackageType);
        String metamodelXmiFileName = metamodelXmiFileNames.get(modelPackageType);
        if ((metamodelPackageName == null) || (metamodelXmiFileName == null)) {
            throw new MofRepositoryException("Could not find a correctly registered metamodel of type " + modelPackageType.getName());
        }

        T model;
        // Records failure so the finally block rolls back instead of committing.
        boolean rollback = false;
        beginTransaction(true);
        try {
            model = modelPackageType.cast(repository.getExtent(modelName));
            if (model == null) {
                MofPackage mofPackage = getMetamodelPackage(modelPackageType, metamodelPackageName, metamodelXmiFileName);
                model = modelPackageType.cast(repository.createExtent(modelName, mofPackage));
            }
        } catch (Exception e) {
            rollback = true;
            // Reports the cause to the NetBeans ErrorManager before wrapping and rethrowing it.
            ErrorManager.getDefault().notify(e);
            throw new MofRepositoryException("Could not get model " + modelName + " of type " + modelPackageType.getName(), e);
        } finally {
            endTransaction(rollback);
        }
        return model;
    }

    /**
     * Only the package name needs to be registered here. A missing default extent is a no-op, and
     * a failed delete is rolled back.
     */
    public synchronized <T extends RefPackage> void deleteDefaultModel(Class<T> modelPackageType) throws MofRepositoryException {

        String metamodelPackageName = metamodelPackageNames.get(modelPackageType);
        if (metamodelPackageName == null) {
            throw new MofRepositoryException("Could not find a correctly registered metamodel of type " + modelPackageType.getName());
        }

        boolean rollback = false;
        beginTransaction(true);
        try {
            RefPackage model = repository.getExtent(metamodelPackageName + "-MODEL");
            if (model != null) model.refDelete();
        } catch (Exception e) {
            rollback = true;
            throw new MofRepositoryException("Could not delete default model of type " + modelPackageType.getName(), e);
        } finally {
            endTransaction(rollback);
        }
    }

    /**
     * Holds a read transaction while the stream overload opens its own nested one.
     */
    public void write(RefPackage extent, String fileName) throws MofRepositoryException {

        beginTransaction(false);
        try {
            OutputStream outputStream = new FileOutputStream(fileName);
            write(extent, outputStream);
            outputStream.close();
        } catch (Exception e) {
            throw new MofRepositoryException("Could not write extent into the file " + fileName, e);
        } finally {
            commitTransaction();
        }
    }

    public void write(RefPackage extent, OutputStream outputStream) throws MofRepositoryException {

        beginTransaction(false);
        try {
            xmiWriter.write(outputStream, extent, null);
        } catch (Exception e) {
            throw new MofRepositoryException("Could not write extent into the output stream", e);
        } finally {
            commitTransaction();
        }
    }

    /**
     * Wraps the single object in a one-element collection so the collection writer does the work.
     */
    public void write(RefBaseObject object, String fileName) throws MofRepositoryException {

        beginTransaction(false);
        try {
            OutputStream outputStream = new FileOutputStream(fileName);
            write(Collections.singleton(object), outputStream);
            outputStream.close();
        } catch (Exception e) {
            throw new MofRepositoryException("Could not write object into the file " + fileName, e);
        } finally {
            commitTransaction();
        }
    }

    public void write(RefBaseObject object, OutputStream outputStream) throws MofRepositoryException {

        beginTransaction(false);
        try {
            write(Collections.singleton(object), outputStream);
        } catch (Exception e) {
            throw new MofRepositoryException("Could not write object into the output stream", e);
        } finally {
            commitTransaction();
        }
    }

    public void write(Collection objects, String fileName) throws MofRepositoryException {

        beginTransaction(false);
        try {
            OutputStream outputStream = new FileOutputStream(fileName);
            write(objects, outputStream);
            outputStream.close();
        } catch (Exception e) {
            throw new MofRepositoryException("Could not write objects into the file " + fileName, e);
        } finally {
            commitTransaction();
        }
    }

    public void write(Collection objects, OutputStream outputStream) throws MofRepositoryException {

        beginTransaction(false);
        try {
            xmiWriter.write(outputStream, objects, null);
        } catch (Exception e) {
            throw new MofRepositoryException("Could not write objects into the output stream", e);
        } finally {
            commitTransaction();
        }
    }

    /**
     * If fileName resolves as a resource through Class.getResource, it is read through its URL; a
     * leading "/" resolves from the classpath root, anything else relative to this class's
     * package. Otherwise fileName is opened as a filesystem path. Any failure rolls back the write
     * transaction.
     */
    public Collection read(String fileName, RefPackage extent) throws MofRepositoryException {

        boolean rollback = false;
        beginTransaction(true);
        try {
            Collection result;
            URL url = getClass().getResource(fileName);
            if (url != null) {
                result = xmiReader.read(url.toString(), extent);
            } else {
                InputStream inputStream = new FileInputStream(fileName);
                result = read(inputStream, extent);
                inputStream.close();
            }
            return result;
        } catch (Exception e) {
            rollback = true;
            throw new MofRepositoryException("Could not read file " + fileName + " into the extent", e);
        } finally {
            endTransaction(rollback);
        }
    }

    public Collection read(InputStream inputStream, RefPackage extent) throws MofRepositoryException {

        boolean rollback = false;
        beginTransaction(true);
        try {
            // Returns whatever objects the XMI reader produced into the extent.
            return xmiReader.read(inputStream, null, extent);
        } catch (Exception e) {
            rollback = true;
            throw new MofRepositoryException("Could not read input stream into the extent", e);
        } finally {
            endTransaction(rollback);
        }
    }

    public String[] getExtentNames() {

        return repository.getExtentNames();
    }

    public RefBaseObject getByMofId(String mofId) {

        return repository.getByMofId(mofId);
    }

    /**
     * Every begin must be matched by exactly one endTransaction, commitTransaction or
     * rollbackTransaction on the repository.
     */
    public void beginTransaction(boolean writeAccess) {

        repository.beginTrans(writeAccess);
    }

    public void endTransaction(boolean rollback) {

        repository.endTrans(rollback);
    }

    /**
     * Ends the current transaction with rollback set to false, i.e. commits it.
     */
    public void commitTransaction() {

        repository.endTrans(false);
    }

    public void rollbackTransaction() {

        repository.endTrans(true);
    }

    /**
     * Opens or creates the default model for each registered type, so it must run after the
     * register calls. The first failure stops the loop and propagates.
     */
    public void startup() throws MofRepositoryException {

        for (Class<? extends RefPackage> type : metamodelPackageNames.keySet()) {
            getDefaultModel(type);
        }
    }

    public void shutdown() {

        repository.shutdown();
    }
}
