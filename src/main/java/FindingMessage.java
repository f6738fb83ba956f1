/*
 * Shows a small fixed-size progress window for a running search, with a title, done and remaining
 * texts, a progress bar and a stop button. Search code calls setTitle, which queues update through
 * ActionDelayer instead of changing the components directly, and reads back whether to continue.
 * The stop button only clears isSearchContinuing, so the search notices it on its next setTitle
 * call. A negative percent hides the bar and the stop button.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;

public class FindingMessage
	extends ConstrainedFrame
	implements ActionListener
{
	private JProgressBar	progressBar;
	private JLabel		titleField;
	private JLabel		loadedStatus;
	private JLabel		remainingStatus;
	private JButton		button;
	/**
	 * Records whether the bar and button are shown, so their visibility changes only when the
	 * percent crosses between negative and non-negative.
	 */
	private boolean		inView;
	/**
	 * Cleared by the stop button; set to true whenever the window is found hidden.
	 */
	private boolean		isSearchContinuing;
	
	/**
	 * Carries queued update calls; every setVisible stops whatever it has pending.
	 */
	private ActionDelayer	synchronizer;
	
	
	public FindingMessage()
	{
		super();
		
		// Get the client view
		Container content = getContentPane();
		
		// Dump the layout
		content.setLayout(null);
		
		// Get the preferred size of the base frame
		Dimension internalSize = getPreferredSize();
		
		// Try a pack
		pack();
		
		// Check to see how far off we are
		Dimension externalSize = getPreferredSize();
		
		// Compute the deltas
		int deltaX = externalSize.width - internalSize.width;
		// The difference in preferred size before and after pack is the frame decoration. For
		// example, deltas of 8 and 30 make the frame 369 x 146 around a 361 x 116 content area.
		int deltaY = externalSize.height - internalSize.height;
		
		// Compute the size
		Dimension size = new Dimension(345+16+deltaX, 116+deltaY);
		
		// Apply it
		setSize(size);
		
		// Not resizable
		setResizable(false);
		
		// Make the accessories:
		// Progress bar
		progressBar = new JProgressBar();
		progressBar.setMinimum(0);
		progressBar.setMaximum(100);
		// The same Dimension object is reused, with new values set before each component's size.
		size.width = 279+16;
		size.height = 14;
		progressBar.setPreferredSize(size);
		progressBar.setSize(size);
		progressBar.setLocation(9, 82);
		content.add(progressBar);

		// Fonts
		Font titleFont = new Font("SansSerif", Font.PLAIN, 18);
		Font statusFont = new Font("SansSerif", Font.PLAIN, 10);
		
		// Loaded and remaining labels
		loadedStatus = new JLabel();
		loadedStatus.setFont(statusFont);
		size.width = 94;
		size.height = 13;
		loadedStatus.setPreferredSize(size);
		loadedStatus.setSize(size);
		loadedStatus.setLocation(7, 64);
		content.add(loadedStatus);
		
		remainingStatus = new JLabel();
		remainingStatus.setFont(statusFont);
		size.width = 98+16;
		remainingStatus.setPreferredSize(size);
		remainingStatus.setSize(size);
		
		remainingStatus.setLocation(192, 64);
		remainingStatus.setHorizontalAlignment(JLabel.RIGHT);
		content.add(remainingStatus);

		// Accesories done, now for the title bar levelers
		
		Component titleLevel = new JSeparator();
		titleLevel.setLocation(0, 58);
		titleLevel.setSize(346+16, 2);
		content.add(titleLevel);
		
		// Title bar icon
		setIconImage(ResourceLocator.getImage("main.gif"));

		
		// Main icon
		ImageIcon imageIcon = ResourceLocator.getImageIconForFile("main.gif");
		JLabel label = new JLabel(imageIcon);
		label.setLocation(5, 5);
		label.setSize(imageIcon.getIconWidth(), imageIcon.getIconHeight());
		content.add(label);
		
		// Stop sign button
		imageIcon = ResourceLocator.getImageIconForFile("stopSign.gif");
		button = new JButton(imageIcon);
		button.setSize(imageIcon.getIconWidth(), imageIcon.getIconHeight());
		// Centres the stop button vertically on the bar: for a button 24 px tall, y = 82 -
		// (24-14)/2 = 77.
		int y = progressBar.getY() - ((button.getHeight()-progressBar.getHeight())/2);
		button.setLocation(316, y);
		button.addActionListener(new ListenerWeakReference(this));
		button.setFocusPainted(false);
		
		content.add(button);
		
		// Title
		titleField = new JLabel();
		titleField.setFont(titleFont);
		// The placeholder text gives the label a height for the centring below; update later sets
		// the real text and resizes the label.
		titleField.setText("A");
		titleField.setSize(titleField.getPreferredSize());
		titleField.setForeground(SystemColor.controlText);
		
		int x = label.getWidth() + 20;
		// The title is centred vertically against the main icon and placed 20 px to its right.
		y = 5 + (label.getHeight()-titleField.getHeight())/2;
		
		titleField.setLocation(x, y);
		content.add(titleField);
		
		// Set it to be out of view
		inView = false;
		
		// Center it
		centerOnScreen();
		
		// Draw
		repaint();
		
		// Make a synchronizer
		synchronizer = new ActionDelayer();
	}
	
	/**
	 * percent is a fraction from 0 to 1, and a negative value hides the bar. The result is false
	 * only after the stop button has been pressed while the window was showing.
	 */
	public boolean setTitle(String title, String done, String remaining, double percent)
	{
		// Create a vector to hold the values
		Vector values = new Vector();
		
		// Store the values
		values.addElement(title);
		values.addElement(done);
		values.addElement(remaining);
		values.addElement(new Double(percent));
		
		// Call
		synchronizer.runDelayedAction(this, "update", values);
		
		// While hidden the search is considered continuing
		if (!isVisible()) isSearchContinuing = true;
		
		// Return the continue state
		return isSearchContinuing;
	}
	
	/**
	 * Expects the vector in the order title, done, remaining, Double percent, as built by
	 * setTitle; re-showing a hidden window resets the continue flag.
	 */
	public void update(Vector vals)
	{
		// Decompose the values
		String title = (String)vals.elementAt(0);
		String done = (String)vals.elementAt(1);
		String remaining = (String)vals.elementAt(2);
		double percent = ((Double)vals.elementAt(3)).doubleValue();					
		
		if (!isVisible())
		{
			isSearchContinuing = true;
			setVisible(true);
			repaint();
		}
		
		// Set the title
		titleField.setText(title);
		titleField.setSize(titleField.getPreferredSize());
		
		// Set the status
		loadedStatus.setText(done);
		remainingStatus.setText(remaining);
		
		if (percent < 0.0)
		{	
			if (inView)
			{
				// Remove the bar from view
				progressBar.setVisible(false);
				button.setVisible(false);
				
				inView = false;			
			}
		}
		else
		{
			if (!inView)
			{
				progressBar.setVisible(true);
				button.setVisible(true);
				
				inView = true;
			}
			
			// Set it
			progressBar.setValue((int)(percent*100));
		}
	}
	
	public void setVisible(boolean state)
	{
		// Stopping the queued actions on every show or hide keeps a pending update from re-showing
		// a window that was just hidden.
		synchronizer.stopAllDelayedActions();
		
		super.setVisible(state);
	}
	
	public void actionPerformed(ActionEvent e)
	{
		// Only the flag changes here; the window stays up until its owner hides it.
		isSearchContinuing = false;
	}
}
