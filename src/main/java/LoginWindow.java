/*
 * A frame that owns the login dialog and gives it the application icon; it centres and shows the
 * dialog and relays the database name, user name and password entered.
 */
import javax.swing.JFrame;

public class LoginWindow extends JFrame {
	private LoginWindowDialog dialog;

	public LoginWindow() {
		setIconImage(ResourceLocator.getImage("main.gif"));
		dialog = new LoginWindowDialog(this);
	}

	public void display() {
		CommonFunction.centerOnScreen(dialog);
		dialog.show();
	}

	public void display(int idx) {
		CommonFunction.centerOnScreen(dialog);
		dialog.selectTextAfterRejection(idx);
		dialog.show();
	}

	/**
	 * The dialog is released and cleared here, so the getters work only before dispose.
	 */
	public void dispose() {
		super.dispose();
		dialog.dispose();
		dialog = null;
	}

	public String getDatabaseName() {
		return dialog.getDatabaseName();
	}
	
	public String getUserName() {
		return dialog.getUserName();
	}

	public String getUserPassword() {
		return dialog.getUserPassword();
	}

}
