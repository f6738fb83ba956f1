import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.Calendar;
import java.util.List;
import java.util.stream.IntStream;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The tools of Accounting Data Entry (open items, allocations, suggested distributions, split amounts, the
 * audit trail, the subledger editor) driven through the client's windows against the stand-in, on a chart of one
 * prefix ("01") and GL numbers 1000 Cash, 1200 Receivables (an open-item account), 1300 Prepaid (allocated into
 * the future), 2000 Payables (with the Vendors subledger), 4000 Sales and 6000 Expenses. The tests share one
 * window; a test of open items or distributions adds an account of its own, as the server keeps them by account.
 */
public class AccountingToolsTest {

	private static JFrame frame;
	private static String date;		// March 15 of this year, as typed
	private static int added;		// accounts added by the tests

	@BeforeClass
	public static void openAccountingDataEntry() throws Exception {
		ClientDriver.login("demo", "admin", "admin");
		ClientDriver.waitFor(ClientDriver::launcher, "the launcher");
		StandInConnection server = StandInServer.getServer().getConnection(0);
		AccountingDataEntryTest.seedChart(server);
		TossingVector accounts = new TossingVector();
		accounts.addElement(new AccountPacket("1200", "Receivables", false, 1));
		accounts.addElement(new AccountPacket("1300", "Prepaid", false, 1));
		accounts.addElement(new AccountPacket("2000", "Payables", false, 1));
		accounts.addElement(new AccountPacket("6000", "Expenses", false, 1));
		server.addAccounts(null, "01", AccountingDataEntryTest.wrap(accounts));
		server.setCurrentAccount("01", "1200");
		server.setOpenItemAccount(true);
		server.setCurrentAccount("01", "1300");
		server.setAllocation((byte) 2);
		server.setCurrentAccount("01", "2000");
		server.attachSubledger("Vendors");

		ClientDriver.start(23);
		frame = (JFrame) ClientDriver.waitForWindow("Accounting Data Entry");
		JDialog selector = ClientDriver.window(DocumentSelectorDialog.class);
		ClientDriver.clickRow(ClientDriver.findAll(selector, ListBrowser.class, b -> true).get(0), 0);
		ClientDriver.click(ClientDriver.button(selector, "Select"));
		ClientDriver.waitFor(() -> frame.getTitle().equals("JE - General journal"), "the document title");
		date = DateFormatManager.convertToAscii(Calendar.getInstance().get(Calendar.YEAR) + "0315");
	}

	// ---- the window's parts

	static AccountingDataEntryController controller() {
		return ClientDriver.findAll(frame, BrowserView.class, b -> true).get(0).controller;
	}

	static BrowserView browser() {
		return controller().browserView;
	}

	static JTextField field(AccountingDataEntryController controller, String title) {
		List<SFQuestion> found = ClientDriver.findAll(controller.currentTemplate, SFQuestion.class, q -> title.equals(q.title()));
		return (JTextField) found.get(0).field;
	}

	/** Adds an account of the test's own to the chart, as the Chart application does; an open-item one if asked. */
	static String newAccount(int first, String name, boolean openItem) throws Exception {
		String number = String.valueOf(first + ++added);
		StandInConnection server = StandInServer.getServer().getConnection(0);
		TossingVector accounts = new TossingVector();
		accounts.addElement(new AccountPacket(number, name, false, 1));
		server.addAccounts(null, "01", AccountingDataEntryTest.wrap(accounts));
		if (openItem) {
			server.setCurrentAccount("01", number);
			server.setOpenItemAccount(true);
		}
		return number;
	}

	static void type(String title, String text) throws Exception {
		ClientDriver.type(field(controller(), title), text);
		ClientDriver.settle(frame);
	}

	/** Types a line (reference optional) and presses Line. */
	static void pressLine(String account, String amount, String reference) throws Exception {
		type("GL prefix", "01");
		type("GL number", account);
		if (amount != null)
			type("Amount", amount);
		type("Date", date);
		if (reference != null)
			type("Reference", reference);
		ClientDriver.click(controller().lineButton);
	}

	/** Enters a line and waits for it to reach the browser. */
	static void enterLine(String account, String amount, String reference) throws Exception {
		int lines = ClientDriver.read(() -> browser().lineBrowser.getNumberOfRows());
		int documents = ClientDriver.read(() -> browser().documentBrowser.getNumberOfRows());
		pressLine(account, amount, reference);
		ClientDriver.waitFor(() -> browser().lineBrowser.getNumberOfRows() > lines
			|| browser().documentBrowser.getNumberOfRows() > documents, "the line");
		ClientDriver.settle(frame);
	}

	static void newDocument() throws Exception {
		ClientDriver.click(controller().docButton);
		ClientDriver.settle(frame);
	}


	static void saveAndPost() throws Exception {
		int row = ClientDriver.read(() -> browser().documentBrowser.getNumberOfRows()) - 1;
		ClientDriver.menu(frame, "Document", "Save selected");
		ClientDriver.waitFor(() -> controller().currentTransactionDoc == null, "saved");
		ClientDriver.clickRow(browser().documentBrowser, row);
		ClientDriver.menu(frame, "Document", "Post selected");
		ClientDriver.waitFor(() -> "Posted".equals(browser().documentBrowser.getText(row, 1)), "posted");
	}



	// ---- jobs

	/** A payment matched to a posted invoice's group leaves it closed; an unknown match field is refused. */
	@Test
	public void matchOpenItems() throws Exception {
		String account = newAccount(1200, "Receivables", true);
		newDocument();
		enterLine(account, "100.00", "INV1");
		enterLine("4000", null, null);
		saveAndPost();

		newDocument();
		enterLine("1000", "100.00", "PAY1");
		pressLine(account, null, null);
		JFrame items = (JFrame) ClientDriver.waitForWindow("GL Account 01 " + account);
		OpenItemController openItems = controller().openItemController;
		DroppingListBrowser groups = (DroppingListBrowser) ClientDriver.get(openItems, "matchFieldBrowser");
		ClientDriver.waitFor(() -> groups.getNumberOfRows() == 2, "the open group");
		assertEquals("INV1", ClientDriver.read(() -> groups.getText(1, 0)));

		ClientDriver.type((JTextField) ClientDriver.get(openItems, "matchField"), "INV9");
		ClientDriver.click(ClientDriver.button(items, "OK"));
		assertEquals("Entered match field is not found among existing records", ClientDriver.answerMessage("Reenter"));

		ClientDriver.clickRow(groups, 1);
		ClientDriver.waitFor(() -> "-100.00".equals(((JTextField) ClientDriver.get(openItems, "amountField")).getText()), "the amount");
		ClientDriver.click(ClientDriver.button(items, "OK"));
		ClientDriver.waitFor(() -> !items.isShowing(), "the window closed");
		saveAndPost();

		// the payment's line shows the group closed: only UNMATCHED open, INV1 among all groups, at 0
		int row = ClientDriver.read(() -> browser().documentBrowser.getNumberOfRows()) - 1;
		ClientDriver.clickRow(browser().documentBrowser, row);
		ClientDriver.clickRow(browser().lineBrowser, 1);
		ClientDriver.settle(frame);
		ClientDriver.menu(frame, "Tools", "Open items...");
		ClientDriver.waitFor(() -> items.isShowing(), "the open items");
		assertEquals(1, (int) ClientDriver.read(groups::getNumberOfRows));
		PopUpMenuButton show = (PopUpMenuButton) ClientDriver.get(openItems, "groupPopUpList");
		ClientDriver.onEdt(() -> show.setSelectedIndexWithAction(1));
		ClientDriver.waitFor(() -> groups.getNumberOfRows() == 2, "all groups");
		assertEquals("0.00", ClientDriver.read(() -> groups.getText(1, 1)));
		ClientDriver.click(ClientDriver.button(items, "Exit"));
	}

	/** Leaving the open items with an amount not applied puts it in the UNMATCHED group, after a warning. */
	@Test
	public void leaveAmountUnmatched() throws Exception {
		String account = newAccount(1200, "Receivables", true);
		newDocument();
		enterLine("1000", "30.00", null);
		pressLine(account, null, null);
		JFrame items = (JFrame) ClientDriver.waitForWindow("GL Account 01 " + account);
		OpenItemController openItems = controller().openItemController;
		ClientDriver.waitFor(() -> "-30.00".equals(((JTextField) ClientDriver.get(openItems, "amountField")).getText()), "the amount");
		ClientDriver.click(ClientDriver.button(items, "Exit"));
		assertEquals("Amount of -30.00 will be applied as an UNMATCHED item", ClientDriver.answerMessage("OK"));
		ClientDriver.waitFor(() -> !items.isShowing(), "the window closed");

		ClientDriver.waitFor(() -> browser().lineBrowser.getNumberOfRows() == 2, "the line");
		ClientDriver.clickRow(browser().lineBrowser, 1);
		ClientDriver.settle(frame);
		ClientDriver.menu(frame, "Tools", "Open items...");
		ClientDriver.waitFor(() -> items.isShowing(), "the open items");
		DroppingListBrowser groups = (DroppingListBrowser) ClientDriver.get(openItems, "matchFieldBrowser");
		assertEquals("UNMATCHED", ClientDriver.read(() -> groups.getText(0, 0)));
		assertEquals("-30.00", ClientDriver.read(() -> groups.getText(0, 1)));
		ClientDriver.click(ClientDriver.button(items, "Exit"));
	}

	/** A line of -0.30 matched by -0.10 and then -0.20 is fully matched, so the open items close. */
	@Test
	public void matchInPartsClosesOpenItems() throws Exception {
		String account = newAccount(1200, "Receivables", true);
		newDocument();
		pressLine(account, "-0.30", null);
		JFrame items = (JFrame) ClientDriver.waitForWindow("GL Account 01 " + account);
		OpenItemController openItems = controller().openItemController;
		JTextField amountField = (JTextField) ClientDriver.get(openItems, "amountField");
		ClientDriver.clickRow((DroppingListBrowser) ClientDriver.get(openItems, "matchFieldBrowser"), 0);
		ClientDriver.waitFor(() -> "UNMATCHED".equals(((JTextField) ClientDriver.get(openItems, "matchField")).getText()), "UNMATCHED chosen");
		ClientDriver.type(amountField, "-0.10");
		ClientDriver.click(ClientDriver.button(items, "OK"));
		ClientDriver.waitFor(() -> "-0.20".equals(amountField.getText()), "-0.20 left");
		ClientDriver.click(ClientDriver.button(items, "OK"));
		ClientDriver.waitFor(() -> !items.isShowing(), "the window closed");
	}

	/** Enters in a new document a line on a new open-item account for each reference and amount, and opens the open items. */
	static JFrame openItems(String... referencesAndAmounts) throws Exception {
		String account = newAccount(1200, "Receivables", true);
		newDocument();
		for (int i = 0; i < referencesAndAmounts.length; i += 2)
			enterLine(account, referencesAndAmounts[i + 1], referencesAndAmounts[i]);
		ClientDriver.clickRow(browser().lineBrowser, 0);
		ClientDriver.settle(frame);
		ClientDriver.menu(frame, "Tools", "Open items...");
		return (JFrame) ClientDriver.waitForWindow("GL Account 01 " + account);
	}

	/** The row of a list whose first column shows the text, or -1. */
	static int row(ListBrowser list, String text) {
		return ClientDriver.read(() -> IntStream.range(0, list.getNumberOfRows()).filter(r -> text.equals(list.getText(r, 0))).findFirst().orElse(-1));
	}

	/** The amount shown for a group, or null while it is not listed. */
	static String amount(ListBrowser groups, String group) {
		return ClientDriver.read(() -> IntStream.range(0, groups.getNumberOfRows()).filter(r -> group.equals(groups.getText(r, 0)))
			.mapToObj(r -> groups.getText(r, 1)).findFirst().orElse(null));
	}

	static java.awt.Component cell(ListBrowser list, int row) {
		return ClientDriver.read(() -> (java.awt.Component) ClientDriver.findAll(list, Matrix.class, m -> true).get(0).getCell(row));
	}

	/** Shows the items of a group and drags the first with the real mouse onto another group, with Alt held if asked. */
	static void dragItem(String from, String to, boolean alt) throws Exception {
		OpenItemController openItems = controller().openItemController;
		DroppingListBrowser groups = (DroppingListBrowser) ClientDriver.get(openItems, "matchFieldBrowser");
		DraggingListBrowser list = (DraggingListBrowser) ClientDriver.get(openItems, "openItemBrowser");
		ClientDriver.waitFor(() -> row(groups, from) >= 0, "the group " + from);
		ClientDriver.clickRow(groups, row(groups, from));
		ClientDriver.waitFor(() -> ClientDriver.read(list::getNumberOfRows) > 0, "the group's items");
		java.awt.Robot robot = new java.awt.Robot();
		if (alt)
			robot.keyPress(java.awt.event.KeyEvent.VK_ALT);
		java.awt.Component target = cell(groups, row(groups, to));
		ClientDriver.drag(cell(list, 0), target, 5, target.getHeight() / 2);
		if (alt)
			robot.keyRelease(java.awt.event.KeyEvent.VK_ALT);
	}

	/** An item dragged onto another group moves there; the anchor dragged onto an item makes it the primary one. */
	@Test
	public void moveItemAndPrimary() throws Exception {
		JFrame items = openItems("M2", "50.00", "M3", "20.00");
		OpenItemController openItems = controller().openItemController;
		DroppingListBrowser groups = (DroppingListBrowser) ClientDriver.get(openItems, "matchFieldBrowser");
		dragItem("M3", "M2", false);
		ClientDriver.waitFor(() -> amount(groups, "M3") == null, "M3 emptied");
		assertEquals("70.00", amount(groups, "M2"));

		ClientDriver.clickRow(groups, row(groups, "M2"));
		DraggingListBrowser list = (DraggingListBrowser) ClientDriver.get(openItems, "openItemBrowser");
		ClientDriver.waitFor(() -> ClientDriver.read(list::getNumberOfRows) == 2, "the group's items");
		ClientDriver.drag((java.awt.Component) ClientDriver.get(list, "corner"), cell(list, 0), 5, cell(list, 0).getHeight() / 2);
		// the window draws no anchor on its rows (see the report), so the server's list says which item is primary
		StandInConnection server = StandInServer.getServer().getConnection(0);
		ClientDriver.waitFor(() -> {
			List<?> listed = StandInServer.getServer().getTools().getOpenItemList(server, row(groups, "M2"));
			return listed.size() == 2 && ((OpenItem) listed.get(0)).isPrimaryOpenItem() && !((OpenItem) listed.get(1)).isPrimaryOpenItem();
		}, "the first item primary");
		ClientDriver.click(ClientDriver.button(items, "Exit"));
	}

	/** An item dragged with Alt splits off the amount asked for; its splinter button lists its groups and leads to the part. */
	@Test
	public void splitGroups() throws Exception {
		JFrame items = openItems("S1", "70.00");
		OpenItemController openItems = controller().openItemController;
		DroppingListBrowser groups = (DroppingListBrowser) ClientDriver.get(openItems, "matchFieldBrowser");
		DraggingListBrowser list = (DraggingListBrowser) ClientDriver.get(openItems, "openItemBrowser");
		dragItem("S1", "UNMATCHED", true);
		JDialog dialog = (JDialog) ClientDriver.window(Class.forName("AmountSelectorDialog").asSubclass(JDialog.class));
		JTextField amountField = (JTextField) ClientDriver.get(dialog, "amountField");
		ClientDriver.onEdt(() -> amountField.setText("20"));
		ClientDriver.click(ClientDriver.button(dialog, "OK"));
		ClientDriver.waitFor(() -> "50.00".equals(amount(groups, "S1")), "20.00 split off");

		ClientDriver.clickRow(groups, row(groups, "S1"));
		javax.swing.JButton splinter = ClientDriver.waitFor(() -> ClientDriver.read(() -> ClientDriver.findAll(list, javax.swing.JButton.class,
			b -> b.getParent() instanceof Matrix).stream().findFirst().orElse(null)), "the splinter button");
		ClientDriver.clickWithMouse(splinter);
		SplitGroupSelector split = ClientDriver.window(SplitGroupSelector.class);
		ListBrowser linked = (ListBrowser) ClientDriver.get(split, "matchFieldBrowser");
		ClientDriver.waitFor(() -> ClientDriver.read(linked::getNumberOfRows) == 2, "the split groups");
		assertEquals("20.00", amount(linked, "UNMATCHED"));
		assertEquals("70.00", ClientDriver.read(((JTextField) ClientDriver.get(split, "totalAmountField"))::getText));
		ClientDriver.clickRow(linked, 0);
		ClientDriver.waitFor(() -> ClientDriver.read(groups::getSelectedRow) == 0, "the UNMATCHED group selected");
		ClientDriver.click(ClientDriver.button(items, "Exit"));
	}

	/** A line on an allocated account, over three periods onto another account, gives three pairs of lines. */
	@Test
	public void allocateOverPeriods() throws Exception {
		newDocument();
		pressLine("1300", "300.00", null);
		JDialog allocator = (JDialog) ClientDriver.waitForWindow("Allocated Transactions");
		JTextField start = (JTextField) ClientDriver.get(allocator, "startDate"), count = (JTextField) ClientDriver.get(allocator, "nPeriods");
		ClientDriver.onEdt(() -> start.setText(""));
		ClientDriver.click(ClientDriver.button(allocator, "Allocate"));
		assertEquals("Start date must be entered.", ClientDriver.answerMessage("OK"));
		Thread.sleep(1000);	// the dialog clears the start date once the message is gone

		ClientDriver.onEdt(() -> start.setText(date));
		ClientDriver.type(count, "3");
		JTextField end = (JTextField) ClientDriver.get(allocator, "endDate");
		ClientDriver.waitFor(() -> end.getText().length() > 0, "the end date");
		ClientDriver.click(ClientDriver.button(allocator, "Allocate"));
		ClientDriver.waitFor(() -> ClientDriver.button(allocator, "Confirm").isEnabled(), "the confirmation");
		ClientDriver.click(ClientDriver.button(allocator, "Confirm"));

		AllocationDataEntryController allocation = ClientDriver.waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof EditableFrame && w != frame)
					for (java.awt.event.ActionListener l : ClientDriver.button((JFrame) w, "Enter").getActionListeners())
						if (l instanceof ListenerWeakReference && ((ListenerWeakReference) l).get() instanceof AllocationDataEntryController)
							return (AllocationDataEntryController) ((ListenerWeakReference) l).get();
			return null;
		}, "the prototype line window");
		ClientDriver.type(field(allocation, "GL number"), "6000");
		ClientDriver.settle((JFrame) javax.swing.SwingUtilities.getWindowAncestor(allocation.enterButton));
		ClientDriver.click(allocation.enterButton);
		ClientDriver.waitFor(() -> frame.isShowing(), "the document window back");
		TransactionDocument document = (TransactionDocument) StandInServer.getServer().getDocuments()
			.session(StandInServer.getServer().getConnection(0), (String) null).documents.lastElement();
		assertEquals(7, document.getNumberOfLines());
		assertEquals("6000", document.getLineAt(2).getAccount());
		assertEquals(100.0, document.getLineAt(6).getAmount(), 0.001);
	}

	/** Allocating from a date in the closed January warns that a period is closed. */
	@Test
	public void allocateFromClosedPeriodWarns() throws Exception {
		newDocument();
		pressLine("1300", "100.00", null);
		JDialog allocator = (JDialog) ClientDriver.waitForWindow("Allocated Transactions");
		JTextField end = (JTextField) ClientDriver.get(allocator, "endDate");
		ClientDriver.onEdt(() -> ((JTextField) ClientDriver.get(allocator, "startDate"))
			.setText(DateFormatManager.convertToAscii(Calendar.getInstance().get(Calendar.YEAR) + "0115")));
		ClientDriver.type((JTextField) ClientDriver.get(allocator, "nPeriods"), "1");
		ClientDriver.waitFor(() -> end.getText().length() > 0, "the end date");
		ClientDriver.click(ClientDriver.button(allocator, "Allocate"));
		assertEquals("One or more of the fiscal periods in the selected range is closed.", ClientDriver.answerMessage("Accept"));
		ClientDriver.waitFor(() -> ClientDriver.button(allocator, "Confirm").isEnabled(), "the confirmation");
		ClientDriver.click(ClientDriver.findAll(allocator, javax.swing.AbstractButton.class, b -> "Cancel".equals(b.getText())).get(1));
		ClientDriver.waitFor(() -> ClientDriver.button(allocator, "Cancel").isEnabled(), "the allocation box");
		ClientDriver.click(ClientDriver.button(allocator, "Cancel"));
		ClientDriver.waitFor(() -> !allocator.isShowing(), "the allocator closed");
	}

	/**
	 * Saves, under a name, the distribution of a new document: 100.00 on a new expense account, the account that
	 * triggers it, and the balance on 1000 (kept in percent if asked); returns the account.
	 */
	static String saveDistribution(String name, boolean percent) throws Exception {
		String account = newAccount(6000, "Expenses", false);
		newDocument();
		enterLine(account, "100.00", null);
		enterLine("1000", null, null);
		ClientDriver.menu(frame, "Tools", "New");
		JFrame distribution = (JFrame) ClientDriver.waitForWindow("Distribution");
		if (percent)
			ClientDriver.click(ClientDriver.button(distribution, "Percent"));
		ClientDriver.menu(distribution, "Tools", "Save");
		BundleSelectionDialog save = ClientDriver.window(BundleSelectionDialog.class);
		ClientDriver.type((JTextField) ClientDriver.get(save, "nameField"), name);
		ClientDriver.click(ClientDriver.button(save, "Save"));
		ClientDriver.waitFor(() -> StandInServer.getServer().getTools().getDistributionBundle(name), "the saved bundle");
		ClientDriver.menu(distribution, "Tools", "Close");
		ClientDriver.waitFor(() -> frame.isShowing(), "the document window back");
		return account;
	}

	/** The distributions offered for a new document's first line, as the client shows them. */
	static JDialog offer() throws Exception {
		return (JDialog) ClientDriver.window(Class.forName("ApplyBundleSelectorDialog").asSubclass(JDialog.class));
	}

	/** A distribution saved under a name is offered for a new document's line and applied 1 by 1. */
	@Test
	public void saveAndApplyDistribution() throws Exception {
		String account = saveDistribution("Expense paid", false);

		// a second one may not take the same name
		ClientDriver.menu(frame, "Tools", "New");
		JFrame second = (JFrame) ClientDriver.waitForWindow("Distribution");
		ClientDriver.menu(second, "Tools", "Save");
		BundleSelectionDialog again = ClientDriver.window(BundleSelectionDialog.class);
		ClientDriver.type((JTextField) ClientDriver.get(again, "nameField"), "Expense paid");
		ClientDriver.click(ClientDriver.button(again, "Save"));
		assertEquals("Suggested Distribution \"Expense paid\" exists - new group name must be unique", ClientDriver.answerMessage("OK"));
		ClientDriver.click(ClientDriver.button(again, "Cancel"));
		ClientDriver.menu(second, "Tools", "Close");
		ClientDriver.waitFor(() -> frame.isShowing(), "the document window back");

		newDocument();
		enterLine(account, "40.00", null);
		JDialog apply = offer();
		ClientDriver.clickRow(ClientDriver.findAll(apply, ListBrowser.class, b -> true).get(0), 0);
		ClientDriver.waitFor(() -> ClientDriver.button(apply, "1 by 1").isEnabled(), "1 by 1");
		ClientDriver.click(ClientDriver.button(apply, "1 by 1"));
		ClientDriver.waitFor(() -> "1000".equals(field(controller(), "GL number").getText()), "the suggested line");
		int lines = ClientDriver.read(() -> browser().lineBrowser.getNumberOfRows());
		ClientDriver.click(controller().lineButton);
		ClientDriver.waitFor(() -> browser().lineBrowser.getNumberOfRows() > lines, "the suggested line entered");
		// the bundle keeps amounts (its default type): 40.00 and the suggested -100.00
		assertEquals("Running total: $-60.00", ClientDriver.read(() -> controller().statusMessage.getText()));
	}

	/** An offered distribution may be ignored; one kept in percent, applied all at once, brings its lines at once. */
	@Test
	public void applyDistributionAllAtOnce() throws Exception {
		String account = saveDistribution("Expense split", true);
		newDocument();
		enterLine(account, "50.00", null);
		JDialog ignored = offer();
		ClientDriver.click(ClientDriver.button(ignored, "Ignore"));
		ClientDriver.waitFor(() -> !ignored.isShowing(), "the offer ignored");

		newDocument();
		enterLine(account, "20.00", null);
		int documents = ClientDriver.read(() -> browser().documentBrowser.getNumberOfRows());
		JDialog apply = offer();
		ClientDriver.clickRow(ClientDriver.findAll(apply, ListBrowser.class, b -> true).get(0), 0);
		ClientDriver.waitFor(() -> ClientDriver.button(apply, "All at once").isEnabled(), "All at once");
		ClientDriver.click(ClientDriver.button(apply, "All at once"));
		ClientDriver.waitFor(() -> !apply.isShowing(), "the selector closed");
		Thread.sleep(1500);		// the client drops the document; the server sends it back with all its lines
		ClientDriver.waitFor(() -> browser().documentBrowser.getNumberOfRows() == documents, "the document back");
		ClientDriver.clickRow(browser().documentBrowser, documents - 1);
		ClientDriver.waitFor(() -> browser().lineBrowser.getNumberOfRows() == 2, "both lines");
		assertEquals("Running total: $0.00", ClientDriver.read(() -> controller().statusMessage.getText()));
	}

	/** A saved distribution opens with its lines and is deleted after the confirmation. */
	@Test
	public void openAndDeleteDistribution() throws Exception {
		saveDistribution("Old expense", false);
		ClientDriver.menu(frame, "Tools", "Open...");
		BundleSelectionDialog open = ClientDriver.window(BundleSelectionDialog.class);
		ListBrowser bundles = (ListBrowser) ClientDriver.get(open, "browser");
		ClientDriver.waitFor(() -> row(bundles, "Old expense") >= 0, "the bundle listed");
		ClientDriver.clickRow(bundles, row(bundles, "Old expense"));
		ClientDriver.click(ClientDriver.button(open, "Select"));
		JFrame distribution = (JFrame) ClientDriver.waitForWindow("Distribution");
		SuggestedDistributionController controller = ClientDriver.waitFor(() -> controller().distributionController, "the distribution");
		ClientDriver.waitFor(() -> controller.browserView.lineBrowser.getNumberOfRows() == 2, "the bundle's lines");

		ClientDriver.menu(distribution, "Tools", "Delete");
		assertEquals("Distribution bundle \"Old expense\" will be deleted", ClientDriver.answerMessage("Delete"));
		ClientDriver.waitFor(() -> frame.isShowing(), "the document window back");
		assertEquals(null, StandInServer.getServer().getTools().getDistributionBundle("Old expense"));
	}

	/** An item dragged with Alt asks how much to split off; the other sign and a larger amount are refused. */
	@Test
	public void splitAmount() throws Exception {
		JFrame items = openItems("A1", "40.00");
		dragItem("A1", "UNMATCHED", true);
		JDialog dialog = (JDialog) ClientDriver.window(Class.forName("AmountSelectorDialog").asSubclass(JDialog.class));
		JTextField amountField = (JTextField) ClientDriver.get(dialog, "amountField");
		ClientDriver.onEdt(() -> amountField.setText("-10"));
		ClientDriver.click(ClientDriver.button(dialog, "OK"));
		assertEquals("Sign of amount to chip away differs from the sign of the original amount", ClientDriver.answerMessage("OK"));
		ClientDriver.onEdt(() -> amountField.setText("80"));
		ClientDriver.click(ClientDriver.button(dialog, "OK"));
		assertEquals("Amount to chip away is greater than the original amount", ClientDriver.answerMessage("OK"));
		ClientDriver.click(ClientDriver.button(dialog, "Cancel"));
		ClientDriver.waitFor(() -> !ClientDriver.read(dialog::isShowing), "the dialog closed");
		ClientDriver.click(ClientDriver.button(items, "Exit"));
	}

	/** The audit trail names the account of the line in the template. */
	@Test
	public void auditTrail() throws Exception {
		newDocument();
		type("GL prefix", "01");
		type("GL number", "1200");
		ClientDriver.menu(frame, "Tools", "Audit trail...");
		AuditTrail audit = ClientDriver.window(AuditTrail.class);
		assertNotNull(audit);
		javax.swing.text.JTextComponent text = ClientDriver.findAll(audit, javax.swing.text.JTextComponent.class, t -> true).get(0);
		ClientDriver.waitFor(() -> text.getText().contains("Receivables"), "the account name");
		assertTrue(text.getText().contains("Main company"));
		ClientDriver.onEdt(() -> audit.setVisible(false));
	}

	/** The audit trail of a line on a subledger account lists the fields of its record; an unknown account, none. */
	@Test
	public void auditTrailOfASubledgerAccount() throws Exception {
		CheckWritingTest.addVendor("V300", "Gamma Tools");
		newDocument();
		ClientDriver.menu(frame, "Tools", "Audit trail...");
		AuditTrail audit = ClientDriver.window(AuditTrail.class);
		javax.swing.text.JTextComponent text = ClientDriver.findAll(audit, javax.swing.text.JTextComponent.class, t -> true).get(0);
		type("GL prefix", "01");
		type("GL number", "2000");
		type("Subledger", "V300");
		ClientDriver.waitFor(() -> text.getText().contains("Subledger Vendors") && text.getText().contains("Gamma Tools"), "the vendor's fields");
		type("Subledger", "V399");
		ClientDriver.waitFor(() -> text.getText().contains("Payables") && !text.getText().contains("Subledger"), "no subledger part");
		ClientDriver.onEdt(() -> audit.setVisible(false));
	}

	/** A vendor typed in the Subledger Editor and saved goes into the line's subledger field and is found by the line. */
	@Test
	public void saveSubledgerRecord() throws Exception {
		newDocument();
		type("GL prefix", "01");
		type("GL number", "2000");
		ClientDriver.menu(frame, "Tools", "Subledger Editor");
		JFrame editor = (JFrame) ClientDriver.waitForWindow("Vendors (GL: 01 2000)");
		ClientDriver.activate(editor);
		ClientDriver.settle(editor);
		for (String[] typed : new String[][] {{"Vendor no.", "v200"}, {"Name", "beta parts"}}) {
			ClientDriver.type((JTextField) ClientDriver.findAll(editor, SFQuestion.class, q -> typed[0].equals(q.title())).get(0).field, typed[1]);
			ClientDriver.settle(editor);
		}
		ClientDriver.menu(editor, "Table", "Save");
		ClientDriver.waitFor(() -> !ClientDriver.read(editor::isShowing), "the subledger window hidden");
		ClientDriver.waitFor(() -> "v200".equals(ClientDriver.read(field(controller(), "Subledger")::getText).trim()), "the subledger field");
		type("Amount", "-30.00");
		type("Date", date);
		int lines = ClientDriver.read(browser().lineBrowser::getNumberOfRows);
		ClientDriver.click(controller().lineButton);
		ClientDriver.waitFor(() -> ClientDriver.read(browser().lineBrowser::getNumberOfRows) > lines, "the line with vendor v200");
	}
}
