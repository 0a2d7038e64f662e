/*
 * Lazily created singleton that builds the catalogue of integration modules and plans install and
 * uninstall requests. reloadModules merges the remote XML descriptor, the JAR files in the local
 * modules directory and kernel marking into one map keyed by module name. It then replaces the
 * integration model's items with that map's values. installModule and uninstallModule walk
 * transitive dependencies to collect what to add or remove, writing an explanation line for each
 * decision. They pass the lists to a WizardIntegration and reload. The file-based and menu methods
 * delegate to one shared ToolManager.
 */
package br.melvetro.cos.lens.odyssey.tools.integration;

import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.FabricaSemanticos;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.integration.IntegrationModel;
import br.melvetro.cos.lens.odyssey.model.integration.Module;
import br.melvetro.cos.lens.odyssey.tools.notification.EventNotificationManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarFile;

import javax.swing.JMenuItem;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class IntegrationFacade
{
	private static IntegrationFacade instance = null;
	private ToolManager toolsManager;

	/**
	 * Trash is cleared before the first reload scans the local directory.
	 */
	private IntegrationFacade()
	{
		toolsManager = new ToolManager();
		removeModules();
		reloadModules();
	}

	public static synchronized IntegrationFacade getInstance()
	{
		if(instance == null) {
			instance = new IntegrationFacade();
		}
		return instance;
	}

	public void reloadModules()
	{
		IntegrationModel ip = Ambiente.getInstancia().getInfraEstrutura().getIntegrationModel();
		Map modules = new HashMap();

		// Order matters. Remote modules go in first so that a local JAR with the same file name is
		// matched and marked installed instead of being added as an unknown module. Kernel marking
		// runs last so it sees modules from both sources.
		processRemoteModules(ip.getDescriptorUrl(), modules);
		processLocalModules(ip.getLocalModulesDirectory(), modules);
		processKernelModules(modules);
		toolsManager.saveLocalTrash();

		// The model's items are emptied and refilled, so a module that is gone from every source
		// drops out.
		ip.getItems().removeAllElements();

		for(Iterator i = modules.values().iterator(); i.hasNext();)
		{
			ip.insere(i.next());
		}
	}

	public void installModule(Module module)
	{
		List install = new ArrayList();
		List remove = new ArrayList();
		List explain = new ArrayList();
		Set modulesToAddToInstall;

		explain.add("Request to install component \"" + module + "\".");
		install.add(module);
		// Dependencies are transitive, and only those in state 1, the state descriptor-built
		// modules start in, are added to the install list.
		modulesToAddToInstall = getAllDependencies(module);

		for(Iterator i = modulesToAddToInstall.iterator(); i.hasNext();)
		{
			Module dependency = (Module)i.next();
			
			// state 1: not installed
			if (dependency.getState() == 1)
			{
				explain.add("\nComponent \"" + module + "\" depends on component \"" +
						dependency + "\", which is not installed.");
				install.add(dependency);
			}
		}

		WizardIntegration installModuleWizard = new WizardIntegration(install, remove, explain);
		reloadModules();
	}

	public void uninstallModule(Module module)
	{
		List install = new ArrayList();
		List remove = new ArrayList();
		List explain = new ArrayList();
		Set needed = new HashSet();
		Set modulesToRemove, removeCandidates;
		IntegrationModel ip;

		explain.add("Request to uninstall component \"" + module + "\".");
		ip = Ambiente.getInstancia().getInfraEstrutura().getIntegrationModel();
		// Candidates are the other modules whose state bits lie within 2 and whose type bits lie
		// within 3. Each candidate, together with its transitive dependencies, counts as needed.
		removeCandidates = new HashSet(ip.getItems());
		removeCandidates = getModulesByState((byte)2, removeCandidates);
		removeCandidates = getModulesByType(3, removeCandidates);
		removeCandidates.remove(module);

		for(Iterator i = removeCandidates.iterator(); i.hasNext();)
		{
			Module mod = (Module)i.next();
			Set deps = getAllDependencies(mod);

			needed.add(mod);
			needed.addAll(deps);
		}

		// A module needed by any candidate is refused, which leaves the remove list empty.
		// Otherwise its dependencies whose type bits lie within 4 are removed too, unless some
		// candidate still needs them.
		if (needed.contains(module))
		{
			explain.add("\nComponent \"" + module + "\" cannot be uninstalled due to " +
					"existing dependencies of other instaled component.");
		}
		else
		{
			remove.add(module);
			modulesToRemove = getModulesByType(4, getAllDependencies(module));

			for(Iterator i = modulesToRemove.iterator(); i.hasNext();)
			{
				Module m = (Module)i.next();
				
				if (!needed.contains(m))
				{
					explain.add("\nNo other component uses component \"" + m + "\".");
					remove.add(m);
				}
			}
		}

		WizardIntegration uninstallModuleWizard = new WizardIntegration(install, remove, explain);
		reloadModules();
	}

	private void processRemoteModules(String remote, Map modules)
	{
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder dbuilder;
		Document remoteDoc;

		try
		{
			// the descriptor comes from a remote location: do not resolve external entities
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			dbuilder = dbf.newDocumentBuilder();
			// Component elements are read in two passes. The first creates every module keyed by
			// its name attribute, so the second can resolve dependency names that refer to
			// components appearing later in the document.
			remoteDoc = dbuilder.parse(remote);

			NodeList remoteModules = remoteDoc.getElementsByTagName("component");
			Element module;
			NodeList deps;

			for(int i = 0; i < remoteModules.getLength(); i++)
			{
				module = (Element)remoteModules.item(i);
				modules.put(module.getAttribute("name"), createModule(module));
			}

			for(int i = 0; i < remoteModules.getLength(); i++)
			{
				module = (Element)remoteModules.item(i);
				Module dependent = (Module)modules.get(module.getAttribute("name"));
				deps = module.getElementsByTagName("dependency");

				for(int j = 0; j < deps.getLength(); j++)
				{
					Module dependency = (Module)modules.get(((Element)deps.item(j)).getAttribute("name"));
					dependent.getDependencies().addElement(dependency);
				}
			}
		}
		catch(Exception e)
		{
			// Any parse or network failure is printed and leaves the map with whatever was added
			// before it.
			e.printStackTrace();
		}
	}

	private void processLocalModules(String local, Map modules)
	{
		File f = null;
		File[] files;
		
		// Tools and notification tools are cleared and the class loader prepared before any file
		// is registered, so each reload rebuilds them from the current files.
		toolsManager.removeAllTools();
		toolsManager.prepareClassLoader();
		EventNotificationManager.getInstance().removeAllNotificationTools();
		files = new File(local).listFiles();
		// listFiles yields null when the directory is missing or unreadable, which is treated as
		// an empty directory.
		if (files == null)
			files = new File[0];

		for(int i = 0; i < files.length; i++)
		{
			f = files[i];
			if (!isUninstalledModule(f))
			{
				try
				{
					// Opening the file as a JarFile filters out non-JAR entries: the exception is
					// swallowed and the file skipped.
					new JarFile(f);
					processLocalModule(f, modules);
					toolsManager.addTool(f);
				}
				catch(Exception e)
				{
				}
			}
		}
	}

	private void processKernelModules(Map modules)
	{
		Iterator ic = modules.values().iterator();

		while(ic.hasNext())
		{
			Module module = (Module)ic.next();

			// A type-1 module and every one of its transitive dependencies are forced to state 2,
			// whatever the remote or local pass set.
			if (module.getType() == 1)
			{
				module.setState((byte)2);

				for(Iterator i = getAllDependencies(module).iterator(); i.hasNext();)
				{
					Module dep = (Module)i.next();
					dep.setState((byte)2);
				}
			}
		}
	}

	private void processLocalModule(File file, Map modules)
	{
		String filename = file.getName();
		// Local files are matched to descriptor modules by file name, and an unmatched file
		// becomes a type-8 module already in state 2.
		Module module = (Module)modules.get(filename);

		if (module == null)
		{
			modules.put(filename, createModule(file));
		}
		else
		{
			// Sets state to installed
			module.setState((byte)2);
		}
	}

	private Set getAllDependencies(Module module)
	{
		Set result = new HashSet();

		getAllDependencies(module, result);

		return result;
	}

	/**
	 * The visited set keeps cycles from recursing forever. With A depending on B and B on A, the
	 * result for A is {B, A}, so a module can appear in its own result.
	 */
	private void getAllDependencies(Module module, Set modules)
	{
		Set deps = getDependencies(module);
		Iterator i = deps.iterator();

		while(i.hasNext())
		{
			Module m = (Module)i.next();

			if (!modules.contains(m))
			{
				modules.add(m);
				getAllDependencies(m, modules);
			}
		}
	}

	private Set getDependencies(Module module)
	{
		Set deps = new HashSet();
		Enumeration enu = module.getDependencies().elements();

		while(enu.hasMoreElements())
		{
			deps.add(enu.nextElement());
		}

		return deps;
	}

	private Set getModulesByState(byte state, Set modules)
	{
		Set result = new HashSet();
		Iterator i = modules.iterator();

		while(i.hasNext())
		{
			Module m = (Module)i.next();

			// Keeps modules whose state bits are a subset of the mask. With mask 2, state 2 passes
			// (2 & 2 = 2), state 1 fails (1 & 2 = 0), and state 0 also passes.
			if ((m.getState() & state) == m.getState())
			{
				result.add(m);
			}
		}

		return result;
	}

	private Set getModulesByType(int type, Set modules)
	{
		Set result = new HashSet();
		Iterator i = modules.iterator();

		while(i.hasNext())
		{
			Module m = (Module)i.next();

			// Same subset test on type: with mask 3, types 1, 2 and 3 pass, and type 4 fails (4 &
			// 3 = 0).
			if ((m.getType() & type) == m.getType())
			{
				result.add(m);
			}
		}

		return result;
	}

	private Module createModule(Element elem)
	{
		String moduleType = elem.getAttribute("type");
		// The type attribute picks both the factory category and the type code, and descriptor
		// modules start in state 1.
		int moduleCategory = Module.getCategory(moduleType);
		Module module = (Module)FabricaSemanticos.getInstancia().fabrica(moduleCategory, null);

		module.setType(Module.getTypeCode(moduleType));
		module.setNome(elem.getAttribute("name"));
		module.setDescricao(elem.getAttribute("description"));
		module.setLocation(elem.getAttribute("location"));
		module.setState((byte)1);

		return module;
	}

	private Module createModule(File file)
	{
		int localType = 8;
		String localModuleName = Module.getTypeName((byte)localType);
		int moduleCategory = Module.getCategory(localModuleName);
		Module module = (Module)FabricaSemanticos.getInstancia().fabrica(moduleCategory, null);

		module.setType((byte)localType);
		module.setNome(file.getName());
		module.setDescricao("Unknown Odyssey component found locally.");
		module.setLocation("local");
		module.setState((byte)2);

		return module;
	}

	private void removeModules()
	{
		toolsManager.clearLocalTrash();
	}

	/**
	 * Failures from the ToolManager are swallowed, so callers get no sign that the operation did
	 * not take place.
	 */
	public void reinstallModule(File file)
	{
		try
		{
			toolsManager.reinstallModule(file);
		}
		catch(Exception e)
		{
		}
	}

	public void uninstallModule(File file)
	{
		try
		{
			toolsManager.uninstallModule(file);
		}
		catch(Exception e)
		{
		}
	}

	public boolean isUninstalledModule(File file)
	{
		return toolsManager.isUninstalledModule(file);
	}

	public JMenuItem[] getEnvironmentMenus()
	{
		return toolsManager.getEnvironmentMenus();
	}

	public JMenuItem[] getModelingMenus()
	{
		return toolsManager.getModelingMenus();
	}

	public JMenuItem[] getConfigurationMenus()
	{
		return toolsManager.getConfigurationMenus();
	}

	public JMenuItem[] getPopupMenus()
	{
		return toolsManager.getPopupMenus();
	}

	public void setSelection(ModeloAbstrato m)
	{
		toolsManager.setSelection(m);
	}
}
