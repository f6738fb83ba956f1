import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

/**
 * Standard panel used for selection of search criteria.
This class controls the relationship between the matrix and the data.
Data entries directly correspond to rows in the matrix.
All requests to matrix originate in this class.

When an and..or operator (comparison type 6) is selected, a slave operator (comparison type 7) is
instantiated and inserted BELOW the master operator.
The master operator is in charge of its slave.
This is handled in cellContentsChanged(), which compares the old comparison type of the cell with the new one.
*/

public class SearchCriteria extends JComponent implements DragListener, SearchCriteriaCellListener
{
/** matrix of items */
protected DragMatrix matrix;

/** search field data, one entry per row of the matrix */
protected TossingVector data;

/** client to pass actions off to */
protected SearchCriteriaCellListener delegate;

/** component receiving focus after the last editable cell */
protected JComponent connectingView;

/** whether to send notifications to delegate */
protected boolean delegateNotificationPermitted;

/** delayer used to request focus after a drag */
protected ActionDelayer delayer;

public SearchCriteria ()
	{
	matrix = new DragMatrix();

	// listeners
	matrix.addDragListener (this);

	// behaviors
	matrix.setHorizontalScrollBarPolicy (JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

	// borders
	matrix.setBorder (null);

	// layout
	add (matrix, BorderLayout.CENTER);

	// interface attributes
	delegateNotificationPermitted = true;

	// action delayer
	delayer = new ActionDelayer();
	}

/** sets the change listener */
public void setChangeListener (SearchCriteriaCellListener l)
	{
	delegate = l;
	}

/** 
 * Establishes connecting view.
The connecting view is inserted in the chain at the end of matrix.
 */
public void setConnectingView (JComponent jc)
	{
	connectingView = jc;
	}

/** 
 * New size set: notify cells to change to accommodate.
 * Every cell gets the same label width and pop-up width.
 */
public void doLayout()
	{
	// figure out widest size of components
	int widestLabel = 0;
	int widestPopUp = 0;

	matrix.setSize (getSize());
	
	Vector cells = matrix.cellList();
	int count = cells.size();
	for (int index = 0; index < count; index++)
		{
		SearchCriteriaCell cell = (SearchCriteriaCell)cells.elementAt (index);
		widestLabel = Math.max (widestLabel, cell.getLabelWidth());
		widestPopUp = Math.max (widestPopUp, cell.getPopUpListWidth());
		}


	for (int index = 0; index < count; index++)
		{
		SearchCriteriaCell cell = (SearchCriteriaCell)cells.elementAt (index);
		cell.setComponentWidth (widestLabel, widestPopUp);
		}

	matrix.doLayout ();

	super.doLayout();
	}

/** 
 * Loads the search criteria scroller with data. Call this every time the underlying data model is changed.
 */
public void loadScroller (TossingVector d)
	{
	matrix.removeAllCells();

	// save search criteria vector
	data = d;

	// add all rows to matrix based on data
	int count = data.size();
	for (int index = 0; index < count; index++)
		{
		SearchFieldData info = (SearchFieldData)data.elementAt (index);
		SearchCriteriaCell row = new SearchCriteriaCell (info, this);
		matrix.addCell (row);
		row.setMargin (5);
		}
	matrix.setHeader ("Search Criteria", SwingConstants.CENTER);
	matrix.setCellHeight (21);
	reconnectFields();
	}

/** 
 * Determines if drag permitted.
 * @param cr index of the row being dragged
 * @param tdr index of the target row
 * @return true if target row is legal target for dropping the source row
 */
public boolean rowWillDrag (int cr, int tdr)
	{
	boolean insertionPoint = false;

	// ask delegate whether changes are allowed
	if (delegate != null && !delegate.replacementOfTextOk())
		return false;
	
	Vector cells = matrix.cellList();
	SearchCriteriaCell srcCr = (SearchCriteriaCell)cells.elementAt (cr);
	SearchFieldData targetData = (SearchFieldData)data.elementAt (tdr);

	// analyze last logical operator rule
	if ((tdr < cr && targetData.comparisonType() == 7) ||
				(tdr > cr && targetData.comparisonType() == 6))
		return false;
		
	int count = cells.size();

	for (int index = 0; index < count; index++)
		{
		SearchCriteriaCell row = (SearchCriteriaCell) cells.elementAt (index);
		if (row.type() != 1)
			continue;
			
		if (tdr < index)
			{
			insertionPoint = true;
			}
		else if (tdr > index)
			{
			insertionPoint = false;
			}
		else
			{
			// target equals insertion point: if less than src, true
			insertionPoint = tdr < cr;
			}
		break;
		}

	srcCr.setActive (insertionPoint);
		
	return true;
	}
	
/** 
 * Callback implementation for DragListener. Moves the data of the dragged row within the data vector,
 * moves or drops the slave row of an and..or master, and notifies the delegate if necessary.
 */
public void rowDidDrag (CompositeCell cell)
	{
	Vector cells = matrix.cellList();

	// grab cell
	SearchCriteriaCell srcCr = (SearchCriteriaCell)cell;
	SearchCriteriaCell masterCell;
	SearchCriteriaCell slaveCell;

	// grab master cell instead
	if (srcCr.isAuxiliary())
		srcCr  = srcCr.masterCell();

	// find the new row of the master cell
	int sourceRowNumber = cells.indexOf (srcCr);

	// get the data of the row
	SearchFieldData info = srcCr.packet();

	// get connecting position
	int sourceIndex = data.indexOf(info);

	// move the data
	data.moveElement(sourceIndex, sourceRowNumber);
	
	// set focus to current component
	delayer.runDelayedAction (srcCr, "requestFocus");

	// deal with slaves
	if (srcCr.comparisonType() == 6)
		{
		masterCell = srcCr;
		slaveCell = masterCell.slaveCell();

		// extract slave field data
		info = slaveCell.packet();

		// get connecting position
		int slaveIndex = data.indexOf(info);	
		
		if (srcCr.isActive())
			{
			data.moveElement (slaveIndex, sourceRowNumber + 1);
			matrix.removeCell (slaveCell);
			int cellNumber = cells.indexOf (masterCell);
			matrix.insertCellAt (slaveCell, cellNumber + 1);
			info = srcCr.packet();
			}
		else
			{
			// not inserted: disconnect slave
			data.removeElementAt (slaveIndex);
			matrix.removeCell (slaveCell);
			srcCr.setSlaveCell (null);
			srcCr.setComparisonType (0);
			info = srcCr.packet();
			}
		}

	// fire parameter change
	setElementToValue (info, srcCr.searchCriterion());

	// reconnect fields
	reconnectFields();
	}

public void didSelectCell (CompositeCell cell, int index)
	{}

/** 
 * Implemented override from change listener. If the change is to and..or, a slave row is inserted
 * just below the master row; if the change is away from and..or, the slave row is removed.
 * The delegate may cancel the change by returning false from replacementOfTextOk().
 * @return false if the delegate refused the change, true otherwise
 */
public boolean cellContentsChanged (SearchCriteriaCell command)
	{
	int sourceRowNumber;

	// ask delegate whether changes are allowed
	if (delegate != null && !delegate.replacementOfTextOk())
		return false;
	
	// grab data
	command.searchCriterion();
	int oldComparisonType = command.oldComparisonType();
	int comp = command.comparisonType();

	// copy out search field data vector
	sourceRowNumber = matrix.cellList().indexOf (command);
	SearchFieldData info = (SearchFieldData)data.elementAt (sourceRowNumber);
	info.setComparisonType (comp);

	// set criterion
	setElementToValue (info, command.searchCriterion());	
	
	// adjust cells based on events
	if (comp == 6 && comp != oldComparisonType)
		{			
		// new cell just below master
		sourceRowNumber++;

		// instantiate & duplicate field info for slave
		SearchFieldData duplicateData = (SearchFieldData) info.clone();
		duplicateData.setComparisonType (7);
		SearchCriteriaCell newCell = new SearchCriteriaCell (duplicateData, this);
		newCell.setMargin (5);
		data.insertElementAt (duplicateData, sourceRowNumber);

		// explicitly add cell to the matrix
		matrix.insertCellAt (newCell, sourceRowNumber);
		newCell.setAuxiliary();
		newCell.setMasterCell (command);
		newCell.setPreferredSize (command.getSize());
		newCell.setSize (command.getSize());
		
		// create slave
		command.setSlaveCell (newCell);

		// set the slave's value
		setElementToValue (duplicateData, command.searchCriterion());

		// propagate change
		reconnectFields();
		
		// re-layout components
		doLayout();
		matrix.doLayout();

		// mark for redisplay
		matrix.redisplay();
		}
	else if (oldComparisonType == 6 && comp != oldComparisonType)
		{
		// get rid of slave cell (this is the master cell)
		matrix.removeCellAt (sourceRowNumber + 1);
		data.removeElementAt (sourceRowNumber + 1);
		command.setSlaveCell (null);

		// propagate change
		reconnectFields();
		
		// re-layout components
		doLayout();
		matrix.doLayout();

		// mark for redisplay
		matrix.redisplay();

		setElementToValue (info, command.searchCriterion());
		}

	return true;
	}

/** 
 * Gets the search criteria data vector.
 * @return vector of SearchFieldData elements
 */
public TossingVector getSearchCriteriaVector ()
	{
	return data;
	}

/**
 * Sets data value for a particular row.
@param fieldData the data of the row
@param value the new comparison value
 */
protected void setElementToValue (SearchFieldData fieldData, String value)
	{
	fieldData.setComparisonValue (value);

	// fire parameter change
	if (delegateNotificationPermitted && delegate != null)
		delegate.selectionCriteriaChanged();
	}

public void selectionCriteriaChanged()
	{}

public boolean replacementOfTextOk()
	{
	return true;
	}

/**
 * Fixes internal connection links in matrix.
 */
private void reconnectFields()
	{
	JComponent tail = null;

	int numberOfRows = matrix.getNumberOfRows();

	// fix next links
	for (int row  = 0; row < numberOfRows; row++)
		{
		SearchCriteriaCell cell = (SearchCriteriaCell) matrix.getCell (row);
		if (cell.isEditable())
			{
			tail = cell;
			for (int nextRow = row + 1; nextRow < numberOfRows; nextRow++)
				{
				SearchCriteriaCell nextCell = (SearchCriteriaCell) matrix.getCell (nextRow);
				if (nextCell.isEditable())
					{
					cell.setNext (nextCell);
					tail = nextCell;
					break;
					}
				}
			}
		}
	
	if (tail != null)
		tail.setNextFocusableComponent (connectingView);
	}
}
