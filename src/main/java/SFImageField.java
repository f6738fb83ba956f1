import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.nio.file.Files;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * A label showing an image, for image questions, static images and table cells. It keeps
 * the unscaled icon; a table cell paints its image scaled to fit. An editable field takes
 * a new image from a file chosen by a double-click and tells its delegate.
 */
public class SFImageField extends JLabel {
	private Image image;
	private Icon originalIcon;
	private boolean isCellField;
	private boolean isEditable;
	private SFEditingListener delegate;
	private MouseAdapter editingMouseListener;

	/**
	 * Creates an empty image field.
	 */
	public SFImageField() {
		super();
		setHorizontalAlignment(SwingConstants.CENTER);
	}

	/**
	 * Creates a field for a packet: a static image packet supplies the image; any other
	 * packet (an image question) gives an empty field.
	 */
	public SFImageField(GraphicPacket packet) {
		this();
		if (packet instanceof StaticImagePacket) {
			byte[] bytes = ((StaticImagePacket)packet).imageArray();
			if (bytes != null) {
				setImage(Toolkit.getDefaultToolkit().createImage(bytes));
			}
		}
	}

	/**
	 * Creates a copy showing the same unscaled image.
	 */
	public SFImageField(SFImageField source) {
		this();
		isCellField = source.isCellField;
		setIcon(source.getOriginalIcon());
	}

	/**
	 * Sets the icon, which becomes the unscaled icon and the image of this field.
	 */
	public void setIcon(Icon icon) {
		originalIcon = icon;
		image = (icon instanceof ImageIcon) ? ((ImageIcon)icon).getImage() : null;
		super.setIcon(icon);
	}

	/**
	 * Returns the image, or null when the field is empty.
	 */
	public Image getImage() {
		return image;
	}

	/**
	 * Sets the image; null clears the field.
	 */
	public void setImage(Image anImage) {
		setIcon(anImage == null ? null : new ImageIcon(anImage));
		repaint();
	}

	/**
	 * Returns the icon as set, before any scaling.
	 */
	public Icon getOriginalIcon() {
		return originalIcon;
	}

	public void setIsCellField(boolean value) {
		isCellField = value;
	}

	/**
	 * Scales the image to the given width (less the border), keeping its proportions,
	 * and sizes the field to match.
	 */
	public void sizeImageToFitWidth(int width) {
		if (image == null) return;
		Insets insets = getInsets();
		int imageWidth = width - insets.left - insets.right;
		int originalWidth = originalIcon.getIconWidth();
		if (imageWidth <= 0 || originalWidth <= 0) return;
		int imageHeight = Math.max(1, originalIcon.getIconHeight() * imageWidth / originalWidth);
		super.setIcon(new ImageIcon(image.getScaledInstance(imageWidth, imageHeight, Image.SCALE_SMOOTH)));
		setSize(width, imageHeight + insets.top + insets.bottom);
	}

	/**
	 * An editable field replaces its image with one read from a file chosen on a double-click.
	 */
	public void setEditable(boolean flag) {
		if (flag == isEditable) return;
		isEditable = flag;
		if (isEditable) {
			editingMouseListener = new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					if (e.getClickCount() == 2) chooseImage();
				}
			};
			addMouseListener(editingMouseListener);
		} else {
			removeMouseListener(editingMouseListener);
			editingMouseListener = null;
		}
	}

	public void setDelegate(SFEditingListener target) {
		delegate = target;
	}

	/**
	 * Asks for an image file and shows it, then tells the delegate of the change.
	 */
	private void chooseImage() {
		JFileChooser chooser = new JFileChooser();
		if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) return;
		byte[] bytes;
		try {
			bytes = Files.readAllBytes(chooser.getSelectedFile().toPath());
		}
		catch (IOException e) {
			return;
		}
		ImageIcon icon = new ImageIcon(bytes);
		if (icon.getIconWidth() <= 0) return;		// not an image

		if (delegate != null) delegate.textDidStartEditing(null);
		setIcon(icon);
		repaint();
		if (delegate != null) delegate.textDidEndEditing(null);
	}

	/**
	 * A table cell draws its image scaled down to fit inside the border, keeping its
	 * proportions; other fields paint as a label.
	 */
	protected void paintComponent(Graphics g) {
		if (!isCellField || image == null) {
			super.paintComponent(g);
			return;
		}
		if (isOpaque()) {
			g.setColor(getBackground());
			g.fillRect(0, 0, getWidth(), getHeight());
		}
		Insets insets = getInsets();
		int areaWidth = getWidth() - insets.left - insets.right;
		int areaHeight = getHeight() - insets.top - insets.bottom;
		int width = originalIcon.getIconWidth();
		int height = originalIcon.getIconHeight();
		if (areaWidth <= 0 || areaHeight <= 0 || width <= 0 || height <= 0) return;
		double scale = Math.min(1.0, Math.min((double)areaWidth / width, (double)areaHeight / height));
		width = (int)(width * scale);
		height = (int)(height * scale);
		g.drawImage(image, insets.left + (areaWidth - width) / 2, insets.top + (areaHeight - height) / 2,
				width, height, this);
	}
}
