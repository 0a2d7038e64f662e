package br.melvetro.cos.lens.odyssey.tools.persistence.xmi;

import br.melvetro.cos.lens.odyssey.tools.persistence.mof.MofRepository;
import br.melvetro.cos.lens.odyssey.tools.persistence.mof.MofRepositoryException;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.HandlerController;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.HandlerNotFoundException;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.logging.Logger;

import javax.jmi.reflect.RefPackage;

import org.omg.uml.UmlPackage;

/**
 *
 * Facade for mapping between Odyssey model elements and JMI objects.
 * It's a singleton.
 */
public class XMIFacade {

    /**
     * Created lazily; the UML metamodel is registered once, on first access.
     */
    private static XMIFacade instance = null;
    private MofRepository mofRepository = null;

    private XMIFacade() {
        mofRepository = new MofRepository();
        // Metamodel loaded from a classpath resource whose root package is named "UML"; the UML 1.4
        // (with Diagram Interchange) metamodel ships in the jar of the org.omg.uml interfaces.
        registerMetamodel(UmlPackage.class, "/M2_DiagramInterchangeModel.xml", "UML");
    }

    /**
     * Get the singleton instance.
     * @return the singleton instance.
     */
    public static synchronized XMIFacade getInstance() {
        if (instance == null) {
            instance = new XMIFacade();
        }
        return instance;
    }

    /**
     * Register a metamodel with a MofRepository responsible for loading it.
     * @param modelPackageType the model package.
     * @param metamodelXmiFileName the XMI file that contains the metamodel.
     * @param metamodelPackageName the name of the root package in the XMI file.
     */
    public void registerMetamodel(Class<? extends RefPackage> modelPackageType, String metamodelXmiFileName, String metamodelPackageName) {
        mofRepository.register(modelPackageType, metamodelXmiFileName, metamodelPackageName);
    }

    /**
     * Register a handler for mapping a type of Odyssey model element to a JMI object.
     * @param handler the handler.
     */
    public void registerHandler(Handler handler) {
        HandlerController.getInstance().register(handler);
    }

    /**
     * Read Odyssey model elements from a XMI stream.
     * @param modelPackageType model package to use.
     * @param inputStream XMI stream.
     * @return A collection of loaded model elements.
     * @throws MofRepositoryException if an error occours while modifying the repository.
     * @throws HandlerNotFoundException if there is no handler to map an element.
     */
    public Collection read(Class<? extends RefPackage> modelPackageType, InputStream inputStream) throws MofRepositoryException, HandlerNotFoundException {
        // Result order follows the order the repository returns the top-level JMI objects.
        Collection<Object> odysseyObjects = new ArrayList<>();

        //create the model package
        RefPackage refPackage = mofRepository.createRandomModel(modelPackageType);
        // One mapper per read, so identity caching covers only this stream.
        Mapper mapper = new Mapper(refPackage);

        //read objects from an input stream
        Iterator jmiObjects = mofRepository.read(inputStream, refPackage).iterator();
        while (jmiObjects.hasNext()) {
            Object jmiObject = jmiObjects.next();
            // Top-level objects without a handler (e.g. the owner-less data types, stereotypes and
            // tag definitions an export writes) are logged and skipped, as PackageHandler does.
            try {
                odysseyObjects.add(mapper.read(jmiObject));
            } catch (HandlerNotFoundException e) {
                Logger.global.info(e.getMessage());
            }
        }

        //delete the model package
        refPackage.refDelete();

        return odysseyObjects;
    }

    /**
     * Write Odyssey model elements to a XMI stream.
     * @param modelPackageType the model package to use.
     * @param objects a collection with elements to write.
     * @param outputStream the XMI stream.
     * @throws MofRepositoryException if an error occours while interacting with the repository.
     * @throws HandlerNotFoundException if there is no handler to map an element.
     */
    public void write(Class<? extends RefPackage> modelPackageType, Collection objects, OutputStream outputStream) throws MofRepositoryException, HandlerNotFoundException {
        // The mapped objects are collected but only their presence in refPackage is written out.
        Collection<Object> jmiObjects = new ArrayList<>();

        //create the model package
        RefPackage refPackage = mofRepository.createRandomModel(modelPackageType);
        Mapper mapper = new Mapper(refPackage);
        
        //map objects to JMI
        Iterator odysseyObjects = objects.iterator();
        while (odysseyObjects.hasNext()) {
            Object odysseyObject = odysseyObjects.next();
            jmiObjects.add(mapper.write(odysseyObject));
        }

        // Writing must come after all objects are mapped and before the package is deleted.
        mofRepository.write(refPackage, outputStream);

        //delete the model package
        refPackage.refDelete();
    }

}
