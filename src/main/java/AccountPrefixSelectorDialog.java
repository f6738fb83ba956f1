/*
 * Builds a modal picker for GL prefixes, laid out by hand with absolute positions: an icon and
 * title, a two-column browser of prefix and description rows, a description lookup box, two
 * read-only fields that echo the picked row, and Cancel and Select buttons. The window size and
 * the name column width come from user defaults keyed by getSelectionKey(), and resizing, moving
 * and column dragging write them back. Callers must run setData before show, because Find and
 * getDescription read the stored list. The result is read from getSelectedRow once the modal show
 * returns. Cancel and window closing leave that row at -1.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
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
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * The dialog registers itself as the listener for browser selection and column resizing, lookup
 * editing, button actions and its own resize and move events.
 */
public class AccountPrefixSelectorDialog extends JDialog
       implements ListBrowserListener, ComponentListener, 
		          ActionListener, ResizingListener, SFEditingListener {

	protected JFrame frame;
	protected Container contentPane;
    protected int windowWidth;
    protected int windowHeight;
    protected int nameWidth;
	protected JPanel  buttonView;
	protected JButton selectButton;
	protected JButton cancelButton;
	protected ListBrowser browser;
	/**
	 * Holds the bounds from the last layout pass, so componentResized can work out how far the
	 * window grew or shrank.
	 */
	protected Rectangle windowRect;	
	protected JLabel resourceCaption;
	protected JLabel descriptionCaption;
	protected JLabel titleLabel;
	protected JLabel subtitleLabel;
	protected JTextField  resourceField;
	protected JTextField descriptionField;
	protected Font textFont;
	protected Font boldFont;
	protected Groove groove;
	protected UserDefaults defaults;
	protected Vector resourceList;
    protected AdjustableBox findBox;
	protected SFTextField lookupField;
	protected JButton findButton;
	protected ListenerWeakReference weakThis;
	
	private static final int INDENT = 25;



     /**
      * This constructor builds none of the components, so initializeVariables must run before any
      * other method here is used.
      */
     public AccountPrefixSelectorDialog(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
}

     public AccountPrefixSelectorDialog(AccountPrefixSelectorPanel frame) {

        super(frame, "", true);
	
		initializeVariables();
}

	protected void initializeVariables() {
		Insets insets;
		int contentWidth, contentHeight;
		int xPos, yPos;
		ImageIcon image;
		Dimension size;
		Rectangle boxRect;
		Rectangle rect;
		Component label;
		
		// The defaults handle has to exist before getDefaults runs, because getDefaults reads the
		// stored sizes through it.
		defaults = UserDefaults.getHandle(ResourceLocator.getDatabaseName());
		getDefaults();

        // Creating the native peer first makes getInsets return the real border sizes rather than
        // zeros.
        addNotify();

        weakThis = new ListenerWeakReference(this);
        
		insets = getInsets();
		// The usable area is the stored window size minus the borders. For example, 300 wide with
		// 4-pixel side insets gives 292.
		contentWidth = windowWidth - (insets.left + insets.right);
		contentHeight = windowHeight - (insets.top + insets.bottom);
		
        contentPane = getContentPane();
		contentPane.setLayout(null);

		// Create fonts
		textFont = new Font("SansSerif", Font.PLAIN, 12);
		boldFont = new Font("SansSerif", Font.BOLD, 12);
		
        // Create and add gl account browser
    	browser = new ListBrowser(2);
        browser.setColumn(0, nameWidth, "GL" + getPanelName(), textFont, 2);
        // The description column takes what remains after the name column and a 10-pixel
        // allowance. With 292 and 120, that is 162.
        browser.setColumn(1, (contentWidth - nameWidth) - (10), "Description", textFont, 2);
		browser.setMargin(5);
		// The browser sits just under the groove at y 58. Its height leaves 210 pixels below it
		// for the lookup box, the two fields and the buttons.
		browser.setSize((contentWidth - 10), (contentHeight - 210));
		browser.setLocation(5, 65);
		browser.addSelectionListener(this);
		browser.addResizingListener(this);
		contentPane.add(browser);
		
        // pack sizes the window to its preferred size, so setSize afterwards puts back the stored
        // dimensions.
        pack();
		setSize(windowWidth, windowHeight);
       
	   // Create panel icon and title
	   groove = new Groove();
	   groove.setLocation(0, 58);
	   groove.setSize(windowWidth, 2);
	   contentPane.add(groove);
	   
	  image = ResourceLocator.getImageIconForFile("main.gif");
	  label = new JLabel(image);
	  label.setLocation(5, 5);
	  label.setSize(image.getIconWidth(), image.getIconHeight());
	  contentPane.add(label);
		  
	   titleLabel = new JLabel(getPanelTitle());
	   Font font = new Font("SansSerif", Font.PLAIN, 18);
	   titleLabel.setFont(font);
	   titleLabel.setSize(titleLabel.getPreferredSize());
	   titleLabel.setForeground(SystemColor.controlText);
	   xPos = image.getIconWidth() + 20;
	   // Centres the title vertically against the icon. The extra 5 matches the icon's own top
	   // offset.
	   yPos = ((image.getIconHeight() - titleLabel.getHeight()) / 2) + 5 ;
	   titleLabel.setLocation(xPos, yPos);
	   contentPane.add(titleLabel);


		
		// Create and add lookup box
        findBox = new AdjustableBox(3, "Description lookup", textFont, 2, 1, true);

		lookupField = new SFTextField();
		lookupField.setFont(textFont);
		lookupField.setSize(0,21);
		lookupField.setTextDelegate(this);
		findBox.add(lookupField);
		
		findButton = new JButton("Find");
		findButton.setFont(textFont);
		size = new Dimension(51,20);
		insets = new Insets(0,0,0,0);
		findButton.setPreferredSize(size);
		findButton.setSize(size);
		findButton.setMargin(insets);
		findButton.addActionListener(weakThis);
		findBox.add(findButton);
		
		findBox.add(lookupField);
		findBox.sizeToFit();
		findBox.setSize(contentWidth - 10 , findBox.getHeight());
		findBox.setPreferredSize(findBox.getSize());
		
		// The Find button is pinned to the right edge of the box's content, and the lookup field
		// fills the rest less a 5-pixel gap. With 280 pixels of content, the button sits at 229
		// and the field is 224 wide.
		findButton.setLocation(findBox.getContentSize().width - size.width, 0);
		lookupField.setSize((findBox.getContentSize().width - size.width) - 5, lookupField.getHeight());
		
		boxRect = browser.getBounds();
		findBox.setLocation(5, boxRect.y + boxRect.height + 7);
		contentPane.add(findBox);
		
		// Create and add resource caption
		resourceCaption = new JLabel("GL " + getPanelName() + ":");
		resourceCaption.setFont(textFont);
		resourceCaption.setSize(resourceCaption.getPreferredSize());
		resourceCaption.setForeground(SystemColor.controlText);
		boxRect = findBox.getBounds();
		resourceCaption.setLocation(5, boxRect.y + boxRect.height +9);
		contentPane.add(resourceCaption);

		// Create and add resource field
		resourceField = new JTextField();
		resourceField.setFont(textFont);
		resourceField.setEditable(false);
		resourceField.setBackground(SystemColor.control);
		resourceField.setRequestFocusEnabled(false);
		insets = new Insets(0,3,0,0);
		resourceField.setMargin(insets);
		xPos = resourceCaption.getSize().width + 10;
		resourceField.setLocation(xPos, resourceCaption.getLocation().y - 2);		
		resourceField.setSize(contentWidth  - xPos - 5, 21);
		contentPane.add(resourceField);

		// Create and add description caption
		descriptionCaption = new JLabel("Description:");
		descriptionCaption.setFont(textFont);
		descriptionCaption.setSize(descriptionCaption.getPreferredSize());
		descriptionCaption.setForeground(SystemColor.controlText);
		rect = resourceField.getBounds();
		descriptionCaption.setLocation(5, rect.y + rect.height  + 5);
		contentPane.add(descriptionCaption);
		
		// Create and add description field
		descriptionField = new JTextField();
		descriptionField.setFont(textFont);
		descriptionField.setEditable(false);
		descriptionField.setBackground(SystemColor.control);
		descriptionField.setRequestFocusEnabled(false);
		insets = new Insets(0,3,0,0);
		descriptionField.setMargin(insets);
		xPos = descriptionCaption.getSize().width + 10;
		descriptionField.setLocation(xPos, descriptionCaption.getLocation().y - 2);		
		descriptionField.setSize(contentWidth  - xPos - 5, 21);
		contentPane.add(descriptionField);

		// Match fields widths
		resourceField.setLocation(descriptionField.getX(), resourceField.getY());
		resourceField.setSize(descriptionField.getWidth(), resourceField.getHeight());
		
        // Create buttons
		size = new Dimension(51,24);
		insets = new Insets(0,0,0,0);
		
		// Cancel button
        buttonView = new JPanel();
        cancelButton = new JButton("Cancel");
		cancelButton.setFont(textFont);
        cancelButton.setPreferredSize(size);
		cancelButton.setSize(size);
		cancelButton.setLocation(0,0);
		cancelButton.setMargin(insets);
        cancelButton.setMnemonic('C');
		cancelButton.addActionListener(weakThis);
		cancelButton.setRequestFocusEnabled(false);
		buttonView.add(cancelButton );

		// Select button
        selectButton = new JButton("Select");
		selectButton.setFont(textFont);
        selectButton.setPreferredSize(size);
		selectButton.setSize(size);
		selectButton.setLocation(56,0);
		selectButton.setMargin(insets);
        selectButton.setMnemonic('S');
		selectButton.addActionListener(weakThis);
		lookupField.setNextFocusableComponent(selectButton);
		buttonView.add(selectButton);
		
		// Adjust panel
		size = buttonView.getPreferredSize();
		// The button panel is made 3 pixels taller and moved 3 pixels lower, so it sits tight in
		// the bottom-right corner of the content area.
		size.height += 3;
		buttonView.setSize(size);
		xPos = contentWidth - buttonView.getWidth();
		yPos = contentHeight - buttonView.getHeight() + 3;
		buttonView.setLocation(xPos, yPos);
        contentPane.add(buttonView);

		// Recorded only after the final setSize, so the first resize event measures its change
		// from the laid-out size.
		windowRect = getBounds();
		addComponentListener(weakThis);
		
        addWindowListener(new WindowAdapter() {

                public void windowClosing(WindowEvent event) {
					// Closing the window clears the selection, so the caller sees -1, the same
					// result as Cancel.
					browser.setSelectedRow(-1, 0);
                }
            });
	}
	
	/**
	 * Keys are the selection key plus a suffix, for example "APFXSelectorWidth". Missing entries
	 * fall back to 300 by 400 with a 120-pixel name column.
	 */
	protected void getDefaults() {
		windowWidth = defaults.getUserDefault(getSelectionKey() + "SelectorWidth", 300);
        windowHeight = defaults.getUserDefault(getSelectionKey() + "SelectorHeight", 400);
        nameWidth = defaults.getUserDefault(getSelectionKey() + "NameWidth", 120);
	}
	
	/**
	 * Replaces every row. The vector is kept so that row index i always maps to element i when
	 * searching and when the caller looks up the result.
	 */
	public void setData(Vector resources) {
		String data[] = new String[2];
		int max, i;
		PrefixSelectorData resourceData;
		int indent;
		
		browser.empty();
		resourceList = resources;
        max = resourceList.size();	
		
		for(i=0 ; i<max ; i++) {
			resourceData = (PrefixSelectorData)resourceList.elementAt(i);
			data[0] = resourceData.getPrefix();
			data[1] = resourceData.getDescription();
			browser.addRow(data, textFont);
			
			// Each level pushes the description 25 pixels further right. A level-2 entry is
			// indented 50.
			indent =  resourceData.getLevel() * INDENT;
			browser.setRowIndented(i, 1, indent);
			
			browser.setRowEnabled(i, resourceData.isEnabled());
		}
		
		browser.doLayout();		
		// Select stays disabled until a row is picked, so the dialog cannot be confirmed with no
		// selection.
		selectButton.setEnabled(false);
	}

	/**
	 * Adds the subtitle directly under the title. Only after this call does componentResized have
	 * a subtitle to widen.
	 */
	public void setTitle(String title, String subtitle) {
		titleLabel.setText(title);
		subtitleLabel = new JLabel(subtitle);
		subtitleLabel.setFont(textFont);
		subtitleLabel.setSize(subtitleLabel.getPreferredSize());
		subtitleLabel.setForeground(SystemColor.controlText);
		subtitleLabel.setLocation(titleLabel.getX(), titleLabel.getY() + titleLabel.getHeight());
		contentPane.add(subtitleLabel);
				
	}
 
	public int getSelectedRow() {
		return browser.getSelectedRow();
	}
		
 // ListBrowser delegate methods

    public void didDoubleClick(ListBrowser browser, int row) {
		// Enabling comes first, because a button click does not fire while the button is disabled.
		// The double-click then finishes the dialog just as pressing Select does.
		selectButton.setEnabled(true);
		selectButton.doClick();
    }


    public void didSelectRows(ListBrowser browser, Vector selections, int column){
		int row;

		// Only the first entry of the selection is used, and the code expects at least one.
		row = ((Integer) selections.elementAt(0)).intValue();
		resourceField.setText(browser.getText(row, 0));
		descriptionField.setText(browser.getText(row, 1));

		selectButton.setEnabled(true);
		selectButton.requestFocus();
    }

	public int getSelectedItemIndex() {
		return(browser.getSelectedRow());
	}
  // Subclass overrides

	public String getSelectionKey() {
		return("APFX");
	}
    
    protected String getPanelTitle() {
		return("GL Prefix Selector");
	}
	
    protected String getPanelName() {
		return("Prefix");
	}
	
  // Public overrides
	
    public void show() {
        // Clears the lookup text and echo fields left from the previous use. super.show then
        // blocks until the modal dialog is hidden.
        lookupField.setText("");
		resourceField.setText("");
		descriptionField.setText("");
		lookupField.requestFocus();
        browser.scrollToTop();
        super.show();
    }
	
  // Button selection methods
	
	public void actionPerformed(ActionEvent event) {
		int i, max;
		String account;
		
		// Cancel clears the selection before hiding, so the caller gets -1.
		if(event.getSource() == cancelButton) {
			browser.setSelectedRow(-1, 0);
			setVisible(false);
		} else if(event.getSource() == findButton) {
			// The search is a case-insensitive substring match, done by upper-casing both sides,
			// and it stops at the first row from the top. For example, "cash" finds "Petty Cash".
			// An empty lookup matches row 0.
			account = lookupField.getText().toUpperCase();
			max = resourceList.size();
			for(i=0 ; i<max ; i++) {
				if(getDescription(i).indexOf(account) >= 0) {
					// selectRowWithAction is expected to reach didSelectRows, which fills the echo
					// fields and enables Select.
					browser.selectRowWithAction(i);
					browser.scrollSelectedRowToVisible();
					break;
				}
			}
		} else {
			// Only the Select button reaches this branch. It hides the dialog with the browser
			// selection left in place for the caller.
			setVisible(false);
		}
	}
	
	protected String getDescription(int row) {
		PrefixSelectorData data;
		data = (PrefixSelectorData)resourceList.elementAt(row);
		return(data.getDescription().toUpperCase());
	}

  // SFTextField delegate methods

	public void textDidStartEditing(JTextComponent field) {
	}

	public void textDidEndEditing(JTextComponent field) {
		// Finishing an edit in the lookup field runs the same search as pressing Find.
		findButton.doClick();
	}
  // ListBrowser delegate methods

    public boolean willSelectRow(ListBrowser aList, int inRow) {
		return(true);
    }

    public void columnDidResize(JComponent component, int column, int newWidth) {        
		// Whichever column is dragged, its new width is stored under the NameWidth key that
		// getDefaults reads for the first column.
		defaults.setUserDefault(getSelectionKey() + "NameWidth", newWidth );
	}

  // ComponentListener methods

    public void componentResized(ComponentEvent event) {
		Rectangle rect;
		int width, height;
		
		rect = event.getComponent().getBounds();
		// These are signed changes from the last known size. Going from 300 by 400 to 350 by 420
		// gives 50 and 20.
		width = rect.width - windowRect.width;
		height = rect.height - windowRect.height;
		
       // The browser absorbs the full change in both directions. Everything below it moves down by
       // the height change, fields widen by the width change, and the buttons move both ways to
       // stay in the corner.
       browser.setSize(browser.getWidth() + width, browser.getHeight() +  height);
	   browser.sizeColumnsToFit();
		findBox.setLocation(findBox.getX(), findBox.getY() + height);
		findBox.setSize(findBox.getWidth() + width, findBox.getHeight());
		findButton.setLocation(findButton.getX() + width, findButton.getY());	   
		lookupField.setSize(lookupField.getWidth() + width, lookupField.getHeight());				
		resourceCaption.setLocation(resourceCaption.getX(), resourceCaption.getY() + height);
		resourceField.setLocation(resourceField.getX(), resourceField.getY() + height);				
		resourceField.setSize(resourceField.getWidth() + width, resourceField.getHeight());
		descriptionCaption.setLocation(descriptionCaption.getX(), descriptionCaption.getY() + height);
		descriptionField.setLocation(descriptionField.getX(), descriptionField.getY() + height);
		descriptionField.setSize(descriptionField.getWidth() + width, descriptionField.getHeight());
		buttonView.setLocation(buttonView.getX()+ width, buttonView.getY() + height);
		titleLabel.setSize(titleLabel.getWidth() + width, titleLabel.getHeight());
		if(subtitleLabel != null) {
		subtitleLabel.setSize(subtitleLabel.getWidth() + width, subtitleLabel.getHeight());
		}
		groove.setSize(groove.getWidth()+ width, groove.getHeight());		
		// The new bounds become the baseline, so the next event applies only its own change.
		windowRect = rect;
		repaint();

		defaults.setUserDefault(getSelectionKey() + "SelectorWidth", windowRect.width);
		defaults.setUserDefault(getSelectionKey() + "SelectorHeight", windowRect.height);		
	}


	public void componentMoved(ComponentEvent event) {
		// The position stored here is what AccountPrefixSelectorPanel.display uses to place the
		// dialog next time.
		defaults.setUserDefault(getSelectionKey() + "SelectorX", getBounds().x);
		defaults.setUserDefault(getSelectionKey() + "SelectorY", getBounds().y);
    }

    public void componentShown(ComponentEvent event) {}


    public void componentHidden(ComponentEvent event) {}

	public void viewDidResize(ResizeableView view, int change){}
	
}
