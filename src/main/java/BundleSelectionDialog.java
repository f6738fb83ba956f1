import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

/**
	A dialog for loading/storing Groups using the Macintosh "Finder-like" paradigm.
	<p>The dialog contains a listbrowser with columns for Name and Description, and 
	if 'type' is set to "SAVE_BUNDLE," a textField for overwriting the name.
*/
public class BundleSelectionDialog extends JDialog implements ListBrowserListener, ComponentListener, 
															ActionListener, ResizingListener, 
															SFEditingListener {
	
	protected Container contentPane;
	protected int windowWidth;
	protected int windowHeight;
	protected int nameWidth;
	protected int descriptionWidth;
	protected int textViewHeight;
	protected int type = BundleSelectionPanel.SELECT_BUNDLE;
	protected JPanel buttonView;
	protected JButton selectButton;
	protected JButton cancelButton;
	protected ListBrowser browser;
	protected Rectangle windowRect;
	protected JLabel title;
	protected JLabel nameCaption;
	protected JLabel descriptionCaption;
	protected ValueTextField nameField;
	protected ValueTextField descriptionField;
	protected Font textFont;
	protected Groove groove;
	protected UserDefaults defaults;
	protected Vector bundleList;
	protected BundleSelectionPanel controller;
	protected boolean selectionMade;
	protected ListenerWeakReference weakThis;
	
/**
	Create a new BundleSelectionDialog and associate it with the provided BundleSelectionPanel.
	@param controller The BundleSelectionPanel associated with the dialog.
*/
public BundleSelectionDialog(BundleSelectionPanel controller)
{
	super(controller,"",true);
	
	this.controller = controller;
	defaults = UserDefaults.getHandle(ResourceLocator.getDatabaseName());
	getDefaults();
	addNotify();
	weakThis = new ListenerWeakReference(this);

	Insets insets = getInsets();
	int bw = windowWidth - (insets.left + insets.right);
	int bh = windowHeight - (insets.top + insets.bottom);

	contentPane = getContentPane();
	contentPane.setLayout(null);

	textFont = new Font("SansSerif",0,12);

	browser = new ListBrowser(3);
	browser.setColumn(0,nameWidth,"Name",textFont,2);
	browser.setColumn(1,descriptionWidth,"Description",textFont,2);
	browser.setColumn(2,bw - (nameWidth + descriptionWidth + 10),"Owner",textFont,2);
	browser.setMargin(5);
	browser.setSize(bw - 10,bh -154);
	browser.setLocation(5,65);
	browser.addSelectionListener(this);
	browser.addResizingListener(this);
	contentPane.add(browser);
	pack();
	setSize(windowWidth,windowHeight);
	
	groove = new Groove();
	groove.setLocation(0,58);
	groove.setSize(windowWidth,2);
	contentPane.add(groove);

	ImageIcon i = ResourceLocator.getImageIconForFile("main.gif");
	JLabel icon = new JLabel(i);
	icon.setLocation(5,5);
	icon.setSize(i.getIconWidth(),i.getIconHeight());
	contentPane.add(icon);

	// Panel title
	title = new JLabel(getPanelTitle());
	Font titleFont = new java.awt.Font("SansSerif", Font.PLAIN, 18);
	title.setFont(titleFont);
	title.setSize(title.getPreferredSize());
	title.setForeground(SystemColor.controlText);
	int x = i.getIconWidth() + 20;
	int y = (i.getIconHeight() - title.getHeight()) / 2 + 5;
	title.setLocation(x,y);
	contentPane.add(title);

	// Name caption
	nameCaption = new JLabel("Name:");
	nameCaption.setFont(textFont);
	nameCaption.setSize(nameCaption.getPreferredSize());
	nameCaption.setForeground(SystemColor.controlText);
	Rectangle r = browser.getBounds();
	nameCaption.setLocation(5,r.y + r.height + 9);
	contentPane.add(nameCaption);
	
	// Name text field
	nameField = new ValueTextField();
	nameField.setFont(textFont);
	nameField.setSize(nameField.getPreferredSize());
	nameField.setMargin(new Insets(0,3,0,0));
	nameField.setMaxFieldLength(20);
	contentPane.add(nameField);

	// Description caption
	descriptionCaption = new JLabel("Description:");
	descriptionCaption.setFont(textFont);
	descriptionCaption.setSize(descriptionCaption.getPreferredSize());
	descriptionCaption.setForeground(SystemColor.controlText);
	int h = nameField.getSize().height;
	descriptionCaption.setLocation(5,nameCaption.getY() + h + 5);
	contentPane.add(descriptionCaption);

	// Adjust nameCaption horizontal position
	x = descriptionCaption.getX() + descriptionCaption.getWidth() - nameCaption.getWidth();
	nameCaption.setLocation(x,nameCaption.getY());
	
	// Adjust nameField locations
	int t = nameCaption.getX() + nameCaption.getSize().width;
	nameField.setLocation(t,nameCaption.getLocation().y - 2);
	nameField.setSize(bw - t - 5,21);
	
	// Description text field
	descriptionField = new ValueTextField();
	descriptionField.setFont(textFont);
	descriptionField.setSize(nameField.getSize());
	descriptionField.setMargin(new Insets(0,3,0,0));
	descriptionField.setLocation(nameField.getX(),nameField.getY() + h + 5);
	descriptionField.setMaxFieldLength(255);
	contentPane.add(descriptionField);

	// Buttons
	Dimension d = new Dimension(51,24);
	Insets in = new Insets(0,0,0,0);
	
	buttonView = new JPanel();
		
	cancelButton = new JButton("Cancel");
	cancelButton.setFont(textFont);
	cancelButton.setPreferredSize(d);
	cancelButton.setSize(d);
	cancelButton.setLocation(0,0);
	cancelButton.setMargin(in);
	cancelButton.setMnemonic('C');
	cancelButton.addActionListener(weakThis);
	cancelButton.setRequestFocusEnabled(false);
	buttonView.add(cancelButton);

	selectButton = new JButton("Select");
	selectButton.setFont(textFont);
	selectButton.setPreferredSize(d);
	selectButton.setSize(d);
	selectButton.setLocation(56,0);
	selectButton.setMargin(in);
	selectButton.setMnemonic('S');
	selectButton.addActionListener(weakThis);
	buttonView.add(selectButton);
	
//	Set tab order of buttons
	descriptionField.setNextFocusableComponent(selectButton);
	
	d = buttonView.getPreferredSize();
	d.height = d.height + 3;
	buttonView.setSize(d);
	buttonView.setLocation(bw - buttonView.getWidth(),bh - buttonView.getHeight() + 3);
	contentPane.add(buttonView);

	windowRect = getBounds();
	
	addComponentListener(weakThis);
	addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent e) {
			browser.setSelectedRow(-1,0);
		}
	});
}
	
/**
	Loads default values for the panel.
*/	
protected void getDefaults()
{
	windowWidth = defaults.getUserDefault(getSelectionKey() + "SelectorWidth",350);
	windowHeight = defaults.getUserDefault(getSelectionKey() + "SelectorHeight",400);
	nameWidth = defaults.getUserDefault(getSelectionKey() + "NameWidth",80);
	descriptionWidth = defaults.getUserDefault(getSelectionKey() + "DescriptionWidth",150);
}

/**
	Load the dialog with BundleData objects.
	@param bundleList A Vector of BundleData objects.
*/
public void setBundleList(Vector bundleList)
{
	String[] s = new String[3];
	browser.empty();
	this.bundleList = bundleList;
	int k = this.bundleList.size();
	for (int i = 0; i < k; i++) {
		BundleData b = (BundleData)this.bundleList.elementAt(i);
		s[0] = b.getName();
		s[1] = b.getDescription();
		s[2] = b.getOwner();
		browser.addRow(s);
	};	
	browser.doLayout();
	selectButton.setEnabled(false);
}

public void show()
{
	selectionMade = false;
	super.show();
}

/**
	Set the type of the dialog that will be displayed.
	<p>There are presently two dialog types: <code>SELECT_BUNDLE</code> and <code>SAVE_BUNDLE</code>.
	@param type The type of the dialog that will be displayed.
*/	
public void setType(int type)
{
	this.type = type;
	switch (this.type) {
		case BundleSelectionPanel.SELECT_BUNDLE:
			title.setText("Open Distribution");
			selectButton.setText("Select");
			break;
		case BundleSelectionPanel.SAVE_BUNDLE:
			title.setText("Save Distribution");
			selectButton.setText("Save");
			nameField.setTextDelegate(this);
			break;
	}
	title.setSize(title.getPreferredSize());
}

/**
	Returns the index of the row selected by a user.
	@return An int of the index of the selected row.
*/	
public int getSelectedRow()
{
	return browser.getSelectedRow();
}

/**
	Called by the ListBrowser when a double-click has occurred at the specified row;
	enables and triggers the select button.
	@param b The ListBrowser that owns the row.
	@param row An integer specifying the row position that's been double-clicked.
*/	
public void didDoubleClick(ListBrowser b, int row)
{
	selectButton.setEnabled(true);
	selectButton.doClick();
}

/**
	Called by the ListBrowser when a row has been selected; copies the row's
	name and description into the text fields.
	@param b The ListBrowser that owns the row.
	@param selectedRows A Vector of integers specifying the index position of each selected row.
	@param columnNo An integer specifying the column where the rows were selected.
*/	
public void didSelectRows(ListBrowser b, Vector selectedRows, int columnNo)
{
	int i = ((Integer)selectedRows.elementAt(0)).intValue();
	String s = b.getText(i,0);
	nameField.setText(s);
	s = b.getText(i,1);
	descriptionField.setText(s);

	selectButton.setEnabled(true);
}

/**
	Returns the index of the bundle selected in the dialog box.
	@return An int with the index of the selected BundleData object in the BundleList.
*/	
public int getSelectedBundleIndex()
{
	return browser.getSelectedRow();
}

/**
	Returns the name for the bundle stored by the user in the dialog.
	@return A String with the Name for the bundle.
*/	
public String getName()
{
	return nameField.getText();
}

/**
	Returns the description for the bundle stored by the user in the dialog.
	@return A String with the description for the bundle.
*/	
public String getDescription()
{
	return descriptionField.getText();
}

/**
	If true, the user has made a selection and has pressed one of the dialog panel's
	buttons, rather than canceling the dialog panel.
	@return A boolean indicating whether a selection has been made.
*/	
public boolean isSelectionMade()
{
	return selectionMade;
}

/**
	Returns the key used to store the user defaults for this dialog.
	@return A String.
*/	
public String getSelectionKey()
{
	return "Bundle";
}

/**
	Returns the title used to label the dialog
	@return A String.
*/	
protected String getPanelTitle()
{
	return "Open Distribution";
}

/**
	Called for AWT action events.
 	@param e The AWT ActionEvent that occurred.
*/
public void actionPerformed(ActionEvent e)
{
	if (e.getSource() == cancelButton) {
		browser.setSelectedRow(-1,0);
		setVisible(false);
		return;
	}
	if (e.getSource() == selectButton) {
		selectionMade = true;
		if (type == BundleSelectionPanel.SAVE_BUNDLE) {
			String s = nameField.getText();
			int k = bundleList.size();
			for (int i = 0; i < k; i++) {
				if (s.equals(((BundleData)bundleList.elementAt(i)).getName())) {
					selectionMade = false;
					Toolkit.getDefaultToolkit().beep();
					JOptionPane.showMessageDialog(
						controller,
						"Suggested Distribution \"" + s + "\" exists - new group name must be unique",
						"Duplicate name",
						JOptionPane.ERROR_MESSAGE);
					return;
				};
			};
		}
	}
	setVisible(false);
}

/**
	Called when a column inside a ListBrowser is resized by a drag operation.
	@param messenger The ListBrowser that owns the column.
	@param column An int specifying the index number of the column.
	@param newSize An int specifying the column's new size in pixels.
*/
public void columnDidResize(JComponent messenger, int column, int newSize)
{
	if (column == 0) {
		defaults.setUserDefault(getSelectionKey() + "NameWidth",newSize);
	}
	else if (column == 1) {
		defaults.setUserDefault(getSelectionKey() + "DescriptionWidth",newSize);
	}
}

/**
	Called by the AWT event system.
	Resizes the ListBrowser and adjusts the static fields accordingly.
 	@param e The AWT ComponentEvent.
*/
public void componentResized(ComponentEvent e)
{
	// Get the new size
	Rectangle r = e.getComponent().getBounds();
	
	// Calculate new sizes
	int dx = r.width - windowRect.width;
	int dy = r.height - windowRect.height;

	// Adjust textViews
	browser.setSize(browser.getWidth() + dx, browser.getHeight() + dy);
	browser.sizeColumnsToFit();
	
	// Adjust other fields
	nameCaption.setLocation(nameCaption.getX(),nameCaption.getY() + dy);
	descriptionCaption.setLocation(descriptionCaption.getX(),descriptionCaption.getY() + dy);
	nameField.setLocation(nameField.getX(),nameField.getY() + dy);
	nameField.setSize(nameField.getWidth() + dx, nameField.getHeight());
	descriptionField.setLocation(descriptionField.getX(),descriptionField.getY() + dy);
	descriptionField.setSize(descriptionField.getWidth() + dx, descriptionField.getHeight());
	buttonView.setLocation(buttonView.getX() + dx, buttonView.getY() + dy);
	groove.setSize(groove.getWidth() + dx, groove.getHeight());
	windowRect = r;
	repaint();
	
	defaults.setUserDefault(getSelectionKey() + "SelectorWidth",windowRect.width);
	defaults.setUserDefault(getSelectionKey() + "SelectorHeight",windowRect.height);
}

/**
	Called by the AWT event system.
 	@param e The AWT ComponentEvent.
*/
public void componentMoved(ComponentEvent e)
{
	defaults.setUserDefault(getSelectionKey() + "SelectorX",getBounds().x);
	defaults.setUserDefault(getSelectionKey() + "SelectorY",getBounds().y);
}

public void componentShown(ComponentEvent e) {}
public void componentHidden(ComponentEvent e) {}

/**
	Called by a ValueTextField when editing begins.
	@param field The ValueTextField being edited.
*/
public void textDidStartEditing(JTextComponent field)
{
	selectButton.setEnabled(true);
}

/**
	Called by a ValueTextField when editing ends.
	@param field The ValueTextField that was edited.
*/
public void textDidEndEditing(JTextComponent field) {}

/**
	Called by a ListBrowser when a row is about to be selected; return a false value
	to reject the selection.
	@param messenger The ListBrowser that owns the column.
	@param selectedRow An int specifying the index number of the row that may be selected.
*/
public boolean willSelectRow(ListBrowser messenger, int selectedRow)
{
	return true;
}

public void viewDidResize(ResizeableView messenger, int change) {}

}
