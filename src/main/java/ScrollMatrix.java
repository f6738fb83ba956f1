import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * Matrix that has scrollbar capability.
 */

public class ScrollMatrix extends Matrix implements ScrollableViewInterface, Runnable
{

	/** Scroll pane used to allow scrollability */
	protected JScrollPane scrollPane;

	/** Header */
	protected MarginedLabel header;

	/** Scrollable content, the viewport on the scroll pane */
	protected ScrollableContentView contentView;
	
	protected boolean isAutoscrollable;
	protected volatile boolean isAutoscrolling;
	protected boolean scrollDown;
	protected int yMouseLocation;
	
/** 
 * constructor
 */

public ScrollMatrix()
	{}

/** 
 * constructor
 */

public ScrollMatrix(int numberOfCells, int numberOfColumns, int cellHeight, SelectionListener tl)
	{
	super(numberOfCells, numberOfColumns, cellHeight, tl);
	
	showVerticalBoundary = false;

	// create and configure content view & scroll pane, nest them, and add them in

	contentView = new ScrollableContentView(this);
	contentView.setLayout(null);
	contentView.setOpaque(false);

	scrollPane = new JScrollPane(contentView);
	scrollPane.setOpaque(false);
	scrollPane.setBorder(BorderFactory.createLoweredBevelBorder());
	
	add(scrollPane);

	// the scroll pane's wheel listener makes it the target of clicks on the cells, so the content view
	// passes the mouse on to this matrix's listeners
	MouseAdapter toMatrix = new MouseAdapter()
		{
		public void mousePressed (MouseEvent e) { dispatchEvent(SwingUtilities.convertMouseEvent(contentView, e, ScrollMatrix.this)); }
		public void mouseReleased (MouseEvent e) { dispatchEvent(SwingUtilities.convertMouseEvent(contentView, e, ScrollMatrix.this)); }
		public void mouseDragged (MouseEvent e) { dispatchEvent(SwingUtilities.convertMouseEvent(contentView, e, ScrollMatrix.this)); }
		};
	contentView.addMouseListener(toMatrix);
	contentView.addMouseMotionListener(toMatrix);
	}

protected void addMouseListeners ()
	{
	// mouse listeners
	addMouseListener (new MouseAdapter()
		{
		public void mouseReleased (MouseEvent e)
			{
			// check to see if row selection is allowed
			if (!isRowSelectionAllowed)
				return;

			isAutoscrolling = false;
			
			Vector selectedRows = new Vector();
			int numberOfCells = cellList.size();

			for (int cellNum = 0; cellNum < numberOfCells; cellNum++)
				if (((Cell)cellList.elementAt (cellNum)).isSelected())
					{
					selectedRows.addElement (new Integer (cellNum));
					selectedRow = cellNum;
					}

			if (selectionListener != null && e.getClickCount() <= 1)
				if (selectedRows.size() > 0)
					selectionListener.sendAction (selectedRows, ScrollMatrix.this);
			}
		public void mousePressed(MouseEvent e)
		{
// check to see if row selection is allowed
if (!isRowSelectionAllowed)
return;

// adjust coordinates of click
MouseEvent adjustedEvent = SwingUtilities.convertMouseEvent((java.awt.Component)e.getSource(), e, contentView);

// determine cell clicked

int cellClicked = adjustedEvent.getY() / cellHeight;

if (cellClicked >= cellList.size() || cellClicked < 0)
return;

clickedCell = (Cell)cellList.elementAt (cellClicked);

// check to see if the cell was selectable
if (!clickedCell.isSelectable())
return;

if (selectionListener != null && !adjustedEvent.isShiftDown() && adjustedEvent.getClickCount() <= 1)
selectionListener.rowSelected (-1, ScrollMatrix.this);

// deselecting only done if selectionListener is present and shift is clicked and the clicked cell is currently selected
if (selectionListener != null && adjustedEvent.isShiftDown() && clickedCell.isSelected())
{
clickedCell.setSelected (false);
selectionListener.deselectRow (cellClicked, ScrollMatrix.this);
}
else
{
if (!isMultipleSelectionAllowed)
deselectAllCells();
clickedCell.setSelected (true);

// notify cell it's been clicked
cellClicked (clickedCell, adjustedEvent);
lastActiveCell = clickedCell;
}
}
});

addMouseMotionListener (new MouseMotionAdapter ()
{
public void mouseDragged (MouseEvent e)
{
// check to see if multiple selection is allowed
if (!isMultipleSelectionAllowed)
return;

// adjust coordinates of click
MouseEvent adjustedEvent = SwingUtilities.convertMouseEvent((java.awt.Component)e.getSource(), e, contentView);

// determine cell clicked

int cellClicked = adjustedEvent.getY() / cellHeight;

if (cellClicked >= cellList.size() || cellClicked < 0)
return;

adjustedEvent = SwingUtilities.convertMouseEvent((java.awt.Component)adjustedEvent.getSource(), adjustedEvent, scrollPane.getViewport());
yMouseLocation = adjustedEvent.getY();
java.awt.Rectangle visRect = scrollPane.getViewport().getBounds();

if (isAutoscrolling && yMouseLocation < visRect.height && yMouseLocation > 0)
isAutoscrolling = false;
else if (isAutoscrollable && !isAutoscrolling)
if (yMouseLocation >= visRect.height) 			// scroll down
{
scrollDown = true;
isAutoscrolling = true;
(new Thread (ScrollMatrix.this)).start();
}
else if (yMouseLocation <= 0)							// scroll up
{
scrollDown = false;
isAutoscrolling = true;
(new Thread (ScrollMatrix.this)).start();
}

clickedCell = (Cell)cellList.elementAt (cellClicked);

// check to see if the cell was selectable
if (!clickedCell.isSelectable())
return;

// code for selecting clicked cell
boolean selectCell = true;
if (clickedCell != lastActiveCell && !isAutoscrolling)
{
selectCell = !clickedCell.isSelected();		// change if need be
if (!selectCell && selectionListener != null)
{
selectionListener.deselectRow (cellList.indexOf (lastActiveCell), ScrollMatrix.this);
lastActiveCell.setSelected (false);
}
lastActiveCell = clickedCell;
}
clickedCell.setSelected (selectCell);
// notify cell it's been clicked
cellClicked (clickedCell, adjustedEvent);
}
});
}

/** 
 * Redisplays the page.
 */
public void redisplay ()
{
// remove all members
contentView.removeAll();

// add each cell
for (int rowNum = 0; rowNum < cellList.size(); rowNum++)
{
CompositeCell cell = (CompositeCell)cellList.elementAt (rowNum);
cell.setLocation (0, rowNum * cellHeight);
contentView.add (cell);
}
// resize the view to accommodate the added cells
// calculate the total height of all rows
int rowHeight = cellHeight * cellList.size();

Dimension viewSize = new Dimension (contentView.getWidth(), rowHeight);
contentView.setPreferredSize (viewSize);
contentView.setSize (viewSize);
contentView.doLayout();

repaint();
}

/** 
 * Sets the header for the matrix, using the current margin.
 * @param hdr the header
 * @param alignment the alignment (see JLabel for more information).
 */
public void setHeader (String hdr, int alignment)
{
// default is the current margin
setHeader (hdr, alignment, margin);
}

/** 
 * Sets the header for the matrix.
 * @param hdr the header
 * @param alignment the alignment (see JLabel for more information)
 * @param borderWidth the width of the margin in pixels
 */
public void setHeader (String hdr, int alignment, int borderWidth)
{
// create label
header = new MarginedLabel (hdr);
Border border = BorderFactory.createRaisedBevelBorder();
header.setBorder (border);
header.setHorizontalAlignment (alignment);
header.setOpaque (true);
header.setForeground (SystemColor.controlText);
header.setMargin (borderWidth);

// add to viewport
scrollPane.setColumnHeaderView (header);

// set corner 
JComponent corner = new JLabel ("");
corner.setBorder (border);
corner.setOpaque (true);
scrollPane.setCorner (JScrollPane.UPPER_RIGHT_CORNER, corner);
}

/** 
 * Sets margins for the view.

 * @param w the number of pixels in the margin width
 */
public void setMargin (int w)
{
super.setMargin (w);
if (header != null)
header.setMargin (w);
}

/** 
 * Sets the horizontal scroll bar policy.

 * @param newHorizontalScrollBarPolicy the horizontal scroll bar policy (see JScrollPane for reference)
 */
public void setHorizontalScrollBarPolicy (int newHorizontalScrollBarPolicy)
{
	scrollPane.setHorizontalScrollBarPolicy (newHorizontalScrollBarPolicy);
}

public void setBounds (int x, int y, int w, int h)
{
	super.setBounds (x, y, w, h);
	scrollPane.setBounds (0, 0, w, h);
	contentView.setSize (contentView.getWidth(), maxContentViewHeight());
	}

public void setBounds (java.awt.Rectangle r)
{
	super.setBounds (r);
	scrollPane.setBounds (0, 0, r.width, r.height);
	contentView.setSize (contentView.getWidth(), maxContentViewHeight());
	}

public void setSize (int w, int h)
{
	super.setSize (w, h);
	scrollPane.setSize (w, h);
	contentView.setSize (contentView.getWidth(), maxContentViewHeight());
	}

public void setSize (Dimension d)
{
	super.setSize (d);
	scrollPane.setSize (d.width, d.height);
	contentView.setSize (contentView.getWidth(), maxContentViewHeight());
	}


public void setAutoscrolls (boolean moveLeaveWindow)
	{
	isAutoscrollable = moveLeaveWindow;
	}

/**
 * Adds a cell to the table.
 * @param cell a the view to add
 */
public void addCell (Cell cell)
	{
	cell.setLocation (0, cellHeight * cellList.size());

	contentView.add ((JComponent)cell);
	
	cellList.addElement (cell);
	cell.setCellHeight (cellHeight);
	((JComponent)cell).setMaximumSize (new Dimension (10000, cellHeight));
	cell.setMargin (margin);
	cell.addCellListener (this);
	}

public void insertCellAt (Cell cell, int position)
	{
	cell.setLocation (0, position * cellHeight);
	contentView.add ((JComponent) cell, position);
	cellList.insertElementAt (cell, position);
	cell.setCellHeight (cellHeight);
	cell.setMargin (margin);
	cell.addCellListener (this);
	selectedRow = -1; // indicate that there is currently no selected row
	}
	
public void removeCellAt (int pos)
	{
	contentView.remove (pos);
	cellList.removeElementAt (pos);
	selectedRow = -1; // indicate that there is currently no selected row
	}

public void removeAllCells ()
	{
	contentView.removeAll();
	cellList.removeAllElements();
	selectedRow = -1; // indicate that there is currently no selected row
	}

/**
* Inherited method from ScrollableViewInterface
*
* Returns the amount of pixels to be scrolled in the given direction.
* 
* @param direction positive number indicates the next scroll goes down, towards the bottom of the window;
* negative number indicates the next scroll goes up, towards the top of the window
*/
public int getVerticalScrollIncrement (int direction)
	{
	java.awt.Rectangle viewRect = getVisibleRect();

	// find cell to appear on boundary of view rectangle
	Point p;
	
	if (direction > 0)
		{
		// point in the middle of the bottom edge of the view
		p = new Point (getWidth() / 2, viewRect.y + viewRect.height);
		}
	else
		p = new Point (getWidth() / 2, viewRect.y);
		
	Cell borderCell = getCellAtPoint (p);
	
	if (borderCell == null)
		return 0;
		
	// position buffer by finding the distance between the corner of the view and the closest location on
	// the border cell of the view	
	Rectangle buffer = borderCell.getVisibleRect();
	
	if (buffer.height == borderCell.getHeight())
		// border cell is fully visible: scroll by its full height
		return buffer.height;
		
	return borderCell.getHeight() - buffer.height;
	}

public int getHorizontalScrollIncrement (int direction)
	{	return 0;	}
	
public void scrollRowToVisible (int row)
	{
	Cell cell = getCell(row) ;

	if (cell == null)
		return;

	java.awt.Rectangle cellRect = cell.getBounds();
	contentView.scrollRectToVisible (cellRect);
	}

public void scrollSelectedRowToVisible ()
	{
	Cell cell = getSelectedCell();

	if (cell == null)
		return;

	java.awt.Rectangle cellRect = cell.getBounds();
	contentView.scrollRectToVisible (cellRect);
	}

public void doLayout ()
	{
	// calculate new size of view.
	// since we have it, place it in both scroll viewport and cur content view
	int height = cellHeight * cellList.size();
	JScrollBar vertScroll = scrollPane.getVerticalScrollBar();
	Dimension viewSize ;

	// an adjustment needs to be made for the width of the contentView depending on whether the scrollbar is visible or not
	switch (scrollPane.getHorizontalScrollBarPolicy())
		{
		case JScrollPane.HORIZONTAL_SCROLLBAR_NEVER:
			if (vertScroll.isVisible())
				viewSize = new Dimension (getWidth() - vertScroll.getWidth(), height);
			else
				viewSize = new Dimension (getWidth(), height);
			break;

		case JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS:
		case JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED:
		default:
			viewSize = new Dimension (contentView.getWidth(), height);
			break;
		}

	contentView.setPreferredSize (viewSize);
	contentView.setSize (viewSize);

	super.doBasicLayout();

	// propagate bounds change to all cells in list
	int viewWidth = contentView.getWidth();
	int numberOfCells = cellList.size();
	for (int row = 0; row < numberOfCells; row++)
		{
		Cell cell = (Cell)cellList.elementAt (row);
		cell.setBounds (0, cellHeight * row, viewWidth, cellHeight);
		cell.doLayout ();
		}

	contentView.doLayout ();
	scrollPane.doLayout();


	if (header != null)
		{
		Insets borders = header.getInsets();
		header.setSize (viewSize.width - (borders.left + borders.right), header.getHeight());
		header.doLayout();
		}

	if (vertScroll.isVisible())
		vertScroll.doLayout();
	}

public void run()
	{
	if (!SwingUtilities.isEventDispatchThread())
		{
		while (isAutoscrolling)
			{
			try {SwingUtilities.invokeAndWait (this);} catch (Exception e) {isAutoscrolling = false;}
			try {Thread.sleep(100);} catch (InterruptedException e) {}
			}
		return;
		}
	
	if (isAutoscrolling)
		{
		java.awt.Rectangle controlRect = new java.awt.Rectangle();
		java.awt.Rectangle viewRect = contentView.getVisibleRect();
				
		if (scrollDown)
			{
			controlRect.setRect (viewRect.x, viewRect.y + viewRect.height,
								viewRect.width, cellHeight);
			int k = (viewRect.y + viewRect.height) % cellHeight;
			if (k != 0)
				{
				controlRect.height += (cellHeight - k) ;
				}

			// make sure we do not propose a scroll outside the content view way out of bounds
			Rectangle crBounds = contentView.getBounds();
			java.awt.Rectangle cRect = SwingUtilities.computeIntersection (crBounds.x, 0, crBounds.width, crBounds.height, controlRect);
			contentView.scrollRectToVisible (cRect);
			selectCellsInRect (cRect);
			}
		else
			{
			controlRect.setRect (viewRect.x, java.lang.Math.max(0, viewRect.y - cellHeight),
							viewRect.width, cellHeight);

			int k = viewRect.y % cellHeight;
			if (k != 0)
				{
				controlRect.y -= k;
				}
			contentView.scrollRectToVisible (controlRect);
			selectCellsInRect (controlRect);
			}
		}
	}

/**
* selects cells within given rectangle
* @param visRect rectangle to select cells in
**/
protected void selectCellsInRect (java.awt.Rectangle visRect)
	{
	for (int y = visRect.y; y < visRect.y + visRect.height; y += cellHeight)
		{
		int cellNumber = y / cellHeight;
		if (cellNumber >= cellList.size() || cellNumber < 0)
			return;
			
		Cell cell = (Cell)cellList.elementAt (cellNumber);
		
		// check to see if the cell was selectable
		if (!cell.isSelectable())
			continue;

		// select cell
		cell.setSelected (true);
		lastActiveCell = cell;
		clickedCell = cell;
		}
	}
}
