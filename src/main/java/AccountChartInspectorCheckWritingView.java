/*
 * Swing panel that edits an account's check-writing settings. A checkbox toggles the account's
 * check-writing flag. When it is on, the panel shows a box with a source-document pop-up, two
 * radio lists for picking the "Pay To" and "Due Date" fields, and bank and discount account text
 * fields; when it is off, it shows an explanatory label instead. Every user edit is sent to
 * ServerConnectionManager first and then copied into the controller's selected AccountPacket.
 * updateSettings reloads the lists and selections from that packet, setView swaps the two child
 * views, and doLayout places every child by hand in absolute coordinates.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.text.JTextComponent;

/**
 * Acts as its own listener for the checkbox, pop-up, split pane and component events, as the
 * SelectionListener of both radio matrices, and as the text delegate of both account fields.
 */
public class AccountChartInspectorCheckWritingView extends JComponent implements ActionListener, SelectionListener, PropertyChangeListener, ComponentListener, ItemListener, SFEditingListener
{
	private JCheckBox checkWritingCheckBox;
	/**
	 * Wrapper around this that is registered in its place as the component, action, item and
	 * property-change listener; doLayout detaches it from the split pane and re-attaches it.
	 */
	private ListenerWeakReference weakThis;
	private AdjustableBox checkWritingView;
	private AdjustableBox accountsBox;
	private JPanel sourceDocumentView;
	private JSplitPane splitPane;
	private JLabel payToTitle;
	private JLabel dueDateTitle;

	private RadioScrollMatrix payToMatrix;
	private RadioScrollMatrix dueDateMatrix;
	private PopUpMenuButton popUpList;

	private TitledTextField bankField;
	private TitledTextField discountField;
	
	private MultilineLabel inactiveText;

	private AccountChartController controller;
	/**
	 * Used by updateSettings to run scrollSelectedRowsToVisible by method name.
	 */
	private ActionDelayer delayer;
	/**
	 * Set once the split pane reports a property change while this panel is visible; from then on
	 * doLayout keeps the user's divider position instead of resetting it to the middle.
	 */
	private boolean isManuallySized;

	/**
	 * Lazily cached MasterQuestionPacket class, filled on first use by the two matrix loaders
	 * through classForName and reused afterwards.
	 */
	static Class masterQuestionPacketClass;

	//
	// Initialization
	//
	//--------------------------------------------------------------
	public AccountChartInspectorCheckWritingView(AccountChartController controller)
	//--------------------------------------------------------------
	{
		super();
		
		this.controller = controller;
		
		weakThis = new ListenerWeakReference(this);
		// Component events arrive through weakThis, which is how componentShown gets called.
		addComponentListener(weakThis);
		
		delayer = new ActionDelayer();

		ContextSensitiveHelpManager.addHelpFile(this, "INGLCheck.rtf");
		
		Font entryFont = new Font("SansSerif", Font.PLAIN, 12);
		Font titleFont = new Font("SansSerif", Font.BOLD, 12);
		
		this.checkWritingCheckBox = new JCheckBox("Check-writing account");
		this.checkWritingCheckBox.setSize(this.checkWritingCheckBox.getPreferredSize());
		this.checkWritingCheckBox.setFont(entryFont);
		this.checkWritingCheckBox.addActionListener(this.weakThis);
		this.checkWritingCheckBox.setRequestFocusEnabled(false);
		add(this.checkWritingCheckBox);

		this.checkWritingView = new AdjustableBox(3, "Check transactions", titleFont, 2, 1);
		Font titleFont2 = new Font("SansSerif", Font.BOLD, 18);
		AccountPacket accountPacket = this.controller.getSelectedAccountPacket();
		
		this.sourceDocumentView = new JPanel();
		this.sourceDocumentView.setLayout(null);
		JLabel label = new JLabel("Source document:");
		label.setFont(entryFont);
		label.setForeground(SystemColor.textText);
		label.setSize(label.getPreferredSize());
		this.sourceDocumentView.add(label);
		this.popUpList = new PopUpMenuButton();
		try
		{
			Vector documentList = ServerConnectionManager.getDocumentList();
			// With no source documents the checkbox is disabled, so check writing cannot be
			// switched on here, and the inactive label says why; otherwise the label tells the
			// user to switch it on.
			if ((documentList == null) || (documentList.size() == 0))
			{
				this.inactiveText = new MultilineLabel("To configure Check Writing, at least one Source Document must be created.");
				this.checkWritingCheckBox.setEnabled(false);
			}
			else
			{
				this.inactiveText = new MultilineLabel("Applies to Check Writing accounts only. Set the switch ON to activate.");
			}
			Enumeration enumeration = documentList.elements();
			// Each document name becomes one pop-up item, in list order.
			while (enumeration.hasMoreElements())
			{
				DocumentDataPacket document = (DocumentDataPacket)enumeration.nextElement();
				this.popUpList.addItem(document.getName());
			}
		}
		catch (Exception exception)
		{
			// A failure while fetching documents is printed, and construction continues with
			// whatever items were already added.
			System.out.println(exception);
		}
		this.popUpList.addItemListener(this.weakThis);
		this.popUpList.setFont(entryFont);
		this.popUpList.sizeToFit();
		this.sourceDocumentView.add(this.popUpList);
		// Label and pop-up share one row with a 2-pixel gap and the label centred vertically, e.g.
		// a 22-pixel pop-up and a 16-pixel label put the label at y = 3; the panel ends at the
		// pop-up's right edge.
		this.popUpList.setLocation(label.getWidth() + 2, 0);
		label.setLocation(0, (this.popUpList.getHeight() - label.getHeight()) / 2);
		this.sourceDocumentView.setSize(this.popUpList.getX() + this.popUpList.getWidth(), this.popUpList.getHeight());
		this.checkWritingView.add(this.sourceDocumentView);

		this.payToTitle = new JLabel("\"Pay To\" in");
		this.payToTitle.setFont(entryFont);
		this.payToTitle.setSize(this.payToTitle.getPreferredSize());
		this.checkWritingView.add(this.payToTitle);

		this.payToMatrix = new RadioScrollMatrix(0, 0, 18, this);
		this.payToMatrix.setFont(entryFont);
		this.payToMatrix.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		loadPayToMatrix();

		this.dueDateTitle = new JLabel("\"Due Date\" in");
		this.dueDateTitle.setFont(entryFont);
		this.dueDateTitle.setSize(this.dueDateTitle.getPreferredSize());
		this.checkWritingView.add(this.dueDateTitle);

		this.dueDateMatrix = new RadioScrollMatrix(0, 0, 18, this);
		this.dueDateMatrix.setFont(entryFont);
		this.dueDateMatrix.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		// loadDueDateMatrix reads the pop-up selection, so the pop-up must already hold the
		// document names loaded above.
		loadDueDateMatrix();

		this.splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true, this.payToMatrix, this.dueDateMatrix);
		this.splitPane.setBorder(null);
		// Divider moves reach propertyChange, which keeps the Due Date title aligned with the
		// right-hand list.
		this.splitPane.addPropertyChangeListener(this.weakThis);
		this.checkWritingView.add(this.splitPane);
		int dividerLocation = this.splitPane.getDividerLocation();
		// Initial placement only; doLayout moves the title to the divider location plus the
		// divider width once the pane has a real size.
		this.dueDateTitle.setLocation(dividerLocation, 0);
		
		this.accountsBox = new AdjustableBox(2, "Accounts to use for generated TX", entryFont, 2, 1);
		this.bankField = new TitledTextField("Bank:");
		this.bankField.setHeight(21);
		this.bankField.setTextDelegate(this);
		this.accountsBox.add(this.bankField);

		this.discountField = new TitledTextField("Discount:");
		this.discountField.setHeight(21);
		// A 21-pixel field plus a 2-pixel gap puts the discount field on the second row.
		this.discountField.setLocation(0, 23);
		this.discountField.setTextDelegate(this);
		this.accountsBox.add(this.discountField);
		
		// Giving the bank label the discount label's width lines up the two text columns.
		this.bankField.setLabelWidth(this.discountField.getLabelWidth());
		// Focus cycles between the two fields in both directions.
		this.bankField.setNextFocusableComponent(this.discountField);
		this.discountField.setNextFocusableComponent(this.bankField);
		
		this.accountsBox.sizeToFit();
		this.checkWritingView.add(this.accountsBox);
		
		this.inactiveText.setBorder(BorderFactory.createEtchedBorder());
		this.inactiveText.setFont(titleFont2);
		this.inactiveText.setForeground(Color.gray);
		// The panel starts by showing the inactive label; checkWritingView is only added to this
		// panel by setView once the checkbox is selected.
		add(this.inactiveText);
	}

	/**
	 * Rebuilds the Pay To list from the general template of the selected account's subledger,
	 * keeping only browsable MasterQuestionPacket entries whose dataType is 1, sorted by user
	 * name, each as a 20-pixel radio cell.
	 */
	private void loadPayToMatrix()
	//--------------------------------------------------------------
	{
		this.payToMatrix.removeAllCells();
		
		try
		{
			TemplatePacket templatePacket = ServerConnectionManager.getGeneralTemplate(controller.getSelectedAccountPacket().getSubledger(), null);
			if (templatePacket == null)
			{
				// With no template the matrix is left empty and sizeToCells is skipped.
				return;
			}
			Vector packetArray = templatePacket.packetArray();
			SortVector nameList = new SortVector(new StringComparator());
			Enumeration enumeration = packetArray.elements();
			while (enumeration.hasMoreElements())
			{
				Object object = enumeration.nextElement();
				// The question class is resolved once and cached in the static field; later passes
				// reuse it.
				if (((AccountChartInspectorCheckWritingView.masterQuestionPacketClass == null) ? (AccountChartInspectorCheckWritingView.masterQuestionPacketClass = AccountChartInspectorCheckWritingView.classForName("MasterQuestionPacket")) : AccountChartInspectorCheckWritingView.masterQuestionPacketClass).isInstance(object))
				{
					MasterQuestionPacket question = (MasterQuestionPacket)object;
					if (question.isBrowsable())
					{
						if (question.dataType() == 1)
						{
							nameList.addElement(question.userName());
						}
					}
				}
			}
			nameList.sort();
			Enumeration enumeration2 = nameList.elements();
			while (enumeration2.hasMoreElements())
			{
				String userName = (String)enumeration2.nextElement();
				RadioCell cell = new RadioCell(userName);
				cell.setCellHeight(20);
				this.payToMatrix.addCell(cell);
			}
		}
		catch (Exception exception)
		{
			// Failures are printed; cells added before the failure stay, and the matrix is still
			// sized.
			System.out.println(exception);
		}
		this.payToMatrix.sizeToCells();
	}

	/**
	 * Rebuilds the Due Date list from a transaction template that the special-account manager
	 * picks by module prefix, account value, selected source document and account sign, keeping
	 * browsable questions whose dataType is 0, sorted by user name.
	 */
	private void loadDueDateMatrix()
	//--------------------------------------------------------------
	{
		// '-' or '+' depending on the account's primary sign
		int accountSign = 45;
		SpecialAccountManager accountManager = SpecialAccountManager.getInstance();
		AccountPacket accountPacket = this.controller.getSelectedAccountPacket();
		String moduleName = this.controller.getSelectedPrefix();
		if (accountPacket.isPrimaryOnPositive())
		{
			// The int is cast to char in the getTemplate call below, so 43 passes '+' and 45
			// passes '-'.
			accountSign = 43;
		}
		String documentTypeName = this.popUpList.getSelectedItem();
		// With nothing selected, the first document is used and selected, so the lookup gets a
		// name whenever the pop-up has items.
		if (documentTypeName == null)
		{
			documentTypeName = this.popUpList.itemAtIndex(0);
			this.popUpList.setSelectedIndex(0);
		}
		TemplateTriggerData triggerData = accountManager.getTemplate(moduleName, accountPacket.getValue(), documentTypeName, (char)accountSign);
		String generalTemplateName = triggerData.getTemplate();
		String clonePrefix = triggerData.getClone();
		
		// Cells are cleared only after the template lookup, so an exception from getTemplate
		// leaves the old cells in place.
		this.dueDateMatrix.removeAllCells();
		
		try
		{
			TemplatePacket templatePacket = ServerConnectionManager.getTransactionTemplate(generalTemplateName, clonePrefix);
			Vector packetArray = templatePacket.packetArray();
			SortVector nameList = new SortVector(new StringComparator());
			Enumeration enumeration = packetArray.elements();
			while (enumeration.hasMoreElements())
			{
				Object object = enumeration.nextElement();
				if (((AccountChartInspectorCheckWritingView.masterQuestionPacketClass == null) ? (AccountChartInspectorCheckWritingView.masterQuestionPacketClass = AccountChartInspectorCheckWritingView.classForName("MasterQuestionPacket")) : AccountChartInspectorCheckWritingView.masterQuestionPacketClass).isInstance(object))
				{
					MasterQuestionPacket question = (MasterQuestionPacket)object;
					if (question.isBrowsable())
					{
						if (question.dataType() == 0)
						{
							nameList.addElement(question.userName());
						}
					}
				}
			}
			nameList.sort();
			Enumeration enumeration2 = nameList.elements();
			while (enumeration2.hasMoreElements())
			{
				String userName = (String)enumeration2.nextElement();
				RadioCell cell = new RadioCell(userName);
				cell.setCellHeight(20);
				this.dueDateMatrix.addCell(cell);
			}
		}
		catch (Exception exception)
		{
			System.out.println(exception);
		}
		this.dueDateMatrix.sizeToCells();
	}

	/**
	 * Linear search of the Pay To cells for text equal to fieldName. A null name or no match gives
	 * row 0, so the first cell ends up selected; e.g. a stored name missing from a freshly loaded
	 * list selects the top entry.
	 */
	private int getPayToFieldRow(String fieldName)
	//--------------------------------------------------------------
	{
		int row = 0;
		
		if (fieldName != null)
		{
			int rowCount = this.payToMatrix.getNumberOfRows();
			for (int i = 0; i < rowCount; i++)
			{
				RadioCell cell = (RadioCell)this.payToMatrix.getCell(i);
				if (CommonFunction.stringsAreEqual(fieldName, cell.getText()))
				{
					row = i;
					break;
				}
			}
		}
		return row;
	}

	/**
	 * Same search over the Due Date cells, also falling back to row 0.
	 */
	private int getDueDateFieldRow(String fieldName)
	//--------------------------------------------------------------
	{
		int row = 0;
		
		if (fieldName != null)
		{
			int rowCount = this.dueDateMatrix.getNumberOfRows();
			for (int i = 0; i < rowCount; i++)
			{
				RadioCell cell = (RadioCell)this.dueDateMatrix.getCell(i);
				if (CommonFunction.stringsAreEqual(fieldName, cell.getText()))
				{
					row = i;
					break;
				}
			}
		}
		return row;
	}

	//
	// Events
	//
	//--------------------------------------------------------------
	public void actionPerformed(ActionEvent event)
	//--------------------------------------------------------------
	{
		// Only the checkbox is handled. The server is updated before the AccountPacket, so a
		// server failure leaves the packet unchanged.
		if (event.getSource() == this.checkWritingCheckBox)
		{
			try
			{	
				boolean isCheckWriting = this.checkWritingCheckBox.isSelected();
				ServerConnectionManager.setCheckWritingAccount(isCheckWriting);
				
				this.controller.getSelectedAccountPacket().setCheckWriting(isCheckWriting);
				
				if (!isCheckWriting)
				{
					// Switching off clears the two account fields on screen only; no server call
					// is made for them here.
					this.bankField.setText("");
					this.discountField.setText("");
				}
			}
			catch (Exception exception)
			{
				System.out.println(exception);
				// Reverts the checkbox to the state that was last saved.
				this.checkWritingCheckBox.setSelected(!this.checkWritingCheckBox.isSelected());
			}
			// Runs on success and on failure, so the shown view always follows the checkbox.
			setView();
		}
	}

	//--------------------------------------------------------------
	public void itemStateChanged(ItemEvent event)
	//--------------------------------------------------------------
	{
		// Only the newly selected item is handled, not the deselection of the old one. The
		// due-date list depends on the source document, so it is reloaded after the server and the
		// packet are updated; a failure skips the reload.
		if (event.getStateChange() == ItemEvent.SELECTED)
		{
			String documentTypeName = (String)event.getItem();
			try
			{
				AccountPacket accountPacket = this.controller.getSelectedAccountPacket();
				ServerConnectionManager.setSourceDocument(documentTypeName);
				accountPacket.setSourceDocument(documentTypeName);
				
				loadDueDateMatrix();
			}
			catch (Exception exception)
			{
				System.out.println(exception);
			}
		}
	}

	//--------------------------------------------------------------
	public void propertyChange(PropertyChangeEvent event)
	//--------------------------------------------------------------
	{
		// Any split-pane property change while this panel is visible, not only a divider move,
		// marks the divider as user-set.
		if (this.isVisible())
		{
			this.isManuallySized = true;
		}
		// Keeps the Due Date title starting just right of the divider.
		this.dueDateTitle.setLocation(this.splitPane.getDividerLocation() + this.splitPane.getDividerSize(), this.dueDateTitle.getY());
		this.checkWritingView.repaint();
	}

	//
	// Mouse & Component
	//
	//--------------------------------------------------------------
	private void setView()
	//--------------------------------------------------------------
	{
		// The parent checks make the swap happen only when the shown view disagrees with the
		// checkbox, so repeated calls never add a child twice.
		if (this.checkWritingCheckBox.isSelected() && (this.checkWritingView.getParent() == null))
		{
			add(this.checkWritingView);
			remove(this.inactiveText);
		}
		else if (!this.checkWritingCheckBox.isSelected() && (this.checkWritingView.getParent() != null))
		{
			add(this.inactiveText);
			remove(this.checkWritingView);
		}
		repaint();
	}

	//--------------------------------------------------------------
	public void updateSettings()
	//--------------------------------------------------------------
	{
		AccountPacket accountPacket = this.controller.getSelectedAccountPacket();
		// Without a selected account the panel keeps its current contents.
		if (accountPacket == null)
		{
			return;
		}
		this.checkWritingCheckBox.setSelected(accountPacket.isCheckWriting());
		setView();
		// Lists and fields are reloaded only for check-writing accounts; otherwise the old
		// contents stay hidden behind the inactive label.
		if (this.checkWritingCheckBox.isSelected())
		{
			loadPayToMatrix();
			loadDueDateMatrix();

			this.popUpList.setSelectedItem(accountPacket.getSourceDocument());

			// Stored field names are matched against the freshly reloaded lists; unknown or null
			// names select row 0.
			int payRow = getPayToFieldRow(accountPacket.getPayToField());
			this.payToMatrix.setSelectedRow(payRow);
			
			int dueRow = getDueDateFieldRow(accountPacket.getDueDateField());
			this.dueDateMatrix.setSelectedRow(dueRow);

			this.bankField.setText(accountPacket.getBankAccount());
			this.discountField.setText(accountPacket.getDiscountAccount());
			
			// Scrolling is requested by method name through the delayer once the selections are
			// set.
			this.delayer.runDelayedAction(this, "scrollSelectedRowsToVisible");
		}
	}

	//--------------------------------------------------------------
	public void scrollSelectedRowsToVisible()	// Don't make private, called via reflection.
	//--------------------------------------------------------------
	{
		this.payToMatrix.scrollSelectedRowToVisible();
		this.dueDateMatrix.scrollSelectedRowToVisible();
	}

	//--------------------------------------------------------------
	public void doLayout()
	//--------------------------------------------------------------
	{
		// Centres the checkbox at the top, e.g. a 350-pixel panel and a 150-pixel checkbox give x
		// = 100.
		int parentWidth = getWidth();
		int childWidth = this.checkWritingCheckBox.getWidth();
		int x = (parentWidth - childWidth) / 2;
		this.checkWritingCheckBox.setLocation(x, 0);
		
		// Both swappable views get the same area below the checkbox, whichever one is currently
		// shown.
		Dimension size = (Dimension)getSize().clone();
		int y = this.checkWritingCheckBox.getHeight();
		size.height -= y;
		this.checkWritingView.setSize(size);
		this.checkWritingView.setLocation(0, y);
		this.inactiveText.setSize(size);
		this.inactiveText.setLocation(0, y);
		this.inactiveText.doLayout();
		
		size = this.checkWritingView.getContentSize();
		int contentWidth = size.width;
		int contentHeight = size.height;

		int sourceDocX = (contentWidth - this.sourceDocumentView.getSize().width) / 2;
		this.sourceDocumentView.setLocation(sourceDocX, 0);
		// The split pane starts below the source-document row, a 5-pixel gap and the title height,
		// and stops 5 pixels above the accounts box at the bottom.
		int splitY = this.sourceDocumentView.getHeight() + 5;
		this.splitPane.setBounds(0, splitY + this.payToTitle.getHeight(), contentWidth, contentHeight - (splitY + this.payToTitle.getHeight()) - this.accountsBox.getHeight() - 5);
		// The listener is detached while the divider is set and laid out, so these programmatic
		// changes are not taken as a manual resize in propertyChange.
		this.splitPane.removePropertyChangeListener(this.weakThis);
		if (!this.isManuallySized)
		{
			// Until the user moves it, the divider is kept at half the pane width.
			this.splitPane.setDividerLocation(0.5);
		}
		this.splitPane.doLayout();
		this.splitPane.addPropertyChangeListener(this.weakThis);
		this.payToTitle.setLocation(0, splitY);
		this.dueDateTitle.setLocation(this.splitPane.getDividerLocation() + this.splitPane.getDividerSize(), splitY);

		// The accounts box is 4 pixels wider than the content and offset by -2, so it overhangs 2
		// pixels on each side and sits 2 pixels past the bottom of the content.
		this.accountsBox.setSize(contentWidth + 4, this.accountsBox.getHeight());
		this.accountsBox.setLocation(-2, contentHeight - this.accountsBox.getHeight() + 2);
		size = this.accountsBox.getContentSize();
		// Both text fields stretch to the box's inner width.
		this.bankField.setSize(size.width, this.bankField.getHeight());
		this.discountField.setSize(size.width, this.discountField.getHeight());
		
		// A new size can move the selected rows out of view, so they are scrolled back in.
		this.payToMatrix.scrollSelectedRowToVisible();
		this.dueDateMatrix.scrollSelectedRowToVisible();
		
		this.checkWritingView.doLayout();
		super.doLayout();
	}

	//--------------------------------------------------------------
	public void rowSelected(int row, Matrix matrix)
	//--------------------------------------------------------------
	{
		// The server is updated before the packet; on failure the packet keeps its old field name.
		AccountPacket accountPacket = this.controller.getSelectedAccountPacket();
		if (matrix == this.payToMatrix)
		{
			RadioCell selectedCell = (RadioCell)this.payToMatrix.getCell(row);
			try
			{
				String name = selectedCell.getText();
				ServerConnectionManager.setPayToField(name);
				accountPacket.setPayToField(name);
			}
			catch (Exception exception)
			{
				System.out.println(exception);
			}
		}
		else if (matrix == this.dueDateMatrix)
		{
			RadioCell selectedCell = (RadioCell)this.dueDateMatrix.getCell(row);
			try
			{
				String name = selectedCell.getText();
				ServerConnectionManager.setDueDateField(name);
				accountPacket.setDueDateField(name);
			}
			catch (Exception exception)
			{
				System.out.println(exception);
			}
		}
	}

	//--------------------------------------------------------------
	public void textDidStartEditing(JTextComponent field)
	//--------------------------------------------------------------
	{
	}

	//--------------------------------------------------------------
	public void textDidEndEditing(JTextComponent field)
	//--------------------------------------------------------------
	{
		String text = field.getText();
		AccountPacket accountPacket = this.controller.getSelectedAccountPacket();
		// The edited text component is matched through its parent, the TitledTextField that holds
		// it.
		if (field.getParent() == this.bankField)
		{
			try
			{
				ServerConnectionManager.setBankAccount(text);
				accountPacket.setBankAccount(text);
			}
			catch (Exception exception)
			{
				System.out.println(exception);
				// On failure the field shows the packet's last saved value again.
				this.bankField.setText(accountPacket.getBankAccount());
			}
		}
		else if (field.getParent() == this.discountField)
		{
			try
			{
				ServerConnectionManager.setDiscountAccount(text);
				accountPacket.setDiscountAccount(text);
			}
			catch (Exception exception)
			{
				System.out.println(exception);
				this.discountField.setText(accountPacket.getDiscountAccount());
			}
		}
	}


	//--------------------------------------------------------------
	public void doubleClick(int row, Matrix matrix)
	//--------------------------------------------------------------
	{
	}

	//--------------------------------------------------------------
	public void setSelectedRow(int row, int value)
	//--------------------------------------------------------------
	{
	}

	//--------------------------------------------------------------
	public void sendAction(Vector rows, Matrix matrix)
	//--------------------------------------------------------------
	{
	}

	//--------------------------------------------------------------
	public void deselectRow(int row, Matrix matrix)
	//--------------------------------------------------------------
	{
	}

	//--------------------------------------------------------------
	public void componentShown(ComponentEvent event)
	//--------------------------------------------------------------
	{
		// Reached through the listener registered in the constructor, so the selected rows come
		// into view whenever the panel is shown.
		this.payToMatrix.scrollSelectedRowToVisible();
		this.dueDateMatrix.scrollSelectedRowToVisible();
	}

	//--------------------------------------------------------------
	public void componentResized(ComponentEvent event)
	//--------------------------------------------------------------
	{
	}

	//--------------------------------------------------------------
	public void componentMoved(ComponentEvent event)
	//--------------------------------------------------------------
	{
	}

	//--------------------------------------------------------------
	public void componentHidden(ComponentEvent event)
	//--------------------------------------------------------------
	{
	}

	/**
	 * Turns a missing class into a NoClassDefFoundError, an Error that the loaders' catch
	 * (Exception) blocks do not catch.
	 */
	static Class classForName(final String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException exception) {
			throw new NoClassDefFoundError(exception.getMessage());
		}
	}
	
}
