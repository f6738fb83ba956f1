import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * General Data Entry against the stand-in, as a user works it: the Customers table is opened from the
 * launchpad, records are entered, found, changed, deleted and imported; links, criteria sets, modes,
 * preferences and the subledger's control account are used. Each test starts on a Customers window of its
 * own (an empty browser) and enters the records it needs, with codes and names of its own.
 */
public class GeneralDataEntryTest {

	/**
	 * The Customers window of the running test, replaced before each test; enterRecord, load,
	 * completeRecord, openImport and findNamesBeginningWith all act on it without taking a frame.
	 */
	private static JFrame customers;

	/**
	 * Runs once for the class; waiting for the launcher makes sure start-up is over before any
	 * test starts General Data Entry.
	 */
	@BeforeClass
	public static void login() throws Exception {
		ClientDriver.login("demo", "admin", "admin");
		ClientDriver.waitFor(ClientDriver::launcher, "launcher");
	}

	/**
	 * Row 1 of the table selector is Customers; open quits any running instance first, so no
	 * records or find state carry over from the test before.
	 */
	@Before
	public void openCustomers() throws Exception {
		customers = open(1, "Customers");
	}

	@Test
	public void enteredRecordsAppearInTheBrowser() throws Exception {
		// The first record is typed key by key (Tab moves from Code to Name), unlike the others,
		// which go through enter and set the text on the event thread.
		newRecord(customers);
		ClientDriver.focusWithMouse(question(customers, "Code").field);
		ClientDriver.typeKeys("C1\tAcme Ltd\n");	// capitals are typed with Shift
		completeRecord();
		// The last argument is the row count the browser must reach after Save; here it is 2,
		// because C1 is already listed.
		enterRecord("C2", "Brown & Co", "02/01/2023", 2);
		enterRecord("C3", "Acme Trading", "", 3);

		ListBrowser browser = browser(customers);
		// The codes appear in the order they were saved. Only C1 went through completeRecord, so
		// only row 0 has West in the Region column.
		assertEquals(Arrays.asList("C1", "C2", "C3"), column(browser, 0));
		assertEquals("Brown & Co", browser.getText(1, 1));
		assertEquals("West", browser.getText(0, 3));
	}

	@Test
	public void aDateThatFitsNoFormatIsRefusedOnce() throws Exception {
		newRecord(customers);
		ClientDriver.focusWithMouse(question(customers, "Since").field);
		ClientDriver.typeKeys("13/45/2024\n");
		assertEquals("Date not recognized. Check your date format preferences.", answer("OK"));
		// The pause and the empty event-thread call give a second dialog time to appear, so a
		// count of zero shows the message came only once.
		Thread.sleep(500);
		ClientDriver.onEdt(() -> {});
		assertEquals(0, messageDialogs());
	}

	@Test
	public void findWithACriterionAndSortOrderShowsOnlyTheMatches() throws Exception {
		// Two of the three names begin with "Bell". The find uses lowercase "bell", and the test
		// expects both Bell records while the Cole record is left out.
		enterRecord("B11", "Bell Ltd", "", 1);
		enterRecord("B12", "Cole & Co", "", 2);
		enterRecord("B13", "Bell Trading", "", 3);
		FindPanel find = findNamesBeginningWith("bell");
		sortDescending(find, "Code");
		ClientDriver.click(ClientDriver.button(find.frame, "Do"));

		ListBrowser browser = browser(customers);
		// The browser fills after Do returns, so the wait checks both the count and the first
		// code; with a descending Code sort, B13 comes before B11.
		ClientDriver.waitFor(() -> browser.getNumberOfRows() == 2 && "B13".equals(browser.getText(0, 0)), "two found, B13 first");
		assertEquals(Arrays.asList("B13", "B11"), column(browser, 0));
	}

	@Test
	public void aQuoteInTheTextSoughtIsFoundAsTyped() throws Exception {
		enterRecord("B51", "O'Neil Ltd", "", 1);
		enterRecord("B52", "Olsen & Co", "", 2);
		// findNamesBeginningWith waits until the where clause holds the quote doubled, LIKE
		// 'o''n%'; the find must then return only O'Neil Ltd, not Olsen.
		FindPanel find = findNamesBeginningWith("o'n");
		ClientDriver.click(ClientDriver.button(find.frame, "Do"));

		ListBrowser browser = browser(customers);
		ClientDriver.waitFor(() -> browser.getNumberOfRows() == 1 && "B51".equals(browser.getText(0, 0)), "O'Neil Ltd found");
	}

	@Test
	public void aLoadedRecordShowsItsFieldsAndDetailLines() throws Exception {
		enterFullRecord("B21");
		ClientDriver.clickRow(browser(customers), 0);
		ClientDriver.waitFor(() -> "Ann Smith".equals(cell(customers, 0, 0)), "detail line of B21");
		assertEquals("Acme Ltd", question(customers, "Name").text());
		// Since was typed as 01/15/2024, and the form shows it as 20240115 because no date format
		// has been picked yet.
		assertEquals("20240115", question(customers, "Since").text());	// no preferred date format chosen yet
		assertEquals("West", question(customers, "Region").text());
		// After a row is loaded, the mode pop-up shows the change mode, so the next Save updates
		// that record.
		assertEquals(MasterDataEntryController.CHANGERECORD, modePopUp(customers).getText());
	}

	@Test
	public void loadingAnotherRecordAsksAboutUnsavedData() throws Exception {
		// B33 is saved first, so it is row 0 and B31 (Acme Ltd) is row 1.
		enterRecord("B33", "Acme Trading", "", 1);
		enterRecord("B31", "Acme Ltd", "", 2);
		load(1, "Acme Ltd");
		enter(customers, "Name", "Acme Limited");
		ClientDriver.clickRow(browser(customers), 0);
		// Clicking another row with an unsaved name asks first; Cancel leaves the edited name in
		// the form and does not load the other record.
		assertTrue(answer("Cancel").startsWith("Edited record was not saved."));
		assertEquals("Acme Limited", question(customers, "Name").text());

		ClientDriver.clickRow(browser(customers), 0);
		answer("Discard");
		// Discard drops the edit and loads row 0. The later save of B33 must keep its own name, so
		// the browser still shows Acme Trading.
		loaded(customers, "Acme Trading");
		// the discarded name does not go out with B33's next save
		enter(customers, "Credit limit", "700");
		ClientDriver.click(ClientDriver.button(customers, "Save"));
		// After a save the form is cleared, so an empty Name means the save went through.
		ClientDriver.waitFor(() -> "".equals(question(customers, "Name").text()), "saved");
		assertEquals("Acme Trading", browser(customers).getText(0, 1));
	}

	@Test
	public void aChangedAndADeletedRecordShowSoAfterANewFind() throws Exception {
		enterRecord("B43", "Dale Trading", "", 1);
		enterRecord("B41", "Dale Ltd", "", 2);
		ListBrowser browser = browser(customers);
		load(1, "Dale Ltd");
		enter(customers, "Name", "Dale Limited");
		ClientDriver.click(ClientDriver.button(customers, "Save"));
		// The changed name must show in B41's row (row 1) before B43 in row 0 is loaded and
		// deleted.
		ClientDriver.waitFor(() -> "Dale Limited".equals(browser.getText(1, 1)), "row of B41 changed");
		ClientDriver.settle(customers);

		load(0, "Dale Trading");
		ClientDriver.click(ClientDriver.menuItem(customers, "Table", "Delete"));
		ClientDriver.waitFor(() -> browser.getNumberOfRows() == 1, "row of B43 gone");

		Vector container = controller(customers).dataContainer;
		// Keeps the first element held before the new find, so the wait below can tell a freshly
		// fetched record from the one left over.
		Object before = container.firstElement();
		FindPanel find = findNamesBeginningWith("dale");
		ClientDriver.click(ClientDriver.button(find.frame, "Do"));
		ClientDriver.waitFor(() -> container.size() == 1 && container.firstElement() != before && browser.getNumberOfRows() == 1, "found anew");
		assertEquals(Arrays.asList("B41"), column(browser, 0));
		assertEquals("Dale Limited", browser.getText(0, 1));
	}

	@Test
	public void aClearedDetailLineIsNotSaved() throws Exception {
		enterFullRecord("C11");
		ListBrowser browser = browser(customers);
		ClientDriver.clickRow(browser, 0);
		ClientDriver.waitFor(() -> "Ann Smith".equals(cell(customers, 0, 0)), "C11 loaded");
		editCell(customers, 1, 0, "Bob Jones");
		SFTableEditor table = controller(customers).tableEditor;
		// Opens an editor on Bob's line while Ann's row-header button (the first button there) is
		// clicked, so the clear happens while another cell is being edited.
		ClientDriver.onEdt(() -> table.editCellAt(1, 1));	// Bob's line is being edited; Ann's row button is clicked
		ClientDriver.click(ClientDriver.findAll((java.awt.Container) table.getRowHeader().getView(), JButton.class, b -> true).get(0));
		ClientDriver.waitFor(() -> "".equals(cell(customers, 0, 0)), "line cleared");
		// A short pause before Save lets the clear finish on the form.
		Thread.sleep(300);
		ClientDriver.click(ClientDriver.button(customers, "Save"));
		ClientDriver.waitFor(() -> "".equals(question(customers, "Name").text()), "saved");
		ClientDriver.settle(customers);
		ClientDriver.clickRow(browser, 0);
		// On reload Bob's line comes first and no second line follows, so the cleared line was not
		// saved.
		ClientDriver.waitFor(() -> "Bob Jones".equals(cell(customers, 0, 0)), "remaining line first");
		assertEquals("", cell(customers, 1, 0));
	}

	@Test
	public void aNamedCriteriaSetIsSavedUsedAndDeleted() throws Exception {
		enterRecord("C21", "Eden Ltd", "", 1);
		enterRecord("C22", "Ford & Co", "", 2);
		FindPanel find = findNamesBeginningWith("eden");
		ClientDriver.click(ClientDriver.button(find.frame, "Save"));
		JDialog save = dialogWithButton("Save");
		// Saving without a name is refused with a message, and the dialog stays open for a name.
		ClientDriver.click(ClientDriver.button(save, "Save"));
		assertEquals("Please enter name of the current criteria set", answer("OK"));
		ClientDriver.focusWithMouse(ClientDriver.findAll(save, JTextField.class, f -> f.isEditable()).get(0));
		ClientDriver.typeKeys("Acme");
		ClientDriver.click(ClientDriver.button(save, "Save"));
		ClientDriver.waitFor(() -> !save.isShowing(), "save dialog closed");
		String proxy = controller(customers).getProxy();
		assertEquals(1, ServerConnectionManager.getSearchCriteria(proxy).size());

		ListBrowser browser = browser(customers);
		ClientDriver.onEdt(() -> find.popUpList.setSelectedItemWithAction("New search criteria"));
		ClientDriver.click(ClientDriver.button(find.frame, "Do"));
		ClientDriver.waitFor(() -> browser.getNumberOfRows() == recordsOnServer("Customers"), "all records found");
		openFind(customers);
		ClientDriver.onEdt(() -> find.popUpList.setSelectedItemWithAction("Acme"));
		ClientDriver.click(ClientDriver.button(find.frame, "Do"));
		ClientDriver.waitFor(() -> browser.getNumberOfRows() == 1 && "C21".equals(browser.getText(0, 0)), "the set finds C21 only");

		openFind(customers);
		ClientDriver.onEdt(() -> find.popUpList.setSelectedItemWithAction("Acme"));
		ClientDriver.click(find.deleteButton);
		// Cancel in the delete confirmation keeps the set on the server.
		answer("Cancel");
		assertEquals(1, ServerConnectionManager.getSearchCriteria(proxy).size());
		ClientDriver.click(find.deleteButton);
		assertEquals("Search criteria set \"Acme\" will be deleted", answer("OK"));
		ClientDriver.waitFor(() -> find.popUpList.indexOfItem("Acme") < 0, "set gone from the pop-up");
		ClientDriver.click(ClientDriver.button(find.frame, "Cancel"));
		// Once its only set is deleted, the proxy's criteria come back as null rather than an
		// empty list.
		assertEquals(null, ServerConnectionManager.getSearchCriteria(proxy));

		// the deleted set's name is free again: saving under it asks about no set to overwrite
		openFind(customers);
		// find still refers to the panel opened above, which is reused after openFind shows it
		// again.
		ClientDriver.click(ClientDriver.button(find.frame, "Save"));
		JDialog saveAgain = dialogWithButton("Save");
		typeName(saveAgain, "Acme");
		ClientDriver.click(ClientDriver.button(saveAgain, "Save"));
		ClientDriver.waitFor(() -> !saveAgain.isShowing(), "save dialog closed");
		assertEquals(0, messageDialogs());
		assertEquals(1, ServerConnectionManager.getSearchCriteria(proxy).size());

		// saved over with another name sought, the set brings back the new one
		findNamesBeginningWith("ford");
		ClientDriver.click(ClientDriver.button(find.frame, "Save"));
		JDialog overwrite = dialogWithButton("Save");
		typeName(overwrite, "Acme");
		ClientDriver.click(ClientDriver.button(overwrite, "Save"));
		// Saving under a name that exists asks before overwriting; OK goes on with the save.
		assertEquals("Criteria set \"Acme\" already exists and will be overwritten", answer("OK"));
		ClientDriver.waitFor(() -> !overwrite.isShowing(), "save dialog closed");
		ClientDriver.onEdt(() -> find.popUpList.setSelectedItemWithAction("New search criteria"));
		// Selecting another item and then Acme again reloads the set into the text area, which
		// must now hold the ford clause.
		ClientDriver.onEdt(() -> find.popUpList.setSelectedItemWithAction("Acme"));
		assertTrue(ClientDriver.read(() -> find.textArea.getText()).contains("LIKE 'ford%'"));
	}

	@Test
	public void searchModeFindsByTheFieldTypedAndACloneIsANewRecord() throws Exception {
		enterRecord("D11", "Hill Ltd", "", 1);
		enterRecord("D12", "Gray & Co", "", 2);
		// In search mode, typing a name finds by that field: "gray" leaves only D12 in the
		// browser.
		ClientDriver.onEdt(() -> modePopUp(customers).setSelectedItemWithAction(MasterDataEntryController.SEARCHRECORD));
		enter(customers, "Name", "gray");
		ListBrowser browser = browser(customers);
		ClientDriver.waitFor(() -> browser.getNumberOfRows() == 1 && "D12".equals(browser.getText(0, 0)), "D12 found by name");

		newRecord(customers);
		// After the search the browser holds D12 alone, so row 0 is Gray & Co.
		load(0, "Gray & Co");
		// Clone mode with a new code saves a new record and leaves D12 as it was, so two rows show
		// with the same name.
		ClientDriver.onEdt(() -> modePopUp(customers).setSelectedItemWithAction(MasterDataEntryController.CLONERECORD));
		enter(customers, "Code", "D14");
		save(customers, 2);
		assertEquals(Arrays.asList("D12", "D14"), column(browser, 0));
		assertEquals("Gray & Co", browser.getText(1, 1));
	}

	@Test
	public void theChangeFieldJumpsToAFieldByItsNumber() throws Exception {
		newRecord(customers);
		ClientDriver.click(ClientDriver.menuItem(customers, "Tools", "Preferences..."));
		JFrame preferences = (JFrame) ClientDriver.waitForWindow("Preferences");
		JCheckBox changeSwitch = ClientDriver.findAll(preferences, JCheckBox.class, c -> c.getText().startsWith("Use \"Change\"")).get(0);
		// The checkbox turns on the "Change field" question; the wait below confirms it is shown
		// before the preferences window is hidden.
		ClientDriver.click(changeSwitch);
		SFQuestion change = question(customers, "Change field");
		ClientDriver.waitFor(() -> change.isVisible(), "change field shown");
		ClientDriver.onEdt(() -> preferences.setVisible(false));

		// Brings Customers back in front of the preferences window before typing in it.
		ClientDriver.onEdt(() -> customers.toFront());
		enter(customers, "Change field", "2");
		JTextField name = (JTextField) question(customers, "Name").field;
		// Entering 2 in the change field moves focus to Name and empties the change field.
		ClientDriver.waitFor(() -> name.isFocusOwner(), "focus in field 2");
		assertEquals("", change.text());
	}

	@Test
	public void aLinkFieldOpensTheLinkedTableOrOffersItsRecords() throws Exception {
		newRecord(customers);
		enter(customers, "Code", "C5");
		enter(customers, "Name", "Fox Bros");
		// R1 is a sales rep not yet on file, so the link field opens Salesmen with the code filled
		// in.
		enter(customers, "Sales rep", "R1");
		JFrame salesmen = (JFrame) ClientDriver.waitForWindow("Salesmen");
		ClientDriver.waitFor(() -> "R1".equals(question(salesmen, "Rep code").text()), "rep code carried over");
		// Waits before typing so the newly opened Salesmen window is ready.
		Thread.sleep(300);
		enter(salesmen, "Name", "Rita Rep");
		ClientDriver.click(ClientDriver.button(salesmen, "Save"));
		// Saving the linked record closes its window and puts its code into the Customers link
		// field.
		ClientDriver.waitFor(() -> !salesmen.isShowing(), "linked window closed after saving");
		ClientDriver.waitFor(() -> "R1".equals(question(customers, "Sales rep").text()), "link field set");
		save(customers, 1);

		newRecord(customers);
		// A partial code that matches records brings up Multiple Finds; loading its chosen row
		// sets the link field.
		enter(customers, "Sales rep", "r");
		JDialog finds = (JDialog) ClientDriver.waitForWindow("Multiple Finds");
		ListBrowser found = ClientDriver.findAll(finds, ListBrowser.class, b -> true).get(0);
		assertEquals("Rita Rep", found.getText(0, 1));
		ClientDriver.onEdt(() -> found.selectRowWithAction(0));
		ClientDriver.click(ClientDriver.button(finds, "Load"));
		ClientDriver.waitFor(() -> "R1".equals(question(customers, "Sales rep").text()), "chosen rep set");
	}

	@Test
	public void importAddsTheGoodLinesAndLogsTheBadOne() throws Exception {
		File file = File.createTempFile("customers", ".txt");
		// Each line holds code, name, since, region, credit limit and rep. The third date,
		// 31/12/2021, has month 31 and fits no format, so only C7 and C8 are imported.
		Files.write(file.toPath(), Arrays.asList(
			"C7,Delta Inc,03/04/2022,East,100,R1",
			"C8,Echo Ltd,12/31/2021,West,200,",
			"C9,Foxtrot,31/12/2021,North,0,"));
		importFile(file);

		ListBrowser browser = browser(customers);
		ClientDriver.waitFor(() -> column(browser, 0).equals(Arrays.asList("C7", "C8")), "two imported");
		JFrame log = (JFrame) ClientDriver.waitForWindow("Error Log");
		String text = ClientDriver.findAll(log, javax.swing.text.JTextComponent.class, t -> true).get(0).getText();
		assertTrue(text, text.contains("Line 3") && text.contains("31/12/2021"));
		// The log names only the line that failed.
		assertFalse(text, text.contains("Line 1") || text.contains("Line 2"));
		ClientDriver.onEdt(() -> log.setVisible(false));
	}

	@Test
	public void anImportedLineOfAKeyOneRecordHoldsUpdatesIt() throws Exception {
		enterRecord("D61", "Delta Inc", "", 1);
		int records = recordsOnServer("Customers");
		File file = File.createTempFile("customers", ".txt");
		Files.write(file.toPath(), Arrays.asList("D61,Delta Limited,,,,"));
		importFile(file);

		ListBrowser browser = browser(customers);
		ClientDriver.waitFor(() -> column(browser, 1).equals(Arrays.asList("Delta Limited")), "D61 updated");
		assertEquals(records, recordsOnServer("Customers"));
	}

	// the server has the user pick the records that an imported line updates
	@Test
	public void anImportedLineOfAKeySeveralRecordsShareUpdatesTheRecordPicked() throws Exception {
		enterRecord("D71", "First", "", 1);
		// Two records share the code D71, so the import asks which one to update.
		enterRecord("D71", "Second", "", 2);
		File file = File.createTempFile("customers", ".txt");
		Files.write(file.toPath(), Arrays.asList("D71,Third,,,,"));
		importFile(file);

		JDialog dialog = (JDialog) ClientDriver.waitForWindow("Retrieved Data");
		ListBrowser choices = ClientDriver.findAll(dialog, ListBrowser.class, b -> true).get(0);
		assertEquals("Second", ClientDriver.read(() -> choices.getText(1, 1)));
		// Row 1 of the choices is Second. Picking it updates that record and leaves First as it
		// was.
		ClientDriver.clickRow(choices, 1);
		ClientDriver.click(ClientDriver.button(dialog, "Select"));
		ListBrowser browser = browser(customers);
		ClientDriver.waitFor(() -> column(browser, 1).equals(Arrays.asList("Third")), "the record picked updated");
		Vector names = new Vector();
		for (Object record : StandInServer.getServer().getTables().tableNamed("Customers").records)
			if (((StandInTables.Record) record).value(1).equals("D71"))
				names.addElement(((StandInTables.Record) record).value(2));
		assertEquals(Arrays.asList("First", "Third"), names);
	}

	@Test
	public void aFixedLengthImportLayoutStillImportsWhenTheTableIsReopened() throws Exception {
		// Row 2 of the selector is Salesmen; open restarts the application, so Customers is no
		// longer running.
		JFrame salesmen = open(2, "Salesmen");
		File file = File.createTempFile("salesmen", ".txt");
		Files.write(file.toPath(), Arrays.asList("S7  Sam Smith   555-0107"));
		ClientDriver.click(ClientDriver.menuItem(salesmen, "Tools", "Import..."));
		JFrame panel = (JFrame) ClientDriver.waitForWindow("External File Import");
		ClientDriver.onEdt(() -> {
			ClientDriver.findAll(panel, PopUpMenuButton.class, p -> true).get(0).setSelectedItemWithAction("Fixed record length");
			// The record-length field is taken as the visible plain SFTextField that is not the
			// file name field.
			ClientDriver.findAll(panel, SFTextField.class, f -> f.getClass() == SFTextField.class && f.isVisible()
				&& f != fileNameField(panel)).get(0).setText("24");	// record length
			List<ValueTextField> startsAndLengths = ClientDriver.findAll(panel, ValueTextField.class, f -> f.isVisible());
			// Start and length pairs: code from 1 for 4 ("S7  "), name from 5 for 12 ("Sam Smith
			// "), phone from 17 for 8 ("555-0107"), which makes 4+12+8 = 24 characters, the record
			// length set above.
			String[] layout = {"1", "4", "5", "12", "17", "8"};	// Rep code, Name, Phone
			for (int i = 0; i < layout.length; i++)
				startsAndLengths.get(i).setText(layout[i]);
			fileNameField(panel).setText(file.getPath());
		});
		ClientDriver.click(ClientDriver.button(panel, "Import"));
		ClientDriver.waitFor(() -> column(browser(salesmen), 0).equals(Arrays.asList("S7")), "S7 imported");

		// Restarting reopens Salesmen in a new window. Pressing Import without setting anything
		// works only if the layout and the file name from the first import were stored.
		JFrame reopened = open(2, "Salesmen");
		Files.write(file.toPath(), Arrays.asList("S8  Sue Stone   555-0108"));
		ClientDriver.click(ClientDriver.menuItem(reopened, "Tools", "Import..."));
		JFrame again = (JFrame) ClientDriver.waitForWindow("External File Import");
		ClientDriver.click(ClientDriver.button(again, "Import"));	// the stored layout and file as they are shown
		ClientDriver.waitFor(() -> column(browser(reopened), 1).equals(Arrays.asList("Sue Stone")), "S8 imported with the stored layout");
	}

	@Test
	public void anUnreadableImportFileIsReported() throws Exception {
		JFrame panel = openImport();
		ClientDriver.onEdt(() -> fileNameField(panel).setText(new File("no-such-file.txt").getAbsolutePath()));
		ClientDriver.click(ClientDriver.button(panel, "Import"));
		// A missing file gives an error message, and the import panel stays open.
		assertEquals("Error reading import data file", answer("OK"));
		assertTrue(panel.isShowing());
		ClientDriver.onEdt(() -> panel.setVisible(false));
	}

	@Test
	public void aSubledgerRecordGetsItsMatchFieldAndStrategyInTheInspector() throws Exception {
		// Row 4 of the selector opens Vendors, a subledger table.
		JFrame vendors = openVendors();
		newRecord(vendors);
		enter(vendors, "Vendor no.", "V1");
		enter(vendors, "Name", "Zeta Supply");
		save(vendors, 1);
		ClientDriver.clickRow(browser(vendors), 0);
		loaded(vendors, "Zeta Supply");

		ClientDriver.click(ClientDriver.menuItem(vendors, "Tools", "Inspector..."));
		JFrame inspector = (JFrame) ClientDriver.waitForWindow("Vendors Inspector");
		ClientDriver.click(ClientDriver.button(inspector, "Name"));
		ClientDriver.click(ClientDriver.button(inspector, "Hand-picked"));
		String proxy = controller(vendors).getProxy();
		ClientDriver.waitFor(() -> {
			try {
				Vector data = ServerConnectionManager.getSubledgerInspectorData(proxy);
				return ((Number) data.elementAt(3)).intValue() == 2 && "S".equals(data.elementAt(4));
			} catch (Exception e) {
				return false;
			}
		}, "match field Name, hand-picked");
		ClientDriver.onEdt(() -> inspector.setVisible(false));
	}

	@Test
	public void theOnLineManualOpensOnTheTablesPage() throws Exception {
		ClientDriver.click(ClientDriver.menuItem(customers, "Help", "On-line manual"));
		// The manual page for this window is expected as a window titled with its help path.
		Window help = ClientDriver.waitForWindow("/help/GGDE.html");
		ClientDriver.onEdt(() -> help.setVisible(false));
	}

	@Test
	public void queryOffersTheQueriesOfThePreferences() throws Exception {
		ClientDriver.click(ClientDriver.menuItem(customers, "Tools", "Query..."));
		JDialog queries = dialogWithButton("Select");
		// The dialog is found by its Select button; the label confirms that it is the query
		// selector.
		assertEquals(1, ClientDriver.findAll(queries, JLabel.class, l -> "Select Query".equals(l.getText())).size());
		ClientDriver.click(ClientDriver.button(queries, "Cancel"));
		ClientDriver.waitFor(() -> !queries.isShowing(), "query selector closed");
	}

	@Test
	public void closeThenQuit() throws Exception {
		JFrame vendors = openVendors();
		// Close ends only the Vendors window, and Customers stays open.
		ClientDriver.click(ClientDriver.menuItem(vendors, "Table", "Close"));
		ClientDriver.waitFor(() -> !vendors.isShowing(), "Vendors closed");
		assertTrue(customers.isShowing());

		// Quit closes the whole application, so no controllers remain in the shared list.
		ClientDriver.click(ClientDriver.menuItem(customers, "Table", "Quit"));
		ClientDriver.waitFor(() -> !customers.isShowing(), "Customers closed");
		assertEquals(0, GeneralDataEntry.sharedControllerList.size());
	}

	@Test
	public void aSubledgerWithSeveralControlAccountsHasItsGLAccountChosen() throws Exception {
		// two payables accounts attached to Vendors, set up through the calls the Chart application makes
		AccountLevel level = new AccountLevel();
		// A chart with one level, four characters long, is needed before the accounts 2100 and
		// 2200 can be added.
		level.setName("Account");
		level.setLength(4);
		ServerConnectionManager.createAccountChart(new Vector(Arrays.asList(level)));
		ServerConnectionManager.addAccounts(null, null, new Vector(Arrays.asList(
			new AccountPacket("2100", "Payables, trade", false, -1), new AccountPacket("2200", "Payables, other", false, -1))));
		// Each account becomes the current one and then has Vendors attached, so Vendors ends up
		// with two control accounts.
		for (String account : new String[] {"2100", "2200"}) {
			ServerConnectionManager.setCurrentAccount("", account);
			assertTrue(ServerConnectionManager.attachSubledger("Vendors"));
		}

		// Vendors is row 4 of the selector.
		JFrame vendors = open(4, "Vendors");	// started anew, the application reads the control accounts

		ClientDriver.click(ClientDriver.button(vendors, "Get GL"));
		// Cancelling the account choice is refused with a message; Try again brings the selector
		// back.
		ClientDriver.click(ClientDriver.button(dialogWithButton("Cancel"), "Cancel"));
		assertEquals("GL Control account must be selected for subledger", answer("Try again"));

		JDialog again = dialogWithButton("Select");
		FunctionBrowser accounts = ClientDriver.findAll(again, FunctionBrowser.class, b -> true).get(0);
		// Row 1 of the accounts is 2200, and the window title then shows it.
		ClientDriver.onEdt(() -> accounts.selectRowWithAction(1, 0));
		ClientDriver.click(ClientDriver.button(again, "Select"));
		ClientDriver.waitFor(() -> vendors.getTitle().equals("Vendors (GL: 2200)"), "title with the GL account");
		ClientDriver.click(ClientDriver.menuItem(vendors, "Table", "Quit"));
		ClientDriver.waitFor(() -> !vendors.isShowing(), "Vendors closed");
	}

	// ---- helpers

	/**
	 * Starts General Data Entry anew (the one running is quit first, so the test has windows of its own) and opens
	 * the table of the selector's row.
	 */
	private static JFrame open(int row, String title) throws Exception {
		// The controller list is read on the event thread; the first controller's frame gives the
		// Table menu for quitting.
		MasterDataEntryController[] running = new MasterDataEntryController[1];
		ClientDriver.onEdt(() -> running[0] = GeneralDataEntry.sharedControllerList.isEmpty() ? null
			: (MasterDataEntryController) GeneralDataEntry.sharedControllerList.firstElement());
		if (running[0] != null) {
			ClientDriver.click(ClientDriver.menuItem(running[0].frame, "Table", "Quit"));
			// Quitting empties the shared controller list, and start must not run before that.
			ClientDriver.waitFor(() -> GeneralDataEntry.sharedControllerList.isEmpty(), "General Data Entry quit");
		}
		ClientDriver.start(22);
		return select(row, title);
	}

	/** Opens Vendors from the Customers window's Table menu. */
	private static JFrame openVendors() throws Exception {
		// Open shows the same table selector that start does.
		ClientDriver.click(ClientDriver.menuItem(customers, "Table", "Open..."));
		return select(4, "Vendors");
	}

	/** Chooses the table of a row in the table selector and waits for its window. */
	private static JFrame select(int row, String title) throws Exception {
		// The selector is found by its Select button; picking the row with its action and pressing
		// Select closes it before the table window is awaited.
		JDialog selector = dialogWithButton("Select");
		ClientDriver.onEdt(() -> ClientDriver.findAll(selector, ListBrowser.class, b -> true).get(0).selectRowWithAction(row));
		ClientDriver.click(ClientDriver.button(selector, "Select"));
		ClientDriver.waitFor(() -> !selector.isShowing(), "table selector closed");
		return (JFrame) ClientDriver.waitForWindow(title);
	}

	/** Enters a record (Acme Ltd) with all its fields and a contact line as the browser's first row. */
	private static void enterFullRecord(String code) throws Exception {
		newRecord(customers);
		enter(customers, "Code", code);
		enter(customers, "Name", "Acme Ltd");
		completeRecord();
	}

	/** Fills the new record's other fields and a contact line (Ann Smith), and saves it as the browser's first row. */
	private static void completeRecord() throws Exception {
		// The date is typed month first; the form later shows it as 20240115.
		enter(customers, "Since", "01/15/2024");
		// Region is a pop-up button, not a text field, so it is set through its selection instead
		// of through enter.
		ClientDriver.onEdt(() -> ((PopUpMenuButton) question(customers, "Region").field).setSelectedItemWithAction("West"));
		enter(customers, "Credit limit", "1500");
		editCell(customers, 0, 0, "Ann Smith");
		editCell(customers, 0, 1, "555-0101");
		save(customers, 1);
	}

	/** Loads a row of the browser with a click and waits for its name in the form. */
	private static void load(int row, String name) throws Exception {
		ClientDriver.clickRow(browser(customers), row);
		loaded(customers, name);
	}

	/**
	 * Waits for the name of a clicked row in the form, then for the server's copy of the record, which the window
	 * reads off the event thread after it and puts over the fields (with a wait cursor, as a user sees it).
	 */
	private static void loaded(JFrame frame, String name) throws Exception {
		// The name shows first. settle then waits for the record read from the server to be put
		// over the fields before the test goes on.
		ClientDriver.waitFor(() -> name.equals(question(frame, "Name").text()), name + " loaded");
		ClientDriver.settle(frame);
	}

	/** The number of records the stand-in keeps in a table. */
	private static int recordsOnServer(String table) {
		return StandInServer.getServer().getTables().tableNamed(table).records.size();
	}

	private static void enterRecord(String code, String name, String since, int rows) throws Exception {
		newRecord(customers);
		enter(customers, "Code", code);
		enter(customers, "Name", name);
		// An empty since leaves the field blank instead of entering an empty date.
		if (since.length() > 0)
			enter(customers, "Since", since);
		// The browser must reach the expected count: 1 for the first record of a test, one more
		// for each new record.
		save(customers, rows);
	}

	private static void newRecord(JFrame frame) throws Exception {
		ClientDriver.click(ClientDriver.button(frame, "New"));
		// A blank Name is taken as the sign that New has cleared the form.
		ClientDriver.waitFor(() -> question(frame, "Name").text().length() == 0, "blank form");
		ClientDriver.settle(frame);
	}

	private static void save(JFrame frame, int rows) throws Exception {
		ClientDriver.click(ClientDriver.button(frame, "Save"));
		ListBrowser browser = browser(frame);
		// The count is the only sign that the save has reached the browser, so a save that changes
		// an existing row would never reach a new count.
		ClientDriver.waitFor(() -> browser.getNumberOfRows() == rows, rows + " rows");
		ClientDriver.settle(frame);
	}

	/** Types into a field of the form and ends editing as Enter does. */
	private static void enter(JFrame frame, String title, String text) throws Exception {
		ClientDriver.onEdt(typing((JTextField) question(frame, title).field, text));
	}

	/** Typing a text over the field's contents, then Enter (as keys do, the text is marked edited). */
	private static Runnable typing(JTextField field, String text) {
		return () -> {
			// Selecting all and replacing the selection overwrites any text, and it marks the
			// field edited where setText would not. postActionEvent then runs the field's action
			// listeners as Enter does.
			field.requestFocusInWindow();
			field.selectAll();
			field.replaceSelection(text);
			field.postActionEvent();
		};
	}

	private static void editCell(JFrame frame, int row, int column, String text) throws Exception {
		SFTableEditor table = controller(frame).tableEditor;
		ClientDriver.onEdt(() -> {
			// stopEditing commits the typed text into the table's model; without it the value
			// stays in the editor only.
			table.editCellAt(row, column);
			((JTextField) table.table.getEditorComponent()).setText(text);
			table.stopEditing();
		});
	}

	private static String cell(JFrame frame, int row, int column) {
		return controller(frame).tableEditor.getStringValueAt(row, column);
	}

	static SFQuestion question(JFrame frame, String title) {
		// Questions are matched by their user name; get(0) fails if the form has no such question.
		return ClientDriver.findAll(frame, SFQuestion.class, q -> title.equals(q.userName())).get(0);
	}

	static ListBrowser browser(JFrame frame) {
		return controller(frame).recordBrowser;
	}

	static MasterDataEntryController controller(JFrame frame) {
		// Finds the controller whose frame is this window; a window that was closed or never
		// registered fails with an AssertionError.
		for (Object c : GeneralDataEntry.sharedControllerList)
			if (((MasterDataEntryController) c).frame == frame)
				return (MasterDataEntryController) c;
		throw new AssertionError("no controller for " + frame.getTitle());
	}

	private static PopUpMenuButton modePopUp(JFrame frame) {
		return controller(frame).modePopUpList;
	}

	private static List<String> column(ListBrowser browser, int column) {
		// Reads every row of one column, top first.
		Vector<String> texts = new Vector<>();
		for (int row = 0; row < browser.getNumberOfRows(); row++)
			texts.add(browser.getText(row, column));
		return texts;
	}

	/** Answers the message dialog with the button, and waits until the dialog is gone; returns the message. */
	static String answer(String button) throws Exception {
		String message = ClientDriver.answerMessage(button);
		// Waits until no message dialog shows, so the next step does not run into a dialog that is
		// still closing.
		ClientDriver.waitFor(() -> messageDialogs() == 0, "message dialog closed");
		return message;
	}

	/** The number of message dialogs showing. */
	private static long messageDialogs() {
		// Counts showing JDialogs that contain a JOptionPane, which is how message dialogs are
		// told apart from other dialogs.
		return Arrays.stream(Window.getWindows()).filter(w -> w.isShowing() && w instanceof JDialog
			&& !ClientDriver.findAll((JDialog) w, javax.swing.JOptionPane.class, p -> true).isEmpty()).count();
	}

	/** Types a name into the criteria set's save dialog over the one it holds from its last use. */
	private static void typeName(JDialog save, String name) throws Exception {
		JTextField field = ClientDriver.findAll(save, JTextField.class, f -> f.isEditable()).get(0);
		ClientDriver.focusWithMouse(field);
		// Selecting all first makes the typed keys replace the name the dialog kept from its last
		// use.
		ClientDriver.onEdt(field::selectAll);
		ClientDriver.typeKeys(name);
	}

	/** The showing modal dialog that has a button with the text. */
	static JDialog dialogWithButton(String text) throws Exception {
		// Looks among all windows for a showing JDialog with a button of this text; while none
		// shows, the lambda gives null.
		return ClientDriver.waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof JDialog
						&& !ClientDriver.findAll((JDialog) w, javax.swing.AbstractButton.class, b -> text.equals(b.getText())).isEmpty())
					return (JDialog) w;
			return null;
		}, "dialog with " + text);
	}

	private static JFrame openImport() throws Exception {
		ClientDriver.click(ClientDriver.menuItem(customers, "Tools", "Import..."));
		return (JFrame) ClientDriver.waitForWindow("External File Import");
	}

	/** Imports a file into Customers with the import panel's layout. */
	private static void importFile(File file) throws Exception {
		JFrame panel = openImport();
		// Only the file name is set; the layout the panel shows (or has stored) is used as it is.
		ClientDriver.onEdt(() -> fileNameField(panel).setText(file.getPath()));
		ClientDriver.click(ClientDriver.button(panel, "Import"));
	}

	/** The file name field of the import panel: its widest plain text field. */
	static SFTextField fileNameField(JFrame panel) {
		// Plain means the exact class SFTextField, which leaves out its subclasses; the file name
		// field is the widest of these.
		return ClientDriver.findAll(panel, SFTextField.class, f -> f.getClass() == SFTextField.class)
			.stream().max((a, b) -> a.getWidth() - b.getWidth()).get();
	}

	/** Opens Find and searches for the names that begin with the text: the Name field dragged up, its operator and value set. */
	private static FindPanel findNamesBeginningWith(String text) throws Exception {
		FindPanel find = openFind(customers);
		activate(find, "Name");
		SearchCriteriaCell name = criterion(find, "Name");
		ClientDriver.onEdt(() -> operator(name).setSelectedItemWithAction("begins with"));
		ClientDriver.onEdt(typing(valueField(name), text));
		// A quote in the text is doubled in the where clause, as in SQL: "o'n" becomes LIKE
		// 'o''n%'.
		ClientDriver.waitFor(() -> find.textArea.getText().contains("LIKE '" + text.replace("'", "''") + "%'"), "where clause");
		return find;
	}

	private static FindPanel openFind(JFrame frame) throws Exception {
		ClientDriver.click(ClientDriver.button(frame, "Find"));
		MasterDataEntryController controller = controller(frame);
		// The find panel may not exist yet when Find is clicked, so the wait yields it only once
		// it is created and showing.
		return ClientDriver.waitFor(() -> controller.findPanel != null && controller.findPanel.frame.isShowing() ? controller.findPanel : null, "find panel");
	}

	private static SearchCriteriaCell criterion(FindPanel find, String name) {
		// Matches criterion cells by the user name of their packet; an unknown name fails with an
		// AssertionError.
		for (Object cell : find.searchCriteriaView.matrix.cellList())
			if (name.equals(((SearchCriteriaCell) cell).packet().userName()))
				return (SearchCriteriaCell) cell;
		throw new AssertionError("no criterion " + name);
	}

	/** Drags a search field above the divider row, as the user does to search on it. */
	private static void activate(FindPanel find, String name) throws Exception {
		SearchCriteriaCell cell = criterion(find, name);
		DragMatrix matrix = find.searchCriteriaView.matrix;
		// Dragging onto the first cell of the matrix moves the field above the divider row, which
		// is what makes it active.
		ClientDriver.dragWithin(matrix, cell, (java.awt.Component) matrix.cellList().firstElement(), 10, 3);
		assertTrue("search field dragged above the divider", cell.isActive());
	}

	/** Drags a sort field above the placeholder row and turns its arrow to descending. */
	private static void sortDescending(FindPanel find, String name) throws Exception {
		List<SortOrderCell> cells = ClientDriver.findAll(find.sortOrderView, SortOrderCell.class, c -> true);
		SortOrderCell target = cells.stream().filter(c -> name.equals(c.packet().userName())).findFirst().get();
		// The placeholder is the cell whose type is NOT_SORT_TYPE; dropping on it puts the field
		// among the sort fields.
		SortOrderCell placeholder = cells.stream().filter(c -> c.type() == SortOrderData.NOT_SORT_TYPE).findFirst().get();
		ClientDriver.dragWithin(ClientDriver.findAll(find.sortOrderView, DragMatrix.class, m -> true).get(0), target, placeholder, 10, 3);
		assertTrue("sort field dragged above the placeholder", target.isActive());
		// The cell's button turns the arrow; DESC in the text area confirms the order changed.
		ClientDriver.click(ClientDriver.findAll(target, JButton.class, b -> true).get(0));
		ClientDriver.waitFor(() -> find.textArea.getText().contains("DESC"), "descending order");
	}

	private static PopUpMenuButton operator(SearchCriteriaCell cell) {
		// The operator pop-up is told apart from other pop-ups in the cell by its "between" item.
		return ClientDriver.findAll(cell, PopUpMenuButton.class, p -> p.indexOfItem("between") >= 0).get(0);
	}

	private static ValueTextField valueField(SearchCriteriaCell cell) {
		return ClientDriver.findAll(cell, ValueTextField.class, f -> true).get(0);
	}
}
