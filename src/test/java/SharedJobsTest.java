/*
 * Runs end-to-end UI tests against the client after a single login. Each test opens application
 * windows through ClientDriver, drives menus, buttons and the glass pane, and waits for the
 * visible result rather than assuming it has already happened. The tests share the launchpad frame
 * and one server connection, and open reuses any window a previous test left showing, so no test
 * depends on a fresh set of windows. Requests from the server go through server.callBack with a
 * lambda on the client's Anchor; their answers come back through CompletableFutures, which the
 * test waits on for at most ten seconds.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The jobs that every window shares, against the server stand-in: the Window menu, the on-line
 * manual and the context help, the Edit menu, the launchpad's own settings, and the requests that
 * the server makes of the client through its Anchor.
 */
public class SharedJobsTest {

	/**
	 * Set once in logIn and shared by every test.
	 */
	private static JFrame launchpad;
	/**
	 * Connection 0 of the server, taken after the login.
	 */
	private static StandInConnection server;

	@BeforeClass
	public static void logIn() throws Exception {
		ClientDriver.login("demo", "admin", "admin");
		// The launcher is awaited before the launchpad is looked up, so start-up has ended before
		// any test runs.
		ClientDriver.waitFor(ClientDriver::launcher, "end of start-up");
		launchpad = (JFrame) ClientDriver.waitForWindow("Application Launchpad");
		server = StandInServer.getServer().getConnection(0);
	}

	// ---- Window menu

	@Test
	public void windowMenuListsBothApplicationsAndBringsEachToTheFront() throws Exception {
		JFrame formats = open(16, "Date Formats");
		JFrame components = open(8, "Account Components");
		// Each title is looked up in the launchpad's Window menu, which checks that the menu lists
		// all three windows.
		for (String title : new String[] {"Account Components", "Application Launchpad", "Date Formats"})
			ClientDriver.menuItem(launchpad, "Window", title);

		// The window is iconified first, so choosing its menu item must both restore it and focus
		// it.
		ClientDriver.onEdt(() -> formats.setState(Frame.ICONIFIED));
		ClientDriver.click(ClientDriver.menuItem(components, "Window", "Date Formats"));
		ClientDriver.waitFor(() -> formats.getState() == Frame.NORMAL && formats.isFocused(), "Date Formats in front");

		// The same check in the other direction, from the Date Formats window's own menu.
		ClientDriver.click(ClientDriver.menuItem(formats, "Window", "Account Components"));
		ClientDriver.waitFor(() -> components.isFocused(), "Account Components in front");
	}

	@Test
	public void closeWindowClosesTheApplicationAndDropsItFromTheWindowMenu() throws Exception {
		JFrame formats = open(16, "Date Formats");
		ClientDriver.click(ClientDriver.menuItem(formats, "Window", "Close Window"));
		// Closed means the frame no longer shows and no item titled Date Formats is left anywhere
		// in the launchpad's menu bar.
		ClientDriver.waitFor(() -> !formats.isShowing()
			&& ClientDriver.findAll(launchpad.getJMenuBar(), JMenuItem.class, i -> "Date Formats".equals(i.getText())).isEmpty(),
			"Date Formats closed");
	}

	@Test
	public void minimizeWindowIconifiesOnlyThatWindow() throws Exception {
		JFrame formats = open(16, "Date Formats");
		// A previous test may have left windows iconified, and the launchpad must start out normal
		// for the check below.
		restoreAll();
		ClientDriver.click(ClientDriver.menuItem(formats, "Window", "Minimize Window"));
		ClientDriver.waitFor(() -> formats.getState() == Frame.ICONIFIED, "Date Formats minimized");
		assertEquals(Frame.NORMAL, launchpad.getState());
		// Restored again so that later tests find every window normal.
		restoreAll();
	}

	@Test
	public void minimizeAllThenArrangeInFront() throws Exception {
		open(16, "Date Formats");
		ClientDriver.click(ClientDriver.menuItem(launchpad, "Window", "Minimize All"));
		ClientDriver.waitFor(() -> windows().stream().allMatch(w -> w.getState() == Frame.ICONIFIED), "all minimized");

		ClientDriver.click(ClientDriver.menuItem(launchpad, "Window", "Arrange in Front"));
		ClientDriver.waitFor(() -> windows().stream().allMatch(w -> w.getState() == Frame.NORMAL), "all restored");
		// Taken after the wait, so the list order matches the one Arrange in Front used.
		List<JFrame> windows = windows();
		// Windows are expected to cascade in 20-pixel steps: the window at index 2 must be at (40,
		// 40).
		for (int i = 0; i < windows.size(); i++)
			assertEquals(new Point(20 * i, 20 * i), windows.get(i).getLocation());
	}

	// ---- help

	@Test
	public void onlineManualShowsTheWindowsPage() throws Exception {
		JFrame formats = open(16, "Date Formats");
		ClientDriver.click(ClientDriver.menuItem(formats, "Help", "On-line manual"));
		// The manual frame is found by the page path as its title; the page loads separately, so
		// its URL is awaited on its own.
		JFrame manual = (JFrame) ClientDriver.waitForWindow("/help/A3D.html");
		JEditorPane page = ClientDriver.findAll(manual, JEditorPane.class, p -> true).get(0);
		ClientDriver.waitFor(() -> page.getPage() != null && page.getPage().getPath().equals("/help/A3D.html"), "A3D.html");
	}

	@Test
	public void launchpadManualShowsLaunchpadPage() throws Exception {
		// From the launchpad, the manual opens on the launchpad's page rather than the windows
		// page.
		ClientDriver.click(ClientDriver.menuItem(launchpad, "Help", "On-line manual"));
		ClientDriver.waitForWindow("/help/Launchpad.html");
	}

	@Test
	public void ctrlF1ThenAClickShowsTheHelpOfTheControl() throws Exception {
		JFrame formats = open(16, "Date Formats");
		JMenuItem contextHelp = ClientDriver.menuItem(formats, "Help", "Context-sensitive");
		// The context help item must carry Ctrl+F1 as its accelerator.
		assertEquals(KeyStroke.getKeyStroke(KeyEvent.VK_F1, InputEvent.CTRL_DOWN_MASK), contextHelp.getAccelerator());
		ClientDriver.click(contextHelp);
		// In context help mode the frame's glass pane is visible and catches the next press.
		Component glass = formats.getGlassPane();
		ClientDriver.waitFor(glass::isVisible, "help cursor");

		DateFormatView list = ClientDriver.findAll(formats, DateFormatView.class, v -> true).get(0);
		// A point 20,20 inside the date format list is converted to glass-pane coordinates, and a
		// press is dispatched straight to the glass pane, where a real click would land.
		Point point = SwingUtilities.convertPoint(list, 20, 20, glass);
		ClientDriver.onEdt(() -> glass.dispatchEvent(new MouseEvent(glass, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
			0, point.x, point.y, 1, false)));
		ClientDriver.waitFor(() -> helpWindow() != null, "help window");
		// Showing the help also hides the glass pane, which ends help mode.
		assertFalse(glass.isVisible());
		// Dismissed so that the help window is gone for later tests, such as the one that expects
		// none.
		ClientDriver.onEdt(ContextSensitiveHelpManager::dismissHelpWindow);
	}

	// ---- Edit menu

	@Test
	public void copyInDateFormatsAndPasteInAccountComponents() throws Exception {
		JFrame formats = open(16, "Date Formats");
		// Only a text component placed directly in the content pane is taken as the copy source.
		JTextComponent from = ClientDriver.findAll(formats, JTextComponent.class, f -> f.getParent() == formats.getContentPane()).get(0);
		ClientDriver.onEdt(() -> from.setText("YYYY-MM-DD"));
		// Focus is given first, so the selection and the Edit menu act on this field.
		focus(formats, from);
		ClientDriver.onEdt(from::selectAll);
		ClientDriver.click(ClientDriver.menuItem(formats, "Edit", "Copy"));

		JFrame components = open(8, "Account Components");
		SFTableEditor prefixes = ClientDriver.findAll(components, SFTableEditor.class, e -> true).get(0);
		// editCellAt installs the cell editor, and its component becomes the paste target.
		ClientDriver.onEdt(() -> prefixes.editCellAt(0, 1));
		JTextComponent to = (JTextComponent) prefixes.table.getEditorComponent();
		focus(components, to);
		ClientDriver.click(ClientDriver.menuItem(components, "Edit", "Paste"));
		ClientDriver.waitFor(() -> to.getText().contains("YYYY-MM-DD"), "pasted text");
		// Cancelled so that the cell ends editing without keeping the pasted text.
		ClientDriver.onEdt(() -> prefixes.table.getCellEditor().cancelCellEditing());
	}

	// ---- launchpad settings

	@Test
	public void launchpadKeepsOrHidesItselfAfterLaunchAsChosen() throws Exception {
		// Date Formats is closed and all windows are normal first, so the launch really goes
		// through the launchpad and the launchpad's state can be checked.
		closeIfOpen("Date Formats");
		restoreAll();
		ClientDriver.click(ClientDriver.menuItem(launchpad, "Launch", "Keep after launch"));
		launchFromLaunchpad("Date Formats");
		assertEquals(Frame.NORMAL, launchpad.getState());

		ClientDriver.click(ClientDriver.menuItem(launchpad, "Launch", "Hide after launch"));
		// Closed again so the second launch opens a new window.
		closeIfOpen("Date Formats");
		launchFromLaunchpad("Date Formats");
		// With Hide after launch, launching iconifies the launchpad; restoreAll undoes this for
		// later tests.
		assertEquals(Frame.ICONIFIED, launchpad.getState());
		restoreAll();
	}

	@Test
	public void uncompressedExchangesStillCarryTheData() throws Exception {
		JMenuItem compress = ClientDriver.menuItem(launchpad, "Launch", "Compress server exchanges");
		ClientDriver.click(compress);
		// Clicking the item toggles the setting. The default passed to getUserDefault is chosen so
		// that a missing key never ends the wait early.
		ClientDriver.waitFor(() -> !UserDefaults.getHandle("demo").getUserDefault("UseCompression", true), "compression off");
		// Date Formats is reopened so that its list is fetched while compression is off.
		closeIfOpen("Date Formats");
		JFrame formats = open(16, "Date Formats");
		DateFormatView list = ClientDriver.findAll(formats, DateFormatView.class, v -> true).get(0);
		// The list must hold as many formats as the server has.
		ClientDriver.waitFor(() -> list.getDateFormatList().size() == StandInServer.getServer().getDateFormats().size(), "formats");
		// Toggled back, and compression is awaited, so later tests run as before.
		ClientDriver.click(compress);
		ClientDriver.waitFor(() -> UserDefaults.getHandle("demo").getUserDefault("UseCompression", false), "compression on");
	}

	// ---- the server's requests

	@Test
	public void serverShowsItsErrorLog() throws Exception {
		TossingVector log = new TossingVector();
		log.addElement(new TextPacket("Line 2: account 4000 is locked", "SansSerif", 12, true, false));
		// callBack runs the lambda with the client's Anchor, and the client then shows the log in
		// an Error Log window.
		server.callBack(anchor -> anchor.displayErrorLog(log));
		JFrame frame = (JFrame) ClientDriver.waitForWindow("Error Log");
		JTextComponent text = ClientDriver.findAll(frame, JTextComponent.class, t -> true).get(0);
		assertTrue(text.getText().contains("Line 2: account 4000 is locked"));
	}

	@Test
	public void serverAsksWithItsOwnButtonsAndGetsTheAnswer() throws Exception {
		CompletableFuture<Integer> answer = new CompletableFuture<>();
		Vector buttons = new Vector(Arrays.asList("Post", "Cancel"));
		// runModalPanel answers with the index of the button pressed; Cancel is the second of Post
		// and Cancel, so the expected answer is 1.
		server.callBack(anchor -> answer.complete(anchor.runModalPanel("Unbalanced document",
			"Debits and credits differ by 10.00. Post anyway?", buttons, true)));
		// The text of the message shown must be the question; Cancel is the button given to
		// answerMessage.
		assertEquals("Debits and credits differ by 10.00. Post anyway?", ClientDriver.answerMessage("Cancel"));
		assertEquals(Integer.valueOf(1), answer.get(10, TimeUnit.SECONDS));
	}

	@Test
	public void serverHasTheUserPickADrillDownReport() throws Exception {
		CompletableFuture<String> chosen = new CompletableFuture<>();
		Vector reports = new Vector();
		reports.addElement(new ReportDataPacket("Trial Balance", "admin", "Balances by account"));
		reports.addElement(new ReportDataPacket("General Ledger", "admin", "Lines by account"));
		// wrap puts the report list in a SerializedObject, the form selectDrillDownReport is given
		// here.
		server.callBack(anchor -> chosen.complete(anchor.selectDrillDownReport(wrap(reports))));
		ReportSelectorDialog dialog = ClientDriver.waitFor(() -> showing(ReportSelectorDialog.class), "report chooser");
		ListBrowser browser = ClientDriver.findAll(dialog, ListBrowser.class, b -> true).get(0);
		// Row 1, General Ledger, is selected with its action before Select is pressed, so the
		// chosen name is the second report's.
		ClientDriver.onEdt(() -> browser.selectRowWithAction(1));
		ClientDriver.click(ClientDriver.button(dialog, "Select"));
		assertEquals("General Ledger", chosen.get(10, TimeUnit.SECONDS));
	}

	@Test
	public void serverOpensAReportViewer() throws Exception {
		BasicPrintData data = new BasicPrintData();
		data.setPageSize(300, 200);
		data.setNumberOfPages(1);
		data.setProxy("View1");
		Vector pages = new Vector();
		// The BasicPrintData goes first and an empty Vector second; the pair is wrapped as the
		// displayReport payload.
		pages.addElement(data);
		pages.addElement(new Vector());
		server.callBack(anchor -> anchor.displayReport("Trial Balance", wrap(pages)));
		ClientDriver.waitForWindow("Trial Balance");
	}

	@Test
	public void findingMessageStopTellsTheServerToStop() throws Exception {
		// The id of a General Data Entry client whose finding message exists, which
		// showFindingMessage is given.
		int clientId = launchDataEntry();
		CompletableFuture<Boolean> first = new CompletableFuture<>();
		server.callBack(anchor -> first.complete(anchor.showFindingMessage(clientId, "Finding records", "10 found", "90 left", 0.1)));
		// The first progress call, at 0.1, answers true, so the search goes on.
		assertTrue(first.get(10, TimeUnit.SECONDS));
		FindingMessage message = ClientDriver.waitFor(() -> showing(FindingMessage.class), "finding message");
		// The first button in the finding message is clicked.
		ClientDriver.click(ClientDriver.findAll(message, JButton.class, b -> true).get(0));

		ClientDriver.onEdt(() -> {});	// the click has been handled
		CompletableFuture<Boolean> next = new CompletableFuture<>();
		server.callBack(anchor -> next.complete(anchor.showFindingMessage(clientId, "Finding records", "20 found", "80 left", 0.2)));
		// After that click, the next progress call answers false, which tells the server to stop.
		assertFalse(next.get(10, TimeUnit.SECONDS));
		// Hidden so the message does not stay showing for later tests.
		ClientDriver.onEdt(() -> message.setVisible(false));
	}

	// ---- checks and error paths

	@Test
	public void cancellingTheDrillDownChooserAnswersNoReport() throws Exception {
		CompletableFuture<String> chosen = new CompletableFuture<>();
		Vector reports = new Vector();
		reports.addElement(new ReportDataPacket("Trial Balance", "admin", ""));
		// String.valueOf turns a null answer into "null", so the cancel is asserted as that
		// string.
		server.callBack(anchor -> chosen.complete(String.valueOf(anchor.selectDrillDownReport(wrap(reports)))));
		ReportSelectorDialog dialog = ClientDriver.waitFor(() -> showing(ReportSelectorDialog.class), "report chooser");
		ClientDriver.click(ClientDriver.button(dialog, "Cancel"));
		assertEquals("null", chosen.get(10, TimeUnit.SECONDS));
	}

	@Test
	public void clickOnAControlWithoutHelpShowsNone() throws Exception {
		JFrame formats = open(16, "Date Formats");
		ClientDriver.click(ClientDriver.menuItem(formats, "Help", "Context-sensitive"));
		Component glass = formats.getGlassPane();
		ClientDriver.waitFor(glass::isVisible, "help cursor");
		// The Set button is clicked as a control with no help, with the press landing 5,5 inside
		// it.
		JButton set = (JButton) ClientDriver.button(formats, "Set");
		Point point = SwingUtilities.convertPoint(set, 5, 5, glass);
		ClientDriver.onEdt(() -> glass.dispatchEvent(new MouseEvent(glass, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
			0, point.x, point.y, 1, false)));
		// Help mode ends on the press either way.
		ClientDriver.waitFor(() -> !glass.isVisible(), "help cursor gone");
		// The pause gives a help window time to appear before the check that none did.
		Thread.sleep(500);
		assertNull(helpWindow());
	}

	// ---- helpers

	/** The showing window with that title, else the application launched as from the launchpad. */
	private static JFrame open(int tag, String title) throws Exception {
		JFrame frame = (JFrame) ClientDriver.window(title);
		// launch(tag, title) runs only when no window with that title is showing.
		return frame != null ? frame : ClientDriver.launch(tag, title);
	}

	private static void closeIfOpen(String title) throws Exception {
		JFrame frame = (JFrame) ClientDriver.window(title);
		if (frame != null) {
			// Closing goes through the Window menu, as a user would, and then waits until the
			// frame no longer shows.
			ClientDriver.click(ClientDriver.menuItem(frame, "Window", "Close Window"));
			ClientDriver.waitFor(() -> !frame.isShowing(), title + " closed");
		}
	}

	/** Selects the launchpad row of that application and presses Launch. */
	private static void launchFromLaunchpad(String name) throws Exception {
		ListBrowser browser = ClientDriver.findAll(launchpad, ListBrowser.class, b -> true).get(0);
		ClientDriver.onEdt(() -> {
			// Every row whose first column is the name is selected with its action, and the Launch
			// button then acts on that selection.
			for (int row = 0; row < browser.getNumberOfRows(); row++)
				if (name.equals(browser.getText(row, 0)))
					browser.selectRowWithAction(row);
		});
		ClientDriver.click(ClientDriver.button(launchpad, "Launch"));
		ClientDriver.waitForWindow(name);
	}

	/** Opens General Data Entry, leaves its table chooser, and returns its client id. */
	private static int launchDataEntry() throws Exception {
		// Started with start rather than launch, because its first window is a table chooser,
		// which is cancelled here.
		ClientDriver.start(22);
		TableSelectorDialog chooser = ClientDriver.waitFor(() -> showing(TableSelectorDialog.class), "table chooser");
		ClientDriver.click(ClientDriver.button(chooser, "Cancel"));
		// Client ids 1 to 99 are scanned for a GeneralDataEntry with a finding message; null is
		// returned while there is none.
		return ClientDriver.waitFor(() -> {
			for (int id = 1; id < 100; id++)
				if (ClientRegistry.getClient(id) instanceof GeneralDataEntry && ((GeneralDataEntry) ClientRegistry.getClient(id)).findingMessage != null)
					return id;
			return null;
		}, "General Data Entry");
	}

	private static void focus(JFrame frame, JTextComponent field) throws Exception {
		// The frame is brought to the front before focus is requested, and the test then waits
		// until the field really owns focus.
		ClientDriver.onEdt(frame::toFront);
		ClientDriver.onEdt(field::requestFocus);
		ClientDriver.waitFor(field::isFocusOwner, "focus in the field");
	}

	private static void restoreAll() throws Exception {
		// Runs on the event thread, and restores every window the WindowManager lists.
		ClientDriver.onEdt(() -> windows().forEach(w -> w.setState(Frame.NORMAL)));
	}

	private static List<JFrame> windows() {
		// A copy, so callers can iterate over it while the window manager's own list changes.
		return new Vector<JFrame>(WindowManager.windows);
	}

	private static Window helpWindow() {
		return showing(HelpWindow.class);
	}

	private static <T extends Window> T showing(Class<T> type) {
		// Returns the first showing window of that type, or null when none is showing.
		for (Window w : Window.getWindows())
			if (type.isInstance(w) && w.isShowing())
				return type.cast(w);
		return null;
	}

	private static SerializedObject wrap(Object data) {
		// Wraps any payload in a SerializedObject, the form the Anchor calls above are given.
		SerializedObject object = new SerializedObject();
		object.setData(data);
		return object;
	}
}
