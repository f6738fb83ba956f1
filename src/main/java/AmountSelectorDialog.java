/*
 * A modal dialog asks for an amount to take from an original amount and checks it before closing.
 * The constructor places a label, a numeric field pre-filled with the original amount, and Cancel
 * and OK buttons at fixed pixel positions in a 160 by 105 window. actionPerformed handles both
 * buttons. On OK it parses the text and rejects a wrong sign or a larger magnitude, keeping the
 * dialog open; otherwise it hides the dialog. Once the modal dialog is hidden, getAmountString
 * gives null for Cancel or the accepted text for OK.
 */
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

//------------------------------------------------------------------------------------
class AmountSelectorDialog extends JDialog implements ActionListener
{
	private Container 		contentPane;
	private JButton			okButton, cancelButton;
	private ValueTextField	amountField;
	/**
	 * Result read by getAmountString: null after Cancel, and also before any button has been
	 * pressed.
	 */
	private String			amountString;
	private double			originalAmount;
	/**
	 * Owner of the modal dialog and parent of its error messages.
	 */
	private SplitAmountSelector controller;

/*	************************************************************************	*/

public AmountSelectorDialog (SplitAmountSelector controller,
							double originalAmount, int decimals)
{
	super (controller, "", true);
	this.controller = controller;
	// Creating the native peer first makes getInsets below return the real border sizes rather
	// than zeros, which the size arithmetic needs.
	this.addNotify ();

	// The buttons register this wrapper as their listener instead of the dialog itself.
	ListenerWeakReference weak = new ListenerWeakReference (this);
	this.originalAmount = originalAmount;

	Insets insets = this.getInsets ();
	int width = 160, height = 105;
	// Space left inside the borders, e.g. side insets totalling 10 leave 150 pixels.
	int windowWidth = width - (insets.left + insets.right);
	int windowHeight = height - (insets.top + insets.bottom);

	this.contentPane = this.getContentPane ();
	// With a null layout every component is placed by its own setSize and setLocation calls.
	this.contentPane.setLayout (null);

	Font normalFont = new Font ("SansSerif", Font.PLAIN, 12);
	Font boldFont = new Font ("SansSerif", Font.BOLD, 12);
	
	// Create the instruction label
	JLabel infoLabel = new JLabel ("Enter amount to use:");
	infoLabel.setFont (boldFont);
	infoLabel.setSize (infoLabel.getPreferredSize ());
	infoLabel.setLocation (5, 5);
	this.contentPane.add (infoLabel);

	// Create the amount field
	this.amountField = new ValueTextField ();
	this.amountField.setFont (normalFont);
	this.amountField.setFocusable (true);
	this.amountField.setDataType (4);
	// Same decimals as the pattern used for the starting text below.
	this.amountField.setPrecision (decimals);
	// The pattern is built from decimals, e.g. 2 gives "%20.2f", so 12.5 becomes 12.50 once the
	// 20-wide padding is trimmed off.
	String amountString = MutableString.stringWithFormat (
		"%20." + MutableString.stringWithFormat ("%d", decimals) + "f", originalAmount).trim ();
	this.amountField.setText (amountString);
	this.amountField.setSize (windowWidth - 10, this.amountField.getPreferredSize ().height);
	this.amountField.setLocation (5, infoLabel.getY () + infoLabel.getHeight () + 5);
	this.contentPane.add (this.amountField);

	// Now, size ourself correctly
	this.pack ();
	// The fixed size after pack keeps the window at 160 by 105 whatever pack computed.
	this.setSize (width, height);

	// Two buttons share the field's width with a small gap, e.g. windowWidth 150 gives 140 / 2 - 3
	// = 67, with OK starting at 71 and ending at 138 inside the 140-wide panel.
	int buttonWidth = (windowWidth - 10) / 2 - 3;
	Dimension buttonSize = new Dimension (buttonWidth, 20);
	Insets buttonInsets = new Insets (0, 0, 0, 0);

	JPanel buttonPanel = new JPanel ();
	buttonPanel.setLayout (null);

	this.cancelButton = new JButton ("Cancel");
	this.cancelButton.setFont (normalFont);
	this.cancelButton.setPreferredSize (buttonSize);
	this.cancelButton.setSize (buttonSize);
	this.cancelButton.setLocation (0, 0);
	this.cancelButton.setMargin (buttonInsets);
	this.cancelButton.setMnemonic ('C');
	this.cancelButton.addActionListener (weak);
	// Clicking Cancel does not pull focus from the field.
	this.cancelButton.setRequestFocusEnabled (false);
	buttonPanel.add (this.cancelButton);

	this.okButton = new JButton ("OK");
	this.okButton.setFont (normalFont);
	this.okButton.setPreferredSize (buttonSize);
	this.okButton.setSize (buttonSize);
	this.okButton.setLocation (buttonWidth+4, 0);
	this.okButton.setMargin (buttonInsets);
	this.okButton.setMnemonic ('O');
	this.okButton.addActionListener (weak);
	buttonPanel.add (this.okButton);

	buttonPanel.setSize (this.amountField.getWidth (), 20);
	// Puts the button row 5 pixels above the bottom of the inner area.
	buttonPanel.setLocation (5, windowHeight - buttonPanel.getHeight () - 5);
	this.contentPane.add (buttonPanel);

	// Tab from the field goes straight to OK.
	this.amountField.setNextFocusableComponent (this.okButton);
}

//------------------------------------------------------------------------------------

public String getAmountString ()
{
	return (this.amountString);
}

//------------------------------------------------------------------------------------

public void actionPerformed (ActionEvent event)
{
	// Cancel clears the result so the caller sees null.
	if (event.getSource () == this.cancelButton)
	{
		this.amountString = null;
	}
	else if (event.getSource () == this.okButton)
	{
		double newAmount;
		try
		{
			// A parse failure leaves the dialog open with the text selected for retyping.
			newAmount = Double.valueOf (this.amountField.getText ()).doubleValue ();
		}
		catch (NumberFormatException e)
		{
			Toolkit.getDefaultToolkit ().beep ();
			JOptionPane.showMessageDialog (this.controller, "Amount is not a valid number", "Error", JOptionPane.ERROR_MESSAGE);
			this.amountField.selectText ();
			return;
		}
		// Zero passes this test for either sign; e.g. an original of -50 with an entry of 20 is
		// rejected.
		if (newAmount < 0 && this.originalAmount > 0 ||
			newAmount > 0 && this.originalAmount < 0)
		{
			Toolkit.getDefaultToolkit ().beep ();
			JOptionPane.showMessageDialog (this.controller, "Sign of amount to chip away differs from the sign of the original amount", "Error", JOptionPane.ERROR_MESSAGE);
			this.amountField.selectText ();
			return;
		}
		// Equal magnitudes pass, e.g. an original of 100 accepts 100 but rejects 150.
		if (Math.abs (newAmount) > Math.abs (this.originalAmount))
		{
			Toolkit.getDefaultToolkit ().beep ();
			JOptionPane.showMessageDialog (this.controller, "Amount to chip away is greater than the original amount", "Error", JOptionPane.ERROR_MESSAGE);
			this.amountField.selectText ();
			return;
		}
		// The stored result is the field text itself, not the parsed double.
		this.amountString = this.amountField.getText ();
	}
	// Hiding the dialog ends the modal wait; an event from any other source also lands here
	// without changing the result.
	this.setVisible (false);
}

//------------------------------------------------------------------------------------

  }
