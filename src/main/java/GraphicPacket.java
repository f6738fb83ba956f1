import java.awt.Rectangle;
import java.io.Serializable;

/**
	The common part of every element of a template sent by the server:
	its box on the form and its place in the tab order.
*/
public class GraphicPacket extends CloneableObject implements Serializable
{
	public static final long serialVersionUID = 1;

	private Rectangle frame = new Rectangle();
	private int tag;
	private int destinationTag;

	public GraphicPacket()
	{
	}

	/**
		Sets the box of this element on the form.
	*/
	public void setBoxFrame(int x, int y, int width, int height)
	{
		frame = new Rectangle(x, y, width, height);
	}

	/**
		Returns a copy of the box of this element.
	*/
	public Rectangle frame()
	{
		return new Rectangle(frame);
	}

	public int width()
	{
		return frame.width;
	}

	public int height()
	{
		return frame.height;
	}

	/**
		Sets the tab number of this element.
	*/
	public void setTag(int t)
	{
		tag = t;
	}

	public int getTag()
	{
		return tag;
	}

	/**
		Sets the tab number of the element that follows this one in tab order.
	*/
	public void setDestinationTag(int t)
	{
		destinationTag = t;
	}

	public int getDestinationTag()
	{
		return destinationTag;
	}
}
