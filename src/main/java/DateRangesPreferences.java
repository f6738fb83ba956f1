/*
 * Builds the transaction date range preferences panel: a "Transaction date validation" box with
 * start and end DatePeriodBox rows above a "Validation options" box with two checkboxes. Each
 * DatePeriodBox stores its own date and period text in UserDefaults and reports edits back through
 * periodSet or setRangeDate, which pass the dates on to the AccountingDataEntryController. The
 * checkboxes are loaded from "TXValidateDate" and "TXPromptDate" when the panel is built. Toggling
 * one writes the key and then calls the matching controller setter. The setSize overrides stretch
 * every box to the panel width and center the stack vertically.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * DateRangesPreferences defines the DateRanges preferences tab panel.
 */
public class DateRangesPreferences extends JComponent implements ActionListener {
    /**
     * Outer container holding dateView above switchView; children are placed with explicit
     * setLocation calls, so each position depends on the heights of the boxes before it.
     */
    private AdjustableBox		 view;
    private AdjustableBox		 dateView;
    private AdjustableBox		 switchView;

    private DatePeriodBox		 startPeriodBox;
    private DatePeriodBox		 endPeriodBox;

    private JCheckBox			 validateSwitch;
    private JCheckBox			 promptSwitch;

    private AccountingDataEntryController	 controller;
    private UserDefaults			 defaults;
    private ListenerWeakReference		 weakThis;

    /**
     * Index handed to DatePeriodBox, where START selects the "TXStart" key prefix and any other
     * value selects "TXEnd".
     */
    private final static int		 START = 0;
    private final static int		 END = 1;

    public DateRangesPreferences( AccountingDataEntryController controller ) {
	Font		boldFont;
	Font		font;
	Insets		insets;

	this.controller = controller;
	// The checkboxes register this wrapper as their listener rather than the panel itself; events
	// still arrive at actionPerformed below.
	weakThis = new ListenerWeakReference( this );
	// Defaults are looked up by database name, so stored choices are per database; each
	// DatePeriodBox fetches a handle the same way.
	defaults = UserDefaults.getHandle( ResourceLocator.getDatabaseName() );

	boldFont = new Font( "SansSerif", Font.BOLD, 12 );
	dateView = new AdjustableBox( 3, "Transaction date validation", boldFont, 2, 1 );
	font = new Font( "SansSerif", Font.PLAIN, 12 );

	insets = new Insets( 5, 5, 0, 5 );
	view = new AdjustableBox();
	dateView.setInsets( insets );

	startPeriodBox = new DatePeriodBox( this, "Start date", START, this );
	endPeriodBox = new DatePeriodBox( this, "End date", END, this );

	// The end row sits directly below the start row, with no gap.
	endPeriodBox.setLocation( 0, startPeriodBox.getHeight() );
	startPeriodBox.getField().setNext( endPeriodBox.getField() );

	dateView.add( startPeriodBox );
	dateView.add( endPeriodBox );
	// Sized only after both rows are added, so the box height covers both of them.
	dateView.sizeToFit();

	validateSwitch = new JCheckBox( "Validate dates by range" );
	Dimension d = validateSwitch.getPreferredSize();
	// The preferred height is replaced by a fixed 15 px, which is why promptSwitch can be placed
	// at 15 + 5 = 20 px.
	d.height = 15;
	validateSwitch.setSize( d );
	validateSwitch.setFont( font );
	validateSwitch.setLocation( 0, 0 );
	validateSwitch.addActionListener( weakThis );
	validateSwitch.setRequestFocusEnabled( false );

	promptSwitch = new JCheckBox( "Prompt on new document type" );
	d = promptSwitch.getPreferredSize();
	d.height = 15;
	promptSwitch.setSize( d );
	promptSwitch.setFont( font );
	promptSwitch.setLocation( 0, validateSwitch.getHeight() + 5 );
	promptSwitch.addActionListener( weakThis );
	promptSwitch.setRequestFocusEnabled( false );

	switchView = new AdjustableBox( 3, "Validation options", boldFont, 2, 1 );

	switchView.add( validateSwitch );
	switchView.add( promptSwitch );
	switchView.sizeToFit();

	// Puts the options box 5 px below the date box; this must follow dateView.sizeToFit() or the y
	// offset would use a stale height.
	switchView.setLocation( 0, dateView.getHeight() + 5 );

	view.add( dateView );
	view.add( switchView );
	view.sizeToFit();

	add( view );
	// The minimum is the fitted size of the whole stack, so the panel is never asked to shrink
	// below its content.
	setMinimumSize( view.getSize() );
	ContextSensitiveHelpManager.addHelpFile( this, "PFDateRanges.rtf" );

	// Both switches default to off when nothing is stored; setSelected does not fire ActionEvents,
	// so loading does not write the values back or call the controller.
	boolean	mode = defaults.getUserDefault( "TXValidateDate", false );
	validateSwitch.setSelected( mode );

	mode = defaults.getUserDefault( "TXPromptDate", false );
	promptSwitch.setSelected( mode );
    }

    /**
     * Only widths are stretched; the box heights stay as fitted. dateView is laid out before its
     * content width is read, so both period rows take the new inner width. Worked example: height
     * 300 and a view height of 180 give y = 60. A panel shorter than the view makes y negative.
     */
    public void setSize( int width, int height ) {
	super.setSize( width, height );
	dateView.setSize( width, dateView.getHeight() );
	dateView.doLayout();

	startPeriodBox.setSize( dateView.getContentSize().width, startPeriodBox.getHeight() );
	endPeriodBox.setSize( dateView.getContentSize().width, endPeriodBox.getHeight() );

	switchView.setSize( width, switchView.getHeight() );
	switchView.doLayout();

	view.setSize( width, view.getHeight() );
	int y = (height - view.getHeight()) / 2;
	view.setLocation( 0, y );
    }

    /**
     * Same steps as the int overload; the two must be kept in step, because either one can be
     * called.
     */
    public void setSize( Dimension d ) {
	super.setSize( d );
	dateView.setSize( d.width, dateView.getHeight() );
	dateView.doLayout();

	startPeriodBox.setSize( dateView.getContentSize().width, startPeriodBox.getHeight() );
	endPeriodBox.setSize( dateView.getContentSize().width, endPeriodBox.getHeight() );

	switchView.setSize( d.width, switchView.getHeight() );
	switchView.doLayout();

	view.setSize( d.width, view.getHeight() );
	int y = (d.height - view.getHeight()) / 2;
	view.setLocation( 0, y );
    }

    /**
     * For the start box, the controller's start date comes from that box's field (possibly just
     * filled with the period start), and the end box is given the same period plus its end date.
     * For the end box, the start box date is reset to the period start, but its period label is
     * left as it was, and the controller gets both period bounds.
     */
    public void periodSet( DatePeriodBox box, FiscalPeriod period ) {
	if ( box == startPeriodBox ) {
	    controller.setStartDocDate( box.getField().getContents() );
	    endPeriodBox.setPeriod( period );
	    endPeriodBox.setDate( period.getEndDate() );
	    controller.setEndDocDate( period.getEndDate() );
	} else if ( box == endPeriodBox ) {
	    startPeriodBox.setDate( period.getStartDate() );
	    controller.setEndDocDate( period.getEndDate() );
	    controller.setStartDocDate( period.getStartDate() );
	}
    }

    /**
     * Any box other than startPeriodBox is treated as the end box.
     */
    public void setRangeDate( DatePeriodBox box, String newDate ) {
	if ( box == startPeriodBox ) {
	    controller.setStartDocDate( newDate );
	} else {
	    controller.setEndDocDate( newDate );
	}
    }

    /**
     * Each switch is saved to defaults first and then forwarded, so the stored value and the
     * controller agree after every click.
     */
    public void actionPerformed( ActionEvent event ) {
	Object		object = event.getSource();
	boolean		mode;

	if ( object == validateSwitch ) {
	    mode = validateSwitch.isSelected();
	    defaults.setUserDefault( "TXValidateDate", mode );
	    controller.setDocDateValidation( mode );
	} else if ( object == promptSwitch ) {
	    mode = promptSwitch.isSelected();
	    defaults.setUserDefault( "TXPromptDate", mode );
	    controller.setPromptOnNewDoc( mode );
	}
    }

    /**
     * One labeled date field with a "Period" button to its right, using a null layout that
     * doLayout fills in. It persists its values under key + "Date" and key + "Period", and reports
     * changes to the delegate.
     */
    static class DatePeriodBox extends JComponent implements ActionListener, SFEditingListener {
	private AdjustableBox	buttonBox;
	private AdjustableBox	dateBox;
	private ValueTextField	dateField;
	private JButton		periodButton;
	private DateRangesPreferences delegate;

	private UserDefaults	defaults;
	private String		key;
	private final DateRangesPreferences owner;

	public DatePeriodBox( DateRangesPreferences owner, String name, int index, DateRangesPreferences delegate ) {
	    Font	font;
	    Insets	insets;
	    Dimension	d;
	    Insets	insets2;

	    this.owner = owner;
	    setLayout( null );
	    this.delegate = delegate;

	    font = new Font( "SansSerif", Font.PLAIN, 12 );

	    insets = new Insets( 5, 0, 5, 0 );

	    dateField = new ValueTextField();
	    dateField.setFont( font );
	    dateField.setTextDelegate( this );
	    // A one-character placeholder lets the preferred size give a one-line field height before
	    // the stored date is loaded.
	    dateField.setText( "A" );
	    dateField.setSize( dateField.getPreferredSize() );
	    dateField.setDataType( 0 );

	    dateBox = new AdjustableBox( 0, name );
	    dateBox.setInsets( insets );
	    dateBox.add( dateField );
	    dateBox.sizeToFit();
	    add( dateBox );

	    periodButton = new JButton();
	    periodButton.setFont( font );
	    periodButton.addActionListener( new ListenerWeakReference( this ) );
	    insets2 = new Insets( 0, 0, 0, 0 );
	    periodButton.setMargin( insets2 );
	    // The button is a fixed 50 px wide and exactly as tall as the date field.
	    d = new Dimension( 50, dateField.getHeight() );
	    periodButton.setSize( d );
	    periodButton.setPreferredSize( d );

	    buttonBox = new AdjustableBox( 0, "Period" );
	    buttonBox.setInsets( insets );
	    buttonBox.add( periodButton );
	    buttonBox.sizeToFit();
	    add( buttonBox );

	    // The width of 100 holds only until the owner's setSize stretches the row; the setSize
	    // override below runs doLayout either way.
	    setSize( 100, dateBox.getHeight() );

	    defaults = UserDefaults.getHandle( ResourceLocator.getDatabaseName() );

	    // Worked example: index START gives "TXStart", so values are stored under "TXStartDate"
	    // and "TXStartPeriod"; END gives "TXEndDate" and "TXEndPeriod".
	    key = "TX" + (index == START ? "Start" : "End");
	    // A missing entry gives an empty string, which leaves the field and the button label
	    // blank.
	    String	temp = defaults.getUserDefault( key + "Date", "" );
	    dateField.setText( temp );

	    temp = defaults.getUserDefault( key + "Period", "" );
	    periodButton.setText( temp );
	}

	/**
	 * Worked example: width 300 and a 50 px button give startX = 250, so buttonBox sits at x = 247
	 * and dateBox is 245 wide. The date field is then sized to dateBox's inner area.
	 */
	public void doLayout() {
	    // period button on the right, date box fills the remaining width
	    int	width = getWidth();
	    int	buttonWidth = periodButton.getWidth();

	    int	startX = width - buttonWidth;

	    buttonBox.setLocation( startX - 3, 0 );
	    dateBox.setSize( startX - 5, getHeight() );
	    dateField.setSize( dateBox.getContentSize() );
	    dateField.doLayout();
	}

	/**
	 * Both setSize overloads re-run doLayout, so any resize places the button and field again.
	 */
	public void setSize( int width, int height ) {
	    super.setSize( width, height );
	    doLayout();
	}

	public void setSize( Dimension d ) {
	    super.setSize( d );
	    doLayout();
	}

	/**
	 * Changes only the label and its stored value; the date field is left untouched.
	 */
	public void setPeriod( FiscalPeriod period ) {
	    periodButton.setText( period.getPeriodString() );
	    defaults.setUserDefault( key + "Period", periodButton.getText() );
	}

	public void setDate( String newDate ) {
	    dateField.setText( newDate );
	    defaults.setUserDefault( key + "Date", newDate );
	}

	public ValueTextField getField() {
	    return dateField;
	}

	/**
	 * FiscalPeriodManager.display returns null when no period is picked, and then nothing changes.
	 * An empty date is filled with the period start before the delegate is told, so the delegate
	 * reads a date. Both values are saved after the delegate call, so they reflect whatever it
	 * changed.
	 */
	public void actionPerformed( ActionEvent event ) {
	    FiscalPeriod	period = FiscalPeriodManager.display( null );

	    if ( period != null ) {
		periodButton.setText( period.getPeriodString() );
		if ( CommonFunction.isEmptyString( dateField.getText() ) )
		    dateField.setText( period.getStartDate() );
		delegate.periodSet( this, period );
		defaults.setUserDefault( key + "Period", periodButton.getText() );
		defaults.setUserDefault( key + "Date", dateField.getContents() );
	    }
	}

	public void textDidStartEditing( JTextComponent textComponent ) {
	}

	/**
	 * A period is looked up only while the button label is empty; otherwise the date is saved and
	 * the existing label is kept, even if the date falls outside it. If no period matches,
	 * "Cancel" (index 1, the default) clears the field, the stored date and the delegate's date,
	 * then returns. "Accept anyway" or closing the dialog (-1) keeps the date, queues a button
	 * click to open the period picker, and reports the date.
	 */
	public void textDidEndEditing( JTextComponent textComponent ) {
	    if ( CommonFunction.isEmptyString( periodButton.getText() ) ) {

		defaults.setUserDefault( key + "Date", dateField.getContents() );
		FiscalPeriod period =
		    FiscalPeriodManager.getFiscalPeriod( ((ValueTextField)textComponent).getContents() );
		if ( period != null ) {
		    periodButton.setText( period.getPeriodString() );
		    defaults.setUserDefault( key + "Period", periodButton.getText() );
		}
		else {
		    String	values[] = { "Accept anyway", "Cancel" };
		    JFrame	frame = (JFrame) SwingUtilities.windowForComponent( this );
		    int		response = JOptionPane.showOptionDialog( frame,
		    	"Date (" + textComponent.getText() + ") does not " + "fit into Fiscal Periods range",
		    		"Period out of range", JOptionPane.YES_NO_OPTION,
		    		JOptionPane.ERROR_MESSAGE, null,
		    		values, values[1] );
		    if ( response == 1 )
		    {
			new ActionDelayer( textComponent, "setText", "" );
			defaults.setUserDefault( key + "Date", "" );
			delegate.setRangeDate( this, "" );
			return;
		    }
		    new ActionDelayer( periodButton, "doClick" );
		}
	    }
	    else
		defaults.setUserDefault( key + "Date", dateField.getContents() );
	    delegate.setRangeDate( this, dateField.getContents() );
	}
    }
}
