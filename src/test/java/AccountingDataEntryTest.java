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
import org.junit.Test;

/**
 * Accounting Data Entry (launchpad tag 23) driven through its own window against the stand-in, on a chart of
 * one prefix level (company "01") and two GL numbers (1000 Cash, 4000 Sales). The tests share one window; each
 * enters the documents it needs.
 */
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
		// the first launch asks for the source document type; the window takes its name
		JDialog selector = dialog(DocumentSelectorDialog.class);
		ClientDriver.clickRow(ClientDriver.findAll(selector, ListBrowser.class, b -> true).get(0), 0);
		ClientDriver.click(ClientDriver.button(selector, "Select"));
		ClientDriver.waitFor(() -> frame.getTitle().equals("JE - General journal"), "the document title");
		date = DateFormatManager.convertToAscii(Calendar.getInstance().get(Calendar.YEAR) + "0315");
	}

	/** The chart a user would have made in Prototypes and Chart: levels, codes, the prefix and its GL numbers. */
	static void seedChart(StandInConnection server) throws Exception {
		createChart(server);
		addAccounts(server, null, new AccountPacket("01", "Main company", true, 0));
		addAccounts(server, "01", new AccountPacket("1000", "Cash", false, 1), new AccountPacket("4000", "Sales", false, 1));
	}

	/** The chart's levels: Company (2), then the GL numbers (4). */
	static void createChart(StandInConnection server) throws Exception {
		TossingVector levels = new TossingVector();
		levels.addElement(level("Company", 2));
		levels.addElement(level("GL", 4));
		server.createAccountChart(wrap(levels));
	}

	/** Adds codes under a prefix (null: prefixes of the top level), as Chart does. */
	static void addAccounts(StandInConnection server, String prefix, AccountPacket... packets) throws Exception {
		TossingVector accounts = new TossingVector();
		for (AccountPacket packet : packets)
			accounts.addElement(packet);
		server.addAccounts(null, prefix, wrap(accounts));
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
		settle();
	}

	static String runningTotal() {
		return ClientDriver.read(() -> controller().statusMessage.getText());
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
		int lines = ClientDriver.read(() -> browser().lineBrowser.getNumberOfRows());
		int documents = ClientDriver.read(() -> browser().documentBrowser.getNumberOfRows());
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
		ClientDriver.settle(frame);
	}

	static void menu(String menu, String item) throws Exception {
		ClientDriver.waitFor(() -> ClientDriver.menuItem(frame, menu, item).isEnabled(), item + " enabled");
		ClientDriver.click(ClientDriver.menuItem(frame, menu, item));
	}

	static String documentStatus(int row) {
		return ClientDriver.read(() -> browser().documentBrowser.getText(row, 1));
	}

	/** Starts a new document and enters its lines (GL number, amount: null takes the balance); returns its row. */
	static int newDocument(String... lines) throws Exception {
		ClientDriver.click(controller().docButton);
		settle();
		for (int i = 0; i < lines.length; i += 2)
			enterLine(lines[i], lines[i + 1]);
		return ClientDriver.read(() -> browser().documentBrowser.getNumberOfRows()) - 1;
	}

	/** Saves, then posts the document of a row; returns the row. */
	static int saveAndPost(int row) throws Exception {
		menu("Document", "Save selected");
		ClientDriver.waitFor(() -> "Completed".equals(documentStatus(row)), "saved");
		ClientDriver.clickRow(browser().documentBrowser, row);
		menu("Document", "Post selected");
		ClientDriver.waitFor(() -> "Posted".equals(documentStatus(row)), "posted");
		return row;
	}

	// ---- jobs

	/** Line with the required fields empty names the first of them. */
	@Test
	public void lineWithEmptyTemplate() throws Exception {
		newDocument();
		ClientDriver.click(controller().lineButton);
		assertEquals("No data is entered in field GL prefix.\nInput in the field is required.", ClientDriver.answerMessage("OK"));
	}

	/** An unknown GL prefix or GL number is refused by the server's chart, each time it is entered. */
	@Test
	public void invalidPrefixAndNumber() throws Exception {
		type("GL prefix", "77");
		assertEquals("GL prefix 77 is not in the chart of accounts", ClientDriver.answerMessage("Reenter"));
		type("GL prefix", "77");
		assertEquals("GL prefix 77 is not in the chart of accounts", ClientDriver.answerMessage("Reenter"));
		type("GL prefix", "01");
		type("GL number", "9999");
		assertEquals("GL number 9999 is not in the chart of accounts", ClientDriver.answerMessage("Reenter"));
	}

	/** A document of two lines balances, is saved, then posted. */
	@Test
	public void enterSaveAndPostDocument() throws Exception {
		int row = newDocument("1000", "100.00");
		assertEquals("Running total: $100.00", runningTotal());
		assertEquals("Suspended", documentStatus(row));
		assertEquals("-100.00", ClientDriver.read(() -> field("Amount").getText()));

		enterLine("4000", null);
		assertEquals("Running total: $0.00", runningTotal());
		saveAndPost(row);
	}

	/** A line of 30 million is counted whole: the running total and the balancing amount offered next. */
	@Test
	public void lineOfThirtyMillionBalances() throws Exception {
		newDocument("1000", "30000000.00");
		assertEquals("Running total: $30000000.00", runningTotal());
		assertEquals("-30000000.00", ClientDriver.read(() -> field("Amount").getText()));
	}

	/** A line is loaded, changed and entered; a line is loaded and abandoned; a document selected takes the next line. */
	@Test
	public void changeLineAndSelectDocument() throws Exception {
		int other = newDocument("1000", "10.00");
		int row = newDocument("1000", "50.00", "4000", "-20.00");
		ClientDriver.clickRow(browser().lineBrowser, 1);
		// the loaded line's fields arrive one by one: its -20.00 replaces the -30.00 offered for the next line after 4000
		ClientDriver.waitFor(() -> "4000".equals(field("GL number").getText()) && "-20.00".equals(field("Amount").getText()), "the line loaded");
		settle();
		type("Amount", "-30.00");
		ClientDriver.click(controller().enterButton);
		ClientDriver.waitFor(() -> runningTotal().equals("Running total: $20.00"), "the changed line");

		ClientDriver.clickRow(browser().lineBrowser, 0);
		ClientDriver.waitFor(() -> "50.00".equals(field("Amount").getText()), "the line loaded");
		settle();
		ClientDriver.click(controller().cancelButton);
		ClientDriver.waitFor(() -> field("Amount").getText().isEmpty(), "the line abandoned");

		ClientDriver.clickRow(browser().documentBrowser, other);
		ClientDriver.waitFor(() -> browser().getSelectedDocRow() == other, "the other document");
		ClientDriver.clickRow(browser().documentBrowser, row);
		ClientDriver.waitFor(() -> browser().getSelectedDocRow() == row, "the document again");
		enterLine("4000", "-20.00");
		assertEquals(3, (int) ClientDriver.read(() -> browser().lineBrowser.getNumberOfRows()));
		assertEquals("Running total: $0.00", runningTotal());
	}

	/** A saved document changed then reverted gets its saved lines back; a line is deleted. */
	@Test
	public void revertAndDeleteLine() throws Exception {
		int row = newDocument("1000", "50.00", "4000", "-30.00", "4000", "-20.00");
		menu("Document", "Save selected");
		ClientDriver.waitFor(() -> controller().currentTransactionDoc == null, "saved");
		ClientDriver.clickRow(browser().documentBrowser, row);
		ClientDriver.clickRow(browser().lineBrowser, 0);
		ClientDriver.waitFor(() -> "1000".equals(field("GL number").getText()), "the line loaded");
		settle();
		menu("Document", "Delete line");
		ClientDriver.waitFor(() -> browser().lineBrowser.getNumberOfRows() == 2, "the line deleted");
		assertEquals("Running total: $-50.00", runningTotal());

		menu("Document", "Revert to Saved");
		ClientDriver.waitFor(() -> browser().lineBrowser.getNumberOfRows() == 3, "the saved lines");
		assertEquals("Running total: $0.00", runningTotal());
	}

	/** Delete document removes it, here and on the server; the other documents stay. */
	@Test
	public void deleteDocument() throws Exception {
		int posted = saveAndPost(newDocument("1000", "100.00", "4000", null));
		int row = newDocument("1000", "10.00");
		ClientDriver.clickRow(browser().documentBrowser, row);
		menu("Document", "Delete document");
		ClientDriver.waitFor(() -> browser().documentBrowser.getNumberOfRows() == row, "the document deleted");
		assertEquals("Posted", documentStatus(posted));
	}

	/** The Period button shows the fiscal periods; a closed one used anyway is reopened, and the client reloads the periods. */
	@Test
	public void pickClosedPeriod() throws Exception {
		Vector before = FiscalPeriodManager.getFscalPeriodList();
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
		ClientDriver.waitFor(() -> FiscalPeriodManager.getFscalPeriodList() != before, "the periods reloaded");
		assertTrue(((FiscalPeriod) FiscalPeriodManager.getFscalPeriodList().firstElement()).isOpen());
	}

	/** Tools > GL Numbers... lists the GL numbers of the prefix; the one selected fills the field. */
	@Test
	public void lookUpGLNumber() throws Exception {
		type("GL prefix", "01");
		menu("Tools", "GL Numbers...");
		JDialog selector = dialog(AccountNumberSelectorDialog.class);
		ListBrowser list = ClientDriver.findAll(selector, ListBrowser.class, b -> true).get(0);
		assertEquals(2, (int) ClientDriver.read(list::getNumberOfRows));
		assertEquals("Sales", ClientDriver.read(() -> list.getText(1, 1)));
		ClientDriver.clickRow(list, 1);
		ClientDriver.click(ClientDriver.button(selector, "Select"));
		ClientDriver.waitFor(() -> "4000".equals(field("GL number").getText()), "the GL number");
	}

	/** After Quit and a new launch, Find by its TX number brings a posted document back; a criteria set is kept. */
	@Test
	public void quitThenFind() throws Exception {
		int row = saveAndPost(newDocument("1000", "100.00", "4000", null));
		String number = ClientDriver.read(() -> String.valueOf(((TransactionDocument) browser().documentContainer.elementAt(row))
			.getTransactionNumber()));
		menu("Document", "Quit");
		ClientDriver.waitFor(() -> !frame.isShowing(), "the window closed");
		ClientDriver.start(23);
		frame = (JFrame) ClientDriver.waitForWindow("JE - General journal");
		ClientDriver.click(controller().findButton);
		FindPanel panel = ClientDriver.waitFor(() -> controller().findPanel, "Find");
		JFrame find = panel.frame;
		ClientDriver.waitFor(find::isShowing, "the Find window");
		// the TX number field dragged above the divider row, as the user does to search on it, and the number typed
		SearchCriteriaCell tx = ClientDriver.read(() -> ClientDriver.findAll(panel.searchCriteriaView, SearchCriteriaCell.class,
			c -> "TX number".equals(c.packet().userName())).get(0));
		DragMatrix matrix = panel.searchCriteriaView.matrix;
		ClientDriver.dragWithin(matrix, tx, (java.awt.Component) matrix.cellList().firstElement(), 10, 3);
		ClientDriver.type(ClientDriver.findAll(tx, ValueTextField.class, f -> true).get(0), number);
		ClientDriver.waitFor(() -> panel.textArea.getText().contains("SF_TX = " + number), "the where clause");
		ClientDriver.click(ClientDriver.button(find, "Save"));
		JDialog save = dialog(SaveCriteriaDialog.class);
		ClientDriver.click(ClientDriver.button(save, "Save"));
		assertEquals("Please enter name of the current criteria set", ClientDriver.answerMessage("OK"));
		ClientDriver.onEdt(() -> ClientDriver.findAll(save, JTextField.class, f -> true).get(0).setText("Posted document"));
		ClientDriver.click(ClientDriver.button(save, "Save"));
		ClientDriver.waitFor(() -> StandInServer.getServer().getDocuments().getSearchCriteria() != null, "the criteria set");

		ClientDriver.click(ClientDriver.button(find, "Do"));
		ClientDriver.waitFor(() -> browser().documentBrowser.getNumberOfRows() == 1, "the document found");
		assertEquals("Posted", documentStatus(0));
		ClientDriver.clickRow(browser().documentBrowser, 0);
		ClientDriver.waitFor(() -> browser().lineBrowser.getNumberOfRows() == 2, "its lines");
		assertFalse(ClientDriver.read(() -> ClientDriver.menuItem(frame, "Document", "Delete document").isEnabled()));
	}

	/** A between given up (its "and" row dragged below the line) leaves its field unused; the where clause begins with the next criterion. */
	@Test
	public void findAfterBetweenGivenUp() throws Exception {
		ClientDriver.click(controller().findButton);
		FindPanel panel = ClientDriver.waitFor(() -> controller().findPanel, "Find");
		ClientDriver.waitFor(panel.frame::isShowing, "the Find window");
		DragMatrix matrix = panel.searchCriteriaView.matrix;
		java.util.function.Function<String, SearchCriteriaCell> row = name -> ClientDriver.read(() -> ClientDriver.findAll(
			panel.searchCriteriaView, SearchCriteriaCell.class, c -> name.equals(c.packet().userName())).get(0));
		SearchCriteriaCell tx = row.apply("TX number"), document = row.apply("Document");
		// TX number, then Document dragged to the top: Document, TX number, the line
		ClientDriver.dragWithin(matrix, tx, ClientDriver.read(() -> (java.awt.Component) matrix.cellList().firstElement()), 10, 3);
		ClientDriver.dragWithin(matrix, document, ClientDriver.read(() -> (java.awt.Component) matrix.cellList().firstElement()), 10, 3);
		ClientDriver.onEdt(() -> ClientDriver.findAll(document, PopUpMenuButton.class, p -> p.indexOfItem("between") >= 0).get(0)
			.setSelectedItemWithAction("between"));
		// its "and" row dragged just below the line (onto Status): the between is given up
		ClientDriver.dragWithin(matrix, ClientDriver.read(document::slaveCell), row.apply("Status"), 10, 3);
		ClientDriver.waitFor(() -> !document.isActive() && tx.isActive(), "Document unused");
		ClientDriver.type(ClientDriver.findAll(tx, ValueTextField.class, f -> true).get(0), "7");
		ClientDriver.waitFor(() -> panel.textArea.getText().contains("SF_TX = 7"), "the where clause");
		assertEquals("SF_TXVTransaction.SF_TX = 7", ClientDriver.read(panel.textArea::getText));
		ClientDriver.click(ClientDriver.button(panel.frame, "Cancel"));
	}

	/** A query over the posted lines shows their amounts; Preferences and the on-line manual open. */
	@Test
	public void queryPreferencesManual() throws Exception {
		saveAndPost(newDocument("1000", "100.00", "4000", null));
		Vector queries = new Vector();
		queries.addElement("Account Postings");		// dragged above the line in Preferences > Queries
		UserDefaults.getHandle("demo").setUserDefault("QueryList", queries);
		menu("Tools", "Query...");
		JDialog selector = dialog(ReportSelectorDialog.class);
		ListBrowser list = ClientDriver.findAll(selector, ListBrowser.class, b -> true).get(0);
		assertEquals("Account Postings", ClientDriver.read(() -> list.getText(0, 0)));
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
