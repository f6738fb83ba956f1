/*
 * Scrolling version of the radio matrix: a ButtonGroup tracks the cells so only one shows as
 * checked, and clicks on cells added through addCell arrive through a ListenerWeakReference.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

public class RadioScrollMatrix extends ScrollMatrix implements ActionListener {
	protected ButtonGroup group = new ButtonGroup();

	public RadioScrollMatrix( int selectionType, int allocatedSize, int defaultCellHeight,
						SelectionListener listener ) {
		super( selectionType, allocatedSize, defaultCellHeight, listener );
		showVerticalBoundary = false;
	}

	public void addCell( Cell theCell ) {
		super.addCell( theCell );
		group.add( (JRadioButton)theCell );
		((JRadioButton)theCell).addActionListener( new ListenerWeakReference( this ) );
	}

	public void insertCellAt( Cell theCell, int index ) {
		super.insertCellAt( theCell, index );
		group.add( (JRadioButton)theCell );
	}

	public void removeCellAt( int index ) {
		// Fetched before removal, while the index still refers to this button.
		JRadioButton button = (JRadioButton)cellList.elementAt( index );
		group.remove( button );
		super.removeCellAt( index );
	}

	public void removeCell( Cell theCell ) {
		super.removeCell( theCell );
		group.remove( (JRadioButton)theCell );
	}

	public void removeAllCells() {
		super.removeAllCells();
		// Replacing the group releases all buttons together.
		group = new ButtonGroup();
	}

	public void deleteRow( int theRow ) {
		Cell theCell = (Cell)cellList.elementAt( theRow );
		group.remove( (JRadioButton)theCell );
		super.deleteRow( theRow );
	}

	//
	// ActionListener interface methods
	//

	public void actionPerformed( ActionEvent e ) {
		// Unlike the non-scrolling version, every click on a selectable cell is passed on,
		// including a click on the row already chosen, and selectedRow is not updated here.
		Cell cell = (Cell)e.getSource();
		if (cell.isSelectable() == false) {
			return;
		}
		int row = cellList.indexOf(cell);
		// Call the delegate if it exists
		if ( selectionListener != null ) {
			selectionListener.rowSelected( row, this );
		}
	}
}
