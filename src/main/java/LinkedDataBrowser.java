/*
 * Frame that owns a modal LinkedDataDialog and turns the user's choice into one int. The dialog
 * reports through setIndex, and display reads index once the modal show returns.
 */
import java.util.Vector;

import javax.swing.JFrame;

public class LinkedDataBrowser extends JFrame {

	// instance variables
	private int index;
	private LinkedDataDialog dialog;
	
	// constants
	public static final int NEW_BUTTON = -3;
	public static final int CANCEL_BUTTON = -2;
	public static final int LOAD_BUTTON = -1;

public LinkedDataBrowser(int width, int height, int[] columnWidths, Vector columnTitles) {
	super();
	// Starts at -1, the same value as LOAD_BUTTON.
	index = -1;
	setIconImage(ResourceLocator.getImage("main.gif"));
	dialog = new LinkedDataDialog(this, width, height, columnWidths, columnTitles);
}
public void setContents(Vector contents) {
	dialog.setContents(contents);
}
public int display() {
	// display window centered
	CommonFunction.centerOnScreen(dialog);
	dialog.show();
	int result;
	// Cancel and New return their own code; anything else, including Load or a double-click,
	// returns the dialog's selected row.
	switch (index) {
		case CANCEL_BUTTON:
		case NEW_BUTTON:
			result = index;
			break;
		default:
			result = dialog.selectedRow();
			break;
	}
	dialog.dispose();
	return result;
}
public void setIndex(int n) {
	index = n;
}

}
