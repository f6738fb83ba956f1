/*
 * Builds the display preferences panel: a "Display options" box with the change-field checkbox
 * stacked above a "Scroll options" box with the vertical and horizontal scroller checkboxes. The
 * change-field choice is stored in UserDefaults under a key built by controller.getUniqueKey and
 * then applied by calling setChangeField. The scroller switches only call the controller and are
 * not stored here. refreshSettings pulls all three states from the current controller, and
 * setDelegate swaps the controller and refreshes when the new one is non-null. The constructor
 * calls the controller, so it needs a non-null controller.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

/**
 * DisplayOptions defines the display preferences panel.
 */
public class DisplayOptions extends JComponent implements
	ActionListener
{
    private AdjustableBox	view;
    private JCheckBox		vertScrollSwitch;
    private JCheckBox		horizScrollSwitch;
    private JCheckBox		changeSwitch;
    private MasterControllerListener		controller;
    private UserDefaults	defaults;
    /**
     * Set at declaration, so it exists before the constructor registers it with the checkboxes.
     */
    private ListenerWeakReference		 weakThis = new ListenerWeakReference( this );


    public DisplayOptions( MasterControllerListener controller )
    {
	defaults = UserDefaults.getHandle( ResourceLocator.getDatabaseName() );
	this.controller = controller;
	view = new AdjustableBox();
	Font	 font = new Font( "SansSerif", Font.PLAIN, 12 );
	Font	 boldFont = new Font( "SansSerif", Font.BOLD, 12 );

	changeSwitch = new JCheckBox( "Use \"Change\" input field" );
	Dimension d = changeSwitch.getPreferredSize();
	d.height = 15;
	changeSwitch.setSize( d );
	changeSwitch.setFont( font );
	changeSwitch.setLocation( 0, 0 );
	changeSwitch.addActionListener( weakThis );
	changeSwitch.setRequestFocusEnabled( false );

	AdjustableBox	temp = new AdjustableBox( (short)3,
	    			"Display options", boldFont, (short)2, (short)1 );
	temp.add( changeSwitch );
	temp.sizeToFit();
	temp.setLocation( 0, 0 );
	view.add( temp );

	vertScrollSwitch = new JCheckBox( "Show vertical scroller" );
	d = vertScrollSwitch.getPreferredSize();
	d.height = 15;
	vertScrollSwitch.setSize( d );
	vertScrollSwitch.setFont( font );
	vertScrollSwitch.setLocation( 0, 0 );
	vertScrollSwitch.addActionListener( weakThis );
	vertScrollSwitch.setRequestFocusEnabled( false );

	horizScrollSwitch = new JCheckBox( "Show horizontal scroller" );
	d = horizScrollSwitch.getPreferredSize();
	d.height = 15;
	horizScrollSwitch.setSize( d );
	horizScrollSwitch.setFont( font );
	horizScrollSwitch.setLocation( 0, vertScrollSwitch.getHeight() + 5 );
	horizScrollSwitch.addActionListener( weakThis );
	horizScrollSwitch.setRequestFocusEnabled( false );

	AdjustableBox	scrollBox = new AdjustableBox( (short)3,
	    			"Scroll options", boldFont,
	    			(short)2, (short)1 );
	scrollBox.add( vertScrollSwitch );
	scrollBox.add( horizScrollSwitch );
	scrollBox.sizeToFit();
	scrollBox.setLocation( 0, 0 );
	view.add( scrollBox );

	// Worked example: a display box 40 px tall puts the scroll box at y = 50, a 10 px gap.
	d = temp.getSize();
	int	y = d.height + 10;
	// Gives the scroll box the display box's width so the two line up.
	scrollBox.setSize( d.width, scrollBox.getHeight() );
	scrollBox.setLocation( 0, y );

	// Fitted only after the scroll box has been moved, so the container covers both boxes.
	view.sizeToFit();
	add( view );
	setMinimumSize( view.getSize() );

	// Only the change switch is loaded from defaults; the scroller switches start off until
	// refreshSettings runs.
	boolean	box = defaults.getUserDefault( controller.getUniqueKey( "ChangeField" ), false );
	changeSwitch.setSelected( box );
	ContextSensitiveHelpManager.addHelpFile( this, "PFDisplayOptions.rtf" );
    }

    public void setDelegate( MasterControllerListener controller )
    {
	this.controller = controller;

	if ( this.controller != null )
	    refreshSettings();
    }

    /**
     * Centers the fixed-size view. Worked example: width 400 and a view 200 wide give x = 100; a
     * panel smaller than the view gives negative offsets.
     */
    public void setSize( int width, int height )
    {
	super.setSize( width, height );
	int	x = (width - view.getWidth()) / 2;
	int	y = (height - view.getHeight()) / 2;
	view.setLocation( x, y );
    }

    public void setSize( Dimension d )
    {
	super.setSize( d );
	int	x = (d.width - view.getWidth()) / 2;
	int	y = (d.height - view.getHeight()) / 2;
	view.setLocation( x, y );
    }


    /**
     * The change-field choice is stored before setChangeField is called, which takes no argument.
     */
    public void actionPerformed( ActionEvent event )
    {
	Object	 object = event.getSource();
	boolean	box;

	if ( object == vertScrollSwitch )
	    controller.setVerticalScroller( vertScrollSwitch.isSelected() );
	else if ( object == horizScrollSwitch )
	    controller.setHorizontalScroller( horizScrollSwitch.isSelected() );
	else if ( object == changeSwitch )
	{
	    box = changeSwitch.isSelected();
	    defaults.setUserDefault( controller.getUniqueKey( "ChangeField" ), box );
	    controller.setChangeField();
	}
    }

    /**
     * Overrides the stored change-field value with the controller's current state, and enables the
     * switch only when the controller uses a change field.
     */
    public void refreshSettings()
    {
	changeSwitch.setEnabled( controller.isChangeFieldUsed() );
	changeSwitch.setSelected( controller.isChangeFieldShown() );
	vertScrollSwitch.setSelected( controller.isVerticalScrollBarUsed() );
	horizScrollSwitch.setSelected( controller.isHorizontalScrollBarUsed() );
    }
}
