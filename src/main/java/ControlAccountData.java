/*
 * Serializable, cloneable value holder for a controlling GL account: prefix, number, name,
 * description, internal number and match settings. clone copies every field into a new object, so
 * the String fields are shared between copies. toString and getString join prefix and number with
 * a space.
 */
import java.io.Serializable;

public class ControlAccountData implements Serializable, Cloneable
{
	/**
	 * The class implements Cloneable, so super.clone does not throw here; the catch would return
	 * null.
	 */
	public Object clone()
	{
		Object object = null;
		try
		{
			object = super.clone();
		}
		catch (CloneNotSupportedException exception)
		{
			System.out.println(exception);
		}
		return object;
	}

	public String toString()
	{
		// Prefix and number on the first line, description on the second; String.valueOf prints a
		// null prefix as "null".
		return new StringBuffer(String.valueOf(glPrefix)).append(" ").append(glNumber).append("\n")
			.append(description).toString();
	}

	/**
	 * Prefix "1200" and number "05" give "1200 05"; with a null prefix only the number is
	 * returned.
	 */
	public String getString()
	{
		String accountName;
		if (glPrefix != null)
			accountName = new StringBuffer(String.valueOf(glPrefix)).append(" ").append(glNumber).toString();
		else
			accountName = glNumber;
		return accountName;
	}

	public void setInternalGLnumber(int internalGLnumber)
	{
		this.internalGLnumber = internalGLnumber;
	}

	public int internalGLnumber()
	{
		return internalGLnumber;
	}

	public void setMatchField(short matchField)
	{
		this.matchField = matchField;
	}

	public short matchField()
	{
		return matchField;
	}

	public void setMatchStrategy(char matchStrategy)
	{
		this.matchStrategy = matchStrategy;
	}

	public char matchStrategy()
	{
		return matchStrategy;
	}

	public void setGLPrefix(String glPrefix)
	{
		this.glPrefix = glPrefix;
	}

	public String glPrefix()
	{
		return glPrefix;
	}

	public void setGLNumber(String glNumber)
	{
		this.glNumber = glNumber;
	}

	public String glNumber()
	{
		return glNumber;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String name()
	{
		return name;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	/**
	 * Package-private; the selector dialog reads it when a row is selected.
	 */
	String description()
	{
		return description;
	}

	public String getObjCClassName()
	{
		return "SFControlAccountData";
	}

	private int internalGLnumber;
	private short matchField;
	private char matchStrategy;
	private String glPrefix;
	private String glNumber;
	private String name;
	private String description;
}
