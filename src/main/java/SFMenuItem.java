import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * A menu item in the common menu font, with an optional accelerator, an integer tag
 * and a reference to the menu holding it.
 */
public class SFMenuItem extends JMenuItem {
	public static Font preferredFont = new Font("SansSerif", Font.PLAIN, 12);

	private int tag;
	private JMenu parentMenu;

	/**
	 * Creates an item without accelerator.
	 */
	public SFMenuItem(String text, ActionListener listener) {
		super(text);
		setFont(preferredFont);
		addActionListener(listener);
	}

	/**
	 * Creates an item whose accelerator is the key plus the menu shortcut modifier.
	 */
	public SFMenuItem(String text, int keyCode, ActionListener listener) {
		this(text, keyCode, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx(), listener);
	}

	/**
	 * Creates an item whose accelerator is the key with the given modifiers.
	 */
	public SFMenuItem(String text, int keyCode, int modifiers, ActionListener listener) {
		this(text, listener);
		setAccelerator(KeyStroke.getKeyStroke(keyCode, modifiers));
	}

	public void setTag(int aTag) {
		tag = aTag;
	}

	public int getTag() {
		return tag;
	}

	public void setParentMenu(JMenu menu) {
		parentMenu = menu;
	}

	public JMenu getParentMenu() {
		return parentMenu;
	}
}
