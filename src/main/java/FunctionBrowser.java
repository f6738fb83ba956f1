import javax.swing.JComponent;

/*****************************************************
 * Derived version of level browser.
 *****************************************************/
public class FunctionBrowser extends LevelBrowser {

	private ScrollTextArea		textArea		= new ScrollTextArea();			// derivation point

	/*************************************************
	 * Constructor.
	 * Accepts the number of matrrices to use.
	 *************************************************/
	public FunctionBrowser(int matrixCount) {

		super(matrixCount);										// initialize superclass
		remove((JComponent) matrixList.lastElement());			// remove current bottom matrix
		matrixList.setElementAt(textArea, matrixList.size() - 1);
		add(textArea);
	}


	/*************************************************
	 * Add a row of text to a particular browser matrix.
	 * If the row index is on the bottom matrix, the text
	 * will be added to the text area instead.
	 *************************************************/
	public void addRow(String text, int matrixIndex) {

		if (matrixIndex < matrixList.size() - 1) {
		    super.addRow(text, matrixIndex);
		} else {
			textArea.setText(text);
		}
	}


	/*************************************************
	 * Empty the browser.
	 *************************************************/
	public void empty() {

	    int matrixCount = matrixList.size() - 1;
	    for (int matrixIndex = 0; matrixIndex < matrixCount; matrixIndex++) {
			((Matrix) matrixList.elementAt(matrixIndex)).removeAllCells();
		}
		textArea.setText("");
	}


	/*************************************************
	 * Empty part of the browser.
	 * Accepts the highest matrix index to leave alone.
	 * Empties all the remaining matrices.
	 *************************************************/
	public void emptyAfterColumn(int lastColumn) {

		int matrixCount = matrixList.size() - 1;
		for (int matrixIndex = lastColumn + 1; matrixIndex < matrixCount; matrixIndex++) {
			((Matrix) matrixList.elementAt(matrixIndex)).removeAllCells();
		}
		textArea.setText("");
	}


	/**************************************************
	 * Set the cell margin.
	 **************************************************/
	public void setMargin(int margin) {

		int matrixCount = matrixList.size() - 1;
		for (int i = 0; i < matrixCount; i++) {
			((Matrix) matrixList.elementAt(i)).setMargin(margin);
		}
		header.setMargin(margin);
	}


	/**************************************************
	 * Set the height used for the browser rows.
	 **************************************************/
	public void setRowHeight(int rowHeight) {

		int matrixCount = matrixList.size() - 1;
		for (int i = 0; i < matrixCount; i++) {
			((Matrix) matrixList.elementAt(i)).setCellHeight(rowHeight);
		}
	}


	/**************************************************
	 * Get the height that the scroll pane must show,
	 * taken from the first matrix.
	 **************************************************/
	private int maxContentViewHeight() {

		return ((Matrix) matrixList.elementAt(0)).maxContentViewHeight();
	}


	/**************************************************
	 * Set/clear the flag saying whether multiple row selection is allowed.
	 **************************************************/
	public void setMultipleSelectionAllowed(boolean isMultipleSelectionAllowed) {

		int matrixCount = matrixList.size() - 1;
		for (int i = 0; i < matrixCount; i++) {
			((Matrix) matrixList.elementAt(i)).setMultipleSelectionAllowed(isMultipleSelectionAllowed);
		}
		this.isMultipleSelectionAllowed = isMultipleSelectionAllowed;
	}


	/**************************************************
	 * This method deselects all rows in the browser.
	 **************************************************/
	public void deselectAll() {

		if (selectedRows != null) {
			selectedRows.removeAllElements();
		}
		int matrixCount = matrixList.size() - 1;
		for (int i = 0; i < matrixCount; i++) {
			((Matrix) matrixList.elementAt(i)).setSelectedRow(-1);
		}
	}
}
