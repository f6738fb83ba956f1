import java.awt.Cursor;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;

public class ConnectableTextField extends JTextField implements FocusListener {
public ConnectableTextField() {
	super();
	addKeyAdapter();
	addFocusListener(new ListenerWeakReference(this));
	}

public ConnectableTextField(String text){
	super(text);
	addKeyAdapter();
	addFocusListener(new ListenerWeakReference(this));
}

public void addKeyAdapter() {
	// Tab and Enter move the focus to the next (or, with Shift, previous) component
	addKeyListener(new ConnectableTextField$1(this));

	// make the cursor a text cursor
	setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));

	// set the text margins so the text inside is with space on the left
	setMargin(new Insets(0, 3, 0, 0));
 }

public void selectText() {
	requestFocus();
	selectAll();
}

// implement FocusListener
 public void focusGained(FocusEvent e) { selectAll();}
 
 public void focusLost(FocusEvent e) {;}
// end implement FocusListener


}
