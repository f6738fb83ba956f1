/*
 * Runs the check-writing window for accounts payable. It lists checks, shows the pay groups of a
 * selected check, and shows the open items of a selected group. The constructor builds the frame
 * and calls initialSetup, which derives the record browser columns from the selected account's
 * template and the stored defaults. makeSelection then loads open items on a background thread.
 * Checks arrive through addCheckToContainer into dataContainer, which feeds the record browser.
 * Selecting rows cascades from check to group to open items, and payments are made through the
 * server manager while column widths and window size are saved to user defaults.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

public class AccountsPayableController implements Runnable, PreferencesListener, ListBrowserListener, ResizingListener, SFConstants, ComponentListener, PropertyChangeListener, SwitchCellListener
{
	private					ConstrainedFrame				frame;
	private					EditableFrame					parentFrame;
	private					Container						contentPane;
	private					UserDefaults					defaults;
	private					Font							textFont;
	private					Font							boldFont;
	private					Font							italicFont; // unused
	private					AccountPayableSelector			accountSelector;
	private					JSplitPane						mainPane;
	private					JSplitPane						opiPane;
	/**
	 * Window bounds as of the last resize event; componentResized measures the width and height
	 * change against it and then replaces it.
	 */
	private					Rectangle						windowRect;
	private					int								dragStartRow; // unused
	private					int								dragEndedRow; // unused
	private					int								oldPrimaryIndex; // unused
	private					int								newPrimaryIndex; // unused
	/**
	 * Checks added through addCheckToContainer. Each entry is a Vector whose element 0 is the row
	 * data shown in the record browser and whose element 1 is the check's PayGroupPacket.
	 */
	private					int								reasonForRunning;
	private					int								amountPrecision;
	private					int								matchFieldDataType;
	private					AccountingDataEntryController	controller;
	private					AccountPayableManager			accountPayableManager;
	protected				String							serverProxy;
	protected				String							template;
	protected				String							clone;
	protected				String							defaultKey;
	protected				String							amountFormat;
	protected				Vector							questionList;
	protected				Vector							dataContainer;
	/**
	 * Column-to-field table for the record browser. It holds four leading placeholders with no
	 * question, then one packet per template field fit for the database, then three system fields.
	 * It is rebuilt by each createFields call.
	 */
	protected				Vector							distributionList;
	protected				Vector							mappingList;
	/**
	 * Pay packets of the check selected in the record browser; the group browser rows,
	 * switchChecked, textDidEndEditing and updateTotals all use the same row indexes into this
	 * vector.
	 */
	protected				Vector							payPackets;
	protected				TossingVector					browsableQuestionList;
	protected				ListBrowser						recordBrowser;
	protected				ListBrowser						openItemBrowser;
	protected				CheckGroupBrowser				groupBrowser;
	/**
	 * Number of leading placeholder packets in distributionList, and the offset added to
	 * field-mapping positions to get indexes into a check's row data.
	 */
	protected				int								startColumn;
	/**
	 * Index of the selected check in dataContainer, or -1 when none is selected.
	 */
	protected				int								selectedRow;
	protected				TemplatePacket					templatePacket;
	protected				boolean							isRecordEdited;
	protected				boolean							isFirstDisplay;
	protected				JPanel							browserView;	
	protected				JPanel							paymentBoxView;	
	protected				JPanel							groupView;
	protected				TotalsPanel						totalsView;
	protected				PaymentBox						paymentBox;
	protected				PayGroupPacket					selectedGroupPacket;
	protected 				ListenerWeakReference 			weakThis;


//-------------------------------------------------------------------------//
// AccountsPayableController.java - constructors
//-------------------------------------------------------------------------//
public AccountsPayableController(EditableFrame parent, AccountingDataEntryController accountingDataEntryController)
{
	// Window size comes from user defaults, 650 by 300 when nothing is stored, and is written back
	// by componentResized.
	controller = accountingDataEntryController;
	questionList = new Vector();
	dataContainer = new Vector();
	selectedRow = -1;
	isRecordEdited = false;
	isFirstDisplay = true;
    weakThis = new ListenerWeakReference(this);
    defaults = UserDefaults.getHandle(ResourceLocator.getDatabaseName());
    
    int windowWidth		= defaults.getUserDefault("APOPIWindowWidth", 650);
    int windowHeight	= defaults.getUserDefault("APOPIWindowHeight", 300);
	parentFrame	= parent;
	frame = new ConstrainedFrame();
	// addNotify creates the native peer, so the getInsets call below returns the real border sizes
	// instead of zeros.
	frame.addNotify();
	frame.setIconImage(ResourceLocator.getImage("main.gif"));
	frame.setTitle("Check Writing");
	contentPane = frame.getContentPane();
	ContextSensitiveHelpManager.addHelpFile(contentPane, "TXCheckWriteSelector.rtf");

	//-------------------------------------------------------
	// Size content panel now and add subviews later
	//-------------------------------------------------------
	Insets windowInsets = frame.getInsets();
	// The content pane gets the window size minus its borders; with a 650 wide window and 4 pixel
	// left and right insets it is 642 wide.
	Dimension size = new Dimension((windowWidth - (windowInsets.left + windowInsets.right)), (windowHeight - (windowInsets.top + windowInsets.bottom)));
	contentPane.setSize(size);
	// A null layout means mainPane is positioned by explicit bounds in initialSetup, and
	// componentResized must resize it by hand.
	contentPane.setLayout(null);
	frame.setSize(windowWidth, windowHeight);

	textFont = new Font("SansSerif", Font.PLAIN, 12);
	boldFont = new Font("SansSerif", Font.BOLD, 12);
	italicFont = new Font("SansSerif", Font.ITALIC, 12);

	// The selector must exist before initialSetup, because createFields reads the selected account
	// from it to pick the template.
	accountSelector = new AccountPayableSelector(parent, this);
	// Captured before the component listener is added, so the first resize event has a baseline to
	// compute its deltas from.
	windowRect = frame.getBounds();
	
	frame.addWindowListener(new AccountsPayableControllerClosure(this));

	initialSetup();
	// The listener is registered through the weak reference wrapper rather than this, in the same
	// way the split panes receive property change events.
	frame.addComponentListener(this.weakThis);
	frame.centerOnScreen();
}

//-------------------------------------------------------------------------//
// AccountsPayableController.java - methods
//-------------------------------------------------------------------------//
	public void display()
	{
		accountSelector.display();
	}
	
	public String getDefaultKey() { return defaultKey; }
		
	/**
	 * Only selection 3 does anything. It clears all browsers, shows the window and starts loading
	 * open items on a new thread so the caller is not blocked.
	 */
	public void makeSelection(int selection)
	{
		if ( selection == 3 )
		{
			clearBrowser();
			setVisible(true);
			new Thread(this).start();
		}
	}
	
	/**
	 * Runs on the thread started by makeSelection. It asks the server to load open items using the
	 * selector's account, field, comparison operator, search value and due date, then applies the
	 * check amount precision and next check number to the payment box and totals.
	 */
	public void run()
	{
		String account = accountSelector.getSelectedAccount();
		String fieldName = accountSelector.getSelectedFieldName();
		String expression = accountSelector.getSelectedComparisonOperator();
		String partialMatch = accountSelector.getSearchValue();
		String dueDate = accountSelector.getDueDate();
	
		try
		{
			ServerConnectionManager.loadOpenItemsForChecks(null, account, fieldName, expression, partialMatch, dueDate);
			amountPrecision = ServerConnectionManager.getCheckAmountPrecision(null);
			paymentBox.setAmountPrecision(amountPrecision);
			// With a precision of 2 the format becomes "%20.2f"; the width of 20 pads values, so
			// callers trim the formatted string before showing it.
			amountFormat = "%20." + MutableString.stringWithFormat("%d", amountPrecision) + "f";
			totalsView.setAmountFormat(amountFormat);
			
			String checkNumber = ServerConnectionManager.getCheckNumber(null);
			paymentBox.setCheckNumber(checkNumber);
		}
		catch(Exception e)
		{
			System.out.println(e);
			// The error dialog is posted to the event dispatch thread because this method runs on
			// a background thread.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() { JOptionPane.showMessageDialog(frame, "Open items could not be loaded", "Check Writing", JOptionPane.ERROR_MESSAGE); }
			});
		}
	}
	
	/**
	 * Builds every subview once, in a fixed order. The record browser and payment box go in the
	 * left view, the group browser and totals in the top of opiPane, and the open item browser in
	 * its bottom. Both split panes are wrapped in mainPane. Sizes that depend on the split panes
	 * are applied only after mainPane has been added and laid out.
	 */
	public void initialSetup()
	{
		accountPayableManager = AccountPayableManager.getInstance();
		String account = accountSelector.getSelectedAccount();
		template = accountPayableManager.getSubledgerForString(account);
		GlobalTemplateManager.getTemplate(template, null);
		createFields();
		// With a null old browser the new record browser is not added anywhere by
		// createTableBrowser, so it is added to browserView just below.
		createTableBrowser(null);
		//set up subview for browser, payment subview
		browserView = new JPanel();			
		browserView.setLayout(new BorderLayout(0, 0));
		browserView.add(recordBrowser, BorderLayout.NORTH);
		Dimension minimumSize = new Dimension(80, 50);
		browserView.setMinimumSize(minimumSize);
				
		//-------------------------------------------------------
		// Create payment box subview
		//-------------------------------------------------------
		createPaymentBox();
				
		//-------------------------------------------------------
		// Set up subviews for group browser, total subview
		//-------------------------------------------------------
		groupBrowser = new CheckGroupBrowser(5);
		groupBrowser.addResizingListener(this);
		groupBrowser.addSelectionListener(this);
		groupBrowser.setColumn(0, 80, "Group", textFont, 2);
		groupBrowser.setColumn(1, 70, "Amount", textFont, 4);
		groupBrowser.setColumn(2, 50, "Discount", textFont, 4);
		groupBrowser.setColumn(3, 70, "Total", textFont, 4);
		groupBrowser.setColumn(4, 70, "Pay", textFont, 4);
		groupBrowser.setRighmostEdgeResizeable(false);
		groupBrowser.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		groupBrowser.setMargin(5);
		groupBrowser.setMargin(0, 4);
		groupBrowser.setRowHeight(20);
		// Column 0 uses switch cells and column 4 uses text field cells. didSelectRows and
		// switchChecked cast the cells of those columns to these types.
		groupBrowser.setCellClass(SwitchCell.class, 0);
		groupBrowser.setCellClass(TextFieldCell.class, 4);
		groupBrowser.setContinuousMessaging(true);
		groupView = new JPanel();
		groupView.setLayout(new BorderLayout(0, 0));
		groupView.add(groupBrowser, BorderLayout.NORTH);
		totalsView = new TotalsPanel(groupBrowser);
		totalsView.setSize(groupView.getSize().width, 25);
		totalsView.setPreferredSize(totalsView.getSize());
		totalsView.doLayout();
		groupView.add(totalsView, BorderLayout.SOUTH);
		createOpenItemBrowser();
				
		//-------------------------------------------------------
		// Create panes and set content pane subviews
		//-------------------------------------------------------
		opiPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, groupView, openItemBrowser);
		opiPane.setBorder(null);
		opiPane.doLayout();
		opiPane.addPropertyChangeListener(weakThis);
				
		mainPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true, browserView, opiPane);
		Dimension mainPaneSize = contentPane.getSize();
		// A 5 pixel margin is left on every side of the content pane.
		mainPane.setBounds(5, 5, mainPaneSize.width - 10, mainPaneSize.height - 10);

		// The record browser side gets 30 percent of the main pane width.
		mainPane.setDividerLocation(0.300);
		mainPane.addPropertyChangeListener(weakThis);
		mainPane.setBorder(null);
		mainPane.doLayout();
		contentPane.add(mainPane);
				
		// The record browser takes the height of its view minus the payment box below it.
		recordBrowser.setSize(browserView.getWidth(), (browserView.getHeight() - paymentBox.getHeight()));
		opiPane.setDividerLocation(0.600);
		groupBrowser.setSize(groupView.getWidth(), (groupView.getHeight() - totalsView.getHeight()));
		groupBrowser.sizeColumnsToFit();
		setGroupBrowserConstraints();
		totalsView.doLayout();
	}
	
	/**
	 * Rebuilds the record browser for the template of the currently selected account. It replaces
	 * the old browser at the same location and size, then asks the preferences panel to reload its
	 * subledger settings. It does not refill rows from dataContainer.
	 */
	public void reload()
	{		
		String account = accountSelector.getSelectedAccount();
		template = accountPayableManager.getSubledgerForString(account);
		GlobalTemplateManager.getTemplate(template, null);
		
		createFields();
		
		//-------------------------------------------------------
		// Reload browsers with new column information
		//-------------------------------------------------------
		recordBrowser.getParent().remove(recordBrowser);
		createTableBrowser(recordBrowser);
		controller.getPreferencesPanel().reloadSubledgerPreferences();
	}
	
	/**
	 * Resolves the template for the selected account and rebuilds distributionList and
	 * browsableQuestionList from it. It also computes defaultKey and makes sure a column list is
	 * stored under that key. It must run before createTableBrowser, which reads both the key and
	 * the list.
	 */
	private void createFields()
	{
		//-------------------------------------------------------
		// Get access to template interface
		//-------------------------------------------------------
		accountPayableManager = AccountPayableManager.getInstance();
		String account = accountSelector.getSelectedAccount();
		template = accountPayableManager.getSubledgerForString(account);
		templatePacket = GlobalTemplateManager.getTemplate(template, null);
		
		//-------------------------------------------------------
		// Retrieve all editable fields
		//-------------------------------------------------------
		Vector packetList = new Vector();
		browsableQuestionList = new TossingVector();
		distributionList = new Vector();
		// The first of the four placeholder packets, which hold no question.
		DataPacket null_Packet = new DataPacket(null, -1);
		distributionList.addElement(null_Packet);
	
		//-------------------------------------------------------
		// Add editable fields in template
		//-------------------------------------------------------
		packetList = templatePacket.packetArray();
		mappingList = templatePacket.getFieldMapping();
		addPacketArray(packetList, null, null);
	
		//-------------------------------------------------------
		// Add non-editable system fields
		//-------------------------------------------------------
		MasterQuestionPacket userIdPacket = new MasterQuestionPacket("SF_UserId", "User", 1);
		browsableQuestionList.addElement(userIdPacket);
	
		DataPacket userIdDataPacket = new DataPacket(new SFQuestion(userIdPacket), -1);
		distributionList.addElement(userIdDataPacket);
					
		MasterQuestionPacket dateChangedPacket = new MasterQuestionPacket("SF_DateChanged", "Date changed", 0);
		browsableQuestionList.addElement(dateChangedPacket);
	
		DataPacket dateChangedDataPacket = new DataPacket(new SFQuestion(dateChangedPacket), -1);
		distributionList.addElement(dateChangedDataPacket);
					
		MasterQuestionPacket timeChangedPacket = new MasterQuestionPacket("SF_TimeChanged", "Time changed", 11);
		browsableQuestionList.addElement(timeChangedPacket);
	
		DataPacket timeChangedDataPacket = new DataPacket(new SFQuestion(timeChangedPacket), -1);
		distributionList.addElement(timeChangedDataPacket);
					
		DataPacket nullDataPacket = new DataPacket(null, -1);
		// The same placeholder object is inserted three times at position 1, giving four
		// placeholders ahead of the template fields, which matches startColumn of 4.
		distributionList.insertElementAt(nullDataPacket, 1);
		distributionList.insertElementAt(nullDataPacket, 1);
		distributionList.insertElementAt(nullDataPacket, 1);
		
		//-------------------------------------------------------
		// Load default browsable question list; if none is stored,
		// default to the first question of data type 20
		//-------------------------------------------------------
		startColumn = 4;
		// The key joins the database name and template, plus the clone name when one is set, so
		// each combination keeps its own record browser column list.
		defaultKey = "OPI@" + ResourceLocator.getDatabaseName() + "@" + template;
	
		if (clone != null)
			defaultKey += "@" + clone;
		
		Vector list = defaults.getUserDefaultVector(defaultKey, null);
		// When no column list is stored, a list holding only the first browsable question of data
		// type 20 is stored. If no such question exists, an empty list is stored.
		if (list == null || list.size() == 0)
		{
			Vector columns = new TossingVector();
			for(int index = 0, size = browsableQuestionList.size(); index < size; ++index)
			{
				MasterQuestionPacket question = (MasterQuestionPacket)browsableQuestionList.elementAt(index);
				if (question.dataType() == 20)
				{					
					columns.addElement(question);
					break;
				}
			}
			defaults.setUserDefault(defaultKey, columns);
		}
	}
	
	//-------------------------------------------------------
	// AccountsPayableController.addPacketArray - method
	//-------------------------------------------------------
	private void addPacketArray(Vector array, JComponent parentView, GroupPacket groupPacket)
	{
		int count = array.size();
		ListBrowser listBrowser = null;
		Font font = new Font("SansSerif", Font.PLAIN, 12);
		
		for (int index = 0; index < count; ++index)
		{
			// Types are matched by exact runtime class name, so an element of any other class, a
			// subclass included, is skipped.
			if (array.elementAt(index).getClass().getName().equals("MasterQuestionPacket"))
			{
				MasterQuestionPacket question = (MasterQuestionPacket)array.elementAt(index);
				SFQuestion questionController = new SFQuestion(question);
				questionList.addElement(questionController);
				if (question.isBrowsable() == true)
				{
					browsableQuestionList.addElement(question);
				}
				if (question.isFitForDatabase())
				{
					DataPacket dataPacket = new DataPacket(questionController, -1);
					distributionList.addElement(dataPacket);
				}
			}
			else if (array.elementAt(index).getClass().getName().equals("GroupPacket"))
			{
				GroupPacket group = (GroupPacket)array.elementAt(index);
				addPacketArray(group.packetArray(), null, group);
			}
		}
	}
	
	private void createPaymentBox()
	{
		paymentBox = new PaymentBox(this);
		paymentBox.setInitialWidth(browserView.getSize().width);
		paymentBox.doLayout();
		browserView.add(paymentBox, BorderLayout.SOUTH);
	}
	
	/**
	 * Builds a new record browser with one column per entry in the stored column list for
	 * defaultKey. It marks which distributionList packet fills each column and computes each
	 * packet's index into a check's row data. When an old browser is given, the new one takes its
	 * place in browserView.
	 */
	private void createTableBrowser(ListBrowser oldBrowser)
	{
		Vector list = defaults.getUserDefaultVector(defaultKey, null);
		int columns = list.size();
		int count = distributionList.size();
		recordBrowser = new ListBrowser(columns);
		recordBrowser.addResizingListener(this);
		recordBrowser.addSelectionListener(this);
	
		//-------------------------------------------------------
		// Reset columns of all rows to not shown
		//-------------------------------------------------------
		for (int row = 0; row < count; ++row)
		{
			((DataPacket)distributionList.elementAt(row)).setColumn(-1);
		}
	
		//-------------------------------------------------------
		// Set columns from default settings
		//-------------------------------------------------------
		for (int column = 0; column < columns; ++column)
		{
			MasterQuestionPacket question = (MasterQuestionPacket)list.elementAt(column);
			String name = question.systemName();
			int alignment = CommonFunction.suggestedAlignmentForBrowser(question.dataType());
			recordBrowser.setColumn(column, question.getColumnWidth(), question.userName(), textFont, alignment);
			recordBrowser.setColumn(column, question.dataType());
			for (int row = 0; row < count; ++row)
			{
				DataPacket dataPacket = (DataPacket)distributionList.elementAt(row);
				// Only the first packet with a matching system name gets the column.
				if (dataPacket.hasSystemName(name))
				{
					dataPacket.setColumn(column);
					break;
				}
			}
		}
	
		//-------------------------------------------------------
		// Make the right-most column resizeable
		//-------------------------------------------------------
		recordBrowser.setRighmostEdgeResizeable(true);
		if (oldBrowser != null)
		{
			recordBrowser.setLocation(oldBrowser.getLocation());
			recordBrowser.setSize(oldBrowser.getSize());
			browserView.add(recordBrowser, BorderLayout.NORTH);
		}
		
		//-------------------------------------------------------
		// Make browser scroll on demand with some margin on left
		//-------------------------------------------------------
		recordBrowser.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		recordBrowser.setMargin(5);
	
		//-------------------------------------------------------
		// Map each packet to its index in the field mapping;
		// the last three are the system fields
		//-------------------------------------------------------
		count = (distributionList.size() - 3);
		int mapStart = mappingList.size() - 3;
		for (int index = 0; index < count; ++index)
		{
			DataPacket dataPacket = (DataPacket)distributionList.elementAt(index);
			int questionNumber = dataPacket.getQuestionNumber();
			// A packet's index is its question number's position in the mapping plus startColumn;
			// a number found at position 2 gives index 6. A packet whose number is not found keeps
			// its previous index.
			for (int count2 = 0; count2 < mapStart; ++count2)
			{
				if (questionNumber == ((Number)mappingList.elementAt(count2)).intValue())
				{
					dataPacket.setIndex(count2 + startColumn);
					break;
				}
			}
		}
		// The system fields use the values held in the last three mapping entries, not their
		// positions; an entry holding 10 gives index 14.
		for (int index = 0; index < 3; ++index)
		{
			((DataPacket)distributionList.elementAt(index + count)).setIndex(((Number)mappingList.elementAt(index + mapStart)).intValue() + startColumn);
		}
	
		//-------------------------------------------------------
		// Depending on column width, show all columns or the horizontal scroller
		//-------------------------------------------------------
		if (recordBrowser.isHorizontalScrollerShown() == false)
			recordBrowser.sizeColumnsToFit();
	
		//-------------------------------------------------------
		// Update group browser and payment box if necessary
		//-------------------------------------------------------
		if (groupBrowser != null)
		{
			groupBrowser.empty();
			groupBrowser.doLayout();
			openItemBrowser.empty();
			openItemBrowser.doLayout();
			totalsView.clear();
		}
		if (paymentBox != null)
		{
			paymentBox.setPaySelectedButtonEnabled(false);
		}
	}
	
	/**
	 * Builds the open item browser from the column list stored under "OPILineBrowser", which must
	 * exist. After the first build it swaps the new browser into the bottom of opiPane.
	 */
	private void createOpenItemBrowser()
	{
		Vector list = defaults.getUserDefaultVector("OPILineBrowser", null);
		int columns = list.size();
		
		openItemBrowser = new ListBrowser(columns);	
		for (int column = 0; column < columns; ++column)
		{
			MasterQuestionPacket question = (MasterQuestionPacket)list.elementAt(column);
			String name = question.systemName();
			int alignment = CommonFunction.suggestedAlignmentForBrowser(question.dataType());
			openItemBrowser.setColumn(column, question.getColumnWidth(), question.userName(), textFont, alignment);
			openItemBrowser.setColumn(column, question.dataType());
		}
		openItemBrowser.setRighmostEdgeResizeable(true);
		openItemBrowser.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		openItemBrowser.setMargin(5);
		openItemBrowser.setLocation(0, 0);
		openItemBrowser.sizeColumnsToFit();
		Dimension minimumSize = new Dimension(80, 50);
		openItemBrowser.setRowSelectionAllowed(false);
		openItemBrowser.setMinimumSize(minimumSize);
		if (opiPane != null)
		{
			opiPane.setRightComponent(openItemBrowser);
		}
	}
	
	/**
	 * Called when the record browser's column preferences change. It rebuilds the browser and
	 * refills it with every check already in dataContainer, in their original order.
	 */
	public void browserLayoutDidChange(ColumnPreferences panel)
	{		
		recordBrowser.getParent().remove(recordBrowser);
		createTableBrowser(recordBrowser);
		for (int index = 0, size = dataContainer.size(); index < size; ++index)
		{
			Vector check = (Vector)dataContainer.elementAt(index);
			addRowToBrowser((Vector)check.firstElement());
		}
		recordBrowser.doLayout();
		recordBrowser.repaint();
	}
		
	/**
	 * Rebuilds the open item browser and, when a group row was selected, selects it again with its
	 * action so that group's open items are loaded into the new browser.
	 */
	public void openItemBrowserLayoutDidChange(ColumnPreferences panel)
	{
		int row = groupBrowser.getSelectedRow();
		createOpenItemBrowser();
		if (row >= 0)
		{
			groupBrowser.selectRowWithAction(row);
		}
	}
	
	public Vector browsableQuestionList() { return browsableQuestionList; }
	
	/**
	 * Resets the window to an empty state: all browsers and totals are cleared, both pay buttons
	 * are disabled, every stored check is dropped, and no row is selected or edited.
	 */
	public void clearBrowser()
	{
		recordBrowser.empty();
		recordBrowser.doLayout();
		groupBrowser.empty();
		groupBrowser.doLayout();
		openItemBrowser.empty();
		openItemBrowser.doLayout();
		totalsView.clear();
		paymentBox.setPayAllButtonEnabled(false);
		paymentBox.setPaySelectedButtonEnabled(false);
		dataContainer.removeAllElements();
		selectedRow = -1;
		isRecordEdited = false;
	}
	
	/**
	 * Appends one row to the record browser. Packets from startColumn onward are read, which skips
	 * the four placeholders; each shown packet's index selects the DataWrapper in rowData, and its
	 * question formats that value for its column.
	 */
	private void addRowToBrowser(Vector rowData)
	{
		int row = recordBrowser.getNumberOfRows();
		recordBrowser.addRow();
		for (int rowIndex = startColumn, count = distributionList.size(); rowIndex < count; ++rowIndex)
		{
			DataPacket dataPacket = (DataPacket)distributionList.elementAt(rowIndex);
			int column = dataPacket.getColumn();
			if (column >= 0)
			{
				DataWrapper wrapper = (DataWrapper)rowData.elementAt(dataPacket.getIndex());
				MasterQuestionPacket question = (MasterQuestionPacket)dataPacket.getQuestion().getPacket();
				recordBrowser.setValue(row, column, question.getWrappedString(wrapper));
			}
		}
	}
	
	/**
	 * Adds a check, a vector holding the row data first and the pay group packet second, unless
	 * the first wrapper of the row data holds the integer 0, in which case the check is ignored.
	 */
	public void addCheckToContainer(TossingVector check)
	{
		Vector rowData = (Vector)check.firstElement();
		if(0 == ((DataWrapper)rowData.firstElement()).getIntegerValue())
			return;
			
		dataContainer.addElement(check);
		addRowToBrowser(rowData);
		if (recordBrowser.isHorizontalScrollerShown() == false)
			recordBrowser.sizeColumnsToFit();
		
		recordBrowser.doLayout();
		recordBrowser.scrollToBottom();
		recordBrowser.repaint();
		// Any accepted check enables Pay All.
		paymentBox.setPayAllButtonEnabled(true);
	}
	
	/**
	 * Sums amount, discount and pay over the switched-on pay packets only. Stored values are
	 * negated, the same way didSelectRows shows them: two checked packets of -100 and -50 give an
	 * amount of 150. The total shown is amount minus discount. A check must already be selected so
	 * payPackets and selectedGroupPacket are set.
	 */
	public void updateTotals()
	{
		double amount = 0.0d;
		double discount = 0.0d;
		double pay = 0.0d;
		for (int index = 0, size = payPackets.size(); index < size; ++index)
		{
			PayPacket packet = (PayPacket)payPackets.elementAt(index);
			if (packet.getSwitchFlag() == true)
			{
				amount -= packet.getOriginalAmount();
				discount -= packet.getDiscount();
				pay -= packet.getPayAmount();
			}
		}
		totalsView.setValues(amount, discount, (amount - discount), pay);
		// The summed amount is written back to the selected group, so its total follows the
		// switches and pay edits.
		selectedGroupPacket.setTotalAmount(amount);
		// Pay Selected is enabled only while the checked amount is above zero.
		paymentBox.setPaySelectedButtonEnabled((amount > 0.0d));
	}
	
	//----------------------------------------------------------------------
	// ResizingListener - method
	//----------------------------------------------------------------------
		/**
		* Called whenever the listened to view has a column resize
		*@param component (JComponent) the view calling this method
		*@param column (int) the column the was resized
		*@param newWidth (int) the column's new width
		*/
	public void columnDidResize(JComponent component, int column, int newWidth)
	{
		// The record browser's columns are in the same order as the stored list, so the resized
		// column's width is saved on the matching entry and the whole list is stored again.
		if (component == recordBrowser)
		{
			Vector list = defaults.getUserDefaultVector(defaultKey, null);
			MasterQuestionPacket question = (MasterQuestionPacket)list.elementAt(column);
			question.setColumnWidth(newWidth);
			defaults.setUserDefault(defaultKey, list);
		}
		else if (component == groupBrowser)
		{
			// For the group browser, the minimum width of the group view is recomputed and every
			// column width is saved.
			setGroupBrowserConstraints();
			totalsView.doLayout();
			setColumnWidthDefaults();
		}
	}
	
	public void viewDidResize(ResizeableView rv, int change) { } // method required to implement ResizingListener
	
	///
	// ListBrowserListener - method
	//   
	// willSelectRow(browser, row) - called when the user clicks on a row; the result determines whether the row will be selected.
	// All rows may be selected here.
	///
	public boolean willSelectRow(ListBrowser browser, int row)
	{
		return true;
	}

	/**
	* Called whenever the user selects a row in the listened to <code>ListBrowser</code>.
	* Selecting a check fills the group browser; selecting a group fills the open item browser.
	*
	*@param browser (ListBrowser) <code>ListBrowser</code> instance
	*@param selections (Vector) selection <code>Vector</code>
	*@param columnNo (int) index of the column where the rows were selected
	*/
	public void didSelectRows(ListBrowser browser, Vector selections, int columnNo)
	{
		// Only the first selected row is used.
		Integer primaryRow = (Integer)selections.elementAt(0);
		// Selecting a check loads one group browser row per pay packet, clears the open item
		// browser and recomputes the totals.
		if (browser == recordBrowser)
		{
			selectedRow = primaryRow.intValue();
			groupBrowser.empty();
			// Element 1 of the check entry is its PayGroupPacket.
			selectedGroupPacket = (PayGroupPacket)((Vector)dataContainer.elementAt(selectedRow)).elementAt(1);
			payPackets = selectedGroupPacket.getPayDataVector();
			for(int index = 0, size = payPackets.size(); index < size; ++index)
			{
				groupBrowser.addRow();
				PayPacket payPacket = (PayPacket)payPackets.elementAt(index);
				groupBrowser.setValue(index, 0, payPacket.getMatchValue());
				SwitchCell cell = (SwitchCell)groupBrowser.getCell(index, 0);
				cell.setSwitchSelected(payPacket.getSwitchFlag());
				cell.setIndex(index);
				cell.setSwitchDelegate((SwitchCellListener)this);
				// Values are negated for display and the total column is amount minus discount; a
				// stored amount of -120.00 and discount of -2.40 show as 120.00, 2.40 and 117.60.
				double amount = -payPacket.getOriginalAmount();
				String amountString = MutableString.stringWithFormat(amountFormat, amount);
				groupBrowser.setValue(index, 1, amountString.trim());
				double discount = -payPacket.getDiscount();
				String discountString = MutableString.stringWithFormat(amountFormat, discount);
				groupBrowser.setValue(index, 2, discountString.trim());
				String payableString = MutableString.stringWithFormat(amountFormat, (amount - discount));
				groupBrowser.setValue(index, 3, payableString.trim());
				double pay = -payPacket.getPayAmount();
				String payString = MutableString.stringWithFormat(amountFormat, pay);
				groupBrowser.setValue(index, 4, payString.trim());
				TextFieldCell textCell = (TextFieldCell)groupBrowser.getCell(index, 4);
				textCell.setIndex(index);
				textCell.setPrecision(amountPrecision);
				textCell.setTextDelegate(this);
				// An unchecked packet shows no discount and its row is painted white;
				// switchChecked applies the same look when a switch is turned off.
				if (payPacket.getSwitchFlag() == false)
				{
					groupBrowser.setValue(index, 2, "");
					groupBrowser.setRow(index, Color.white);
				}
			}
			groupBrowser.doLayout();
			openItemBrowser.empty();
			openItemBrowser.doLayout();
			updateTotals();
		}
		else if (browser == groupBrowser)
		{
			try
			{
				int index = primaryRow.intValue();
				openItemBrowser.empty();
				Vector rowData = (Vector)dataContainer.elementAt(selectedRow);
				payPackets = selectedGroupPacket.getPayDataVector();
				PayPacket payPacket = (PayPacket)payPackets.elementAt(index);
				String match = payPacket.getMatchValue();
				Vector list = defaults.getUserDefaultVector("OPILineBrowser", null);
				Vector openItems = ServerConnectionManager.getOpenItemListForMatch(null, match, selectedGroupPacket.getSubledgerNumber());
				// A null result from the server is treated as no open items.
				int count = (openItems == null ? 0 : openItems.size());
				for (int rowIndex = 0; rowIndex < count; ++rowIndex)
				{
					openItemBrowser.addRow();
					OpenItem openItem = (OpenItem)openItems.elementAt(rowIndex);
					TransactionLine line = openItem.getLine();
					line.setFieldMapping(list);
					Vector fieldMap = line.getFieldMap();
					int size = fieldMap.size();
					for (int column = 0; column < size; ++column)
					{
						String value = (String)fieldMap.elementAt(column);
						openItemBrowser.setValue(rowIndex, column, value);
					}
				}
				openItemBrowser.doLayout();
			}
			catch(Exception e) { System.out.println(e); }
		}
	}
	
	public void didDoubleClick(ListBrowser browser, int row) { } // method required to implement ListBrowserListener
	
	//----------------------------------------------------------------------
	// SwitchCellListener - method
	//----------------------------------------------------------------------
		/**
		* Called when the switch of a row in the group browser is checked or unchecked.
		*@param row (int)
		*@param checked (boolean)
		*/
	public void switchChecked(final int row, final boolean checked)
	{
		final TextFieldCell cell = (TextFieldCell)groupBrowser.getCell(row, 4);
		cell.setEditable(checked);
		Color color = null;
		
		if (checked == true)
		{
			PayPacket packet = (PayPacket)payPackets.elementAt(row);
			double m_pay = -packet.getPayAmount();
			String payString = MutableString.stringWithFormat(amountFormat, m_pay);
			cell.setText(payString.trim());
			
			SystemColor textColor = SystemColor.textText;
			
			cell.selectText();
			
			color = null;
			
			double discount = -packet.getDiscount();
			String discountString = MutableString.stringWithFormat(amountFormat, discount);
			
			PlainCell plainCell = (PlainCell)groupBrowser.getCell(row, 2);
			plainCell.setText(discountString.trim());
		}
		else
		{
			cell.setText("");
			color = Color.white;
			PlainCell plainCell = (PlainCell)groupBrowser.getCell(row, 2);
			plainCell.setText("");
		}
		
		groupBrowser.setRow(row, color);
		((PayPacket)payPackets.elementAt(row)).setSwitchFlag(checked);
		updateTotals();
	}
	
	/**
	 * Asks the server for the check packets under the new pay date. Packet i replaces the group
	 * packet of the check at position i in dataContainer, so the server's list must line up with
	 * the stored checks. When a check is selected it is selected again so the group browser is
	 * rebuilt.
	 */
	public void dateChanged(String newDate)
	{
		try
		{
			Vector packets = ServerConnectionManager.getCheckPackets(null, newDate);
			
			for (int index = 0, size = packets.size(); index < size; ++index)
			{
				PayGroupPacket packet = (PayGroupPacket)packets.elementAt(index);
				((Vector)dataContainer.elementAt(index)).setElementAt(packet, 1);
				if (selectedRow >= 0)
				{
					recordBrowser.selectRowWithAction(selectedRow);
				}
			}
		}
		catch(Exception e)
		{
			System.out.println(e);
			JOptionPane.showMessageDialog(frame, "The pay date could not be applied", "Pay date", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Stores the new check number on the server. If that fails, an error is shown and the check
	 * number field is selected for re-entry.
	 */
	public void checkNumberChanged(String number)
	{
		try
		{
			ServerConnectionManager.setCheckNumber(null, number);
		}
		catch(Exception e)
		{
			System.out.println(e);
			JOptionPane.showMessageDialog(frame, "The check number could not be stored", "Check number", JOptionPane.ERROR_MESSAGE);
			paymentBox.selectCheckNumber();
		}
	}
	
	/**
	 * Sends the edited pay amount of group row row, for the selected check, to the server and puts
	 * the returned packet in place of the old one before recomputing the totals.
	 */
	public void textDidEndEditing(int row, String value)
	{
		// The text is parsed before the try block, so only failures of the server call are handled
		// below.
		double pay = Double.valueOf(value).doubleValue();
		
		try
		{
			PayPacket packet = ServerConnectionManager.getPayPacket(null, pay, selectedRow, row);
			payPackets.setElementAt(packet, row);
			updateTotals();
		}
		catch(Exception e)
		{
			System.out.println(e);
			// On failure the cell shows the packet's previous pay amount again, negated and
			// formatted like the rest of the column.
			double oldPay = -((PayPacket)payPackets.elementAt(row)).getPayAmount();
			((TextFieldCell)groupBrowser.getCell(row, 4)).setText(MutableString.stringWithFormat(amountFormat, oldPay).trim());
			JOptionPane.showMessageDialog(frame, "The pay amount could not be updated", "Pay amount", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Returns true when the payment box has a check number. When it is empty it beeps, shows an
	 * error, selects the check number field and returns false.
	 */
	private boolean isCheckNumberSet()
	{
		boolean checkNumberExists = false;
		if (CommonFunction.isEmptyString(paymentBox.getCheckNumber()) == true)
		{
			Toolkit.getDefaultToolkit().beep();
			JOptionPane.showMessageDialog(frame, "First check number must be specified", "No check number", JOptionPane.ERROR_MESSAGE);
			paymentBox.selectCheckNumber();
		}
		else
		{
			checkNumberExists = true;
		}
		
		return checkNumberExists;
	}
	
	/**
	 * Generates a check document for the selected check's group unless that group is already paid.
	 * The group is marked paid only after the server call succeeds. The document is then handed to
	 * the controller, the check row is disabled and the detail browsers are cleared.
	 */
	public void paySelected()
	{
		if (!(isCheckNumberSet()))
			return;
	
		try
		{
			if (selectedGroupPacket.isPaid() == true)
			{
				Toolkit.getDefaultToolkit().beep();
				JOptionPane.showMessageDialog(frame, "Check document has already been generated for this subledger", "Already paid", JOptionPane.ERROR_MESSAGE);
			}
			else
			{
				TransactionDocument document = ServerConnectionManager.paySelectedAccount(null, selectedGroupPacket);
				selectedGroupPacket.setPaid(true);
				controller.addDocumentToContainer(document);
				recordBrowser.setRowEnabled(recordBrowser.getSelectedRow(), false);
				recordBrowser.deselectAll();
				groupBrowser.empty();
				groupBrowser.doLayout();
				openItemBrowser.empty();
				openItemBrowser.doLayout();
			}
		}
		catch(Exception e)
		{
			System.out.println(e);
			JOptionPane.showMessageDialog(frame, "The check document could not be generated", "Check not paid", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Pays every unpaid check in dataContainer order. A failure on one check is counted and the
	 * loop goes on with the next. The count is reported once at the end, so 2 failures give the
	 * message "2 check document(s) could not be generated".
	 */
	public void payAll()
	{
		if (!(isCheckNumberSet()))
			return;
	
		int failures = 0;
		try
		{
			for (int row = 0, size = dataContainer.size(); row < size; ++row)
			{
				// The loop reuses selectedGroupPacket, so afterwards it refers to the last check
				// examined, not the one selected in the browser.
				selectedGroupPacket = (PayGroupPacket)((Vector)dataContainer.elementAt(row)).elementAt(1);
				if (selectedGroupPacket.isPaid() == false)
				{
					try
					{
						TransactionDocument document = ServerConnectionManager.paySelectedAccount(null, selectedGroupPacket);
						selectedGroupPacket.setPaid(true);
						controller.addDocumentToContainer(document);
						recordBrowser.setRowEnabled(row, false);
					}
					catch(Exception e)
					{
						System.out.println(e);
						++failures;
					}
				}
			}
			recordBrowser.deselectAll();
			groupBrowser.empty();
			groupBrowser.doLayout();
			openItemBrowser.empty();
			openItemBrowser.doLayout();
			if (failures > 0)
				JOptionPane.showMessageDialog(frame, failures + " check document(s) could not be generated", "Checks not paid", JOptionPane.ERROR_MESSAGE);
		}
		catch(Exception e)
		{
			System.out.println(e);
		}
	}
	
	/**
	 * The group view's minimum width is its current width minus 20 less than the Pay column width;
	 * a 400 wide view with a 70 wide Pay column gives 350, with a minimum height of 60.
	 */
	private void setGroupBrowserConstraints()
	{
		Dimension minimumSize = new Dimension(0, 60);
		minimumSize.width = groupView.getWidth() - (groupBrowser.getColumnWidth(4) - 20);
		groupView.setMinimumSize(minimumSize);
	}
	
	/**
	 * Widths are stored only while the frame is visible, so widths computed while the window is
	 * hidden are not saved.
	 */
	private void setColumnWidthDefaults()
	{
		if (frame.isVisible() == true)
		{
			defaults.setUserDefault("APOPIGroupWidth", groupBrowser.getColumnWidth(0));
			defaults.setUserDefault("APOPIAmountWidth", groupBrowser.getColumnWidth(1));
			defaults.setUserDefault("APOPIDiscountWidth", groupBrowser.getColumnWidth(2));
			defaults.setUserDefault("APOPITotalWidth", groupBrowser.getColumnWidth(3));
			defaults.setUserDefault("APOPIPayWidth", groupBrowser.getColumnWidth(4));
		}
	}
	
	/**
	 * Runs for every property change on either split pane. The group browser always refits to its
	 * view minus the totals panel height, and its last column is refit only for changes on the
	 * main pane.
	 */
	public void propertyChange(PropertyChangeEvent event)
	{
		groupBrowser.setSize(groupView.getWidth(), (groupView.getHeight() - totalsView.getHeight()));	
		if (event.getSource() == mainPane)
		{
			groupBrowser.sizeLastColumnToFit();
			totalsView.doLayout();
		}
	}
	
	/**
	 * Applies the change in window size to the panes. Growing from 650 by 300 to 700 by 340 gives
	 * dx 50 and dy 40: the main pane gains both, while opiPane and the record browser gain only
	 * the 40 in height. The new bounds become the baseline for the next event, and the window size
	 * and group column widths are saved.
	 */
	public void componentResized(ComponentEvent event)
	{
		Rectangle rectangle = event.getComponent().getBounds();
		int dx = rectangle.width - windowRect.width;
		int dy = rectangle.height - windowRect.height;
		mainPane.setSize((mainPane.getWidth() + dx), (mainPane.getHeight() + dy));
		mainPane.doLayout();
		opiPane.setSize(opiPane.getWidth(), (opiPane.getHeight() + dy));
		opiPane.doLayout();
		recordBrowser.setSize(browserView.getWidth(), (recordBrowser.getHeight() + dy));
		groupBrowser.setSize(groupView.getWidth(), (groupView.getHeight() - totalsView.getHeight()));
		windowRect = rectangle;
		browserView.doLayout();
		groupView.doLayout();
		groupBrowser.sizeColumnsToFit();
		totalsView.doLayout();
		frame.repaint();
		defaults.setUserDefault("APOPIWindowWidth", windowRect.width);
		defaults.setUserDefault("APOPIWindowHeight", windowRect.height);
		setColumnWidthDefaults();
	}
	
	public void componentShown(ComponentEvent e) { } // method required to implement ComponentListener
	public void componentMoved(ComponentEvent e) { } // method required to implement ComponentListener
	public void componentHidden(ComponentEvent e) { } // method required to implement ComponentListener
	
	/**
	 * Showing or hiding the frame also registers or unregisters this view with the preferences
	 * panel.
	 */
	public void setVisible(boolean visible)
	{
		frame.setVisible(visible);
		
		controller.getPreferencesPanel().addSubledgerView(visible, this);		
		// Stored group column widths are applied only the first time the window is shown, falling
		// back to the same widths used in initialSetup; later shows keep the current widths.
		if (visible == true && isFirstDisplay == true)
		{
			groupBrowser.setSize(groupView.getWidth(), (groupView.getHeight() - totalsView.getHeight()));
			groupBrowser.setColumnWidth(0, defaults.getUserDefault("APOPIGroupWidth", 80));
			groupBrowser.setColumnWidth(1, defaults.getUserDefault("APOPIAmountWidth", 70));
			groupBrowser.setColumnWidth(2, defaults.getUserDefault("APOPIDiscountWidth", 50));
			groupBrowser.setColumnWidth(3, defaults.getUserDefault("APOPITotalWidth", 70));
			groupBrowser.setColumnWidth(4, defaults.getUserDefault("APOPIPayWidth", 70));
			groupBrowser.sizeColumnsToFit();
			setGroupBrowserConstraints();
			totalsView.doLayout();
			isFirstDisplay = false;
		}
	}

} /* end class AccountsPayableController */
