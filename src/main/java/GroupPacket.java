/*
 * Graphic packet that groups child packets and carries the title's font, text and position, a
 * border type and corrective x and y offsets. Each value is stored as given and read back through
 * accessors without a get prefix, as GroupPacketInterface requires.
 */
import java.util.Vector;

public class GroupPacket extends GraphicPacket implements GroupPacketInterface
{
	private String titleFontName;
	private int titleFontSize;
	private boolean titleFontIsBold, titleFontIsItalic;
	private int boxBorderType;
	private String title;
	private int titlePosition;
	/**
	 * Created in the constructor, so it is never null; packetArray() returns this same Vector, and
	 * changes through it change the group.
	 */
	private Vector packetArray;
	private int xOffset, yOffset;

	public GroupPacket()
	{
		packetArray = new Vector();
	}
	
	public void setTitleFontName(String name, int size, boolean isBold, boolean isItalic)
	{
		titleFontName = name;
		titleFontSize = size;
		titleFontIsBold = isBold;
		titleFontIsItalic = isItalic;
	}
	
	public void setTitle(String text)
	{
		title = text;
	}
	
	public void setBoxBorderType(int n)
	{
		boxBorderType = n;
	}
	
	public void setTitlePosition(int n)
	{
		// The interface's NS constants number the positions from 0, no title, to 6, below the
		// bottom.
		titlePosition = n;
	}
	
	public void addPacket(GraphicPacket p)
	{
		packetArray.addElement(p);
	}
	
	public void setCorrectiveOffsets(int x, int y)
	{
		xOffset = x;
		yOffset = y;
	}
	
	public String titleFontName()
	{
		return titleFontName;
	}
	
	public int titleFontSize()
	{
		return titleFontSize;
	}
	
	public boolean titleFontIsBold()
	{
		return titleFontIsBold;
	}
	
	public boolean titleFontIsItalic()
	{
		return titleFontIsItalic;
	}
	
	public int boxBorderType()
	{
		return boxBorderType;
	}
	
	public String title()
	{
		return title;
	}
	
	public int titlePosition()
	{
		return titlePosition;
	}
	
	public int xOffset()
	{
		return xOffset;
	}
	
	public int yOffset()
	{
		return yOffset;
	}
	
	public Vector packetArray()
	{
		return packetArray;
	}
	
}
