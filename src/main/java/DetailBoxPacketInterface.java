/*
 * Declares the contract for detail box packets: title font and text, border type, title position,
 * frame, tags and the list of column packets. It also holds two sets of int codes, one for packet
 * classes and one for border styles, for implementers and callers to share.
 */
import java.util.Vector;

/** DetailBoxPacketInterface declares what a Detail Box must implement.
*/

public interface DetailBoxPacketInterface
{
	/**
	 * Packet class codes run from -1 for a plain box to 7 for detail column data; each value is
	 * distinct.
	 */
	public static final int SF_GRAPHIC_BOX_CLASS = -1;
	public static final int SF_GRAPHIC_FIELD_BOX_CLASS = 0;
	public static final int SF_GRAPHIC_DISPLAY_FIELD_BOX_CLASS = 1;
	public static final int SF_GRAPHIC_DETAIL_FIELD_BOX_CLASS = 2;
	public static final int SF_GRAPHIC_CHANGE_FIELD_BOX_CLASS = 3;
	public static final int SF_GRAPHIC_IMAGE_DISPLAY_CLASS = 4;
	public static final int SF_GRAPHIC_TITLE_FIELD_CLASS = 5;
	public static final int SF_GRAPHIC_GROUP_BOX_CLASS = 6;
	public static final int SF_DETAIL_COLUMN_DATA_CLASS = 7;

	/**
	 * Border style codes from 0 to 3, in the values set through setBoxBorderType and returned by
	 * boxBorderType.
	 */
	public static final int NSNoBorder = 0;
	public static final int NSLineBorder = 1;
	public static final int NSBezelBorder = 2;
	public static final int NSGrooveBorder = 3;

	public void addColumn( GraphicPacket p );
	public void setBoxFrame( int l, int w, int ht, int wt );
	public void setTag( int t );
	public void setDestinationTag( int t );
	public void setTitleFontName( String tFName, int tFSize,
											boolean tBoldFlag, boolean tItalicFlag );
	public void setTitle( String t );
	public void setBoxBorderType( int bT );
	public void setTitlePosition( int t );
	public int titleFontSize();
	public boolean titleFontIsBold();
	public boolean titleFontIsItalic();
	public String title();
	public int titlePosition();
	public int boxBorderType();
	public int getTag();
	public int getDestinationTag();

	public Vector packetArray();
}
