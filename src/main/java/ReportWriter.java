/*
 * Shows a window listing the reports (or processes, when the app tag is 21) saved on the server.
 * From it the user can view, print, delete or cancel them, pick a new report to run, schedule runs
 * and set preferences. The constructor builds the menus, the buttons and a six-column ListBrowser,
 * all placed by hand, then fills the browser through loadSavedReports. Later refreshes come from
 * the refresh timer, the Refresh button, JobSubmitted notifications and reloadSavedReportSelector,
 * and each one ends in run, which hands loadSavedReports to an ActionDelayer. Browser row indexes
 * and savedReportList indexes must stay aligned, because selections, server calls and deletions
 * all address a report by that shared row number.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.rmi.RemoteException;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Listens to its own buttons, menu items and timer, to browser selections and to frame resizing,
 * and as an Observer takes new refresh rates. As a Runnable it can be started on a worker thread
 * or queued on the event thread.
 */
public class ReportWriter extends StepForwardListenerAdapter implements SFConstants, ActionListener,
        ListBrowserListener, ComponentListener, Runnable, Observer {

    protected EditableFrame frame;
    /**
     * Reports that can be chosen to run, fetched from the server; it stays null after a failed
     * fetch until getReportList retries.
     */
    private Vector reportList;
    /**
     * Saved reports in browser row order, replaced on each load; browser row indexes index
     * straight into it.
     */
    private Vector savedReportList;
    private ReportSelectorPanel reportSelectorPanel;
    private PreferencesPanel preferencesPanel;
    private ReportScheduler scheduler;
    private ListBrowser browser;
    private Container contentPane;
    /**
     * Index of the first selected browser row, written by didSelectRows; -1 until a row has been
     * selected.
     */
    private int selectedRow = -1;
    /**
     * Widths of the six browser columns, read from user defaults by getDefaults.
     */
    private int columnWidth[];
    private int windowWidth, windowHeight;
    /**
     * Inner size of the content area, derived in getDefaults; the browser and the button panel are
     * placed from these values.
     */
    private int contentWidth, contentHeight;
    /**
     * Set for the span of loadSavedReports. Because that method is synchronized and Java locks are
     * reentrant, the flag only stops a nested call made by the thread already loading.
     */
    private boolean isLoadingInProgress = false;
    /**
     * Frame bounds as of the last resize; componentResized measures each size change against it.
     */
    private Rectangle windowRect;

    // Menus
    private JMenuBar menuBar;
    private SFMenuItem selectMenuItem, deleteMenuItem, viewMenuItem, printMenuItem;
    private SFMenuItem scheduleMenuItem, preferencesMenuItem, quitMenuItem;
    private SFMenuItem mainHelpMenuItem;

    // Components
    private JPanel buttonView;
    private JButton deleteButton, printButton, viewButton, refreshButton;
    private Timer timer;
    /**
     * Execution log window, created on first use and reused for later logs.
     */
    private MultifontTextPaneFrame textPane;

    // Messages
    private String appName;

    /**
     * Wrapper around this writer, registered with the buttons, the browser and the frame in place
     * of the writer itself.
     */
    protected ListenerWeakReference weakThis;

    // ---------------------------------------------------------------
    // Constructors
    // ---------------------------------------------------------------
    public ReportWriter(Launcher launcher, MainPortal portal, ApplicationLauncher applicationLauncher) {
        // Super
        super(launcher, portal, applicationLauncher);

        // Create a new frame and load an icon for the frame
        frame = new EditableFrame();
        frame.setIconImage(ResourceLocator.getImage("main.gif"));

        // Load report list
        try {
            // A failure leaves reportList null; getReportList tries again when the Select menu
            // item is used.
            reportList = ServerConnectionManager.getReportList(getAppTag());
        } catch (Exception e) {
            System.out.println("Error: Can't connect to serverConnection (2). " + e);
        }

        // Set the title of this window
        switch (getAppTag()) {
        // getAppTag returns 20 in this class, so the default branch applies unless an override
        // returns 21. appName must be set here, before createMenu takes its first letter as the
        // menu mnemonic.
        case 21:
            appName = "Process";
            frame.setTitle("Saved Processes");
            break;

        default:
            appName = "Report";
            frame.setTitle("Saved Reports");
            break;
        }

        // Set help filename
        String helpFileName = new String("SavedReportsWindow.rtf");

        // Add window to window group
        WindowManager.addWindow(frame);

        // Allocate saved reports table
        browser = new ListBrowser(6);

        // Set the default font
        Font font = new Font("SansSerif", Font.PLAIN, 12);

        // Create a menu
        createMenu();

        // Create the native peer of the frame
        frame.addNotify();

        // Layout components inside the frame
        frame.pack();

        // Get default values
        getDefaults();

        // Create buttons
        contentPane = frame.getContentPane();
        // With a null layout, every child below is placed by explicit setSize and setLocation
        // calls, and componentResized moves them by hand.
        contentPane.setLayout(null);
        ContextSensitiveHelpManager.addHelpFile(contentPane, helpFileName);
        // All four buttons share this 61x24 size and zero margins so their labels fit the narrow
        // width.
        Dimension buttonSize = new Dimension(61, 24);
        Insets insets = new Insets(0, 0, 0, 0);

        // Refresh button
        refreshButton = new JButton("Refresh");
        refreshButton.setFont(font);
        refreshButton.setPreferredSize(buttonSize);
        refreshButton.setSize(buttonSize);
        refreshButton.setMargin(insets);
        // One wrapper is created and shared by every button, the browser and the frame listener
        // below.
        weakThis = new ListenerWeakReference(this);
        refreshButton.addActionListener(weakThis);
        refreshButton.setToolTipText("Refresh running stats now");
        contentPane.add(refreshButton);

        // Delete, Print and View buttons for reports
        buttonView = new JPanel();
        deleteButton = new JButton("Delete");
        deleteButton.setFont(font);
        deleteButton.setPreferredSize(buttonSize);
        deleteButton.setSize(buttonSize);
        deleteButton.setLocation(0, 0);
        deleteButton.setMargin(insets);
        deleteButton.addActionListener(weakThis);
        deleteButton.setRequestFocusEnabled(false);
        // Row actions start disabled; didSelectRows enables them once a row is chosen.
        deleteButton.setEnabled(false);
        deleteButton.setToolTipText("Delete selected report");
        buttonView.add(deleteButton);

        printButton = new JButton("Print");
        printButton.setFont(font);
        printButton.setPreferredSize(buttonSize);
        printButton.setSize(buttonSize);
        // Button locations step by 66: the 61-pixel button width plus a 5-pixel gap.
        printButton.setLocation(66, 0);
        printButton.setMargin(insets);
        printButton.addActionListener(weakThis);
        printButton.setEnabled(false);
        printButton.setToolTipText("Print selected report");
        buttonView.add(printButton);

        viewButton = new JButton("View");
        viewButton.setFont(font);
        viewButton.setPreferredSize(buttonSize);
        viewButton.setSize(buttonSize);
        viewButton.setEnabled(false);
        viewButton.setLocation(132, 0);
        viewButton.setMargin(insets);
        viewButton.addActionListener(weakThis);
        viewButton.setToolTipText("Display selected report");
        buttonView.add(viewButton);

        // The panel's preferred size comes from its layout of the three buttons. Three pixels are
        // added to its height, and the panel is anchored to the bottom-right corner of the content
        // area.
        Dimension btnPane = buttonView.getPreferredSize();
        btnPane.height += 3;
        buttonView.setSize(btnPane);
        buttonView.setLocation(contentWidth - buttonView.getWidth(), contentHeight - btnPane.height);
        contentPane.add(buttonView);

        // Browser for saved reports list
        browser = new ListBrowser(6);
        // Column widths come from user defaults; the first header is appName, so it reads Report
        // or Process.
        browser.setColumn(0, columnWidth[0], appName, font, SwingConstants.LEFT);
        browser.setColumn(1, columnWidth[1], "Pages", font, SwingConstants.CENTER);
        browser.setColumn(2, columnWidth[2], "Status", font, SwingConstants.LEFT);
        browser.setColumn(3, columnWidth[3], "Date", font, SwingConstants.LEFT, 0);
        browser.setColumn(4, columnWidth[4], "Time", font, SwingConstants.LEFT, 11);
        browser.setColumn(5, columnWidth[5], "Owner", font, SwingConstants.LEFT);
        browser.setMargin(5);
        // Leaves a 5-pixel margin around the browser and a 5-pixel gap above the button panel. For
        // example, a content height of 250 with a 30-pixel panel gives a height of 210, running
        // from y 5 to 215, with the panel starting at 220.
        browser.setSize(contentWidth - 10, contentHeight - btnPane.height - 10);
        browser.setLocation(5, 5);
        browser.addSelectionListener(weakThis);
        contentPane.add(browser);

        // With the default widths, 110+50+70+100+100+70 plus 10 makes a content width of 510;
        // windowWidth adds the frame's left and right insets to that.
        frame.setSize(windowWidth, windowHeight);

        // Add component listener for resize notification
        windowRect = frame.getBounds();
        // The bounds are recorded before the listener is attached, so the first componentResized
        // has a baseline to subtract from.
        frame.addComponentListener(weakThis);

        // Center window on screen
        frame.centerOnScreen();

        // Build Saved Report List
        loadSavedReports();

        // Display window
        setVisible(true);
        // Makes sure the window is shown restored rather than iconified.
        frame.setState(Frame.NORMAL);
        frame.doLayout();

        // Move refreshButton to correct verticle heigth
        Point btnPo = SwingUtilities.convertPoint(deleteButton.getParent(), deleteButton.getLocation(), contentPane);
        // This runs only after the frame is shown and laid out, because only then does the button
        // panel's layout give deleteButton its final position. Converting that position into
        // content-pane coordinates lines Refresh up with the other buttons at the left edge.
        refreshButton.setLocation(5, btnPo.y);

        // Set up refresh timer
        int interval = defaults.getUserDefault("RefreshRate", 30);
        // RefreshRate is in seconds with a default of 30, so the timer fires every 30000 ms. Zero
        // or a negative value leaves timer null and turns automatic refresh off. Each tick reaches
        // actionPerformed with the timer as its source.
        if (interval > 0) {
            timer = new Timer(interval * 1000, this);
            timer.start();
        }

        // Register for notifications of interest
        NotificationCenter.registerForNotification(this, "updateBrowser", "JobSubmitted");
        // windowClosing receives the closed window and acts only on this frame, so close
        // notifications for other windows have no effect.
        NotificationCenter.registerForNotification(this, "windowClosing", "WindowClosed");

        // Announce the launch of this application
        NotificationCenter.postNotification("AppLaunched", new Integer(getAppTag()));
    }

    // ---------------------------------------------------------------
    // Private methods
    // ---------------------------------------------------------------
    /**
     * Create menu
     */
    private void createMenu() {
        // Create menubar
        menuBar = new JMenuBar();
        frame.setJMenuBar(menuBar);

        // ReportWriter Menu
        JMenu menu = new JMenu(appName);
        // The mnemonic is the first letter of appName, R or P, so appName must already be set.
        menu.setMnemonic(appName.charAt(0));
        menu.setFont(SFMenuItem.preferredFont);
        // Each item is given this writer; actionPerformed tells the items apart by comparing the
        // event source with these fields.
        selectMenuItem = new SFMenuItem("Select", KeyEvent.VK_S, this);
        menu.add(selectMenuItem);
        menu.addSeparator();
        deleteMenuItem = new SFMenuItem("Delete", KeyEvent.VK_D, this);
        menu.add(deleteMenuItem);
        viewMenuItem = new SFMenuItem("View", KeyEvent.VK_V, this);
        menu.add(viewMenuItem);
        printMenuItem = new SFMenuItem("Print", KeyEvent.VK_P, this);
        menu.add(printMenuItem);
        menu.addSeparator();
        scheduleMenuItem = new SFMenuItem("Schedule...", this);
        menu.add(scheduleMenuItem);
        menu.addSeparator();
        preferencesMenuItem = new SFMenuItem("Preferences...", this);
        menu.add(preferencesMenuItem);
        menu.addSeparator();
        quitMenuItem = new SFMenuItem("Quit", KeyEvent.VK_Q, this);
        menu.add(quitMenuItem);
        menuBar.add(menu);

        // Window Menu (will be populated by WindowManager)
        menu = new JMenu("Window");
        menu.setMnemonic('W');
        menu.setFont(SFMenuItem.preferredFont);
        menuBar.add(menu);
        // The Window menu is left empty here and handed to WindowManager.
        WindowManager.addMenu(menu);

        // Help Menu
        menu = new JMenu("Help");
        menu.setMnemonic('H');
        menu.setFont(SFMenuItem.preferredFont);
        // This item is not kept in a field, so actionPerformed has no branch for it; its third
        // argument is the help manager, not this writer.
        SFMenuItem chsItem = new SFMenuItem("Context-sensitive", KeyEvent.VK_F1, ContextSensitiveHelpManager
                .getDefaultManager());
        menu.add(chsItem);
        mainHelpMenuItem = new SFMenuItem("On-line manual", KeyEvent.VK_F1, 0, this);
        menu.add(mainHelpMenuItem);
        menuBar.add(menu);

        // Initialize MenuItems
        deleteMenuItem.setEnabled(false);
        // The item-level actions stay disabled until a row is selected, matching the disabled
        // buttons.
        viewMenuItem.setEnabled(false);
        printMenuItem.setEnabled(false);
    }

    /**
     * Load defaults
     */
    private void getDefaults() {
        // Must run after createMenu and after the frame has a native peer and has been packed. It
        // reads the frame insets and the menu bar height, which are zero before then.
        columnWidth = new int[6];
        columnWidth[0] = defaults.getUserDefault("SRCol1", 110);
        columnWidth[1] = defaults.getUserDefault("SRCol2", 50);
        columnWidth[2] = defaults.getUserDefault("SRCol3", 70);
        columnWidth[3] = defaults.getUserDefault("SRCol4", 100);
        columnWidth[4] = defaults.getUserDefault("SRCol5", 100);
        columnWidth[5] = defaults.getUserDefault("SRCol6", 70);
        windowHeight = defaults.getUserDefault("SRHeight", 300);
        // Starts at 10 to cover the 5-pixel margins on both sides of the browser.
        contentWidth = 10;
        for (int i = 0; i < 6; i++) {
            contentWidth += columnWidth[i];
        }
        Insets frameInsets = frame.getInsets();
        windowWidth = contentWidth + frameInsets.left + frameInsets.right;
        // windowHeight is the full frame height, so the insets and the menu bar are taken off to
        // get the content height. For example, 300 minus 30 of insets and 20 of menu bar gives
        // 250.
        contentHeight = windowHeight - (frameInsets.top + frameInsets.bottom) - menuBar.getHeight();
    }

    // ---------------------------------------------------------------
    // Public methods
    // ---------------------------------------------------------------
    /**
     * Returns list of reports, loading it again if it could not be loaded before
     */
    public Vector getReportList() {
        // Retries the server fetch only while the list is still null; if that fetch fails too,
        // null is returned.
        if (reportList == null) {
            try {
                reportList = ServerConnectionManager.getReportList(getAppTag());
            } catch (Exception e) {
                System.out.println("Error: Can't connect to serverConnection (2). " + e);
            }
        }
        return reportList;
    }

    /**
     * Load saved reports
     */
    public synchronized void loadSavedReports() {
        // Skip if a load is already running
        if (isLoadingInProgress) {
            // Returning here skips the timer restart and leaves the flag set for the load already
            // under way.
            return;
        } else {
            isLoadingInProgress = true;
        }

        try {
            // Retrieve saved report list
            savedReportList = ServerConnectionManager.getSavedReports(getAppTag());
            // If the server returns null, the browser keeps its current rows and the controls keep
            // their state.
            if (savedReportList != null) {
                // Remove all rows
                browser.empty();
                // Set new rows into browser
                String attrs[] = new String[6];
                int numRows = 0;
                if (savedReportList != null)
                    numRows = savedReportList.size();
                // Loop on each row
                for (int i = 0; i < numRows; i++) {
                    // Rows are added in list order, which keeps browser row i and savedReportList
                    // element i the same report.
                    SavedReportData srd = (SavedReportData) savedReportList.elementAt(i);
                    attrs[0] = srd.getName();
                    attrs[1] = MutableString.stringWithFormat("%d", srd.getNumberOfPages());
                    int status = srd.getStatus();
                    attrs[2] = "";
                    // Status codes map as 0 Launching, 1 Running and 2 Failed. Any other value
                    // shows Done, or Viewed once the report has been opened; for example, status 3
                    // with isOpened true shows Viewed.
                    switch (status) {
                    case 0:
                        attrs[2] = "Launching";
                        break;

                    case 1:
                        attrs[2] = "Running";
                        break;

                    case 2:
                        attrs[2] = "Failed";
                        break;

                    default:
                        attrs[2] = "Done";
                        if (srd.isOpened()) {
                            attrs[2] = "Viewed";
                        }
                        break;
                    }
                    DateFormatter dateFormat = DateFormatManager.getDefaultDateFormat();
                    // Falls back to the raw date string from the server when the default date
                    // format is not valid.
                    if (dateFormat.isFormatValid()) {
                        attrs[3] = dateFormat.convertToAscii(srd.getDate());
                    } else {
                        // If date format is invalid then use original date format
                        attrs[3] = srd.getDate();
                    }
                    String timeFormatted = TimeFormatManager.timeToAscii(srd.getTime());
                    // When timeToAscii returns null, the raw time string from the server is shown
                    // instead.
                    if (timeFormatted != null) {
                        attrs[4] = timeFormatted;
                    } else {
                        attrs[4] = srd.getTime();
                    }
                    attrs[5] = srd.getOwner();

                    // Add row in Browser
                    browser.addRow(attrs);
                }
                browser.doLayout();

                // Disable delete, print and view controls
                deleteButton.setEnabled(false);
                // The rows were rebuilt, so no selection remains for these controls to act on
                // until didSelectRows runs again.
                printButton.setEnabled(false);
                viewButton.setEnabled(false);
                deleteMenuItem.setEnabled(false);
                viewMenuItem.setEnabled(false);
                printMenuItem.setEnabled(false);
            }
        } catch (RemoteException e) {
            // A RemoteException is only printed; the browser keeps its previous rows.
            System.out.println(e);
        }

        if (timer != null) {
            // Restarting pushes the next timed refresh a full interval past this load, whichever
            // path started it.
            timer.restart();
        }

        isLoadingInProgress = false;
    }



    // --------------------------------------------------------------------
    // Listener method
    // --------------------------------------------------------------------
    /**
     * Did double click
     */
    public void didDoubleClick(ListBrowser b, int rowNumber) {
        // Routes through the View button so a double-click does what View does; when the button is
        // disabled, doClick fires no action.
        viewButton.doClick();
    }

    /**
     * Did select rows
     */
    public void didSelectRows(ListBrowser source, Vector selectedRows, int columnNo) {
        // Get selected row number
        selectedRow = ((Integer) selectedRows.elementAt(0)).intValue();
        // Only the first selected row is used; its index is valid in savedReportList because the
        // rows were added in the same order.
        SavedReportData srd = (SavedReportData) savedReportList.elementAt(selectedRow);
        int status = srd.getStatus();
        switch (status) {
        // Failed (2) and finished (3) reports can be deleted and viewed, and only finished ones
        // can be printed; viewing a failed report shows its log.
        case 2:
        case 3:
            deleteButton.setText("Delete");
            deleteButton.setToolTipText("Delete selected report");
            printButton.setEnabled(status == 3);
            printMenuItem.setEnabled(status == 3);
            viewButton.setEnabled(true);
            viewMenuItem.setEnabled(true);
            break;

        default:
            // For any other status, such as launching or running, the delete control becomes
            // Cancel. actionPerformed reads this label to choose which confirmation to show.
            deleteButton.setText("Cancel");
            if (getAppTag() == 20) {
                deleteButton.setToolTipText("Stop selected report");
            } else {
                deleteButton.setToolTipText("Stop selected process");
            }
            // View is enabled here only when the job has a log to show.
            if (srd.isLogAvailable()) {
                viewButton.setEnabled(true);
                viewMenuItem.setEnabled(true);
            }
            printButton.setEnabled(false);
            printMenuItem.setEnabled(false);
            break;
        }
        // Delete or Cancel is offered for every status.
        deleteButton.setEnabled(true);
        deleteMenuItem.setEnabled(true);
    }

    /**
     * Will select rows
     */
    public boolean willSelectRow(ListBrowser source, int rowNumber) {
        // Every row may be selected.
        return true;
    }

    /**
     * Update browser.
     */
    public void updateBrowser(Object aData) {
        // Called for JobSubmitted notifications; the reload runs through run on a new thread, so
        // the caller is not held up.
        Thread thread = new Thread(this);
        thread.start();
    }

    // --------------------------------------------------------------------
    // Interface methods
    // --------------------------------------------------------------------
    /**
     * Action performed
     */
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if (source == viewButton || source == viewMenuItem) {
            // Get row selected from browser
            int row = ((Integer) browser.getSelectedRows().elementAt(0)).intValue();
            SavedReportData srd = (SavedReportData) savedReportList.elementAt(row);
            // Status 3 shows the report pages; every other status falls through to the log branch.
            switch (srd.getStatus()) {
            case 3:
                try {
                    // Retrieve report pages
                    Vector retval = ServerConnectionManager.displayReport(getAppTag(), row);
                    String string = browser.getText(row, 0);
                    // Display pages
                    browser.setValue(row, 2, "Viewed");
                    ReportViewer vRep = new ReportViewer(string, retval, this);
                    vRep.display();
                } catch (RemoteException exc) {
                    System.out.println(exc);
                }
                break;

            default:
                // A failed report (status 2) shows its log even when isLogAvailable is false;
                // nothing is shown if the log text is null.
                if (srd.isLogAvailable() || srd.getStatus() == 2) {
                    // Display execution log
                    if (textPane == null) {
                        textPane = new MultifontTextPaneFrame("Execution Log");
                    }
                    if (srd.getLogText() != null) {
                        textPane.setText(srd.getLogText());
                        textPane.display();
                    }
                }
                break;
            }
        } else if (source == refreshButton) {
            // Refresh
            Thread thread = new Thread(this);
            // Reloads off the event thread, through run.
            thread.start();
        } else if (source == deleteButton || source == deleteMenuItem) {
            // Delete or Cancel
            try {
                String[] options = {"Yes", "No"};
                int sel;
                // The label set by didSelectRows picks the question: Delete for failed or finished
                // reports, Cancel for other statuses. Both dialogs default to the second,
                // non-destructive option.
                if (deleteButton.getText().equals("Delete")) {
                    String[] options2 = {"Delete", "Cancel"};
                    sel = JOptionPane.showOptionDialog(frame, "Delete selected report?", "Alert",
                            JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options2, options2[1]);
                } else {
                    sel = JOptionPane.showOptionDialog(frame, "Cancel execution of " + appName.toLowerCase() + "?",
                            "Alert", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options,
                            options[1]);
                }
                // Index 0 is Delete or Yes. Choosing the other option, or closing the dialog
                // (which returns -1), leaves the report untouched.
                if (sel == 0) {
                    // Delete selected report
                    int row = ((Integer) browser.getSelectedRows().elementAt(0)).intValue();
                    // The server is told first; the row is then removed from both the browser and
                    // savedReportList so that their indexes stay aligned.
                    ServerConnectionManager.deleteReport(getAppTag(), row);
                    // Remove selected row
                    browser.deleteRow(row);
                    // Remove report from savedReportList
                    savedReportList.removeElementAt(row);
                }
                // Whatever the answer, all row actions are disabled until the user selects a row
                // again.
                deleteButton.setEnabled(false);
                printButton.setEnabled(false);
                viewButton.setEnabled(false);
                deleteMenuItem.setEnabled(false);
                viewMenuItem.setEnabled(false);
                printMenuItem.setEnabled(false);
            } catch (RemoteException exc) {
                System.out.println(exc);
            }
        } else if (source == printButton || source == printMenuItem) {
            // Get row selected from browser
            int row = ((Integer) browser.getSelectedRows().elementAt(0)).intValue();
            try {
                // Retrieve report pages
                Vector retval = ServerConnectionManager.displayReport(getAppTag(), row);
                String string = browser.getText(row, 0);
                // Print pages
                browser.setValue(row, 2, "Viewed");
                ReportViewer vRep = new ReportViewer(string, retval, this);
                vRep.print();
            } catch (RemoteException exc) {
                System.out.println(exc);
            }
        }

        // Select Report
        else if (source == selectMenuItem) {
            // Create Report Selector panel
            if (reportSelectorPanel == null)
                reportSelectorPanel = new ReportSelectorPanel(this);
            // The panel is reused, but its list is set again each time, so a list that failed to
            // load earlier is retried.
            reportSelectorPanel.setReportList(getReportList());
            reportSelectorPanel.display();
            frame.repaint();
        }

        // Schedule Report
        else if (source == scheduleMenuItem) {
            // Open scheduler
            scheduler = new ReportScheduler(this);
            scheduler.display();
            frame.repaint();
        }

        // Preferences
        else if (source == preferencesMenuItem) {
            preferencesPanel = new PreferencesPanel(this);
            // This writer is the delegate; as an Observer it takes new refresh rates through
            // update.
            preferencesPanel.setDelegate(this);
            preferencesPanel.display();
        }

        // Help
        else if (source == mainHelpMenuItem) {
            showOnlineHelp();
        } else if (source == quitMenuItem) {
            // Hides and disposes the frame; the shutdown work in windowClosing runs only when a
            // WindowClosed notification names this frame.
            setVisible(false);
            frame.dispose();
        } else if (source == timer) {
            // Timer ticks queue run on the event dispatch thread, instead of starting a new thread
            // as the Refresh button does.
            SwingUtilities.invokeLater(this);
        }

    }

    /**
     * Run
     */
    public synchronized void run() {
        // Every later refresh path ends here; the loading is handed to ActionDelayer under the
        // method name loadSavedReports.
        new ActionDelayer(this, "loadSavedReports");
    }

    /**
     * Component moved
     */
    public void componentMoved(ComponentEvent e) {
    }

    /**
     * Moves and resizes the hand-placed children by the change in frame size since the last event.
     * For example, widening from 510 to 610 gives a dw of 100: the browser grows 100 wider and the
     * button panel shifts 100 right, staying at the bottom-right corner. Refresh stays at x 5 and
     * follows only the vertical change.
     */
    public void componentResized(ComponentEvent e) {
        // Get new size
        Component comp = e.getComponent();
        Rectangle rect = comp.getBounds();

        // These locals shadow the fields of the same name; the fields keep the values set by
        // getDefaults.
        int contentWidth = rect.width;
        int contentHeight = rect.height;
        int dw = contentWidth - windowRect.width;
        int dh = contentHeight - windowRect.height;
        browser.setSize(browser.getWidth() + dw, browser.getHeight() + dh);
        browser.sizeColumnsToFit();
        buttonView.setLocation(buttonView.getX() + dw, buttonView.getY() + dh);
        refreshButton.setLocation(5, refreshButton.getY() + dh);

        // Keep track of current window rectangle
        windowRect = rect;

        // Update frame
        frame.doLayout();
        frame.repaint();
    }

    public void componentShown(ComponentEvent e) {
    }

    public void componentHidden(ComponentEvent e) {
    }

    /**
     * Select report
     */
    public void selectReport(String aReportName) {
        // Fetch the report parameters and open a report submitter
        try {
            // Fetches the parameters for the named report and opens a submitter; on a
            // RemoteException the error is only printed and no submitter opens.
            Vector parmList = ServerConnectionManager.getReportParameters(getAppTag(), aReportName);
            ReportSubmitter reportSubmitter = new ReportSubmitter(aReportName, parmList, true, this);
            reportSubmitter.display();
        } catch (RemoteException e) {
            System.out.println(e);
        }
    }

    /**
     * Reload saved report selector panel
     */
    public void reloadSavedReportSelector() {
        // Uses the same reload path as updateBrowser, through run on a new thread.
        Thread thread = new Thread(this);
        thread.start();
    }

    /**
     * Update this view
     */
    public void update(java.util.Observable o, Object arg) {
        // arg must be an Integer refresh rate in seconds; any other type throws
        // ClassCastException.
        int refreshRate = ((Integer) arg).intValue();

        // A running timer is replaced rather than changed in place, so a rate of 60 gives a new
        // 60000 ms timer. A rate of 0 or less stops the timer and clears the field, which also
        // keeps loadSavedReports from restarting it.
        if (timer != null) {
            if (refreshRate > 0) {
                timer.stop();
                timer = new Timer(refreshRate * 1000, this);
                timer.start();
            } else {
                timer.stop();
                timer = null;
            }
        } else if (refreshRate > 0) {
            timer = new Timer(refreshRate * 1000, this);
            timer.start();
        }

    }

    /**
     * Set visible
     */
    public void setVisible(boolean flag) {
        frame.setVisible(flag);
    }

    /**
     * Window closing
     */
    public void windowClosing(Object anObject) {
        // Only the closing of this frame triggers the shutdown sequence; close notifications for
        // other windows are ignored.
        if (anObject == frame) {
            // Close servlet
            ServerConnectionManager.closeServlet(getAppTag(), serverProxy);

            // Remove client from registry
            ClientRegistry.removeClient(this);

            // Save user defaults
            defaults.save();

            // Announce that Report Writer has closed
            NotificationCenter.postNotification("ReportClosed", null);

            // Announce that this application has terminated
            NotificationCenter.postNotification("AppTerminated", new Integer(getAppTag()));

            // Remove window from window group
            WindowManager.removeWindow(frame);

            // Stop internal timer
            if (timer != null) {
                // Stopping the timer ends the periodic reloads once the window is gone.
                timer.stop();
            }

            // Unregister self
            NotificationCenter.unregisterForNotification(this);

            // Call gc
            System.gc();
        }
    }

    // -----------------------------------------------
    // Application type
    // -----------------------------------------------
    public int getAppTag() {
        // Tag 20 is passed to every server call and notification made here, and it selects the
        // Report naming and tooltips.
        return 20;
    }

    // ----------------------------------------------
    // Understood messages
    // ----------------------------------------------
    protected String getMainHelpFileName() {
        // Main help file name; the context-sensitive file, SavedReportsWindow.rtf, is registered
        // separately in the constructor.
        return "RRT.html";
    }

}
