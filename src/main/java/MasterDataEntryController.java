/*
 * Drives one data-entry window for a server-side template. The constructor builds the form from
 * the template packet, adds the menus, the record/find/mode controls and a record browser, then
 * starts a new-record request. Each server round trip works the same way: a request code is stored
 * in reasonToCallOnServer and a new Thread is started on this object. Its run() calls
 * ServerConnectionManager and pushes the returned contents back through setFieldsFromArray. Edits
 * that need no immediate reply wait in editedPacketList until the next request flushes them.
 * dataContainer mirrors browser rows by index, and distributionList ties each row position to a
 * field and a browser column.
 */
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * One object answers menu and button actions, field and cell editing callbacks, browser selection
 * and resize events, scroll adjustments and mode changes, and is also the Runnable that carries
 * out every server request.
 */
public class MasterDataEntryController implements ActionListener, Runnable, SFConstants, FindPanelListener, SFFieldEditingListener, MasterControllerListener, AdjustmentListener, ResizingListener, ComponentListener, ListBrowserListener, ItemListener, SFTableEditorListener, PreferencesListener {
	
	/**
	 * Window that owns all components; its doc-edited flag records unsaved changes and its
	 * accepts-user-actions flag is switched off while a server request runs.
	 */
	protected EditableFrame 		frame;
	
	/**
	 * serverProxy identifies this window's session in every ServerConnectionManager call;
	 * defaultKey is built at the end of createFields and names the saved browser column list and
	 * window position.
	 */
	protected String						signature,
									serverProxy,
									template,
									clone,
									defaultKey,
									triggerProxy;
									
	/**
	 * Text of the last field or cell sent to the server; a NEW_LINK request writes it back into
	 * the trigger field before the linked window opens, then clears it.
	 */
	protected String					lastEnteredValue;
					
	/**
	 * distributionList starts with placeholder packets (one, or four for subledgers) and ends with
	 * the three service fields; each packet records a row index and a browser column.
	 * dataContainer holds one Vector per browser row, with the record id as its first element.
	 */
	protected Vector							questionList,
									editableQuestionList,
									dataContainer,
									subledgerInspectorData,
									browsableQuestionList,
									distributionList,
									mappingList,
									controlAccountList;
									
	/**
	 * Edits waiting to be sent to the server; each field is held at most once by question number,
	 * and each detail cell at most once by row and column.
	 */
	protected TossingVector		editedPacketList;
	
	protected JScrollPane			scrollPane;
	
	protected JMenuBar					menuBar;
	
	/**
	 * Dragging this view's resizer reports through viewDidResize, which moves the controls below
	 * it and changes the browser height by the same amount.
	 */
	protected ResizeableView			resizeableView;												// Encompasses scroller and resizer
	
	protected JButton					findButton, 
									glButton,
									newButton,
									saveButton;
	
	protected FindPanel				findPanel;
	
	protected ControllingAccountSelector	accountSelector;
	
	/**
	 * editedQuestion is the field whose edit is being sent; triggerQuestion is the field that
	 * opens a linked window; first and last questions bound the focus chain built by
	 * reconnectFields.
	 */
	protected SFQuestion				editedQuestion,
									changeQuestion,
									subledgerQuestion,
									triggerQuestion,
									firstQuestion,
									lastQuestion,
									detailQuestion;
	
	protected EditedCellPacket		editedCellPacket;
	
	protected FileImportPanel		importPanel;

	protected ReportSelectorPanel	reportSelectorPanel;

	protected PreferencesPanel 	preferencesPanel;

	protected RecordInspectorPanel inspectorPanel;

	protected ImportCriteriaSet	importCriteriaSet;
	
	protected SFMenuItem				openMenuItem,
									closeMenuItem,
									newRecordMenuItem,
									saveRecordMenuItem,
									deleteRecordMenuItem,
									quitMenuItem,
									importMenuItem,
									findMenuItem,
									queryMenuItem,
									recordInspectorMenuItem,
									mainHelpMenuItem,
									preferencesMenuItem;
	
	protected UserDefaults			defaults;
	
	protected Rectangle				windowFrame;

	protected Point					scrollViewPosition;
	
	protected AdjustableBox			buttonView,
									modeView;
	
	protected ListBrowser			recordBrowser;

	protected Font					textFont;

	/**
	 * startColumn is the first distributionList index that holds real data (1, or 4 for
	 * subledgers). selectedRow is -1 when no browser row is loaded. currentServerMode holds the
	 * last mode the server accepted, where 1 means search.
	 */
	protected int					startColumn,
									internalGLNumber,
									currentQuestionCount,
									reasonToCallOnServer,
									currentServerMode,
									fieldToSelect,
									selectedRow=-1,
									first,
									last,
									deletedDetailRow,
									lastEditedDetailRow;

	protected PopUpMenuButton		modePopUpList;
	
	protected StepForwardListener	controller;

	protected TemplatePacket		templatePacket;
	
	protected SFTableEditor			tableEditor;

	protected ActionDelayer		delayer;
	
	/**
	 * waitUntilServerResponds stays true while a cell edit is being sent, and a WAITING_TO_SELECT
	 * request polls it before it selects text.
	 */
	protected boolean				isWindowActive,
									isSubledger,
									isRecordEdited,
									waitUntilServerResponds;

	protected char					type;
	
	/**
	 * Registered as the listener on buttons, the mode popup, the frame and the scroll bar in place
	 * of this object.
	 */
	protected ListenerWeakReference	weakThis;
	
	// reasonToCallOnServer definitions
	protected static final int		FIELD_EDITED			= 0,
									CELL_EDITED			= 1,
									ROW_LOADED			= 2,
									NEW_RECORD			= 3,
									SAVE_RECORD			= 4,
									DELETE_RECORD		= 5,
									NEW_LINK			= 6,
									DELETE_DETAIL		= 7,
									WAITING_TO_SELECT	= 8;
	
	// Modes
	protected static final String ADDRECORD	= "Add new record";
	/**
	 * The mode popup's items; itemStateChanged turns them into server modes: add 0, search 1,
	 * clone 2, change 3.
	 */
	protected static final String CHANGERECORD	= "Change existing record";
	protected static final String CLONERECORD	= "Clone current record";
	protected static final String SEARCHRECORD	= "Search";
	
/**********************************************************************************/

public MasterDataEntryController(StepForwardListener aController, String aTemplate, String aClone, char type, String aProxy) {
	
	// The steps in this block depend on one another: defaults must exist before createFields reads
	// saved sizes. createFields must run before createTableBrowser, because it sets defaultKey,
	// seeds the saved column list and places buttonView, which the browser is positioned under.
	// setFrameConstraints needs the finished browser.
	try {
		this.controller = aController;
		this.weakThis	= new ListenerWeakReference(this);
		this.delayer	= new ActionDelayer();
		this.template	= aTemplate;
		this.clone		= aClone;
		this.type		= type;
		this.serverProxy= aProxy;
		isWindowActive = false;
		tableEditor = null;
		detailQuestion	= null;
		editedPacketList = new TossingVector();
		questionList		 = new Vector();
		editableQuestionList = new Vector();
		// The template packet gives the form's layout, the packet tree of fields and the mapping
		// between row positions and field numbers.
		templatePacket 	= ServerConnectionManager.getTemplate(serverProxy, null,  null);
		textFont		= new Font("SansSerif", Font.PLAIN, 12);
		frame			= new EditableFrame();
		
		if (clone == null)
			frame.setTitle(template);
		else
			frame.setTitle(template + " (" + clone + ")");
		
		defaults		= UserDefaults.getHandle(getDatabaseName());
		
		createFields();
		createMenu();
		createTableBrowser(null);
		setFrameConstraints();
	} catch (Exception e) {
		// Any failure here only prints a message, so the statements after the block still run on
		// whatever was built.
		System.out.println("Error: Can't connect to serverConnection (1). " + e);
		}
		
	WindowManager.addWindow(frame);
	
	this.dataContainer = new Vector();

	// -1000 marks a position never saved by componentMoved; both coordinates must be saved before
	// the stored location is used instead of centring.
	int x = defaults.getUserDefault(defaultKey + "X", -1000);
	int y = defaults.getUserDefault(defaultKey + "Y", -1000);

	if (x != -1000 && y != -1000) {
		frame.setLocation(x, y);
	} else {
		frame.centerOnScreen();
	}

	setVisible(true);				// All components are layed out here before an image can be drawn in them

	// The detail table is sized only after the frame is shown, so the detail field can measure its
	// real content size.
	if (tableEditor != null) {
		detailQuestion.sizeToFit();
		int width = detailQuestion.getPacket().frame().width;
		detailQuestion.setSize(width, detailQuestion.getHeight());
		detailQuestion.doLayout();
		tableEditor.setSize(detailQuestion.getContentSize());
		}

	int size = questionList.size();
	
	for (int i = 0; i < size; i++) {
		SFQuestion question = (SFQuestion)questionList.elementAt(i);
		question.adjustToOriginalLocation();	// Must be done after field is shown, otherwise a problem occurs with text boxes offsets
		}

	frame.setIconImage(ResourceLocator.getImage("main.gif"));	
	// The vertical scroll position saved by adjustmentValueChanged is restored, and kept in
	// scrollViewPosition so that later resizes can put it back.
	int templateOrigin = defaults.getUserDefault(getUniqueKey("TemplateOrigin"), 0);
	Point p = new Point(0, templateOrigin);
	scrollPane.getViewport().setViewPosition(p);
	scrollViewPosition	= scrollPane.getViewport().getViewPosition();
	frame.addComponentListener(weakThis);
	
	frame.addWindowListener(new MasterDataEntryControllerClosure(this));

	// For a subledger, a saved control account with a nonzero GL number is sent to the server and
	// shown in the title. Otherwise the controller decides whether the user must be asked, and
	// clicking the GL button opens the account selector.
	if (type == 'S') {
		ControlAccountData controllingAccountData = (ControlAccountData)defaults.getUserDefaultObject(getUniqueKey("InternalGLNumber"), null);
		if (controllingAccountData != null && controllingAccountData.internalGLnumber() != 0) {
			try {
				ServerConnectionManager.setInternalGLNumber(serverProxy, controllingAccountData.internalGLnumber());
			} catch (RemoteException e) {
				System.out.println(e);
				}

			String title;
                    
			if (clone == null)
				title = template + " (GL: " + controllingAccountData.getString() + ")";
			else		
				title = template + "(" + clone + ") (GL: " + controllingAccountData.getString() + ")";

			frame.setTitle(title);

		} else if (controller.shouldAskForControllingAccount(controllingAccountData == null ? 0 : controllingAccountData.internalGLnumber())) {		// If there is only one control account, it was set already
			glButton.doClick();
			}
		}

	postLaunchNotification();

	// The window opens in add mode: the popup is forced to "Add new record", change and clone are
	// disabled, the server mode is set to 0 and a NEW_RECORD request fills the fields with the
	// server's defaults.
	reasonToCallOnServer = NEW_RECORD;
	
	modePopUpList.setSelectedItem(ADDRECORD);
	modePopUpList.setEnabled(ADDRECORD, true);
	modePopUpList.setEnabled(CHANGERECORD, false);
	modePopUpList.setEnabled(CLONERECORD, false);
	setServerMode(0);	
	new Thread(this).start();
	}
	

/********************** Postlaunchnotification **************************************/

protected void postLaunchNotification() {
	
	// Tells other listeners, through the notification center, which application tag has just
	// opened a window.
	NotificationCenter.postNotification("AppLaunched", new Integer(controller.getAppTag()));
	}
	
/********************** Settriggerproxy **************************************/


public void setTriggerProxy(String aProxy, SFQuestion aQuestion) {
	
	// The trigger proxy is kept so that a later successful save closes this window, which was
	// opened to create a linked record.
	triggerProxy = aProxy;
	int linkTemplateTag = aQuestion.getLinkId();
	
	try {
		ServerConnectionManager.setTriggerController(serverProxy, triggerProxy, linkTemplateTag);
	} catch (RemoteException x) { System.out.println(x); }

	// The copy of the linked field in this window receives the source field's contents and is
	// marked edited and held against refreshes, so the value survives until it is saved.
	SFQuestion field = getQuestion(aQuestion.number());						// field is a destination field that waits for the user or the system to fill it up
	field.setContents(aQuestion);
	field.setEdited(true);
	field.setResistRefreshing(true);
	}
	

/********************** Getproxy **************************************/

public String getProxy() {
	return serverProxy;
	}


/********************** Gettemplate **************************************/

public String getTemplate() {
	return template;
	}


/********************** Getclone **************************************/

public String getClone() {
	return clone;
	}
	

/********************** Getdefaultkey **************************************/

public String getDefaultKey() {
	return defaultKey;
	}
	
/********************** Getdatabasename **************************************/

public String getDatabaseName() {
	return controller.getDatabaseName();
	}
	

/********************** Getuniquekey **************************************/

public String getUniqueKey(String key) {														// Creates unique key for user defaults

	// Keys are per template but not per clone or database; for example "ScrollViewHeight" with
	// template "Customers" becomes "ScrollViewHeightCustomers".
	return key + template;
	}
	
/********************** Createmenu **************************************/

private void createMenu() {

	// Builds the Table, Tools, Edit, Window and Help menus; every item except context help reports
	// to actionPerformed.
	menuBar = new JMenuBar();
	frame.setJMenuBar(menuBar);
	JMenu tableMenu = new JMenu("Table");
	tableMenu.setMnemonic('T');
	tableMenu.setFont(SFMenuItem.preferredFont);							// Need advanced menu item creation to get Alt-accelerator
	openMenuItem = new SFMenuItem("Open...", KeyEvent.VK_O, this);
	tableMenu.add(openMenuItem);
	closeMenuItem = new SFMenuItem("Close", this);
	tableMenu.add(closeMenuItem);
	tableMenu.addSeparator();
	
	JMenu tableRecordMenu = new JMenu("Record");							// Table and record menus are separated by submenu
	tableRecordMenu.setFont(SFMenuItem.preferredFont);	
	newRecordMenuItem = new SFMenuItem("New", KeyEvent.VK_N, this);
	tableRecordMenu.add(newRecordMenuItem);
	saveRecordMenuItem = new SFMenuItem("Save", KeyEvent.VK_S, this);
	tableRecordMenu.add(saveRecordMenuItem);
	deleteRecordMenuItem = new SFMenuItem("Delete", KeyEvent.VK_D, this);
	tableRecordMenu.add(deleteRecordMenuItem);
	tableMenu.add(tableRecordMenu);
	tableMenu.addSeparator();
	
	quitMenuItem = new SFMenuItem("Quit", KeyEvent.VK_Q, this);
	tableMenu.add(quitMenuItem);

	menuBar.add(tableMenu);

	JMenu toolsMenu =  new JMenu("Tools");
	toolsMenu.setMnemonic('o');
	toolsMenu.setFont(SFMenuItem.preferredFont);
	
	// The record inspector item exists only for subledger windows, so recordInspectorMenuItem
	// stays null for other types.
	if (type == 'S') {
		recordInspectorMenuItem = new SFMenuItem("Inspector...", this);
		toolsMenu.add(recordInspectorMenuItem);			// Inspector is available only for subledgers
		}

	importMenuItem = new SFMenuItem("Import...", this);
	toolsMenu.add(importMenuItem);
	
	preferencesMenuItem = new SFMenuItem("Preferences...", this);
	toolsMenu.add(preferencesMenuItem);
	
	queryMenuItem = new SFMenuItem("Query...", this);
	toolsMenu.add(queryMenuItem);
	menuBar.add(toolsMenu);

	JMenu editMenu = new SFEditMenu();									// This one is created separately to enable/disable menu items as needed
	editMenu.addSeparator();
	findMenuItem = new SFMenuItem("Find", KeyEvent.VK_F, this);
	editMenu.add(findMenuItem);
	menuBar.add(editMenu);

	JMenu windowMenu = new JMenu("Window");
	windowMenu.setMnemonic('W');
	windowMenu.setFont(SFMenuItem.preferredFont);
	menuBar.add(windowMenu);
	WindowManager.addMenu(windowMenu);									// Since window menu isn't ownded by this frame, it needs to be added specifically

	JMenu helpMenu = new JMenu("Help");
	helpMenu.setMnemonic('H');
	helpMenu.setFont(SFMenuItem.preferredFont);
	helpMenu.add(new SFMenuItem("Context-sensitive", KeyEvent.VK_F1, ContextSensitiveHelpManager.getDefaultManager()));
	// This item shares F1 with context help and passes an extra 0 argument to SFMenuItem.
	mainHelpMenuItem = new SFMenuItem("On-line manual", KeyEvent.VK_F1, 0, this);
	helpMenu.add(mainHelpMenuItem);
	menuBar.add(helpMenu);
	}


/********************** Createfields **************************************/

private void createFields() {	

	// Absolute layout is used throughout, so every component below is placed and sized by hand
	// from saved defaults or the template frame.
	Container contentPane = frame.getContentPane();									// EditableFrame is used to enable responding to EditMenu commands
	browsableQuestionList = new Vector();
	distributionList = new Vector();												// This vector has fields that can go in or out from their data buffer
	DataPacket detailOffset = new DataPacket(null, -1);								// Blank space will appear near detail field on the part of the data packet
	distributionList.addElement(detailOffset);
	changeQuestion = null;
	frame.addNotify();
	contentPane.setLayout(null);

	// Saved sizes win over the template's own frame. By default the window is 10 px wider and 200
	// px taller than the scroll view plus the frame insets, which leaves room for the buttons and
	// the browser.
	int scrollViewWidth  = defaults.getUserDefault(getUniqueKey("ScrollViewWidth"),  templatePacket.frame().width),
		scrollViewHeight = defaults.getUserDefault(getUniqueKey("ScrollViewHeight"), templatePacket.frame().height);

	Insets frameInsets = frame.getInsets();
	windowFrame = new Rectangle();
	windowFrame.width	= defaults.getUserDefault(getUniqueKey("GDEWindowWidth"), scrollViewWidth + 10 + (frameInsets.left + frameInsets.right));
	windowFrame.height	= defaults.getUserDefault(getUniqueKey("GDEWindowHeight"), scrollViewHeight + 200 + (frameInsets.top + frameInsets.bottom));
	windowFrame.x		= defaults.getUserDefault(getUniqueKey("GDEWindowOriginX"), 0);
	windowFrame.y		= defaults.getUserDefault(getUniqueKey("GDEWindowOriginY"), 0);

	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	// Worked case: on a 768 px high screen, a saved height of 900 becomes 748, and the scroll view
	// is shrunk to 748 minus the insets and the 200 px reserved below it.
	if (windowFrame.height > screenSize.height - 20) {												// Keep the window inside the screen height
		windowFrame.height = screenSize.height - 20;
		scrollViewHeight = windowFrame.height - (frameInsets.top + frameInsets.bottom + 200);
		}

	if (windowFrame.width > screenSize.width) {
		windowFrame.width = screenSize.width;
		}				

	JPanel applicationView = new JPanel();	
	applicationView.setLayout(null);
	applicationView.setOpaque(false);
	scrollPane = new JScrollPane(applicationView);
	scrollPane.setOpaque(false);
	scrollPane.setBorder(BorderFactory.createLoweredBevelBorder());
	scrollPane.setLocation(0, 0);
	scrollPane.setSize(windowFrame.width - 10 - (frameInsets.left + frameInsets.right), scrollViewHeight);		// Border pane

	// Both scroll bars are hidden unless the user switched them on; setVerticalScroller and
	// setHorizontalScroller save these choices.
	int scrollBarPolicy	=	ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER;
	boolean showVScroller = defaults.getUserDefault(getUniqueKey("ShowVertScroller"), false);
	
	if (showVScroller) {
		scrollBarPolicy	= ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS;
	}
	
	scrollPane.setVerticalScrollBarPolicy(scrollBarPolicy);

	scrollBarPolicy = ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER;
	boolean showHScroller = defaults.getUserDefault(getUniqueKey("ShowHorizScroller"), false);

	if (showHScroller) {
		scrollBarPolicy = ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS;
	}

	scrollPane.setHorizontalScrollBarPolicy(scrollBarPolicy);

	// Vertical scrolling is observed so that the view position can be saved per template.
	JScrollBar vScrollBar = scrollPane.getVerticalScrollBar();
	if (vScrollBar != null) {
		vScrollBar.addAdjustmentListener(weakThis);
		}

	resizeableView = new ResizeableView();
	contentPane.add(resizeableView);
	resizeableView.add(scrollPane);
	resizeableView.setLocation(5, 5);
	resizeableView.setSize(windowFrame.width - 10 - (frameInsets.left + frameInsets.right), scrollViewHeight);
	// The resizer works on the scroll pane as its delegate, and continuous messaging sends
	// viewDidResize while the drag is still in progress.
	resizeableView.setDelegate(scrollPane);
	resizeableView.addResizingListener(this);
	resizeableView.setContinuousMessaging(true);
	first = templatePacket.firstField();
	last  = templatePacket.lastField();
	Vector packetList = templatePacket.packetArray();										// Vector list of packets to place in scrollview
    mappingList	= templatePacket.getFieldMapping();											// "Correspondence vector" between positions of data in vector and field's sfsystem numbers
	// Building the fields also fills questionList, editableQuestionList, browsableQuestionList and
	// distributionList and finds the change, subledger and detail fields; later steps rely on
	// these lists.
	addPacketArray(packetList, applicationView, null);										// null means that there is no parent packet and adjustments are done to subpacket coordinates	
	applicationView.setSize(templatePacket.width(), templatePacket.height());
	applicationView.setPreferredSize(applicationView.getSize());
	// Focus links must exist before setChangeField, which reads lastQuestion.
	reconnectFields();
	
	if (changeQuestion != null) {
		boolean changeFieldVisible = defaults.getUserDefault(getUniqueKey("ChangeField"), false);
		changeQuestion.setVisible(changeFieldVisible);
		setChangeField();
		}

	// Add service fields to browser
	MasterQuestionPacket qPacket = new MasterQuestionPacket("SF_UserId", "User", 1);
	browsableQuestionList.addElement(qPacket);
	DataPacket data = new DataPacket(new SFQuestion(qPacket), -1);
	distributionList.addElement(data);
	qPacket = new MasterQuestionPacket("SF_DateChanged", "Date changed", 0);
	browsableQuestionList.addElement(qPacket);
	data = new DataPacket(new SFQuestion(qPacket), -1);
	distributionList.addElement(data);
	qPacket = new MasterQuestionPacket("SF_TimeChanged", "Time changed", 11);	
	browsableQuestionList.addElement(qPacket);
	data = new DataPacket(new SFQuestion(qPacket), -1);
	distributionList.addElement(data);
	// Three placeholder packets are inserted at index 1, after the detail offset. Subledgers
	// therefore start with four placeholders, which matches startColumn 4 set further down.
	if (type == 'S') {																	// For subledgers we add receipted amount and match field as blanks with proper widths
		data = new DataPacket(null, -1);
		distributionList.insertElementAt(data, 1);
		distributionList.insertElementAt(data, 1);
		distributionList.insertElementAt(data, 1);
		}

	frame.setBounds(windowFrame);
	contentPane.setSize(new Dimension(windowFrame.width - (frameInsets.left + frameInsets.right), windowFrame.height - (frameInsets.top + frameInsets.bottom)));

	// The Find button sits on the left of buttonView and the New/Save box on its right. buttonView
	// is then right-aligned with the scroll area, 5 px below it.
	AdjustableBox recordButtonsBox = new AdjustableBox(3, "Record", textFont, 2, 1);
	recordButtonsBox.setInsets(5);
	Dimension buttonSize = new Dimension(50, 24);
	Insets buttonInsets = new Insets(0, 0, 0, 0);
	newButton = new JButton("New");
	newButton.setMargin(buttonInsets);
	newButton.setSize(buttonSize);
	newButton.setPreferredSize(buttonSize);
	newButton.setLocation(0, 0);
	newButton.addActionListener(weakThis);
	newButton.setFont(textFont);
	newButton.setToolTipText("Start new record");
	ContextSensitiveHelpManager.addHelpFile(newButton, "GDNewRecordButton.rtf");
	recordButtonsBox.add(newButton);

	saveButton = new JButton("Save");
	saveButton.setMargin(buttonInsets);
	saveButton.setSize(buttonSize);
	saveButton.setPreferredSize(buttonSize);
	saveButton.setLocation(newButton.getX() + newButton.getWidth() + 5, 0);
	saveButton.addActionListener(weakThis);
	saveButton.setFont(textFont);
	saveButton.setFocusPainted(true);
	saveButton.setToolTipText("Save current record");
	ContextSensitiveHelpManager.addHelpFile(saveButton, "GDSaveRecordButton.rtf");
	recordButtonsBox.add(saveButton);
	recordButtonsBox.sizeToFit();

	buttonView = new AdjustableBox(0);
	buttonView.setInsets(0);
	buttonView.add(recordButtonsBox);
	contentPane.add(buttonView);

	Icon icon = ResourceLocator.getIcon("view.gif");
	findButton = new JButton("Find", icon) ;
	findButton.setMargin(buttonInsets);
	// Find is 5 px wider than New and Save (55 instead of 50) to make room for its icon.
	buttonSize.width += 5;
	findButton.setSize(buttonSize);
	findButton.setPreferredSize(buttonSize);
	findButton.setHorizontalAlignment(SwingConstants.LEFT);
	findButton.setHorizontalTextPosition(SwingConstants.RIGHT);
	findButton.setRequestFocusEnabled(false);
	findButton.setFont(textFont);
	// Find is aligned vertically with New by converting New's position from inside its box to
	// buttonView coordinates.
	Point point = SwingUtilities.convertPoint(newButton.getParent(), newButton.getLocation(), buttonView);
	findButton.setLocation(0, point.y);
	findButton.addActionListener(weakThis);
	findButton.setToolTipText("Find record(s) in table");

	buttonView.add(findButton);
	recordButtonsBox.setLocation(findButton.getWidth() + 3, 0);
	buttonView.sizeToFit();
	int x = resizeableView.getX() + resizeableView.getWidth() - buttonView.getWidth();
	int y = resizeableView.getY() + resizeableView.getHeight() + 5;

	buttonView.setLocation(x, y);

	modeView = new AdjustableBox(0);
	modePopUpList = new PopUpMenuButton(ADDRECORD);
	modePopUpList.addItem(ADDRECORD);
	modePopUpList.addItem(CHANGERECORD);
	modePopUpList.addItem(CLONERECORD);
	modePopUpList.addItem(SEARCHRECORD);
	modePopUpList.setSelectedIndex(0);
	modePopUpList.addItemListener(weakThis);
	modePopUpList.setFont(textFont);
	modePopUpList.sizeToFit();
	modePopUpList.setToolTipText("Set data entry mode");

	AdjustableBox modePopUpListBox = new AdjustableBox(3, "Data entry option", textFont, 2, 1);
	modePopUpListBox.setInsets(5);
	modePopUpListBox.add(modePopUpList);
	modePopUpListBox.sizeToFit();
	modePopUpListBox.setToolTipText("Set data entry mode");
	modeView.add(modePopUpListBox);
	ContextSensitiveHelpManager.addHelpFile(modeView, "GDDataEntryOption.rtf");
	
	contentPane.add(modeView);
	modeView.setLocation(5, y + 2);
	startColumn = 1;

	if (type == 'S') {
		controlAccountList = controller.getControlAccountList();
	
		// The GL button is created only when there is more than one control account. With exactly
		// one, its GL number is taken directly; with none, internalGLNumber stays 0.
		if (controlAccountList.size() > 1) {
			glButton = new JButton("Get GL");
			glButton.setFont(textFont);
			glButton.setSize(glButton.getPreferredSize().width, findButton.getHeight());
			point = SwingUtilities.convertPoint(findButton.getParent(), findButton.getLocation(), modeView);
			glButton.setLocation(modePopUpList.getWidth() + 20, point.y);
			glButton.addActionListener(weakThis);
			ContextSensitiveHelpManager.addHelpFile(glButton, "GSAccountButton.rtf");

			modeView.add(glButton);

		} else if (controlAccountList.size() > 0) {	// Controlling account should be set at application level  
			internalGLNumber = ((ControlAccountData)controlAccountList.firstElement()).internalGLnumber();
			}
		
		startColumn = 4;	// For subledgers we add service fields
		}
	
	modeView.sizeToFit();
	setChangeField();
	frame.repaint();
	// The saved column list is keyed by database, template and clone. It is seeded from
	// browsableQuestionList only the first time, so later openings keep the user's columns and
	// widths.
	defaultKey = "GDE" + getDatabaseName() + template;
	
	if (clone != null)
		defaultKey += clone;
	
	if (defaults.getUserDefaultVector(defaultKey, null) == null)
		defaults.setUserDefault(defaultKey, browsableQuestionList);
	}
	

/********************** Addpacketarray **************************************/

private void addPacketArray(Vector packetArray, JComponent parentView, GroupPacket parentPacket) {
    // Walks one level of the template's packet tree. Each element's class name decides whether it
    // becomes an editable question, the detail table, a static title or image, or a group box that
    // is filled recursively.
    int size = packetArray.size();
    Font font = new Font("SansSerif", Font.PLAIN, 12);
    
    for (int i = 0; i < size; i++) {
    	SFQuestion question = null;
    	AdjustableBox box = null;
    	
    	// Matching is on the exact runtime class name, so a subclass of one of these packet types
    	// falls to the final else.
    	if (packetArray.elementAt(i).getClass().getName().equals("MasterQuestionPacket")) {
			MasterQuestionPacket qPacket = (MasterQuestionPacket)packetArray.elementAt(i);
			question = new SFQuestion(qPacket);
			question.setTextDelegate(this);
			questionList.addElement(question);
			editableQuestionList.addElement(question);
			parentView.add(question);
			String helpFile;
	
			// Field type 3 marks the change field and data type 20 the subledger field; a later
			// match of either replaces an earlier one.
			if ( qPacket.fieldType() == 3)
				changeQuestion = question;
	
			if (qPacket.dataType() == 20)
				subledgerQuestion = question;
			
			if (qPacket.isBrowsable())
				browsableQuestionList.addElement(qPacket);
	
			// Only fields fit for the database get a DataPacket, so only they can take values from
			// browser rows.
			if (qPacket.isFitForDatabase()) {
				DataPacket data = new DataPacket(question, -1);
				distributionList.addElement(data);
				}

			if (question == changeQuestion)
				helpFile = "ChangeField.rtf";

			else {
				// Help files are named by system name, the "@G@" separator and the template, plus
				// "@" and the clone when one is set.
				helpFile = qPacket.systemName();
				helpFile += "@G@";
				helpFile += template;
				
				if (clone != null) {
					helpFile += "@";
					helpFile += clone;
					}
				}

			ContextSensitiveHelpManager.addHelpFile(question, helpFile);
			}

    	else if (packetArray.elementAt(i).getClass().getName().equals("DetailBoxPacket")) {
    		DetailBoxPacket aPacket = (DetailBoxPacket)packetArray.elementAt(i);
			question = new SFQuestion(aPacket);
			questionList.addElement(question);
			editableQuestionList.addElement(question);
			parentView.add(question);
			// The detail question's field is the table editor, and this controller listens for its
			// cell edits and row deletions.
			tableEditor = (SFTableEditor)question.field;
			tableEditor.addSFTableEditorListener(this);
			String helpName = template;

			if (clone != null) {
				helpName += "@";
				helpName += clone;
				}

			tableEditor.setHelpKey(helpName);
			detailQuestion = question;
			
			ContextSensitiveHelpManager.addHelpFile(question, "");
			}
    	
		else if (packetArray.elementAt(i).getClass().getName().equals("StaticTitlePacket")) {
			question = new SFQuestion((StaticTitlePacket)packetArray.elementAt(i));
			questionList.addElement(question);			
			parentView.add(question);
			}
	
		else if (packetArray.elementAt(i).getClass().getName().equals("StaticImagePacket")) {
			question = new SFQuestion((StaticImagePacket)packetArray.elementAt(i));
			questionList.addElement(question);			
			parentView.add(question);
			}
	
		else if (packetArray.elementAt(i).getClass().getName().equals("GroupPacket")) {
			GroupPacket groupPacket = (GroupPacket)packetArray.elementAt(i);
	
			if (groupPacket.titlePosition() == 0)
				box	= new AdjustableBox(groupPacket.boxBorderType());
		
			else {
				int justification = AdjustableBox.getTitlePosition(groupPacket.titlePosition());
				box = new AdjustableBox(groupPacket.boxBorderType(), groupPacket.title(), font, justification, 1, true);
				}
			
			box.setBounds(groupPacket.frame());
			parentView.add(box);
			// Children are added into the box with this group as their parent packet, and the box
			// may then grow to fit them.
			addPacketArray(groupPacket.packetArray(), box, groupPacket);
			box.sizeToFitIfSmall();
			}

		else {
			// An element of any other class ends the whole call, so the remaining siblings at this
			// level are not added.
			return;
			}

		// Inside a group, positions are made relative to the box. For example, a field at (120,
		// 80) in a box at (100, 60) with zero offsets ends up at (20, 20).
		if (parentPacket != null) {
			if (question != null)
				question.setLocation(question.getX() - parentView.getX() - parentPacket.xOffset(),
									 question.getY() - parentView.getY() - parentPacket.yOffset());
		
			if (box != null)
				box.setLocation(box.getX() - parentView.getX() - parentPacket.xOffset(),
								box.getY() - parentView.getY() - parentPacket.yOffset());
			}
		}
	}
	
/********************** Reconnectfields **************************************/

private void reconnectFields() {

	// Builds the Tab/Enter chain. It starts at the first eligible field in screen order, links
	// each field to its next good target, and stops before the change field or at the end; the
	// last linked field becomes lastQuestion.
	SFQuestion field;
	Object object = null;

	first = templatePacket.firstField();												// position in screen order
	firstQuestion = getQuestion(first);

	// An ineligible first field is replaced by walking nextNumber until an eligible one is found;
	// if none is found, firstQuestion stays the original field.
	if (!firstQuestion.isEligibleForFocus())
		first = -1;
	
	// If position is not found, then walk through fields in screen order until the first of eligible is found  

	if (first < 0 && firstQuestion != null) {
		SFQuestion question = getQuestion(firstQuestion.nextNumber);
		
		while (question != null) {
			if (question.isEligibleForFocus()) {
				firstQuestion = question;
				break;
				}
	
			question = getQuestion(question.nextNumber);
			}
		}

	SFQuestion question = firstQuestion;	
	
	while (question != null) {		
		SFQuestion nextQuestion = getNextGoodTarget(question);
	
		if (nextQuestion == null || nextQuestion == changeQuestion)	{
			lastQuestion = question;
			break;
			}
				
		question.setNext(nextQuestion);
		question = getQuestion(question.nextNumber);
		}

	if (firstQuestion != null)
		firstQuestion.field.grabFocus();

	// The field whose destination tag equals the detail field's tag hands focus into the detail
	// table.
	if (detailQuestion != null) {
		int num = detailQuestion.getTag();
		Enumeration e = questionList.elements();
		
		while (e.hasMoreElements()) {
			object = e.nextElement();
			
			if (object instanceof SFQuestion) {
				field = (SFQuestion)object;
				
				if (field.getDestinationTag() == num) {
					field.setNext(detailQuestion);
					break;
					}
				}
			}
		}
	}
	
	
/********************** Getnextgoodtarget **************************************/

public SFQuestion getNextGoodTarget(SFQuestion firstQuestion) {		
	// Follows nextNumber past fields that cannot take focus. When the start field has a nonzero
	// link id, it also skips every following field with the same link id, so a trigger group is
	// left in a single step.
	SFQuestion nextQuestion = getQuestion(firstQuestion.nextNumber);
	int templateTag = firstQuestion.getLinkId();
	
	if (templateTag != 0) {								// Skip all trigger fields for the same template tag
		while (nextQuestion != null && (nextQuestion.getLinkId() == templateTag || !nextQuestion.isEligibleForFocus())) {
			nextQuestion = getQuestion(nextQuestion.nextNumber);
			}
		}
	else {
		while (nextQuestion != null && !nextQuestion.isEligibleForFocus()) {
			nextQuestion = getQuestion(nextQuestion.nextNumber);
			}
		}

	return nextQuestion;
	}
	
	
/********************** Getquestion **************************************/

private SFQuestion getQuestion(int number) {
	
	// Linear search by field number; it returns null when no field has that number.
	Enumeration e = questionList.elements();
	Object object = null;
	
	while (e.hasMoreElements()) {
		object = e.nextElement();
		
		if (object instanceof SFQuestion) {
			SFQuestion question = (SFQuestion)object;
			
			if (question.number == number)
				return question;
			}
		}

	return null;
	}

/********************** Createtablebrowser **************************************/

private void createTableBrowser(ListBrowser aBrowser) {

	// With no browser given, the new one goes 5 px below buttonView and takes the remaining
	// content height; when rebuilding, it keeps the old browser's place and size.
	Container contentPane = frame.getContentPane();
	int y, height;

	if ( aBrowser == null) {
		// We ask for content withtout insets
		y = buttonView.getY() + buttonView.getHeight() + 5;
		Insets frameInsets = frame.getInsets();
		height = contentPane.getSize().height - y - (frameInsets.top + frameInsets.bottom);
	} else {
		y = aBrowser.getY();
		height = aBrowser.getHeight();
		}

	// This local list holds the saved browser columns, not the form's questionList field.
	Vector questionList = defaults.getUserDefaultVector(defaultKey, null);
	int		columns = questionList.size(),
		fields = distributionList.size();
	recordBrowser = new ListBrowser(columns, 30);
	recordBrowser.addResizingListener(this);
	recordBrowser.addSelectionListener(this);
	
	// All columns are reset to -1 first, so a field missing from the saved column list is skipped
	// by addRowToBrowser.
	for (int i = 0; i < fields; i++)
		{(((DataPacket)distributionList.elementAt(i))).setColumn(-1);}
	
	for (int i = 0; i < columns; i++) {
		MasterQuestionPacket qPacket = (MasterQuestionPacket)questionList.elementAt(i);
		String systemName = qPacket.systemName();
		recordBrowser.setColumn(i, qPacket.getColumnWidth(), qPacket.userName(), textFont, CommonFunction.suggestedAlignmentForBrowser(qPacket.dataType()));
		recordBrowser.setColumn(i, qPacket.dataType());
		
		for (int k = 0; k < fields; k++) {
			DataPacket data = (DataPacket)distributionList.elementAt(k);
	
			// Each saved column is tied to the first packet with the same system name.
			if (data.hasSystemName(systemName)) {
				data.setColumn(i);
				break;
				}
			}
		}

	recordBrowser.setRighmostEdgeResizeable(true);		// Last column of a table can be resized
	recordBrowser.setTrackingRowVisibility(true);
	recordBrowser.setLocation(5, y);
	recordBrowser.setSize(scrollPane.getWidth(), height);
	contentPane.add(recordBrowser);
	recordBrowser.setMargin(5);
	// Indexes are derived from mappingList. For an ordinary packet, the position of its question
	// number in the list, shifted by startColumn, becomes its index; for example, number 15 at
	// position 1 with startColumn 1 gets index 2.
	int dataListCount = distributionList.size() - 3, vectorSize = mappingList.size() - 3;
		
	for (int i = 0; i < dataListCount; i++) { 
		DataPacket dataPacket = (DataPacket)distributionList.elementAt(i);
		int qNumber = dataPacket.getQuestionNumber();

		for (int k = 0; k < vectorSize; k++) {
			if (qNumber == ((Number)mappingList.elementAt(k)).intValue()) {
				dataPacket.setIndex(k + startColumn);
				break;
				}
			}
		}
	
	// For the three service packets, the value stored in the last three mapping entries is used as
	// the index, shifted by startColumn, rather than the position.
	for (int i = 0; i < 3; i++) {		// The last three elements are system fields and they are taken from the end of numbering in data packet 
		DataPacket dataPacket = (DataPacket)distributionList.elementAt(i + dataListCount);
		int index = ((Number)mappingList.elementAt(i + vectorSize)).intValue();
		dataPacket.setIndex(index + startColumn);
		}
	}

/********************** Browserlayoutdidchange **************************************/

public void browserLayoutDidChange(ColumnPreferences browser) {

	// The browser is rebuilt with the new column layout and refilled from dataContainer, so no
	// server call is needed.
	frame.getContentPane().remove(recordBrowser);
	createTableBrowser(recordBrowser);
	int containerSize = dataContainer.size();

	for (int i = 0; i < containerSize; i++)
		{addRowToBrowser((Vector)dataContainer.elementAt(i));}
		
	recordBrowser.doLayout();
	recordBrowser.repaint();
	}
	
/********************** Getbrowsablequestionlist **************************************/

public Vector browsableQuestionList() {

	return browsableQuestionList;
	}

/********************** Setverticalscroller **************************************/

public void setVerticalScroller(boolean show) {
	int scrollBarPolicy;

	if (show)
		{scrollBarPolicy = ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS;}
	else
		{scrollBarPolicy = ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER;}

	scrollPane.setVerticalScrollBarPolicy(scrollBarPolicy);
	
	// Removing the listener before adding it keeps exactly one registration however often the
	// policy is switched.
	JScrollBar vScrollBar = scrollPane.getVerticalScrollBar();
	
	if (vScrollBar != null) {
		vScrollBar.removeAdjustmentListener(weakThis);
		vScrollBar.addAdjustmentListener(weakThis);
		}
	
	scrollPane.doLayout();
	frame.repaint();
	defaults.setUserDefault(getUniqueKey("ShowVertScroller"), show);
	}

/********************** Sethorizontalscroller **************************************/

public void setHorizontalScroller(boolean show) {
	int scrollBarPolicy;

	if (show)
		{scrollBarPolicy = ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS;}
	else
		{scrollBarPolicy = ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER;}

	scrollPane.setHorizontalScrollBarPolicy(scrollBarPolicy);
	
	scrollPane.doLayout();
	frame.repaint();
	defaults.setUserDefault(getUniqueKey("ShowHorizScroller"), show);
	}


public void setChangeField() {
	
	// Puts the Save button at the end of the focus chain, with the change field placed just before
	// it when that field is shown, and sets whether every field displays its number.
	boolean changeFieldVisible = defaults.getUserDefault(getUniqueKey("ChangeField"), false);
	int size = questionList.size();
	lastQuestion.setNext(saveButton);
	
	if (changeQuestion != null) {
		changeQuestion.setVisible(changeFieldVisible);
	
		if (changeFieldVisible) {
			lastQuestion.setNext(changeQuestion);
			changeQuestion.setNext(saveButton);
			}
		}
		
	for (int i = 0; i < size; i++) {
		SFQuestion question = (SFQuestion)questionList.elementAt(i);
		question.setFieldNumberShown(changeFieldVisible);
		}

	scrollPane.doLayout();
	frame.repaint();
	}


/********************** Itemstatechanged **************************************/

public void itemStateChanged(ItemEvent e) {

	// Only selection events are handled, because every change also fires a deselection for the old
	// item.
	if (e.getStateChange() == ItemEvent.SELECTED) {
		int newMode = 0;							// add new record by default
		String item = (String)(e.getItem());

		if (item.equals(SEARCHRECORD)) {
			newMode = 1;
		} else if (item.equals(ADDRECORD)) {
			newMode = 0;
		} else if (item.equals(CHANGERECORD)) {
			newMode = 3;
		} else if (item.equals(CLONERECORD)) {
			newMode = 2;
			}

		setServerMode(newMode);
		}
	}



/********************** Actionperformed **************************************/

public void actionPerformed(ActionEvent e)  {	

	Object source = e.getSource();
	
	if (source == importMenuItem) {
		// The import panel and its criteria are created once and reused; if fetching the criteria
		// fails, a null set is passed to the panel.
		if (importPanel == null) {
			importPanel = new FileImportPanel(this);

			if (importCriteriaSet == null) {
				try {
					importCriteriaSet = ServerConnectionManager.getFileImportCriteria(serverProxy);
				} catch (RemoteException x) {
					System.out.println(x);
					}
				}
			}
		importPanel.setImportCriteria(importCriteriaSet);
		importPanel.display();
		
	} else if (source == recordInspectorMenuItem) {
		if (inspectorPanel == null) {
			inspectorPanel = new RecordInspectorPanel(this);
			
			// Inspector data is fetched only when the panel is first created.
			if (subledgerInspectorData == null) {
				try {
					subledgerInspectorData = ServerConnectionManager.getSubledgerInspectorData(serverProxy);
					inspectorPanel.setFieldList(subledgerInspectorData);
				} catch (RemoteException x) {
					System.out.println(x);
					}
				}
			}
		
		inspectorPanel.display();
	
	} else if (source == quitMenuItem) {
		// Defaults are saved only after every data-entry window has been closed through the
		// controller.
		controller.closeAllDataEntryControllers();
		defaults.save();
	} else if (source == preferencesMenuItem) {
		preferencesPanel = controller.getPreferencesPanel(this);
		preferencesPanel.setDelegate(this);
		preferencesPanel.display();
		
	} else if (source == queryMenuItem) {
		
		if (reportSelectorPanel == null) {
			controller.getPreferencesPanel(this);
			reportSelectorPanel = new ReportSelectorPanel(controller);
			}

		reportSelectorPanel.setReportList (controller.getQueryList());
		reportSelectorPanel.setTitle("Select Query");
		reportSelectorPanel.display();
	
	} else if (source == openMenuItem) {
		controller.selectMasterController(true);
	
	} else if (source == closeMenuItem) {
		setVisible(false);
	
	} else if (source == mainHelpMenuItem) {
		showOnlineHelp();
	
	} else if (source == findButton || source == findMenuItem) {
			
		// The find panel is created on first use, together with the search/sort data and saved
		// criteria loaded from the server.
		if (findPanel == null) {
			findPanel = new FindPanel(this);

			try	{
				Vector searchSortData = ServerConnectionManager.getSearchSortData(serverProxy);
				findPanel.setSearchSortData(searchSortData);
				
				Vector searchCriteriaList = ServerConnectionManager.getSearchCriteria(serverProxy);
				findPanel.setSearchCriteria(searchCriteriaList);
			} catch (Exception x) {
				System.out.println("Error: " + x);
				}
			}
			
		// If the form is in search mode, a delayed New click clears the search values before the
		// next search.
		if (currentServerMode == 1)					// When manual search pressed after search then there is need to clear fields
			{delayer.runDelayedAction(newButton, "doClick");}

		findPanel.display();	
		
	} else if (source == glButton) {
		// The selector is preselected with the saved account. A chosen account sets the server's
		// GL number, the title and the saved default.
		if (accountSelector == null)	{
			controlAccountList = controller.getControlAccountList();
			accountSelector = new ControllingAccountSelector(this);
			accountSelector.setControlAccountData(controlAccountList);
			}

		ControlAccountData currentControllingAccount = (ControlAccountData)defaults.getUserDefaultObject(getUniqueKey("InternalGLNumber"), null);
		accountSelector.setCurrentControllingAccount(currentControllingAccount);
		ControlAccountData controllingAccountData = accountSelector.display();
		
		if (controllingAccountData != null) {
			internalGLNumber = controllingAccountData.internalGLnumber();
			
			try {
				ServerConnectionManager.setInternalGLNumber(serverProxy, internalGLNumber);
			} catch (RemoteException x) {
				System.out.println(x);
				}

			String title;
                    
			if (clone == null)
				title = template + " (GL: " + accountSelector.getSelectedname() + ")";
			else
				title = template + "(" + clone + ") (GL: " + accountSelector.getSelectedname() + ")";
                    
			frame.setTitle(title);
			defaults.setUserDefault(getUniqueKey("InternalGLNumber"), controllingAccountData);

		} else if (internalGLNumber == 0) {
			String options[] = {"Try again", "Quit"};
			
			if (JOptionPane.showOptionDialog(frame, "GL Control account must be selected for subledger", "Account not selected", 
				   JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[1]) == 0) {
				glButton.doClick();
				}
			else {
				setVisible(false);
				}
			}
	} else if (source == newButton || source == newRecordMenuItem) {
		// The mode popup is reset to add before the server mode is set to 0, so the popup and the
		// server agree when NEW_RECORD runs.
		reasonToCallOnServer = NEW_RECORD;
			modePopUpList.setSelectedItem(ADDRECORD);
			modePopUpList.setEnabled(ADDRECORD, true);
			modePopUpList.setEnabled(CHANGERECORD, false);
			modePopUpList.setEnabled(CLONERECORD, false);
			setServerMode(0);	
		new Thread(this).start();	
	} else if (source == saveButton || source == saveRecordMenuItem) {
		reasonToCallOnServer = SAVE_RECORD;
		new Thread(this).start();
	} else if (source == deleteRecordMenuItem) {
		// Deletion uses selectedRow at the moment run() executes; the mode is switched to add
		// first.
		reasonToCallOnServer = DELETE_RECORD;
		modePopUpList.setSelectedItem(ADDRECORD);
		modePopUpList.setEnabled(ADDRECORD, true);
		modePopUpList.setEnabled(CHANGERECORD, false);
		modePopUpList.setEnabled(CLONERECORD, false);
		setServerMode(0);	
		new Thread(this).start();
		return;
		}
	}


/********************** Search **************************************/

public void search(String aCriteria, String aSortCriteria) {

	// The browser, the detail rows including their sort vector, and the cached rows are cleared
	// before the server search runs, so no rows from the previous result are left.
	try {
		recordBrowser.empty();
		recordBrowser.doLayout();

		if (tableEditor != null) {
			tableEditor.clearAllRows(true);
			}					// This way all fields are cleared, including last used sorting Vector (subTotals/grandTotal)

		modePopUpList.setSelectedItem(ADDRECORD);
		dataContainer.removeAllElements();
		ServerConnectionManager.search(controller.getClientId(), serverProxy, aCriteria, null);
		selectedRow = recordBrowser.getSelectedRow();
		frame.setDocEdited(false);
	} catch (Exception e) {
		System.out.println("Error: " + e);
		}
	}

/********************** Importdata **************************************/

public void importData(ImportCriteriaSet aSet, TossingVector idList) {

	// The browser and error log are cleared before import, so only rows and errors from this
	// import appear.
	clearBrowser();
	ErrorLog.clearErrorLog();

	try {
		ServerConnectionManager.importData(serverProxy, aSet, idList);
	} catch (Exception e) {
		System.out.println("Error: " + e);
		}
	}
	
	
/********************** Savesearchcriteria **************************************/

public void saveSearchCriteria (SearchCriteriaSet aSet) {
	
	try	{
		ServerConnectionManager.saveSearchCriteria(serverProxy, aSet);
	} catch (Exception e) {
		System.out.println("Error: " + e);
		}
	}


/********************** Deletesearchcriteria **************************************/

public void deleteSearchCriteria (String aCriteriaName) {
	
	try	{
		ServerConnectionManager.deleteSearchCriteria(serverProxy, aCriteriaName);
	} catch (Exception e) {
		System.out.println("Error: " + e);
		}
	}


/********************** Setfieldsfromarray **************************************/

public void setFieldsFromArray(Vector fieldArray) {		// Elements are question contents; an optional trailing vector holds detail cells

	// A null result leaves every field as it is.
	if (fieldArray	== null)
		return;
	
   	int size = fieldArray.size();
	Vector cellsToEnter = null;

	if (size > 0) {
		Object object = fieldArray.lastElement();
		
		// A trailing Vector holds the detail cells rather than a field's contents, so it is
		// excluded from the field loop.
		if (object instanceof Vector) {
			cellsToEnter = (Vector)object;
			size--;
			}
		}
	
	SFJavaQuestionContent question;
	int qNumber;

	int questionsSize = questionList.size();
	
	for (int i = 0; i < size; i++) {
		question = (SFJavaQuestionContent)fieldArray.elementAt(i);

		for (int index = 0; index < questionsSize; index++) {
				SFQuestion sfQuestion = (SFQuestion)questionList.elementAt(index);

				// Each content goes to the field with the same number. Any field of type 6 also
				// receives every content along with lastEditedDetailRow.
				if (sfQuestion.number == question.questionNumber()) {
					sfQuestion.setContents(question);

				} else if (sfQuestion.fieldType == 6) {
					sfQuestion.setContents(question, lastEditedDetailRow);
					}
			}
		}
   
   //now enter cells
	if (cellsToEnter != null) {
		size = cellsToEnter.size();

		if (size > 0) {
			Object cellObject = cellsToEnter.firstElement();

			// Cells come in two shapes: a list of row vectors, where the row is the position and
			// the column is each cell's question number, or a flat list of cells that carry their
			// own row and column.
			if (cellObject instanceof Vector) {
				for (int i = 0; i < size; i++) {
					Vector cellLine = (Vector)cellsToEnter.elementAt(i);
					int cellLineSize = cellLine.size();
	
					for (int j = 0; j < cellLineSize; j++) {
						SFJavaQuestionContent cell = (SFJavaQuestionContent)cellLine.elementAt(j);
						qNumber = cell.questionNumber();
						tableEditor.setCellValue(i, qNumber, cell);
					
						}

					tableEditor.setRowStatus(i);
					}

			} else {
				for (int i = 0; i < size; i++) {
					SFJavaCellContent cell = (SFJavaCellContent)cellsToEnter.elementAt(i);
					int row = cell.rowNumber();
					int column = cell.columnNumber();
				
					tableEditor.setCellValue(row, column, cell);
					tableEditor.setRowStatus(row);
					}
				}
			}
		}
	}


/********************** Run **************************************/

public void run() {

	Vector results = null;
	// Every path through the switch reaches the final call that turns user actions back on,
	// including the early ROW_LOADED exit and the caught exceptions.
	frame.setAcceptsUserActions(false);						// Sets flag, disallows document editing and removes focus from buttons to avoid the strange behavior
															// when the user presses return key at the same time as he presses the button.
	switch (reasonToCallOnServer) { 					
        case FIELD_EDITED:

			try {
				// Queued edits go to the server before this field, so server-side rules see the
				// whole record state.
				if (editedPacketList.size() > 0) {			// First update all other edited fields 
					ServerConnectionManager.updateEditedFields(controller.getClientId(), 22, serverProxy, editedPacketList);
					editedPacketList.removeAllElements();
					}

				results = ServerConnectionManager.setTextField(controller.getClientId(), 22, serverProxy, editedQuestion.number(), 
							  editedQuestion.getPlainString());
				setFieldsFromArray(results);
			} catch (Exception e)
				{System.out.println("Error: " + e);}
			
			// Display-only fields are not counted as user changes.
			if (!editedQuestion.isDisplayOnly())		// Display only field can get "edited" by autolookups, for example
				frame.setDocEdited(true);

			editedQuestion = null;
			break;			

		case CELL_EDITED:

			try {
				// Set while the cell request runs so that a pending WAITING_TO_SELECT request
				// waits for the values to arrive.
				waitUntilServerResponds = true;

				if (editedPacketList.size() > 0) {				// First update all other edited fields
					ServerConnectionManager.updateEditedFields(controller.getClientId(), 22, serverProxy, editedPacketList);
					editedPacketList.removeAllElements();
					
					}

				results = ServerConnectionManager.setDetailCell(controller.getClientId(), serverProxy, editedCellPacket);
				setFieldsFromArray(results);
				// Detail selection is restored later through the delayer, after the new cell
				// values are in place.
				delayer.runDelayedAction(tableEditor, "setSelectionAfterEditing", editedCellPacket);
				waitUntilServerResponds = false;
			} catch (Exception e) 
				{System.out.println("Error: " + e);}
			
			waitUntilServerResponds = false;
			editedCellPacket = null;
			break;

        case ROW_LOADED:

			try {
				// With no row selected, nothing is loaded and the edited flag is still cleared.
				if (selectedRow < 0)
					break;
									
				if (tableEditor != null)
					tableEditor.clearAllRows(false);
													// This way all fields are cleared, including last used sorting Vector (subTotals/grandTotal)
				results = ServerConnectionManager.selectRow(controller.getClientId(), serverProxy, selectedRow);
				setFieldsFromArray(results);
				frame.setDocEdited(false);
			} catch (Exception e)
				{System.out.println("Error: " + e);}
			
			isRecordEdited = false;
			break;

		case NEW_RECORD:
			
			try {
				// Fields are cleared and then filled with the server's defaults for a new record,
				// and the focus chain is rebuilt because eligibility may have changed.
				results = ServerConnectionManager.initializeForNewRecord(controller.getClientId(), serverProxy);
				primeUpFields();
				setFieldsFromArray(results);
				recordBrowser.deselectAll();
				frame.setDocEdited(false);
				selectedRow = -1;
			} catch (Exception e)
				{System.out.println("Error: " + e);}
			
			isRecordEdited = false;
			reconnectFields();
			break;

		case SAVE_RECORD:
			
			try {
				// Queued edits are sent with the save; with none queued, the plain save call is
				// used.
				if (editedPacketList.size() > 0)
					{results = ServerConnectionManager.saveDataRecord(controller.getClientId(), serverProxy, editedPacketList);
					editedPacketList.removeAllElements();}
				else
					{results = ServerConnectionManager.saveDataRecord(controller.getClientId(), serverProxy);}
					
				// recordSaved runs before the fields are cleared, so a subclass still sees the
				// saved values.
				recordSaved();
				primeUpFields();
				setFieldsFromArray(results);
			} catch (Exception e)
				{System.out.println("Error: " + e);
				// A failed save shows a dialog and leaves the edited flags and fields as they
				// were, so the user can try again.
				JOptionPane.showMessageDialog(frame, "The record could not be saved.\n" + e, "Save failed", JOptionPane.WARNING_MESSAGE);
				break;}

			isRecordEdited = false;
			recordBrowser.deselectAll();
			
			// A window opened for a linked record closes itself after a save that returned
			// results.
			if (triggerProxy != null) {				// if save was triggered by opening link template exit
				if (results != null)
					{setVisible(false);}
				}
			
			frame.setDocEdited(false);
			reconnectFields();
			break;

		case DELETE_RECORD:

			try {
				results = ServerConnectionManager.deleteRow(controller.getClientId(), serverProxy, selectedRow);
				primeUpFields();
				setFieldsFromArray(results);
				frame.setDocEdited(false);
			} catch (Exception e)
				{System.out.println("Error: " + e);}
			
			isRecordEdited = false;
			break;

		case NEW_LINK:
		
			// A link request coming from a detail cell uses the detail field as its trigger.
			if (triggerQuestion == null && editedCellPacket != null)
				triggerQuestion = detailQuestion;

			if (lastEnteredValue != null)
				{triggerQuestion.setText(lastEnteredValue);
				lastEnteredValue = null;}

			controller.selectMasterController(triggerQuestion, serverProxy);
			break;

		case DELETE_DETAIL:
			try {
				if (editedPacketList.size() > 0) {			// First update all other edited fields 
					ServerConnectionManager.updateEditedFields(controller.getClientId(), 22, serverProxy, editedPacketList);
					editedPacketList.removeAllElements();
					}
				results = ServerConnectionManager.deleteDetailRow(controller.getClientId(), serverProxy, deletedDetailRow);
				setFieldsFromArray(results);
			} catch (Exception e)
				{System.out.println("Error: " + e);}
			
			break;
			
		case WAITING_TO_SELECT:
			
			// Polls every 100 ms until the cell request clears the flag; an interruption only ends
			// the current sleep early.
			while (waitUntilServerResponds) {
				try {
					Thread.sleep(100);	// Give time for updating server
				} catch (InterruptedException x) {
					}
				}
			
			// If no main field has the number, it is taken to be a detail column and text is
			// selected there instead.
			SFTextBox field = getQuestion(fieldToSelect);
	
			if (field != null)
				field.selectText();
			else if (tableEditor != null)
				tableEditor.selectTextInColumn(fieldToSelect);
			
			break;
		}
	
	frame.setAcceptsUserActions(true);
	}



/**************************** Primeupfields ******************************/
	
public void primeUpFields() {

	// Detail rows are cleared while the sort vector is kept, then every editable field refreshes
	// its contents.
	int size = editableQuestionList.size();
	
	if (tableEditor != null)
		tableEditor.clearAllRows(false);			// This way all fields are cleared, except last used sorting Vector (subTotals/grandTotal)

	for (int i = 0; i < size; i++) {	
		Object object = editableQuestionList.elementAt(i);
		
		if (object instanceof SFQuestion) {
			((SFQuestion)object).refreshContents(false);
			}
		}
	}


public void clearBrowser() {

	// Resets the browser, detail rows, cached rows and selection, so the next row loaded starts
	// clean.
	recordBrowser.empty();
	recordBrowser.doLayout();

	if (tableEditor != null)
		tableEditor.clearAllRows(true);

	dataContainer.removeAllElements();
	selectedRow = -1;
	isRecordEdited = false;
	frame.setDocEdited(false);
	}
	

/********************** Deleterowfrombrowser **************************************/

public void deleteRowFromBrowser(int rowNumber) {

	recordBrowser.deleteRow(rowNumber);
	isRecordEdited = false;
	}


public void selectFirstLoadedRecord() {
	recordBrowser.selectRowWithAction(0);
	}


/********************** Addrowtobrowser **************************************/
		
private void addRowToBrowser(Vector row) {

	// The new row's index is the row count before adding; only packets from startColumn onward
	// that have a browser column are written.
	int newRow		= recordBrowser.getNumberOfRows();

	recordBrowser.addRow();
	int fields = distributionList.size();
	
	for (int i = startColumn; i < fields; i++) {
		DataPacket packet = (DataPacket)distributionList.elementAt(i);
		int column	= packet.getColumn();
		
		if (column < 0)
			continue;
			
		// packet.getIndex() picks the value from the row vector and the field's packet formats it
		// for display.
		DataWrapper dataWrapper = (DataWrapper)row.elementAt(packet.getIndex());
		
		SFQuestion question = packet.getQuestion();
		MasterQuestionPacket qPacket = (MasterQuestionPacket)question.getPacket();
		String text = qPacket.getWrappedString(dataWrapper);
		recordBrowser.setValue(newRow, column, text);
		}
	}

/********************** Updateselectedrowinbrowser **************************************/

private void updateSelectedRowInBrowser(Vector row, boolean selectRow) {

	int fields = distributionList.size();
	
	// Writes into the row at selectedRow; updateSelectedRowInContainer sets selectedRow to the
	// matched row just for this call.
	for (int i = startColumn; i < fields; i++) {
		DataPacket packet = (DataPacket)distributionList.elementAt(i);
		int column = packet.getColumn();
		
		if (column < 0)
			continue;
			
		DataWrapper dataWrapper = (DataWrapper)row.elementAt(packet.getIndex());
		SFQuestion question = packet.getQuestion();
		MasterQuestionPacket qPacket = (MasterQuestionPacket)question.getPacket();
		String text = qPacket.getWrappedString(dataWrapper);
		recordBrowser.setValue(selectedRow, column, text);
		}
		
	if (selectRow && selectedRow >= 0)
		recordBrowser.selectRowWithAction(selectedRow);
	}
	

/********************** Addrowtocontainer **************************************/

public void addRowToContainer(Vector row) {

	DataWrapper dw	= (DataWrapper)row.firstElement();

	// Rows whose record id is 0 are ignored.
	if (dw.getIntegerValue() == 0)
		return;
	
	dataContainer.addElement(row);
	addRowToBrowser(row);
	recordBrowser.doLayout();
	recordBrowser.scrollToBottom();
	recordBrowser.repaint();

	}

/********************** Updateselectedrowincontainer **************************************/

public void updateSelectedRowInContainer(Vector row, boolean selectRow) {

	// Finds the cached row with the same record id and replaces it. If no row matches, nothing
	// changes and selectedRow is left as it was.
	DataWrapper dw	= (DataWrapper)row.firstElement();
	int customerId = dw.getIntegerValue();

	if (customerId == 0)
		return;
	
	if (selectedRow < 0)
		selectRow = false;
	
	int oldSelectedRow = selectedRow;
	int size = dataContainer.size();
	selectedRow = -1;
	
	for (int i = 0; i < size; i++) {
		Vector record = (Vector)dataContainer.elementAt(i);
		dw	= (DataWrapper)record.firstElement();
		int itemId = dw.getIntegerValue();
	
		if (itemId == customerId) {
			selectedRow = i;
			dataContainer.setElementAt(row, i);
			break;
			}
		}

	if (selectedRow < 0) {
		selectedRow = oldSelectedRow;
		return;
		}
	
	// If the replaced row is the one loaded and the user has edited it, the user is warned that
	// another user changed it.
	if (selectRow && isRecordEdited) {
		Vector list = new Vector();
		list.addElement("Reload");
		controller.runModalPanel("Record changed", "Currently displayed record has been changed by another user after loading", list, false);
		}

	updateSelectedRowInBrowser(row, selectRow);
	recordBrowser.repaint();
	// The row found was used only to update the browser; the selection the user had is put back.
	selectedRow = oldSelectedRow;		// Restore selected row
	}

/********************** Scrollbrowsettotop **************************************/

public void scrollBrowsetToTop() {

	recordBrowser.scrollToTop();
	}


/********************** Selecttextinquestion **************************************/

public void selectTextInQuestion(int qNumber) {	// There can be slight delay between setting data into a field and selecting it, so selecting is made in separate thread
	
	// The field number is handed to run() through fieldToSelect on a high-priority thread.
	fieldToSelect = qNumber;
	reasonToCallOnServer = WAITING_TO_SELECT;

	Thread thread = new Thread(this);                  
	thread.setPriority(Thread.MAX_PRIORITY);           
	thread.start(); 
	
	}

/********************** Deleterowfromcontainer **************************************/

public void deleteRowFromContainer(int rowIndex) {

	dataContainer.removeElementAt(rowIndex);

	// Keeps selectedRow pointing at the same record. If the row at 5 is selected, deleting row 2
	// makes it 4, deleting row 5 makes it -1, and deleting row 7 leaves it at 5.
	if (rowIndex < selectedRow)
		selectedRow--;
	else if (rowIndex == selectedRow)
		selectedRow = -1;

	deleteRowFromBrowser(rowIndex);
	
	if (tableEditor != null)							// Right now when we delete any row all detail rows are erased
		tableEditor.clearAllRows(true);
	
	recordBrowser.repaint();
	}


/********************** Deleterowidfromcontainer **************************************/

public void deleteRowIdFromContainer(int dWrapperInt) {				// this method gets record id to delete

	// Record id 0 never matches a cached row, so the call does nothing.
	if (dWrapperInt == 0)
		return;
	
	int index = -1;
	DataWrapper dw;
	int itemId;
	Vector record;
	int size = dataContainer.size();
	
	for (int i = 0; i < size; i++) {
		record = (Vector)dataContainer.elementAt(i);
		dw	= (DataWrapper)record.firstElement();
		itemId = dw.getIntegerValue();
	
		if (itemId == dWrapperInt) {
			index = i;
			dataContainer.removeElementAt(index);
			break;
			}
		}
	
	// When the removed record is the one loaded, the user is told that another user deleted it,
	// and selectedRow is then moved or cleared by the same rule as deleteRowFromContainer.
	if (index >= 0 && index == selectedRow) {
		Vector list = new Vector();
		list.addElement("OK");
		controller.runModalPanel("Record deleted", "Currently displayed record has been deleted by another user after loading", list, false);
		}
	
	if (index >= 0 && index < selectedRow)
		selectedRow--;
	else if (index >= 0 && index == selectedRow)
		selectedRow = -1;

	if (index >= 0)
		deleteRowFromBrowser(index);
		
	recordBrowser.repaint();
	}


/********************** Getsubledgerquestion **************************************/

public SFQuestion getSubledgerQuestion() {

	return subledgerQuestion;
	}

/********************** Getcurrentmatchfield *************************************/

public short getCurrentMatchField() {

	short currentMatchField;
		
	// Without a selected row the result is -1; otherwise it is the value at position 2 of the
	// cached record.
	if (selectedRow < 0) {
		currentMatchField =	-1; 
	} else {
		Vector record = (Vector)dataContainer.elementAt(selectedRow);
		DataWrapper dw = (DataWrapper)record.elementAt(2);
		
		currentMatchField = dw.getShortValue();
		}
	
	return currentMatchField;
	}


/********************** Getcurrentmatchstrategy *************************************/

public char getCurrentMatchStrategy() {

	char currentMatchStrategy;

	// Without a selected row the result is a space; otherwise it is the tiny value at position 3,
	// taken as a character.
	if (selectedRow < 0) {
		currentMatchStrategy = ' ';
	} else {
		Vector record = (Vector)dataContainer.elementAt(selectedRow);
		DataWrapper dw = (DataWrapper)record.elementAt(3);
		currentMatchStrategy = (char)dw.getTinyValue();
		}

	return currentMatchStrategy;
	}

/********************** Fielddidstartediting *************************************/

public void fieldDidStartEditing(SFQuestion aField) {

	frame.setDocEdited(true);
	}

/********************** Fielddidendediting **************************************/

public void fieldDidEndEditing(SFQuestion editedField) {

	// The change field is a jump box. A number that matches a field clears the box and moves focus
	// there after a delay. Text that does not parse becomes 0 and is handled as an ordinary edit.
	if (editedField == changeQuestion) {					// Change field holds the number of the field to jump to
		int qNumber = 0;
		try {
			qNumber = Integer.parseInt(editedField.text());
		} catch (NumberFormatException x) {
			}
		
		if (qNumber > 0) {
			int size = questionList.size();
	
			for (int i = 0; i < size; i++) {
				SFQuestion field = (SFQuestion)questionList.elementAt(i);
			
				if (field.number == qNumber) {
					editedField.setText("");
					delayer.runDelayedAction(field, "setNextAndSelect", changeQuestion);
					return;
					}
				}
			}
		}

	// A field that requires a server update, or any edit in search mode, is sent at once on a
	// high-priority thread. Other edits are queued.
	if (editedField.mustUpdateServer() || currentServerMode == 1)
		{editedQuestion = editedField;
		lastEnteredValue = editedQuestion.text();
		reasonToCallOnServer = FIELD_EDITED;
		Thread thread = new Thread(this);                  
		thread.setPriority(Thread.MAX_PRIORITY);           
		thread.start();}
		
	else
		{EditedDataPacket packet = new EditedDataPacket(editedField);	// creates packet which may be edited, records its number and edited value
		int qNumber = editedField.number();
		boolean shouldUpdate = false;
		int size = editedPacketList.size();
		
		// A newer edit of the same field replaces the queued one in place. For example, typing
		// twice into field 7 leaves one packet holding the second value.
		for (int i = 0; i < size; i++) {
			Object object = editedPacketList.elementAt(i);
			
			if (object.getClass() == EditedDataPacket.class 
				&& ((EditedDataPacket)object).getNumber() == qNumber) {
				editedPacketList.setElementAt(packet, i);
				shouldUpdate = true;
				break;
				}
			}

		if (!shouldUpdate)
			{editedPacketList.addElement(packet);}
	
		frame.setDocEdited(true);
		}
	}


/********************** Celldidendediting **************************************/

public void cellDidEndEditing(int column, int row, SFTableEditor tableEditor) {

    tableEditor.getStringValueAt(row, column);

	// The same rule applies to detail cells: immediate for columns that require it or in search
	// mode, otherwise queued. The edited row is remembered so that returned contents can go to it.
	if (detailQuestion.mustUpdateServer(column) || currentServerMode == 1) {		// must update server
		editedCellPacket= new EditedCellPacket(tableEditor, row, column);
		lastEnteredValue = editedCellPacket.getText();
		lastEditedDetailRow = row;
		reasonToCallOnServer = CELL_EDITED;
		Thread thread = new Thread(this);                  
		thread.setPriority(Thread.MAX_PRIORITY);           
		thread.start();
		}

	else {			// remember cell contents 
		EditedCellPacket packet = new EditedCellPacket(tableEditor, row, column);
		boolean shouldUpdate = false;
		int size = editedPacketList.size();
	
		// Queued cell edits are matched by both row and column, so each cell is held at most once.
		for (int i = 0; i < size; i++) {
			Object object = editedPacketList.elementAt(i);
			
			if (object.getClass() == EditedCellPacket.class) {	
				EditedCellPacket ePacket = (EditedCellPacket)object; 
					
				if (ePacket.getRow() == row && ePacket.getColumn() == column) {
					editedPacketList.setElementAt(packet, i);
					shouldUpdate = true;
					break;
					}
				}
			}	
		
		if (!shouldUpdate)
			{editedPacketList.addElement(packet);}
	
		frame.setDocEdited(true);
		}

	frame.setDocEdited(true);
	}

/********************** Opennewmastercontroller **************************************/

public void openNewMasterController() {

	// The link window is opened from the field being edited.
	reasonToCallOnServer = NEW_LINK;
	triggerQuestion = editedQuestion;
	new Thread(this).start();
	}


/********************** Runlinkselectorpanel **************************************/

public int runLinkSelectorPanel(Vector headers, Vector values) {

	// Each column starts at 150 px. If the total is over the screen width minus 20, all columns
	// are scaled by screen width divided by the total; for example, 12 columns (1800 px) on a 1200
	// px screen become 100 px each, 1200 px in all.
	int size = headers.size(), width = 0, x;
	int columnWidths[] = new int[size];
	
	for (int i = 0; i < size; i++) {
		columnWidths[i] = 150;	// Default width
		width += columnWidths[i];
		}

	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	if (width > screenSize.width - 20) {								// leave margins
		x = 0;
		float ratio = (float)screenSize.width/(float)width;

		for (int i = 0; i < size; i++) {
			columnWidths[i] = (int)(columnWidths[i] * ratio);
			x += columnWidths[i];
			}

		width = x;
		}

	LinkedDataBrowser browser = new LinkedDataBrowser(width, 200, columnWidths, headers);
	browser.setContents(values);
	int linkedRecordId = browser.display();
	browser.dispose();

 	// Choosing a new record also starts a NEW_LINK request. The returned id is passed back either
 	// way.
 	if (linkedRecordId == -3) {				// New record requested
		reasonToCallOnServer = NEW_LINK;
		triggerQuestion = editedQuestion;
 		new Thread(this).start();
		}

	return linkedRecordId;
	}


/********************** Ischangefieldused **************************************/

public boolean isChangeFieldUsed() {

	return (changeQuestion != null);
	}

/********************** Ischangefieldshown **************************************/

public boolean isChangeFieldShown() {
	
	return (changeQuestion != null && changeQuestion.isVisible());
	}

/********************** Isverticalscrollbarused **************************************/

public boolean isVerticalScrollBarUsed() {
	return (scrollPane.getVerticalScrollBarPolicy() == ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
	}

/********************** Ishorizontalscrollbarused **************************************/

public boolean isHorizontalScrollBarUsed() {
	return (scrollPane.getHorizontalScrollBarPolicy() == ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
	}


/********************** Adjustmentvaluechanged **************************************/

public void  adjustmentValueChanged(AdjustmentEvent e) {

	// The scroll position is saved only when a vertical scroll bar can be shown.
	if (scrollPane.getVerticalScrollBarPolicy() != ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER) {
		defaults.setUserDefault(getUniqueKey("TemplateOrigin"), scrollPane.getViewport().getViewPosition().y);
		scrollViewPosition = scrollPane.getViewport().getViewPosition();
		}
	}

/********************** Setvisible **************************************/

public void setVisible(boolean f) {
	
	frame.setVisible(f);
	
	// Hiding unregisters the window and tells the controller. It also detaches and hides the
	// preferences panel and hides the inspector, so they do not act on a closed window.
	if (f == false) {
		WindowManager.removeWindow(frame);
		controller.closeDataEntryController(this);
		
		if (preferencesPanel != null) {
			preferencesPanel.setDelegate(null);
			
			if (preferencesPanel.isVisible()) {
				preferencesPanel.setVisible(false);
				}
			}

		if (inspectorPanel != null && inspectorPanel.isVisible()) {
			inspectorPanel.setVisible(false);
			}

		System.gc();
	} else {
		WindowManager.addWindow(frame);
		}
	}


public void removeFromScreen() {

	frame.setVisible(false);
	WindowManager.removeWindow(frame);
	}


/********************** Showonlinehelp **************************************/

public void showOnlineHelp() {

	OnLineHelpManager.show(getMainHelpFileName());
	}

/********************** Getmainhelpfilename **************************************/

protected String getMainHelpFileName() {

	// 'G' selects the general-ledger manual; every other type gets the subledger manual.
	switch(type) {
		case 'G':		// General ledger account
			return "GGDE.html";
		default:		// Subledger
			return "GSDE.html";
		}
	}

/********************** Setframeconstraints **************************************/

public void setFrameConstraints() {

	Insets frameInsets = frame.getInsets();
	int windowWidth, windowHeight;
	// The minimum width fits the button and mode boxes plus 15 px and the insets. The minimum
	// height lets the browser shrink only to its own minimum.
	windowWidth	= buttonView.getWidth() + modeView.getWidth() + 15 + (frameInsets.left + frameInsets.right);
	windowHeight= frame.getHeight() - recordBrowser.getHeight() + recordBrowser.getMinimumSize().height;
	Dimension windowMinDimension = new Dimension(windowWidth, windowHeight);
	frame.setMinimumSize(windowMinDimension);
	// The form view may grow only by the browser's spare height. For example, a 300 px browser
	// with a 100 px minimum lets the view grow by 200.
	int viewMaxHeight = resizeableView.getHeight() + recordBrowser.getHeight() - recordBrowser.getMinimumSize().height;
	resizeableView.setMaximunHeight(viewMaxHeight);	
	}


/**************************** Columndidresize ******************************/

public void columnDidResize(JComponent component, int index, int width) {	// We keep in defaults the width instead of receiving it at creation, 
																			// since width is manipulated by the user through UI
	Vector columnData = defaults.getUserDefaultVector(defaultKey, null);
	MasterQuestionPacket qPacket = (MasterQuestionPacket)columnData.elementAt(index);
	qPacket.setColumnWidth(width);
	defaults.setUserDefault(defaultKey, columnData);

	}


/**************************** viewdidresize ******************************/

public void viewDidResize(ResizeableView aView, int change) {

	// A positive change means the form view grew. The controls below move down by that amount and
	// the browser loses the same height, so the window size stays the same.
	defaults.setUserDefault(getUniqueKey("ScrollViewHeight"), scrollPane.getHeight());
	scrollPane.getViewport().setViewPosition(scrollViewPosition);
	buttonView.setLocation(buttonView.getX(), buttonView.getY() + change);
	modeView.setLocation(modeView.getX(), modeView.getY() + change);
	recordBrowser.setLocation(recordBrowser.getX(), recordBrowser.getY() + change);
	recordBrowser.setSize(recordBrowser.getWidth(), recordBrowser.getHeight() - change);
	setFrameConstraints();
	}
	

/**************************** Componentresized ******************************/

public void componentResized(ComponentEvent e) {
	
	Rectangle bounds = e.getComponent().getBounds();
	int newWindowWidth =  bounds.width;
	int newWindowHeight =  bounds.height;
	// Changes are measured against windowFrame, which is then replaced, so each event applies only
	// its own change. A width change widens the form, moves the buttons and widens the browser; a
	// height change goes only to the browser. For example, 800 to 900 wide moves the buttons 100
	// px right.
	int changeWidth = newWindowWidth - windowFrame.width;
	int changeHeight = newWindowHeight - windowFrame.height;
		
	if (changeWidth != 0 || changeHeight != 0)	{			// This catches both the arrangement after opening and whenn the window is really resized
		defaults.setUserDefault(getUniqueKey("GDEWindowWidth"), newWindowWidth);
		defaults.setUserDefault(getUniqueKey("GDEWindowHeight"), newWindowHeight);
		resizeableView.setSize(resizeableView.getWidth() + changeWidth, resizeableView.getHeight());
		scrollPane.setSize(scrollPane.getWidth() + changeWidth, scrollPane.getHeight());
		buttonView.setLocation(buttonView.getX() + changeWidth, buttonView.getY());
		recordBrowser.setSize(recordBrowser.getWidth() + changeWidth, recordBrowser.getHeight() + changeHeight);
		windowFrame = bounds;
		scrollPane.doLayout();
		scrollPane.getViewport().setViewPosition(scrollViewPosition);
		frame.repaint();
		}		
	}

  /***************************** componentMoved ****************************/
  
public void componentMoved(ComponentEvent e) {
	// Saved under defaultKey plus "X" and "Y", which the constructor reads to restore the
	// position.
	defaults.setUserDefault(defaultKey + "X", frame.getBounds().x);
	defaults.setUserDefault(defaultKey + "Y", frame.getBounds().y);
	}
  	
public void componentShown(ComponentEvent e) {}

public void componentHidden(ComponentEvent e) {}

/************************** willSelectRow **************************************/

public boolean willSelectRow(ListBrowser browser, int row) {

	// Asked before another row loads. Save runs the save synchronously on this thread, so it
	// finishes before the new row is read. Cancel keeps the current record. Discard, or closing
	// the dialog, drops the queued edits.
	if (frame.isDocEdited()) {
		String options[] = {"Save", "Cancel", "Discard"};
		int answer = JOptionPane.showOptionDialog(frame, "Edited record was not saved.\nLoading new record will discard all changes in the old one.", "Unsaved data", 
										JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
			switch(answer)
				{case 0:
					reasonToCallOnServer = SAVE_RECORD;
					run();					// Save completes before the new row is loaded
					break;

				case 1:
					return false;

				default:
					frame.setDocEdited(false);
					editedPacketList.removeAllElements();
					break;}
		}

	return true;
	}
  	
/************************ didDoubleClick ****************************************/

public void didDoubleClick(ListBrowser browser, int row) {}
  	
 /************************ didSelectRows ****************************************/

public void didSelectRows(ListBrowser aBrowser, Vector rows, int column) {

	// Only the first selected row is loaded. Fields are filled at once from the cached row, then a
	// ROW_LOADED request fetches the full record from the server.
	Integer row = (Integer)rows.elementAt(0);
	selectedRow = row.intValue();
	Vector record = (Vector)dataContainer.elementAt(row.intValue());

	int fields = distributionList.size();
	
	for (int f = startColumn; f < fields; f++) {
		DataPacket packet = (DataPacket)distributionList.elementAt(f);
		DataWrapper dataWrapper = (DataWrapper)record.elementAt(packet.getIndex());
		packet.getQuestion().setContents(dataWrapper, false);
		}

	// Selecting a row switches to change mode unless the popup shows Search, which keeps search
	// mode.
	if (!modePopUpList.getText().equals(SEARCHRECORD)) {
		modePopUpList.setSelectedItem(CHANGERECORD);
		modePopUpList.setEnabled(ADDRECORD, false);
		modePopUpList.setEnabled(CHANGERECORD, true);
		modePopUpList.setEnabled(CLONERECORD, true);
		setServerMode(3);
		}
	
	if (inspectorPanel != null && inspectorPanel.isVisible())
		inspectorPanel.updateSettings();
	
	frame.setDocEdited(false);
	reasonToCallOnServer = ROW_LOADED;
	new Thread(this).start();

	int count = distributionList.size();

	// The field shown in the clicked browser column gets its text selected, if it can be edited.
	for (int i = 0; i < count; i++) {
		DataPacket packet = (DataPacket)distributionList.elementAt(i);
		
		if (packet.getColumn() == column) {
			SFQuestion question = packet.getQuestion();
			
			if (question != null && question.isEditable())
				question.selectText();
			
			break;
			}
		}
	}
	
	
/**************************** updateSubledgerSettings ******************************/

public void updateSubledgerSettings(short matchField, char strategy) {

	// The cached record is updated at positions 2 and 3 before the server is told, so the getters
	// reflect the change at once; with no row selected nothing happens.
	if (selectedRow >= 0) {
		Vector record = (Vector)dataContainer.elementAt(selectedRow);
		DataWrapper dw = (DataWrapper)record.elementAt(2);
		dw.setShortValue(matchField);
		dw = (DataWrapper)record.elementAt(3);
		dw.setTinyValue((byte)strategy);

		try	{
			ServerConnectionManager.setSubledgerRecordParameters(serverProxy, matchField, (byte)strategy);
		} catch (Exception e) 
			{System.out.println(e);}
		}
	}


/**************************** rowDeleted ******************************/

public void rowDeleted(int row, SFTableEditor tableEditor) {

	// The row index is handed to run() through deletedDetailRow; queued edits are flushed before
	// the row is deleted.
	reasonToCallOnServer = DELETE_DETAIL;
	deletedDetailRow = row;
	new Thread(this).start();
	}


/**************************** rowAdded ******************************/

public void rowAdded(SFTableEditor tableEditor) {}


/**************************** rowMoved ******************************/

public void rowMoved(int fromRow, int toRow, SFTableEditor tableEditor) {}


/**************************** rowSelected ******************************/

public void rowSelected(int row, int column, SFTableEditor tableEditor) {}


/**************************** setServerMode ******************************/

private void setServerMode(int mode) {
	
	try {
		// currentServerMode changes only if the server accepted the mode, so a failed call keeps
		// the previous mode.
		ServerConnectionManager.setRecordMode(serverProxy, mode);
		currentServerMode = mode;
	} catch (Exception e)
		{System.out.println(e);}
	}


/**************************** setEditable ******************************/

public void setEditable(boolean x) {

	// Turns the frame's acceptance of user actions on or off, the same flag run() clears and sets
	// again around each request.
	frame.setAcceptsUserActions(x);
	}

protected void recordSaved() {}				// Hook for subclasses, called after a record is saved
}
