import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.FocusManager;

class ConnectableTextField$1 extends KeyAdapter {
ConnectableTextField$1(ConnectableTextField target) {
	this.owner = target;
}
public void keyPressed(KeyEvent e) {
	if (CommonFunction.isKeyboardInputDisabled(e)) return;
	int keyCode = e.getKeyCode();
	if (keyCode == KeyEvent.VK_TAB || keyCode ==
		KeyEvent.VK_ENTER) { 
		ConnectableTextField ctf = owner;
		if (e.isShiftDown()) FocusManager.getCurrentManager()
				.focusPreviousComponent(ctf);
		else FocusManager.getCurrentManager().focusNextComponent(ctf);
		} // is Tab or Enter key
	} // key event handler

	private final ConnectableTextField owner;
}
