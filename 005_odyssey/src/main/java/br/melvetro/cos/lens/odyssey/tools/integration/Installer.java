/*
 * Downloads one module file from a URL into a local target file on a worker thread, and also acts
 * as a read-only progress model for a progress bar. run either hands an already present but
 * uninstalled file to the facade's reinstallModule, or copies the connection's stream in chunks.
 * After each chunk it advances position and notifies change listeners. stop sets a flag that run
 * checks between chunks, and a stopped download is deleted once both streams are closed.
 */
package br.melvetro.cos.lens.odyssey.tools.integration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.BoundedRangeModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class Installer implements Runnable, BoundedRangeModel
{
	private URLConnection sourceConnection;
	private File targetFile;
	private int position;
	private boolean stop = false;
	private Collection changeListeners = new HashSet();

	public Installer(URL url, File targetFile)
	{
		try
		{
			this.sourceConnection = url.openConnection();
			this.targetFile = targetFile;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public void run()
	{
		InputStream is = null;
		OutputStream os = null;

		// A file marked uninstalled is restored instead of downloaded, and the bar jumps straight
		// to its maximum with a single notification.
		if (IntegrationFacade.getInstance().isUninstalledModule(targetFile))
		{
			IntegrationFacade.getInstance().reinstallModule(targetFile);
			position = getMaximum();
			fireStateChanged();
			return;
		}

		try
		{
			is = sourceConnection.getInputStream();
			os = new FileOutputStream(targetFile);
			byte[] buffer = new byte[8192];
			int read = is.read(buffer);

			// The stop flag is checked only between 8192-byte chunks, so a stop takes effect after
			// the current write; listeners are called on this worker thread.
			while(read != -1 && !stop)
			{
				os.write(buffer, 0, read);
				position += read;
				fireStateChanged();
				read = is.read(buffer);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if (os != null)
				{
					os.close();
				}
				if (is != null)
				{
					is.close();
				}
				// Deletion happens after both streams are closed, so a cancelled download leaves
				// no partial file behind.
				if (stop)
				{
					targetFile.delete();
				}
			}
			catch(IOException e)
			{
			}
		}
	}

	public int getExtent()
	{
		return 0;
	}

	/**
	 * URLConnection reports -1 when the server gives no content length.
	 */
	public int getMaximum()
	{
		return sourceConnection.getContentLength();
	}

	public int getMinimum()
	{
		return 0;
	}

	public int getValue()
	{
		return position;
	}

	public boolean getValueIsAdjusting()
	{
		return false;
	}

	public void addChangeListener(ChangeListener listener)
	{
		changeListeners.add(listener);
	}

	public void removeChangeListener(ChangeListener listener)
	{
		changeListeners.remove(listener);
	}

	private void fireStateChanged()
	{
		ChangeEvent evt = new ChangeEvent(this);
		Iterator iter = changeListeners.iterator();

		while(iter.hasNext())
		{
			ChangeListener listener = (ChangeListener)iter.next();
			listener.stateChanged(evt);
		}
	}

	/**
	 * The setters do nothing because the range is driven only by run, so a progress bar cannot
	 * move it.
	 */
	public void setExtent(int value)
	{
	}

	public void setMaximum(int value)
	{
	}

	public void setMinimum(int value)
	{
	}

	public void setValue(int value)
	{
	}

	public void setRangeProperties(int i, int i1, int i2, int i3, boolean b)
	{
	}

	public void setValueIsAdjusting(boolean b)
	{
	}

	public void stop()
	{
		stop = true;
	}
}
