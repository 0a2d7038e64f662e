/*
 * Stand-in for swingintegration.example.EmbeddedSwingComposite, the SWT composite of the Eclipse
 * "Swing integration" example article, which no package registry serves. Written from the calls
 * of the SNView graph views: it embeds the Swing component its subclass creates in an SWT_AWT
 * frame, and populate() may be called again to show a new component.
 */
package swingintegration.example;

import java.awt.EventQueue;
import java.awt.Frame;

import javax.swing.JComponent;

import org.eclipse.swt.SWT;
import org.eclipse.swt.awt.SWT_AWT;
import org.eclipse.swt.widgets.Composite;

/**
 * An SWT composite showing a Swing component inside an AWT frame that fills it.
 */
public abstract class EmbeddedSwingComposite extends Composite {

	private Frame frame = null;

	/**
	 * @param parent the composite that holds this one
	 * @param style SWT style bits; SWT.EMBEDDED is added
	 */
	public EmbeddedSwingComposite(Composite parent, int style) {
		super(parent, style | SWT.EMBEDDED | SWT.NO_BACKGROUND);
	}

	/**
	 * Called by {@link #populate()} on the SWT thread.
	 * 
	 * @return the Swing component to show
	 */
	protected abstract JComponent createSwingComponent();

	/**
	 * Shows the component that {@link #createSwingComponent()} returns now, replacing the one shown
	 * before. The frame is created on the first call; the Swing side is changed on the AWT thread.
	 */
	public void populate() {
		checkWidget();
		if (frame == null) {
			frame = SWT_AWT.new_Frame(this);
		}
		// Runs on the SWT thread here; the article's class creates the component on the AWT
		// thread.
		final JComponent component = createSwingComponent();
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				if (component.getParent() != frame) {
					frame.removeAll();
					frame.add(component);
				}
				frame.validate();
				component.repaint();
			}
		});
	}
}
