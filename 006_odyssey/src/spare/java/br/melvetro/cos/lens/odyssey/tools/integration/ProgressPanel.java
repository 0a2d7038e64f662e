/*
 * Shows and drives the install and uninstall work for a set of modules. The constructor makes one
 * labelled progress bar per module. Each removal gets its own Uninstaller thread, and each install
 * gets an Installer kept in a list. start() launches all removal threads at once, then one
 * RunInstall thread that runs the installers one after another. stop() and isFinished() act on the
 * installers and that thread.
 */
package br.melvetro.cos.lens.odyssey.tools.integration;

import br.melvetro.cos.lens.odyssey.components.layouts.VFlowLayout;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.integration.IntegrationModel;
import br.melvetro.cos.lens.odyssey.model.integration.License;
import br.melvetro.cos.lens.odyssey.model.integration.Module;
import br.melvetro.cos.lens.odyssey.model.integration.Pack;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ProgressPanel extends JPanel 
{
	private JTextArea titleArea = new JTextArea();
	
	private List threads = new ArrayList();
	
	private List installers = new ArrayList();
	
	private boolean running = false;
	
	@SuppressWarnings("unchecked")
	private ArrayList chosenModules = new ArrayList();
	
	private Collection installModules, removeModules;
	
	private Thread install;
	
	@SuppressWarnings("unchecked")
	public ProgressPanel(Collection installModules, Collection removeModules)
	{
        super(new BorderLayout());
        this.installModules = installModules;
        this.removeModules = removeModules;
                
        titleArea.setMargin(new Insets(5,10,5,5));
        titleArea.setLineWrap(true);
        titleArea.setWrapStyleWord(true);
        titleArea.setEditable(false);
        titleArea.setFont(new Font("Verdana", Font.BOLD, 14));
        
        titleArea.append("Your system is being updated!\n\n");
        titleArea.append("Please, wait until updating finishes or click on Close to cancel it.\n");
	    
	    JPanel panel = new JPanel(new VFlowLayout());
	    
        panel.setBackground(Color.WHITE);
        
        IntegrationModel integrationModel = 
	        Ambiente.getInstancia().getInfraEstrutura().getIntegrationModel();
	    
	    // Each removal targets <local modules directory>/<module name>.jar. Its thread is only
	    // created here and is started by start().
	    for(Module module : (Collection<Module>) removeModules)
	    {
	        File file = new File(
	                integrationModel.getLocalModulesDirectory() + File.separator + 
	                module.getNome() + ".jar");
	        
	        Uninstaller uninstaller = new Uninstaller(file);
	        
	        panel.add(new JLabel("Uninstalling component " + module.getNome() + "..."));
	        panel.add(new JProgressBar(uninstaller));
	        
		    Thread thread = new Thread(uninstaller); 
	        
		    threads.add(thread);
	    }
	    
	    for(Module module : (Collection<Module>) installModules)
	    {
		    // Only the first pack of the module and the first license of that pack are used; the
		    // module must have at least one of each.
		    Pack pack = ((Pack) module.getPackSet().getPacks().get(0));
		    License license = (License) pack.getLiceses().get(0);
		    
		    // Joins four ids with dashes. Component 7, release 2, pack 3 and license 1 give
		    // "7-2-3-1".
		    String id = module.getComponentId() + "-" + 
		    	module.getReleaseId() + "-" + 
		    	pack.getId() + "-" + 
		    	license.getId();
		    
		    // The installer writes to the same <directory>/<name>.jar path used for removal, and
		    // it also gets the component id as text.
		    Installer installer = 
		        new Installer(
		                new File(
		                        integrationModel.getLocalModulesDirectory() + File.separator + 
		                        module.getNome() + ".jar"), 
		                        id, 
		                        String.valueOf(module.getComponentId()));
		        
	        panel.add(new JLabel("Installing component " + module.getNome() + "..."));
	        panel.add(new JProgressBar(installer));
		    
			installers.add(installer);
	    }
	    
	    setBackground(Color.white);
	    add(titleArea, BorderLayout.NORTH);
	    add(new JScrollPane(panel), BorderLayout.CENTER);
	} 
    
	/**
	 * Removal threads run in parallel and are not awaited. The installers start on their own
	 * sequential thread at the same moment.
	 */
	public void start()
	{
       for(Thread thread : (List<Thread>) threads)
		{
            thread.start();
		}
		
		// This thread is stored in the field so isFinished can poll it later.
		RunInstall install = new RunInstall(installers);
		this.install = new Thread(install);
		this.install.start();
	}
	    
	/**
	 * Only installers are told to stop; running Uninstaller threads keep going.
	 */
	public void stop()
	{
		for(Installer installer : (List<Installer>) installers)
		{
			installer.stop();
		}
	}
	    
	/**
	 * Must be called only after start(), which assigns the install thread. Only that thread is
	 * checked, so removals may still be running when this returns true.
	 */
	public boolean isFinished()
	{
	    boolean finished = true;
	    
	    if(install.isAlive())
		{
			finished = false;
		}
	    
		return finished;
	}

	public Collection getInstallModules()
	{
		return installModules;
	}

	public void setInstallModules(Collection installModules)
	{
		this.installModules = installModules;
	}

	public Collection getRemoveModules()
	{
		return removeModules;
	}

	public void setRemoveModules(Collection removeModules)
	{
		this.removeModules = removeModules;
	}
}
