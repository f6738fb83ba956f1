/*
 * Shows the queries in a draggable list split by a blank divider row. Queries above the divider
 * are active, and their order is saved to the user defaults under "QueryList"; those below are
 * inactive. The constructor reads the saved order, and setReportList then sorts the given packets
 * to match it and builds one cell per packet. rowDidDrag keeps the packet list, the divider index
 * and the saved order in step after each drag. setReportList must run before any drag, since
 * rowDidDrag reads the list it builds.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

public class QueryPreferences extends JComponent implements DragListener {

	protected AdjustableBox browserView;
	protected DragMatrix matrix;
	protected TossingVector reportList;
	/**
	 * Index of the divider packet in reportList, which also equals the number of active queries
	 * above it.
	 */
	protected int divideRowPosition;
	protected UserDefaults defaults;
	/**
	 * Saved names of the active queries in order, or null when none were saved; read once in the
	 * constructor.
	 */
	protected Vector defaultList;
	protected Font textFont;

	public QueryPreferences(MasterControllerListener controller) {
		// Initialise defaults object
		defaults = UserDefaults.getHandle(controller.getDatabaseName());
		defaultList = defaults.getUserDefaultVector("QueryList", null);
		browserView = new AdjustableBox();
		textFont = new Font("SansSerif", Font.PLAIN, 12);
		Font boldFont = new Font("SansSerif", Font.BOLD, 12);
		// Build the scroll matrix to display the report list
		matrix = new DragMatrix();
		matrix.addDragListener(this);
		matrix.setCellHeight(18);
		matrix.setMargin(3);
		matrix.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		// Add the matrix to an adjustable box with a sensible title
		browserView = new AdjustableBox(3, "Available queries", boldFont, 2, 1);
		browserView.add(matrix);
		browserView.sizeToFit();
		browserView.setLocation(0, 0);
		// Add the completed panel to the preference panel
		add(browserView);
		// Add help
		ContextSensitiveHelpManager.addHelpFile(this, "PFQueries.rtf");
	}

	public boolean rowWillDrag(int fromRow, int toRow) {

		return true;
	}

	public void didSelectCell(CompositeCell aCell, int index) {
	}

	/**
	 * After a drag, finds the dragged query's old index by matching its name against the packets,
	 * moves the packet to the cell's new index, and shifts the divider and the row's active flag
	 * when the row crossed it. It then saves the new active order.
	 */
	public void rowDidDrag(CompositeCell row) {

		Vector compList = matrix.cellList();
		TextCell aRow = (TextCell)row;
		int toRow = compList.indexOf(aRow);
		String name = aRow.toString();
		int fromRow = -1;
		// Search list for report packet
		int maxRow = reportList.size();
		for ( int i = 0; i < maxRow; i++ ) {
			String title = ((ReportDataPacket)reportList.elementAt(i)).getName();
			if ( name.equals(title) ) {
				fromRow = i;
				break;
			}
		}

		// From row is the packet's index; the divider matches no name, so it is found by position.
		if ( fromRow < 0 ) {
			fromRow = divideRowPosition;
		}

		// Move element from one to other, updating the flag
		reportList.moveElement(fromRow, toRow);
		if ( fromRow == divideRowPosition ) {
			// The divider itself moved, so every row above its new place is active
			divideRowPosition = toRow;
			for ( int i = 0; i < compList.size(); i++ ) {
				((TextCell)compList.elementAt(i)).setActive(i < divideRowPosition);
			}
		}
		// Example: with the divider at 2, a row dragged from 4 to 1 crosses it upward, so the
		// divider becomes 3 and the row turns active. Dragged from 0 to 3, it crosses downward,
		// the divider becomes 1 and the row turns inactive. A move that stays on one side changes
		// neither.
		else if ( divideRowPosition < fromRow && divideRowPosition >= toRow ) {
			// Move between spacing label and end means all positions increase
			divideRowPosition ++;
			aRow.setActive(true);
		}
		else if ( divideRowPosition >= fromRow && divideRowPosition <= toRow ) {
			// Move between start and spacing label means all positions decrease
			divideRowPosition --;
			aRow.setActive(false);
		}

		// Save query list to default database
		Vector queryList = new Vector();
		maxRow = reportList.size();
		for ( int i = 0; i < maxRow; i++ ) {
			name = ( (ReportDataPacket)reportList.elementAt(i)).getName();
			// A null name marks the divider, so the loop stops there and only the active queries
			// above it are saved.
			if ( name == null ) {
				break;
			}
			queryList.addElement(name);
		}
		defaults.setUserDefault("QueryList", queryList);
	}

	public void setReportList(Vector qList) {
		// Builds a new packet list rather than reusing the old one, copying the given packets in
		// their given order.
		reportList = new TossingVector();
		int maxRow = qList.size();
		for ( int i = 0; i < maxRow; i++ ) {
			ReportDataPacket packet = (ReportDataPacket)qList.elementAt(i);
			reportList.addElement(packet);
		}
		divideRowPosition = 0;


		if ( defaultList != null ) {
			// Sort elements according to saved user settings
			int maxDefaults = defaultList.size();
			maxRow = reportList.size();
			divideRowPosition = 0;
			// Each saved name is moved to the end of the active block, so the saved order is
			// rebuilt at the top. Example: for packets A, B, C and saved C, A, C moves from 2 to
			// 0, giving C, A, B with the divider index at 1. A is then found at 1 and stays,
			// making the index 2, and the divider goes in at 2: C, A, divider, B. Saved names with
			// no matching packet are skipped.
			for ( int i = 0; i < maxDefaults; i++ ) {
				String item = (String)defaultList.elementAt(i);
				// Searching only from the divider index on skips packets already placed, so a name
				// saved twice is placed once.
				for ( int j = divideRowPosition; j < maxRow; j ++ ) {
					ReportDataPacket packet = (ReportDataPacket)reportList.elementAt(j);
					if ( packet.getName().equals(item) ) {
						// Move from this index to divideRowPosition
						reportList.moveElement(j, divideRowPosition);
						divideRowPosition ++;
						break;
					}
				}
			}
		}

		// Insert an empty packet as the divider after the active queries
		ReportDataPacket packet = new ReportDataPacket();
		reportList.insertElementAt(packet, divideRowPosition);
		maxRow = reportList.size();
		for ( int i = 0; i < maxRow; i++ ) {
			packet = (ReportDataPacket)reportList.elementAt(i);
			TextCell aCell = new TextCell(packet.getName());
			if ( packet.getName() == null ) {
				aCell.setLabelText("Drag columns above this line");
			}
			matrix.addCell(aCell);
			// Mark the cells above the divider as active
			if ( i < divideRowPosition ) {
				aCell.setActive(true);
			}
		}
	}

	/**
	 * Returns the working list itself, divider packet included.
	 */
	public Vector getQueryList() {
		return reportList;
	}

	// Layout the subcomponents when this component is made visible
	public void setVisible(boolean aFlag) {
		super.setVisible(aFlag);
		if ( aFlag == true ) {
			doLayout();
		}
	}

	// Layout subcomponents
	public void doLayout() {
		// Leaves a 5-pixel margin on each side, and the matrix gets the box's content area for
		// that size.
		Dimension theSize = getSize();
		theSize.width -= 10;
		theSize.height -= 10;
		browserView.setSize(theSize);
		browserView.setLocation(5, 5);
		theSize = browserView.getContentSizeForSize(theSize);
		matrix.setSize(theSize);
		matrix.doLayout();
		super.doLayout();
	}

	// Lay out the subcomponents again after resizing
	public void setSize(int aWidth, int aHeight) {
		super.setSize(aWidth, aHeight);
		doLayout();
	}

	// Lay out the subcomponents again after resizing
	public void setSize(Dimension aDimension) {
		super.setSize(aDimension);
		doLayout();
	}
}
