import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;

/**
 * A class that implements a PopUpMenuButton component.
 */
public class PopUpMenuButton extends JPanel implements ActionListener, ItemSelectable {
	
	/** The item names */
	protected Vector				titles;
	protected ItemListener			delegate;
	protected JPopupMenu			popUp;
	protected ButtonGroup			group;
	protected JRadioButtonMenuItem	selectedItem;
	protected JLabel				textLabel;
	protected JLabel				iconLabel;
	
	protected Font					textFont;
	protected ListenerWeakReference weakThis;
	
	protected static Icon			popUpIcon;
	protected static Dimension		screenSize;
	
	/**
	 * Creates a PopUpMenuButton without any initial items.
	 */
	public PopUpMenuButton() {
		super();
		
		this.screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		this.popUpIcon =
			ResourceLocator.getImageIconForFile("popupArrows.gif");
		this.createPopUpButton(null);
	}
	
	/**
	 * Creates a PopUpMenuButton with the given item as its initially selected
	 * item.
	 *
	 * @param title - the name of the first item to add.
	 */
	public PopUpMenuButton(String title) {
		super();
		
		this.screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		this.popUpIcon =
			ResourceLocator.getImageIconForFile("popupArrows.gif");
		
		this.createPopUpButton(title);
	}
	
	/**
	 * Creates a PopUpMenuButton with the items in 'itemNamesArray' and selects
	 * the first item.
	 *
	 * @param itemNamesArray - the vector of item names
	 */
	public PopUpMenuButton(Vector itemNamesArray) {
		super();
		
		this.screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		this.popUpIcon =
			ResourceLocator.getImageIconForFile("popupArrows.gif");
		
		this.createPopUpButton((String)itemNamesArray.firstElement());
		this.titles = (Vector)itemNamesArray.clone();
		this.sizeToFit();
	}
	
	protected void createPopUpButton(String title) {
		this.weakThis = new ListenerWeakReference(this);
		this.textFont =  new Font("SansSerif", Font.PLAIN, 12);
		
		if (title != null) {
			this.textLabel = new JLabel(title);
		}else {
			this.textLabel = new JLabel();
		}
		
		this.textLabel.setForeground(SystemColor.textText);
		this.textLabel.setFont(this.textFont);
		this.add(this.textLabel);
		
		this.iconLabel = new JLabel(this.popUpIcon);
		this.add(this.iconLabel);
		
		this.setLayout(null);
		
		this.titles = new Vector();
		
		if (title != null) {
			this.titles.addElement(title);
		}
		
		this.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		Insets pad = this.getInsets();
		this.textLabel.setBorder(
			BorderFactory.createEmptyBorder(
				pad.top,
				pad.left + 2,
				pad.bottom,
				pad.right
			));
			
		this.iconLabel.setBorder(
			BorderFactory.createEmptyBorder(
				pad.top,
				pad.left,
				pad.bottom,
				pad.right
			));
			
		this.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				int yoffset;
				
				if (selectedItem != null) {
					if (selectedItem.getHeight() == 0) {
						// the menu item has not been laid out yet, so derive
						// its offset from its preferred size and position
						selectedItem.setSize(selectedItem.getPreferredSize());
						Insets pad = popUp.getInsets();
						int idx = popUp.getComponentIndex(selectedItem);
						yoffset = idx * selectedItem.getHeight() + pad.top;
					} else {
						yoffset = selectedItem.getLocation().y;
					}
				} else {
					yoffset = 0;
				}
				
				
				showPopupMenu((Component)e.getSource(), 0, -yoffset);
			}
			
			public void mouseReleased(MouseEvent e) {
				MouseEvent converted = SwingUtilities.convertMouseEvent(PopUpMenuButton.this, e, popUp);
				
				if (!popUp.getBounds().contains(converted.getX(), converted.getY())) {
					popUp.setVisible(false);
				}
			}
		});
	}
	
	public void setSelectedIndex(int index) {
		if (this.popUp == null) {
			this.createPopUpMenu();
		}
		
		if (index >= 0 && titles.size() > index) {
			this.selectedItem = (JRadioButtonMenuItem)this.popUp.getComponentAtIndex(index);
			this.textLabel.setText((String)titles.elementAt(index));
		}else {
			this.selectedItem = null;
		}
		
		this.popUp.setSelected(this.selectedItem);
	}
	
	/** Set the selected item. */
	public void setSelectedItem(String item) {
		this.textLabel.setText(item);
		int selectedIndex= titles.indexOf(item);
		
		if (this.popUp == null) {
			this.createPopUpMenu();
		}
		
		if (selectedIndex >= 0 && titles.size() > selectedIndex) {
			this.selectedItem = (JRadioButtonMenuItem)this.popUp.getComponentAtIndex(selectedIndex);
			
			this.popUp.setSelected(this.selectedItem);
		}
	}
	
	public void setSelectedItemWithAction(String item) {
		setSelectedItem(item);
		
		if (this.delegate != null) {
			ItemEvent itemEvent;
			
			itemEvent = new ItemEvent(this, 0, this.selectedItem.getText(), ItemEvent.SELECTED);
			this.delegate.itemStateChanged(itemEvent);
		}
	}
	
	/** Set the selected index. */
	public void setSelectedIndexWithAction(int index) {
		setSelectedIndex(index);
		if (this.delegate != null && this.selectedItem != null) {
			ItemEvent itemEvent;
			
			itemEvent = new ItemEvent(this, 0, this.selectedItem.getText(), ItemEvent.SELECTED);
			this.delegate.itemStateChanged(itemEvent);
		}
	}
	
	/**
	 * Sets the font to newValue of the PopUpButton. This overrides
	 * JComponent's setFont() method.
	 */
	public void setFont(Font newValue) {
		this.textFont = newValue;
		
		if (this.textLabel != null) {
			this.textLabel.setFont(newValue);
		}
		
		if (this.popUp != null) {
			this.popUp.setFont(newValue);
			int items = titles.size();
			for (int i = 0; i < items; ++i) {
				JRadioButtonMenuItem mi = (JRadioButtonMenuItem)this.popUp.getComponentAtIndex(i);
				
				mi.setFont(newValue);
			}
		}
	}
	
	/**
	 * Get the index of an item
	 *
	 * @param itemName - the string title of the item
	 * @return the index
	 */
	public int indexOfItem(String itemName) {
		return this.titles.indexOf(itemName);
	}
	
	/**
	 * Returns the item at the specified index.
	 */
	public String itemAtIndex(int index) {
		if (index < this.titles.size()) {
			return (String)this.titles.elementAt(index);
		}
		
		return null;
	}
	
	/** Adds an item listener to the pop up menu button. */
	public void addItemListener(ItemListener listener) {
		this.delegate = listener;
	}
	
	/**
	 * Appends an item to the end of the pop up menu button.
	 *
	 * @param itemName - the string title of the item
	 */
	public void addItem(String itemName) {
		JRadioButtonMenuItem item;
		
		if (this.titles.indexOf(itemName) != -1) {
			/* item already exists, don't add it again. */
			return;
		}
		
		this.titles.addElement(itemName);
		
		if (this.popUp != null) {
			item = new JRadioButtonMenuItem(itemName);
			item.addActionListener(weakThis);
			item.setHorizontalTextPosition(JMenuItem.RIGHT);
			item.setFont(this.textFont);
			
			this.popUp.add(item);
			this.group.add(item);
		}
	}
	
	/**
	 * Remove the specified item from the pop up menu button.
	 *
	 * @param itemName - the string title of the item
	 */
	public void removeItem(String itemName) {
		this.titles.removeElement(itemName);
		if (this.textLabel.getText().equals(itemName)) {
			if (this.titles.size() > 0) {
				textLabel.setText((String)this.titles.firstElement());
			}
		}
		createPopUpMenu();
	}
	
	/**
	 * Calculates and sets the overall size that is needed to display the widest
	 * item and the height for the popup button and then adjusts the popup
	 * menus to match.
	 */
	public void sizeToFit() {
		String buttonText = this.textLabel.getText();
		
		if ((buttonText == null || buttonText.length() == 0) && titles.size() > 0) {
			this.textLabel.setText((String)this.titles.firstElement());
		}
		
		if (this.popUp == null) {
			createPopUpMenu();
		}
		
		super.setSize(this.popUp.getPreferredSize().width,
			this.textLabel.getPreferredSize().height);
		
		this.textLabel.setSize(this.getSize());
		this.iconLabel.setSize(
			this.iconLabel.getPreferredSize().width,
			this.textLabel.getPreferredSize().height
		);
		
		this.iconLabel.setLocation(
			this.getWidth() - this.iconLabel.getWidth() - 5,
			0);
	}
	
	/**
	 * Sets the size of the pop up button, overriding JComponent's setSize()
	 * method. Need to override so that the contained JLabel
	 * gets set to the same size as the pop up button itself
	 * and the popup menu underneath the button will change size.
	 * Called by the layout manager and also apps may call it.
	 *
	 * @param newSize - new size to set the component to
	 */
	public void setSize(Dimension newSize) {
		super.setSize(newSize);
		this.textLabel.setSize(newSize);
		this.iconLabel.setSize(
			this.iconLabel.getPreferredSize().width,
			this.textLabel.getPreferredSize().height
		);
		this.iconLabel.setLocation(
			this.getWidth() - this.iconLabel.getWidth() - 5,
			0);
		if (this.popUp != null) {
			this.popUp.setPreferredSize(null);
			this.popUp.setPopupSize(newSize.width, this.popUp.getPreferredSize().height);
		}
	}
	
	/**
	 * Sets the size of the pop up button, overriding JComponent's setSize()
	 * method. Need to override so that the contained JLabel gets set
	 * to the same size as the pop up button itself and the popup menu
	 * underneath the button will change size.
	 * Called by the layout manager and also apps may call it.
	 *
	 * @param width - new width to set the component to
	 * @param height - new height to set the component to
	 */
	public void setSize(int width, int height) {
		super.setSize(width, height);
		this.textLabel.setSize(width, height);
		
		this.iconLabel.setSize(
			this.iconLabel.getPreferredSize().width,
			this.textLabel.getPreferredSize().height
		);
		this.iconLabel.setLocation(
			getWidth() - this.iconLabel.getWidth() - 5,
			0);
			if (this.popUp != null) {
				this.popUp.setPreferredSize(null);
				this.popUp.setPopupSize(width, this.popUp.getPreferredSize().height);
			}
	}
	
	/**
	 * Sets the preferred size of the pop up button, overriding JComponent's setSize()
	 * method. Also need to reset the size of the popup menu underneath the pop up
	 * button. Called by the layout manager and also apps may call it.
	 */
	public void setPreferredSize(Dimension preferredSize) {
		this.setSize(preferredSize);
		if (this.popUp != null) {
			this.popUp.setPreferredSize(null);
			this.popUp.setPopupSize(preferredSize.width, this.popUp.getPreferredSize().height);
		}
	}
	
	/**
	 * Get the preferred size of the pop up button, need to override JComponent's method
	 * so that it will pick up the preferred size of the component, which is
	 * determined by the size of the pop up menu items.
	 */
	public Dimension getPreferredSize() {
		return this.getSize();
	}
	
	/**
	 * Enable or disable the pop up menu button, overriding JComponent's
	 * setEnabled().
	 *
	 * @param enabled - true to enable, false to disable
	 */
	public void setEnabled(boolean enabled) {
		if (this.popUp != null) {
			int size = titles.size();
			for (int pos = 0; pos < size; ++pos) {
				((JRadioButtonMenuItem)this.popUp.getComponentAtIndex(pos)).setEnabled(enabled);
			}
		}
		this.textLabel.setEnabled(enabled);
	}
	
	/**
	 * Enable or disable the specified menu item.
	 *
	 * @param index - index of the menu item
	 * @param enabled - true to enable, false to disable
	 */
	public void setEnabled(int index, boolean enabled) {
		if (this.popUp == null) {
			this.createPopUpMenu();
		}
		
		((JRadioButtonMenuItem)this.popUp.getComponentAtIndex(index)).setEnabled(enabled);
	}
	
	/**
	 * Enable or disable the menu item with the given name.
	 *
	 * @param name - name of the menu item
	 * @param enabled - true to enable, false to disable
	 */
	public void setEnabled(String name, boolean enabled) {
		int pos;
		
		if (this.popUp == null) {
			this.createPopUpMenu();
		}
		pos = titles.indexOf(name);
		
		((JRadioButtonMenuItem)this.popUp.getComponentAtIndex(pos)).setEnabled(enabled);
	}
	
	
	
	/** Returns the button's text. */
	public String getText() {
		return this.textLabel.getText();
	}
	
	/** Returns the selected item or null if no item is selected */
	public String getSelectedItem() {
		if (this.selectedItem == null) {
			return null;
		}
		
		return this.selectedItem.getText();
	}
	
	/**
	 * Returns the selected index or -1 if no item is selected
	 */
	public int getSelectedIndex() {
		if (this.selectedItem == null) {
			return -1;
		}
		
		return this.popUp.getComponentIndex(this.selectedItem);
	}
	
	protected void createPopUpMenu() {
		JRadioButtonMenuItem item;
		
		String buttonText = this.textLabel.getText();
		
		this.group = new ButtonGroup();
		this.selectedItem = null;
		
		this.popUp = new JPopupMenu();
		this.popUp.setFont(this.textFont);
		
		Enumeration itemNames = titles.elements();
		while (itemNames.hasMoreElements()) {
			String itemText = (String)itemNames.nextElement();
			item = new JRadioButtonMenuItem(itemText);
			
			item.addActionListener(weakThis);
			
			item.setHorizontalTextPosition(JMenuItem.RIGHT);
			item.setFont(this.textFont);
			
			this.popUp.add(item);
			this.group.add(item);
			
			if (item.getText().equals(buttonText)) {
				this.selectedItem = item;
			}
		}
		if (this.selectedItem != null) {
			this.popUp.setSelected(this.selectedItem);
		}
	}
	
	protected void showPopupMenu(Component invoker, int x, int y) {
		if (this.popUp == null) {
			this.createPopUpMenu();
		}
		
		if (!this.textLabel.isEnabled()) {
			return;
		}
		
		// keep the popup menu vertically within the screen
		Point location = new Point(x, y);
		SwingUtilities.convertPointToScreen(location, invoker);
		if (location.y < 0) {
			// the top would be off screen, so force it to the topmost position
			// and convert back to the invoking component's coordinate system
			location.y = 0;
			SwingUtilities.convertPointFromScreen(location, invoker);
			y = location.y;
		} else {
			int height = this.popUp.getHeight();
			if (location.y > this.screenSize.height - height) {
				// the bottom would be off screen, so move it up
				location.y = this.screenSize.height - height;
				// now convert back to the invoking component's coordinate system
				SwingUtilities.convertPointFromScreen(location, invoker);
				y = location.y;
			}
		}
		
		this.popUp.show(invoker, x, y);
	}
	
	public Object[] getSelectedObjects() {
		if (this.selectedItem == null) {
			return null;
		}
		Object[] selectedObjects = new Object[1];
		selectedObjects[0] = this.selectedItem;
		
		return selectedObjects;
	}
	
	public void removeItemListener(ItemListener e) {
		this.delegate = null;
	}
	
	public void actionPerformed(ActionEvent event) {
		JRadioButtonMenuItem selection = (JRadioButtonMenuItem)event.getSource();
		
		if (selection == this.selectedItem) {
			return;
		}
		
		if (this.selectedItem != null) {
			this.selectedItem.setIcon(null);
		}
		
		this.textLabel.setText(selection.getText());
		this.selectedItem = selection;
		
		this.popUp.setSelected(selection);
		
		if (this.delegate != null) {
			ItemEvent itemEvent;
			
			itemEvent = new ItemEvent(this, 0, this.selectedItem.getText(), ItemEvent.SELECTED);
			this.delegate.itemStateChanged(itemEvent);
		}
	}
	
	public Vector getAllItems() {
		return this.titles;
	}
	
	public void setItems(Vector items) {
		removeAllItems();
		int itemCount = items.size();
		for (int i = 0; i < itemCount; ++i) {
			addItem((String)items.elementAt(i));
		}
		sizeToFit();
		
		setSelectedItem((String)this.titles.firstElement());
	}
	
	public void setListItems(Vector items) {
		this.titles.removeAllElements();
		int itemCount = items.size();
		for (int i = 0; i < itemCount; ++i) {
			addItem((String)items.elementAt(i));
		}
		this.textLabel.setText((String)this.titles.firstElement());
		createPopUpMenu();
	}
	
	public void removeAllItems() {
		this.titles.removeAllElements();
		this.selectedItem = null;
		
		createPopUpMenu();
	}
}
