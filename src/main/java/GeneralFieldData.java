/*
 * Serializable holder for a field's system name, user name and short id number; the no-argument
 * constructor leaves the names null and the id 0.
 */
import java.io.Serializable;

public class GeneralFieldData implements Serializable
{
	protected String systemName;
	protected String userName;
	protected short idNumber;
	
	public GeneralFieldData()
	{
	}
	
	public void setSystemName(String name)
	{
		systemName = name;
	}
	
	public void setUserName(String name)
	{
		userName = name;
	}
	
	public void setFieldIdNumber(short n)
	{
		idNumber = n;
	}
	
	public String getSystemName()
	{
		return systemName;
	}
	
	public String getUserName()
	{
		return userName;
	}
	
	public short getFieldIdNumber()
	{
		return idNumber;
	}
}
