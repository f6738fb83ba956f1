/*
 * Lets a user order the questions shown in a record browser by dragging rows of a DragMatrix held
 * in an AdjustableBox. setDelegate empties both the question list and the matrix, then refills
 * questionList from the listener's browsable questions through setQuestionListFrom. That method
 * filters and de-duplicates the questions. rowDidDrag mirrors each drag into questionList and
 * moves divideRowPosition, the boundary that decides whether a dragged cell is marked active.
 * Every resize reruns doLayout so the box and matrix fit the component.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.ScrollPaneConstants;

/**
	UI component for selecting records to be browsed in the database.
*/
public class ColumnPreferences extends JComponent implements DragListener {

	protected AdjustableBox browserView;
	protected DragMatrix matrix;
	protected TossingVector questionList;
	protected MutableString varNameString;
	protected Font textFont;
	/**
	 * Boundary row index: rows dragged across it change their active state, and the boundary
	 * shifts by one.
	 */
	protected int divideRowPosition;
	protected UserDefaults defaults;
	protected PreferencesListener controller; 

	public ColumnPreferences(PreferencesListener controller)
	{
		super();
		this.controller = controller;
		questionList = new TossingVector();
		varNameString = new MutableString("");
		defaults = UserDefaults.getHandle(ResourceLocator.getDatabaseName());
		browserView = new AdjustableBox();
		textFont = new Font("SansSerif", Font.PLAIN, 12);
		
		Font f = new Font("SansSerif", Font.BOLD, 12);
		matrix = new DragMatrix();
		matrix.addDragListener(this);
		matrix.setCellHeight(18);
		matrix.setMargin(3);
		matrix.setHorizontalScrollBarPolicy(
			ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		browserView = new AdjustableBox(
			3,
			"Record browser",
			f,
			2,
			1);
		browserView.add(matrix);
		browserView.sizeToFit();
		browserView.setLocation(0,0);
		add(browserView);
	}
	
	public void setDelegate(PreferencesListener plistener)
	{
		controller = plistener;
		//empty lists
		questionList.removeAllElements();
		// Both lists are cleared even when the new delegate is null.
		matrix.removeAllCells();
		if (controller != null) {
			Vector questions = controller.browsableQuestionList();
			setQuestionListFrom(questions);
		}
	}
	
	public boolean rowWillDrag(int fromMoveIndex, int toMoveIndex)
	{
		// Every drag is allowed.
		return true;
	}
	
	public void rowDidDrag(CompositeCell cell)
	{
		Vector cellList = matrix.cellList();
		TextCell startCell = (TextCell)cell;
		// The cell's current position in the matrix is taken as the drop row.
		int endRow = cellList.indexOf(startCell);
		
		String varName = startCell.toString();
		// Stays -1 if no question's userName equals the cell text.
		int startRow = -1;
		int k = questionList.size();
		for (int i=0; i<k; i++) {
			if (varName.equals(((MasterQuestionPacket)questionList.elementAt(i)).userName())) {
				startRow = i;
				break;
			}
		}

		//rearrange list
		questionList.moveElement(startRow,endRow);
		
		//Manage active cells
		if (divideRowPosition < startRow && divideRowPosition >= endRow) {
			// !!! Moving up
			divideRowPosition++;
			// Example: with divideRowPosition 3, startRow 5 and endRow 2, we get 3<5 and 3>=2, so
			// the boundary becomes 4 and the cell turns active.
			startCell.setActive(true);
		} else if (divideRowPosition >= startRow && divideRowPosition <= endRow) {
			// !!! Moving down
			divideRowPosition--;
			// Example: with divideRowPosition 3, startRow 1 and endRow 4, the boundary becomes 2
			// and the cell turns inactive.
			startCell.setActive(false);
		}
	}
	
	public void setQuestionListFrom(Vector questionList)
	{
		boolean didSubstitute = false;
		// The class is looked up once and cached in a static field shared by all instances.
		if (masterQuestionPacketClass == null)
			masterQuestionPacketClass = classForName("MasterQuestionPacket");
		Class targetClass = masterQuestionPacketClass;
		int k = questionList.size();

		// Walks backward, so for duplicate systemNames the copy latest in the input is the one
		// kept.
		for (int i = k - 1; i >= 0 ; i--) {
			Object o = questionList.elementAt(i);
			// Exact class comparison, so subclass instances are skipped.
			if (o.getClass() == targetClass) {
				MasterQuestionPacket q = (MasterQuestionPacket)o;
				if (q.fieldType() == 3)
					continue;
				// At most one dataType 20 question is renamed, and the rename is applied to a
				// clone rather than to the listed packet.
				if (needSubledgerNameSubstituted() && q.dataType() == 20 && !didSubstitute) {
					MasterQuestionPacket c = (MasterQuestionPacket)q.clone();
					c.setUserName("SL Number");
					didSubstitute = true;
					q = c;
				}
				addQuestionIfAbsent(q);
			}
		}
	}

	/**
	 * Subclasses can override this to turn on the renaming; here it is always off.
	 */
	protected boolean needSubledgerNameSubstituted()
	{
		return false;
	}

	public void addQuestionIfAbsent(MasterQuestionPacket q)
	{
		String systemName = q.systemName();
		int k = questionList.size();
		for (int i = 0; i < k; i++) {
			MasterQuestionPacket p = (MasterQuestionPacket)questionList.elementAt(i);
			String name = p.systemName();
			// A stored question with a null systemName ends the scan, so q is not added.
			if (name == null)
				return;
			if (name.equals(systemName))
				return;
		};
		questionList.addElement(q);
	}
	
	public Vector questionList()
	{
		return questionList;
	}
	
	/*
	* Here are the screen management methods.
	*/

	public void setVisible(boolean visible)
	{
		super.setVisible(visible);
		if (visible) {
			doLayout();
		}
	}

	/**
	 * Insets the box by 5 px on each side. For example, 300x200 gives a 290x190 box at (5,5), and
	 * the matrix is sized to that box's content area.
	 */
	public void doLayout()
	{
		Dimension size = getSize();
		size.width -= 10;
		size.height -= 10;
		browserView.setSize(size);
		browserView.setLocation(5,5);
		Dimension s = browserView.getContentSizeForSize(size);
		matrix.setSize(s);
		matrix.doLayout();
		super.doLayout();
	}
	
	/**
	 * Both setSize overloads relayout immediately.
	 */
	public void setSize(int w, int h)
	{
		super.setSize(w, h);
		doLayout();
	}

	public void setSize(Dimension size)
	{
		super.setSize(size);
		doLayout();
	}

	public void didSelectCell(CompositeCell cell, int index)
	{
	}
	
	/**
		Cached MasterQuestionPacket class, looked up by name on first use.
	*/
	static Class masterQuestionPacketClass; 
	/**
	 * Rethrows as NoClassDefFoundError, which is unchecked, so callers need no try block.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
