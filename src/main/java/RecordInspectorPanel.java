/*
 * Window for choosing how matching transactions are generated for the controller's subledger
 * question: one radio list picks the match field, another picks the automatic or hand-picked
 * strategy. setFieldList fills the field list from a vector whose first five entries carry the
 * current settings. It must run before the window is shown, because showing it calls
 * updateSettings, which reads that list and syncs both selections with the controller. Each user
 * selection goes back through rowSelected to controller.updateSubledgerSettings, and resizing
 * reruns doLayout.
 */
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public class RecordInspectorPanel extends ConstrainedFrame implements ComponentListener,
SelectionListener
{
	private Container		contentPane;
	private int 			windowWidth, windowHeight;
	/**
	 * Field id number of the chosen match field, not its row in the list.
	 */
	private short			currentMatchField;
	/**
	 * 'A' selects the automatic row; any other value selects the hand-picked row, and rowSelected
	 * writes 'S' for it.
	 */
	private char			currentStrategy;
	/**
	 * Bounds at the last layout, used to tell real size changes apart from other resize events.
	 */
	private Rectangle		windowRect;
	private Groove			groove;
	private JLabel			titleField;
	private AdjustableBox	fieldMatrixBox, strategyMatrixBox;
	private RadioScrollMatrix	fieldMatrix;
	private RadioMatrix		strategyMatrix;
	private MasterControllerListener controller;
	private Insets			windowInsets;
	/**
	 * After setFieldList, holds only GeneralFieldData entries, in the same order as the field
	 * matrix rows.
	 */
	private Vector			fieldList;
	
	public RecordInspectorPanel (MasterControllerListener controller)
	{
		super (controller.getTemplate() + " Inspector");
		this.controller = controller;
		getDefaults();
		//Add a peer to this frame
		addNotify();
		windowInsets = getInsets();
		int targetWidth = windowWidth - (windowInsets.left + windowInsets.right);
		int targetHeight = windowHeight - (windowInsets.top + windowInsets.bottom );
		contentPane = getContentPane();
		contentPane.setLayout( null );
		// Add as a component listener
		addComponentListener( new ListenerWeakReference( this ) );
		
		ContextSensitiveHelpManager.addHelpFile( contentPane,
			"GSRecordInspector.rtf" );
		// Font cache
		Font standardFont = new Font( "SansSerif", Font.PLAIN, 12 );
		Font boldFont = new Font( "SansSerif", Font.BOLD, 12 );
		Font titleFont = new Font( "SansSerif", Font.BOLD, 14 );
    		
		// Create the title row
		titleField = new JLabel();
		titleField.setFont( titleFont );
		titleField.setForeground( SystemColor.textText );
		SFQuestion theQuestion = this.controller.getSubledgerQuestion();
		titleField.setText( theQuestion.userName() );
		titleField.setHorizontalAlignment( SwingConstants.CENTER );
		contentPane.add( titleField, "Center" );
		// Set predetermined size and location
		titleField.setLocation( 0, 5 );
						
		// Create groove mark
		groove = new Groove();
		groove.setLocation( 0 , 30 );
		groove.setSize( windowWidth, 2 );
		contentPane.add( groove );
		
		// Create a matrix showing matching fields,
		// and place it in a group box
		fieldMatrix = new RadioScrollMatrix( 0, 0, 18, this );
		fieldMatrix.setFont(standardFont);
		fieldMatrix.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );
		fieldMatrixBox = new AdjustableBox( 3,
					"Match field", boldFont, 2, 1 );
		fieldMatrixBox.add( fieldMatrix );
		// Lay out the components
		fieldMatrixBox.sizeToFit();
		fieldMatrixBox.setLocation(5, 35);
		// Leaves 35 pixels above for the title and groove; doLayout later fits this box against
		// the strategy box.
		fieldMatrixBox.setSize(targetWidth - 10, targetHeight - 70);
		contentPane.add( fieldMatrixBox );
		
		// Create a matrix with a list of strategies,
		// and place it in a group box
		strategyMatrix = new RadioMatrix( 0, 0, 18, this );
		strategyMatrix.setFont( standardFont );
		RadioCell automaticCell = new RadioCell( "Automatically, sorted by match field" );
		strategyMatrix.addCell( automaticCell );
		RadioCell pickedCell = new RadioCell( "Hand-picked" );
		strategyMatrix.addCell( pickedCell );
		// Lay out components
		strategyMatrixBox = new AdjustableBox( 3,
					"Generate matching transactions", boldFont, 2, 1 );
		strategyMatrix.doLayout();
		strategyMatrixBox.add( strategyMatrix );
		strategyMatrixBox.sizeToFit();
		strategyMatrixBox.setSize( targetWidth - 10, strategyMatrixBox.getHeight() );
		strategyMatrixBox.setPreferredSize( strategyMatrixBox.getSize() );
		// Anchors the strategy box 5 pixels above the bottom of the usable area.
		strategyMatrixBox.setLocation( 5, targetHeight - ( strategyMatrixBox.getHeight() + 5 ));
		// Resize the list to show in full
		Dimension contentSize = strategyMatrixBox.getContentSize();
		strategyMatrix.setSize( contentSize );
		contentPane.add( strategyMatrixBox );
		
		// Size and position the frame
		pack();
		// Calling setSize after pack keeps the fixed window size instead of the packed one.
		setSize( windowWidth, windowHeight);
		centerOnScreen();
		// Recorded so componentResized ignores events that leave the size unchanged.
		windowRect = getBounds();
		setIconImage( ResourceLocator.getImage( "main.gif" ) );
	}
	
	/**
	 * Reads the header entries: index 2 is the row to select, 3 the match field id, and 4 a string
	 * whose first character is the strategy. Example: "A" selects the automatic row 0; an empty
	 * string falls back to 'S' and selects row 1.
	 */
	public void setFieldList( Vector newList )
	{
		fieldList = newList;
		// Extract current subledger data
		int dummy = ( (Number)fieldList.elementAt( 0 ) ).intValue();
		dummy = ( (Number)fieldList.elementAt( 1 ) ).intValue();
		int current = ( (Number)fieldList.elementAt( 2 ) ).intValue();
		currentMatchField = ( (Number)fieldList.elementAt( 3 ) ).shortValue();
		String carray = (String)fieldList.elementAt( 4 );
		if ( carray.length() > 0 )
		{
			currentStrategy = carray.charAt( 0 );
		}
		else {
			currentStrategy = 'S';
		}
		// Remove first five entries from the field list
		for ( int i = 0; i < 5; i++ )
		{
			// Removes the header from the caller's vector itself, leaving entry 0 as the first
			// field.
			fieldList.removeElementAt( 0 );
		}
		// Install titles
		int max = fieldList.size();
		for ( int i = 0; i < max; i++ )
		{
			GeneralFieldData fdata = (GeneralFieldData)fieldList.elementAt( i );
			RadioCell aCell = new RadioCell( fdata.getUserName() );
			fieldMatrix.addCell( aCell );
		}
		fieldMatrix.setSelectedRow( current );
		strategyMatrix.setSelectedRow( currentStrategy == 'A' ? 0 : 1  );
	}
	
	public void display()
	{
		setVisible( true );
		validate();
		repaint();
	}
		
	public void doLayout()
	{
		Dimension theSize = contentPane.getSize();
		int width = theSize.width;
		int height = theSize.height;
		// Title row
		Dimension dim = titleField.getPreferredSize();
		titleField.setSize( width, dim.height );
		// Centres the title in the 30-pixel band above the groove; an 18-pixel-high title lands at
		// y 6.
		int y = (30 - titleField.getHeight()) / 2;
		titleField.setLocation( 0, y );
		// Groove
		groove.setSize( theSize.width, 2 );
		// Field matrix
		theSize.width -= 10;
		// Example: with a 60-high strategy box in a 320-high pane, the field box gets 215 and ends
		// at 250, leaving 5 pixels above the strategy box at 255.
		theSize.height -= (strategyMatrixBox.getHeight() + 45);
		fieldMatrixBox.setSize( theSize );
		fieldMatrixBox.setLocation(5, 35);
		theSize = fieldMatrixBox.getContentSizeForSize( theSize );
		fieldMatrix.setSize( theSize );
		fieldMatrix.doLayout();
		// Strategy matrix box
		strategyMatrixBox.setSize( width - 10, strategyMatrixBox.getHeight() );
		strategyMatrixBox.setPreferredSize( strategyMatrixBox.getSize() );
		strategyMatrixBox.setLocation( 5, height - ( strategyMatrixBox.getHeight() + 5 ));
		super.doLayout();
	}
	
	public void updateSettings()
	{
		// Update current settings from controller
		currentMatchField = controller.getCurrentMatchField();
		currentStrategy = controller.getCurrentMatchStrategy();
		int localMatchField = -1;
		// Synchronize selection with the current matchfield property
		// found in the controller object
		int max = fieldList.size();
		for ( int i = 0; i < max; i++ )
		{
			GeneralFieldData fdata = (GeneralFieldData)fieldList.elementAt( i );
			if ( fdata.getFieldIdNumber() == currentMatchField )
			{
				localMatchField = i;
				break;
			}
		}
		// Update
		fieldMatrix.setSelectedRow( localMatchField );
		strategyMatrix.setSelectedRow( currentStrategy == 'A' ? 0 : 1  );
		// Update title
		SFQuestion theQuestion = controller.getSubledgerQuestion();
		// The title here adds the question text, while the constructor showed the user name only.
		String	title = theQuestion.userName() + " " +theQuestion.text();
		titleField.setText( title );
	}
		
	private void getDefaults()
	{
		windowWidth = 250;
		windowHeight = 350;
	}
	
	//
	//	ComponentListener interface methods
	//
	
	public void componentHidden( ComponentEvent e ) {}
	
	public void componentMoved( ComponentEvent e ) {}
	
	// Lays out the window again when its size changes
	public void componentResized( ComponentEvent e )
	{
		// Update the window position
		Rectangle newBounds = e.getComponent().getBounds();
		int xchange = newBounds.width - windowRect.width;
		int ychange = newBounds.height - windowRect.height;
		// A pure move of the window leaves width and height equal and skips the relayout.
		if ( xchange != 0 || ychange != 0 )
		{
			windowRect = newBounds;
			doLayout();
			repaint();
		}
	}
	
	public void componentShown( ComponentEvent e )
	{
		// Refreshes the selections and title every time the window is shown.
		updateSettings();
	}
	
	//
	//	SelectionListener interface methods
	//
	
	public void setSelectedRow( int row, int count ) {}
	
	/**
	 * Stores the new match field id or strategy letter, then always sends both current values to
	 * the controller, so the unchanged setting is resent as well.
	 */
	public void rowSelected( int row, Matrix theMatrix )
	{
		// Update field and strategy settings when user
		// makes a selection, and pass on changes to controller
		if ( theMatrix == fieldMatrix )
		{
			GeneralFieldData fdata = (GeneralFieldData)fieldList.elementAt( row );
			currentMatchField = fdata.getFieldIdNumber();
		}
		else if ( theMatrix == strategyMatrix )
		{
			// Row 0 is the automatic cell and row 1 the hand-picked one, matching the order they
			// were added.
			currentStrategy = ( row == 0 ? 'A' : 'S' );
		}
		controller.updateSubledgerSettings( currentMatchField, currentStrategy );
	}
    
	public void deselectRow( int row, Matrix theMatrix ) {}
	
	public void doubleClick( int row, Matrix theMatrix ) {}
	
	public void sendAction( Vector rows, Matrix theMatrix ) {}
}
