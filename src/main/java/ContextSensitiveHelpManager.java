/*
 * Shows context-sensitive help for registered Swing views. addHelpFile stores a view-to-key entry
 * and installs listeners on the view's window, or waits until the view gains an ancestor if it has
 * no window yet. Ctrl+F1 or actionPerformed arms help mode: every tracked frame or dialog shows
 * its glass pane with the question-mark cursor. The next press on a glass pane disarms all of
 * them, finds the nearest visible registered component under the pointer, and calls showHelp.
 * showHelp loads the key's RTF text and places the shared help window centred over that component.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.WeakHashMap;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.text.rtf.RTFEditorKit;

public class ContextSensitiveHelpManager implements AncestorListener, ActionListener
{
	/**
	 * View-to-key map. WeakHashMap holds its keys weakly, so registering a view does not keep it
	 * alive.
	 */
	private static WeakHashMap viewTable = new WeakHashMap();
	/**
	 * Key-to-text cache, filled by addHelpFile(view, key, text) or on demand by
	 * resolveHelpReference; nothing removes entries.
	 */
	private static Hashtable helpTable = new Hashtable();
	/**
	 * Windows that already have their key and mouse listeners; setInterceptorsForView checks it so
	 * no window gets them twice.
	 */
	private static WeakReferenceVector windowList = new WeakReferenceVector();
	private static HelpWindow helpWindow = new HelpWindow();
	private static JEditorPane pane = new JEditorPane();
	/**
	 * Read once when the class loads and used to keep the help window on screen.
	 */
	private static Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	private static ContextSensitiveHelpManager defaultManager;
	/**
	 * This wrapper, not defaultManager itself, is what addHelpFile registers as the ancestor
	 * listener.
	 */
	private static ListenerWeakReference weakDefaultManager;
	private static Cursor questionMark;
	/**
	 * Column of the last click on a table-type question; showHelp reads it for SFTableEditor views
	 * to pick the key and the horizontal position.
	 */
	private static int hitColumn;
	/**
	 * Set when help mode is armed and cleared by the next glass-pane press; presses while it is
	 * false are ignored.
	 */
	private static boolean isReady;

	static
	{
		pane.setEditorKit(new RTFEditorKit());
		pane.setEditable(false);
		pane.setBackground(new Color(0xFF, 0xFF, 0xE7));
		pane.setBorder(new SFLineBorder(Color.black, 2, 7));
		pane.setMargin(new Insets(5, 5, 5, 5));
		helpWindow.getContentPane().add(pane);
		helpWindow.setSize(1000, 1000);
		defaultManager = new ContextSensitiveHelpManager();
		weakDefaultManager = new ListenerWeakReference(defaultManager);
		Image image = ResourceLocator.getImage("question.gif");
		// The hot spot is the centre of the cursor size the toolkit prefers for this image, e.g. a
		// 32x32 best size gives (16, 16).
		Dimension cursorSize = Toolkit.getDefaultToolkit().getBestCursorSize(image.getWidth(null), image.getHeight(null));
		Point hotSpot = new Point(cursorSize.width / 2, cursorSize.height / 2);
		questionMark = Toolkit.getDefaultToolkit().createCustomCursor(image, hotSpot, "");
	}

	/**
	 * Shared instance; adding it as an ActionListener lets a button or menu item arm help mode
	 * through actionPerformed.
	 */
	public static ContextSensitiveHelpManager getDefaultManager()
	{
		return defaultManager;
	}

	/**
	 * Stores literal text under the key, so resolveHelpReference finds it cached and does not
	 * fetch a file for it.
	 */
	public static void addHelpFile(Object view, String key, String text)
	{
		addHelpFile(view, key);
		helpTable.put(key, text);
		addHelpFile(view, key);
		helpTable.put(key, text);
	}

	/**
	 * The view must be a Component; if it has no window yet it must also be a JComponent, because
	 * listener setup waits for ancestorAdded.
	 */
	public static void addHelpFile(Object view, String key)
	{
		viewTable.put(view, key);
		Component component = (Component)view;
		Window window;
		if (Window.class.isInstance(component))
			window = (Window)component;
		else
			window = SwingUtilities.windowForComponent(component);
		if (window == null)
			((JComponent)view).addAncestorListener(weakDefaultManager);
		else
			setInterceptorsForView(component);
	}

	/**
	 * On a cache miss the key is used as a file name on ServerConnectionManager; an exception is
	 * printed, and a null result is not cached, so the next request tries again.
	 */
	private static void resolveHelpReference(String key)
	{
		String text = (String)helpTable.get(key);
		if (text == null)
		{
			try
			{
				text = ServerConnectionManager.getContentsOfFile(key);
			}
			catch (Exception exception)
			{
				System.out.println(exception);
			}
			if (text != null)
				helpTable.put(key, text);
		}
	}

	/**
	 * The key listener goes on the window, and the mouse listener goes on the glass pane of the
	 * component's root; a root that is neither JFrame nor JDialog gets no mouse listener.
	 */
	private static void setInterceptorsForView(Component component)
	{
		Component window;
		if (Window.class.isInstance(component))
			window = (Window)component;
		else
			window = SwingUtilities.windowForComponent(component);
		if (!windowList.contains(window))
		{
			windowList.addElement(window);
			window.addKeyListener(
				new KeyAdapter()
				{
					public void keyPressed(KeyEvent event)
					{
						int keyCode = event.getKeyCode();
						// Only Ctrl+F1 arms help; F1 alone and all other keys return here.
						if ((keyCode != KeyEvent.VK_F1) || !event.isControlDown())
							return;
						// Arms every tracked window, not only the focused one, so the click may
						// land in any open frame or dialog.
						Enumeration enumeration = windowList.elements();
						while (enumeration.hasMoreElements())
						{
							Component glassPane = getGlassPane(SwingUtilities.getRoot((Window)enumeration.nextElement()));
							if (glassPane != null)
							{
								glassPane.setVisible(true);
								glassPane.setCursor(questionMark);
								isReady = true;
							}
						}
					}
				});
			final Component glassPane = getGlassPane(SwingUtilities.getRoot(component));
			if (glassPane != null)
				glassPane.addMouseListener(
					new MouseAdapter()
					{
						public void mousePressed(MouseEvent event)
						{
							if (!isReady)
								return;
							// Disarms all windows first, so help mode ends after this one press
							// even if no registered component is found.
							Enumeration enumeration = windowList.elements();
							while (enumeration.hasMoreElements())
							{
								Component pane = getGlassPane(SwingUtilities.getRoot((Window)enumeration.nextElement()));
								if (pane != null)
								{
									pane.setVisible(false);
									pane.setCursor(Cursor.getDefaultCursor());
									isReady = false;
								}
							}
							Component component = (Component)event.getSource();
							component.setVisible(false);
							isReady = false;
							Container container = null;
							// The glass pane's parent is the root pane and its grandparent is the
							// frame or dialog, whose content pane is searched.
							Container view = component.getParent().getParent();
							if (JFrame.class.isInstance(view))
								container = ((JFrame)view).getContentPane();
							else if (JDialog.class.isInstance(view))
								container = ((JDialog)view).getContentPane();
							// getDeepestComponentAt needs the point in content-pane coordinates,
							// not glass-pane coordinates.
							Point point = SwingUtilities.convertPoint(component, event.getPoint(), container);
							Component candidate = SwingUtilities.getDeepestComponentAt(container, point.x, point.y);
							if (candidate == null)
								return;
							if (candidate.isOpaque())
								;
							else
							{
								// Look through a transparent component to the one beneath it
								Component target = candidate;
								// Hiding it makes the second search skip it; target keeps the
								// reference, so its visibility is restored after candidate is
								// reassigned.
								candidate.setVisible(false);
								candidate = SwingUtilities.getDeepestComponentAt(container, point.x, point.y);
								target.setVisible(true);
							}
							// Climbs to the nearest visible registered ancestor, e.g. a click on
							// an unregistered label inside a registered panel shows the panel's
							// help; if none is found, nothing is shown.
							while ((candidate != null) && (!isHelpAvailable(candidate) || !candidate.isVisible()))
								candidate = candidate.getParent();
							if (candidate != null)
							{
								// For an SFQuestion whose fieldType is 6, the column under the
								// click is stored and help is shown for its field, so showHelp can
								// pick a per-column key.
								if (SFQuestion.class.isInstance(candidate))
									if (((SFQuestion)candidate).fieldType == 6)
									{
										Point questionPoint = SwingUtilities.convertPoint(component, event.getPoint(), candidate);
										hitColumn = ((SFQuestion)candidate).columnAtPoint(questionPoint);
										showHelp(((SFQuestion)candidate).field);
									}
									else
										showHelp(candidate);
								else
									showHelp(candidate);
							}
						}
					});
		}
	}

	/**
	 * Returns null for any root other than JFrame or JDialog; every caller skips null.
	 */
	private static Component getGlassPane(Component component)
	{
		Component glassPane = null;
		if (JFrame.class.isInstance(component))
			glassPane = ((JFrame)component).getGlassPane();
		else if (JDialog.class.isInstance(component))
			glassPane = ((JDialog)component).getGlassPane();
		return glassPane;
	}

	private static boolean isHelpAvailable(Object target)
	{
		return viewTable.get(target) != null;
	}

	/**
	 * A missing key or empty text shows nothing. The window is shown off screen at 1000x1000 so
	 * the pane's preferred size reflects the laid-out text, then shrunk to that size and moved
	 * into place.
	 */
	public static void showHelp(Object view)
	{
		JComponent component = (JComponent)view;
		String key;
		if (SFTableEditor.class.isInstance(component))
			key = ((SFTableEditor)component).getHelpKey(hitColumn);
		else
			key = (String)viewTable.get(component);
		if (key == null)
			return;
		resolveHelpReference(key);
		String text = (String)helpTable.get(key);
		if (CommonFunction.isEmptyString(text))
			return;
		pane.setText(text);
		helpWindow.setLocation(-1000, -1000);
		helpWindow.setSize(1000, 1000);
		Point location = new Point(0, 0);
		// Starts from the component's top-left corner in screen coordinates.
		SwingUtilities.convertPointToScreen(location, component);
		if (SFTableEditor.class.isInstance(component))
			location.x += ((SFTableEditor)component).getColumnX(hitColumn);
		helpWindow.setVisible(true);
		Dimension size = pane.getPreferredSize();
		size.height -= 15; // Trim the preferred height of the pane
		helpWindow.setSize(size.width, size.height);
		pane.setSize(size);
		if (SFTableEditor.class.isInstance(component))
		{
			// Centres on the column, e.g. column x 200, width 100, help width 300: x grows by 200
			// + 50 - 150 = 100.
			location.x += ((SFTableEditor)component).getColumnWidth(hitColumn) / 2 - size.width / 2;
		}
		else
		{
			location.x += component.getWidth() / 2 - size.width / 2;
		}
		location.y += component.getHeight() / 2 - size.height / 2;
		// Clamps to the screen, e.g. x 1100 with width 300 on a 1280-wide screen becomes 980.
		if (location.x < 0)
			location.x = 0;
		else if (location.x + size.width > screenSize.width)
			location.x = screenSize.width - size.width;
		if (location.y < 0)
			location.y = 0;
		else if (location.y + size.height > screenSize.height)
			location.y = screenSize.height - size.height;
		helpWindow.setLocation(location);
	}

	public static void dismissHelpWindow()
	{
		if (helpWindow.isVisible())
			helpWindow.setVisible(false);
	}

	/**
	 * Arms help mode the same way Ctrl+F1 does.
	 */
	public void actionPerformed(ActionEvent event)
	{
		Enumeration enumeration = windowList.elements();
		while (enumeration.hasMoreElements())
		{
			Component glassPane = getGlassPane(SwingUtilities.getRoot((Window)enumeration.nextElement()));
			if (glassPane == null)
				continue;
			glassPane.setVisible(true);
			glassPane.setCursor(questionMark);
			isReady = true;
		}
	}

	/**
	 * Runs for views that had no window at registration; once an ancestor is added, their window
	 * gets its listeners.
	 */
	public void ancestorAdded(AncestorEvent event)
	{
		setInterceptorsForView((Component)event.getSource());
	}

	public void ancestorRemoved(AncestorEvent event)
	{
	}

	public void ancestorMoved(AncestorEvent event)
	{
	}
}
