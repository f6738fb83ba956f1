/*
 * Printable field holding encoded image bytes that it decodes with the default Toolkit into a
 * cached Image. Changing the display frame drops the cached image and bounds so they are rebuilt.
 */
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;

public class ImageField extends PrintableField
{
	protected byte[] data;
	/**
	 * Transient, so it is not serialized; getImage or prepareImage rebuilds it from data.
	 */
	protected transient Image image;
	protected String printDataProxy;
	
	public void setDisplayFrame(int left, int bottom, int width, int height)
	{
		super.setDisplayFrame(left, bottom, width, height);
		image = null;
		bounds = null;
	}
		
	public void setBytes(byte[] data)
	{
		this.data = data;
	}
	
	public void setPrintDataProxy(String string)
	{
		printDataProxy = string;
	}
	
	public byte[] getBytes()
	{
		return data;
	}
	
	public void prepareImage()
	{
		if (image == null) {
			image = Toolkit.getDefaultToolkit().createImage(data);
			Toolkit.getDefaultToolkit().prepareImage(image, frameWidth, frameHeight, null);
			
			int conditions = 0;
			// Polls without sleeping until the image has all bits, a full frame, an error or an
			// abort, so an image that failed to load also ends the loop.
			while ((conditions & (ImageObserver.ALLBITS | ImageObserver.FRAMEBITS | ImageObserver.ERROR | ImageObserver.ABORT)) == 0) {
				conditions = Toolkit.getDefaultToolkit().checkImage(image, frameWidth, frameHeight, null);
			}
		}
	}
	
	public Image getImage()
	{
		if (image == null) {
			image = Toolkit.getDefaultToolkit().createImage(data);
		}
		return image;
	}
	
	public String getPrintDataProxy()
	{
		return printDataProxy;
	}
}
