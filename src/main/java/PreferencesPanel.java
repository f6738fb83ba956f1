/*
 * A preferences window that shows one options panel at a time, chosen from a pop-up list across
 * the top. The constructor tests the runtime type of the controller (accounting data entry, master
 * controller or report writer) to decide which list entries and panels to build. Every panel is
 * stacked at the same spot, and only the display options panel, where built, starts visible. Item
 * and component events arrive through weakThis: a selection hides every panel and shows the
 * matching one, and a resize grows each built panel by the change measured against windowRect.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JComponent;

public class PreferencesPanel
	extends ConstrainedFrame
	implements ComponentListener, ItemListener {

	/**
	 * Uses a null layout, so every child is placed by hand with setLocation and setSize.
	 */
	private Container contentPane;
	/**
	 * Set by getDefaults; used only while the constructor lays out the window.
	 */
	private int windowWidth;
	private int windowHeight;
	/**
	 * Last known window bounds; componentResized measures its width and height change from this,
	 * and centerPopUpList centres within its width.
	 */
	private Rectangle windowRect;

	/**
	 * Two-pixel-high separator at y = 30, between the pop-up list above and the panels below; a
	 * resize changes only its width.
	 */
	private Groove groove;
	private PopUpMenuButton popUpList;
	private DisplayOptions displayOptions;
	private DateFormatOptions dateFormatOptions;
	private TimeFormatOptions timeFormatOptions;
	private Year2000Option year2000Option;
	private StartUpPreferences startUpPreferences;
	private MasterColumnPreferences masterColumnPreferences;
	private DocumentColumnPreferences docBrowserColumnPreferences;
	private LineColumnPreferences lineBrowserColumnPreferences;
	private OpenItemColumnPreferences opiBrowserColumnPreferences;
	private SubledgerColumnPreferences subledgerColumnPreferences;
	private QueryPreferences queryPreferences;
	private RefreshPreferences refreshPreferences;
	private DateRangesPreferences dateRanges;

	/**
	 * Its runtime type picks the panel set in the constructor and picks what componentShown does.
	 */
	private Object controller;

	/**
	 * Registered as the component and item listener in place of this.
	 */
	private ListenerWeakReference weakThis;

	/**
	 * These labels are both the pop-up list entries and the keys itemStateChanged matches to pick
	 * a panel; SL_BROWSER is only added by addSubledgerView.
	 */
	public static final String DISPLAY_OPT = "Display options";
	public static final String DATE_FMT    = "Date formats";
	public static final String TIME_FMT    = "Time formats";
	public static final String YEAR_2000   = "Year 2000";
	public static final String BROWSER     = "Record browser";
	public static final String DOC_BROWSER = "Document browser";
	public static final String LINE_BROWSER = "Line browser";
	public static final String OPI_BROWSER  = "Open Item browser";
	public static final String SL_BROWSER    = "SL browser";
	public static final String QUERIES     = "Queries";
	public static final String STARTUP     = "Start-up mode";
	public static final String REFRESH     = "Refresh";
	public static final String DATE_RANGE  = "Date ranges";

/**
 * The controller must be one of the three types tested below, or popUpList is still null when it
 * is configured after the branches.
 */
public PreferencesPanel(Object controller) {
	super("Preferences");	// UI title (this is a title and not a resource name)

	this.controller = controller;
	// Must come first: the window sizes read below are only set here.
	getDefaults();
	// Creates the native peer so getInsets returns the real border sizes rather than zeros.
	addNotify();
	weakThis = new ListenerWeakReference(this);

	Insets insets = getInsets();
	// Inner size, e.g. 250 wide with hypothetical 4-pixel side insets gives 242.
	int winWidth = windowWidth - (insets.left + insets.right);
	int winHeight = windowHeight - (insets.top + insets.bottom);
	contentPane = getContentPane();
	contentPane.setLayout(null);

	groove = new Groove();
	groove.setLocation(0, 30);
	groove.setSize(windowWidth, 2);
	contentPane.add(groove);

	pack();
	setSize(windowWidth, windowHeight);
	// Records the starting bounds so the first real resize has a base to measure its delta from.
	windowRect = getBounds();

	addComponentListener(weakThis);

	// Panels sit below the separator with 5-pixel margins: width winWidth - 10, height winHeight -
	// 42 (37 on top plus 5 below), e.g. an inner height of 270 gives 228.
	Point oPnt = new Point(5, 37);
	Dimension sDim = new Dimension(winWidth - 10, winHeight - 42);
	Font menuFont = new Font("SansSerif", Font.PLAIN, 12);

//  add components dynamically
	if (AccountingDataEntryController.class.isInstance(this.controller)) {
		// Accounting data entry: nine list entries, each backed by a panel built below, with
		// display options shown first.
		popUpList = new PopUpMenuButton(DISPLAY_OPT);
		popUpList.addItem(DISPLAY_OPT);
		popUpList.addItem(DATE_FMT);
		popUpList.addItem(TIME_FMT);
		popUpList.addItem(YEAR_2000);
		popUpList.addItem(DATE_RANGE);
		popUpList.addItem(DOC_BROWSER);
		popUpList.addItem(LINE_BROWSER);
		popUpList.addItem(OPI_BROWSER);
		popUpList.addItem(QUERIES);

		displayOptions = new DisplayOptions((AccountingDataEntryController) this.controller);
		displayOptions.setSize(sDim);
		displayOptions.setLocation(oPnt);
		contentPane.add(displayOptions);

		dateFormatOptions = new DateFormatOptions();
		dateFormatOptions.setSize(sDim);
		dateFormatOptions.setLocation(oPnt);
		contentPane.add(dateFormatOptions);
		dateFormatOptions.setVisible(false);

		timeFormatOptions = new TimeFormatOptions();
		timeFormatOptions.setSize(sDim);
		timeFormatOptions.setLocation(oPnt);
		contentPane.add(timeFormatOptions);
		timeFormatOptions.setVisible(false);

		year2000Option = new Year2000Option();
		year2000Option.setSize(sDim);
		year2000Option.setLocation(oPnt);
		contentPane.add(year2000Option);
		year2000Option.setVisible(false);

		dateRanges = new DateRangesPreferences((AccountingDataEntryController) this.controller);
		dateRanges.setSize(sDim);
		dateRanges.setLocation(oPnt);
		contentPane.add(dateRanges);
		dateRanges.setVisible(false);

		docBrowserColumnPreferences = new DocumentColumnPreferences((AccountingDataEntryController) this.controller);
		docBrowserColumnPreferences.setSize(sDim);
		docBrowserColumnPreferences.setLocation(oPnt);
		contentPane.add(docBrowserColumnPreferences);
		docBrowserColumnPreferences.setVisible(false);

		lineBrowserColumnPreferences = new LineColumnPreferences((AccountingDataEntryController) this.controller);
		lineBrowserColumnPreferences.setSize(sDim);
		lineBrowserColumnPreferences.setLocation(oPnt);
		contentPane.add(lineBrowserColumnPreferences);
		lineBrowserColumnPreferences.setVisible(false);

		opiBrowserColumnPreferences = new OpenItemColumnPreferences((AccountingDataEntryController) this.controller);
		opiBrowserColumnPreferences.setSize(sDim);
		opiBrowserColumnPreferences.setLocation(oPnt);
		contentPane.add(opiBrowserColumnPreferences);
		opiBrowserColumnPreferences.setVisible(false);

		queryPreferences = new QueryPreferences((AccountingDataEntryController) this.controller);
		queryPreferences.setSize(sDim);
		queryPreferences.setLocation(oPnt);
		contentPane.add(queryPreferences);
		queryPreferences.setVisible(false);
	}
	else if (MasterControllerListener.class.isInstance(this.controller)) {
		// Master controller: seven entries, using one record browser panel and a start-up panel
		// instead of the three document browser panels.
		popUpList = new PopUpMenuButton(DISPLAY_OPT);
		popUpList.addItem(DISPLAY_OPT);
		popUpList.addItem(DATE_FMT);
		popUpList.addItem(TIME_FMT);
		popUpList.addItem(YEAR_2000);
		popUpList.addItem(BROWSER);
		popUpList.addItem(QUERIES);
		popUpList.addItem(STARTUP);

		displayOptions = new DisplayOptions((MasterControllerListener) this.controller);
		displayOptions.setSize(sDim);
		displayOptions.setLocation(oPnt);
		contentPane.add(displayOptions);

		dateFormatOptions = new DateFormatOptions();
		dateFormatOptions.setSize(sDim);
		dateFormatOptions.setLocation(oPnt);
		contentPane.add(dateFormatOptions);
		dateFormatOptions.setVisible(false);

		timeFormatOptions = new TimeFormatOptions();
		timeFormatOptions.setSize(sDim);
		timeFormatOptions.setLocation(oPnt);
		contentPane.add(timeFormatOptions);
		timeFormatOptions.setVisible(false);

		year2000Option = new Year2000Option();
		year2000Option.setSize(sDim);
		year2000Option.setLocation(oPnt);
		contentPane.add(year2000Option);
		year2000Option.setVisible(false);

		masterColumnPreferences = new MasterColumnPreferences((PreferencesListener) this.controller);
		masterColumnPreferences.setSize(sDim);
		masterColumnPreferences.setLocation(oPnt);
		contentPane.add(masterColumnPreferences);
		masterColumnPreferences.setVisible(false);

		queryPreferences = new QueryPreferences((MasterControllerListener) this.controller);
		queryPreferences.setSize(sDim);
		queryPreferences.setLocation(oPnt);
		contentPane.add(queryPreferences);
		queryPreferences.setVisible(false);

		startUpPreferences = new StartUpPreferences();
		startUpPreferences.setSize(sDim);
		startUpPreferences.setLocation(oPnt);
		contentPane.add(startUpPreferences);
		startUpPreferences.setVisible(false);
	}
	else if (ReportWriter.class.isInstance(this.controller)) {
		// Report writer: no display options panel, so displayOptions stays null; DATE_FMT is
		// passed to the constructor only, and every panel here starts hidden until componentShown
		// reveals the date formats one.
		popUpList = new PopUpMenuButton(DATE_FMT);

		popUpList.addItem(TIME_FMT);
		popUpList.addItem(YEAR_2000);
		popUpList.addItem(REFRESH);

		dateFormatOptions = new DateFormatOptions();
		dateFormatOptions.setSize(sDim);
		dateFormatOptions.setLocation(oPnt);
		contentPane.add(dateFormatOptions);
		dateFormatOptions.setVisible(false);

		timeFormatOptions = new TimeFormatOptions();
		timeFormatOptions.setSize(sDim);
		timeFormatOptions.setLocation(oPnt);
		contentPane.add(timeFormatOptions);
		timeFormatOptions.setVisible(false);

		year2000Option = new Year2000Option();
		year2000Option.setSize(sDim);
		year2000Option.setLocation(oPnt);
		contentPane.add(year2000Option);
		year2000Option.setVisible(false);

		refreshPreferences = new RefreshPreferences();
		refreshPreferences.setSize(sDim);
		refreshPreferences.setLocation(oPnt);
		contentPane.add(refreshPreferences);
		refreshPreferences.setVisible(false);
		// Registers the report writer as an observer of the refresh panel.
		refreshPreferences.addObserver((ReportWriter) this.controller);
	}

//  add title/icon and PopUpMenuButton list
	setIconImage(ResourceLocator.getImage("main.gif"));

	popUpList.setSelectedIndex(0);
	popUpList.addItemListener(weakThis);
	popUpList.setFont(menuFont);
	// Sizes the list to its entries so its width is known before centerPopUpList uses it.
	popUpList.sizeToFit();
	// With the null layout the "Center" constraint has no effect; the location set next places the
	// list.
	contentPane.add(popUpList, "Center");
	// y = 5 keeps the list above the separator at y = 30.
	popUpList.setLocation(0, 5);	
	centerPopUpList();

//  get preferred sizes and set the minimum size of this window
	int maxWidth = 0;
	// Takes the largest minimum width and height over every child, including the list and
	// separator, and adds margins: e.g. a largest panel minimum of 300x200 gives a window minimum
	// of 310x270.
	int maxHeight = 0;
	Component[] components = contentPane.getComponents();
	for (int jj = 0; jj < components.length; jj++) {
		Dimension d = components[jj].getMinimumSize();
		if (d != null) {
			maxWidth = Math.max(maxWidth, d.width);
			maxHeight = Math.max(maxHeight, d.height);
		}
	}
	// setSize only read sDim's values, so reusing sDim here does not change the panels' sizes.
	sDim.width = maxWidth + 10;
	sDim.height = maxHeight + 70;
	setMinimumSize(sDim);

	centerOnScreen();
}
/**
 * Set the delegates.
 */
public void setDelegate(Object controller) {
	// Passing the current controller again does nothing.
	if (controller != this.controller) {
		this.controller = controller;

		// The new controller must be a MasterControllerListener and displayOptions must exist,
		// which is not so in the report writer configuration.
		displayOptions.setDelegate((MasterControllerListener) controller);
		// Only the master controller configuration builds this panel.
		if (masterColumnPreferences != null)
			masterColumnPreferences.setDelegate((PreferencesListener) controller);
	}
}
/**
 * Set the report list of the query preferences.
 */
public void setReportList(Vector reportList) {
	// queryPreferences is built only in the accounting and master controller configurations, so
	// this and getQueryList need one of those.
	queryPreferences.setReportList(reportList);
}
/**
 * Return the query list of the query preferences.
 */
public Vector getQueryList() {
	return queryPreferences.getQueryList();
}
/**
 * Display this window.
 */
public void display() {
	// validate and repaint after showing so a panel swapped in while hidden is laid out and drawn.
	setVisible(true);
	validate();
	repaint();
}
/**
 * display this window and bring the given panel shown.
 */
public void display(String name) {
	// The name should be one of the label constants so the listener can find a panel for it.
	popUpList.setSelectedItemWithAction(name);
	display();	
}
/*
 * Center the PopUpMenuButton list horizontally.
 */
private void centerPopUpList() {
	// Keeps the y position; e.g. a 250-wide window and a 120-wide list give x = 65.
	popUpList.setLocation((windowRect.width - popUpList.getWidth()) / 2, popUpList.getY());
}
//*************************************************************************/
//*                                                                       */
//*                   I N I T I A L I S E R S                             */
//*                                                                       */
//*************************************************************************/
/*
 *	Get the default values for this window.
 */
private void getDefaults() {
	// Starting window size in pixels; the constructor derives the panel area and first bounds from
	// these.
	windowWidth = 250;	/* the initial width */
	windowHeight = 300;	/* the initial height */
}
/*-------------------------------------------------------------------------*/
/*                                                                         */
/*                      E V E N T   H A N D L E R S                        */
/*                                                                         */
/*-------------------------------------------------------------------------*/
/**
 * ItemEvent from popUpList.
 */
public void itemStateChanged(ItemEvent e) {

	// Only SELECTED events act, so the deselection of the previous entry does not trigger a second
	// swap.
	if (e.getStateChange() == ItemEvent.SELECTED) {
		String item = (String) e.getItem();
		// An item matching none of the labels leaves the panels as they are but still revalidates.
		if (item.equals(DISPLAY_OPT))
			makeVisible(displayOptions);
		else if (item.equals(DATE_FMT))
			makeVisible(dateFormatOptions);
		else if (item.equals(TIME_FMT))
			makeVisible(timeFormatOptions);
		else if (item.equals(YEAR_2000))
			makeVisible(year2000Option);
		else if (item.equals(DATE_RANGE))
			makeVisible(dateRanges);
		else if (item.equals(QUERIES))
			makeVisible(queryPreferences);
		else if (item.equals(BROWSER))
			makeVisible(masterColumnPreferences);
		else if (item.equals(DOC_BROWSER))
			makeVisible(docBrowserColumnPreferences);
		else if (item.equals(LINE_BROWSER))
			makeVisible(lineBrowserColumnPreferences);
		else if (item.equals(OPI_BROWSER))
			makeVisible(opiBrowserColumnPreferences);
		else if (item.equals(SL_BROWSER))
			makeVisible(subledgerColumnPreferences);
		else if (item.equals(STARTUP))
			makeVisible(startUpPreferences);
		else if (item.equals(REFRESH))
			makeVisible(refreshPreferences);

		validate();
		repaint();
	}
}
/**
 * Hides all thirteen panels, built or not, then shows p; p must be non-null, which holds because
 * each list entry here has its panel built.
 */
private void makeVisible(JComponent p) {
	setInvisible(displayOptions);
	setInvisible(dateFormatOptions);
	setInvisible(timeFormatOptions);
	setInvisible(year2000Option);
	setInvisible(dateRanges);
	setInvisible(queryPreferences);
	setInvisible(masterColumnPreferences);
	setInvisible(docBrowserColumnPreferences);
	setInvisible(lineBrowserColumnPreferences);
	setInvisible(opiBrowserColumnPreferences);
	setInvisible(subledgerColumnPreferences);
	setInvisible(startUpPreferences);
	setInvisible(refreshPreferences);

	p.setVisible(true);
}
/**
 * Panels not built for the current controller are null, so they are skipped.
 */
private void setInvisible(JComponent p) {
	if (p != null)
		p.setVisible(false);
}
/**
 * Called to add or remove the subledger option in the preferences list.
 */
public void addSubledgerView(boolean add, AccountsPayableController ctl) {
	// Size and location are copied from the open item panel, so adding needs the accounting
	// configuration where that panel exists.
	if (add) {
		// An existing panel is reused, keeping its state from an earlier add.
		if (subledgerColumnPreferences == null) {
			subledgerColumnPreferences = new SubledgerColumnPreferences(ctl);
		}
		
		popUpList.addItem(SL_BROWSER);
		
		subledgerColumnPreferences.setSize(opiBrowserColumnPreferences.getSize());
		subledgerColumnPreferences.setLocation(opiBrowserColumnPreferences.getLocation());
		contentPane.add(subledgerColumnPreferences);
		// Starts hidden; it shows only when SL_BROWSER is chosen.
		subledgerColumnPreferences.setVisible(false);
	}
	else {
		// The field keeps the panel after removal, so a later add reuses the same object.
		if (subledgerColumnPreferences != null) {
			popUpList.removeItem(SL_BROWSER);
			contentPane.remove(subledgerColumnPreferences);
		}
	}
}
/**
 * Called to force a re-read of the preference data.
 */
public void reloadSubledgerPreferences() {
	// Does nothing until a subledger panel has been created.
	if (subledgerColumnPreferences != null) {
		subledgerColumnPreferences.reload();
		// Reselects the first entry so the window returns to its first panel after the reload.
		popUpList.setSelectedIndexWithAction(0);
	}
}
//*************************************************************************/
//*                                                                       */
//*                       C O M P O N E N T   L I S T E N E R             */
//*                                                                       */
//*************************************************************************/
public void componentHidden(ComponentEvent e) {
}
/**
 * Moving the window needs no layout change.
 */
public void componentMoved(ComponentEvent e) {
}
/**
 * resizes the subcomponents when the window changes size
 */
public void componentResized(ComponentEvent e) {
	// Example: from 250x300 to 300x280 gives dx = 50 and dy = -20, so each panel becomes 50 wider
	// and 20 shorter.
	Rectangle r = e.getComponent().getBounds();
	int dx = r.width - windowRect.width;
	int dy = r.height - windowRect.height;

	// No size change from the recorded bounds, so nothing needs resizing.
	if ( dx == 0 && dy == 0 ) return;

	// Every built panel is resized, hidden or not, so all keep the same size and a later swap
	// shows a panel that fits.
	if (displayOptions != null)
		displayOptions.setSize(displayOptions.getWidth() + dx, displayOptions.getHeight() + dy);
	if (startUpPreferences != null)
		startUpPreferences.setSize(startUpPreferences.getWidth() + dx, startUpPreferences.getHeight() + dy);
	if (year2000Option != null)
		year2000Option.setSize(year2000Option.getWidth() + dx, year2000Option.getHeight() + dy);
	if (dateRanges != null)
		dateRanges.setSize(dateRanges.getWidth() + dx, dateRanges.getHeight() + dy);			
	if (refreshPreferences != null)
		refreshPreferences.setSize(refreshPreferences.getWidth() + dx, refreshPreferences.getHeight() + dy);			
	if (masterColumnPreferences != null)
		masterColumnPreferences.setSize(masterColumnPreferences.getWidth() + dx, masterColumnPreferences.getHeight() + dy);			
	if (docBrowserColumnPreferences != null)
		docBrowserColumnPreferences.setSize(docBrowserColumnPreferences.getWidth() + dx, docBrowserColumnPreferences.getHeight() + dy);			
	if (lineBrowserColumnPreferences != null)
		lineBrowserColumnPreferences.setSize(lineBrowserColumnPreferences.getWidth() + dx, lineBrowserColumnPreferences.getHeight() + dy);			
	if (opiBrowserColumnPreferences != null)
		opiBrowserColumnPreferences.setSize(opiBrowserColumnPreferences.getWidth() + dx, opiBrowserColumnPreferences.getHeight() + dy);
	if (subledgerColumnPreferences != null)
		subledgerColumnPreferences.setSize(subledgerColumnPreferences.getWidth() + dx, subledgerColumnPreferences.getHeight() + dy);
	if (queryPreferences != null)
		queryPreferences.setSize(queryPreferences.getWidth() + dx, queryPreferences.getHeight() + dy);			
	if (dateFormatOptions != null)
		dateFormatOptions.setSize(dateFormatOptions.getWidth() + dx, dateFormatOptions.getHeight() + dy);
	if (timeFormatOptions != null)
		timeFormatOptions.setSize(timeFormatOptions.getWidth() + dx, timeFormatOptions.getHeight() + dy);
	// The separator follows only the width change; its height stays fixed.
	groove.setSize(groove.getWidth() + dx, groove.getHeight());

	// Must be updated, or the next event would apply the same delta again on top of this one.
	windowRect = r;

	centerPopUpList();
	repaint();
}
/**
 * Set the current panel option correctly.
 */
public void componentShown(ComponentEvent e) {
	// Master controller: re-reads the display settings each time the window is shown; report
	// writer: reveals the date formats panel, since no panel starts visible there; accounting:
	// nothing happens.
	if (MasterControllerListener.class.isInstance(controller))
		displayOptions.refreshSettings();
	else if (ReportWriter.class.isInstance(controller))
		dateFormatOptions.setVisible(true);
}
}
