/*
 * Writes the current appearance of a Swing component to an image file that the user picks. The
 * first actionPerformed builds the save dialog and later calls reuse it, so the last chosen file
 * carries over between exports. When the user approves, exportImage paints the component into an
 * RGB image of its size and writes it with ImageIO to the selected file, printing any I/O error
 * instead of reporting it to the user.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.actions;

import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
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
  private JFileChooser fileChooser = null;

  public ExportDiagramAction(Icon icon, JComponent component) {
    super("Export Diagram...", icon);
    putValue(SHORT_DESCRIPTION, "Export the current diagram as an image file.");
    putValue(LONG_DESCRIPTION, "Export the complete current diagram image as an image file.");
    putValue(SMALL_ICON, icon);
    putValue(MNEMONIC_KEY, new Integer('X'));
    putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke("control F2"));
    this.component = component;
  }

  public void actionPerformed(ActionEvent e) {
    if (fileChooser == null) {
      createFileChooser();
    }

    // The component must sit inside a JFrame, because its top-level ancestor is cast to JFrame
    // here and used as the dialog parent.
    JFrame rootFrame = (JFrame) SwingUtilities.getRoot(component);
    int returnVal = fileChooser.showSaveDialog(rootFrame);
    // Cancelling or closing the dialog returns without writing anything.
    if (returnVal == JFileChooser.APPROVE_OPTION) {
      exportImage(component);
    }
  }

  private void exportImage(JComponent component) {
    int w = component.getWidth();
    int h = component.getHeight();
    // A width or height of 0 makes this constructor throw, as in the clipboard export.
    BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
    RepaintManager rpm = RepaintManager.currentManager(component);
    rpm.setDoubleBufferingEnabled(false);
    Graphics2D g = image.createGraphics();
    rpm.setDoubleBufferingEnabled(true);
    component.paint(g);
    g.dispose();
    try {
      // The format name is fixed, so the file always holds JPEG data, whatever extension or filter
      // the user chose.
      ImageIO.write(image, "jpeg", fileChooser.getSelectedFile());
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  private void createFileChooser() {
    fileChooser = new JFileChooser();
    fileChooser.setApproveButtonText("Export diagram");
    fileChooser.setApproveButtonMnemonic('x');
    fileChooser.setApproveButtonToolTipText("Export current diagram as an image file.");

    // One filter is added for each format name ImageIO can write; for example "png" yields a
    // filter that lists *.png files.
    String[] formatNames = ImageIO.getWriterFormatNames();
    for (int i = 0; i < formatNames.length; i++) {
      fileChooser.addChoosableFileFilter(new MyFilter(formatNames[i]));
    }
    try {
      // Resolving the name against the working directory gives the dialog an absolute default path
      // to diagram_export.jpg in that directory.
      File fileName = new File("diagram_export.jpg");
      File fullPath = new File(fileName.getCanonicalPath());
      fileChooser.setSelectedFile(fullPath);
    } catch (IOException e1) {
      e1.printStackTrace();
    }
  }

  class MyFilter extends FileFilter {
    String type;

    public MyFilter(String type) {
      this.type = type;
    }

    public boolean accept(File f) {
      // Directories always pass so the user can browse into them; the suffix test is
      // case-sensitive, so "a.JPG" fails the "jpg" filter.
      return f.isDirectory() || f.getName().endsWith(String.format(".%s", this.type));
    }

    public String getDescription() {
      return String.format("*.%s", this.type);
    }
  }
}
