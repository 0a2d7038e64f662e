/*
 * Copies the diagram panel to the system clipboard as an image. actionPerformed runs the task
 * directly on the calling thread. The task calls exportImage, which paints the component into an
 * off-screen RGB BufferedImage the size of the component, with Swing double buffering switched
 * off, and then restores the earlier setting. setClipboard wraps the image in ImageSelection and
 * places it on the system clipboard.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.actions;

import br.melvetro.cos.lens.odyssey.tools.diagram.PainelDiagramador;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.RepaintManager;

public class CopyToClipboardDiagramAction extends AbstractAction {
	private static final long serialVersionUID = 1L;
	private JComponent component;
	
	/**
	 * Reads the component field when run, so it picks up the panel set in the constructor.
	 */
	Runnable task = new Runnable() {
		public void run(){
			exportImage( component );
		}
	};
	
	Thread t = new Thread(task);

	public CopyToClipboardDiagramAction(Icon icon, PainelDiagramador component) {
		super("Copy Diagram to Clipboard", icon );
		this.putValue(SHORT_DESCRIPTION,
				"Copy the current diagram as an image into system clipboard.");

		this.putValue(LONG_DESCRIPTION,
				"Copy the complete current diagram image as an image into system clipboard.");
		
		this.putValue( SMALL_ICON, icon );
		// Sets Alt+O as the mnemonic and Ctrl+F3 as the accelerator.
		this.putValue(MNEMONIC_KEY, new Integer(KeyEvent.VK_O));
		this.putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke("control F3"));
				
		this.component = component;
	}

	public void actionPerformed(ActionEvent arg0) {	    	
		task.run();
	}
	
	private void exportImage(final JComponent component) {    	    	
		// A zero width or height makes the BufferedImage constructor throw
		// IllegalArgumentException, so the panel must already have a size.
		int width = component.getWidth();
		int height = component.getHeight();
		
		BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);	    		    	
		

		RepaintManager currentManager = RepaintManager.currentManager(component);
		// The current flag is saved so that the finally block can put it back after painting.
		boolean doubleBuffered = currentManager.isDoubleBufferingEnabled();
		currentManager.setDoubleBufferingEnabled(false); 
		
		Graphics2D graphics2D = img.createGraphics();
		currentManager.setDoubleBufferingEnabled(false);												
		// Painting runs with buffering off so the component draws straight into the image's
		// graphics instead of through Swing's back buffer.
		try {
			component.paint(graphics2D);
		} finally {
			// The finally block restores the saved flag and frees the graphics even if paint
			// throws.
			currentManager.setDoubleBufferingEnabled(doubleBuffered);
			graphics2D.dispose();
		}
		
		setClipboard(img);
	}
	
	public static void setClipboard(Image image) {
		ImageSelection imgSel = new ImageSelection(image);
		// A null owner means no callback is made when another program replaces the clipboard
		// contents.
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(imgSel, null);
	}

	/**
	 * Transferable that offers the image only as DataFlavor.imageFlavor; asking for any other
	 * flavor throws UnsupportedFlavorException.
	 */
	public static class ImageSelection implements Transferable {
		private Image image;

		public ImageSelection(Image image) {
			this.image = image;
		}
    
		public DataFlavor[] getTransferDataFlavors() {
			return new DataFlavor[] { DataFlavor.imageFlavor };
			}

		public boolean isDataFlavorSupported(DataFlavor flavor) {
			return DataFlavor.imageFlavor.equals(flavor);
			}

		public Object getTransferData(DataFlavor flavor)
			throws UnsupportedFlavorException, IOException {
				if (!DataFlavor.imageFlavor.equals(flavor)) {
					throw new UnsupportedFlavorException(flavor);
				}
			return image;
			}   
	}
}
