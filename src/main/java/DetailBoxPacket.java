/*
 * Holds the settings of a detail box: title font and text, border type, title position, row count,
 * row height and row margin, all as plain fields with matching setters and getters. Column packets
 * are gathered in a Vector in the order addColumn is called.
 */
import java.util.Vector;

/** DetailBoxPacket implements DetailBoxPacketInterface
*/

public class DetailBoxPacket extends GraphicPacket
	implements DetailBoxPacketInterface
{
 	private String titleFontName;
	private int titleFontSize;
	private boolean titleFontIsBold;
	private boolean titleFontIsItalic;
	private String title;
	private int boxBorderType;
	private int titlePosition;
	/**
	 * Returned as is by packetArray(), so callers see and can change the stored list; addColumn
	 * appends without any checks.
	 */
	private Vector packetArray = new Vector();
	private int rowCount;
	private int rowHeight;
	private int rowMargin;

	public void addColumn( GraphicPacket p )
	{
		packetArray.addElement( p );
	}

	/**
	 * Sets all four title font attributes in one call; titleFontName() returns the name part.
	 */
	public void setTitleFontName( String tFName, int tFSize,
       								boolean tBoldFlag, boolean tItalicFlag )
	{
		titleFontName = tFName;
		titleFontSize = tFSize;
		titleFontIsBold = tBoldFlag;
		titleFontIsItalic = tItalicFlag;
	}

	public void setTitle( String t )
	{
		title = t;
	}

	public void setBoxBorderType( int bT )
	{
		boxBorderType = bT;
	}

	public void setTitlePosition( int t )
	{
		titlePosition = t;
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

	public String title()
	{
		return title;
	}

	public int titlePosition()
	{
		return titlePosition;
	}

	public int boxBorderType()
	{
		return boxBorderType;
	}

	public Vector packetArray()
	{
		return packetArray;
	}

   /**
    * The row count, height and margin setters and getters are not part of
    * DetailBoxPacketInterface; they are reachable only through this class.
    */
   public void setRowCount( int rC )
   {
      rowCount = rC;
   }

   public int rowCount()
   {
      return rowCount;
   }

   public void setRowHeight( int rH )
   {
      rowHeight = rH;
   }

   public int rowHeight()
   {
      return rowHeight;
   }

   public void setRowMargin( int rM )
   {
      rowMargin = rM;
   }

   public int rowMargin()
   {
      return rowMargin;
   }
}
