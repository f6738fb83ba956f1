import java.io.Serializable;

/**
	A report the user can run, as listed by the server: name, owner and description.
	An instance without a name stands for a divider row.
*/
public class ReportDataPacket implements Serializable
{
	public static final long serialVersionUID = 1;

	private String name;
	private String owner;
	private String description;

	public ReportDataPacket()
	{
	}

	public ReportDataPacket(String name, String owner, String description)
	{
		this.name = name;
		this.owner = owner;
		this.description = description;
	}

	public String getName()
	{
		return name;
	}

	public String getOwner()
	{
		return owner;
	}

	public String getDescription()
	{
		return description;
	}
}
