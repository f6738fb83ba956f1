import java.io.Serializable;

/**
	An open item match group sent by the server: its match value, its open amount
	and whether it is still open.
*/
public class MatchGroup implements Serializable
{
	public static final long serialVersionUID = 1;

	private String name;
	private double amount;
	private boolean open;

	public MatchGroup(String name, double amount, boolean open)
	{
		this.name = name;
		this.amount = amount;
		this.open = open;
	}

	public String getName()
	{
		return name;
	}

	public double getAmount()
	{
		return amount;
	}

	public boolean isOpen()
	{
		return open;
	}
}
