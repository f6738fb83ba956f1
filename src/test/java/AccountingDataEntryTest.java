import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Accounting Data Entry (launchpad tag 23) driven through its own window against the stand-in, on a chart of
 * one prefix level (company "01") and two GL numbers (1000 Cash, 4000 Sales). The tests run in order on one
 * window, as one user's session: each starts from what the one before left.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AccountingDataEntryTest {

	private static JFrame frame;
	private static String date;		// a day of an open period, as typed

	@BeforeClass
	public static void openAccountingDataEntry() throws Exception {
		ClientDriver.login("demo", "admin", "admin");
		ClientDriver.waitFor(ClientDriver::launcher, "the launcher");
		seedChart(StandInServer.getServer().getConnection(0));
		ClientDriver.start(23);
		frame = (JFrame) ClientDriver.waitForWindow("Accounting Data Entry");
		date = DateFormatManager.convertToAscii(Calendar.getInstance().get(Calendar.YEAR) + "0315");
	}

	/** The chart a user would have made in Prototypes and Chart: levels, codes, the prefix and its GL numbers. */
	static void seedChart(StandInConnection server) throws Exception {
		TossingVector levels = new TossingVector();
		levels.addElement(level("Company", 2));
		levels.addElement(level("GL", 4));
		server.createAccountChart(wrap(levels));
		TossingVector prefixes = new TossingVector();
		prefixes.addElement(new AccountPacket("01", "Main company", true, 0));
		server.addAccounts(null, null, wrap(prefixes));
		TossingVector accounts = new TossingVector();
		accounts.addElement(new AccountPacket("1000", "Cash", false, 1));
		accounts.addElement(new AccountPacket("4000", "Sales", false, 1));
		server.addAccounts(null, "01", wrap(accounts));
	}

	static AccountLevel level(String name, int length) {
		AccountLevel level = new AccountLevel();
		level.setName(name);
		level.setLength(length);
		return level;
	}

	static SerializedObject wrap(Object data) {
		SerializedObject object = new SerializedObject();
		object.setData(data);
		return object;
	}

	// ---- the window's parts

	static AccountingDataEntryController controller() {
		return ClientDriver.findAll(frame, BrowserView.class, b -> true).get(0).controller;
	}

	static BrowserView browser() {
		return controller().browserView;
	}

	static JTextField field(String title) {
		List<SFQuestion> found = ClientDriver.findAll(controller().currentTemplate, SFQuestion.class,
			q -> title.equals(q.title()));
		return (JTextField) found.get(0).field;
	}

	static void type(String title, String text) throws Exception {
		ClientDriver.type(field(title), text);
		Thread.sleep(300);
	}

	static String runningTotal() {
		return controller().statusMessage.getText();
	}

	static JDialog dialog(Class<?> type) throws Exception {
		return (JDialog) ClientDriver.waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && type.isInstance(w))
					return w;
			return null;
		}, type.getName());
	}

	/** Types a whole line and presses Line; waits for the line to reach the browser. */
	static void enterLine(String account, String amount) throws Exception {
		int lines = browser().lineBrowser.getNumberOfRows();
		int documents = browser().documentBrowser.getNumberOfRows();
		type("GL prefix", "01");
		type("GL number", account);
		if (amount != null)
			type("Amount", amount);
		type("Date", date);
		ClientDriver.click(controller().lineButton);
		ClientDriver.waitFor(() -> browser().lineBrowser.getNumberOfRows() > lines
			|| browser().documentBrowser.getNumberOfRows() > documents, "the line");
		settle();
	}

	/** Waits for the window's work on the server to end (it takes no user actions meanwhile). */
	static void settle() throws Exception {
		Thread.sleep(300);
		ClientDriver.waitFor(() -> ((EditableFrame) frame).isAcceptingUserActions(), "the window to settle");
	}

	static void menu(String menu, String item) throws Exception {
		ClientDriver.waitFor(() -> ClientDriver.menuItem(frame, menu, item).isEnabled(), item + " enabled");
		ClientDriver.click(ClientDriver.menuItem(frame, menu, item));
	}

	static String documentStatus(int row) {
		return browser().documentBrowser.getText(row, 1);
	}

	// ---- jobs

	/** A1: the first launch asks for the source document type; the window takes its name. */
	@Test
	public void a01_chooseSourceDocument() throws Exception {
		JDialog selector = dialog(DocumentSelectorDialog.class);
		ClientDriver.clickRow(ClientDriver.findAll(selector, ListBrowser.class, b -> true).get(0), 0);
		ClientDriver.click(ClientDriver.button(selector, "Select"));
		ClientDriver.waitFor(() -> frame.getTitle().equals("JE - General journal"), "the document title");
	}

	/** A3 check: Line with the required fields empty names the first of them. */
	@Test
	public void a02_lineWithEmptyTemplate() throws Exception {
		ClientDriver.click(controller().lineButton);
		assertEquals("No data is entered in field GL prefix.\nInput in the field is required.", ClientDriver.answerMessage("OK"));
	}

	/** A6: an unknown GL prefix or GL number is refused by the server's chart. */
	@Test
	public void a03_invalidPrefixAndNumber() throws Exception {
		type("GL prefix", "77");
		assertEquals("GL prefix 77 is not in the chart of accounts", ClientDriver.answerMessage("Reenter"));
		type("GL prefix", "01");
		type("GL number", "9999");
		assertEquals("GL number 9999 is not in the chart of accounts", ClientDriver.answerMessage("Reenter"));
	}

	/** A2, A3, A11, A12: a document of two lines balances, is saved, then posted. */
	@Test
	public void a04_enterSaveAndPostDocument() throws Exception {
		ClientDriver.click(controller().docButton);
		settle();
		enterLine("1000", "100.00");
		assertEquals("Running total: $100.00", runningTotal());
		assertEquals("Suspended", documentStatus(0));
		assertEquals("-100.00", field("Amount").getText());

		enterLine("4000", null);
		assertEquals("Running total: $0.00", runningTotal());

		menu("Document", "Save selected");
		ClientDriver.waitFor(() -> "Completed".equals(documentStatus(0)), "saved");
		ClientDriver.clickRow(browser().documentBrowser, 0);
		menu("Document", "Post selected");
		ClientDriver.waitFor(() -> "Posted".equals(documentStatus(0)), "posted");
	}

	/** A4, A5: a line is loaded, changed and entered; a line is loaded and abandoned; a document selected takes the next line. */
	@Test
	public void a05_changeLineAndSelectDocument() throws Exception {
		ClientDriver.click(controller().docButton);
		settle();
		enterLine("1000", "50.00");
		enterLine("4000", "-20.00");
		ClientDriver.clickRow(browser().lineBrowser, 1);
		ClientDriver.waitFor(() -> "4000".equals(field("GL number").getText()), "the line loaded");
		type("Amount", "-30.00");
		ClientDriver.click(controller().enterButton);
		ClientDriver.waitFor(() -> runningTotal().equals("Running total: $20.00"), "the changed line");

		ClientDriver.clickRow(browser().lineBrowser, 0);
		ClientDriver.waitFor(() -> "50.00".equals(field("Amount").getText()), "the line loaded");
		ClientDriver.click(controller().cancelButton);
		ClientDriver.waitFor(() -> field("Amount").getText().isEmpty(), "the line abandoned");

		ClientDriver.clickRow(browser().documentBrowser, 0);
		ClientDriver.waitFor(() -> browser().getSelectedDocRow() == 0, "the first document");
		ClientDriver.clickRow(browser().documentBrowser, 1);
		ClientDriver.waitFor(() -> browser().getSelectedDocRow() == 1, "the second document");
		enterLine("4000", "-20.00");
		assertEquals(3, browser().lineBrowser.getNumberOfRows());
		assertEquals("Running total: $0.00", runningTotal());
	}

	/** A13, A9: a saved document changed then reverted gets its saved lines back; a line is deleted. */
	@Test
	public void a06_revertAndDeleteLine() throws Exception {
		menu("Document", "Save selected");
		ClientDriver.waitFor(() -> controller().currentTransactionDoc == null, "saved");
		ClientDriver.clickRow(browser().documentBrowser, 1);
		ClientDriver.clickRow(browser().lineBrowser, 0);
		ClientDriver.waitFor(() -> "1000".equals(field("GL number").getText()), "the line loaded");
		menu("Document", "Delete line");
		ClientDriver.waitFor(() -> browser().lineBrowser.getNumberOfRows() == 2, "the line deleted");
		assertEquals("Running total: $-50.00", runningTotal());

		menu("Document", "Revert to Saved");
		ClientDriver.waitFor(() -> browser().lineBrowser.getNumberOfRows() == 3, "the saved lines");
		assertEquals("Running total: $0.00", runningTotal());
	}

	/** A10: Delete document removes it, here and on the server. */
	@Test
	public void a07_deleteDocument() throws Exception {
		ClientDriver.clickRow(browser().documentBrowser, 1);
		menu("Document", "Delete document");
		ClientDriver.waitFor(() -> browser().documentBrowser.getNumberOfRows() == 1, "the document deleted");
		assertEquals("Posted", documentStatus(0));
	}

	/** A7: the Period button shows the fiscal periods; a closed one is reopened when used anyway. */
	@Test
	public void a08_pickClosedPeriod() throws Exception {
		SFQuestion period = ClientDriver.findAll(controller().currentTemplate, SFQuestion.class, q -> "Period".equals(q.title())).get(0);
		ClientDriver.click((javax.swing.AbstractButton) period.field);
		JDialog periods = (JDialog) ClientDriver.waitForWindow("Fiscal Periods");
		ClientDriver.clickRow(ClientDriver.findAll(periods, ListBrowser.class, b -> true).get(0), 0);
		ClientDriver.click(ClientDriver.button(periods, "Select"));
		assertEquals("Selected period is closed", ClientDriver.answerMessage("Use anyway"));
		int year = Calendar.getInstance().get(Calendar.YEAR) % 100;
		ClientDriver.waitFor(() -> String.format("%02d/01", year).equals(period.text()), "the period set");
		FiscalPeriod first = (FiscalPeriod) StandInServer.getServer().getDocuments().getFiscalPeriods().firstElement();
		assertTrue(first.isOpen());
	}

	/** A8: Tools > GL Numbers... lists the GL numbers of the prefix; the one selected fills the field. */
	@Test
	public void a09_lookUpGLNumber() throws Exception {
		type("GL prefix", "01");
		menu("Tools", "GL Numbers...");
		JDialog selector = dialog(AccountNumberSelectorDialog.class);
		ListBrowser list = ClientDriver.findAll(selector, ListBrowser.class, b -> true).get(0);
		assertEquals(2, list.getNumberOfRows());
		assertEquals("Sales", list.getText(1, 1));
		ClientDriver.clickRow(list, 1);
		ClientDriver.click(ClientDriver.button(selector, "Select"));
		ClientDriver.waitFor(() -> "4000".equals(field("GL number").getText()), "the GL number");
	}

	/** A25, A29: after Quit and a new launch, Find brings the posted document back; a criteria set is kept. */
	@Test
	public void a11_quitThenFind() throws Exception {
		menu("Document", "Quit");
		ClientDriver.waitFor(() -> !frame.isShowing(), "the window closed");
		ClientDriver.start(23);
		frame = (JFrame) ClientDriver.waitForWindow("JE - General journal");
		ClientDriver.click(controller().findButton);
		JFrame find = ClientDriver.waitFor(() -> controller().findPanel, "Find").frame;
		ClientDriver.waitFor(find::isShowing, "the Find window");
		ClientDriver.click(ClientDriver.button(find, "Save"));
		JDialog save = dialog(SaveCriteriaDialog.class);
		ClientDriver.click(ClientDriver.button(save, "Save"));
		assertEquals("Please enter name of the current criteria set", ClientDriver.answerMessage("OK"));
		ClientDriver.onEdt(() -> ClientDriver.findAll(save, JTextField.class, f -> true).get(0).setText("All documents"));
		ClientDriver.click(ClientDriver.button(save, "Save"));
		ClientDriver.waitFor(() -> StandInServer.getServer().getDocuments().getSearchCriteria() != null, "the criteria set");

		ClientDriver.click(ClientDriver.button(find, "Do"));
		ClientDriver.waitFor(() -> browser().documentBrowser.getNumberOfRows() == 1, "the document found");
		assertEquals("Posted", documentStatus(0));
		ClientDriver.clickRow(browser().documentBrowser, 0);
		ClientDriver.waitFor(() -> browser().lineBrowser.getNumberOfRows() == 2, "its lines");
		assertFalse(ClientDriver.menuItem(frame, "Document", "Delete document").isEnabled());
	}

	/** A26, A27, A28: a query over the posted lines shows their amounts; Preferences and the on-line manual open. */
	@Test
	public void a12_queryPreferencesManual() throws Exception {
		Vector queries = new Vector();
		queries.addElement("Account Postings");		// dragged above the line in Preferences > Queries
		UserDefaults.getHandle("demo").setUserDefault("QueryList", queries);
		menu("Tools", "Query...");
		JDialog selector = dialog(ReportSelectorDialog.class);
		ListBrowser list = ClientDriver.findAll(selector, ListBrowser.class, b -> true).get(0);
		assertEquals("Account Postings", list.getText(0, 0));
		ClientDriver.clickRow(list, 0);
		ClientDriver.waitFor(ClientDriver.button(selector, "Select")::isEnabled, "Select enabled");
		ClientDriver.click(ClientDriver.button(selector, "Select"));
		JFrame submitter = (JFrame) ClientDriver.waitForWindow("Run report Account Postings");
		ClientDriver.click(ClientDriver.button(submitter, "Run"));
		JFrame report = (JFrame) ClientDriver.waitForWindow("Account Postings");
		List<String> texts = new java.util.ArrayList<>();
		java.lang.reflect.Field pages = ReportPrintView.class.getDeclaredField("pageList");
		pages.setAccessible(true);
		for (Object page : (Vector) pages.get(ClientDriver.findAll(report, ReportPrintView.class, v -> true).get(0)))
			for (Object element : (Vector) page)
				if (element instanceof TextLineField)
					texts.add(((TextLineField) element).getText());
		assertTrue(texts.contains("Account 01-1000"));
		assertTrue(texts.contains("100.00"));
		assertTrue(texts.contains("-100.00"));

		menu("Tools", "Preferences...");
		assertNotNull(ClientDriver.waitForWindow("Preferences"));
		menu("Help", "On-line manual");
		assertNotNull(ClientDriver.waitForWindow("/help/TXW.html"));
	}
}
