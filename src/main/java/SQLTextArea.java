/*
 * Tells a delegate when editing starts, on the first document change, and when it ends, on focus
 * loss after a change. The document and focus callbacks share the textWasEdited flag.
 */
import java.awt.Cursor;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/*
	A text area that tells its delegate when editing starts and when it ends on focus loss
*/

public class SQLTextArea extends JTextArea implements DocumentListener, FocusListener {
		
	/**
	 * Set by any document change and cleared on focus gain and loss, so textDidStartEditing fires
	 * only once per editing run.
	 */
	private boolean textWasEdited = false;
	private SFEditingListener delegate;
	
	SQLTextArea () {
        // The wrapper, not this area itself, is registered for document and focus events.
        ListenerWeakReference weakThis = new  ListenerWeakReference(this);
		getDocument().addDocumentListener(weakThis);
		addFocusListener(weakThis);
		this.setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
	}
	
	public void setTextDelegate(SFEditingListener delegate) {
		this.delegate = delegate;
	}

	public void insertUpdate(DocumentEvent e) {
		if(!textWasEdited && delegate != null)	delegate.textDidStartEditing(this);
		textWasEdited = true;
	}
	
	public void removeUpdate(DocumentEvent e) {
		if(!textWasEdited && delegate != null)  delegate.textDidStartEditing(this);
		textWasEdited = true;
	}
	
	public void changedUpdate(DocumentEvent e) {
		if(!textWasEdited && delegate != null)   delegate.textDidStartEditing(this);
		textWasEdited = true;
	}
	
	public void focusGained(FocusEvent e) {
		textWasEdited = false;
	}
	
	public void focusLost(FocusEvent e) {
		// With no change since focus was gained, the delegate is not told.
		if(textWasEdited){
			textWasEdited = false;
			if(delegate != null)	delegate.textDidEndEditing(this);
		}
	}
}
