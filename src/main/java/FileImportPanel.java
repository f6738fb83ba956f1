/*
 * Builds a window where the user describes the layout of an external text file, maps it onto
 * import criteria, and then starts the import on a background thread. The constructor places every
 * component at fixed coordinates. setImportCriteria must be called before the Import button is
 * pressed, because actionPerformed both reads and writes importCriteria. Picking a type in the
 * popup calls setRecordType, which swaps the record-length and separator fields and passes the
 * type to the browser. On Import, the file's lines go into fileLineBuffer, each leading sort entry
 * gets an encoded comparison value, and run hands the criteria and buffer to the controller.
 * Resizing moves components by the size change measured against windowRect.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Every listener interface is registered through weakThis, never through this directly, so the
 * frame and its components reach this panel only through that wrapper.
 */
public class FileImportPanel
    implements ComponentListener,
        ItemListener,
        ActionListener,
        Runnable
{
    private ConstrainedFrame	frame;
    private Container		contentPane;
    /**
     * Total frame size including borders, filled by getDefaults; the constructor subtracts the
     * insets to get the client area.
     */
    private int 		windowWidth;
    private int 		windowHeight;
    private JPanel	 	fixedLengthHeaderView;
    private JPanel	 	locationHeaderView;
    private ImportMatrixBrowser	browser;
    
    /**
     * Last frame bounds that componentResized acted on; each resize is measured as a delta from
     * it.
     */
    private Rectangle		windowRect;	
    private JLabel 		caption;
    private JLabel 		titleField; 
    private SFTextField 	nameField;
    private SFTextField 	separatorField;
    private SFTextField 	fileNameField;
    private SFTextField 	recordLengthField;
    private Groove 	 	groove;
    private AdjustableBox	fileBox;
    private JCheckBox		emptyTableSwitch;
    private JButton		importButton;
    private JButton		setButton;
    
    private PopUpMenuButton 	typePopUpList;

    /**
     * Holds only the file dialog's result; the import itself reads fileNameField, so a typed path
     * works as well as a browsed one.
     */
    private String		fileName;
    /**
     * Holds the file's non-empty lines, each ending in "\n". It is emptied at the start of every
     * import and then handed to the controller by run.
     */
    private TossingVector	fileLineBuffer;
    
    /**
     * Stays null until setImportCriteria is called; the Import action dereferences it.
     */
    private ImportCriteriaSet	importCriteria;
    
    private MasterControllerListener	controller;
    private ListenerWeakReference	weakThis;

    /**
     * These texts are both the popup item labels and the keys that itemStateChanged compares the
     * selected item against.
     */
    private static final String FIXEDLENGTH = 
    		"Fixed record length";
    private static final String FLEXIBLEPOS = 
    		"Flexible field position";
    
    /**
     * Type codes passed to setRecordType and stored in the criteria; any value other than
     * FIXED_POS is treated as flexible everywhere in this class.
     */
    public static final int FIXED_POS = 0;
    public static final int FLEX_POS = 1;

//-----------------------------------------------------------------------------
//
//		Constructor
//
//-----------------------------------------------------------------------------
    public FileImportPanel(MasterControllerListener control)
    {
    	// Set the controller
    	controller = control;		
    			
    	// Get the default values
    	getDefaults();
    	
    	// Build a "weak" listener
    	weakThis = new ListenerWeakReference(this);
    	
    	// Create the line buffer
    	fileLineBuffer = new TossingVector();
    	
        // Create the frame
        frame = new ConstrainedFrame("External File Import");
    	// Creating the native peer before the frame is shown gives getInsets real border sizes;
    	// without it, the insets could read zero and the client area would come out too large.
    	frame.addNotify();
        Insets insets = frame.getInsets();
        
        // Determine the size of the "client" area:
        int clientWidth = windowWidth - (insets.left+insets.right);
        // For example, with the default height 400 and top and bottom insets of 30 and 5, the
        // client height is 365.
        int clientHeight = windowHeight - (insets.top+insets.bottom);
        
        // Get the content pane
        contentPane = frame.getContentPane();
        
        // Get rid of the layout manager
        contentPane.setLayout(null);
        
        ContextSensitiveHelpManager.addHelpFile(contentPane, "GDImportPanel.rtf");
        
        // Create the matrix browser
        browser = new ImportMatrixBrowser();
        // Make a font for the browser
        Font font = new Font("SansSerif", Font.PLAIN, 12);
        // Size it
        browser.setSize(clientWidth-10, clientHeight-162);    	 
    	// Position it
        browser.setLocation(5, 37);
           	 
        // Put the "Target" label
        setLabel("Target", font, 5, 18, contentPane);
        
        // Put the source label view
        fixedLengthHeaderView = new JPanel();
        fixedLengthHeaderView.setLayout(null);
        fixedLengthHeaderView.setSize(164, 37);
        contentPane.add(fixedLengthHeaderView);
        
        // Use the fields created
        setLabel("Source file layout", font, 25, 2, fixedLengthHeaderView);
        setLabel("Start", font, 14, 18, fixedLengthHeaderView);
        setLabel("Lng", font, 52, 18, fixedLengthHeaderView);
        setLabel("Format", font, 95, 18, fixedLengthHeaderView);
        
        // Put the location label view
        locationHeaderView = new JPanel();
        locationHeaderView.setLayout(null);
        locationHeaderView.setSize(164, 37);
        contentPane.add(locationHeaderView);
        // Fixed-length layout is the initial type, so only its header starts out visible.
        locationHeaderView.setVisible(false);
        
        // Use the fields created
        setLabel("Source field", font, 0, 2, locationHeaderView);
        setLabel("location", font, 11, 18, locationHeaderView);
        setLabel("Format", font, 80, 18, locationHeaderView);
        
        // Put the browser on the client area
        contentPane.add(browser);
        
		// Create and layout the checkbox for emptying the origin table
        emptyTableSwitch = new JCheckBox("Empty table before loading");
        emptyTableSwitch.setFont(font);
        emptyTableSwitch.setSize(emptyTableSwitch.getPreferredSize());
        // Anchored 5 px above the bottom-left corner of the client area.
        emptyTableSwitch.setLocation(5, clientHeight-(emptyTableSwitch.getHeight()+5));
		emptyTableSwitch.setRequestFocusEnabled(false);
        contentPane.add(emptyTableSwitch);

    	// Make an "import" button
    	importButton = new JButton("Import");
       	importButton.setFont(font);
	    // Set the size
		Dimension size = new Dimension(69, 24);
		Insets margin = new Insets(0, 0, 0, 0);
	    // Apply it
	    importButton.setPreferredSize(size);
	    importButton.setSize(size);
		// 74 is the button width of 69 plus a 5 px right margin, so the button sits in the
		// bottom-right corner, level with the checkbox.
		importButton.setLocation(clientWidth-74, clientHeight-(importButton.getHeight()+5));	    
	    // Apply the margin
	    importButton.setMargin(margin);
        importButton.setMnemonic('I');
        // Listen
		importButton.addActionListener(weakThis);
	    // Add it
	    contentPane.add(importButton);
						        
        // Make an "AdjustableBox" for the file info
        // Make it
        fileBox = new AdjustableBox(2, "External File", font, 2, 1);
        fileBox.sizeToFit();
        fileBox.setSize(clientWidth-6, 110);
		// The file box sits directly above the Import button with a 5 px gap, so its position
		// depends on the button already being placed.
		int y = importButton.getY() - (fileBox.getHeight()+5);        
	    fileBox.setLocation(3, y);
	    // Add it
	    contentPane.add(fileBox);
	    
	    // Set the size of the browser based on where the fileBox is
	    y = (fileBox.getY() - 15) - browser.getY();
	    browser.setSize(browser.getWidth(), y);
        
		// Put the type label
		JLabel label = new JLabel("Type:");
		label.setFont(font);
		label.setSize(label.getPreferredSize());
		label.setForeground(SystemColor.controlText);
		label.setLocation(0, 1);
		fileBox.add(label);

		// Create and lay out the popup list for the type                                   
        	typePopUpList = new PopUpMenuButton(FIXEDLENGTH);
        	typePopUpList.addItem(FIXEDLENGTH);
        	typePopUpList.addItem(FLEXIBLEPOS);
        	typePopUpList.setSelectedIndex(0);
        	typePopUpList.addItemListener(weakThis);
			typePopUpList.sizeToFit();
			int x = label.getX() + label.getWidth();
			// The popup fills the rest of the row: the box content width minus the label's right
			// edge minus 5 px of spacing.
			int width = fileBox.getContentSize().width - (x+5);        
 			Dimension dim = new Dimension(width, 21); 	
			typePopUpList.setPreferredSize(dim);
			typePopUpList.setSize(dim);
			typePopUpList.setFont(font);
			typePopUpList.setLocation(x+5, 0);			
		fileBox.add(typePopUpList);
		
		// Create the separator label
		titleField = new JLabel("Field separator:");
		titleField.setFont(font);
		titleField.setSize(titleField.getPreferredSize());
		titleField.setForeground(SystemColor.controlText);
		titleField.setLocation(0, 32);
		fileBox.add(titleField);
		
		// Create the field separator text field
		separatorField = new SFTextField();
		separatorField.setFont(font);
		separatorField.setSize(22, 21);		
		// Despite its name, y holds an x coordinate here: the right edge of the title label.
		y = titleField.getX() + titleField.getWidth();
		separatorField.setLocation(y+5, 30);	
		fileBox.add(separatorField);
		
		// Create the record length text field
		recordLengthField = new SFTextField();
		recordLengthField.setFont(font);
		recordLengthField.setSize(35, 21);	
		// Hidden and left unpositioned; setRecordType places it when the fixed type is chosen.
		recordLengthField.setVisible(false);	
		fileBox.add(recordLengthField);
		
		// Put the name label
		label = new JLabel("Name:");
		label.setFont(font);
		label.setSize(label.getPreferredSize());
		label.setForeground(SystemColor.controlText);
		label.setLocation(0, 63);
		fileBox.add(label);
		
		// Create the "set" button for the file name
        	setButton = new JButton("Browse...");
		setButton.setFont(font);  
		size = setButton.getMinimumSize();
		// Shrinks the button's minimum width by 25 px and fixes its height at 20 px.
		size.width -= 25;
		size.height = 20;
		setButton.setPreferredSize(size);
		setButton.setSize(size);
		y = fileBox.getWidth()-size.width;
		// The button's right edge ends 20 px inside the right edge of the file box.
		setButton.setLocation(y-20, 61);
		setButton.setMargin(margin);
        	setButton.addActionListener(weakThis);
        	setButton.setRequestFocusEnabled(false);
		fileBox.add(setButton);
		
		// Create the file name text field
		fileNameField = new SFTextField();
		fileNameField.setFont(font);
		y = label.getX() + label.getWidth();
		int buttonX = setButton.getX();
		fileNameField.setLocation(y+5, 61);							
		// The name field spans from 5 px after the "Name:" label to 5 px before the Browse button.
		width = buttonX - (y+10);
		fileNameField.setPreferredSize(new Dimension(width, 21));	
		fileNameField.setSize(new Dimension(width, 21));		
		fileBox.add(fileNameField);	

		// Select the initial display type
		setRecordType(FIXED_POS);

        // Do the "pack"
        frame.pack();
        
        // Set it's size
        frame.setSize(windowWidth, windowHeight);
        
        // Center it
        frame.centerOnScreen();
	        
        // Keep the initial bounds on the frame
        windowRect = frame.getBounds();
    		        
        // Listen to the frame
        frame.addComponentListener(weakThis);

        // Set the icon
		frame.setIconImage(ResourceLocator.getImage("main.gif"));    
   }

	/**
	 * Switches the file box between a record-length entry (FIXED_POS) and a field-separator entry
	 * (any other value) and passes the type to the browser. Each field is placed from titleField's
	 * current bounds; the record-length field sits flush against the label, while the separator
	 * field gets a 5 px gap.
	 */
	private void setRecordType(int type)
	{
		// Switch display configuration
		switch (type)
		{
			case FIXED_POS:
				// Set fixed record length fileBox stuff
				titleField.setText("Record length:");
				recordLengthField.setLocation(titleField.getX() + 
					titleField.getWidth(), 30);
				recordLengthField.setVisible(true);			
				separatorField.setVisible(false);

				break;
								
			default:
				// Set flexible record length fileBox stuff
				titleField.setText("Field separator:");
				separatorField.setLocation(titleField.getX() +
					titleField.getWidth() + 5, 30);
				separatorField.setVisible(true);			
				recordLengthField.setVisible(false);			
				
				break;
		}
		
		// Tell the browser
		browser.setRecordType(type);
	}

	/**
	 * Adds a label sized to its text at the given x and y in the given container.
	 */
	private void setLabel(String title, Font font, int x, int y, Container container)
	{
		JLabel label = new JLabel();
		        	    
		label.setText(title);
		
		label.setSize(label.getPreferredSize());
   		label.setLocation(x, y);
		label.setFont(font);
		label.setForeground(SystemColor.controlText);
		container.add(label);
 	}
	
	/**
	 * The only source of the initial frame size.
	 */
	private void getDefaults()
	{	
		// Do the window size
		windowWidth = 300;
		windowHeight = 400;
	}
	
	/**
	 * Loads saved criteria into the controls and must be called before Import is used. The header
	 * views are toggled only in itemStateChanged, not here.
	 */
	public void setImportCriteria(ImportCriteriaSet criteria)
	{
		// Keep em
		importCriteria = criteria;
		
		// Get the mapping array
		TossingVector info = importCriteria.getSearchCriteriaStorage();
		
		// Get the display type
		setRecordType(importCriteria.getPositionType());
		
		// Load the scroller
		browser.loadScroller(info);
		
		// Set the separator		
		separatorField.setText(importCriteria.getFieldSeparator());
		
		// Set the record length
		recordLengthField.setText(String.valueOf(importCriteria.getRecordLength()));
		
		// Set the name
		fileNameField.setText(importCriteria.getFileName());
		
		// Set the switch
		emptyTableSwitch.setSelected(importCriteria.getSwitchState());
		
		// Select the type
		switch (importCriteria.getPositionType())
		{
			case FIXED_POS:		
				typePopUpList.setSelectedIndexWithAction(0);
	
				break;								
			default:
				typePopUpList.setSelectedIndexWithAction(1);

				break;
		}
		// Do a layout
		browser.doLayout();
		
		// Done after the browser layout so that the widest loaded label decides where the headers
		// sit; the location header is placed 5 px further left than the fixed-length one.
		int width = browser.getMaxLabelWidth();
		fixedLengthHeaderView.setLocation(width, 0);
		locationHeaderView.setLocation(width-5, 0);
	}
	
	public void display()
	{	
		// Show it
		frame.setVisible(true);
		// Validating and repainting after showing makes the absolutely placed components paint at
		// their set bounds.
		frame.validate();
	    	frame.repaint();
 	}
		
	public boolean isVisible()
	{
	        	
  		return frame.isVisible();
	}

	public void setVisible(boolean state)
	{
	        	    	    	
    		frame.setVisible(state);
	 }
	
	/**
	 * Empty callbacks; nothing in this class relies on list events.
	 */
	public void didDoubleClick(ListBrowser list, int lineIndex)
	{	
	}
	
	public void didSelectRows(ListBrowser list, Vector rows, int columnNo)
	{
	}
	
//-----------------------------------------------------------------------------
//
//		itemStateChanged - Implementaion for ItemListener
//
//-----------------------------------------------------------------------------
    public void itemStateChanged(ItemEvent e)
    {
        // Only SELECTED events are acted on, so the matching DESELECTED event for the previous
        // item causes no second switch.
        int change = e.getStateChange();

        if (change == ItemEvent.SELECTED)
        {
        	// Any item other than FLEXIBLEPOS falls through to the fixed layout.
        	if  (((String)e.getItem()).equals(FLEXIBLEPOS))
        	{ 
        		setRecordType(FileImportPanel.FLEX_POS);	
				locationHeaderView.setVisible(true);
				fixedLengthHeaderView.setVisible(false);
			}
			else
			{
        		setRecordType(FileImportPanel.FIXED_POS);	
				fixedLengthHeaderView.setVisible(true);
				locationHeaderView.setVisible(false);
        	}
        	
        	// Update the screen
        	frame.validate();
    	    	frame.repaint();
        }
    }

//-----------------------------------------------------------------------------
//
//		actionPerformed -	implementation of ActionListener
//
//-----------------------------------------------------------------------------
	public void actionPerformed(ActionEvent event)
	{	
		// Both buttons share this handler and are told apart by comparing the event source with
		// each button.
		Object src = event.getSource();
		
		if (src == setButton)
		{
			// The dialog opens in the user's home directory. getFile returns null when the user
			// cancels, which leaves the name field unchanged.
			FileDialog fileBrowser = new FileDialog(frame, "Select Import file");
			
			fileBrowser.setResizable(true);
			
			try
			{
			
				// Get the virtual home directory:
				fileBrowser.setDirectory(System.getProperties().getProperty("user.home"));
	
				// Put up the dialog
				fileBrowser.show();
                    
		                fileName = fileBrowser.getFile();
                    
		                if (fileName != null)
		                {
	        	            fileName = fileBrowser.getDirectory() + fileName;
	                    
		                    fileNameField.setText(fileName);
		                }
			}
			catch (SecurityException e)
			{
				String[] message = {"Your browser security level does not allow " +
									"access to your file system.",
									"Please change the access level for the applet."};
			
				JOptionPane.showMessageDialog(frame, message, 
					"No access", JOptionPane.WARNING_MESSAGE);
			}	
		}
		else if (src == importButton)
		{
			// Read in the file		
			try
			{
				// Cleared first so that a repeated import does not add to the lines of an earlier
				// one.
				fileLineBuffer.removeAllElements();
				
				BufferedReader aFile = 
					new BufferedReader(new FileReader(fileNameField.getText()));
			
				String line = aFile.readLine();
				
				// readLine strips line terminators, so empty lines are skipped and "\n" is added
				// back to the rest. For example, the input "a", "", "b" is stored as "a\n", "b\n".
				while (line != null)
				{
					// Get rid of 0 length lines
					if (line.length()==0)
					{
						line = aFile.readLine();		
						
						continue;
					}
					
					// Add a "\n" to the end
					line = line + "\n";
					
					// Add it to the buffer
					fileLineBuffer.addElement(line);
					
					line = aFile.readLine();					
				}
			
				// Close the file
				aFile.close();
			}
			catch (IOException e)
			{
				// A missing or unreadable file shows a warning and returns before any criteria are
				// touched, leaving the frame open.
				JOptionPane.showMessageDialog(frame, "Error reading import data file",
					"File error", JOptionPane.WARNING_MESSAGE);
							
				return;
			}
			
			// Get the mapping array
			Vector info = importCriteria.getSearchCriteriaStorage();
			int count = info.size();
			ImportFieldCell cell;
			SearchFieldData data;
			
			// Get the display type
			int type = browser.getRecordType();
			
			// Loop through the field info
			for (int i = 0; i < count; i++)
			{
				// Get the criteria
				data = (SearchFieldData)info.elementAt(i);
				
				// Stop short if it is not a sort...
				if (!data.isSort()) break;

				// Get the specific cell
				cell = browser.getCellAtIndex(i);
				String value;

				// Switch
				switch (type)
				{
					case FIXED_POS:
						int start = cell.getStartValue();
						int length = cell.getLengthValue();
						
						// For example, start 3, length 5 and format F give "3@5@F"; in flexible
						// mode, position 2 gives "2@F".
						value = start + "@" + length + "@" +
							cell.getFormat();
				
						break;
								
					default:
						int position = cell.getPositionValue();
						
						value = position + "@" + cell.getFormat();
				
						break;
				}
					
				// Put it back
				data.setComparisonValue(value);
			}
			
			// Update the params
			importCriteria.setPositionType(type);
			
			if (type == FIXED_POS)
			{
				// Empty or non-numeric text makes parseInt throw NumberFormatException, which is
				// not caught here. No import thread starts, the frame stays open, and the
				// comparison values set above remain changed.
				importCriteria.setRecordLength(
					Integer.parseInt(recordLengthField.getText()));
				
				// Each mode clears the other mode's setting: the separator is empty for fixed
				// records, and the record length is 0 for flexible ones.
				importCriteria.setFieldSeparator("");
			}
			else
			{
				importCriteria.setRecordLength(0);
				importCriteria.setFieldSeparator(separatorField.getText());
			}
			
			importCriteria.setFileName(fileNameField.getText());
			
			importCriteria.setSwitchState(emptyTableSwitch.isSelected());
			
			// Kill the frame
			frame.setVisible(false);
			
			// Lauch the import
			Thread thread = new Thread(this);
			
			// The frame is hidden before the thread starts, and run then uses importCriteria and
			// fileLineBuffer off the event thread.
			thread.start();
		}
	}

//-----------------------------------------------------------------------------
//
//		componentResized - ComponentListener implementation
//
//-----------------------------------------------------------------------------	
	public void componentResized(ComponentEvent event)
	{
		// Applies the change in frame size to the components: the browser grows in both
		// directions, the file box moves down and widens, the popup and name field widen, and the
		// Browse and Import buttons shift. For example, a frame 20 px wider and 30 px taller moves
		// the Import button by (20, 30) and the file box down by 30.
		int deltaX, deltaY;
		Rectangle newRect;
		Component panel;
		
		// Get the new rectangle
		panel = event.getComponent();				
		newRect = panel.getBounds();
			
		// Determine the change deltas
		deltaX = newRect.width - windowRect.width;
		deltaY = newRect.height - windowRect.height;
		
		// Only do the move if there is a change
		if ((deltaX != 0) || (deltaY != 0))
		{
			// Resize things to match new parent
			browser.setSize(browser.getWidth()+deltaX, browser.getHeight()+deltaY);
			
			// Rearrange the browser contents
			browser.doLayout();
			
			// Move the fileBox vertically and resize horiontally 
			fileBox.setLocation(fileBox.getX(), fileBox.getY()+deltaY);
			fileBox.setSize(fileBox.getWidth()+deltaX, fileBox.getHeight());
			
			// Stretch the type list
			typePopUpList.setSize(typePopUpList.getWidth()+deltaX, typePopUpList.getHeight());
			
			// Stretch the file name field
			fileNameField.setSize(fileNameField.getWidth()+deltaX, fileNameField.getHeight());
			
			// Move the set button
			setButton.setLocation(setButton.getX()+deltaX, setButton.getY());	

			// Move the switch
			emptyTableSwitch.setLocation(
				emptyTableSwitch.getX(), emptyTableSwitch.getY()+deltaY);				
			
			// Move the import button
			importButton.setLocation(
				importButton.getX()+deltaX, importButton.getY()+deltaY);
		
			// Do a layout
			fileBox.doLayout();
			
			// Keep track of it
			windowRect = newRect;
			
			// Update the screen
			frame.repaint();
		}
	}

//-----------------------------------------------------------------------------
//
//		componentMoved - ComponentListener implementation
//
//-----------------------------------------------------------------------------
	public void componentMoved(ComponentEvent event)
	{
	}

//-----------------------------------------------------------------------------
//
//		componentShown - ComponentListener implementation
//
//-----------------------------------------------------------------------------
	public void componentShown(ComponentEvent event)
	{
	}

//-----------------------------------------------------------------------------
//
//		componentHidden - ComponentListener implementation
//
//-----------------------------------------------------------------------------
	public void componentHidden(ComponentEvent event)
	{
	}
	
//-----------------------------------------------------------------------------
//
//		run - Runnable Implementation
//
//-----------------------------------------------------------------------------
	public void run()
	{
		// Call the controller
		controller.importData(importCriteria,fileLineBuffer);
	}
}
