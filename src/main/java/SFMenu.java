import javax.swing.JMenu;
import javax.swing.event.MenuEvent;

/**
 * A menu that records whether any such menu is open, so text fields can treat a focus
 * loss to an open menu as temporary.
 */
public class SFMenu extends JMenu {
	private static boolean isMenuOpen;

	public SFMenu(String text) {
		super(text);
		addMenuListener(new MenuAdapter() {
			public void menuSelected(MenuEvent e) {
				isMenuOpen = true;
			}
			public void menuDeselected(MenuEvent e) {
				isMenuOpen = false;
			}
			public void menuCanceled(MenuEvent e) {
				isMenuOpen = false;
			}
		});
	}

	/**
	 * Returns true while the popup of an SFMenu is open.
	 */
	public static boolean ownsFocus() {
		return isMenuOpen;
	}
}
