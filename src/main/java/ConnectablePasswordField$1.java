import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.FocusManager;

class ConnectablePasswordField$1 extends KeyAdapter {
ConnectablePasswordField$1(ConnectablePasswordField target) {
	this.owner = target;
}
public void keyPressed(KeyEvent e) {
	if (CommonFunction.isKeyboardInputDisabled(e)) return;
	int keyCode = e.getKeyCode();
	if (keyCode == KeyEvent.VK_TAB || keyCode ==
		KeyEvent.VK_ENTER) { 
		ConnectablePasswordField cpf = owner;
		if (e.isShiftDown()) FocusManager.getCurrentManager()
				.focusPreviousComponent(cpf);
		else FocusManager.getCurrentManager().focusNextComponent(cpf);
		} // is Tab or Enter key
	} // key event handler

	private final ConnectablePasswordField owner;
}
