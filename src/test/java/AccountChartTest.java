import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetContext;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Account Chart window ("Chart", tag 9) against the server stand-in, used as a user would, on a chart
 * built first in Account Prototypes: levels Company (2), Department (2) and Account (4), with their codes.
 * Each test opens the window anew on the accounts it needs, set up through the server calls the window makes.
 */
public class AccountChartTest {

	private static JFrame frame;

	@BeforeClass
	public static void buildChartThenOpenIt() throws Exception {
		ClientDriver.login("demo", "admin", "admin");
		ClientDriver.waitFor(ClientDriver::launcher, "the launcher");
		JFrame prototypes = ClientDriver.launch(8, "Account Components");
		List<SFTableEditor> editors = ClientDriver.findAll(prototypes, SFTableEditor.class, e -> true);
		SFTableEditor prefixes = editors.get(0);
		SFTableEditor gl = editors.get(1);
		typeCell(prefixes, 0, 1, "Company");
		typeCell(prefixes, 0, 2, "2");
		typeCell(prefixes, 1, 1, "Department");
		typeCell(prefixes, 1, 2, "2");
		typeCell(gl, 0, 1, "Account");
		typeCell(gl, 0, 2, "4");
		ClientDriver.click(ClientDriver.button(prototypes, "Create"));
		ClientDriver.answerMessage("Create");
		ClientDriver.waitFor(() -> !ClientDriver.findAll(prototypes, AbstractButton.class, b -> "Destroy".equals(b.getText())).isEmpty(), "chart created");
		enterCodes(prefixes, "Company", "01", "Head office", "02", "Branch");
		enterCodes(prefixes, "Department", "10", "Sales", "20", "Admin");
		enterCodes(gl, "Account", "1000", "Cash", "2000", "Bank", "3000", "Payables");
		ClientDriver.click(ClientDriver.menuItem(prototypes, "Chart", "Exit"));
	}

	private static void launch() throws Exception {
		frame = ClientDriver.launch(9, "Account Chart");
	}

	/**
	 * Opens the window anew (the one showing quits first) on the accounts the test needs: those of the chart are
	 * deleted, then each path of codes given is added with the codes' descriptions (e.g. "01 10 1000": Company 01,
	 * Department 10 under it and the GL account 1000 under that).
	 */
	private static void open(String... paths) throws Exception {
		boolean[] showing = new boolean[1];
		ClientDriver.onEdt(() -> showing[0] = frame != null && frame.isShowing());
		if (showing[0]) {
			ClientDriver.click(ClientDriver.menuItem(frame, "Chart", "Quit"));
			ClientDriver.waitFor(() -> !frame.isShowing(), "window closed");
		}
		Vector top = new Vector();
		top.addElement(new Vector());
		top.addElement(ServerConnectionManager.getAccountPacketList("", true));
		ServerConnectionManager.deleteAccounts(top);
		for (String path : paths) {
			String prefix = "";
			for (String code : path.split(" ")) {
				int level = code.length() == 4 ? -1 : prefix.length() / 2;
				String description = "";
				for (Object packet : StandInServer.getServer().getChart().getComponents(level))
					if (code.equals(((AccountPacket) packet).getValue()))
						description = ((AccountPacket) packet).getDescription();
				ServerConnectionManager.addAccounts(null, prefix, new Vector(List.of(new AccountPacket(code, description, false, level))));
				prefix += code;
			}
		}
		launch();
	}

	/** Sets account 1000 under 01 10 as the GL inspector does: locked, allocation future only, the Vendors subledger. */
	private static void setAccount1000() throws Exception {
		ServerConnectionManager.setCurrentAccount("0110", "1000");
		ServerConnectionManager.setAccountLocked(true);
		ServerConnectionManager.setAllocation((byte) 2);
		assertTrue(ServerConnectionManager.attachSubledger("Vendors"));
	}

	/** Opens the code list of a level in Prototypes, types the codes (code, description, ...) and saves them. */
	private static void enterCodes(SFTableEditor levels, String level, String... codes) throws Exception {
		int row = 0;
		while (!level.equals(levels.getStringValueAt(row, 1)))
			row++;
		int levelRow = row;
		ClientDriver.onEdt(() -> {
			Rectangle cell = levels.table.getCellRect(levelRow, 0, false);
			for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED})
				levels.table.dispatchEvent(new MouseEvent(levels.table, id, System.currentTimeMillis(), 0,
					cell.x + 5, cell.y + 5, 1, false, MouseEvent.BUTTON1));
		});
		JDialog editor = ClientDriver.waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof JDialog && level.equals(((JDialog) w).getTitle()))
					return (JDialog) w;
			return null;
		}, "code list of " + level);
		ClientDriver.activate(editor);
		SFTableEditor table = ClientDriver.findAll(editor, SFTableEditor.class, e -> true).get(0);
		for (int i = 0; i < codes.length; i += 2) {
			typeCell(table, i / 2, 0, codes[i]);
			typeCell(table, i / 2, 1, codes[i + 1]);
		}
		int count = codes.length / 2;
		ClientDriver.waitFor(() -> codes[codes.length - 1].equals(table.getStringValueAt(count - 1, 1)), level + " codes typed");
		dialogMenu(editor, "File", "Save");
		ClientDriver.waitFor(() -> StandInServer.getServer().getChart().getComponents(levelIndex(level)).size() == count, level + " codes saved");
		ClientDriver.waitFor(() -> ((ConstrainedDialog) editor).isAcceptingUserActions(), level + " save over");
	}

	private static int levelIndex(String level) {
		return level.equals("Company") ? 0 : level.equals("Department") ? 1 : 2;
	}

	/** Types text into a table cell and presses Enter. */
	private static void typeCell(SFTableEditor editor, int row, int column, String text) throws Exception {
		SFTextField field = (SFTextField) ClientDriver.waitFor(() -> {
			edt(() -> editor.editCellAt(row, column));
			return editor.table.getEditingRow() == row && editor.table.getEditingColumn() == column ? editor.table.getEditorComponent() : null;
		}, "cell editor");
		SwingUtilities.invokeLater(() -> {
			field.setText(text);
			field.postActionEvent();
		});
		idle();
	}

	private static void idle() throws Exception {
		Thread.sleep(200);
		ClientDriver.onEdt(() -> {});
	}

	/** Waits until the chart window takes the user's actions again: its worker (a copy, a deletion) is over. */
	private static void ready() throws Exception {
		ClientDriver.waitFor(() -> ((EditableFrame) frame).isAcceptingUserActions(), "the chart window ready");
	}

	/** Clicks an item of a dialog's menu bar. */
	private static void dialogMenu(JDialog dialog, String menu, String item) throws Exception {
		for (int i = 0; i < dialog.getJMenuBar().getMenuCount(); i++)
			if (menu.equals(dialog.getJMenuBar().getMenu(i).getText()))
			{
				AbstractButton button = ClientDriver.button(dialog.getJMenuBar().getMenu(i), item);
				ClientDriver.waitFor(button::isEnabled, item + " enabled");
				ClientDriver.click(button);
			}
	}

	// ---- the chart window's parts

	/** Runs a task on the event thread and waits for it. */
	private static void edt(Runnable task) {
		try {
			ClientDriver.onEdt(task);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static AccountTree tree() {
		return ClientDriver.findAll(frame, AccountTree.class, t -> true).get(0);
	}

	private static AccountListBrowser browser() {
		return ClientDriver.findAll(frame, AccountListBrowser.class, b -> true).get(0);
	}

	private static AccountPacket row(int row) {
		return ((AccountCell) browser().getCell(row, 0)).getDataPacket();
	}

	/** The codes in the account list, in order. */
	private static List<String> rows() {
		List<String> codes = new ArrayList<>();
		edt(() -> {
			for (int i = 0; i < browser().getNumberOfRows(); i++)
				codes.add(row(i).getValue());
		});
		return codes;
	}

	private static int rowOf(String code) {
		return rows().indexOf(code);
	}

	/** The codes of the tree's top nodes. */
	private static List<String> topNodes() {
		List<String> codes = new ArrayList<>();
		edt(() -> {
			DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree().getModel().getRoot();
			for (int i = 0; i < root.getChildCount(); i++)
				codes.add(((AccountPacket) ((DefaultMutableTreeNode) root.getChildAt(i)).getUserObject()).getValue());
		});
		return codes;
	}

	/** The tree path of the prefix with these codes, expanding the nodes on the way as a user would. */
	private static TreePath path(String... codes) {
		TreePath[] found = new TreePath[1];
		edt(() -> {
			AccountTree tree = tree();
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getModel().getRoot();
			TreePath path = new TreePath(node);
			for (String code : codes) {
				tree.expandPath(path);
				DefaultMutableTreeNode next = null;
				for (int i = 0; i < node.getChildCount(); i++) {
					DefaultMutableTreeNode child = (DefaultMutableTreeNode) node.getChildAt(i);
					if (code.equals(((AccountPacket) child.getUserObject()).getValue()))
						next = child;
				}
				if (next == null)
					return;
				node = next;
				path = path.pathByAddingChild(node);
			}
			found[0] = path;
		});
		return found[0];
	}

	/** Selects a prefix in the tree, as a click on it does, and waits for its list. */
	private static void select(String... codes) throws Exception {
		TreePath path = path(codes);
		ClientDriver.onEdt(() -> tree().setSelectionPath(path));
		idle();
	}

	/** A mouse click (or double-click) on a row of the account list (the rows' area takes it), with modifiers (e.g. Ctrl). */
	private static void clickRow(int row, int modifiers, int clickCount) throws Exception {
		AccountListBrowser browser = browser();
		Matrix matrix = ClientDriver.findAll(browser, Matrix.class, m -> true).get(0);
		Component content = matrix.getParent();
		Point point = SwingUtilities.convertPoint(matrix, 5, row * matrix.getCellHeight() + matrix.getCellHeight() / 2, content);
		SwingUtilities.invokeLater(() -> {
			long now = System.currentTimeMillis();
			for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED})
				content.dispatchEvent(new MouseEvent(content, id, now, modifiers, point.x, point.y, clickCount, false, MouseEvent.BUTTON1));
		});
		idle();
	}

	private static void menu(String menu, String item) throws Exception {
		ClientDriver.waitFor(() -> ClientDriver.menuItem(frame, menu, item).isEnabled(), item + " enabled");
		ClientDriver.click(ClientDriver.menuItem(frame, menu, item));
	}

	/** A click on a code of the "Add Code" dialog (the cells' area takes it): a single click adds it. */
	private static void clickCode(JDialog dialog, String code) throws Exception {
		ScrollMatrix matrix = ClientDriver.findAll(dialog, ScrollMatrix.class, m -> true).get(0);
		ClientDriver.waitFor(() -> codeRow(matrix, code) >= 0, "code " + code);
		int row = codeRow(matrix, code);
		Component content = ClientDriver.findAll(matrix, ScrollableContentView.class, c -> true).get(0);
		int y = row * matrix.getCellHeight() + matrix.getCellHeight() / 2;
		SwingUtilities.invokeLater(() -> {
			long now = System.currentTimeMillis();
			for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED})
				content.dispatchEvent(new MouseEvent(content, id, now, 0, 5, y, 1, false, MouseEvent.BUTTON1));
		});
		idle();
	}

	private static int codeRow(ScrollMatrix matrix, String code) {
		for (int i = 0; i < matrix.getNumberOfRows(); i++)
			if (code.equals(((AccountCell) matrix.getCell(i)).getDataPacket().getValue()))
				return i;
		return -1;
	}

	private static boolean codeEnabled(JDialog dialog, String code) {
		ScrollMatrix matrix = ClientDriver.findAll(dialog, ScrollMatrix.class, m -> true).get(0);
		return ((AccountCell) matrix.getCell(codeRow(matrix, code))).isSelectable();
	}

	/**
	 * Drags the selected rows of the account list onto a tree node: the list's drag gesture handler, then the
	 * tree's drop target events over the node and the drop (the native drag itself is left out).
	 */
	private static void drag(TreePath target) throws Exception {
		ClientDriver.onEdt(() -> {
			for (int id = 1; id < 100; id++)
				if (ClientRegistry.getClient(id) instanceof AccountChartController)
					((AccountChartController) ClientRegistry.getClient(id)).draggingStarted();
			AccountTree tree = tree();
			DropTargetContext context = tree.getDropTarget().getDropTargetContext();
			Rectangle bounds = tree.getPathBounds(target);
			Point point = new Point(bounds.x + bounds.width / 2, bounds.y + bounds.height / 2);
			tree.dragEnter(new DropTargetDragEvent(context, point, DnDConstants.ACTION_MOVE, DnDConstants.ACTION_MOVE));
			for (int i = 0; i < 2; i++)	// the pointer rests on the node a moment
				tree.dragOver(new DropTargetDragEvent(context, point, DnDConstants.ACTION_MOVE, DnDConstants.ACTION_MOVE));
			tree.drop(new DropTargetDropEvent(context, point, DnDConstants.ACTION_MOVE, DnDConstants.ACTION_MOVE));
		});
		idle();
	}

	// ---- the jobs

	// codes are added to the top level, one by a click, the rest with Add all
	@Test
	public void topLevelCodesAreAdded() throws Exception {
		open();
		menu("Chart", "Company");
		JDialog addCode = (JDialog) ClientDriver.waitForWindow("Add Code");
		clickCode(addCode, "01");
		ClientDriver.waitFor(() -> topNodes().equals(List.of("01")), "01 in the tree");
		assertFalse(codeEnabled(addCode, "01"));

		ClientDriver.click(ClientDriver.button(addCode, "Add all"));
		ClientDriver.answerMessage("OK");
		ClientDriver.waitFor(() -> topNodes().equals(List.of("01", "02")), "02 in the tree");
		assertFalse(codeEnabled(addCode, "02"));
		ClientDriver.onEdt(() -> addCode.setVisible(false));
	}

	// a prefix gets a next-level code and a GL account; a prefix row opens in the tree
	@Test
	public void nextLevelAndAccountsAreAddedUnderAPrefix() throws Exception {
		open("01");
		select("01");
		assertEquals(List.of(), rows());
		menu("Chart", "Next level...");
		JDialog addCode = (JDialog) ClientDriver.waitForWindow("Add Code");
		clickCode(addCode, "10");
		ClientDriver.waitFor(() -> rows().equals(List.of("10")), "10 listed");

		menu("Chart", "GL Account...");
		clickCode(addCode, "1000");
		ClientDriver.waitFor(() -> rows().equals(List.of("10", "1000")), "1000 listed");
		assertTrue(row(0).isPrefix());
		assertFalse(row(1).isPrefix());
		ClientDriver.onEdt(() -> addCode.setVisible(false));

		clickRow(0, 0, 2);
		ClientDriver.waitFor(() -> path("01", "10").equals(tree().getSelectionPath()), "01 10 selected");
		assertEquals(List.of(), rows());
	}

	// a prefix and an account cannot be selected together
	@Test
	public void prefixAndAccountCannotBeSelectedTogether() throws Exception {
		open("01 10", "01 1000");
		select("01");
		clickRow(rowOf("10"), 0, 1);
		clickRow(rowOf("1000"), InputEvent.CTRL_DOWN_MASK, 1);
		assertEquals("Only items of the same type can be selected together", ClientDriver.answerMessage("OK"));
	}

	// a new GL code is made and added at once; Add all adds the others
	@Test
	public void newCodeIsMadeAndAdded() throws Exception {
		open("01 10");
		select("01", "10");
		menu("Chart", "GL Account...");
		JDialog addCode = (JDialog) ClientDriver.waitForWindow("Add Code");
		ClientDriver.click(ClientDriver.button(addCode, "New code"));
		JDialog newCode = (JDialog) ClientDriver.waitForWindow("New Code");
		List<JTextField> fields = ClientDriver.findAll(newCode, JTextField.class, f -> true);
		ClientDriver.onEdt(() -> {
			fields.get(0).setText("5000");
			fields.get(1).setText("Travel");
		});
		ClientDriver.click(ClientDriver.button(newCode, "Enter"));
		ClientDriver.waitFor(() -> rows().equals(List.of("5000")), "5000 listed");

		ClientDriver.click(ClientDriver.button(addCode, "Add all"));
		ClientDriver.answerMessage("OK");
		ClientDriver.waitFor(() -> rows().equals(List.of("1000", "2000", "3000", "5000")), "all listed");
		ClientDriver.onEdt(() -> addCode.setVisible(false));
	}

	// the GL inspector's settings reach the server and come back in the list
	@Test
	public void inspectorSettingsAreKept() throws Exception {
		open("01 10 1000");
		select("01", "10");
		clickRow(rowOf("1000"), 0, 1);
		menu("Chart", "GL Inspector...");
		JDialog inspector = (JDialog) ClientDriver.waitForWindow("GL Account Inspector");
		ClientDriver.click(ClientDriver.findAll(inspector, SubledgerAccountCell.class, c -> "Vendors".equals(c.getName())).get(0));
		ClientDriver.click(ClientDriver.button(inspector, "Locked"));
		ClientDriver.click(ClientDriver.button(inspector, "Permitted, future only"));
		idle();

		JCheckBox openItem = (JCheckBox) ClientDriver.button(inspector, "Open Item account");
		assertTrue(openItem.isEnabled());
		ClientDriver.click(openItem);
		idle();
		ClientDriver.click(ClientDriver.button(inspector, "Date"));
		ClientDriver.click(ClientDriver.button(inspector, "Hand-picked"));
		PopUpMenuButton sign = ClientDriver.findAll(inspector, PopUpMenuButton.class,
			p -> "positive".equals(p.getSelectedItem())).get(0);
		ClientDriver.onEdt(() -> sign.setSelectedItemWithAction("negative"));

		JCheckBox checkWriting = (JCheckBox) ClientDriver.button(inspector, "Check-writing account");
		assertTrue(checkWriting.isEnabled());
		ClientDriver.click(checkWriting);
		idle();
		TitledTextField bank = ClientDriver.findAll(inspector, TitledTextField.class, t -> true).get(0);
		ValueTextField field = bank.getTextField();
		ClientDriver.onEdt(() -> {
			try {
				field.getDocument().insertString(0, "2000", null);	// as keys typed do
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			field.postActionEvent();
		});
		idle();
		ClientDriver.onEdt(() -> inspector.setVisible(false));

		select("01");
		select("01", "10");
		AccountPacket account = row(rowOf("1000"));
		assertEquals("Vendors", account.getSubledger());
		assertTrue(account.isLocked());
		assertEquals(2, account.getAllocation());
		assertTrue(account.isOpenItem());
		assertEquals(StandInDocuments.DATE, account.getMatchField());
		assertFalse(account.isAutomaticMatch());
		assertFalse(account.isPrimaryOnPositive());
		assertTrue(account.isCheckWriting());
		assertEquals("2000", account.getBankAccount());
	}

	// the subledger button of an account opens its subledger's data entry window
	@Test
	public void accountSubledgerOpens() throws Exception {
		open("01 10 1000");
		setAccount1000();
		select("01", "10");
		AccountAttributesCell cell = ClientDriver.findAll(browser(), AccountAttributesCell.class, c -> true).get(rowOf("1000"));
		ClientDriver.click(ClientDriver.findAll(cell, JButton.class, b -> true).get(0));
		JFrame subledger = (JFrame) ClientDriver.waitForWindow("Vendors");
		SwingUtilities.invokeLater(() -> subledger.dispatchEvent(new WindowEvent(subledger, WindowEvent.WINDOW_CLOSING)));
		ClientDriver.waitFor(() -> !subledger.isShowing(), "subledger window closed");
	}

	// with "Copy Lock flag" on and subledgers asked for, two accounts dragged onto another prefix are
	// copied there, lock and subledger too
	@Test
	public void draggedAccountsAreCopiedByThePreferences() throws Exception {
		open("01 10 1000", "01 10 2000", "02");
		setAccount1000();
		menu("Chart", "Preferences...");
		JDialog preferences = (JDialog) ClientDriver.waitForWindow("Preferences");
		ClientDriver.click(ClientDriver.button(preferences, "Copy Lock flag when account is copied"));
		ClientDriver.click(ClientDriver.button(preferences, "Ask before copying each subledger"));
		idle();
		ClientDriver.onEdt(() -> preferences.setVisible(false));

		select("01", "10");
		clickRow(rowOf("1000"), 0, 1);
		clickRow(rowOf("2000"), InputEvent.CTRL_DOWN_MASK, 1);
		drag(path("02"));
		assertTrue(ClientDriver.answerMessage("Yes").startsWith("Copy the Vendors subledger of account 1000"));
		ready();
		select("02");
		ClientDriver.waitFor(() -> rows().equals(List.of("1000", "2000")), "copies listed");
		assertTrue(row(0).isLocked());
		assertEquals("Vendors", row(0).getSubledger());
		assertEquals(0, row(0).getAllocation());
	}

	// Delete Selection removes the selected account, then, with no account selected, the prefix
	@Test
	public void selectionIsDeleted() throws Exception {
		open("01", "02 1000", "02 2000");
		select("02");
		clickRow(rowOf("2000"), 0, 1);
		menu("Chart", "Delete Selection");
		ClientDriver.waitFor(() -> rows().equals(List.of("1000")), "2000 deleted");
		ready();

		select("02");
		menu("Chart", "Delete Selection");
		ClientDriver.waitFor(() -> topNodes().equals(List.of("01")), "02 deleted");
	}

	// Quit, and a relaunch shows the account still locked
	@Test
	public void quitAndRelaunchKeepTheLock() throws Exception {
		open("01 10 1000", "01 10 3000");
		setAccount1000();
		ClientDriver.click(ClientDriver.menuItem(frame, "Chart", "Quit"));
		ClientDriver.waitFor(() -> !frame.isShowing(), "window closed");
		launch();
		assertEquals(1, tree().getRowCount());	// 01 shows
		select("01", "10");
		assertTrue(row(rowOf("1000")).isLocked());
		assertFalse(row(rowOf("3000")).isLocked());
	}
}
