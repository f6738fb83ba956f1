import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTable;

import org.junit.Test;

/**
 * Login through the client's own start-up path against the server stand-in:
 * refused logins say why and bring the login window back; a right one opens the launchpad, and
 * "Always clear password" leaves the password field empty at the next start.
 */
public class LoginTest {

	@Test
	public void loginRefusalsThenLaunchpad() throws Exception {
		ClientDriver.startServer();
		ClientDriver.startClient();

		ClientDriver.typeLogin("demo", "admin", "wrong");
		assertEquals("Authentication failed", ClientDriver.answerMessage("OK"));

		ClientDriver.typeLogin("nodb", "admin", "admin");
		assertEquals("Database nodb not found", ClientDriver.answerMessage("OK"));

		JDialog login = (JDialog) ClientDriver.waitForWindow("StepForward Login");
		ClientDriver.click(ClientDriver.button(login, "Always clear password"));
		ClientDriver.typeLogin("demo", "admin", "admin");
		JFrame launchpad = (JFrame) ClientDriver.waitForWindow("Application Launchpad");
		assertTrue(launchpad.isShowing());

		// the next start shows an empty password field
		String[] password = new String[1];
		ClientDriver.onEdt(() -> password[0] = new LoginWindow().getUserPassword());
		assertEquals("", password[0]);
	}
}
