import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;

import javax.swing.Icon;
import javax.swing.SwingConstants;

/**
 * This version of the {@link ListBrowser} accepts dragged lines
 * dropped upon its rows.  The row under the dragged line shows an
 * open folder icon, and a closed one once the drag leaves it.
 * 
 */
public class DroppingListBrowser extends ListBrowser 
	implements DropTargetListener
{
	private OpenItemController controller;
	private Icon openFolderIcon = ResourceLocator.getIcon( "openMatchFolder.gif" );
	private Icon closedFolderIcon = ResourceLocator.getIcon( "closedMatchFolder.gif" );
	private PlainCell activeCell;
	private int activeRow;


	public DroppingListBrowser( int initialRowCount )
	{
		super( initialRowCount );
	}


	protected PlainCell getNewCell( String text, int rowHeight )
	{
		PlainCell cell = new PlainCell( text );

		new DropTarget( cell.getLabel(), this );

		return( cell );
	}


	/**
	 * This method sets which controller will handle events that
	 * occur upon this display.
	 *
	 * @param controller	the concrete handler of events
	 */
	public void setController( OpenItemController controller )
	{
		this.controller = controller;
	}


	/////////////// drop target interface follows

	public void dragEnter( DropTargetDragEvent evt )
	{
		if ( !( (String)DragData.getData() ).equals( "Line" ) )
		{
			evt.rejectDrag();
			activeCell = null;
			
			return;
		}

		evt.acceptDrag( evt.getSourceActions() );

		activeCell = (PlainCell)evt.getDropTargetContext()
                        .getComponent().getParent();

		activeRow =	( (Matrix)activeCell.getParent() )
			.cellList().indexOf( activeCell );

		activeCell = (PlainCell)( (Matrix)matrixList.firstElement() )
			.getCell( activeRow );

		if ( !activeCell.isSelected() )
		{
			activeCell.setIcon( openFolderIcon );
			activeCell.setIconPosition( SwingConstants.RIGHT );
		}
	}


	public void dragExit( DropTargetEvent evt )
	{
		if ( activeCell != null )
		{
			activeCell.setIcon( closedFolderIcon );
			activeCell.setIconPosition( SwingConstants.RIGHT );
		}
	}


	public void dragOver( DropTargetDragEvent evt )
    {
    }


	public void dropActionChanged( DropTargetDragEvent evt )
    {
    }


	public void drop( DropTargetDropEvent dtde )
	{
		controller.dragEnded( activeRow );
	}

}
