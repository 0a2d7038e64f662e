/*
 * Drives the Metrics Suite windows directly, without menus. It defines a metric in the wizard and
 * reads it back from resource/metrics.dat, resaves a recursive metric, and runs a metric over a
 * two-class domain. The run is checked through its result table, bar chart and XML export, and the
 * export file is picked through a file chooser. find and click walk the Swing component tree to
 * reach widgets that have no names. Modal windows are answered by javax.swing.Timer listeners that
 * poll every 100 ms; Swing keeps dispatching events while a modal dialog is open, so they still
 * fire.
 */
package br.melvetro.cos.lens.odyssey.tools.metrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.melvetro.cos.lens.odyssey.model.Dominio;
import br.melvetro.cos.lens.odyssey.model.FabricaSemanticos;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.clazz.Atributo;
import br.melvetro.cos.lens.odyssey.model.clazz.NoClasse;
import br.melvetro.cos.lens.odyssey.tools.metrics.model.Entity;
import br.melvetro.cos.lens.odyssey.tools.metrics.model.Metric;
import br.melvetro.cos.lens.odyssey.tools.metrics.model.Property;
import br.melvetro.cos.lens.odyssey.tools.metrics.utils.MyList;
import br.melvetro.cos.lens.odyssey.tools.metrics.utils.MyTable;
import br.melvetro.cos.lens.odyssey.tools.metrics.view.WinExec;
import br.melvetro.cos.lens.odyssey.tools.metrics.view.WinExport;
import br.melvetro.cos.lens.odyssey.tools.metrics.view.WinPlotter;
import br.melvetro.cos.lens.odyssey.tools.metrics.view.WinWizard;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.xml.parsers.DocumentBuilderFactory;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.plot.CategoryPlot;
import org.junit.Test;
import org.omg.uml.foundation.core.Attribute;
import org.omg.uml.foundation.core.UmlClass;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The "Metrics Suite" menu: Configure Metrics (define a metric) and Extract Metrics (run it over
 * the selected domain: table, bar chart, XML export). Tests run in target/ (surefire).
 */
public class MetricsSuiteTest {

    /**
     * Depth-first search that lists the root before its children and children in getComponents
     * order, so get(0) on the result is the first match in that order. The root itself counts, and
     * a type with no match gives an empty list.
     */
    static <T> List<T> find(Component root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof Container) {
            for (Component child : ((Container) root).getComponents()) {
                found.addAll(find(child, type));
            }
        }
        return found;
    }

    /**
     * Presses the first button, in find's order, whose text equals the given one exactly, spaces
     * included, as with " Ok ". Throws AssertionError when none matches.
     */
    static void click(Component root, String text) {
        for (AbstractButton button : find(root, AbstractButton.class)) {
            if (text.equals(button.getText())) {
                button.doClick();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    @Test
    public void configureMetricsDefinesAndSavesAMetric() throws Exception {
        new MetricTool().config();
        WinExec exec = WinExec.getInstance();
        click(exec, "New");
        WinWizard wizard = WinWizard.getInstance();
        // Every editable text field in the wizard gets the metric name; the name check after
        // saving depends on one of them being the name field.
        for (JTextField field : find(wizard, JTextField.class)) {
            if (field.isEditable()) {
                field.setText("Atributos ponderados");
            }
        }
        find(wizard, JTextArea.class).get(0).setText("Descrição");
        JList left = null;
        // Keeps the last plain JList found and skips MyList instances, which hold the chosen
        // properties. If there is none, left stays null and the next line fails.
        for (JList list : find(wizard, JList.class)) {
            left = list instanceof MyList ? left : list;
        }
        // The index of "Attribute" in the list model is selected; if it is missing, indexOf gives
        // -1 and nothing is selected.
        left.setSelectedIndex(Collections.list(((javax.swing.DefaultListModel) left.getModel()).elements()).indexOf("Attribute"));
        click(wizard, ">>");
        MyTable table = find(wizard, MyTable.class).get(0);
        ((JComboBox) table.getValueAt(0, 1)).setSelectedItem("private");
        // Puts 2 at row 0, column 2: the weight that turns an input of 3 into 6 in the final
        // check.
        table.setValueAt(2, 0, 2);
        // The first chosen property goes into every combo box, so the formula built by "Ins" is
        // that property alone.
        Property selected = find(wizard, MyList.class).get(0).getItem(0);
        for (JComboBox combo : find(wizard, JComboBox.class)) {
            combo.setSelectedItem(selected);
        }
        click(wizard, "Ins");
        click(wizard, "Save");
        click(exec, "Close");

        // The saved metrics are a serialized List read from a path relative to the working
        // directory. The metric just saved is taken as the last entry.
        ObjectInputStream in = new ObjectInputStream(new FileInputStream("resource/metrics.dat"));
        List<Metric> saved = (List<Metric>) in.readObject();
        in.close();
        Metric metric = saved.get(saved.size() - 1);
        assertEquals("Atributos ponderados", metric.getName());
        assertEquals(UmlClass.class, metric.getEntity().getClazz());
        Property property = metric.getEntity().getProperties().iterator().next();
        assertEquals(Attribute.class, property.getClazz());
        assertEquals("vk_private", property.getValidValue());
        // the formula is the property itself: key 1, weight 2
        assertEquals(6, metric.calculate(Collections.singletonMap("1", 3)));
    }

    /** Configure Metrics > Edit > Save: a metric saved with Subelements keeps it. */
    @Test
    public void editingAMetricKeepsItsSubelementsOption() throws Exception {
        Metric metric = new Metric("Recursiva", "Descrição", "Interpretação", new Entity("Class", UmlClass.class));
        metric.setRecursive(true);
        WinExec.getInstance().saveMetric(metric);
        WinWizard wizard = WinWizard.getInstance();
        wizard.edit(metric);
        click(wizard, "Save");
        // Reads back each stored metric named "Recursiva" after the wizard's Save and checks that
        // it is still recursive.
        for (Metric saved : Database.getInstance().getAll()) {
            if ("Recursiva".equals(saved.getName())) {
                assertTrue(saved.isRecursive());
            }
        }
    }

    @Test
    public void extractMetricsPlotsTheSelectedDomainAndExportsXml() throws Exception {
        // Produto gets one attribute with visibility 0 and Livro none; the table and the XML below
        // expect 1 for Produto and 0 for Livro.
        Dominio loja = new Dominio("Loja");
        ModeloAbstrato classes = loja.pegaModeloAbstrato(300);
        NoClasse produto = (NoClasse) FabricaSemanticos.getInstancia().fabrica(302, classes);
        produto.setNome("Produto");
        Atributo preco = new Atributo("preco");
        preco.setVisibilidade(0);
        produto.setAtributos(new Atributo[] {preco});
        classes.insere(produto);
        NoClasse livro = (NoClasse) FabricaSemanticos.getInstancia().fabrica(302, classes);
        livro.setNome("Livro");
        classes.insere(livro);
        // The Attribute property from the database is cloned and given the valid name "private"
        // and key 1; the metric's formula is that property alone.
        Property privados = Database.getInstance().getProperty(Attribute.class).clone();
        privados.setValidName("private");
        privados.setKey(1);
        Entity classe = new Entity("Class", UmlClass.class);
        classe.addProperty(privados);
        Metric metric = new Metric("Privados", "Descrição", "Interpretação", classe);
        metric.setFormula(privados);

        new MetricTool().exec(Arrays.asList(loja));
        WinExec exec = WinExec.getInstance();
        exec.saveMetric(metric);
        // The first table in the run window lists the metrics; its row is selected by identity
        // with the saved metric in column 0.
        JTable metrics = find(exec, JTable.class).get(0);
        for (int row = 0; row < metrics.getRowCount(); row++) {
            if (metrics.getValueAt(row, 0) == metric) {
                metrics.setRowSelectionInterval(row, row);
            }
        }
        click(exec, "Run");

        WinPlotter plotter = WinPlotter.getInstance();
        JTabbedPane tab = (JTabbedPane) find(plotter, JTabbedPane.class).get(0);
        assertEquals("Privados", tab.getTitleAt(0));
        JTable absolute = find(tab, JTable.class).get(0);
        // One row per class of the domain: row 0 is Livro with 0, and row 1 holds the other class
        // with 1.
        assertEquals(2, absolute.getRowCount());
        assertTrue(absolute.getValueAt(0, 0).toString().endsWith(".Livro"));
        assertEquals(0, absolute.getValueAt(0, 1));
        assertEquals(1, absolute.getValueAt(1, 1));
        CategoryPlot chart = find(tab, ChartPanel.class).get(0).getChart().getCategoryPlot();
        // The chart's dataset holds 1 under row key "serie" and column key 1.
        assertEquals(1, chart.getDataset().getValue("serie", Integer.valueOf(1)).intValue());

        // The timer is created before Export is clicked because the click opens WinExport and
        // waits inside invokeAndWait. The listener stops the timer and presses " Ok " once that
        // window shows.
        final Timer ok = new Timer(100, null);
        ok.addActionListener(e -> {
            if (WinExport.getInstance().isShowing()) {
                ok.stop();
                click(WinExport.getInstance(), " Ok ");
            }
        });
        ok.start();
        javax.swing.SwingUtilities.invokeAndWait(() -> click(plotter, "Export"));
        // The export is written as Privados.xml, named after the metric, in the working directory.
        Document xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File("Privados.xml"));
        assertEquals("Descrição", xml.getElementsByTagName("Description").item(0).getTextContent());
        // The test does not rely on the order of the Entity elements: item 0 is used if its Name
        // ends with ".Produto", otherwise item 1.
        Element produtoXml = (Element) xml.getElementsByTagName("Entity").item(
                ((Element) xml.getElementsByTagName("Entity").item(0)).getAttribute("Name").endsWith(".Produto") ? 0 : 1);
        assertEquals("1", produtoXml.getAttribute("AbsoluteValue"));
    }

    /** Plotter > Export, "...": the file chosen in the save dialog becomes the file name. */
    @Test
    public void exportPathButtonPutsTheChosenFileInTheFileName() throws Exception {
        // An absolute file, so its path can be compared with what the export window shows.
        final File chosen = new File("escolhido.xml").getAbsoluteFile();
        final Timer save = new Timer(100, null);
        save.addActionListener(e -> {
            // Every window is scanned for a JFileChooser. The timer stops at the first one found,
            // which gets the file and is approved.
            for (java.awt.Window window : java.awt.Window.getWindows()) {
                for (JFileChooser chooser : find(window, JFileChooser.class)) {
                    save.stop();
                    chooser.setSelectedFile(chosen);
                    chooser.approveSelection();
                }
            }
        });
        save.start();
        javax.swing.SwingUtilities.invokeAndWait(() -> click(WinExport.getInstance(), "..."));
        // Stops the timer again in case no chooser ever showed, so it does not keep firing into
        // later tests.
        save.stop();
        assertEquals(chosen.getPath(), WinExport.getInstance().getFilePath());
    }
}
