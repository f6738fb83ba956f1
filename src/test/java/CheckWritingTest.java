/*
 * Drives Accounting Data Entry through ClientDriver's window helpers. The setup logs in once and
 * configures account 2000 on the StandInServer connection. It then starts the application and
 * picks the first document type, leaving the window and the typed date in static fields for every
 * test. The helpers find a field by its question title in the controller's current template and
 * type into it with Enter. After each action they settle the frame. The tests work only through
 * the client's windows, menus and dialogs.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Window;
import java.util.Calendar;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Check writing and the subledger of Accounting Data Entry, driven through the client's windows against the
 * stand-in, on a chart of one prefix ("01") with 1000 Cash (the bank account), 2000 Payables (an open-item,
 * check-writing account with the Vendors subledger, vendor V100) and 6000 Expenses. The tests share one window;
 * each starts a new document.
 */
public class CheckWritingTest {

	/**
	 * The single Accounting Data Entry window; each test begins with newDocument instead of
	 * reopening it.
	 */
	private static JFrame frame;
	private static String date;		// March 15 of this year, as typed

	@BeforeClass
	public static void openAccountingDataEntry() throws Exception {
		// Starts the server and client and waits for the launchpad, so the server connection below
		// exists.
		ClientDriver.login("demo", "admin", "admin");
		ClientDriver.waitFor(ClientDriver::launcher, "the launcher");
		StandInConnection server = StandInServer.getServer().getConnection(0);
		AccountingDataEntryTest.seedChart(server);
		TossingVector accounts = new TossingVector();
		accounts.addElement(new AccountPacket("2000", "Payables", false, 1));
		accounts.addElement(new AccountPacket("6000", "Expenses", false, 1));
		server.addAccounts(null, "01", AccountingDataEntryTest.wrap(accounts));
		// Chooses 2000 before the setters that follow, none of which names an account itself.
		server.setCurrentAccount("01", "2000");
		server.attachSubledger("Vendors");
		server.setOpenItemAccount(true);
		server.setPrimaryOpenItemSign((byte) 0);
		server.setCheckWritingAccount(true);
		server.setBankAccount("1000");
		addVendor("V100", "Acme Supplies");

		// Started without waiting for a window, because the document selector dialog shows first.
		ClientDriver.start(23);
		frame = (JFrame) ClientDriver.waitForWindow("Accounting Data Entry");
		JDialog selector = ClientDriver.window(DocumentSelectorDialog.class);
		ClientDriver.clickRow(ClientDriver.findAll(selector, ListBrowser.class, b -> true).get(0), 0);
		ClientDriver.click(ClientDriver.button(selector, "Select"));
		ClientDriver.waitFor(() -> frame.getTitle().equals("JE - General journal"), "the document title");
		// The current year's digits followed by 0315, converted once; pressLine types this into
		// every Date field.
		date = DateFormatManager.convertToAscii(Calendar.getInstance().get(Calendar.YEAR) + "0315");
	}

	/** Adds a vendor to the Vendors subledger on the stand-in, as the Subledger Editor saves one. */
	static void addVendor(String number, String name) {
		StandInTables.Table vendors = StandInServer.getServer().getTables().tableNamed("Vendors");
		StandInTables.Record vendor = new StandInTables.Record();
		// Pre-incremented, so the new record takes the table's last id plus one and lastId stays
		// equal to the highest id.
		vendor.id = ++vendors.lastId;
		vendor.values.put(Integer.valueOf(1), number);
		vendor.values.put(Integer.valueOf(2), name);
		vendors.records.addElement(vendor);
	}

	static AccountingDataEntryController controller() {
		// Looked up anew on each call, so helpers always reach the controller of the window's
		// first BrowserView.
		return ClientDriver.findAll(frame, BrowserView.class, b -> true).get(0).controller;
	}

	static BrowserView browser() {
		return controller().browserView;
	}

	static JTextField field(String title) {
		// Takes the first question with that title; none found makes get(0) throw
		// IndexOutOfBoundsException.
		List<SFQuestion> found = ClientDriver.findAll(controller().currentTemplate, SFQuestion.class, q -> title.equals(q.title()));
		return (JTextField) found.get(0).field;
	}

	static void type(String title, String text) throws Exception {
		ClientDriver.type(field(title), text);
		// ClientDriver.type only queues the edit, so settle is what lets the next field see its
		// effect.
		ClientDriver.settle(frame);
	}

	/** Types a line (subledger and reference optional) and presses Line. */
	static void pressLine(String account, String subledger, String amount, String reference) throws Exception {
		type("GL prefix", "01");
		type("GL number", account);
		// A null argument skips the field, leaving whatever it holds.
		if (subledger != null)
			type("Subledger", subledger);
		if (amount != null)
			type("Amount", amount);
		type("Date", date);
		if (reference != null)
			type("Reference", reference);
		// Queued without waiting, so a dialog that Line opens can still be answered by the caller.
		ClientDriver.click(controller().lineButton);
	}

	static void enterLine(String account, String subledger, String amount, String reference) throws Exception {
		// Both counts are taken before pressing, because a line may show up as a new document row
		// instead of a line row.
		int lines = ClientDriver.read(() -> browser().lineBrowser.getNumberOfRows());
		int documents = ClientDriver.read(() -> browser().documentBrowser.getNumberOfRows());
		pressLine(account, subledger, amount, reference);
		ClientDriver.waitFor(() -> browser().lineBrowser.getNumberOfRows() > lines
			|| browser().documentBrowser.getNumberOfRows() > documents, "the line");
		ClientDriver.settle(frame);
	}

	static void newDocument() throws Exception {
		ClientDriver.click(controller().docButton);
		ClientDriver.settle(frame);
	}

	/** A posted invoice of vendor V100 is paid by check writing with the check number typed; a check can't be paid twice. */
	@Test
	public void writeCheck() throws Exception {
		newDocument();
		enterLine("2000", "V100", "-500.00", "INV7");
		enterLine("6000", null, null, null);
		// Index of the last document row: with 3 rows it is 2.
		int row = ClientDriver.read(() -> browser().documentBrowser.getNumberOfRows()) - 1;
		ClientDriver.menu(frame, "Document", "Save selected");
		// Saving ends when the controller holds no current document any more.
		ClientDriver.waitFor(() -> controller().currentTransactionDoc == null, "saved");
		ClientDriver.clickRow(browser().documentBrowser, row);
		ClientDriver.menu(frame, "Document", "Post selected");
		// Column 1 of the document browser shows the status.
		ClientDriver.waitFor(() -> "Posted".equals(browser().documentBrowser.getText(row, 1)), "posted");

		ClientDriver.menu(frame, "Tools", "Check writing...");
		ClientDriver.click(ClientDriver.button(ClientDriver.window(AccountPayableSelectorDialog.class), "Select"));
		JFrame checks = (JFrame) ClientDriver.waitForWindow("Check Writing");
		AccountsPayableController payables = controller().accountsPayableController;
		// The vendor and invoice browsers are private fields of the payables controller, read by
		// reflection.
		ListBrowser vendors = (ListBrowser) ClientDriver.get(payables, "recordBrowser");
		ClientDriver.waitFor(() -> vendors.getNumberOfRows() == 1, "the vendor's check");
		ClientDriver.clickRow(vendors, 0);
		ListBrowser groups = (ListBrowser) ClientDriver.get(payables, "groupBrowser");
		ClientDriver.waitFor(() -> groups.getNumberOfRows() == 1, "the invoice's group");
		assertEquals("INV7", ClientDriver.read(() -> groups.getText(0, 0)));
		// The invoice entered as -500.00 shows as a positive 500.00 in column 4, beside its
		// reference in column 0.
		assertEquals("500.00", ClientDriver.read(() -> groups.getText(0, 4)));

		JTextField number = (JTextField) ClientDriver.get(ClientDriver.get(payables, "paymentBox"), "checkField");
		// An empty check number must stop the payment with a message.
		ClientDriver.onEdt(() -> number.setText(""));
		ClientDriver.click(ClientDriver.button(checks, "Pay selected"));
		assertEquals("First check number must be specified", ClientDriver.answerMessage("OK"));

		ClientDriver.type(number, "2001");
		// Gives the queued typing time to reach the field before the document count is read and
		// Pay is pressed.
		Thread.sleep(300);
		int documents = ClientDriver.read(() -> browser().documentBrowser.getNumberOfRows());
		ClientDriver.click(ClientDriver.button(checks, "Pay selected"));
		ClientDriver.waitFor(() -> browser().documentBrowser.getNumberOfRows() == documents + 1, "the check document");
		// The generated check is the last element of the controller's data container.
		TransactionDocument check = ClientDriver.read(() -> (TransactionDocument) controller().dataContainer.lastElement());
		assertEquals(2, check.getNumberOfLines());
		// The check debits payables by 500.00 on its first line and credits bank account 1000 on
		// its second, with 2001 as the match value.
		assertEquals("2000", check.getLineAt(0).getAccount().trim());
		assertEquals(500.0, check.getLineAt(0).getAmount(), 0.001);
		assertEquals("1000", check.getLineAt(1).getAccount().trim());
		assertEquals("2001", check.getLineAt(1).getMatchValue());

		// Paying the same selection again is refused.
		ClientDriver.click(ClientDriver.button(checks, "Pay selected"));
		assertEquals("Check document has already been generated for this subledger", ClientDriver.answerMessage("OK"));
		// Hidden so later tests don't find this window when they look for showing windows.
		ClientDriver.onEdt(() -> checks.setVisible(false));
	}

	/** The Subledger Editor opens the Vendors subledger of the account typed; a double-clicked vendor fills the subledger field. */
	@Test
	public void subledgerEditor() throws Exception {
		newDocument();
		type("GL prefix", "01");
		type("GL number", "2000");
		ClientDriver.menu(frame, "Tools", "Subledger Editor");
		// The editor is found by its "Vendor no." question, not by its title.
		JFrame editor = ClientDriver.waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof JFrame && !ClientDriver.findAll((JFrame) w, SFQuestion.class, q -> "Vendor no.".equals(q.title())).isEmpty())
					return (JFrame) w;
			return null;
		}, "the subledger window");
		// The window must be active before typing, or focus it gains later moves under the typing.
		ClientDriver.activate(editor);
		ClientDriver.settle(editor);
		ListBrowser records = ClientDriver.findAll(editor, ListBrowser.class, b -> true).get(0);
		JTextField number = (JTextField) ClientDriver.findAll(editor, SFQuestion.class, q -> "Vendor no.".equals(q.title())).get(0).field;
		// Typed on the event thread and waited for, so the action event is handled before settle.
		// V1 leads to exactly the one vendor row.
		ClientDriver.onEdt(() -> {
			number.requestFocusInWindow();
			number.selectAll();
			number.replaceSelection("V1");
			number.postActionEvent();
		});
		ClientDriver.settle(editor);
		ClientDriver.waitFor(() -> records.getNumberOfRows() == 1, "the vendor found");
		ClientDriver.clickRow(records, 0);
		ClientDriver.settle(editor);
		doubleClickRow(records, 0);
		ClientDriver.waitFor(() -> !editor.isShowing(), "the subledger window hidden");
		// The double-click hides the editor and fills the Subledger field of the data entry
		// template.
		ClientDriver.waitFor(() -> "V100".equals(field("Subledger").getText().trim()), "the subledger field");
	}

	/** A subledger account not in the account's subledger brings the "Invalid account" request; Retype leaves the line unentered. */
	@Test
	public void invalidSubledgerAccount() throws Exception {
		newDocument();
		int lines = ClientDriver.read(() -> browser().lineBrowser.getNumberOfRows());
		// pressLine rather than enterLine, since no line row appears to wait for.
		pressLine("2000", "V999", "-20.00", null);
		assertEquals("Account number V999 is not found in subledger Vendors", ClientDriver.answerMessage("Retype"));
		Thread.sleep(500);
		// Retype leaves the line count unchanged and keeps the typed account.
		assertEquals(lines, (int) ClientDriver.read(() -> browser().lineBrowser.getNumberOfRows()));
		assertEquals("2000", ClientDriver.read(() -> field("GL number").getText().trim()));
	}

	private static void doubleClickRow(ListBrowser browser, int row) throws Exception {
		Matrix matrix = ClientDriver.findAll(browser, Matrix.class, m -> true).get(0);
		// Middle of the row: with a cell height of 20, row 0 gives y = 10; x = 5 lies in the first
		// column.
		int y = row * matrix.getCellHeight() + matrix.getCellHeight() / 2;
		// Unlike clickRow, this waits on the event thread and sends a click count of 2 with a
		// MOUSE_CLICKED event as well.
		ClientDriver.onEdt(() -> {
			long now = System.currentTimeMillis();
			matrix.dispatchEvent(new java.awt.event.MouseEvent(matrix, java.awt.event.MouseEvent.MOUSE_PRESSED, now, 0, 5, y, 2, false));
			matrix.dispatchEvent(new java.awt.event.MouseEvent(matrix, java.awt.event.MouseEvent.MOUSE_RELEASED, now, 0, 5, y, 2, false));
			matrix.dispatchEvent(new java.awt.event.MouseEvent(matrix, java.awt.event.MouseEvent.MOUSE_CLICKED, now, 0, 5, y, 2, false));
		});
	}
}
