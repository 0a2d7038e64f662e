/*
 * Runs one module uninstall through the integration facade as a Runnable and reports its progress
 * through a fixed range model from 0 to 1 with extent 0. The value moves from 0 to 1 only when the
 * uninstall returns without an exception, and registered listeners are then notified.
 */
package br.melvetro.cos.lens.odyssey.tools.integration;

public class Uninstaller implements Runnable, javax.swing.BoundedRangeModel
{
	private java.io.File file;
	private int position;
	/**
	 * Listeners are kept in a HashSet, so a listener added twice is notified only once.
	 */
	private java.util.Collection changeListeners = new java.util.HashSet();
	
	public Uninstaller(java.io.File file)
	{
		this.file = file;
	}

	public void run()
	{
		try
		{
			br.melvetro.cos.lens.odyssey.tools.integration.IntegrationFacade.getInstance().uninstallModule(this.file);
			// If uninstallModule throws, position stays 0 and no change event is fired.
			this.position = 1;
			// Listeners run synchronously on whatever thread executes run.
			this.fireStateChanged();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public void addChangeListener(javax.swing.event.ChangeListener listener) {this.changeListeners.add(listener);}
	public int getExtent() {return 0;}
	public int getMaximum() {return 1;}
	public int getMinimum() {return 0;}
	public int getValue() {return this.position;}
	public boolean getValueIsAdjusting() {return false;}
	public void removeChangeListener(javax.swing.event.ChangeListener listener) {this.changeListeners.remove(listener);}
	/**
	 * These mutators ignore their arguments, so only run ever changes the value.
	 */
	public void setExtent(int extent) {}
	public void setMaximum(int maximum) {}
	public void setMinimum(int minimum) {}
	public void setRangeProperties(int value, int extent, int minimum, int maximum, boolean adjusting) {}
	public void setValue(int value) {}
	public void setValueIsAdjusting(boolean adjusting) {}
	
	private void fireStateChanged()
	{
		javax.swing.event.ChangeEvent change = new javax.swing.event.ChangeEvent(this);
		for (java.util.Iterator it = changeListeners.iterator(); it.hasNext();)
			((javax.swing.event.ChangeListener)it.next()).stateChanged(change);
	}
}
