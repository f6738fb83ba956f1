import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Drives the client as a user would, in the test's JVM: starts the server stand-in,
 * logs in through the client's own start-up path and finds windows, fields, buttons
 * and menu items by their text.
 */
public class ClientDriver {

	private static boolean serverStarted;
	private static ApplicationLauncher launcher;

	/** Starts the stand-in on free ports and points the client's settings at it. */
	public static synchronized void startServer() throws Exception {
		if (serverStarted)
			return;
		File home = Files.createTempDirectory("home").toFile();
		System.setProperty("user.home", home.getPath());
		System.setProperty("java.rmi.server.hostname", "127.0.0.1");
		int port;
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		StandInServer.start(port, 0);
		System.setProperty("StepForwardServerIP", "127.0.0.1");
		System.setProperty("BootStrapPort", String.valueOf(port));
		System.setProperty("StepForwardTrueServerIP", "127.0.0.1:" + StandInServer.getHelpPort());
		serverStarted = true;
	}

	/** Starts the client as StepForward.main does; returns at once, the login window opens. */
	public static void startClient() {
		Thread thread = new Thread(() -> launcher = new ApplicationLauncher(new StepForwardApplication()));
		thread.setDaemon(true);
		thread.start();
	}

	/** Fills the login window and presses "Log in". */
	public static void typeLogin(String database, String user, String password) throws Exception {
		JDialog login = (JDialog) waitForWindow("StepForward Login");
		List<JTextComponent> fields = findAll(login, JTextComponent.class, f -> true);
		onEdt(() -> {
			fields.get(0).setText(database);
			fields.get(1).setText(user);
			fields.get(2).setText(password);
		});
		click(button(login, "Log in"));
	}

	/** Logs in and waits for the launchpad. */
	public static ApplicationLauncher login(String database, String user, String password) throws Exception {
		startServer();
		startClient();
		typeLogin(database, user, password);
		waitForWindow("Application Launchpad");
		return launcher;
	}

	/** Launches an application as a double-click on its launchpad row does, and waits for its window. */
	public static JFrame launch(int tag, String title) throws Exception {
		launcher.launchApp(tag);
		return (JFrame) waitForWindow(title);
	}

	public static Window waitForWindow(String title) throws Exception {
		return waitFor(() -> window(title), "window " + title);
	}

	/** The showing window whose title starts with the given text, or null. */
	public static Window window(String title) {
		for (Window w : Window.getWindows()) {
			String t = w instanceof JFrame ? ((JFrame) w).getTitle() : w instanceof JDialog ? ((JDialog) w).getTitle() : null;
			if (w.isShowing() && t != null && t.startsWith(title))
				return w;
		}
		return null;
	}

	/** Waits for a message dialog and returns its message, then presses the button with the given text. */
	public static String answerMessage(String button) throws Exception {
		JOptionPane pane = waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof JDialog) {
					List<JOptionPane> panes = findAll((JDialog) w, JOptionPane.class, p -> true);
					if (!panes.isEmpty())
						return panes.get(0);
				}
			return null;
		}, "message dialog");
		String message = String.valueOf(pane.getMessage());
		click(button(pane, button));
		return message;
	}

	/** Waits up to 30 s for a condition, read on the event thread, to give a value other than null or false. */
	public static <T> T waitFor(Supplier<T> condition, String what) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		do {
			FutureTask<T> read = new FutureTask<>(condition::get);
			SwingUtilities.invokeLater(read);
			try {
				T value = read.get(Math.max(1, end - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
				if (value != null && !Boolean.FALSE.equals(value))
					return value;
			}
			catch (TimeoutException e) {
				break;
			}
			Thread.sleep(100);
		} while (System.currentTimeMillis() < end);
		for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet())
			System.err.println(thread.getKey() + "\n\tat " + Arrays.stream(thread.getValue()).map(String::valueOf).collect(Collectors.joining("\n\tat ")));
		throw new AssertionError("timed out waiting for " + what);
	}

	public static <T extends Component> List<T> findAll(Container root, Class<T> type, Predicate<T> test) {
		List<T> found = new ArrayList<>();
		collect(root, type, test, found);
		return found;
	}

	private static <T extends Component> void collect(Component c, Class<T> type, Predicate<T> test, List<T> found) {
		if (type.isInstance(c) && test.test(type.cast(c)))
			found.add(type.cast(c));
		if (c instanceof JMenu)
			for (Component item : ((JMenu) c).getMenuComponents())
				collect(item, type, test, found);
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				collect(child, type, test, found);
	}

	public static AbstractButton button(Container root, String text) {
		List<AbstractButton> found = findAll(root, AbstractButton.class, b -> text.equals(b.getText()));
		if (found.isEmpty())
			throw new AssertionError("no button " + text);
		return found.get(0);
	}

	/** The item of a frame's menu bar, by menu title and item text. */
	public static JMenuItem menuItem(JFrame frame, String menu, String item) {
		JMenuBar bar = frame.getJMenuBar();
		for (int i = 0; i < bar.getMenuCount(); i++)
			if (bar.getMenu(i) != null && menu.equals(bar.getMenu(i).getText()))
				return (JMenuItem) button(bar.getMenu(i), item);
		throw new AssertionError("no menu " + menu);
	}

	/** Clicks on the event thread without waiting, as a modal dialog may open. */
	public static void click(AbstractButton button) {
		SwingUtilities.invokeLater(button::doClick);
	}

	/** Runs a task on the event thread and waits for it (at once when called there, as from a condition of waitFor). */
	public static void onEdt(Runnable task) throws Exception {
		if (SwingUtilities.isEventDispatchThread())
			task.run();
		else
			SwingUtilities.invokeAndWait(task);
	}

	/** Reads window state on the event thread (also from a condition of waitFor, where it is already there). */
	public static <T> T read(Supplier<T> state) {
		List<T> value = new ArrayList<>();
		try {
			onEdt(() -> value.add(state.get()));
		}
		catch (Exception e) {
			throw new AssertionError(e);
		}
		return value.get(0);
	}

	/** Launches an application as the launchpad does, without waiting for a window (some open with a dialog). */
	public static void start(int tag) {
		launcher.launchApp(tag);
	}

	/** Types a text into a field and presses Enter, as a user ends editing it; a dialog may open. */
	public static void type(javax.swing.JTextField field, String text) throws Exception {
		SwingUtilities.invokeLater(() -> {
			field.selectAll();
			field.replaceSelection(text);
			field.postActionEvent();
		});
	}

	/** Clicks a row of a ListBrowser with the mouse (press and release on its first column); a dialog may open. */
	public static void clickRow(ListBrowser browser, int row) throws Exception {
		Matrix matrix = findAll(browser, Matrix.class, m -> true).get(0);
		int y = row * matrix.getCellHeight() + matrix.getCellHeight() / 2;
		SwingUtilities.invokeLater(() -> {
			long now = System.currentTimeMillis();
			matrix.dispatchEvent(new java.awt.event.MouseEvent(matrix, java.awt.event.MouseEvent.MOUSE_PRESSED, now, 0, 5, y, 1, false));
			matrix.dispatchEvent(new java.awt.event.MouseEvent(matrix, java.awt.event.MouseEvent.MOUSE_RELEASED, now, 0, 5, y, 1, false));
		});
	}

	/** Drags with the mouse from the middle of one component to a point (x, y) of another, as a user does, the window in front. */
	public static void drag(Component from, Component to, int x, int y) throws Exception {
		java.awt.Robot robot = new java.awt.Robot();
		onEdt(() -> SwingUtilities.getWindowAncestor(from).toFront());
		idle(robot);
		java.awt.Point start = from.getLocationOnScreen();
		start.translate(from.getWidth() / 2, from.getHeight() / 2);
		java.awt.Point end = to.getLocationOnScreen();
		end.translate(x, y);
		robot.mouseMove(start.x, start.y);
		robot.mousePress(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
		for (int i = 1; i <= 10; i++) {
			robot.delay(30);
			robot.mouseMove(start.x + (end.x - start.x) * i / 10, start.y + (end.y - start.y) * i / 10);
		}
		robot.delay(100);
		robot.mouseRelease(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
		idle(robot);
	}

	/** The client's launcher once its start-up is over (the launchpad shows a little before), else null. */
	public static ApplicationLauncher launcher() {
		return launcher;
	}

	/**
	 * Makes a window the active one before typing into it, as a user clicks it first (focus that the window manager
	 * gives it later moves under the typing): a click with the mouse on the empty end of its menu bar.
	 */
	public static void activate(javax.swing.RootPaneContainer window) throws Exception {
		JMenuBar bar = window.getRootPane().getJMenuBar();
		clickAt(bar, bar.getWidth() - 5, bar.getHeight() / 2);
		waitFor(((Window) window)::isActive, "the window active");
	}

	/** Clicks the middle of a component with the mouse, as a user does, its window brought to the front first. */
	public static void clickWithMouse(Component c) throws Exception {
		clickAt(c, c.getWidth() / 2, c.getHeight() / 2);
	}

	/** Clicks a point (x, y) of a component with the mouse, its window brought to the front first. */
	private static void clickAt(Component c, int x, int y) throws Exception {
		java.awt.Robot robot = new java.awt.Robot();
		onEdt(() -> SwingUtilities.getWindowAncestor(c).toFront());
		idle(robot);
		java.awt.Point point = read(c::getLocationOnScreen);
		robot.mouseMove(point.x + x, point.y + y);
		robot.mousePress(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
		robot.delay(50);
		robot.mouseRelease(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
		idle(robot);
	}

	/**
	 * Clicks a text field with the mouse until it has the focus, as a user clicks again when a window that was just
	 * going away took the click; fails when the field takes no focus.
	 */
	public static void focusWithMouse(javax.swing.JComponent field) throws Exception {
		boolean[] focused = new boolean[1];
		for (int i = 0; i < 5 && !focused[0]; i++) {
			clickWithMouse(field);
			Thread.sleep(200);
			onEdt(() -> focused[0] = field.isFocusOwner());
		}
		if (!focused[0])
			throw new AssertionError("the field takes no focus from a click");
	}

	/** Types with the keyboard, as a user does: each key goes to the component that has the focus; '\t' is Tab, '\n' Enter. */
	public static void typeKeys(String text) throws Exception {
		java.awt.Robot robot = new java.awt.Robot();
		robot.setAutoDelay(15);
		for (char c : text.toCharArray()) {
			int key = c == '\n' ? java.awt.event.KeyEvent.VK_ENTER : c == '\t' ? java.awt.event.KeyEvent.VK_TAB
				: java.awt.event.KeyEvent.getExtendedKeyCodeForChar(c);
			if (Character.isUpperCase(c))
				robot.keyPress(java.awt.event.KeyEvent.VK_SHIFT);
			robot.keyPress(key);
			robot.keyRelease(key);
			if (Character.isUpperCase(c))
				robot.keyRelease(java.awt.event.KeyEvent.VK_SHIFT);
			if (c == '\n' || c == '\t')
				robot.delay(200);	// the focus moves on
		}
		idle(robot);
	}

	/**
	 * Lets the event thread handle what the mouse or keyboard sent. Robot.waitForIdle is not used: while a timer of
	 * the client runs, the event queue is never idle and it waits 10 s.
	 */
	private static void idle(java.awt.Robot robot) throws Exception {
		robot.delay(100);
		onEdt(() -> {});
	}

	/**
	 * Drags with the mouse inside a component as a user does, from the middle of one of its parts to a point (x, y) of
	 * another: press, moves and release are dispatched straight to the component on the event thread (no real pointer).
	 */
	public static void dragWithin(Component component, Component from, Component to, int x, int y) throws Exception {
		java.awt.Point[] ends = new java.awt.Point[2];
		onEdt(() -> {
			ends[0] = SwingUtilities.convertPoint(from, from.getWidth() / 2, from.getHeight() / 2, component);
			ends[1] = SwingUtilities.convertPoint(to, x, y, component);
		});
		mouse(component, java.awt.event.MouseEvent.MOUSE_PRESSED, ends[0], java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
		for (int i = 1; i <= 10; i++)
			mouse(component, java.awt.event.MouseEvent.MOUSE_DRAGGED, new java.awt.Point(ends[0].x + (ends[1].x - ends[0].x) * i / 10,
				ends[0].y + (ends[1].y - ends[0].y) * i / 10), java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
		Thread.sleep(200);	// the pointer rests a moment before the release (a drag to an edge scrolls meanwhile)
		mouse(component, java.awt.event.MouseEvent.MOUSE_RELEASED, ends[1], 0);
	}

	private static void mouse(Component component, int id, java.awt.Point point, int modifiers) throws Exception {
		onEdt(() -> component.dispatchEvent(new java.awt.event.MouseEvent(component, id, System.currentTimeMillis(), modifiers,
			point.x, point.y, 1, false, java.awt.event.MouseEvent.BUTTON1)));
	}

	/**
	 * Waits for the work a window started off the event thread to end, as a user waits for the wait cursor to go
	 * (the window takes no user actions meanwhile).
	 */
	public static void settle(JFrame window) throws Exception {
		onEdt(() -> {});
		Thread.sleep(150);
		waitFor(() -> ((EditableFrame) window).isAcceptingUserActions(), "the window to settle");
	}

	/** Clicks a menu item once it is enabled. */
	public static void menu(JFrame window, String menu, String item) throws Exception {
		waitFor(() -> menuItem(window, menu, item).isEnabled(), item + " enabled");
		click(menuItem(window, menu, item));
	}

	/** Waits for a showing window of the given class. */
	public static <T extends Window> T window(Class<T> type) throws Exception {
		return type.cast(waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && type.isInstance(w))
					return w;
			return null;
		}, type.getName()));
	}

	/** A private field of a client object (the tests read what the user sees in it). */
	public static Object get(Object object, String field) {
		for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass())
			try {
				java.lang.reflect.Field f = type.getDeclaredField(field);
				f.setAccessible(true);
				return f.get(object);
			}
			catch (NoSuchFieldException e) {
			}
			catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		throw new AssertionError("no field " + field);
	}
}
