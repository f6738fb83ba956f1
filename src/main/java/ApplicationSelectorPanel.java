/*
 * Builds the launchpad window that lists client tools under bold header rows and passes the chosen
 * tool's tag to ApplicationLauncher.launchApp. The window uses absolute positions: the constructor
 * places the list browser, Launch button, description check box and a hidden description pane from
 * the saved window size, and componentResized later shifts them by the change in size. Browser row
 * indices match appList indices, which is how a selected row becomes a tag and how AppLaunched and
 * AppTerminated notifications find the row whose running icon to set or clear. Window size,
 * hide-after-launch and compression choices are kept in UserDefaults.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;

class ApplicationSelectorPanel extends ConstrainedFrame
			implements ListBrowserListener, ComponentListener, ActionListener, ResizingListener, SFConstants {

	private ApplicationLauncher controller;
	private Container contentPane;
    private int windowWidth, windowHeight, textViewHeight;
	/**
	 * descriptionSwitchFired marks the resize caused by toggling the description pane so
	 * componentResized skips it; isHideAfterLanch decides whether launching iconifies this window.
	 */
	private boolean descriptionSwitchFired, isHideAfterLanch;
	private JButton launchButton;
	private ListBrowser browser;
	/**
	 * Last known window bounds, the base from which componentResized computes width and height
	 * changes.
	 */
	private Rectangle windowRect;
	private Font textFont, boldFont;
	private JCheckBox descriptionSwitch;
	private JTextArea textArea;
	private JScrollPane textScrollView;
	UserDefaults defaults;
	/**
	 * One AppPacket per browser row, in the same order; header packets carry tag -1.
	 */
	private Vector appList;
	private Icon runningIcon;
	private JMenuBar menuBar;
	private SFMenuItem quitMenuItem, mainHelpMenuItem;
	private JRadioButtonMenuItem hideMenuItem, keepMenuItem;
	private JCheckBoxMenuItem compressionMenuItem;
	private ButtonGroup group;
	protected ListenerWeakReference weakThis;

	public ApplicationSelectorPanel(ApplicationLauncher ctrlr) {
		super("Application Launchpad");
		controller = ctrlr;
		
		runningIcon = ResourceLocator.getIcon("runningApp.gif");
  		group = new ButtonGroup();
    	descriptionSwitchFired = false;
   		defaults = UserDefaults.getHandle(ResourceLocator.getDatabaseName());
   		
    	// Must run before the layout below, which sizes everything from windowWidth and
    	// windowHeight.
    	getDefaults();  

		weakThis = new ListenerWeakReference(this);
		createMenu();  		
	    // addNotify creates the native peer and pack lays out the menu bar, so getInsets and
	    // menuBar.getHeight return real sizes rather than zero.
	    addNotify();	
		pack();		
		
		Insets insets = getInsets();
		// Usable content area: a saved 300x400 window with 4-pixel side and bottom insets, a
		// 23-pixel top inset and a 20-pixel menu bar gives 292 by 353.
		int actualWidth = windowWidth - (insets.left + insets.right);
		int actualHeight = windowHeight - (insets.top + insets.bottom) - menuBar.getHeight();
		contentPane = getContentPane();
		contentPane.setLayout(null);
		
		textFont = new Font("SansSerif", 0, 12);
		boldFont = new Font("SansSerif", 1, 12);
    		
		browser = new ListBrowser(1);
		browser.setColumn(0, actualWidth, "Application", textFont, SwingConstants.LEFT);       
		browser.setMargin(5);
		// Leaves 5 pixels at each side and 44 below the list for the button row; the 24-pixel
		// button sits at actualHeight-29 and so ends 5 pixels above the bottom.
		browser.setSize(actualWidth-10, actualHeight-44);
		browser.setLocation(5, 8);	     
    	browser.addSelectionListener(this);
		browser.addResizingListener(this);	     	       
		
		// The cell class is looked up once and cached in the static field for later panels.
		if (iconTextCellClass == null) {
			iconTextCellClass = classForName("IconTextCell");
		}
		browser.setCellClass(iconTextCellClass, 0);		
			
		contentPane.add(browser);
		setSize(windowWidth, windowHeight);

		Dimension size = new Dimension(10+41, 24);
		Insets smallInsets = new Insets(0, 0, 0, 0);
		launchButton = new JButton("Launch");		
		launchButton.setFont(textFont);
		launchButton.setPreferredSize(size);
		launchButton.setSize(size);
		// Right-aligned with a 5-pixel margin: a 292-wide content area puts the 51-pixel button at
		// x = 236.
		launchButton.setLocation(actualWidth-(5+size.width), actualHeight-29);
		launchButton.setMargin(smallInsets);
		launchButton.setMnemonic('S');
		launchButton.addActionListener(weakThis);
		// Stays disabled until didSelectRows reports a selection, and launched disables it again
		// when it clears the selection.
		launchButton.setEnabled(false);
		contentPane.add(launchButton);

		descriptionSwitch = new JCheckBox("Show description");
		descriptionSwitch.setSize(descriptionSwitch.getPreferredSize());
		descriptionSwitch.setFont(textFont);
		descriptionSwitch.setLocation(5, actualHeight-(descriptionSwitch.getHeight()+5));
		descriptionSwitch.addActionListener(weakThis);
		descriptionSwitch.setRequestFocusEnabled(false);
		contentPane.add(descriptionSwitch);

		textArea = new JTextArea();
		textArea.setFont(textFont);
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		textArea.setEditable(false);
		textArea.setBackground(SystemColor.control);
		textScrollView = new JScrollPane(textArea);
		textScrollView.setOpaque(true);
		BevelBorder innerBevel = new BevelBorder(BevelBorder.LOWERED, Color.white, Color.lightGray, Color.gray, Color.darkGray);
		textScrollView.setBorder(new TitledBorder(innerBevel, "Application description", TitledBorder.LEFT, TitledBorder.TOP, textFont, Color.black));
		// The description pane is sized here but added to the content pane only when the check box
		// is turned on.
		textScrollView.setBounds(5, 0, actualWidth+4-10, textViewHeight);

		// Taken after the last setSize so the first resize event measures its change from the
		// laid-out size.
		windowRect = getBounds();
		addComponentListener(weakThis);
		setApplicationList();
		
		setIconImage(ResourceLocator.getImage("main.gif"));
		
		// Closing the window saves the user defaults and closes the server connection before
		// exiting, the same steps as the Quit item.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				defaults.save();
				ServerConnectionManager.closeServlet(0, null);   
				System.exit(0);
			}
		});
		
		// Names launched and terminated as handlers for the AppLaunched and AppTerminated
		// notifications; both cast their argument to an Integer tag.
		NotificationCenter.registerForNotification(this, "launched", "AppLaunched");
		NotificationCenter.registerForNotification(this, "terminated", "AppTerminated");
	}

	/**
	 * Builds the Launch, Window and Help menus, then applies the saved preferences; the hide and
	 * keep items share one ButtonGroup and are set to opposite states, so exactly one is selected.
	 */
	private void createMenu() {
		menuBar = new JMenuBar();
		this.setJMenuBar(menuBar);

		JMenu menu;		
		JMenu launch = new JMenu("Launch");
		launch.setMnemonic('L');
		launch.setFont(SFMenuItem.preferredFont);

		menu = new JMenu("Preferences");
		menu.setFont(SFMenuItem.preferredFont);		

		hideMenuItem = new JRadioButtonMenuItem("Hide after launch");		
		hideMenuItem.setFont(SFMenuItem.preferredFont);		
		hideMenuItem.addActionListener(weakThis);		
		group.add(hideMenuItem);
		keepMenuItem = new JRadioButtonMenuItem("Keep after launch");		
		keepMenuItem.setFont(SFMenuItem.preferredFont);		
		keepMenuItem.addActionListener(weakThis);		
		group.add(keepMenuItem);
		
		menu.add(hideMenuItem);
		menu.add(keepMenuItem);	
		menu.addSeparator();		
		compressionMenuItem = new JCheckBoxMenuItem("Compress server exchanges");
		compressionMenuItem.setFont(SFMenuItem.preferredFont);		
		compressionMenuItem.addActionListener(weakThis);
		menu.add(compressionMenuItem);	
		launch.add(menu);	
		launch.addSeparator();		
		quitMenuItem = new SFMenuItem("Quit", KeyEvent.VK_Q, this);
		launch.add(quitMenuItem);
		menuBar.add(launch);	

		JMenu menu3 = new JMenu("Window");
		menu3.setMnemonic('W'); 
		menu3.setFont(SFMenuItem.preferredFont);
		menuBar.add(menu3);		
		WindowManager.addMenu(menu3);
		
		JMenu menu5 = new JMenu("Help");
		menu5.setMnemonic('H');
		menu5.setFont(SFMenuItem.preferredFont);
		mainHelpMenuItem = new SFMenuItem("On-line manual", KeyEvent.VK_F1, 0, this);
		menu5.add(mainHelpMenuItem);
		menuBar.add(menu5);			

		// Both saved preferences default to true when unset; the compression choice is pushed at
		// once to ServerConnectionManager and SerializedObject, as when the menu item is toggled.
		isHideAfterLanch = defaults.getUserDefault("HideAfterLanch", true);		
		hideMenuItem.setSelected(isHideAfterLanch);
		keepMenuItem.setSelected(!isHideAfterLanch);
		boolean useCompression = defaults.getUserDefault("UseCompression", true);
		compressionMenuItem.setState(useCompression);
		ServerConnectionManager.setCompression(useCompression);
		SerializedObject.setCompression(useCompression);	
	}
	
	private void getDefaults() {   	
		windowWidth = defaults.getUserDefault("AppSelectorWidth", 300);
		windowHeight = defaults.getUserDefault("AppSelectorHeight", 400);
		// The description pane height is fixed and not read from the defaults.
		textViewHeight = 150;
	}
	
	/**
	 * Fills appList and the browser in the same order, so browser row i shows appList element i.
	 * Header packets become bold, unselectable rows with a 5-pixel margin; tool rows get a
	 * 20-pixel indent, an enabled state taken from the packet and no running icon. appList is
	 * rebuilt but browser rows are only added, so a second call would break the row-to-index
	 * match.
	 */
	public void setApplicationList() {
		String[] line = new String[1];			
		AppPacket packet;
		appList = new Vector();

		packet = new AppPacket("Accounts", -1, false, -1);
		appList.addElement(packet);		
		packet = new AppPacket("Prototypes", 8, true, -2);
		appList.addElement(packet);		
		packet = new AppPacket("Chart", 9, true, -2);
		appList.addElement(packet);    	
		packet = new AppPacket("Headers", 10, true, -1);
		appList.addElement(packet);
		packet = new AppPacket("Account List", 12, true, -1);
		appList.addElement(packet);
		packet = new AppPacket("Account Group", 13, true, -1);
		appList.addElement(packet);

        packet = new AppPacket("Accessories", -1, false, -1);
		appList.addElement(packet);				
	    packet = new AppPacket("Date Formats", 16, true, -2);
		appList.addElement(packet);    	 	
	    packet = new AppPacket("Fiscal Periods", 15, true, -1);
		appList.addElement(packet); 
        packet = new AppPacket("Value Lists", 14, true, -1);
		appList.addElement(packet); 		
   
        packet = new AppPacket("Production", -1, false, -1);
		appList.addElement(packet);	
        packet = new AppPacket("Run Report", 20, true, 3);
		appList.addElement(packet); 		
        packet = new AppPacket("Run Process", 21, true, 9);
		appList.addElement(packet); 							
	    packet = new AppPacket("General Data Entry", 22, true, 5);
		appList.addElement(packet); 		
	    packet = new AppPacket("Accounting Data Entry", 23, true, 4);
		appList.addElement(packet); 
 	
		int n = appList.size();
		for(int i=0; i<n; i++) {
			packet = (AppPacket) appList.elementAt(i);	    
			line[0] = packet.getAppName();			
	    	// isApplication separates header rows from launchable rows.
	    	if (!packet.isApplication()) {			
				browser.addRow(line, boldFont);
				browser.setRowSelectable(i, false);
				browser.getCell(i, 0).setMargin(5);
	    	}
		    else {
				browser.addRow(line, textFont);
				browser.setRowEnabled(i, packet.isEnabled());
				browser.setIcon(i, 0, null, SwingConstants.RIGHT);
				browser.getCell(i, 0).setMargin(20);  
			}
  		}   	
	} 

	public void display() {
	    centerOnScreen();
	    setVisible(true);
	    WindowManager.addWindow(this);
		setState(Frame.NORMAL);
	} 
	
	public int getSelectedRow() {
		return browser.getSelectedRow();
	}
	
	/**
	 * Double-click goes through the Launch button, so a disabled button ignores it and
	 * hide-after-launch still applies.
	 */
	public void didDoubleClick(ListBrowser b, int row) {
		launchButton.doClick();	
	}
	  
	public void didSelectRows(ListBrowser b, Vector rows, int columnNo) {
 	 	launchButton.setEnabled(true);
  	}
  	
	/**
	 * Relies on the row-to-index match with appList; within this class it is called from the
	 * Launch button's action.
	 */
	public int getSelectedAppTag() {
		int selectedRow = browser.getSelectedRow();
		AppPacket packet = (AppPacket)appList.elementAt(selectedRow);
		return packet.getAppTag();
	}
	
	/**
	 * Linear scan that returns the first row whose tag matches, or -1 if none; since headers carry
	 * tag -1, getAppIndex(-1) returns 0, the Accounts header.
	 */
	public int getAppIndex(int appTag) {
		int numberOfApps = appList.size();
		for (int i = 0; i < numberOfApps; i++) {  		
			AppPacket packet = (AppPacket)appList.elementAt(i);
			if (packet.getAppTag() == appTag)
				return i;			
		}
		return -1;	
	}
	
	/**
	 * Marks the first row with the given tag as running, then clears the selection and disables
	 * Launch until another row is selected.
	 */
	public void launched(Object obj) {
		int appTag = ((Integer) obj).intValue();
		int numberOfApps = appList.size();
		for (int i = 0; i < numberOfApps; i++) {  		
			AppPacket packet = (AppPacket)appList.elementAt(i);
			if (packet.getAppTag() == appTag) {
				browser.setIcon(i, 0, runningIcon, SwingConstants.RIGHT);
				browser.deselectAll();
				launchButton.setEnabled(false);
				break;
			}			
		}
	}

	/**
	 * Clears the running icon on the first matching row; the selection and the Launch button are
	 * left as they are.
	 */
	public void terminated(Object obj) {
		int appTag = ((Integer) obj).intValue();
		int numberOfApps = appList.size();
		for (int i = 0; i < numberOfApps; i++) {  		
			AppPacket packet = (AppPacket)appList.elementAt(i);
			if (packet.getAppTag() == appTag) {
				browser.setIcon(i, 0, null, SwingConstants.RIGHT);
				break;
			}			
		}
	}

	public void actionPerformed(ActionEvent e) {	
		Object obj = e.getSource();
		if (obj == launchButton) {
			// Iconifies before calling launchApp, which returns at once while the tool is built on
			// its own thread.
			if (isHideAfterLanch)
				setState(Frame.ICONIFIED);
			int appTag = getSelectedAppTag();
			controller.launchApp(appTag);
		}
		else if (obj == descriptionSwitch) {
			if (descriptionSwitch.isSelected()) {
				// The flag is set before setSize so the componentResized that follows is skipped,
				// not treated as a user resize that would shift the controls.
				descriptionSwitchFired = true;
				setSize(getSize().width, getSize().height + textScrollView.getHeight());
				// The pane sits directly below the Launch button, in the space the window has just
				// grown by.
				textScrollView.setLocation(3, launchButton.getY() + launchButton.getHeight()); 				
			    contentPane.add(textScrollView);	
			}
		    else {
				descriptionSwitchFired = true;
				setSize(getSize().width, getSize().height - textScrollView.getHeight());
			    contentPane.remove(textScrollView);   		
			}
	    	// Rebased after the size change so the next user resize is measured from the new
	    	// height.
	    	windowRect = getBounds();			
		}
		else if (obj == quitMenuItem) {
			defaults.save();
			ServerConnectionManager.closeServlet(0, null);
			System.exit(0);
		}	
		else if (obj == hideMenuItem) {
			// The radio group deselects keepMenuItem; only the flag and its saved default change
			// here.
			isHideAfterLanch = true;
			defaults.setUserDefault("HideAfterLanch", isHideAfterLanch);
		}
		else if (obj == keepMenuItem) {
			isHideAfterLanch = false;
			defaults.setUserDefault("HideAfterLanch", isHideAfterLanch);
		}	
		else if (obj == compressionMenuItem) {
			// Read from the menu item after the click, so this is already the new state.
			boolean useCompression = compressionMenuItem.getState();		
			defaults.setUserDefault("UseCompression", useCompression);
			ServerConnectionManager.setCompression(useCompression);
			SerializedObject.setCompression(useCompression);
		}
		else if (obj == mainHelpMenuItem) {
			OnLineHelpManager.show("Launchpad.html");
		}		
	}

	/**
	 * Computes the change from windowRect to the new bounds. While the description pane is shown,
	 * the whole height change goes to the pane and dh is zeroed, so the list and controls keep
	 * their height and position. Otherwise the list takes the height change and the check box and
	 * button move down with it. Growing from 300x400 to 340x450 with the pane hidden widens the
	 * list by 40, makes it 50 taller and moves Launch 40 right and 50 down.
	 */
	public void componentResized(ComponentEvent componentEvent) {		
		if (descriptionSwitchFired) {
			descriptionSwitchFired = false;
			return;
		}
		
		int dw, dh;	
		Rectangle rect = (componentEvent.getComponent()).getBounds();
		dw = rect.width - windowRect.width;
		dh = rect.height - windowRect.height;
		
		if(textScrollView.isShowing()) {
			textScrollView.setSize(textScrollView.getWidth()+dw, textScrollView.getHeight()+dh);
			textArea.setSize(textArea.getWidth()+dw, textArea.getHeight()+dh);
			dh = 0;
		}
		else {
			textScrollView.setSize(textScrollView.getWidth()+dw, textScrollView.getHeight());
			textArea.setSize(textArea.getWidth()+dw, textArea.getHeight());		
		}
		
		browser.setSize(browser.getWidth()+dw, browser.getHeight()+dh);
		browser.sizeColumnsToFit();
		descriptionSwitch.setLocation(descriptionSwitch.getX(), descriptionSwitch.getY()+dh);
		launchButton.setLocation(launchButton.getX()+dw, launchButton.getY()+dh);
		
		windowRect = rect;
		repaint();	
		// The new size is saved so the next panel opens at it.
		defaults.setUserDefault("AppSelectorWidth", windowRect.width);
		defaults.setUserDefault("AppSelectorHeight", windowRect.height);
	}
	
	/**
	 * These callbacks exist for the listener interfaces and do nothing; willSelectRow allows every
	 * row, and header rows are blocked by setRowSelectable instead.
	 */
	public void componentMoved(ComponentEvent componentEvent) {}
	public void componentShown(ComponentEvent componentEvent) {}
	public void componentHidden(ComponentEvent componentEvent) {}
	public void viewDidResize(ResizeableView view,int change) {}
	public void columnDidResize(JComponent sender, int column, int newWidth) {}	
	public boolean willSelectRow(ListBrowser b, int row) {return true;}

	static Class iconTextCellClass;
	
	/**
	 * Turns a missing class into an unchecked NoClassDefFoundError carrying the
	 * ClassNotFoundException's message, so callers need no try block.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
} // class ApplicationSelectorPanel
