import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Account Components window ("Prototypes", tag 8) against the server stand-in, used as a user would:
 * the chart structure with its checks, Create and Destroy, the code lists of the levels, zero balancing,
 * preferences, the manual and Exit. Each test opens the window anew on the chart it needs, set up on the stand-in.
 */
public class AccountPrototypesTest {

	private static JFrame frame;
	private static SFTableEditor prefixes;
	private static SFTableEditor gl;

	@BeforeClass
	public static void login() throws Exception {
		ClientDriver.login("demo", "admin", "admin");
		ClientDriver.waitFor(ClientDriver::launcher, "end of start-up");
	}

	/**
	 * Opens the window anew (the one showing exits first) on the stand-in's chart as the test needs it: none, not
	 * even the levels of a former chart, or created with the levels Entity (2), Region (3) and Account (4, the GL
	 * level) and no codes. The client keeps the levels it read first, so its component manager reads them anew.
	 */
	private static void open(boolean created) throws Exception {
		boolean[] showing = new boolean[1];
		ClientDriver.onEdt(() -> showing[0] = frame != null && frame.isShowing());
		if (showing[0]) {
			ClientDriver.click(ClientDriver.menuItem(frame, "Chart", "Exit"));
			ClientDriver.waitFor(() -> !frame.isShowing(), "window closed");
		}
		chart().destroyAccountChart();
		for (Object level : chart().getLevels())
			chart().deleteAccountLevel(((AccountLevel) level).getName());
		if (created)
			chart().createAccountChart(new Vector(List.of(level("Entity", 2), level("Region", 3), level("Account", 4))));
		AccountComponentManager.getInstance().reload();
		open();
	}

	private static void open() throws Exception {
		frame = ClientDriver.launch(8, "Account Components");
		List<SFTableEditor> editors = ClientDriver.findAll(frame, SFTableEditor.class, e -> true);
		prefixes = editors.get(0);
		gl = editors.get(1);
	}

	private static StandInChart chart() {
		return StandInServer.getServer().getChart();
	}

	private static AccountLevel level(String name, int length) {
		AccountLevel level = new AccountLevel();
		level.setName(name);
		level.setLength(length);
		return level;
	}

	/** Saves codes of a level (code, description, ...) on the stand-in, as the code editor's Save does; the window reads them when it shows them. */
	private static void saveCodes(int level, String... codes) {
		Vector packets = new Vector();
		for (int i = 0; i < codes.length; i += 2)
			packets.addElement(new AccountPacket(codes[i], codes[i + 1], false, level));
		chart().saveComponents(packets, level);
	}

	/** Names the first prefix level Entity, of 2 characters. */
	private static void typeEntityLevel() throws Exception {
		type(prefixes, 0, 1, "Entity");
		type(prefixes, 0, 2, "2");
	}

	/** Types text into a cell and presses Enter; waits until the event queue has handled it. */
	private static void type(SFTableEditor editor, int row, int column, String text) throws Exception {
		ClientDriver.waitFor(() -> {
			try {
				ClientDriver.onEdt(() -> editor.editCellAt(row, column));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			return editor.table.getEditingRow() == row && editor.table.getEditingColumn() == column;
		}, "cell editor");
		SwingUtilities.invokeLater(() -> {
			SFTextField field = (SFTextField) editor.table.getEditorComponent();
			field.setText(text);
			field.postActionEvent();
		});
		idle();
	}

	/** Answers a message and waits until the client has handled the answer; returns the message. */
	private static String answer(String button) throws Exception {
		String message = ClientDriver.answerMessage(button);
		idle();
		return message;
	}

	/** Clicks the second cell of a row of a table with the mouse. */
	private static void clickRow(SFTableEditor editor, int row) throws Exception {
		SwingUtilities.invokeLater(() -> {
			Rectangle cell = editor.table.getCellRect(row, 1, false);
			for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED})
				editor.table.dispatchEvent(new MouseEvent(editor.table, id, System.currentTimeMillis(), 0,
					cell.x + 5, cell.y + 5, 1, false, MouseEvent.BUTTON1));
		});
		idle();
	}

	private static void idle() throws Exception {
		Thread.sleep(200);
		ClientDriver.onEdt(() -> {});
	}

	/** The code editor, once it shows the codes of the level with that name. */
	private static JDialog codeEditor(String level) throws Exception {
		return ClientDriver.waitFor(() -> {
			for (Window window : Window.getWindows())
				if (window.isShowing() && window instanceof JDialog && level.equals(((JDialog) window).getTitle()))
					return (JDialog) window;
			return null;
		}, "codes of " + level);
	}

	/** The list of accounts of a zero-balancing dialog, once shown. */
	private static ListBrowser accountList(JDialog dialog) throws Exception {
		return ClientDriver.waitFor(() -> {
			List<ListBrowser> lists = ClientDriver.findAll(dialog, ListBrowser.class, b -> b.getNumberOfRows() == 2);
			return lists.isEmpty() ? null : lists.get(0);
		}, "accounts listed");
	}

	private static JMenuItem dialogMenuItem(JDialog dialog, String menu, String item) {
		JMenuBar bar = dialog.getJMenuBar();
		for (int i = 0; i < bar.getMenuCount(); i++)
			if (menu.equals(bar.getMenu(i).getText()))
				return (JMenuItem) ClientDriver.button(bar.getMenu(i), item);
		throw new AssertionError("no menu " + menu);
	}

	private static String status() {
		return ClientDriver.findAll(frame, JLabel.class, l -> l.getText() != null && l.getText().startsWith("Account Chart structure"))
			.get(0).getText();
	}

	private static Vector codes(int level) {
		Vector codes = new Vector();
		Vector packets = chart().getComponents(level);
		for (int i = 0; i < packets.size(); i++)
			codes.addElement(((AccountPacket) packets.elementAt(i)).getValue());
		return codes;
	}

	// naming and sizing the levels, with their checks
	@Test
	public void namesAndSizesAreChecked() throws Exception {
		open(false);
		assertEquals("Account Chart structure does not exist", status());
		typeEntityLevel();

		type(gl, 0, 1, "Entity");
		assertEquals("Table for Entity already exists in the database", answer("OK"));
		assertEquals("", gl.getStringValueAt(0, 1));

		type(gl, 0, 1, "9GL");
		assertTrue(answer("OK").startsWith("9GL is not a valid table name"));
		assertEquals("", gl.getStringValueAt(0, 1));

		type(prefixes, 0, 2, "");
		assertEquals("Code size must be greater than 0", answer("OK"));
		type(prefixes, 0, 2, "2");
	}

	// insert a prefix level above the selected one, then delete it
	@Test
	public void levelIsInsertedAndDeleted() throws Exception {
		open(false);
		typeEntityLevel();
		clickRow(prefixes, 1);
		JMenuItem insert = ClientDriver.menuItem(frame, "Chart", "Insert level");
		ClientDriver.waitFor(insert::isEnabled, "Insert level enabled");
		type(prefixes, 1, 1, "Region");
		ClientDriver.click(insert);
		idle();
		assertEquals(3, prefixes.getNumberOfRows());
		assertEquals("", prefixes.getStringValueAt(1, 1));
		assertEquals("3", prefixes.getStringValueAt(2, 0));
		assertEquals("Region", prefixes.getStringValueAt(2, 1));

		ClientDriver.click(ClientDriver.menuItem(frame, "Chart", "Delete level"));
		ClientDriver.waitFor(() -> "Region".equals(prefixes.getStringValueAt(1, 1)) && "2".equals(prefixes.getStringValueAt(1, 0)),
			"level deleted");
		assertEquals(2, prefixes.getNumberOfRows());
	}

	// a half-filled level and a missing GL component stop Create; then it is created
	@Test
	public void chartIsCreatedOnceComplete() throws Exception {
		open(false);
		typeEntityLevel();
		type(prefixes, 1, 1, "Region");
		AbstractButton create = ClientDriver.button(frame, "Create");
		ClientDriver.click(create);
		answer("Create");
		assertTrue(answer("OK").startsWith("Code size is missing"));

		type(prefixes, 1, 2, "3");
		ClientDriver.click(create);
		answer("Create");
		assertEquals("Account Chart cannot be created\nwithout the GL component", answer("OK"));

		type(gl, 0, 1, "Account");
		type(gl, 0, 2, "4");
		ClientDriver.click(create);
		answer("Create");
		ClientDriver.waitFor(() -> status().equals("Account Chart structure exists"), "chart created");
		assertEquals("Destroy", create.getText());
		assertTrue(chart().isCreated());
		Vector levels = chart().getLevels();
		assertEquals(3, levels.size());
		assertEquals("Region", ((AccountLevel) levels.elementAt(1)).getName());
		assertEquals(4, ((AccountLevel) levels.elementAt(2)).getLength());
		assertFalse(prefixes.isCellEditable(0, 1));
	}

	// a level's codes are checked, saved and reverted
	@Test
	public void codesAreCheckedSavedAndReverted() throws Exception {
		open(true);
		clickRow(prefixes, 0);
		JDialog editor = codeEditor("Entity");
		SFTableEditor codes = ClientDriver.findAll(editor, SFTableEditor.class, e -> true).get(0);
		type(codes, 0, 0, "1");
		assertEquals("Entered code (1) is too short; must have 2 characters", answer("OK"));
		type(codes, 0, 0, "01");
		type(codes, 0, 1, "Head office");	// Enter on the last cell appends a row
		type(codes, 1, 0, "01");
		assertTrue(answer("OK").startsWith("Duplicate code (01) is entered."));
		type(codes, 1, 0, "02");
		type(codes, 1, 1, "Branch");

		ClientDriver.click(dialogMenuItem(editor, "File", "Save"));
		ClientDriver.waitFor(() -> codes(0).size() == 2, "codes saved");
		assertEquals("02", codes(0).elementAt(1));

		type(codes, 1, 1, "Shop");
		ClientDriver.click(dialogMenuItem(editor, "File", "Revert to Saved"));
		answer("Revert");
		ClientDriver.waitFor(() -> "Branch".equals(codes.getStringValueAt(1, 1)), "codes reverted");
	}

	// a code that the chart uses can be neither deleted nor changed
	@Test
	public void usedCodeIsKept() throws Exception {
		open(true);
		saveCodes(0, "01", "Head office", "02", "Branch");
		Vector used = new Vector();
		used.addElement(new AccountPacket("01", "Head office", false, 0));
		StandInServer.getServer().getAccounts().addAccounts(null, used);	// as the Chart window adds it
		clickRow(prefixes, 1);
		codeEditor("Region");
		clickRow(prefixes, 0);
		JDialog editor = codeEditor("Entity");
		SFTableEditor codes = ClientDriver.findAll(editor, SFTableEditor.class, e -> true).get(0);
		clickRow(codes, 1);
		clickRow(codes, 0);
		ClientDriver.click(dialogMenuItem(editor, "Edit", "Delete row"));
		assertEquals("Code 01 is used in the Account Chart validation table - cannot delete", answer("OK"));
		type(codes, 0, 0, "03");
		assertEquals("Code 01 is used in the Account Chart  - cannot change", answer("OK"));
		assertEquals("01", codes.getStringValueAt(0, 0));
	}

	// switching level or closing the window with unsaved codes asks first
	@Test
	public void unsavedCodesArePromptedFor() throws Exception {
		open(true);
		clickRow(gl, 0);
		JDialog editor = codeEditor("Account");
		SFTableEditor codes = ClientDriver.findAll(editor, SFTableEditor.class, e -> true).get(0);
		type(codes, 0, 0, "1000");
		type(codes, 0, 1, "Cash");
		type(codes, 1, 0, "2000");
		type(codes, 1, 1, "Sales");
		clickRow(prefixes, 1);
		assertTrue(answer("Save").startsWith("Account component codes in the list have"));
		ClientDriver.waitFor(() -> "Region".equals(editor.getTitle()), "Region codes shown");
		assertEquals(2, codes(-1).size());

		type(codes, 0, 0, "N01");
		SwingUtilities.invokeLater(() -> editor.dispatchEvent(new WindowEvent(editor, WindowEvent.WINDOW_CLOSING)));
		answer("Do not save");
		assertEquals(0, codes(1).size());
	}

	// cross-entity balancing by a level, with an account that stays chosen
	@Test
	public void entityBalancingAccountIsKept() throws Exception {
		open(true);
		saveCodes(2, "1000", "Cash", "2000", "Sales");
		ClientDriver.click(ClientDriver.menuItem(frame, "Zero Balancing", "By Entity..."));
		JDialog dialog = (JDialog) ClientDriver.waitForWindow("Balanced Entity");
		ClientDriver.click(ClientDriver.button(dialog, "Entity"));
		ListBrowser accounts = accountList(dialog);
		ClientDriver.onEdt(() -> accounts.selectRowWithAction(1));
		assertEquals(2, chart().getZeroBalancingData(0).size());
		assertEquals("2000", chart().getZeroBalancingData(0).elementAt(1));
		assertEquals(1, chart().getZeroBalancingData(0).elementAt(0));

		ClientDriver.onEdt(() -> dialog.setVisible(false));
		ClientDriver.click(ClientDriver.menuItem(frame, "Zero Balancing", "By Entity..."));
		ClientDriver.waitForWindow("Balanced Entity");
		assertEquals(1, accounts.getSelectedRow());
	}

	// the period account and the profit & loss accounts
	@Test
	public void periodAndProfitAndLossAccountsAreSet() throws Exception {
		open(true);
		saveCodes(2, "1000", "Cash", "2000", "Sales");
		ClientDriver.click(ClientDriver.menuItem(frame, "Zero Balancing", "By Period..."));
		JDialog period = (JDialog) ClientDriver.waitForWindow("Accrued Expenses");
		ClientDriver.click((AbstractButton) ClientDriver.findAll(period, RadioCell.class, c -> true).get(0));
		ListBrowser accounts = accountList(period);
		ClientDriver.onEdt(() -> accounts.selectRowWithAction(0));
		assertEquals("1000", chart().getZeroBalancingData(1).elementAt(0));
		ClientDriver.onEdt(() -> period.setVisible(false));

		ClientDriver.click(ClientDriver.menuItem(frame, "Zero Balancing", "By Profit & Loss..."));
		JDialog profitAndLoss = (JDialog) ClientDriver.waitForWindow("Profit & Loss");
		ClientDriver.click((AbstractButton) ClientDriver.findAll(profitAndLoss, RadioCell.class, c -> true).get(0));
		ListBrowser pl = accountList(profitAndLoss);
		ClientDriver.onEdt(() -> pl.selectRowWithAction(1));
		assertEquals("2000", chart().getZeroBalancingData(2).elementAt(0));
		ClientDriver.onEdt(() -> profitAndLoss.setVisible(false));
	}

	// the text input preference and the manual's page
	@Test
	public void preferenceIsKeptAndManualShown() throws Exception {
		open(false);
		ClientDriver.click(ClientDriver.menuItem(frame, "Chart", "Preferences..."));
		JDialog preferences = (JDialog) ClientDriver.waitForWindow("Preferences");
		ClientDriver.click(ClientDriver.button(preferences, "Capitalize all characters in string"));
		idle();
		assertEquals(1, UserDefaults.getHandle(ResourceLocator.getDatabaseName()).getUserDefault("ACTextInpitControls", 0));
		ClientDriver.onEdt(() -> preferences.setVisible(false));

		ClientDriver.click(ClientDriver.menuItem(frame, "Help", "On-line manual"));
		ClientDriver.waitForWindow("/help/A2P0.html");
	}

	// Exit, and a relaunch shows the same chart and codes
	@Test
	public void exitAndRelaunchShowTheSameChart() throws Exception {
		open(true);
		saveCodes(0, "01", "Head office");
		ClientDriver.click(ClientDriver.menuItem(frame, "Chart", "Exit"));
		ClientDriver.waitFor(() -> !frame.isShowing(), "window closed");
		open();
		assertEquals("Account Chart structure exists", status());
		assertEquals("Region", prefixes.getStringValueAt(1, 1));
		assertEquals("3", prefixes.getStringValueAt(1, 2));
		assertEquals("Account", gl.getStringValueAt(0, 1));
		clickRow(prefixes, 0);
		JDialog editor = codeEditor("Entity");
		SFTableEditor codes = ClientDriver.findAll(editor, SFTableEditor.class, e -> true).get(0);
		ClientDriver.waitFor(() -> "01".equals(codes.getStringValueAt(0, 0)), "codes shown");
	}

	// Destroy
	@Test
	public void chartIsDestroyed() throws Exception {
		open(true);
		ClientDriver.click(ClientDriver.button(frame, "Destroy"));
		ClientDriver.waitFor(() -> status().equals("Account Chart structure does not exist"), "chart destroyed");
		assertFalse(chart().isCreated());
		assertTrue(prefixes.isCellEditable(0, 1));
	}
}
