/*
 * Shows a modal dialog that lists the fiscal periods loaded from the server and returns the one
 * the user picks. All state is static. The static initializer creates the single instance, reads
 * the stored column widths and height, and builds the dialog with a period table and a bottom box
 * that holds a selection label and a Select button. Rows are filled by loadBrowser, which
 * setPermissionMask calls, so that call must happen before display. display preselects a period,
 * blocks while the dialog is shown and reads the chosen row once Select, a double click or closing
 * hides it.
 */
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/******************************************************
 * This class uses a browser to manage the list of
 * fiscal periods.
 ******************************************************/
public class FiscalPeriodManager implements ComponentListener, ListBrowserListener,
                ActionListener{

	/**
	 * Single instance; it is registered directly as the table's selection listener.
	 */
	static private FiscalPeriodManager fiscalPeriodManager;						// self
	static private UserDefaults defaults;									// user defaults handle
	static private Vector fiscalPeriodList						= null;		// list of all periods
	static private ListBrowser browser;										// table of periods
    static private JDialog window;									        // the window
	static private int columnWidth[];										// column widths
	static private int windowWidth;											// window width
	static private int windowHeight;										// window height
	static private int contentWidth;
	static private int contentHeight;
	static private boolean canOpenPeriod;									// can open a period
	static private Container contentPane;									// window content
	static private Rectangle windowRect;									// current window bounds
	static private Icon lockIcon;											// lock icon for the period table
	static private AdjustableBox buttonBox;									// bottom button container
	static private JLabel label;											// current selection label
	static private JButton selectButton;									// select button
    static private String permissionMask;                                  // window permission
    static private Frame dummyFrame;

	/**
	 * Wrapper around the instance, used to register the button's action listener and the dialog's
	 * component listener.
	 */
	static private ListenerWeakReference weakFiscalPeriodManager;		// weak self

    static {
		int i;

		// init the class; the constructor also loads the user defaults handle
		fiscalPeriodManager = new FiscalPeriodManager();
		weakFiscalPeriodManager = new ListenerWeakReference(fiscalPeriodManager);
		// Must run after the constructor call above, because getDefaults reads the defaults handle
		// that the constructor sets; swapping the two would dereference null.
		getDefaults();
		// Content width is 10 pixels of margin plus the four column widths, so the defaults give
		// 10+50+120+120+40 = 340.
		contentWidth = 10;
		for (i = 0; i < 4; i++) {
			contentWidth += columnWidth[i];
        }
        dummyFrame = new Frame();
        dummyFrame.setIconImage(ResourceLocator.getImage("main.gif"));
        window = new JDialog(dummyFrame, "Fiscal Periods", true);
        // Creating the native peer first makes getInsets return the real border sizes, which the
        // window size below depends on.
        window.addNotify();
		Insets insets = window.getInsets();
		windowWidth = contentWidth + insets.left + insets.right;
		// The stored height is the outer window height, so the border is subtracted; the default
		// of 300 leaves 300 minus the top and bottom insets for content.
		contentHeight = windowHeight - (insets.top + insets.bottom);
		contentPane = window.getContentPane();
		contentPane.setLayout(null);
		window.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent event) {
				// Clearing the selection makes display read row -1 and return null when the user
				// closes the window.
				browser.setSelectedRow(-1, 0);
			}
		});

		// add the key listener
		window.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent event) {
				switch (event.getKeyCode()) {
					case KeyEvent.VK_UP:
					case KeyEvent.VK_KP_UP:
						// Up and down arrows move the selection one row and fire the selection
						// action, which updates the label and button.
						browser.selectRowWithAction(browser.getSelectedRow() - 1);
					break;

					case KeyEvent.VK_DOWN:
					case KeyEvent.VK_KP_DOWN:
						browser.selectRowWithAction(browser.getSelectedRow() + 1);
					break;
				}
			}
		});

		// create the bottom box
		Font font = new Font("SansSerif", Font.PLAIN, 12);
		Font bold = new Font("SansSerif", Font.BOLD, 12);
		buttonBox = new AdjustableBox(3, "Current selection", bold,
			                          2, 1, true);
		label = new JLabel();
		label.setFont(font);
		// Measuring with sample text gives the label the height of one line; an empty label would
		// be sized with no text height.
		label.setText("AAA");
		label.setSize(label.getPreferredSize());
		label.setText("");
		label.setLocation(0, 2);
		buttonBox.add(label);
		selectButton = new JButton("Select");
		selectButton.setFont(font);
		Dimension dim = new Dimension(51, 24);
		Insets margin = new Insets(0, 0, 0, 0);
		selectButton.setPreferredSize(dim);
		selectButton.setSize(dim);
		selectButton.setMargin(margin);
		selectButton.setEnabled(false);
		// Select hides the dialog through actionPerformed, which ends the blocking setVisible call
		// in display.
		selectButton.addActionListener(weakFiscalPeriodManager);
		selectButton.requestDefaultFocus();
		buttonBox.add(selectButton);
		buttonBox.sizeToFit();
		buttonBox.setSize(contentWidth - 10, buttonBox.getHeight());
		buttonBox.setPreferredSize(buttonBox.getSize());
		// The box sits 5 pixels above the bottom edge, and the button is right-aligned within the
		// box's content area.
		buttonBox.setLocation(5, contentHeight - (buttonBox.getHeight() + 5));
		selectButton.setLocation(buttonBox.getContentSize().width - dim.width, 0);
		contentPane.add(buttonBox);

		// create the period list browser
		browser = new ListBrowser(4);
		browser.setColumn(0, columnWidth[0], "Period",     font, 0);
		browser.setColumn(1, columnWidth[1], "Start date", font, 2, 0);
		browser.setColumn(2, columnWidth[2], "End date",   font, 2, 0);
		browser.setColumn(3, columnWidth[3], "Status",     font, 0);
		browser.setMargin(5);
		browser.setTrackingRowVisibility(true);
		browser.setSize(contentWidth - 10, contentHeight - buttonBox.getHeight() - 13);
		browser.setLocation(5, 5);
		// The table fills the space above the bottom box, 5 pixels in from the left and top.
		browser.addSelectionListener(fiscalPeriodManager);
		contentPane.add(browser);

		// init the window
		lockIcon = ResourceLocator.getIcon("smallLock.gif");
		window.pack();
		window.setSize(windowWidth, windowHeight);
		// Baseline bounds; componentResized applies the change from these to the child components.
		windowRect = window.getBounds();
		window.addComponentListener(weakFiscalPeriodManager);
	}

    /**
     * If the server call fails, the list becomes an empty Vector so later size and search calls
     * still work on no periods.
     */
    public FiscalPeriodManager() {


        defaults = UserDefaults.getHandle(ResourceLocator.getDatabaseName());

        // Get the current list from the database.
        try {
                        
	        fiscalPeriodList = ServerConnectionManager.getFiscalPeriods();

        } catch(RemoteException re) {
        
            System.out.println(re);
            fiscalPeriodList = new Vector();
        
        }

    }

	private static void getDefaults() {
		columnWidth = new int[4];
		columnWidth[0] = defaults.getUserDefault("FPCol1", 50);
		columnWidth[1] = defaults.getUserDefault("FPCol2", 120);
		columnWidth[2] = defaults.getUserDefault("FPCol3", 120);
		columnWidth[3] = defaults.getUserDefault("FPCol4", 40);
		windowHeight = defaults.getUserDefault("FPHeight", 300);
	}
	/**
	 * Rebuilds every row from fiscalPeriodList in order, so row index equals list index; display
	 * relies on this. Column 3 text stays empty, and a closed period shows a lock icon there
	 * instead. Its row is also disabled unless the user may open periods.
	 */
	public static void loadBrowser() {
		int i, size;
		String s[] = new String[4];
		s[3] = "";

		browser.empty();
		DateFormatter formatter = DateFormatManager.getDefaultDateFormat();
		size = fiscalPeriodList.size();
		for (i = 0; i < size; i++) {
			FiscalPeriod		period	= (FiscalPeriod) fiscalPeriodList.elementAt(i);
			s[0] = MutableString.stringWithFormat("%d", period.getVisualNumber());
			// With no valid display format, the stored date string is shown unchanged.
			if (formatter.isFormatValid()) {
				s[1] = formatter.convertToAscii(period.getStartDate());
			} else {
				s[1] = period.getStartDate();
			}
			if (formatter.isFormatValid()) {
				s[2] = formatter.convertToAscii(period.getEndDate());
			} else {
				s[2] = period.getEndDate();
			}
			browser.addRow(s);
			if (!period.isOpen()) {
				browser.setIcon(i, 3, lockIcon, 0);
				if (!canOpenPeriod)
					browser.setRowEnabled(i, false);
			}
		}
        browser.doLayout();
	}

    public static void setPermissionMask(String permission) {

        FiscalPeriodManager.permissionMask = permission;
        // The right decides whether closed rows stay enabled, so the table is reloaded at once to
        // reflect it.
        canOpenPeriod = CommonFunction.userHasRight(permissionMask, 7);
	    loadBrowser();
    }

	public static FiscalPeriod display(String current) {
		FiscalPeriod		period	= null;

	    // Find the current fiscal period.
		if (!CommonFunction.isEmptyString(current)) {
            Enumeration enum1 = fiscalPeriodList.elements();
		    while (enum1.hasMoreElements()) {

                // Search for matching number.                                    
                FiscalPeriod candidate = (FiscalPeriod)enum1.nextElement();
                if (current.equals(candidate.getPeriodString())) {
                    period = candidate;
        			break;
                }
            }
		} else {
    	    Calendar  cal = Calendar.getInstance();
    	    String    day = MutableString.stringWithFormat("%02d", cal.get(Calendar.DATE));
    	    String  month = MutableString.stringWithFormat("%02d", cal.get(Calendar.MONTH) + 1);
    	    String   year = MutableString.stringWithFormat("%d", cal.get(Calendar.YEAR));
            period = getFiscalPeriod(year + month + day);
		}
		if (period != null) {
			int pos = fiscalPeriodList.indexOf(period);
			browser.selectRowWithAction(pos);
			browser.scrollSelectedRowToVisible();
		}
		CommonFunction.centerOnScreen(window);
		// The dialog is modal, so this call returns only after Select, a double click or closing
		// hides it.
		window.setVisible(true);
		// The row index is used directly as the list index.
		int selected = browser.getSelectedRow();
		if (selected >= 0) {
			period = (FiscalPeriod) fiscalPeriodList.elementAt(selected);
			// A closed period can only be used by someone with the right to open periods; they are
			// asked whether to reopen it.
			if (!period.isOpen() && canOpenPeriod) {
				String option[] = { "Use anyway", "Cancel" };
                int     ret     = JOptionPane.showOptionDialog(dummyFrame, "Selected period is closed",
			                                 "Possible error",
						                     JOptionPane.YES_NO_OPTION,
                                             JOptionPane.WARNING_MESSAGE,
                                             null, option, option[1]);
				switch (ret) {
					case 0:
						try {
							// The period is reopened on the server first, then marked open locally
							// and the table rebuilt so its lock icon and disabled state clear.
							ServerConnectionManager.reopenPeriod(period);
							period.setOpen(true);
							// Reload the table
							loadBrowser();
						} catch (RemoteException re) {
                            System.out.println(re);
						}
					break;
					// Dismissing the question dialog counts as Cancel, and display returns null.
					case JOptionPane.CLOSED_OPTION:
					case 1:
						period = null;
					break;
				}
			}
		} else {
			period = null;
		}
   		return period;
	}

    /**
     * On a server failure, the previous list and rows are kept.
     */
    public static void reloadFiscalPeriodsTable() {

        try {
                        
            // Reset the current list.
	        fiscalPeriodList = ServerConnectionManager.getFiscalPeriods();
	        loadBrowser();
        
        } catch(RemoteException re) {
        
            System.out.println(re);
        
        }

    }


    // Return Fiscal Period which includes the date passed
    public static FiscalPeriod getFiscalPeriod(String date) {
        
        // Bounds are inclusive and compared as strings, so a date matches correctly only when it
        // and the period dates share one fixed-width, year-first digit layout like the one display
        // builds. The first matching period wins, and null means none contains the date.
        Enumeration		enum1		= fiscalPeriodList.elements();
        FiscalPeriod	period;
        
        while (enum1.hasMoreElements()) {
            period = (FiscalPeriod) enum1.nextElement();
            if (date.compareTo(period.getStartDate()) >= 0 && date.compareTo(period.getEndDate()) <= 0) {
                return period;
            }
        }
        return null;
    }

	public boolean willSelectRow(ListBrowser lb, int row) {
		return true;
	}

    public static Vector getFscalPeriodList() {
        return fiscalPeriodList;
    }

	public void actionPerformed(ActionEvent event) {
		window.setVisible(false);
	}

	/**
	 * A double click selects as if Select were pressed, so display returns the clicked row.
	 */
	public void didDoubleClick(ListBrowser lb, int row) {
		selectButton.setEnabled(true);
		selectButton.doClick();
	}

	public void didSelectRows(ListBrowser lb, Vector selected, int columnNo) {
		// Only the first selected row is shown, as for example "(3) start to end" built from the
		// table's visible texts.
		int		i				= ((Integer) selected.elementAt(0)).intValue();
		String	rangeString		= "(" + lb.getText(i, 0) + ") " + lb.getText(i, 1) +
		                          " to " + lb.getText(i, 2);
		label.setText(rangeString);
		label.setSize(label.getPreferredSize());
		selectButton.setEnabled(true);
	}

	public void componentHidden(ComponentEvent event) {

	}

	public void componentMoved(ComponentEvent event) {

	}

	/**
	 * Resize events are ignored while hidden. The table grows in both directions, the bottom box
	 * widens and moves down by the height change, and Select slides right by the width change. The
	 * new column widths and height are then saved for getDefaults to read next time.
	 */
	public void componentResized(ComponentEvent event) {
		if (!window.isVisible())
			return;
		Rectangle newRect = event.getComponent().getBounds();
		int deltaWidth = newRect.width - windowRect.width;
		int deltaHeight = newRect.height - windowRect.height;
		browser.setSize(browser.getWidth() + deltaWidth, browser.getHeight() + deltaHeight);
		browser.sizeColumnsToFit();
		buttonBox.setSize(buttonBox.getWidth() + deltaWidth, buttonBox.getHeight());
		buttonBox.setLocation(buttonBox.getX(), buttonBox.getY() + deltaHeight);
		selectButton.setLocation(selectButton.getX() + deltaWidth, selectButton.getY());
		windowRect = newRect;
		window.doLayout();
		window.repaint();
		defaults.setUserDefault("FPCol1", browser.getColumnWidth(0));
		defaults.setUserDefault("FPCol2", browser.getColumnWidth(1));
		defaults.setUserDefault("FPCol3", browser.getColumnWidth(2));
		defaults.setUserDefault("FPCol4", browser.getColumnWidth(3));
		defaults.setUserDefault("FPHeight", windowRect.height);
	}

	public void componentShown(ComponentEvent event) {

	}
}
