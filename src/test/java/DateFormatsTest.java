import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JMenuItem;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Date Formats window (tag 16) against the server stand-in, used as a user would: the list with its
 * sample date, Add, Set with its pattern check, Delete, dragging a row, Save, Revert, the manual and Exit.
 * Each test opens the window anew on the formats it needs, stored on the stand-in.
 */
public class DateFormatsTest {

	/** The formats the stand-in starts with. */
	private static final String[] STORED = {"MM/DD/YYYY", "YYYY-MM-DD", "DD-MMM-YY"};

	private static JFrame frame;
	private static DateFormatView view;
	private static SFTextField patternField;

	@BeforeClass
	public static void login() throws Exception {
		ClientDriver.login("demo", "admin", "admin");
		ClientDriver.waitFor(ClientDriver::launcher, "end of start-up");
	}

	/** Opens the window anew (the one showing exits first) on these formats, stored on the stand-in. */
	private static void open(String... formats) throws Exception {
		boolean[] showing = new boolean[1];
		ClientDriver.onEdt(() -> showing[0] = frame != null && frame.isShowing());
		if (showing[0]) {
			menu("Exit");
			ClientDriver.waitFor(() -> !frame.isShowing(), "window closed");
		}
		StandInServer.getServer().setDateFormats(new Vector(Arrays.asList(formats)));
		launch();
	}

	private static void launch() throws Exception {
		frame = ClientDriver.launch(16, "Date Formats");
		view = ClientDriver.findAll(frame, DateFormatView.class, v -> true).get(0);
		patternField = ClientDriver.findAll(frame, SFTextField.class, f -> f.getParent() == frame.getContentPane()).get(0);
		idle();
	}

	private static void idle() throws Exception {
		Thread.sleep(200);
		ClientDriver.onEdt(() -> {});
	}

	/** The labels of the list's rows, top first. */
	private static List<String> rows() {
		List<String> rows = new ArrayList<>();
		for (Object cell : view.matrix.cellList())
			rows.add(cell.toString());
		return rows;
	}

	/** The formats the view will save, in order. */
	private static List<String> formats() {
		List<String> formats = new ArrayList<>();
		for (Object format : view.getDateFormatList())
			formats.add(((DateFormatter) format).format());
		return formats;
	}

	private static void clickRow(int row) throws Exception {
		ClientDriver.clickWithMouse((TextCell) view.matrix.cellList().elementAt(row));
		idle();
	}

	/** Drags a row with the mouse to just above the list and holds it there a moment, which drops it at the
	top. The matrix takes the dragged row from the first move it sees, so that one is a small step. */
	private static void dragRowToTop(int from) throws Exception {
		TextCell start = (TextCell) view.matrix.cellList().elementAt(from);
		Point p = start.getLocationOnScreen();
		Point q = view.matrix.getLocationOnScreen();
		q.translate(0, -start.getHeight() / 2);
		int x = p.x + 20;
		int y = p.y + start.getHeight() / 2;
		ClientDriver.onEdt(() -> frame.toFront());
		Robot robot = new Robot();
		robot.mouseMove(x, y);
		robot.delay(100);
		ClientDriver.onEdt(() -> {});	// the window in front and the pointer on the row, as ClientDriver.clickWithMouse does
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseMove(x, y - 6);
		ClientDriver.waitFor(() -> view.matrix.draggingDone, "drag started");
		for (int i = 1; i <= 10; i++) {
			robot.mouseMove(x, y - 6 + (q.y - y + 6) * i / 10);
			robot.delay(30);
		}
		robot.delay(300);
		ClientDriver.onEdt(() -> {});	// the moves are handled (Robot.waitForIdle can wait 10 s while the list scrolls)
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		ClientDriver.waitFor(() -> !view.matrix.draggingDone, "row dropped");
		idle();
	}

	private static void menu(String item) throws Exception {
		ClientDriver.click(ClientDriver.menuItem(frame, "Formats", item));
		idle();
	}

	/** Types a pattern and presses Set. */
	private static void set(String pattern) throws Exception {
		ClientDriver.onEdt(() -> patternField.setText(pattern));
		ClientDriver.click(ClientDriver.button(frame, "Set"));
		idle();
	}

	private static String sample() {
		return view.formattedDateField.getText();
	}

	// the stored formats are listed; a click shows the format and today's date in it, the arrows step it
	@Test
	public void formatsListedAndSampleStepped() throws Exception {
		open(STORED);
		assertEquals(Arrays.asList("MM/DD/YYYY", "YYYY-MM-DD", "DD-MMM-YY"), rows());
		clickRow(1);
		assertEquals("YYYY-MM-DD", patternField.getText());
		assertTrue(ClientDriver.menuItem(frame, "Formats", "Delete").isEnabled());
		LocalDate date = LocalDate.now();
		assertEquals(date.toString(), sample());

		ClientDriver.click(view.incrementDayButton);
		ClientDriver.click(view.incrementMonthButton);
		idle();
		date = date.plusDays(1).plusMonths(1);
		assertEquals(date.toString(), sample());
		ClientDriver.click(view.decrementMonthButton);
		ClientDriver.click(view.decrementMonthButton);
		ClientDriver.click(view.decrementDayButton);
		idle();
		date = date.minusMonths(2).minusDays(1);
		assertEquals(date.toString(), sample());

		clickRow(0);
		assertEquals(date.format(DateTimeFormatter.ofPattern("MM/dd/yyyy")), sample());
	}

	// Add appends a "New format" row, selected, and puts its text in the pattern field
	@Test
	public void formatIsAdded() throws Exception {
		open(STORED);
		menu("Add");
		assertEquals(Arrays.asList("MM/DD/YYYY", "YYYY-MM-DD", "DD-MMM-YY", "New format"), rows());
		assertEquals(3, view.matrix.getSelectedRow());
		assertEquals("New format", patternField.getText());
		assertTrue(ClientDriver.menuItem(frame, "Formats", "Save").isEnabled());
	}

	// a pattern without a date in it is refused and changes nothing; a good one replaces the selected format
	@Test
	public void patternIsCheckedThenSet() throws Exception {
		open(STORED);
		menu("Add");
		set("zz");
		assertEquals("Date format \"zz\" is not valid", ClientDriver.answerMessage("OK"));
		idle();
		assertEquals("New format", rows().get(3));
		assertEquals("New format", formats().get(3));

		set("DD/MM/YYYY");
		assertEquals("DD/MM/YYYY", rows().get(3));
		clickRow(1);
		set("YYYY/MM/DD");
		assertEquals(Arrays.asList("MM/DD/YYYY", "YYYY/MM/DD", "DD-MMM-YY", "DD/MM/YYYY"), rows());
		assertEquals(rows(), formats());
	}

	// Delete removes the selected row
	@Test
	public void formatIsDeleted() throws Exception {
		open("MM/DD/YYYY", "YYYY/MM/DD", "DD-MMM-YY", "DD/MM/YYYY");
		menu("Add");
		clickRow(4);
		JMenuItem delete = ClientDriver.menuItem(frame, "Formats", "Delete");
		assertTrue(delete.isEnabled());
		menu("Delete");
		assertEquals(Arrays.asList("MM/DD/YYYY", "YYYY/MM/DD", "DD-MMM-YY", "DD/MM/YYYY"), rows());
		assertEquals(rows(), formats());
		assertFalse(delete.isEnabled());
	}

	// a row dragged to the top moves there in the list that will be saved
	@Test
	public void rowIsDraggedToTop() throws Exception {
		open("MM/DD/YYYY", "YYYY/MM/DD", "DD-MMM-YY", "DD/MM/YYYY");
		menu("Add");
		set("YY.MM.DD");
		dragRowToTop(4);
		assertEquals(Arrays.asList("YY.MM.DD", "MM/DD/YYYY", "YYYY/MM/DD", "DD-MMM-YY", "DD/MM/YYYY"), rows());
		assertEquals(rows(), formats());
	}

	// Save stores the list, in its order, on the server
	@Test
	public void formatsAreSaved() throws Exception {
		open(STORED);
		menu("Add");
		set("YY.MM.DD");
		JMenuItem save = ClientDriver.menuItem(frame, "Formats", "Save");
		assertTrue(save.isEnabled());
		menu("Save");
		assertEquals(rows(), StandInServer.getServer().getDateFormats());
		assertFalse(save.isEnabled());
	}

	// Revert to Saved brings back the saved list
	@Test
	public void changesAreReverted() throws Exception {
		open(STORED);
		List<String> saved = rows();
		clickRow(2);
		set("DD.MM.YY");
		assertEquals("DD.MM.YY", rows().get(2));
		menu("Revert to Saved");
		assertEquals(saved, rows());
		assertEquals(saved, formats());
		assertFalse(ClientDriver.menuItem(frame, "Formats", "Save").isEnabled());
	}

	// the manual's page of the window
	@Test
	public void manualIsShown() throws Exception {
		open(STORED);
		ClientDriver.click(ClientDriver.menuItem(frame, "Help", "On-line manual"));
		ClientDriver.waitForWindow("/help/A3D.html").setVisible(false);
	}

	// Exit closes the window and clears the launchpad's running mark; a relaunch shows the saved list
	@Test
	public void exitAndRelaunchShowTheSavedList() throws Exception {
		open("YY.MM.DD", "MM/DD/YYYY", "YYYY/MM/DD", "DD-MMM-YY", "DD/MM/YYYY");
		JFrame launchpad = (JFrame) ClientDriver.waitForWindow("Application Launchpad");
		PlainCell row = ClientDriver.findAll(launchpad, PlainCell.class, c -> "Date Formats".equals(c.getText())).get(0);
		assertNotNull(row.getIcon());
		List<String> saved = rows();

		menu("Exit");
		ClientDriver.waitFor(() -> !frame.isShowing(), "window closed");
		idle();
		assertNull(row.getIcon());

		launch();
		assertEquals(saved, rows());
		assertEquals(Arrays.asList("YY.MM.DD", "MM/DD/YYYY", "YYYY/MM/DD", "DD-MMM-YY", "DD/MM/YYYY"), rows());
	}
}
