/*
 * Plugs the metrics feature into the host modeling environment as a tool with a "Metrics Suite"
 * menu offering extraction and configuration. Extraction gathers the selected domain, application
 * or model item and writes it to an XMI file in the working directory. It then hands that file to
 * the metric facade, which opens the execution window. Configuration goes straight to the facade.
 * Both the singleton accessor and the public constructor create instances, each with its own popup
 * menu.
 */
package br.melvetro.cos.lens.odyssey.tools.metrics;

import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.Aplicacao;
import br.melvetro.cos.lens.odyssey.model.Dominio;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.tools.integration.ToolAdapter;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.XMIFacade;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Collection;
import java.util.HashSet;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.omg.uml.UmlPackage;

/**
 * Metric tool extends tool adapter
 * <p>it has an unique file xmi
 * @see Ambiente
 * @see br.melvetro.cos.lens.odyssey.tools.integration.ToolAdapter
 */

public class MetricTool extends ToolAdapter{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * singleton manipulation
	 */
	private static MetricTool instancia = null;
	/**
	 * The name is fixed and relative to the working directory, so every extraction overwrites the
	 * same file.
	 */
	private static final String FILE_NAME = "metrictool_file.xmi";
	private static final String RUN_ICONFILE = "/resource/icons/Run.gif";
	/**
	 * Built once per instance, so getPopupMenu returns the same menu object each time.
	 */
	private JMenu menu = new JMenu("Metrics Suite");
	
	/**
	 * constructor, public so that the module loader can instantiate the tool.
	 */
	public MetricTool(){
		super();
		
		System.out.println("Loading MetricTool...");
		
		// Items are added here because the field initializer creates only the empty menu.
		menu.add(new ExtractAction("Extract Metrics"));
		menu.add(new ConfigureAction("Configure Metrics"));
    }
	
	/**
	 * singleton
	 * @return MetricTool
	 */
	public static MetricTool getInstancia() {
		// Creates the shared instance on first call. Instances made through the public constructor
		// are separate from it.
		if (instancia == null) {
			instancia = new MetricTool();
		}
		return instancia;
    }
	
	/**
	 *  generate XMI file using XMIFacade
	 * @param objects (model and related elements)
	 * @return xmiFile
	 */
	public File generateXMI(Collection objects){	
		
		File xmiFile = new File(FILE_NAME);
		try {
			FileOutputStream fos = new FileOutputStream(xmiFile);
			XMIFacade.getInstance().write(UmlPackage.class, objects, fos);
			fos.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return xmiFile;
	}
	
	/**
     * execute method
     * @param objects (elements written to the XMI file for the metric window)
     */
	public void exec(Collection objects){
		
		File xmiFile = generateXMI(objects);
		// The model must be set before showExec, which shows an alert instead of running when no
		// model file is set.
		MetricFacade.getInstance().setModel(xmiFile);
		MetricFacade.getInstance().showExec();	
	}
	
	/**
     * config method
     */
	public void config(){
		
		MetricFacade.getInstance().showConfig();
	}
	
	/* modeling menu */
	public JMenuItem getModelingMenu(){
		System.out.println("MetricTool::getModelingMenu");
		
		// Builds a new menu with new actions on each call, so every caller gets its own items.
		JMenu tmenu = new JMenu("Metrics Suite");
		tmenu.add(new ExtractAction("Extract Metrics"));
		tmenu.add(new ConfigureAction("Configure Metrics"));
		return tmenu;
	}

	/* menu */
	public JMenuItem getPopupMenu(){
		System.out.println("MetricTool::getPopupMenu");      	
		return menu;
	}
	
	private Icon getIcone(String nome){
		URL url = getClass().getResource(nome);
		Image icone = Toolkit.getDefaultToolkit().getImage(url); 
		return new ImageIcon(icone);
	}
	
	class ExtractAction extends AbstractAction {
		private static final long serialVersionUID = 1L;
		public ExtractAction(String name){
			super(name);
		}
		public ExtractAction(String name, Icon icon){
			super(name, icon);
		}
		/**
		 * collects the selected domain, application or modeling item
		 * and runs the metrics on it.
		 * @param e (ActionEvent)
		 */
		public void actionPerformed(ActionEvent e){
			// Passed on even when nothing is selected, in which case the XMI file is written with
			// no elements.
			Collection objects = new HashSet();
			// With no modeling environment open, a selected domain takes priority over a selected
			// application, and only one of them is added.
			if (Ambiente.getInstancia().getAmbienteModelagem() == null) {
				Dominio domain = Ambiente.getInstancia().getDominioSelecionado();
				Aplicacao application = Ambiente.getInstancia().getAplicacaoSelecionada();
				if (domain != null) {
					objects.add(domain);
				} else if (application != null) {
					objects.add(application);
				}
			} else {
				// Inside the modeling environment, only its single selected item is used.
				ModeloAbstrato selected = Ambiente.getInstancia().getAmbienteModelagem().getItemSelecionado();
				if (selected != null) {
					objects.add(selected);
				}
			}
			try {
				exec(objects);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	class ConfigureAction extends AbstractAction {
		private static final long serialVersionUID = 1L;
		public ConfigureAction(String name){
			super(name);
		}
		public ConfigureAction(String name, Icon icon){
			super(name, icon);
		}
		public void actionPerformed(ActionEvent e){
			config();
		}
	}
	
}
