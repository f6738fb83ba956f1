import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

//
//	SFTitledBorder.java
//
/**
 * A titled border that overrides the TitledBorder class's native padding schema.
 */

public class SFTitledBorder extends TitledBorder
{
	// fields
		private int maxAscent, maxDescent;	// "ascent" is the distance from the baseline to the top of the capitals
	private int titleHeight;
	private boolean adjustFrame;
	/** Creates a titled border with the border, title, justification, position, font, and color
	given.
	
		@param border The border drawn around the box
		@param title The title string
		@param titleJustification the TitledBorder justification of the title
		@param titlePosition
			<UL>
				<LI> ABOVE_TOP
				<LI> TOP
				<LI> BELOW_TOP 
				<LI> ABOVE_BOTTOM
				<LI> BOTTOM 
				<LI> BELOW_BOTTOM
			</UL>
	@param adjustFrame true to paint the border 2 pixels wider on each side
	*/
	public SFTitledBorder( Border border, String title, int titleJustification, int titlePosition, Font font, Color color, boolean adjustFrame )
	{
		super( border, title, titleJustification, titlePosition, font, color );
		
		FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics( font );
		titleHeight = fm.getHeight();
		maxAscent = fm.getMaxAscent();
		maxDescent = fm.getMaxDescent();
		this.adjustFrame = adjustFrame;
	}
	
	/** Computes the border insets from the title font metrics and the
	insets of the bordered box.
	@return the reserved space around the border so that
	padding operations can take these into consideration 
	*/
	public Insets getBorderInsets( Component c )
	{
		AdjustableBox box = (AdjustableBox) c;
		Insets retVal = super.getBorderInsets( c );
		Insets boxInsets = box.getInsets();
		
		
		switch( this.getTitlePosition() ) 
		{ 
			case TitledBorder.ABOVE_TOP: 
				retVal.top = retVal.bottom + maxAscent + maxDescent + boxInsets.top;
				retVal.bottom += boxInsets.bottom - 2;
				break;
			case TitledBorder. TOP:
				retVal.top = retVal.bottom + maxAscent;
				if ( retVal.top < titleHeight )
					retVal.top = titleHeight;
				retVal.bottom += boxInsets.bottom - 2;
				break;
			case TitledBorder.BELOW_TOP:
				retVal.top = retVal.bottom + maxAscent + maxDescent ;
				retVal.bottom += boxInsets.bottom - 2;
				break;
			case TitledBorder.ABOVE_BOTTOM:
				retVal.bottom = retVal.top + maxAscent + maxDescent + 2;
				retVal.top += boxInsets.top - 2;
				break;
			case TitledBorder.BOTTOM:
				retVal.bottom = retVal.top + maxAscent + 2;
				if ( retVal.bottom < titleHeight )
					retVal.bottom = titleHeight;
				retVal.top += boxInsets.top - 2;
				break;
			case TitledBorder.BELOW_BOTTOM:
				retVal.bottom = retVal.top + maxAscent + maxDescent + boxInsets.bottom - 2;
				retVal.top += boxInsets.top - 2;
				break;
			default:
				break;
		}
		retVal.left += boxInsets.left - 2; retVal.right += boxInsets.right - 2;
		return retVal;
	}
	
	
	public void paintBorder( Component c, Graphics g, int x, int y, int width, int height )
	{
		if ( adjustFrame )
		{
			x  -= 2; width += 4;	// widen the painted frame by 2 pixels on each side
			
		}
		super.paintBorder( c, g, x, y, width, height );
	}
	
}
