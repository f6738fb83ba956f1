import java.io.Serializable;

/**
	A report run kept by the server: its name, page count, status (0 launching,
	1 running, 2 failed, otherwise done), whether it was viewed, the date and time
	it was run (internal formats), its owner, and its log.
*/
public class SavedReportData implements Serializable
{
	public static final long serialVersionUID = 1;

	private String name;
	private int numberOfPages;
	private int status;
	private boolean opened;
	private String date;
	private String time;
	private String owner;
	private boolean logAvailable;
	private String logText;

	public SavedReportData(String name, int numberOfPages, int status, boolean opened, String date, String time, String owner, boolean logAvailable, String logText)
	{
		this.name = name;
		this.numberOfPages = numberOfPages;
		this.status = status;
		this.opened = opened;
		this.date = date;
		this.time = time;
		this.owner = owner;
		this.logAvailable = logAvailable;
		this.logText = logText;
	}

	public String getName()
	{
		return name;
	}

	public int getNumberOfPages()
	{
		return numberOfPages;
	}

	public int getStatus()
	{
		return status;
	}

	public boolean isOpened()
	{
		return opened;
	}

	public String getDate()
	{
		return date;
	}

	public String getTime()
	{
		return time;
	}

	public String getOwner()
	{
		return owner;
	}

	public boolean isLogAvailable()
	{
		return logAvailable;
	}

	public String getLogText()
	{
		return logText;
	}
}
