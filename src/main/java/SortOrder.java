/*
 * Shows a list of sortable fields as draggable cells in a DragMatrix and keeps a TossingVector of
 * SortOrderData in the same order as those cells. loadScroller must run first, because it stores
 * the vector and builds one SortOrderCell per entry in vector order. Drags and arrow clicks come
 * back through the DragListener and SortOrderCellListener callbacks. These update the packets in
 * place, then tell the optional delegate, which can also veto a change through
 * replacementOfTextOk.
 */
import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public class SortOrder extends JComponent
	implements DragListener,
			   SortOrderCellListener {

	private DragMatrix matrix = new DragMatrix();
	private SortOrderCellListener delegate;
	private TossingVector data;

	public SortOrder() {
		matrix.addDragListener(this);
		matrix.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		matrix.setBorder(null);
		add(matrix, BorderLayout.CENTER);
	}

	public void setChangeListener(SortOrderCellListener delegate) {
		this.delegate = delegate;
	}  

    public void doLayout() {
    	matrix.setSize(getSize());
    	matrix.doLayout();
    	super.doLayout();
    }

	public void loadScroller(TossingVector data) {
		// Clearing first lets the method be called again with a new vector without leaving old
		// cells behind.
		matrix.removeAllCells();

		this.data = data;
		int size = data.size();
		SortOrderData packet;
		SortOrderCell cell;

		for (int i = 0; i < size; i++) {
			packet = (SortOrderData) data.elementAt(i);
			cell = new SortOrderCell(packet, this);
			matrix.addCell(cell);
			cell.setMargin(5);
		}

		matrix.setHeader("Sort Order", SwingConstants.CENTER);
		matrix.setCellHeight(21);
	}

	/**
	 * Returning false cancels the drag when the delegate refuses the change. Otherwise the dragged
	 * cell is marked active or inactive by where it lands relative to the placeholder row.
	 */
	public boolean rowWillDrag(int cellIndex, int dataIndex) {
		if (delegate != null && !delegate.replacementOfTextOk())
			return false;

		boolean active = false;
		Vector vector = matrix.cellList();
		SortOrderCell cell = (SortOrderCell) vector.elementAt(cellIndex);
		SortOrderData packet = (SortOrderData) data.elementAt(dataIndex);

		// Find the sort field placeholder row.  A cell dropped above it becomes
		// active (sorted); a cell dropped below it becomes inactive.
		int size = vector.size();

		loop: for (int i = 0; i < size; i++) {
			switch (((SortOrderCell) vector.elementAt(i)).type()) {
				case SortOrderData.NOT_SORT_TYPE :  // The placeholder row
					if (dataIndex < i) { // Dropped above the placeholder.
						active = true;
					}
					else if (dataIndex > i) { // Dropped below the placeholder.
						active = false;
					}
					else { // Dropped at the placeholder's position.
						// When the landing index equals the placeholder's index, the cell becomes
						// active only if dataIndex is less than cellIndex.
						active = dataIndex < cellIndex;
					}
					break loop;
			} // end switch
		} // end for
		cell.setActive(active);
		return true;
	}

	/**
	 * Moves the packet to the cell's new position in the matrix so that the data vector keeps the
	 * same order as the cell list, which cellContentsChanged relies on.
	 */
	public void rowDidDrag(CompositeCell cell) {
		Vector vector = matrix.cellList();
		SortOrderCell sFCell = (SortOrderCell) cell;
		int newCellIndex = vector.indexOf(sFCell);
		SortOrderData packet = sFCell.packet();
		int dataIndex = data.indexOf(packet);
		data.moveElement(dataIndex, newCellIndex);

		if (delegate != null)
			delegate.sortOrderChanged();
	}

	public void didSelectCell(CompositeCell cell, int row) {
	}

	public TossingVector getSortOrderVector() {
		return data;
	}

	/**
	 *
	 * @param cell SortOrderCell
	 * @return boolean - false if the change is not allowed
	 */
	public boolean cellContentsChanged(SortOrderCell cell) {
		if (delegate != null && !delegate.replacementOfTextOk())
			return false;

		Vector vector = matrix.cellList();
		int index = vector.indexOf(cell);

		// The cell's matrix index is used directly as the data index. This is correct only while
		// the two lists stay in the same order, as loadScroller and rowDidDrag keep them.
		SortOrderData packet = (SortOrderData) data.elementAt(index);
		packet.setSortOrder(cell.sortOrder());

		if (delegate != null)
			delegate.sortOrderChanged();

		doLayout();

		// Repaint
		matrix.redisplay();

		return true;
	}

	/**
	 * SortOrder is its own cells' listener. These two methods only satisfy the interface: one does
	 * nothing and the other always allows the change.
	 */
	public void sortOrderChanged() {  
	}

    public boolean replacementOfTextOk() {
		return true;
    }
}
