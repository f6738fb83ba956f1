/*
 * Builds and runs a window for editing the list of date formats: a DateFormatView list fills the
 * top, with a text field and a Set button placed by hand below it, and a Formats menu offers Add,
 * Delete, Save, Revert and Exit. Button and menu actions all arrive in actionPerformed, which
 * dispatches on the event source and ends most edits with setDocEdited, the one place that keeps
 * the frame's edited flag and the Save and Revert items in step. Window size is read from user
 * defaults before layout, tracked on every resize, and written back to the defaults, which are
 * saved when the window closes.
 */
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;

/**
 * Serves as the listener for its own Set button, menu items, text field and frame resizes, so
 * every user action is routed back into this one object.
 */
public class DateFormatsController extends StepForwardListenerAdapter implements SFConstants, ActionListener, ComponentListener, SFEditingListener
{
	private EditableFrame frame;
	private UserDefaults defaults;

	private SFTextField newFormatField;
	private JButton setButton;
	private DateFormatView dateFormatView;

	private Container contentPane;
	/**
	 * Whole-window size as stored in the defaults; contentWidth and contentHeight are this size
	 * minus the frame insets and, for height, the menu bar.
	 */
	private int windowWidth;
	private int windowHeight;
	private int contentWidth;
	private int contentHeight;
	/**
	 * Frame bounds at the last layout; componentResized subtracts these from the new bounds to get
	 * how far to shift and stretch each component.
	 */
	private Rectangle windowRect;

	private JMenuBar menuBar;
	private SFMenuItem addMenuItem;
	private SFMenuItem deleteMenuItem;
	private SFMenuItem saveMenuItem;
	private SFMenuItem revertMenuItem;
	private SFMenuItem quitMenuItem;
	private SFMenuItem mainHelpMenuItem;

	protected ListenerWeakReference weakThis = new ListenerWeakReference( this );

	/**
	 * Placeholder text that Add puts both in the field and into the list.
	 */
	private static String NEW_FORMAT = "New format";

///////////////////////////////////////////////////////////////////////////////
public DateFormatsController( Launcher launcher, MainPortal controller, ApplicationLauncher appLauncher )
{
	super( launcher, controller, appLauncher );

	// The defaults store is keyed by the database name, so stored window sizes belong to that
	// database.
	defaults = UserDefaults.getHandle( ResourceLocator.getDatabaseName() );

	frame = new EditableFrame( "Date Formats");
	frame.setIconImage( ResourceLocator.getImage( "main.gif" ));
	WindowManager.addWindow( frame );

	Font font = new Font( "SansSerif", Font.PLAIN, 12 );

	// The menu bar must exist and the frame must be packed before getDefaults runs, because the
	// content height subtracts the menu bar height and the frame insets, which are only meaningful
	// once the frame has a peer.
	createMenu();
	frame.addNotify();
	frame.pack();
	getDefaults();

	contentPane = frame.getContentPane();
	contentPane.setLayout( null ); // Set a null layout: the components are placed at exact locations.
	frame.setSize( windowWidth, windowHeight );
	// Baseline for the first resize; it must match the size just set or the first componentResized
	// would shift components by a false delta.
	windowRect = frame.getBounds();

	dateFormatView = new DateFormatView( this );
	contentPane.add( dateFormatView );

	newFormatField = new SFTextField();
	newFormatField.setFont( font );
	newFormatField.setTextDelegate( this );
	// The field is sized to its preferred size here so its height is known for the vertical
	// arithmetic below.
	newFormatField.setSize( newFormatField.getPreferredSize());
	contentPane.add( newFormatField );

	Dimension buttonSize = new Dimension( 50, 24 );
	Insets insets = new Insets( 0, 0, 0, 0 );

	setButton = new JButton( "Set" );
	setButton.setMargin( insets );
	setButton.setSize( buttonSize );
	setButton.setPreferredSize( buttonSize );
	setButton.setLocation( 0, 0 );
	setButton.addActionListener( weakThis );
	setButton.setFont( font );
	setButton.setToolTipText( "Set new format" );

	contentPane.add( setButton );

	// The list gets whatever height is left after the field, the button and 12 pixels of spacing
	// (5 above the field, 5 between field and button, 2 below the button); for example a content
	// height of 300 with a 20-pixel field and the 24-pixel button leaves 244.
	int dateFormatViewHeight = contentHeight - ( newFormatField.getHeight() + setButton.getHeight() + 12 );
	dateFormatView.setSize( contentWidth - 4, dateFormatViewHeight );
	dateFormatView.setLocation( 2, 0 );

	newFormatField.setSize( contentWidth - 10, newFormatField.getHeight());
	newFormatField.setLocation( 5, dateFormatViewHeight + 5 );

	// The button is right-aligned 5 pixels from the content edge, 5 pixels under the field.
	setButton.setLocation( contentWidth - setButton.getWidth() - 5, newFormatField.getY() + newFormatField.getHeight() + 5 );

	// Added only after windowRect holds the initial bounds, so the first resize event is measured
	// against the layout built above.
	frame.addComponentListener( this );
	frame.centerOnScreen();
	setVisible( true );
	frame.setState( Frame.NORMAL );
	frame.doLayout();

	Dimension minSize = new Dimension ( 200, 200 );

	// Set the minimum size of the window
	frame.setMinimumSize( minSize );

	NotificationCenter.registerForNotification( this, "windowClosing", "WindowClosed" );
	// Launch is announced with the app tag, matching the AppTerminated post made in windowClosing.
	NotificationCenter.postNotification( "AppLaunched", new Integer( getAppTag()));

	newFormatField.selectText();
}

///////////////////////////////////////////////////////////////////////////////
private void createMenu()
{
	menuBar = new JMenuBar();
	frame.setJMenuBar( menuBar );

	JMenu menu = new JMenu("Formats");
	menu.setMnemonic('F');
	menu.setFont( SFMenuItem.preferredFont );

	addMenuItem = new SFMenuItem( "Add", KeyEvent.VK_A, this );
	menu.add( addMenuItem );

	deleteMenuItem = new SFMenuItem( "Delete", KeyEvent.VK_D, this );
	menu.add( deleteMenuItem );

	menu.addSeparator();

	saveMenuItem = new SFMenuItem( "Save", KeyEvent.VK_S, this );
	menu.add( saveMenuItem );

	revertMenuItem = new SFMenuItem( "Revert to Saved", KeyEvent.VK_U, this );
	menu.add( revertMenuItem );

	menu.addSeparator();

	quitMenuItem = new SFMenuItem( "Exit", KeyEvent.VK_E, this );
	menu.add( quitMenuItem );

	menuBar.add( menu );

	SFEditMenu editMenu = new SFEditMenu();
	menuBar.add( editMenu );

	JMenu windowMenu = new JMenu("Window");
	windowMenu.setMnemonic('W');
	windowMenu.setFont( SFMenuItem.preferredFont );
	menuBar.add( windowMenu );
	WindowManager.addMenu( windowMenu );

	JMenu helpMenu = new JMenu("Help");
	helpMenu.setMnemonic( 'H' );
	helpMenu.setFont( SFMenuItem.preferredFont );
	helpMenu.add( new SFMenuItem( "Context-sensitive", KeyEvent.VK_F1, ContextSensitiveHelpManager.getDefaultManager()));
	mainHelpMenuItem = new SFMenuItem( "On-line manual", KeyEvent.VK_F1, 0, this );
	helpMenu.add( mainHelpMenuItem );
	menuBar.add( helpMenu );

	// Delete, Save and Revert start disabled: Delete waits for a selection through
	// didSelectFormat, and Save and Revert wait for setDocEdited(true).
	deleteMenuItem.setEnabled( false );
	saveMenuItem.setEnabled( false );
	revertMenuItem.setEnabled( false );
}
///////////////////////////////////////////////////////////////////////////////
private void getDefaults()
{
	// Missing defaults give a 250 by 350 window; with 4-pixel insets on each side and a 20-pixel
	// menu bar this yields content of 242 by 322.
	windowWidth = defaults.getUserDefault( "DFWidth", 250 );
	windowHeight = defaults.getUserDefault( "DFHeight", 350 );
	Insets insets = frame.getInsets();
	contentWidth = windowWidth - ( insets.left  + insets.right );
	contentHeight = windowHeight - ( insets.top + insets.bottom ) - menuBar.getHeight();
}
///////////////////////////////////////////////////////////////////////////////
public void didSelectFormat( String format )
{
	// Selecting a format enables Delete and loads the format into the field for editing; Delete
	// and Revert disable it again.
	deleteMenuItem.setEnabled( true );
	newFormatField.setText( format );
	newFormatField.selectText();
}
///////////////////////////////////////////////////////////////////////////////
public void actionPerformed( ActionEvent evt )
{
	Object source = evt.getSource();

	if( source == setButton )
	{
		// The candidate format is tested by a round trip: today's date as yyyymmdd is written out
		// in the new format and then parsed back.
		DateFormatter dateFormatter = new DateFormatter( newFormatField.getText());
		Calendar now = Calendar.getInstance();

		String day = MutableString.stringWithFormat( "%02d", now.get( Calendar.DAY_OF_MONTH ));
		// Calendar.MONTH counts from zero, so one is added to get the 01 to 12 month the yyyymmdd
		// string needs.
		String month = MutableString.stringWithFormat( "%02d", now.get( Calendar.MONTH ) + 1 );
		String year = MutableString.stringWithFormat( "%d", now.get( Calendar.YEAR ));
		String asciiDate = dateFormatter.convertToDate( dateFormatter.convertToAscii( year + month + day ));
		
		// The format is rejected if parsing its own output fails, gives a string that is not a
		// real date, or the format contained no year, month or day token at all.
		if( asciiDate == null || ! DateFormatter.isDbfDate( asciiDate.trim()) || ! dateFormatter.isFormatValid())
		{
			JOptionPane.showMessageDialog( frame, "Date format \"" + dateFormatter.format() + "\" is not valid", "Invalid format", JOptionPane.ERROR_MESSAGE );
			newFormatField.selectText();
			return;
		}
		
		// Only a format that survived the round trip replaces the current one in the list; the
		// field is then emptied.
		dateFormatView.setCurrentFormat( newFormatField.getText());
		newFormatField.setText( "" );
		setDocEdited( true );
	}
	else if( source == addMenuItem )
	{
		newFormatField.setText( NEW_FORMAT );
		dateFormatView.addNewFormat( NEW_FORMAT );
		newFormatField.selectText();
		setDocEdited( true );
	}
	else if( source == deleteMenuItem )
	{
		dateFormatView.deleteSelectedFormat();
		setDocEdited( true );
		deleteMenuItem.setEnabled( false );
	}
	else if( source == saveMenuItem )
	{
		// Save collects the pattern string of each DateFormatter held by the list, in list order,
		// and sends them to the server in one call.
		TossingVector nameVector = new TossingVector();
		Vector formatList = dateFormatView.getDateFormatList();
		int count = formatList.size();

		for( int i = 0; i < count; i++ )
			nameVector.addElement( ((DateFormatter)formatList.elementAt( i )).format());

		try
		{
			ServerConnectionManager.saveDateFormats( nameVector );
			setDocEdited( false );
		}
		catch( Exception e )
		{
			// On failure the edited flag stays set, so Save and Revert remain enabled for another
			// try.
			System.out.println( e );
			JOptionPane.showMessageDialog( frame, "Date formats could not be saved", "Save failed", JOptionPane.ERROR_MESSAGE );
		}

	}
	else if( source == revertMenuItem )
	{
		// Revert discards local changes by reloading the list and resets the selection-driven
		// Delete item and the field.
		dateFormatView.reloadDateFormats();
		setDocEdited( false ); // This should cause the Save button to be disabled.
		deleteMenuItem.setEnabled( false );
		newFormatField.setText( "" );
		newFormatField.selectText();
	}
	else if( source == mainHelpMenuItem )
		showOnlineHelp();
	else if( source == quitMenuItem )
	{
		setVisible( false );
		frame.dispose();
	}
}
///////////////////////////////////////////////////////////////////////////////
public void setDocEdited( boolean docEdited )
{
	// Save and Revert are enabled exactly while there are unsaved edits, and the frame's own
	// edited mark follows the same flag.
	frame.setDocEdited( docEdited );
	revertMenuItem.setEnabled( docEdited );
	saveMenuItem.setEnabled( docEdited );
}
///////////////////////////////////////////////////////////////////////////////
public void windowClosing( Object source )
{
	// Cleanup runs only for this controller's own frame; it closes the server connection, saves
	// defaults (including the size stored by componentResized), announces termination with the app
	// tag and drops the window and notification registrations.
	if( source == frame )
	{
		ServerConnectionManager.closeServlet( getAppTag(), serverProxy );

		ClientRegistry.removeClient( this );
		defaults.save();
		NotificationCenter.postNotification( "AppTerminated", new Integer( getAppTag()));
		WindowManager.removeWindow( frame );
		NotificationCenter.unregisterForNotification( this );

		System.gc();
	}
}
///////////////////////////////////////////////////////////////////////////////
public void textDidStartEditing( JTextComponent textField )
{
}
///////////////////////////////////////////////////////////////////////////////
public void textDidEndEditing( JTextComponent textField )
{
	// Any finished edit in the text field counts as a document change, even when the text was not
	// altered.
	setDocEdited( true );
}
///////////////////////////////////////////////////////////////////////////////
/** Moves and resizes the components to follow the new window size
and stores that size in the user defaults.
*/
public void componentResized( ComponentEvent evt )
{
	Rectangle r = evt.getComponent().getBounds();
	// Resizes are handled as deltas: for a window made 30 wider and 40 taller, the list grows by
	// 30 and 40, the field widens by 30 and moves down 40, and the button moves right 30 and down
	// 40.
	int delta = r.width - windowRect.width;
	int heightDelta = r.height - windowRect.height;

	dateFormatView.setSize( dateFormatView.getWidth() + delta, dateFormatView.getHeight() + heightDelta );
	dateFormatView.doLayout();
	dateFormatView.repaint();

	newFormatField.setLocation( newFormatField.getX(), newFormatField.getY() + heightDelta );
	newFormatField.setSize( newFormatField.getWidth() + delta, newFormatField.getHeight());

	setButton.setLocation( setButton.getX() + delta, setButton.getY() + heightDelta );

	// The new bounds become the baseline; without this the next event would reapply the delta
	// already handled.
	windowRect = r;
	frame.doLayout();
	frame.repaint();

	// The stored size is the whole-window size, which getDefaults reads back as windowWidth and
	// windowHeight.
	defaults.setUserDefault( "DFWidth", windowRect.width );
	defaults.setUserDefault( "DFHeight", windowRect.height );
}
///////////////////////////////////////////////////////////////////////////////
public void componentMoved( ComponentEvent evt )
{
}
///////////////////////////////////////////////////////////////////////////////
public void componentShown( ComponentEvent evt )
{
}
///////////////////////////////////////////////////////////////////////////////
public void componentHidden( ComponentEvent evt )
{
}
///////////////////////////////////////////////////////////////////////////////
public void setVisible( boolean visible )
{
	frame.setVisible( visible );
}
///////////////////////////////////////////////////////////////////////////////
public int getAppTag()
{
	// The tag identifies this application in the AppLaunched and AppTerminated notifications and
	// in closeServlet.
	return 16;
}
///////////////////////////////////////////////////////////////////////////////
protected String getMainHelpFileName()
{
	return "A3D.html";
}
} // End of DateFormatsController
