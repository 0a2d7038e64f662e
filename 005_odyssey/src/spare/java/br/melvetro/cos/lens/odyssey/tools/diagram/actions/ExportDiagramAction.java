/*
 * Saves the diagram component as an image file the user picks. The first firing builds a
 * JFileChooser with one filter per ImageIO writer format and a default file in the working
 * directory. The chooser is then kept for later firings. After the user approves, exportImage
 * paints the component into an RGB BufferedImage and writes it with ImageIO's jpeg writer to the
 * selected file.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.actions;

import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.KeyStroke;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

public class ExportDiagramAction extends AbstractAction {
	private static final long serialVersionUID = 1L;
	private JComponent component;
	/**
	 * Stays null until the first firing; keeping it afterwards preserves the user's last folder
	 * and file between exports.
	 */
	private JFileChooser fileChooser = null;

	public ExportDiagramAction(Icon icon, JComponent component) {
		super("Export Diagram...", icon );
		this.putValue(SHORT_DESCRIPTION,
				"Export the current diagram as an image file.");

		this.putValue(LONG_DESCRIPTION,
				"Export the complete current diagram image as an image file.");
		
		this.putValue( SMALL_ICON, icon );
		// Sets Alt+X as the mnemonic and Ctrl+F2 as the accelerator.
		this.putValue(MNEMONIC_KEY, new Integer(KeyEvent.VK_X));
		this.putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke("control F2"));
				
		this.component = component;
	}

	public void actionPerformed(ActionEvent arg0) {
		if (fileChooser == null)
			createFileChooser();

		// The component's root is cast to JFrame, so the component must sit in a JFrame; that
		// frame parents the save dialog.
		JFrame frame = (JFrame) SwingUtilities.getRoot(component);

		// Cancelling or closing the dialog returns without painting or writing anything.
		if (fileChooser.showSaveDialog( frame ) == JFileChooser.APPROVE_OPTION) {				
		    exportImage( component );		    		    
		}
	}
	
	private void exportImage(final JComponent component) {    	    	
		// A zero width or height makes the BufferedImage constructor throw, so the component must
		// already be laid out.
		int width = component.getWidth();
		int height = component.getHeight();
		
		BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);	    		    	
		

		RepaintManager currentManager = RepaintManager.currentManager(component);
		currentManager.setDoubleBufferingEnabled(false); 
		
		Graphics2D graphics2D = img.createGraphics();
		currentManager.setDoubleBufferingEnabled(true);
										
		component.paint(graphics2D);			
		
		graphics2D.dispose();
		
		// An IOException is printed, not rethrown, so the action returns normally and the user
		// sees no error dialog.
		try {
			ImageIO.write( img, "jpeg", fileChooser.getSelectedFile() );
		} catch (IOException localIOException) {
			localIOException.printStackTrace();
		}
	}

	private void createFileChooser() {
		fileChooser = new JFileChooser();
		fileChooser.setApproveButtonText("Export diagram");
		fileChooser.setApproveButtonMnemonic('x');
		fileChooser.setApproveButtonToolTipText("Export current diagram as an image file.");
		
		// One filter is added per writer format name; for example, "png" yields a filter shown as
		// "*.png" that accepts names ending in ".png".
		String[] formats = ImageIO.getWriterFormatNames();
		for (int i = 0; i < formats.length; i++) {
			fileChooser.addChoosableFileFilter(new MyFilter(formats[i]));
		}

		try {
			// getCanonicalPath resolves the relative name against the working directory, so the
			// chooser opens there with diagram_export.jpg preselected; if resolving fails, the
			// trace is printed and no file is preselected.
			File imageFile = new File(new File("diagram_export.jpg").getCanonicalPath());
			fileChooser.setSelectedFile(imageFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	class MyFilter extends FileFilter {
		String type;

		public MyFilter(String type) {
			this.type = type;
		}

		public boolean accept(File f) {
			// endsWith is case-sensitive, so type "png" accepts "a.png" but not "a.PNG".
			return f.getName().endsWith(String.format(".%s", new Object[] { this.type }));
		}

		public String getDescription() {
			return String.format("*.%s", new Object[] { this.type });
		}
	}
}
