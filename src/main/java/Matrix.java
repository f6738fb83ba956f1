/*
 * Lays out Cell components in a vertical stack of equal-height rows and turns mouse presses, drags
 * and releases into cell selection. A row index is always the mouse y divided by cellHeight, and
 * cellList keeps the same order as the child components, which index-based removal relies on.
 * Selection changes go to the SelectionListener as rowSelected, deselectRow, doubleClick and, on
 * release, sendAction with every selected row. When deferred selection is on, a press inside a
 * multi-row selection or with control held waits until release before the selection changes.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

public class Matrix extends JComponent implements CellListener {
	
	/**
	 * Cell under the last press or drag, or null after a press below the last row; mouseReleased
	 * does nothing while it is null.
	 */
	protected Cell clickedCell;
	/**
	 * Cell the drag or click last selected; a drag compares against it to tell when the pointer
	 * has entered a new row.
	 */
	protected Cell lastActiveCell;
	protected int cellHeight;
	/**
	 * Row index kept by setSelectedRow and mouseReleased; -1 means none, and any insert or removal
	 * resets it because indices shift.
	 */
	protected int selectedRow;
	protected int clickedRow;
	protected int margin;
	protected int dataType;
	protected int alignment;
	protected boolean isRowSelectionAllowed;
	protected boolean isMultipleSelectionAllowed;
	protected boolean showVerticalBoundary;
	protected boolean isRepaintingEnabled;
	protected boolean isEnabled;
	protected boolean isSelectionDoneOnMouseRelease;
	protected boolean emulateControlKey;
	/**
	 * Decided again on each press: true means selectionWrapup runs in mouseReleased instead of
	 * mousePressed.
	 */
	protected boolean isSelectionDoneOnMouseReleaseTemp;
	/**
	 * Stays null with the no-arg constructor, which is why setAlignment, setFont and getRowOfCell
	 * check for null.
	 */
	protected Vector cellList;
	protected SelectionListener selectionListener;
	
	
	public Matrix() {}
	
	/**
	 * The width and height arguments are not used; the component's size comes from cell count
	 * times cellHeight in doLayout.
	 */
	public Matrix(int width, int height, int cellHeight, SelectionListener listener) {
		
		this.selectionListener = listener;
		this.cellHeight = cellHeight;
		
		cellList = new Vector();
		margin = 0;
		alignment = SwingConstants.LEFT;
		isRowSelectionAllowed = true;
		isMultipleSelectionAllowed = false;
		isSelectionDoneOnMouseRelease = false;
		showVerticalBoundary = true;
		isRepaintingEnabled = true;
		isEnabled = true;
		selectedRow = -1;
		
		setLayout(null);
		setOpaque(false);
		addMouseListeners();
	}
	
	
	protected void addMouseListeners() {
		
		addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent evt) {
				Matrix.this.mouseReleased(evt);
			}
			public void mousePressed(MouseEvent evt) {
				Matrix.this.mousePressed(evt);
			}
		});
		
		addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseDragged(MouseEvent evt) {
				if (isMultipleSelectionAllowed && isEnabled) {
					// Example: with cellHeight 20, y 45 gives row 2; rows past the end are
					// ignored.
					int newRow = evt.getY() / cellHeight;
					if (newRow >= cellList.size() || newRow < 0)
						return;
					clickedCell = (Cell)cellList.elementAt(newRow);
					if (!clickedCell.isSelectable()) return;
					
					boolean shouldSelect = true;
					// Entering a new row flips it, so dragging onto an already selected row
					// deselects it and tells the listener to drop the previous active row,
					// shrinking a drag on the way back; staying on one row keeps it selected.
					if (clickedCell != lastActiveCell) {
						shouldSelect = !clickedCell.isSelected();
						if (!shouldSelect && (selectionListener != null))
							selectionListener.deselectRow(cellList.indexOf(lastActiveCell), Matrix.this);
						lastActiveCell = clickedCell;
					}
					
					clickedCell.setSelected(shouldSelect);
					cellClicked(clickedCell, evt);
				}
			}});
	}
	
	
	public void mouseReleased(MouseEvent evt) {
		// A press that fell outside the rows leaves clickedCell null, so the release is ignored
		// too.
		if (!isRowSelectionAllowed || !isEnabled) return;
		if (clickedCell == null || !clickedCell.isSelectable()) return;
		
		// Deferred presses finish here so the listener sees the final selection before sendAction.
		if (isSelectionDoneOnMouseReleaseTemp) {
			selectionWrapup(evt);
		}
		
		Vector rowList = new Vector();
		int size = cellList.size();
		// Collects every selected index in ascending order; selectedRow ends on the highest one,
		// e.g. rows 1 and 3 selected give [1, 3] and selectedRow 3.
		for (int i = 0; i < size; i++) {
			if (((Cell)cellList.elementAt(i)).isSelected()) {
				rowList.addElement(new Integer(i));
				selectedRow = i;
			}
		}
		
		// The second release of a double-click has a click count of 2, so sendAction is not
		// repeated for it.
		if ((selectionListener != null) && (evt.getClickCount() <= 1))
			selectionListener.sendAction(rowList, this);
	}
	
	
	public void mousePressed(MouseEvent evt) {
		if (!isRowSelectionAllowed || !isEnabled) return;
		clickedRow = evt.getY() / cellHeight;
		if (clickedRow >= cellList.size() || clickedRow < 0) {
			clickedCell = null;
			return;
		}
		clickedCell = (Cell)cellList.elementAt(clickedRow);
		if (!clickedCell.isSelectable()) return;
		
		// The count of already selected rows decides whether this press may wait until release.
		int numSelected = 0;
		int size = cellList.size();
		for (int i = 0; i < size; i++) {
			if (((Cell)cellList.elementAt(i)).isSelected())
				numSelected++;
		}
		
		// Deferral needs the mode turned on and either two or more selected rows or control held
		// or emulated; otherwise selection happens at once on press.
		isSelectionDoneOnMouseReleaseTemp = isSelectionDoneOnMouseRelease ? (numSelected > 1 || emulateControlKey || evt.isControlDown()) : false;
		if (!isSelectionDoneOnMouseReleaseTemp) {
			selectionWrapup(evt);
		}
	}
	
	
	protected void selectionWrapup(MouseEvent evt) {
		
		if (selectionListener != null) {
			// A plain single click first tells the listener to clear all other rows; control
			// clicks and double clicks skip this.
			if (!emulateControlKey && !evt.isControlDown() && evt.getClickCount() <= 1)
				selectionListener.rowSelected(-1, this); // unselect all others
		}
		
		if (selectionListener != null) {
			// A control click on a row that is already selected toggles it off and stops here, so
			// the row is not reselected below.
			if ((emulateControlKey || evt.isControlDown()) && clickedCell.isSelected()) {
				clickedCell.setSelected(false);
				selectionListener.deselectRow(clickedRow, this);
				return;
			}
		}
		
		// Only multiple-selection mode with control held keeps the other rows; every other case
		// clears them before the clicked row is selected.
		if (!isMultipleSelectionAllowed || (!emulateControlKey && !evt.isControlDown())) {
			deselectAllCells();
		}
		
		clickedCell.setSelected(true);
		cellClicked(clickedCell, evt);
		lastActiveCell = clickedCell;
	}
	
	
	public void setEmulateControlKey(boolean trueFalse) {
		this.emulateControlKey = trueFalse;
	}
	
	
	public void setSelectionDoneOnMouseRelease(boolean trueFalse) {
		this.isSelectionDoneOnMouseRelease = trueFalse;
	}
	
	
	public void setRepaintingEnabled(boolean trueFalse) {
		this.isRepaintingEnabled = trueFalse;
	}
	
	
	public void setDataType(int dataType) {
		this.dataType = dataType;
	}
	
	public int getDataType() {
		return dataType;
	}
	
	
	/**
	 * Applies to cells already present; cells added later get the value in addCell and
	 * insertCellAt.
	 */
	public void setAlignment(int alignment) {
		this.alignment = alignment;
		if (cellList == null)
			return;
		int size = cellList.size();
		for (int i = 0; i < size; i++) {
			((Cell)cellList.elementAt(i)).setHorizontalAlignment(this.alignment);
		}
    }
	
	public int getAlignment() {
		return alignment;
	}
	
	
	/**
	 * Rebuilds the child list in cellList order and puts each cell at i * cellHeight, e.g. the
	 * fourth cell at 3 * 20 = 60.
	 */
	public void redisplay() {
		removeAll();
		for (int i = 0; i < cellList.size(); i++) {
			Cell cell = (Cell)cellList.elementAt(i);
			cell.setLocation(0, i * cellHeight);
			add((JComponent)cell);
		}
		
		int tempHeight = cellHeight * cellList.size();
		
		Dimension tempDimension = new Dimension(getWidth(), tempHeight);
		setPreferredSize(tempDimension);
		setSize(tempDimension); // ??? why do we have to do this manually ???
		
		doLayout();
		
		if (isRepaintingEnabled)
			repaint();
	}
	
	
	/**
	 * Row comes from list position, so it is -1 for a cell no longer in cellList; a click count
	 * above one is reported as a double click.
	 */
	public void cellClicked(Cell cell, MouseEvent evt) {
		int row = cellList.indexOf(cell);
		if (selectionListener == null) return;
		if (evt.getClickCount() <= 1) {
			selectionListener.rowSelected(row, this);
		} else {
			selectionListener.doubleClick(row, this);
		}
	}

	
	/**
	 * New cells take the matrix's current height, margin, enabled state and alignment, and report
	 * clicks back here as a CellListener.
	 */
	public void addCell(Cell cell) {
		cell.setLocation(0, cellHeight * cellList.size());
		add((JComponent)cell);
		cellList.addElement(cell);
		cell.setCellHeight(cellHeight);
		cell.setMargin(margin);
		cell.setEnabled(isEnabled);
		cell.setHorizontalAlignment(alignment);
		cell.addCellListener(this);
	}
	
	
	public void insertCellAt(Cell cell, int index) {
		cell.setLocation(0, index * cellHeight);
		// Child index and list index must match, since removeCellAt removes both by the same
		// index.
		add((JComponent)cell, index);
		cellList.insertElementAt(cell, index);
		cell.setCellHeight(cellHeight);
		cell.setMargin(margin);
		cell.setEnabled(isEnabled);
		cell.setHorizontalAlignment(alignment);
		cell.addCellListener(this);
		selectedRow = -1;
	}
	
	
	public void removeCellAt(int index) {
		remove(index);
		cellList.removeElementAt(index);
		selectedRow = -1;
	}
	
	
	public void removeCell(Cell cell) {
		int index = cellList.indexOf(cell);
		if (index >= 0)
			removeCellAt(index);
	}
	
	
	public void removeAllCells() {
		removeAll();
		cellList.removeAllElements();
		selectedRow = -1;
	}
	
	
	/**
	 * Example: 5 cells of height 20 size the matrix to 100 high, and each cell is stretched to the
	 * matrix's full width.
	 */
	public void doLayout() {
		
		// Size to height of contents
		
		int tempHeight = cellHeight * cellList.size();
		int width = getWidth();
		
		Dimension dim = new Dimension(width, tempHeight);
		setPreferredSize(dim);
		setSize(dim); // ??? why do we have to do this manually ???
		
		super.doLayout();
		
		// Layout cells
		
		int size = cellList.size();
		for (int i = 0; i < size; i++) {
			Cell cell = (Cell)cellList.elementAt(i);
			cell.setBounds(0, cellHeight * i, width, cellHeight);
			cell.doLayout();
		}
	}
	
	
	/**
	 * Runs only the JComponent layout, without resizing the matrix or placing the cells.
	 */
	protected void doBasicLayout() {
		super.doLayout();
	}

	
	public Vector cellList() {
		return cellList;
	}
	
	
	public void setMultipleSelectionAllowed(boolean trueFalse) {
		this.isMultipleSelectionAllowed = trueFalse;
	}
	
	
	public void setRowSelectionAllowed(boolean trueFalse) {
		this.isRowSelectionAllowed = trueFalse;
	}
	
	
	public void setShowVerticalBoundary(boolean trueFalse) {
		this.showVerticalBoundary = trueFalse;
	}
	
		
	public void setCellHeight(int height) {
		this.cellHeight = height;
		int size = cellList.size();
		for (int i = 0; i < size; i++) {
			((Cell)cellList.elementAt(i)).setCellHeight(cellHeight);
		}
	}
	
	public int getCellHeight() {
		return cellHeight;
	}
	
	
	public int maxContentViewHeight() {
		return (cellHeight * cellList.size());
	}
	
	
	public void setMargin(int margin) {
		this.margin = margin;
		int size = cellList.size();
		for (int i = 0; i < size; i++) {
			((Cell)cellList.elementAt(i)).setMargin(margin);
		}
	}
	
	public int getMargin() {
		return margin;
	}
	
	
	/**
	 * A negative row clears every selected cell; a row past the end is ignored and leaves
	 * selectedRow as it was; in single-selection mode the previous selectedRow is cleared first.
	 */
	public void setSelectedRow(int selRow) {
		
		if (selRow < 0) {
			int size = cellList.size();
			for (int i = 0; i < size; i++) {
				Cell cell = (Cell)cellList.elementAt(i);
				if (cell.isSelected()) {
					cell.setSelected(false);
					if (isRepaintingEnabled) cell.repaint();
				}
			}
		} else {
			if (selRow >= cellList.size())
				return;
			
			if ((selectedRow >= 0) && !isMultipleSelectionAllowed) {
				Cell cell = (Cell)cellList.elementAt(selectedRow);
				cell.setSelected(false);
				if (isRepaintingEnabled) cell.repaint();
			}
			Cell cell = (Cell)cellList.elementAt(selRow);
			cell.setSelected(true);
			if (isRepaintingEnabled) cell.repaint();
		}
		
		this.selectedRow = selRow;
	}
	
	
	/**
	 * Same as setSelectedRow, then with a listener present it reports rowSelected and sends a
	 * one-row action list; without one only the cells change.
	 */
	public void setSelectedRowWithAction(int selRow) {
		setSelectedRow(selRow);
		if (selectionListener != null) {
			selectionListener.rowSelected(selRow, this);
			Vector rowList = new Vector();
			rowList.addElement(new Integer(selRow));
			this.selectedRow = selRow;
			selectionListener.sendAction(rowList, this);
		}
	}
	
	
	public void deselectRow(int row) {
		Cell cell = (Cell)cellList.elementAt(row);
		cell.setSelected(false);
		if (isRepaintingEnabled) cell.repaint();
	}
	
	
	/**
	 * Removes by component rather than child index, then drops the list entry.
	 */
	public void deleteRow(int row) {
		Cell r = (Cell)cellList.elementAt(row);
		remove((JComponent)r);
		cellList.removeElementAt(row);
		selectedRow = -1;
	}
	
	
	public int getSelectedRow() {
		return selectedRow;
	}
	
	
	/**
	 * Based on the last pressed or dragged cell, not on selectedRow, so it can differ from
	 * getSelectedRow after drags or programmatic selection.
	 */
	public int getLastSelectedRow() {
		if (clickedCell != null)
			return cellList.indexOf(clickedCell);
		else
			return -1;
	}
	
	
	public int getNumberOfRows() {
		return cellList.size();
	}
	
	
	/**
	 * Returns the lowest-index selected cell, or null when none is selected.
	 */
	public Cell getSelectedCell() {
		int size = cellList.size();
		for (int i = 0; i < size; i++) {
			Cell cell = (Cell)cellList.elementAt(i);
			if (cell.isSelected()) {
				return cell;
			}
		}
		return null;
	}
	
	
	public Cell getLastCell() {
		// Vector.lastElement throws NoSuchElementException when there are no cells.
		return (Cell)cellList.lastElement();
	}
	
		
	public Cell getCell(int row) {
		return (Cell)cellList.elementAt(row);
	}
	
	
	/**
	 * Points outside the visible rectangle give null even if a cell lies there.
	 */
	public Cell getCell(Point p) { // does bounds checking
		Rectangle tempRect = getVisibleRect();
        if (tempRect.contains(p))
			return getCellAtPoint(p);
		else
			return null;
	}
	
	
	public Cell getCellAtPoint(Point p) {
		int row = p.y / cellHeight;
		if (row >= cellList.size() || row < 0) {
			return null;
		}
		return (Cell)cellList.elementAt(row);
	}
	
	
	public void deselectAllCells() {
		int size = cellList.size();
		for (int i = 0; i < size; i++) {
			((Cell)cellList.elementAt(i)).setSelected(false);
		}
	}
	
	
	public void setRowSelectable(int row, boolean trueFalse) {
		Cell cell = (Cell)cellList.elementAt(row);
		cell.setSelectable(trueFalse);
	}
	
	
	/**
	 * A disabled row is also made unselectable, so mouse handlers skip it.
	 */
	public void setRowEnabled(int row, boolean trueFalse) {
		Cell cell = (Cell)cellList.elementAt(row);
		cell.setSelectable(trueFalse);
		cell.setEnabled(trueFalse);
	}
	
	
	/**
	 * The isEnabled flag is what the mouse handlers check; cells get the same state.
	 */
	public void setEnabled(boolean trueFalse) {
		isEnabled = trueFalse;
		super.setEnabled(trueFalse);
		int size = cellList.size();
		for (int i = 0; i < size; i++) {
			((Cell)cellList.elementAt(i)).setEnabled(isEnabled);
		}
	}
	
	
	public void setSize(int width, int height) { // cell heights are unaffected
		super.setSize(width, height);
		int size = cellList.size();
		for (int i = 0; i < size; i++) {
			Cell cell = (Cell)cellList.elementAt(i);
			cell.setSize(width, cell.getHeight());
		}
	}
	
	
	/**
	 * Width is the widest preferred cell width, height the row total; e.g. preferred widths 80 and
	 * 120 with 3 rows of 20 give 120 by 60.
	 */
	public void sizeToCells() {
		
		int maxWidth = 0;
		
		int size = cellList.size();
		for (int i = 0; i < size; i++) {
			maxWidth = Math.max(maxWidth, ((Cell)cellList.elementAt(i)).getPreferredSize().width);
		}
		
		super.setSize(maxWidth, cellHeight * size);
	}
	
	
	public void setFont(Font font) {
		
		if (cellList == null)
			return;
		
		int size = cellList.size();
		for (int i = 0; i < size; i++) {
			((Cell)cellList.elementAt(i)).setFont(font);
		}
	}
	
	
	/**
	 * No bounds check: offset 45 with cellHeight 20 gives row 2 even if fewer rows exist.
	 */
	public int getRowAtOffset(int index) {
		return (index / cellHeight);
	}
	
	
	public int getRowOfCell(Cell c) {
		if (cellList == null)
			return -1;
		else
			return cellList.indexOf(c);
	}
	
	
	public void scrollRowToVisible(int row) {
		Cell c = getCell(row);
		if (c == null)
			return;
		Rectangle r = c.getBounds();
		scrollRectToVisible(r);
	}
	
	
	public void scrollSelectedRowToVisible() {
		Cell c = getSelectedCell();
		if (c == null)
			return;
		Rectangle r = c.getBounds();
		scrollRectToVisible(r);	
	}
	
	
	/**
	 * The white line is drawn after the children so it stays on top at the right edge; the
	 * previous colour is restored afterwards.
	 */
	public void paint(Graphics g) {
		super.paint(g);
		if (showVerticalBoundary) {
			Color previousColor = g.getColor();
			g.setColor(Color.white);
			int x = getWidth() - 1;
			g.drawLine(x, 0, x, getHeight());
			g.setColor(previousColor);
		}
	}
}
