/*
 * Preference panel for the window refresh interval in seconds: the constructor shows the saved
 * "RefreshRate" value, or 30 when none is saved, in a small text field between two labels. When
 * editing ends, the typed number is saved to the defaults and passed to every observer added
 * through addObserver.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.SystemColor;
import java.util.Observer;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.text.JTextComponent;

public class RefreshPreferences extends JComponent implements SFEditingListener {

	private AdjustableBox view;
	private SFTextField refreshField;
	private UserDefaults defaults;
	private ChangeMonitor monitor = new ChangeMonitor();

	public RefreshPreferences() {
		// Get the defaults for this database
		defaults = UserDefaults.getHandle( ResourceLocator.getDatabaseName() );
		// Construct components and view
		Font standardFont = new Font("SansSerif", Font.BOLD, 12);
		view = new AdjustableBox(3, "Refresh rate",
				standardFont, 2, 1);
		// Display text labels
		Font labelFont = new Font( "SansSerif", Font.PLAIN, 12 );
		Dimension labelSize = new Dimension( 140, 15 );
		JLabel label1 = new JLabel( "Refresh window every" );
		label1.setHorizontalAlignment( SwingConstants.CENTER );
		label1.setPreferredSize( labelSize );
		label1.setSize( labelSize );
		label1.setLocation( 0, 0 );
		label1.setFont( labelFont );
		label1.setForeground( SystemColor.controlText );
		view.add( label1 );

		JLabel label2 = new JLabel( "seconds" );
		label2.setHorizontalAlignment( SwingConstants.CENTER );
		label2.setPreferredSize( labelSize );
		label2.setSize( labelSize );
		label2.setLocation( 0, 39 );
		label2.setFont( labelFont );
		label2.setForeground( SystemColor.controlText );
		view.add( label2 );

		// Create the input text field
		refreshField = new SFTextField();
		refreshField.setFont( labelFont );
		Dimension textSize = new Dimension( 26, 18 );
		refreshField.setPreferredSize( textSize );
		// Sits between the first label at y 0 and the second at y 39, roughly centred in their
		// 140-pixel width.
		refreshField.setLocation( 56, 18 );
		refreshField.setSize( textSize );
		refreshField.setTextDelegate( this );
		refreshField.setBorder( 2 );
		
		view.add( refreshField );
	
		// Finish construction of subviews
		view.sizeToFit();
		// Add the completed panel to the preference panel
		add( view );
		// Update the refresh rate shown
		int refreshRate = defaults.getUserDefault( "RefreshRate", 30 );
		refreshField.setText( refreshRate + "" );

		// Add help
		ContextSensitiveHelpManager.addHelpFile( this, "PFRefreshRate.rtf" );
	}

	public void setSize( int aWidth, int aHeight )
	{
		super.setSize( aWidth, aHeight );
		// Center the view
		int x = ( aWidth - view.getWidth() ) / 2;
		int y = ( aHeight - view.getHeight() ) / 2;
		view.setLocation( x, y );
	}

	public void setSize( Dimension aDimension )
	{
		super.setSize( aDimension );
		// Center the view
		int x = ( aDimension.width - view.getWidth() ) / 2;
		int y = ( aDimension.height - view.getHeight() ) / 2;
		view.setLocation( x, y );
	}

	public void addObserver( Observer o )
	{
		monitor.addObserver( o );
	}

	//
	// SFEditingListener interface methods
	//

	public void textDidStartEditing(JTextComponent textField) {

	}

	public void textDidEndEditing(JTextComponent textField) {
		// Save new refresh rate to default database, and notify monitor
		Integer repfreq;
		try {
			repfreq = new Integer(refreshField.getText());
		} catch (NumberFormatException e) {
			// Not a whole number: show the saved rate again and keep it
			refreshField.setText( defaults.getUserDefault( "RefreshRate", 30 ) + "" );
			return;
		}
		int rate = repfreq.intValue();
		defaults.setUserDefault("RefreshRate", rate);
		// The monitor is marked changed first, then receives the new rate as an Integer for its
		// observers.
		monitor.setChanged();
		monitor.notifyObservers(repfreq);
	}
}
