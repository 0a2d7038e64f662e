/*
 * Writes two jars that hold only a manifest naming a tool class. It points the integration model's
 * module directory at them, reloads the modules and checks which menu texts each menu group shows.
 * Texts are compared as sets, so menu order does not matter.
 */
package br.melvetro.cos.lens.odyssey.tools.metrics;

import static org.junit.Assert.assertEquals;

import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.integration.IntegrationModel;
import br.melvetro.cos.lens.odyssey.tools.integration.IntegrationFacade;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.XMITool;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.swing.JMenuItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Start-up: the program loads both tool modules from its modules directory and shows their menus.
 */
public class ToolModulesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The jar has a manifest and no entries; the Tool-Class attribute holds the fully qualified
     * name of the tool class.
     */
    private static void toolJar(File file, Class toolClass) throws Exception {
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        manifest.getMainAttributes().putValue("Tool-Class", toolClass.getName());
        new JarOutputStream(new FileOutputStream(file), manifest).close();
    }

    /**
     * Collects the text of each item into a set; equal texts collapse into one, so a repeated menu
     * entry would not fail the comparison.
     */
    private static Set<String> texts(JMenuItem[] items) {
        Set<String> texts = new HashSet<String>();
        for (JMenuItem item : items) {
            texts.add(item.getText());
        }
        return texts;
    }

    @Test
    public void bothToolModulesLoadAndShowTheirMenus() throws Exception {
        File modules = tmp.newFolder("modules");
        toolJar(new File(modules, "xmi.jar"), XMITool.class);
        toolJar(new File(modules, "metrics.jar"), MetricTool.class);
        IntegrationModel integration = Ambiente.getInstancia().getInfraEstrutura().getIntegrationModel();
        // The descriptor URL points into the same temporary folder; the test itself never writes
        // that file.
        integration.setDescriptorUrl(new File(modules, "descriptor.xml").toURI().toString());
        integration.setLocalModulesDirectory(modules.getPath());

        IntegrationFacade facade = IntegrationFacade.getInstance();
        // Called after the directory is set, so the two jars written above are the modules loaded.
        facade.reloadModules();

        assertEquals(new HashSet<String>(Arrays.asList("Import XMI Domain")), texts(facade.getEnvironmentMenus()));
        assertEquals(new HashSet<String>(Arrays.asList("Metrics Suite")), texts(facade.getModelingMenus()));
        // The pop-up group is the only one expected to list an entry for both tools.
        assertEquals(new HashSet<String>(Arrays.asList("Odyssey-XMI", "Metrics Suite")), texts(facade.getPopupMenus()));
    }
}
