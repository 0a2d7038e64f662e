/*
 * Panel that carries out the planned changes, with one worker thread per module, each shown by a
 * label and a progress bar fed by that worker. The constructor creates an Uninstaller for each
 * module to remove, then an Installer for each module to install, but starts nothing. start
 * launches every thread, stop asks only the installers to cancel, and isFinished polls whether any
 * thread is still alive.
 */
package br.melvetro.cos.lens.odyssey.tools.integration;

import br.melvetro.cos.lens.odyssey.components.layouts.VFlowLayout;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.integration.IntegrationModel;
import br.melvetro.cos.lens.odyssey.model.integration.Module;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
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

	public ProgressPanel(Collection modulesToInstall, Collection modulesToRemove)
	{
		super(new BorderLayout());
		titleArea.setMargin(new Insets(5, 10, 5, 5));
		titleArea.setLineWrap(true);
		titleArea.setWrapStyleWord(true);
		titleArea.setEditable(false);
		titleArea.setFont(new java.awt.Font("Verdana", Font.BOLD, 14));
		titleArea.append("Your system is being updated!\n\n");
		titleArea.append("Please, wait until updating finishes or click on Close to cancel it.\n");
		JPanel listPane = new JPanel(new VFlowLayout());
		listPane.setBackground(Color.WHITE);
		IntegrationModel model = Ambiente.getInstancia().getInfraEstrutura().getIntegrationModel();
		Iterator i = modulesToRemove.iterator();

		while(i.hasNext())
		{
			Module module = (Module)i.next();
			// Names become file names inside the modules directory, so any name that could step
			// outside it is skipped with a message.
			if (!isPlainFileName(module.getNome()))
			{
				System.err.println("Invalid component name: " + module.getNome());
				continue;
			}
			File targetFile = new File(model.getLocalModulesDirectory() + File.separator + module.getNome());
			Uninstaller uninstaller = new Uninstaller(targetFile);
			JLabel label = new JLabel("Uninstalling component " + module.getNome() + "...");
			// JProgressBar takes the worker as its model, so the bar follows the worker's value
			// and range.
			JProgressBar progressBar = new JProgressBar(uninstaller);

			listPane.add(label);
			listPane.add(progressBar);

			Thread uninstallThread = new Thread(uninstaller);
			threads.add(uninstallThread);
		}

		i = modulesToInstall.iterator();

		while(i.hasNext())
		{
			Module module = (Module)i.next();

			if (!isPlainFileName(module.getNome()))
			{
				System.err.println("Invalid component name: " + module.getNome());
				continue;
			}

			try
			{
				// The source URL is the module's location plus "/" plus its name; for example,
				// location L and name a.jar give L/a.jar. A malformed result is printed and that
				// module is skipped.
				URL sourceUrl = new URL(module.getLocation() + "/" + module.getNome());
				File targetFile = new File(model.getLocalModulesDirectory() + File.separator + module.getNome());
				Installer downloader = new Installer(sourceUrl, targetFile);
				JLabel label = new JLabel("Installing component " + module.getNome() + "...");
				JProgressBar progressBar = new JProgressBar(downloader);

				listPane.add(label);
				listPane.add(progressBar);

				Thread downloadThread = new Thread(downloader);
				installers.add(downloader);
				threads.add(downloadThread);
			}
			catch(MalformedURLException e)
			{
				e.printStackTrace();
			}
		}

		setBackground(Color.white);
		add(titleArea, BorderLayout.NORTH);
		add(new JScrollPane(listPane), BorderLayout.CENTER);
	}

	/**
	 * Accepts a single path component only. Null, empty, ".", ".." and anything containing either
	 * slash fail, and the last check rejects any name that File would reduce to a different last
	 * component.
	 */
	private static boolean isPlainFileName(String name)
	{
		return name != null && name.length() > 0
				&& !name.equals(".") && !name.equals("..")
				&& name.indexOf('/') < 0 && name.indexOf('\\') < 0
				&& new File(name).getName().equals(name);
	}

	public void start()
	{
		for(Iterator i = threads.iterator(); i.hasNext();)
		{
			Thread t = (Thread)i.next();
			t.start();
		}
	}

	public void stop()
	{
		for(Iterator i = installers.iterator(); i.hasNext();)
		{
			Installer installer = (Installer)i.next();
			installer.stop();
		}
	}

	/**
	 * Threads that were never started are not alive, so this returns true before start is called
	 * as well as after every worker has ended.
	 */
	public boolean isFinished()
	{
		boolean finished = true;
		Iterator i = threads.iterator();

		while(i.hasNext())
		{
			Thread t = (Thread)i.next();
			if (t.isAlive())
			{
				finished = false;
			}
		}

		return finished;
	}
}
