import java.util.Vector;

/**
 * Receives row selection events from a Matrix (and its scrolling and radio variants).
 */
public interface SelectionListener {
	/** A row was selected; row -1 means that all other rows are deselected. */
	public void rowSelected(int row, Matrix matrix);
	/** A row was deselected. */
	public void deselectRow(int row, Matrix matrix);
	/** A row was double-clicked. */
	public void doubleClick(int row, Matrix matrix);
	/** Sends the Integer indexes of the selected rows. */
	public void sendAction(Vector rows, Matrix matrix);
}
