/*
 * Builds a dialog with a two-option radio matrix above a two-column list browser, all placed by
 * absolute coordinates, and leaves subclasses to supply titles, the help file, the defaults key
 * prefix and the loading of rows. Choosing the first option loads components and shows the browser
 * box; choosing the second swaps in a grey "Not applicable" label and clears the selection. Window
 * origin, size and code column width are read from user defaults under the subclass prefix before
 * layout, and written back whenever the dialog moves, resizes or its column is resized. Resizes
 * are applied as deltas against the last recorded bounds.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

/**
 * The constructor calls several abstract getters, so subclass implementations run before the
 * subclass's own field initializers and must not depend on them.
 */
public abstract class ZeroBalancingController implements SFConstants, ListBrowserListener, SelectionListener, ComponentListener,
		ResizingListener {
	// Variables
	protected ConstrainedDialog frame;
	protected AccountPrototypeController controller;
	protected AccountComponentManager accountManager;
	protected UserDefaults defaults;

	// Views
	protected AdjustableBox matrixBox, browserBox;
	protected RadioMatrix optionMatrix;
	protected ListBrowser browser;

	// Display
	protected Container contentPane;
	/**
	 * contentWidth and contentHeight are the window size minus the frame insets; xWin and yWin
	 * hold -1000 when no origin has been saved.
	 */
	protected int columnWidth, windowWidth, windowHeight, contentWidth, contentHeight, xWin, yWin;
	protected Font textFont, boldFont, statusFont;
	protected MultilineLabel inactiveText;
	/**
	 * Last known frame bounds, used as the baseline from which componentResized computes size
	 * changes.
	 */
	protected Rectangle windowRect;

	//----------------------------------------------------------
	// Constructor
	//----------------------------------------------------------
	public ZeroBalancingController(AccountPrototypeController c) {
		controller = c;
		accountManager = AccountComponentManager.getInstance();
		defaults = UserDefaults.getHandle(ResourceLocator.getDatabaseName());

		frame = new ConstrainedDialog(controller.getFrame(), getWindowTitle(), false);
		textFont = new Font("SansSerif", Font.PLAIN, 12);
		boldFont = new Font("SansSerif", Font.BOLD, 12);
		statusFont = new Font("SansSerif", Font.BOLD, 18);

		// The frame is made displayable and packed before getDefaults, because getDefaults
		// subtracts frame.getInsets(), which AWT reports as zero until the native peer exists.
		frame.addNotify();
		frame.pack();

		getDefaults();
		contentPane = frame.getContentPane();
		// With no layout manager, every child below is positioned and sized by hand.
		contentPane.setLayout(null);
		ContextSensitiveHelpManager.addHelpFile(contentPane, getHelpFileName());
		frame.setSize(windowWidth, windowHeight);
		windowRect = frame.getBounds();
		Insets ins = frame.getInsets();

		///////////////////////////////////
		// Construct option matrix
		///////////////////////////////////
		matrixBox = new AdjustableBox(3, getOptionBoxTitle(), boldFont, 2, 1, true);

		// The matrix reports clicks to rowSelected with row 0 for the first cell and row 1 for the
		// second.
		optionMatrix = new RadioMatrix(0, 0, 18, this);
		optionMatrix.setFont(textFont);
		RadioCell cell = new RadioCell(getOptionCellTitle(0));
		optionMatrix.addCell(cell);

		cell = new RadioCell(getOptionCellTitle(1));
		optionMatrix.addCell(cell);

		optionMatrix.doLayout();
		optionMatrix.sizeToCells();
		matrixBox.add(optionMatrix);
		matrixBox.sizeToFit();

		// Ensure that the frame is wide enough to accomodate the box
		int minWidth = matrixBox.getWidth();
		// For example, a matrix box 290 wide with insets of 4 on each side needs 308, so the
		// default width of 318 is kept.
		int requiredWidth = minWidth + 10 + ins.left + ins.right;
		if (requiredWidth > windowWidth) {
			windowWidth = requiredWidth;
			frame.setSize(windowWidth, windowHeight);
			windowRect = frame.getBounds();
			contentWidth = windowWidth - ins.left - ins.right - 10;
		}
		// Placed at x 5 and 10 narrower than the content, leaving a 5 pixel margin on each side.
		matrixBox.setSize(contentWidth - 10, matrixBox.getHeight());
		matrixBox.setLocation(5, 5);
		contentPane.add(matrixBox);

		///////////////////////////////
		// Construct selection browser
		///////////////////////////////
		browserBox = new AdjustableBox(3, getBrowserBoxTitle(), boldFont, 2, 1, true);
		// The browser box starts 5 pixels below the matrix box and stretches to 5 pixels above the
		// content bottom.
		int topEntry = matrixBox.getY() + matrixBox.getHeight() + 5;
		browserBox.setLocation(5, topEntry);
		browserBox.setSize(matrixBox.getWidth(), contentHeight - (topEntry + 5));

		browser = new ListBrowser(2);
		// The code column width comes from the saved "Code" default, 60 if none was stored.
		browser.setColumn(0, columnWidth, "Code", textFont, 0);
		browser.setColumn(1, 0, "Description", textFont, 2);
		browser.setMargin(1, 5);
		browser.setMultipleSelectionAllowed(false);
		browser.setSize(browserBox.getContentSize());
		browser.addSelectionListener(this);
		browser.addResizingListener(this);
		browser.setTrackingRowVisibility(true);
		// Neither the browser box nor the placeholder label is added to the content pane here; one
		// of them appears only once rowSelected handles an option.
		browserBox.add(browser);

		// Create the placeholder shown while the browser is inactive
		inactiveText = new MultilineLabel("Not applicable");
		inactiveText.setBorder(BorderFactory.createEtchedBorder());
		inactiveText.setFont(statusFont);
		inactiveText.setForeground(Color.gray);
		// The label copies the browser box's bounds so swapping the two keeps the same region
		// filled.
		inactiveText.setSize(browserBox.getSize());
		inactiveText.setLocation(browserBox.getLocation());

		// Set minimum size
		Dimension minSize = new Dimension(minWidth + 10 + ins.left + ins.right, 250);
		frame.setMinimumSize(minSize);

		// Both coordinates still equal the -1000 fallback from getDefaults, meaning no position
		// has been saved.
		if (xWin == -1000 && yWin == -1000)
			frame.centerOnScreen();
		else
			frame.setLocation(xWin, yWin);

		frame.doLayout();
		// Registered only after windowRect holds the current bounds, since componentResized
		// measures changes from it.
		frame.addComponentListener(this);
		// The method is named by string, so renaming reloadAccountComponents would break the
		// "AccountComponentsEdited" notification.
		NotificationCenter.registerForNotification(this, "reloadAccountComponents", "AccountComponentsEdited");
	} //end:constructor

	//----------------------------------------------------------
	public void reloadAccountComponents(Object data) {
		// Index of the last level; with 4 levels this is 3. The data passed must be an Integer or
		// the cast below throws.
		int level = accountManager.getLevelCount() - 1;

		// Reload only if the edited level is the one being viewed
		// and if this controller is visible
		if (level == ((Integer) data).intValue() && frame.isVisible())
			display();
	}

	//----------------------------------------------------------
	public void display() {
		// Loads with restore false, while choosing the first option loads with restore true.
		loadAccountComponents(false);
		frame.setVisible(true);
		frame.validate();
		frame.repaint();
	}

	//----------------------------------------------------------
	private void getDefaults() { //no parms
		// Keys are the prefix followed by a fixed suffix, so a prefix "P" reads "PXOrigin",
		// "PWidth" and so on.
		String prefix = getDefaultPrefix();
		xWin = defaults.getUserDefault(prefix + "XOrigin", -1000);
		yWin = defaults.getUserDefault(prefix + "YOrigin", -1000);
		columnWidth = defaults.getUserDefault(prefix + "Code", 60);

		windowWidth = defaults.getUserDefault(prefix + "Width", 318);
		windowHeight = defaults.getUserDefault(prefix + "Height", 350);
		Insets ins = frame.getInsets();
		contentWidth = windowWidth - ins.left - ins.right;
		contentHeight = windowHeight - ins.top - ins.bottom;
	}

	//----------------------------------------------------------
	public void didDoubleClick(ListBrowser b, int row) {
	}

	//----------------------------------------------------------
	public void rowSelected(int row, Matrix m) {
		// Only the option matrix is handled; other matrices are ignored.
		if (m == optionMatrix) {
			switch (row) {
				case 0 : //enable
					loadAccountComponents(true);
					// Removing before adding keeps just one of the two views in the shared region;
					// AWT's remove ignores a component that is not a child.
					contentPane.remove(inactiveText);
					contentPane.add(browserBox);
					break;
				case 1 : //disable
					contentPane.remove(browserBox);
					contentPane.add(inactiveText);
					// The selection is cleared so no row stays selected while the browser is
					// hidden.
					browser.deselectAll();
					break;
			} //end:switch
			frame.repaint();
		}
	}

	//----------------------------------------------------------
	public void setVisible(boolean flag) {
		frame.setVisible(flag);
	}

	//----------------------------------------------------------
	public boolean isVisible() {
		return frame.isVisible();
	}

	//----------------------------------------------------------
	// ResizableView delegates
	//----------------------------------------------------------
	public void viewDidResize(ResizeableView viewThatChanged, int change) {
	}

	//----------------------------------------------------------
	public void columnDidResize(JComponent source, int column, int width) {
		// Only column 0's width is saved, whichever column was resized.
		defaults.setUserDefault(getDefaultPrefix() + "Code", browser.getColumnWidth(0));
	}

	//----------------------------------------------------------
	// Selection listener
	//----------------------------------------------------------
	public void doubleClick(int row, Matrix source) {
	}

	//----------------------------------------------------------
	public void setSelectedRow(int row, int column) {
	}

	//----------------------------------------------------------
	public void sendAction(Vector rows, Matrix sender) {
	} //no action defined

	//----------------------------------------------------------
	public void deselectRow(int row, Matrix source) {
	} //no deselect

	//----------------------------------------------------------
	// Component listener
	//----------------------------------------------------------
	public void componentResized(ComponentEvent e) {
		// For example, going from 318x350 to 338x340 gives deltaW 20 and deltaH -10: the matrix
		// box only widens by 20, the other views widen by 20 and shrink by 10.
		Rectangle rect = e.getComponent().getBounds();
		int deltaW = rect.width - windowRect.width;
		int deltaH = rect.height - windowRect.height;

		// Grow or shrink the components by the size change
		contentWidth += deltaW;
		matrixBox.setSize(matrixBox.getWidth() + deltaW, matrixBox.getHeight());
		browserBox.setSize(browserBox.getWidth() + deltaW, browserBox.getHeight() + deltaH);
		inactiveText.setSize(inactiveText.getWidth() + deltaW, inactiveText.getHeight() + deltaH);
		browser.setSize(browser.getWidth() + deltaW, browser.getHeight() + deltaH);
		// Moving the baseline forward makes the next event measure only its own change.
		windowRect = rect;

		inactiveText.doLayout();
		matrixBox.doLayout();
		browserBox.doLayout();
		browser.doLayout();
		frame.doLayout();
		frame.repaint();
		String prefix = getDefaultPrefix();
		// The current size and column width are stored so the next construction restores them
		// through getDefaults.
		defaults.setUserDefault(prefix + "Code", browser.getColumnWidth(0));
		defaults.setUserDefault(prefix + "Width", windowRect.width);
		defaults.setUserDefault(prefix + "Height", windowRect.height);
	}

	//----------------------------------------------------------
	public void componentMoved(ComponentEvent e) {
		// The saved origin is read back by getDefaults the next time the dialog is built.
		Rectangle rect = e.getComponent().getBounds();
		String prefix = getDefaultPrefix();
		defaults.setUserDefault(prefix + "XOrigin", rect.x);
		defaults.setUserDefault(prefix + "YOrigin", rect.y);
	}

	public void componentShown(ComponentEvent e) {
	};

	public void componentHidden(ComponentEvent e) {
	};

	//----------------------------------------------------------
	public boolean willSelectRow(ListBrowser source, int row) {
		// Every row may be selected.
		return true;
	}

	//----------------------------------------------------------
	// Abstract Methods
	//----------------------------------------------------------
	public abstract String getWindowTitle();

	public abstract String getOptionBoxTitle();

	public abstract String getOptionCellTitle(int option);

	public abstract String getBrowserBoxTitle();

	public abstract String getHelpFileName();

	/**
	 * Prefix for every defaults key this controller reads and writes.
	 */
	public abstract String getDefaultPrefix();

	public abstract void didSelectRows(ListBrowser browser, Vector rows, int columnNo);

	/**
	 * Called with true when the first option is chosen and with false from display.
	 */
	public abstract void loadAccountComponents(boolean restore);

}
