import java.awt.Cursor;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.FocusManager;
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
	addKeyListener(new KeyAdapter() {
public void keyPressed(KeyEvent e) {
	if (CommonFunction.isKeyboardInputDisabled(e)) return;
	int keyCode = e.getKeyCode();
	if (keyCode == KeyEvent.VK_TAB || keyCode ==
		KeyEvent.VK_ENTER) { 
		if (e.isShiftDown()) FocusManager.getCurrentManager()
				.focusPreviousComponent(ConnectableTextField.this);
		else FocusManager.getCurrentManager().focusNextComponent(ConnectableTextField.this);
		} // is Tab or Enter key
	} // key event handler
	});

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
