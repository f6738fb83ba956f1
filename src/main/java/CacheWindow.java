/*
 * Shows a stored image in a borderless window, sizing the window to the image before asking for a
 * repaint.
 */
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JWindow;

public class CacheWindow extends JWindow {

	private Image cachedImage;
	
	public void setCachedImage(Image image) {
		cachedImage = image;
		
		// Resizes only when a dimension differs from the image's.
		if (getSize().height != image.getHeight(null) || getSize().width != image.getWidth(null))
			setSize(image.getWidth(null), image.getHeight(null));
			
		repaint();
	}

	public void paint(Graphics g) {

		g.drawImage(cachedImage, 0, 0, null);
	}
	
}
