import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * This class is an enhancement made to the {@link ListBrowser} display.
 * It adds the ability for its rows to be "dragged" so that they may be
 * dropped on another display.  Holding the Alt key while dragging shows
 * a "splinter" icon on the dragged row.
 *
 * It also allows the selection of a "primary item".  This is done by
 * dragging the anchor in the upper right-hand corner of the list, or
 * the anchor icon of the current primary item, to the desired item.
 * When dropped, the item will be displayed with the anchor icon.
 *
 * @see	ListBrowser
 */
public class DraggingListBrowser extends ListBrowser
	implements  DragSourceListener,
				DragGestureListener,
				Transferable,
				DropTargetListener
{
	private OpenItemController controller;
	private int draggedRow;
	private int primaryItemIndex;
	private Icon splinter;
	private Icon anchor;
	private Icon anchorA;
	private OpenItemCell activeCell;
	private boolean isSplinterShown;
	private JLabel corner;
	private JPanel transparentPane;
	private Cursor anchorCursor;
	private DataFlavor[] dummyDataFlavors = {
		new DataFlavor( String.class, "" ) };


	public DraggingListBrowser( int initialRowCount )
	{
		super( initialRowCount );

		transparentPane = new JPanel();
		transparentPane.setOpaque( false );

		anchor = ResourceLocator.getIcon( "anchor.gif" );
		anchorA = ResourceLocator.getIcon( "anchorA.gif" );

		//// Construct a custom drag cursor from the anchor cursor image,
		//// with its hot spot in the center
		Image img1 = ResourceLocator.getImage( "anchorCursor.gif" );

		Dimension bestCursor = Toolkit.getDefaultToolkit().getBestCursorSize( img1.getWidth( null ),
			img1.getHeight( null ) ) ;
		Point hotSpot = new Point( bestCursor.width / 2, bestCursor.height / 2 );

		anchorCursor = Toolkit.getDefaultToolkit().createCustomCursor(
			img1, hotSpot, "" );

		DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(
			this, DnDConstants.ACTION_MOVE, this );

		new DropTarget( transparentPane, this );

		splinter = ResourceLocator.getIcon( "splinter.gif" );
		isSplinterShown = false;

		primaryItemIndex = -1;
	}


	protected Matrix getNewMatrix()
	{
		return( new DumbMatrix( 0, 0, 16, this ) );
	}


	protected PlainCell getNewCell( String text, int rowHeight )
	{
		OpenItemCell cell;

		cell = new OpenItemCell( text );

		cell.setColoringEnabled( false );
		cell.setController( this );

		return( cell );
	}


	/**
	 * Overrides the base class method, and on first use sets up the
	 * anchor corner which may be dragged to choose the primary item.
	 */
	public void addRow()
	{
		super.addRow();

		if ( corner == null )
		{
			corner = new JLabel( anchor );
			corner.setBorder( BorderFactory.createRaisedBevelBorder() );
			scrollPane.setCorner( JScrollPane.UPPER_RIGHT_CORNER, corner );
			DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(
				corner, DnDConstants.ACTION_MOVE, this );
			corner.setOpaque( true );

			ContextSensitiveHelpManager.addHelpFile(
				corner, "TXPrimaryOpenItem.rtf" );
			corner.setToolTipText( "Drag to Open Item to make it primary" );
		}

		OpenItemCell cell = (OpenItemCell)
			( (Matrix)matrixList.firstElement() ).getLastCell();
	}


	/**
	 * This method sets which controller will handle operations such
	 * as dragging.
	 *
	 * @param controller	the concrete handler of events
	 */
	public void setController( OpenItemController controller )
	{
		this.controller = controller;
	}


	/**
	 * Set a specific row as "splintered" by showing or hiding its
	 * splinter button.
	 *
	 * @param index			the index of the row
	 * @param isSplintered	whether to set this row as "splintered"
	 */
	public void setRowSplintered( int index, boolean isSplintered )
	{
		OpenItemCell cell = (OpenItemCell)
			( (Matrix)matrixList.firstElement() ).getCell( index );

		cell.setSplniterButtonShown( isSplintered );
	}


	/**
	 * Asks the controller to show the links of the row of the given cell.
	 */
	public void showLinks( Cell cell )
	{
		int row = ( (Matrix)matrixList.firstElement() ).getRowOfCell( cell );

		controller.showOPILinks( row );
	}


	public void addNotify()
	{
		super.addNotify();

		if ( transparentPane != null
				&& transparentPane.getParent() == null )
		{
			getParent().add( transparentPane, 0 );
		}
	}


	/**
	 * Select a specific Open Item in every column.
	 * @param	index	the row to be selected
	 */
	public void setSelectedRow( int index, int highlightedIndex )
	{
		DumbMatrix matrix;
		int matrixCount = matrixList.size();

		for ( int i = 0; i < matrixCount; i++ )
		{
			matrix = (DumbMatrix)matrixList.elementAt( i );
			matrix.setSelectedRowWithColor( index );
		}
	}


	/**
	 * Adds an icon to the specific row
	 * @param	index	the row to be selected
	 * @param	column	which column will have the icon
	 * @param	icon	the icon to show next to the data
	 */
	public void setIcon( int index, int column, Icon icon )
	{
		PlainCell cell;
		Matrix matrix;
		int iconSide;

		matrix = (Matrix)matrixList.elementAt( column );
		cell = (PlainCell)matrix.getCell( index );

		iconSide = ( cell.getHorizontalAlignment() == SwingConstants.RIGHT ?
			SwingConstants.LEFT : SwingConstants.RIGHT  );

		cell.setIcon( icon );
		cell.setIconPosition( iconSide );
	}


	public void doLayout()
	{
		super.doLayout();

		Matrix matrix = (Matrix)matrixList.firstElement();

		OpenItemCell cell;
		int rows = matrix.getNumberOfRows();

		for ( int row = 0; row < rows; row++ )
		{
			cell = (OpenItemCell)matrix.getCell( row );

			if ( cell.isSplniterButtonShown() )
			{
				cell.doLayout();
			}
		}

		if ( transparentPane != null )
		{
			int top = getY() + header.getHeight();
			transparentPane.setBounds( getX(), top, getWidth(), getHeight() - header.getHeight() );
		}
	}


	public boolean isSplinterShown()
	{
		return( isSplinterShown );
	}


	/////////////////////////////////////////////////
	/*********** dragging stuff **************/
	/////////////////////////////////////////////////

	public void dragGestureRecognized( DragGestureEvent evt )
	{
		Component comp = evt.getComponent();

		if ( comp == corner )
		{
			DragData.setData( "Anchor" );

			evt.startDrag( anchorCursor, this, this );
			draggedRow = -1;
		}
		else
		{
			Matrix matrix = (Matrix)matrixList.elementAt( 0 );
	
			Point p = ( (MouseEvent)evt.getTriggerEvent() ).getPoint();
			Point targetPoint = SwingUtilities.convertPoint( comp, p, matrix );
			
			draggedRow = matrix.getRowAtOffset( targetPoint.y );
	
			OpenItemCell cell = (OpenItemCell)matrix.getCell( draggedRow );
	
			Point intermediatePoint = SwingUtilities.convertPoint( comp, p, cell );
			
			if ( cell.isIconHit( intermediatePoint ) )
			{
				primaryItemIndex = -1;
				activeCell = (OpenItemCell)matrix.getCell( targetPoint );
	
				DragData.setData( "Anchor" );
				evt.startDrag( DragSource.DefaultMoveDrop, this, this );
				return;
			}
	
			setRow( draggedRow, Color.white );
	
			controller.dragStarted( draggedRow );
	
			DragData.setData( "Line" );
			evt.startDrag( DragSource.DefaultMoveDrop, this, this );
		}
	}


	public void dragDropEnd( DragSourceDropEvent evt )
	{	
		if ( ( (String)DragData.getData() ).equals( "Line" ) )
		{
			// Ignore the end of the drag if the dragged row no longer exists
			if ( draggedRow >= this.getNumberOfRows() )
				return;
	
			setRow( draggedRow, SystemColor.textText );
	
			OpenItemCell cell;
	
			if ( isSplinterShown )
			{
				cell = (OpenItemCell)( (Matrix)matrixList.elementAt( 0 ) )
					.getCell( draggedRow );
				cell.setTemporaryIcon( null );
	
				isSplinterShown = false;
			}
		}
		else
			 controller.primaryItemChanged( draggedRow, primaryItemIndex );
	}


	public void dropActionChanged( DragSourceDragEvent evt )
	{
		OpenItemCell cell;
		Matrix matrix;

		int modifiers = evt.getGestureModifiersEx();

		if ( ( modifiers & InputEvent.ALT_DOWN_MASK ) != 0 )
		{
			matrix = (Matrix)matrixList.elementAt( 0 );
			cell = (OpenItemCell)matrix.getCell( draggedRow );
	
			cell.setTemporaryIcon( splinter );
			cell.setIconPosition( SwingConstants.LEFT );

			isSplinterShown = true;
		} 
		else if ( isSplinterShown )
		{
			matrix = (Matrix)matrixList.elementAt( 0 );
			cell = (OpenItemCell)matrix.getCell( draggedRow );
	
			cell.setTemporaryIcon( null );
	
			isSplinterShown = false;
		}
	}


	public void dragEnter( DragSourceDragEvent evt )
	{
	}


	public void dragExit( DragSourceEvent evt )
	{
	}


	/**
	 * Alt changes no drop action where the drag runs through X11, so no
	 * dropActionChanged tells of it: each move over a target checks it.
	 */
	public void dragOver( DragSourceDragEvent evt )
	{
		dropActionChanged( evt );
	}


	public Object	getTransferData( DataFlavor flavor )
	{
		return( null );
	}


	public DataFlavor[]	getTransferDataFlavors()
	{
		return( dummyDataFlavors );
	}


	public boolean isDataFlavorSupported( DataFlavor flavor )
	{
		return( true );
	}


	/////////////// drop target interface comes now

	public void dragEnter( DropTargetDragEvent evt )
	{
		if ( !( (String)DragData.getData() ).equals( "Anchor" ) )
			evt.rejectDrag();
	}


	public void dragExit( DropTargetEvent evt )
	{
		if ( activeCell != null )
		{
			activeCell.setIcon( null );
			activeCell.doLayout();
			primaryItemIndex = -1;
		}
	}


	public void drop( DropTargetDropEvent dtde )
	{
		if ( activeCell != null )
		{
			activeCell.setIcon( anchor );
			activeCell.setIconPosition(	activeCell.getHorizontalAlignment()
				== SwingConstants.LEFT	? SwingConstants.RIGHT : SwingConstants.LEFT );

			primaryItemIndex =	( (Matrix)matrixList.firstElement() )
									.getRowOfCell( activeCell );
			activeCell = null;
		}
	}


	public void dragOver( DropTargetDragEvent evt )
	{
		if ( !( (String)DragData.getData()).equals( "Anchor" ) )
			return;

		Point p = evt.getLocation();
		
		Matrix matrix = (Matrix)matrixList.elementAt( 0 );
		
		Point q = SwingUtilities.convertPoint( transparentPane, p, matrix );

		OpenItemCell prevActivatedCell = activeCell;
		activeCell = (OpenItemCell)matrix.getCell( q );
		
		if ( prevActivatedCell != null
				&& prevActivatedCell != activeCell )
		{
			prevActivatedCell.setIcon( null );
			prevActivatedCell.doLayout();
			
			prevActivatedCell.paintImmediately
				( 0, 0, prevActivatedCell.getWidth(), prevActivatedCell.getHeight() );
		}

		if ( activeCell == null )
			return ;

		activeCell.setIcon( anchorA );

		activeCell.setIconPosition( activeCell.getHorizontalAlignment()
				== SwingConstants.LEFT	? SwingConstants.RIGHT : SwingConstants.LEFT );
	}


	public void dropActionChanged( DropTargetDragEvent evt )
	{
	}

}
