/*
 * Shows a small non-modal dialog in which the user picks one of four text capitalization modes
 * from a radio matrix in a titled box. The stored mode is read into the matrix when the dialog is
 * built. Each later pick is saved under the same user-default key and passed to the controller
 * through setTextInputMode. The window is sized to the box plus its borders and cannot be resized.
 * Most of the listener methods have empty bodies, so only rowSelected acts.
 */
import java.awt.Container;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.Vector;

import javax.swing.JFrame;

public class AccountPrototypePreferences extends ConstrainedDialog
  implements ComponentListener, SelectionListener {
	private int level;
	private AdjustableBox box;
	private RadioMatrix matrix;
	private JFrame parent;
	private UserDefaults defaults;
	private ListenerWeakReference weakThis;
	private AccountPrototypeController controller;

	public AccountPrototypePreferences(AccountPrototypeController controller) {
    	super(controller.getFrame(), "Preferences", false);
		RadioCell cell;
		Insets insets;
		Font plainFont;
		Font boldFont;
		int height;

		parent = controller.getFrame();
		this.controller = controller;
		weakThis = new ListenerWeakReference(this);

    	parent = parent;
		defaults = UserDefaults.getHandle(ResourceLocator.getDatabaseName());

    	// The native peer must exist before getInsets, further down, can report real border sizes.
    	addNotify();

    	Container contentPane;
    	contentPane = getContentPane();
    	contentPane.setLayout(null);

    	addComponentListener(new ListenerWeakReference(this));
		ContextSensitiveHelpManager.addHelpFile(contentPane, "PFTextCapitalization.rtf");

		plainFont = new Font("SansSerif", Font.PLAIN, 12);
    	boldFont = new Font("SansSerif", Font.BOLD, 12);

		// Set text field input options
		matrix = new RadioMatrix(0, 0, 18, this);
		matrix.setFont(plainFont);
		cell = new RadioCell("Accept keyboard input as is");
		matrix.addCell(cell);
		cell = new RadioCell("Capitalize all characters in string");
		matrix.addCell(cell);
		cell = new RadioCell("Capitalize first character in each string");
		matrix.addCell(cell);
		cell = new RadioCell("Capitalize first character in each word");
		matrix.addCell(cell);
		matrix.sizeToCells();
		box = new AdjustableBox(3, "Text input options", boldFont,
			2, 1);
		box.add(matrix);
		box.sizeToFit();
		box.setLocation(3, 0);
		contentPane.add(box);

		pack();
		insets = getInsets();
      	// The window is exactly the box plus the frame borders, with 3 extra pixels of width to
      	// match the box's x offset.
      	height = box.getHeight() + insets.top + insets.bottom;
      	setSize(box.getWidth()+ insets.left + insets.right + 3, height);
		setResizable(false);
		setDefaults();
		centerOnScreen();
  	}

  	public void display() {
		setVisible(true);
		validate();
		repaint();
		parent.repaint();
	}

	private void setDefaults() {
		int mode;

    	// The stored value is a row index in the matrix order: 0 accepts input as typed, 1
    	// upper-cases everything, 2 capitalizes the first character of the string and 3
    	// capitalizes the first character of each word. With no stored value, row 0 is used.
    	mode = defaults.getUserDefault("ACTextInpitControls", 0);
		matrix.setSelectedRow(mode);
	}

	/**
	 * Saves the row first and then pushes it to the controller, so the setting survives even
	 * before the next dialog is built.
	 */
	public void rowSelected(int row, Matrix matrix) {
		defaults.setUserDefault("ACTextInpitControls", row);
		controller.setTextInputMode(row);
	}

	public void sendAction(Vector rows, Matrix matrix) {
		}

	public void componentResized(ComponentEvent event) {
		}

	public void componentShown(ComponentEvent event) {
		}

	public void componentMoved(ComponentEvent event) {
		}

	public void componentHidden(ComponentEvent event) {
		}

	public void doubleClick(int row, Matrix matrix) {
		}


	public void setSelectedRow(int row, int column) {
		}


	public void deselectRow(int row, Matrix matrix) {
		}
}
