/*
 * Swing plugin that adds XMI import and export menu actions to the Odyssey environment. Both
 * actions choose their target from the selection in Ambiente: with no modeling window open, a
 * selected domain comes first, then a selected application; otherwise the item selected in the
 * modeling window is used. Import runs open, which asks for a file, converts it through XMIFacade
 * with the UML package type and inserts the results. Export collects the selection and passes it
 * to save, which asks for a file and writes it through the same facade.
 */
package br.melvetro.cos.lens.odyssey.tools.persistence.xmi;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.Aplicacao;
import br.melvetro.cos.lens.odyssey.model.Dominio;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.tools.integration.ToolAdapter;
import br.melvetro.cos.lens.odyssey.tools.persistence.mof.MofRepositoryException;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.HandlerNotFoundException;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.omg.uml.UmlPackage;

/**
 *
 * Odyssey-XMI plugin.
 */
public class XMITool extends ToolAdapter {

    /**
     * One chooser serves both dialogs, so it keeps the last directory between them.
     */
    private JFileChooser fileChooser = new JFileChooser();

    /**
     * Save model elements to an XMI file.
     * @param objects a collection with elements to write.
     * @throws IOException given IOException.
     * @throws HandlerNotFoundException given HandlerNotFoundException.
     * @throws FileNotFoundException given FileNotFoundException.
     * @throws MofRepositoryException given MofRepositoryException.
     */
    public void save(Collection objects) throws IOException, HandlerNotFoundException, FileNotFoundException, MofRepositoryException {
        // Nothing is written when the dialog is cancelled; otherwise the chosen file is created or
        // overwritten.
        if (fileChooser.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) {
            File selectedFile = fileChooser.getSelectedFile();
            FileOutputStream fileOut = new FileOutputStream(selectedFile);
            XMIFacade.getInstance().write(UmlPackage.class, objects, fileOut);
            fileOut.close();
        }
    }

    /**
     * Open model elements from an XMI file.
     * @return A collection of loaded model elements.
     * @throws HandlerNotFoundException given HandlerNotFoundException.
     * @throws IOException given IOException.
     * @throws MofRepositoryException given MofRepositoryException.
     */
    public Collection open() throws HandlerNotFoundException, IOException, MofRepositoryException {
        // Stays null when the dialog is cancelled or no usable path is chosen; the import action
        // treats null as nothing to import.
        Collection odysseyObjects = null;
        if (fileChooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
            File selectedFile = fileChooser.getSelectedFile();
            if (selectedFile != null && !selectedFile.getPath().equals("")) {
                FileInputStream fileIn = new FileInputStream(selectedFile);
                odysseyObjects = XMIFacade.getInstance().read(UmlPackage.class, fileIn);
                fileIn.close();
            }
        }
        return odysseyObjects;
    }

    /**
     * Return a menu item for the main menu.
     * @return a menu item for the main menu.
     */
    @Override
    public JMenuItem getPopupMenu() {
        // Main-menu entry: its import inserts into the current selection, unlike the environment
        // menu's import, which adds whole domains.
        JMenu menu = new JMenu("Odyssey-XMI");
        AcaoXMIImport aImport = new AcaoXMIImport("Import XMI File", Icone.getInstancia().getIcone("icones/genericos/import.gif"), false);
        AcaoXMIExport aExport = new AcaoXMIExport("Export XMI File", Icone.getInstancia().getIcone("icones/genericos/export.gif"));
        menu.add(aImport);
        menu.add(aExport);
        return menu;
    }

    /**
     * Return a menu item for the environment popup menu.
     * @return a menu item for the environment popup menu.
     */
    @Override
    public JMenuItem getEnvironmentMenu() {
        // Import with isNewDomain set, so each loaded domain is added to the main window as a new
        // domain.
        return new JMenuItem(new AcaoXMIImport("Import XMI Domain", Icone.getInstancia().getIcone("icones/genericos/import.gif"), true));
    }

    /**
     * Import action; isNewDomain chooses between adding whole domains and inserting the loaded
     * elements into the current selection.
     */
    class AcaoXMIImport extends AbstractAction {

        private boolean isNewDomain = false;

        public AcaoXMIImport(String nome, Icon icone, boolean isNewDomain) {
            super(nome, icone);
            this.isNewDomain = isNewDomain;
        }

        public void actionPerformed(ActionEvent e) {
            Collection objects = null;
            // Any failure, such as a missing handler or an I/O error, is printed and leaves
            // objects null, which ends the action.
            try {
                objects = open();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (objects == null) {
                return;
            }
            if (isNewDomain) {
                Iterator iterator = objects.iterator();
                while (iterator.hasNext()) {
                    try {
                        // Objects that are not a Dominio fail the cast and are skipped, and so are
                        // any failures from addDominio.
                        Dominio newDomain = (Dominio) iterator.next();
                        Ambiente.getInstancia().getJanelaPrincipal().addDominio(newDomain);
                    } catch (Exception ex) {
                    }
                }
            } else {
                // With no modeling window open, a selected domain takes priority over a selected
                // application; with neither selected, the imported objects are dropped.
                if (Ambiente.getInstancia().getAmbienteModelagem() == null) {
                    Dominio domain = Ambiente.getInstancia().getDominioSelecionado();
                    Aplicacao application = Ambiente.getInstancia().getAplicacaoSelecionada();
                    if (domain != null) {
                        Iterator iterObjects = objects.iterator();
                        while (iterObjects.hasNext()) {
                            // Every imported object must be a ModeloAbstrato here, or the cast
                            // throws out of the action.
                            ModeloAbstrato odysseyObject = (ModeloAbstrato) iterObjects.next();
                            // identifier 1 marks an application of the domain
                            if (odysseyObject.getIdentificador() == 1) {
                                Ambiente.getInstancia().getDominioSelecionado().getAplicacoes().addElement(odysseyObject);
                            } else {
                                Ambiente.getInstancia().getDominioSelecionado().insere(odysseyObject);
                            }
                        }
                    } else if (application != null) {
                        // Objects go into the application as they are, without the identifier
                        // check used for domains.
                        Iterator iterObjects = objects.iterator();
                        while (iterObjects.hasNext()) {
                            Object object = iterObjects.next();
                            Ambiente.getInstancia().getAplicacaoSelecionada().insere(object);
                        }
                    }
                } else {
                    // In a modeling window, everything is inserted into its selected item; nothing
                    // happens if no item is selected.
                    ModeloAbstrato selected = Ambiente.getInstancia().getAmbienteModelagem().getItemSelecionado();
                    if (selected != null) {
                        Iterator iterator = objects.iterator();
                        while (iterator.hasNext()) {
                            Object object = iterator.next();
                            Ambiente.getInstancia().getAmbienteModelagem().getItemSelecionado().insere(object);
                        }
                    }
                }
            }
        }
    }

    /**
     * Export action; collects at most one element to write.
     */
    class AcaoXMIExport extends AbstractAction {

        public AcaoXMIExport(String nome, Icon icone) {
            super(nome, icone);
        }

        public void actionPerformed(ActionEvent e) {
            Collection objects = new HashSet();
            // Same priority as import: domain, then application, then the modeling window's
            // selected item.
            if (Ambiente.getInstancia().getAmbienteModelagem() == null) {
                Dominio domain = Ambiente.getInstancia().getDominioSelecionado();
                Aplicacao application = Ambiente.getInstancia().getAplicacaoSelecionada();
                if (domain != null) {
                    objects.add(domain);
                }
                else if (application != null) {
                    objects.add(application);
                }
            } else {
                ModeloAbstrato selected = Ambiente.getInstancia().getAmbienteModelagem().getItemSelecionado();
                if (selected != null) {
                    objects.add(selected);
                }
            }
            try {
                // Runs even when nothing is selected, so the dialog still opens and an XMI file
                // with no elements can be written; errors are only printed.
                save(objects);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
