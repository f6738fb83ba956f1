/*
 * Shows a field's value in the user's preferred date or time display format while handing out the
 * stored form, and turns typed numbers into fixed-precision text. setText converts a stored value
 * into display text, and getContents converts display text back into the stored form. The first
 * change after a commit tells the delegate that editing has started. A commit happens on Enter or
 * on a permanent loss of focus: textDidEndEditing checks and reformats the text, then tells the
 * delegate. As a format observer, update reformats the shown text when the date or time format
 * manager reports a change.
 */
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.text.JTextComponent;

/*
An SFTextField subclass that has knowledge about how the text should be displayed.
We need to handle dates and times different than ordinary text so we need to create a subclass and
override the text handling methods.
*/

public class ValueTextField extends SFTextField implements Observer, SFConstants
{
	/**
	 * Receives textDidStartEditing on the first change and textDidEndEditing once the text has
	 * been committed.
	 */
	private SFEditingListener delegate;
	/**
	 * The calls it schedules name their target method as a string, so focusGainedToSuperclass must
	 * keep that exact name.
	 */
	private ActionDelayer delayer = new ActionDelayer();
	
	
	public ValueTextField()
	{
		super();
		acceptsFocus = true;
	}
	
	/**
	 * Type 0 listens for date format changes and type 11 for time format changes, so update can
	 * reformat the text. Any other type stops listening to both.
	 */
	public void setDataType (int type) 
	{
		super.setDataType(type);
		switch (type)
		{
			case 0:		// date
				DateFormatManager.addFormatObserver(this);
				break;
			case 11:	// time
				TimeFormatManager.addFormatObserver(this);
				break;
			default:
				DateFormatManager.deleteFormatObserver(this);
				TimeFormatManager.deleteFormatObserver(this);
				break;
		}
	}
	
	public void setTextDelegate (SFEditingListener dlgt)
	{
		delegate = dlgt;
	}
		
	/**
	 * textWasEdited makes the delegate hear about the start of editing only once, until a commit
	 * clears the flag again.
	 */
	public void insertUpdate (DocumentEvent event)
	{
		if (!textWasEdited && (delegate != null))  delegate.textDidStartEditing(this);
		textWasEdited = true;
	}
	public void removeUpdate (DocumentEvent event)
	{
		if (!textWasEdited && (delegate != null))  delegate.textDidStartEditing(this);
		textWasEdited = true;
	}
	public void changedUpdate (DocumentEvent event)
	{
		if (!textWasEdited && (delegate != null))  delegate.textDidStartEditing(this);
		textWasEdited = true;
	}
	
	public void focusGained (FocusEvent event) 
	{
		if (scrollToVisibleWhenSelected)
			((JComponent)this.getParent()).scrollRectToVisible(this.getBounds());
			
		// the superclass handling is run later through the delayer
		delayer.runDelayedAction(this, "focusGainedToSuperclass", event);
	}
	/**
	 * This is public because the delayer reaches it by name rather than by a direct call.
	 */
	public void focusGainedToSuperclass (FocusEvent event)
	{
		super.focusGained(event);
	}
	
	public void focusLost (FocusEvent event) 
	{
		// A temporary loss, such as focus moving to another window, keeps the edit pending. Only a
		// permanent loss with edits commits the text.
		focusLossIsTemporary = event.isTemporary();
		if (!focusLossIsTemporary && textWasEdited)
		{
			textWasEdited = false;
			textDidEndEditing(this);
		}
	}
		
	// this is generated when the text in the field changes and the enter key is pressed.
	public void actionPerformed (ActionEvent event)
	{
		if (textWasEdited)
		{
			textWasEdited = false;
			textDidEndEditing(this);
		}
	}

	
	/**
	 * Returns the stored form. For dates, text that cannot be recognised can give null, which is
	 * the same case textDidEndEditing rejects.
	 */
	public String getContents()
	{
	String out;
	String mwf = getText();
	
	switch (dataType)
		{
		case 0:		// date
			out = DateFormatManager.convertToDate(mwf);
			break;
		case 11:	// time
			out = TimeFormatManager.asciiToTime(mwf);
			break;
		default:
			out = mwf;
			break;
		}		
		return out;
	}
	
	/**
	 * Empty text is shown unchanged. If there is no valid default date format or no preferred time
	 * format, the raw stored value is shown.
	 */
	public void setText(String text)
	{
		String out = null;
		String preferredFormat;
		DateFormatter dateFormat;
		switch (dataType)
		{
			case 0:		// date
				if (CommonFunction.isEmptyString(text))
				{
					out = text;
				}
				else
				{
					// use the default format for display
					dateFormat = DateFormatManager.getDefaultDateFormat();
					if ((dateFormat != null) && dateFormat.isFormatValid())
					{
						out = dateFormat.convertToAscii(text);
					}
					else
						out = text;
				}
				break;
	
			case 11:	// time
				if (CommonFunction.isEmptyString(text))
				{
					out = text;
				}
				else
				{
				preferredFormat = TimeFormatManager.preferredFormat();
				if (preferredFormat != null)
					out = TimeFormatManager.timeToAscii(text, preferredFormat);
				else
					out = text;
				}
				break;
			default:
				out = text;
				break;
			
		}		
		super.setText(out);
	}
	
	public void update(Observable o, Object arg)
	{
	/*
	Re-format the text field if the preferred date or time display format changes.
	*/
		
		if (DateFormatManager.class.isInstance(o))
		{
			// update the date format
			DateFormatter defaultFormat = DateFormatManager.getDefaultDateFormat();
			// arg is the format the text is shown in now. It parses the current text before that
			// text is rewritten in the new default format.
			DateFormatter fromFormat = (DateFormatter)arg;
			String tempString;
			if (fromFormat.isFormatValid())
				tempString = fromFormat.convertToDate(getText());
			else
				tempString = getText();
			String dateText;
			// Text that still isn't a recognised date after parsing is left as it was, so the
			// field keeps what the user typed.
			if (DateFormatter.isDbfDate(tempString) && defaultFormat.isFormatValid())
				dateText = defaultFormat.convertToAscii(tempString);
			else
				dateText = tempString;
			super.setText(dateText);
		}
		else if (TimeFormatManager.class.isInstance(o))
		{
			// update the time format
			String time = TimeFormatManager.asciiToTime(getText());
			if (time == null) time = getText();
			String timeText = TimeFormatManager.timeToAscii(time);
			if (timeText == null) timeText = time;
			super.setText(timeText);
		}
	}
	
	/**
	 * Rejected input shows an error and returns early, so the delegate is not notified and the
	 * editing flag is set back on after a delay.
	 */
	public void textDidEndEditing(JTextComponent textComponent)
	{
		// Cleans up the text into its final displayed form.
	switch (dataType)
	{
	case 0:		// date
		String maxWidthFormattedDate = getText();
		String standardFormatDate = DateFormatManager.convertToDate(maxWidthFormattedDate);
		if (standardFormatDate == null && !CommonFunction.isEmptyString(maxWidthFormattedDate))
			{
			String message;
			Toolkit.getDefaultToolkit().beep();
			message = "Date not recognized. Check your date format preferences.";
			JOptionPane.showMessageDialog((JFrame)SwingUtilities.windowForComponent(this), message, "Invalid date format", JOptionPane.ERROR_MESSAGE);
			delayer.runDelayedAction(this, "setEditingFlagOn");
			return;
			}

		// If the default format is not valid, the date is shown in its stored form.
		super.setText(DateFormatManager.getDefaultDateFormat().isFormatValid() ? DateFormatManager.getDefaultDateFormat().convertToAscii(standardFormatDate): standardFormatDate);
		break;
	case 3:
	case 4:		// numeric values
	// Builds a printf-style pattern. For example, maxFieldLength 10 and precision 2 give "%10.2f",
	// so the text "3.14159" becomes "      3.14", which is then trimmed to "3.14".
	String mwf = "%" +
				MutableString.stringWithFormat("%d",maxFieldLength) + "." +
				MutableString.stringWithFormat("%d",precision) + "f";
	 	double value = 0;
	 	try {
	 		value = Double.valueOf(getText()).doubleValue();
	 		}
	 	catch (NumberFormatException e)
	 		{
	 		System.out.println(e);
	 		// Empty text is not an error. value stays 0, so with precision 2 the field shows
	 		// "0.00".
	 		if (!CommonFunction.isEmptyString(getText()))
	 			{
	 			Toolkit.getDefaultToolkit().beep();
	 			JOptionPane.showMessageDialog((JFrame)SwingUtilities.windowForComponent(this), "Number not recognized.", "Invalid number format", JOptionPane.ERROR_MESSAGE);
	 			delayer.runDelayedAction(this, "setEditingFlagOn");
	 			return;
	 			}
	 		}

		String printable = MutableString.stringWithFormat(mwf, value);
		printable = printable.trim();
		super.setText(printable);
		break;
	case 11:	// time
		// If either conversion fails, the previous text is kept, so text that cannot be parsed
		// stays as typed and no error is shown.
		String timeText = TimeFormatManager.asciiToTime(getText());
		if (timeText == null) timeText = getText();
		String time = TimeFormatManager.timeToAscii(timeText);
		if (time == null) time = timeText;
		super.setText(time);
		break;
	default:
		break;
	}
	
	// The delegate hears about the end of editing only after the text has been accepted and
	// reformatted.
	if (delegate != null)
		delegate.textDidEndEditing(this);


	}

}
