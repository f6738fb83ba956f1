import java.util.Vector;

/**
 *  A matrix that can handle only one row selection at a time
 *
 * @see        OpenItemCell
 */
public class DumbMatrix extends Matrix {

    public DumbMatrix() {}

    public DumbMatrix(int width, int height, int cellHeight, SelectionListener selListener)
    {
            super();
            selectionListener = selListener;
            this.cellHeight = cellHeight;
            cellList = new Vector();
            margin = 0;
            alignment = 2;
            isMultipleSelectionAllowed = false;
            showVerticalBoundary = true;
            isRepaintingEnabled = true;
            selectedRow = -1;
            setLayout(null);
            setOpaque(false);
    }

    /** Selects the row and temporarily enables coloring on its cell to simulate
     * row selection where columns have different color.  The coloring is
     * switched off again after a delay.
     */
    public void setSelectedRowWithColor(int rowNumber) {
        OpenItemCell tmpCell = (OpenItemCell)cellList.elementAt(rowNumber);
        tmpCell.setColoringEnabled(true);
        super.setSelectedRow(rowNumber);
        new ActionDelayer(this, "disableCellColoring", tmpCell);
    }

    /** 
	  * Called by the ActionDelayer above to end the custom coloring.
     */
    public void disableCellColoring(OpenItemCell myCell){
	    myCell.setColoringEnabled(false);
    }
}
