/*
 * Shows rows of text in side-by-side columns, one Matrix component per column, inside a scroll
 * pane whose column header is a ListBrowserHeader sharing the same matrix vector. Row operations
 * such as adding, selecting, deleting, fonts and enabling are fanned out to every column so all
 * columns keep the same row count and selection. Each column reports clicks back here as a
 * SelectionListener; the selection is then mirrored to every column and passed to the delegate,
 * which may veto it. Layout is redone whenever the size changes: columns are placed left to right
 * and the last one takes the leftover width. Date and time columns register with format managers
 * and reformat their text when notified.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.Constructor;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

public class ListBrowser extends JComponent implements SelectionListener, ResizingListener, Observer, AdjustmentListener, ActionListener, AncestorListener, ScrollableViewInterface
{
	/**
		Main component that contains the content view for the browser.
	*/
	protected JScrollPane scrollPane;
	/**
		Container for the visual matrices. The listbrowser contains one visual matrix
		per column.
	*/
	protected ScrollableContentView contentView;
	/**
		List of the visual matrices. The can be used for adding cells and setting visual attributes.
	*/
	protected Vector matrixList;
	/**
	 * Per-column cell class used by getNewCell; a null entry means plain PlainCell instances are
	 * created for that column.
	 */
	protected Vector cellClassList;
	/**
		Contains a header for each column. Column resizing done through the header
		is reported back to this ListBrowser.
	*/
	protected ListBrowserHeader header;
	/**
		Listener that receives actions from the ListBrowser.
	*/
	protected ListBrowserListener delegate;
	/**
	 * Single receiver of column resize notifications; a later call to addResizingListener replaces
	 * it.
	 */
	protected ResizingListener resizingListener;
	/**
	 * Icon shown on the corner button while the selected row is scrolled out of view; loaded only
	 * when row tracking is turned on.
	 */
	protected Icon uTurnArrow;
	/**
	 * Row indices last reported by a column or set by selectRowWithAction; null until the first
	 * selection.
	 */
	protected java.util.Vector selectedRows;
	/**
	 * When true, the upper-right corner holds a JButton and scrolling updates its state.
	 */
	protected boolean isTrackingRowVisibility;
	/**
	 * Recorded state of the corner button, compared in setUTurnButtonVisible so the button is only
	 * touched on a change.
	 */
	protected boolean isUTurnButtonShown;
	protected boolean isDebugging;
	/**
	 * Set once the first ancestorAdded has forced a relayout.
	 */
	protected boolean isSized;
	protected int margin;
	/**
	 * Starts as the scroll pane's minimum size and is replaced only through setMinimumSize.
	 */
	protected Dimension minSize;
	/**
	 * Defers the corner button update until the content view has a non-empty visible area.
	 */
	protected ActionDelayer delayer;
	
/**
 * Creates aCount columns with the horizontal scroll bar never shown.
 */
public ListBrowser(int aCount)
{
	startUp(aCount, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
}

/**
 * aScrollMode is a JScrollPane horizontal scroll bar policy.
 */
public ListBrowser(int aCount, int aScrollMode)
{
	startUp(aCount, aScrollMode);
}

/**
 * Builds the scroll pane, one Matrix per column and the header; aCount must be at least one
 * because several methods read column 0 or the last column.
 */
public void startUp(int aCount, int aScrollMode)
{
	Matrix m;
	int last = aCount - 1;

	contentView = new ScrollableContentView(this);

	contentView.setLayout(null);
	contentView.setOpaque(false);

	scrollPane = new JScrollPane(contentView);
	scrollPane.setOpaque(false);
	scrollPane.setHorizontalScrollBarPolicy(aScrollMode);
	scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
	scrollPane.setBorder(BorderFactory.createLoweredBevelBorder());
	this.add(scrollPane);

	// the scroll pane's wheel listener makes it the target of clicks on the rows, so the content view
	// passes the mouse on to this browser: to its own listeners and drag gesture recognizer
	MouseAdapter toBrowser = new MouseAdapter()
	{
		public void mousePressed(MouseEvent e) { dispatchEvent(SwingUtilities.convertMouseEvent(contentView, e, ListBrowser.this)); }
		public void mouseReleased(MouseEvent e) { dispatchEvent(SwingUtilities.convertMouseEvent(contentView, e, ListBrowser.this)); }
		public void mouseDragged(MouseEvent e) { dispatchEvent(SwingUtilities.convertMouseEvent(contentView, e, ListBrowser.this)); }
	};
	contentView.addMouseListener(toBrowser);
	contentView.addMouseMotionListener(toBrowser);

	// Both vectors are indexed by column and filled in step, so index i in each refers to the same
	// column.
	cellClassList = new java.util.Vector(aCount);
	matrixList = new java.util.Vector(aCount);

	for (int i = 0; i < aCount; i++)
	{
		m = getNewMatrix();

		contentView.add(m);
		matrixList.addElement(m);

		// Only the last column drops its right-hand boundary line.
		if (i == last)
			m.setShowVerticalBoundary(false);
		cellClassList.addElement(null);
	}

	// The header receives the same matrix vector, so it sees the columns that this browser lays
	// out.
	header = new ListBrowserHeader(aCount, matrixList);
	header.addResizingListener(this);
	scrollPane.setColumnHeaderView(header);

	// Plain bevelled label filling the corner above the vertical scroll bar while row tracking is
	// off.
	JComponent filler = new JLabel("");
	filler.setBorder(BorderFactory.createRaisedBevelBorder());
	filler.setOpaque(true);
	filler.setBackground(SystemColor.control);
	scrollPane.setCorner(JScrollPane.UPPER_RIGHT_CORNER, filler);

	isTrackingRowVisibility = false;
	isUTurnButtonShown = false;

	minSize = scrollPane.getMinimumSize();

	// Registered through a ListenerWeakReference wrapper; ancestorAdded uses it to force one
	// relayout when the browser is first placed in a hierarchy.
	this.addAncestorListener(new ListenerWeakReference(this));
	delayer = new ActionDelayer();
}

/**
 * Each new column starts as an empty Matrix reporting to this browser; subclasses can return
 * another Matrix.
 */
protected Matrix getNewMatrix()
{
	return new Matrix(0, 0, 16, this);
}

/**
 * Uses the column's cell class when one is set, calling its public constructor taking a single
 * String; if lookup or construction throws, the exception is printed and null is returned.
 * Otherwise a PlainCell is built.
 */
protected PlainCell getNewCell(String aString, int aColumn)
{
	PlainCell theCell = null;
	Object o = cellClassList.elementAt(aColumn);
	if (o != null)
	{
		Class cellClass = (Class)o;
		try
		{
			// The String class object is looked up once and cached in a static field.
			Constructor c = cellClass.getConstructor(stringClass==null?stringClass = classForName("java.lang.String"):stringClass);
			theCell = (PlainCell)c.newInstance(aString);
		}
		catch (Exception e) { System.err.println(e); }
	}
	else
		theCell = new PlainCell(aString);

	return theCell;
}

public void setDebugging(boolean flag) { isDebugging = flag; }

public void setCellClass(Class aClass, int aColumn)
{
	cellClassList.setElementAt(aClass, aColumn);
}

/**
 * Turning tracking on puts a disabled JButton in the corner and listens for vertical scroll
 * changes and button clicks; turning it off restores a filler label and clears the shown flag, so
 * later calls with false never cast the label to a button.
 */
public void setTrackingRowVisibility(boolean flag)
{
	if (flag == isTrackingRowVisibility)
		return;
	isTrackingRowVisibility = flag;
	if (flag)
	{
		ListenerWeakReference wr = new ListenerWeakReference(this);
		scrollPane.getVerticalScrollBar().addAdjustmentListener(wr);
		JButton but = new JButton("");
		but.setEnabled(false);
		but.setMargin(new Insets(0, 0, 0, 0));
		but.setRequestFocusEnabled(false);
		but.addActionListener(wr);
		but.setBorder(BorderFactory.createRaisedBevelBorder());
		scrollPane.setCorner(JScrollPane.UPPER_RIGHT_CORNER, but);
		uTurnArrow = ResourceLocator.getIcon("Uarrow.gif");
	}
	else
	{
		JComponent filler = new JLabel("");
		filler.setBorder(BorderFactory.createRaisedBevelBorder());
		filler.setOpaque(true);
		filler.setBackground(SystemColor.control);
		scrollPane.setCorner(JScrollPane.UPPER_RIGHT_CORNER, filler);
		isUTurnButtonShown = false;
	}
}

public void setRighmostEdgeResizeable(boolean flag)
{
	header.setRighmostEdgeResizeable(flag);
}

public void setHorizontalScrollBarPolicy(int aPolicy)
{
	scrollPane.setHorizontalScrollBarPolicy(aPolicy);
}

public void addSelectionListener(ListBrowserListener d)
{ 
	delegate = d; 
}

public void addResizingListener(ResizingListener l)
{ 
	resizingListener = l; 
}

public void setContinuousMessaging(boolean flag)
{ 
	header.setContinuousMessaging(flag); 
}

/**
 * Adds one empty cell to every column, so the row count grows by one in each.
 */
public void addRow()
{
	int count = matrixList.size();
	
	for (int i = 0; i < count; i++)
		((Matrix)matrixList.elementAt(i)).addCell(getNewCell("", i));
}

/**
 * Only the first min(columns, data.length) columns get a cell; for example with three columns and
 * two strings the third column gets nothing and its row count falls behind.
 */
public void addRow(String[] data)
{
	int minRows = Math.min(matrixList.size(), data.length);
	
	for (int i = 0; i < minRows; i++)
		((Matrix)matrixList.elementAt(i)).addCell(getNewCell(data[i], i));
}

public void addRow(String[] data, Font aFont)
{
	int minRows = Math.min(matrixList.size(), data.length);
	
	for (int i = 0; i < minRows; i++)
	{
		Matrix m = (Matrix)matrixList.elementAt(i);
		PlainCell c = getNewCell(data[i], i);
		c.setFont(aFont);
		m.addCell(c);
	}
}

/**
 * Converts aValue for date (type 0) and time (type 11) columns before showing it; other types keep
 * the text as given.
 */
public void setValue(int aRow, int aCol, String aValue)
{
	Matrix m = (Matrix)matrixList.elementAt(aCol);
	PlainCell cell = (PlainCell)m.getCell(aRow);
	DateFormatter formatter;
	String convertedDate;

	switch (m.getDataType())
	{
		case 0: // date
			formatter = DateFormatManager.getDefaultDateFormat();
			// With a valid default format, a value not already in the stored date form is first
			// converted into that form and then rendered as display text.
			if (formatter.isFormatValid())
			{
				if (!DateFormatter.isDbfDate(aValue))
				{
					convertedDate = DateFormatManager.convertToDate(aValue);
					aValue = convertedDate;
				}

				convertedDate = formatter.convertToAscii(aValue);
				aValue = convertedDate;
			}
			break;
			
		case 11: // time
			convertedDate = TimeFormatManager.timeToAscii(aValue);
			aValue = convertedDate;
			break;
		
		default:
	}

	cell.setText(aValue);
}

public void setIcon(int aRow, int aCol, Icon anIcon, int aTextPosition)
{
	PlainCell c = (PlainCell)((Matrix)matrixList.elementAt(aCol)).getCell(aRow);
	c.setIcon(anIcon);
	c.setHorizontalTextPosition(aTextPosition);
}

public void setIcon(int aRow, int aCol, Icon anIcon, int aTextPosition, int anIconPosition)
{
	PlainCell c = (PlainCell)((Matrix)matrixList.elementAt(aCol)).getCell(aRow);
	c.setIcon(anIcon);
	c.setHorizontalTextPosition(aTextPosition);
	c.setIconPosition(anIconPosition);
}

public void setIcons(int aRow, int aCol, Icon[] someIcons, int aTextPosition)
{
	PlainCell c = (PlainCell)((Matrix)matrixList.elementAt(aCol)).getCell(aRow);
	
	c.setIcons(someIcons);
	c.setHorizontalTextPosition(aTextPosition);
}

public void setIcons(int aRow, int aCol, Icon[] someIcons, int aTextPosition, int anIconPosition)
{
	PlainCell c = (PlainCell)((Matrix)matrixList.elementAt(aCol)).getCell(aRow);
	
	c.setIcons(someIcons);
	c.setHorizontalTextPosition(aTextPosition);
	c.setIconPosition(anIconPosition);
}

public void setFont(int aRow, Font aFont)
{
	int count = matrixList.size();
	
	for (int i = 0; i < count; i++)
		((PlainCell)((Matrix)matrixList.elementAt(i)).getCell(aRow)).setFont(aFont);
}

public void setFont(int aRow, int aCol, Font aFont)
{
	((PlainCell)((Matrix)matrixList.elementAt(aCol)).getCell(aRow)).setFont(aFont);
}

/**
 * Clears selection first so no column keeps a selected index into removed cells, then hides the
 * corner button.
 */
public void empty()
{
	deselectAll();
	int count = matrixList.size();
	
	for (int i = 0; i < count; i++)
		((Matrix)matrixList.elementAt(i)).removeAllCells();
	setUTurnButtonVisible(false);
}

public void setColumn(int aColumn, int aWidth, String aHeader, Font aFont, int aTextAlignment)
{
	setColumn(aColumn, aWidth, aHeader, aFont, aTextAlignment, 1);
}

/**
 * The width is raised to the header's minimum for the column, and the header is set to the same
 * width so the header and column stay aligned.
 */
public void setColumn(int aColumn, int aWidth, String aHeader, Font aFont, int aTextAlignment, int aDataType)
{
	int w = Math.max(aWidth, header.getHeaderMinimumWidth(aColumn));

	Matrix m = (Matrix)matrixList.elementAt(aColumn);
	m.setSize(new Dimension(w, m.getHeight()));

	m.setDataType(aDataType);
	m.setAlignment(aTextAlignment);
	
	header.setHeader(aColumn, w, aHeader, aFont, aTextAlignment);
	// Date and time columns subscribe this browser to format changes, which arrive through update.
	setObserverOnColumn(aColumn);
}

public void setColumn(int aColumn, int aDataType)
{
	Matrix m = (Matrix)matrixList.elementAt(aColumn);
	m.setDataType(aDataType);
	setObserverOnColumn(aColumn);
}

public void setColumnWidth(int aColumn, int aWidth)
{
	header.setHeader(aColumn, aWidth);
	Matrix m = (Matrix)matrixList.elementAt(aColumn);
	header.setHeader(aColumn, aWidth);
	m.setSize(aWidth, m.getHeight());
}

/**
 * Widens the column and header only if the current width is below the new minimum; a wider column
 * is left alone.
 */
public void setColumnMinimumWidth(int aColumn, int aWidth)
{
	header.setHeaderMinimumWidth(aColumn, aWidth);
	Matrix m = (Matrix)matrixList.elementAt(aColumn);
	if (m.getWidth() < aWidth)
	{
		header.setHeader(aColumn, aWidth);
		m.setSize(aWidth, m.getHeight());
	}
}

public void setHeader(int aColumn, String aTitle)
{
	header.setHeader(aColumn, aTitle); 
}

/**
 * Only data types 0 and 11 register an observer; other types do nothing.
 */
protected void setObserverOnColumn(int aColumn)
{
	switch (((Matrix)matrixList.elementAt(aColumn)).getDataType())
	{
		case 0: // date
			DateFormatManager.addFormatObserver(this);
		break;

		case 11: // time
			TimeFormatManager.addFormatObserver(this);
		break;
	}
}

/**
	Lays out the components of the list browser based on the size of the scroll pane.
	
	@param		x		x coordinate
	@param		y		y coordinate
	@param		w		width of the listbrowser component
	@param		h		height of the listbrowser component	
*/
public void setBounds(int x, int y, int w, int h)
{
	// The scroll pane always fills the whole browser, and the content view height follows the
	// first column's content height before columns are laid out again.
	super.setBounds(x, y, w, h);
	scrollPane.setBounds(0, 0, w, h);
	contentView.setSize(contentView.getWidth(), maxContentViewHeight());
	doLayout();
}

public void setBounds(java.awt.Rectangle r)
{ 
	super.setBounds(r); 
	scrollPane.setBounds(0, 0, r.width, r.height); 
	contentView.setSize(contentView.getWidth(), maxContentViewHeight());
	doLayout();
}

public void setSize(int aWidth, int aHeight)
{
	super.setSize(aWidth, aHeight);
	scrollPane.setSize(aWidth, aHeight);
	contentView.setSize(contentView.getWidth(), maxContentViewHeight());
	doLayout();
}

public void setSize(java.awt.Dimension d)
{ 
	super.setSize(d); 
	scrollPane.setSize(d.width, d.height); 
	contentView.setSize(contentView.getWidth(), maxContentViewHeight());
	doLayout();
}

public void setMinimumSize(Dimension aDimension)
{
	minSize = aDimension;
}

public Dimension getMinimumSize()
{
	return minSize;
}

public void setMargin(int aMargin)
{
	margin = aMargin;
	int count = matrixList.size();
	
	for (int i = 0; i < count; i++)
		((Matrix)matrixList.elementAt(i)).setMargin(aMargin);
	header.setMargin(aMargin);
}

public void setMargin(int aColumn, int aMargin)
{
	((Matrix)matrixList.elementAt(aColumn)).setMargin(aMargin);
	header.setMargin(aColumn, aMargin);
}

public void setFont(Font f)
{ 
	int count = matrixList.size();
	
	for (int i = 0; i < count; i++)
		((Matrix)matrixList.elementAt(i)).setFont(f);
}

public void setRowHeight(int aHeight)
{ 
	int count = matrixList.size();
	
	for (int i = 0; i < count; i++)
		((Matrix)matrixList.elementAt(i)).setCellHeight(aHeight);
}

/**
 * Column 0 stands for all columns, which share row count and cell height.
 */
protected int maxContentViewHeight()
{
	return ((Matrix)matrixList.elementAt(0)).maxContentViewHeight();
}

public void setEmulateControlKey(boolean flag)
{
	int count = matrixList.size();
	
	for (int i = 0; i < count; i++)
		((Matrix)matrixList.elementAt(i)).setEmulateControlKey(flag);
}

public void setMultipleSelectionAllowed(boolean flag)
{
	int count = matrixList.size();
	
	for (int i = 0; i < count; i++)
		((Matrix)matrixList.elementAt(i)).setMultipleSelectionAllowed(flag);
}

public void setRowSelectionAllowed(boolean allowed)
{
	int count = matrixList.size();
	
	for (int i = 0; i < count; i++)
		((Matrix)matrixList.elementAt(i)).setRowSelectionAllowed(allowed);
}

public void setSelectedRow(int aRow, int aCol)
{
	int count = matrixList.size();
	
	for (int i = 0; i < count; i++)
		((Matrix)matrixList.elementAt(i)).setSelectedRow(aRow);
	updateTurnButton();
}

public int getSelectedRow()
{
	return ((Matrix)matrixList.elementAt(0)).getSelectedRow();
}

public Vector getSelectedRows() { return selectedRows; }

/**
 * Places columns edge to edge from x = 0 in vector order, sizes the content view and header, then
 * stretches the last column to fill what remains.
 */
public void doLayout()
{
	Matrix m;
	int x = 0;
	int count = matrixList.size();
	
	for (int i = 0; i < count; i++)
	{
		m = (Matrix)matrixList.elementAt(i);
		m.doLayout(); /* lays out the cells of this column */
		m.setLocation(x, 0);
		x += m.getWidth();
	}

	Dimension cvSize;

	// When horizontal scrolling is possible the content is as wide as the columns together;
	// otherwise it matches the viewport so columns never extend past the visible width.
	if (scrollPane.getHorizontalScrollBar().isVisible() || scrollPane.getHorizontalScrollBarPolicy() != JScrollPane.HORIZONTAL_SCROLLBAR_NEVER)
		cvSize = new Dimension(x, maxContentViewHeight());
	else
		cvSize = new Dimension(scrollPane.getViewport().getWidth(), maxContentViewHeight());

	contentView.setPreferredSize(cvSize);
	contentView.setSize(cvSize);
 
	header.setSize(cvSize.width, header.getHeight());

	header.doLayout();
	scrollPane.doLayout(); 		

	Dimension spSize = new Dimension(scrollPane.getWidth(), this.getHeight());
	scrollPane.setPreferredSize(spSize);
	scrollPane.setSize(spSize);
	
	Component c = scrollPane.getVerticalScrollBar();
	if (c != null)
		c.doLayout();
	((Matrix)matrixList.firstElement()).getCellHeight();

	// Width left for the last column after the others; for example a 400-pixel content view with
	// columns of 100 and 120 gives the last column 180.
	int available = contentView.getWidth();
	
	for (int i = 0; i < count - 1; i++)
	{
		Matrix mtx = ((Matrix)matrixList.elementAt(i));
		available -= mtx.getWidth();
	}
	m = (Matrix)matrixList.lastElement();
	m.setSize(available, m.getHeight());
}

/**
 * Returns the current size, so a parent layout keeps whatever size was set explicitly.
 */
public Dimension getPreferredSize()
{
	return getSize();
}

public boolean isHorizontalScrollerShown()
{
	return scrollPane.getHorizontalScrollBar().isVisible();
}

/**
 * Spreads the difference between the content width and the total column width evenly, recomputing
 * the share after each column. For example, 300 available with three 80-pixel columns gives each
 * 20 more, ending at 100 each. A column that would drop below its header minimum is held at that
 * minimum and the remaining columns absorb the rest: widths 50 and 150 in 100 pixels with a 30
 * minimum give 30 and 70.
 */
public void sizeColumnsToFit()
{
	int totalWidth = 0;
	int availableWidth = contentView.getWidth();
	int count = matrixList.size();
	
	for (int i = 0; i < count; i++)
		totalWidth += ((Matrix)matrixList.elementAt(i)).getWidth();
	
	double dist = availableWidth - totalWidth;
	double resize = dist / count;

	for (int i = 0; i < count; i++)
	{
		Matrix m = (Matrix)matrixList.elementAt(i);
		Dimension size = m.getSize();
		int headerMinimumWidth = header.getHeaderMinimumWidth(i);
		if ((size.width + resize) < headerMinimumWidth)
			resize = headerMinimumWidth - size.width;
		size.width = (int)((double)size.width + resize);
		m.setSize(size);
		header.setHeader(i, size.width);
		dist -= resize;
		resize = dist / (count - i - 1);
	}

	doLayout();
}

/**
 * Width is the gap to the right edge plus the current width, so the last column ends exactly at
 * the content view's right edge.
 */
public void sizeLastColumnToFit()
{
	int index = matrixList.size() - 1;
	Matrix m = (Matrix)matrixList.lastElement();
	int w = contentView.getWidth() - (m.getX() + m.getWidth());
	w += m.getWidth();
	m.setSize(w, m.getHeight());
	header.setHeader(index, w);
	doLayout();
}

/**
 * Called by a column with the selected row indices; the delegate can veto the most recently
 * selected row, in which case that row is deselected in every column, otherwise it gets the rows
 * and the reporting column's index.
 */
public void sendAction(Vector v, Matrix m)
{
	selectedRows = v;
	if (delegate != null)
	{
		int r = m.getLastSelectedRow();
		if (delegate.willSelectRow(this, r))
		{
			int index = matrixList.indexOf(m);
			delegate.didSelectRows(this, selectedRows, index);
		}
		else
			deselectRow(r, m);
	}
}

/**
 * Rows outside 0 to getNumberOfRows() - 1 are ignored; a valid row becomes the only selected row
 * and is reported as coming from column 0 without asking willSelectRow.
 */
public void selectRowWithAction(int aRow)
{
	if (aRow < getNumberOfRows() && aRow >= 0)
	{
		selectedRows = new Vector();
		selectedRows.addElement(new Integer(aRow));
		setSelectedRow(aRow, 0);
		if (delegate != null)
			delegate.didSelectRows(this, selectedRows, 0);
	}
}

/**
 * Repainting is switched off while each column changes its selection, then only the row's
 * horizontal strip is repainted; for row 3 with 16-pixel cells that strip starts at y = 48. A
 * negative row skips the repaint and the corner button update.
 */
public void rowSelected(int aRow, Matrix aSender)
{
	int h = 0;
	int count = matrixList.size();

	for(int i = 0; i < count; i++)
	{
		Matrix m = (Matrix)matrixList.elementAt(i);
		m.setRepaintingEnabled(false);
		m.setSelectedRow(aRow);
		m.setRepaintingEnabled(true);
		if (i == 0)
			h = m.getCellHeight();
	}
	if (aRow >= 0)
	{
		Rectangle rect = new Rectangle(0, aRow * h, this.getWidth(), h);
		contentView.repaint(rect);
		updateTurnButton();
	}
}

public void deselectRow(int aRow, Matrix aSender)
{
	int count = matrixList.size();
	
	for(int i = 0; i < count; i++)
		((Matrix)matrixList.elementAt(i)).deselectRow(aRow);
	updateTurnButton();
}

public void doubleClick(int aRow, Matrix aSender)
{
	if (delegate != null)
		delegate.didDoubleClick(this, aRow);
}

public int getNumberOfRows()
{
	return ((Matrix)matrixList.elementAt(0)).getNumberOfRows();
}

public String getText(int aRow, int aCol)
{
	return ((Matrix)matrixList.elementAt(aCol)).getCell(aRow).getText();
}

public void setRowIndented(int row, int col, int indentation)
{ 
	Matrix m = (Matrix)matrixList.elementAt(col);
	m.getCell(row).setMargin(m.getMargin() + indentation);
}

public void setRowSelectable(int aRow, boolean aSelectable)
{
	int count = matrixList.size();
	
	for (int i = 0; i < count; i++)
		((Matrix)matrixList.elementAt(i)).setRowSelectable(aRow, aSelectable);
}

public void setRowEnabled(int aRow, boolean aFlag)
{
	int count = matrixList.size();
		for (int i = 0; i < count; i++)
			((Matrix)matrixList.elementAt(i)).setRowEnabled(aRow, aFlag);
}

public void setRow(int aRow, Color c)
{
	int count = matrixList.size();
	for (int i = 0; i < count; i++)
	{
		PlainCell cell = (PlainCell)((Matrix)matrixList.elementAt(i)).getCell(aRow);
		cell.setNormalTextColor(c);
		cell.paintImmediately(0, 0, cell.getWidth(), cell.getHeight());
	}
}

/**
 * Sets every column's selection to -1, meaning no row is selected.
 */
public void deselectAll()
{
	if (selectedRows != null)
		selectedRows.removeAllElements();
	int count = matrixList.size();
	
	for (int i = 0; i < count; i++)
		((Matrix)matrixList.elementAt(i)).setSelectedRow(-1);
}

public void deleteRow(int aRow)
{
	deselectAll();
	int count = matrixList.size();
	
	for (int i = 0; i < count; i++)
		((Matrix)matrixList.elementAt(i)).deleteRow(aRow);
	doLayout();
}

public void deleteSelectedRows()
{
	if (selectedRows != null)
	{
		// Deleting from the highest stored index first keeps the lower indices still to be deleted
		// pointing at the same rows, as long as the vector is in ascending order.
		for (int i = selectedRows.size() - 1; i >= 0; i--) // Enumerate the rows from last to first
		{
			int row = ((Integer)selectedRows.elementAt(i)).intValue();
			int count = matrixList.size();
			
			for (int j = 0; j < count; j++)
			{
				((Matrix)matrixList.elementAt(j)).deleteRow(row);
			}
		}
	
		selectedRows.removeAllElements();
		doLayout();
	}
}

/**
	Scrolls the selected row to the visible region of the ListBrowser.
	If no row is selected, nothing happens.
*/
public void scrollSelectedRowToVisible()
{
	if (matrixList.size() == 0)
		return;

	if (getNumberOfRows() == 0)
		return;

	Matrix m = (Matrix)matrixList.elementAt(0);
	Cell cell = m.getSelectedCell();
	if (cell == null)
		return;

	Rectangle bounds = cell.getBounds();
	contentView.scrollRectToVisible(bounds);
}

public void scrollToTop()
{
	if (matrixList.size() == 0)
		return;

	if (getNumberOfRows() == 0)
		return;

	Matrix m = (Matrix)matrixList.elementAt(0);
	Cell cell = m.getCell(0);
	if (cell == null)
		return;

	Rectangle bounds = cell.getBounds();
	contentView.scrollRectToVisible(bounds);
}

public void scrollToBottom()
{
	if (matrixList.size() == 0)
		return;

	if (getNumberOfRows() == 0)
		return;

	Matrix m = (Matrix)matrixList.elementAt(0);
	Cell cell = m.getLastCell();
	if (cell == null)
		return;

	Rectangle bounds = cell.getBounds();
	contentView.scrollRectToVisible(bounds);
}

/**
 * Moves the visible rectangle flush with the right edge; with content 900 wide and a 300-wide
 * view, x becomes 600.
 */
public void scrollToRight()
{
	Rectangle r = contentView.getVisibleRect();
	int fullWidth = contentView.getWidth();
	r.x = fullWidth - r.width; 
	contentView.scrollRectToVisible(r);	
}

public int getColumnWidth(int aCol)
{
	Matrix m = (Matrix)matrixList.elementAt(aCol);
	// Visible width of the column plus its margin, so a column scrolled partly out of view reports
	// less than its full width.
	return m.getVisibleRect().width + m.getMargin();
}

/**
 * Header minimum plus the corner component's width plus the scroll pane's left and right insets.
 */
public int getMinimumWidth()
{
	Insets i = scrollPane.getInsets();
	return header.getMinimumWidth() + getScrollerWidth() + i.left + i.right;
}

public int getScrollerWidth()
{
	Component c = scrollPane.getCorner(JScrollPane.UPPER_RIGHT_CORNER);
	
	return c.getWidth();
}

public Cell getCell(int aRow, int aCol)
{
	Matrix m = (Matrix)matrixList.elementAt(aCol);
	return m.getCell(aRow);
}

/**
 * Reformats already shown text when a format manager reports a change; the Class objects for the
 * manager types are cached in static fields.
 */
public void update(Observable o, Object arg)
{
	if ((dateFormatManagerClass==null?dateFormatManagerClass = classForName("DateFormatManager"):dateFormatManagerClass).isInstance(o))
	{
		DateFormatter curFormat = DateFormatManager.getDefaultDateFormat();
		// The argument is taken to be the previous date format, which is needed to read existing
		// display text back into the stored date form.
		DateFormatter oldFormat = (DateFormatter)arg;
		int colCount = matrixList.size();
		for (int col = 0; col < colCount; col++)
		{
			Matrix m = (Matrix)matrixList.elementAt(col);
			if (m.getDataType() == 0)
			{
				int rowCount = m.cellList().size();
				for (int row = 0; row < rowCount; row++)
				{
					Cell c = m.getCell(row);
					String s1;
					if (oldFormat.isFormatValid())
						s1 = oldFormat.convertToDate(c.getText());
					else
						s1 = c.getText();
					String s2;
					// Text that does not parse as a stored date, or a new format that is not
					// valid, leaves the value unchanged.
					if (DateFormatter.isDbfDate(s1) && curFormat.isFormatValid())
						s2 = curFormat.convertToAscii(s1);
					else
						s2 = s1;
					c.setText(s2);
				}
			}
		}
	}
	else if ((timeFormatManagerClass==null?timeFormatManagerClass = classForName("TimeFormatManager"):timeFormatManagerClass).isInstance(o))
	{
		int colCount = matrixList.size();
		for (int col = 0; col < colCount; col++)
		{
			Matrix m = (Matrix)matrixList.elementAt(col);
			if (m.getDataType() == 11)
			{
				int rowCount = m.cellList().size();
				for (int row = 0; row < rowCount; row++)
				{
					Cell c = m.getCell(row);
					String s1 = c.getText();
					// Parses the displayed time and re-renders it; a null from either step keeps
					// the earlier text.
					s1 = TimeFormatManager.asciiToTime(s1);
					if (s1 == null)
						s1 = c.getText();
					String s2 = TimeFormatManager.timeToAscii(s1);
					if (s2 == null)
						s2 = s1;
					c.setText(s2);
				}
			}
		}
	}
}

/**
 * Forwards header resizes to the registered listener with this browser as the source.
 */
public void columnDidResize(JComponent aResizingView, int aColumn, int aWidth)
{
	if (resizingListener != null)
		resizingListener.columnDidResize(this, aColumn, aWidth);
}

public void viewDidResize(ResizeableView aResizableView, int aChange){}

/**
	Updates the Upper right hand button.
*/
public void adjustmentValueChanged(AdjustmentEvent e)
{
	updateTurnButton();
}

/**
 * When the content view has no visible area yet, the update is deferred through the delayer, which
 * receives the method name as a string, so that name must match updateTurnButtonStatus.
 */
private void updateTurnButton()
{
	if (isTrackingRowVisibility)
	{
		Rectangle r = contentView.getVisibleRect();
		if (r.width > 0 && r.height > 0)
			updateTurnButtonStatus();
		else
			delayer.runDelayedAction(this, "updateTurnButtonStatus");
	}
}

/**
 * The button appears only when the vertical centre of the selected cell in column 0 lies outside
 * the visible rectangle; the x coordinate is taken from the rectangle itself, so horizontal
 * scrolling never matters. With no selection the button is left as it is.
 */
public void updateTurnButtonStatus()
{
	Rectangle r = contentView.getVisibleRect();
	JComponent c = (JComponent)((Matrix)matrixList.elementAt(0)).getSelectedCell();
	if (c != null)
	{
		if (r.contains(new Point(r.x + r.width / 2, c.getY() + c.getHeight() / 2))) 
			setUTurnButtonVisible(false);
		else
			setUTurnButtonVisible(true);
	}
}

/**
 * The corner is cast to JButton only when the requested state differs from the recorded one.
 */
protected void setUTurnButtonVisible(boolean aFlag)
{
	if (isUTurnButtonShown != aFlag)
	{
		JButton b = (JButton)scrollPane.getCorner(JScrollPane.UPPER_RIGHT_CORNER);
		b.setEnabled(aFlag);
		b.setIcon(aFlag ? uTurnArrow : null);
		b.setToolTipText(aFlag ? "Scroll to selected row" : null);
		isUTurnButtonShown = aFlag;
	}
}

/**
	Fired when the user pushes the UTurnButton
*/
public void actionPerformed(ActionEvent e)
{
	scrollSelectedRowToVisible();
}

/**
 * Looks at the first column's cell on the bottom edge when scrolling down, or the top edge when
 * scrolling up. A fully visible cell scrolls by its height; a partly visible one scrolls by its
 * hidden part, so a 16-pixel cell with 6 pixels showing gives 10. No cell at that point gives 0.
 */
public int getVerticalScrollIncrement(int aDirection)
{
	Point p;
	Rectangle visibleRect = contentView.getVisibleRect();
	Matrix m = (Matrix)matrixList.firstElement();
	if (aDirection > 0) // Down
		p = new Point(m.getWidth() / 2, visibleRect.y + visibleRect.height);
	else // Up
		p = new Point(m.getWidth() / 2, visibleRect.y);
	PlainCell cell = (PlainCell)m.getCellAtPoint(p);
	if (cell == null)
	{
		return 0;
	}
	Rectangle r = cell.getVisibleRect();
	if (r.height == cell.getHeight())
		return r.height;
	else
		return cell.getHeight() - r.height;
}

/**
 * Finds the column straddling the right or left edge of the visible area and returns its width if
 * fully visible, else its hidden width; if no column straddles the edge, the last column checked
 * is used.
 */
public int getHorizontalScrollIncrement(int aDirection)
{
	int x;
	Matrix matrix = null;
	Rectangle visibleRect = contentView.getVisibleRect();
	if (aDirection > 0) // Right
		x = visibleRect.x + visibleRect.width;
	else
		x = visibleRect.x;
	int count = matrixList.size();
	for (int i = 0; i < count; i++)
	{
		matrix = (Matrix)matrixList.elementAt(i);
		int currentX = matrix.getX();
		if (currentX < x && currentX + matrix.getWidth() > x)
			break;
	}
	
	Rectangle r = matrix.getVisibleRect();
	if (r.width == matrix.getWidth())
		return r.width;
	else
		return matrix.getWidth() - r.width;
}

/**
 * On the first addition to a hierarchy the size is bumped up one pixel and back, which runs
 * setSize's scroll pane resizing and doLayout at the final size.
 */
public void ancestorAdded(AncestorEvent event)
{
	if (!isSized)
	{
		int h = getHeight();
		int w = getWidth();
		setSize(w, h + 1);
		setSize(w, h - 1);
		isSized = true;
	}
}

public void ancestorMoved(AncestorEvent event){}

public void ancestorRemoved(AncestorEvent event){}

/**
 * Converts a missing class into NoClassDefFoundError, so callers do not have to handle a checked
 * exception.
 */
static Class classForName(String name)
{
	try
	{
		return Class.forName(name);
	}
	catch (ClassNotFoundException e)
	{
		throw new NoClassDefFoundError(e.getMessage());
	}
}

static Class dateFormatManagerClass;
static Class timeFormatManagerClass;
static Class stringClass;
}
