/*
 * Matrix of radio buttons that keeps a ButtonGroup in step with its cells, so only one button
 * shows as checked. Cells added through addCell report clicks back through a
 * ListenerWeakReference. actionPerformed turns a click into a row index, records it as the
 * selected row and tells the selection listener.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

public class RadioMatrix extends Matrix implements ActionListener {
	protected ButtonGroup group = new ButtonGroup();

	public RadioMatrix( int selectionType, int allocatedSize, int defaultCellHeight,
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
		// The button is looked up before the base class removes it, since afterwards the index no
		// longer points at it.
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
		// A fresh group drops every button at once instead of removing them one by one.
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
		Cell cell = (Cell)e.getSource();
		if (cell.isSelectable() == false) {
			return;
		}
		int row = cellList.indexOf(cell);
		// Clicking the row that is already selected sends no second notification.
		if (selectedRow == row) {
			return;
		}
		selectedRow = row;
		// Call the delegate if it exists
		if ( selectionListener != null ) {
			selectionListener.rowSelected( row, this );
		}
	}
}
