package br.melvetro.cos.lens.odyssey.tools.integration;

import br.melvetro.cos.lens.odyssey.tools.notification.EventNotificationManager;
import br.melvetro.cos.lens.odyssey.tools.notification.NotificationException;
import br.melvetro.cos.lens.odyssey.tools.notification.NotificationTool;

/**
 * Class that carries out the basic functionality of Model Integration Layer. Carries
 * administration of input and output of module and execution of tools.
 */ 
public class ToolManager
{
//	ÁREAS PRIVADAS
	private java.util.Collection tools;
	/**
	 * Holds the paths (not File objects) of modules marked for removal; they are deleted only by
	 * clearLocalTrash, so a module stays loaded until then.
	 */
	private java.util.Collection trash;
	private String trashFile;
	/**
	 * False whenever the trash changed since the last successful write; saveLocalTrash writes only
	 * while this is false.
	 */
	private boolean saved;
	
	public ToolManager()
	{
		tools = new java.util.HashSet();
		trash = new java.util.HashSet();
		trashFile = null;
		saved = false;
		// Overwrites the null set above; the trash file always sits in the local modules
		// directory, so moving that directory moves the trash.
		trashFile = br.melvetro.cos.lens.odyssey.model.Ambiente.getInstancia().getInfraEstrutura().getIntegrationModel().getLocalModulesDirectory() + java.io.File.separator + "uninstall_modules.dat";
	}
	
//	FUNÇÕES PROTETEAS
	
	/**
	 * Loading of modules and instantiation of tools and notification services.
	 * @param file java.io.File with module's data
	 */
	protected void addTool(java.io.File file) throws java.net.MalformedURLException, java.io.IOException, InstantiationException, IllegalAccessException, ClassNotFoundException, NotificationException
	{
		// The tool is added before the notification tool is looked up, so if that lookup throws,
		// the tool stays loaded without notifications.
		Tool tool = ToolInstantiator.getInstance().getTool(file);
		this.tools.add(tool);
		
		NotificationTool nTool = ToolInstantiator.getInstance().getNotificationTool(file);
		if (nTool != null)
		{
			EventNotificationManager.getInstance().addNotificationTool(nTool);
			// Links the notification service back to the tool it reports for; registration happens
			// first, so a failure in setTool leaves it registered.
			nTool.setTool(tool);
		}
	}
	
	/**
	 * Releasing modules and tools.
	 */
	protected void removeAllTools()
	{
		tools.clear();
	}
	
	/**
	 * Put module on trash.
	 * @param file java.io.File with module's data
	 */
	protected synchronized void uninstallModule(java.io.File file) throws java.net.MalformedURLException, java.io.IOException, InstantiationException, IllegalAccessException, ClassNotFoundException, NotificationException
	{
		// Membership is by path string, so the same module reached through two different paths
		// counts as two entries.
		this.saved = false;
		this.trash.add(file.getPath());
	}
	
	/**
	 * Recovers module from trash.
	 * @param file java.io.File with module's data
	 */
	protected synchronized void reinstallModule(java.io.File file) throws java.net.MalformedURLException, java.io.IOException, InstantiationException, IllegalAccessException, ClassNotFoundException, NotificationException
	{
		this.saved = false;
		this.trash.remove(file.getPath());
	}
	
	/**
	 * Verify if a module is on trash.
	 * @param file java.io.File with module's data
	 * @return true if module is on trash; false otherwise
	 */
	public synchronized boolean isUninstalledModule(java.io.File file)
	{
		// Compares by getPath, so a relative and an absolute File for the same module do not
		// match.
		return this.trash.contains(file.getPath());
	}

	/**
	 * Collects the environment menus of the loaded tools.
	 * @return array of the non-null environment menus
	 */ 
	public javax.swing.JMenuItem[] getEnvironmentMenus()
	{
		// A set, so a menu item returned by two tools appears once; the array order is not the
		// loading order.
		java.util.Collection items = new java.util.HashSet();
		for (java.util.Iterator it = this.tools.iterator(); it.hasNext();)
		{
			br.melvetro.cos.lens.odyssey.tools.integration.Tool tool = (br.melvetro.cos.lens.odyssey.tools.integration.Tool)it.next();
			javax.swing.JMenuItem item = tool.getEnvironmentMenu();
			if (item != null)
				items.add(item);
		}
		return this.toJMenuItemArray(items);
	}
	
	/**
	 * Collects the configuration menus of the loaded tools.
	 * @return array of the non-null configuration menus
	 */ 
	public javax.swing.JMenuItem[] getConfigurationMenus()
	{
		java.util.Collection items = new java.util.HashSet();
		for (java.util.Iterator it = this.tools.iterator(); it.hasNext();)
		{
			br.melvetro.cos.lens.odyssey.tools.integration.Tool tool = (br.melvetro.cos.lens.odyssey.tools.integration.Tool)it.next();
			javax.swing.JMenuItem item = tool.getConfigurationMenu();
			if (item != null)
				items.add(item);
		}
		return this.toJMenuItemArray(items);
	}
	
	/**
	 * Collects the modeling menus of the loaded tools.
	 * @return array of the non-null modeling menus
	 */ 
	public javax.swing.JMenuItem[] getModelingMenus()
	{
		java.util.Collection items = new java.util.HashSet();
		for (java.util.Iterator it = this.tools.iterator(); it.hasNext();)
		{
			br.melvetro.cos.lens.odyssey.tools.integration.Tool tool = (br.melvetro.cos.lens.odyssey.tools.integration.Tool)it.next();
			javax.swing.JMenuItem item = tool.getModelingMenu();
			if (item != null)
				items.add(item);
		}
		return this.toJMenuItemArray(items);
	}
	
	/**
	 * Collects the pop up menus of the loaded tools.
	 * @return array of the non-null pop up menus
	 */
	public javax.swing.JMenuItem[] getPopupMenus()
	{
		java.util.Collection items = new java.util.HashSet();
		for (java.util.Iterator it = this.tools.iterator(); it.hasNext();)
		{
			br.melvetro.cos.lens.odyssey.tools.integration.Tool tool = (br.melvetro.cos.lens.odyssey.tools.integration.Tool)it.next();
			javax.swing.JMenuItem item = tool.getPopupMenu();
			if (item != null)
				items.add(item);
		}
		return this.toJMenuItemArray(items);
	}
	
	/**
	 * Passes the current selection in the model editor on to every loaded tool.
	 * @param abstrato selection in model editor.
	 */
	public void setSelection(br.melvetro.cos.lens.odyssey.model.ModeloAbstrato abstrato)
	{
		for (java.util.Iterator it = this.tools.iterator(); it.hasNext();)
		{
			br.melvetro.cos.lens.odyssey.tools.integration.Tool tool = (br.melvetro.cos.lens.odyssey.tools.integration.Tool)it.next();
			tool.setSelection(abstrato);
		}
	}
	
	/**
	 * Builds a class loader over the jar files of the local modules directory and
	 * sets it as context class loader of all running threads.
	 */
	protected void prepareClassLoader()
	{
		java.io.File refDir = new java.io.File(br.melvetro.cos.lens.odyssey.model.Ambiente.getInstancia().getInfraEstrutura().getIntegrationModel().getLocalModulesDirectory());
		java.util.List urls = new java.util.ArrayList();
		
		// listFiles returns null when the directory is missing or unreadable; no jar is then added.
		java.io.File []files = refDir.listFiles();
		if (files == null)
			files = new java.io.File[0];
//		arquivos que não são jar são ignorados
		for (int i = 0; i < files.length; i++)
		{
			java.io.File element = files[i];
			try
			{
				// Opening as JarFile only tests that the file is a jar; any failure drops the file
				// silently.
				new java.util.jar.JarFile(element);
				urls.add(element.toURL());
			}
			catch (Exception e)
			{
			}
		}
		
		java.net.URL url[] = new java.net.URL[urls.size()];
		for (int i = 0; i < url.length; i++)
		{
			url[i] = (java.net.URL)urls.get(i);
		}
		
		// Parent is the caller's context loader, so classes already visible there win over module
		// jars.
		java.net.URLClassLoader cl = new java.net.URLClassLoader(url, Thread.currentThread().getContextClassLoader()); 
		java.lang.ThreadGroup root = Thread.currentThread().getThreadGroup();
		// Climbs to the root group so every thread in the VM, not just this group, gets the new
		// loader.
		while (root.getParent() != null)
			root = root.getParent();
		int size = 0;
		int total = 0;
		Thread thread[] = null;
		do
		{
			// enumerate silently truncates, so the buffer grows until fewer threads than slots
			// come back, proving none were cut off.
			size += root.activeCount();
			thread = new Thread[size];
			total = root.enumerate(thread, true);
		}
		while (total >= size);
			
		// JDK system threads (such as the Common-Cleaner) refuse a new loader and keep theirs.
		for (int i = 0; i < total; i++)
		{
			try
			{
				thread[i].setContextClassLoader(cl);
			}
			catch (SecurityException e)
			{
			}
		}
	}
	
	public void saveLocalTrash()
	{
		// The trash is written whenever it changed, even when empty, so an earlier file is replaced.
		if (!saved)
		{
			try
			{
				java.io.FileOutputStream fout = new java.io.FileOutputStream(this.trashFile);
				java.io.ObjectOutputStream oout = new java.io.ObjectOutputStream(fout);
				oout.writeObject(this.trash);
				oout.close();
				saved = true;
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}
	
	public void clearLocalTrash()
	{
		java.io.File file = new java.io.File(this.trashFile);
		if (file.exists())
		{
			try
			{
				java.io.FileInputStream fin = new java.io.FileInputStream(file);
				java.io.ObjectInputStream oin = new java.io.ObjectInputStream(fin);
				// Deletes each listed module, then the trash file itself; a failed delete is not
				// reported.
				java.util.HashSet hs = (java.util.HashSet)oin.readObject();
				for (java.util.Iterator it = hs.iterator(); it.hasNext();)
					(new java.io.File((String)it.next())).delete();
				
				oin.close();
				file.delete();
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}
	
//	FUNÇÕES AUXILIARES
	
	private javax.swing.JMenuItem []toJMenuItemArray(java.util.Collection items)
	{
		javax.swing.JMenuItem []toReturn = new javax.swing.JMenuItem[items.size()];
		items.toArray(toReturn);
		return toReturn;
	}
}
