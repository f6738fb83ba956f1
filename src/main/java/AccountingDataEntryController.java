/*
 * Runs a Swing window for entering accounting transaction documents. The window holds a template
 * panel of questions in a scroll pane, a row of buttons for starting documents and entering or
 * changing lines, and a browser of documents and their lines. Menus, buttons and field edits set
 * reasonToCallOnServer and start a thread from serverThread. Under serverCallLock that thread runs
 * run(), whose switch makes the matching ServerConnectionManager call and updates the template,
 * dataContainer and browserView. dataContainer keeps the TransactionDocuments in browser row
 * order, so a row number doubles as the index for save, post, revert and replace. Window geometry,
 * scroller choices, browser column layouts and the last source document persist through
 * UserDefaults.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class AccountingDataEntryController
	implements		ActionListener, Runnable, SFConstants, FindPanelListener, SFFieldEditingListener, MasterControllerListener,
					AdjustmentListener, ResizingListener, ComponentListener, ListBrowserListener, PreferencesListener {

	/**
	 * The window. Its doc-edited flag is what willSelectRow checks before it lets another row
	 * load, and what run() sets or clears after each server call.
	 */
	protected EditableFrame				frame;
	/**
	 * template and clone name the TemplatePanel in use; setSourceDocument fills them by splitting
	 * the server's template name at '@'. defaultKey prefixes the saved window location keys
	 * ("ADEX", "ADEY").
	 */
	protected String					signature, serverProxy, template, clone, defaultKey, triggerProxy, permissionMask;
	/**
	 * statusFormat is a printf-style pattern built from the amount question's length and
	 * precision. startDocDate and endDocDate are optional bounds that isDateInRange compares as
	 * strings.
	 */
	protected String					statusFormat, startDocDate, endDocDate;
	/**
	 * currentDocument is the source document type picked from documentList. currentTransactionDoc
	 * is the document selected in the browser, and it is null whenever no document is selected.
	 */
	protected DocumentDataPacket		currentDocument;
	protected TransactionDocument		currentTransactionDoc;
	protected Container					contentPane;
	protected BrowserView				browserView;
	/**
	 * questionList belongs to the template last returned by getTemplate(String, String).
	 * dataContainer holds TransactionDocuments in browser row order. templateList caches every
	 * TemplatePanel built so far, keyed by name and clone.
	 */
	protected Vector					questionList, dataContainer, subledgerInspectorData, templateList;
	/**
	 * Column definitions for the document browser, the line browser and the open-item browser,
	 * built in createTableBrowser.
	 */
	protected Vector					browsableDocumentQuestionList, browsableLineQuestionList, browsableOPIQuestionList;
	protected Vector					distributionList, mappingList, controlAccountList, fiscalPeriodList;
	/**
	 * docDefaultList and lineDefaultList are the column layouts kept in user defaults, applied to
	 * each document through setFieldMapping. documentList is the server's list of source document
	 * types. documentDataArray caches DocumentData per document name for getDocumentContentsArray.
	 */
	protected Vector					docDefaultList, lineDefaultList, documentList, documentDataArray, bundleList;
	/**
	 * addToEditedQueue keeps at most one packet per question number, so this list holds the latest
	 * value of each edited question until a server call sends and empties it.
	 */
	protected TossingVector				editedPacketList;								// a log of edited questions
	protected JScrollPane				scrollPane;
	protected JMenuBar					menuBar;
	protected JMenu						windowMenu;
	protected ResizeableView			resizeableView;
	protected JLabel					statusMessage;
	protected TemplatePanel				currentTemplate;
	/**
	 * Find sits alone in buttonView. Source, Doc and Line sit in newButtonBox, and Cancel and
	 * Enter sit in changeButtonBox.
	 */
	protected JButton					findButton, lineButton, sourceButton, docButton, cancelButton, enterButton;
	protected TransactionFindPanel		findPanel;
	protected SFQuestion				editedQuestion;
	protected FileImportPanel			importPanel;
	protected ReportSelectorPanel		reportSelectorPanel;
	protected PreferencesPanel			preferencesPanel;
	protected RecordInspectorPanel		inspectorPanel;
	protected ImportCriteriaSet			importCriteriaSet;
	/**
	 * Every menu item is dispatched by identity comparison in actionPerformed, and updateMenus
	 * sets which of them are enabled.
	 */
	protected SFMenuItem				saveSelectedMenuItem, saveAllMenuItem, newRecordMenuItem, saveRecordMenuItem;
	protected SFMenuItem				deleteRecordMenuItem, quitMenuItem;
	protected SFMenuItem				prefixMenuItem, findMenuItem, recordInspectorMenuItem, mainHelpMenuItem;
	protected SFMenuItem				postSelectedMenuItem, postAllMenuItem, deleteDocMenuItem, deleteLineMenuItem,
										accountMenuItem, auditTrailMenuItem, preferencesMenuItem, openItemMenuItem,
										checkWritingMenuItem, subledgerMenuItem, queryMenuItem, revertMenuItem;
	protected SFMenuItem				newDistributionMenuItem, openDistributionMenuItem, closeDistributionMenuItem;
	protected SFMenuItem				saveDistributionMenuItem, revertDistributionMenuItem, deleteDistributionMenuItem;
	protected UserDefaults				defaults;
	protected Rectangle					windowFrame;
	/**
	 * Last known viewport origin of the template pane, restored after resizes so the pane does not
	 * jump back to the top.
	 */
	protected Point						scrollViewPosition;
	/**
	 * newButtonBox and changeButtonBox share the same bounds inside buttonView, and only one of
	 * them is visible at a time: new-line mode or change-line mode.
	 */
	protected AdjustableBox				buttonView, newButtonBox, changeButtonBox;
	protected ListBrowser				recordBrowser;
	protected AccountingDataEntry		controller;
	protected TemplatePacket			templatePacket;
	protected DocumentSelectorPanel		documentSelectorPanel;
	protected Font						textFont, boldFont;
	protected GLAccountManager			accountManager;
	protected AccountLookupManager		lookupManager;
	protected SpecialAccountManager		specialAccountManager;
	protected AuditTrail				auditTrail;
	/**
	 * internalGLNumber is recomputed from the template's prefix and account whenever either may
	 * have changed.
	 */
	protected int						startColumn, internalGLNumber;
	protected int						currentQuestionCount, reasonToCallOnServer, currentServerMode, selectedLineIndex;
	/**
	 * selectedRow is -1 when no row is chosen. minStatusWidth is the width of the status label
	 * with sample text and feeds the minimum window width. lockStatus is SET_LOCK from the Line
	 * button press until ENTER_LINE finishes.
	 */
	protected int						selectedRow = -1, first, last, minStatusWidth, lockStatus = REMOVE_LOCK;
	/**
	 * Row of a document that was just completed and deselected. NEW_DOCUMENT uses this row and
	 * resets it to -1; -1 means there is no such row.
	 */
	protected int						lastSelectedDocIndex;
	/**
	 * isSelectionSetByServer is raised by selectTextInQuestion during a server call so that run()
	 * leaves the server's chosen field selected. run() resets it at the end.
	 */
	protected boolean					isWindowActive, isSubledger, isRecordEdited, isSelectionSetByServer;
	/**
	 * mustClearFields is lowered briefly while code changes the selection, so didSelectLine keeps
	 * the template's field values.
	 */
	protected boolean					mustClearFields, mustValidateDocDate, mustPromptOnNewDoc;
	/**
	 * True while the window title shows text passed to setWindowTitle rather than the document
	 * name.
	 */
	protected boolean					isInSuggestedDistribution;
	/**
	 * Runs a method by name on a target later, for UI changes that must not happen inside the
	 * current event.
	 */
	protected ActionDelayer				delayer;
	protected OpenItemController		openItemController;
	protected AccountsPayableController	accountsPayableController;
	protected AccountPayableManager		accountPayableManager;
	protected SuggestedDistributionController distributionController;
	/**
	 * Wrapper registered as listener on the buttons, the scroll bar and the frame in place of
	 * this.
	 */
	protected ListenerWeakReference		weakThis;
	/**
	 * Makes server threads run one at a time. Each thread restores its own reason and edited
	 * question inside this lock before calling run().
	 */
	private final Object				serverCallLock = new Object();

	/**
	 * Reason codes that pick a case in run(). They are stored in reasonToCallOnServer and passed
	 * to serverThread, so each value must stay distinct.
	 */
	protected static final int			FIELD_EDITED = 0;
	protected static final int			ROW_LOADED = 1;
	protected static final int			NEW_RECORD = 2;
	protected static final int			SAVE_DOCUMENT = 3;
	protected static final int			SAVE_ALL = 4;
	protected static final int			POST_DOCUMENT = 5;
	protected static final int			POST_ALL = 6;
	protected static final int			DELETE_DOCUMENT = 7;
	protected static final int			DELETE_LINE = 8;
	protected static final int			ENTER_LINE = 9;
	protected static final int			CHANGE_LINE = 10;
	protected static final int			NEW_DOCUMENT = 11;
	protected static final int			REVERT_TO_SAVED = 12;

	/**
	 * Values for lockStatus; see delayedSetSuggestedDistributionLine, which polls for REMOVE_LOCK.
	 */
	protected static final int			SET_LOCK = 0;
	protected static final int			REMOVE_LOCK = 1;

	/**
	 * Builds no window; every field keeps its default or initializer value.
	 */
	public AccountingDataEntryController() {
		super();
		}

	public AccountingDataEntryController(AccountingDataEntry inController, String inTitle) {
		super();

		// Any exception in this block is only printed, and construction goes on with the window
		// registration below.
		try {
			controller = inController;
			delayer = new ActionDelayer();
			weakThis = new ListenerWeakReference(this);

			// Preferences are stored per database name.
			defaults = UserDefaults.getHandle(getDatabaseName());
			// Saved window size, 600 by 400 when none is stored. createViews later sets the frame
			// size again from its own calculation.
			int myWindowWidth = defaults.getUserDefault(getUniqueKey("WindowWidth"), 600),
				myWindowHeight = defaults.getUserDefault(getUniqueKey("WindowHeight"), 400);

			frame = new EditableFrame();
			// addNotify creates the native peer, so getInsets below returns the real border sizes
			// instead of zeros.
			frame.addNotify();
			frame.setTitle("Accounting Data Entry");

			documentSelectorPanel = new DocumentSelectorPanel(controller);

			contentPane = frame.getContentPane();
			// With a null layout, every child below is placed by explicit setLocation and setSize
			// calls, and resizes are handled by hand in componentResized and viewDidResize.
			contentPane.setLayout(null);

			Insets myInsets = frame.getInsets();
			Dimension myDimension = new Dimension(myWindowWidth - (myInsets.left + myInsets.right),
											myWindowHeight - (myInsets.top + myInsets.bottom));
			contentPane.setSize(myDimension);

			isWindowActive = false;
			mustClearFields = true;
			editedPacketList = new TossingVector();
			templateList = new Vector();
			documentDataArray = new Vector();
			serverProxy = ServerConnectionManager.getServletProxy(null, null);

			// get server-controlled parameters
			permissionMask = ServerConnectionManager.getPermissionMask(controller.getUserName());
			FiscalPeriodManager.setPermissionMask(permissionMask);
			documentList = ServerConnectionManager.getDocumentList();

			defaultKey = "ADE";
			// The last used template, "Common" by default. Its packet's frame supplies the default
			// template pane size in createViews.
			template = defaults.getUserDefault("ADELastTemplate", "Common");
			templatePacket = TransactionTemplateManager.getTemplate(template, null);
			textFont = new Font("SansSerif", Font.PLAIN, 12);
			boldFont = new Font("SansSerif", Font.BOLD, 16);

			accountManager = GLAccountManager.getInstance();
			accountPayableManager = AccountPayableManager.getInstance();
			// The order matters. createViews positions buttonView and resizeableView, which
			// createTableBrowser measures from. createMenu reads accountManager and
			// accountPayableManager, set just above. setFrameConstraints needs the browser and the
			// status label.
			createViews();
			createMenu();
			createTableBrowser(null);
			specialAccountManager = SpecialAccountManager.getInstance();
			lookupManager = AccountLookupManager.getInstance();
			auditTrail = new AuditTrail(this);
			setFrameConstraints();

			// Date-range checking preferences, also changed later through the setters the
			// preferences panel calls.
			mustValidateDocDate = defaults.getUserDefault("TXValidateDate", false);
			mustPromptOnNewDoc = defaults.getUserDefault("TXPromptDate", false);
			startDocDate = defaults.getUserDefault("TXStartDate", "");
			endDocDate = defaults.getUserDefault("TXEndDate", "");
			bundleList = ServerConnectionManager.getSuggestedDistributions(null);
			}
		catch (Exception e) {
			System.out.println("Error: Can't connect to serverConnection (1). " + e);
			}

		WindowManager.addWindow(frame);
		dataContainer = new Vector();

		// -1000 marks a location that was never saved; in that case the frame is centered.
		int myX = defaults.getUserDefault(defaultKey + "X", -1000),
			myY = defaults.getUserDefault(defaultKey + "Y", -1000);

		if ((myX != -1000) && (myY != -1000))
			frame.setLocation(myX, myY);
		else
			frame.centerOnScreen();

		// setVisible also registers the frame and the Window menu with WindowManager.
		setVisible(true);
		frame.setIconImage(ResourceLocator.getImage("main.gif"));
		windowFrame = frame.getBounds();
		// With no saved source document the name is null, which makes setSourceDocument click the
		// Source button and open the document selector.
		setSourceDocument(defaults.getUserDefault("LastSourceDocument", null));

		// Restores the vertical scroll position that adjustmentValueChanged saved.
		int myOrigin = defaults.getUserDefault(getUniqueKey("TemplateOrigin"), 0);
		Point myViewportOrigin = new Point(0, myOrigin);
		scrollPane.getViewport().setViewPosition(myViewportOrigin);
		scrollViewPosition = scrollPane.getViewport().getViewPosition();
		frame.addComponentListener(weakThis);

		frame.addWindowListener(new AccountingDataEntryControllerClosure(this));

		NotificationCenter.postNotification("AppLaunched", new Integer(controller.getAppTag()));
		updateMenus();
		// No completed document row is remembered yet.
		lastSelectedDocIndex = -1;
		}

	public String getProxy() {
		return serverProxy;
		}

	public String getTemplate() {
		return null;
		}

	public String getClone() {
		return null;
		}

	public String getDefaultKey() {
		return defaultKey;
		}

	public String getDatabaseName() {
		return controller.getDatabaseName();
		}

	/**
	 * Prefixes keys with "TDE": for example "WindowWidth" becomes "TDEWindowWidth". The location
	 * keys use defaultKey ("ADE") instead.
	 */
	public String getUniqueKey(String inKey) {
		return "TDE" + inKey;
		}

	//----------------------------------------------------------------------------------------------------------------------
	// ------------------------ Menu
	//----------------------------------------------------------------------------------------------------------------------

	protected void createMenu() {
		// Builds the Document, Tools, Edit, Window and Help menus. Items whose listener is this
		// controller come back through actionPerformed.
		menuBar = new JMenuBar();
		frame.setJMenuBar(menuBar);

		JMenu myDocumentMenu = new JMenu("Document");
		myDocumentMenu.setMnemonic('D');
		myDocumentMenu.setFont(SFMenuItem.preferredFont);

		saveSelectedMenuItem = new SFMenuItem("Save selected", 'S', this);
		myDocumentMenu.add(saveSelectedMenuItem);

		saveAllMenuItem = new SFMenuItem("Save All", this);
		myDocumentMenu.add(saveAllMenuItem);

		postSelectedMenuItem = new SFMenuItem("Post selected", 'P', this);
		myDocumentMenu.add(postSelectedMenuItem);

		postAllMenuItem = new SFMenuItem("Post All", this);
		myDocumentMenu.add(postAllMenuItem);

		revertMenuItem = new SFMenuItem("Revert to Saved", 'U', this);
		myDocumentMenu.add(revertMenuItem);

		myDocumentMenu.addSeparator();

		deleteDocMenuItem = new SFMenuItem("Delete document", 'D', this);
		myDocumentMenu.add(deleteDocMenuItem);

		deleteLineMenuItem = new SFMenuItem("Delete line", 'L', this);
		myDocumentMenu.add(deleteLineMenuItem);

		quitMenuItem = new SFMenuItem("Quit", 'Q', this);
		myDocumentMenu.add(quitMenuItem);

		menuBar.add(myDocumentMenu);

		JMenu myToolMenu = new JMenu("Tools");
		myToolMenu.setMnemonic('o');
		myToolMenu.setFont(SFMenuItem.preferredFont);

		// The prefix lookup item exists only when GL prefixes are in use; otherwise it stays null,
		// and updateMenus checks for that.
		if (accountManager.isPrefixUsed()) {
			prefixMenuItem = new SFMenuItem("GL Prefixes...", this);
			myToolMenu.add(prefixMenuItem);
			}
		else
			prefixMenuItem = null;

		accountMenuItem = new SFMenuItem("GL Numbers...", this);
		myToolMenu.add(accountMenuItem);
		myToolMenu.addSeparator();

		JMenu myDistributionMenu = new JMenu("Distribution");
		myDistributionMenu.setFont(SFMenuItem.preferredFont);

		newDistributionMenuItem = new SFMenuItem("New", this);
		myDistributionMenu.add(newDistributionMenuItem);

		openDistributionMenuItem = new SFMenuItem("Open...", this);
		myDistributionMenu.add(openDistributionMenuItem);

		// The close, save, revert and delete distribution items start disabled.
		closeDistributionMenuItem = new SFMenuItem("Close", this);
		myDistributionMenu.add(closeDistributionMenuItem);
		closeDistributionMenuItem.setEnabled(false);
		myDistributionMenu.addSeparator();

		saveDistributionMenuItem = new SFMenuItem("Save", this);
		myDistributionMenu.add(saveDistributionMenuItem);
		saveDistributionMenuItem.setEnabled(false);

		revertDistributionMenuItem = new SFMenuItem("Revert to Saved", this);
		myDistributionMenu.add(revertDistributionMenuItem);
		revertDistributionMenuItem.setEnabled(false);

		deleteDistributionMenuItem = new SFMenuItem("Delete", this);
		myDistributionMenu.add(deleteDistributionMenuItem);
		deleteDistributionMenuItem.setEnabled(false);

		myToolMenu.add(myDistributionMenu);

		subledgerMenuItem = new SFMenuItem("Subledger Editor", 'M', this);
		myToolMenu.add(subledgerMenuItem);
		myToolMenu.addSeparator();

		openItemMenuItem = new SFMenuItem("Open items...", 'I', this);
		myToolMenu.add(openItemMenuItem);
		myToolMenu.addSeparator();

		checkWritingMenuItem = new SFMenuItem("Check writing...", 'C', this);
		// Enabled only if at least one payable account exists when the menu is built.
		checkWritingMenuItem.setEnabled(accountPayableManager.getAccountPayableCount() > 0);
		myToolMenu.add(checkWritingMenuItem);
		myToolMenu.addSeparator();

		auditTrailMenuItem = new SFMenuItem("Audit trail...", 'A', this);
		myToolMenu.add(auditTrailMenuItem);

		queryMenuItem = new SFMenuItem("Query...", this);
		myToolMenu.add(queryMenuItem);
		myToolMenu.addSeparator();

		preferencesMenuItem = new SFMenuItem("Preferences...", this);
		myToolMenu.add(preferencesMenuItem);

		menuBar.add(myToolMenu);

		JMenu myEditMenu = new SFEditMenu();
		myEditMenu.addSeparator();

		findMenuItem = new SFMenuItem("Find", 'F', this);
		myEditMenu.add(findMenuItem);

		menuBar.add(myEditMenu);

		windowMenu = new JMenu("Window");
		windowMenu.setMnemonic('W');
		windowMenu.setFont(SFMenuItem.preferredFont);
		menuBar.add(windowMenu);
		// WindowManager keeps this menu listing the open windows.
		WindowManager.addMenu(windowMenu);

		JMenu myHelpMenu = new JMenu("Help");
		myHelpMenu.setMnemonic('H');
		myHelpMenu.setFont(SFMenuItem.preferredFont);

		// This item's listener is the help manager, not this controller, so actionPerformed never
		// sees it.
		myHelpMenu.add(new SFMenuItem("Context-sensitive", KeyEvent.VK_F1, ContextSensitiveHelpManager.getDefaultManager()));
		mainHelpMenuItem = new SFMenuItem("On-line manual", KeyEvent.VK_F1, 0, this);
		myHelpMenu.add(mainHelpMenuItem);

		menuBar.add(myHelpMenu);
		}

	//----------------------------------------------------------------------------------------------------------------------
	// ------------------------ Views
	//----------------------------------------------------------------------------------------------------------------------

	protected TemplatePanel getTemplate(String inTemplate, String inClone) {
		// Returns the cached panel whose name and clone both match, or builds one from the
		// server's template packet and caches it. Either way it replaces questionList with that
		// panel's questions.
		TemplatePanel myTemplate = null;

		// A null name falls back to "Common". A null clone matches only panels whose clone is
		// null, through stringsAreEqual.
		if (inTemplate == null)
			inTemplate = "Common";

		Enumeration myEnum = templateList.elements();

		while (myEnum.hasMoreElements()) {
			TemplatePanel myAnyTemplate = (TemplatePanel) myEnum.nextElement();
			if ((CommonFunction.stringsAreEqual(myAnyTemplate.getName(), inTemplate)) &&
					(CommonFunction.stringsAreEqual(myAnyTemplate.getClone(), inClone))) {
				myTemplate = myAnyTemplate;
				break;
				}
			}

		// A panel is built once per name-and-clone pair and reused after that, so its field state
		// survives template switches.
		if (myTemplate == null) {
			TemplatePacket myTemplatePacket = TransactionTemplateManager.getTemplate(inTemplate, inClone);
			myTemplate = new TemplatePanel(controller, myTemplatePacket, inTemplate, inClone, this);
			templateList.addElement(myTemplate);
			}

		questionList = myTemplate.getQuestionList();
		return myTemplate;
		}

	protected void createViews() {	
		// The template pane size comes from defaults or from the template packet's frame. The
		// window adds 10 pixels of width and 200 of height plus the frame insets. Example: a
		// 500x300 pane with insets of 8, 8, 30 and 8 gives a 526x538 window.
		int myScrollViewWidth = defaults.getUserDefault(getUniqueKey("ScrollViewWidth"), templatePacket.frame().width),
			myScrollViewHeight = defaults.getUserDefault(getUniqueKey("ScrollViewHeight"), templatePacket.frame().height);
		Insets myFrameInsets = frame.getInsets();

		windowFrame = new Rectangle();
		windowFrame.width = defaults.getUserDefault(getUniqueKey("WindowWidth"),
												myScrollViewWidth + 10 + (myFrameInsets.left + myFrameInsets.right));
		windowFrame.height = defaults.getUserDefault(getUniqueKey("WindowHeight"),
												myScrollViewHeight + 200 + (myFrameInsets.top + myFrameInsets.bottom));
		windowFrame.x = defaults.getUserDefault(getUniqueKey("WindowOriginX"), 0);
		windowFrame.y = defaults.getUserDefault(getUniqueKey("WindowOriginY"), 0);

		Dimension myScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// The window is clamped to the screen, with 20 pixels of height kept free.
		if (windowFrame.height > myScreenSize.height - 20)
			windowFrame.height = myScreenSize.height - 20;
		if (windowFrame.width > myScreenSize.width)
			windowFrame.width = myScreenSize.width;

		frame.setSize(windowFrame.width, windowFrame.height);

		scrollPane = new JScrollPane();
		currentTemplate = getTemplate(template, null);

		scrollPane.setViewportView(currentTemplate);
		scrollPane.setOpaque(false);
		scrollPane.setBorder(BorderFactory.createLoweredBevelBorder());
		scrollPane.setLocation(0, 0);

		// The pane width is derived again from the clamped window width, so a clamped window gets
		// a narrower pane.
		myScrollViewWidth = windowFrame.width - 10 - (myFrameInsets.left + myFrameInsets.right);
		scrollPane.setSize(myScrollViewWidth, myScrollViewHeight);

		// Both scrollbars are hidden unless the user turned them on.
		int myVScrollBarPolicy = defaults.getUserDefault(getUniqueKey("ShowVertScroller"), false) ?
										JScrollPane.VERTICAL_SCROLLBAR_ALWAYS : JScrollPane.VERTICAL_SCROLLBAR_NEVER;
		scrollPane.setVerticalScrollBarPolicy(myVScrollBarPolicy);
		int myHScrollBarPolicy = defaults.getUserDefault(getUniqueKey("ShowHorizScroller"), false) ?
										JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS : JScrollPane.HORIZONTAL_SCROLLBAR_NEVER;
		scrollPane.setHorizontalScrollBarPolicy(myHScrollBarPolicy);
		JScrollBar myScrollBar = scrollPane.getVerticalScrollBar();

		// Scroll changes are recorded so the template position can be restored on the next launch.
		if (myScrollBar != null)
			myScrollBar.addAdjustmentListener(weakThis);

		// resizeableView wraps the scroll pane at (5,5), passes size changes to it, and reports
		// each drag step to viewDidResize.
		resizeableView = new ResizeableView();
		contentPane.add(resizeableView);
		resizeableView.add(scrollPane);
		resizeableView.setLocation(5, 5);
		resizeableView.setSize(myScrollViewWidth, myScrollViewHeight);
		resizeableView.setDelegate(scrollPane);
		resizeableView.addResizingListener(this);
		resizeableView.setContinuousMessaging(true);

		// The buttons are 50x24, each placed 5 pixels right of the one before: Source at x 0, Doc
		// at 55, Line at 110. myScrollViewWidth is reused here as a running x coordinate.
		newButtonBox = new AdjustableBox(3, "New", textFont, 2, 1);
		newButtonBox.setInsets(5);

		Dimension myButtonSize = new Dimension(50, 24);
		Insets myTightInsets = new Insets(0, 0, 0, 0);
		sourceButton = new JButton("Source");
		sourceButton.setMargin(myTightInsets);
		sourceButton.setSize(myButtonSize);
		sourceButton.setPreferredSize(myButtonSize);
		sourceButton.setLocation(0, 0);
		sourceButton.addActionListener(weakThis);
		sourceButton.setFont(textFont);
		sourceButton.setToolTipText("Set source document type");
		ContextSensitiveHelpManager.addHelpFile(sourceButton, "TXSourceButton.rtf");
		newButtonBox.add(sourceButton);

		docButton = new JButton("Doc");
		docButton.setMargin(myTightInsets);
		docButton.setSize(myButtonSize);
		docButton.setPreferredSize(myButtonSize);

		myScrollViewWidth = sourceButton.getX() + sourceButton.getWidth() + 5;
		docButton.setLocation(myScrollViewWidth, 0);
		docButton.addActionListener(weakThis);
		docButton.setFont(textFont);
		docButton.setFocusPainted(true);
		docButton.setToolTipText("Start new document");
		ContextSensitiveHelpManager.addHelpFile(docButton, "TXDocButton.rtf");
		newButtonBox.add(docButton);

		lineButton = new JButton("Line");
		lineButton.setMargin(myTightInsets);
		lineButton.setSize(myButtonSize);
		lineButton.setPreferredSize(myButtonSize);

		myScrollViewWidth = docButton.getX() + docButton.getWidth() + 5;
		lineButton.setLocation(myScrollViewWidth, 0);
		lineButton.addActionListener(weakThis);
		lineButton.setFont(textFont);
		lineButton.setFocusPainted(true);
		lineButton.setToolTipText("Enter transaction line");
		ContextSensitiveHelpManager.addHelpFile(lineButton, "TXLineButton.rtf");
		newButtonBox.add(lineButton);

		newButtonBox.sizeToFit();

		buttonView = new AdjustableBox(0);
		buttonView.setInsets(0);
		buttonView.add(newButtonBox);
		contentPane.add(buttonView);

		Icon myViewButton = ResourceLocator.getIcon("view.gif");
		findButton = new JButton("Find", myViewButton);
		findButton.setMargin(myTightInsets);
		// The Find button is 55 pixels wide, since it also shows an icon.
		myButtonSize.width += 5;
		findButton.setSize(myButtonSize);
		findButton.setPreferredSize(myButtonSize);
		findButton.setHorizontalAlignment(SwingConstants.LEFT);
		findButton.setHorizontalTextPosition(SwingConstants.RIGHT);
		findButton.setRequestFocusEnabled(false);
		findButton.setFont(textFont);

		// Converting the Source button's origin into buttonView's coordinates lines Find up
		// vertically with the button box.
		Point myButtonOrigin = SwingUtilities.convertPoint(sourceButton.getParent(), sourceButton.getLocation(), buttonView);
		findButton.setLocation(0, myButtonOrigin.y);
		findButton.addActionListener(weakThis);
		findButton.setToolTipText("Find document(s) in table");
		buttonView.add(findButton);

		newButtonBox.setLocation(findButton.getWidth() + 3, 0);
		buttonView.sizeToFit();

		// The button row is right-aligned with the template pane and placed 7 pixels below it.
		int myButtonViewX = resizeableView.getX() + resizeableView.getWidth() - buttonView.getWidth(),
			myButtonViewY = resizeableView.getY() + resizeableView.getHeight() + 7;

		buttonView.setLocation(myButtonViewX, myButtonViewY);
		currentTemplate.selectFirstQuestion(true);

		changeButtonBox = new AdjustableBox(3, "Change line", textFont, 2, 1);
		changeButtonBox.setInsets(5);

		// Cancel and Enter are 77 pixels wide, so Enter starts at x 82.
		myButtonSize.width = 77;
		cancelButton = new JButton("Cancel");
		cancelButton.setMargin(myTightInsets);
		cancelButton.setSize(myButtonSize);
		cancelButton.setPreferredSize(myButtonSize);

		myButtonViewX = 0;
		cancelButton.setLocation(myButtonViewX, 0);
		cancelButton.addActionListener(weakThis);
		cancelButton.setFont(textFont);
		cancelButton.setToolTipText("Abort editing line");
		ContextSensitiveHelpManager.addHelpFile(cancelButton, "TXCancelLineButton.rtf");
		changeButtonBox.add(cancelButton);

		enterButton = new JButton("Enter");
		enterButton.setMargin(myTightInsets);
		enterButton.setSize(myButtonSize);
		enterButton.setPreferredSize(myButtonSize);

		myScrollViewWidth = cancelButton.getX() + cancelButton.getWidth() + 5;
		enterButton.setLocation(myScrollViewWidth, 0);
		enterButton.addActionListener(weakThis);
		enterButton.setFont(textFont);
		enterButton.setFocusPainted(true);
		enterButton.setToolTipText("Set changes in line");
		ContextSensitiveHelpManager.addHelpFile(enterButton, "TXChangelLineButton.rtf");
		changeButtonBox.add(enterButton);
		// Giving the change box the new box's bounds lets the two boxes swap visibility without
		// moving anything.
		changeButtonBox.setBounds(newButtonBox.getBounds());
		buttonView.add(changeButtonBox);
		changeButtonBox.setVisible(false);
		}

	protected void createTableBrowser(ListBrowser inOldBrowser) {
		int myBrowserWidth, myBrowserOriginY, myBrowserHeight;
		Insets myFrameInsets = frame.getInsets();

		// A new browser goes 5 pixels below the button row and fills the rest of the content pane.
		// A rebuilt browser takes the old one's position and height.
		if (inOldBrowser == null) {
			myBrowserOriginY = buttonView.getY() + buttonView.getHeight() + 5;
			myBrowserHeight = contentPane.getSize().height - myBrowserOriginY - (myFrameInsets.top + myFrameInsets.bottom);
			}
		else {
			myBrowserOriginY = inOldBrowser.getY();
			myBrowserHeight = inOldBrowser.getHeight();
			}

		myBrowserWidth = windowFrame.width - 10 - (myFrameInsets.left + myFrameInsets.right);

		// --------------------------- document browser

		browsableDocumentQuestionList = new Vector();
		// Fixed leading document columns: document name, status and TX number. Status and name
		// cannot be dragged.
		MasterQuestionPacket myDocPacket = new MasterQuestionPacket("SF_DocName", "Document", 1);
		
		myDocPacket.setQuestionType(3);
		myDocPacket.setDraggable(false);
		browsableDocumentQuestionList.addElement(myDocPacket);

		myDocPacket = new MasterQuestionPacket("SF_Status", "Status", 1);
		myDocPacket.setQuestionType(4);
		myDocPacket.setDraggable(false);
		browsableDocumentQuestionList.addElement(myDocPacket);

		myDocPacket = new MasterQuestionPacket("SF_TX", "TX number", 2);
		myDocPacket.setQuestionType(8);
		browsableDocumentQuestionList.addElement(myDocPacket);
		docDefaultList = defaults.getUserDefaultVector("ADEDocBrowser", null);

		// The first time around, the stored document layout gets only the three columns added so
		// far, because the clone is taken before the template's browsable questions and the user,
		// date and time columns are added.
		if (docDefaultList == null) {
			defaults.setUserDefault("ADEDocBrowser", browsableDocumentQuestionList.clone());
			docDefaultList = defaults.getUserDefaultVector("ADEDocBrowser", null);
			}

		// Appends the template's browsable questions to the document column list.
		addPacketArray(templatePacket.packetArray(), (JComponent) contentPane, null);

		myDocPacket = new MasterQuestionPacket("SF_UserId", "User", 1);
		myDocPacket.setQuestionType(5);
		browsableDocumentQuestionList.addElement(myDocPacket);

		myDocPacket = new MasterQuestionPacket("SF_DateChanged", "Date changed", 0);
		myDocPacket.setQuestionType(6);
		browsableDocumentQuestionList.addElement(myDocPacket);

		myDocPacket = new MasterQuestionPacket("SF_TimeChanged", "Time changed", 11);
		myDocPacket.setQuestionType(7);
		browsableDocumentQuestionList.addElement(myDocPacket);

		// ----------------------------------- Line browser

		browsableLineQuestionList = new Vector();
		// The line browser starts with a fixed status column, and the server's packets are
		// appended below.
		MasterQuestionPacket myRecordStatusPacket = new MasterQuestionPacket("SF_Status", "Status", 1);
		myRecordStatusPacket.setQuestionType(4);
		myRecordStatusPacket.setDraggable(false);
		browsableLineQuestionList.addElement(myRecordStatusPacket);

		// ----------------------------------- Open item browser

		browsableOPIQuestionList = new Vector();

		// ------------------------------------

		lineDefaultList = defaults.getUserDefaultVector("ADELineBrowser", null);

		// A first-time line layout holds only the status column, since the server's packets are
		// added after this clone.
		if (lineDefaultList == null) {
			defaults.setUserDefault("ADELineBrowser", browsableLineQuestionList.clone());
			lineDefaultList = defaults.getUserDefaultVector("ADELineBrowser", null);
			}

		// The open-item column list is written to defaults on every build. When the server call
		// fails, both lists keep only their fixed columns.
		try {
			Vector myServerPacketList = ServerConnectionManager.getAllPackets();
			browsableLineQuestionList.addAll(myServerPacketList);
			browsableOPIQuestionList.addAll(myServerPacketList);
			defaults.setUserDefault("OPILineBrowser", browsableOPIQuestionList.clone());
			}
		catch (RemoteException e) {
			System.out.println(e);
			}

		// The browser is 9 pixels taller and starts 9 pixels higher than the measured gap,
		// overlapping the space above it; 0.25 is passed as its split.
		browserView = new BrowserView(this, myBrowserWidth, myBrowserHeight + 9, 0.25);
		browserView.setLocation(5, myBrowserOriginY - 9);
		contentPane.add(browserView);

		// Sample text sizes the label so minStatusWidth can be measured. The text is cleared once
		// the position is set.
		statusMessage = new JLabel("Running total: $100000.00");
		statusMessage.setFont(boldFont);
		statusMessage.setSize(statusMessage.getPreferredSize());
		minStatusWidth = statusMessage.getWidth();

		int myStatusOriginY = resizeableView.getY() + resizeableView.getHeight();
		// Centers the label vertically in the gap between the template pane's bottom edge and 3
		// pixels below the browser's top edge.
		myStatusOriginY = myStatusOriginY + ((browserView.getY() + 3) - myStatusOriginY - statusMessage.getHeight())/2;
		statusMessage.setLocation(5, myStatusOriginY);
		contentPane.add(statusMessage);

		SFQuestion myAmountQuestion = currentTemplate.getAmountQuestion();
		// For an amount question of length 12 and precision 2 this yields "%12.2f", which
		// setStatusText uses for the running total.
		statusFormat = "%" + MutableString.stringWithFormat("%d", myAmountQuestion.getLength()) + "." +
								MutableString.stringWithFormat("%d", myAmountQuestion.getPrecision()) + "f";
		statusMessage.setText("");
		}

	/**
	 * Walks a template packet list. Browsable master questions are added to the document browser's
	 * columns, and group packets are recursed into. Types are matched by exact class name, so
	 * subclasses are not recognized.
	 */
	protected void addPacketArray(Vector inPacketArray, JComponent inComponent, GroupPacket inOverridingGroup) {
		int myPacketArraySize = inPacketArray.size();
		Font myBoxFont = new Font("SansSerif", Font.PLAIN, 12);

		for (int i = 0 ; i < myPacketArraySize ; i++) {
			if (inPacketArray.elementAt(i).getClass().getName().equals("MasterQuestionPacket")) {
				MasterQuestionPacket myPacket = (MasterQuestionPacket) inPacketArray.elementAt(i);
				new SFQuestion(myPacket);
				if (myPacket.isBrowsable())
					browsableDocumentQuestionList.addElement(myPacket);
				continue;
				}
			if (inPacketArray.elementAt(i).getClass().getName().equals("StaticTitlePacket")) {
				new SFQuestion((StaticTitlePacket) inPacketArray.elementAt(i));
				continue;
				}
			if (inPacketArray.elementAt(i).getClass().getName().equals("StaticImagePacket")) {
				new SFQuestion((StaticImagePacket) inPacketArray.elementAt(i));
				continue;
				}
			if (inPacketArray.elementAt(i).getClass().getName().equals("GroupPacket")) {
				GroupPacket myPacket = (GroupPacket) inPacketArray.elementAt(i);
				AdjustableBox myAdjustableBox;

				// A title position of 0 means a box without a title.
				if (myPacket.titlePosition() == 0)
					myAdjustableBox = new AdjustableBox(myPacket.boxBorderType());
				else {
					int myTitlePosition = AdjustableBox.getTitlePosition(myPacket.titlePosition());
					myAdjustableBox = new AdjustableBox(myPacket.boxBorderType(), myPacket.title(),
												myBoxFont, myTitlePosition, 1, true);
					}
				addPacketArray(myPacket.packetArray(), myAdjustableBox, myPacket);
				continue;
				}
			else
				return;
			}
		}

	/*-----------------------------------------------------------------------------------------------------------------------
	| ListBrowserListener: notify about changing column order in the
	|	current data browser
	-----------------------------------------------------------------------------------------------------------------------*/

	public void browserLayoutDidChange(ColumnPreferences inColumnPreferences) {
		// Open-item layout changes go to whichever of the three sub-controllers exist, and the
		// main browser stays as it is.
		if (OpenItemColumnPreferences.class.isInstance(inColumnPreferences)) {
			if (openItemController != null) {																// OPI was changed
				openItemController.browserLayoutDidChange(inColumnPreferences);
				}
			if (accountsPayableController != null) {															// OPI in AP was changed
				accountsPayableController.openItemBrowserLayoutDidChange(inColumnPreferences);
				}
			if (distributionController != null) {
				distributionController.browserLayoutDidChange(inColumnPreferences);
				}

			return;
			}

		int myWidth = browserView.getWidth(),
			myHeight = browserView.getHeight();
		double mySplit = browserView.getSplit();
		int mySelectedDocRow = browserView.getSelectedDocRow(),
			mySelectedLineRow = browserView.getSelectedLineRow();
		Point myLocation = browserView.getLocation();

		// For the main browser, a new view with the same size, split and position replaces the old
		// one, every document is re-mapped to the freshly stored layouts and added again, and the
		// previous document and line selection is restored.
		frame.getContentPane().remove(browserView);
		browserView = new BrowserView(this, myWidth, myHeight, mySplit);
		browserView.setLocation(myLocation);
		docDefaultList = defaults.getUserDefaultVector("ADEDocBrowser", null);
		lineDefaultList = defaults.getUserDefaultVector("ADELineBrowser", null);

		int myDocCount = dataContainer.size();

		for (int i = 0 ; i < myDocCount ; i++) {
			TransactionDocument myDocument = (TransactionDocument) dataContainer.elementAt(i);
			myDocument.setFieldMapping(docDefaultList, lineDefaultList);
			addDocumentToBrowser(myDocument);
			}
		frame.getContentPane().add(browserView);

		browserView.doLayout();
		browserView.selectDocumentAndLine(mySelectedDocRow, mySelectedLineRow);
		browserView.repaint();
		}

	public Vector browsableDocumentQuestionList() {
		return browsableDocumentQuestionList;
		}

	public Vector browsableLineQuestionList() {
		return browsableLineQuestionList;
		}

	public Vector browsableOPIQuestionList() {
		return browsableOPIQuestionList;
		}

	//----------------------------------------------------------------------------------------------------------------------
	// ------------------------ Action
	//----------------------------------------------------------------------------------------------------------------------

	public void setVerticalScroller(boolean inOn) {
		int myVScrollBarPolicy = inOn ? JScrollPane.VERTICAL_SCROLLBAR_ALWAYS : JScrollPane.VERTICAL_SCROLLBAR_NEVER;
		scrollPane.setVerticalScrollBarPolicy(myVScrollBarPolicy);

		JScrollBar myScrollBar = scrollPane.getVerticalScrollBar();
		if (myScrollBar != null) {
			// Removing before adding keeps the listener from being registered twice on the same
			// scroll bar.
			myScrollBar.removeAdjustmentListener(weakThis);
			myScrollBar.addAdjustmentListener(weakThis);
			}
			
		scrollPane.doLayout();
		frame.repaint();

		defaults.setUserDefault(getUniqueKey("ShowVertScroller"), inOn);
		}

	public void setHorizontalScroller(boolean inOn) {
		int myHScrollBarPolicy = inOn ? JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS : JScrollPane.HORIZONTAL_SCROLLBAR_NEVER;
		scrollPane.setHorizontalScrollBarPolicy(myHScrollBarPolicy);
		scrollPane.doLayout();
		frame.repaint();

		defaults.setUserDefault(getUniqueKey("ShowHorizScroller"), inOn);
		}

	public void setChangeField() {
		currentTemplate.setChangeField();
		}

	/**
	 * Dispatches on the event source by identity; each branch returns after handling its source.
	 * Server work only sets reasonToCallOnServer and starts a thread, and serverThread captures
	 * the reason so later clicks cannot change what that thread does.
	 */
	public void actionPerformed(ActionEvent ae) {
		Object mySource = ae.getSource();
		int myOption;
		double myAmount;

		if (mySource == saveSelectedMenuItem) {
			try {
				reasonToCallOnServer = SAVE_DOCUMENT;
				serverThread(reasonToCallOnServer).start();
				}
			catch (Exception e) {System.out.println("Error: " + e);}
			return;
			}
		if (mySource == saveAllMenuItem) {
			try {
				reasonToCallOnServer = SAVE_ALL;
				serverThread(reasonToCallOnServer).start();
				}
			catch (Exception e) {System.out.println("Error: " + e);}
			return;
			}
		if (mySource == postSelectedMenuItem) {
			try {
				reasonToCallOnServer = POST_DOCUMENT;
				serverThread(reasonToCallOnServer).start();
				}
			catch (Exception e) {System.out.println("Error: " + e);}
			return;
			}
		if (mySource == postAllMenuItem) {
			try {
				reasonToCallOnServer = POST_ALL;
				serverThread(reasonToCallOnServer).start();
				}
			catch (Exception e) {System.out.println("Error: " + e);}
			return;
			}
		if (mySource == revertMenuItem) {
			try {
				reasonToCallOnServer = REVERT_TO_SAVED;
				serverThread(reasonToCallOnServer).start();
				}
			catch (Exception e) {System.out.println("Error: " + e);}
			return;
			}
		// Closes every data entry controller of the application, then writes the preferences.
		if (mySource == quitMenuItem) {
			controller.closeAllDataEntryControllers();
			defaults.save();
			return;
			}

		// Offers the prefixes valid for the account currently entered; the second argument is true
		// here and false in the validation path.
		if (mySource == prefixMenuItem) {
			String myAccount = currentTemplate.getAccount();
			String myPrefixList = lookupManager.getGLPrefixListForAccount(myAccount);
			currentTemplate.setPrefixWithoutSelection(myPrefixList, true);
			return;
			}
		if (mySource == accountMenuItem) {
			String myPrefix = currentTemplate.getPrefix();
			String myAccountList = lookupManager.getGLAccountListForPrefix(myPrefix);
			currentTemplate.setAccountWithoutSelection(myAccountList, true);
			return;
			}

		if (mySource == preferencesMenuItem) {
			preferencesPanel = controller.getPreferencesPanel(this);
			preferencesPanel.setDelegate(this);
			preferencesPanel.display();
			return;
			}

		if (mySource == queryMenuItem) {
			// The query panel is created once and reused. Its report list is reloaded on every
			// opening.
			if (reportSelectorPanel == null) {
				controller.getPreferencesPanel(this);
				reportSelectorPanel = new ReportSelectorPanel(controller);
				}
			reportSelectorPanel.setReportList(controller.getQueryList());
			reportSelectorPanel.setTitle("Select Query");
			reportSelectorPanel.display();
			return;
			}

		if (mySource == auditTrailMenuItem) {
			auditTrail.display();
			return;
			}

		if (mySource == mainHelpMenuItem) {
			showOnlineHelp();
			return;
			}

		if ((mySource == findButton) || (mySource == findMenuItem)) {
			// The find panel and its server-provided sort and search data are loaded once. If
			// loading fails, the error is printed and the panel is shown anyway.
			if (findPanel == null) {
				findPanel = new TransactionFindPanel(this);
				try {
					Vector myCriteriaList = ServerConnectionManager.getSearchSortData(null);
					findPanel.setSearchSortData(myCriteriaList);
					myCriteriaList = ServerConnectionManager.getSearchCriteria(null);
					findPanel.setSearchCriteria(myCriteriaList);
					}
				catch (Exception e) {System.out.println("Error: " + e);}
				}
			findPanel.display();
			return;
			}

		if (mySource == sourceButton) {
			documentSelectorPanel.setDocumentList(documentList);
			myOption = documentSelectorPanel.display();

			// display returns the index of the chosen document type, or a negative value when
			// nothing is chosen.
			if (myOption >= 0) {
				currentDocument = (DocumentDataPacket) documentList.elementAt(myOption);
				setSourceDocument(currentDocument.getName());
				if (mustPromptOnNewDoc)
					getPreferencesPanel().display("Date ranges");
				}
			return;
			}

		if (mySource == lineButton) {
			// Nothing happens until the template reports complete contents. The lock is set before
			// the thread starts, so a pending suggested-distribution line waits until ENTER_LINE
			// finishes.
			if (currentTemplate.isContentsComplete()) {
				reasonToCallOnServer = ENTER_LINE;
				lockStatus = SET_LOCK;
				serverThread(reasonToCallOnServer).start();
				}
			return;
			}

		if (mySource == docButton) {
			reasonToCallOnServer = NEW_DOCUMENT;
			serverThread(reasonToCallOnServer).start();
			return;
			}

		if (mySource == cancelButton) {
			newButtonBox.setVisible(true);
			changeButtonBox.setVisible(false);
			currentTemplate.connectLastFieldToButton();

			// Fields are kept while lines are deselected, then explicitly re-primed below.
			mustClearFields = false;
			browserView.deselectLines();
			mustClearFields = true;

			if (currentTransactionDoc != null) {
				// The template is pre-filled with the negated balance as the offsetting amount: a
				// balance of 150.00 gives -150.00.
				myAmount = currentTransactionDoc.getBalance();
				currentTemplate.setAmount(-myAmount);
				}
			currentTemplate.reenableFields();
			currentTemplate.primeUpFields(true);
			currentTemplate.selectFirstQuestion(true);

			return;
			}

		if (mySource == enterButton) {
			// Switches back to new-line mode right away, before the server has accepted the
			// change.
			if (currentTemplate.isContentsComplete()) {
				newButtonBox.setVisible(true);
				changeButtonBox.setVisible(false);
				currentTemplate.connectLastFieldToButton();
				reasonToCallOnServer = CHANGE_LINE;
				serverThread(reasonToCallOnServer).start();
				}
			return;
			}

		if (mySource == deleteDocMenuItem) {
			reasonToCallOnServer = DELETE_DOCUMENT;
			serverThread(reasonToCallOnServer).start();
			return;
			}

		if (mySource == deleteLineMenuItem) {
			// Deleting the last remaining line deletes the whole document instead.
			if (currentTransactionDoc.getNumberOfLines() > 1)
				reasonToCallOnServer = DELETE_LINE;
			else
				reasonToCallOnServer = DELETE_DOCUMENT;
			serverThread(reasonToCallOnServer).start();
			return;
			}

		if (mySource == openItemMenuItem) {
			if (openItemController == null)
				openItemController = new OpenItemController(frame, this);
			// The current line may be null when no line is selected.
			openItemController.display(getCurrentTransactionLine(), false);
			return;
			}

		if (mySource == checkWritingMenuItem) {
			if (accountsPayableController == null)
				accountsPayableController = new AccountsPayableController(frame, this);
			accountsPayableController.display();
			return;
			}

		if (mySource == subledgerMenuItem) {
			String myPrefix = currentTemplate.getPrefix(),
					myAccount = currentTemplate.getAccount(),
					mySubledgerName = accountManager.getSubledgerName(myPrefix, myAccount);
			int myInternalGLNumber = accountManager.getInternalGLNumber(myPrefix, myAccount);
			controller.displaySubledger(mySubledgerName, myPrefix, myAccount,
										currentTemplate.getSubLedger(), myInternalGLNumber, false);
			return;
			}

		if (mySource == newDistributionMenuItem) {
			// A new distribution starts from the document currently selected, which may be null.
			distributionController = new SuggestedDistributionController(this);
			distributionController.setBundleList(bundleList);
			distributionController.setDocument(currentTransactionDoc);
			return;
			}

		if (mySource == openDistributionMenuItem) {
			distributionController = new SuggestedDistributionController(this, bundleList);
			return;
			}
		}

	public void reloadBundleList() {
		try {
			// If the server call fails, the previous bundle list is kept.
			bundleList = ServerConnectionManager.getSuggestedDistributions(null);
			}
		catch (Exception e) {
			System.out.println(e);
			}
		}

	protected void setSourceDocument(String inDocName) {
		// A null name clicks the Source button; choosing there calls back into this method with
		// the chosen name.
		if (inDocName == null) {
			sourceButton.doClick();
			return;
			}

		currentDocument = null;
		int myDocListSize = documentList.size();

		for (int i = 0 ; i < myDocListSize ; i++) {
			DocumentDataPacket myDocumentPacket = (DocumentDataPacket) documentList.elementAt(i);
			if (myDocumentPacket.getName().equals(inDocName)){
				currentDocument = myDocumentPacket;
				break;
				}
			}

		// An unknown name leaves currentDocument null and returns without updating
		// LastSourceDocument.
		if (currentDocument == null)
			return;

		frame.setTitle(inDocName + " - " + currentDocument.getDescription());

		try {
			String myTemplateName = ServerConnectionManager.getTemplateForDocument(inDocName);
			// The server's template name has the form "template@clone": "Sales@B" gives template
			// Sales and clone B, and a name without '@' gives a null clone.
			StringTokenizer myTokenizer = new StringTokenizer(myTemplateName, "@");
			template = myTokenizer.nextToken();
			clone = myTokenizer.hasMoreTokens() ? myTokenizer.nextToken() : null;
			currentTemplate = getTemplate(template, clone);

			Component myViewport = scrollPane.getViewport().getView();
			if (currentTemplate != myViewport)
				scrollPane.setViewportView(currentTemplate);

			// The document's default field values are always fetched fresh from the server here,
			// which also starts the document there.
			Vector myDocumentContentsArray = getDocumentContentsArray(inDocName, true);
			currentTemplate.primeUpFields(false);
			currentTemplate.setFieldsFromArray(myDocumentContentsArray);
			currentTemplate.selectFirstQuestion(true);

			currentDocument.setTemplate(template);
			currentDocument.setClone(clone);
			internalGLNumber = accountManager.getInternalGLNumber(currentTemplate.getPrefix(),
																	currentTemplate.getAccount());
			updateMenus();
			}
		catch (Exception e) {System.out.println("Error: " + e);}

		// Reached even when the server block failed, so the name is remembered regardless.
		defaults.setUserDefault("LastSourceDocument", inDocName);
		}

	public Vector getDocumentContentsArray(String inDocName, boolean inSetContents) {
		Vector myDocumentContentsArray;

		// Without inSetContents, cached contents for the name are returned if present. With it, or
		// on a cache miss, the server starts a new document and the non-null result is cached.
		if (!inSetContents) {
			Enumeration myEnum = documentDataArray.elements();

			while (myEnum.hasMoreElements()) {
				DocumentData myDocData = (DocumentData) myEnum.nextElement();
				if (myDocData.getName().equals(inDocName))
					return myDocData.getDocumentContentsArray();
				}
			}

		try {
			myDocumentContentsArray = ServerConnectionManager.setNewDocument(controller.getClientId(), inDocName);
			if (myDocumentContentsArray != null) {
				DocumentData myDocData = new DocumentData(inDocName, myDocumentContentsArray);
				// Repeated fetches for one name append more entries; lookups return the first
				// match.
				documentDataArray.addElement(myDocData);
				}
			return myDocumentContentsArray;
			}
		catch (Exception e) {System.out.println("Error: " + e);}

		return null;
		}

	public void setCurrentDocument(TransactionDocument inDocument, int inDocIndex) {
		currentTransactionDoc = inDocument;
		int myTransactionID = inDocument.getIdNumber();
		Enumeration myEnum = documentList.elements();

		while (myEnum.hasMoreElements()) {
			DocumentDataPacket myAnyDocPacket = (DocumentDataPacket) myEnum.nextElement();
			// The source document type is matched by number against the transaction's id. Without
			// a match, currentDocument and the title stay as they were.
			if (myAnyDocPacket.getNumber() == myTransactionID) {
				currentDocument = myAnyDocPacket;
				frame.setTitle(currentDocument.getName() + " - " + currentDocument.getDescription());
				defaults.setUserDefault("LastSourceDocument", currentDocument.getName());
				break;
				}
			}
		try {
			// Tells the server which document row is now selected.
			ServerConnectionManager.selectDocument(controller.getClientId(), inDocIndex);
			}
		catch (Exception e) {System.out.println("Error: " + e);}
		}

	public void setTemplate(String inTemplate, String inClone, SFQuestion inQuestion, boolean inDelayQuestion) {
		// currentTemplate changes at once, but showing it in the viewport is deferred when a
		// question is given or a delay is requested.
		currentTemplate = getTemplate(inTemplate, inClone);

		if (inQuestion != null)
			delayer.runDelayedAction(this, "delayedSetTemplate", inQuestion);
		else if (inDelayQuestion)
			delayer.runDelayedAction(this, "delayedSetTemplate");
		else
			delayedSetTemplate();

		// Chains the last field to whichever of Line or Enter is showing, so finishing the last
		// field moves to that button.
		currentTemplate.getLastQuestion().setNext(getActiveButton());
		updateMenus();
		}

	public void delayedSetTemplate() {
		// Returns early when the template is already showing, so repeated calls do not reset the
		// selection.
		Component myViewport = scrollPane.getViewport().getView();
		if (currentTemplate == myViewport)
			return;

		scrollPane.setViewportView(currentTemplate);
		currentTemplate.selectFirstQuestion(false);
		}

	public void delayedSetTemplate(SFQuestion inQuestion) {
		Component myViewport = scrollPane.getViewport().getView();
		if (currentTemplate == myViewport)
			return;

		scrollPane.setViewportView(currentTemplate);

		if (inQuestion != null) {
			// Focus moves to the next suitable question after the triggering one, falling back to
			// the first question.
			SFQuestion myQuestion = currentTemplate.getNextGoodTarget(inQuestion);

			if (myQuestion != null)
				currentTemplate.selectQuestion(myQuestion);
			else
				currentTemplate.selectFirstQuestion(false);
			}
		else
			currentTemplate.selectFirstQuestion(false);
		}

	public void search(String inSearchCriteria, String inSortCriteria) {
		try {
			// Clears the browser, the container and the row selection before the server search
			// runs.
			browserView.clearBrowser();
			dataContainer.removeAllElements();

			ServerConnectionManager.search(controller.getClientId(), null, inSearchCriteria, inSortCriteria);
			selectedRow = -1;
			frame.setDocEdited(false);
			auditTrail.refreshContentsIfVisible();
			}
		catch (Exception e) {
			System.out.println("Error: " + e);
			}
		}

	public void loadCurrentTemplate(TransactionLine inDocumentLine) {
		// Lines of posted documents load read-only: Enter is disabled and the subledger field
		// status is left alone.
		boolean myDocumentIsPosted = currentTransactionDoc != null ? currentTransactionDoc.isPosted() : false;
		currentTemplate.loadLine(inDocumentLine, myDocumentIsPosted);
		internalGLNumber = accountManager.getInternalGLNumber(currentTemplate.getPrefix(), currentTemplate.getAccount());
		// ROW_LOADED sends this row number to the server.
		selectedLineIndex = browserView.getSelectedLineRow();

		if (!myDocumentIsPosted)
			currentTemplate.setSubledgerFieldStatus(null);
		enterButton.setEnabled(!myDocumentIsPosted);
		reasonToCallOnServer = ROW_LOADED;
		serverThread(reasonToCallOnServer).start();
		}

	public void importData(ImportCriteriaSet inCriteriaSet, TossingVector inFieldList) {
		}

	public void saveSearchCriteria(SearchCriteriaSet inCriteria) {
		try {
			ServerConnectionManager.saveSearchCriteria(null, inCriteria);
			}
		catch (Exception e) {System.out.println("Error: " + e);}
		}

	public void deleteSearchCriteria(String inName) {
		try {
			ServerConnectionManager.deleteSearchCriteria(null, inName);
			}
		catch (Exception e) {System.out.println("Error: " + e);}
		}

	//----------------------------------------------------------------------------------------------------------------------
	// ------------------------ Runnable
	//----------------------------------------------------------------------------------------------------------------------

	public void run() {
		int i, myDocIndex;
		TransactionDocument myDocument;

		// User input is blocked for the whole server call and unblocked at the end. The allocation
		// branch returns early with input still blocked while the window is hidden; redisplay
		// unblocks it.
		frame.setAcceptsUserActions(false);

		switch (reasonToCallOnServer) {
			case FIELD_EDITED:
				try {
					// Queued edits are sent first, then the edited field's number and plain text.
					// The server answers with field values that refill the template, so one edit
					// can change other fields.
					if (editedPacketList.size() > 0) {
						ServerConnectionManager.updateEditedFields(controller.getClientId(), 23,
										serverProxy, editedPacketList);
						editedPacketList.removeAllElements();
						}
					Vector myFields = ServerConnectionManager.setTextField(controller.getClientId(), 23,
													serverProxy, editedQuestion.number(), editedQuestion.getPlainString());
					currentTemplate.setFieldsFromArray(myFields);
					}
				catch (Exception e) {System.out.println("Error: " + e);}

				// Display-only fields do not mark the document as edited.
				if (!editedQuestion.isDisplayOnly())
					frame.setDocEdited(true);
				editedQuestion = null;
				break;
			case ROW_LOADED:
				try {
					// The server selects the line row recorded by loadCurrentTemplate and returns
					// its field values.
					Vector myNewlySelectedRecord = ServerConnectionManager.selectRow(controller.getClientId(),
																		null, selectedLineIndex);
					currentTemplate.setFieldsFromArray(myNewlySelectedRecord);
					frame.setDocEdited(false);
					}
				catch (Exception e) {System.out.println("Error: " + e);}

				isRecordEdited = false;
				break;
			case SAVE_DOCUMENT:
				// Saves the selected document row, then leaves no document selected.
				saveDocument(browserView.getSelectedDocRow());
				browserView.deselectDocuments();
				currentTransactionDoc = null;
				frame.setDocEdited(false);
				break;
			case SAVE_ALL:
				int myContainerSize = dataContainer.size();
				// saveDocument replaces each document in place, so the container keeps its size
				// and the loop indices stay valid.
				for (i = 0 ; i < myContainerSize ; i++) {
					myDocument = (TransactionDocument) dataContainer.elementAt(i);
					if (myDocument.isSaveable())
						saveDocument(i);
					}
				primeUpEnvironment();
				frame.setDocEdited(false);
				break;
			case POST_DOCUMENT:
				postDocument(browserView.getSelectedDocRow());
				primeUpEnvironment();
				frame.setDocEdited(false);
				break;
			case POST_ALL:
				int myContainerSize2 = dataContainer.size();
				// Posts every postable document; each result replaces its row in place.
				for (i = 0 ; i < myContainerSize2 ; i++) {
					myDocument = (TransactionDocument) dataContainer.elementAt(i);
					if (myDocument.isPostable())
						postDocument(i);
					}
				primeUpEnvironment();
				frame.setDocEdited(false);
				break;
			case DELETE_DOCUMENT:
				try {
					myDocIndex = browserView.getSelectedDocRow();

					// The browser and the container are changed only when the server reports that
					// documents changed.
					boolean wereDocumentsChanged =
							ServerConnectionManager.deleteCurrentDocument(controller.getClientId(), serverProxy, myDocIndex);
					if (wereDocumentsChanged) {
						browserView.deleteDocument(currentTransactionDoc);
						dataContainer.removeElement(currentTransactionDoc);
						currentTransactionDoc = null;
						auditTrail.refreshContentsIfVisible();
						setStatusText();
						}
					frame.setDocEdited(false);
					}
				catch (Exception e) {System.out.println("Error: " + e);}

				isRecordEdited = false;
				break;
			case DELETE_LINE:
				try {
					int myLineID = browserView.getSelectedLineRow();

					// The server deletes the line first; the local document and the browser follow
					// only if that call did not throw.
					ServerConnectionManager.deleteDocumentLine(controller.getClientId(), serverProxy, myLineID);
					currentTransactionDoc.deleteLine(myLineID);
					browserView.deleteSelectedLine(currentTransactionDoc, myLineID);
					frame.setDocEdited(true);
					setStatusText();
					auditTrail.refreshContentsIfVisible();
					}
				catch (Exception e) {System.out.println("Error: " + e);}
				break;
			case ENTER_LINE:
				Vector myData, myFields;
				Object myReturnObject;
				TransactionLine myEntryLine = null;
				TransactionDocument myTransactionDocument = null;
				boolean mustInsertDocument = false;

				myContainerSize = questionList.size();
				try {
					if (editedPacketList.size() > 0) {
						myData = ServerConnectionManager.enterLine(controller.getClientId(), serverProxy, editedPacketList);
						editedPacketList.removeAllElements();
						}
					else
						myData = ServerConnectionManager.enterLine(controller.getClientId(), serverProxy);

					// The server's reply ends with the template's field values. Its first element
					// is either a TransactionDocument, when the line started a new document, or
					// the entered TransactionLine followed by any further lines.
					myFields = (Vector) myData.lastElement();
					currentTemplate.setFieldsFromArray(myFields);
					setTemplateFromTrigger((SFQuestion) null, false);
					currentTemplate.primeUpFields(true);
					myReturnObject = myData.firstElement();
					myData.removeElement(myFields);

					if (TransactionDocument.class.isInstance(myReturnObject)) {
						if (currentTransactionDoc == null)
							currentTransactionDoc = (TransactionDocument) myReturnObject;
						myTransactionDocument = currentTransactionDoc;
						myEntryLine = myTransactionDocument.getLineAt(0);
						addDocumentToContainer(myTransactionDocument);
						mustInsertDocument = true;
						}
					else if (TransactionLine.class.isInstance(myReturnObject)) {
						myEntryLine = (TransactionLine) myReturnObject;
						// The field vector has been removed, so every remaining element, the
						// entered line included, is added to the document and the browser.
						Enumeration myEnum = myData.elements();
						while (myEnum.hasMoreElements()) {
							TransactionLine myAnyLine = (TransactionLine) myEnum.nextElement();
							currentTransactionDoc.addLine(myAnyLine);
							browserView.addLine(myAnyLine);
							}
						}
					currentTemplate.setFieldsFromArray(myFields);

					// lines on accounts with an allocation flag go through the Allocator

					String myPrefix = myEntryLine.getPrefix();
					String myAccount = myEntryLine.getAccount();

					// A blank flag means the account has no allocation. Otherwise the Allocator
					// dialog runs, and option 0 hands the line to an allocation controller, hides
					// this window and returns.
					char myAllocationFlag = accountManager.getAllocationFlag(myPrefix, myAccount);
					if (myAllocationFlag != ' ') {
						Allocator myAllocator = new Allocator();
						int myOptionPicked = myAllocator.display(myEntryLine, myAllocationFlag);

						switch (myOptionPicked) {
							case 0:
								AllocationDataEntryController myAllocationController =
													new AllocationDataEntryController(this);
								myAllocationController.setTemplate(currentTemplate, myEntryLine);
								setVisible(false);
								removeLockInMainThread();		// sets the flag that delayedSetSuggestedDistributionLine waits on
								return;
							default:
								break;
							}
						}

					// A secondary open-item line opens the open-item window for matching.
					if (myEntryLine.isOpenItem() && !myEntryLine.isPrimaryOpenItem()) {
						if (openItemController == null)
							openItemController = new OpenItemController(frame, this);
						openItemController.display(myEntryLine, true);
						}

					if (mustInsertDocument)
						selectLastDocument();

					// With done flag 'Z', a document whose balance reaches exactly zero is
					// finished. The template reverts to the document's own, fields clear, and the
					// row is kept for NEW_DOCUMENT to reuse.
					if ((currentDocument.getDoneFlag() == 'Z') && (currentTransactionDoc.getBalance() == 0.0)) {
						setTemplate(currentDocument.getTemplate(), currentDocument.getClone(), null, true);
						currentTemplate.primeUpFields(false);
						currentTransactionDoc = null;
						lastSelectedDocIndex = browserView.getSelectedDocRow();
						browserView.deselectDocuments();
						}
					setStatusText();

					if (!isSelectionSetByServer)
						currentTemplate.selectFirstQuestion(true);
					}
				catch (Exception e) {System.out.println("Error: " + e);}
				// The document is marked edited even when the server call threw.
				frame.setDocEdited(true);
				removeLockInMainThread();
				break;
			case CHANGE_LINE:
				myContainerSize = questionList.size();
				try {
					if (editedPacketList.size() > 0) {
						myData = ServerConnectionManager.changeLine(controller.getClientId(), serverProxy, editedPacketList);
						editedPacketList.removeAllElements();
						}
					else
						myData = ServerConnectionManager.changeLine(controller.getClientId(), serverProxy);

					// The reply holds the changed line first, then any extra lines, and the field
					// values last.
					currentTemplate.primeUpFields(true);
					myFields = (Vector) myData.lastElement();
					myData.removeElement(myFields);
					// System-generated lines are dropped before the server's extra lines are
					// added, so they are not duplicated.
					currentTransactionDoc.removeSystemGeneratedLines();
					int myLineID = browserView.getSelectedLineRow();
					TransactionLine myLine = (TransactionLine) myData.firstElement();
					currentTransactionDoc.replaceLine(myLine, myLineID);
					// Status 6 is the value updateMenus checks to enable Revert to Saved.
					currentTransactionDoc.setStatus(6);
					browserView.replaceLine(myLine, myLineID);
					myData.removeElementAt(0);
					Enumeration myEnum = myData.elements();

					while (myEnum.hasMoreElements()) {
						TransactionLine myAnyLine = (TransactionLine) myEnum.nextElement();						
						currentTransactionDoc.addLine(myAnyLine);
						browserView.addLine(myAnyLine);
						}
					currentTemplate.setFieldsFromArray(myFields);
					browserView.updateDocument(currentTransactionDoc);

					// The line is re-read from the document after the replacement so the open-item
					// check sees the server's version.
					myLine = currentTransactionDoc.getLineAt(myLineID);
					
					if (myLine.isOpenItem() && !myLine.isPrimaryOpenItem()) {
						if (openItemController == null)
							openItemController = new OpenItemController(frame, this);
						openItemController.display(myLine, true);
						}
					// Same completion rule as ENTER_LINE; otherwise only the line is deselected
					// and the document stays current.
					if ((currentDocument.getDoneFlag() == 'Z') && (currentTransactionDoc.getBalance() == 0.0)) {
						lastSelectedDocIndex = browserView.getSelectedDocRow();
						setTemplate(currentDocument.getTemplate(), currentDocument.getClone(), null, true);
						currentTemplate.primeUpFields(false);
						currentTransactionDoc = null;
						browserView.deselectDocuments();
						}
					else
						browserView.deselectLines();
					setStatusText();

					if (!isSelectionSetByServer)
						currentTemplate.selectFirstQuestion(true);
					}
				catch (Exception e) {System.out.println("Error: " + e);}
				frame.setDocEdited(true);
				break;
			case NEW_DOCUMENT:
				try {
					currentTemplate.reenableFields();

					// A remembered completed row is used once and then cleared; otherwise the
					// selected row is used. The server's new document replaces that row only when
					// both the document and a valid row exist.
					if (lastSelectedDocIndex >= 0) {
						myDocIndex = lastSelectedDocIndex;
						lastSelectedDocIndex = -1;
						}
					else
						myDocIndex = browserView.getSelectedDocRow();
					TransactionDocument myNewDocument = ServerConnectionManager.startNewDocument(controller.getClientId(),
																					serverProxy);
					if ((myNewDocument != null) && (myDocIndex >= 0))
						replaceDocument(myNewDocument, myDocIndex);

					setTemplate(currentDocument.getTemplate(), currentDocument.getClone(), null, true);
					primeUpEnvironment();

					// Default field values come from the per-name cache, without a new server
					// fetch when cached.
					myFields = getDocumentContentsArray(currentDocument.getName(), false);
					currentTemplate.setFieldsFromArray(myFields);
					internalGLNumber = accountManager.getInternalGLNumber(currentTemplate.getPrefix(),
																	currentTemplate.getAccount());
					setStatusText();
					setWindowTitle(null);
					}
				catch (Exception e) {System.out.println("Error: " + e);}
				break;
			case REVERT_TO_SAVED:
				myDocIndex = browserView.getSelectedDocRow();

				try {
					// The server's saved copy replaces the row, becomes current, and is selected
					// with no line selected.
					myDocument = ServerConnectionManager.revertToSaved(controller.getClientId(), serverProxy, myDocIndex);
					replaceDocument(myDocument, myDocIndex);
					currentTransactionDoc = myDocument;
					browserView.selectDocumentAndLine(myDocIndex, -1);
					setStatusText();
					}
				catch (Exception e) {System.out.println("Error: " + e);}

				frame.setDocEdited(false);
				break;
			}

		// Reset for the next call, so only a server call that just selected a field keeps its
		// selection.
		isSelectionSetByServer = false;
		frame.setAcceptsUserActions(true);
		}

	protected void removeLockInMainThread() {
		// Only sets the flag. The waiting method polls it every 100 ms rather than being notified.
		lockStatus = REMOVE_LOCK;
		}

	protected Thread serverThread(final int inReason) {
		// Captures editedQuestion when the thread is created, so a later edit cannot change which
		// question this thread reports. Threads waiting on the lock may enter in any order.
		final SFQuestion myQuestion = editedQuestion;

		return new Thread(new Runnable() {
			public void run() {
				synchronized (serverCallLock) {
					reasonToCallOnServer = inReason;
					editedQuestion = myQuestion;
					AccountingDataEntryController.this.run();
					}
				}
			});
		}

	protected void primeUpEnvironment() {
		// Clears the template, focuses its first question, and leaves no document or selection
		// current.
		currentTemplate.primeUpFields(false);
		currentTemplate.selectFirstQuestion(true);
		currentTransactionDoc = null;
		browserView.deselectDocuments();
		auditTrail.refreshContentsIfVisible();
		}

	protected void saveDocument(int inDocIndex) {
		try {
			// The server returns the saved document, which replaces its row. A failure is printed
			// and shown in an error dialog.
			TransactionDocument myDocument = ServerConnectionManager.saveCurrentDocument(serverProxy, inDocIndex);
			replaceDocument(myDocument, inDocIndex);
			}
		catch (Exception e) {
			System.out.println("Error: " + e);
			JOptionPane.showMessageDialog(frame, "Document could not be saved.\n" + e, "Save failed",
											JOptionPane.ERROR_MESSAGE);
			}
		}

	protected void postDocument(int inDocIndex) {
		try {
			// Same as saveDocument but posts; the posted document replaces its row.
			TransactionDocument myDocument = ServerConnectionManager.postCurrentDocument(serverProxy, inDocIndex);
			replaceDocument(myDocument, inDocIndex);
			}
		catch (Exception e) {
			System.out.println("Error: " + e);
			JOptionPane.showMessageDialog(frame, "Document could not be posted.\n" + e, "Post failed",
											JOptionPane.ERROR_MESSAGE);
			}
		}

	public void clearBrowser() {
		// Resets the browser, the container, the row selection and the edited flags together.
		browserView.clearBrowser();
		dataContainer.removeAllElements();
		selectedRow = -1;
		isRecordEdited = false;
		frame.setDocEdited(false);
		auditTrail.refreshContentsIfVisible();
		}

	public void deleteRowFromBrowser(int inRow) {
		recordBrowser.deleteRow(inRow);
		isRecordEdited = false;
		}

	protected void addDocumentToBrowser(TransactionDocument inDocument) {
		browserView.addDocument(inDocument);
		}

	protected void updateSelectedRowInBrowser(Vector inNewData, boolean inLastSelected) {
		SFQuestion myQuestion;
		DataPacket myDataPacket;
		MasterQuestionPacket myQuestionPacket;
		String myString;
		int myListSize = distributionList.size();

		// Columns before startColumn and those with a negative column number are skipped. Each
		// value comes from inNewData at the packet's index, is formatted by its question packet,
		// and is written into the selected row.
		for (int i = startColumn ; i < myListSize ; i++) {
			myDataPacket = (DataPacket) distributionList.elementAt(i);

			int myColumn = myDataPacket.getColumn();
			if (myColumn < 0)
				continue;

			DataWrapper myDataValue = (DataWrapper) inNewData.elementAt(myDataPacket.getIndex());
			myQuestion = myDataPacket.getQuestion();
			myQuestionPacket = (MasterQuestionPacket) myQuestion.getPacket();
			myString = myQuestionPacket.getWrappedString(myDataValue);

			recordBrowser.setValue(selectedRow, myColumn, myString);
			}
		if (inLastSelected && (selectedRow >= 0))
			recordBrowser.selectRowWithAction(selectedRow);
		}

	public void addDocumentToContainer(TransactionDocument inDocument) {
		// Each document added gets the current column mapping, the browser scrolls to it at the
		// bottom, and menu states are refreshed.
		dataContainer.addElement(inDocument);
		inDocument.setFieldMapping(docDefaultList, lineDefaultList);
		addDocumentToBrowser(inDocument);

		browserView.doLayout();
		browserView.scrollDocumentsToBottom();
		browserView.repaint();
		updateMenus();
		}

	public void addCheckToContainer(TossingVector inCheckDataContainer) {
		accountsPayableController.addCheckToContainer(inCheckDataContainer);
		}

	public void scrollDocumentsToTop() {
		browserView.scrollDocumentsToTop();
		}

	public void selectTextInQuestion(int inQuestionNumber) {
		currentTemplate.selectQuestion(inQuestionNumber);
		isSelectionSetByServer = true;
		}

	public SFQuestion getSubledgerQuestion() {
		return currentTemplate.getSubledgerQuestion();
		}

	public short getCurrentMatchField() {
		short myMatchField = -1;

		// Returns -1 when no row is selected; otherwise the short value in element 2 of the
		// selected row.
		if (selectedRow >= 0) {
			Vector myRowDataVector = (Vector) dataContainer.elementAt(selectedRow);
			DataWrapper myDataWrapper = (DataWrapper) myRowDataVector.elementAt(2);		//	!!! ADE-specific
			myMatchField = myDataWrapper.getShortValue();
			}
		
		return myMatchField;
		}

	public char getCurrentMatchStrategy() {
		char myMatchStrategy = ' ';

		// Returns a space when no row is selected; otherwise element 3 of the selected row read as
		// a character.
		if (selectedRow >= 0) {
			Vector myRowDataVector = (Vector) dataContainer.elementAt(selectedRow);
			DataWrapper myDataWrapper = (DataWrapper) myRowDataVector.elementAt(3);		//	!!! ADE-specific
			myMatchStrategy = (char) myDataWrapper.getTinyValue();
			}
		
		return myMatchStrategy;
		}

	//----------------------------------------------------------------------------------------------------------------------
	// ------------------------ SFFieldEditingListener
	//----------------------------------------------------------------------------------------------------------------------

	public void fieldDidStartEditing(SFQuestion inQuestion) {
		frame.setDocEdited(true);
		}
	
	public void fieldDidEndEditing(SFQuestion inQuestion) {
		SFQuestion myQuestion;

		// A number typed into the change question jumps to the question with that number and
		// clears the field; this skips the server update at the end. Text that is not a number
		// returns at once. Zero, negative or unknown numbers fall through.
		if (inQuestion == currentTemplate.getChangeQuestion()) {
			int myQuestionNumber;
			try {
				myQuestionNumber = Integer.parseInt(inQuestion.text());
				}
			catch (NumberFormatException e) {
				return;
				}

			if (myQuestionNumber > 0) {
				int myListSize = questionList.size();

				for (int i = 0 ; i < myListSize ; i++) {
					myQuestion = (SFQuestion) questionList.elementAt(i);
					if (myQuestion.number == myQuestionNumber) {
						inQuestion.setText("");
						delayer.runDelayedAction(myQuestion, "selectText");
						return;
						}
					}
				}
			}
		else if (inQuestion.dataType() == 7) {
			// Data type 7 opens the fiscal period picker seeded with the field text. The period's
			// start date is range-checked, and declining clears the field later and returns.
			FiscalPeriod myPeriod = FiscalPeriodManager.display(inQuestion.text());
			SFQuestion myDocumentDateQuestion = currentTemplate.getDocDateQuestion();

			if (mustValidateDocDate && !isDateInRange(myPeriod.getStartDate())) {
				String myDate = DateFormatManager.convertToAscii(myPeriod.getStartDate());
				String[] myButtonText = {"Accept anyway", "Cancel"};

				int myOptionSelected =
						JOptionPane.showOptionDialog(frame, "Transaction date (" + myDate + ") is out " +
																"of valid range", "Date out of range",
													JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,
													null, myButtonText, myButtonText[1]);
				if (myOptionSelected != 0) {
					delayer.runDelayedAction(inQuestion, "setText", "");
					return;
					}
				}

			// Focus moves to the document date when it is empty, otherwise to the first empty
			// question.
			if (CommonFunction.isEmptyString(myDocumentDateQuestion.text()))
				delayer.runDelayedAction(myDocumentDateQuestion, "selectText");
			else {
				SFTextBox myEmptyQuestion = currentTemplate.getFirstEmptyQuestion();
				if (myEmptyQuestion != null)
					myEmptyQuestion.selectText();
				}
			currentTemplate.setFiscalPeriod(myPeriod, true);
			}
		else if (inQuestion.dataType() == 9) {
			ObjectWrapper myString = new ObjectWrapper();
			ObjectWrapper myPrefixDescription = new ObjectWrapper();
			ObjectWrapper myOptionSet = new ObjectWrapper();

			// Data type 9 validates the prefix. On failure, Reenter reselects the field and
			// returns, while Lookup offers the prefixes valid for the account and validates the
			// choice again.
			int myResultCode =
					accountManager.validatePrefix(currentTemplate.getPrefix(), myString, myPrefixDescription, myOptionSet);

			if (myResultCode != 0) {
				String[] myButtonText = {"Reenter", "Lookup"};

				int myOptionSelected =
						JOptionPane.showOptionDialog(frame, (String) myOptionSet.getObject(), "Invalid GL prefix",
													JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,
													null, myButtonText, myButtonText[1]);
				if (myOptionSelected == 0) {
					delayer.runDelayedAction(inQuestion, "selectText");
					return;
					}
				
				String myAccount = currentTemplate.getAccount();
				String myPrefixList = lookupManager.getGLPrefixListForAccount(myAccount);
				currentTemplate.setPrefixWithoutSelection(myPrefixList, false);
				if (myPrefixList != null)
					myResultCode = accountManager.validatePrefix(myPrefixList, null, null, null);
				}
			// Only a valid prefix switches the template, recomputes the GL number and refreshes
			// the subledger status. A failed lookup still reaches the server update below.
			if (myResultCode == 0) {
				setTemplateFromTrigger(inQuestion, false);
				internalGLNumber = accountManager.getInternalGLNumber(currentTemplate.getPrefix(),
																currentTemplate.getAccount());
				auditTrail.refreshContentsIfVisible();
				currentTemplate.setSubledgerFieldStatus(inQuestion);
				updateMenus();
				}
			}
		else if (inQuestion.dataType() == 10) {
			ObjectWrapper myString = new ObjectWrapper();
			ObjectWrapper myDescription = new ObjectWrapper();

			// Data type 10 is the account counterpart: Reenter returns, Lookup offers the accounts
			// valid for the prefix and validates the choice.
			int myResultCode = accountManager.validateAccount(currentTemplate.getPrefix(), currentTemplate.getAccount(),
																myString, myDescription);

			if (myResultCode != 0) {
				String[] myButtonText = {"Reenter", "Lookup"};

				int myOptionSelected =
						JOptionPane.showOptionDialog(frame, (String) myDescription.getObject(), "Invalid GL number",
													JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,
													null, myButtonText, myButtonText[1]);
				if (myOptionSelected == 0) {
					delayer.runDelayedAction(inQuestion, "selectText");
					return;
					}
				String myPrefix = currentTemplate.getPrefix();
				String myAccountList = lookupManager.getGLAccountListForPrefix(myPrefix);
				currentTemplate.setAccountWithoutSelection(myAccountList, false);
				if (myAccountList != null)
					myResultCode = accountManager.validateAccount(currentTemplate.getPrefix(), myAccountList, null, null);
				auditTrail.refreshContentsIfVisible();
				}
			if (myResultCode == 0) {
				setTemplateFromTrigger(inQuestion, false);
				internalGLNumber = accountManager.getInternalGLNumber(currentTemplate.getPrefix(),
																		currentTemplate.getAccount());
				currentTemplate.setSubledgerFieldStatus(inQuestion);
				}
			}
		else if (inQuestion.dataType() == 20) {
			auditTrail.refreshContentsIfVisible();
			}
		else if (CommonFunction.stringsAreEqual(inQuestion.systemName(), "SF_Amount"))	{
			// A changed amount can change the template's sign direction, so the template is chosen
			// again as a delayed action.
			setTemplateFromTrigger(inQuestion, true);
			}
		else if (CommonFunction.stringsAreEqual(inQuestion.systemName(), "SF_DocumentDate")) {
			if (mustValidateDocDate && !isDateInRange(inQuestion.getPlainString())) {
				String[] myButtonText = {"Accept anyway", "Cancel"};

				int myOptionSelected =
						JOptionPane.showOptionDialog(frame, "Transaction date (" + inQuestion.text() + ") is out " +
																"of valid range", "Date out of range",
														JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,
														null, myButtonText, myButtonText[1]);
				if (myOptionSelected != 0) {
					delayer.runDelayedAction(inQuestion, "setText", "");
					return;
					}
				}
			// A valid date fills the fiscal period and queues the period question for the server.
			// A date outside every period asks the user, and accepting it clicks the period
			// question so a period can be picked. An empty date clears the period.
			if (!CommonFunction.isEmptyString(inQuestion.getPlainString())) {
				FiscalPeriod myFiscalPeriod = FiscalPeriodManager.getFiscalPeriod(inQuestion.getPlainString());

				if (myFiscalPeriod != null) {
					currentTemplate.setFiscalPeriod(myFiscalPeriod, false);
					myQuestion = currentTemplate.getPeriodQuestion();
					addToEditedQueue(myQuestion);
					}
				else {
					String[] myButtonText = {"Accept anyway", "Cancel"};

					int myOptionSelected =
							JOptionPane.showOptionDialog(frame, "Transaction date (" + inQuestion.text() + ") does not " +
																"fit into Fiscal Periods range", "Period out of range",
														JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,
														null, myButtonText, myButtonText[1]);
					if (myOptionSelected != 0) {
						delayer.runDelayedAction(inQuestion, "setText", "");
						return;
						}
					delayer.runDelayedAction(currentTemplate.getPeriodQuestion(), "doClick");
					}
				}
			else
				currentTemplate.setFiscalPeriod(null, false);
			}

		// Fields that need server work start a FIELD_EDITED thread at top priority with the
		// template's question of that number. Others are only queued and sent with the next server
		// call.
		if (inQuestion.mustUpdateServer()) {
			editedQuestion = currentTemplate.getQuestion(inQuestion.number);
			reasonToCallOnServer = FIELD_EDITED;
			Thread myThread = serverThread(reasonToCallOnServer);
			myThread.setPriority(Thread.MAX_PRIORITY);
			myThread.start();
			}
		else {
			addToEditedQueue(inQuestion);
			frame.setDocEdited(true);
			}
		}

	public boolean isDateInRange(String inDate) {
		// Empty bounds are open. The comparison is on strings, so it matches date order only when
		// both sides use a format that sorts lexically, such as year, month and day digits.
		if (!CommonFunction.isEmptyString(startDocDate) && (startDocDate.compareTo(inDate) > 0))
			return false;
		if (!CommonFunction.isEmptyString(endDocDate) && (endDocDate.compareTo(inDate) < 0))
			return false;

		return true;
		}

	public void addToEditedQueue(SFQuestion inQuestion) {
		addToEditedQueue(inQuestion, true);
		}

	public void addToEditedQueue(SFQuestion inQuestion, boolean inAddNotFound) {
		// A packet with the same question number is replaced in place, so each question appears
		// once with its latest value. When inAddNotFound is false, only existing entries are
		// updated.
		EditedDataPacket myDataPacket = new EditedDataPacket(inQuestion);
		int myQuestionNumber = inQuestion.number(), myPacketCount = editedPacketList.size(), i;
		boolean myNewRecord = true;

		for (i = 0 ; i < myPacketCount ; i++) {
			EditedDataPacket myAnyPacket = (EditedDataPacket) editedPacketList.elementAt(i);
			if (myAnyPacket.getNumber() == myQuestionNumber) {
				editedPacketList.setElementAt(myDataPacket, i);
				myNewRecord = false;
				break;
				}
			}
		if (myNewRecord && inAddNotFound)
			editedPacketList.addElement(myDataPacket);
		}

	/*-----------------------------------------------------------------------------------------------------------------------
	| Show appropriate template in Main Edit pane.
	| The specific template depends upon GL Prefix-GL Number-(+/-) combination.
	| The rightmost argument makes the template switch run as a delayed action.
	-----------------------------------------------------------------------------------------------------------------------*/

	public void setTemplateFromTrigger(SFQuestion inQuestion, boolean inDelayed) {
		String myTemplate, myClone;
		boolean myMustUseDefaultTemplate = false;

		String myPrefix = currentTemplate.getPrefix();
		// An empty prefix, account or amount text selects "Common" with no clone. A null prefix
		// does not force the default.
		if ((myPrefix !=  null) && (myPrefix.length() == 0))
			myMustUseDefaultTemplate = true;

		String myAccount = currentTemplate.getAccount();
		if (myAccount.length() == 0)
			myMustUseDefaultTemplate = true;

		String myAmountText = currentTemplate.getAmountText();
		if (myAmountText.length() == 0)
			myMustUseDefaultTemplate = true;

		if (!myMustUseDefaultTemplate) {
			// The sign picks the direction: 0.0 and above give '+', so -25.00 gives '-'. The
			// special account manager maps prefix, account, document name and direction to a
			// template and clone.
			char myDirection = currentTemplate.getAmount() >= 0.0 ? '+' : '-';
			TemplateTriggerData myTriggerData =
							specialAccountManager.getTemplate(myPrefix, myAccount, currentDocument.getName(), myDirection);
			myTemplate = myTriggerData.getTemplate();
			myClone = myTriggerData.getClone();
			}
		else {
			myTemplate = "Common";
			myClone = null;
			}

		TemplatePanel myOldTemplate = currentTemplate;
		setTemplate(myTemplate, myClone, inQuestion, inDelayed);
		// Entered values are copied from the previous template into the chosen one, and the
		// previous one is cleared only when the template actually changed.
		currentTemplate.loadFromPane(myOldTemplate, this);
		if (currentTemplate != myOldTemplate)
			myOldTemplate.primeUpFields(true);
		}

	public void subledgerValidationFailed(String inErrorString) {
		String myPrefix = currentTemplate.getPrefix(),
				myAccount = currentTemplate.getAccount();

		String[] myButtonText = {"Lookup", "Add", "Retype"};

		int myOptionSelected =
				JOptionPane.showOptionDialog(frame, inErrorString, "Invalid account", JOptionPane.YES_NO_CANCEL_OPTION,
										JOptionPane.WARNING_MESSAGE, null, myButtonText, myButtonText[0]);
		// Lookup (0) opens the subledger for browsing, Add (1) opens it with the add flag set, and
		// Retype or closing the dialog reselects the subledger field.
		switch (myOptionSelected) {
			case 0:
				String mySubledgerName = accountManager.getSubledgerName(myPrefix, myAccount);
				internalGLNumber = accountManager.getInternalGLNumber(myPrefix, myAccount);
				controller.displaySubledger(mySubledgerName, currentTemplate.getSubLedger(), internalGLNumber, false);
				break;
			case 1:
				mySubledgerName = accountManager.getSubledgerName(myPrefix, myAccount);
				internalGLNumber = accountManager.getInternalGLNumber(myPrefix, myAccount);
				controller.displaySubledger(mySubledgerName, currentTemplate.getSubLedger(), internalGLNumber, true);
				break;
			default:
				currentTemplate.getSubledgerQuestion().selectText();
				break;
			}
		}

	public String displaySplitAmount(double inAmount, int inSplitDataCount) {
		SplitAmountSelector mySelector = new SplitAmountSelector(inAmount, inSplitDataCount);
		return mySelector.display();
		}

	public void openItemChanged() {
		if (openItemController != null)
			openItemController.reloadMatchGroups();
		}

	public void reloadDocument(TransactionDocument inDocument, int inDocumentIndex) {
		int myDocIndex = browserView.getSelectedDocRow();

		// The row is replaced whether or not it is selected. A selected row also becomes current,
		// with a warning when local edits exist; its only button is Reload, so local edits are not
		// merged.
		replaceDocument(inDocument, inDocumentIndex);

		if (inDocumentIndex == myDocIndex) {
			currentTransactionDoc = inDocument;
			if (frame.isDocEdited()) {
				Toolkit.getDefaultToolkit().beep();
				String[] myButtonText = {"Reload"};

				JOptionPane.showOptionDialog(frame,
											"Currently selected document has been changed by another user after loading",
											"Document changed", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,
											null, myButtonText, myButtonText[0]);
				}
			browserView.selectDocumentAndLine(inDocumentIndex, -1);
			setStatusText();
			}
		}

	public void deleteDocument(int inDocumentIndex) {
		// Removes a document another user deleted. When it is the current one, the user is warned
		// and the current document is cleared.
		TransactionDocument myDocument = (TransactionDocument) dataContainer.elementAt(inDocumentIndex);

		if (myDocument == currentTransactionDoc) {
			Toolkit.getDefaultToolkit().beep();

			JOptionPane.showMessageDialog(frame,
							"Currently selected document has been deleted by another user after loading",
							"Document deleted", JOptionPane.WARNING_MESSAGE);
			browserView.deleteDocument(currentTransactionDoc);
			browserView.repaint();
			currentTransactionDoc = null;
			}
		browserView.deleteDocument(myDocument);
		dataContainer.removeElementAt(inDocumentIndex);
		}

	public boolean isChangeFieldUsed() {
		return currentTemplate.isChangeFieldUsed();
		}

	public boolean isChangeFieldShown() {
		return currentTemplate.isChangeFieldShown();
		}

	public boolean isVerticalScrollBarUsed() {
		return scrollPane.getVerticalScrollBarPolicy() == JScrollPane.VERTICAL_SCROLLBAR_ALWAYS;
		}

	public boolean isHorizontalScrollBarUsed() {
		return scrollPane.getHorizontalScrollBarPolicy() == JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS;
		}

	//----------------------------------------------------------------------------------------------------------------------
	// ------------------------ AdjustmentListener
	//----------------------------------------------------------------------------------------------------------------------

	public void adjustmentValueChanged(AdjustmentEvent ae) {
		// The origin is saved only while a vertical scroller can appear; with the scroller off the
		// pane cannot be scrolled this way.
		if (scrollPane.getVerticalScrollBarPolicy() != JScrollPane.VERTICAL_SCROLLBAR_NEVER) {
			defaults.setUserDefault(getUniqueKey("TemplateOrigin"), scrollPane.getViewport().getViewPosition().y);
			scrollViewPosition = scrollPane.getViewport().getViewPosition();
			}
		}

	public void setVisible(boolean inOn) {
		frame.setVisible(inOn);
		// Hiding unregisters the frame from WindowManager and closes an open preferences panel;
		// showing registers the frame and the Window menu again.
		if (!inOn) {
			WindowManager.removeWindow(frame);
			if ((preferencesPanel != null) && (preferencesPanel.isVisible()))
				preferencesPanel.setVisible(false);
			}
		else {
			WindowManager.addWindow(frame);
			WindowManager.addMenu(windowMenu);
			}
		}

	public Point getLocation() {
		return frame.getLocation();
		}

	public void setAcceptsUserActions(boolean inOn) {
		frame.setAcceptsUserActions(inOn);
		}

	public TemplatePanel getCurrentTemplate() {
		return currentTemplate;
		}

	public TransactionLine getCurrentTransactionLine() {
		int myLineIndex = browserView.getSelectedLineRow();

		// Returns null when no line row is selected or no document is current.
		if ((myLineIndex >= 0) && (currentTransactionDoc != null))
			return currentTransactionDoc.getLineAt(myLineIndex);

		return null;
		}

	public TransactionDocument getCurrentTransactionDocument() {
		return currentTransactionDoc;
		}

	public DocumentDataPacket getCurrentDocumentPacket() {
		return currentDocument;
		}

	public AccountingDataEntry getController() {
		return controller;
		}

	public int getFieldDataType(short inFieldNumber) {
		// Returns -1 when no template is loaded.
		if (currentTemplate != null)
			return currentTemplate.getFieldDataType(inFieldNumber);
		else
			return -1;
		}

	public PreferencesPanel getPreferencesPanel() {
		return controller.getPreferencesPanel(this);
		}

	//----------------------------------------------------------------------------------------------------------------------
	// ------------------------ Notifications
	//----------------------------------------------------------------------------------------------------------------------

	public void showOnlineHelp() {
		OnLineHelpManager.show(getMainHelpFileName());
		}

	public void selectLastDocument() {
		mustClearFields = false;
		browserView.selectLastDocument();
		mustClearFields = true;
		}

	public void redisplay() {
		setVisible(true);
		frame.setAcceptsUserActions(true);
		currentTemplate.selectFirstQuestion(false);

		try {
			ServerConnectionManager.resetAllProcedures(serverProxy);
			}
		catch (Exception e) {System.out.println("Error: " + e);}
		}

	protected String getMainHelpFileName() {
		return "TXW.html";
		}

	//----------------------------------------------------------------------------------------------------------------------
	// ------------------------ Utility methods
	//----------------------------------------------------------------------------------------------------------------------

	public void setFrameConstraints() {
		Insets myInsets = frame.getInsets();

		// The minimum width fits the button row, the status label and 15 pixels of spacing. The
		// minimum height lets the browser shrink only to its minimum: a 600-pixel frame with a
		// 250-pixel browser and 100-pixel minimum gives 450.
		int minWidth = buttonView.getWidth() + minStatusWidth + 15 + myInsets.left + myInsets.right;
		int minHeight = frame.getHeight() - browserView.getHeight() + browserView.getMinimumHeight();
		Dimension minimumSize = new Dimension(minWidth, minHeight);
		frame.setMinimumSize(minimumSize);

		// The template pane may grow only by the browser's height above its minimum.
		int maxHeight = resizeableView.getHeight() + browserView.getHeight() - browserView.getMinimumHeight();
		resizeableView.setMaximunHeight(maxHeight);
		}

	public void columnDidResize(JComponent inBrowser, int inColumn, int inNewWidth) {
		// The browser that sent the event picks the stored layout key. The new width is written
		// into the packet at that column index, and the layout is stored again.
		String myKey = (inBrowser == browserView.documentBrowser) ? "ADEDocBrowser" : "ADELineBrowser";
		Vector myDefaultList = defaults.getUserDefaultVector(myKey, null);
		MasterQuestionPacket myPacket = (MasterQuestionPacket) myDefaultList.elementAt(inColumn);
		myPacket.setColumnWidth(inNewWidth);
		defaults.setUserDefault(myKey, myDefaultList);
		}

	public void viewDidResize(ResizeableView inView, int inChange) {
		// inChange is how much the template pane grew. The button row, the status label and the
		// browser move down by it, and the browser shrinks by the same amount so its bottom edge
		// stays put. A change of +20 moves them 20 lower and makes the browser 20 shorter.
		defaults.setUserDefault(getUniqueKey("ScrollViewHeight"), scrollPane.getHeight());
		scrollPane.getViewport().setViewPosition(scrollViewPosition);

		buttonView.setLocation(buttonView.getX(), buttonView.getY() + inChange);
		statusMessage.setLocation(statusMessage.getX(), statusMessage.getY() + inChange);
		browserView.setLocation(browserView.getX(), browserView.getY() + inChange);
		browserView.setSize(browserView.getWidth(), browserView.getHeight() - inChange);
		setFrameConstraints();
		}

	public void componentResized(ComponentEvent ce) {
		Rectangle myFrameRectangle = ce.getComponent().getBounds();

		// Changes are measured against the last recorded frame bounds. Width changes widen the
		// template pane and the browser and shift the button row; height changes go only to the
		// browser.
		int myWidthChange = myFrameRectangle.width - windowFrame.width,
			myHeightChange = myFrameRectangle.height - windowFrame.height;

		if ((myWidthChange != 0) || (myHeightChange != 0)) {
			defaults.setUserDefault(getUniqueKey("WindowWidth"), myFrameRectangle.width);
			defaults.setUserDefault(getUniqueKey("WindowHeight"), myFrameRectangle.height);

			resizeableView.setSize(resizeableView.getWidth() + myWidthChange, resizeableView.getHeight());
			scrollPane.setSize(scrollPane.getWidth() + myWidthChange, scrollPane.getHeight());
			buttonView.setLocation(buttonView.getX() + myWidthChange, buttonView.getY());
			browserView.setSize(browserView.getWidth() + myWidthChange, browserView.getHeight() + myHeightChange);
			// Recording the new bounds makes the next event measure from this size, not the launch
			// size.
			windowFrame = myFrameRectangle;
			scrollPane.doLayout();
			scrollPane.getViewport().setViewPosition(scrollViewPosition);
			frame.repaint();
			}
		}

	public void componentHidden(ComponentEvent ce) {
		}

	public void componentMoved(ComponentEvent ce) {
		// The position is stored under defaultKey, which the constructor reads back on launch.
		defaults.setUserDefault(defaultKey + "X", frame.getBounds().x);
		defaults.setUserDefault(defaultKey + "Y", frame.getBounds().y);
		}

	public void componentShown(ComponentEvent ce) {
		}

	//----------------------------------------------------------------------------------------------------------------------
	// ------------------------ ListBrowserListener
	//----------------------------------------------------------------------------------------------------------------------

	public void setTransactionLine() {
		// unused
		}

	public boolean willSelectRow(ListBrowser inBrowser, int inSelectedRow) {

		// With unsaved edits the user chooses. Save stores the selected document row before the
		// selection moves, Cancel vetoes the selection, and Discard or closing the dialog drops
		// the edited flag.
		if (frame.isDocEdited()) {
			String[] myButtonText = {"Save", "Cancel", "Discard"};

			int myOptionSelected =
					JOptionPane.showOptionDialog(frame, "Edited record was not saved.\n" +
														"Loading new record will discard all changes in the old one.",
												"Unsaved data", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE,
												null, myButtonText, myButtonText[0]);
			switch (myOptionSelected) {
				case 0:
					saveDocument(browserView.getSelectedDocRow());
					frame.setDocEdited(false);
					break;
				case 1:
					return false;
				default:		//	overall, unsaved data is discarded
					frame.setDocEdited(false);
					break;
				}
			}
		return true;
		}

	public void didSelectRows(ListBrowser inBrowser, Vector inSelectionData, int inColumnNo) {
		if (isInSuggestedDistribution)
			setWindowTitle(null);

		// The first selection entry is the row. That row's values are copied into the questions of
		// the distribution list from startColumn on, and the server is then asked to load the row.
		selectedRow = ((Integer) inSelectionData.elementAt(0)).intValue();
		Vector myRowDataVector = (Vector) dataContainer.elementAt(selectedRow);

		int myListSize = distributionList.size();

		for (int i = startColumn ; i < myListSize ; i++) {
			DataPacket myDataPacket = (DataPacket) distributionList.elementAt(i);

			DataWrapper myDataValue = (DataWrapper) myRowDataVector.elementAt(myDataPacket.getIndex());

			SFQuestion myQuestion = myDataPacket.getQuestion();
			myQuestion.setContents(myDataValue, false);
			}

		frame.setDocEdited(false);
		reasonToCallOnServer = ROW_LOADED;
		serverThread(reasonToCallOnServer).start();
		}

	public void didSelectLine(boolean inLineIsSelected, int inLineIndex) {
		// A selected line chains the last field to Enter and shows the change box. Deselecting
		// chains it to Line, re-enables fields, clears them unless mustClearFields is lowered, and
		// updates the total.
		if (inLineIsSelected)
			currentTemplate.getLastQuestion().setNext(enterButton);
		else {
			currentTemplate.getLastQuestion().setNext(lineButton);
			currentTemplate.reenableFields();

			if (mustClearFields)
				currentTemplate.primeUpFields(false);
			setStatusText();
			}

		newButtonBox.setVisible(!inLineIsSelected);
		changeButtonBox.setVisible(inLineIsSelected);
		currentTemplate.connectLastFieldToButton();

		if (inLineIsSelected) {
			auditTrail.refreshContentsIfVisible();
			int myDefaultListSize = lineDefaultList.size();

			// inLineIndex is used as a position in the line column layout; the question behind
			// that column gets focus when it is editable.
			if ((inLineIndex >= 0) && (inLineIndex < myDefaultListSize)) {
				MasterQuestionPacket myPacket = (MasterQuestionPacket) lineDefaultList.elementAt(inLineIndex);
  				SFQuestion myQuestion = currentTemplate.getQuestion(myPacket.questionNumber());
				if ((myQuestion != null) && myQuestion.isEditable())
					myQuestion.selectText();
				}
			}
		else
			auditTrail.clear();
		}

	public void updateSubledgerSettings(short inNewField, char inNewStrategy) {
		if (selectedRow >= 0) {
			// Writes the new field and strategy into elements 2 and 3 of the selected row, then
			// sends them to the server.
			Vector myRowDataVector = (Vector) dataContainer.elementAt(selectedRow);
			DataWrapper myDataWrapper = (DataWrapper) myRowDataVector.elementAt(2);		//	!!! ADE-specific
			myDataWrapper.setShortValue(inNewField);
			myDataWrapper = (DataWrapper) myRowDataVector.elementAt(3);		//	!!! ADE-specific
			myDataWrapper.setTinyValue((byte) inNewStrategy);

			try {
				ServerConnectionManager.setSubledgerRecordParameters(serverProxy, inNewField, (byte) inNewStrategy);
				}
			catch (Exception e) {System.out.println(e);}
			}
		}

	public void setDocEdited(boolean inDocEdited) {
		frame.setDocEdited(inDocEdited);
		}

	public boolean isDocEdited() {
		return frame.isDocEdited();
		}

	public void didDoubleClick(ListBrowser inBrowser, int inSelectedRow) {
		// unused
		}

	//----------------------------------------------------------------------------------------------------------------------
	// ------------------------ Private methods
	//----------------------------------------------------------------------------------------------------------------------

	protected void setServerMode(int inMode) {
		try {
			ServerConnectionManager.setRecordMode(serverProxy, inMode);
			// The mode is recorded only after the server call returns normally.
			currentServerMode = inMode;
			}
		catch (Exception e) {System.out.println(e);}
		}

	public Vector displaySuggestedDistributions(TossingVector inBundleList) {
		ApplyBundleSelectorPanel mySelectorPanel = new ApplyBundleSelectorPanel();

		mySelectorPanel.setBundleList(inBundleList);
		int myDisplayResult = mySelectorPanel.display();
		int mySelectedBundle = mySelectorPanel.getSelectedRow();

		// may be null when no lines were selected
		Vector mySelectedLines = mySelectorPanel.getSelectedLineIndices();

		// The result holds the dialog result, then the selected bundle row, then any selected line
		// indices.
		Vector myResultSequence = new TossingVector();
		myResultSequence.addElement(new Integer(myDisplayResult));				// dialog result

		myResultSequence.addElement(new Integer(mySelectedBundle));				// selected bundle
		if (mySelectedLines != null)
			myResultSequence.addAll(mySelectedLines);							// selected line indices

		// A dialog result of 1 removes the current document from the browser and the container.
		if (myDisplayResult == 1) {
			browserView.deleteDocument(currentTransactionDoc);
			dataContainer.removeElement(currentTransactionDoc);
			}
		return myResultSequence;
		}

	public void setSuggestedDistributionLine(TransactionLine inLine) {
		delayer.runDelayedAction(this, "delayedSetSuggestedDistributionLine", inLine);
		}

	public void delayedSetSuggestedDistributionLine(TransactionLine inLine) {
		try {
			synchronized (this) {
				// Polls every 100 ms until ENTER_LINE clears the lock; wait releases this object's
				// monitor between checks.
				while (lockStatus == SET_LOCK)
					wait(100);
				}
			}
		catch (Exception e) {System.out.println(e);}

		// Switches templates without delay, clears them, flags the line as a suggested
		// distribution and loads it, which also starts a ROW_LOADED server call.
		setTemplate(inLine.getTemplateName(), inLine.getCloneName(), null, false);
		currentTemplate.primeUpFields(true);
		inLine.setSuggestedDistribution(true);
		loadCurrentTemplate(inLine);
		}

	public String displayAccountSelector(String inHeaderText, Vector inDataList) {
		AccountNumberSelectorPanel mySelectorPanel = new AccountNumberSelectorPanel();
		mySelectorPanel.setTitle(inHeaderText);

		mySelectorPanel.setData(inDataList);
		AccountSelectorData myAccount = mySelectorPanel.display();

		// Returns null when the selector returns no account; the prefix selector below behaves the
		// same way.
		return myAccount != null ? myAccount.getAccount() : null;
		}

	public String displayPrefixSelector(String inHeaderText, String inFooterText, Vector inDataList) {
		AccountPrefixSelectorPanel mySelectorPanel = new AccountPrefixSelectorPanel();
		mySelectorPanel.setTitle(inHeaderText, inFooterText);

		mySelectorPanel.setData(inDataList);
		PrefixSelectorData myPrefix = mySelectorPanel.display();

		return myPrefix != null ? myPrefix.getPrefix() : null;
		}

	public void setWindowTitle(String inTitleString) {
		boolean myFormerSuggestedFlag = isInSuggestedDistribution;
		Enumeration myEnum;

		// Non-empty text enters suggested-distribution mode and becomes the title. Empty or null
		// text restores "name - description" of the source document.
		isInSuggestedDistribution = !CommonFunction.isEmptyString(inTitleString);

		if (!isInSuggestedDistribution)
			inTitleString = currentDocument.getName() + " - " + currentDocument.getDescription();

		frame.setTitle(inTitleString);

		// Leaving the mode re-enables fields on every cached template, not only the current one.
		if (myFormerSuggestedFlag && !isInSuggestedDistribution) {
			TemplatePanel myTemplate = null;

			myEnum = templateList.elements();
			while (myEnum.hasMoreElements()) {
				myTemplate = (TemplatePanel) myEnum.nextElement();
				myTemplate.reenableFields();
				}
			}
		}

	public void startNewDocument() {
		docButton.doClick();
		}

	public void setInSuggestedDistribution(boolean inFlag) {
		isInSuggestedDistribution = inFlag;
		}

	public boolean isInSuggestedDistribution() {
		return isInSuggestedDistribution;
		}

	protected void replaceDocument(TransactionDocument inDocument, int inDocumentIndex) {
		// The document is re-mapped before it is stored, so the browser shows it in the current
		// column layout.
		inDocument.setFieldMapping(docDefaultList, lineDefaultList);
		dataContainer.setElementAt(inDocument, inDocumentIndex);
		browserView.replaceDocument(inDocument, inDocumentIndex);
		}

	public void setStatusText() {
		// With no current document the total is 0. With "%12.2f", a balance of 1234.5 formats as "
		// 1234.50", is trimmed, and shows as "Running total: $1234.50".
		double myRunningTotal = currentTransactionDoc == null ? 0.0 : currentTransactionDoc.getBalance();
		String myString = MutableString.stringWithFormat(statusFormat, myRunningTotal).trim();

		statusMessage.setText("Running total: $" + myString);
		statusMessage.setSize(statusMessage.getPreferredSize());
		}

	public void setDocDateValidation(boolean inOn) {
		mustValidateDocDate = inOn;
		}

	public void setPromptOnNewDoc(boolean inOn) {
		mustPromptOnNewDoc = inOn;
		}

	public void setStartDocDate(String inDate) {
		startDocDate = inDate;
		}

	public void setEndDocDate(String inDate) {
		endDocDate = inDate;
		}

	public void setEditable(boolean inEditable) {
		frame.setAcceptsUserActions(inEditable);
		}

	public JButton getActiveButton() {
		// Line while the new-line box is showing, otherwise Enter.
		return ((lineButton != null) && lineButton.isShowing()) ? lineButton : enterButton;
		}

	public void updateMenus() {
		// Selected-document items need a current document in the right state. The all-documents
		// items count saveable and postable documents in the container.
		saveSelectedMenuItem.setEnabled((currentTransactionDoc != null) && currentTransactionDoc.isSaveable());
		postSelectedMenuItem.setEnabled((currentTransactionDoc != null) && currentTransactionDoc.isPostable());
		int mySaveableCount = 0, myPostableCount = 0;
		Enumeration myEnum = dataContainer.elements();

		while (myEnum.hasMoreElements()) {
			TransactionDocument myAnyDocument = (TransactionDocument) myEnum.nextElement();

			if (myAnyDocument.isSaveable())
				mySaveableCount++;
			if (myAnyDocument.isPostable())
				myPostableCount++;
			}

		// Only when prefixes are in use does the account lookup need a prefix entered first.
		if (prefixMenuItem != null)
			accountMenuItem.setEnabled(!CommonFunction.isEmptyString(currentTemplate.getPrefix()));
		saveAllMenuItem.setEnabled(mySaveableCount > 0);
		postAllMenuItem.setEnabled(myPostableCount > 0);
		deleteDocMenuItem.setEnabled((currentTransactionDoc != null) && !currentTransactionDoc.isPosted());
		int myLineIndex = browserView.getSelectedLineRow();
		deleteLineMenuItem.setEnabled(browserView.getSelectedLineRow() >= 0);
		TransactionLine myLine = null;
		if (currentTransactionDoc != null)
			myLine = currentTransactionDoc.getLineAt(myLineIndex);
		openItemMenuItem.setEnabled((myLine != null) && myLine.isOpenItem());
		// Revert is offered only for status 6, the status CHANGE_LINE gives a document.
		revertMenuItem.setEnabled((currentTransactionDoc != null) && (currentTransactionDoc.getStatus() == 6));
		subledgerMenuItem.setEnabled(currentTemplate.getSubledgerQuestion() != null);
		newDistributionMenuItem.setEnabled(currentTransactionDoc != null);
		}

	public Vector browsableQuestionList() {
		return null;
		}
}
