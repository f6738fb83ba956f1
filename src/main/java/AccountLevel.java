import java.io.Serializable;

/**
	One level (component) of the account chart: the name of its table, the length
	of its code, and the name shown to the user.
*/
public class AccountLevel implements Serializable
{
	public static final long serialVersionUID = 1;

	private String name;
	private int length;
	private String userName;

	public AccountLevel()
	{
	}

	public void setName(String s)
	{
		name = s;
	}

	public String getName()
	{
		return name;
	}

	public void setLength(int n)
	{
		length = n;
	}

	public int getLength()
	{
		return length;
	}

	public void setUserName(String s)
	{
		userName = s;
	}

	/**
		Returns the name shown to the user, or the level name when none was set.
	*/
	public String getUserName()
	{
		return (userName != null) ? userName : name;
	}
}
