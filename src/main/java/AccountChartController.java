/*
 * Runs a Swing window for a chart of GL accounts: a prefix tree on the left and a two-column
 * account browser on the right, side by side in a split pane. Selecting a tree node calls
 * didSelectAccountPacket, which fills the browser from AccountDataSource with the accounts under
 * the concatenated prefix, while the menu items open the preferences, inspector and level-selector
 * dialogs. Copying (a drag from the browser onto the tree) and deleting run on a worker thread
 * through run(), which snapshots the selection on the event thread, calls the server, then reloads
 * tree nodes and the browser back on the event thread. reasonToCallOnServer, sourcePackets and
 * targetPackets are shared between the event thread and that worker and are set before each worker
 * starts. Window size, column width and divider position are read from user defaults at
 * construction and written back on every resize or divider change.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class AccountChartController extends StepForwardListenerAdapter
										  implements SFConstants,
													 PropertyChangeListener,
													 ActionListener,
													 ListBrowserListener,
													 ComponentListener,
													 ResizingListener,
													 AdjustmentListener,
													 Runnable
{
	private EditableFrame frame;
	private Container contentPane;
	private UserDefaults defaults;
	private Font textFont;
	private JSplitPane pane;
	/**
	 * Last known frame bounds; componentResized subtracts it from the new bounds to find how far
	 * the split pane must grow or shrink.
	 */
	private Rectangle windowRect;
	/**
	 * contentWidth and contentHeight are the saved window size minus frame insets (and menu bar
	 * height), reasonToCallOnServer picks the branch run() takes, and nLevels is the number of
	 * prefix levels, where zero means the browser lists accounts directly without a tree
	 * selection.
	 */
	private int columnWidth,
				windowWidth,
				windowHeight,
				contentWidth,
				contentHeight,
				dividerLocation,
				reasonToCallOnServer,
				nLevels;
	private JMenuBar menuBar;
	private SFMenuItem addTopLevelMenuItem,
					   addNextLevelMenuItem,
					   addGLAccountMenuItem,
					   deleteSelectionMenuItem,
					   glInspectorMenuItem,
					   preferencesMenuItem,
					   mainHelpMenuItem,
					   quitMenuItem;
	private JScrollPane scrollPane;
	private MarginedLabel header;
	private JPanel prefixTreePanel;
	private AccountListBrowser browser;
	private AccountTree tree;
	private AccountDataSource dataSource;
	/**
	 * sourcePackets holds the packets of the selected browser rows as filled by
	 * prepareSourcePacketsVector; targetPackets is the drop destination handed over by the tree
	 * when a drag ends.
	 */
	private TossingVector sourcePackets, targetPackets;
	/**
	 * The frame is given this wrapper as its component listener rather than the controller itself.
	 */
	private ListenerWeakReference weakThis = new ListenerWeakReference(this);
	private AccountChartPreferences preferences;
	private AccountChartInspectorController inspector;
	private AccountChartComponentController componentSelector;
	/**
	 * Level names from the server: the first labels the top-level Add item and the last heads the
	 * browser when there are no prefix levels; left as an empty vector if the fetch throws.
	 */
	private	Vector accountStructureComponents;
    private SubledgerDataEntry subledgerController;
    /**
     * Raised by the tree through setTreeIsExpanding and consumed by the next vertical scroll
     * adjustment, so only one extra repaint follows each expansion.
     */
    private boolean isTreeExpanding;
    
	/**
	 * Shared by the tree and the browser so their rows line up horizontally.
	 */
	protected static final int ROW_HEIGHT	= 18;
	
	/**
	 * Values for reasonToCallOnServer, read by run() to choose between a copy and a delete.
	 */
	protected static final int
		COPY_ACCOUNT	= 0,
		DELETE_ACCOUNT	= 1;

	public AccountChartController(Launcher launcher, MainPortal portal,
									ApplicationLauncher appLauncher)
	{
		super(launcher, portal, appLauncher);
		
		dataSource = new AccountDataSource();
		sourcePackets = new TossingVector();
		defaults = UserDefaults.getHandle(ResourceLocator.getDatabaseName());
		frame = new EditableFrame("Account Chart");
        frame.setIconImage(ResourceLocator.getImage("main.gif"));
		contentPane = frame.getContentPane();
		ContextSensitiveHelpManager.addHelpFile(contentPane, "WChartJava.rtf");
		contentPane.setLayout(null);
		textFont = new Font("SansSerif", Font.PLAIN, 12);
		// The account length must be known to AccountCell before the browser creates any cells.
		AccountCell.setAccountLength(dataSource.getAccountNumberLength());
		
		nLevels = dataSource.getNumberOfPrefixLevels();
		try {
			accountStructureComponents = ServerConnectionManager.getAccountStructureNames();
		} catch(Exception e) {
			// A failed fetch is only printed; the empty vector makes menu labels and headers fall
			// back to empty strings.
			System.out.println(e);
			accountStructureComponents = new Vector();
		}
		
		//...The tree and browser below are created after the dataSource
		tree = new AccountTree(this, nLevels > 0);
		tree.setRowHeight(ROW_HEIGHT);
		
		//...Wrap the tree into a simple panel
		prefixTreePanel = new JPanel();
		prefixTreePanel.setLayout(new BorderLayout());
		frame.getContentPane().add(prefixTreePanel, BorderLayout.CENTER);
		
		//...Again, wrap the following scroll pane into a panel
		scrollPane = new JScrollPane(tree);
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		header = new MarginedLabel("GL Prefix");
		Border border = BorderFactory.createRaisedBevelBorder();
		header.setBorder(border);
		header.setOpaque(true);
		header.setForeground(SystemColor.controlText);
		header.setMargin(5);
		scrollPane.setColumnHeaderView(header);
		JComponent rightupperCorner = new JLabel("");
		rightupperCorner.setBorder(border);
		rightupperCorner.setOpaque(true);
		scrollPane.setCorner(JScrollPane.UPPER_RIGHT_CORNER, rightupperCorner);
		scrollPane.setBorder(BorderFactory.createLoweredBevelBorder());
		// Scroll adjustments of the tree are watched to repaint the frame after an expansion.
		scrollPane.getVerticalScrollBar().addAdjustmentListener(this);
		prefixTreePanel.add(scrollPane, BorderLayout.CENTER);
		
		//...The frame must be "packed", in order to get the insets:
		createMenu();
		// addNotify and pack create the native frame so that getInsets and the menu bar height are
		// real numbers when getDefaults computes the content size.
		frame.addNotify();
		frame.pack();
		getDefaults();
		
		browser = new AccountListBrowser(2);
		// Column 0 starts at the saved width, 200 pixels when nothing was saved.
		browser.setColumn(0, columnWidth, "GL Account", textFont, SwingConstants.LEFT);
		browser.setColumn(1, 50, "Attributes",textFont, SwingConstants.LEFT);
		browser.setRowHeight(ROW_HEIGHT);
		browser.setRighmostEdgeResizeable(true);
		browser.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		browser.setMultipleSelectionAllowed(true);
		browser.setMargin(5);
		browser.setLocation(0, 0);
		browser.sizeColumnsToFit();
		browser.addSelectionListener(this);
		browser.addResizingListener(this);
		browser.setDelegate(this);
		// With no prefix levels nothing can be chosen in the tree, so the browser is loaded at
		// once with the accounts for an empty prefix under the last level name.
		if(nLevels == 0) {
			didSelectAccountPacket(null);
		}
		
		//...Put the tree panel and the browser in the split panel
		pane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true, prefixTreePanel, browser);
		// Leaves a 5-pixel margin on each side of the content area.
		pane.setBounds(5, 5, contentWidth - 10, contentHeight - 10);
		// The stored default is -1 when nothing was saved, in which case the divider goes to 35
		// percent of the pane width.
		if(dividerLocation > 0) {
			pane.setDividerLocation(dividerLocation);
		} else {
			pane.setDividerLocation(0.35);
		}
		// Any property change on the split pane, not just a divider move, stores the current
		// divider location.
		pane.addPropertyChangeListener(this);
		pane.setBorder(null);
		contentPane.add(pane);
		
		//...Set the final frame size
		frame.setSize(windowWidth, windowHeight);
		// Taken after the final setSize so the first resize event diffs against the real starting
		// size.
		windowRect = frame.getBounds();
		frame.addComponentListener(weakThis);
		
		//...Register the window
		WindowManager.addWindow(frame);
		
		//...Register for notifications
		NotificationCenter.registerForNotification(this, "windowClosing", "WindowClosed");
		NotificationCenter.registerForNotification(this, "displaySubledger", "DisplaySubledgerDataEntry");
		NotificationCenter.registerForNotification(this, "allServletsClosed", "GeneralDataEntryClosed");
		// Announces the launch with this controller's tag, the same tag posted again as
		// AppTerminated on close.
		NotificationCenter.postNotification("AppLaunched", new Integer(getAppTag()));
		
		frame.centerOnScreen();
		frame.setVisible(true);
		frame.validate();
		frame.repaint();
	}
	
	/**
	 * Next level, GL Account, Delete Selection and GL Inspector start disabled;
	 * didSelectAccountPacket and didSelectRows enable them once something is selected in the tree
	 * or browser.
	 */
	private void createMenu() {
		menuBar = new JMenuBar();
		frame.setJMenuBar(menuBar);
		
		//...Chart menu
		JMenu chartMenu = new JMenu("Chart");
		chartMenu.setMnemonic('C');
		chartMenu.setFont(SFMenuItem.preferredFont);
		
		//...Add to Level submenu
		JMenu addMenu = new JMenu("Add to Level");
		addMenu.setMnemonic('A');
		addMenu.setFont(SFMenuItem.preferredFont);
		// The top-level Add item is labelled with the first account structure level name, or left
		// blank when none were fetched.
		String firstLevelName = accountStructureComponents.isEmpty() ? ""
									: (String)accountStructureComponents.firstElement();
		addTopLevelMenuItem = new SFMenuItem(firstLevelName, KeyEvent.VK_T, this);
		addMenu.add(addTopLevelMenuItem);
		addNextLevelMenuItem = new SFMenuItem("Next level...", KeyEvent.VK_N, this);
		addNextLevelMenuItem.setEnabled(false);
		addMenu.add(addNextLevelMenuItem);
		addGLAccountMenuItem = new SFMenuItem("GL Account...", KeyEvent.VK_G, this);
		addGLAccountMenuItem.setEnabled(false);
		addMenu.add(addGLAccountMenuItem);
		chartMenu.add(addMenu);
		
		deleteSelectionMenuItem = new SFMenuItem("Delete Selection", KeyEvent.VK_D, this);
		deleteSelectionMenuItem.setEnabled(false);
		chartMenu.add(deleteSelectionMenuItem);
		glInspectorMenuItem = new SFMenuItem("GL Inspector...", KeyEvent.VK_I, this);
		glInspectorMenuItem.setEnabled(false);
		chartMenu.add(glInspectorMenuItem);
		chartMenu.addSeparator();
		preferencesMenuItem = new SFMenuItem("Preferences...", this);
		chartMenu.add(preferencesMenuItem);
		chartMenu.addSeparator();
		quitMenuItem = new SFMenuItem("Quit", KeyEvent.VK_Q, this);
		chartMenu.add(quitMenuItem);
		
		menuBar.add(chartMenu);
		
		//...Window menu
		JMenu windowMenu = new JMenu("Window");
		windowMenu.setMnemonic('W');
		windowMenu.setFont(SFMenuItem.preferredFont);
		menuBar.add(windowMenu);
		WindowManager.addMenu(windowMenu);
		
		//...Help menu
		JMenu helpMenu = new JMenu("Help");
		helpMenu.setMnemonic('H');
		helpMenu.setFont(SFMenuItem.preferredFont);
		helpMenu.add(new SFMenuItem("Context-sensitive", KeyEvent.VK_F1,
												ContextSensitiveHelpManager.getDefaultManager()));
		mainHelpMenuItem = new SFMenuItem("On-line manual", KeyEvent.VK_F1, 0, this);
		helpMenu.add(mainHelpMenuItem);
		menuBar.add(helpMenu);
	}
	
	/**
	 * Must run after pack: with the default 550 by 300 window, contentWidth is 550 minus the left
	 * and right insets and contentHeight is 300 minus the top and bottom insets and the menu bar
	 * height.
	 */
	private void getDefaults() {
		windowWidth = defaults.getUserDefault("ACWindowWidth", 550);
		windowHeight = defaults.getUserDefault("ACWindowHeight", 300);
		columnWidth = defaults.getUserDefault("ACWindowCol", 200);
		dividerLocation = defaults.getUserDefault("ACDividerLoc", -1);
		Insets insets = frame.getInsets();
		contentWidth = windowWidth - (insets.left + insets.right);
		contentHeight = windowHeight - (insets.top + insets.bottom)
										- menuBar.getHeight();
		// The three copy preferences are pushed to the server on every start; a failure there is
		// only printed.
		boolean userDefault = defaults.getUserDefault("ACCopyLocks", false);
		boolean userDefault1 = defaults.getUserDefault("ACCopyAllocations", false);
		int userDefault2 = defaults.getUserDefault("ACCopyControls", 0);
		try {
			ServerConnectionManager.setAccountChartPreferences(userDefault,
																		  userDefault1,
																		  userDefault2);
		} catch(Exception e) {
			System.out.println(e);
		}
	}
	
	//...Interface used by the data source handler to fetch the needed parameters
	public AccountDataSource getDataSource() {
		return dataSource;
	}
	
	//...Interface used by the account tree
	public String getSelectedPrefix() {
		String			prefix = null;
		TreePath		path = tree.getSelectionPath();
		if(path != null) {
			prefix = "";
			Object[] nodes = path.getPath();
			for(int i = 1; i < nodes.length; i++) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode)nodes[i];
				AccountPacket packet = (AccountPacket)node.getUserObject();
				prefix += packet.getValue();
			}
			return prefix;
		}
		return prefix;
	}
	
	public int getGLLevel() {
		return nLevels;
	}
	
	/**
	 * Assumes a browser row is selected; getSelectedAccountPacket below is the variant that
	 * returns null when none is.
	 */
	public String getSelectedAccount() {
		return ((AccountCell)browser.getCell(browser.getSelectedRow(), 0)).getDataPacket().getValue();
	}
	
	//...Interface used by the account browser
	public AccountPacket getSelectedAccountPacket() {
		if(browser.getSelectedRow() < 0) {
			return null;
		}
		return ((AccountCell)browser.getCell(browser.getSelectedRow(), 0)).getDataPacket();
	}
	
	/**
	 * User actions are blocked for the duration of the reload and re-enabled at the end. For nodes
	 * with values 10 (Sales) and 05 (East) the header becomes "10 Sales, 05 East" and the account
	 * code "1005"; a null argument gives an empty code and the last level name as header.
	 */
	public void didSelectAccountPacket(Object[] treeNodes) {
		frame.setAcceptsUserActions(false);
		browser.empty();
		String header, accountCode;
		header = accountCode = "";
		if(treeNodes != null) {
			for(int i = 1; i < treeNodes.length; i++) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode)treeNodes[i];
				AccountPacket packet = (AccountPacket)node.getUserObject();
				if(i > 1) {
					header += ", ";
				}
				header += packet.getValue() + " " + packet.getDescription();
				accountCode += packet.getValue();
			}
		} else {
			header = accountStructureComponents.isEmpty() ? ""
						: (String)accountStructureComponents.lastElement();
		}
		browser.setHeader(0, header);
		Vector data = dataSource.getAccountData(accountCode, true);
		int nRows = data.size();
		for(int i = 0; i < nRows; i++) {
			AccountPacket packet = (AccountPacket)data.elementAt(i);
			browser.addRow(packet);
		}
		browser.doLayout();
		browser.repaint(browser.getBounds());
		
		//...The inspector must handle the new selection
		glInspectorMenuItem.setEnabled(false);
		// An open inspector would show the previous account, so it is hidden and its menu item
		// disabled until a single account row is chosen again.
		if(inspector != null && inspector.isVisible()) {
			inspector.setVisible(false);
		}
		
		// An open level selector is redisplayed at the depth of the newly selected node.
		if(componentSelector != null && componentSelector.isVisible()) {
			componentSelector.display(treeNodes.length - 1);
		}
		
		//...The menu must be set up according to the node level selected
		deleteSelectionMenuItem.setEnabled(true);
		if(treeNodes != null) {
			addNextLevelMenuItem.setEnabled(true);
			addGLAccountMenuItem.setEnabled(true);
		}
		
		frame.setAcceptsUserActions(true);
	}
	
	/**
	 * Replaces the currently selected browser row with the given packet, keeping its position.
	 */
	public void updateAccountBrowser(AccountPacket packet) {
		browser.setRow(browser.getSelectedRow(), packet);
	}
	
	/**
	 * Unlike didSelectAccountPacket, the prefix is taken from the current tree selection; when
	 * prefix levels exist and that prefix is empty, the browser is left cleared.
	 */
	public void reloadAccountBrowser() {
		browser.empty();
		String accountCode = getSelectedPrefix();
		if(CommonFunction.isEmptyString(accountCode) && nLevels > 0) return;
		Vector data = dataSource.getAccountData(accountCode, true);
		int nRows = data.size();
		for(int i = 0; i < nRows; i++) {
			AccountPacket packet = (AccountPacket)data.elementAt(i);
			browser.addRow(packet);
		}
		browser.doLayout();
		browser.repaint(browser.getBounds());
		
		//...The inspector must handle the new selection
		glInspectorMenuItem.setEnabled(false);
	}
	
	//...ActionListener interface
	public void actionPerformed(ActionEvent event) {
		Object source = event.getSource();
		if(source == preferencesMenuItem) {
			// Each dialog is created on first use and reused afterwards.
			if(preferences == null) {
				preferences = new AccountChartPreferences(frame);
			}
			preferences.display();
			
		} else if(source == glInspectorMenuItem) {
			if(inspector == null) {
				inspector = new AccountChartInspectorController(this, frame);
			}
			inspector.display();
			
		} else if(source == addTopLevelMenuItem) {
			displayComponentSelector(0);
			
		} else if(source == addNextLevelMenuItem) {
			TreePath path = tree.getSelectionPath();
			// The start level is the depth of the selected node without the root, so a selection
			// of root then "10" starts at level 1; with no selection it starts at the top, 0.
			displayComponentSelector(path == null ? 0 : path.getPathCount() - 1);
			
		} else if(source == addGLAccountMenuItem) {
			// A start level of -1 asks the component selector for a GL account rather than a
			// prefix level.
			displayComponentSelector(-1);
			
		} else if(source == deleteSelectionMenuItem) {
			frame.setAcceptsUserActions(false);
			// The reason is set before the worker starts because run() reads it to pick the server
			// call.
			reasonToCallOnServer = DELETE_ACCOUNT;
			Thread worker = new Thread(this);
			worker.start();
			
		} else if(source == mainHelpMenuItem) {
			showOnlineHelp();
			
		} else if(source == quitMenuItem) {
			// Hides and disposes the frame.
			setVisible(false);
			frame.dispose();
		}
	}
	
	//...Component selector interface
	public void displayComponentSelector(int startLevel) {
		if(componentSelector == null) {
			componentSelector = new AccountChartComponentController(this, frame);
		}
		componentSelector.display(startLevel);
	}
	
	/**
	 * The notification data is a vector of controller name then GL account; the internal GL number
	 * is looked up against the current tree prefix. The subledger controller is created lazily and
	 * reset to null by allServletsClosed.
	 */
	public void displaySubledger(Object notificationData) {
		Vector params = (Vector)notificationData;
		String controllerName = (String)params.elementAt(0);
		String glAccount = (String)params.elementAt(1);
        String prefix = getSelectedPrefix();
        int glCode = GLAccountManager.getInstance().getInternalGLNumber(prefix, glAccount);
        if(subledgerController == null) {
            subledgerController =
			            new SubledgerDataEntry(mainController, portal, appLauncher, null);
        }
		subledgerController.selectMasterController(controllerName, prefix, glAccount, "", glCode, false);
	}
	
	
	/**
	 * Collects the packets of all browser rows whose value is not null, in row order.
	 */
	public Vector getLowestDisplayedComponents(boolean closestToRoot) {
		Vector vector = new Vector();
		int nRows = browser.getNumberOfRows();
		for(int i = 0; i < nRows; i++) {
			AccountCell cell = (AccountCell)browser.getCell(i, 0);
			AccountPacket packet = cell.getDataPacket();
			if(packet.getValue() != null) {
				vector.addElement(packet);
			}
		}
		return vector;
	}
	
	public Vector getAccountStructureComponents() {
		return accountStructureComponents;
	}
	
	/* Drag and drop stuff */
	
	private void prepareSourcePacketsVector() {
		sourcePackets.removeAllElements();
		Vector rows = browser.getSelectedRows();
		if(rows != null && rows.size() > 0) {
			int nRows = rows.size();
			for(int i = 0; i < nRows; i++) {
				Integer iRow = (Integer)rows.elementAt(i);
				AccountCell cell = (AccountCell)browser.getCell(iRow, 0);
				sourcePackets.add(cell.getDataPacket());
			}
		} else {
			int row = browser.getSelectedRow();
			if(row >= 0) {
				AccountCell cell = (AccountCell)browser.getCell(row, 0);
				sourcePackets.add(cell.getDataPacket());
			}
		}
	}
	
	public void draggingStarted() {
		// The snapshot is taken when the drag starts and handed to the tree; a later copy in run()
		// reuses it as the source list.
		prepareSourcePacketsVector();
		tree.draggingStarted(sourcePackets);
	}
	
	/**
	 * Called with the drop target packets; like a delete, it blocks user actions and hands the
	 * server call to a worker thread.
	 */
	public void draggingEnded(TossingVector packets) {
		targetPackets = packets;
		frame.setAcceptsUserActions(false);
		reasonToCallOnServer = COPY_ACCOUNT;
		Thread worker = new Thread(this);
		worker.start();
	}
	
	public void recoverNormalState() {
		tree.recoverNormalState();
	}
	
	//...Row selection
	public boolean willSelectRow(ListBrowser browser, int row) {
		//...Only items of the same type (prefixes/bottom level items) can be selected together
		boolean isPrefix = ((AccountCell)browser.getCell(row, 0)).getDataPacket().isPrefix();
		// Every already-selected row is checked, so one mismatch vetoes the new row and shows an
		// error dialog.
		Vector rows = browser.getSelectedRows();
		int nRows = rows.size();
		for(int i = 0; i < nRows; i++) {
			Integer iRow = (Integer)rows.elementAt(i);
			int thisRow = iRow.intValue();
			AccountCell cell = (AccountCell)browser.getCell(thisRow, 0);
			boolean thisIsPrefix = cell.getDataPacket().isPrefix();
			if(thisIsPrefix != isPrefix) {
				JOptionPane.showMessageDialog(frame,
					"Only items of the same type can be selected together",
					"Cannot select item", JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}
		return true;
	}
	
	/**
	 * The inspector only applies to exactly one selected non-prefix row; an open inspector is
	 * refreshed for such a row and hidden otherwise.
	 */
	public void didSelectRows(ListBrowser browser, Vector rows, int columnNo) {
		boolean eligible = false;
		if(rows.size() == 1) {
			AccountCell cell = (AccountCell)browser.getCell((Integer)rows.firstElement(), 0);
			AccountPacket packet = cell.getDataPacket();
			if(!packet.isPrefix()) {
				eligible = true;
			}
		}
		glInspectorMenuItem.setEnabled(eligible);
		if(inspector != null && inspector.isVisible()) {
			if(eligible) {
				inspector.display();
			} else {
				inspector.setVisible(false);
			}
		}
	}
	
	public void didDoubleClick(ListBrowser browser, int row) {
		AccountCell cell = (AccountCell)browser.getCell(row, 0);
		AccountPacket packet = cell.getDataPacket();
		// Double-clicking a prefix row expands the selected tree node and selects its child whose
		// packet equals the row's packet, descending one level.
		if(packet.isPrefix()) {
			TreePath parentPath = tree.getSelectionPath();
			tree.expandPath(parentPath);
			DefaultMutableTreeNode parent = (DefaultMutableTreeNode)parentPath.getLastPathComponent();
			TreeModel model = tree.getModel();
			int nChildren = model.getChildCount(parent);
			for(int i = 0; i < nChildren; i++) {
				DefaultMutableTreeNode child = (DefaultMutableTreeNode)model.getChild(parent, i);
				AccountPacket test = (AccountPacket)child.getUserObject();
				if(test.equals(packet)) {
					TreePath childPath = parentPath.pathByAddingChild(child);
					tree.setSelectionPath(childPath);
					break;
				}
			}
		} else {
			// For an account row the inspector item is enabled and clicked, so opening goes
			// through actionPerformed like a menu choice.
			glInspectorMenuItem.setEnabled(true);
			glInspectorMenuItem.doClick();
		}
	}
    public void setTreeIsExpanding(boolean flag) {
        isTreeExpanding = flag;
    }
	
	//...PropertyChangeListener interface
	public void propertyChange(PropertyChangeEvent event) {
		defaults.setUserDefault("ACDividerLoc", pane.getDividerLocation());
	}
    
    /**
     * Clears the flag first so further scroll adjustments of the same expansion do not trigger
     * more repaints, then hands the frame to an ActionDelayer with "repaint".
     */
    public void adjustmentValueChanged(AdjustmentEvent event) {
        if(isTreeExpanding) {
            isTreeExpanding = false;
            new ActionDelayer(frame, "repaint");
        }
    }
    
	//...ResizingListener interface
	public void columnDidResize(JComponent sender, int column, int width) {
		// Saves the new width of the resized browser column under ACWindowCol, where getDefaults
		// reads the initial column width.
		defaults.setUserDefault("ACWindowCol", width);
	}
	
	//...ComponentListener interface
	public void componentResized(ComponentEvent event) {
		// The size change is applied as a delta: growing from 550 by 300 to 600 by 350 gives dx =
		// 50 and dy = 50, so the split pane gains 50 in both directions while the tree scroll pane
		// gains only the 50 in height.
		Rectangle newRect = event.getComponent().getBounds();
		int dx = newRect.width - windowRect.width;
		int dy = newRect.height - windowRect.height;
		pane.setSize(pane.getWidth() + dx, pane.getHeight() + dy);
		scrollPane.setSize(scrollPane.getWidth(), scrollPane.getHeight() + dy);
		windowRect = newRect;
		pane.doLayout();
		scrollPane.doLayout();
		browser.doLayout();
		frame.repaint();
		defaults.setUserDefault("ACWindowWidth", windowRect.width);
		defaults.setUserDefault("ACWindowHeight", windowRect.height);
		defaults.setUserDefault("ACDividerLoc", pane.getDividerLocation());
	}
	
	public void componentMoved(ComponentEvent event) {}
	public void componentShown(ComponentEvent event) {}
	public void componentHidden(ComponentEvent event) {}
	public void viewDidResize(ResizeableView view, int change) {}
	
	/**
	 * Asks the tree to reload the node for the given account prefix.
	 */
	public void reloadTreeNode(String account) {
		tree.reloadNode(account);
		//...A null account means the top level changed, so the
		//	Add to level selector is refreshed
		if(account == null && componentSelector != null && componentSelector.isVisible()) {
			componentSelector.display(0);
		}
	}

	//...Worker thread: copies or deletes accounts on the server
	public synchronized void run() {
		final Vector prefix = new TossingVector();
		final Vector treePath = new TossingVector();
		try {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					TreePath path = tree.getSelectionPath();
					if(path != null) {
						Object[] nodes = path.getPath();
						for(int i = 1; i < nodes.length; i++) {
							DefaultMutableTreeNode node = (DefaultMutableTreeNode)nodes[i];
							AccountPacket packet = (AccountPacket)node.getUserObject();
							treePath.add(packet);
						}
					}
					prefix.add(treePath);
					// A delete takes the current browser selection; a copy keeps the packets
					// captured when the drag started.
					if(reasonToCallOnServer == DELETE_ACCOUNT) {
						prepareSourcePacketsVector();
					}
					prefix.add(sourcePackets);
				}
			});
			switch(reasonToCallOnServer) {
				case COPY_ACCOUNT:
					ServerConnectionManager.copyAccounts(prefix, targetPackets);
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							// Reloads the tree node named by the concatenated drop target values
							// so the copied items appear.
							reloadSelectedNode(targetPackets, 0);
						}
					});
					break;
				case DELETE_ACCOUNT:
					if(ServerConnectionManager.deleteAccounts(prefix)) {
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								// If browser rows were deleted the browser is reloaded, and the
								// selected tree node too when they were prefixes. With no rows
								// selected the selected prefix itself was deleted, so its parent
								// is reloaded by pruning one level.
								if(sourcePackets.size() > 0) {
									//...Rows selected in the browser have been deleted
									reloadAccountBrowser();
									if(((AccountPacket)sourcePackets.firstElement()).isPrefix()) {
										reloadSelectedNode(treePath, 0);
									}
								} else {
									//...An account prefix has been deleted
									reloadAccountBrowser();
									reloadSelectedNode(treePath, 1);
								}
								// The Add and Delete items follow whether the tree still has a
								// selection after the reload, and an open level selector is hidden
								// when it does not.
								boolean thereIs = tree.getSelectionCount() > 0;
								deleteSelectionMenuItem.setEnabled(thereIs);
								addNextLevelMenuItem.setEnabled(thereIs);
								addGLAccountMenuItem.setEnabled(thereIs);
								if(!thereIs && componentSelector != null && componentSelector.isVisible()) {
									//...Nothing is selected in the tree any more
									componentSelector.setVisible(false);
								}
							}
						});
					}
			}
		} catch(Exception e) {
			// Server failures are only printed; the final invokeLater below still runs.
			System.out.println(e);
		}
		// Queued after any reload runnables above, so user actions come back only once the views
		// are refreshed.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				frame.setAcceptsUserActions(true);
			}
		});
	}
	
	/**
	 * Builds an account prefix from all but the last levelsToPrune packets: values "10" and "05"
	 * with 1 pruned give "10"; the local nLevels shadows the field.
	 */
	private void reloadSelectedNode(Vector treePath, int levelsToPrune) {
		String account = "";
		int nLevels = treePath.size();
		for(int i = 0; i < nLevels - levelsToPrune; i++) {
			AccountPacket packet = (AccountPacket)treePath.elementAt(i);
			account += packet.getValue();
		}
		tree.reloadNode(account);
	}

	//...StepForward launcher interface
	public void setVisible(boolean visible) {
		frame.setVisible(visible);
	}
	
	//...Notifications
	public void windowClosing(Object object) {
		// Only this controller's own frame triggers cleanup: the servlet is closed, defaults
		// saved, AppTerminated posted and all notifications dropped.
		if(object == frame) {
			ServerConnectionManager.closeServlet(getAppTag(), serverProxy);
			ClientRegistry.removeClient(this);
			defaults.save();
			NotificationCenter.postNotification("AppTerminated",
												new Integer(getAppTag()));
			WindowManager.removeWindow(frame);
			NotificationCenter.unregisterForNotification(this);
			if(subledgerController != null) {
				subledgerController.closeAllDataEntryControllers();
			}
			System.gc();
		}
	}
	
	/**
	 * Clears the reference so the next displaySubledger builds a fresh subledger controller.
	 */
	public void allServletsClosed(Object obj) {
		subledgerController = null;
	}
	
	public int getAppTag() {
		return 9;
	}
	
	protected String getMainHelpFileName() {
		return "A2C0.html";
	}
}
