/*
 * Keeps static lists of open frames and window menus. Each change rebuilds every registered menu
 * with four fixed commands followed by the sorted window titles. One shared instance listens to
 * every item. It uses the item's tag to pick Close, Minimize, Arrange or Minimize All, and
 * otherwise brings forward the window whose title matches the item text. All state is static and
 * shared, with no locking.
 */
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

public class WindowManager implements ActionListener
{

public static Vector windows = new Vector();
public static Vector menus = new Vector();
/**
 * The single listener attached to every menu item that updateAllMenus creates.
 */
private static WindowManager windowManager = new WindowManager();
	

/**
 * A window that is already listed is ignored and the menus are not rebuilt.
 */
public static void addWindow (JFrame aWindow)
{
	if (!windows.contains(aWindow))
	{
		windows.addElement(aWindow);
		updateAllMenus ();
	}
}
public static void removeWindow (JFrame aWindow)
{
   // Removes only the first menu that sits in aWindow, then removes the window, then rebuilds the
   // remaining menus.
   Enumeration e = menus.elements();
   JMenu mnu;

   // remove the menu from the list of menus in the system
   while (e.hasMoreElements())
	   {
	   mnu = (JMenu)e.nextElement();
	   if (SwingUtilities.windowForComponent(mnu) == aWindow)
		   {
		   menus.removeElement(mnu);
		   break;
		   }
	   }
	
	// remove the window itself from the list of windows  
	windows.removeElement(aWindow);
	updateAllMenus ();
}

public static void addMenu (JMenu aMenu)
{
	menus.addElement(aMenu);
	updateAllMenus ();
}

public static void removeMenu (JMenu aMenu)
{
	menus.removeElement(aMenu);
	updateAllMenus ();
}


/**
 * Titles are sorted with StringComparator, and duplicate titles are kept.
 */
public static Vector titles ()
{
SortVector out = new SortVector(new StringComparator());
Enumeration e = windows.elements();
JFrame win;
String title;

	while (e.hasMoreElements())
	{
		win = (JFrame)e.nextElement();
		title = win.getTitle();
		out.addElement(title);
	}
	out.sort();
	
return out;
}

private static void updateAllMenus ()
{
Vector titles = titles();
Enumeration e = menus.elements();
JMenu menu;
Enumeration f;
String title;
SFMenuItem mnuItem;
	
	
	while (e.hasMoreElements())
	{
		menu = (JMenu)e.nextElement();
		// Clears everything in the menu, including any items added elsewhere, before the fixed
		// items are added again.
		menu.removeAll();
		mnuItem = new SFMenuItem("Close Window", KeyEvent.VK_W, windowManager);
		mnuItem.setTag(1);
		mnuItem.setParentMenu(menu); 
		menu.add(mnuItem);
		mnuItem = new SFMenuItem("Minimize Window", windowManager);
		mnuItem.setTag(2); 
		mnuItem.setParentMenu(menu);
		mnuItem.setParentMenu(menu);
		menu.add(mnuItem);
		
		menu.addSeparator();
 		
		// No parent menu is set, since this command acts on all windows.
		mnuItem = new SFMenuItem("Arrange in Front", WindowManager.windowManager);
		mnuItem.setTag(3); 
		menu.add(mnuItem);
		
		mnuItem = new SFMenuItem("Minimize All", KeyEvent.VK_H, WindowManager.windowManager);
		mnuItem.setTag(4); 
		mnuItem.setParentMenu(menu);
		menu.add(mnuItem);
		
		menu.addSeparator();
		
		f = titles.elements();
		while (f.hasMoreElements())
		{
			title = (String)f.nextElement();
			// Title items get no tag and are matched by their text in actionPerformed.
			mnuItem = new SFMenuItem(title, windowManager);
			menu.add(mnuItem);
		}
	}
}

public void actionPerformed ( ActionEvent event) 
{
JFrame win = null;	
	SFMenuItem menuItem = (SFMenuItem)event.getSource();

	switch (menuItem.getTag())
	{
		// Tags 1 and 2 act on the frame that contains the item's parent menu. Closing only hides
		// the frame and leaves it in the list.
		case 1:
			((JFrame)(SwingUtilities.windowForComponent(menuItem.getParentMenu()))).setVisible(false);
			break;
		case 2:
			((JFrame)(SwingUtilities.windowForComponent(menuItem.getParentMenu()))).setState(Frame.ICONIFIED);
			break;
		case 3:
			Point nextLocation = new Point(0,0);
			Enumeration e = windows.elements();
			
			while (e.hasMoreElements())
			{
				win = (JFrame)e.nextElement();
				if (win.getState() == Frame.ICONIFIED) win.setState(Frame.NORMAL);
				win.setLocation(nextLocation);
				win.toFront();
				// Cascades the windows in list order: (0,0), then (20,20), then (40,40). The last
				// window gets focus.
				nextLocation.x += 20;
				nextLocation.y += 20;
			}
			if (win != null) win.requestFocus();
			break;
		case 4:
		   Enumeration f = windows.elements();
		
		   while (f.hasMoreElements())
			   {
			   win = (JFrame)f.nextElement();
			   win.setState(Frame.ICONIFIED);			
			   }
			break;
		default:
			// a window title item: bring that window to the front
			String menuTitle = menuItem.getText();
			e = windows.elements();
			while (e.hasMoreElements())
			{
			win = (JFrame)e.nextElement();
			// If two windows share a title, the first one in the list is brought forward.
			if (menuTitle.equals(win.getTitle()))
				{
				if (win.getState() == Frame.ICONIFIED) win.setState(Frame.NORMAL);
				win.toFront();
				win.requestFocus();
				break;
				}
			}
			break;
	}
	
}

public static void setWindowsLocked(boolean locked)
{
Enumeration e = windows.elements();
Object win;

	while (e.hasMoreElements())
	{
		win = e.nextElement();
		// Only EditableFrame windows are locked or unlocked. Other frames are skipped.
		if (EditableFrame.class.isInstance(win))
			((EditableFrame)win).setAcceptsUserActions(!locked);
	}
	
}
	
}
