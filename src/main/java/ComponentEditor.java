/*
 * Runs a non-modal dialog in which the codes and descriptions of one account level are edited in a
 * two-column table. loadData fills the table and a Vector of AccountPacket objects from
 * AccountComponentManager. The table and the Vector must stay index-aligned, so every row insert,
 * delete or append is mirrored in accountList. cellDidEndEditing validates edits, the menu items
 * drive save, revert, insert and delete through actionPerformed, and saving runs in run() on a
 * separate thread while the dialog refuses user actions. Window position, height and column widths
 * are stored in UserDefaults and read back when the next editor is constructed.
 */
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

public class ComponentEditor implements SFConstants, SFTableEditorListener, ComponentListener, ActionListener, Runnable
{

/*
 * A Class to manage the entry forms for account grid components. An instance
 * of this class is used for editing a single component of the account
 * number only.
 *
 */

/*----------------------public----------------------public----------------------*/

	public ComponentEditor (
	                 AccountPrototypeController apec )
	
	/*
	 * Create a new component editor. This creates a 2 column single level
	 * SFTable and various other bits of user interface as well, such as a menu
	 * bar.
	 */

	{
		super ();

		controller = apec;
		accountManager = AccountComponentManager.getInstance();
		weakThis = new ListenerWeakReference (this);
		defaults = UserDefaults.getHandle (ResourceLocator.getDatabaseName());

		frame = new ConstrainedDialog (controller.getFrame(), "", false);
		
		Font plainFont = new Font ("SansSerif", Font.PLAIN, 12);
		Font boldFont = new Font ("SansSerif", Font.BOLD, 12);
		
		createMenu();

		// addNotify and pack give the dialog real insets and a laid-out menu bar, and getDefaults
		// needs both to turn the stored height into a content height.
		frame.addNotify();
		frame.pack();

		// getDefaults must follow createMenu because it reads menuBar's height.
		getDefaults();

		contentPane = frame.getContentPane();
		contentPane.setLayout (null);

		ContextSensitiveHelpManager.addHelpFile (contentPane, "WPC.rtf");
		
		frame.setSize (windowWidth, windowHeight);

		// windowRect keeps the last known bounds so that componentResized can apply only the
		// change in size.
		windowRect = frame.getBounds();

		componentEditor = new SFTableEditor();
		// Both columns hold strings; the String class is looked up once and cached in stringClass.
		componentEditor.addColumn ("Code", stringClass == null ?
		                           (stringClass = loadClass ("java.lang.String")) : stringClass);
		componentEditor.addColumn ("Description", stringClass == null ?
		                           (stringClass = loadClass ("java.lang.String")) : stringClass);
		componentEditor.setColumnTextAlignment (0, SwingConstants.CENTER);

		// The table fills the content area with a 5-pixel margin on each side, hence the 10
		// subtracted from each dimension.
		componentEditor.setSize (contentWidth - 10, contentHeight - 10);
		componentEditor.setLocation (5, 5);
		componentEditor.setColumnWidth (0, columnWidth[0]);
		componentEditor.setColumnWidth (1, columnWidth[1]);
		componentEditor.addSFTableEditorListener (this);
		componentEditor.setIsExtendable (true);
		contentPane.add (componentEditor);

		frame.addComponentListener (weakThis);

		frame.setMinimumSize (new Dimension (250, 300));
		// -1000 is the fallback getDefaults uses when no origin was stored, so an editor opened
		// for the first time is centred.
		if ((xWin == -1000) && (yWin == -1000))
		{
			frame.centerOnScreen ();
		}
		else
		{
			frame.setLocation (xWin, yWin);
		}
		frame.doLayout();

		setMenuItemState ();
		
		// Closing the window first settles any unsaved edits, then clears the row selection in the
		// controller.
		frame.addWindowListener (new WindowAdapter() {

			public void windowClosing (
			                WindowEvent evt)
			{
				saveDataIfNeeded();
				windowDidClose();
			}
		});

	}

/*----------------------package----------------------package----------------------*/

	final void saveDataIfNeeded()
	/*
	 * Checks to see if any data has actually been modified in the prototype list. If this
	 * is the case, it displays a panel asking if the data should be saved now. If the
	 * person selects no, the data is not saved and the document setting is set to false.
	 */
	{
		if (frame.isDocEdited())
		{
			String buttons[] = { "Save", "Do not save" };
			Toolkit.getDefaultToolkit().beep();
			int choice = JOptionPane.showOptionDialog (frame,
									"Account component codes in the list have\nbeen " +
									"edited but not saved. Save them now?",
									"Unsaved codes",
									JOptionPane.YES_NO_OPTION,
									JOptionPane.WARNING_MESSAGE, null, buttons, buttons[0]);
			// Save goes through the Save menu item, so actionPerformed drops blank rows and starts
			// run() on a new thread. This method then polls isSaving every 500 ms until run()
			// clears it. Choosing "Do not save" or closing the prompt both discard the edits.
			if (choice == 0)
			{
				// isSaving is set before the click so the wait loop cannot miss a save that
				// finishes quickly.
				isSaving = true;
				saveMenuItem.doClick();
				while (isSaving)
				{
					try
					{					
						Thread.sleep (500);
					}
					catch (InterruptedException e) {}
				}
			}
			else
			{
				componentEditor.abortEditing();
				accountManager.resetComponentList (level);
				frame.setDocEdited (false);
			}
		}	
	}
	
	final void windowDidClose()
	{
		controller.clearSelectionOfRows();
	}

	public void loadData (
	                      String title, 
	                      int levelnumber)

	/*
	 * Loads the account components for the specified level into the table
	 * and shows the editor.
	 */

	{
	    // Unsaved edits of the level currently shown are settled first, because level and
	    // accountList are replaced just below.
	    saveDataIfNeeded();
	    
		level = levelnumber;
		// accountList comes from the manager and is then edited in place, kept row for row with
		// the table.
		accountList = accountManager.getComponents (level);
		
		int nrows = accountList.size();

		componentEditor.abortEditing();
		componentEditor.setNumberOfRows (0);

		AccountPacket aPacket;

		/*
		 * Get the length for the entries and set it to the column.
		 */

		AccountLevel aLevel = accountManager.getAccountLevel (level);

		codeLength = aLevel.getLength();
		// Column 0 input is limited to the level's code length, the exact length cellDidEndEditing
		// later demands.
		componentEditor.setTextLengthForColumn (0, codeLength);		

		String[] rowData = new String[2];
		if (nrows != 0)
		{
			for (int i = 0;  i < nrows;  i++)
			{
				aPacket = (AccountPacket) accountList.elementAt (i);
				rowData[0] = aPacket.getValue();
				rowData[1] = aPacket.getDescription();
				componentEditor.addRow (rowData);
			}
		}
		/*
		 * the account number componentEditor list is empty, so add a blank
		 * entry instead.
		 */
		else
		{
			// An empty level still shows one blank row to type into, together with a matching
			// unsaved packet so the list stays aligned with the table.
			rowData[0] = "";
			rowData[1] = "";
			componentEditor.addRow (rowData);

			/* Must also add a packet to the list */
			aPacket = new AccountPacket ("", "", false, level);
			accountList.addElement (aPacket);
		}

		nrows = componentEditor.getNumberOfRows();
		// Searching from the bottom means the last row with an empty code receives the selection;
		// if every code is filled, nothing is selected.
		for (int i = nrows - 1;  i >= 0;  i--)
		{
			if (CommonFunction.isEmptyString (componentEditor.getStringValueAt (i, 0)))
			{
				componentEditor.selectCell (i, 0);
				break;
			}
		}

		// A null title keeps the current one, as when revert reloads the same level.
		if (title != null)
			frame.setTitle (title);

		setVisible (true);
	}

	public void setTextInputMode (
	                              int mode)
	{
		componentEditor.setTextCapitalizationForColumn (1, mode);
	}

	/*
	 * Implementation of java.awt.event.ActionListener
	 */

	public void actionPerformed (
	                             ActionEvent e)
	{
		Object source = e.getSource();
		String rowData[] = new String[2];

		if (source == saveMenuItem)
		{
			int nrows = componentEditor.getNumberOfRows();
			/* Need to go through and remove all the blank entries */
			int i = nrows - 1;
			// Blank-code rows are removed from both the table and the list, walking backward so
			// that deleting a row does not shift indexes still to be visited.
			for (; i >= 0; i--)
			{
				if (CommonFunction.isEmptyString (componentEditor.getStringValueAt (i, 0)))
				{
					componentEditor.deleteRow (i);
					accountList.removeElementAt (i);
				}
			}

			// User actions stay blocked until run() re-enables them after the save attempt.
			frame.setAcceptsUserActions (false);
			Thread aThread = new Thread (this);
			aThread.start();
		}
		else if (source == deleteMenuItem)
		{
			int row = componentEditor.getSelectedRow();
			String code = componentEditor.getStringValueAt (row, 0);
			// The manager must consent to deleting the selected code; a refused code leaves the
			// table, the list and the edited flag unchanged.
			if (accountManager.canDeleteComponent (code, level))
			{
				componentEditor.deleteRow (row);
				accountList.removeElementAt (row);
				frame.setDocEdited (true);
			}
			else
			{
				Toolkit.getDefaultToolkit().beep();
        		JOptionPane.showMessageDialog (frame, "Code " + code + " is used in the "
        		                               + "Account Chart validation table - cannot delete", "Code in use", JOptionPane.ERROR_MESSAGE);
        		frame.repaint();
			}
		}
		else if (source == insertMenuItem)
		{
			rowData[0] = "";
			rowData[1] = "";
			int row = componentEditor.getSelectedRow();
			// The blank row and its unsaved packet go in at the selected position, pushing the
			// current row down, so the table and the list stay aligned.
			componentEditor.insertRow (row, rowData);
			componentEditor.selectCell (row, 0);

			AccountPacket aPacket;
			aPacket = new AccountPacket ("", "", false, level);
			
			accountList.insertElementAt (aPacket, row);
			frame.setDocEdited (true);

		}
		else if (source == revertMenuItem)
		{
			String buttons[] = { "Revert", "Cancel" };
			int choice = JOptionPane.showOptionDialog (frame,
										 "Do you want to revert changes to the "
										 + frame.getTitle() + " list?",
										 "Revert changes",
										 JOptionPane.YES_NO_OPTION,
										 JOptionPane.WARNING_MESSAGE, null, buttons, buttons[0]);
			// Only the Revert button proceeds; Cancel or closing the prompt returns before the
			// menu state is refreshed.
			if (choice != 0)
				return;
			accountManager.resetComponentList (level);
			// The edited flag is cleared before loadData so that loadData's own saveDataIfNeeded
			// does not prompt a second time.
			frame.setDocEdited (false);
			loadData (null, level);
		}
		else if (source == closeMenuItem)
		{
			setVisible (false);
		}

		// Every path except a cancelled revert ends by re-syncing menu enablement.
		setMenuItemState();
	}


	public void cellDidEndEditing (
	                               int column, 
	                               int row, 
	                               SFTableEditor table)
	                               
	/*
	 * Checks to makes sure that the code variable of AccountPacket
	 * is not a duplicate of another one in the list
	 */

	{
		boolean problems = false;

		AccountPacket aPacket = (AccountPacket) accountList.elementAt (row);

		if (column == 0)
		{
			/* If the packet is not saved, this is newly entered value */
			if (aPacket.isSaved())
			{
				String code = aPacket.getValue();
				if (!(accountManager.canChangeComponent (code, level)))
				{
					Toolkit.getDefaultToolkit().beep();
					JOptionPane.showMessageDialog (frame, "Code " + code + " is used in the "
					                               + "Account Chart  - cannot change", "Code in use", JOptionPane.ERROR_MESSAGE);
					componentEditor.setCellValue (row, 0, code);
					componentEditor.selectCellAfterEvent (row, 0);
					frame.repaint();
					return;
				}
			}
			/* Check that codes are unique */
			String aString = componentEditor.getStringValueAt (row, 0);

			// An empty code skips the uniqueness check; a duplicate restores the packet's previous
			// value to the cell.
			if (!(CommonFunction.isEmptyString (aString)))
			{
				int nrows;
				int i;
				for (i = 0, nrows = componentEditor.getNumberOfRows(); i < nrows; i++)
				{
					if ((i != row) && CommonFunction.stringsAreEqual (aString, componentEditor.getStringValueAt (i, 0)))
						break;
				}
				// i ends below nrows only when the loop broke on a match.
				if (i < nrows)
				{
					Toolkit.getDefaultToolkit().beep();
					JOptionPane.showMessageDialog (frame, "Duplicate code (" + aString + ") is entered." + "\n"
					                               + "All component codes must be unique", "Duplicate code",
					                               JOptionPane.ERROR_MESSAGE);
					aPacket = (AccountPacket) accountList.elementAt (row);
					componentEditor.setCellValue (row, 0, aPacket.getValue());
					componentEditor.selectCellAfterEvent (row, 0);
					problems = true;
				}
			}

			// The code must be exactly codeLength characters, so a blank code also fails here. A
			// saved packet gets its old code back, and a new one is cleared.
			if (!problems && (aString.length() != codeLength))
			{
				Toolkit.getDefaultToolkit().beep();
				JOptionPane.showMessageDialog (frame, "Entered code (" + aString + ") is too short; must "
				                               + "have " + codeLength
				                               + " characters", "Code too short",
				                               JOptionPane.ERROR_MESSAGE);
				if (aPacket.isSaved())
					componentEditor.setCellValue (row, 0, aPacket.getValue());
				else
					componentEditor.setCellValue (row, 0, "");
				componentEditor.selectCellAfterEvent (row, 0);
				problems = true;
			}

			// After any failure the packet keeps its old values and the document is not marked
			// edited.
			if (problems)
			{
				frame.repaint();
				return;
			}
		}
		
		// Edits in column 1 skip all validation. Both cells are copied, so the packet mirrors the
		// whole row.
		aPacket.setValue (componentEditor.getStringValueAt (row, 0));
		aPacket.setDescription (componentEditor.getStringValueAt (row, 1));

		frame.setDocEdited (true);
		setMenuItemState();
	}
	
	public void rowSelected (
	                 	     int row,
	                 	     int column,
	                 	     SFTableEditor table)
	{
		setMenuItemState ();
	}

	public void run()

	/*
	 * Saves the components of the current level in the background while
	 * a splash window is shown.
	 */

	{
		SplashWindow.display ("Saving account components... Please wait...");
		// Editing is ended before the list is handed to the manager.
		componentEditor.stopEditing();
		boolean saved = accountManager.saveComponents (accountList, level);
		
		// The edited flag is cleared and AccountComponentsEdited is posted with the level only
		// when the manager reports success.
		if (saved)
		{
			frame.setDocEdited (false);
			NotificationCenter.postNotification ("AccountComponentsEdited", new Integer (level));
		}
		// isSaving is cleared whether or not the save worked, which releases the wait in
		// saveDataIfNeeded. The dialog accepts actions again before any failure message is shown.
		isSaving = false;
		SplashWindow.removeFromScreen();
		frame.setAcceptsUserActions (true);
		if (!saved)
			JOptionPane.showMessageDialog (frame, "Account component codes could not be saved", "Save failed",
			                               JOptionPane.ERROR_MESSAGE);
	}

	public void setMenuItemState ()
	{
		// Delete and Insert act on the selected row, so they need a row being edited
		// (getEditingRow is negative when none is). Save and Revert are enabled only while the
		// document is marked edited.
		int editedRow = componentEditor.getEditingRow();
		boolean validRow = (editedRow >= 0 );

		deleteMenuItem.setEnabled (validRow);
		insertMenuItem.setEnabled (validRow);
		
		boolean documentEdited = frame.isDocEdited();
		saveMenuItem.setEnabled (documentEdited);
		revertMenuItem.setEnabled (documentEdited);
	}

	/*
	 * ComponentListener methods
	 */

	public void componentResized (
	                              ComponentEvent e)
	{
		// Only the size change since the last event is applied: widening the dialog by 40 pixels
		// widens the table by 40 and adds 40 to contentWidth. The new column widths and window
		// height are stored at once so the next editor opens at this size.
		Rectangle newRect = e.getComponent().getBounds();

		int delW = newRect.width - windowRect.width;
		int delH = newRect.height - windowRect.height;

		contentWidth += delW;
		componentEditor.setSize (componentEditor.getWidth() + delW, componentEditor.getHeight() + delH);
		componentEditor.doLayout();
		windowRect = newRect;
		frame.doLayout();
		frame.repaint();
		defaults.setUserDefault ("APECol1", componentEditor.getColumnWidth (0));
		defaults.setUserDefault ("APECol2", componentEditor.getColumnWidth (1));
		defaults.setUserDefault ("APEHeight", windowRect.height);
	}

	public void componentMoved (
	                            ComponentEvent e)
	{
		// Each move stores the new origin, so the next editor reopens where this one was left.
		Rectangle newRect = e.getComponent().getBounds();

		defaults.setUserDefault ("APEXOrigin", newRect.x);
		defaults.setUserDefault ("APEYOrigin", newRect.y);
	}

	public void componentShown (
	                            ComponentEvent e)
	{}

	public void componentHidden (
	                             ComponentEvent e)
	{}

	public boolean isVisible()
	{
		return frame.isVisible();
	}
	
	public void setVisible (
		                    boolean visible)
	{
		// Showing or hiding also refreshes the menu items.
		frame.setVisible (visible);
		setMenuItemState();
	}

	public void rowAdded (
		                  SFTableEditor table) 
	{
		// The table is extendable and can grow by itself, so a matching unsaved packet is appended
		// to keep accountList aligned with its rows.
		AccountPacket aPacket = new AccountPacket ("", "", false, level);
		accountList.addElement (aPacket);
	}
	
	public void rowDeleted (
		                    int row, 
		                    SFTableEditor table)
	{
	}
	
	public void rowMoved (
		                  int oldRow, 
		                  int newRow, 
		                  SFTableEditor table) {}


/*----------------------private----------------------private----------------------*/

	static Class loadClass (
	                                String className)
	{
		// Missing classes surface as the unchecked NoClassDefFoundError.
		try
		{
			return java.lang.Class.forName (className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError (e.getMessage());
		}
	}

	private ConstrainedDialog frame;
	private UserDefaults defaults;
	private SFTableEditor componentEditor;
	private Container contentPane;
	/**
	 * columnWidth, the window sizes and the content sizes are all derived in getDefaults;
	 * afterwards contentWidth tracks width changes in componentResized.
	 */
	private int columnWidth[];
	private int windowWidth;
	private int windowHeight;
	private int contentWidth;
	private int contentHeight;
	private int xWin;
	private int yWin;
	/**
	 * Selects which account level the accountManager calls act on; loadData sets it.
	 */
	private int level;
	private int codeLength; // Length of the entry

	/**
	 * Volatile because run() clears it on the save thread while saveDataIfNeeded polls it on
	 * another thread.
	 */
	private volatile boolean isSaving;
	private Rectangle windowRect;
	private JMenuBar menuBar;
	private SFMenuItem saveMenuItem;
	private SFMenuItem deleteMenuItem;
	private SFMenuItem insertMenuItem;
	private SFMenuItem revertMenuItem;
	private SFMenuItem closeMenuItem;
	private AccountComponentManager accountManager;
	private ListenerWeakReference weakThis;
	/**
	 * Packets parallel to the table rows, index for index.
	 */
	private Vector accountList;
	private AccountPrototypeController controller;
	
	static Class stringClass;

	/**
	 * Save, Revert and Close form a File menu, while Delete and Insert go at the top of the edit
	 * menu above a separator. Each item is built with this editor passed in, and actionPerformed
	 * tells them apart by event source.
	 */
	private void createMenu()
	{
		menuBar = new JMenuBar();
		frame.setJMenuBar (menuBar);
		
		SFMenu fileMenu = new SFMenu ("File");
		fileMenu.setMnemonic ('F');
		fileMenu.setFont (SFMenuItem.preferredFont);
		
		saveMenuItem = new SFMenuItem ("Save", KeyEvent.VK_S, this);
		fileMenu.add (saveMenuItem);

		revertMenuItem = new SFMenuItem ("Revert to Saved", KeyEvent.VK_U, this);
		fileMenu.add (revertMenuItem);

		fileMenu.addSeparator();

		closeMenuItem = new SFMenuItem ("Close", this);
		fileMenu.add (closeMenuItem);

		menuBar.add (fileMenu);

		JMenu editMenu = new SFEditMenu();

		deleteMenuItem = new SFMenuItem ("Delete row", KeyEvent.VK_D, this);
		editMenu.insert (deleteMenuItem, 0);
		insertMenuItem = new SFMenuItem ("Insert row", KeyEvent.VK_I, this);
		editMenu.insert (insertMenuItem, 1);
		editMenu.insertSeparator (2);

		menuBar.add (editMenu);
	}


	private void getDefaults()
	/*
	 * Look up the stored window position, column widths and window height
	 * and derive the window and content sizes from them.
	 */
	{
		// -1000 marks a position never stored, which the constructor turns into centring.
		xWin = defaults.getUserDefault ("APEXOrigin", -1000);
		yWin = defaults.getUserDefault ("APEYOrigin", -1000);

		columnWidth = new int[2];

		columnWidth[0] = defaults.getUserDefault ("APECol1", 50);
		columnWidth[1] = defaults.getUserDefault ("APECol2", 150);
		windowHeight = defaults.getUserDefault ("APEHeight", 300);
		// Content width is the two column widths plus 10 for the table's 5-pixel margins, for
		// example 50 + 150 + 10 = 210 when nothing is stored.
		contentWidth = 10;

		for (int i = 0; i < 2; i++)
		{
			contentWidth += columnWidth[i];
		}

		Insets insets = frame.getInsets();
		windowWidth = contentWidth + insets.left + insets.right;
		// The frame insets and the menu bar are subtracted from the stored window height. With the
		// default 300, say 30 pixels of insets and a 20-pixel menu bar, the content area is 250
		// high and the table 240.
		contentHeight = windowHeight - (insets.top + insets.bottom) - menuBar.getHeight();
	}
}
