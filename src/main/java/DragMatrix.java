/*
 * Lets the user reorder the rows of a scrolling cell matrix by dragging them, and selects a row on
 * a plain click. A press records the row under the pointer. The first drag event that really moves
 * sizes a CacheWindow to the cell, paints the cell into it, and from then on moves it with the
 * pointer, clamped between yLower and yUpper. Pushing past either bound starts a background thread
 * that scrolls the viewport on the event thread until the pointer returns or the button is
 * released. On release the drop row is derived from the window's position, the listener may veto,
 * and the cell is moved within cellList before redisplay.
 */
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseWheelListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 *  Builds a Matrix cell that can be dragged.
 *
 */
public class DragMatrix extends ScrollMatrix implements Runnable
{
    /**
     * Written on the event thread and polled by the scrolling thread; volatile so the loop in run
     * sees a release or a return to the middle band.
     */
    volatile boolean needScrolling;
    /**
     * Becomes true once the pointer has actually moved during a press; the release uses it to
     * choose between selecting the cell and finishing a move.
     */
    boolean draggingDone;
    CacheWindow cache;
    /**
     * Distance from the pointer to the cell's corner, fixed when the drag starts so the floating
     * image keeps the same grip point.
     */
    int xOffset;
    int yOffset;
    int xOrigin;
    /**
     * Limits for the window's top edge; beyond either one the view scrolls instead of the window
     * moving further.
     */
    int yUpper;
    int yLower;
    /**
     * Largest view y position (content height minus visible height), so scrolling is clamped to
     * the range 0 to contentHeight.
     */
    int contentHeight;
    /**
     * Pixels the view moves per tick, equal to how far the pointer overshoots a bound: 6 px past
     * yUpper scrolls down 6 px every 50 ms, and overshooting yLower gives a negative amount.
     */
    private int scrollAmount;
    /**
     * Edge reached by the last scroll step; a drop made while scrolled hard to an edge goes to the
     * first or the last row.
     */
    int lastScrollLocation;
    int draggedIndex;
    int headerHeight;

    CompositeCell clickedCell;

    private Thread scrollingThread;

    DragListener dragListener;

    Point pressedPoint;

    private final static int AT_TOP = 0;
    private final static int AT_BOTTOM = 1;
    private final static int IN_MIDDLE = 2;


    /**
     *  Constructs and initializes a new drag matrix.
     */
    public DragMatrix()
    {
        super();

        // All rows are taken as 22 pixels high; the press and drop arithmetic divide pixel offsets
        // by this value.
        cellHeight = 22;

        cellList = new Vector();

        contentView = new ScrollableContentView( this );

        // No layout manager, so cells are placed by their absolute positions.
        contentView.setLayout( null );
        contentView.setOpaque( false );

        scrollPane = new JScrollPane( contentView );
        scrollPane.setOpaque( false );
        scrollPane.setBorder( BorderFactory.createLoweredBevelBorder() );

        // A scroll pane with a wheel listener takes the clicks too; the matrix handles them, so it takes the wheel.
        for ( MouseWheelListener wheelListener : scrollPane.getMouseWheelListeners() )
        {
            scrollPane.removeMouseWheelListener( wheelListener );
            addMouseWheelListener( wheelListener );
        }

        add( scrollPane );

        isMultipleSelectionAllowed = false;

        addMouseListener(
            new MouseAdapter() {

                    public void mouseReleased( MouseEvent me )
                {
                    //stop scrolling
                    needScrolling = false;

                    // clickedCell is null when the press fell outside the rows, so the release
                    // ends here.
                    if ( clickedCell == null )
                        return;

                    ///// select ?
                    if ( !draggingDone
                         && clickedCell.isSelectable() )
                    {
                        // Without multiple selection the new selection replaces any earlier one.
                        if ( !isMultipleSelectionAllowed )
                            deselectAllCells();

                        clickedCell.setSelected( true );
                        selectedRow = cellList.indexOf( clickedCell );

                        if ( dragListener != null )
                            dragListener.didSelectCell( clickedCell
                                                        , cellList.indexOf( clickedCell ) );
                    }
                    else
                    {
                        // After a real drag a selectable cell is deselected, so a move does not
                        // leave its row selected.
                        if ( draggingDone
                             && clickedCell.isSelectable() )
                            clickedCell.setSelected( false );
                    }

                    // Exit if no dragging has occurred over the period of  time
                    // the mouse was pressed.
                    if ( !clickedCell.isDraggable()
                         || !cache.isVisible() )
                        return;

                    //// Define where the cell used to be
                    clickedCell = clickedCell.getSubstitute();

                    clickedCell.setDragged( false );

                    ///// Depending on the position where the cell has been dropped
                    // the old position of the dragged cell is determined.
                    Point start = cache.getLocationOnScreen();
                    Point cont = scrollPane.getLocationOnScreen();

                    // drag is the window's top measured from the scroll pane's top on screen;
                    // adding cellHeight, removing the header and adding the view offset gives a
                    // content y. E.g. pane y 0, drag 50, header 20, view 44: 0+50+22-20+44 = 96,
                    // so 96/22 = row 4.
                    int drag = start.y - cont.y;

                    cont.y = scrollPane.getY() + drag + cellHeight - headerHeight;

                    Point where = new Point( cont );
                    where.y += scrollPane.getViewport().getViewPosition().y;

                    int oldPosition;

                    if ( lastScrollLocation == AT_TOP )
                    {
                        oldPosition = 0;
                    }
                    else if ( lastScrollLocation == AT_BOTTOM )
                    {
                        // -1 stands for past the last row and makes the move an append.
                        oldPosition = -1;
                    }
                    else
                    {
                        oldPosition = where.y / cellHeight;
                    }

                    int newPosition;

                    if ( oldPosition >= 0 )
                    {
                        // Dropping below the original shifts the target up by one once the
                        // original is removed.
                        if ( oldPosition > draggedIndex )
                            newPosition = oldPosition - 1;
                        else
                            newPosition = oldPosition;
                    }
                    else
                    {
                        newPosition = cellList.size() - 1;
                    }

                    // Nothing moves when the row lands where it started or the listener returns
                    // false; the window is still hidden below.
                    if ( draggedIndex != newPosition
                         && ( dragListener == null
                              || dragListener.rowWillDrag( draggedIndex
                                                           , newPosition ) ) )
                    {
                        // Now move the dragged cell to the new position.
                        if ( oldPosition < 0 )
                        {
                            cellList.removeElement( clickedCell );
                            cellList.addElement( clickedCell );
                        }
                        else if ( oldPosition < draggedIndex )
                        {
                            // Moving up, the original lies after the target, so it can be removed
                            // first without shifting oldPosition.
                            cellList.removeElement( clickedCell );
                            cellList.insertElementAt( clickedCell
                                                      , oldPosition );
                        }
                        else if ( oldPosition > draggedIndex )
                        {
                            // Inserting before removing keeps oldPosition valid in the unshrunk
                            // list; removeElement then drops the first occurrence, the original.
                            // E.g. draggedIndex 2, oldPosition 5: insert at 5, remove at 2, and
                            // the cell ends at 4, which is newPosition.
                            cellList.insertElementAt( clickedCell
                                                      , oldPosition );
                            cellList.removeElement( clickedCell );
                        }

                        //// Adjust the drawn positions
                        if ( dragListener != null )
                            dragListener.rowDidDrag( clickedCell );

                        redisplay();
                    }

                    cache.setVisible( false );

                    // Reset so the next press starts as a possible click.
                    draggingDone = false;
                }

                public void mousePressed( MouseEvent me )
                {
                    // Kept so mouseDragged can ignore drag events that report no movement from the
                    // press point.
                    pressedPoint = me.getPoint();

                    draggingDone = false;

                    JComponent header = scrollPane.getColumnHeader();

                    if ( header != null )
                        headerHeight = header.getHeight();
                    else
                        headerHeight = 0;

                    clickedCell = null;

                    // Now define the size of the surface in the scrollPanel for the panel
                    // to scroll around upon.
                    Rectangle visibleRect = contentView.getVisibleRect();

                    contentHeight = contentView.getHeight() - visibleRect.height;

                    // Pointer y turned into a content y: add the scroll offset, remove the header.
                    // E.g. y 70, visible y 44, header 20 gives 94, row 94/22 = 4.
                    int py = me.getY() + visibleRect.y - headerHeight;

                    draggedIndex = py / cellHeight;

                    // A press below the last row or above the first picks no cell.
                    if ( ( draggedIndex >= cellList.size() )
                            || ( draggedIndex < 0 ) )
                        return;

                    // Extract the clicked on cell
                    clickedCell = (CompositeCell) cellList.elementAt( draggedIndex );

                    ////// Exit if the clicked cell is not draggable
                    if ( !clickedCell.isDraggable() )
                        return;

                    // Created on the first press on a draggable cell and reused for later drags.
                    if ( cache == null )
                        cache = new CacheWindow();

                    cache.setEnabled( false );

                    lastScrollLocation = IN_MIDDLE;
                }
            } );

        // Define the controller for the dragging operation when the selected
        // cell is to be dragged
        addMouseMotionListener(
            new MouseMotionAdapter() {
                public void mouseDragged( MouseEvent me )
                {
                    // Exit if the selected cell is not dragable
                    if ( clickedCell == null || !clickedCell.isDraggable() )
                        return;

                    // A drag event at the press point itself keeps a click a click.
                    if ( pressedPoint.equals( me.getPoint() ) )
                        return;

                    // Define the starting point. This is done only once according to the
                    // flag draggingDone
                    if ( !draggingDone )
                    {
                        try
                        {
                            // Extract the clicked on cell
                            JComponent header = scrollPane.getColumnHeader();

                            if ( header != null )
                                headerHeight = header.getHeight();
                            else
                                headerHeight = 0;

                            Rectangle vr = contentView.getVisibleRect();

                            contentHeight =
                                contentView.getHeight() - vr.height;

                            int py = me.getY() + vr.y - headerHeight;

                            draggedIndex = py / cellHeight;

                            if ( ( draggedIndex >= cellList.size() )
                                    || ( draggedIndex < 0 ) )
                                return;

                            clickedCell = (CompositeCell) cellList.elementAt( draggedIndex );

                            ////// Exit if the clicked cell is not draggable
                            if ( !clickedCell.isDraggable() )
                                return;

                            // The row index is moved back by the cell's own yCorrection before the
                            // cell is painted into the window.
                            draggedIndex -= clickedCell.yCorrection();

                            ////// Redraw cache depending on the siz. of the dragged cell.
                            Rectangle cellVr = clickedCell.getVisibleRect();

                            // The window takes the size and place of the cell's visible part, then
                            // the cell is painted into it.
                            cache.setBounds( cellVr );

                            clickedCell.repaintInCache( cache );

                            int virtualHeight =
                                clickedCell.getEffectiveHeight();

                            //// Calculate offsets to the sides to center at the position of the mouse
                            Point tPt = contentView.getLocationOnScreen();

                            xOffset = me.getX() - clickedCell.getX() -
                                      tPt.x - vr.x;

                            yOffset = me.getY() - clickedCell.getEffectiveY() - tPt.y;


                            //// Set xOrigin to the initial position of the mouse
                            xOrigin = me.getX() - xOffset;
                            // yLower is the screen top of the visible area; yUpper keeps the whole
                            // cell image, virtualHeight tall, inside its bottom.
                            yLower = vr.y + tPt.y ;
                            yUpper = vr.y + vr.height - virtualHeight + tPt.y;

                            ///// Now set up the image for dragging
                            lastScrollLocation = IN_MIDDLE;

                            setCacheWindowLocation( xOrigin , me );
                        }
                        catch ( java.util.NoSuchElementException err )
                        {
                        }
                    }

                    // Set after the setup block so the block runs only once per press.
                    draggingDone = true;

                    ///// Calculate the amount of shift the mouse is moving between the
                    // anchor of the moving window plus the shift from the origin of the
                    // Component and the position of the mouse cursor.
                    setCacheWindowLocation( xOrigin , me );

                    ///// Signal this as the moving cell
                    clickedCell.setDragged( true );
                }
            } );
    }

    final void setCacheWindowLocation( int xOrigin, MouseEvent me )
    {
        // Window top follows the pointer minus the grip offset, then is clamped below.
        int yMoved = me.getY() - yOffset;

        if ( yMoved >= yUpper )
        {
            scrollAmount = yMoved - yUpper;

            yMoved = yUpper;

            // At most one scrolling thread runs; needScrolling blocks a second start while the
            // first still loops.
            if ( !needScrolling )
            {
                needScrolling = true;

                scrollingThread = new Thread( this );
                scrollingThread.start();
            }
        }
        else if ( yMoved <= yLower )
        {
            scrollAmount = yMoved - yLower;

            yMoved = yLower;

            if ( !needScrolling )
            {
                needScrolling = true;

                scrollingThread = new Thread( this );
                scrollingThread.start();
            }
        }
        else
        {
            // Back inside the band: clearing the flag makes the thread's loop end on its next
            // check.
            needScrolling = false;

            if ( scrollingThread != null )
                scrollingThread = null;

            lastScrollLocation = IN_MIDDLE;
        }

        cache.setLocation( xOrigin, yMoved );
    }

    //////
    // Scroll the viewport when the dragged cell is close to the upper or
    // lower border.
    public void run()
    {
        // Each tick moves the view on the event thread through invokeAndWait, then sleeps 50 ms
        // before checking the flag again.
        while ( needScrolling )
        {
            try
            {
                SwingUtilities.invokeAndWait( new Runnable() {
                        public void run()
                        {
                            // Checked again because a release may clear the flag between the loop
                            // test and this code running.
                            if ( !needScrolling )
                                return;

                            Point pt = scrollPane.getViewport().getViewPosition();
                            pt.y += scrollAmount;

                            // The view is clamped to its scrollable range, and the edge hit is
                            // recorded for the drop.
                            if ( pt.y < 0 )
                            {
                                lastScrollLocation = AT_TOP;
                                pt.y = 0;
                            }
                            else if ( pt.y > contentHeight )
                            {
                                pt.y = contentHeight;
                                lastScrollLocation = AT_BOTTOM;
                            }
                            else
                                lastScrollLocation = IN_MIDDLE;

                            scrollPane.getViewport().setViewPosition( pt );
                        }
                    } );
            }
            catch( Exception exc )
            {
            }

            try
            {
                Thread.currentThread().sleep( 50 );
            }
            catch( Exception exc )
            {
            }
        }
    }


    public void addDragListener( DragListener dragListener )
    {
        // Only one listener is held; a later call replaces the earlier one.
        this.dragListener = dragListener;
    }

    public void setBorder( Border brd )
    {
        // The border goes on the scroll pane, which draws the visible frame around the rows.
        scrollPane.setBorder( brd );
    }

	public int getSelectedRow()
	{
		int numberOfCells;
		Cell cell;

		// Scans the cells instead of using selectedRow, returning the first selected index or -1
		// when none is selected.
		numberOfCells = cellList.size();

		for ( int i = 0; i < numberOfCells; i++ )
		{
			cell = (Cell) cellList.elementAt( i );

			if ( cell.isSelected() )
			    return( i );
		}

		return( -1 );
	}
}
