/*
 * Removes one module file on a worker thread and reports the outcome through a read-only
 * BoundedRangeModel, so a JProgressBar can show it. The range is fixed at 0 to 1, and run() moves
 * the value from 0 to 1 once removal succeeds. Each setter is a no-op, so the bar cannot change
 * the model.
 */
package br.melvetro.cos.lens.odyssey.tools.integration;

import java.io.File;
import java.util.Collection;
import java.util.HashSet;

import javax.swing.BoundedRangeModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class Uninstaller implements Runnable, BoundedRangeModel {
	private File file;
	
	/**
	 * Stays 0 until uninstallModule returns without throwing, then becomes 1. If removal fails, it
	 * stays 0.
	 */
	private int position;
	
    private Collection changeListeners = new HashSet();
    
	public Uninstaller(File file)
	{
		this.file = file;
	}

	public void run()
	{
		try
		{
			// If this throws, the position and listener updates below are skipped. The stack trace
			// is printed and the bar stays at 0.
			IntegrationFacade.getInstance().uninstallModule(file);
			
			position = 1;

            fireStateChanged();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public int getExtent()
	{
		return 0;
	}

	public int getMaximum()
	{
		return 1;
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
	
    
    /**
     * Sends a single ChangeEvent to every registered listener. A HashSet holds them, so a listener
     * added twice is notified once, and the order is not fixed.
     */
    private void fireStateChanged() 
    {
        ChangeEvent event = new ChangeEvent(this);
        
        for(ChangeListener listener : (Collection<ChangeListener>) changeListeners)
		{
			listener.stateChanged(event);
		}
    }

	public void setExtent(int arg0)
	{
	}

	public void setMaximum(int arg0)
	{
	}

	public void setMinimum(int arg0)
	{
	}

	public void setValue(int arg0)
	{
	}

	public void setRangeProperties(int arg0, int arg1, int arg2, int arg3, boolean arg4)
	{
	}

	public void setValueIsAdjusting(boolean arg0)
	{
	}
}
