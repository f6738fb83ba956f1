/*
 * Drives the client's report and process windows through their menus and buttons, and checks
 * windows, list rows and report texts. One login in logIn is shared by every test. The Saved
 * Reports and Saved Processes frames are reused across tests through reports() and processes(),
 * which open them on first need. Tests read the row count first and act on the rows after it, so
 * they do not depend on the order they run in. The helpers text(), timer() and clients() read
 * private fields by reflection.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Run Report and Run Process against the server stand-in: processes that post amounts and reports
 * that list them, in the foreground and off line, the saved list (view, delete, cancel, the log of a
 * failed job), the scheduler, the viewer (keep, drill down, close), preferences, the manual and quit.
 */
public class ReportsTest {

	@BeforeClass
	public static void logIn() throws Exception {
		// A single login serves the whole class, so each test finds the client already running.
		ClientDriver.login("demo", "admin", "admin");
		// Waits until ClientDriver.launcher yields a value, so no test starts while the client is
		// still starting up.
		ClientDriver.waitFor(ClientDriver::launcher, "start-up over");
	}

	// ---- running

	@Test
	public void aProcessRunChangesWhatTheNextReportShows() throws Exception {
		// The account number is shown as typed, and the amount with two decimals: 250 becomes
		// "250.00".
		JFrame viewer = run(processes(), "Post Amount", "1000", "250", "Cash sale");
		assertTrue(texts(viewer).containsAll(List.of("1000", "250.00", "Cash sale")));
		close(viewer);

		JFrame submitter = select(reports(), "Account Balances");
		// Between takes two values, so both fields of the first parameter are filled, and the
		// report heading reads "Accounts 1000 to 1999".
		parameter(submitter, 0, "Between", "1000", "1999");
		ClientDriver.click(ClientDriver.button(submitter, "Run"));
		JFrame report = (JFrame) ClientDriver.waitForWindow("Account Balances");
		List<String> texts = texts(report);
		assertTrue(texts.contains("Accounts 1000 to 1999"));
		assertTrue(texts.contains("1000"));
		assertTrue(texts.contains("250.00"));
		close(report);
	}

	@Test
	public void anOffLineRunJoinsTheListOpensWithViewAndGoesWithDelete() throws Exception {
		close(run(processes(), "Post Amount", "2000", "-40", "Stamps"));
		JFrame reports = reports();
		// The condition "= '2000'" restricts the run to account 2000, so the report shows the -40
		// posted just above.
		int row = offLine(reports, "Account Balances", "= '2000'");

		ClientDriver.clickRow(browser(reports), row);
		ClientDriver.click(ClientDriver.button(reports, "View"));
		JFrame report = (JFrame) ClientDriver.waitForWindow("Account Balances");
		assertTrue(texts(report).contains("-40.00"));
		close(report);
		// Column 2 holds the status, which changes from Done to Viewed once the report has been
		// opened.
		ClientDriver.waitFor(() -> "Viewed".equals(browser(reports).getText(row, 2)), "Viewed");

		// The count is taken before the delete so the check works whatever rows earlier tests left
		// behind.
		int rows = browser(reports).getNumberOfRows();
		ClientDriver.clickRow(browser(reports), row);
		ClientDriver.click(ClientDriver.button(reports, "Delete"));
		assertEquals("Delete selected report?", ClientDriver.answerMessage("Delete"));
		ClientDriver.waitFor(() -> browser(reports).getNumberOfRows() == rows - 1, "row deleted");
		// After the refresh, the count must still be one less, which shows the delete reached the
		// server list as well as the table.
		ClientDriver.click(ClientDriver.button(reports, "Refresh"));
		Thread.sleep(1000);
		assertEquals(rows - 1, browser(reports).getNumberOfRows());
	}

	@Test
	public void printOfASavedReportGoesToThePrintDialog() throws Exception {
		JFrame reports = reports();
		int row = offLine(reports, "Account Balances", "");
		ClientDriver.clickRow(browser(reports), row);
		ClientDriver.click(ClientDriver.menuItem(reports, "Report", "Print"));
		// Any showing AWT dialog counts as the print dialog, because it is the only one expected
		// at this point.
		Window dialog = ClientDriver.waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof java.awt.Dialog)
					return w;
			return null;
		}, "print dialog");
		// Printing marks the report Viewed, just as View does.
		assertEquals("Viewed", browser(reports).getText(row, 2));
		ClientDriver.onEdt(dialog::dispose);
	}

	@Test
	public void deleteAnsweredCancelKeepsTheReport() throws Exception {
		JFrame reports = reports();
		int row = offLine(reports, "Account Postings", "");
		ClientDriver.clickRow(browser(reports), row);
		ClientDriver.click(ClientDriver.menuItem(reports, "Report", "Delete"));
		// Answering Cancel must leave the row in place, and the refreshed list still shows it at
		// the same index.
		assertEquals("Delete selected report?", ClientDriver.answerMessage("Cancel"));
		ClientDriver.click(ClientDriver.button(reports, "Refresh"));
		Thread.sleep(1000);
		assertEquals("Account Postings", browser(reports).getText(row, 0));
	}

	@Test
	public void aRunningProcessCanBeCancelledAndPostsNothing() throws Exception {
		JFrame processes = processes();
		JFrame submitter = select(processes, "Post Amount");
		// An account that no other test uses, so the final report can prove that nothing was
		// posted to it.
		fill(submitter, "7000", "99", "Never");
		offLineAndRun(submitter);
		ListBrowser browser = browser(processes);
		// lastRow yields null until the job appears as Running, and waitFor then hands back the
		// row index.
		int row = ClientDriver.waitFor(() -> lastRow(browser, "Post Amount", "Running"), "running job");
		ClientDriver.clickRow(browser, row);
		// The Cancel button is waited for rather than looked up at once, since it may show only
		// after the row selection has taken effect.
		ClientDriver.waitFor(() -> !ClientDriver.findAll(processes, AbstractButton.class, b -> "Cancel".equals(b.getText())).isEmpty(),
			"Cancel button");
		ClientDriver.click(ClientDriver.button(processes, "Cancel"));
		assertEquals("Cancel execution of process?", ClientDriver.answerMessage("Yes"));
		ClientDriver.waitFor(() -> lastRow(browser, "Post Amount", "Running") == null, "job cancelled");

		// Waiting one job length plus a second means a job that kept running would have posted by
		// now, so an empty report proves the cancel held.
		Thread.sleep(StandInReports.jobMillis + 1000);
		JFrame report = runReport("= '7000'");
		assertTrue(texts(report).contains("No postings for these accounts."));
		close(report);
	}

	@Test
	public void aFailedJobShowsItsExecutionLog() throws Exception {
		JFrame processes = processes();
		JFrame submitter = select(processes, "Import Postings");
		// The path does not exist, so the import job ends as Failed and its log carries the read
		// error.
		fill(submitter, "/no/such/file.txt");
		offLineAndRun(submitter);
		ListBrowser browser = browser(processes);
		int row = ClientDriver.waitFor(() -> lastRow(browser, "Import Postings", "Failed"), "failed job");
		ClientDriver.clickRow(browser, row);
		ClientDriver.click(ClientDriver.button(processes, "View"));
		JFrame log = (JFrame) ClientDriver.waitForWindow("Execution Log");
		String text = ClientDriver.findAll(log, JTextComponent.class, t -> true).get(0).getText();
		// The log text is passed as the failure message, so a failing assert prints what the log
		// did say.
		assertTrue(text, text.contains("Cannot read the file /no/such/file.txt"));
		ClientDriver.onEdt(() -> log.setVisible(false));
	}

	// ---- schedules

	@Test
	public void aSavedScheduleIsThereWhenTheSchedulerIsReopenedAndGoesWithDelete() throws Exception {
		JFrame reports = reports();
		JFrame scheduler = schedule(reports, "Account Postings");
		// With no saved schedule, Delete is disabled; after Save it is enabled on reopening, and
		// Schedule > Delete disables it again.
		assertFalse(ClientDriver.button(scheduler, "Delete").isEnabled());
		ClientDriver.click(ClientDriver.button(scheduler, "Save"));
		ClientDriver.waitFor(() -> !scheduler.isShowing(), "scheduler closed");

		JFrame again = schedule(reports, "Account Postings");
		assertTrue(ClientDriver.button(again, "Delete").isEnabled());
		ClientDriver.click(ClientDriver.menuItem(again, "Schedule", "Delete"));
		ClientDriver.waitFor(() -> !again.isShowing(), "scheduler closed");

		JFrame third = schedule(reports, "Account Postings");
		assertFalse(ClientDriver.button(third, "Delete").isEnabled());
		// Close leaves the report without a schedule, so later runs start from the same state.
		ClientDriver.click(ClientDriver.menuItem(third, "Schedule", "Close"));
		ClientDriver.waitFor(() -> !third.isShowing(), "scheduler closed");
	}

	@Test
	public void aWeeklyScheduleIsSavedWithTheDayChosenAndKeepsItWhenSavedAgain() throws Exception {
		Supplier<ScheduleData> saved = () -> (ScheduleData) StandInServer.getServer().getReports().getSchedules(20).stream()
			.filter(s -> "Account Balances".equals(((ScheduleData) s).getName())).findFirst().get();
		JFrame scheduler = schedule(reports(), "Account Balances");
		// Each pop-up is found by the item it offers: first the one holding Weekly, then the one
		// holding Wednesday.
		for (String item : List.of("Weekly", "Wednesday"))
			ClientDriver.onEdt(() -> ClientDriver.findAll(scheduler, PopUpMenuButton.class, p -> p.getAllItems().contains(item))
				.get(0).setSelectedItemWithAction(item));
		ClientDriver.click(ClientDriver.button(scheduler, "Save"));
		ClientDriver.waitFor(() -> !scheduler.isShowing(), "scheduler closed");
		// Wednesday is stored as day 3, and saving again without changes must keep it at 3.
		assertEquals(3, saved.get().getDay());

		JFrame again = schedule(reports(), "Account Balances");
		ClientDriver.click(ClientDriver.button(again, "Save"));
		ClientDriver.waitFor(() -> !again.isShowing(), "scheduler closed");
		assertEquals(3, saved.get().getDay());
	}

	// ---- viewer

	@Test
	public void aKeptReportJoinsTheSavedList() throws Exception {
		JFrame reports = reports();
		int rows = browser(reports).getNumberOfRows();
		JFrame report = runReport("");
		AbstractButton save = ClientDriver.button(report, "Save");
		ClientDriver.click(save);
		// The viewer's Save button turns disabled once the report has been kept.
		ClientDriver.waitFor(() -> !save.isEnabled(), "Save disabled");
		ClientDriver.waitFor(() -> browser(reports).getNumberOfRows() == rows + 1, "report kept");
		// The kept report is appended at index rows, the count before the run, and is already
		// marked Viewed.
		assertEquals("Viewed", browser(reports).getText(rows, 2));
		close(report);
	}

	@Test
	public void aFigureDrillsDownIntoThePostingsOfItsAccount() throws Exception {
		close(run(processes(), "Post Amount", "3000", "12.5", "Coffee"));
		JFrame report = runReport("= '3000'");
		// The first SFPanel in the view is taken as the drillable figure; it is polled for because
		// the pages may not be laid out yet.
		ReportPrintView view = ClientDriver.findAll(report, ReportPrintView.class, v -> true).get(0);
		SFPanel figure = ClientDriver.waitFor(() -> {
			List<SFPanel> areas = ClientDriver.findAll(view, SFPanel.class, p -> true);
			return areas.isEmpty() ? null : areas.get(0);
		}, "drillable figure");
		// Dispatched through invokeLater so the test thread is not held if the press opens a modal
		// dialog on the event thread; the press is one click at (2, 2).
		SwingUtilities.invokeLater(() -> figure.dispatchEvent(new MouseEvent(figure, MouseEvent.MOUSE_PRESSED,
			System.currentTimeMillis(), 0, 2, 2, 1, false)));

		JDialog chooser = dialog("Select Report");
		ClientDriver.clickRow(ClientDriver.findAll(chooser, ListBrowser.class, b -> true).get(0), 0);
		ClientDriver.click(ClientDriver.button(chooser, "Select"));
		// The detail report's title carries the account drilled into.
		JFrame detail = (JFrame) ClientDriver.waitForWindow("Account Postings 3000");
		List<String> texts = texts(detail);
		assertTrue(texts.contains("Coffee"));
		assertTrue(texts.contains("12.50"));
		close(detail);
		close(report);
	}

	@Test
	public void closingTheDrillDownChooserShowsNothing() throws Exception {
		JFrame report = runReport("");
		ReportPrintView view = ClientDriver.findAll(report, ReportPrintView.class, v -> true).get(0);
		SFPanel figure = ClientDriver.waitFor(() -> {
			List<SFPanel> areas = ClientDriver.findAll(view, SFPanel.class, p -> true);
			return areas.isEmpty() ? null : areas.get(0);
		}, "drillable figure");
		SwingUtilities.invokeLater(() -> figure.dispatchEvent(new MouseEvent(figure, MouseEvent.MOUSE_PRESSED,
			System.currentTimeMillis(), 0, 2, 2, 1, false)));
		ClientDriver.click(ClientDriver.button(dialog("Select Report"), "Cancel"));
		// Waits a second before checking, since a window that did open might otherwise be missed.
		Thread.sleep(1000);
		assertEquals(null, ClientDriver.window("Account Postings"));
		close(report);
	}

	// ---- preferences, manual, quit

	@Test
	public void theRefreshRateOfThePreferencesRestartsTheTimer() throws Exception {
		JFrame reports = reports();
		ClientDriver.click(ClientDriver.menuItem(reports, "Report", "Preferences..."));
		JFrame preferences = (JFrame) ClientDriver.waitForWindow("Preferences");
		PopUpMenuButton page = ClientDriver.findAll(preferences, PopUpMenuButton.class,
			p -> p.getAllItems().contains(PreferencesPanel.REFRESH)).get(0);
		// Switches the preferences to the refresh page before its rate field can be found.
		ClientDriver.onEdt(() -> page.setSelectedItemWithAction(PreferencesPanel.REFRESH));
		RefreshPreferences refresh = ClientDriver.findAll(preferences, RefreshPreferences.class, r -> true).get(0);
		JTextField rate = ClientDriver.findAll(refresh, JTextField.class, f -> true).get(0);
		ClientDriver.onEdt(() -> {
			rate.selectAll();
			rate.replaceSelection("5");
			// postActionEvent fires the field's action listeners as Enter would, which applies the
			// rate.
			rate.postActionEvent();
		});
		// A rate of 5 seconds becomes a timer delay of 5 × 1000 = 5000 ms.
		ClientDriver.waitFor(() -> timer(reports).getDelay() == 5000, "timer of 5 s");
		ClientDriver.onEdt(() -> preferences.setVisible(false));
	}

	@Test
	public void theOnLineManualShowsThePageOfRunReport() throws Exception {
		JFrame reports = reports();
		ClientDriver.click(ClientDriver.menuItem(reports, "Help", "On-line manual"));
		// The help window is titled with the path of the page it shows.
		JFrame help = (JFrame) ClientDriver.waitForWindow("/help/RRT.html");
		assertFalse(ClientDriver.findAll(help, JEditorPane.class, p -> true).isEmpty());
		ClientDriver.onEdt(() -> help.setVisible(false));
	}

	@Test
	public void quitClosesTheWindowAndItsReports() throws Exception {
		JFrame processes = processes();
		JFrame report = runReport("");
		JFrame reports = reports();
		ClientDriver.click(ClientDriver.menuItem(reports, "Report", "Quit"));
		ClientDriver.waitFor(() -> !reports.isShowing() && !report.isShowing(), "Saved Reports and its report closed");
		// Quit closes Saved Reports and the reports it opened, but leaves Saved Processes open.
		assertTrue(processes.isShowing());
	}

	// ---- helpers

	private static JFrame reports() throws Exception {
		// An open frame is reused; otherwise client 20 is launched and its window waited for.
		Window open = ClientDriver.window("Saved Reports");
		return open != null ? (JFrame) open : ClientDriver.launch(20, "Saved Reports");
	}

	private static JFrame processes() throws Exception {
		Window open = ClientDriver.window("Saved Processes");
		return open != null ? (JFrame) open : ClientDriver.launch(21, "Saved Processes");
	}

	private static ListBrowser browser(JFrame app) {
		// Each frame is assumed to hold one ListBrowser, its job list.
		return ClientDriver.findAll(app, ListBrowser.class, b -> true).get(0);
	}

	/** The last row of that name and status, or null. */
	private static Integer lastRow(ListBrowser browser, String name, String status) {
		// Scans from the bottom, so the newest job with that name (column 0) and status (column 2)
		// is found.
		for (int row = browser.getNumberOfRows() - 1; row >= 0; row--)
			if (name.equals(browser.getText(row, 0)) && status.equals(browser.getText(row, 2)))
				return row;
		return null;
	}

	/** The showing dialog with that title label. */
	private static JDialog dialog(String label) throws Exception {
		// Dialogs are told apart by a label carrying the given text, and are polled until one
		// shows.
		return ClientDriver.waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof JDialog
						&& !ClientDriver.findAll((JDialog) w, JLabel.class, l -> label.equals(l.getText())).isEmpty())
					return (JDialog) w;
			return null;
		}, "dialog " + label);
	}

	/** Report (or Process) > Select, and the report chosen in the selector: its submitter. */
	private static JFrame select(JFrame app, String name) throws Exception {
		// The menu name also picks the selector's label, so the dialog is "Select Process" or
		// "Select Report".
		String menu = app.getTitle().equals("Saved Processes") ? "Process" : "Report";
		ClientDriver.click(ClientDriver.menuItem(app, menu, "Select"));
		JDialog selector = dialog("Select " + menu);
		ListBrowser list = ClientDriver.findAll(selector, ListBrowser.class, b -> true).get(0);
		int row = 0;
		// The name must be in the list, because the loop has no bound of its own.
		while (!name.equals(list.getText(row, 0)))
			row++;
		ClientDriver.clickRow(list, row);
		AbstractButton select = ClientDriver.button(selector, "Select");
		// Select is clicked only once it is enabled, which follows the row selection.
		ClientDriver.waitFor(select::isEnabled, "Select enabled");
		ClientDriver.click(select);
		// Submitters are titled "Run report" for processes as well.
		return (JFrame) ClientDriver.waitForWindow("Run report " + name);
	}

	/** Report > Schedule..., and the report chosen: the scheduler. */
	private static JFrame schedule(JFrame reports, String name) throws Exception {
		ClientDriver.click(ClientDriver.menuItem(reports, "Report", "Schedule..."));
		JDialog selector = dialog("Select Report");
		ListBrowser list = ClientDriver.findAll(selector, ListBrowser.class, b -> true).get(0);
		int row = 0;
		while (!name.equals(list.getText(row, 0)))
			row++;
		ClientDriver.clickRow(list, row);
		ClientDriver.click(ClientDriver.button(selector, "Select"));
		return (JFrame) ClientDriver.waitForWindow("Automatic Execution of " + name);
	}

	/** Types the values of a submitter's parameters, in order, each field clicked with the mouse. */
	private static void fill(JFrame submitter, String... values) throws Exception {
		// Values go to the parameter questions in the order they are found, so there must not be
		// more values than questions.
		List<ParameterQuestion> questions = ClientDriver.findAll(submitter, ParameterQuestion.class, q -> true);
		for (int i = 0; i < values.length; i++) {
			// Focus by mouse and keystrokes, so the field receives input as a user would give it,
			// unlike parameter, which sets the text directly.
			ClientDriver.focusWithMouse(ClientDriver.findAll(questions.get(i), JTextField.class, f -> true).get(0));
			ClientDriver.typeKeys(values[i]);
		}
	}

	/** Chooses the operator of a search-key parameter and types its value(s). */
	private static void parameter(JFrame submitter, int index, String operator, String... values) throws Exception {
		ParameterQuestion question = ClientDriver.findAll(submitter, ParameterQuestion.class, q -> true).get(index);
		PopUpMenuButton operators = ClientDriver.findAll(question, PopUpMenuButton.class, p -> true).get(0);
		// The operator is set in its own event-thread call before the fields are looked up, so the
		// fields for that operator exist when the values are written.
		ClientDriver.onEdt(() -> operators.setSelectedItemWithAction(operator));
		ClientDriver.onEdt(() -> {
			List<JTextField> fields = ClientDriver.findAll(question, JTextField.class, f -> true);
			for (int i = 0; i < values.length; i++)
				fields.get(i).setText(values[i]);
		});
	}

	private static void offLineAndRun(JFrame submitter) throws Exception {
		JCheckBox offLine = (JCheckBox) ClientDriver.button(submitter, "Run off line");
		// Set rather than clicked, so the box ends up selected whatever its earlier state.
		ClientDriver.onEdt(() -> offLine.setSelected(true));
		ClientDriver.click(ClientDriver.button(submitter, "Run"));
	}

	/** Runs a report or process in the foreground with plain values and returns its viewer. */
	private static JFrame run(JFrame app, String name, String... values) throws Exception {
		JFrame submitter = select(app, name);
		fill(submitter, values);
		ClientDriver.click(ClientDriver.button(submitter, "Run"));
		return (JFrame) ClientDriver.waitForWindow(name);
	}

	/** Runs Account Balances in the foreground for an account condition ("" for all), as typed. */
	private static JFrame runReport(String condition) throws Exception {
		JFrame submitter = select(reports(), "Account Balances");
		// For "= '2000'", indexOf(' ') is 1, so the operator is "="; the quotes are at 2 and 7, so
		// the value is substring(3, 7), "2000".
		if (condition.length() > 0)
			parameter(submitter, 0, condition.substring(0, condition.indexOf(' ')),
				condition.substring(condition.indexOf('\'') + 1, condition.lastIndexOf('\'')));
		ClientDriver.click(ClientDriver.button(submitter, "Run"));
		return (JFrame) ClientDriver.waitForWindow("Account Balances");
	}

	/** Runs a report off line and waits until its row is Done; returns the row. */
	private static int offLine(JFrame reports, String name, String condition) throws Exception {
		ListBrowser browser = browser(reports);
		// The new job is appended at index rows, which is why rows is returned as its row.
		int rows = browser.getNumberOfRows();
		JFrame submitter = select(reports, name);
		if (condition.length() > 0)
			parameter(submitter, 0, condition.substring(0, condition.indexOf(' ')),
				condition.substring(condition.indexOf('\'') + 1, condition.lastIndexOf('\'')));
		offLineAndRun(submitter);
		ClientDriver.waitFor(() -> browser.getNumberOfRows() == rows + 1, "job listed");
		// The run is listed first and only later marked Done in column 2.
		ClientDriver.waitFor(() -> "Done".equals(browser.getText(rows, 2)), "job done");
		return rows;
	}

	/** The texts on the pages of a report viewer. */
	private static List<String> texts(JFrame viewer) throws Exception {
		ReportPrintView view = ClientDriver.findAll(viewer, ReportPrintView.class, v -> true).get(0);
		// Reads the private pageList: a Vector of pages, each a Vector of elements, of which only
		// the TextLineField texts are kept.
		Field field = ReportPrintView.class.getDeclaredField("pageList");
		field.setAccessible(true);
		List<String> texts = new ArrayList<>();
		for (Object page : (Vector) field.get(view))
			for (Object element : (Vector) page)
				if (element instanceof TextLineField)
					texts.add(((TextLineField) element).getText());
		return texts;
	}

	private static Timer timer(JFrame reports) {
		try {
			for (Object client : clients()) {
				// Process clients are skipped, so only a report client whose frame is this Saved
				// Reports window supplies the timer.
				if (client instanceof ReportWriter && !(client instanceof ProcessRunner)) {
					Field frame = ReportWriter.class.getDeclaredField("frame");
					Field timer = ReportWriter.class.getDeclaredField("timer");
					frame.setAccessible(true);
					timer.setAccessible(true);
					if (frame.get(client) == reports)
						return (Timer) timer.get(client);
				}
			}
		} catch (ReflectiveOperationException e) {
			// A failed reflective lookup fails the test rather than returning a wrong timer.
			throw new AssertionError(e);
		}
		return null;
	}

	private static List<Object> clients() {
		List<Object> clients = new ArrayList<>();
		// Client ids from 1 to 99 are polled, and empty ids are skipped.
		for (int id = 1; id < 100; id++) {
			Object client = ClientRegistry.getClient(id);
			if (client != null)
				clients.add(client);
		}
		return clients;
	}

	/** Closes a viewer as its window's close box does. */
	private static void close(JFrame viewer) throws Exception {
		// WINDOW_CLOSING runs the frame's own close handling; the frame is then hidden in case
		// that handling leaves it showing.
		ClientDriver.onEdt(() -> viewer.dispatchEvent(new java.awt.event.WindowEvent(viewer, java.awt.event.WindowEvent.WINDOW_CLOSING)));
		ClientDriver.onEdt(() -> viewer.setVisible(false));
	}
}
