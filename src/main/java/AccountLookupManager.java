/*
 * Single shared helper that fetches prefix-level or account-level lists from the server and shows
 * a selector panel, returning the chosen prefix or account string. Each panel is created on first
 * use and reused after that. A RemoteException (which is printed) or an empty selection both give
 * null.
 */
import java.rmi.RemoteException;
import java.util.Vector;

public class AccountLookupManager{
	private static AccountLookupManager			lookupManager = new AccountLookupManager();
	private Vector								prefixLevelList;
	private Vector								accountLevelList;
	private AccountPrefixSelectorPanel			prefixSelector;
	private AccountNumberSelectorPanel			accountSelector;

	public static AccountLookupManager getInstance()
	{
		return lookupManager;
	}

	/**
	 * Returns null when the server call fails or when the panel returns no selection.
	 */
	public String getGLPrefixListForAccount(String account){
		PrefixSelectorData		selectedPrefix;

		try
		{
			prefixLevelList = ServerConnectionManager.getPrefixLevelData(account);
		}
		catch (RemoteException e)
		{
			System.out.println(e);
			return null;
		}
		// Created once and then reused, so later lookups refill the same panel with new data.
		if ( prefixSelector == null )
			prefixSelector = new AccountPrefixSelectorPanel();
		prefixSelector.setData(prefixLevelList);

		selectedPrefix = prefixSelector.display();
		if (selectedPrefix != null)
			return selectedPrefix.getPrefix();

		return null;
	}

	public String getGLAccountListForPrefix(String prefix){
		AccountSelectorData		selectedAccount;

		try
		{
			accountLevelList = ServerConnectionManager.getAccountLevelData(prefix);
		}
		catch (RemoteException e)
		{
			System.out.println(e);
			return null;
		}
		if ( accountSelector == null )
			accountSelector = new AccountNumberSelectorPanel();
		accountSelector.setData(accountLevelList);
		// display shows a modal dialog and returns the row chosen in it, or null.
		selectedAccount = accountSelector.display();
		if (selectedAccount != null)
			return selectedAccount.getAccount();

		return null;
	}
}
