/*
 * Hosts a DragMatrix of ImportFieldCell rows built from a TossingVector of SearchFieldData and
 * keeps that vector in step as rows are dragged. loadScroller builds the cells and fills in saved
 * values, and doLayout aligns every label column to the widest label. The drag callbacks mark a
 * row active or inactive by where it lands relative to the separator row.
 */
import java.awt.BorderLayout;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.ScrollPaneConstants;

public class ImportMatrixBrowser
	extends JComponent
	implements DragListener
{
		
	private DragMatrix matrix;
	private TossingVector data;
	/**
	 * Holds the widest label from the last doLayout and stays zero until layout runs.
	 */
	private int maxLabelWidth;
	/**
	 * Applied to the cells built by later loadScroller calls, so set it before loading.
	 */
	private int recordType;
	
	public ImportMatrixBrowser() {
		super();
		matrix = new DragMatrix();
		matrix.addDragListener(this);
		matrix.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		matrix.setMargin(5);
		add(matrix, BorderLayout.CENTER);
	}
	
	public void doLayout() {
		int maxPicWidth = 0;
		maxLabelWidth = 0;
		matrix.setSize(getSize());
		int runningWidth;
		Vector labels = matrix.cellList();
		int numCount = labels.size();
		ImportFieldCell thisEntry;
		for (int i = 0; i < numCount; i++) {
			thisEntry = ((ImportFieldCell)labels.elementAt(i));
			runningWidth = thisEntry.getLabelWidth();
			maxLabelWidth = Math.max(maxLabelWidth, runningWidth);
			maxPicWidth = Math.max(maxPicWidth, runningWidth);
		}
		// A second pass is needed because the shared width is known only after every cell has been
		// measured.
		for (int i = 0; i < numCount; i++) {
			((ImportFieldCell)labels.elementAt(i)).setComponentWidth(maxLabelWidth);
		}
		matrix.doLayout();
		super.doLayout();
	}

	public int getMaxLabelWidth() {
		return maxLabelWidth;
	}
	
	public void setRecordType(int inRecordType) {
		Vector labels = matrix.cellList();
		int numCount = labels.size();
		for (int i = 0; i < numCount; i++) {
			((ImportFieldCell)labels.elementAt(i)).setRecordType(inRecordType);
		}
		matrix.repaint();
		recordType = inRecordType;
	}

	public int getRecordType() {
		return recordType;
	}
	
	public void loadScroller(TossingVector inVector) {
		matrix.removeAllCells();
		data = inVector;
		int numCount = data.size();
		
		for (int i = 0; i < numCount; i++) {
			SearchFieldData packet = (SearchFieldData)data.elementAt(i);
			ImportFieldCell newEntry = new ImportFieldCell(packet);
			// This must come before the data fill below, which picks its fields by the same record
			// type.
			newEntry.setRecordType(recordType);
			String field = packet.comparisonValue();
			if ((packet.isSort()) && (field.length() != 0)) {
				// "@"-separated: start@length@format or position@format
				StringTokenizer fields = new StringTokenizer(field, "@");

				// For example "12@4@A" in record type 0 gives start 12, length 4 and format A;
				// fewer tokens throw NoSuchElementException, and non-numeric ones
				// NumberFormatException.
				switch (recordType) {
					case 0:
						newEntry.setFixedRecordData(Integer.parseInt(fields.nextToken()), Integer.parseInt(fields.nextToken()), fields.nextToken());
						break;
					case 1:
						newEntry.setFlexiblePositionData(Integer.parseInt(fields.nextToken()), fields.nextToken());
						break;
				}
			}
			matrix.addCell(newEntry);
		}
		// The row height of 21 is applied once all rows are added.
		matrix.setCellHeight(21);
	}
	
    public boolean rowWillDrag(int sourceRow, int targetRow) {
		boolean skipFlag = false;
        Vector items = matrix.cellList();
        ImportFieldCell draggedItem = (ImportFieldCell)items.elementAt(sourceRow);
        SearchFieldData packet = (SearchFieldData)data.elementAt(targetRow);
	    int numCount = items.size();
	    // the dragged cell is active when it ends up above the separator cell
	    for (int i = 0; i < numCount; i++) {
			// Only the first separator counts. Landing on its index counts as above only when
			// moving up: with the separator at 3, a drag from 5 to 3 makes the row active and one
			// from 1 to 3 inactive; with no separator the row becomes inactive.
			if (((ImportFieldCell)items.elementAt(i)).type() == 1) {
				if (targetRow < i) {
					skipFlag = true;
				} else if (targetRow > i) {
					skipFlag = false;
				} else {
					skipFlag = targetRow < sourceRow;
				}
				break;
			}
	    }
	    draggedItem.setActive(skipFlag);
        // The drop is always accepted.
        return true;
    }

    public void rowDidDrag(CompositeCell cell) {
        
		Vector items = matrix.cellList();
	    ImportFieldCell draggedItem = (ImportFieldCell)cell;
	    // This is read after the matrix has moved the cell, so it is the new row; the packet moves
	    // to the same index so the data and cell orders match.
	    int oldRow = items.indexOf(draggedItem);
	    SearchFieldData packet = draggedItem.packet();
	    
	    int oldIndex = data.indexOf(packet);
		data.moveElement(oldIndex, oldRow);
	    draggedItem.requestFocus();
	    packet.setSort(true);
    }
    
    public boolean cellContentsChanged(ImportFieldCell cell) {
		int index = matrix.cellList().indexOf(cell);
		SearchFieldData packet = (SearchFieldData)data.elementAt(index);
		return true;
	}

	private void setElementToValue(SearchFieldData element, String stringValue) {
	}
    
	public void didSelectCell(CompositeCell cell, int index) {
	}

	public void selectionCriteriaChanged() {
	}
	
	public TossingVector getSearchCriteriaVector() {
		// Returns the vector given to loadScroller, reordered by drags.
		return data;
	}
	
	public ImportFieldCell getCellAtIndex(int inIndex) {
		return ((ImportFieldCell)matrix.cellList().elementAt(inIndex));
	}
	
	
}
