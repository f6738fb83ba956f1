import java.io.Serializable;

/**
	An accounts payable entry sent by the server: its display key, GL prefix,
	GL account number and subledger.
*/
public class AccountPayable implements Serializable
{
	public static final long serialVersionUID = 1;

	private String apString;
	private String prefix;
	private String number;
	private String subledger;

	public AccountPayable(String apString, String prefix, String number, String subledger)
	{
		this.apString = apString;
		this.prefix = prefix;
		this.number = number;
		this.subledger = subledger;
	}

	public String getAPString()
	{
		return apString;
	}

	public String getPrefix()
	{
		return prefix;
	}

	public String getNumber()
	{
		return number;
	}

	public String getSubledger()
	{
		return subledger;
	}
}
