import java.util.Vector;

/**
 * A convenience class for miscellaneous account related functions.
 * This class isolates the data queries for these functions from the
 * rest of the application code.
 *
 */

public class AccountDataSource {

	private Vector accounts;
	private Vector sizes = null;

	/**
	 * Constructor creates a vector to hold the account data.
	 */
	public AccountDataSource() {
		accounts = new Vector();
	}

	/**
	 * Gets the length of the account prefix for a level
	 * @param level - a zero-based level index; a negative index gives the account number length
	 * @return the length
	 */
	public int getPrefixSegmentLength(int level) {
		Integer count;

		if (sizes == null)
			loadSizes();

		if (level >= 0)
			count = (Integer) sizes.elementAt(level);
		else
			count = (Integer) sizes.lastElement();

		return count.intValue();
	}

	/**
	 * Gets the length of an account number <p>
	 * Note: this is not an account prefix
	 * @return the length
	 */
	public int getAccountNumberLength() {
		if (sizes == null)
			loadSizes();

		Integer count = (Integer) sizes.lastElement();
		return count.intValue();
	}


	public int getNumberOfPrefixLevels() {
		if (sizes == null)
			loadSizes();

		return (sizes.size() - 1);
	}

	private void loadSizes() {
		try {
			sizes = ServerConnectionManager.getAccountStructureSizes();
		} catch (Exception ex) {
			System.out.println(ex);
			throw new IllegalStateException("Unable to load account structure sizes", ex);
		}
	}


	public Vector getAccountData(String accountNumber, boolean useAccountNumber) {
		Vector data = null;

		try {
			data = ServerConnectionManager.getAccountPacketList(accountNumber, useAccountNumber);
		} catch (Exception ex) {
			System.out.println(ex);
		}

		return data;
	}

}
