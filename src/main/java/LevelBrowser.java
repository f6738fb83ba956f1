/*
 * Lays out a row of scrollable matrix columns side by side under a shared header, and copies each
 * column's width into the header. Rows are added, cleared and deleted per column or across all
 * columns, and the first column serves for row count, selected row and scrolling. When a column
 * reports a selection through sendAction, the list is kept in selectedRows, every column to its
 * right is emptied, and the single LevelBrowserListener delegate gets the column index. Header
 * column resizes go on to one ResizingListener with this browser as the source. sizeBy and row
 * deletion end with doLayout, which places the columns again below the header.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.ScrollPaneConstants;

public class LevelBrowser extends JComponent implements SelectionListener, ResizingListener {

	// instance variables
	protected Vector 						matrixList;
	/**
	 * Built over the same matrixList, so header column i matches matrix column i.
	 */
	protected LevelBrowserHeader 			header;
	/**
	 * Only one selection delegate is held; it may be null, and every notification checks for that.
	 */
	protected LevelBrowserListener  		delegate;
	protected ResizingListener		 		resizingListener;
	/**
	 * Row indices as Integer objects; null until the first selection or selectRowWithAction.
	 */
	protected Vector 						selectedRows;
	protected boolean 						isMultipleSelectionAllowed;

/**
 * Each column is a ScrollMatrix that never shows a horizontal scroll bar and is handed this
 * browser; the header is built last because it takes the finished matrixList.
 */
public LevelBrowser(int totalColumns) {
	// init
	super();
	// With no layout manager, child positions come only from doLayout and setColumn.
	setLayout(null);
	setOpaque(false);
	// list of matrices
	matrixList = new Vector();
	for (int i=0; i < totalColumns; i++) {
		ScrollMatrix f = new ScrollMatrix(0,0,16, this);
		add(f);
		f.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		matrixList.addElement(f);
	}
	// header
	header = new LevelBrowserHeader(totalColumns, matrixList);
	header.addResizingListener(this);
	add(header);
	isMultipleSelectionAllowed = false;
}
/**
 * A later call replaces the earlier delegate rather than adding a second one.
 */
public void addSelectionListener(LevelBrowserListener target) {
	delegate = target;
}
public void addResizingListener(ResizingListener target) {
	resizingListener = target;
}
public void addRow(String s, int withIndex) {
	// A column index at or past the column count is silently ignored.
	if (withIndex >= matrixList.size()) return;
	((Matrix)matrixList.elementAt(withIndex)).addCell(new PlainCell(s));
}
public void empty() {
	int total = matrixList.size();
	for (int i=0; i < total; i++) ((Matrix)matrixList.elementAt(i)).removeAllCells();
}
/**
 * Clears only the columns right of index, so an index of -1 clears every column.
 */
public void emptyAfterColumn(int index) {
	int total = matrixList.size();
	for (int i=index+1; i < total; i++) ((Matrix)matrixList.elementAt(i)).removeAllCells();
}
/**
 * Sets the column's width but keeps its height, and gives the header the same width and title.
 */
public void setColumn(int index, int withWidth, String withTitle, Font andFont, int alignment) {
	JComponent f = (JComponent)matrixList.elementAt(index);
	f.setSize(new Dimension(withWidth, f.getHeight()));
	header.setHeader(index, withWidth, withTitle, andFont, alignment);
}
/**
 * Each size override also stretches the header to the new width while keeping its height.
 */
public void setBounds(int x, int y, int w, int h) {
	super.setBounds(x,y,w,h);
	header.setSize(w, header.getHeight());
}
public void setBounds(Rectangle rect) {
	super.setBounds(rect);
	header.setSize(rect.width, header.getHeight());
}
public void setSize(int withWidth, int andHeight) {
	super.setSize(withWidth, andHeight);
	header.setSize(withWidth, header.getHeight());
}
public void setSize(Dimension withSize) {
	super.setSize(withSize);
	header.setSize(withSize.width, header.getHeight());
}
public void sizeBy(int width, int height) {
	// change the size of this component by the given values
	super.setSize(getWidth()+width, getHeight()+height);
	int t = matrixList.size();
	int lastIndex = t - 1;
	// All columns get the first column's height plus the change.
	int h = ((JComponent)matrixList.elementAt(0)).getHeight() + height;
	// The change is split evenly, and the last column takes the remainder. For example, width 10
	// over 3 columns gives round(3.33)=3, so the columns gain 3, 3 and then the remaining 4.
	int newWidth = Math.round((float)width/t);
	JComponent f;
	for (int i=0; i < t; i++) {
		f = (JComponent)matrixList.elementAt(i);
		if (i == lastIndex) newWidth = width;
		int currentWidth = f.getWidth();
		int w = currentWidth + newWidth;
		f.setSize(w, h);
		header.setHeader(i, w);
		width -= newWidth;
	}
	// Places the columns again at their new widths and sizes the header to match.
	doLayout();
}
public void setMargin(int x) {
	int t = matrixList.size();
	for (int i=0; i < t; i++) ((Matrix)matrixList.elementAt(i)).setMargin(x);
	header.setMargin(x);
}
public void setFont(Font f) {
	int t = matrixList.size();
	for (int i=0; i < t; i++) ((JComponent)matrixList.elementAt(i)).setFont(f);
}
public void setRowHeight(int h) {
	int t = matrixList.size();
	for (int i=0; i < t; i++) ((Matrix)matrixList.elementAt(i)).setCellHeight(h);
}
private int maxContentViewHeight() {
	return ((Matrix)matrixList.elementAt(0)).maxContentViewHeight();
}
public void setMultipleSelectionAllowed(boolean b) {
	// apply the setting to all existing Matrixes
	int t = matrixList.size();
	for (int i=0; i < t; i++) ((Matrix)matrixList.elementAt(i)).setMultipleSelectionAllowed(b);
	// The setting is pushed to the existing columns before the flag is stored.
	isMultipleSelectionAllowed = b;
}
public void setSelectedRow(int index, int withColumnIndex) {
	((Matrix)matrixList.elementAt(withColumnIndex)).setSelectedRow(index);
}
/**
 * The row index is checked against the first column's row count. A fresh one-element list replaces
 * selectedRows, so a list already handed to a listener is not changed.
 */
public void selectRowWithAction(int index, int withColumnIndex) {
	// index is tested for boundary errors
	if ((index >= getNumberOfRows()) || (index < 0)) return;
	// create selectedRows vector
	selectedRows = new Vector();
	Integer n = new Integer(index);
	selectedRows.addElement(n);
	// set selection
	setSelectedRow(index, withColumnIndex);
	// notify listeners
	if (delegate != null) delegate.didSelectRows(this, selectedRows, withColumnIndex);
}
/**
 * Only the first column's selection is reported.
 */
public int getSelectedRow() {
	return ((Matrix)matrixList.elementAt(0)).getSelectedRow();
}
public Vector getSelectedRows() {
	return selectedRows;
}
public void doLayout() {
	int x = 0;
	int y = header.getHeight();
	if (y == 0) {
		// header not layed out yet
		header.doLayout();
		y = header.getHeight();
	}
	int columnCount = matrixList.size();
	for (int i=0; i < columnCount; i++) {
		JComponent f = (JComponent)matrixList.elementAt(i);
		f.doLayout();
		// Each column keeps its own width but fills the height below the header; preferred size is
		// set to the same value.
		Dimension s = new Dimension(f.getWidth(), getHeight()-y);
		f.setPreferredSize(s);
		f.setSize(s);
		f.setLocation(x, y);
		header.setHeader(i, s.width);
		// The running x puts the columns edge to edge; widths 100 and 80 place them at x 0 and
		// 100.
		x += f.getWidth();
	}
	header.setSize(getWidth(), header.getHeight());
	header.doLayout();
	super.doLayout(); // layout children
}
/**
 * The preferred size is always the current size, so containers get whatever size was last set.
 */
public Dimension getPreferredSize() {
	return getSize();
}

/** SelectionListener implementation */

public void sendAction(Vector list, Matrix withMatrix) {
	// action performed on withMatrix
	selectedRows = list;
	// If the matrix is not in matrixList, indexOf gives -1, so every column is cleared and -1 is
	// reported.
	int index = matrixList.indexOf(withMatrix);
	emptyAfterColumn(index);
	// broadcast action
	if (delegate != null) delegate.didSelectRows(this, selectedRows, index);
}
/**
 * Per-row selection callbacks are ignored; selection reaches the delegate only through sendAction.
 */
public void rowSelected(int row, Matrix withMatrix) {
}
public void deselectRow(int row, Matrix withMatrix) {
}
public void doubleClick(int row) {
	// do nothing
}
public void doubleClick(int row, Matrix withMatrix) {
	// action performed on withMatrix
	if (delegate != null) {
		int index = matrixList.indexOf(withMatrix);
		delegate.didDoubleClick(this, row, index);
	}
}

/** public API */

public int getNumberOfRows() {
	// return the number of rows of the first matrix
	return ((Matrix)matrixList.elementAt(0)).getNumberOfRows();
}
/**
 * The cell is looked up in the given column's matrix.
 */
public String getText(int row, int column) {
	Cell c = ((Matrix)matrixList.elementAt(column)).getCell(row);
	return c.getText();
}
public void setRowSelectable(int row, int column, boolean flag) {
	((Matrix)matrixList.elementAt(column)).setRowSelectable(row, flag);
}
public void setRowEnabled(int row, int column, boolean flag) {
	((Matrix)matrixList.elementAt(column)).setRowEnabled(row, flag);
}
/**
 * The existing selectedRows vector is emptied in place, so anyone holding that same vector sees it
 * empty; then -1 clears each column's selection.
 */
public void deselectAll() {
	// clear out selectedRows
	if (selectedRows != null) selectedRows.removeAllElements();

	int total = matrixList.size();
	for (int i=0; i < total; i++) {
		((Matrix)matrixList.elementAt(i)).setSelectedRow(-1);
	}
}
public void deleteRow(int rowIndex) {
	// Clears the selection first, so no stored index points at a shifted row.
	deselectAll();
	int total = matrixList.size();
	for (int i=0; i < total; i++) {
		((Matrix)matrixList.elementAt(i)).deleteRow(rowIndex);
	}
	doLayout();
}
public void deleteSelectedRows() {
	if (selectedRows != null) {
		// Walks the list backwards; with ascending indices, deleting later rows first keeps
		// earlier indices valid.
		for (int i = selectedRows.size()-1; i >= 0; i--) {
			int row = ((Integer)selectedRows.elementAt(i)).intValue();
			int total = matrixList.size();
			for (int j=0; j < total; j++) {
				((Matrix)matrixList.elementAt(j)).deleteRow(row);
			}
		}
		selectedRows.removeAllElements();
		doLayout();
	}
}
/**
 * Uses the first column's selected cell and does nothing when none is selected.
 */
public void scrollSelectedRowToVisible() {
	Cell c = ((Matrix)matrixList.elementAt(0)).getSelectedCell();
	if (c == null) return;
	scrollRectToVisible(c.getBounds());
}
public void scrollToBottom() {
	Cell c = ((Matrix)matrixList.elementAt(0)).getLastCell();
	if (c == null) return;
	scrollRectToVisible(c.getBounds());
}
/**
 * The visible width can be smaller than the full width when the column is clipped.
 */
public int getColumnWidth(int column) {
	// return the visible width of the column
	return ((JComponent)matrixList.elementAt(column)).getVisibleRect().width;
}

/** ResizingListener implementation */

public void columnDidResize(JComponent h, int index, int width) {
	// called from Header
	if (resizingListener != null) resizingListener.columnDidResize(this, index, width);
}
/**
 * Resize notices from the columns are ignored.
 */
public void viewDidResize(ResizeableView v, int change) {
	// called from Matrices
}

}
