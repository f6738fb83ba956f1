import java.rmi.RemoteException;
import java.util.Vector;

/**
 *
 * Manages the account levels and the account components of each level
 *
 */

public class AccountComponentManager implements SFConstants {

	private static AccountComponentManager manager = new AccountComponentManager();

	// the account levels, and one list of account components per level
	private Vector accountLevelList;
	private Vector accountDataList;

	private String periodBalancingAcount;
	private String entityBalancingAcount;

	private Vector profitAndLossBalancingAccounts;

	private int entityLevel;

	/**
	 * Constructor loads all the account levels and creates vectors of account data associated
	 * with the levels
	 */
	public AccountComponentManager() {
		try {
			// load the array of account levels
			accountLevelList = ServerConnectionManager.getAccountLevels();

			// create a vector of vectors; components are loaded on demand
			int size = accountLevelList.size();
			accountDataList = new Vector();

			for (int i = 0; i < size; i++) {
				Vector vector = new Vector();
				accountDataList.addElement(vector);
			}

		} catch (java.rmi.RemoteException re) {
			System.out.println(re);
			accountLevelList = new Vector();
			accountDataList = new Vector();
		}
	}


	/**
	 * Re-initialize the account component manager
	 */
	public void reload() {
		try {
			// load the array of account levels
			accountLevelList = ServerConnectionManager.getAccountLevels();

			// create a vector of vectors; components are loaded on demand
			int size = accountLevelList.size();
			accountDataList = new Vector();

			for (int i = 0; i < size; i++) {
				Vector vector = new Vector();
				accountDataList.addElement(vector);
			}

		} catch (java.rmi.RemoteException re) {
			System.out.println(re);
		}
	}

	public static AccountComponentManager getInstance() {
		return manager;
	}

	/**
	 * Gets the number of account levels in the chart
	 * @return the number of account levels
	 */
	public int getLevelCount() {
		return accountLevelList.size();
	}

	/**
	 * Gets an account level object
	 * @param index - the index of the level
	 * @return the account level data object
	 */
	public AccountLevel getAccountLevel(int index) {
		if (index >= accountLevelList.size() || index < 0)
			return null;
		else
			return (AccountLevel) accountLevelList.elementAt(index);
	}

	/**
	 * Clears all account components
	 */
	public void reset() {
		int size = accountDataList.size();

		for (int i = 0; i < size; i++)
			resetComponentList(i);
	}

	/**
	 * Clears the list of account components at an account level
	 * @param level - the index of the account level
	 */
	public void resetComponentList(int level) {
		Vector vector = (Vector) accountDataList.elementAt(level);
		vector.removeAllElements();
	}

	/**
	 * Gets the list of account components at an account level,
	 * loading it from the server if it is empty
	 * @param level - the index of the account level
	 */
	public Vector getComponents(int level) {
		// get the account components from the server
		Vector vector = (Vector) accountDataList.elementAt(level);

		if (vector.size() == 0) {
			try {
				vector = ServerConnectionManager.getAccountComponents(level, 8);
				accountDataList.set(level, vector);
			} catch (java.rmi.RemoteException re) {
				System.out.println(re);
			}
		}

		return vector;
	}

	public String getPeriodBalancingAccount() {

		/*Entity = 0; NominalPeriod = 1; ProfitAndLoss = 2;*/
		if (periodBalancingAcount == null) {
			try {
				Vector accountVect = ServerConnectionManager.getZeroBalancingData(1);
				if (accountVect != null && accountVect.size() > 0) {
					periodBalancingAcount = (String) accountVect.firstElement();
				}

			} catch (java.rmi.RemoteException re) {
				System.out.println(re);
			}
		}

		return periodBalancingAcount;
	}

	public void setPeriodBalancingAccount(String acNumber) {

		/*Entity = 0; NominalPeriod = 1; ProfitAndLoss = 2;*/
		this.periodBalancingAcount = acNumber;
		Vector account;

		if (acNumber == null) {
			account = null;
		}
		else {
			account = new TossingVector();
			account.addElement(acNumber);
		}

		try {
			ServerConnectionManager.setZeroBalancingData(account, 1);
		} catch (java.rmi.RemoteException re) {
			System.out.println(re);
		}

	}

	public Vector getProfitAndLossBalancingAccounts() {

		/*Entity = 0; NominalPeriod = 1; ProfitAndLoss = 2;*/
		if (profitAndLossBalancingAccounts == null) {
			try {
				Vector accountVect = ServerConnectionManager.getZeroBalancingData(2);
				if (accountVect != null && accountVect.size() > 0) {
					profitAndLossBalancingAccounts = accountVect;
				}

			} catch (java.rmi.RemoteException re) {
				System.out.println(re);
			}
		}

		return profitAndLossBalancingAccounts;
	}

	public void setProfitAndLossBalancingAccount(Vector accounts) {

		/*Entity = 0; NominalPeriod = 1; ProfitAndLoss = 2;*/
		this.profitAndLossBalancingAccounts = accounts;
		TossingVector tosser = new TossingVector(accounts);

		try {
			ServerConnectionManager.setZeroBalancingData(tosser, 2);
		} catch (java.rmi.RemoteException re) {
			System.out.println(re);
		}

	}

	public int getEntityBalancingLevel() {

		/*Entity = 0; NominalPeriod = 1; ProfitAndLoss = 2;*/
		if (entityBalancingAcount == null) {
			try {
				Vector acNumberAndLevel = ServerConnectionManager.getZeroBalancingData(0);
				if (acNumberAndLevel != null && acNumberAndLevel.size() > 0) {
					entityLevel = ((Integer) acNumberAndLevel.elementAt(0)).intValue();
					entityBalancingAcount = (String) acNumberAndLevel.elementAt(1);
				}

			} catch (java.rmi.RemoteException re) {
				System.out.println(re);
			}
		}

		return entityLevel;
	}

	public String getEntityBalancingAccount() {

		/*Entity = 0; NominalPeriod = 1; ProfitAndLoss = 2;*/
		if (entityBalancingAcount == null) {
			try {
				Vector acNumberAndLevel = ServerConnectionManager.getZeroBalancingData(0);
				if (acNumberAndLevel != null && acNumberAndLevel.size() > 0) {
					entityLevel = ((Integer) acNumberAndLevel.elementAt(0)).intValue();
					entityBalancingAcount = (String) acNumberAndLevel.elementAt(1);
				}

			} catch (java.rmi.RemoteException re) {
				System.out.println(re);
			}
		}

		return entityBalancingAcount;
	}

	public void setEntityBalancingAccount(String acNumber) {
		/*Entity = 0; NominalPeriod = 1; ProfitAndLoss = 2;*/
		this.entityBalancingAcount = acNumber;
		Vector account;

		if (acNumber == null) {
			account = null;
		}
		else {
			account = new TossingVector();
			account.addElement(acNumber);
		}

		try {
			ServerConnectionManager.setZeroBalancingData(account, 0);
		} catch (java.rmi.RemoteException re) {
			System.out.println(re);
		}

	}

	public void setEntityBalancingLevel(int level) {
		/*Entity = 0; NominalPeriod = 1; ProfitAndLoss = 2;*/
		this.entityLevel = level;

		try {
			ServerConnectionManager.setEntityBalancingLevel(level);
		} catch (java.rmi.RemoteException re) {
			System.out.println(re);
		}

	}

	public boolean isChartCreated() {
		boolean actionResult = false;

		try {
			actionResult = ServerConnectionManager.isChartCreated();
		} catch (java.rmi.RemoteException re) {
			System.out.println(re);
		}

		return actionResult;
	}


	public boolean canDeleteComponent(String accountCode, int action) {
		boolean actionResult = false;

		try {
			actionResult = ServerConnectionManager.canDeleteComponent(accountCode, action);
		} catch (java.rmi.RemoteException re) {
			System.out.println(re);
		}

		return actionResult;
	}
	
	public boolean canChangeComponent(String accountCode, int action) {
		boolean actionResult = false;

		try {
			actionResult = ServerConnectionManager.canDeleteComponent(accountCode, action);
		} catch (java.rmi.RemoteException re) {
			System.out.println(re);
		}

		return actionResult;
	}

	public void destroyAccountChart() {
		try {
			ServerConnectionManager.destroyAccountChart();
		} catch (java.rmi.RemoteException re) {
			System.out.println(re);
		}

	}

	public boolean createAccountChart(Vector accounts) {
		try {
			ServerConnectionManager.createAccountChart(accounts);
		} catch (java.rmi.RemoteException re) {
			System.out.println(re);
			return false;
		}
		return true;
	}

	public boolean saveComponents(Vector newComponents, int level) {
		try {
			ServerConnectionManager.saveComponents(newComponents, level);
		} catch (java.rmi.RemoteException re) {
			System.out.println(re);
			return false;
		}
		return true;
	}

	public Vector validateTableName(String table, String field) {
		Vector fields = null;

		try {
			fields = ServerConnectionManager.validateTableName(table, field);
		} catch (java.rmi.RemoteException re) {
			System.out.println(re);
		}

		return fields;
	}

	public Vector validateTableSize(String table, int actualSize, int allowedSize) {
		Vector fields = null;

		try {
			fields = ServerConnectionManager.validateTableSize(table, actualSize, allowedSize);
		} catch (java.rmi.RemoteException re) {
			System.out.println(re);
		}

		return fields;
	}

	public boolean deleteAccountLevel(String levelName) {
		boolean actionResult = false;

		try {
			actionResult = ServerConnectionManager.deleteAccountLevel(levelName);
		} catch (java.rmi.RemoteException re) {
			System.out.println(re);
		}

		return actionResult;
	}
}
