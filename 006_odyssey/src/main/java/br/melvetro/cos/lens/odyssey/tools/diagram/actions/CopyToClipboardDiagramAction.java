/*
 * Renders a Swing component into an RGB image the size of the component and places that image on
 * the system clipboard. actionPerformed runs the export task directly, exportImage paints the
 * component with double buffering turned off and then restores the earlier setting, and
 * setClipboard wraps the result in ImageSelection, a Transferable that offers only the image
 * flavor.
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
   * The task reads the component field when it runs, so it renders whichever panel was passed to
   * the constructor.
   */
  Runnable task = new Runnable() {
    public void run() {
      exportImage(component);
    }
  };
  Thread t = new Thread(task);

  /**
   * The panel is kept only as a JComponent; the Ctrl+F3 accelerator and the O mnemonic are stored
   * as action properties for any menu item or button that binds them.
   */
  public CopyToClipboardDiagramAction(Icon icon, PainelDiagramador component) {
    super("Copy Diagram to Clipboard", icon);
    putValue(SHORT_DESCRIPTION, "Copy the current diagram as an image into system clipboard.");
    putValue(LONG_DESCRIPTION, "Copy the complete current diagram image as an image into system clipboard.");
    putValue(SMALL_ICON, icon);
    putValue(MNEMONIC_KEY, new Integer('O'));
    putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke("control F3"));
    this.component = component;
  }

  public void actionPerformed(ActionEvent e) {
    // Calling run directly paints on the thread that delivered the event, which for Swing menus
    // and buttons is the event dispatch thread.
    task.run();
  }

  private void exportImage(JComponent component) {
    // The image takes the component's current size, so a component that has not been laid out yet
    // (width or height 0) makes the BufferedImage constructor throw.
    int w = component.getWidth();
    int h = component.getHeight();
    BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
    RepaintManager rpm = RepaintManager.currentManager(component);
    // Saving the previous flag lets the finally block restore the repaint manager's buffering even
    // when paint throws.
    boolean wasDoubleBuffered = rpm.isDoubleBufferingEnabled();
    rpm.setDoubleBufferingEnabled(false);
    Graphics2D g = image.createGraphics();
    try {
      component.paint(g);
    } finally {
      rpm.setDoubleBufferingEnabled(wasDoubleBuffered);
      g.dispose();
    }
    setClipboard(image);
  }

  public static void setClipboard(Image image) {
    ImageSelection imageSelection = new ImageSelection(image);
    // A null owner means no callback runs when another program later replaces the clipboard
    // contents.
    Toolkit.getDefaultToolkit().getSystemClipboard().setContents(imageSelection, null);
  }

  // This class is used to hold an image while on the clipboard.
  public static class ImageSelection implements Transferable {
    private Image image;

    public ImageSelection(Image image) {
      this.image = image;
    }

    // Returns supported flavors
    public DataFlavor[] getTransferDataFlavors() {
      return new DataFlavor[] { DataFlavor.imageFlavor };
    }

    // Returns true if flavor is supported
    public boolean isDataFlavorSupported(DataFlavor flavor) {
      return DataFlavor.imageFlavor.equals(flavor);
    }

    // Returns image
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
      // Any flavor other than imageFlavor is rejected, which keeps this method consistent with the
      // single flavor advertised above.
      if (!DataFlavor.imageFlavor.equals(flavor)) {
        throw new UnsupportedFlavorException(flavor);
      }
      return image;
    }
  }
}
