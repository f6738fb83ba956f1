/*
 * Contract for a group packet: title settings, border type, child packets and corrective offsets,
 * each with a setter and a matching accessor.
 */
import java.util.Vector;

public interface GroupPacketInterface
{
	/**
	 * 0 means no title; 1 to 3 place it above, on or below the top edge, and 4 to 6 do the same
	 * for the bottom edge.
	 */
	public static final int NSNoTitle            = 0; 
	public static final int NSAboveTop           = 1; 
	public static final int NSAtTop              = 2; 
	public static final int NSBelowTop           = 3; 
	public static final int NSAboveBottom        = 4; 
	public static final int NSAtBottom           = 5; 
	public static final int NSBelowBottom        = 6; 

	public void setTitleFontName(String name, int size, boolean isBold, boolean isItalic);
	
	public void setTitle(String text);
	
	public void setBoxBorderType(int n);
	
	public void setTitlePosition(int n);
	
	public void setCorrectiveOffsets(int x, int y);
	
	public void addPacket(GraphicPacket p);
	
	public String titleFontName();
	
	public int titleFontSize();
	
	public boolean titleFontIsBold();
	
	public boolean titleFontIsItalic();
	
	public int boxBorderType();
	
	public String title();
	
	public int titlePosition();
	
	public int xOffset();
	
	public int yOffset();
	
	public Vector packetArray();
}
