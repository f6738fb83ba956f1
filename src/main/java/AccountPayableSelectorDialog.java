/*
 * Shows a modeless dialog where the user picks an accounts-payable control account, builds a
 * search criterion from a field, a comparison operator and a value, and enters a due date. The
 * constructor places every component at a fixed position on a null-layout content pane. Choosing a
 * control account refills the field list, which refills the operator list, which resets the search
 * value. The read-only text pane shows the account's prefix segments and its account level. Select
 * or Cancel sets a return code, hides the dialog and calls the controller, which then reads the
 * getters; resizing moves the components by hand and saves the new size.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**The selector dialog for the AccountsPayableController.  The caller uses the
	isVisible(), getReturnCode(), getSelectedAccount(), getSelectedFieldName(),
	getSelectedComparisonOperator(), getSearchValue() and getDueDate() methods
	to get information about the action taken.  The parent frame does not
	accept user actions while this dialog is visible. */
class AccountPayableSelectorDialog extends JDialog implements ItemListener,
		ComponentListener, ActionListener {

    private AccountsPayableController controller;
    private EditableFrame parentFrame;
    private Container contentPane;
	private UserDefaults defaults;
	private Font textFont, italicFont;
	private AdjustableBox accountBox, searchCriteriaBox;
	private MultifontTextPane pane;
	private JPanel buttonView, popUpPanel, accountBoxContentView;
	private DraggingListBrowser openItemBrowser;
	private PopUpMenuButton controlAccountPopUpList, fieldPopUpList,
			comparisonOperandPopUpList;
	private ValueTextField dueDateField, searchValueField;
	private JButton selectButton, cancelButton;
	private JLabel caption;
	/**
	 * Bounds at the last resize, or when construction ends; componentResized measures its deltas
	 * against this and then replaces it.
	 */
	private Rectangle windowRect;
	private AccountPayableManager accountPayableManager;
	private GLAccountManager accountManager;
	/**
	 * Stays 0 until a button is pressed, then holds 2 for Cancel or 3 for Select.
	 */
	private int retCode;

	public AccountPayableSelectorDialog(EditableFrame parentFrame,
			AccountsPayableController controller) {
		// The dialog is not modal; the parent is blocked instead through setAcceptsUserActions in
		// setVisible.
		super(parentFrame, "", false);

    	this.controller = controller;
    	this.parentFrame = parentFrame;
    	// The item, action and component listeners below are registered through this wrapper
    	// rather than through the dialog itself.
    	ListenerWeakReference listener = new ListenerWeakReference(this);

		defaults = UserDefaults.getHandle(ResourceLocator.getDatabaseName());
		accountManager = GLAccountManager.getInstance();
		// Width and account box height saved by componentResized, with 350 and 110 used when
		// nothing is stored.
		int windowWidth = defaults.getUserDefault("APWindowWidth", 350);
		int boxHeight = defaults.getUserDefault("APBoxHeight", 110);

		// Creating the native peer first makes getInsets return real border sizes, which the
		// content width depends on.
		addNotify();
		contentPane = getContentPane();
		Insets insets = getInsets();
		int contentWidth = windowWidth - (insets.left + insets.right);
		Dimension dimension = new Dimension(contentWidth, 0);
		contentPane.setSize(dimension);
		// With a null layout every child needs an explicit location and size, and componentResized
		// must move each one itself.
		contentPane.setLayout(null);
		textFont = new Font("SansSerif", Font.PLAIN, 12);
		italicFont = new Font("SansSerif", Font.ITALIC, 12);
		accountPayableManager = AccountPayableManager.getInstance();

		controlAccountPopUpList = new PopUpMenuButton();
		int count = accountPayableManager.getAccountPayableCount();
		// Items are added and index 0 is selected before the item listener is attached, so filling
		// the list does not trigger itemStateChanged.
		for (int loop = 0; loop < count; ++loop) {
			String account = accountPayableManager.getAccountStringAtIndex(
					loop);
			controlAccountPopUpList.addItem(account);
		}
		controlAccountPopUpList.setSelectedIndex(0);
		controlAccountPopUpList.addItemListener(listener);
		controlAccountPopUpList.setFont(textFont);
		controlAccountPopUpList.sizeToFit();
		controlAccountPopUpList.setToolTipText(
				"Controlling GL account for subledger");
		popUpPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		popUpPanel.add(controlAccountPopUpList);

		accountBoxContentView = new JPanel();
		accountBoxContentView.setLayout(new BorderLayout(0, 0));
		accountBoxContentView.add(popUpPanel, BorderLayout.NORTH);
		pane = new MultifontTextPane();
		pane.setEditable(false);
		accountBoxContentView.add(pane, BorderLayout.CENTER);
		accountBox = new AdjustableBox(3, "Check Writing",
				textFont, 2, 1, true);
		accountBox.add(accountBoxContentView);
		accountBox.setInsets(new Insets(-5, 5, 5, 5));
		// The width loses 10 for a 5-pixel margin on each side, so the box is contentWidth - 10
		// wide and, by default, 110 high.
		dimension.height = boxHeight;
		dimension.width -= 10;
		accountBox.setLocation(5, 5);
		accountBox.setSize(dimension);

		Dimension contentViewDimension = accountBox.getContentSize();
		accountBoxContentView.setSize(accountBox.getContentSize());
		contentPane.add(accountBox);
		fieldPopUpList = new PopUpMenuButton();
		fieldPopUpList.addItemListener(listener);
		fieldPopUpList.setToolTipText("Subledger field to search");
		comparisonOperandPopUpList = new PopUpMenuButton();
		comparisonOperandPopUpList.addItemListener(listener);
		comparisonOperandPopUpList.setToolTipText("Type of search");
		searchValueField = new ValueTextField();
		searchValueField.setToolTipText("Search value");
		searchCriteriaBox = new AdjustableBox(3, "",
				textFont, 2, 1, true);
		searchCriteriaBox.add(fieldPopUpList);
		searchCriteriaBox.add(comparisonOperandPopUpList);
		searchCriteriaBox.add(searchValueField);
		// Must run after the account box, the pane and the three search controls exist, and before
		// sizeToFit, because it fills the lists that set the box's size.
		setFieldList();
		searchCriteriaBox.sizeToFit();
		searchCriteriaBox.setSize(accountBox.getWidth(),
				searchCriteriaBox.getHeight());
		searchCriteriaBox.setLocation(5, accountBox.getY() +
				accountBox.getHeight() + 10);
		contentPane.add(searchCriteriaBox);

		caption = new JLabel("Due date:");
		caption.setFont(textFont);
		caption.setSize(caption.getPreferredSize());
		caption.setForeground(SystemColor.controlText);
		caption.setLocation(5, searchCriteriaBox.getY() +
				searchCriteriaBox.getHeight() + 22);
		contentPane.add(caption);
		dueDateField = new ValueTextField();
		dueDateField.setFont(textFont);
		dueDateField.setDataType(0);
		// The caption sits at x = 5, so a 60-pixel caption puts the field at x = 70 with width
		// contentWidth - 75, ending 5 pixels from the right edge.
		int x = caption.getSize().width + 10;
		dueDateField.setLocation(x, caption.getLocation().y - 2);
		dueDateField.setSize(contentWidth - x - 5, 21);
		dueDateField.setToolTipText("Payment due date");
		contentPane.add(dueDateField);

		// The Dimension returned by getContentSize is reused here as the 69 by 24 size of both
		// buttons.
		contentViewDimension.width = 69;
		contentViewDimension.height = 24;
		Insets buttonInsets = new Insets(0, 0, 0, 0);
		buttonView = new JPanel();
		cancelButton = new JButton("Cancel");
		cancelButton.setFont(textFont);
		cancelButton.setPreferredSize(contentViewDimension);
		cancelButton.setSize(contentViewDimension);
		cancelButton.setLocation(0, 0);
		cancelButton.setMargin(buttonInsets);
		cancelButton.setMnemonic('C');
		cancelButton.addActionListener(listener);
		cancelButton.setRequestFocusEnabled(false);
		buttonView.add(cancelButton);

		selectButton = new JButton("Select");
		selectButton.setFont(textFont);
		selectButton.setPreferredSize(contentViewDimension);
		selectButton.setSize(contentViewDimension);
		selectButton.setLocation(56, 0);
		selectButton.setMargin(buttonInsets);
		selectButton.setMnemonic('S');
		selectButton.addActionListener(listener);
		buttonView.add(selectButton);

		buttonView.setSize(buttonView.getPreferredSize());
		// Right-aligned to the content edge, 5 pixels below the due-date field.
		buttonView.setLocation(contentWidth - buttonView.getWidth(),
				dueDateField.getY() + dueDateField.getHeight() + 5);
		contentPane.add(buttonView);
		// Height is the bottom of the button panel plus the top and bottom border insets.
		int windowHeight = buttonView.getY() + buttonView.getHeight() +
				insets.top + insets.bottom;
		setSize(windowWidth, windowHeight);

		searchValueField.setNextFocusableComponent(dueDateField);
		dueDateField.setNextFocusableComponent(selectButton);
		getRootPane().setDefaultButton(selectButton);

		// pack may change the window size, so the computed size is applied again afterwards.
		pack();
		setSize(windowWidth, windowHeight);

		contentViewDimension.height = 200;
		windowRect = getBounds();
		// Attached last, so the setSize calls made during construction are not treated as user
		// resizes.
		addComponentListener(listener);
    }

	/**
	 * Rebuilds the field list for the selected control account and preselects a field of data type
	 * 20 with the "Like" operator when one exists. It then titles the search box with the
	 * subledger name and rewrites the text pane with the prefix segments and the account level
	 * value.
	 */
	private void setFieldList() {
		String account = controlAccountPopUpList.getSelectedItem();
		Vector data = accountPayableManager.getFieldData(account);
		fieldPopUpList.removeAllItems();
		int count = data.size();
		String likeItem = null;
		for (int loop = 0; loop < count; ++loop) {
			SubledgerData datum = (SubledgerData)data.elementAt(loop);
			fieldPopUpList.addItem(datum.getFieldName());
			// When several fields have data type 20, the last one wins.
			if (datum.getDataType() == 20)
				likeItem = datum.getFieldName();
		}
		fieldPopUpList.sizeToFit();
		if (likeItem != null)
			fieldPopUpList.setSelectedItemWithAction(likeItem);
		// Runs whether or not a type-20 field exists, so the operator list always matches the
		// field currently selected.
		setComparisonList();
		if (likeItem != null)
			comparisonOperandPopUpList.setSelectedItemWithAction("Like");
		String name = accountPayableManager.getSubledgerForString(account);
		searchCriteriaBox.setTitle(name);

		// The pane is cleared before validation, so a nonzero status from validatePrefix or
		// validateAccount leaves it empty or showing only the prefix lines.
		pane.clear();
		ObjectWrapper object = new ObjectWrapper();
		name = accountManager.getAccountLevelName();
		String message;
		String prefix = null;
		if (accountManager.isPrefixUsed()) {
			prefix = accountPayableManager.getPrefixForString(account);
			ObjectWrapper prefixObject = new ObjectWrapper();
			if (accountManager.validatePrefix(prefix, null, prefixObject,
					null) != 0)
				return;
			// The segment values come back in a Vector whose order matches getPrefixSegmentNameAt,
			// so each name is shown in italics, with a colon added if missing, followed by its
			// value in plain text.
			Vector prefixes = (Vector)prefixObject.getObject();
			count = accountManager.getPrefixSegmentCount();
			for (int loop = 0; loop < count; loop++) {
				message = accountManager.getPrefixSegmentNameAt(loop);
				if (!message.endsWith(":"))
					message = message + ":";
				pane.addText(message, italicFont);
				message = " " + (String)prefixes.elementAt(loop) + "\n";
				pane.addText(message, textFont);
			}
		}

		// The account string is converted to its account part, which is validated together with
		// the prefix; on success the object holds the text shown after the account level name.
		account = accountPayableManager.getAccountForString(account);
		if (accountManager.validateAccount(prefix, account, object, null) !=
					0)
			return;
		if (!name.endsWith(":"))
			name = name + ":";
		pane.addText(name, italicFont);
		message = " " + (String)object.getObject() + "\n";
		pane.addText(message, textFont);
		pane.scrollToTop();
	}

	/**
	 * Finds the field entry whose name matches the selection and loads the operators for its data
	 * type; if no name matches, the operator list is left unchanged. It then lays the row out left
	 * to right: with a 100-pixel field list and a 60-pixel operator list, the operators go at x =
	 * 105 and the value field at x = 170, with width contentWidth - 170.
	 */
	private void setComparisonList() {
		String fieldName = fieldPopUpList.getSelectedItem();
		String account = controlAccountPopUpList.getSelectedItem();
		Vector data = accountPayableManager.getFieldData(account);

		int count = data.size();
		for (int loop = 0; loop < count; ++loop) {
			SubledgerData datum = (SubledgerData)data.elementAt(loop);
			if (datum.getFieldName().equals(fieldName)) {
				Vector types = accountPayableManager.getComparisonList(
						datum.getDataType());
				comparisonOperandPopUpList.setItems(types);
				break;
			}
		}
		int x = fieldPopUpList.getWidth() + 5;
		comparisonOperandPopUpList.setLocation(x, 0);

		// Applying the preferred size first gives the value field its height; its width is then
		// stretched to the content edge.
		searchValueField.setSize(searchValueField.getPreferredSize());
		Dimension dimension = accountBox.getContentSize();
		x += comparisonOperandPopUpList.getWidth() + 5;
		int width = dimension.width - x;
		searchValueField.setLocation(x, 0);
		searchValueField.setSize(width, searchValueField.getHeight());
		// Selecting with an action fires itemStateChanged, which resets the search value for the
		// first operator.
		comparisonOperandPopUpList.setSelectedIndexWithAction(0);
	}

	/**Returns the return code that was set in the actionPerformed method.*/
	public int getReturnCode() {
		return retCode;
	}

	/**Returns the currently selected control account.*/
	public String getSelectedAccount() {
		return controlAccountPopUpList.getSelectedItem();
	}

	/**Returns the currently selected field name to use for search.*/
	public String getSelectedFieldName() {
		return fieldPopUpList.getSelectedItem();
	}

	/**Returns the currently selected comparison operator to use for search.*/
	public String getSelectedComparisonOperator() {
		return comparisonOperandPopUpList.getSelectedItem();
	}

	/**Returns the currently selected field value to use for search.*/
	public String getSearchValue() {
		return searchValueField.getText();
	}

	/**Returns the due date value from the text field.*/
	public String getDueDate() {
		return dueDateField.getContents();
	}

	/**
	 * A new control account rebuilds the whole search row and then reloads the controller. A new
	 * field only refreshes the operators. A new operator sets "%" for "Like" or clears the value
	 * otherwise, and selects the text so typing replaces it.
	 */
	public void itemStateChanged(ItemEvent event) {
		Object object = event.getSource();
		if (object == controlAccountPopUpList) {
			setFieldList();
			controller.reload();
		} else if (object == fieldPopUpList)
			setComparisonList();
		else if (object == comparisonOperandPopUpList) {
			if (((String)event.getItem()).equals("Like"))
				searchValueField.setText("%");
			else
				searchValueField.setText("");
			searchValueField.selectText();
		}
	}

	/**
	 * The return code is only changed when the source is one of the two buttons. The controller is
	 * called after the dialog is hidden and the parent re-enabled, so it can read the getters and
	 * accept input.
	 */
	public void actionPerformed(ActionEvent event) {
		Object source = event.getSource();
		if (source == cancelButton)
			retCode = 2;
		else if (source == selectButton)
			retCode = 3;
		setVisible(false);
		parentFrame.setAcceptsUserActions(true);
		controller.makeSelection(retCode);
	}

	/**Overrides the setVisible to preserve the states of both the locking
		parent, and this dialog.*/
	public void setVisible(boolean visibility) {
		// Showing the dialog blocks the parent and hiding it unblocks it, keeping the two states
		// opposite.
		super.setVisible(visibility);
		parentFrame.setAcceptsUserActions(!visibility);
	}

	/**Adjusts the size of the subviews in response to size changes of the
		selector frame.*/
	public void componentResized(ComponentEvent event) {
		// Going from 350 x 300 to 400 x 320 gives deltaX = 50 and deltaY = 20. The account box and
		// pane grow in both directions, while the search box, caption and due-date field move down
		// 20. The search box, value field and due-date field widen by 50, and the buttons move
		// right 50 and down 20.
		Rectangle rectangle = event.getComponent().getBounds();
		int deltaX = rectangle.width - windowRect.width;
		int deltaY = rectangle.height - windowRect.height;
		accountBox.setSize(accountBox.getWidth() + deltaX,
				accountBox.getHeight() + deltaY);
		accountBoxContentView.setSize(accountBoxContentView.getWidth() +
				deltaX, accountBoxContentView.getHeight() + deltaY);
		pane.setSize(pane.getWidth() + deltaX, pane.getHeight() + deltaY);
		pane.doLayout();
		popUpPanel.setSize(popUpPanel.getWidth() + deltaX,
				popUpPanel.getHeight());
		popUpPanel.doLayout();

		searchCriteriaBox.setSize(searchCriteriaBox.getWidth() + deltaX,
				searchCriteriaBox.getHeight());
		searchCriteriaBox.setLocation(searchCriteriaBox.getX(),
				searchCriteriaBox.getY() + deltaY);
		searchValueField.setSize(searchValueField.getWidth() + deltaX,
				searchValueField.getHeight());

		caption.setLocation(caption.getX(), caption.getY() + deltaY);
		dueDateField.setLocation(dueDateField.getX(),
				dueDateField.getY() + deltaY);
		dueDateField.setSize(dueDateField.getWidth() + deltaX,
				dueDateField.getHeight());

		buttonView.setLocation(buttonView.getX() + deltaX,
				buttonView.getY() + deltaY);
		// The next resize is measured from this new size, so the deltas never build up.
		windowRect = rectangle;
		accountBox.doLayout();
		searchCriteriaBox.doLayout();
		repaint();

		// Saved so the next dialog opens at this width and box height.
		defaults.setUserDefault("APWindowWidth", windowRect.width);
		defaults.setUserDefault("APBoxHeight", accountBox.getHeight());
	}

	/**
	 * Only resizing matters; moves, shows and hides are ignored.
	 */
	public void componentMoved(ComponentEvent event) {}
	public void componentShown(ComponentEvent event) {}
	public void componentHidden(ComponentEvent event) {}

}
