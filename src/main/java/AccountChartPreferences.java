/*
 * Non-resizable dialog with two check boxes and a three-row radio matrix that set how account
 * copying treats lock flags, allocation options and control-account subledgers. Initial selections
 * are read from the user defaults "ACCopyLocks", "ACCopyAllocations" and "ACCopyControls". Each
 * user change first writes the matching default, then calls setServerPreferences, which sends all
 * three current values to ServerConnectionManager together. The layout stacks the two boxes with a
 * 10-pixel gap, and the window size is computed from them once in the constructor.
 */
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JFrame;

/**
 * The account chart preferences screen
 */
public class AccountChartPreferences extends ConstrainedDialog implements ComponentListener,
		SelectionListener, ActionListener {

	private int level;
	private AdjustableBox accountAttributesBox, controlAccountsBox;
	private JCheckBox lockSwitch, allocationSwitch;
	private RadioMatrix controlAccountsMatrix;
	private JFrame parent;
	private UserDefaults defaults;

	/**
	 * A single wrapper is shared by both check boxes, so actionPerformed identifies the switch by
	 * event source.
	 */
	private ListenerWeakReference weakThis = new ListenerWeakReference(this);

	/**
	 * Constructor
	 * @param parent - the parent window of the dialog
	 */
	public AccountChartPreferences(JFrame parent) {
		super(parent, "Preferences", false);

		this.parent = parent;
		defaults = UserDefaults.getHandle(ResourceLocator.getDatabaseName());

		// Creating the peer first makes the later getInsets call return real border sizes.
		addNotify();
		Container contentPane = getContentPane();
		// With a null layout, box positions come only from doLayout.
		contentPane.setLayout(null);
		addComponentListener(new ListenerWeakReference(this));
		ContextSensitiveHelpManager.addHelpFile(contentPane, "PFChartBuilder.rtf");
		Font font = new Font("SansSerif", Font.PLAIN, 12);
		Font boxFont = new Font("SansSerif", Font.BOLD, 12);

		// box for copying of account attributes
		lockSwitch = new JCheckBox("Copy Lock flag when account is copied");
		Dimension size = lockSwitch.getPreferredSize();
		// The row height is forced to 15 pixels, so the second switch below sits at 15 + 5 = 20.
		size.height = 15;
		lockSwitch.setSize(size);
		lockSwitch.setFont(font);
		lockSwitch.setLocation(0, 0);
		lockSwitch.addActionListener(weakThis);
		lockSwitch.setRequestFocusEnabled(false);

		allocationSwitch = new JCheckBox("Copy Allocations option when account is copied");
		size = allocationSwitch.getPreferredSize();
		size.height = 15;
		allocationSwitch.setSize(size);
		allocationSwitch.setFont(font);
		allocationSwitch.setLocation(0, lockSwitch.getHeight() + 5);
		allocationSwitch.addActionListener(weakThis);
		allocationSwitch.setRequestFocusEnabled(false);

		accountAttributesBox = new AdjustableBox(3, "Copying of account attributes", boxFont, 2, 1);
		accountAttributesBox.add(lockSwitch);
		accountAttributesBox.add(allocationSwitch);
		accountAttributesBox.sizeToFit();
		contentPane.add(accountAttributesBox);

		// box for copying inside control accounts
		controlAccountsMatrix = new RadioMatrix(0, 0, 18, this);
		controlAccountsMatrix.setFont(font);

		// Rows are indexed in the order added: 0 is do not copy, 1 is ask, 2 is always copy. That
		// index is what gets stored under "ACCopyControls" and sent to the server.
		RadioCell cell = new RadioCell("Do not copy subledger when account is copied");
		controlAccountsMatrix.addCell(cell);

		cell = new RadioCell("Ask before copying each subledger");
		controlAccountsMatrix.addCell(cell);

		cell = new RadioCell("Always copy subledgers without asking");
		controlAccountsMatrix.addCell(cell);

		controlAccountsMatrix.sizeToCells();

		controlAccountsBox = new AdjustableBox(3, "Copying of control accounts", boxFont, 2, 1);
		controlAccountsBox.add(controlAccountsMatrix);
		controlAccountsBox.sizeToFit();
		contentPane.add(controlAccountsBox);

		// pack and set the bounds of the window
		pack();
		Insets insets = getInsets();
		// The height is both boxes plus the same 10-pixel gap doLayout uses, plus the vertical
		// insets.
		int height = accountAttributesBox.getHeight() + controlAccountsBox.getHeight() + 10 + (insets.top + insets.bottom);
		// The extra 3 pixels match the x offset of 3 that doLayout gives the boxes.
		setSize(accountAttributesBox.getWidth() + (insets.left + insets.right) + 3, height);
		// Because the window cannot be resized, the ComponentListener methods have nothing to
		// handle.
		setResizable(false);
		// This runs after both boxes exist. JCheckBox.setSelected fires no action event, so
		// restoring the switches does not write defaults or call the server.
		setDefaults();
		centerOnScreen();
	}

	/**
	 * Displays the window
	 */
	public void display() {
		setVisible(true);
		validate();
		repaint();
		parent.repaint();
	}

	/**
	 * Redoes the layout of the dialog
	 */
	public void doLayout() {
		accountAttributesBox.setLocation(3, 0);
		controlAccountsBox.setLocation(3, accountAttributesBox.getHeight() + 10);
		// The control box is stretched to the attributes box's width so both boxes line up.
		controlAccountsBox.setSize(accountAttributesBox.getWidth(), controlAccountsBox.getHeight());
		super.doLayout();
	}

	/**
	 * Sets the window defaults
	 */
	private void setDefaults() {
		boolean boolValue = defaults.getUserDefault("ACCopyLocks", false);
		lockSwitch.setSelected(boolValue);

		boolValue = defaults.getUserDefault("ACCopyAllocations", false);
		allocationSwitch.setSelected(boolValue);

		// The default of 0 selects the first row, do not copy subledgers.
		int intValue = defaults.getUserDefault("ACCopyControls", 0);
		controlAccountsMatrix.setSelectedRow(intValue);
	}

	public void sendAction(Vector v, Matrix m) {
	}

	/**
	 * Responds to an action event
	 * @param e the action event
	 */
	public void actionPerformed(ActionEvent e) {
		// Only the default for the switch that fired is rewritten, but setServerPreferences always
		// sends all three current settings.
		Object source = e.getSource();

		if (source == lockSwitch)
			defaults.setUserDefault("ACCopyLocks", lockSwitch.isSelected());
		else if (source == allocationSwitch)
			defaults.setUserDefault("ACCopyAllocations", allocationSwitch.isSelected());

		setServerPreferences();
	}

	/**
	 * Responds to a row of the matrix being selected
	 * @param row - the index of the selected row
	 * @param source - the "event" identifying source
	 */
	public void rowSelected(int row, Matrix source) {
		// The selected row index is stored as is, using the order in which the cells were added.
		defaults.setUserDefault("ACCopyControls", row);
		setServerPreferences();
	}

	public void doubleClick(int row, Matrix source) {
	}

	public void setSelectedRow(int row, int column) {
	}

	public void deselectRow(int row, Matrix source) {
	}

	/**
	 * Saves the settings to the server
	 */
	private void setServerPreferences() {
		// A server failure is only printed; the user default already written stays in place.
		try {
			ServerConnectionManager.setAccountChartPreferences(lockSwitch.isSelected(), allocationSwitch.isSelected(), controlAccountsMatrix.getSelectedRow());
		} catch (Exception ex) {
			System.out.println(ex);
		}
	}

	public void componentResized(ComponentEvent e) {
	}

	public void componentShown(ComponentEvent e) {
	}

	public void componentMoved(ComponentEvent e) {
	}

	public void componentHidden(ComponentEvent e) {
	}
}
