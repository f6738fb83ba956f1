/*
 * Configures the zero-balancing screen for cross-period balancing: it supplies the titles, help
 * file and prefix, and keeps the account manager's period balancing account in step with the UI.
 * Choosing the second option row clears that account. loadAccountComponents shows either the
 * account browser or the inactive text, depending on whether an account is set. Selecting a
 * browser row stores its first-column value as the account.
 */
import java.util.Vector;

public class PeriodZeroBalancingController extends ZeroBalancingController {
	/**
	 * Cached period balancing account used to reselect its row; it is refreshed only on a partial
	 * reload.
	 */
	private String account;
	
	public PeriodZeroBalancingController(AccountPrototypeController accountController) {
		super(accountController);
	}
	
	public String getWindowTitle() {
		return "Accrued Expenses - Current Year";
	}
	
	public String getOptionBoxTitle() {
		return "Cross-period balancing";
	}

	public String getOptionCellTitle(int index) {
		switch (index) {
			case 0:
				return "Generate balancing entries automatically";
			default:
				return "Require zero-balanced transactions by period";
		}
	}

	public String getBrowserBoxTitle() {
		return "Cross-period balancing account";
	}

	public String getHelpFileName() {
		return "WPZP.rtf";
	}

	public String getDefaultPrefix() {
		return "PZB";
	}
	
	/**
	 * Row 1 is the "require zero-balanced" option, so the balancing account is cleared before the
	 * superclass handles the selection.
	 */
	public void rowSelected(int index, Matrix matrix) {
		if (index == 1) {
			accountManager.setPeriodBalancingAccount(null);
		}
		super.rowSelected(index, matrix);
	}

	public synchronized void loadAccountComponents(boolean completeReload) {
		boolean visible;

		// A complete reload always shows the browser and reuses the cached account without
		// rereading it or changing the option row.
		if (completeReload) {
			visible = true;
		} else {
			account = accountManager.getPeriodBalancingAccount();
			visible = (account != null);
			optionMatrix.setSelectedRow(visible ? 0 : 1);
		}			
		
		if (visible) {
			// Only the components of the last account level, level count minus 1, are listed, one
			// row per packet with its value and description.
			int level = accountManager.getLevelCount() - 1;
			Vector list = accountManager.getComponents(level);
			int i, count = list.size();
			browser.empty();
			String[] rows = new String[2];
			for (i=0; i<count; i++) {
				AccountPacket packet = (AccountPacket)list.elementAt(i);
				rows[0] = packet.getValue();
				rows[1] = packet.getDescription();
				browser.addRow(rows);
			}
			if (account != null) {
				// The first row whose first column equals the cached account is selected.
				for (i=0; i<count; i++) {
					if (account.equals(browser.getText(i, 0))) {
						browser.setSelectedRow(i, 0);
						break;
					}
				}
			}
			browser.doLayout();
			browser.scrollSelectedRowToVisible();
			contentPane.remove(inactiveText);
			contentPane.add(browserBox);
		} else {
			contentPane.remove(browserBox);
			contentPane.add(inactiveText);
		}
	}
	
	public void didSelectRows(ListBrowser browser, Vector selectedRows,
														int columnNo) {
		// Only the first selected row counts, so the list must hold at least one Integer index.
		// The local account hides the field, so the cache is not updated here.
		int index = ((Integer)selectedRows.elementAt(0)).intValue();
		String account = browser.getText(index, 0);
		accountManager.setPeriodBalancingAccount(account);
	}
}
