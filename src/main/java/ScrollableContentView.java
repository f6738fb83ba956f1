import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;

/**
 * main view for scroll view.
 */

public class ScrollableContentView extends JPanel implements Scrollable
{
/** controlling scrollable matrix */
protected ScrollableViewInterface controller;
	
/**
* Constructor
*/
public ScrollableContentView(ScrollableViewInterface l)
{
	controller = l;
}

public Dimension getPreferredScrollableViewportSize ()
{
	return getSize ();
}

public int getScrollableUnitIncrement (Rectangle visible, int orientation, int direction)
{
	if (orientation == SwingConstants.VERTICAL)
		return controller.getVerticalScrollIncrement (direction);
	else
		return controller.getHorizontalScrollIncrement (direction);
}

/**
* Returns amount of pixel to be scrolled due to a whole page being scrolled.
* This is the visible height for vertical scrolling, the visible width otherwise.
* @param visibleRect the portion of the viewport that is visible
* @param orientation 1=vertical, else = horizontal
* @param direction < 0 is up/left, > 0 is down/right
*/
public int getScrollableBlockIncrement (Rectangle visibleRect, int orientation, int direction)
{
	return (orientation == SwingConstants.VERTICAL) ?  visibleRect.height : visibleRect.width;
}

public boolean getScrollableTracksViewportWidth ()
	{
	return false;
	}

public boolean getScrollableTracksViewportHeight ()
	{
	return false;
	}
}
