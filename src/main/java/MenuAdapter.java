/*
 * Implements the three MenuListener callbacks as empty methods, so subclasses override only those
 * they handle.
 */
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

class MenuAdapter implements MenuListener {
	public void menuCanceled (MenuEvent e) { }
	public void menuDeselected (MenuEvent e) { }
	public void menuSelected (MenuEvent e) { }
}
