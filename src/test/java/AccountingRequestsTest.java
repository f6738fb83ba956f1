import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The server's own requests that Accounting Data Entry's work leads to (the periods' reload is in AccountingDataEntryTest.pickClosedPeriod), started by the user in its window:
 * the chart has two prefixes, 01 (1000 Cash, 1100 Bank) and 02 (1000 Cash).
 */
public class AccountingRequestsTest {

	private static JFrame frame;

	@BeforeClass
	public static void openAccountingDataEntry() throws Exception {
		ClientDriver.login("demo", "admin", "admin");
		ClientDriver.waitFor(ClientDriver::launcher, "the launcher");
		StandInConnection server = StandInServer.getServer().getConnection(0);
		AccountingDataEntryTest.createChart(server);
		AccountingDataEntryTest.addAccounts(server, null, new AccountPacket("01", "Main company", true, 0), new AccountPacket("02", "Branch", true, 0));
		AccountingDataEntryTest.addAccounts(server, "01", new AccountPacket("1000", "Cash", false, 1), new AccountPacket("1100", "Bank", false, 1));
		AccountingDataEntryTest.addAccounts(server, "02", new AccountPacket("1000", "Cash", false, 1));
		ClientDriver.start(23);
		JDialog source = ClientDriver.window(DocumentSelectorDialog.class);
		ClientDriver.clickRow(ClientDriver.findAll(source, ListBrowser.class, b -> true).get(0), 0);
		ClientDriver.click(ClientDriver.button(source, "Select"));
		frame = (JFrame) ClientDriver.waitForWindow("JE - General journal");
	}

	private static AccountingDataEntryController controller() {
		return ClientDriver.findAll(frame, BrowserView.class, b -> true).get(0).controller;
	}

	private static void type(String title, String text) throws Exception {
		ClientDriver.type((JTextField) ClientDriver.findAll(controller().currentTemplate, SFQuestion.class,
			q -> title.equals(q.title())).get(0).field, text);
		ClientDriver.settle(frame);
	}

	/** Types a line and presses Line; the server asks which prefix or GL number the line means; the row picked is selected. */
	private static TransactionLine enterLineAndPick(String prefix, String account, Class<? extends JDialog> selector, int row) throws Exception {
		ListBrowser lines = controller().browserView.lineBrowser;
		int count = ClientDriver.read(lines::getNumberOfRows);
		type("GL prefix", prefix);
		type("GL number", account);
		type("Amount", "10.00");
		type("Date", DateFormatManager.convertToAscii(Calendar.getInstance().get(Calendar.YEAR) + "0315"));
		ClientDriver.click(controller().lineButton);
		JDialog dialog = ClientDriver.window(selector);
		ClientDriver.clickRow(ClientDriver.findAll(dialog, ListBrowser.class, b -> true).get(0), row);
		ClientDriver.click(ClientDriver.button(dialog, "Select"));
		ClientDriver.waitFor(() -> lines.getNumberOfRows() > count, "the line");
		return ClientDriver.read(() -> controller().currentTransactionDoc.getLineAt(count));
	}

	/** A GL number under several prefixes ("*" typed) or the beginning of several GL numbers: the one picked is the line's. */
	@Test
	public void serverAsksForThePrefixOrGLNumberOfALine() throws Exception {
		TransactionLine line = enterLineAndPick("*", "1000", AccountPrefixSelectorDialog.class, 1);
		assertEquals("02-1000", line.getPrefix() + "-" + line.getAccount());

		line = enterLineAndPick("01", "1", AccountNumberSelectorDialog.class, 1);
		assertEquals("01-1100", line.getPrefix() + "-" + line.getAccount());
	}
}
