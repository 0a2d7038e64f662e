/*
 * Lazily created singleton that turns a module JAR into tool objects. It reads a class name from
 * the main attributes of the JAR's manifest and instantiates that class through its public
 * no-argument constructor.
 */
package br.melvetro.cos.lens.odyssey.tools.integration;

import br.melvetro.cos.lens.odyssey.tools.notification.NotificationTool;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.jar.JarFile;

public class ToolInstantiator
{
	private static final String TOOL_CLASS = "Tool-Class";
	private static final String NOTIFICATION_CLASS = "Notification-Class";
	private static ToolInstantiator instance;

	private ToolInstantiator()
	{
	}

	public static synchronized ToolInstantiator getInstance()
	{
		if (instance == null)
		{
			instance = new ToolInstantiator();
		}

		return instance;
	}

	public Tool getTool(File jarFile) throws IOException, MalformedURLException,
											 InstantiationException, IllegalAccessException,
											 ClassNotFoundException
	{
		JarFile jar = new JarFile(jarFile);
		String mainClassName = getMainClassName(jar);
		// newInstance needs an accessible no-argument constructor, and the cast fails unless the
		// loaded class implements Tool.
		Tool tool = (Tool)getClass(mainClassName).newInstance();

		return tool;
	}

	public NotificationTool getNotificationTool(File jarFile) throws IOException, MalformedURLException,
																	 InstantiationException, IllegalAccessException,
																	 ClassNotFoundException
	{
		JarFile jar = new JarFile(jarFile);
		String notificationClassName = getNotificationClassName(jar);
		NotificationTool tool = null;

		// Notification-Class is optional; without it the result is null rather than an exception.
		if (notificationClassName != null)
		{
			tool = (NotificationTool)getClass(notificationClassName).newInstance();
		}

		return tool;
	}

	private String getMainClassName(JarFile f) throws IOException
	{
		String className = f.getManifest().getMainAttributes().getValue(TOOL_CLASS);

		return className;
	}

	private String getNotificationClassName(JarFile f) throws IOException
	{
		String className = f.getManifest().getMainAttributes().getValue(NOTIFICATION_CLASS);

		return className;
	}

	private Class getClass(String className) throws ClassNotFoundException, MalformedURLException
	{
		// The class is resolved by the calling thread's context class loader, not from the given
		// JAR, so that loader must already be able to reach the JAR's classes.
		Class k = Thread.currentThread().getContextClassLoader().loadClass(className);

		return k;
	}
}
