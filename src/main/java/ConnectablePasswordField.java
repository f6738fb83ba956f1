import java.awt.Cursor;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.FocusManager;
import javax.swing.JPasswordField;

public class ConnectablePasswordField extends JPasswordField implements FocusListener {
public ConnectablePasswordField() {
	super();
	addKeyAdapter();
	addFocusListener(new ListenerWeakReference(this));
	}

public ConnectablePasswordField(String text){
	super(text);
	addKeyAdapter();
	addFocusListener(new ListenerWeakReference(this));
}

public void addKeyAdapter() {
	// Tab and Enter move the focus to the next (or, with Shift, previous) component
	addKeyListener(new KeyAdapter() {
public void keyPressed(KeyEvent e) {
	if (CommonFunction.isKeyboardInputDisabled(e)) return;
	int keyCode = e.getKeyCode();
	if (keyCode == KeyEvent.VK_TAB || keyCode ==
		KeyEvent.VK_ENTER) { 
		if (e.isShiftDown()) FocusManager.getCurrentManager()
				.focusPreviousComponent(ConnectablePasswordField.this);
		else FocusManager.getCurrentManager().focusNextComponent(ConnectablePasswordField.this);
		} // is Tab or Enter key
	} // key event handler
	});

	// make the cursor a text cursor
	setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));

	// set the text margins so the text inside is more readable
	setMargin(new Insets(0, 3, 0, 0));
 }

//This method is overridden so that passwords are returned as String instead of as char[]
public String getText() {
	char[] chars = getPassword();
	return new String(chars);
}

public void selectText() {
	requestFocus();
	selectAll();
}

// implement FocusListener
 public void focusGained(FocusEvent e) { selectAll();}
 
 public void focusLost(FocusEvent e) {}
}
