package br.melvetro.cos.lens.evoltrack.eclipse.snview.models.utils;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

/**
 * Provides utility methods for pictures handling.
 */
public class PicturesUtils {

	/**
	 * Copies an image into an ARGB buffered image, so it can be redrawn with a composite.
	 * 
	 * @param image an icon image or a scaled instance, possibly not loaded yet
	 * @return the image itself when it is already buffered, otherwise a loaded ARGB copy
	 */
	public static BufferedImage toBufferedImage(Image image) {
		// The image is returned as is, not copied, so drawing on the result changes the caller's
		// image.
		if (image instanceof BufferedImage) {
			return (BufferedImage) image;
		}
		// ImageIcon waits on a media tracker until the image is loaded, so its size is known.
		Image loaded = new ImageIcon(image).getImage();
		// If the image failed to load, its width and height are -1, and this constructor then
		// throws IllegalArgumentException.
		BufferedImage buffered = new BufferedImage(loaded.getWidth(null), loaded.getHeight(null),
				BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = buffered.createGraphics();
		g.drawImage(loaded, 0, 0, null);
		g.dispose();
		return buffered;
	}
}
