/*
 * Exercises MofRepository over the UML metamodel, registered before each test and shut down after
 * it. One test creates a model holding a class inside a transaction and writes the extent to XMI.
 * It then reads that XMI into a fresh extent and checks the class and its namespace. The other
 * test checks that an unregistered type and a package name absent from the metamodel raise
 * MofRepositoryException.
 */
package br.melvetro.cos.lens.odyssey.tools.persistence.mof;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.omg.uml.UmlPackage;
import org.omg.uml.foundation.core.UmlClass;
import org.omg.uml.modelmanagement.Model;

public class MofRepositoryTest {

    private MofRepository repository;

    @Before
    public void registerUml() {
        repository = new MofRepository();
        // Binds UmlPackage to the metamodel resource and to the package named UML inside it; both
        // tests rely on this binding.
        repository.register(UmlPackage.class, "/M2_DiagramInterchangeModel.xml", "UML");
    }

    @After
    public void shutdown() {
        repository.shutdown();
    }

    @Test
    public void writesAnExtentToXmiAndReadsItBack() throws Exception {
        UmlPackage uml = repository.getDefaultModel(UmlPackage.class);
        // The model and the class are created inside a transaction that is committed before the
        // extent is written.
        repository.beginTransaction(true);
        Model model = uml.getModelManagement().getModel().createModel();
        model.setName("Shop");
        UmlClass order = uml.getCore().getUmlClass().createUmlClass();
        order.setName("Order");
        order.setNamespace(model);
        repository.commitTransaction();

        ByteArrayOutputStream xmi = new ByteArrayOutputStream();
        repository.write(uml, xmi);
        // This only checks that the class name reached the output, not the full XMI structure.
        assertTrue(xmi.toString("UTF-8").contains("Order"));

        // A separate extent, so the count of one below reflects only what was read from the XMI.
        UmlPackage copy = repository.createRandomModel(UmlPackage.class);
        repository.read(new ByteArrayInputStream(xmi.toByteArray()), copy);
        // Reads also run inside a transaction, which is closed in finally even when an assertion
        // fails.
        repository.beginTransaction(false);
        try {
            assertEquals(1, copy.getCore().getUmlClass().refAllOfClass().size());
            UmlClass read = (UmlClass) copy.getCore().getUmlClass().refAllOfClass().iterator().next();
            assertEquals("Order", read.getName());
            assertEquals("Shop", read.getNamespace().getName());
        } finally {
            repository.commitTransaction();
        }
    }

    @Test
    public void refusesUnregisteredTypesAndUnknownPackages() throws Exception {
        try {
            // CorePackage was never registered, so asking for its default model must throw.
            repository.getDefaultModel(org.omg.uml.foundation.core.CorePackage.class);
            fail("an unregistered type has no model");
        } catch (MofRepositoryException expected) {
        }
        // Registering UmlPackage again under a package name the metamodel lacks makes the later
        // getModel call fail.
        repository.register(UmlPackage.class, "/M2_DiagramInterchangeModel.xml", "NoSuchPackage");
        try {
            repository.getModel("Other", UmlPackage.class);
            fail("a package that the metamodel lacks cannot make an extent");
        } catch (MofRepositoryException expected) {
        }
    }
}
