/*
 * Modal dialog that lists accounts in a two-column FunctionBrowser with a title, an account field
 * and Cancel/Select buttons, all placed at absolute coordinates. The window size and the account
 * column width are read from per-database user defaults and written back whenever the window or
 * the column is resized. Selecting a row fills the field and enables Select. Select or a
 * double-click reports the chosen account to the owning selector, Cancel reports null, and each
 * hides the dialog, which ends the owner's display call.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

class ControllingAccountSelectorDialog extends JDialog implements LevelBrowserListener,
	ComponentListener, ActionListener, ResizingListener
{
	public ControllingAccountSelectorDialog(ControllingAccountSelector controller)
	{
		// Modal with the selector frame as owner, so show() blocks until setVisible(false).
		super(controller, "", true);
		this.controller = controller;
		defaults = UserDefaults.getHandle(ResourceLocator.getDatabaseName());
		// Must run before layout, because the sizes below come from the stored defaults.
		getDefaults();
		// Creating the peer now makes getInsets return the real border sizes before the dialog is
		// shown.
		addNotify();
		weakThis = new ListenerWeakReference(this);
		Insets insets = getInsets();
		// Client area is the stored size minus the borders, e.g. 300 wide with 4-pixel side insets
		// gives 292.
		int clientWidth = windowWidth - (insets.left + insets.right);
		int clientHeight = windowHeight - (insets.top + insets.bottom);
		contentPane = getContentPane();
		contentPane.setLayout(null);
		// Create the Function Browser that displays the list of accounts
		browser = new FunctionBrowser(2);
		// This font is used for the browser columns, labels and buttons
		Font rowFont1 = new Font("SansSerif", Font.PLAIN, 12);
		browser.setColumn(0, accountWidth, "Account", rowFont1,
			2);
		// The description column takes the rest, e.g. 292 - 120 - 10 = 162.
		browser.setColumn(1, clientWidth - accountWidth - 10, "Description",
			rowFont1, 2);
		browser.setMargin(5);
		browser.addSelectionListener(this);
		browser.addResizingListener(this);
		browser.setFont(rowFont1);
		contentPane.add(browser);
		pack();
		// Leaves 65 pixels above for the icon, title and groove, and about 65 below for the
		// caption, field and buttons.
		browser.setSize(clientWidth - 10, clientHeight - 130);
		browser.setLocation(5, 65);
		setSize(windowWidth, windowHeight);
		// A groove separates the title area from the client area
		groove = new Groove();
		groove.setLocation(0, 58);
		groove.setSize(windowWidth, 2);
		contentPane.add(groove);
		// Create a Label that displays the main icon
		ImageIcon controllerIcon = ResourceLocator.getImageIconForFile("main.gif");
		Component iconView = new JLabel(controllerIcon);
		iconView.setLocation(5, 5);
		iconView.setSize(controllerIcon.getIconWidth(), controllerIcon.getIconHeight());
		contentPane.add(iconView);
		// Create a Label that displays the dialog title
		JLabel label = new JLabel("Select controlling account");
		label.setFont(new Font("SansSerif", Font.PLAIN, 18));
		label.setSize(label.getPreferredSize());
		label.setForeground(SystemColor.controlText);
		// Centres the title vertically on the icon, moved down 5 pixels.
		label.setLocation(controllerIcon.getIconWidth() + 10, (controllerIcon.getIconHeight()
			- label.getHeight()) / 2 + 5);
		contentPane.add(label);
		caption = new JLabel("Account:");
		caption.setFont(rowFont1);
		caption.setSize(caption.getPreferredSize());
		caption.setForeground(SystemColor.controlText);
		Rectangle rect = browser.getBounds();
		caption.setLocation(5, rect.y + rect.height + 9);
		contentPane.add(caption);
		nameField = new SFTextField();
		nameField.setFont(rowFont1);
		nameField.setMargin(new Insets(0, 3, 0, 0));
		int x = caption.getSize().width + 10;
		// Placed 2 pixels above the caption and stretched to 5 pixels from the right edge.
		nameField.setLocation(x, caption.getLocation().y - 2);
		nameField.setSize(clientWidth - x - 5, 21);
		contentPane.add(nameField);
		Dimension buttonSize = new Dimension(51, 24);
		Insets buttInsets = new Insets(0, 0, 0, 0);
		buttonView = new JPanel();
		cancelButton = new JButton("Cancel");
		cancelButton.setFont(rowFont1);
		cancelButton.setPreferredSize(buttonSize);
		cancelButton.setSize(buttonSize);
		cancelButton.setLocation(0, 0);
		cancelButton.setMargin(buttInsets);
		cancelButton.setMnemonic('C');
		cancelButton.addActionListener(weakThis);
		cancelButton.setRequestFocusEnabled(false);
		buttonView.add(cancelButton);
		selectButton = new JButton("Select");
		selectButton.setFont(rowFont1);
		selectButton.setPreferredSize(buttonSize);
		selectButton.setSize(buttonSize);
		selectButton.setLocation(56, 0);
		selectButton.setMargin(buttInsets);
		selectButton.setMnemonic('S');
		// Stays disabled until didSelectRows runs.
		selectButton.setEnabled(false);
		selectButton.addActionListener(weakThis);
		buttonView.add(selectButton);
		Dimension size = buttonView.getPreferredSize();
		size.height += 3;
		buttonView.setSize(size);
		buttonView.setLocation(clientWidth - buttonView.getWidth(), clientHeight - buttonView.getHeight() + 3);
		contentPane.add(buttonView);
		// Baseline for componentResized, which moves controls by the change from this rectangle.
		windowRect = getBounds();
		addComponentListener(weakThis);
	}

	/**
	 * Keys are "CASL" plus a suffix, e.g. CASLSelectorWidth; 300, 400 and 120 are passed as the
	 * default values.
	 */
	private void getDefaults()
	{
		windowWidth = defaults.getUserDefault(new StringBuffer().append(
			getSelectionKey()).append("SelectorWidth").toString(), 300);
		windowHeight = defaults.getUserDefault(new StringBuffer().append(
			getSelectionKey()).append("SelectorHeight").toString(), 400);
		accountWidth = defaults.getUserDefault(new StringBuffer().append(
			getSelectionKey()).append("AccountWidth").toString(), 120);
	}

	/**
	 * Prefix for every user-defaults key this dialog reads or writes.
	 */
	public String getSelectionKey()
	{
		return "CASL";
	}

	/**
	 * Adds one row per account, so row i in the browser is element i of the vector; selection
	 * lookups depend on that. The vector is stored by reference.
	 */
	public void setControlAccountData(Vector accounts)
	{
		int listSize = accounts.size();
		for (int i = 0; i < listSize; i++)
		{
			ControlAccountData accountData = (ControlAccountData)accounts.elementAt(i);
			Object glPrefix = accountData.glPrefix();
			StringBuffer accountText = new StringBuffer();
			if (glPrefix != null)
				accountText.append(glPrefix).append(" ");
			browser.addRow(accountText.append(accountData.glNumber()).toString(), 0);
		}
		accountDataList = accounts;
	}

	/**
	 * Selects the row whose internal GL number matches; a null account or no match leaves nothing
	 * selected. accountDataList must already be set.
	 */
	public void setCurrentControllingAccount(ControlAccountData currentAccount)
	{
		if (currentAccount == null)
			return;
		int internalGLnumber = currentAccount.internalGLnumber();
		int listSize = accountDataList.size();
		ControlAccountData accountData;
		for (int i = 0; i < listSize; i++)
		{
			accountData = (ControlAccountData)accountDataList.elementAt(i);
			if (accountData.internalGLnumber() == internalGLnumber)
			{
				browser.selectRowWithAction(i, 0);
				break;
			}
		}
	}

	/**
	 * A double-click behaves exactly like pressing Select.
	 */
	public void didDoubleClick(LevelBrowser levelBrowser, int clickedRow, int clickedColumn)
	{
		selectButton.doClick();
	}

	/**
	 * Uses the first selected row. Column 0's text goes to the field, that account's description
	 * is added to column 1, and Select is enabled.
	 */
	public void didSelectRows(LevelBrowser levelBrowser, Vector list, int column)
	{
		int selectedRow = ((Integer)list.elementAt(0)).intValue();
		String accountName = levelBrowser.getText(selectedRow, 0);
		nameField.setText(accountName);
		ControlAccountData accountData = (ControlAccountData)accountDataList.elementAt(selectedRow);
		browser.addRow(accountData.description(), 1);
		selectButton.setEnabled(true);
	}

	/**
	 * Cancel reports null. Select reports the selected row's account, or shows a message and
	 * reports null when no row is selected. The dialog then hides in both cases.
	 */
	public void actionPerformed(ActionEvent event)
	{
		if (event.getSource() == cancelButton)
		{
			controller.setSelectedOption(null);
			setVisible(false);
			return;
		}
		else if (event.getSource() == selectButton)
		{
			ControlAccountData controlAccountData;
			int selectedRow = browser.getSelectedRow();
			if (selectedRow < 0)
			{
				JOptionPane.showMessageDialog(controller, "Please select the controlling GL account",
				"Account not selected", JOptionPane.INFORMATION_MESSAGE);
				controlAccountData = null;
			}
			else
				controlAccountData = (ControlAccountData)accountDataList.elementAt(selectedRow);
			controller.setSelectedOption(controlAccountData);
		}
		setVisible(false);
	}

	/**
	 * Saves the new account column width on every column resize.
	 */
	public void columnDidResize(JComponent component, int column, int width)
	{
		defaults.setUserDefault(new StringBuffer().append(
			getSelectionKey()).append("AccountWidth").toString(), width);
	}

	/**
	 * Applies the size change since the last bounds: the browser grows both ways, the caption and
	 * field move down, the field widens, the buttons follow the bottom-right corner and the groove
	 * widens. Widening from 300 to 360 moves the buttons 60 right. The new size is then saved.
	 */
	public void componentResized(ComponentEvent event)
	{
		Rectangle rect = event.getComponent().getBounds();
		int width = rect.width - windowRect.width;
		int height = rect.height - windowRect.height;
		browser.sizeBy(width, height);
		caption.setLocation(caption.getX(), caption.getY() + height);
		nameField.setLocation(nameField.getX(), nameField.getY() + height);
		nameField.setSize(nameField.getWidth() + width, nameField.getHeight());
		buttonView.setLocation(buttonView.getX() + width, buttonView.getY() + height);
		groove.setSize(groove.getWidth() + width, groove.getHeight());
		windowRect = rect;
		repaint();
		defaults.setUserDefault(new StringBuffer().append(
			getSelectionKey()).append("SelectorWidth").toString(),
			windowRect.width);
		defaults.setUserDefault(new StringBuffer().append(
			getSelectionKey()).append("SelectorHeight").toString(),
			windowRect.height);
	}

	public void componentMoved(ComponentEvent event)
	{
	}

	public void componentShown(ComponentEvent event)
	{
	}

	public void componentHidden(ComponentEvent event)
	{
	}

	public void viewDidResize(ResizeableView resizeableView, int change)
	{
	}

	private Container contentPane;
	private int windowWidth;
	private int windowHeight;
	private int accountWidth;
	private JPanel buttonView;
	private JButton selectButton;
	private JButton cancelButton;
	private FunctionBrowser browser;
	private Vector accountDataList;
	private Rectangle windowRect;
	private JLabel caption;
	private SFTextField nameField;
	private Groove groove;
	protected UserDefaults defaults;
	private ControllingAccountSelector controller;
	/**
	 * Passed to addActionListener and addComponentListener in place of this.
	 */
	protected ListenerWeakReference weakThis;
}
